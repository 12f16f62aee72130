package in.lorvitor.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the 6-digit code of the message (or the
 * time-out) to otpListener.
 */
public class MobSMSBroadcastReceiver extends BroadcastReceiver {

    /** Who gets the code read from the SMS. */
    public interface OtpListener {
        void onOtpReceived(String otp);

        void onOtpTimeout();
    }

    public OtpListener otpListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || otpListener == null) {
            return;
        }
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
            Matcher matcher = Pattern.compile("\\b(\\d{6})\\b").matcher(message);
            if (matcher.find()) {
                otpListener.onOtpReceived(matcher.group(1));
            }
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            otpListener.onOtpTimeout();
        }
    }
}
