/*
 * Shows an insurance dashboard as bottom tabs, each backed by a fragment from a FragmentNavigator
 * in content_frame. onCreate reads the "insurance" extra, builds one icon tab per recharge_tabs
 * title and sets up the toolbar. It then builds the navigator with this activity as provider and
 * attach listener, shows tab 0, and attaches the tab listener. createTabFragment picks the first
 * tab's fragment from the insurance type. Back presses pop nested fragments, then retrace the
 * BackStack of tab selections, then use the default back action.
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

import app.ui.listener.InsuranceDashboardFinishListener;
import app.receipt.InsuranceHistoryFragment;
import app.receipt.InsuranceHomeFragment;
import app.receipt.InsuranceReportFragment;
import app.receipt.InsuranceSupportFragment;
import app.receipt.ListenerFragment;
import app.receipt.VectorInsuranceFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;
import app.response.FragmentNavigator.FragmentAttachListener;
import app.response.FragmentNavigator.FragmentProvider;

import in.lorvitor.app.R;

public class InsuranceDashboardActivity extends AppCompatActivity implements ListenerFragment.Listener,
        FragmentAttachListener,
        FragmentProvider {
    public AppCompatActivity activity;
    public String[] tabTitles;
    public TabLayout tabLayout;
    /**
     * Indexed by tab position in onCreate; recharge_tabs must not have more titles than this array
     * has icons.
     */
    public int[] tabIcons = {R.drawable.home_selector, R.drawable.report_selector,
            R.drawable.history_selector, R.drawable.support_selector};
    public FragmentNavigator tabController;
    public BackStack history;
    public Intent launchIntent;
    public MaterialToolbar toolbar;
    public String insuranceType;

    @Override
    public void onTabStateChanged(Fragment currentFragment, FragmentNavigator.FragmentTransactionListener listener) {

    }


    @Override
    public void onTabPositionChanged(Fragment currentFragment, int position) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_dashboard);

        activity = this;
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);
        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout frameLayout = findViewById(R.id.content_frame);

        launchIntent = getIntent();
        // Read before the navigator is built and switched to tab 0, because createTabFragment(0)
        // compares it against the vector_insurance string.
        insuranceType = launchIntent.getStringExtra("insurance");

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
        //toolbar settings
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new InsuranceDashboardFinishListener(this));

        history = new BackStack();
        FragmentNavigator.FragmentNavigatorBuilder builder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState,
                getSupportFragmentManager(), R.id.content_frame);
        builder.attachListener = this;
        builder.setFragmentProvider(this, tabTitles.length);
        tabController = builder.build();
        // Switched before the listener is attached, so history stays empty for the first tab.
        tabController.switchTab(0);

        //Adding tab listener
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting calls clearStack(null) and switches to the same position; history is
                // untouched.
                tabController.clearStack(null);
                tabController.switchTab(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions are pushed in selection order for onBackPressed to retrace.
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
    public void onFragmentReady(Fragment fragment) {
        if (tabController != null) {
            tabController.pushFragment(fragment);
        }
    }

    /**
     * Sets the selected flag on each custom view, then selects the chosen tab; if it was not
     * already selected, onTabSelected runs and pushes its position onto history.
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
        // Checks run in order: nested fragment, empty history, two or more entries, exactly one
        // entry.
        if (!tabController.isRootFragment()) {
            tabController.popFragment();
        } else if (history.isEmpty()) {
            super.onBackPressed();
        } else if (history.size() > 1) {
            // popPrevious returns the tab to show; the navigator and tab strip both move to it.
            int position = history.popPrevious();
            tabController.switchTab(position);
            selectTab(position);
        } else {
            tabController.switchTab(0);
            selectTab(0);
            // Cleared after selectTab(0) so any push it caused is dropped: from history [1], back
            // shows tab 0 and leaves history empty, so the next back leaves the screen.
            history.stack.clear();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved into the bundle that onCreate gives the builder on recreation.
        if (tabController != null) {
            tabController.saveInstanceState(outState);
        }
    }


    @Override
    public Fragment createTabFragment(final int position) {

        switch (position) {
            case 0: {
                // Case-insensitive match against the vector_insurance string selects
                // VectorInsuranceFragment; any other type gets InsuranceHomeFragment.
                if (insuranceType.equalsIgnoreCase(getString(R.string.vector_insurance))) {
                    return new VectorInsuranceFragment();
                } else
                    return new InsuranceHomeFragment();
            }
            case 1: {
                return new InsuranceReportFragment();
            }
            case 2: {
                return new InsuranceHistoryFragment();
            }
            case 3: {
                return new InsuranceSupportFragment();
            }

        }
        // Thrown for positions outside 0 to 3.
        throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
    }
}
