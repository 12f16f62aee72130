package app.base.features.listener;

import android.view.View;

import in.lorvitor.app.activity.AddServiceScreen;

/** The toolbar's navigation icon acts as Back, which returns to the dashboard. */
public final class AddServiceCloseListener implements View.OnClickListener {
    public final AddServiceScreen activity;

    public AddServiceCloseListener(AddServiceScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
