package app.dmt.transfer.ui;

import android.view.View;

/** Closes the OTP sheet. */
public class CancelClickListener implements View.OnClickListener {
    public final VerifyMobileDialog dialog;

    public CancelClickListener(VerifyMobileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
