/*
 * Hosts a bottom-tab dashboard in which each tab keeps its own fragment stack, managed by
 * FragmentNavigator with this activity as provider and transaction listener. onCreate stores the
 * intent's credentials and payment values in fields, statics and SessionManager, builds one icon
 * tab per recharge_tabs name, then shows tab 0. Tab selections feed tabHistory, and pushFragment
 * grows the current tab's stack. onBackPressed first unwinds that stack, then walks tabHistory
 * back toward tab 0, and only then lets the activity close. onSaveInstanceState writes the
 * navigator's tag count, selection, current tag and per-tab tag stacks.
 */
package in.lorvitor.app.paymentacceptance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.payment.ui.BaseFragment;
import app.payment.ui.PaDashboardHandler;
import app.payment.ui.PaTabFragment;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.payment.listener.DashboardBackClickListener;
import app.response.FragmentNavigator;
import app.transaction.IntegerListHolder;
import app.payment.util.SessionManager;

import in.lorvitor.app.paymentacceptance.R;

import java.util.Stack;

import org.json.JSONArray;

public class PADashboardScreen extends AppCompatActivity implements BaseFragment.Callback, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {

    public String tag = PADashboardScreen.class.getSimpleName();

    public AppCompatActivity activity;
    public IntegerListHolder tabHistory;
    public FragmentNavigator navigator;
    public String[] tabNames;
    /**
     * These statics outlive the activity instance. A later launch whose extras lack a key keeps
     * the earlier launch's value; an earlier "qr" flag, for example, stays until back handling
     * clears it.
     */
    public static int receivableToken;
    public static String amount = "";
    public static String mobileNumber = "";
    public static String firebaseInstanceId = "";
    public static String paymentAcceptanceFlag = "";

    public String token;
    public String encCredential;
    public String userData;

    public MaterialToolbar toolbar;
    public TabLayout bottomTabLayout;
    /**
     * Indexed by tab position in onCreate, so recharge_tabs must not hold more names than these
     * four icons.
     */
    public int[] tabIcons = {
            R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_padashboard_screen);
        activity = this;
        tabNames = getResources().getStringArray(R.array.recharge_tabs);

        // getExtras returns null when the intent carries no extras. In that case token,
        // encCredential and userData stay null and are passed to the session as null.
        Bundle arg = getIntent().getExtras();

        if (arg != null) {
            if (arg.containsKey("Token")) {
                token = arg.getString("Token");
            }
            if (arg.containsKey("x-data-enc-cred")) {
                encCredential = arg.getString("x-data-enc-cred");
            }
            if (arg.containsKey("UserData")) {
                userData = arg.getString("UserData");
            }
            if (arg.containsKey("receivableToken")) {
                receivableToken = arg.getInt("receivableToken");
            }
            if (arg.containsKey("Amount")) {
                amount = arg.getString("Amount");
            }
            if (arg.containsKey("Mobile_No")) {
                mobileNumber = arg.getString("Mobile_No");
            }
            if (arg.containsKey("FIREBASE_INSTANCE_ID")) {
                firebaseInstanceId = arg.getString("FIREBASE_INSTANCE_ID");
            }
            if (arg.containsKey("paymentAcceptanceFlag")) {
                paymentAcceptanceFlag = arg.getString("paymentAcceptanceFlag");
            }
        }

        SessionManager session = new SessionManager(activity);
        session.saveToken(token);
        session.saveRandom(encCredential);
        session.prefsEditor.putString("user_data", userData);
        session.prefsEditor.commit();
        session.prefsEditor.putString("KEY_FIREBASE_INSTANCE_ID", firebaseInstanceId);
        session.prefsEditor.commit();
        UiHelpers.logAppended(UiHelpers.newBuilderWith("userData: "), userData, tag);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new DashboardBackClickListener(this));

        bottomTabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout contentFrame = findViewById(R.id.content_frame);
        if (bottomTabLayout != null) {
            for (int i = 0; i < tabNames.length; i++) {
                // addTab's second argument is true only while the layout is still empty, so just
                // the first tab starts selected. The tab listener is attached later, so this
                // selection does not run showTab or enter tabHistory.
                bottomTabLayout.addTab(bottomTabLayout.newTab(), bottomTabLayout.getTabCount() == 0);
            }
            for (int i = 0; i < tabNames.length; i++) {
                TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
                if (tab != null) {
                    // Inflated without a parent. Each tab's custom view carries its icon and later
                    // its selected state from updateTabSelection.
                    View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);
                    ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageResource(tabIcons[i]);
                    tab.setCustomView(tabView);
                }
            }
        }

        // Tab positions in first-selection order, each held once. It starts empty, because tab 0's
        // initial selection happens before the listener exists.
        tabHistory = new IntegerListHolder();

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentNavigator.Builder builder = new FragmentNavigator.Builder(savedInstanceState, supportFragmentManager, R.id.content_frame);
        builder.transactionListener = this;
        int tabCount = tabNames.length;
        builder.provider = this;
        builder.tabCount = tabCount;
        // More than five tab names aborts creation with IllegalArgumentException, whose message is
        // tab_msg11 followed by 5.
        if (tabCount > 5) {
            throw new IllegalArgumentException(getString(R.string.tab_msg11) + 5);
        }
        // The builder carries savedInstanceState into the navigator; showTab(0) then displays the
        // first tab in every case.
        navigator = new FragmentNavigator(builder, builder.savedState, null);
        showTab(0);

        TabLayout finalBottomTabLayout = bottomTabLayout;
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                navigator.resetTab(null);
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // contains compares Integer values, so each position is added at most once;
                // selecting 2, then 1, then 2 leaves [2, 1].
                if (!tabHistory.values.contains(tab.getPosition())) {
                    tabHistory.values.add(tab.getPosition());
                }
                showTab(tab.getPosition());
            }
        };

        finalBottomTabLayout.removeOnTabSelectedListener(tabListener);
        finalBottomTabLayout.addOnTabSelectedListener(tabListener);
    }

    /** Root fragment of each tab (the factory was missing): home = payment options, the others plain tabs. */
    @Override
    public Fragment getRootFragment(int index) {
        if (index == 0) {
            return new PaDashboardHandler();
        }
        return PaTabFragment.newInstance(tabNames[index]);
    }

    /**
     * Clearing the container's views first removes anything left directly in the frame before the
     * navigator switches the shown fragment.
     */
    public final void showTab(int index) {
        FrameLayout contentFrame = findViewById(R.id.content_frame);
        contentFrame.removeAllViews();
        navigator.switchTab(index);
    }

    public void onFragmentTransition(Fragment fragment, FragmentNavigator.FragmentTransactionListener transitionType) {
        getSupportActionBar();
    }

    @Override
    public void pushFragment(Fragment fragment) {
        if (null != navigator) {
            // Nothing happens without a fragment or when no tab is selected (index -1).
            if (fragment != null && navigator.selectedTabIndex != -1) {
                FragmentTransaction transaction = navigator.beginTransaction(null);
                navigator.detachCurrent(transaction);
                transaction.add(navigator.containerId, fragment, navigator.generateTag(fragment));
                transaction.commit();
                // Pending transactions run at once, so the fragment is attached before it is
                // pushed onto the selected tab's stack and made current.
                navigator.executePending();
                navigator.fragmentStacks.get(navigator.selectedTabIndex).push(fragment);
                navigator.currentFragment = fragment;
                FragmentNavigator.FragmentAttachListener listener = navigator.attachListener;
                // The cast assumes the navigator's attach listener is this screen class.
                if (listener != null) {
                    ((PADashboardScreen) listener).onFragmentTransition(fragment, FragmentNavigator.TransactionType.PUSH);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first pops within the current tab; only at a tab root does it walk the tab history.
        if (!navigator.isAtRoot()) {
            FragmentNavigator navigator = this.navigator;
            if (navigator.isAtRoot()) {
                throw new UnsupportedOperationException(getString(R.string.tab_msg3));
            }
            int selectedTab = navigator.selectedTabIndex;
            if (selectedTab == -1) {
                throw new UnsupportedOperationException(getString(R.string.tab_msg5));
            }
            // A stack of at most two fragments, such as a root plus one pushed fragment, is reset
            // to its root. With three or more, only the top fragment is removed.
            if (1 >= navigator.fragmentStacks.get(selectedTab).size() - 1) {
                navigator.resetTab(null);
            } else {
                // pushBack stays true only in the branch that builds a new root fragment, so only
                // that fragment is pushed here; the other two branches leave the stack as it is.
                boolean pushBack = true;
                FragmentTransaction transaction = navigator.beginTransaction(null);
                // Removes the top fragment of the selected tab's stack
                for (int popped = 0; popped < 1; popped++) {
                    Fragment removed = navigator.fragmentManager.findFragmentByTag(navigator.fragmentStacks.get(navigator.selectedTabIndex).pop().getTag());
                    if (removed != null) {
                        transaction.remove(removed);
                    }
                }
                Fragment fragment = navigator.reattachPrevious(transaction);
                if (fragment != null) {
                    transaction.commit();
                    pushBack = false;
                } else if (navigator.fragmentStacks.get(navigator.selectedTabIndex).isEmpty()) {
                    fragment = navigator.getRootFragment(navigator.selectedTabIndex);
                    transaction.add(navigator.containerId, fragment, navigator.generateTag(fragment));
                    transaction.commit();
                } else {
                    fragment = navigator.fragmentStacks.get(navigator.selectedTabIndex).peek();
                    transaction.add(navigator.containerId, fragment, fragment.getTag());
                    transaction.commit();
                    pushBack = false;
                }
                // Runs before the stack and current fragment are updated, the same order
                // pushFragment uses.
                navigator.executePending();
                if (pushBack) {
                    navigator.fragmentStacks.get(navigator.selectedTabIndex).push(fragment);
                }
                navigator.currentFragment = fragment;
                FragmentNavigator.FragmentAttachListener listener = navigator.attachListener;
                if (listener != null) {
                    ((PADashboardScreen) listener).getSupportActionBar();
                }
            }

            // When the screen was opened for a payment link or QR (matched without regard to
            // case), the first back inside a tab clears the flag and closes the activity. This
            // happens after the pop or reset above has already run.
            if (paymentAcceptanceFlag.equalsIgnoreCase("link") || paymentAcceptanceFlag.equalsIgnoreCase("qr")) {
                paymentAcceptanceFlag = "";
                finish();
            }
        } else if (tabHistory.values.isEmpty()) {
            super.onBackPressed();
        } else if (tabHistory.values.size() > 1) {
            int previousTab = -1;
            if (!tabHistory.values.isEmpty()) {
                previousTab = tabHistory.values.get(tabHistory.values.size() - 2);
                tabHistory.values.remove(tabHistory.values.size() - 2);
            }
            showTab(previousTab);
            // Only the custom views' selected state changes, not the TabLayout's own selection, so
            // onTabSelected does not fire here.
            updateTabSelection(previousTab);
        } else {
            showTab(0);
            updateTabSelection(0);
            tabHistory.values.clear();
        }
    }

    /**
     * Relies on every tab having the custom view set in onCreate; only the view at currentTab is
     * marked selected.
     */
    public final void updateTabSelection(int currentTab) {
        for (int index = 0; index < tabNames.length; index++) {
            TabLayout.Tab tab = bottomTabLayout.getTabAt(index);
            if (currentTab != index) {
                tab.getCustomView().setSelected(false);
            }
            else {
                tab.getCustomView().setSelected(true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != navigator) {
            // Values go under FragmentNavigator's key constants. The stacks are stored as a JSON
            // array holding one array of fragment tags per tab, bottom of the stack first; for
            // example, stacks of one and two fragments give two arrays with one and two tags.
            outState.putInt(FragmentNavigator.KEY_TAG_COUNT, navigator.tagCount);
            outState.putInt(FragmentNavigator.KEY_SELECTED_INDEX, navigator.selectedTabIndex);
            Fragment currentFragment = navigator.currentFragment;
            if (currentFragment != null) {
                outState.putString(FragmentNavigator.KEY_CURRENT_FRAGMENT, currentFragment.getTag());
            }
            try {
                // Saves the tags of every tab's fragment stack
                JSONArray stacks = new JSONArray();
                for (Stack<Fragment> stack : navigator.fragmentStacks) {
                    JSONArray tags = new JSONArray();
                    for (Fragment fragment : stack) {
                        tags.put(fragment.getTag());
                    }
                    stacks.put(tags);
                }
                outState.putString(FragmentNavigator.KEY_FRAGMENT_STACKS, stacks.toString());
            } catch (Throwable ignored) {
                // The stacks are left unsaved if this fails
            }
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
