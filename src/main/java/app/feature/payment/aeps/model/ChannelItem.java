package app.feature.payment.aeps.model;

/** A selectable transfer channel row: mode 1 shows the channel fields, mode 2 hides them. */
public class ChannelItem {
    public String name;
    public int iconRes;
    public int mode;

    public ChannelItem() {
    }

    public ChannelItem(String name, int iconRes, int mode) {
        this.name = name;
        this.iconRes = iconRes;
        this.mode = mode;
    }
}
