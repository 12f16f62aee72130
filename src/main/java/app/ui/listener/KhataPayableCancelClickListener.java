/*
 * Cancels the payable entry form: the activity is given RESULT_CANCELED before finishing, so the
 * screen that started it receives a cancel.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import in.lorvitor.app.activity.KhataPayableNewEntryActivity;

public final class KhataPayableCancelClickListener implements View.OnClickListener {
    private final KhataPayableNewEntryActivity activity;

    public KhataPayableCancelClickListener(KhataPayableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final KhataPayableNewEntryActivity host = this.activity;
        host.setResult(Activity.RESULT_CANCELED);
        host.finish();
    }
}
