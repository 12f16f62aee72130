/*
 * Click handler for a dialog button on the complaint screen. It dismisses the stored AlertDialog,
 * then passes the message captured at construction, with the flag true, to the activity's
 * finishWithResult. The dialog, message and activity are all fixed when the listener is built.
 */
package app.ui.listener;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import in.lorvitor.app.activity.RaiseComplaintScreen;

public final class RaiseComplaintConfirmListener implements View.OnClickListener {

    public final RaiseComplaintScreen activity;
    public final AlertDialog dialog;
    public final String message;

    public RaiseComplaintConfirmListener(RaiseComplaintScreen activity, AlertDialog dialog, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        RaiseComplaintScreen activity = this.activity;
        AlertDialog dialog = this.dialog;
        String message = this.message;
        dialog.dismiss();
        activity.finishWithResult(message, true);
    }
}
