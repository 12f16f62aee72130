package app.core.main.data;

/** One way to top up the wallet: its code (see TopUpCategoriesFragment.openCategory), title and icon. */
public class TopUpCategory {
    public int id;
    public String title;
    /** Drawable resource of the icon. */
    public int iconRes;

    public TopUpCategory() {
    }
}
