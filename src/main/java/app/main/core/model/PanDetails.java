package app.main.core.model;

/**
 * Filled by ResponseParser.parsePanDetails.
 */
public class PanDetails {

    public String panNumber;
    public String name;
    public String dob;
    public String address;
    public String pincode;

    public PanDetails(String panNumber, String name, String dob, String address, String pincode) {
        this.panNumber = panNumber;
        this.name = name;
        this.dob = dob;
        this.address = address;
        this.pincode = pincode;
    }
}
