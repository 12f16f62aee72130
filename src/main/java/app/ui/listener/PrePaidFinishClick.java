/*
 * Closes the prepaid activity on click by calling finish on the activity given to the constructor.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.PrePaidNewActivity;

public final class PrePaidFinishClick implements View.OnClickListener {
    public final PrePaidNewActivity activity;

    public PrePaidFinishClick(PrePaidNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
