package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import in.lorvitor.app.activity.LoginScreen;

/**
 * OK of the rooted-device dialog on the login screen: closes the dialog and the screen, so the app
 * is not used on a rooted device.
 */
public class RootedDeviceDialogOkayListener implements View.OnClickListener {
    public final LoginScreen screen;
    public final AlertDialog dialog;

    public RootedDeviceDialogOkayListener(LoginScreen screen, AlertDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        screen.finishAffinity();
    }
}
