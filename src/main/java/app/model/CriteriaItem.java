package app.model;

/**
 * One criterion of the rating table: its id, name and code, the target for the gold and for the
 * diamond rating ("" when not given) and a remark.
 */
public class CriteriaItem {
    public final String id;
    public final String name;
    public final String code;
    public final String goldTarget;
    public final String diamondTarget;
    public final String remark;

    public CriteriaItem(String id, String name, String code, String goldTarget, String diamondTarget, String remark) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.goldTarget = goldTarget;
        this.diamondTarget = diamondTarget;
        this.remark = remark;
    }
}
