package app.receipt;

import in.lorvitor.app.utils.MobSMSBroadcastReceiver;

/**
 * Puts the code read from the SMS into the reset-password OTP field.
 */
public class SmsReceivedListener implements MobSMSBroadcastReceiver.OtpListener {
    public final SmsRetrieverListener listener;

    public SmsReceivedListener(SmsRetrieverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOtpReceived(String otp) {
        listener.fragment.pinView.setText(otp);
    }

    @Override
    public void onOtpTimeout() {
    }
}
