package app.receipt;

import android.view.View;

/**
 * Transaction report page of the MediBuddy dashboard (see ProductReportFragment); the search box
 * is handled by CardEditorActionListener.
 */
public class CardScreen extends ProductReportFragment {

    public static final String TAG = CardScreen.class.getSimpleName();

    @Override
    public String reportService() {
        return "Medibuddy";
    }

    @Override
    public void registerListeners(View view) {
        searchField.setOnEditorActionListener(new CardEditorActionListener(this, view));
    }
}
