package app.core.data.model;

/**
 * Filled by ResponseParser.parseRechargePlans.
 */
public class RechargePlan {

    public long id;
    public int operatorId;
    public String operatorName;
    public int categoryId;
    public String categoryName;
    public int circleId;
    public String circleName;
    public double balance;
    public int validity;
    public double amount;
    public String desc;
    public int serviceId;
    public String serviceName;
    public int sdChannelId;
    public int hdChannelId;

    public RechargePlan() {
    }
}
