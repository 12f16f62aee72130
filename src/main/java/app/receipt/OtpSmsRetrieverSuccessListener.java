package app.receipt;

import android.content.IntentFilter;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;

import in.lorvitor.app.utils.MobSMSBroadcastReceiver;

/**
 * The SMS Retriever started: listen for its broadcast and put the code it reads into the sheet.
 */
public class OtpSmsRetrieverSuccessListener implements OnSuccessListener<Void> {
    public final OtpBottomSheetFragment fragment;

    public OtpSmsRetrieverSuccessListener(OtpBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void unused) {
        fragment.smsFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        fragment.smsReceiver = new MobSMSBroadcastReceiver();
        fragment.smsReceiver.otpListener = new MobSMSBroadcastReceiver.OtpListener() {
            @Override
            public void onOtpReceived(String otp) {
                fragment.pinView.setText(otp);
            }

            @Override
            public void onOtpTimeout() {
            }
        };
        fragment.context.registerReceiver(fragment.smsReceiver, fragment.smsFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND", null);
        Log.e("OtpBottomSheet", "SmsRetriever onSuccess: ");
    }
}
