/*
 * Hosts a dashboard with a bottom tab bar whose content frame is driven by a FragmentNavigator.
 * onCreate inflates one icon view per title in the mediBuddy_tabs array and builds the navigator
 * with this activity as both attach listener and root-fragment provider. It then registers a tab
 * listener that switches the navigator's tab and records each selection in tabHistory.
 * getRootFragment supplies the fragment for tab indices 0 to 3, and pushFragment stacks fragments
 * on the current tab. onBackPressed first pops within the tab, then walks tabHistory, and only
 * leaves the activity once that history is empty.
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

import app.base.core.listener.MediBuddyToolbarClickListener;
import app.receipt.CardScreen;
import app.base.core.fragment.MediBuddyReportFragment;
import app.base.core.fragment.MediBuddyHomeFragment;
import app.receipt.ListenerFragment;
import app.base.core.fragment.MediBuddyHistoryFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;

import in.lorvitor.app.R;

public class MediBuddyDashboardActivity extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
    /**
     * Set to this in onCreate and used as the inflater context for the tab views.
     */
    public AppCompatActivity context;
    public MaterialToolbar toolbar;
    public BackStack tabHistory;
    public FragmentNavigator fragmentNavigator;
    public TabLayout tabLayout;
    public String[] tabTitles;
    /**
     * Indexed by tab position in onCreate, so the mediBuddy_tabs array can hold at most four
     * titles or tabIcons[i] throws ArrayIndexOutOfBoundsException.
     */
    public int[] tabIcons={
            R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector
    };

    /**
     * Marks only the custom view of tab fragmentNo as selected, so its selector drawable shows the
     * active state. Every tab must already have its view set in onCreate, or view.getCustomView() is null here.
     */
    public final void selectTab(int fragmentNo) {
        for (int tab = 0; tab < tabTitles.length; tab++) {
            TabLayout.Tab view = tabLayout.getTabAt(tab);
            if (fragmentNo != tab) {
                view.getCustomView().setSelected(false);
            } else {
                view.getCustomView().setSelected(true);
                // TabLayout fires onTabSelected from select() when this tab was not already
                // current, which pushes its position onto tabHistory and switches again; if it was
                // current, onTabReselected runs instead.
                view.select();
            }
        }
    }

    /**
     * Navigator transaction callbacks are not acted on here; only onFragmentReady changes the
     * content.
     */
    @Override
    public void onFragmentTransaction(Fragment fragment, FragmentNavigator.FragmentTransactionListener transactionIdentifierListener) {
    }

    @Override
    public void onTabTransaction(Fragment fragment, int transactionID) {
    }
    @Override
    public void onFragmentReady(Fragment fragment) {
        // ListenerFragment.Listener delivers pushes here.
        pushFragment(fragment);
    }

    public void pushFragment(Fragment fragment) {
        // A fragment pushed before onCreate has built the navigator is dropped without error.
        if (fragmentNavigator != null) {
            fragmentNavigator.pushFragment(fragment);
        }
    }
    @Override
    public void onBackPressed() {
        // Back first pops within the current tab's stack; tab history is consulted only once that
        // tab shows its root fragment.
        if (!fragmentNavigator.isRootFragment()) {
            fragmentNavigator.popFragment();
        } else {
            if (tabHistory.isEmpty()) {
                super.onBackPressed();
            } else {
                // With two or more recorded positions, the tab popPrevious returns is restored;
                // with one left, the user goes to tab 0. For example, selecting only tab 2 leaves
                // one entry, so back at its root shows tab 0.
                if (tabHistory.size() > 1) {
                    int position = tabHistory.popPrevious();
                    fragmentNavigator.switchTab(position);
                    selectTab(position);
                } else {
                    fragmentNavigator.switchTab(0);
                    selectTab(0);
                    // Cleared after selectTab(0), so any position that selecting tab 0 pushes
                    // through onTabSelected is removed too, and the next back press at a root
                    // reaches super.onBackPressed.
                    tabHistory.stack.clear();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medi_buddy_dashboard);
        context = this;
        tabTitles = getResources().getStringArray(R.array.mediBuddy_tabs);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MediBuddyToolbarClickListener(this));
        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout contentFrame = findViewById(R.id.content_frame);

        if (tabLayout != null) {
            for (int i = 0; i < (tabTitles).length; i++) {
                // Only the first added tab starts selected, and the selection listener is
                // registered later, so this initial selection neither calls switchTab nor records
                // anything in tabHistory.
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
        // savedInstanceState goes to the builder; onSaveInstanceState below writes the navigator's
        // state into the same bundle.
        FragmentNavigator.FragmentNavigatorBuilder builder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState, getSupportFragmentManager(), R.id.content_frame);
        builder.attachListener = this;
        // The navigator gets one root per title and obtains each one by calling getRootFragment on
        // this activity.
        builder.setFragmentProvider(this, tabTitles.length);
        fragmentNavigator =builder.build();
        // Registered after build, because both callbacks use fragmentNavigator. a clears the
        // current stack before switching; c records tab.getPosition() in tabHistory so back can return to it.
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

    @Override
    public Fragment getRootFragment(int index) {
        // Index 0 to 3 maps to home, report, history and CardScreen; any other index throws
        // IllegalStateException with a message from the string resources.
        switch (index) {
            case 0:
                return new MediBuddyHomeFragment();
            case 1:
                return new MediBuddyReportFragment();
            case 2:
                return new MediBuddyHistoryFragment();
            case 3:
                return new CardScreen();
            default:
                throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
        }
    }

}
