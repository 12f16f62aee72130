/*
 * Closes the complaint screen on click by setting RESULT_CANCELED with no result data and
 * finishing, giving the caller no message extra.
 */
package app.aeps.activity.listener;

import android.app.Activity;
import android.view.View;

import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final RaiseComplaintActivity activity;

    public CancelClickListener(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
