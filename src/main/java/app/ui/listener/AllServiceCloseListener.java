/*
 * Click handler that finishes the AllServiceScreen it was built with, closing that screen whenever
 * the attached view is tapped.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.AllServiceScreen;

public final class AllServiceCloseListener implements View.OnClickListener {
    public final AllServiceScreen activity;

    public AllServiceCloseListener(AllServiceScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
