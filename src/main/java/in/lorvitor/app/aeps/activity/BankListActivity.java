/*
 * Shows a searchable list of banks, filled from a cached server response when one exists and from
 * a backend request otherwise. onCreate reads the bearer token and encrypted credential through
 * ActivityNavigator and shows a shimmer placeholder in place of the list. It then either parses
 * the cache into Bank objects and binds BankListAdapter, or sends the request with
 * BankListCallback as the handler. Search text goes to BankSearchListener and row taps go to
 * BankSelectListener. Each of these helpers is given this activity. On any failure the screen
 * closes with RESULT_CANCELED and a "message" extra.
 */
package in.lorvitor.app.aeps.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.aeps.activity.listener.BankSearchListener;
import app.aeps.activity.listener.BankListCallback;
import app.aeps.activity.listener.BankSelectListener;
import app.adapter.BankListAdapter;
import app.aeps.cache.AepsCache;
import app.aeps.model.Bank;
import app.aeps.util.ActivityNavigator;
import app.network.ApiClient;
import app.transaction.ItemClickSupport;
import app.aeps.util.ResponseUtils;
import app.network.NetworkUtils;
import app.ui.UiHelpers;

import in.lorvitor.app.aeps.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListActivity extends AppCompatActivity {
    public Context context;
    public RecyclerView recyclerView;
    public BankListAdapter bankAdapter;
    public List<Bank> banks = new ArrayList<>();
    public SearchView searchView;
    /**
     * Read once in onCreate and sent as the Authorization bearer value and the x-data-enc-cred
     * header of the bank list request.
     */
    public String bearerToken, encryptedCred;
    public ShimmerFrameLayout shimmerLayout;
    public AepsCache cache;
    /**
     * Raw text from the cache slot keyed by 42. A null here sends onCreate down the network branch
     * instead of the parsing branch.
     */
    public String cachedJson = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);

        context = BankListActivity.this;
        ActivityNavigator preferenceHelper = new ActivityNavigator(BankListActivity.this);
        bearerToken = preferenceHelper.getToken();
        encryptedCred = preferenceHelper.getRandom();

        recyclerView = findViewById(R.id.myRecycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        UiHelpers.setDefaultItemAnimator(recyclerView);

        // The list stays hidden behind the shimmer until it is filled or the screen gives up.
        // Every exit below restores it behind the same isShimmerStarted guard, so the swap happens
        // at most once.
        recyclerView.setVisibility(View.GONE);
        shimmerLayout = findViewById(R.id.aeps_shimmer_lyt);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        cache = new AepsCache(context);
        // cached bank list response, if any
        cachedJson = cache.read(42);
        if (cachedJson != null) {
            try {
                // The cached text is decoded first, and the banks sit under the "action_data" key
                // of the decoded object. A decoding failure or a missing key lands in the outer
                // catch, which closes the screen.
                String decrypted = ResponseUtils.decodeResponse(cachedJson);
                JSONArray jsonArray = new JSONObject(decrypted).getJSONArray("action_data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject bankObj = jsonArray.getJSONObject(i);
                        String bank_id = bankObj.getString("bank_id");
                        String bank_name = bankObj.getString("bank_name");
                        String bank_logo = bankObj.getString("bank_logo");
                        // Bank takes the name first, then the id, then the logo, which is not the
                        // order the values are read in.
                        banks.add(new Bank(bank_name, bank_id, bank_logo));
                    } catch (JSONException e) {
                        if (shimmerLayout.isShimmerStarted()) {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        e.printStackTrace();
                        // finish() only schedules the close, so the loop keeps going over later
                        // entries and the rest of onCreate still runs.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("message", getResources().getString(R.string.something_wrong));
                        setResult(RESULT_CANCELED, returnIntent);
                        finish();
                    }
                }
                // An empty action_data array still builds the adapter, and the user sees an empty
                // list.
                bankAdapter = new BankListAdapter(context, banks);
                recyclerView.setAdapter(bankAdapter);
                bankAdapter.notifyDataSetChanged();
                if (shimmerLayout.isShimmerStarted()) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (shimmerLayout.isShimmerStarted()) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra("message", getResources().getString(R.string.something_wrong));
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        } else {
            Log.e("BankListActivity", "initView: Cache NULL");
            try {
                // With no cache, the banks come from the backend and BankListCallback, given this
                // activity, handles the reply. The shimmer stays up until that code changes it.
                HashMap<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("Authorization", "Bearer " + bearerToken);
                mHeaders.put("x-data-enc-cred", encryptedCred);

                HashMap<String, String> mParams = new HashMap<String, String>();
                String mURL = "https://backend.example/api/aeps/get-all-banks";
                Log.e("BankListActivity", "mURL: " + mURL);
                // Offline, the screen closes at once with the no_internet text in the result's
                // "message" extra.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    ApiClient.request(context, mURL, 0, "", mParams, mHeaders, new BankListCallback(this));
                } else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("message", getResources().getString(R.string.no_internet));
                    setResult(RESULT_CANCELED, returnIntent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (shimmerLayout.isShimmerStarted()) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra("message", getResources().getString(R.string.something_wrong));
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        }

        // The search and click wiring runs on every branch, even after finish(), because finish()
        // does not return from onCreate.
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView = findViewById(R.id.mSearch);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // The search view is iconified by default but forced open, so the query field shows at
        // once. clearFocus then drops the focus that opening gave it.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new BankSearchListener(this));

        // Row taps are handled through ItemClickSupport on the RecyclerView, not by the adapter.
        ItemClickSupport.attach(recyclerView)
                .listener = new BankSelectListener(this);
    }
}
