/*
 * Runs a four-tab prepaid card dashboard whose first and third tabs depend on the "card" intent
 * extra. onCreate reads that extra, builds the tabs and a FragmentNavigator that calls getFragment
 * per position, and records each tab selection in historyStack. onBackPressed pops within a tab,
 * then returns to earlier tabs from that history, then closes the activity.
 */
package in.lorvitor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.receipt.IssueCardFragment;
import app.receipt.IssueCardHistoryFragment;
import app.receipt.ListenerFragment;
import app.receipt.ManageCardHistoryFragment;
import app.receipt.OrderCardHistoryFragment;
import app.receipt.OrderScreen;
import app.receipt.PrepaidHistoryFragment;
import app.receipt.PrepaidHomeFragment;
import app.receipt.PrepaidSearchCardFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;
import app.ui.listener.PrePaidFinishClick;

import in.lorvitor.app.R;

public class PrePaidNewActivity extends AppCompatActivity implements ListenerFragment.Listener,
        FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
    public Intent intent;
    public AppCompatActivity activity;
    public TabLayout tabLayout;

    public BackStack historyStack;

    public FragmentNavigator tabController;

    public String[] tabTitles;

    public MaterialToolbar toolbar;
    /**
     * Set from the "card" extra in onCreate. getFragment compares it, ignoring case, with the
     * issue_card, manage_card and order_card strings to choose the screens for tabs 0 and 2.
     */
    public String cardType;
    public int[] tabIcons = {R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector};


    /**
     * Marks the chosen tab's custom view as selected, clears the rest and selects it. Every tab up
     * to tabTitles.length needs a custom view.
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
    public void onFragmentAttached(Fragment fragment, FragmentNavigator.FragmentTransactionListener listener) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_paid_new);
        intent=getIntent();
        cardType=intent.getStringExtra("card");
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new PrePaidFinishClick(this));

        activity = this;

        // Uses the same onlineSeller_tabs array as the online seller dashboard. Its length must
        // stay within the four icons and four getFragment cases.
        tabTitles = getResources().getStringArray(R.array.onlineSeller_tabs);

        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout frameLayout = findViewById(R.id.content_frame);

        if (tabLayout != null) {
                for (int i = 0; i < tabTitles.length; ++i) {
                    // Only the first tab is added selected. The listener is added after the loop,
                    // so that choice pushes nothing to historyStack.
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
        // The builder gets the saved bundle that saveState fills, this activity as listener and
        // provider, and the tab count.
        FragmentNavigator.FragmentNavigatorBuilder navigatorBuilder = new FragmentNavigator.FragmentNavigatorBuilder(
                savedInstanceState, getSupportFragmentManager(), R.id.content_frame);
        navigatorBuilder.listener = this;
        navigatorBuilder.setProvider(this, tabTitles.length);
        tabController = navigatorBuilder.build();

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting calls detachFragment with null and switches to the same tab, leaving
                // history unchanged.
                tabController.detachFragment(null);
                tabController.switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recorded before switching so back presses can revisit earlier tabs.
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
    public void onFragmentAttachedAt(Fragment fragment, int position) {

    }

    @Override
    public Fragment getFragment(int index) {
        // Tabs 1 and 3 always give PrepaidHomeFragment and PrepaidHistoryFragment. An index
        // outside 0 to 3 throws IllegalStateException.
        switch (index) {

            case 0:

                // The first string that matches wins. For example, if cardType equals the
                // manage_card string ignoring case, tab 0 is PrepaidSearchCardFragment. A value
                // matching none of the three falls through to PrepaidHomeFragment.
                if(cardType.equalsIgnoreCase(getString(R.string.issue_card))){
                    return new IssueCardFragment();
                }
                else if(cardType.equalsIgnoreCase(getString(R.string.manage_card))){
                    return new PrepaidSearchCardFragment();
                }
                else if(cardType.equalsIgnoreCase(getString(R.string.order_card))){
                   return new OrderScreen();
                }
                return new PrepaidHomeFragment();

            case 1:
                return new PrepaidHomeFragment();

            case 2:
                // Uses the same three comparisons as tab 0, so each card type pairs its screen
                // with a history list. If none match, PrepaidHistoryFragment is used.
                if(cardType.equalsIgnoreCase(getString(R.string.issue_card))){
                    return new IssueCardHistoryFragment();
                }
                else if(cardType.equalsIgnoreCase(getString(R.string.manage_card))){
                    return new ManageCardHistoryFragment();
                }
                else if(cardType.equalsIgnoreCase(getString(R.string.order_card))){
                    return new OrderCardHistoryFragment();
                }
                return new PrepaidHistoryFragment();

            case 3:

                return new PrepaidHistoryFragment();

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
        // If history is [2, 0], the position from popPrevious is shown and selected. With one
        // entry, tab 0 is shown and the history is cleared after selectTab, dropping any push it
        // caused. With an empty history the activity closes.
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
