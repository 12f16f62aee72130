/*
 * Hosts a four-tab bottom navigation whose tabs show fragments inside content_frame. A
 * FragmentNavigator, built in onCreate with this activity as its provider and attach listener,
 * creates each tab's root fragment through getFragment and keeps its own stack of fragments pushed
 * within a tab. A separate BackStack records tab selections, and onBackPressed uses it to walk
 * back through tabs once the current tab is at its root. The static selectedBank is filled from
 * the intent and reset on every back press.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.ui.listener.SavingAccountDashboardBackClickListener;
import app.receipt.ListenerFragment;
import app.receipt.SavingAccountHomeFragment;
import app.receipt.SavingAccountReportFragment;
import app.receipt.SavingAccountSupportFragment;
import app.receipt.SavingAccountHistoryFragment;
import app.response.PrefsManager;
import app.response.FragmentNavigator;
import app.response.BackStack;

import in.lorvitor.app.R;

import java.io.PrintStream;

/**
 * <p>
 * SavingAccountDashboard class activity, to load view of financial and saving account dashboard.
 */

public class SavingAccountDashboard extends AppCompatActivity implements
        ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {

    /**
     * Static, so every instance and any other code reading it share one value; it is set from the
     * "selectedBank" extra and reset to "" on each back press.
     */
    public static String selectedBank = "";

    public AppCompatActivity activity;
    public String userData;

    public MaterialToolbar toolbar;

    public TabLayout bottomTabLayout;


    public String[] tabTitles;

    /**
     * Indexed by tab position in onCreate, so it needs at least as many entries as the
     * recharge_tabs string array.
     */
    public int[] tabIcons = {
            R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector
    };

    /* Fragment navigator */
    public FragmentNavigator navigator;
    public BackStack backStack;

    /**
     * Both navigator callbacks only call getSupportActionBar and ignore its result.
     */
    @Override
    public void onFragmentAttached(Fragment fragment, int position) {
        getSupportActionBar();
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragmentNavigator.FragmentTransactionListener transactionType) {
        getSupportActionBar();
    }

    @Override
    public Fragment getFragment(int position) {
        // The navigator is built with tabTitles.length as the tab count, and only positions 0 to 3
        // are mapped; any other position throws IllegalStateException with a resource message.
        switch (position) {
            case 0:
                return new SavingAccountHomeFragment();
            case 1:
                return new SavingAccountReportFragment();
            case 2:
                return new SavingAccountHistoryFragment();
            case 3:
                return new SavingAccountSupportFragment();

            default:
                throw new IllegalStateException(getResources().
                        getString(R.string.Need_to_send_an_index_that_we_know));
        }
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        // ListenerFragment.Listener delivers pushes here.
        pushFragment(fragment);
    }


    /**
     * Does nothing until onCreate has built the navigator.
     */
    public void pushFragment(Fragment fragment) {
        if (navigator != null) {
            navigator.onFragmentReady(fragment);
        }
    }


    /**
     * Below the tab's root fragment, the navigator pops its own fragment. Otherwise an empty backStack
     * leaves the activity, more than one entry shows the tab before the current one, and a single
     * entry returns to tab 0 and clears the history.
     */
    @Override
    public void onBackPressed() {
        // Cleared first, so even a back press that only pops a fragment inside a tab drops the
        // selection.
        selectedBank = "";
        if (navigator.isRootFragment()) {
            if (backStack.isEmpty()) {
                super.onBackPressed();
            } else if (backStack.size() > 1) {
                int newTab = backStack.popPrevious();
                navigator.showTab(newTab);
                selectTab(newTab);
            } else {
                navigator.showTab(0);
                selectTab(0);
                // Clearing the history here means the next back press at a root fragment finds it
                // empty and leaves the activity.
                backStack.entries.clear();
            }
        } else {
            navigator.popFragment();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_account_dashboard);
        activity = this;
        // The tab count everywhere below comes from this array's length.
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("UserData")) {
                userData = bundle.getString("UserData");
            }
            if (bundle.containsKey("selectedBank")) {
                selectedBank = bundle.getString("selectedBank");
            }
        }
        // Created with this activity before the static setUserData call; the instance itself is
        // not kept.
        new PrefsManager(this);
        PrintStream out = System.out;
        UiHelpers.printAppended(UiHelpers.newBuilderWith("userData:"), userData, out);
        PrefsManager.setUserData(userData);
        // Get toolbar
        toolbar = findViewById(R.id.toolbar);

        // Set toolbar properties
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new SavingAccountDashboardBackClickListener(this));

        bottomTabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);

        if (bottomTabLayout != null) {
            for (int a = 0; a < tabTitles.length; a++) {
                // The second argument is true only for the first tab added, so tab 0 starts
                // selected; the listener is registered later, so this selection does not reach
                // backStack.
                bottomTabLayout.addTab(bottomTabLayout.newTab(), bottomTabLayout.getTabCount() == 0);
                TabLayout.Tab tab = bottomTabLayout.getTabAt(a);

                if (tab != null) {
                    View tabItem = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);
                    ImageView tabIcon = tabItem.findViewById(R.id.tab_icon);
                    tabIcon.setImageResource(tabIcons[a]);

                    tab.setCustomView(tabItem);
                }
            }
        }

        backStack = new BackStack();

        // The saved instance state is passed in so the navigator can restore its fragments after
        // recreation, and this activity acts as the provider for tabTitles.length tabs.
        FragmentNavigator.FragmentNavigatorBuilder builder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState, getSupportFragmentManager(), R.id.content_frame);
        builder.attachListener = this;
        builder.setProvider(this, tabTitles.length);
        navigator = builder.build();

        // Needed explicitly because the initial selection of tab 0 happened before any listener
        // was registered.
        navigator.showTab(0);

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each new selection is recorded before it is shown, which is the history
                // onBackPressed later reads.
                backStack.push(tab.getPosition());
                navigator.showTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab calls detachFragment with null and then shows the
                // same tab again, without touching backStack.
                navigator.detachFragment(null);
                navigator.showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        // Register the tab listener only once
        bottomTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Marks only the target tab's custom view as selected and calls select on it; for a tab that
     * was not selected, TabLayout then runs the registered listener, which pushes its position
     * onto backStack and calls showTab again.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
            if (position != i) {
                tab.getCustomView().setSelected(false);
            }
            else {
                tab.getCustomView().setSelected(true);
                tab.select();
            }
        }
    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the navigator's state into the bundle that the builder receives in onCreate;
        // skipped if onCreate has not built the navigator.
        if (navigator != null) {
            navigator.saveState(outState);
        }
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
