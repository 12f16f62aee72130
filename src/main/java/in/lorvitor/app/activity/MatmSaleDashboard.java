/*
 * Hosts a four-tab bottom navigation screen backed by FragmentNavigator, with this activity
 * creating each tab's root fragment in createFragment. onCreate builds icon-only tabs, builds the
 * navigator, shows tab 0, then attaches the tab listener. That listener and onBackPressed share
 * backStack, the record of visited tab positions. Back pops fragments within the current tab
 * first, then returns through visited tabs, then leaves the activity.
 */
package in.lorvitor.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.ui.listener.MatmSaleNavigationClickListener;
import app.receipt.ListenerFragment;
import app.receipt.MatmReportFragment;
import app.receipt.MatmSaleHistoryFragment;
import app.receipt.MatmSaleHomeFragment;
import app.receipt.MatmSupportFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;

import in.lorvitor.app.R;

public class MatmSaleDashboard extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {

    public AppCompatActivity activity;
    public String [] tabTitles;
    public MaterialToolbar toolbar;
    public TabLayout tabLayout;

    /**
     * Indexed by tab position in onCreate, so the tab title array may have at most four items.
     */
    public int []tabIcons = {R.drawable.home_selector,R.drawable.report_selector, R.drawable.history_selector,R.drawable.support_selector};

    public FragmentNavigator navigator;
    /**
     * Only the tab listener pushes to it, and tab 0 is selected and shown before that listener is
     * attached, so it starts empty.
     */
    public BackStack backStack;



    /**
     * Sets the selected state on each tab's custom view and selects the chosen tab; it needs the
     * tabs and views built in onCreate. select() runs the listener from onCreate, which may push
     * onto backStack or, for the current tab, clear the navigator stack.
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
        // Dropped if the navigator has not been built yet.
        if (this.navigator != null) {
            this.navigator.pushFragment(fragment);
        }
    }


    @Override
    public void onBackPressed() {
        // Fragments pushed within the current tab are unwound before tab history is used.
        if(!navigator.isAtRoot())
            navigator.popFragment();
        else {
            // With nothing recorded, the default back handling runs and the activity finishes.
            if(backStack.isEmpty())
                super.onBackPressed();
            else {
                if(backStack.size() > 1) {
                    int tabIndex = backStack.popPrevious();
                    navigator.switchTab(tabIndex);
                    selectTab(tabIndex);
                }
                else {
                    // On the last entry, the user returns to tab 0 and the history is emptied, so
                    // the next back at root exits.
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
        setContentView(R.layout.activity_matm_sale_dashboard);
        activity = this;

        // Only its length is used, to size the tabs and the navigator; no titles are shown.
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MatmSaleNavigationClickListener(this));

        tabLayout =  findViewById(R.id.bottom_tab_layout);
        FrameLayout frameLayout =  findViewById(R.id.content_frame);


        if (tabLayout != null) {

            for (int i = 0; i < tabTitles.length; i++) {


                // True only for the first tab added, so tab 0 starts selected.
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);

            }

            for (int i = 0; i < tabTitles.length; i++) {


                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    @SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);
                    ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(tabIcons[i]);
                    tabAt.setCustomView(view);
                }

            }

        }

        backStack = new BackStack();

        String str = FragmentNavigator.tag;
        FragmentNavigator.FragmentNavigatorBuilder builder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState, getSupportFragmentManager(),R.id.content_frame);

        builder.attachListener = this;
        builder.setFragmentProvider(this,tabTitles.length);

        navigator = builder.build();

        // Shows tab 0's content directly, since selecting it while the tabs were added fired no
        // callback.
        navigator.switchTab(0);

        // Callback a clears the navigator stack before switching. Callback c pushes tabAt.getPosition() onto
        // backStack first so back navigation can return to it.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tabAt) {

                navigator.clearStack(null);
                navigator.switchTab(tabAt.getPosition());

            }

            @Override
            public void onTabSelected(TabLayout.Tab tabAt) {

                backStack.push(tabAt.getPosition());
                navigator.switchTab(tabAt.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabAt) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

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
     * Saves the navigator's state next to the activity's, paired with the savedInstanceState the
     * builder receives.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(navigator != null)
            navigator.onSaveInstanceState(outState);

    }

    @Override
    public Fragment createFragment(int instanceNumber) {


        switch (instanceNumber) {
            case 0:
                return new MatmSaleHomeFragment();
            case 1:
                return new MatmReportFragment();
            case 2:
                return new MatmSaleHistoryFragment();
            case 3:
                return new MatmSupportFragment();

            default:
                throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
        }

    }
    /**
     * Called around fragment and tab transactions; both handlers only fetch the support action bar
     * and change nothing.
     */
    @Override
    public void onFragmentTransaction(Fragment fragment, FragmentNavigator.FragmentTransactionListener fragmentTransactionListener) {
        getSupportActionBar();
    }


    @Override
    public void onTabTransaction(Fragment fragment, int sticky) {
        getSupportActionBar();
    }
}
