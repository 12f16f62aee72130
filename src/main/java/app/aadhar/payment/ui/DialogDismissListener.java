/*
 * Closes the AlertDialog it was created with. ProceedClickListener attaches it to the OK button of
 * its consent alert.
 */
package app.aadhar.payment.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
