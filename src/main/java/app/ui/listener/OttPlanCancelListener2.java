package app.ui.listener;

import android.app.Activity;
import android.view.View;

import in.lorvitor.app.activity.OTTPlanActivity;

public final class OttPlanCancelListener2 implements View.OnClickListener {
    public final OTTPlanActivity activity;

    public OttPlanCancelListener2(OTTPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The result is set before finish() so the caller receives it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
