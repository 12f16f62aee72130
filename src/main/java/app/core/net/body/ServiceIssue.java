package app.core.net.body;

import java.io.Serializable;

/**
 * Filled by ResponseParser.parseServiceIssues.
 *
 * RaiseComplaintScreen matches a service complaint type against serviceName.
 * Serializable because the list is passed with putSerializable.
 */
public class ServiceIssue implements Serializable {

    public String complainTypeId;
    public String issueId;
    public String issueName;
    public String serviceId;
    public String complaintType;
    public String serviceName;

    public ServiceIssue() {
    }
}
