/*
 * Handles the reply to the send-OTP request made by SendOtpTask, first hiding the progress bar and
 * restoring the next button that AadhaarSubmitListener blanked and disabled. On a reply that
 * ResponseUtils reports as successful, it builds an OtpDialogFragment with the resend flag,
 * channel id, token, random value, Aadhaar number and FType. The fragment is stored in
 * activity.ekycHelper and shown as non-cancelable. Otherwise, the reply's message is shown in an
 * error alert.
 */
package app.aeps.activity.listener;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.aeps.receipt.OtpDialogFragment;
import app.aeps.util.ActivityNavigator;
import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;
import app.ui.UiHelpers;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

public class OtpResponseCallback implements ResultCallback {
    public final ChannelEkycActivity activity;
    public final ActivityNavigator session;
    public final String aadhaar;
    public OtpResponseCallback(ChannelEkycActivity activity, ActivityNavigator session, String aadhaar) {
        this.activity = activity;
        this.session = session;
        this.aadhaar = aadhaar;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // The controls are restored before the reply is checked, so the user can tap Next
            // again after either outcome.
            activity.progressBar.setVisibility(View.GONE);
            activity.nextButton.setText(activity.context.getResources().getString(R.string.Next));
            activity.nextButton.setEnabled(true);
            Log.e("onSuccessResponse: ",result);
            if(ResponseUtils.isSuccess(result)) {
                Bundle args = new Bundle();
                args.putString("resend_otp_flag", activity.resendOtpFlag);
                args.putString("channel_id", activity.stringChannelId);
                // token and random come from the same ActivityNavigator whose values SendOtpTask
                // put in the request headers, so the dialog gets the credentials that sent the
                // OTP.
                args.putString("token", session.getToken());
                args.putString("random", session.getRandom());
                args.putString("_aadhar", aadhaar);
                args.putString("FType", activity.fType);
                activity.ekycHelper = new OtpDialogFragment();
                activity.ekycHelper.setArguments(args);
                // Not cancelable, so back presses and taps outside the dialog do not dismiss it.
                activity.ekycHelper.setCancelable(false);
                activity.ekycHelper.show(activity.getSupportFragmentManager(), "ChannelEkycActivity");
            } else {
                String actionError = ResponseUtils.getMessage(result);
                AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error), actionError, activity.context.getResources().getString(R.string.error));
            }
        } catch (Exception e) {
            // An exception after the first three lines is only printed: the button is already
            // usable again, but no alert is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, "ChannelEkycActivity");
        activity.progressBar.setVisibility(View.GONE);
        activity.nextButton.setText(activity.context.getResources().getString(R.string.Next));
        activity.nextButton.setEnabled(true);
        AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error), error, activity.context.getResources().getString(R.string.error));
    }
}
