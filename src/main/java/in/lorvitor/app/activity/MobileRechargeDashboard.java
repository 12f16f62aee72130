/*
 * Hosts the recharge dashboard with a bottom tab bar whose content frame is driven by a
 * FragmentNavigator built with this activity as attach listener and root-fragment provider.
 * onCreate inflates one icon view per title in the recharge_tabs array and builds the navigator.
 * It explicitly switches to tab 0, then registers a tab listener that records each selected
 * position in tabHistory and switches tabs. onFragmentReady and pushFragment stack fragments on
 * the current tab. onBackPressed pops within a tab first, then walks back through tabHistory, and
 * leaves the activity only when that history is empty.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.base.core.listener.RechargeToolbarClickListener;
import app.base.core.fragment.RechargeHomeFragment;
import app.base.core.fragment.RechargeReportFragment;
import app.receipt.ListenerFragment;
import app.base.core.fragment.RechargeHistoryFragment;
import app.base.core.fragment.RechargeSupportFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;

import in.lorvitor.app.R;

public class MobileRechargeDashboard extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
    /**
     * Holds this activity and serves as the inflater context for the tab views.
     */
    public AppCompatActivity context;
    public MaterialToolbar toolbar;
    public FragmentNavigator fragmentNavigator;
    public TabLayout tabLayout;
    public String[] tabTitles;
    public BackStack tabHistory;
    /**
     * One selector drawable per tab position, so recharge_tabs can hold at most four titles or
     * tabIcons[i] throws ArrayIndexOutOfBoundsException.
     */
    public int[] tabIcons={
            R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector
    };


    @Override
    public void onTabTransaction(Fragment fragment, int transactionIdentifier) {
        getSupportActionBar();
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragmentNavigator.FragmentTransactionListener transactionIdentifierListener) {
        getSupportActionBar();
    }

    /**
     * Only the view of tab fragmentNo is marked selected. Each tab's view.getCustomView() must have been set in
     * onCreate before this runs.
     */
    public final void selectTab(int fragmentNo) {
        for (int tab = 0; tab < tabTitles.length; tab++) {
            TabLayout.Tab view = tabLayout.getTabAt(tab);
            if (fragmentNo != tab) {
                view.getCustomView().setSelected(false);
            } else {
                view.getCustomView().setSelected(true);
                // Through TabLayout, select() fires onTabSelected when the tab was not current,
                // pushing its position onto tabHistory and switching again, or onTabReselected
                // when it already was.
                view.select();
            }
        }
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        // ListenerFragment.Listener delivers pushes here.
        pushFragment(fragment);
    }


    public void pushFragment(Fragment fragment) {
        // Fragments that arrive before onCreate builds the navigator are ignored.
        if (fragmentNavigator != null) {
            fragmentNavigator.pushFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is used inside the tab's fragment stack first; tab history only matters once the
        // tab is at its root.
        if (!fragmentNavigator.isRootFragment()) {
            fragmentNavigator.popFragment();
        } else {
            if (tabHistory.isEmpty()) {
                super.onBackPressed();
            } else {
                // For two or more recorded tabs, the position popPrevious returns is shown; for
                // exactly one, tab 0 is shown and the history emptied. For example, after
                // selecting only tab 3, back at its root returns to tab 0.
                if (tabHistory.size() > 1) {
                    int position = tabHistory.popPrevious();
                    fragmentNavigator.switchTab(position);
                    selectTab(position);
                } else {
                    fragmentNavigator.switchTab(0);
                    selectTab(0);
                    // Cleared after selectTab(0), so a push that selecting tab 0 may cause in
                    // onTabSelected is removed as well, and the next root-level back press
                    // finishes through super.
                    tabHistory.stack.clear();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge_dashboard);
        context = this;
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new RechargeToolbarClickListener(this));
        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout contentFrame = findViewById(R.id.content_frame);

        if (tabLayout != null) {
            for (int i = 0; i < (tabTitles).length; i++) {
                // The first tab is added as selected before any listener exists, so that selection
                // records nothing in tabHistory and does not switch the navigator.
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_bottom, null);
                    ImageView imageView = tabView.findViewById(R.id.tab_icon);
                    imageView.setImageResource(tabIcons[i]);
                    tab.setCustomView(tabView);
                }
            }
        }

        tabHistory = new BackStack();
        // The builder receives savedInstanceState, matching onSaveInstanceState below, which
        // writes the navigator's state into the outgoing bundle.
        FragmentNavigator.FragmentNavigatorBuilder builder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState, getSupportFragmentManager(), R.id.content_frame);
        builder.attachListener = this;
        // Root count equals the number of titles; each root comes from getRootFragment.
        builder.setFragmentProvider(this, tabTitles.length);
        fragmentNavigator = builder.build();
        // Shows tab 0's root right away, because the initial selection made while adding tabs
        // produced no onTabSelected call.
        fragmentNavigator.switchTab(0);
        // a clears the current stack and then switches; c records tab.getPosition() for back navigation and
        // then switches. Both need fragmentNavigator built first.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                fragmentNavigator.clearStack(null);
                int fragmentNo = tab.getPosition();
                fragmentNavigator.switchTab(fragmentNo);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabHistory.push(tab.getPosition());
                int fragmentNo = tab.getPosition();
                fragmentNavigator.switchTab(fragmentNo);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragmentNavigator != null) {
            fragmentNavigator.onSaveInstanceState(outState);
        }
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public Fragment getRootFragment(int index) {
        // Positions 0 to 3 map to home, report, history and support; any other index throws
        // IllegalStateException with a resource message.
        switch (index) {
            case 0:
                return new RechargeHomeFragment();
            case 1:
                return new RechargeReportFragment();
            case 2:
                return new RechargeHistoryFragment();
            case 3:
                return new RechargeSupportFragment();
            default:
                throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
        }
    }
}
