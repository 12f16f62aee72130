/*
 * Bottom-sheet dialog that asks for the OTP sent to a mobile number. onCreate reads the number,
 * the channel and the beneficiary options from the arguments. onCreateView inflates the layout,
 * stores its views in public fields and attaches the verify, resend and cancel listeners, each of
 * which receives this dialog. Those listeners and OtpResponseHandler read and write these fields
 * directly, so onAttach and onCreateView must have run before any click or response arrives.
 */
package app.dmt.transfer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import app.ui.callback.VerifySuccessListener;
import app.agent.core.login.channel.Channel;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.lorvitor.app.dmt.R;

public class VerifyMobileDialog extends BottomSheetDialogFragment {
    public static final String TAG = VerifyMobileDialog.class.getSimpleName();
    public VerifySuccessListener listener;
    /**
     * Set in onAttach; the response handlers read resources through it, so it is null until the
     * dialog is attached.
     */
    public Context context;
    public ProgressBar progressBar;
    public String mobileNumber;
    public TextView resendText;
    public TextView cancelText;
    public EditText otpInput;
    public TextView otpLabel;
    public boolean forBeneficiary = false;
    public Channel channel;
    public MaterialButton verifyButton;
    public LinearLayout resendLayout;
    /**
     * Stays empty unless the ForBeneficiary argument is true and a BeneficiaryID argument is
     * present.
     */
    public String beneficiaryId = "";
    public TextView timerText;

    public VerifyMobileDialog() {
    }

    public VerifyMobileDialog(VerifySuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("MobileNumber")) {
                mobileNumber = args.getString("MobileNumber");
            }
            if (args.containsKey("Channel")) {
                channel = args.getParcelable("Channel");
            }
            if (args.containsKey("ForBeneficiary")) {
                forBeneficiary = args.getBoolean("ForBeneficiary", false);
            }
            // forBeneficiary is assigned just above, so a BeneficiaryID passed without
            // ForBeneficiary set to true is ignored.
            if (forBeneficiary && args.containsKey("BeneficiaryID")) {
                beneficiaryId = args.getString("BeneficiaryID");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.verify_mobile_top_screen, container, false);
        NestedScrollView verifySheet = root.findViewById(R.id.bottom_sheet_verify_otp);
        verifyButton = root.findViewById(R.id.btn_verify_mobile_otp);
        otpInput = root.findViewById(R.id.etMobileOTP);
        otpLabel = root.findViewById(R.id.txt_otp_mobile);
        resendText = root.findViewById(R.id.txt_resend_mobile_otp);
        timerText = root.findViewById(R.id.tvMobileTimer);
        cancelText = root.findViewById(R.id.txt_cancel);
        progressBar = root.findViewById(R.id.pbMobileProgress);

        LinearLayout llResend = root.findViewById(R.id.ll_resend_mobile_otp);
        resendLayout = root.findViewById(R.id.llMobileResendOTP);


        verifyButton.setOnClickListener(new VerifyClickListener(this));
        resendText.setOnClickListener(new ResendClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener(this));
        // The resend row starts hidden, and nothing in this class shows it.
        resendLayout.setVisibility(View.INVISIBLE);
        // A new countdown starts each time the view is created, so recreating the view starts
        // another timer.
        new OtpCountdownTimer(this, 30000, 1000).start();
        // Shows the mobile number taken from the arguments; if none was given the label is empty.
        otpLabel.setText(mobileNumber);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
