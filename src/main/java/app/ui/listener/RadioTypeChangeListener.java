package app.ui.listener;

import android.view.View;
import android.widget.RadioGroup;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.KhataPayableNewEntryActivity;

/**
 * Entry type of a payable entry: "Purchase" asks for the service and a due date, "Payment" for
 * the payment mode and its transaction id.
 */
public class RadioTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final KhataPayableNewEntryActivity activity;

    public RadioTypeChangeListener(KhataPayableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean purchase = checkedId != R.id.rbKhataPayableNewEntryPayment;
        activity.transactionType = purchase ? "Purchase" : "Payment";
        activity.serviceLayout.setVisibility(purchase ? View.VISIBLE : View.GONE);
        activity.dueDateLayout.setVisibility(purchase ? View.VISIBLE : View.GONE);
        activity.modeLayout.setVisibility(purchase ? View.GONE : View.VISIBLE);
        activity.transactionIdLayout.setVisibility(purchase ? View.GONE : View.VISIBLE);
    }
}
