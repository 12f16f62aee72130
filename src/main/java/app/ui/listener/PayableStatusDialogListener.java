package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Okay on the status dialog of a saved payable or receivable entry: closes the dialog and the entry screen,
 * returning RESULT_OK to the ledger that opened it.
 */
public class PayableStatusDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;

    public PayableStatusDialogListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
        }
    }
}
