/*
 * Handles the server reply to the sender registration request sent by SubmitSenderClickListener.
 * Both callbacks first hide the progress bar and restore the submit button, undoing the state set
 * on submit. A successful reply is dispatched on its status. NOTREGISTERED shows the message in a
 * dialog, REGISTERED moves on to NextFragment with the channel and mobile number, and OTPPENDING
 * starts OTP verification when the reply asks for it. Failure replies with a message and network
 * errors show that message in an error dialog.
 */
package app.dmt.transfer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.dmt.R;

import app.transaction.ResponseListener;
import app.transaction.ResponseParser;
import app.transaction.AppUtils;

public class RegisterSenderCallback implements ResponseListener {

    public final RegisterSenderFragment form;
    public RegisterSenderCallback(RegisterSenderFragment form) {
        this.form = form;
    }

    @Override
    public void onSuccess(String mResponse) {
        try {
            // This runs before any parsing, so the form is usable again whatever the reply holds.
            this.form.progressBar.setVisibility(View.GONE);
            this.form.submitButton.setText(this.form.context.getResources().getString(R.string.Submit));
            this.form.submitButton.setEnabled(true);

            if (mResponse != null) {
                if (ResponseParser.isSuccessful(mResponse)) {
                    String mStatus = ResponseParser.getStatus(mResponse);
                    String mMessage = ResponseParser.getMessage(mResponse);
                    boolean mOTP = ResponseParser.isOtpRequired(mResponse);

                    if (mStatus != null) {
                        // Status comparison ignores case, so "registered" matches like
                        // "REGISTERED". Any status outside these three is passed over with no
                        // feedback.
                        if (mStatus.compareToIgnoreCase("NOTREGISTERED") == 0)
                            AppUtils.showStatusDialog(this.form.context, mStatus, mMessage, 0);
                        else if (mStatus.compareToIgnoreCase("REGISTERED") == 0) {
                            Toast.makeText(this.form.context, mMessage, Toast.LENGTH_LONG).show();
                            Fragment mFragment = new NextFragment();
                            Bundle bundle = new Bundle();
                            // NextFragment gets the same three arguments as in
                            // RegisteredSenderCallback, with IsNewSender set to true.
                            bundle.putParcelable("Channel", this.form.channel);
                            // The number is read from the input when the reply arrives, so an edit
                            // made while the request was pending is what gets passed on.
                            bundle.putString("MobileNo", this.form.mobileInput.getText().toString().trim());
                            bundle.putBoolean("IsNewSender", true);
                            mFragment.setArguments(bundle);
                            this.form.navigator.replaceFragment(mFragment);
                        } else if (mStatus.compareToIgnoreCase("OTPPENDING") == 0) {
                            // An OTPPENDING status without the OTP flag does nothing.
                            if (mOTP)
                                RegisterSenderFragment.startOtpVerification(this.form);
                        }
                    }
                } else {
                    String mErrorMessage = ResponseParser.getErrorMessage(mResponse);
                    if (mErrorMessage != null)
                        AppUtils.showStatusDialog(this.form.context, this.form.context.getResources().getString(R.string.Error), mErrorMessage, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onError(String mErrorMessage) {
        // The button and progress bar are restored the same way as in onSuccess, so the form is
        // re-enabled after a network error too.
        this.form.progressBar.setVisibility(View.GONE);
        this.form.submitButton.setText(this.form.context.getResources().getString(R.string.Submit));
        this.form.submitButton.setEnabled(true);

        if (mErrorMessage != null)
            AppUtils.showStatusDialog(this.form.context, this.form.context.getResources().getString(R.string.Error), mErrorMessage, 0);
    }
}
