package app.ui.listener;

import app.core.net.body.OperatorPlan;
import app.model.OttPlanSelectionListener;

import in.lorvitor.app.activity.OTTPlanActivity;

/**
 * Declares no methods of its own and only keeps the OTT plan activity.
 */
public class OttPlanListener implements OttPlanSelectionListener {
    public final OTTPlanActivity activity;

    public OttPlanListener(OTTPlanActivity activity) {
        this.activity = activity;
    }

    /** A tapped plan becomes the selected one and its details are requested. */
    @Override
    public void onPlanSelected(OperatorPlan plan) {
        activity.selectedPlanId = plan.planId;
        OTTPlanActivity.loadPlans(activity, plan.planId);
    }
}
