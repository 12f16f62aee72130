package app.agent.core.model;

/**
 * Filled by ResponseParser.parseComplaints.
 *
 * The constructor arguments are stored under the names the complaint list adapters read
 * (time = inserted_on, complaintType = complaint type name, issueType = issue name,
 * comments = problem description, status = status name). Nothing sets resolution.
 */
public class Complaint {

    public String time;
    public String complaintId;
    public String complaintTypeId;
    public String complaintType;
    public String transactionId;
    public String issueId;
    public String issueType;
    public String comments;
    public String statusId;
    public String status;
    public String actionToken;
    public String insertedBy;
    public String resolution;

    public Complaint(String time, String complaintId, String complaintTypeId, String complaintType, String transactionId, String issueId, String issueType, String comments, String statusId, String status, String actionToken, String insertedBy) {
        this.time = time;
        this.complaintId = complaintId;
        this.complaintTypeId = complaintTypeId;
        this.complaintType = complaintType;
        this.transactionId = transactionId;
        this.issueId = issueId;
        this.issueType = issueType;
        this.comments = comments;
        this.statusId = statusId;
        this.status = status;
        this.actionToken = actionToken;
        this.insertedBy = insertedBy;
    }
}
