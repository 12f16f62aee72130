package app.response;

import android.view.View;

import b.b.a.i_2;

public final class DialogDismissListener implements View.OnClickListener {

    public final i_2 dialog;

    public final void onClick(View it) {
        // Any click on the view only dismisses the dialog given at construction.
        this.dialog.dismiss();
    }

    public DialogDismissListener(i_2 dialog) {
        this.dialog = dialog;
    }

}
