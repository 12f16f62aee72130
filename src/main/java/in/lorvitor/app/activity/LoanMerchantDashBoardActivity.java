/*
 * Hosts a three-tab bottom navigation screen whose tab content is managed by FragmentNavigator,
 * with this activity supplying each tab's root fragment through createFragment. onCreate builds
 * icon-only tabs, then the navigator, then attaches the tab listener. That listener and
 * onBackPressed share backStack, the record of visited tab positions. Back first pops fragments
 * inside the current tab, then walks back through visited tabs, and finally leaves the activity.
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

import app.ui.listener.LoanDashboardCloseListener;
import app.receipt.ListenerFragment;
import app.receipt.LoanMerchantHistoryFragment;
import app.receipt.LoanMerchantHomeFragment;
import app.receipt.LoanMerchantSupportFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;

import in.lorvitor.app.R;

public class LoanMerchantDashBoardActivity extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
    public AppCompatActivity activity;
    public String [] tabTitles;
    public MaterialToolbar toolbar;
    public TabLayout tabLayout;
    /**
     * Indexed by tab position in onCreate, so the tab title array may have at most three items; a
     * fourth would throw ArrayIndexOutOfBoundsException.
     */
    public int []tabIcons = {
            R.drawable.home_selector,
            R.drawable.history_selector,
            R.drawable.support_selector,

    };
    public FragmentNavigator navigator;
    /**
     * Only the tab listener pushes to it, and tab 0 is selected while tabs are added, before that
     * listener exists, so it starts empty.
     */
    public BackStack backStack;

    /**
     * Marks the chosen tab's custom view selected, clears the others and selects the tab. It
     * assumes every tab and custom view from onCreate exists. select() runs the listener from
     * onCreate, so it can push onto backStack or, for the current tab, clear the navigator stack.
     */
    public final void selectTab(int tabIndex) {

        for (int i = 0; i < tabTitles.length; i++) {

            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabIndex != i) {
                tabAt.getCustomView().setSelected(false);
            } else {
                tabAt.getCustomView().setSelected(true);
                tabAt.select();
            }

        }

    }
    @Override
    public void onFragmentReady(Fragment fragment) {
        // A fragment reported before the navigator is built is dropped.
        if (this.navigator != null) {
            this.navigator.pushFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        if(!navigator.isAtRoot())
            navigator.popFragment();
        else {
            // With no recorded tab switches, the default handling runs and the activity finishes.
            if(backStack.isEmpty())
                super.onBackPressed();
            else {
                if(backStack.size() > 1) {
                    int tabIndex = backStack.popPrevious();
                    navigator.switchTab(tabIndex);
                    selectTab(tabIndex);
                }
                else {
                    // With one entry left, the user returns to tab 0 and the history is emptied,
                    // so the next back at root leaves the activity.
                    int tabIndex = 0;
                    navigator.switchTab(tabIndex);
                    selectTab(tabIndex);
                    backStack.stack.clear();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_merchant_dash_board);
        activity = this;

        // Only the array's length is used: it sets the tab count here and for the navigator; no
        // tab text is set.
        tabTitles = getResources().getStringArray(R.array.merchant_loan_tabs);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new LoanDashboardCloseListener(this));

        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        if (tabLayout != null) {

            for (int i = 0; i < tabTitles.length; i++) {


                // The second argument is true only for the first tab added, so tab 0 starts
                // selected.
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);

            }

            for (int i = 0; i < tabTitles.length; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);
                    ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(tabIcons[i]);
                    tabAt.setCustomView(view);
                }
            }
        }
        backStack = new BackStack();
        String str = FragmentNavigator.tag;
        FragmentNavigator.FragmentNavigatorBuilder fragmentNavigatorBuilder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState, getSupportFragmentManager(), R.id.content_frame);
        fragmentNavigatorBuilder.attachListener = this;
        fragmentNavigatorBuilder.setFragmentProvider(this, tabTitles.length);
        navigator = fragmentNavigatorBuilder.build();
        TabLayout tabLayout2 = tabLayout;
        // Callback a drops fragments pushed onto the tab before switching. Callback c records
        // tab.getPosition() in backStack before switching, which is what onBackPressed later pops.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
                navigator.clearStack(null);
                navigator.switchTab(tab.getPosition());
            }

            public void onTabSelected(TabLayout.Tab tab) {
                backStack.push(tab.getPosition());
                navigator.switchTab(tab.getPosition());
            }
        };
        // Attached after the tabs exist, so building them fires no callback.
        tabLayout2.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(navigator != null)
            navigator.onSaveInstanceState(outState);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new LoanMerchantHomeFragment();
            case 1:
                return new LoanMerchantHistoryFragment();
            case 2:
                return new LoanMerchantSupportFragment();
            default:
                throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
        }
    }

    /**
     * Required by the navigator's attach listener; this screen does nothing on fragment or tab
     * transactions.
     */
    @Override
    public void onFragmentTransaction(Fragment fragment, FragmentNavigator.FragmentTransactionListener fragmentTransactionListener) {

    }

    @Override
    public void onTabTransaction(Fragment fragment, int index) {

    }
}
