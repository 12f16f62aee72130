/*
 * Shows the notifications passed in the launching intent as two swipeable tabs, promotional and
 * informational. onCreate reads the "NotificationList" extra and splits it on each item's
 * isPromotional flag. It wraps each half in a NotificationListFragment under the "Notifications"
 * argument key. The fragments are added to the pager adapter in the same order as the tab names,
 * and a TabLayoutMediator ties the tabs to the ViewPager2. A page-change callback restyles the tab
 * labels so only the selected one uses the semibold font. Both the toolbar's navigation click and
 * the back key lead to DashboardNewActivity.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;

import app.ui.adapter.NotificationPagerAdapter;
import app.ui.listener.NotificationHomeClickListener;
import app.ui.listener.NotificationTabConfigurator;
import app.receipt.NotificationListFragment;
import app.core.net.body.NotificationItem;

import in.lorvitor.app.R;

import java.util.ArrayList;

 public class NotificationScreen extends AppCompatActivity {
 
     public Context context;
     public MaterialToolbar toolbar;
     public String TAG = NotificationScreen.class.getSimpleName();
     public ViewPager2 viewPager;
     public NotificationPagerAdapter pagerAdapter;
     public TabLayout tabLayout;
     public ArrayList<String> listNames;
     /**
      * Starts as an empty list so the loops below do nothing when no extras arrive; it is replaced
      * wholesale by the intent's list when the "NotificationList" key is present.
      */
     public ArrayList<NotificationItem> allNotifications = new ArrayList<>();
     public ArrayList<NotificationItem> promotionalNotifications = new ArrayList<>();
     public ArrayList<NotificationItem> informationalNotifications = new ArrayList<>();
     @Override
     public void onBackPressed() {
         // super.onBackPressed() runs first, which by default finishes this activity; the
         // dashboard is then started explicitly and finish() is called again.
         super.onBackPressed();
         Intent intent=new Intent(NotificationScreen.this,DashboardNewActivity.class);
         startActivity(intent);
         finish();
     }
     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_notification_screen);
         this.context = this;
         viewPager = findViewById(R.id.viewPager);
         tabLayout = findViewById(R.id.tabLayout);
         ProgressBar pbLoading = findViewById(R.id.pbLoader);
 
         // Extras are optional: with no bundle or no "NotificationList" key, allNotifications
         // stays empty and both tabs get empty lists.
         Bundle bundle = getIntent().getExtras();
         if (bundle != null) {
             if (bundle.containsKey("NotificationList")) {
                 allNotifications = bundle.getParcelableArrayList("NotificationList");
             }
         }
 
         // Print the fetched data for development purposes
         for (int i = 0; i < allNotifications.size(); i++) {
             // Each field of every received item is written to standard output, one line per
             // field.
             System.out.println("getNotificationId:" + allNotifications.get(i).notificationMessageId);
             System.out.println("getServiceName:" + allNotifications.get(i).serviceName);
             System.out.println("getMessage:" + allNotifications.get(i).message);
             System.out.println("isNotificationReadStatus:" + allNotifications.get(i).notificationReadStatus);
             System.out.println("getTitle:" + allNotifications.get(i).title);
             System.out.println("getExpireOn:" + allNotifications.get(i).expireOn);
             System.out.println("getEncryptedId:" + allNotifications.get(i).encryptedId);
             System.out.println("isPromotional:" + allNotifications.get(i).isPromotional);
             System.out.println("getServiceName:" + allNotifications.get(i).serviceName);
             System.out.println("getInsertedOn:" + allNotifications.get(i).insertedOn);
             System.out.println("getShortDesc:" + allNotifications.get(i).shortDescription);
             System.out.println("getButtonText:" + allNotifications.get(i).buttonText);
             System.out.println("getButtonFlag:" + allNotifications.get(i).buttonFlag);
             System.out.println("getButtonURL:" + allNotifications.get(i).buttonUrl);
             System.out.println("getButtonServiceId:" + allNotifications.get(i).buttonServiceId);
         }
 
         toolbar = findViewById(R.id.toolbar);
         setSupportActionBar(toolbar);
         toolbar.setNavigationOnClickListener(new NotificationHomeClickListener(NotificationScreen.this));
 
         // Tab names are collected in the same order as the fragments added below: Promotional at
         // index 0, Informational at index 1.
         listNames = new ArrayList<>();
         UiHelpers.addResourceString(context, R.string.Promotional, listNames);
         UiHelpers.addResourceString(context, R.string.Informational, listNames);
 
         viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
             @Override
             public void onPageSelected(int position) {
                 // Every tab is restyled on each page change rather than only the old and new
                 // ones. For example, selecting position 1 sets tab 0 to the regular font and tab
                 // 1 to semibold.
                 for (int i = 0; i < tabLayout.getTabCount(); i++) {
                     // The cast assumes each tab's custom view is a MaterialTextView; getTabAt and
                     // getCustomView are dereferenced without null checks.
                     MaterialTextView materialTextView = (MaterialTextView) tabLayout.getTabAt(i).getCustomView();
 
                     if (i == position) {
                         materialTextView.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold));
                     } else {
                         materialTextView.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
                     }
                 }
             }
 
             @Override
             public void onPageScrollStateChanged(int state) {
                 // We are not using this method.
             }
 
             @Override
             public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
             }
         });
 
         // Clearing happens before the lists are rebuilt, but both fields are then replaced by
         // fresh lists, so the old list objects are not reused.
         promotionalNotifications.clear();
         informationalNotifications.clear();
         ArrayList<NotificationItem> promotionalList = new ArrayList<>();
         // Two passes over the same list partition it: an item with isPromotional true goes only
         // to the promotional list, otherwise only to the informational one. Five items with three
         // promotional give sizes 3 and 2, and their sum always equals allNotifications.size().
         for (int i = 0; i < allNotifications.size(); i++) {
             if (allNotifications.get(i).isPromotional) {
                 promotionalList.add(allNotifications.get(i));
             }
         }
         promotionalNotifications = promotionalList;
         ArrayList<NotificationItem> informationalList = new ArrayList<>();
         for (int i = 0; i < allNotifications.size(); i++) {
             if (!allNotifications.get(i).isPromotional) {
                 informationalList.add(allNotifications.get(i));
             }
         }
         informationalNotifications = informationalList;
         // The two sizes are logged at error level so the split can be checked in logcat.
         Log.e(TAG, "onSuccess promotionalNotifications : " + promotionalNotifications.size());
         Log.e(TAG, "onSuccess informationalNotifications : " + informationalNotifications.size());
 
         // Adding two Fragments for the ViewPager with the respective array list based on their category(Promotional / Informational).
         pagerAdapter = new NotificationPagerAdapter(getSupportFragmentManager(), getLifecycle());
         // Both tabs use the same fragment class and differ only in the list stored under the
         // "Notifications" argument key.
         NotificationListFragment promotionsFragment = new NotificationListFragment();
         Bundle promotionBundle = new Bundle();
         promotionBundle.putParcelableArrayList("Notifications", promotionalNotifications);
         promotionsFragment.setArguments(promotionBundle);
         NotificationListFragment informationsFragment = new NotificationListFragment();
         Bundle informationBundle = new Bundle();
         informationBundle.putParcelableArrayList("Notifications", informationalNotifications);
         informationsFragment.setArguments(informationBundle);
         // Insertion order sets the page index: page 0 shows promotions and page 1 shows
         // informational items.
         pagerAdapter.fragments.add(promotionsFragment);
         pagerAdapter.fragments.add(informationsFragment);
 
         // Initializing the view pager and setting the page limit as the tab size.
         viewPager.setOffscreenPageLimit(2);
         viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
         // The adapter must be set before the mediator is attached, since TabLayoutMediator needs
         // the ViewPager2 to have an adapter when attach() runs.
         viewPager.setAdapter(pagerAdapter);
         viewPager.setUserInputEnabled(true);
 
         // NotificationTabConfigurator is given the activity so it can build each tab as the
         // mediator creates it.
         TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                 tabLayout,
                 viewPager,
                 new NotificationTabConfigurator(NotificationScreen.this)
         );
         tabLayoutMediator.attach();
     }
 }
