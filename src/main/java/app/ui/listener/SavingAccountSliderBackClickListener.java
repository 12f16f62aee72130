/*
 * Back button handler for the savings account slider screen; a click only finishes the activity
 * and returns to the screen beneath it.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.SavingAccountSliderActivity;

public final class SavingAccountSliderBackClickListener implements View.OnClickListener {
    public final SavingAccountSliderActivity activity;

    public SavingAccountSliderBackClickListener(SavingAccountSliderActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.finish();
    }
}
