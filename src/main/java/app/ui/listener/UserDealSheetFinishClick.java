/*
 * Closes the user deal sheet screen when clicked, calling finish on the screen passed to the
 * constructor.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.UserDealSheetScreen;

public final class UserDealSheetFinishClick implements View.OnClickListener {
    public final UserDealSheetScreen activity;

    public UserDealSheetFinishClick(UserDealSheetScreen userDealSheetScreen) {
        this.activity = userDealSheetScreen;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
