/*
 * Shows a help area as bottom tabs, each backed by a fragment from a FragmentNavigator, and routes
 * the back button through a tab history. onCreate adds one tab per recharge_tabs title and builds
 * the navigator over content_frame, with this activity as fragment provider and attach listener.
 * It then shows tab 0 and only after that attaches the tab listener. Tab selections push positions
 * onto the BackStack. onBackPressed pops fragments inside the current tab first, then walks that
 * history, and once both are exhausted leaves according to the static homeFlag.
 */
package in.lorvitor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.ui.listener.HelpCenterClickListener;
import app.receipt.DeptSupportFragment;
import app.receipt.ListenerFragment;
import app.receipt.NewComplainFragment;
import app.receipt.SearchComplainFragment;
import app.receipt.TrainingVideoFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;

import in.lorvitor.app.R;

public class HelpCenterDashboardActivity extends AppCompatActivity
        implements ListenerFragment.Listener,
        FragmentNavigator.FragmentAttachListener,
        FragmentNavigator.FragmentProvider {

    public MaterialToolbar toolbar;
    public AppCompatActivity activity;
    public String[] tabTitles;
    public TabLayout tabLayout;

    /**
     * One selector per tab, indexed by the loop in onCreate, so recharge_tabs must have no more
     * entries than this array.
     */
    public int[] tabIcons = {R.drawable.new_complain_selector, R.drawable.search_complain_selector,
            R.drawable.dept_support_selector, R.drawable.training_video_selector};

    public FragmentNavigator tabController;
    public BackStack history;
    /**
     * Static; set from the "HomeFlag" extra in every onCreate and read by onBackPressed once both
     * stacks are empty.
     */
    public static String homeFlag = "false";


    @Override
    public void onTabStateChanged(Fragment currentFragment,
                                  FragmentNavigator.FragmentTransactionListener listener) {

        getSupportActionBar();
    }


    @Override
    public void onTabPositionChanged(Fragment currentFragment, int position) {
        getSupportActionBar();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_dashboard);

        activity = this;
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new HelpCenterClickListener(this));
        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout frameLayout = findViewById(R.id.content_frame);

        if (tabLayout != null) {

            for (int i = 0; i < tabTitles.length; i++) {

                // add a new tab, selected when it is the first one
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
                // inflate the custom tab layout
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);
                    ImageView tabIcon = tabView.findViewById(R.id.tab_icon);
                    tabIcon.setImageResource(tabIcons[i]);
                    tab.setCustomView(tabView);
                }

            }

        }

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, which onBackPressed treats as
            // the default back action.
            homeFlag = intent.getStringExtra("HomeFlag");

        } else {
            homeFlag = "false";
        }

        history = new BackStack();
        FragmentNavigator.FragmentNavigatorBuilder builder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState,
                getSupportFragmentManager(), R.id.content_frame);
        builder.attachListener = HelpCenterDashboardActivity.this;
        builder.setFragmentProvider(HelpCenterDashboardActivity.this, tabTitles.length);
        tabController = builder.build();
        // Runs before the listener is attached, so the first tab is shown without adding anything
        // to history.
        tabController.switchTab(0);

        //Adding tab listener
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting runs clearStack(null) before switching and records nothing in
                // history.
                tabController.clearStack(null);
                tabController.switchTab(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recorded before switching; onBackPressed walks back through these positions.
                history.push(tab.getPosition());
                tabController.switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);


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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        if (tabController != null) {
            tabController.pushFragment(fragment);
        }
    }

    /**
     * Sets the selected state of each custom view by hand, then selects the tab; select() on a tab
     * not yet selected runs onTabSelected, which pushes the position onto history again.
     */
    public final void selectTab(int position) {

        for (int i = 0; i < tabTitles.length; i++) {

            TabLayout.Tab what = tabLayout.getTabAt(i);
            if (position != i) {
                what.getCustomView().setSelected(false);
            } else {
                what.getCustomView().setSelected(true);
                what.select();
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (!tabController.isRootFragment()) {
            tabController.popFragment();
        } else if (history.isEmpty()) {
            // Missing, empty or "null" gives the default back action; "true" opens
            // DashboardNewActivity and closes this screen; "false" only closes it; any other value
            // makes the press do nothing.
            if (homeFlag == null ||
                    homeFlag.equalsIgnoreCase("") || homeFlag.equalsIgnoreCase("null")){
                super.onBackPressed();
            }else{
                if(homeFlag.equalsIgnoreCase("true")){
                    homeFlag="";
                    Intent intent=new Intent(HelpCenterDashboardActivity.this,DashboardNewActivity.class);
                    startActivity(intent);
                    finish();
                }else if(homeFlag.equalsIgnoreCase("false")){
                    finish();
                }
            }

        } else if (history.size() > 1) {
            // With two or more entries popPrevious supplies the tab to return to, and both the
            // navigator and the tab strip move there.
            int position = history.popPrevious();
            tabController.switchTab(position);
            selectTab(position);
        } else {
            tabController.switchTab(0);
            selectTab(0);
            // Cleared after selectTab(0) so the push from onTabSelected is dropped too: start on
            // tab 0 and tap tab 2 for [2]; back shows tab 0, selectTab makes it [2, 0], this clear
            // empties it, and the next back leaves.
            history.stack.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabController != null) {
            // Saves the navigator into the bundle that onCreate later hands to the builder as
            // savedInstanceState.
            tabController.saveInstanceState(outState);
        }
    }

    @Override
    public Fragment createTabFragment(final int position) {

        switch (position) {
            case 0: {
                return new NewComplainFragment();
            }
            case 1: {
                return new SearchComplainFragment();
            }
            case 2: {
                return new DeptSupportFragment();
            }
            case 3: {
                return new TrainingVideoFragment();
            }

        }
        // Any position outside 0 to 3 throws, with a message from string resources.
        throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
    }
}
