/*
 * Success callback for the reset-password SMS Retriever task. It creates a filter for the
 * SMS_RETRIEVED action and a MobSMSBroadcastReceiver, and stores both on the fragment. It then
 * registers the receiver on the fragment's context, accepting broadcasts only from senders holding
 * the Play services SEND permission, and finally attaches an SmsReceivedListener to receive the
 * OTP.
 */
package app.receipt;

import android.content.IntentFilter;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import in.lorvitor.app.utils.MobSMSBroadcastReceiver;

public class SmsRetrieverListener implements OnSuccessListener<Void> {
    public final ResetPasswordOtpFragment fragment;

    public SmsRetrieverListener(ResetPasswordOtpFragment otpFragment) {
        this.fragment = otpFragment;
    }

    @Override
    public void onSuccess(Void voidR) {
        ResetPasswordOtpFragment otpFragment = this.fragment;
        otpFragment.smsIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        this.fragment.smsReceiver = new MobSMSBroadcastReceiver();
        ResetPasswordOtpFragment registeringFragment = this.fragment;
        registeringFragment.context.registerReceiver(registeringFragment.smsReceiver, registeringFragment.smsIntentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND", null);
        this.fragment.smsReceiver.otpListener = new SmsReceivedListener(this);
        Log.e("ResetPasswordOtp", "SmsRetriever onSuccess: ");
    }
}
