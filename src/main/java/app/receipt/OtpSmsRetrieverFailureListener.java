package app.receipt;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The SMS Retriever could not start: the code has to be typed.
 */
public class OtpSmsRetrieverFailureListener implements OnFailureListener {
    public final OtpBottomSheetFragment fragment;

    public OtpSmsRetrieverFailureListener(OtpBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("OtpBottomSheet", "SmsRetriever onFailure: " + e.getMessage());
    }
}
