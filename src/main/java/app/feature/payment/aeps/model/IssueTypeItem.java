package app.feature.payment.aeps.model;

/** One issue type mapped to a complaint type (issue-complain-mapping-get). */
public class IssueTypeItem {
    public String name;
    public String complaintType;
    public String serviceComplaintType;
    public String issueId;

    public IssueTypeItem() {
    }

    public IssueTypeItem(String name, String complaintType, String serviceComplaintType) {
        this.name = name;
        this.complaintType = complaintType;
        this.serviceComplaintType = serviceComplaintType;
    }
}
