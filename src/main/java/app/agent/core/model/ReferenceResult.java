package app.agent.core.model;

/**
 * Filled by ResponseParser.parseReferenceResponse.
 */
public class ReferenceResult {

    public String referenceId;
    public String responseCode;
    public String messageString;

    public ReferenceResult(String referenceId, String responseCode, String messageString) {
        this.referenceId = referenceId;
        this.responseCode = responseCode;
        this.messageString = messageString;
    }
}
