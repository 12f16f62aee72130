package app.receipt;

import android.view.View;

/**
 * Cancel on the new-device OTP sheet: closes the sheet.
 */
public class CancelOtpClickListener implements View.OnClickListener {
    public final OtpBottomSheetFragment fragment;

    public CancelOtpClickListener(OtpBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
