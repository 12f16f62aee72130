package app.aeps.model;

import java.io.Serializable;

/** One row of complain-type-get. */
public class ComplaintTypeItem implements Serializable {
    public String id;
    public String typeId;
    public String name;
    public Boolean isService;

    public ComplaintTypeItem(String id, String name, Boolean isService) {
        this.id = id;
        this.typeId = id;
        this.name = name;
        this.isService = isService;
    }
}
