/*
 * Closes the cancel dialog and then stops its timer when the bound view is clicked.
 */
package app.receipt;

import android.view.View;

public class CancelDialogClickListener implements View.OnClickListener {

    public final CancelDialogScreen owner;

    public CancelDialogClickListener(CancelDialogScreen owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CancelDialogScreen owner = this.owner;
        owner.dismiss();
        // Cancelling the timer as well as dismissing keeps the timer from firing later for a
        // dialog that is already closed.
        owner.timer.cancel();

    }

}
