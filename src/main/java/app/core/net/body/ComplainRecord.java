package app.core.net.body;

/**
 * Filled by ResponseParser.parseComplaints3.
 *
 * ComplaintAdapter reads complaintId, complaintType, issueType, status and time, which the
 * parser does not set (it sets complainId, complainTypeName, issueName, statusName and insertedOn).
 */
public class ComplainRecord {

    public String insertedOn;
    public String complainId;
    public String complainTypeName;
    public String transactionId;
    public String issueName;
    public String comments;
    public String statusName;
    public String resolution;
    public String complaintId;
    public String complaintType;
    public String issueType;
    public String status;
    public String time;

    public ComplainRecord() {
    }
}
