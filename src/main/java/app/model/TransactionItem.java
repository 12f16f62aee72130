package app.model;

/**
 * Filled by ResponseParser.parseTransactions.
 */
public class TransactionItem {

    public String transaction_id;
    public double amount;
    public String uti_application_no;
    public String operator_transaction_id;
    public String provider_transaction_date;
    public String status_name;
    public int status_id;
    public String inserted_by;
    public String coupon_type;
    public String coupon_amount;
    public String super_distributor_tds;
    public String master_distributor_tds;
    public String distributor_tds;
    public String agent_tds;
    public String user_id;
    public String super_distributor_id;
    public String master_distributor_id;
    public String distributor_id;
    public String agent_id;
    public String super_distributor_commission;
    public String master_distributor_commission;
    public String distributor_commission;
    public String agent_commission;
    public String discount;

    public TransactionItem() {
    }
}
