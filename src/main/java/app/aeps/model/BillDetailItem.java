package app.aeps.model;

/**
 * One title/value row of a receipt. Some screens fill label, others title.
 */
public class BillDetailItem {
    public String title;
    public String label;
    public String value;
}
