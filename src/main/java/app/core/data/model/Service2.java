package app.core.data.model;

/**
 * Filled by ResponseParser.getServices.
 */
public class Service2 {

    public String serviceId;
    public String serviceName;
    public String isActive;
    public String isPurchasable;

    public Service2(String serviceId, String serviceName, String isActive, String isPurchasable) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.isActive = isActive;
        this.isPurchasable = isPurchasable;
    }
}
