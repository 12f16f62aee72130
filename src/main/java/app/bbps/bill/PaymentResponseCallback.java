package app.bbps.bill;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.bbps.model.BillTransaction;
import app.network.ErrorMessageParser;
import app.response.ResultCallback;

import in.lorvitor.app.bbps.R;

import org.json.JSONObject;

/** bill-payment-request reply: the receipt (ReceiptFragment) opens with the paid bill. */
public class PaymentResponseCallback implements ResultCallback {
    public final BillPaymentFragment fragment;

    public PaymentResponseCallback(BillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        Log.e(fragment.logTag, "onSuccess: " + response);
        fragment.progressView.setVisibility(View.GONE);
        fragment.statusText.setEnabled(true);
        fragment.statusText.setText(fragment.getString(R.string.Pay_Bill));
        if (!ErrorMessageParser.isValidResponse(response)) {
            fragment.showMessage(ErrorMessageParser.parse(response));
            return;
        }
        try {
            JSONObject data = new JSONObject(response).getJSONObject("service_response_data").getJSONObject("action_data");
            BillTransaction transaction = new BillTransaction();
            transaction.transactionId = data.optString("transaction_id");
            transaction.category = fragment.category == null ? "" : fragment.category.categoryName;
            transaction.billerName = fragment.selectedBiller == null ? "" : fragment.selectedBiller.name;
            transaction.consumerName = data.optString("consumer_name");
            transaction.customerMobile = fragment.customerNumberInput.getText().toString().trim();
            transaction.billDate = data.optString("bill_date");
            transaction.serviceCharge = data.optString("service_charge");
            transaction.amount = data.optDouble("amount", 0);
            for (app.bbps.model.BillParameter p : fragment.billParameters) {
                transaction.billParams.add(new BillTransaction.BillParam(p.name, p.value));
            }
            ReceiptFragment receipt = new ReceiptFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("Transaction", transaction);
            receipt.setArguments(bundle);
            receipt.show(fragment.getChildFragmentManager(), fragment.logTag);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showMessage(fragment.getString(R.string.something_wrong));
        }
    }

    @Override
    public void onError(String error) {
        fragment.progressView.setVisibility(View.GONE);
        fragment.statusText.setEnabled(true);
        fragment.statusText.setText(fragment.getString(R.string.Pay_Bill));
        if (error != null) fragment.showMessage(error);
    }
}
