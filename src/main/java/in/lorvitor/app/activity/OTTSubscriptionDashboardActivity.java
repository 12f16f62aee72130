/*
 * Hosts the OTT subscription area as a bottom tab bar whose tabs each own a fragment stack managed
 * by a FragmentNavigator. onCreate builds one tab per title in the recharge_tabs array, each with
 * an icon from tabIcons. It then builds the navigator with this activity as fragment provider and
 * attach listener, and shows tab 0. Tab selections are recorded in a BackStack. onBackPressed pops
 * fragments inside the current tab first, then walks back through earlier tabs, and finally leaves
 * the activity. The navigator's state is saved with the instance state and passed back to its
 * builder on recreation.
 */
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

import app.ui.listener.OttDashboardFinishListener;
import app.receipt.ListenerFragment;
import app.receipt.SearchScreen;
import app.core.main.fragment.OttReportFragment;
import app.core.main.fragment.OttHistoryFragment;
import app.core.main.fragment.OttHomeFragment;
import app.response.BackStack;
import app.response.FragmentNavigator;

import in.lorvitor.app.R;

 public class OTTSubscriptionDashboardActivity extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
 
     public MaterialToolbar toolbar;
     public TabLayout tabLayout;
     public AppCompatActivity activity;
     public String[] tabTitles;
     /**
      * Indexed by tab position in parallel with tabTitles, so the title array must have at most
      * these four entries.
      */
     public int[] tabIcons = {
             R.drawable.home_selector,
             R.drawable.report_selector,
             R.drawable.history_selector,
             R.drawable.support_selector
     };
     public FragmentNavigator navigator;
     public BackStack backStack;
 
     @Override
     public void onFragmentAttached(Fragment fragment, FragmentNavigator.FragmentTransactionListener fragmentTransactionListener) {
         getSupportActionBar();
     }
 
     /**
      * Marks only the custom view at position as selected, which drives the selector drawables.
      * tab.select() then fires the tab-selected listener if that tab was not already selected, and
      * the listener pushes the position onto backStack and switches the navigator again.
      */
     public final void selectTab(int position) {
         for (int i = 0; i < tabTitles.length; i++) {
             TabLayout.Tab tab = tabLayout.getTabAt(i);
             if (position != i) {
                 tab.getCustomView().setSelected(false);
             } else {
                 tab.getCustomView().setSelected(true);
                 tab.select();
             }
         }
     }
 
     @Override
     public void onFragmentReady(Fragment fragment) {
         // Fragments that become ready before the navigator is built are ignored rather than
         // pushed.
         if (navigator != null) {
             navigator.pushFragment(fragment);
         }
     }
 
     @Override
     public void onBackPressed() {
         // Back first unwinds the current tab's own fragment stack. Only at that tab's root does
         // it consult the tab history: empty history leaves the activity; more than one entry
         // returns to the position given by popPrevious. A single entry resets to tab 0 and clears
         // the history, so the next back press at the root exits.
         if (!navigator.isRootFragment()) {
             navigator.popFragment();
         } else if (backStack.isEmpty()) {
             super.onBackPressed();
         } else if (backStack.size() > 1) {
             int position = backStack.popPrevious();
             navigator.switchTab(position);
             selectTab(position);
         } else {
             navigator.switchTab(0);
             selectTab(0);
             backStack.stack.clear();
         }
     }
 
     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_ott_subscription_dashboard);
         activity = OTTSubscriptionDashboardActivity.this;
         tabTitles = this.activity.getResources().getStringArray(R.array.recharge_tabs);
         toolbar = findViewById(R.id.toolbarOTTSubscription);
         setSupportActionBar(toolbar);
         toolbar.setNavigationOnClickListener(new OttDashboardFinishListener(this));
         tabLayout = findViewById(R.id.bottom_tab_layoutOTTSubscription);
         FrameLayout content_frame = findViewById(R.id.content_frameOTTSubscription);
         if (tabLayout != null) {
             // addTab is called with setSelected true only while the bar is still empty, so the
             // first tab starts selected. This happens before the selection listener is added
             // below, so it does not push onto backStack.
             for (int i = 0; i < tabTitles.length; i++) {
                 TabLayout tabContainer = tabLayout;
 
                 TabLayout tabFactory = tabLayout;
                 TabLayout.Tab tab = tabFactory.newTab();
                 boolean setSelected = tabFactory.getTabCount() == 0;
                 tabContainer.addTab(tab, setSelected);
                 // The tab just added is fetched back by index to attach an inflated layout whose
                 // icon is tabIcons[i].
                 TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                 if (tabAt != null) {
                     View inflate = LayoutInflater.from(activity).inflate(R.layout.tab_item_bottom, null);
                     ((ImageView) inflate.findViewById(R.id.tab_icon)).setImageResource(this.tabIcons[i]);
                     tabAt.setCustomView(inflate);
                 }
             }
         }
 
         backStack = new BackStack();
         FragmentManager fragmentManager = getSupportFragmentManager();
         String navigatorTag = FragmentNavigator.TAG;
         // Passing savedInstanceState lets the navigator restore what onSaveInstanceState stored.
         // The provider count equals the number of titles, matching the cases handled in
         // getTabFragment.
         FragmentNavigator.FragmentNavigatorBuilder fragmentNavigatorBuilder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState, fragmentManager, R.id.content_frameOTTSubscription);
         fragmentNavigatorBuilder.attachListener = this;
         fragmentNavigatorBuilder.setFragmentProvider(this, tabTitles.length);
         navigator = fragmentNavigatorBuilder.build();
         // Tab 0 is shown directly, without going through the tab listener, so the history starts
         // empty.
         navigator.switchTab(0);
 
         TabLayout tabs = tabLayout;
         TabLayout.OnTabSelectedListener selectedListener = new TabLayout.OnTabSelectedListener() {
             @Override
             public void onTabSelected(TabLayout.Tab tab) {
                 // Each selection is recorded before switching, which lets onBackPressed retrace
                 // the tabs.
                 backStack.push(tab.getPosition());
                 navigator.switchTab(tab.getPosition());
 
             }
 
             @Override
             public void onTabUnselected(TabLayout.Tab tab) {
             }
 
             @Override
             public void onTabReselected(TabLayout.Tab tab) {
                 // Tapping the active tab again clears the navigator's stack and switches to the
                 // same tab, returning it to its root fragment.
                 navigator.clearStack(null);
                 navigator.switchTab(tab.getPosition());
 
             }
         };
         tabs.addOnTabSelectedListener(selectedListener);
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
 
     @Override
     public void onSaveInstanceState(Bundle outState) {
         super.onSaveInstanceState(outState);
         if (navigator != null) {
             // Navigator state is written into the same bundle that onCreate later passes to
             // FragmentNavigatorBuilder.
             navigator.onSaveInstanceState(outState);
         }
     }
 
     @Override
     public void onTabFragmentReady(Fragment tabFragment, int position) {
         getSupportActionBar();
     }
 
     @Override
     public Fragment getTabFragment(int index) {
         // Maps each tab position to a new fragment instance; positions 0 to 3 are valid, and any
         // other index throws IllegalStateException with a localized message.
         switch (index) {
             case 0:
                 return new OttHomeFragment();
             case 1:
                 return new OttReportFragment();
             case 2:
                 return new OttHistoryFragment();
             case 3:
                 return new SearchScreen();
             default:
                 throw new IllegalStateException(this.activity.getResources().getString(R.string.Need_to_send_an_index_that_we_know));
         }
     }
 
 }
