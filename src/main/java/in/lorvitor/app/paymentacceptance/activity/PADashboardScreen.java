package in.lorvitor.app.paymentacceptance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import b.b.a.AppCompatActivity;
import b.p.a.FragmentTransaction;
import b.p.a.FragmentManager;

import app.payment.ui.BaseFragment;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.payment.listener.DashboardBackClickListener;
import app.payment.util.FragmentStack;
import app.payment.util.TabHistory;
import app.payment.util.SessionManager;

import in.lorvitor.app.paymentacceptance.R;

import java.util.Stack;

import org.json.JSONArray;

/**
 * Tab host with a bottom bar. Each tab has its own fragment stack inside FragmentStack, and
 * tabHistory records the tabs in the order they were reached.
 */
public class PADashboardScreen extends AppCompatActivity implements BaseFragment.Callback, FragmentStack.TransitionListener, FragmentStack.StackListener {

    public String tag = PADashboardScreen.class.getSimpleName();

    public AppCompatActivity activity;
    public TabHistory tabHistory;
    public FragmentStack navigator;
    public String[] tabNames;
    /**
     * These are static, so they outlive this activity and are shared by every instance. Each is
     * overwritten only when its key is in the extras, so a later launch without that key keeps the
     * earlier value.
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
     * Indexed by tab position, so it needs at least as many entries as R.array.recharge_tabs has
     * names.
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

        // Stored on every creation. encCredential is saved through saveRandom. A null userData
        // removes "user_data", because putString with null acts as a remove. Each commit() writes
        // synchronously.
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
                bottomTabLayout.a(bottomTabLayout.h(), bottomTabLayout.e.isEmpty());
            }
            // The custom view for tab i shows tabIcons[i]. A null tab is skipped.
            for (int i = 0; i < tabNames.length; i++) {
                TabLayout.g_2 tab = bottomTabLayout.g(i);
                if (tab != null) {
                    View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);
                    ((ImageView) tabView.findViewById(R.id.tab_icon)).setImageResource(tabIcons[i]);
                    tab.e = tabView;
                    tab.c();
                }
            }
        }

        tabHistory = new TabHistory();

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentStack.Builder builder = new FragmentStack.Builder(savedInstanceState, supportFragmentManager, R.id.content_frame);
        builder.transitionListener = this;
        int tabCount = tabNames.length;
        builder.stackListener = this;
        // There is one root fragment per tab. More than five tabs throws before the navigator is
        // created, so onCreate fails.
        builder.rootFragmentCount = tabCount;
        if (tabCount > 5) {
            throw new IllegalArgumentException(String.valueOf(R.string.tab_msg11 + 5));
        }
        navigator = new FragmentStack(builder, builder.savedState, null);
        // The first tab is shown before the tab listener is attached, so this call adds nothing to
        // tabHistory.
        showTab(0);

        TabLayout finalBottomTabLayout = bottomTabLayout;
        TabLayout.d_2 tabListener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {
                navigator.reset(null);
                showTab(tab.d);
            }

            @Override
            public void b(TabLayout.g_2 tab) {

            }

            @Override
            public void c(TabLayout.g_2 tab) {
                // This listener records each tab only once. Reaching a tab again leaves its place
                // in tabHistory unchanged.
                if (!tabHistory.history.contains(tab.d)) {
                    tabHistory.history.add(tab.d);
                }
                showTab(tab.d);
            }
        };

        // Keeps the same listener object from being registered twice.
        if (!finalBottomTabLayout.K.contains(tabListener)) {
            finalBottomTabLayout.K.add(tabListener);
        }
    }

    /**
     * Clears the container's views before switching, so views from the previous tab do not stay
     * behind.
     */
    public final void showTab(int index) {
        FrameLayout contentFrame = findViewById(R.id.content_frame);
        contentFrame.removeAllViews();
        navigator.switchTo(index);
    }

    public void onFragmentTransition(Fragment fragment, FragmentStack.TransitionType transitionType) {
        getSupportActionBar();
    }

    @Override
    public void pushFragment(Fragment fragment) {
        if (null != navigator) {
            // Does nothing when there is no navigator, the fragment is null, or no tab is selected
            // (index -1).
            if (fragment != null && navigator.selectedTabIndex != -1) {
                FragmentTransaction transaction = navigator.newTransaction(null);
                navigator.detachCurrentFragment(transaction);
                transaction.l(navigator.containerId, fragment, navigator.generateTag(fragment), 1);
                transaction.g();
                navigator.executePending();
                // The fragment goes onto the selected tab's stack only after executePending, and
                // then becomes currentFragment. The cast holds because builder.transitionListener
                // was set to this activity.
                navigator.fragmentStacks.get(navigator.selectedTabIndex).push(fragment);
                navigator.currentFragment = fragment;
                FragmentStack.TransitionListener listener = navigator.transitionListener;
                if (listener != null) {
                    ((PADashboardScreen) listener).onFragmentTransition(fragment, FragmentStack.TransitionType.PUSH);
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
        if (!navigator.isBusy()) {
            FragmentStack navigator = this.navigator;
            if (navigator.isBusy()) {
                throw new UnsupportedOperationException(String.valueOf(R.string.tab_msg3));
            }
            int selectedTab = navigator.selectedTabIndex;
            if (selectedTab == -1) {
                throw new UnsupportedOperationException(String.valueOf(R.string.tab_msg5));
            }
            // With two or fewer fragments on the selected tab's stack, the navigator is reset.
            // Otherwise the top fragment is popped and the previous one is shown.
            if (1 >= navigator.fragmentStacks.get(selectedTab).size() - 1) {
                navigator.reset(null);
            } else {
                boolean pushBack = true;
                FragmentTransaction transaction = navigator.newTransaction(null);
                // Removes the top fragment of the selected tab's stack
                for (int popped = 0; popped < 1; popped++) {
                    Fragment removed = navigator.fragmentManager.K(navigator.fragmentStacks.get(navigator.selectedTabIndex).pop().getTag());
                    if (removed != null) {
                        transaction.m(removed);
                    }
                }
                // pushBack stays true only when the stack was emptied and the root fragment is
                // added again, so that root goes back onto the stack.
                Fragment fragment = navigator.restorePreviousFragment(transaction);
                if (fragment != null) {
                    transaction.g();
                    pushBack = false;
                } else if (navigator.fragmentStacks.get(navigator.selectedTabIndex).isEmpty()) {
                    fragment = navigator.getRootFragment(navigator.selectedTabIndex);
                    transaction.l(navigator.containerId, fragment, navigator.generateTag(fragment), 1);
                    transaction.g();
                } else {
                    fragment = navigator.fragmentStacks.get(navigator.selectedTabIndex).peek();
                    transaction.l(navigator.containerId, fragment, fragment.getTag(), 1);
                    transaction.g();
                    pushBack = false;
                }
                navigator.executePending();
                if (pushBack) {
                    navigator.fragmentStacks.get(navigator.selectedTabIndex).push(fragment);
                }
                navigator.currentFragment = fragment;
                FragmentStack.TransitionListener listener = navigator.transitionListener;
                if (listener != null) {
                    ((PADashboardScreen) listener).getSupportActionBar();
                }
            }

            // In the "link" and "qr" modes, back also leaves the activity. The flag is cleared
            // first because it is static and would otherwise carry over to the next instance.
            if (paymentAcceptanceFlag.equalsIgnoreCase("link") || paymentAcceptanceFlag.equalsIgnoreCase("qr")) {
                paymentAcceptanceFlag = "";
                finish();
            }
        } else if (tabHistory.history.isEmpty()) {
            // With no tab history, back is left to the system.
            super.onBackPressed();
        } else if (tabHistory.history.size() > 1) {
            // Returns to the tab before the last entry and drops that entry. Example: history [0,
            // 2, 3] shows tab 2 and leaves [0, 3].
            int previousTab = -1;
            if (!tabHistory.history.isEmpty()) {
                previousTab = tabHistory.history.get(tabHistory.history.size() - 2);
                tabHistory.history.remove(tabHistory.history.size() - 2);
            }
            showTab(previousTab);
            updateTabSelection(previousTab);
        } else {
            // With a single entry, the first tab is shown and the history is emptied.
            showTab(0);
            updateTabSelection(0);
            tabHistory.history.clear();
        }
    }

    /**
     * Only the view of currentTab is marked selected. An index outside the tabs, such as -1,
     * deselects them all.
     */
    public final void updateTabSelection(int currentTab) {
        for (int index = 0; index < tabNames.length; index++) {
            TabLayout.g_2 tab = bottomTabLayout.g(index);
            if (currentTab != index) {
                tab.e.setSelected(false);
            }
            else {
                tab.e.setSelected(true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != navigator) {
            // Written under FragmentStack's keys. The Builder is given savedInstanceState in
            // onCreate.
            outState.putInt(FragmentStack.KEY_TAG_COUNTER, navigator.tagCounter);
            outState.putInt(FragmentStack.KEY_SELECTED_TAB, navigator.selectedTabIndex);
            Fragment currentFragment = navigator.currentFragment;
            if (currentFragment != null) {
                outState.putString(FragmentStack.KEY_CURRENT_FRAGMENT, currentFragment.getTag());
            }
            try {
                // Saves the tags of every tab's fragment stack
                JSONArray stacks = new JSONArray();
                // Example: two tabs holding two fragments and one fragment are saved as [[tagA,
                // tagB], [tagC]], using each fragment's tag.
                for (Stack<Fragment> stack : navigator.fragmentStacks) {
                    JSONArray tags = new JSONArray();
                    for (Fragment fragment : stack) {
                        tags.put(fragment.getTag());
                    }
                    stacks.put(tags);
                }
                outState.putString(FragmentStack.KEY_FRAGMENT_STACKS, stacks.toString());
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
