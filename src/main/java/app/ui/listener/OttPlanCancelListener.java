/*
 * Closes the OTT plan screen with RESULT_CANCELED, so an activity that started it for a result
 * receives a cancelled outcome.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import in.lorvitor.app.activity.OTTPlanActivity;

public class OttPlanCancelListener implements View.OnClickListener {

    public final OTTPlanActivity activity;

    public OttPlanCancelListener(OTTPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
