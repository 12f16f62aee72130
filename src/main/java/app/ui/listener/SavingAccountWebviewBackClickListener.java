package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import in.lorvitor.app.activity.SavingAccountDashboard;
import in.lorvitor.app.activity.SavingAccountWebviewActivity;

public final class SavingAccountWebviewBackClickListener implements View.OnClickListener {
    public final SavingAccountWebviewActivity activity;

    public SavingAccountWebviewBackClickListener(SavingAccountWebviewActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.startActivity(new Intent(activity,SavingAccountDashboard.class));
        activity.finish();
    }
}
