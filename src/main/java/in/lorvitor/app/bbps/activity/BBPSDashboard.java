/*
 * Hosts a bottom-tab dashboard in which each tab keeps its own fragment back stack, managed by a
 * FragmentNavigator. onCreate copies session values from the launching intent into the
 * AuthTokenManager editor, builds one icon tab per title, creates the navigator, shows tab 0 and
 * then listens for tab changes. showFragment pushes onto the current tab's stack. onBackPressed
 * pops within a tab or, at a tab's root, walks back through tabHistory or falls through to default
 * back handling. onSaveInstanceState records the navigator's indices, the current fragment tag and
 * every stack's fragment tags as JSON.
 */
package in.lorvitor.app.bbps.activity;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.complaint.NavigationClickListener;
import app.bbps.bill.BbpsComplaintsFragment;
import app.bbps.bill.BbpsReportFragment;
import app.bbps.bill.BbpsTabFragment;
import app.bbps.bill.BillerListFragment;
import app.bbps.bill.ListenerFragment;
import app.network.AuthTokenManager;
import app.response.FragmentNavigator;
import app.transaction.IntegerListHolder;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.json.JSONArray;

public class BBPSDashboard extends AppCompatActivity implements ListenerFragment.FragmentSwitchListener, FragmentNavigator.NavigatorListener, FragmentNavigator.ActionBarListener {

    /**
     * Static, so the value outlives this activity instance; it is set from the extras and cleared
     * on back when it equals ElectricityBill.
     */
    public static String selectedModule = "";
    public AppCompatActivity activity;
    public TabLayout bottomTabLayout;
    /**
     * Indexed by tab position in onCreate, so tabTitles may hold at most four entries or building
     * the tabs throws.
     */
    public int[] tabIcons = {
            R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector
    };
    public MaterialToolbar toolbar;
    public String[] tabTitles;
    public String token;
    public String encryptedCredential;
    public String stateId;
    public String userData;
    public FragmentNavigator navigator;
    /**
     * Tab positions in order of first selection, with no duplicates; onBackPressed uses it to step
     * back across tabs.
     */
    public IntegerListHolder tabHistory;

    /** Root fragment of each tab (slip: the navigator had no root provider): home = biller categories, report, history (plain), support = complaints. */
    public Fragment getRootFragment(int index) {
        if (index == 0) {
            return new BillerListFragment();
        } else if (index == 1) {
            return new BbpsReportFragment();
        } else if (index == 3) {
            return new BbpsComplaintsFragment();
        }
        // Any index not matched above, including 2, gets a generic tab fragment built from that
        // tab's title, so the index must be within tabTitles.
        return BbpsTabFragment.newInstance(tabTitles[index]);
    }

    public void updateActionBar(Fragment fragment, FragmentNavigator.NavigatorTab tab) {
        getSupportActionBar();
    }

    public final void showTab(int index) {
        // The container is emptied before the navigator switches tabs, so the views of the
        // previous tab do not stay under the new one.
        FrameLayout content_frame = findViewById(R.id.content_frame);
        content_frame.removeAllViews();
        this.navigator.selectTab(index);
    }

    public final void updateTabSelection(int currentTab) {
        // Only the custom view at currentTab is marked selected, which drives the selector icons;
        // each position must have a tab with a custom view, as onCreate builds them.
        for (int index = 0; index < tabTitles.length; index++) {
            TabLayout.Tab tabLayout = bottomTabLayout.getTabAt(index);
            if (currentTab != index) {
                tabLayout.getCustomView().setSelected(false);
            } else {
                tabLayout.getCustomView().setSelected(true);
            }
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Does nothing until a navigator exists with an active stack, where stackIndex -1 means
        // none; the fragment is added and committed before it is pushed and made current.
        if (this.navigator != null && this.navigator.stackIndex != -1) {
            FragmentTransaction ft = this.navigator.beginTransaction(null);
            this.navigator.prepareTransaction(ft);
            ft.add(this.navigator.containerId, fragment, this.navigator.tagFor(fragment));
            ft.commit();
            this.navigator.finishTransaction();
            this.navigator.stacks.get(this.navigator.stackIndex).push(fragment);
            this.navigator.currentFragment = fragment;
            if (this.navigator.listener != null)
                ((BBPSDashboard) this.navigator.listener).getSupportActionBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        boolean exitApp = false;
        // Below a tab's root the top fragment is popped; at the root, back moves through
        // tabHistory instead.
        if (!navigator.isRootFragment()) {
            FragmentNavigator navigator = this.navigator;
            if (navigator.isRootFragment()) {
                throw new UnsupportedOperationException(getString(R.string.tab_msg3));
            }
            int stackIndex = navigator.stackIndex;
            if (stackIndex == -1) {
                throw new UnsupportedOperationException(getString(R.string.tab_msg5));
            }
            // A stack of two or fewer fragments is reset to the tab's root. Example: size 2 gives
            // 1 >= 1, so the tab resets; size 3 gives 1 >= 2, which is false, so one fragment is
            // popped.
            if (1 >= navigator.stacks.get(stackIndex).size() - 1) {
                navigator.resetTab(null);
            } else {
                FragmentTransaction ft = navigator.beginTransaction(null);
                // Remove the top fragment of the current tab's stack
                for (int popped = 0; popped < 1; popped++) {
                    Fragment fragment = navigator.fragmentManager.findFragmentByTag(navigator.stacks.get(navigator.stackIndex).pop().getTag());
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                }
                boolean pushFragment = true;
                // When reattachPrevious returns a fragment, that fragment is already on the stack
                // and is not pushed again. An emptied stack gets a new root, which is pushed.
                // Otherwise the remaining top is re-added under its own tag without pushing.
                Fragment fragment = navigator.reattachPrevious(ft);
                if (fragment != null) {
                    ft.commit();
                    pushFragment = false;
                } else if (navigator.stacks.get(navigator.stackIndex).isEmpty()) {
                    fragment = navigator.getRootFragment(navigator.stackIndex);
                    ft.add(navigator.containerId, fragment, navigator.tagFor(fragment));
                    ft.commit();
                } else {
                    fragment = navigator.stacks.get(navigator.stackIndex).peek();
                    ft.add(navigator.containerId, fragment, fragment.getTag());
                    ft.commit();
                    pushFragment = false;
                }
                navigator.finishTransaction();
                if (pushFragment) {
                    navigator.stacks.get(navigator.stackIndex).push(fragment);
                }
                navigator.currentFragment = fragment;
                if (navigator.listener != null) {
                    ((BBPSDashboard) navigator.listener).getSupportActionBar();
                }
            }
            // After the in-tab step, the ElectricityBill module also clears the flag and runs the
            // default back handling.
            if (selectedModule.equalsIgnoreCase("ElectricityBill")) {
                selectedModule = "";
                super.onBackPressed();
            }
        } else {

            // Back at a root leaves the app only when no tab selection was ever recorded; the
            // initial tab 0 is shown before the listener exists, so a fresh start with no tab
            // changes exits on the first back.
            if (tabHistory.values.size() != 0)
                exitApp = false;
            else
                exitApp = true;

            if (exitApp) {
                super.onBackPressed();
            } else if (this.tabHistory.values.size() > 1) {
                int currentTab = -1;
                IntegerListHolder tabHistory = this.tabHistory;
                if (tabHistory.values.size() != 0) {
                    ArrayList<Integer> tabs = tabHistory.values;
                    currentTab = tabs.get(tabs.size() - 2);
                    tabs.remove(tabs.size() - 2);
                }
                showTab(currentTab);
                updateTabSelection(currentTab);
            } else {
                // With a single entry the home tab is shown and the history is emptied, so the
                // next back at a root exits.
                showTab(0);
                updateTabSelection(0);
                this.tabHistory.values.clear();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbpsdashboard);
        this.activity = this;
        this.tabTitles = getResources().getStringArray(R.array.recharge_tabs);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("Token")) {
                this.token = bundle.getString("Token");
            }

            if (bundle.containsKey("x-data-enc-cred")) {
                this.encryptedCredential = bundle.getString("x-data-enc-cred");
            }

            if (bundle.containsKey("StateId")) {
                this.stateId = bundle.getString("StateId");
            }

            if (bundle.containsKey("UserData")) {
                this.userData = bundle.getString("UserData");
            }

            if (bundle.containsKey("selectedModule")) {
                selectedModule = bundle.getString("selectedModule");
            }
        }

        // Each value is committed as soon as it is put; a missing extra leaves its field null, and
        // putString with null removes that key from the preferences.
        new AuthTokenManager(activity);
        AuthTokenManager.editor.putString("user_token", this.token);
        AuthTokenManager.editor.commit();
        AuthTokenManager.editor.putString("user_random", this.encryptedCredential);
        AuthTokenManager.editor.commit();
        AuthTokenManager.editor.putString("user_state_id", this.stateId);
        AuthTokenManager.editor.commit();
        AuthTokenManager.editor.putString("user_data", this.userData);
        AuthTokenManager.editor.commit();

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        this.bottomTabLayout = findViewById(R.id.bottom_tab_layout);
        FrameLayout content_frame = findViewById(R.id.content_frame);

        if (bottomTabLayout != null) {
            for (int index = 0; index < tabTitles.length; index++) {
                // Only the first added tab is created selected, since the tab count is zero just
                // for it.
                bottomTabLayout.addTab(bottomTabLayout.newTab(), bottomTabLayout.getTabCount() == 0);
                TabLayout.Tab tabLayout = bottomTabLayout.getTabAt(index);
                if (tabLayout != null) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);
                    ImageView imageView = view.findViewById(R.id.tab_icon);
                    imageView.setImageResource(tabIcons[index]);
                    tabLayout.setCustomView(view);
                }
            }
        }

        this.tabHistory = new IntegerListHolder();
        FragmentManager fragmentManager = getSupportFragmentManager();
        int containerId = R.id.content_frame;
        String tabIndexKey = FragmentNavigator.KEY_TAB_INDEX;
        FragmentNavigator.Builder builder = new FragmentNavigator.Builder(savedInstanceState, fragmentManager, containerId);
        builder.listener = this;
        int tabCount = tabTitles.length;
        builder.actionBarListener = this;
        builder.tabCount = tabCount;
        // More than five tabs is rejected before the navigator is built, with the limit appended
        // to the message.
        if (tabCount > 5) {
            throw new IllegalArgumentException(getString(R.string.tab_msg11) + 5);
        }
        if (this == null) {
            throw new IndexOutOfBoundsException(getString(R.string.tab_msg12));
        }
        this.navigator = new FragmentNavigator(builder, builder.savedState, null);
        // Tab 0 is shown before the selection listener is attached, so this first display is not
        // added to tabHistory.
        showTab(0);
        // A reselected tab has its stack reset and is shown again. A selected tab is recorded in
        // history, then shown.
        TabLayout.OnTabSelectedListener change = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                BBPSDashboard.this.navigator.resetTab(null);
                BBPSDashboard.this.showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                IntegerListHolder tabHistory = BBPSDashboard.this.tabHistory;
                int id = tab.getPosition();
                // Revisiting a tab keeps its first position in the history. Example: [0, 1] stays
                // [0, 1] when tab 0 is selected again.
                if (!tabHistory.values.contains(id)) {
                    tabHistory.values.add(id);
                }
                BBPSDashboard.this.showTab(tab.getPosition());
            }
        };
        TabLayout tabLayout = this.bottomTabLayout;
        tabLayout.removeOnTabSelectedListener(change);
        tabLayout.addOnTabSelectedListener(change);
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.navigator != null) {
            outState.putInt(FragmentNavigator.KEY_TAB_INDEX, this.navigator.tabIndex);
            outState.putInt(FragmentNavigator.KEY_STACK_INDEX, this.navigator.stackIndex);
            if (this.navigator.currentFragment != null)
                outState.putString(FragmentNavigator.KEY_CURRENT_TAG, this.navigator.currentFragment.getTag());

            try {
                JSONArray allStacks = new JSONArray();
                // KEY_STACKS holds one inner JSON array of tags per stack in the navigator's
                // order, each listed bottom to top as Stack iterates.
                Iterator<Stack<Fragment>> iterator = this.navigator.stacks.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        outState.putString(FragmentNavigator.KEY_STACKS, allStacks.toString());
                        break;
                    }

                    Stack<Fragment> stack = iterator.next();
                    JSONArray jsonArray = new JSONArray();
                    Iterator<Fragment> iterator2 = stack.iterator();

                    while (iterator2.hasNext()) {
                        Fragment fragment = iterator2.next();
                        jsonArray.put(fragment.getTag());
                    }

                    allStacks.put(jsonArray);
                }
            } catch (Throwable throwable) {
                // Any failure while building the JSON skips only KEY_STACKS; the indices and
                // current tag already put in outState remain.
                return;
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
}
