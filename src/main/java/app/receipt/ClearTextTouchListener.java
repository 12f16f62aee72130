/*
 * Touch handler for the log screen's search field. When a touch is released over the field's
 * trailing drawable, it empties the field, reloads the logs with the current date range and
 * checked chip filter, and hides the keyboard.
 */
package app.receipt;

import android.view.MotionEvent;
import android.view.View;

import app.response.DialogUtils;
import app.transaction.AppUtils;

public final class ClearTextTouchListener implements View.OnTouchListener {
    public final PrintLogFragment fragment;
    public final View rootView;

    public ClearTextTouchListener(PrintLogFragment printLogFragment, View view) {
        this.fragment = printLogFragment;
        this.rootView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PrintLogFragment logFragment = this.fragment;
        View view2 = this.rootView;
        boolean z = false;
        try {
            // Touch released on the trailing (clear) drawable of the search field
            if (motionEvent.getAction() == 1 && this.fragment.searchEditText.getCompoundDrawables()[2] != null && motionEvent.getRawX() >= ((float) (this.fragment.searchEditText.getRight() - this.fragment.searchEditText.getCompoundDrawables()[2].getBounds().width()))) {
                this.fragment.searchEditText.setText("");
                // This runs after the text is cleared, so the search term passed is empty. The
                // dates are reformatted through AppUtils.formatDateSlashYmd, and the filter comes
                // from the checked chip id.
                logFragment.fetchLogs(PrintLogFragment.appContext, this.fragment.searchEditText.getText().toString().trim(), AppUtils.formatDateSlashYmd(this.fragment.fromDateView.getText().toString().trim()), AppUtils.formatDateSlashYmd(this.fragment.toDateView.getText().toString().trim()), this.fragment.getChipFilter(this.fragment.chipGroup.getCheckedChipId()));
                DialogUtils.hideKeyboard(PrintLogFragment.hostActivity, view2);
                z = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true only when the clear tap was handled, which consumes the event; any other
        // touch, or an exception, returns false and leaves normal field handling in place.
        return z;
    }
}
