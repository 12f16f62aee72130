/*
 * Dismisses the dialog held in the ConfirmDialog's dialog field on click, reading that field at
 * click time rather than at construction.
 */
package app.response;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final ConfirmDialog confirmDialog;

    public final void onClick(View it) {
        this.confirmDialog.dialog.dismiss();
    }

    public DismissClickListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }
}
