package app.client.core.model;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.parseFinalFieldResponses.
 */
public class FinalFieldResponse {

    public ArrayList<ParamField> paramFields;
    public String responseCode;
    public String messageString;
    public String clientId;
    public String requestId;
    public String responseDateTime;
    public String clientUniqueId;
    public String referenceId;
    public String[] wlGridFieldDetail;

    public FinalFieldResponse(ArrayList<ParamField> paramFields, String responseCode, String messageString, String clientId, String requestId, String responseDateTime, String clientUniqueId, String referenceId, String[] wlGridFieldDetail) {
        this.paramFields = paramFields;
        this.responseCode = responseCode;
        this.messageString = messageString;
        this.clientId = clientId;
        this.requestId = requestId;
        this.responseDateTime = responseDateTime;
        this.clientUniqueId = clientUniqueId;
        this.referenceId = referenceId;
        this.wlGridFieldDetail = wlGridFieldDetail;
    }
}
