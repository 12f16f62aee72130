package app.core.net.body;

/**
 * Filled by ResponseParser.parseIssues.
 */
public class IssueItem {

    public String complainTypeId;
    public String issueId;
    public String issueName;
    public String serviceId;

    public IssueItem() {
    }
}
