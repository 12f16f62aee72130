package app.receipt;

import android.view.View;

/**
 * History page of the Fingpay micro-ATM dashboard (see ProductReportFragment); the search key is
 * handled by EditorDoneListener, which runs EditorActionRunnable.
 */
public class ResetPinScreen extends ProductReportFragment {

    public static final String TAG = ResetPinScreen.class.getSimpleName();

    @Override
    public String reportService() {
        return "MicroAtm";
    }

    @Override
    public void registerListeners(View view) {
        searchField.setOnEditorActionListener(new EditorDoneListener(this, view));
    }
}
