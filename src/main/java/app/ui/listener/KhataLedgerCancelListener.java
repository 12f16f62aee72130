package app.ui.listener;

import android.app.Activity;
import android.view.View;

import in.lorvitor.app.activity.KhataLedgerActivity;

/**
 * Custom cancel click action listener.
 *
 * <p>For khata ledger activity.</p>
 */
public final class KhataLedgerCancelListener implements View.OnClickListener {
    public final KhataLedgerActivity activity; // Reference to activity.

    /**
     * Creates a new instance of cancel listener for a component.
     *
     * @param activity Reference to activity instance.
     */
    public KhataLedgerCancelListener(final KhataLedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final KhataLedgerActivity instance = this.activity;
        // The caller sees the ledger as canceled when the screen closes.
        instance.setResult(Activity.RESULT_CANCELED);
        instance.finish();
    }
}
