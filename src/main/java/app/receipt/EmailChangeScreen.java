package app.receipt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;

import java.util.HashMap;

import app.config.ApiConfig;
import app.db.LocalStore;
import app.model.UserProfile;
import app.network.ApiClient;
import app.response.InputValidator;
import app.response.PrefsManager;
import app.response.ResultCallback;

import in.lorvitor.app.R;

/**
 * Personal details tab of the profile: the user's e-mail and a new one. Change checks that the new
 * address is free (EmailChangeResponseHandler), which then asks for a verification mail and shows
 * the confirmation dialog.
 */
public class EmailChangeScreen extends Fragment {
    public static final String TAG = EmailChangeScreen.class.getSimpleName();
    public static TextInputEditText newEmailField;
    public Context context;
    public String emailId = "";
    public TextView emailText;
    public Button changeButton;
    public DialogFragment confirmDialog = new ConfirmDialog();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_change, container, false);
        emailText = view.findViewById(R.id.tvCurrentEmail);
        newEmailField = view.findViewById(R.id.etNewEmail);
        changeButton = view.findViewById(R.id.btnChangeEmail);
        try {
            UserProfile user = new LocalStore(context).getUser();
            if (user != null && user.email != null) {
                emailId = user.email;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        emailText.setText(emailId);
        changeButton.setOnClickListener(v -> {
            String newEmail = newEmailField.getText() == null ? "" : newEmailField.getText().toString().trim();
            if (!InputValidator.isValidEmail(newEmail)) {
                newEmailField.setError(getString(R.string.valid_mobile_no_slash_email_id));
                return;
            }
            new PrefsManager(context);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            ApiClient.sendRequest(context, ApiConfig.emailCheckUrl + newEmail, 0, "", new HashMap<>(), headers, new EmailChangeResponseHandler(this));
        });
        return view;
    }

    /** Asks the server to mail a verification link for the change from emailId to the new address. */
    public static void requestVerification(EmailChangeScreen owner, String emailId) {
        try {
            JSONObject body = new JSONObject();
            body.put("email", emailId);
            body.put("new_email", newEmailField.getText().toString().trim());
            new PrefsManager(owner.context);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            ApiClient.sendRequest(owner.context, ApiConfig.emailVerificationUrl, 1, body.toString(), new HashMap<>(), headers, new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(owner.context, error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Tells the user that a verification mail went to "NewEmailId". */
    public static class ConfirmDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            String newEmail = args == null ? "" : args.getString("NewEmailId", "");
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.Verify_email)
                    .setMessage(getString(R.string.Verification_mail_sent_to) + " " + newEmail)
                    .setPositiveButton(R.string.ok, (d, w) -> dismiss())
                    .create();
        }
    }
}
