package app.main.core.model;

/**
 * Filled by ResponseParser.parseServiceList.
 */
public class ServiceItem {

    public String serviceName;
    public String serviceId;
    public String setVolume;
    public String txnVolume;
    public String isAmount;
    public String rewardValue;
    public String userId;
    public String termsConditions;

    public ServiceItem(String serviceName, String serviceId, String setVolume, String txnVolume, String isAmount, String rewardValue, String userId, String termsConditions) {
        this.serviceName = serviceName;
        this.serviceId = serviceId;
        this.setVolume = setVolume;
        this.txnVolume = txnVolume;
        this.isAmount = isAmount;
        this.rewardValue = rewardValue;
        this.userId = userId;
        this.termsConditions = termsConditions;
    }
}
