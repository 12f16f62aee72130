/*
 * Builds a bottom-tab screen where each tab owns a fragment stack in content_frame. The stacks are
 * switched by a FragmentNavigator whose root fragments come from createRootFragment. In onCreate
 * the tabs are made from the length of recharge_tabs, then the navigator is built and set to tab
 * 0, and the tab listener is registered last. User tab picks are stacked in backStack, and
 * onBackPressed pops inside the current tab first, then steps back through those picks, and uses
 * default handling once none remain.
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

import app.listener.WalletWithdrawCloseListener;
import app.receipt.ListenerFragment;
import app.receipt.SupportFragment;
import app.receipt.WalletWithdrawFragment;
import app.receipt.WalletWithdrawHistoryFragment;
import app.receipt.WalletWithdrawReportFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;

import in.lorvitor.app.R;

public class WalletWithdrawScreen extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
    public TabLayout tabLayout;
    public AppCompatActivity activity;

    // tab titles
    public String[] tabTitles;
    public MaterialToolbar toolbar;

    /**
     * Tab positions chosen by the user, filled by onTabSelected and drained by onBackPressed; the
     * first tab never enters it, since it is selected before the listener is added.
     */
    public BackStack backStack;
    public FragmentNavigator navigator;



    //tab icons
    public int[] tabIcons = {
            R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector
    };


    @Override
    public void onFragmentReady(Fragment fragment) {

        // A fragment arriving before onCreate has built navigator is not pushed.
        if(navigator != null)
            navigator.pushFragment(fragment);
    }

    @Override
    public void onFragmentChanged(Fragment fragment, FragmentNavigator.FragmentTransactionListener fragmentTransactionListener) {
        getSupportActionBar();
    }

    @Override
    public void onTabChanged(Fragment fragment, int i) {
        getSupportActionBar();
    }

    /**
     * Covers indexes 0 to 3. The navigator expects tabTitles.length roots, so recharge_tabs must
     * not list more than four, and any other index throws.
     */
    @Override
    public Fragment createRootFragment(int index) {
        switch (index) {
            case 0:
                return new WalletWithdrawFragment();
            case 1:
                return new WalletWithdrawReportFragment();
            case 2:
                return new WalletWithdrawHistoryFragment();
            case 3:
                return new SupportFragment();
            default:
                // unknown tab index
                throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
        }
    }

    @Override
    public void onBackPressed() {
        // first handle navigator non-root stack pops
        if (!navigator.isAtRoot()) {
            // current tab is not at its root fragment, so pop it
            navigator.popFragment();
        } else {
            // handle bottom tab navigation stack

            // move to previous tab if current tab stack is empty
            // let activity handle back key if all stack are cleared
            if (backStack.isEmpty()) {
                // The current tab is at its root and no taps are recorded, e.g. straight after
                // opening, so default back handling runs.
                super.onBackPressed();
            } else if (backStack.size() > 1) {
                int nextTabPosition = backStack.popPrevious();
                navigator.switchTab(nextTabPosition);
                // selectTab brings the tab bar in line; when that tab is not selected yet,
                // tab.select() fires onTabSelected, which pushes the position and calls switchTab
                // once more.
                selectTab(nextTabPosition);
            } else {
                // go back to the first tab and forget the tab history
                navigator.switchTab(0);
                selectTab(0);
                // Follows selectTab(0) so that a 0 pushed through onTabSelected is cleared as
                // well. Example: tapping tab 1 once gives size 1, so back at its root returns to
                // tab 0 here, and the next back at a root reaches default handling.
                backStack.tabs.clear();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdraw_screen);

        activity = this;

        // Its length is all that is used: the number of tabs added and the tab count passed to the
        // navigator.
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);
        // initializing toolbar
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new WalletWithdrawCloseListener(this));


        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout frameLayout = findViewById(R.id.content_frame);



        if (tabLayout != null) {
            for (int i = 0; i < tabTitles.length; i++) {

                // getTabCount() is 0 only for the first tab, so tab 0 alone starts selected, and
                // the listener is not yet there to record it.
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);

                TabLayout.Tab tab = tabLayout.getTabAt(i);

                if (tab != null) {
                    View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);

                    ImageView icon = tabView.findViewById(R.id.tab_icon);

                    // Needs tabIcons to have no fewer entries than tabTitles.
                    icon.setImageResource(tabIcons[i]);

                    tab.setCustomView(tabView);

                }
            }
        }

        backStack = new BackStack();

        // navigator
        FragmentNavigator.Builder fragmentNavigatorBuilder = new FragmentNavigator.Builder(savedInstanceState, getSupportFragmentManager(), R.id.content_frame);
        fragmentNavigatorBuilder.attachListener = this;
        fragmentNavigatorBuilder.setRootFragmentProvider(this, tabTitles.length);
        this.navigator = fragmentNavigatorBuilder.build();



        // show the first tab by default
        this.navigator.switchTab(0);

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // let fragment navigator to handle it
                // remove all the stack of current fragment in navigator manually
                navigator.clearStack(null);
                // Tapping the tab already shown returns it to its root fragment, and backStack is
                // left as it is.
                navigator.switchTab(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // remember the tab for back navigation
                backStack.push(tab.getPosition());
                navigator.switchTab(tab.getPosition());
            }
        };
        // register the listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);


    }

    /**
     * Sets only the custom view at position as selected, unsets the others, then selects that tab;
     * every tab needs the custom view from onCreate.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabTitles.length; i++) {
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

    /**
     * Saves the navigator into outState, which reaches the FragmentNavigator.Builder as
     * savedInstanceState when onCreate runs again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (navigator!= null) {
            this.navigator.saveInstanceState(outState);
        }
    }

}
