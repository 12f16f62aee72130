package app.receipt;

import android.view.View;

import b.b.a.i_2;

/**
 * Closes the given dialog on any click of the view it is attached to.
 */
public class DismissClickListener implements View.OnClickListener {
    public final i_2 dialog;

    public DismissClickListener(DismissScreen owner, i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
