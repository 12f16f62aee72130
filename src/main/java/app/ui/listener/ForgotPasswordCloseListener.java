/*
 * Each click on the attached view finishes the ForgotPasswordScreen instance handed to the
 * constructor, closing that screen.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.ForgotPasswordScreen;

public final class ForgotPasswordCloseListener implements View.OnClickListener {
    public final ForgotPasswordScreen activity;

    public ForgotPasswordCloseListener(ForgotPasswordScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
