package app.core.data.model;

/**
 * Filled by ResponseParser.parsePincodeMap.
 */
public class PincodeDetail {

    public long pincodeId;
    public long pincode;
    public String locality;

    public PincodeDetail() {
    }
}
