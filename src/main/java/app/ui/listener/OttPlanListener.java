package app.ui.listener;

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
}
