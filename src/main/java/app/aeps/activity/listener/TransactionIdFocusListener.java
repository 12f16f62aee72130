/*
 * When the transaction-id field loses focus, sets the enter-transaction-id error on its layout if
 * the trimmed text is empty and clears it otherwise. Gaining focus does nothing, and the field and
 * layout are both instance fields of the activity.
 */
package app.aeps.activity.listener;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import app.ui.UiHelpers;

public final class TransactionIdFocusListener implements View.OnFocusChangeListener {
    public final RaiseComplaintActivity activity;

    public TransactionIdFocusListener(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Trimming first means whitespace alone is treated as no transaction id.
            if (!UiHelpers.isTrimmedEmpty(activity.transactionIdEdit)) {
                Log.e(RaiseComplaintActivity.logTag, "Enter transaction id.");
                activity.transactionIdLayout.setError(null);
            } else {
                activity.transactionIdLayout.setError(activity.context.getResources().getString(R.string.please_enter_transaction_id));
            }
        }
    }
}
