package app.ui.adapter;

import app.core.net.body.OperatorPlan;

import java.util.ArrayList;

/**
 * Plans of the operator chosen on the OTT screen, kept for OTTPlanActivity to list.
 */
public class OttPlanCatalog {
    public static ArrayList<OperatorPlan> planList = new ArrayList<>();
}
