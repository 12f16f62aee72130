/*
 * Hosts four bottom tabs, each with its own fragment stack, managed by a FragmentNavigator.
 * onCreate builds one icon tab per title, creates the navigator from the saved state with this
 * class as fragment provider, and registers a tab listener that records each selection in
 * tabHistory and switches the navigator. Back presses first pop inside the current tab, then walk
 * back through tabHistory, and finish the activity only when that history is empty. Navigator
 * state is written in onSaveInstanceState and passed back into the builder on recreation.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.ui.listener.LicPremiumBackClickListener;
import app.receipt.ListenerFragment;
import app.receipt.LicHomeFragment;
import app.receipt.LicReportFragment;
import app.receipt.LicSupportFragment;
import app.receipt.LicHistoryFragment;
import app.response.FragmentNavigator;
import app.response.BackStack;

import in.lorvitor.app.R;

public class LicPremium extends AppCompatActivity implements ListenerFragment.Listener,
        FragmentNavigator.FragmentProvider, FragmentNavigator.FragmentAttachListener {
    public MaterialToolbar toolbar;
    /**
     * Indexed by tab position in onCreate, so recharge_tabs must have at most four entries or
     * tabIcons[i] goes out of range.
     */
    public int[] tabIcons = {R.drawable.home_selector, R.drawable.report_selector, R.drawable.history_selector,
        R.drawable.support_selector};
    public TabLayout tabLayout;
    public FragmentNavigator navigator;
    public AppCompatActivity activity;
    public BackStack tabHistory;
    public String[] tabTitles;

    /**
     * Marks the custom view of the tab at the given position as selected and clears the others.
     */
    public final void selectTab(int position) {
        int tabCount = tabTitles.length;
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (position != i) {
                tab.getCustomView().setSelected(false);
            } else {
                tab.getCustomView().setSelected(true);
                tab.select();
            }
        }
    }
    @Override
    public void onFragmentAttached(Fragment fragment, int position) {
        // empty
    }

    @Override
    public void onFragmentDetached(Fragment fragment, FragmentNavigator.FragmentTransactionListener transactionListener) {
        // empty
    }

    /**
     * Hands the fragment over to the {@link FragmentNavigator}.
     */
    @Override
    public void onFragmentReady(Fragment fragment) {
        // Fragments that report ready before the navigator is built are dropped, not queued.
        if (navigator != null) {
            navigator.pushFragment(fragment);
        }
    }
    @Override
    public void onBackPressed() {
        // Pops inside the current tab first, then walks back through the tab history.
        if (!navigator.isRootFragment()) {
            navigator.popFragment();
        } else {
            if (tabHistory.isEmpty()) {
                super.onBackPressed();
            } else {
                // With one entry left, the history would have nothing earlier to return to, so the
                // user is sent to tab 0 instead.
                if (tabHistory.size() > 1) {
                    final int position = tabHistory.popPrevious();
                    navigator.switchTab(position);
                    selectTab(position);
                } else {
                    navigator.switchTab(0); // Reset to tab 0
                    selectTab(0);
                    // Clearing after selectTab(0) also discards the entry that onTabSelected
                    // pushes when tab 0 was not already selected. The next back press from the
                    // root then finishes the activity.
                    tabHistory.stack.clear();
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lic_premium);
        this.activity = this;
        tabTitles=getResources().getStringArray(R.array.recharge_tabs);
        // Widget Initialisation
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new LicPremiumBackClickListener(this));

        tabLayout = findViewById(R.id.bottom_tab_layout);

        FrameLayout frameLayout = findViewById(R.id.content_frame);

        if (tabLayout != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                // Only the first tab is selected at add time. Because the listener is registered
                // later, this initial selection is never pushed onto tabHistory.
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabItem = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);
                    ImageView iconImage = tabItem.findViewById(R.id.tab_icon);
                    iconImage.setImageResource(tabIcons[i]);
                    tab.setCustomView(tabItem);
                }
            }
        }
        tabHistory = new BackStack();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String navigatorTag = FragmentNavigator.TAG;
        // Passing savedInstanceState lets the navigator restore the stacks that
        // onSaveInstanceState wrote.
        FragmentNavigator.Builder builder = new FragmentNavigator.Builder(savedInstanceState, supportFragmentManager, R.id.content_frame);
        builder.transactionListener = this;
        // Declares one root fragment per tab title; the navigator gets them from createFragment
        // with indices 0 to count-1.
        builder.rootFragments(this, tabTitles.length);
        navigator = builder.build();
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab drops its pushed fragments and shows that tab's root again.
                navigator.clearStack(null);
                final int position = tab.getPosition();
                navigator.switchTab(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabHistory.push(tab.getPosition());
                final int position = tab.getPosition();
                navigator.switchTab(position);
            }
        };
        // Registers the listener only once
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * Save navigation state at rotations and backgrounding.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(navigator != null) {
            navigator.onSaveInstanceState(outState);
        }
    }

    @Override
    public Fragment createFragment(int index) {
        // This is where fragments are created by the navigator
        Fragment mFragment = null;
        switch(index){
            case 0:
                mFragment = new LicHomeFragment();
                break;
            case 1:
                mFragment = new LicReportFragment();
                break;
            case 2:
                mFragment = new LicHistoryFragment();
                break;
            case 3:
                mFragment = new LicSupportFragment();
                break;
            default:
                // Any index outside 0–3 fails fast, so recharge_tabs longer than four entries
                // breaks navigator setup.
                throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
        }
        return mFragment;
    }
}
