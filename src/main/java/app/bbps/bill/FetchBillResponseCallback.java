package app.bbps.bill;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.network.ErrorMessageParser;
import app.response.ResultCallback;

import in.lorvitor.app.bbps.R;

import org.json.JSONObject;

/**
 * bill-fetch-request reply: the due amount fills the amount field, the consumer details are shown
 * and the button now pays the bill.
 */
public class FetchBillResponseCallback implements ResultCallback {
    public final BillPaymentFragment fragment;
    public final String mobile;

    public FetchBillResponseCallback(BillPaymentFragment fragment, String mobile) {
        this.fragment = fragment;
        this.mobile = mobile;
    }

    @Override
    public void onSuccess(String response) {
        Log.e(fragment.logTag, "onSuccess: " + response);
        fragment.progressView.setVisibility(View.GONE);
        fragment.statusText.setEnabled(true);
        fragment.statusText.setText(fragment.getString(R.string.Fetch_Bill));
        if (!ErrorMessageParser.isValidResponse(response)) {
            fragment.showMessage(ErrorMessageParser.parse(response));
            return;
        }
        try {
            JSONObject data = new JSONObject(response).getJSONObject("service_response_data").getJSONObject("action_data");
            fragment.amountInput.setText(data.optString("amount"));
            fragment.isFetchMode = false;
            fragment.statusText.setText(fragment.getString(R.string.Pay_Bill));
            ConsumerDetailsFragment details = new ConsumerDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Category", fragment.category == null ? "" : fragment.category.categoryName);
            bundle.putString("CustomerName", data.optString("name"));
            bundle.putString("CustomerNumber", mobile);
            details.setArguments(bundle);
            fragment.getChildFragmentManager().beginTransaction().replace(R.id.flConsumerDetails, details).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showMessage(fragment.getString(R.string.something_wrong));
        }
    }

    @Override
    public void onError(String error) {
        fragment.progressView.setVisibility(View.GONE);
        fragment.statusText.setEnabled(true);
        fragment.statusText.setText(fragment.getString(R.string.Fetch_Bill));
        if (error != null) fragment.showMessage(error);
    }
}
