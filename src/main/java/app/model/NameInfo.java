package app.model;

/**
 * Filled by ResponseParser.parseNameList.
 */
public class NameInfo {

    public String firstName;
    public String lastName;

    public NameInfo(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
