package app.aeps.model;

import java.io.Serializable;

/** A fingerprint scanner vendor: its id, shown name and RD service package. */
public class ScannerType implements Serializable {
    public String id;
    public String name;
    public String packageName;

    public ScannerType(String id, String name, String packageName) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
    }
}
