package app.ui.adapter;

import android.view.View;

import b.b.a.i_2;

/**
 * Calls dismiss() on the held instance on every click, including repeated clicks.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final i_2 dialog;

    public DismissClickListener(i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
