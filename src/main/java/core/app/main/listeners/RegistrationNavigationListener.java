package core.app.main.listeners;

import android.view.View;

import in.lorvitor.app.activity.RegistrationNewActivity;

/**
 * Toolbar navigation of the sign-up screen: goes back.
 */
public class RegistrationNavigationListener implements View.OnClickListener {
    public final RegistrationNewActivity activity;

    public RegistrationNavigationListener(RegistrationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
