/*
 * On each click of its view, finishes the ResetPasswordScreen supplied to the constructor, closing
 * that screen without setting a result.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.ResetPasswordScreen;

public final class ResetPasswordCloseListener implements View.OnClickListener {
    public final ResetPasswordScreen activity;

    public ResetPasswordCloseListener(ResetPasswordScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
