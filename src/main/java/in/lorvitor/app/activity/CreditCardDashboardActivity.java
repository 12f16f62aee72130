/*
 * Hosts a credit-card section with four bottom tabs, each with its own root fragment and fragment
 * stack inside content_frameCreditCard. onCreate builds one icon tab for each entry of the
 * recharge_tabs string array and then builds a FragmentNavigator that asks getRootFragment for
 * each tab's root. Tab selections are pushed onto backStack. Once the current tab is back at its
 * root fragment, onBackPressed uses backStack to return to earlier tabs. The tab count comes from
 * the string array, but tabIcons and getRootFragment only cover indices 0 to 3, so all three must
 * stay the same length.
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

import app.fragment.CreditCardHistoryFragment;
import app.fragment.CreditCardHomeFragment;
import app.fragment.CreditCardReportFragment;
import app.fragment.CreditCardSupportFragment;
import app.receipt.ListenerFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;
import app.ui.listener.CreditCardFinishListener;

import in.lorvitor.app.R;

public class CreditCardDashboardActivity extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
    public AppCompatActivity activity;
    public MaterialToolbar toolbar;
    public TabLayout tabLayout;
    public String[] tabTitles;
    public FragmentNavigator navigator;
    public BackStack backStack;
    /**
     * Indexed by tab position; it needs at least as many entries as tabTitles, or the tab loop
     * throws ArrayIndexOutOfBoundsException.
     */
    public int[] tabIcons = {R.drawable.home_selector, R.drawable.report_selector, R.drawable.history_selector, R.drawable.support_selector};

    @Override
    public void onFragmentTransaction(Fragment fragment, FragmentNavigator.FragmentTransactionListener fragmentTransactionListener) {
        getSupportActionBar();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_credit_card_dashboard);
        this.activity = this;
        this.tabTitles = getResources().getStringArray(R.array.recharge_tabs);
        this.toolbar = findViewById(R.id.toolbarCreditCard);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new CreditCardFinishListener(this));
        this.tabLayout = findViewById(R.id.bottom_tab_layoutCreditCard);
        FrameLayout contentFrame = findViewById(R.id.content_frameCreditCard);
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 != null) {
            for (int i = 0; i < this.tabTitles.length; i++) {
                TabLayout tabLayout3 = this.tabLayout;
                // The second argument selects only the first tab added, while the tab count is
                // still 0; the listener is attached later, so this selection never reaches
                // backStack.
                tabLayout3.addTab(tabLayout3.newTab(), this.tabLayout.getTabCount() == 0);
                TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                if (tab != null) {
                    // Inflated without a parent; selectTab later toggles the selected state of
                    // this view so the selector drawable changes.
                    View inflate = LayoutInflater.from(this.activity).inflate(R.layout.tab_item_bottom, null);
                    ((ImageView) inflate.findViewById(R.id.tab_icon)).setImageResource(this.tabIcons[i]);
                    tab.setCustomView(inflate);
                }
            }
        }
        this.backStack = new BackStack();
        // Gets the saved-state bundle, which onSaveInstanceState fills through the navigator,
        // together with the container that holds each tab's fragments.
        FragmentNavigator.FragmentNavigatorBuilder fragmentNavigatorBuilder = new FragmentNavigator.FragmentNavigatorBuilder(bundle, getSupportFragmentManager(), R.id.content_frameCreditCard);
        fragmentNavigatorBuilder.transactionListener = this;
        // Registers this activity as the root-fragment provider for tabTitles.length tabs, so
        // getRootFragment must handle every index below that count.
        fragmentNavigatorBuilder.rootFragmentListener(this, this.tabTitles.length);
        this.navigator = fragmentNavigatorBuilder.build();
        // Tab 0 is shown first but is not pushed onto backStack.
        this.navigator.switchTab(0);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab clears its fragment stack and shows its root again.
                CreditCardDashboardActivity.this.navigator.clearStack(null);
                CreditCardDashboardActivity.this.navigator.switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each new selection is recorded before the switch, and onBackPressed reads these
                // entries to go back through earlier tabs.
                CreditCardDashboardActivity.this.backStack.push(tab.getPosition());
                CreditCardDashboardActivity.this.navigator.switchTab(tab.getPosition());
            }
        };
        this.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onBackPressed() {
        // Back pops inside the current tab first; at a root it leaves the activity when there is
        // no tab history. For example, after selecting only tab 3 the history is [3], so Back at
        // tab 3's root returns to tab 0 and clears the history.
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
        // navigator is null until onCreate builds it, and a fragment reported before then is not
        // pushed.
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
            // Saves the navigator's stacks into the same bundle that onCreate passes to the
            // builder when the activity is recreated.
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
            return new CreditCardHomeFragment();
        }
        if (i == 1) {
            return new CreditCardReportFragment();
        }
        if (i == 2) {
            return new CreditCardHistoryFragment();
        }
        if (i == 3) {
            return new CreditCardSupportFragment();
        }
        // Any index outside 0 to 3 fails at once, with a message from a string resource.
        throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
    }

    /**
     * Marks only the tab at currentPosition as selected, both on its custom view and in the
     * TabLayout, and unmarks all the others; every tab must have the custom view that onCreate
     * sets.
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
