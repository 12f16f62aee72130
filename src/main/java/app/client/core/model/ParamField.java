package app.client.core.model;

/**
 * Filled by ResponseParser.parseFinalFieldResponses.
 */
public class ParamField {

    public String paramName;
    public String paramValue;

    public ParamField(String paramName, String paramValue) {
        this.paramName = paramName;
        this.paramValue = paramValue;
    }
}
