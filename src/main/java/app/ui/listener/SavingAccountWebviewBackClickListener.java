/*
 * Handles the back button of the savings account web view. It reports a cancelled result, reopens
 * the savings account dashboard with the stored user serialized to JSON under "UserData", and then
 * closes the web view.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.response.PrefsManager;

import com.google.gson.Gson;

import in.lorvitor.app.activity.SavingAccountDashboard;
import in.lorvitor.app.activity.SavingAccountWebviewActivity;

public final class SavingAccountWebviewBackClickListener implements View.OnClickListener {
    public final SavingAccountWebviewActivity activity;

    public SavingAccountWebviewBackClickListener(SavingAccountWebviewActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        // The cancelled result goes to whichever activity started this one for a result, and it is
        // delivered once finish runs below.
        activity.setResult(Activity.RESULT_CANCELED);
        // The dashboard stores the user it is handed, so it gets the stored one back.
        new PrefsManager(activity);
        activity.startActivity(new Intent(activity,SavingAccountDashboard.class)
                .putExtra("UserData", new Gson().toJson(PrefsManager.getUserData())));
        activity.finish();
    }
}
