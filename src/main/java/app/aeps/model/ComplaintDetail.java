package app.aeps.model;

import java.io.Serializable;

/** One row of issue-complain-mapping-get: an issue of a complaint type and its service. */
public class ComplaintDetail implements Serializable {
    public String typeId;
    public String typeName;
    public String issueId;
    public String issueName;
    public String serviceId;
    public String serviceName;
    /** The text shown in the pickers: the issue name. */
    public String name;
    /** The complaint type a service issue hangs under: its type id. */
    public String parentType;

    public ComplaintDetail(String typeId, String typeName, String issueId, String issueName, String serviceId, String serviceName) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.issueId = issueId;
        this.issueName = issueName;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.name = issueName;
        this.parentType = typeId;
    }
}
