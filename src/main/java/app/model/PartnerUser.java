package app.model;

/**
 * Filled by ResponseParser.parsePartnerUsers.
 *
 * RegistrationResponseCallback reads id, code and name, which the parser does not set.
 */
public class PartnerUser {

    public String addedPartnerId;
    public String emailId;
    public String userTypeId;
    public String insertedById;
    public String insertedOn;
    public String id;
    public String code;
    public String name;

    public PartnerUser(String addedPartnerId, String emailId, String userTypeId, String insertedById, String insertedOn) {
        this.addedPartnerId = addedPartnerId;
        this.emailId = emailId;
        this.userTypeId = userTypeId;
        this.insertedById = insertedById;
        this.insertedOn = insertedOn;
    }
}
