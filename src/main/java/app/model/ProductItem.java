package app.model;

/**
 * Filled by ResponseParser.parseProducts.
 */
public class ProductItem {

    public int productId;
    public String productName;
    public int productServiceMappingId;
    public int coins;
    public double amount;
    public String description;
    public int serviceId;
    public String serviceName;
    public int documentId;
    public String documentPath;
    public String documentUrl;
    public boolean isAddressRequire;
    public boolean isPhysicalProduct;
    public String purchasedBy;
    public String icon;
    public String transactionStatus;

    public ProductItem() {
    }
}
