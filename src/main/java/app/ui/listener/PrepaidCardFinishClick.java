/*
 * Closes the prepaid card dashboard when clicked, calling finish on the dashboard passed to the
 * constructor.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.PrepaidCardDashBoard;

public final class PrepaidCardFinishClick implements View.OnClickListener {
    public final PrepaidCardDashBoard activity;

    public PrepaidCardFinishClick(PrepaidCardDashBoard prepaidCardDashBoard) {
        this.activity = prepaidCardDashBoard;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
