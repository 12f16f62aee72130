package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.network.response.TransactionAdapter;
import app.network.response.TransactionListResponse2;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.R;

import java.util.HashMap;

/**
 * History tab of the order-card screen: the agent's prepaid card orders (cards, amount per card,
 * total, delivery address and status), one TransactionAdapter row each.
 */
public class OrderCardHistoryFragment extends ListenerFragment {

    public RecyclerView recyclerView;
    public TransactionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        recyclerView = view.findViewById(R.id.rvItemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        new PrefsManager(getContext());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.sendRequest(getContext(), ApiConfig.PREPAID_CARD_ORDER_LIST_URL, 0, "", new HashMap<>(), headers,
                new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!isAdded()) return;
                        if (!ResponseParser.isSuccessResponse(response)) {
                            onError(ResponseParser.parseErrorMessage(response));
                            return;
                        }
                        TransactionListResponse2 orders = new Gson().fromJson(response, TransactionListResponse2.class);
                        adapter = new TransactionAdapter(getContext(), orders.responseData.transactions);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(String error) {
                        if (!isAdded()) return;
                        AppUtils.showStatusDialog(getActivity(), getString(R.string.error), error, 0);
                    }
                });
        return view;
    }
}
