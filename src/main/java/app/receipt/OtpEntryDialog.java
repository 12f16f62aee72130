package app.receipt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import java.util.HashMap;

import app.network.ApiClient;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import in.lorvitor.app.R;
import in.lorvitor.app.ui.PinView;

/**
 * The OTP dialogs of the sign-in screens: a 6-digit code, Verify and Cancel. Verify posts the
 * code with the dialog's own fields to its URL; a success reply goes to onVerified.
 */
public abstract class OtpEntryDialog extends DialogFragment {
    public Context context;
    public PinView pinView;
    public TextView messageText;
    public Button verifyButton;
    public Button cancelButton;
    public ProgressBar progressBar;

    /** Where the code is sent. */
    public abstract String verifyUrl();

    /** Puts the fields of this dialog next to the code. */
    public abstract void fillBody(JSONObject body) throws Exception;

    /** Runs after a success reply. */
    public abstract void onVerified(String response);

    /** The line above the code field. */
    public String message() {
        return getString(R.string.Please_enter_valid_OTP);
    }

    public String arg(String key) {
        Bundle args = getArguments();
        String value = args == null ? null : args.getString(key);
        return value == null ? "" : value;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_signin_otp, container, false);
        pinView = view.findViewById(R.id.pinOtp);
        messageText = view.findViewById(R.id.tvOtpMessage);
        verifyButton = view.findViewById(R.id.btnVerifyOtp);
        cancelButton = view.findViewById(R.id.btnCancelOtp);
        progressBar = view.findViewById(R.id.pbOtp);
        messageText.setText(message());
        cancelButton.setOnClickListener(v -> dismiss());
        verifyButton.setOnClickListener(v -> verify());
        return view;
    }

    public void verify() {
        String otp = pinView.getText() == null ? "" : pinView.getText().toString().trim();
        if (otp.length() != 6) {
            Toast.makeText(context, getString(R.string.Please_enter_valid_OTP), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("otp", otp);
            fillBody(body);
            new PrefsManager(context);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            verifyButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.sendRequest(context, verifyUrl(), 1, body.toString(), new HashMap<>(), headers, new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    progressBar.setVisibility(View.GONE);
                    verifyButton.setEnabled(true);
                    if (ResponseParser.isSuccessResponse(response)) {
                        onVerified(response);
                    } else {
                        Toast.makeText(context, ResponseParser.parseErrorMessage(response), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(String error) {
                    progressBar.setVisibility(View.GONE);
                    verifyButton.setEnabled(true);
                    Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
