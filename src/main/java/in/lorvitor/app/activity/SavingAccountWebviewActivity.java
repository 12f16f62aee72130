package in.lorvitor.app.activity;

import android.view.View;

import app.ui.listener.SavingAccountWebviewBackClickListener;

import in.lorvitor.app.R;

/**
 * Shows the partner's saving-account page (address in the "url" extra): the screen of
 * BankAccountOpenWebviewActivity with its own layout; the toolbar's back action returns to
 * SavingAccountDashboard (SavingAccountWebviewBackClickListener).
 */
public class SavingAccountWebviewActivity extends BankAccountOpenWebviewActivity {

    @Override
    protected int layout() {
        return R.layout.activity_saving_account_webview;
    }

    @Override
    protected View.OnClickListener backListener() {
        return new SavingAccountWebviewBackClickListener(this);
    }
}
