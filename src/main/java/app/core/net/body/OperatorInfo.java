package app.core.net.body;

/**
 * Filled by ResponseParser.parseOperatorPlans.
 */
public class OperatorInfo {

    public String ottOperatorId;
    public String operatorId;
    public String operatorCode;
    public String operatorName;

    public OperatorInfo(String ottOperatorId, String operatorId, String operatorCode, String operatorName) {
        this.ottOperatorId = ottOperatorId;
        this.operatorId = operatorId;
        this.operatorCode = operatorCode;
        this.operatorName = operatorName;
    }
}
