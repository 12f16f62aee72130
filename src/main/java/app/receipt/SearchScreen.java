package app.receipt;

import android.view.View;

/**
 * Transaction report page of the OTT subscription dashboard (see ProductReportFragment); the search box
 * is handled by DrawableClearTouchListener.
 */
public class SearchScreen extends ProductReportFragment {

    public static final String TAG = SearchScreen.class.getSimpleName();

    @Override
    public String reportService() {
        return "OTT";
    }

    @Override
    public void registerListeners(View view) {
        searchField.setOnTouchListener(new DrawableClearTouchListener(this, view));
    }
}
