package app.core.net.body;

import java.io.Serializable;

/**
 * Filled by ResponseParser.parseComplainTypeOptions.
 *
 * RaiseComplaintScreen reads complaintType and RaiseComplaintClickListener reads name; the
 * parser sets neither. Serializable because the list is passed with putSerializable.
 */
public class ComplainTypeOption implements Serializable {

    public String complainTypeId;
    public String complainTypeName;
    public Boolean isService;
    public String complaintType;
    public String name;

    public ComplainTypeOption() {
    }
}
