/*
 * Runs the first-launch intro as a three-page ViewPager with a tab indicator, and Next, Skip and
 * Get Started buttons. A boolean "isIntroOpenend" in the "myPrefs" shared preferences records that
 * the intro was finished; when it is already true, onCreate starts SplashScreen and finishes. Both
 * the Next button and the tab-selected listener call showLastPageControls on reaching the last
 * page. That swaps Next, Skip and the indicator for an animated Get Started button. Get Started
 * opens LoginScreen and stores the flag.
 */
package in.lorvitor.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.core.main.adapter.OnBoardingPagerAdapter;
import app.core.main.model.OnBoardingPage;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.List;

 public class OnBoardingScreen extends AppCompatActivity {
 
     public Button nextButton, getStartedButton, skipButton;
     public TabLayout tabIndicator;
     public Animation buttonAnimation;
     /**
      * Tracks the page shown, but the Next button reloads it from the ViewPager before each use.
      */
     public int currentPage = START_PAGE;
     public OnBoardingPagerAdapter pagerAdapter;
     public ViewPager viewPager;
     public static final int START_PAGE = 0;
     /**
      * Static helper that takes the activity explicitly. It hides Next, Skip and the indicator,
      * shows Get Started, and starts buttonAnimation on it.
      */
     public static void showLastPageControls(OnBoardingScreen activity) {
         activity.nextButton.setVisibility(View.INVISIBLE);
         activity.getStartedButton.setVisibility(View.VISIBLE);
         activity.skipButton.setVisibility(View.INVISIBLE);
         activity.tabIndicator.setVisibility(View.INVISIBLE);
         activity.getStartedButton.setAnimation(activity.buttonAnimation);
     }
     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
 
         //make it full screen
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         // Both window changes are made before setContentView; requestWindowFeature throws if
         // called after the content is added.
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
 
         // Defaults to false, so on a fresh install the intro is shown.
         boolean isIntroOpenend = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).getBoolean("isIntroOpenend", false);
 
         if (isIntroOpenend) {
             startActivity(new Intent(getApplicationContext(), SplashScreen.class));
             finish();
         }
 
         setContentView(R.layout.activity_on_boarding_screen);
 
         if (getSupportActionBar() != null) {
             getSupportActionBar().hide();
         }
 
         // find views
         nextButton = findViewById(R.id.btn_next);
         getStartedButton = findViewById(R.id.btn_get_started);
         tabIndicator = findViewById(R.id.tab_indicator);
 
         buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation);
         skipButton = findViewById(R.id.btn_skip);
 
         // The page count, three here, sets the last index (pages.size() - 1 = 2) that both
         // listeners compare against.
         final List<OnBoardingPage> pages = new ArrayList<>();
         pages.add(new OnBoardingPage(getResources().getString(R.string.Do_Recharges),
                 "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua, consectetur  consectetur adipiscing elit",
                 R.drawable.img1));
         pages.add(new OnBoardingPage(getResources().getString(R.string.Pay_Bills),
                 "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua, consectetur  consectetur adipiscing elit",
                 R.drawable.img2));
         pages.add(new OnBoardingPage(getResources().getString(R.string.Online_Payments),
                 "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua, consectetur  consectetur adipiscing elit",
                 R.drawable.img3));
 
         // set up the viewpager
         viewPager = findViewById(R.id.screen_viewpager);
         pagerAdapter = new OnBoardingPagerAdapter(this, pages);
         viewPager.setAdapter(pagerAdapter);
 
         // setup with tablayout and tabindicator
         tabIndicator.setupWithViewPager(viewPager);
 
         // next button listener
         nextButton.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 currentPage = viewPager.getCurrentItem();
                 // With three pages the current item is at most 2, so this test always passes.
                 // Pressing Next on page 1 moves to page 2, which equals pages.size() - 1 and
                 // shows the last-page controls.
                 if (currentPage < pages.size()) {
                     currentPage++;
                     viewPager.setCurrentItem(currentPage);
                 }
 
                 if (currentPage == pages.size() - 1) {
                     showLastPageControls(OnBoardingScreen.this);
                 }
             }
         });
 
         // add tablayout change listener
         TabLayout tabs=tabIndicator;
         TabLayout.OnTabSelectedListener selectedListener = new TabLayout.OnTabSelectedListener() {
             @Override
             public void onTabSelected(TabLayout.Tab tab) {
                 // Covers reaching the last page by swiping or by tapping an indicator tab, not
                 // only by Next.
                 if (tab.getPosition() == pages.size() - 1) {
                     showLastPageControls(OnBoardingScreen.this);
                 }
             }
 
             @Override
             public void onTabUnselected(TabLayout.Tab tab) {
             }
 
             @Override
             public void onTabReselected(TabLayout.Tab tab) {
             }
         };
         tabs.addOnTabSelectedListener(selectedListener);
 
         // get started button click listener
         getStartedButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent mainActivity = new Intent(getApplicationContext(), LoginScreen.class);
                 startActivity(mainActivity);
 
                 // also we need to save a boolean value to storage so next time when the user run the app we could know that he is already checked the intro screen activity
                 // i'm going to use shared preferences to that process
                 SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
                 // commit() writes the flag synchronously, so it is stored before this activity
                 // finishes and the next launch skips the intro.
                 editor.putBoolean("isIntroOpenend", true);
                 editor.commit();
 
                 finish();
             }
         });
 
         // skip button click listener
         skipButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // pages.size() is one past the last index; ViewPager clamps it to the last page,
                 // whose tab selection then shows the last-page controls.
                 viewPager.setCurrentItem(pages.size());
             }
         });
 
     }
 }
