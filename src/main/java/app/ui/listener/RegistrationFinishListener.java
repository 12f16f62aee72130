/*
 * Closes the RegistrationNewActivity it holds when the view it is attached to is clicked, by
 * calling finish on that activity.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.RegistrationNewActivity;

public class RegistrationFinishListener implements View.OnClickListener {
    public final RegistrationNewActivity activity;

    public RegistrationFinishListener(RegistrationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
