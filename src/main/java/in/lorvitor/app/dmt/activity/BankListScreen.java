/*
 * Displays a searchable list of banks, taking the list from a local SQLite cache row when that row
 * is less than a day old and otherwise requesting it from the server with the stored bearer token.
 * A shimmer placeholder covers the hidden list until the cache path fills the adapter. The network
 * response, search queries and item taps are handed to BankResponseCallback, BankSearchListener
 * and BankItemClickListener, each built with this activity. Offline or failed request setup ends
 * the screen with RESULT_CANCELED and a "message" extra.
 */
package in.lorvitor.app.dmt.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.NetworkUtils;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.UiHelpers;

import app.adapter.BankListAdapter;

import app.money.transfer.dmt.listener.BankItemClickListener;
import app.money.transfer.dmt.listener.BankResponseCallback;
import app.money.transfer.dmt.listener.BankSearchListener;
import app.db.LocalStore;
import app.aeps.model.Bank;
import app.money.transfer.dmt.model.CacheData;
import app.transaction.ItemClickSupport;
import app.transaction.ResponseParser;
import app.transaction.PrefsManager;
import app.transaction.ApiClient;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BankListScreen extends AppCompatActivity {
    /**
     * Built in this class only on the cache path; on the network path it is still null when
     * initView returns.
     */
    public BankListAdapter bankAdapter;
    public LocalStore cacheHelper;
    public Context context;

    public SearchView searchView;

    public ShimmerFrameLayout shimmerLayout;
    /**
     * The cache path replaces this with the list returned by parseBankList rather than refilling
     * it, so the adapter holds that new list instance.
     */
    public ArrayList<Bank> banks = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Null after initView means no cache row fresh enough was found, which selects the network
     * request instead of local parsing.
     */
    public String cachedJson=null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bank_list_screen);
        this.context =BankListScreen.this;
        initView();
    }



    /**
     * The steps run in order: bind views, read the cache, then either fill the list or send the
     * request, and finally set up search and item taps on every path.
     */
    private void initView(){
        this.recyclerView = findViewById(R.id.myRecycler);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        UiHelpers.setDefaultItemAnimator(this.recyclerView);
        // The list stays hidden behind the running shimmer until data is in the adapter.
        this.recyclerView.setVisibility(View.GONE);
        this.shimmerLayout = findViewById(R.id.aeps_shimmer_lyt);
        this.shimmerLayout.setVisibility(View.VISIBLE);
        this.shimmerLayout.startShimmer();
        cacheHelper =new LocalStore(context);
        // The database is opened just for this query and closed at the end of the read, so no
        // connection stays open while the request is pending.
        cacheHelper.database = cacheHelper.dbHelper.getWritableDatabase();
        Cursor cursor = cacheHelper.database.query("AppCacheData", cacheHelper.cacheColumns, "ServiceID = 51", null, null, null, null);
        String rawData = null;
        if (cursor != null) {
            Log.e("SQLiteFetcher", "getCacheDataOnServiceId: Cursor Not Null");
            if (cursor.getCount() > 0) {
                Log.e("SQLiteFetcher", "getCacheDataOnServiceId: Count Not Zero");
                cursor.moveToFirst();
                CacheData cacheData = null;
                // Each pass creates a new CacheData, so after several matching rows only the last
                // row's RawData and timestamp are kept.
                while (!cursor.isAfterLast()) {
                    cacheData = new CacheData();
                    int serviceIdIndex = cursor.getColumnIndex("ServiceID");
                    int rawDataIndex = cursor.getColumnIndex("RawData");
                    int timestampIndex = cursor.getColumnIndex("DataTimestamp");
                    // The service id is read but its value is not stored.
                    cursor.getInt(serviceIdIndex);
                    cacheData.rawData = cursor.getString(rawDataIndex);
                    cacheData.dataTimestamp = cursor.getLong(timestampIndex);
                    cursor.moveToNext();
                }
                if (cacheData != null) {
                    Log.e("SQLiteFetcher", "getCacheDataOnServiceId: CacheData Not Null");
                    // cached bank list is used only while younger than one day
                    if (System.currentTimeMillis() - cacheData.dataTimestamp < 86400000L) {
                        // Example: a row written 23 hours ago gives 82,800,000 ms, below
                        // 86,400,000, so its JSON is used; at 25 hours (90,000,000 ms) rawData
                        // stays null and the network path runs.
                        rawData = cacheData.rawData;
                    }
                }
            }
        }
        cursor.close();
        cacheHelper.database.close();
        cachedJson=rawData;


        if (cachedJson!=null) {

            try {
                this.banks.clear();
                this.banks = ResponseParser.parseBankList(cachedJson);
                this.bankAdapter = new BankListAdapter(this.context, this.banks);
                this.recyclerView.setAdapter(this.bankAdapter);
                this.bankAdapter.notifyDataSetChanged();
                // The swap from placeholder to list happens only while the shimmer is still
                // running.
                if (this.shimmerLayout.isShimmerStarted()) {
                    this.shimmerLayout.stopShimmer();
                    this.shimmerLayout.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A parse failure is only printed, so the shimmer keeps running and the list stays
                // hidden.
                e.printStackTrace();
            }
        }else {
            Log.e("BankListActivity", "initView: Cache NULL");
            try {
                // PrefsManager is constructed before its static getUserToken is read.
                new PrefsManager(this.context);
                HashMap<String, String> mheader = new HashMap();
                mheader.put("Authorization", "Bearer " + PrefsManager.getUserToken());
                HashMap<String, String> mparams = new HashMap<>();

               String mURL = "https://api.service.example/api/Miscellaneous/get-banks";

                Log.e("BankListActivity", "mURL: "+mURL);

                if (NetworkUtils.isOnline(this.context)) {
                    // The callback receives this activity, so the response is handled outside this
                    // method after it returns.
                    ApiClient.sendRequest(this.context, mURL, 0, "", mparams, mheader, new BankResponseCallback(this));
                } else {
                    // Without a connection no request is sent; the caller gets RESULT_CANCELED
                    // with the no-internet text under the "message" key.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("message", getResources().getString(R.string.no_internet));
                    setResult(RESULT_CANCELED, resultIntent);
                    finish();
                }
            } catch (Exception e) {

                e.printStackTrace();
                // Any failure while building or sending the request hides the placeholder, then
                // ends the screen with the generic error text.
                if (this.shimmerLayout.isShimmerStarted()) {
                    this.shimmerLayout.stopShimmer();
                    this.shimmerLayout.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.VISIBLE);
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("message", getResources().getString(R.string.something_wrong));
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        }

        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
        // Search setup runs even when finish() was called above, since finishing does not stop
        // this method.
        SearchManager mSearchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        this.searchView = findViewById(R.id.mSearch);
        this.searchView.setSearchableInfo(mSearchManager.getSearchableInfo(getComponentName()));
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        this.searchView.setIconifiedByDefault(true);
        this.searchView.setFocusable(true);
        this.searchView.setIconified(false);
        // Focus is cleared and then requested from touch, after the view was expanded with
        // setIconified(false).
        this.searchView.clearFocus();
        this.searchView.requestFocusFromTouch();
        this.searchView.setOnQueryTextListener(new BankSearchListener(this));
        // Taps on rows of the same RecyclerView go to BankItemClickListener with this activity.
        ItemClickSupport.attach(this.recyclerView).listener = new BankItemClickListener(this);

      }

  }
