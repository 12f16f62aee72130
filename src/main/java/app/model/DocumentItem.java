package app.model;

/**
 * Filled by ResponseParser.parseDocuments.
 */
public class DocumentItem {

    public int id;
    public String name;
    public String docUrl;
    public String status;

    public DocumentItem() {
    }
}
