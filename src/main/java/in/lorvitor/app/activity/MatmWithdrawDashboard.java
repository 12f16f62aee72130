/*
 * Hosts a four-tab bottom navigation screen for withdrawals, using FragmentNavigator for tab
 * content, with createFragment here supplying each tab's root fragment. onCreate adds icon-only
 * tabs, builds the navigator, shows tab 0 and only then attaches the tab listener. backStack is
 * shared between that listener, which records each newly selected position, and onBackPressed,
 * which replays it. Back unwinds fragments inside the current tab, then earlier tabs, then closes
 * the activity.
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

import app.ui.listener.MatmWithdrawNavigationClickListener;
import app.receipt.ListenerFragment;
import app.receipt.MatmReportFragment;
import app.receipt.MatmSupportFragment;
import app.receipt.MatmWithdrawHistoryFragment;
import app.receipt.MatmWithdrawHomeFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;

import in.lorvitor.app.R;

public class MatmWithdrawDashboard extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {

    public AppCompatActivity activity;
    public String [] tabTitles;
    public MaterialToolbar toolbar;
    public TabLayout tabLayout;

    /**
     * Read by tab position when the custom views are built, so no more than four tab titles can be
     * configured.
     */
    public int []tabIcons = {R.drawable.home_selector,R.drawable.report_selector, R.drawable.history_selector,R.drawable.support_selector};

    public FragmentNavigator navigator;
    /**
     * Starts empty: tab 0 is selected and displayed before the listener that pushes to this
     * exists.
     */
    public BackStack backStack;

    /**
     * Flags the chosen tab's custom view as selected, unflags the rest and selects that tab. Every
     * tab must already have its custom view from onCreate. Because select() triggers the listener
     * from onCreate, it may also push onto backStack or, for the tab already selected, clear the
     * navigator stack.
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
        // Ignored until the navigator exists.
        if (this.navigator != null) {
            this.navigator.pushFragment(fragment);
        }
    }


    @Override
    public void onBackPressed() {
        // Inner fragments of the current tab go first; tab history is consulted only at the tab's
        // root.
        if(!navigator.isAtRoot())
            navigator.popFragment();
        else {
            // With no tab history, the default handling runs and the activity closes.
            if(backStack.isEmpty())
                super.onBackPressed();
            else {
                if(backStack.size() > 1) {
                    int tabIndex = backStack.popPrevious();
                    navigator.switchTab(tabIndex);
                    selectTab(tabIndex);
                }
                else {
                    // With one entry left, the user is sent back to tab 0 and the history is
                    // cleared, so the following back at root exits.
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
        setContentView(R.layout.activity_matm_withdraw_dashboard);
        activity = this;

        // Supplies only a count for the tabs and the navigator; the strings themselves are never
        // set on the tabs.
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MatmWithdrawNavigationClickListener(this));

        tabLayout =  findViewById(R.id.bottom_tab_layout);
        FrameLayout frameLayout =  findViewById(R.id.content_frame);


        if (tabLayout != null) {

            for (int i = 0; i < tabTitles.length; i++) {


                // The select flag is true only while the layout has no tabs, so tab 0 is the
                // initially selected one.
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

        // Needed to show tab 0's content, because its selection during setup happened before any
        // listener was attached.
        navigator.switchTab(0);

        // Callback a clears the navigator stack, then switches. Callback c records tabAt.getPosition() in
        // backStack before switching, and onBackPressed pops it later.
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
     * Persists the navigator's state with the activity's, paired with the savedInstanceState
     * passed to the builder.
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
                return new MatmWithdrawHomeFragment();
            case 1:
                return new MatmReportFragment();
            case 2:
                return new MatmWithdrawHistoryFragment();
            case 3:
                return new MatmSupportFragment();

            default:
                throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
        }

    }
    /**
     * Invoked around fragment and tab transactions; both handlers only fetch the support action
     * bar and leave it unchanged.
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
