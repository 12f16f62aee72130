package app.emv.transaction;

import android.app.ProgressDialog;
import android.content.Context;

/** The card engine's loading dialog: shows what the transaction is doing. */
public class DialogHelper {

    /** The step a status belongs to. */
    public enum DialogCallback {
        CONNECTING, PROCESSING
    }

    private final ProgressDialog dialog;

    public DialogHelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    /** Shows message; dismiss ends the dialog instead. */
    public void updateStatus(DialogCallback callback, boolean show, String message) {
        if (show) {
            dialog.setMessage(message);
        } else {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
