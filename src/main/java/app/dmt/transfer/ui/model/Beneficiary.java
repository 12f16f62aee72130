package app.dmt.transfer.ui.model;

/** A registered beneficiary of a sender. */
public class Beneficiary {
    public String beneficiaryId;
    public String name;
    public String accountNumber;
    public String bankName;
    public String ifscCode;
    public String mobileNo;
}
