/*
 * Lists network users of one type, which is read from the "Type" intent extra. onCreate sets up
 * the error panel, shimmer placeholder, RecyclerView and toolbar, and titles the toolbar for the
 * active, inactive or kycPending types. It then shows the shimmer and, after 400 ms, calls
 * getMyNetworkUserTypeData for page "0". That method sends an authorised request to
 * MY_NETWORK_USER_TYPE_URL plus the page and passes this activity and the type to
 * MyNetworkUserTypeResponseCallback. When offline or on an exception, it replaces the loading
 * state with the error panel, which showError fills.
 */
package in.lorvitor.app.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.NetworkUtils;
import app.ui.UiHelpers;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.ui.listener.MyNetworkCancelListener;
import app.base.core.listener.MyNetworkUserTypeResponseCallback;
import app.ui.adapter.NetworkUserTypeAdapter;
import app.model.MonthSummary;
import app.model.NetworkUserItem;
import app.config.ApiConfig;
import app.response.PrefsManager;
import app.network.ApiClient;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyNetworkUserTypeDataActivity extends AppCompatActivity {
    public static final String TAG = MyNetworkUserTypeDataActivity.class.getSimpleName();

    public ArrayList<MonthSummary> items = new ArrayList<>();
    public ArrayList<NetworkUserItem> users = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public NetworkUserTypeAdapter adapter;
    public MaterialToolbar toolbar;
    /**
     * Always "0" in the shown code, so only the first page is requested; it is appended to the URL
     * as text.
     */
    public String pageIndex = "0";
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout errorLayout;
    public ImageView errorImage;
    public MaterialTextView errorTitle;
    public MaterialTextView errorSubTitle;
    /**
     * Defaults to empty, which matches none of the three titles below and avoids calling
     * equalsIgnoreCase on null when the extra is absent.
     */
    public String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_network_user_type_data);
        errorLayout = findViewById(R.id.ll_error);
        errorLayout.setVisibility(View.GONE);
        errorImage = errorLayout.findViewById(R.id.imgError);
        errorTitle = errorLayout.findViewById(R.id.labelErrorTitle);
        errorSubTitle = errorLayout.findViewById(R.id.labelErrorSubTitle);
        //set shimmer effect
        shimmerLayout = findViewById(R.id.ott_sub_report_shimmer);
        shimmerLayout.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rvMyNetworkUserTypeData);
        recyclerView.setHasFixedSize(true);
        layoutManager = UiHelpers.createLinearLayoutManager(recyclerView, 20, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        toolbar = findViewById(R.id.toolbarMyNetworkUserTypeData);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MyNetworkCancelListener(this));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("Type")) {
                this.type = extras.getString("Type");
            }
        }
        // Matching ignores case, so "Active" and "ACTIVE" both give the Active title; any other
        // value leaves the toolbar text from the layout.
        if (type.equalsIgnoreCase("active")) {
            MaterialTextView textView = toolbar.findViewById(R.id.toolbar_text);
            textView.setText(getResources().getText(R.string.Active));
        } else if (type.equalsIgnoreCase("inactive")) {
            MaterialTextView textView = toolbar.findViewById(R.id.toolbar_text);
            textView.setText(getResources().getText(R.string.InActive));
        } else if (type.equalsIgnoreCase("kycPending")) {
            MaterialTextView textView = toolbar.findViewById(R.id.toolbar_text);
            textView.setText(getResources().getText(R.string.kyc_pending));
        }
        // Loading state before the fetch: list and error panel hidden, shimmer shown and running
        // until a later path stops it.
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        // The fetch is posted to the shimmer view with a 400 ms delay, so it runs on the main
        // thread after onCreate returns and the placeholder shows for at least that long.
        shimmerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMyNetworkUserTypeData(pageIndex, type);
            }
        }, 400);
    }

    /**
     * Either sends one page request for the given type or turns the loading state into the error
     * panel.
     */
    private void getMyNetworkUserTypeData(String pageNumber, final String tpe) {
        try {
            PrefsManager prefs = new PrefsManager(this);
            HashMap < String, String > headers = new HashMap < > ();       // list of header parameters
            String token = PrefsManager.getUserToken();
            headers.put("Authorization", "Bearer " + token);
            HashMap < String, String > params = new HashMap < > ();
            // The page number is concatenated as text; for example, pageIndex "0" gives
            // MY_NETWORK_USER_TYPE_URL followed by 0.
            String mURL = ApiConfig.MY_NETWORK_USER_TYPE_URL + pageNumber;
            Log.e(TAG, "mURL: " + mURL);
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Sent with an empty body and the bearer header; the callback receives this
                // activity and tpe to handle the response.
                ApiClient.sendRequest(this, mURL, 0, "", params, headers, new MyNetworkUserTypeResponseCallback(this, tpe));
            } else {
                // The shimmer is stopped and hidden only while it runs. The list is
                // hidden and the error panel shown either way.
                if (shimmerLayout.isShimmerStarted()) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                showError(getResources().getDrawable(R.drawable.ic_no_internet),
                        getResources().getString(R.string.no_internet),
                        getResources().getString(R.string.Please_check_your_internet_settings));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (shimmerLayout.isShimmerStarted()) {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            showError(getResources().getDrawable(R.drawable.ic_warning),
                    getResources().getString(R.string.Error_Occurred),
                    getResources().getString(R.string.something_wrong));
        }
    }

    /**
     * Fills the error panel's image, through Glide, and its two texts; callers make errorLayout
     * visible themselves, as both paths above do.
     */
    public final void showError(Drawable drawable, String title, String subTitle) {
        Glide.with(this).load(drawable).into(errorImage);
        errorTitle.setText(title);
        errorSubTitle.setText(subTitle);
    }
}
