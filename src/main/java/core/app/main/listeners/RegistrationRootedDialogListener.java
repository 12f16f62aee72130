package core.app.main.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import in.lorvitor.app.activity.RegistrationNewActivity;

/**
 * OK of the rooted-device dialog on the sign-up screen: closes the dialog and the app.
 */
public class RegistrationRootedDialogListener implements View.OnClickListener {
    public final RegistrationNewActivity activity;
    public final AlertDialog dialog;

    public RegistrationRootedDialogListener(RegistrationNewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
