/*
 * Hosts a bottom-tab dashboard of four fragment screens inside content_frame. onCreate builds one
 * custom tab view per title. It then builds a FragmentNavigator that asks getFragment for each
 * tab's root fragment. Last, it adds a tab listener that records each newly selected position in
 * historyStack before switching. onBackPressed works through that history: it pops inside the
 * current tab first, then returns to earlier tabs, and lets the activity close only when the
 * history is empty.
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

import app.receipt.CardNumberScreen;
import app.receipt.ListenerFragment;
import app.receipt.OnlineSellerHistoryFragment;
import app.receipt.OnlineSellerReportFragment;
import app.receipt.OnlineSellerSupportFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;
import app.ui.listener.OnlineSellerBackClickListener;

import in.lorvitor.app.R;

public class OnlineSellerDashboardActivity extends AppCompatActivity implements ListenerFragment.Listener,
        FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
    public AppCompatActivity activity;
    public MaterialToolbar toolbar;


    public BackStack historyStack;
    public FragmentNavigator tabController;
    /**
     * Loaded from the onlineSeller_tabs array. Its length sets how many tabs are built and how
     * many root fragments the navigator expects, so it cannot exceed the four tabIcons entries or
     * the four getFragment cases.
     */
    public String[] tabTitles;
    public int[] tabIcons = {R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector};

    public TabLayout tabLayout;


    /**
     * Sets the selected state on the custom view of the tab at index and clears it on every other
     * tab, then selects that tab in the TabLayout. Every position below tabTitles.length needs a
     * tab with a custom view. tab.select() passes through the listener added in onCreate.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_seller_dashboard);
        activity = this;

        tabTitles = getResources().getStringArray(R.array.onlineSeller_tabs);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new OnlineSellerBackClickListener(this));

        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout frameLayout = findViewById(R.id.content_frame);


        if (tabLayout != null) {
            for (int i = 0; i < tabTitles.length; ++i) {
                // The flag is true only for the first tab, so tab 0 starts selected. The listener
                // is added later, so this first selection neither pushes to historyStack nor calls
                // switchTab.
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View tabItem = inflater.inflate(R.layout.tab_item_bottom, null);
                    ImageView tabIconImageview = tabItem.findViewById(R.id.tab_icon); // to get acess to our ImageView.
                    tabIconImageview.setImageResource(tabIcons[i]);  // setting image to ImageView from our IconList.
                    tab.setCustomView(tabItem); // finally setting our view to that tab.
                }

            }
        }

        historyStack = new BackStack();
        // Passes the saved bundle that onSaveInstanceState fills through saveState, this activity
        // as listener and provider, and the tab count, so positions 0 to tabTitles.length - 1 map
        // onto getFragment.
        FragmentNavigator.FragmentNavigatorBuilder navigatorBuilder = new FragmentNavigator.FragmentNavigatorBuilder(
                savedInstanceState, getSupportFragmentManager(), R.id.content_frame);
        navigatorBuilder.listener = this;
        navigatorBuilder.setProvider(this, tabTitles.length);
        tabController = navigatorBuilder.build();

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab calls detachFragment with null and switches to the
                // same position again, without pushing to historyStack.
                tabController.detachFragment(null);
                tabController.switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                historyStack.push(tab.getPosition());
                tabController.switchTab(tab.getPosition());
            }
        };
        // register the listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabController != null) tabController.saveState(outState);
    }

    @Override
    public void onFragmentAttached(Fragment fragment, FragmentNavigator.FragmentTransactionListener listener) {

    }

    @Override
    public void onFragmentAttachedAt(Fragment fragment, int position) {

    }

    @Override
    public Fragment getFragment(int index) {
        // Cases follow the tab order built in onCreate. Any other index throws
        // IllegalStateException.
        switch (index) {
            case 0:
                return new CardNumberScreen();

            case 1:
                return new OnlineSellerReportFragment();

            case 2:
                return new OnlineSellerHistoryFragment();

            case 3:
                return new OnlineSellerSupportFragment();

            default:
                throw new IllegalStateException(
                        getResources().getString(R.string.Need_to_send_an_index_that_we_know));
        }
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        if (tabController != null) tabController.notifyFragmentReady(fragment);
    }

    @Override
    public void onBackPressed() {
        // If history is [2, 3], its size is above one, so the position from popPrevious is
        // switched to and marked by selectTab. With one entry left, the screen goes to tab 0, and
        // the clear comes after selectTab so it also drops any push made by onTabSelected. The
        // next back press on a root fragment then reaches super.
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
    }
}
