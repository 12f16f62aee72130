package app.receipt;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.ApiConfig;
import app.network.response.CardTxnResponse;
import app.ui.adapter.CardHistoryAdapter;

import live.mpay.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the card transactions between the chosen from and to dates.
 */
public class ShowCardHistoryClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public ShowCardHistoryClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final PrepaidSearchCardFragment f = fragment;
        String body;
        try {
            body = new JSONObject()
                    .put("card", PrepaidCardRequest.text(f.searchCardInfoField))
                    .put("from_date", PrepaidCardRequest.text(f.fromDateField))
                    .put("to_date", PrepaidCardRequest.text(f.toDateField))
                    .toString();
        } catch (JSONException e) {
            return;
        }
        PrepaidCardRequest.send(f, ApiConfig.PREPAID_CARD_HISTORY_URL, 1, body, f.showCardHistoryButton,
                f.showCardHistoryProgress, response -> {
                    CardTxnResponse history = f.gson.fromJson(response, CardTxnResponse.class);
                    ArrayList<CardTxnResponse.CardTxnData.CardTxnRecord> records =
                            history != null && history.responseData != null && history.responseData.actionData != null
                                    ? history.responseData.actionData : new ArrayList<>();
                    f.layoutManager = new LinearLayoutManager(f.context);
                    f.historyRecyclerView.setLayoutManager(f.layoutManager);
                    f.historyAdapter = new CardHistoryAdapter(f.context, records);
                    f.historyRecyclerView.setAdapter(f.historyAdapter);
                    if (records.isEmpty()) {
                        PrepaidSearchCardFragment.showSnackbar(f, f.context.getString(R.string.No_records_found));
                    }
                });
    }
}
