/*
 * Closes AepsActivity when the attached view is clicked by calling finish on it, without setting a
 * result.
 */
package app.aeps.activity.listener;

import android.view.View;

import in.lorvitor.app.aeps.activity.AepsActivity;

public final class AepsCloseListener implements View.OnClickListener {
    public final AepsActivity activity;
    public AepsCloseListener(AepsActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.finish(); }
}
