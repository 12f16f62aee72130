package app.base.features.model;

/** One tile of the all-services grid: its title, icon and the two colours of its badge. */
public class QuickActionItem {
    public String title;
    /** Drawable resource of the icon. */
    public int icon;
    /** Icon tint, as "#RRGGBB". */
    public String color;
    /** Background of the icon badge, as "#RRGGBB". */
    public String lightColor;

    public QuickActionItem() {
    }
}
