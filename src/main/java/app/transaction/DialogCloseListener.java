package app.transaction;

import android.view.View;

import b.b.a.i_2;

/**
 * Dismisses the given dialog on any click on the view.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final i_2 dialog;

    public DialogCloseListener(i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
