/*
 * Back button handler for the point-of-sale sale screen; a click only finishes the activity,
 * revealing the previous screen.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.PosSaleScreen;

public final class PosSaleBackClickListener implements View.OnClickListener {
    public final PosSaleScreen activity;

    public PosSaleBackClickListener(PosSaleScreen activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.finish();
    }
}
