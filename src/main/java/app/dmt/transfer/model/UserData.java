package app.dmt.transfer.model;

/** The part of the stored "user_data" JSON the DMT receipt reads. */
public class UserData {
    public String businessName;
}
