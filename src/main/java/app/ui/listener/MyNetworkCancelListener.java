package app.ui.listener;

import android.app.Activity;
import android.view.View;

import in.lorvitor.app.activity.MyNetworkUserTypeDataActivity;

/**
 * Cancel-button handler for {@link MyNetworkUserTypeDataActivity}:
 * marks the result canceled and finishes the activity.
 */
public final class MyNetworkCancelListener implements View.OnClickListener {
    public final MyNetworkUserTypeDataActivity activity;

    public MyNetworkCancelListener(MyNetworkUserTypeDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The result must be set before finish() for the caller to receive it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
