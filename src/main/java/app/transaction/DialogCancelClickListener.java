/*
 * Click listener that dismisses the dialog held in the given TransactionDialog's dialog field.
 */
package app.transaction;

import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final TransactionDialog dialog;

    public DialogCancelClickListener(TransactionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
