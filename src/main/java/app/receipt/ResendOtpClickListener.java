package app.receipt;

import android.view.View;

import in.lorvitor.app.activity.LoginScreen;

/**
 * Resend on the new-device OTP sheet: asks the server for a new code and restarts the 30 s timer.
 */
public class ResendOtpClickListener implements View.OnClickListener {
    public final OtpBottomSheetFragment fragment;

    public ResendOtpClickListener(OtpBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof LoginScreen) {
            LoginScreen.postEncodedRequest((LoginScreen) fragment.getActivity(), app.response.PrefsManager.getUserToken());
        }
        fragment.resendOtpLayout.setVisibility(View.INVISIBLE);
        new OtpCountDownTimer(fragment, 30000L, 1000L).start();
    }
}
