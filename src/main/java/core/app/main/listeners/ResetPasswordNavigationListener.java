package core.app.main.listeners;

import android.view.View;

import in.lorvitor.app.activity.ResetPasswordActivity;

/**
 * Toolbar navigation of the change-password screen: goes back.
 */
public class ResetPasswordNavigationListener implements View.OnClickListener {
    public final ResetPasswordActivity activity;

    public ResetPasswordNavigationListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
