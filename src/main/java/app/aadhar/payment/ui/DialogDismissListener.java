package app.aadhar.payment.ui;

import android.view.View;

import b.b.a.i_2;

/**
 * Calls dismiss on the given dialog when the clicked view is pressed.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final i_2 dialog;

    public DialogDismissListener(i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
