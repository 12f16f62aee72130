package app.model;

/**
 * Filled by ResponseParser.parseStatusMessages.
 */
public class StatusMessage {

    public String status;
    public String message;

    public StatusMessage(String status, String message) {
        this.status = status;
        this.message = message;
    }
}
