/*
 * Hosts a DTH recharge section with four bottom tabs, each with its own root fragment and fragment
 * stack inside content_frame. onCreate builds one icon tab for each title in recharge_tabs, then
 * creates a FragmentNavigator that asks getRootFragment for each tab's root and shows tab 0. Each
 * tab the user selects is pushed onto backStack. Once the current tab is back at its root
 * fragment, onBackPressed uses backStack to go back through earlier tabs. The string array sets
 * the tab count, while tabIcons and getRootFragment only cover indices 0 to 3, so they must stay
 * in step.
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

import app.fragment.DthHistoryFragment;
import app.fragment.DthHomeFragment;
import app.fragment.DthReportFragment;
import app.fragment.DthSupportFragment;
import app.receipt.ListenerFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;
import app.ui.listener.DthFinishListener;

import in.lorvitor.app.R;

public class DTHRechargeDashboard extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
    public AppCompatActivity activity;
    public MaterialToolbar toolbar;
    public TabLayout tabLayout;
    public String[] tabTitles;
    public FragmentNavigator navigator;
    public BackStack backStack;
    /**
     * Icons for positions 0 to 3, read by tab index in onCreate; a longer recharge_tabs array
     * would index past the end.
     */
    public int[] tabIcons = {R.drawable.home_selector, R.drawable.report_selector, R.drawable.history_selector, R.drawable.support_selector};

    @Override
    public void onFragmentTransaction(Fragment fragment, FragmentNavigator.FragmentTransactionListener fragmentTransactionListener) {
        getSupportActionBar();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dthrecharge_dashboard);
        this.activity = this;
        this.tabTitles = getResources().getStringArray(R.array.recharge_tabs);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new DthFinishListener(this));
        this.tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout contentFrame = findViewById(R.id.content_frame);
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 != null) {
            for (int i = 0; i < this.tabTitles.length; i++) {
                TabLayout tabLayout3 = this.tabLayout;
                // Passing true only while the tab count is 0 selects just the first tab; this
                // happens before the listener is attached, so it isn't recorded in backStack.
                tabLayout3.addTab(tabLayout3.newTab(), this.tabLayout.getTabCount() == 0);
                TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                if (tab != null) {
                    // The custom view's icon uses a selector drawable, whose state selectTab
                    // switches on and off.
                    View inflate = LayoutInflater.from(this.activity).inflate(R.layout.tab_item_bottom, null);
                    ((ImageView) inflate.findViewById(R.id.tab_icon)).setImageResource(this.tabIcons[i]);
                    tab.setCustomView(inflate);
                }
            }
        }
        this.backStack = new BackStack();
        // The saved-state bundle lets the navigator rebuild from what onSaveInstanceState wrote
        // through it.
        FragmentNavigator.FragmentNavigatorBuilder fragmentNavigatorBuilder = new FragmentNavigator.FragmentNavigatorBuilder(bundle, getSupportFragmentManager(), R.id.content_frame);
        fragmentNavigatorBuilder.transactionListener = this;
        // getRootFragment will be asked for indices below tabTitles.length.
        fragmentNavigatorBuilder.rootFragmentListener(this, this.tabTitles.length);
        this.navigator = fragmentNavigatorBuilder.build();
        // The initial tab is shown without being pushed, so an empty backStack means the user
        // never left it.
        this.navigator.switchTab(0);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab drops whatever was pushed on it and shows its root again.
                DTHRechargeDashboard.this.navigator.clearStack(null);
                DTHRechargeDashboard.this.navigator.switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Pushed before switching, so the history already includes the tab being shown.
                DTHRechargeDashboard.this.backStack.push(tab.getPosition());
                DTHRechargeDashboard.this.navigator.switchTab(tab.getPosition());
            }
        };
        this.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onBackPressed() {
        // Back pops a pushed fragment first. At a root, an empty history finishes the activity,
        // more than one entry switches to the tab that popPrevious returns, and a single entry
        // goes back to tab 0 and empties the history.
        if (!this.navigator.isRootFragment()) {
            this.navigator.popFragment();
        } else if (this.backStack.isEmpty()) {
            super.onBackPressed();
        } else if (this.backStack.size() > 1) {
            int c = this.backStack.popPrevious();
            this.navigator.switchTab(c);
            selectTab(c);
        } else {
            this.navigator.switchTab(0);
            selectTab(0);
            this.backStack.stack.clear();
        }
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        FragmentNavigator fragmentNavigator = this.navigator;
        // Before onCreate builds the navigator, a reported fragment is not pushed.
        if (fragmentNavigator != null) {
            fragmentNavigator.pushFragment(fragment);
        }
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
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        FragmentNavigator fragmentNavigator = this.navigator;
        if (fragmentNavigator != null) {
            // The navigator's state goes into the bundle that the builder reads back in onCreate.
            fragmentNavigator.onSaveInstanceState(bundle);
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

    @Override
    public void onTabTransaction(Fragment fragment, int i) {
        getSupportActionBar();
    }

    @Override
    public Fragment getRootFragment(int i) {
        if (i == 0) {
            return new DthHomeFragment();
        }
        if (i == 1) {
            return new DthReportFragment();
        }
        if (i == 2) {
            return new DthHistoryFragment();
        }
        if (i == 3) {
            return new DthSupportFragment();
        }
        // Indices outside 0 to 3 throw IllegalStateException, with a message from resources.
        throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
    }

    /**
     * Selects the tab at currentPosition in the TabLayout and sets its custom view selected; every
     * other tab's view is set unselected, so each tab needs the view set in onCreate.
     */
    public final void selectTab(int currentPosition) {
        for (int i = 0; i < this.tabTitles.length; i++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (currentPosition != i) {
                tab.getCustomView().setSelected(false);
            } else {
                tab.getCustomView().setSelected(true);
                tab.select();
            }
        }
    }
}
