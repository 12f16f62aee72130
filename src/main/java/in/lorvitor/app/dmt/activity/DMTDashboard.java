/*
 * Hosts the money-transfer flow as bottom tabs, each with its own fragment stack kept by
 * FragmentNavigator. On creation it copies the login extras into shared preferences, fetches the
 * transfer channels into channelSelector and builds the navigator with one root fragment per tab.
 * Selecting tabs records their positions in backStack, which onBackPressed walks once the current
 * tab's stack is at its root. Fragments reach the navigator through refreshCurrent, showFragment
 * and switchChannel, and onSaveInstanceState writes the navigator state under FragmentNavigator's
 * keys, while the builder receives the saved Bundle.
 */
package in.lorvitor.app.dmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.money.transfer.dmt.listener.ToolbarBackListener;
import app.agent.core.login.channel.Channel;
import app.money.transfer.dmt.model.Sender;

import app.money.transfer.dmt.ui.ChannelSelector;
import app.dmt.transfer.ui.PaymentStep;
import app.dmt.transfer.ui.DateRangeFragment;
import app.dmt.transfer.ui.MessageHandlerHolder;
import app.dmt.transfer.ui.SenderNumberFragment;
import app.dmt.transfer.ui.DmtSupportFragment;
import app.dmt.transfer.ui.TransactionFragment;
import app.config.ApiConfig;
import app.response.FragmentNavigator;
import app.transaction.ApiClient;
import app.transaction.IntegerListHolder;
import app.transaction.PrefsManager;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONArray;

public class DMTDashboard extends AppCompatActivity implements ChannelSelector.ChannelSwitchListener, FragmentNavigator.NavigatorRefreshListener, FragmentNavigator.FragmentShowListener, TransactionFragment.TransactionListener {
    public AppCompatActivity activity;
    public TabLayout bottomTabs;
    public String[] tabTitles;
    public MaterialToolbar toolbar;
    public String token;
    /**
     * Taken from the "x-data-enc-cred" extra and stored under "user_random".
     */
    public String encryptedCredential;
    public String userData;
    public String tag = DMTDashboard.class.getSimpleName();
    public FragmentNavigator fragmentNavigator;
    /**
     * Indexed in parallel with tabTitles when tabs are built, so tabTitles may hold at most these
     * four entries.
     */
    public int[] tabIcons = {R.drawable.home_selector, R.drawable.report_selector, R.drawable.history_selector, R.drawable.support_selector};
    /**
     * Tab positions in the order they were first selected, each stored at most once; onBackPressed
     * reads and trims it.
     */
    public IntegerListHolder backStack;
    /** The DMT channels from the server; the sender tab picks from them. */
    public ChannelSelector channelSelector = new ChannelSelector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmtdashboard);
        this.activity = this;
        this.tabTitles = getResources().getStringArray(R.array.recharge_tabs);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            if (extra.containsKey("Token")) {
                this.token = extra.getString("Token");
            }
            if (extra.containsKey("x-data-enc-cred")) {
                this.encryptedCredential = extra.getString("x-data-enc-cred");
            }
            if (extra.containsKey("UserData")) {
                this.userData = extra.getString("UserData");
            }
        }
        // The static editor is used after constructing PrefsManager, and each value is committed
        // on its own; an absent extra leaves its field null, and putString with null removes that
        // key in SharedPreferences.
        new PrefsManager(this.activity);
        PrefsManager.editor.putString("user_token", this.token);
        PrefsManager.editor.commit();
        PrefsManager.editor.putString("user_random", this.encryptedCredential);
        PrefsManager.editor.commit();
        PrefsManager.editor.putString("user_data", this.userData);
        PrefsManager.editor.commit();
        // The channel request runs asynchronously; success replaces the selector's channels, while
        // failure is only logged and leaves them as they were.
        ApiClient.sendWithToken(this, ApiConfig.DMT_CHANNELS_URL, 0, null, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                channelSelector.setChannels(ResponseParser.getChannels(response));
            }

            @Override
            public void onError(String error) {
                Log.e(tag, "channels: " + error);
            }
        });
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        this.bottomTabs = findViewById(R.id.bottom_tab_layout);
        FrameLayout contentFrame = findViewById(R.id.content_frame);
        TabLayout tabLayout = this.bottomTabs;
        if (tabLayout != null) {
            // One tab is added per title, each with a custom view that carries the matching icon;
            // selectTab later toggles those views.
            for (int i = 0; i < this.tabTitles.length; i++) {
                tabLayout.addTab(tabLayout.newTab());
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    View view = LayoutInflater.from(this.activity).inflate(R.layout.tab_item_bottom, null);
                    ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(this.tabIcons[i]);
                    tabAt.setCustomView(view);
                }
            }
        }
        // The list starts empty, and the first tab shown below is not recorded in it.
        this.backStack = new IntegerListHolder();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String tagCountKey = FragmentNavigator.EXTRA_TAG_COUNT;
        // The builder gets the saved state, the fragment manager and the content frame id that
        // fragments are placed into.
        FragmentNavigator.NavigatorBuilder builder = new FragmentNavigator.NavigatorBuilder(savedInstanceState, supportFragmentManager, R.id.content_frame);
        builder.refreshListener = this;
        int tabCount = this.tabTitles.length;
        builder.fragmentShowListener = this;
        builder.tabCount = tabCount;
        // Root of each tab: home = sender check, report = date range, history = transfers,
        // support = complaints.
        builder.provider = new FragmentNavigator.FragmentProvider() {
            @Override
            public Fragment getRootFragment(int index) {
                switch (index) {
                    case 0:
                        return new SenderNumberFragment();
                    case 1:
                        return new DateRangeFragment();
                    case 2:
                        return new MessageHandlerHolder();
                    default:
                        return new DmtSupportFragment();
                }
            }
        };
        // the bottom navigation holds at most five tabs
        if (tabCount > 5) {
            throw new IllegalArgumentException(getString(R.string.tab_msg11) + 5);
        }
        if (this == null) {
            throw new IndexOutOfBoundsException(getString(R.string.tab_msg12));
        }
        this.fragmentNavigator = new FragmentNavigator(builder, builder.stacks, null);
        // The first tab (sender check) is shown at start without going through the tab listener.
        this.fragmentNavigator.navigateTo(0);
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab calls detachFragment(null) and then navigates to the same
                // position again.
                DMTDashboard.this.fragmentNavigator.detachFragment(null);
                DMTDashboard.this.fragmentNavigator.navigateTo(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                IntegerListHolder backStack = DMTDashboard.this.backStack;
                int position = tab.getPosition();
                // Example: selecting tabs 0, 2, 1, then 2 again gives [0, 2, 1], because a
                // position already in the list is not added a second time.
                if (!backStack.values.contains(position)) {
                    backStack.values.add(Integer.valueOf(position));
                }
                DMTDashboard.this.fragmentNavigator.navigateTo(tab.getPosition());
            }
        };
        TabLayout tabLayout2 = this.bottomTabs;
        tabLayout2.addOnTabSelectedListener(listener);
    }

    /**
     * Only the custom views' selected state changes; the TabLayout selection is left alone, so no
     * listener fires and backStack is not touched.
     */
    public final void selectTab(int tabPos) {
        for (int i = 0; i < this.tabTitles.length; i++) {
            TabLayout.Tab tabAt = this.bottomTabs.getTabAt(i);
            if (tabPos != i) {
                tabAt.getCustomView().setSelected(false);
            } else {
                tabAt.getCustomView().setSelected(true);
            }
        }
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
        FragmentNavigator fragmentNavigator = this.fragmentNavigator;
        if (fragmentNavigator != null) {
            // Count, selected index and current fragment tag are written under FragmentNavigator's
            // keys, alongside the stacks below.
            outState.putInt(FragmentNavigator.EXTRA_TAG_COUNT, fragmentNavigator.tagCount);
            outState.putInt(FragmentNavigator.EXTRA_SELECTED_TAB_INDEX, fragmentNavigator.selectedTabIndex);
            Fragment currentFragment = fragmentNavigator.currentFragment;
            if (currentFragment != null) {
                outState.putString(FragmentNavigator.EXTRA_CURRENT_FRAGMENT, currentFragment.getTag());
            }
            try {
                // Each tab's stack becomes an array of fragment tags, e.g. two tabs give
                // [["a","b"],["c"]], saved as one string.
                JSONArray stackArray = new JSONArray();
                for (Stack<Fragment> stack : fragmentNavigator.stacks) {
                    JSONArray tagArray = new JSONArray();
                    for (Fragment fragment : stack) {
                        tagArray.put(fragment.getTag());
                    }
                    stackArray.put(tagArray);
                }
                outState.putString(FragmentNavigator.EXTRA_FRAGMENT_STACK, stackArray.toString());
            } catch (Throwable ignored) {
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
    public void refreshCurrent() {
        FragmentNavigator fragmentNavigator = this.fragmentNavigator;
        if (fragmentNavigator != null) {
            fragmentNavigator.popFragment();
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        FragmentNavigator fragmentNavigator = this.fragmentNavigator;
        if (fragmentNavigator != null) {
            fragmentNavigator.showFragment(fragment);
        }
    }

    public void setupActionBar(Fragment fragment, FragmentNavigator.ActionBarConfig config) {
        getSupportActionBar();
    }

    @Override
    public void switchChannel(String currentChannelId, String nextChannelId, Sender sender, String beneficiaryId) {
        Log.e(this.tag, "switchChannel: ");
        FragmentNavigator fragmentNavigator = this.fragmentNavigator;
        if (fragmentNavigator != null) {
            fragmentNavigator.detachFragment(null);
        }
        this.fragmentNavigator.navigateTo(0);
        // Both Channel objects carry only their id; no other field is set here.
        Channel currentChannel = new Channel();
        currentChannel.id = currentChannelId;
        Channel nextChannel = new Channel();
        nextChannel.id = nextChannelId;
        Fragment transactionInstance = new PaymentStep();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CurrentChannel", currentChannel);
        bundle.putParcelable("NextChannel", nextChannel);
        bundle.putParcelable("Sender", sender);
        bundle.putString("BeneficiaryID", beneficiaryId);
        transactionInstance.setArguments(bundle);
        this.fragmentNavigator.showFragment(transactionInstance);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        FragmentNavigator fragmentNavigator = this.fragmentNavigator;
        if (!fragmentNavigator.isRootFragment()) {
            this.fragmentNavigator.popFragment();
            return;
        }
        int index = -1;
        // With no recorded tabs the default back runs, which ends the activity.
        if (this.backStack.values.size() == 0) {
            super.onBackPressed();
        } else if (this.backStack.values.size() > 1) {
            IntegerListHolder backStack = this.backStack;
            if (backStack.values.size() != 0) {
                ArrayList<Integer> arrNum = backStack.values;
                // Example: with [0, 2, 1] the second-to-last entry, 2, is read and removed,
                // leaving [0, 1], and tab 2 is shown and marked.
                index = arrNum.get(arrNum.size() - 2).intValue();
                arrNum.remove(arrNum.size() - 2);
            }
            this.fragmentNavigator.navigateTo(index);
            selectTab(index);
        } else {
            // With one recorded tab, back returns to the first tab and clears the history, so the
            // next back at a root leaves the activity.
            this.fragmentNavigator.navigateTo(0);
            selectTab(0);
            this.backStack.values.clear();
        }
    }
}
