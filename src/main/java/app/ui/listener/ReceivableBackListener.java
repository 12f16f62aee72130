package app.ui.listener;

import android.app.Activity;
import android.view.View;

import in.lorvitor.app.activity.KhataReceivableNewEntryActivity;

/**
 * Toolbar back on the receivable entry screen: closes it with RESULT_CANCELED.
 */
public final class ReceivableBackListener implements View.OnClickListener {
    private final KhataReceivableNewEntryActivity activity;

    public ReceivableBackListener(KhataReceivableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
