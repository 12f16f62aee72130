package app.bbps.model;

/** A BBPS complaint category. */
public class ComplaintCategory {
    public String code;
    public String name;

    public ComplaintCategory(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
