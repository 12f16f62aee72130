package in.lorvitor.app.landelix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.adapter.BankListAdapter;
import app.aeps.cache.AepsCache;
import app.aeps.model.Bank;
import app.aeps.util.ActivityNavigator;
import app.landelix.listener.BankListResponseHandler;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.transaction.ItemClickSupport;
import in.lorvitor.app.landelix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Aadhaar Pay bank picker: loads the bank list (BankListResponseHandler) and returns the tapped
 * bank as bank_id / bank_name with RESULT_OK.
 */
public class BankListActivity extends AppCompatActivity {
    public static final String BANK_LIST_URL = "https://backend.example/api/aeps/get-all-banks";
    public Context context;
    public AepsCache responseCache;
    public List<Bank> bankList = new ArrayList<>();
    public ShimmerFrameLayout loadingLayout;
    public RecyclerView bankListView;
    public BankListAdapter bankListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        context = this;
        responseCache = new AepsCache(context);
        bankListView = findViewById(R.id.myRecycler);
        bankListView.setLayoutManager(new LinearLayoutManager(context));
        bankListView.setVisibility(View.GONE);
        loadingLayout = findViewById(R.id.aeps_shimmer_lyt);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.startShimmer();
        ItemClickSupport.attach(bankListView).listener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                if (bankListAdapter == null || position < 0 || position >= bankListAdapter.bankList.size()) {
                    return;
                }
                Bank bank = bankListAdapter.bankList.get(position);
                Intent intent = new Intent();
                intent.putExtra("bank_id", bank.bankId);
                intent.putExtra("bank_name", bank.bankName);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        ActivityNavigator session = new ActivityNavigator(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + session.getToken());
        headers.put("x-data-enc-cred", session.getRandom());
        if (NetworkUtils.isNetworkAvailable(context)) {
            ApiClient.request(context, BANK_LIST_URL, 0, "", new HashMap<String, String>(), headers, new BankListResponseHandler(this));
        } else {
            Intent intent = new Intent();
            intent.putExtra("message", getString(R.string.no_internet));
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }
}
