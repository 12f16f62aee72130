package app.ui.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.db.AppDatabaseHelper;
import app.response.PrefsManager;
import in.lorvitor.app.activity.LoginScreen;

/**
 * Confirms the logout from the menu: the stored user is deleted, the saved PIN flag is cleared,
 * and the login screen starts as a new task so Back cannot return to the dashboard.
 */
public class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LogoutDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new AppDatabaseHelper(activity).getWritableDatabase().delete("UserMaster", null, null);
        new PrefsManager(activity).setUserPinSaved(Boolean.FALSE);
        dialog.dismiss();
        Intent intent = new Intent(activity, LoginScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
