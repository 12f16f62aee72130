package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;

import java.util.HashMap;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.InputValidator;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.PayoutDashboardActivity;

/**
 * Home tab of the payout module (PayoutDashboardActivity): the customer's name, mobile, e-mail and the
 * amount, filled from what the module was handed. Pay checks them as the app's other forms do, sends the
 * payout (PAYOUT_URL), which the server debits from the agent's wallet, and its answer opens the payout's
 * receipt (PayoutReceiptFragment); a refusal shows in the status dialog.
 */
public class PayoutHomeFragment extends PlainPageFragment {

    public EditText nameField, mobileField, emailField, amountField;
    public Button payButton;

    public PayoutHomeFragment() {
        super(R.layout.fragment_payout_home);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        nameField = view.findViewById(R.id.etPayoutCustomerName);
        mobileField = view.findViewById(R.id.etPayoutMobile);
        emailField = view.findViewById(R.id.etPayoutEmail);
        amountField = view.findViewById(R.id.etPayoutAmount);
        payButton = view.findViewById(R.id.btnPayoutPay);
        nameField.setText(PayoutDashboardActivity.customerName);
        mobileField.setText(PayoutDashboardActivity.mobileNo);
        emailField.setText(PayoutDashboardActivity.emailId);
        amountField.setText(PayoutDashboardActivity.amount);
        payButton.setOnClickListener(v -> pay());
        return view;
    }

    /** Shows the message on the field when bad; returns bad. */
    public boolean fails(EditText field, boolean bad, int message) {
        if (bad) {
            field.setError(getString(message));
            field.requestFocus();
        }
        return bad;
    }

    /** Checks the fields in order, stopping at the first that fails; then sends the payout. */
    public void pay() {
        String name = nameField.getText().toString().trim();
        String mobile = mobileField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String amount = amountField.getText().toString().trim();
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (fails(nameField, name.isEmpty(), R.string.Fill_all_fields)
                || fails(mobileField, !InputValidator.isValidMobile(mobile), R.string.mobileError)
                || fails(emailField, email.isEmpty(), R.string.please_enter_mail)
                || fails(emailField, !InputValidator.isValidEmail(email), R.string.please_enter_valid_mail)
                || fails(amountField, amount.isEmpty(), R.string.Please_enter_amount)
                || fails(amountField, value <= 0, R.string.Please_enter_valid_amount)) {
            return;
        }
        String body;
        try {
            body = new JSONObject().put("customer_name", name).put("mobile", mobile).put("email", email).put("amount", amount).toString();
        } catch (Exception e) {
            return;
        }
        new PrefsManager(requireContext());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.sendRequest(requireContext(), ApiConfig.PAYOUT_URL, 1, body, new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (!ResponseParser.isSuccessResponse(response)) {
                    onError(ResponseParser.parseErrorMessage(response));
                    return;
                }
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("service_response_data").getJSONObject("action_data");
                    Bundle args = new Bundle();
                    args.putString("strMobileNo", mobile);
                    args.putString("strEmailId", email);
                    args.putString("strPrnNo", data.getString("reference"));
                    args.putString("strAmount", data.getString("amount"));
                    args.putString("strTransactionId", data.getString("transaction_id"));
                    args.putString("strStatus", data.getString("status"));
                    args.putString("strDate", data.getString("date"));
                    PayoutReceiptFragment receipt = new PayoutReceiptFragment();
                    receipt.setArguments(args);
                    receipt.show(getChildFragmentManager(), receipt.tag);
                } catch (Exception e) {
                    onError(null);
                }
            }

            @Override
            public void onError(String error) {
                if (getActivity() != null) {
                    AppUtils.showStatusDialog(getActivity(), getString(R.string.Error), error != null ? error : getString(R.string.something_wrong), 0);
                }
            }
        });
    }
}
