package app.money.transfer.dmt.listener;

import android.view.View;

import app.ui.UiHelpers;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** On leaving the field, an empty value is flagged on its layout. */
public class TransactionIdFocusListener implements View.OnFocusChangeListener {
    public final RaiseComplaintScreen activity;

    public TransactionIdFocusListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (!UiHelpers.isTrimmedEmpty(activity.transactionIdInput)) {
                activity.transactionIdLayout.setError(null);
            } else {
                activity.transactionIdLayout.setError(activity.context.getResources().getString(R.string.Enter_valid_Transaction_Id));
            }
        }
    }
}
