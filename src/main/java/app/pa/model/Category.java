package app.pa.model;

/** A payment option card of the payment-acceptance home (UPI request, QR sticker...). */
public class Category {
    public int id;
    public String name;
    public int icon;

    public Category(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
