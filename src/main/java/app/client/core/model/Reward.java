package app.client.core.model;

/**
 * Filled by ResponseParser.parseRewards.
 */
public class Reward {

    public String rewardId;
    public String productTitle;
    public String documentUrl;
    public String deliveryAddress;
    public String transactionStatus;
    public String deliveryStatus;
    public String description;
    public String source;
    public String isActive;
    public String coins;
    public String insertedBy;
    public String insertedOn;

    public Reward(String rewardId, String productTitle, String documentUrl, String deliveryAddress, String transactionStatus, String deliveryStatus, String description, String source, String isActive, String coins, String insertedBy, String insertedOn) {
        this.rewardId = rewardId;
        this.productTitle = productTitle;
        this.documentUrl = documentUrl;
        this.deliveryAddress = deliveryAddress;
        this.transactionStatus = transactionStatus;
        this.deliveryStatus = deliveryStatus;
        this.description = description;
        this.source = source;
        this.isActive = isActive;
        this.coins = coins;
        this.insertedBy = insertedBy;
        this.insertedOn = insertedOn;
    }
}
