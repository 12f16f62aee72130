package app.core.net.body;

/**
 * Filled by ResponseParser.parseOperatorPlans.
 */
public class OperatorPlan {

    public String ottPlanId;
    public String ottOperatorId;
    public String planRefId;
    public String planId;
    public String planName;
    public String duration;
    public String amount;

    public OperatorPlan(String ottPlanId, String ottOperatorId, String planRefId, String planId, String planName, String duration, String amount) {
        this.ottPlanId = ottPlanId;
        this.ottOperatorId = ottOperatorId;
        this.planRefId = planRefId;
        this.planId = planId;
        this.planName = planName;
        this.duration = duration;
        this.amount = amount;
    }
}
