package app.bbps.model;

/** One input a biller asks for (consumer number, account id...), with its checks. */
public class BillParameter {
    public int id;
    public String name;
    public String value;
    public boolean optional;
    public String dataType;
    public int minLength;
    public int maxLength;
    public String regex;
}
