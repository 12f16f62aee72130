package app.core.data.model;

/**
 * Filled by ResponseParser.parsePincodes.
 */
public class Pincode {

    public String pincodeId;
    public String pincode;
    public String cityId;
    public String cityName;
    public String stateId;
    public String stateName;
    public String mixName;

    public Pincode(String pincodeId, String pincode, String cityId, String cityName, String stateId, String stateName, String mixName) {
        this.pincodeId = pincodeId;
        this.pincode = pincode;
        this.cityId = cityId;
        this.cityName = cityName;
        this.stateId = stateId;
        this.stateName = stateName;
        this.mixName = mixName;
    }
}
