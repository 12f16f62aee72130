package app.model;

/**
 * Filled by ResponseParser.parseAyushmanBharatUser.
 */
public class AyushmanBharatUser {

    public String ayushmanBharatId;
    public String userId;
    public String statusId;
    public String insertedOn;
    public String insertedBy;
    public String updatedOn;
    public String remarks;
    public String updatedBy;
    public String compCode;
    public String statusName;
    public String stateName;
    public String cityName;
    public String mobile;
    public String email;
    public String name;
    public String documentId;

    public AyushmanBharatUser(String ayushmanBharatId, String userId, String statusId, String insertedOn, String insertedBy, String updatedOn, String remarks, String updatedBy, String compCode, String statusName, String stateName, String cityName, String mobile, String email, String name, String documentId) {
        this.ayushmanBharatId = ayushmanBharatId;
        this.userId = userId;
        this.statusId = statusId;
        this.insertedOn = insertedOn;
        this.insertedBy = insertedBy;
        this.updatedOn = updatedOn;
        this.remarks = remarks;
        this.updatedBy = updatedBy;
        this.compCode = compCode;
        this.statusName = statusName;
        this.stateName = stateName;
        this.cityName = cityName;
        this.mobile = mobile;
        this.email = email;
        this.name = name;
        this.documentId = documentId;
    }
}
