package app.model;

import app.core.net.body.OperatorPlan;

/**
 * Told when the user taps a plan in the OTT plan list.
 */
public interface OttPlanSelectionListener {
    default void onPlanSelected(OperatorPlan plan) {
    }
}
