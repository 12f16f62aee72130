/*
 * Dismisses the AlertDialog supplied to the constructor on every click of the view this listener
 * is set on.
 */
package app.response;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogExitListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public DialogExitListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

}
