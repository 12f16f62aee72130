package in.lorvitor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;

import app.ui.listener.RewardDashboardFinishListener;
import app.ui.adapter.NotificationPagerAdapter;
import app.receipt.RewardLibraryFragment;
import app.receipt.RewardLibraryOrderFragment;

import in.lorvitor.app.R;

import java.util.ArrayList;

/**
 *
 * Reward library dashboard activity, loads its tabs into a ViewPager2.
 */

public class RewardLibraryDashboardActivity extends AppCompatActivity {

    // Variables
    public String logTag = RewardLibraryDashboardActivity.class.getSimpleName();

    public Context context;
    /**
     * @param viewPager       ViewPager2 - For loading and swap fragments.
     * @param tabLayout       TabLayout - For creating tab of viewpager.
     * @param pagerAdapter    NotificationPagerAdapter - For connecting fragments and tab.
     * @param tabTitles       TabTitles - List of tab names.
     */
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public NotificationPagerAdapter pagerAdapter;
    public ArrayList<String> tabTitles;

    // toolbar
    public MaterialToolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout view into this activity
        setContentView(R.layout.activity_reward_library_dashboard);
        context = this;

        // Get views from layout
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);


        toolbar = findViewById(R.id.toolbar);

        // Set toolbar properties
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new RewardDashboardFinishListener(this));

        // Titles are added in the same order as the fragments below. Tab i reads tabTitles.get(i),
        // so the two lists must stay the same length and order.
        tabTitles = new ArrayList<>();
        UiHelpers.addResourceString(context, R.string.Reward_Library, tabTitles);
        UiHelpers.addResourceString(context, R.string.Reward_Library_order, tabTitles);

        /*
         * Register a callback that updates the tab fonts
         * when the selected page changes.
         */
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Sets the tab at position to semibold and every other tab to regular. The loop visits
            // all tabs, so only one is bold at a time.
            @Override
            public void onPageSelected(int position) {
                // for visible page and invisible page update font family
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TextView tab = (MaterialTextView) tabLayout.getTabAt(i).getCustomView();
                    if (i == position)
                        tab.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold));
                    else
                        tab.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

        });

        // create pager adapter for ViewPager2
        pagerAdapter = new NotificationPagerAdapter(getSupportFragmentManager(), getLifecycle());

        // for dashboard add fragment into adapter
        pagerAdapter.fragments.add(new RewardLibraryFragment());

        // for order add fragment into adapter
        pagerAdapter.fragments.add(new RewardLibraryOrderFragment());

        // assign viewpager
        viewPager.setOffscreenPageLimit(2);
        // With only two pages, the offscreen limit of 2 above keeps both fragments alive while the
        // other is shown.
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setUserInputEnabled(true);

        // Link the tabs with the ViewPager2 pages.
        new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        // Each tab gets a freshly inflated row_tab_layout view titled by position.
                        // A position with no entry in tabTitles would throw
                        // IndexOutOfBoundsException.
                        UiHelpers.logErrorConcat("onConfigureTab: ", position, logTag);

                        // Create layout for custom tab text.
                        TextView tabTextView = (TextView) LayoutInflater.from(context)
                                .inflate(R.layout.row_tab_layout, null);

                        // Set text form tabTitles.
                        tabTextView.setText(tabTitles.get(position));

                        // Populate tabLayout with custom tab item.
                        tab.setCustomView(tabTextView);
                    }
                }).attach();
    }
}
