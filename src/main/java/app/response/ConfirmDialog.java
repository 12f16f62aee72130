package app.response;

import androidx.appcompat.app.AlertDialog;

/** A confirmation dialog as shown; DismissClickListener closes it. */
public class ConfirmDialog {
    public final AlertDialog dialog;

    public ConfirmDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
