/*
 * Hosts the AEPS screens as bottom tabs, each with its own fragment stack kept by
 * FragmentNavigator. onCreate copies session values from the Intent extras into static fields and
 * preferences, builds one tab per title and shows tab 0; selecting a tab switches stacks and
 * records it in TabHistory, and reselecting it resets that tab to its root. showFragment pushes
 * screens onto the current tab's stack and onBackPressed pops them, walking back through the tab
 * history once the tab is at its root. Results from the bank picker and the complaint screen come
 * back through onActivityResult as alerts or a stored bank selection.
 */
package in.lorvitor.app.aeps.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.ServiceFragment;
import app.aeps.receipt.AepsFragment;
import app.aeps.receipt.BankListener;
import app.aeps.receipt.BankSelector;
import app.aeps.receipt.TransferFormFragment;
import app.aeps.util.ActivityNavigator;
import app.aeps.util.AlertUtils;
import app.aeps.ui.AepsTabFragment;
import app.response.FragmentNavigator;
import app.core.base.aeps.util.TabHistory;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import in.lorvitor.app.aeps.R;

import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONArray;

public class AepsActivity extends AppCompatActivity implements BankListener.SelectionListener,
        FragmentNavigator.NavigatorCallback, FragmentNavigator.TabChangeCallback {
    /**
     * These session values are static, so they are shared across all instances and readable by
     * other classes as AepsActivity fields; each is overwritten only when its extra is present,
     * otherwise it keeps the value from an earlier launch.
     */
    public static String token;
    public static String xDataCred;
    public static String imeiNo;
    public static String latitude;
    public static String longitude;
    public static String userData;
    public static final String TAG = AepsActivity.class.getSimpleName();
    /**
     * Loaded from the recharge_tabs array; its length decides how many tabs and fragment stacks
     * exist.
     */
    public String[] tabTitles;
    public String businessName = "";
    public String businessAddress = "";
    public String compCode = "";
    public TabLayout tabLayout;
    /**
     * Indexed by tab position in onCreate, so there must be at least as many icons as tab titles
     * or the tab loop throws ArrayIndexOutOfBoundsException.
     */
    public int[] tabIcons = {
            R.drawable.home_selector,
            R.drawable.report_selector,
            R.drawable.history_selector,
            R.drawable.support_selector
    };
    public MaterialToolbar toolbar;
    public FragmentNavigator fragmentNavigator;
    /**
     * Static, like the session values above, so a value from an earlier launch stays until an
     * Intent carries a new "click_event".
     */
    public static String clickEvent = "";
    /**
     * Filled only when the Intent sets "isRedirect" to true; it holds the "PrevData" bundle passed
     * by the caller.
     */
    public Bundle redirectData;
    public boolean isRedirect = false;
    /**
     * Ordered list of tab positions the user has selected, used by onBackPressed to step back
     * between tabs once the current tab is at its root.
     */
    public TabHistory tabHistory;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps);
        context = this;
        tabTitles = getResources().getStringArray(R.array.recharge_tabs);
        Bundle appliedPackData = getIntent().getExtras();
        // Each extra is read only if its key is present, so the instance fields keep their
        // empty-string defaults when the caller leaves them out.
        if (appliedPackData != null) {
            if (appliedPackData.containsKey("IMEINo")) {
                imeiNo = appliedPackData.getString("IMEINo");

            }
            if (appliedPackData.containsKey("latitude")) {
                latitude = appliedPackData.getString("latitude");

            }
            if (appliedPackData.containsKey("longitude")) {
                longitude = appliedPackData.getString("longitude");

            }
            if (appliedPackData.containsKey("Token")) {
                token = appliedPackData.getString("Token");
            }
            if (appliedPackData.containsKey("x-data-enc-cred")) {
                xDataCred = appliedPackData.getString("x-data-enc-cred");

            }
            if (appliedPackData.containsKey("UserData")) {
                userData = appliedPackData.getString("UserData");
            }
            if (appliedPackData.containsKey("Comp_Code")) {
                compCode = appliedPackData.getString("Comp_Code");
            }
            if (appliedPackData.containsKey("Business_name")) {
                businessName = appliedPackData.getString("Business_name");

            }

            if (appliedPackData.containsKey("Business_Address")) {
                businessAddress = appliedPackData.getString("Business_Address");

            }
            if (appliedPackData.containsKey("click_event")) {
                clickEvent = appliedPackData.getString("click_event");
            }

            if (appliedPackData.containsKey("isRedirect")) {
                isRedirect = appliedPackData.getBoolean("isRedirect", false);
                if (isRedirect) {
                    redirectData = appliedPackData.getBundle("PrevData");

                }
            }
        }
        // Only whether each value is set is printed, never the value itself.
        System.out.println("stringBusinessAddress set:" + (businessAddress != null && !businessAddress.isEmpty()));
        System.out.println("stringBusinessName set:" + (businessName != null && !businessName.isEmpty()));
        System.out.println("userData set:" + (userData != null));
        System.out.println("Lng set:" + (longitude != null));
        System.out.println("Lat set:" + (latitude != null));
        System.out.println("IMEINo set:" + (imeiNo != null));
        System.out.println("stringCompCode set:" + (compCode != null && !compCode.isEmpty()));
        Log.e(TAG, "onCreate Redirect: " + isRedirect);
        // The token and encrypted credential are handed to ActivityNavigator, then the business
        // and user details are written to its shared editor; each put is followed by commit, which
        // writes to storage synchronously.
        ActivityNavigator activityNavigator = new ActivityNavigator(context);
        activityNavigator.setToken(token);
        activityNavigator.setDataEncCred(xDataCred);
        ActivityNavigator.editor.putString("user_business_name", businessName);
        ActivityNavigator.editor.commit();
        ActivityNavigator.editor.putString("user_business_address", businessAddress);
        ActivityNavigator.editor.commit();
        ActivityNavigator.editor.putString("user_data", userData);
        ActivityNavigator.editor.commit();
        ActivityNavigator.editor.putString("comp_code", compCode);
        ActivityNavigator.editor.commit();
        System.out.println("stringBusinessName_AEPS:" + businessName);
        System.out.println("stringBusinessAddress_AEPS:" + businessAddress);
        toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // The toolbar's navigation button closes the whole activity, unlike the back key, which
        // first pops fragments.
        toolbar.setNavigationOnClickListener(v -> finish());

        tabLayout = findViewById(R.id.aeps_bottom_tab_layout);
        if (tabLayout != null) {
            for (int b = 0; b < tabTitles.length; b++) {
                // The second argument selects only the first tab added, while the tab count is
                // still 0. No listener is attached yet, so this selection is not recorded in
                // tabHistory.
                tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
                TabLayout.Tab tab = tabLayout.getTabAt(b);
                if (tab != null) {
                    @SuppressLint("InflateParams") View customTab = LayoutInflater.from(context)
                            .inflate(R.layout.tab_item_bottom, null);
                    ImageView tabIcon = customTab.findViewById(R.id.tab_icon);
                    // The icons are selector drawables, so each tab's look follows the selected
                    // state that selectTab sets on its custom view.
                    tabIcon.setImageResource(tabIcons[b]);
                    tab.setCustomView(customTab);
                }
            }
        }
        tabHistory = new TabHistory();
        FragmentNavigator.Builder aepsBuilder = new FragmentNavigator.Builder(savedInstanceState,
                this.getSupportFragmentManager(), R.id.aeps_container_body);
        aepsBuilder.navigatorCallback = this;
        int fragmentCount = tabTitles.length;
        aepsBuilder.tabChangeCallback = this;
        // The fragment count matches the tab count, so FragmentNavigator keeps one stack per tab.
        aepsBuilder.fragmentCount = fragmentCount;
        // At most five tabs are supported
        if (fragmentCount > 5) {
            throw new IllegalArgumentException(getString(R.string.tab_msg11) + "5");
        }
        fragmentNavigator = new FragmentNavigator(aepsBuilder, aepsBuilder.savedState);
        // Tab 0 is shown before the selection listener is attached, so it is not recorded in
        // tabHistory.
        fragmentNavigator.switchTab(0);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab empties its stack back to the root fragment, then
                // switches to it again so the root is shown.
                fragmentNavigator.clearStack(null);
                fragmentNavigator.switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A position is added only the first time its tab is selected, so the list holds
                // each tab at most once, in the order tabs were first visited.
                if (!tabHistory.tabIndices.contains(tab.getPosition())) {
                    tabHistory.tabIndices.add(tab.getPosition());
                }
                fragmentNavigator.switchTab(tab.getPosition());
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the navigator's tag count, selected tab, current fragment tag and every stack's
        // fragment tags under FragmentNavigator's keys, so the navigation state can be restored
        // from the saved bundle.
        FragmentNavigator navigator = fragmentNavigator;
        if (navigator != null) {
            outState.putInt(FragmentNavigator.KEY_TAG_COUNT, navigator.tagCount);
            outState.putInt(FragmentNavigator.KEY_SELECTED_INDEX, navigator.selectedIndex);
            Fragment currentFragment = navigator.currentFragment;
            if (currentFragment != null) {
                outState.putString(FragmentNavigator.KEY_CURRENT_FRAGMENT, currentFragment.getTag());
            }
            try {
                // Save the tags of every tab's fragment stack
                JSONArray stacksArray = new JSONArray();
                // Example: tab 0 holding fragments tagged "a" and "b" and tab 1 holding "c" is
                // saved as the string [["a","b"],["c"]]. Any failure while building it is
                // swallowed, and the stacks key is then left out.
                for (Stack<Fragment> stack : navigator.fragmentStacks) {
                    JSONArray stackArray = new JSONArray();
                    for (Fragment fragment : stack) {
                        stackArray.put(fragment.getTag());
                    }
                    stacksArray.put(stackArray);
                }
                outState.putString(FragmentNavigator.KEY_FRAGMENT_STACKS, stacksArray.toString());
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Called by FragmentNavigator when a fragment is selected; it only calls getSupportActionBar
     * and changes no state.
     */
    public void onFragmentSelected(Fragment fragment, FragmentNavigator.FragmentEntry fragmentEntry) {
        getSupportActionBar();
    }

    /**
     * Root fragment of each bottom tab: the AEPS transaction form on home, the transaction report
     * next, the support screen on the last tab, a titled page on the others.
     */
    @Override
    public Fragment createTabFragment(int index) {
        // The checks run in this order, so with four titles the tabs get AepsFragment,
        // TransferFormFragment, AepsTabFragment.newInstance(2) and ServiceFragment; with only two
        // titles, index 1 matches the second check first and is never a ServiceFragment.
        if (index == 0) {
            return new AepsFragment();
        }
        if (index == 1) {
            return new TransferFormFragment();
        }
        if (index == tabTitles.length - 1) {
            return new ServiceFragment();
        }
        return AepsTabFragment.newInstance(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: AepsActivity" );
        // A result without an Intent is ignored completely, including the cancellation toast.
        if (data != null) {
            // Request 101 returns a bank choice: on success the id and name are stored through
            // BankSelector; on cancel the returned "message" is shown as an error alert.
            if (requestCode == 101) {
                if (resultCode == RESULT_OK) {
                    String stringBankName = data.getStringExtra("bank_name");
                    String stringBankId = data.getStringExtra("bank_id");
                    BankSelector.setSelectedBank(stringBankId, stringBankName);
                } else if (resultCode == RESULT_CANCELED) {
                    String stringMsg = data.getStringExtra("message");
                    AlertUtils.showAlert(context, "", stringMsg, "error");
                }
            }
            // Request 100 returns a raised complaint: on success the returned "Message" is shown
            // as the complaint id with a success alert and toast; on cancel an error alert and a
            // cancellation toast are shown.
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    String stringTicketId = data.getStringExtra("Message");
                    AlertUtils.showAlert(context, context.getResources().getString(R.string.Complaint_Raised_Successfully), context.getResources().getString(R.string.Your_Complaint_Id_is_colon) + stringTicketId, "success");
                    Toast.makeText(context, context.getResources().getString(R.string.Complaint_has_been_raised_successfully), Toast.LENGTH_SHORT).show();
                }
                if (resultCode == RESULT_CANCELED) {
                    try {
                        String stringMsg = data.getStringExtra("Message");
                        AlertUtils.showAlert(context, context.getResources().getString(R.string.Error), stringMsg, "error");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(context, context.getResources().getString(R.string.raise_complaint_cancelled), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Marks only the tab at position te as selected, so its selector icon is highlighted. It
     * changes only the custom views' selected state, not the TabLayout's selection, so
     * onTabSelected does not fire and tabHistory is left as it is.
     */
    public final void selectTab(int te) {
        for (int b = 0; b < tabTitles.length; b++) {
            TabLayout.Tab tab = tabLayout.getTabAt(b);
            if (te != b) {
                tab.getCustomView().setSelected(false);
            } else {
                tab.getCustomView().setSelected(true);
            }
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        FragmentNavigator navigator = fragmentNavigator;
        // Nothing happens until a tab has been selected (selectedIndex -1 means none): otherwise
        // the current fragment is detached, the new one is added under a generated tag and becomes
        // the top of the selected tab's stack.
        if (navigator != null && navigator.selectedIndex != -1) {
            FragmentTransaction transaction = navigator.createTransaction(null);
            navigator.detachCurrent(transaction);
            transaction.add(navigator.containerId, fragment, navigator.generateTag(fragment));
            transaction.commit();
            // The transaction is run at once, so the fragment is attached before it is pushed and
            // set as current.
            navigator.executePending();
            navigator.fragmentStacks.get(navigator.selectedIndex).push(fragment);
            navigator.currentFragment = fragment;
            FragmentNavigator.NavigatorCallback callback = navigator.navigatorCallback;
            if (callback != null) {
                ((AepsActivity) callback).getSupportActionBar();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the tab shows more than its root, one fragment is popped from its stack; at the
        // root, back moves through tabHistory instead, and only with an empty history does the
        // activity close.
        if (!fragmentNavigator.isRootFragment()) {
            // Expected that we use FragmentNavigator to display fragment, so let's pop the stack.
            FragmentNavigator navigator = fragmentNavigator;
            if (navigator.isRootFragment()) {
                throw new UnsupportedOperationException(getString(R.string.tab_msg3));
            }
            int selectedIndex = navigator.selectedIndex;
            if (selectedIndex == -1) {
                throw new UnsupportedOperationException(getString(R.string.tab_msg5));
            }
            // Example: stack [root, A] has size 2, so 1 >= 1 holds and the stack is cleared back
            // to the root; with [root, A, B], size 3 gives 1 >= 2, which is false, so only B is
            // popped.
            if (1 >= navigator.fragmentStacks.get(selectedIndex).size() - 1) {
                navigator.clearStack(null);
            } else {
                FragmentTransaction transaction = navigator.createTransaction(null);
                for (int popped = 0; popped < 1; popped++) {
                    Fragment poppedFragment = navigator.fragmentManager.findFragmentByTag(
                            navigator.fragmentStacks.get(navigator.selectedIndex).pop().getTag());
                    if (poppedFragment != null) {
                        transaction.remove(poppedFragment);
                    }
                }
                boolean shouldPush = true;
                // If the navigator can reattach the fragment below the popped one, that fragment
                // is already on the stack, so nothing is pushed.
                Fragment fragment = navigator.reattachPrevious(transaction);
                if (fragment != null) {
                    transaction.commit();
                    shouldPush = false;
                } else if (navigator.fragmentStacks.get(navigator.selectedIndex).isEmpty()) {
                    fragment = navigator.getRootFragment(navigator.selectedIndex);
                    transaction.add(navigator.containerId, fragment, navigator.generateTag(fragment));
                    transaction.commit();
                } else {
                    fragment = navigator.fragmentStacks.get(navigator.selectedIndex).peek();
                    transaction.add(navigator.containerId, fragment, fragment.getTag());
                    transaction.commit();
                    shouldPush = false;
                }
                navigator.executePending();
                if (shouldPush) {
                    navigator.fragmentStacks.get(navigator.selectedIndex).push(fragment);
                }
                navigator.currentFragment = fragment;
                FragmentNavigator.NavigatorCallback callback = navigator.navigatorCallback;
                if (callback != null) {
                    ((AepsActivity) callback).getSupportActionBar();
                }
            }
        } else {
            // Since the current tab is empty, we will let TabHistory navigate
            boolean tabHistoryEmpty = tabHistory.tabIndices.size() == 0;
            if (tabHistoryEmpty) {
                // Both the current tab stack and the tab history are empty
                super.onBackPressed();
            } else {
                int stackTab = -1;
                if (tabHistory.tabIndices.size() > 1) {
                    if (tabHistory.tabIndices.size() != 0) {
                        ArrayList<Integer> tabIndices = tabHistory.tabIndices;
                        // Example: history [0, 2, 1] gives stackTab 2 and leaves [0, 1], so tab 2
                        // is shown and its icon marked selected.
                        stackTab = tabIndices.get(tabIndices.size() - 2);
                        tabIndices.remove(tabIndices.size() - 2);
                    }
                    fragmentNavigator.switchTab(stackTab);
                    selectTab(stackTab);

                } else {
                    // With a single recorded tab, back returns to tab 0 and empties the history,
                    // so the next back at the root closes the activity.
                    fragmentNavigator.switchTab(0);
                    selectTab(0);
                    tabHistory.tabIndices.clear();
                }
            }
        }
    }
}
