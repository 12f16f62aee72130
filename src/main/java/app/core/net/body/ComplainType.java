package app.core.net.body;

/**
 * Filled by ResponseParser.parseComplainTypes.
 */
public class ComplainType {

    public String complainTypeId;
    public String complainTypeName;
    public boolean isService;

    public ComplainType() {
    }
}
