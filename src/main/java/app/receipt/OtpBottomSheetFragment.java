/*
 * Bottom sheet for entering a mobile OTP. It inflates the OTP layout, wires the verify, resend and
 * cancel buttons to listeners that each receive this fragment, hides the resend row and starts a
 * 30-second countdown. When the arguments carry a UserProfile under ELB2BUser, its mobile number
 * is shown. It also starts the SMS Retriever so an incoming OTP can be read automatically, and
 * onDestroy unregisters smsReceiver if one was set.
 */
package app.receipt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.model.UserProfile;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import in.lorvitor.app.ui.PinView;
import in.lorvitor.app.utils.MobSMSBroadcastReceiver;

import java.util.concurrent.Executor;

import live.mpay.R;

public class OtpBottomSheetFragment extends BottomSheetDialogFragment {
    public PinView pinView;
    public Context context;
    public ProgressBar progressBar;
    public MaterialButton verifyButton;
    public TextView mobileOtpText;
    public TextView timerText;
    public TextView resendButton;
    public TextView cancelText;
    public LinearLayout resendLayout;
    public LinearLayout resendOtpLayout;
    public MobSMSBroadcastReceiver smsReceiver;
    public IntentFilter smsFilter;
    public UserProfile b2bUser;

    public static final int DEFAULT_THEME = 0;

    public OtpBottomSheetFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreateView passes it to SmsRetriever.getClient and onDestroy unregisters
        // the receiver through it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the DialogStyle theme changes the look.
        setStyle(0, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen_detection_otp_bottom_sheet, container, false);

        NestedScrollView mobileOtpBottomSheetView = view.findViewById(R.id.bottom_sheet_verify_otp);
        verifyButton = view.findViewById(R.id.btn_verify_mobile_otp);
        pinView = view.findViewById(R.id.pin_view_mobile_pin);
        cancelText = view.findViewById(R.id.txt_cancel);
        mobileOtpText = view.findViewById(R.id.txt_otp_mobile);
        resendButton = view.findViewById(R.id.txt_resend_mobile_otp);
        timerText = view.findViewById(R.id.tvMobileTimer);
        progressBar = view.findViewById(R.id.pbMobileProgress);
        resendLayout = view.findViewById(R.id.ll_resend_mobile_otp);
        resendOtpLayout = view.findViewById(R.id.llMobileResendOTP);

        verifyButton.setOnClickListener(new VerifyOtpClickListener(this));
        resendButton.setOnClickListener(new ResendOtpClickListener(this));
        cancelText.setOnClickListener(new CancelOtpClickListener(this));

        // INVISIBLE rather than GONE keeps the resend row's space in the layout, so the sheet does
        // not change height if the row is shown later.
        resendOtpLayout.setVisibility(View.INVISIBLE);

        // Runs for 30000 ms with a tick every 1000 ms, about 30 ticks; the timer receives this
        // fragment.
        new OtpCountDownTimer(this, 30000L, 1000L).start();

        Bundle bundle = getArguments();
        // Without the ELB2BUser key, b2bUser stays null and the mobile text keeps whatever the
        // layout defines.
        if (bundle != null && bundle.containsKey("ELB2BUser")) {
            b2bUser = bundle.getParcelable("ELB2BUser");
            mobileOtpText.setText(b2bUser.mobile);
        }

        //Automatic OTP Verification
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        // Success and failure callbacks are delivered on the main thread, so the listeners can
        // touch views directly.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, new OtpSmsRetrieverSuccessListener(this));
        task.addOnFailureListener(executor, new OtpSmsRetrieverFailureListener(this));

        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // The receiver was registered on the context (OtpSmsRetrieverSuccessListener), so it is
        // unregistered there.
        if (smsReceiver != null) {
            context.unregisterReceiver(smsReceiver);
            // Cleared so the receiver is not unregistered a second time, which would throw
            // IllegalArgumentException.
            smsReceiver = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
