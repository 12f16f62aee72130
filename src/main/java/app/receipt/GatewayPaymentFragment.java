package app.receipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.R;
import in.lorvitor.app.payment.PaymentsActivity;

/**
 * A wallet top-up page of one gateway method (UPI, card, net banking, wallet): the amount and the
 * method's details. Pay asks the server for a gateway order (INITIATE_PAYMENT_URL), hands the
 * payment to PaymentsActivity with the extras it reads and shows the answer it returns.
 */
public abstract class GatewayPaymentFragment extends ListenerFragment {

    public EditText amountInput, vpaInput, cardNameInput, cardNumberInput, expiryMonthInput, expiryYearInput, cvvInput;
    public Spinner choiceSpinner;
    public TextView bankButton;
    public MaterialButton payButton;
    public ProgressBar progressBar;

    /** The gateway's method name (PaymentsActivity's "Method"). */
    public abstract String method();

    /** The ids of this method's own fields, which are shown. */
    public abstract int[] fieldIds();

    /** Puts the method's details on the intent; false (with the field's error shown) when one is missing. */
    public abstract boolean putDetails(Intent intent);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gateway_payment, container, false);
        amountInput = view.findViewById(R.id.etGatewayAmount);
        vpaInput = view.findViewById(R.id.etGatewayVpa);
        cardNameInput = view.findViewById(R.id.etGatewayCardName);
        cardNumberInput = view.findViewById(R.id.etGatewayCardNumber);
        expiryMonthInput = view.findViewById(R.id.etGatewayExpiryMonth);
        expiryYearInput = view.findViewById(R.id.etGatewayExpiryYear);
        cvvInput = view.findViewById(R.id.etGatewayCvv);
        choiceSpinner = view.findViewById(R.id.spGatewayChoice);
        bankButton = view.findViewById(R.id.btGatewayBank);
        payButton = view.findViewById(R.id.btGatewayPay);
        progressBar = view.findViewById(R.id.pbGatewayPay);
        for (int id : fieldIds()) {
            view.findViewById(id).setVisibility(View.VISIBLE);
        }
        payButton.setOnClickListener(v -> pay());
        return view;
    }

    /** True when the field holds text; otherwise its error is shown. */
    public boolean filled(EditText field) {
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            field.setError(getString(R.string.Fill_all_fields));
            field.requestFocus();
            return false;
        }
        return true;
    }

    public void pay() {
        String amount = amountInput.getText().toString().trim();
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            amountInput.setError(getString(amount.isEmpty() ? R.string.Please_enter_amount : R.string.Please_enter_valid_amount));
            amountInput.requestFocus();
            return;
        }
        Intent intent = new Intent(getActivity(), PaymentsActivity.class).putExtra("Amount", amount).putExtra("Method", method());
        if (!putDetails(intent)) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        new PrefsManager(requireContext());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        String body = "{\"vendor\":\"Razorpay\",\"amount\":\"" + amount + "\",\"product_info\":\"deposit-pg\"}";
        ApiClient.sendRequest(requireContext(), ApiConfig.INITIATE_PAYMENT_URL, 1, body, new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                progressBar.setVisibility(View.GONE);
                if (!ResponseParser.isSuccessResponse(response)) {
                    onError(ResponseParser.parseErrorMessage(response));
                    return;
                }
                try {
                    JSONArray pairs = new JSONObject(response).getJSONObject("service_response_data").getJSONArray("action_data");
                    for (int i = 0; i < pairs.length(); i++) {
                        String key = pairs.getJSONObject(i).getString("key");
                        String extra = key.equals("order_id") ? "OrderID" : key.equals("transaction_id") ? "TransactionID" : null;
                        if (extra != null) {
                            intent.putExtra(extra, pairs.getJSONObject(i).getString("value"));
                        }
                    }
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    onError(null);
                }
            }

            @Override
            public void onError(String error) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    AppUtils.showStatusDialog(getActivity(), getString(R.string.Error), error != null ? error : getString(R.string.something_wrong), 0);
                }
            }
        });
    }

    /** The gateway's answer: its "result" tells success from failure, its "message" is shown. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            boolean paid = data.getBooleanExtra("result", false);
            AppUtils.showStatusDialog(getActivity(), getString(paid ? R.string.Success : R.string.Failed), data.getStringExtra("message"), paid ? 1 : 0);
        }
    }
}
