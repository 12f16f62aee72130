/*
 * Builds a three-tab profile screen in which a ViewPager2 pages three fragments and a TabLayout is
 * kept in step with it by TabLayoutMediator. The tab titles are collected into tabTitles in the
 * same order as the fragments are added to the adapter, so index i of one always belongs to index
 * i of the other. Each tab gets an inflated text view as its custom view, and a page callback
 * restyles those views on every selection. All setup happens once in onCreate, and the toolbar's
 * back arrow is handled by ProfileFinishListener.
 */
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

import app.ui.listener.ProfileFinishListener;
import app.ui.adapter.NotificationPagerAdapter;
import app.receipt.EmailChangeScreen;
import core.app.main.fragments.BankDetailsFragment;
import core.app.main.fragments.BusinessDetailsFragment;

import in.lorvitor.app.R;

import java.util.ArrayList;

public class ProfileDashboardActivity extends AppCompatActivity {
    public MaterialToolbar toolbar;
    public String logTag = ProfileDashboardActivity.class.getSimpleName();
    public Context context;
    public TabLayout tabLayout;
    /**
     * Titles by tab position; the mediator reads tabTitles.get(position), so this list must hold
     * at least as many entries as pagerAdapter.fragments and in the same order.
     */
    public ArrayList<String> tabTitles;
    public ViewPager2 viewPager;
    public NotificationPagerAdapter pagerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_dashboard);
        context=this;
        viewPager= this.findViewById(R.id.viewPager);
        tabLayout= this.findViewById(R.id.tabLayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ProfileFinishListener(this));
        tabTitles=new ArrayList<>();
        // Order matters: Personal, Business, Bank here must match EmailChangeScreen,
        // BusinessDetailsFragment, BankDetailsFragment below.
        UiHelpers.addResourceString(context, R.string.Personal_Details, tabTitles);
        UiHelpers.addResourceString(context, R.string.Business_Details, tabTitles);
        UiHelpers.addResourceString(context, R.string.Bank_Details, tabTitles);

        // Registers the page change callback directly in the pager's callback list
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // The cast relies on each tab's custom view being the view inflated from
                    // row_tab_layout by the mediator below; a tab without a custom view would give
                    // null here.
                    MaterialTextView tv = (MaterialTextView) tabLayout.getTabAt(i).getCustomView();
                    if (i == position) {
                        tv.setTypeface(ResourcesCompat.getFont(context,R.font.poppins_semibold));
                    } else {
                        tv.setTypeface(ResourcesCompat.getFont(context,R.font.poppins_regular));
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        pagerAdapter=new NotificationPagerAdapter(getSupportFragmentManager(), getLifecycle());

        // Position 0, titled Personal Details, shows EmailChangeScreen.
        pagerAdapter.fragments.add(new EmailChangeScreen());
        pagerAdapter.fragments.add(new BusinessDetailsFragment());
        pagerAdapter.fragments.add(new BankDetailsFragment());

        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setUserInputEnabled(true);

        // attach() must come after setAdapter, because the mediator builds one tab per adapter
        // item and calls this lambda once for each position.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            UiHelpers.logErrorConcat("onConfigureTab: ", position, logTag);
            // Inflated without a parent; the tab takes ownership of the view through
            // setCustomView.
            TextView v = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.row_tab_layout, null);
            v.setText(tabTitles.get(position));
            tab.setCustomView(v);
        }).attach();
    }
}
