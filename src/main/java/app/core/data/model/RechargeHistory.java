package app.core.data.model;

/**
 * Filled by ResponseParser.getRechargeHistory.
 */
public class RechargeHistory {

    public String mobile_number;
    public double amount;
    public String transaction_id;
    public String recharge_on;
    public String status_name;
    public String operator_name;
    public double discount;

    public RechargeHistory() {
    }
}
