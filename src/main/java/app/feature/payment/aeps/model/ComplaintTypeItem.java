package app.feature.payment.aeps.model;

/** One complaint type (complain-type-get). */
public class ComplaintTypeItem {
    public String name;
    public String type;
    public Boolean serviceFlag;

    public ComplaintTypeItem() {
    }

    public ComplaintTypeItem(String name, String type, Boolean serviceFlag) {
        this.name = name;
        this.type = type;
        this.serviceFlag = serviceFlag;
    }
}
