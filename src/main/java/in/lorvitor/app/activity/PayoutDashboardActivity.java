/*
 * Runs a four-tab payout dashboard with the same tab, navigator and back-history flow as the other
 * bottom-tab screens. It also copies customer details from the launching intent into static
 * fields. Those fields are shared by every instance and by any code that reads them. onBackPressed
 * blanks them on every press.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.receipt.ListenerFragment;
import app.receipt.PayoutHistoryFragment;
import app.receipt.PayoutHomeFragment;
import app.receipt.PayoutReportFragment;
import app.receipt.PayoutSupportFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;
import app.response.PrefsManager;
import app.ui.listener.CriteriaAdapter;

import in.lorvitor.app.R;

public class PayoutDashboardActivity extends AppCompatActivity implements ListenerFragment.Listener,
        FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {

    /**
     * Static, so the four values outlive this activity and stay visible to other classes until
     * onBackPressed or a new launch changes them.
     */
    public static String customerName = "";

    public static String amount = "";

    public static String mobileNo = "";

    public static String emailId = "";

    public AppCompatActivity activity;
    public MaterialToolbar toolbar;
    public TabLayout tabLayout;
    public BackStack historyStack;
    public FragmentNavigator tabController;
    public String[] tabTitles;
    public String userData;
    public int[] tabIcons = {R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector};


    @Override
    public void onFragmentAttached(Fragment fragment, FragmentNavigator.FragmentTransactionListener listener) {
        getSupportActionBar();
    }

    @Override
    public void onFragmentAttachedAt(Fragment fragment, int position) {
        getSupportActionBar();
    }

    /**
     * Positions 0 to 3 match the tabs built in onCreate. Any other index throws
     * IllegalStateException.
     */
    @Override
    public Fragment getFragment(int index) {
        switch (index) {
            case 0:
                return new PayoutHomeFragment();

            case 1:
                return new PayoutReportFragment();

            case 2:
                return new PayoutHistoryFragment();

            case 3:
                return new PayoutSupportFragment();

            default:
                throw new IllegalStateException(
                        getResources().getString(R.string.Need_to_send_an_index_that_we_know));
        }
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        if (tabController != null) tabController.notifyFragmentReady(fragment);
    }

    /**
     * Marks the custom view of the tab at index as selected, clears the others and selects that
     * tab. This assumes tabTitles.length tabs, each with a custom view.
     */
    public final void selectTab(int index) {
        for (int i = 0; i < tabTitles.length; ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (!(index == i)) {
                View v = tab.getCustomView();
                v.setSelected(false);

            }
            else {
                View v =tab.getCustomView();
                v.setSelected(true);
                tab.select();
            }
        }
    }



    @Override
    public void onBackPressed() {
        // If history is [1, 2], the position from popPrevious is shown and selected. With one
        // entry, tab 0 is shown and the history is cleared after selectTab. With an empty history
        // the activity closes through super.
        if (!tabController.isRootFragment()) {
            tabController.popFragment();
        } else if (!historyStack.isEmpty()) {
            if (historyStack.size() > 1) {
                int position = historyStack.popPrevious();
                tabController.switchTab(position);
                selectTab(position);
            } else {
                tabController.switchTab(0);
                selectTab(0);
                historyStack.entries.clear();
            }
        } else {
            super.onBackPressed();
        }
        // Runs after every branch, so even a back press that only pops a fragment inside a tab
        // blanks the shared customer fields.
        customerName = "";
        amount = "";
        mobileNo = "";
        emailId = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout_dashboard);
        activity = this;
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);

        // Parsing UserData Here.
        Bundle bundle = getIntent().getExtras();
        // Each key is copied only when present. A missing key leaves its static field holding its
        // previous value, which is an empty string after a back press.
        if (bundle != null) {
            if (bundle.containsKey("UserData")) {
                userData = bundle.getString("UserData");
            }
            if (bundle.containsKey("Customer_name")) {
                customerName = bundle.getString("Customer_name");
            }
            if (bundle.containsKey("Amount")) {
                amount = bundle.getString("Amount");
            }
            if (bundle.containsKey("Mobile_No")) {
                mobileNo = bundle.getString("Mobile_No");
            }
            if (bundle.containsKey("Email_Id")) {
                emailId = bundle.getString("Email_Id");
            }
        }

        PrefsManager prefs = new PrefsManager(this);
        // userData stays null when the UserData extra is absent. It is passed on as is.
        PrefsManager.setUserData(userData);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CriteriaAdapter(this));

        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout frameLayout = findViewById(R.id.content_frame);

        if (tabLayout != null) {
            for (int i = 0; i < tabTitles.length; ++i) {
                // Only the first tab is added as selected. The listener is registered afterwards,
                // so this selection pushes nothing.
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View tabItem = inflater.inflate(R.layout.tab_item_bottom, null);
                    ImageView tabIconImageview = tabItem.findViewById(R.id.tab_icon);
                    // to get acess to our ImageView.
                    tabIconImageview.setImageResource(tabIcons[i]);  // setting image to ImageView from our IconList.
                    tab.setCustomView(tabItem); // finally setting our view to that tab.
                }
            }
        }

        historyStack = new BackStack();
        // The builder takes the saved bundle, this activity as listener and provider, and the tab
        // count used for getFragment positions.
        FragmentNavigator.FragmentNavigatorBuilder navigatorBuilder = new FragmentNavigator.FragmentNavigatorBuilder(
                savedInstanceState, getSupportFragmentManager(), R.id.content_frame);
        navigatorBuilder.listener = this;
        navigatorBuilder.setProvider(this, tabTitles.length);
        tabController = navigatorBuilder.build();
        // Shows tab 0's fragment straight away, because the starting selection made while adding
        // tabs happens before any listener is registered.
        tabController.switchTab(0);

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection calls detachFragment with null and switches to the same position,
                // without touching historyStack.
                tabController.detachFragment(null);
                tabController.switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recorded before the switch so onBackPressed can step back through earlier tabs.
                historyStack.push(tab.getPosition());
                tabController.switchTab(tab.getPosition());
            }
        };
        // register the listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }


    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabController != null) tabController.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
