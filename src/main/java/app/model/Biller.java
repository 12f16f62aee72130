package app.model;

/** A BBPS biller. */
public class Biller {
    public int id;
    public String name;
    public String iconUrl;
}
