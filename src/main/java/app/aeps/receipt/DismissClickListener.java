/*
 * Dismisses an AlertDialog when the view it is attached to is clicked. The three constructors take
 * different receipt fragment types but keep only the dialog, so all of them behave the same.
 */
package app.aeps.receipt;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(final ReceiptDialog fragment,
                                final AlertDialog dialog) {
        this.dialog = dialog;
    }

    public DismissClickListener(final androidx.fragment.app.DialogFragment fragment,
                                final AlertDialog dialog) {
        this.dialog = dialog;
    }

    public DismissClickListener(final app.aadhar.payment.ui.ReceiptDialog fragment,
                                final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
