package app.model;

/**
 * One entry of the dashboard's menu drawer. id is what the tap handlers switch on; title and the
 * icon resource are what the row shows; an item is listed only while enabled (and visible, for
 * the older drawer).
 */
public class DrawerItem {
    public int id;
    public String title;
    public boolean enabled;
    public boolean visible;
    /** Drawable resource of the row's icon (the older drawer sets icon, the newer iconRes). */
    public int icon;
    public int iconRes;

    public DrawerItem() {
    }
}
