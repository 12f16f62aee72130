package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import in.lorvitor.app.activity.BankAccountOpenWebviewActivity;
import in.lorvitor.app.activity.SavingAccountDashboard;

public final class BankAccountOpenBackClickListener implements View.OnClickListener {
    public final BankAccountOpenWebviewActivity activity;

    public BankAccountOpenBackClickListener(BankAccountOpenWebviewActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.startActivity(new Intent(activity,SavingAccountDashboard.class));
        activity.finish();
    }
}
