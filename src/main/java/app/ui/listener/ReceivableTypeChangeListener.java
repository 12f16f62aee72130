package app.ui.listener;

import android.view.View;
import android.widget.RadioGroup;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.KhataReceivableNewEntryActivity;

/**
 * Entry type of a receivable entry: "Sale" asks for the service and a due date, "Receipt" for the
 * payment mode and its transaction id.
 */
public class ReceivableTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final KhataReceivableNewEntryActivity activity;

    public ReceivableTypeChangeListener(KhataReceivableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean sale = checkedId != R.id.rbKhataReceivableNewEntryReceipt;
        activity.transactionType = sale ? "Sale" : "Receipt";
        activity.serviceLayout.setVisibility(sale ? View.VISIBLE : View.GONE);
        activity.dueDateLayout.setVisibility(sale ? View.VISIBLE : View.GONE);
        activity.modeLayout.setVisibility(sale ? View.GONE : View.VISIBLE);
        activity.transactionIdLayout.setVisibility(sale ? View.GONE : View.VISIBLE);
    }
}
