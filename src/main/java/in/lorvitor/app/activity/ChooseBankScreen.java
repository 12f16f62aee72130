package in.lorvitor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.config.ApiConfig;
import app.core.data.model.BankBrief;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.PrefsManager;
import app.transaction.ItemClickSupport;
import app.ui.adapter.BankListAdapter;
import app.ui.listener.BankListResponseListener;
import app.ui.listener.ChooseBankItemClick;
import app.ui.listener.ChooseBankSearchListener;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bank picker: loads the banks from the server (BankListResponseListener), filters them by the
 * search text (ChooseBankSearchListener) and returns the tapped one under "Bank"
 * (ChooseBankItemClick).
 */
public class ChooseBankScreen extends AppCompatActivity {
    public Context context;
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public ArrayList<BankBrief> banks = new ArrayList<>();
    public BankListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        context = this;

        recyclerView = findViewById(R.id.myRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BankListAdapter(context, banks);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.GONE);
        shimmerLayout = findViewById(R.id.aeps_shimmer_lyt);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        searchView = findViewById(R.id.mSearch);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new ChooseBankSearchListener(this));
        ItemClickSupport.attach(recyclerView).listener = new ChooseBankItemClick(this);

        BankListResponseListener callback = new BankListResponseListener(this);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onError(getString(R.string.no_internet));
            return;
        }
        new PrefsManager(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.sendRequest(context, ApiConfig.BANK_LIST_URL, 0, "", new HashMap<String, String>(), headers, callback);
    }
}
