package app.dmt.transfer.model;

/** Monthly transfer limit of a sender. */
public class LimitInfo {
    public String mobileNo;
    public double totalLimit;
    public double usedLimit;
    public double availableLimit;
}
