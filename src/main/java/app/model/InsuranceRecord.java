package app.model;

/**
 * Filled by ResponseParser.parseInsuranceRecords.
 */
public class InsuranceRecord {

    public String insuranceId;
    public String customerName;
    public String customerNumber;
    public String insuranceDate;
    public String statusName;
    public double amount;
    public String insuranceType;
    public String transactionId;
    public String customerDob;
    public String customerEmail;
    public String partnerName;
    public String statusId;
    public String superDistributorTds;
    public String masterDistributorTds;
    public String distributorTds;
    public String agentTds;
    public String userId;
    public String superDistributorId;
    public String masterDistributorId;
    public String distributorId;
    public String agentId;
    public String superDistributorCommission;
    public String masterDistributorCommission;
    public String distributorCommission;
    public String agentCommission;
    public String discount;

    public InsuranceRecord() {
    }
}
