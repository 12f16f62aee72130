package app.core.data.model;

/**
 * Filled by ResponseParser.parseDepartments.
 */
public class Department {

    public String department;
    public String deptEmailId;
    public String departMobile;

    public Department(String department, String deptEmailId, String departMobile) {
        this.department = department;
        this.deptEmailId = deptEmailId;
        this.departMobile = departMobile;
    }
}
