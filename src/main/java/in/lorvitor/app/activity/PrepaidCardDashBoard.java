/*
 * Shows three prepaid card fragments as swipeable pages in a ViewPager2 linked to a top TabLayout.
 * tabTitles and adapter.fragments are filled in the same order, so page i is labelled by tabTitles
 * entry i. A page callback makes the current tab's label semibold.
 */
package in.lorvitor.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.adapter.NotificationPagerAdapter;
import app.ui.listener.PrepaidCardFinishClick;
import app.receipt.PrepaidSearchCardFragment;
import app.receipt.OrderScreen;
import app.receipt.IssueCardFragment;

import in.lorvitor.app.R;

import java.util.ArrayList;

public class PrepaidCardDashBoard extends AppCompatActivity {
    public Context context;
    public String logTag = ProfileDashboardActivity.class.getSimpleName();
    public ViewPager2 viewPager;

    public TabLayout tabLayout;

    public MaterialToolbar toolbar;

    public NotificationPagerAdapter adapter;

    public ArrayList<String> tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_card_dash_board);
        context = this;
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new PrepaidCardFinishClick(this));

        // The order here must match the order fragments are added to the adapter below.
        tabTitles = new ArrayList<>();
        UiHelpers.addResourceString(context, R.string.issue_card, tabTitles);
        UiHelpers.addResourceString(context, R.string.search_card, tabTitles);
        UiHelpers.addResourceString(context, R.string.order_card, tabTitles);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(final int position) {
            }

            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            // Recomputes every label on each page change: the tab at position gets
            // poppins_semibold and the others get poppins_regular. This relies on each tab's
            // custom view being a MaterialTextView.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    MaterialTextView tv = (MaterialTextView) tabLayout.getTabAt(i).getCustomView();
                    if (i == position) {
                        tv.setTypeface(ResourcesCompat.getFont(context,
                                R.font.poppins_semibold));
                    } else {
                        tv.setTypeface(ResourcesCompat.getFont(context,
                                R.font.poppins_regular));
                    }
                }
            }
        });
        // Pages come from adapter.fragments in insertion order: issue, search, then order.
        adapter = new NotificationPagerAdapter(getSupportFragmentManager(), getLifecycle());

        IssueCardFragment ph1= new IssueCardFragment();
        adapter.fragments.add(ph1);

        PrepaidSearchCardFragment ph2= new PrepaidSearchCardFragment();
        adapter.fragments.add(ph2);

        OrderScreen ph3= new OrderScreen();
        adapter.fragments.add(ph3);

        // With three pages, a limit of 3 keeps every page retained once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(true);

        // attach needs the ViewPager2 to already have its adapter, which is why setAdapter comes
        // first. The mediator makes one tab per page.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                UiHelpers.logErrorConcat("onConfigureTab: ", position, logTag);
                @SuppressLint("InflateParams") TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.row_tab_layout, null);

                // The label for each tab comes from tabTitles at the page position, so both lists
                // must have the same length.
                tv.setText(tabTitles.get(position));
                tab.setCustomView(tv);
            }
        }).attach();

    }
}
