package app.core.data.model;

/**
 * Filled by ResponseParser.getBillerAndCategories.
 */
public class BillerInfo2 {

    public String billerId;
    public String billerName;
    public String billerUrl;
    public String categoryId;
    public String categoryName;

    public BillerInfo2(String billerId, String billerName, String billerUrl, String categoryId, String categoryName) {
        this.billerId = billerId;
        this.billerName = billerName;
        this.billerUrl = billerUrl;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
