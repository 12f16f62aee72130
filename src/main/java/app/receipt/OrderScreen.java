package app.receipt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.network.response.BusinessProfileResponse;
import app.network.response.CardSlabResponse;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Order page of the prepaid-card dashboard: the agent types how many cards to order; Order
 * fetches the price slab for that count and the agent's business profile, and
 * OrderResponseHandler shows the order summary with the delivery address to confirm.
 */
public class OrderScreen extends ListenerFragment {

    public static final String TAG = OrderScreen.class.getSimpleName();
    /** The number-of-cards field of the page on screen (read by the order dialog). */
    public static EditText cardCountField;

    public Activity activity;
    public Context context;
    public Button orderButton;
    public ProgressBar progressBar;
    public Gson gson = new Gson();
    public BusinessProfileResponse profileResponse;
    public Dialog orderDialog;
    public ArrayList<CardSlabResponse.CardSlabData.CardSlab> priceList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardCountField = view.findViewById(R.id.etOrderCardCount);
        orderButton = view.findViewById(R.id.btnOrderCard);
        progressBar = view.findViewById(R.id.pbOrderCard);
        orderButton.setOnClickListener(v -> order());
    }

    private HashMap<String, String> headers() {
        new PrefsManager(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        return headers;
    }

    /** Fetches the price slab for the typed count, then the profile for the order summary. */
    public void order() {
        String count = cardCountField.getText().toString().trim();
        if (count.isEmpty() || "0".equals(count)) {
            AppUtils.showStatusDialog(activity, getString(R.string.error), getString(R.string.Enter_number_of_cards), 2);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AppUtils.showStatusDialog(activity, getString(R.string.no_internet),
                    getString(R.string.Please_check_your_internet_settings), 0);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        orderButton.setText("");
        ApiClient.sendRequest(context, ApiConfig.PREPAID_CARD_SLAB_URL + count, 0, "", new HashMap<>(), headers(),
                new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isAdded()) return;
                        CardSlabResponse slabs = ResponseParser.isSuccessResponse(response)
                                ? gson.fromJson(response, CardSlabResponse.class) : null;
                        if (slabs == null || slabs.responseData == null || slabs.responseData.slabs == null
                                || slabs.responseData.slabs.isEmpty()) {
                            String error = ResponseParser.parseErrorMessage(response);
                            onError(error != null ? error : getString(R.string.something_wrong));
                            return;
                        }
                        priceList = slabs.responseData.slabs;
                        ApiClient.sendRequest(context, ApiConfig.BUSINESS_PROFILE_URL, 0, "", new HashMap<>(),
                                headers(), new OrderResponseHandler(OrderScreen.this));
                    }

                    @Override
                    public void onError(String error) {
                        if (!isAdded()) return;
                        progressBar.setVisibility(View.GONE);
                        orderButton.setText(getString(R.string.order));
                        AppUtils.showStatusDialog(activity, getString(R.string.error), error, 0);
                    }
                });
    }

    /** Places the order for count cards delivered to address; the result shows in a status dialog. */
    public void confirmOrder(String count, String address) {
        String body;
        try {
            body = new org.json.JSONObject().put("no_of_card", count).put("delivery_address", address).toString();
        } catch (org.json.JSONException e) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.sendRequest(context, ApiConfig.PREPAID_CARD_ORDER_URL, 1, body, new HashMap<>(), headers(),
                new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isAdded()) return;
                        progressBar.setVisibility(View.GONE);
                        if (ResponseParser.isSuccessResponse(response)) {
                            cardCountField.setText("");
                            AppUtils.showStatusDialog(activity, getString(R.string.Success),
                                    ResponseParser.parseActionString(response), 1);
                        } else {
                            String error = ResponseParser.parseErrorMessage(response);
                            AppUtils.showStatusDialog(activity, getString(R.string.error),
                                    error != null ? error : getString(R.string.something_wrong), 0);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (!isAdded()) return;
                        progressBar.setVisibility(View.GONE);
                        AppUtils.showStatusDialog(activity, getString(R.string.error), error, 0);
                    }
                });
    }
}
