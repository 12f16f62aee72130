/*
 * Drives an insurance service area through bottom tabs whose content fragments are managed by a
 * FragmentNavigator in content_frame. onCreate sets the toolbar and creates a tab with a selector
 * icon per recharge_tabs title. It builds the navigator with this activity as fragment provider
 * and attach listener, shows tab 0, and then registers the tab listener. Tab selections feed a
 * BackStack that onBackPressed retraces after popping nested fragments, before falling back to the
 * default back action.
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

import app.ui.listener.InsuranceServiceFinishListener;
import app.receipt.InsuranceServiceHistoryFragment;
import app.receipt.InsuranceServiceHomeFragment;
import app.receipt.InsuranceServiceReportFragment;
import app.receipt.InsuranceServiceSupportFragment;
import app.receipt.ListenerFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;

import in.lorvitor.app.R;

public class InsuranceServiceScreen extends AppCompatActivity
        implements ListenerFragment.Listener,
        FragmentNavigator.FragmentAttachListener,
        FragmentNavigator.FragmentProvider {

    public MaterialToolbar toolbar;
    public AppCompatActivity activity;
    public String[] tabTitles;
    public TabLayout tabLayout;

    /**
     * One icon per tab position; the title array must not be longer than this.
     */
    public int[] tabIcons = {R.drawable.home_selector, R.drawable.report_selector,
            R.drawable.history_selector, R.drawable.support_selector};

    public FragmentNavigator tabController;
    public BackStack history;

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
        setContentView(R.layout.activity_insurance_service_screen);

        activity = this;
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Navigation clicks go to InsuranceServiceFinishListener with this activity.
        toolbar.setNavigationOnClickListener(new InsuranceServiceFinishListener(this));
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

        history = new BackStack();
        FragmentNavigator.FragmentNavigatorBuilder builder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState,
                getSupportFragmentManager(), R.id.content_frame);
        builder.attachListener = InsuranceServiceScreen.this;
        // The provider is told how many tabs exist, matching the titles used to build the strip.
        builder.setFragmentProvider(InsuranceServiceScreen.this, tabTitles.length);
        tabController = builder.build();
        // Done before the listener is added, so showing the first tab adds nothing to history.
        tabController.switchTab(0);

        //Adding tab listener
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // On a repeat tap, clearStack(null) runs before the switch and no history entry is
                // added.
                tabController.clearStack(null);
                tabController.switchTab(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is pushed before switching, giving onBackPressed the order to go
                // back through.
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
     * Updates the selected state of every custom view and selects the requested tab; select() on
     * an unselected tab fires onTabSelected, which pushes the position again.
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
        // A nested fragment is always popped before any tab change.
        if (!tabController.isRootFragment()) {
            tabController.popFragment();
        } else if (history.isEmpty()) {
            // With no recorded selections the default back handling runs.
            super.onBackPressed();
        } else if (history.size() > 1) {
            // Two or more entries: popPrevious gives the earlier tab, shown in both navigator and
            // tab strip.
            int position = history.popPrevious();
            tabController.switchTab(position);
            selectTab(position);
        } else {
            tabController.switchTab(0);
            selectTab(0);
            // Clearing after selectTab(0) also drops the push it may trigger: history [2] becomes
            // empty after one back that shows tab 0, and the next back uses the default handling.
            history.stack.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabController != null) {
            // Written to the bundle that onCreate hands to the builder when the activity is
            // recreated.
            tabController.saveInstanceState(outState);
        }
    }

    @Override
    public Fragment createTabFragment(final int position) {

        switch (position) {
            case 0: {
                return new InsuranceServiceHomeFragment();
            }
            case 1: {
                return new InsuranceServiceReportFragment();
            }
            case 2: {
                return new InsuranceServiceHistoryFragment();
            }
            case 3: {
                return new InsuranceServiceSupportFragment();
            }

        }
        // Any position other than 0 to 3 ends here.
        throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
    }
}
