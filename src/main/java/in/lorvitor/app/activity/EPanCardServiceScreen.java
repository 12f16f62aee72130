package in.lorvitor.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.ui.listener.EPanCardNavigationClickListener;
import app.receipt.TrimmedScreen;
import app.receipt.ListenerFragment;
import app.receipt.EPanHomeFragment;
import app.receipt.CardFieldsHolder;
import app.receipt.EPanSupportFragment;
import app.response.FragmentNavigator;
import app.response.BackStack;

import in.lorvitor.app.R;

/**
 * Hosts one fragment stack per bottom tab inside content_frame. Back navigation first unwinds
 * fragments inside the current tab, then returns through the tabs recorded in backStack.
 */
public class EPanCardServiceScreen extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {

    public MaterialToolbar toolbar;
    public TabLayout tabLayout;
    public String[] tabTitles;
    public int[] tabIconResIds = new int[]{
            R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector
    };

    public FragmentNavigator fragmentNavigator;
    public AppCompatActivity activityContext;
    public BackStack backStack;
    private boolean restoringTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_pan_card_service_screen);

        activityContext = EPanCardServiceScreen.this;
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new EPanCardNavigationClickListener(this));

        tabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout contentFrame = findViewById(R.id.content_frame);

        // for TabLayout
        if (tabLayout != null) {
            // tabIconResIds has four entries and is indexed by i, so recharge_tabs must hold no
            // more than four titles.
            for (int i = 0; i < tabTitles.length; i++) {
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View wrapper = LayoutInflater.from(activityContext).inflate(R.layout.tab_item_bottom, null);
                    ImageView icon = wrapper.findViewById(R.id.tab_icon);
                    icon.setImageResource(tabIconResIds[i]);
                    tab.setCustomView(wrapper);
                }
            }
        }


        // Starts empty and records only tab changes made after the initial switchTab(0). Back from
        // the first tab with no history therefore finishes the activity.
        backStack = new BackStack();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // savedInstanceState goes to the builder so the navigator can rebuild its stacks after
        // recreation. onSaveInstanceState writes the matching state into the bundle.
        FragmentNavigator.FragmentNavigatorBuilder builder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState,
                fragmentManager, R.id.content_frame);
        builder.attachListener = this;
        builder.setRootFragmentProvider(this, tabTitles.length);
        fragmentNavigator = builder.build();

        // Runs before the tab listener is registered, so showing tab 0 at start pushes nothing
        // onto backStack.
        fragmentNavigator.switchTab(0);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // This tab's fragment stack is cleared before switching, so the tab opens at its
                // root fragment.
                fragmentNavigator.clearStack(null);
                fragmentNavigator.switchTab(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index is pushed before switching so a later back press can return to this
                // tab.
                if (restoringTab) {
                    return;
                }
                backStack.push(tab.getPosition());
                fragmentNavigator.switchTab(tab.getPosition());
            }
        };
        // register the listener only once
        tabLayout.addOnTabSelectedListener(tabListener);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        // The navigator is built late in onCreate. A fragment that reports ready before then is
        // not pushed.
        if (fragmentNavigator != null) {
            fragmentNavigator.pushFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment stacked on top of a tab's root is popped first, before any tab change.
        if (!fragmentNavigator.isRootFragment()) {
            fragmentNavigator.popFragment();
            return;
        }

        if (backStack.isEmpty()) {
            super.onBackPressed();
        } else if (backStack.size() > 1) {
            //Go to previous clicked item
            int position = backStack.popPrevious();
            fragmentNavigator.switchTab(position);
            // Keeps the highlighted tab view in step with the tab the navigator just showed.
            selectTab(position);
            selectTabQuietly(position);
        } else {
            // Exactly one entry is left. Fall back to tab 0 and empty the history, so the next
            // back press at a root finishes the activity.
            fragmentNavigator.switchTab(0);
            selectTab(0);
            selectTabQuietly(0);
            backStack.stack.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Fragment getRootFragment(final int i) {
        // Indices 0 to 3 follow the tab order and any other index throws. The tab count given to
        // the builder comes from tabTitles.length, so it must stay within four.
        switch (i) {
            case 0:
                return new EPanHomeFragment();
            case 1:
                return new CardFieldsHolder();
            case 2:
                return new TrimmedScreen();
            case 3:
                return new EPanSupportFragment();
        }

        throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
    }

    @Override
    public void onTabTransaction(final Fragment fragment, final int i) {
        getSupportActionBar();
    }

    @Override
    public void onFragmentTransaction(final Fragment fragment, final FragmentNavigator.FragmentTransactionListener fragmentTransactionListener) {
        getSupportActionBar();
    }

    /**
     * Only toggles the selected state of the wrapper views inflated in onCreate. Exactly one ends
     * up selected when position is in range, and an out-of-range position clears them all.
     */
    public final void selectTab(final int position) {
        final int viewSize = tabTitles.length;
        for (int i = 0; i < viewSize; i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (position != i) {
                tab.getCustomView().setSelected(false);
            } else {
                tab.getCustomView().setSelected(true);
            }
        }
    }

    private void selectTabQuietly(final int position) {
        final TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            restoringTab = true;
            tab.select();
            restoringTab = false;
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragmentNavigator != null) {
            // Adds the navigator's stacks to the bundle that onCreate later hands back to the
            // builder.
            fragmentNavigator.onSaveInstanceState(outState);
        }
    }

}
