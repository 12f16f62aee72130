package app.receipt;

import android.view.View;

/**
 * Transaction report page of the wallet top-up dashboard (see ProductReportFragment); the search box
 * is handled by TopUpEditorActionListener.
 */
public class TopUpScreen extends ProductReportFragment {

    public static final String TAG = TopUpScreen.class.getSimpleName();

    @Override
    public String reportService() {
        return "TopUp";
    }

    @Override
    public void registerListeners(View view) {
        searchField.setOnEditorActionListener(new TopUpEditorActionListener(this, view));
    }
}
