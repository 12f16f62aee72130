package app.aeps.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.EkycScannerTypeActivity;

/**
 * eKYC OTP step, opened by OtpResponseCallback once the OTP was sent. After the OTP is entered
 * the fingerprint step starts: the scanner choice screen gets the Aadhaar number, channel,
 * finger type and session values of the arguments.
 */
public class OtpDialogFragment extends DialogFragment {
    public TextInputLayout otpLayout;
    public TextInputEditText otpEdit;
    public MaterialButton proceedButton;
    public MaterialButton cancelButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_aeps_ekyc_otp, container, false);
        otpLayout = view.findViewById(R.id.ekycOtpLayout);
        otpEdit = view.findViewById(R.id.ekycOtpEdit);
        proceedButton = view.findViewById(R.id.ekycOtpProceed);
        cancelButton = view.findViewById(R.id.ekycOtpCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = otpEdit.getText() == null ? "" : otpEdit.getText().toString().trim();
                if (TextUtils.isEmpty(otp) || otp.length() < 4) {
                    otpLayout.setError(getString(R.string.Enter_valid_OTP));
                    return;
                }
                otpLayout.setError(null);
                Bundle args = getArguments() != null ? getArguments() : new Bundle();
                Intent intent = new Intent(requireContext(), EkycScannerTypeActivity.class);
                intent.putExtra("_aadhar", args.getString("_aadhar"));
                intent.putExtra("strWadh", "");
                intent.putExtra("stringChannelId", args.getString("channel_id"));
                intent.putExtra("FType", args.getString("FType"));
                intent.putExtra("token", args.getString("token"));
                intent.putExtra("random", args.getString("random"));
                intent.putExtra("otp", otp);
                startActivity(intent);
                dismiss();
            }
        });
        return view;
    }
}
