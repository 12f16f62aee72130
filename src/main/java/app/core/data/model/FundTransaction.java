package app.core.data.model;

/**
 * Filled by ResponseParser.parseFundTransactions.
 */
public class FundTransaction {

    public int payMode;
    public int statusId;
    public double amount;
    public String id;
    public String insertedOn;
    public String statusName;
    public String payModeName;
    public String vpaId;
    public String proof;
    public boolean verified;
    public boolean needProof;
    public boolean proofUploaded;
    public String remark;

    public FundTransaction() {
    }
}
