package app.model;

/**
 * Filled by ResponseParser.parseStatusNameList, ResponseParser.parseStatusRefList.
 */
public class StatusRef {

    public String statusName;
    public String message;
    public String refId;

    public StatusRef(String statusName, String message, String refId) {
        this.statusName = statusName;
        this.message = message;
        this.refId = refId;
    }
}
