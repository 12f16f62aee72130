package core.app.main.listeners;

import android.view.View;

import in.lorvitor.app.activity.RegisterScreen;

/**
 * Toolbar navigation of the profile steps: goes back.
 */
public class RegisterNavigationListener implements View.OnClickListener {
    public final RegisterScreen activity;

    public RegisterNavigationListener(RegisterScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
