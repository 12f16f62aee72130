package app.model;

/**
 * Filled by ResponseParser.parseBillerFields.
 */
public class BillerField {

    public String billerId;
    public String clientId;
    public String fieldName;
    public String fieldIndex;
    public String fieldType;
    public String fieldVisibility;
    public String type;
    public String active;
    public String fieldMinLength;
    public String fieldMaxLength;
    public String fieldFormat;
    public String fieldOrder;
    public String isVerificationField;
    public String isRequired;
    public String fieldValue;
    public String displayName;
    public String ddlValues;
    public String rfu1;
    public String rfu2;
    public String rfu3;
    public String apiFieldName;

    public BillerField(String billerId, String clientId, String fieldName, String fieldIndex, String fieldType, String fieldVisibility, String type, String active, String fieldMinLength, String fieldMaxLength, String fieldFormat, String fieldOrder, String isVerificationField, String isRequired, String fieldValue, String displayName, String ddlValues, String rfu1, String rfu2, String rfu3, String apiFieldName) {
        this.billerId = billerId;
        this.clientId = clientId;
        this.fieldName = fieldName;
        this.fieldIndex = fieldIndex;
        this.fieldType = fieldType;
        this.fieldVisibility = fieldVisibility;
        this.type = type;
        this.active = active;
        this.fieldMinLength = fieldMinLength;
        this.fieldMaxLength = fieldMaxLength;
        this.fieldFormat = fieldFormat;
        this.fieldOrder = fieldOrder;
        this.isVerificationField = isVerificationField;
        this.isRequired = isRequired;
        this.fieldValue = fieldValue;
        this.displayName = displayName;
        this.ddlValues = ddlValues;
        this.rfu1 = rfu1;
        this.rfu2 = rfu2;
        this.rfu3 = rfu3;
        this.apiFieldName = apiFieldName;
    }
}
