package app.agent.core.model;

/**
 * Filled by ResponseParser.parseStatusOptions.
 */
public class StatusOption {

    public String statusId;
    public String statusName;

    public StatusOption(String statusId, String statusName) {
        this.statusId = statusId;
        this.statusName = statusName;
    }
}
