package app.main.core.model;

/**
 * Filled by ResponseParser.parseMaterialList: one material document, BO or B2B.
 */
public class MaterialDocument {

    public String documentUrl;
    public String materialName;
    public String insertedOn;
    public String imageId;
    public String documentId;
    public String isUpload;

    public MaterialDocument(String documentUrl, String materialName, String insertedOn, String imageId, String documentId, String isUpload) {
        this.documentUrl = documentUrl;
        this.materialName = materialName;
        this.insertedOn = insertedOn;
        this.imageId = imageId;
        this.documentId = documentId;
        this.isUpload = isUpload;
    }
}
