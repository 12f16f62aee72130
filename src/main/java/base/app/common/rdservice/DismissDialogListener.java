package base.app.common.rdservice;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** OK button of a capture screen's status dialog: closes the dialog and the screen. */
public class DismissDialogListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public DismissDialogListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
