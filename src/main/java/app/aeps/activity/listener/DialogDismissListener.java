/*
 * Dismisses the given AlertDialog when the view it is set on is clicked, as with the OK button of
 * the consent alert.
 */
package app.aeps.activity.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public DialogDismissListener(AlertDialog dialog) { this.dialog = dialog; }

    @Override public void onClick(View v) { dialog.dismiss(); }
}
