package app.core.data.model;

/**
 * Filled by ResponseParser.getBillerAndCategories.
 */
public class BillerCategory {

    public String categoryId;
    public String categoryName;

    public BillerCategory(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
