package app.data;

/**
 * One row of a list: a title or label with its value or detail, a type, an extra text, an
 * enabled flag and a numeric id.
 */
public class ListEntry {
    public int id;
    public String title;
    public String label;
    public String value;
    public String detail;
    public String extra;
    public int type;
    public boolean enabled;
}
