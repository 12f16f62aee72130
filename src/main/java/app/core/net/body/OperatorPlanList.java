package app.core.net.body;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.parseOperatorPlans.
 */
public class OperatorPlanList {

    public ArrayList<OperatorInfo> operatorInfos;
    public ArrayList<OperatorPlan> operatorPlans;

    public OperatorPlanList(ArrayList<OperatorInfo> operatorInfos, ArrayList<OperatorPlan> operatorPlans) {
        this.operatorInfos = operatorInfos;
        this.operatorPlans = operatorPlans;
    }
}
