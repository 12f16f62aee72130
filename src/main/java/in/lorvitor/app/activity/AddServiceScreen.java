/*
 * Shows a four-tab pager of service, product, combo product and already-purchased fragments, using
 * ViewPager2 linked to a TabLayout through TabLayoutMediator. Each tab gets an inflated text view
 * as its title, and the page-change callback swaps fonts so only the selected tab is semibold. The
 * optional extras "isRedirect" and "NavPos" choose which tab opens first. Back navigation starts
 * the dashboard screen and closes this one.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.base.features.listener.AddServiceCloseListener;
import app.ui.adapter.NotificationPagerAdapter;
import app.base.features.receipt.ComboProductFragment;
import app.base.features.receipt.ProductFragment;
import app.base.features.receipt.PurchasedFragment;
import app.base.features.receipt.ServiceFragment;

import in.lorvitor.app.R;

import java.util.ArrayList;

public class AddServiceScreen extends AppCompatActivity {

    public Context context;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public MaterialToolbar toolbar;
    public NotificationPagerAdapter pagerAdapter;

    public String logTag = AddServiceScreen.class.getSimpleName();

    public ArrayList<String> tabTitles;
    /**
     * Stays false unless the launching intent's extras say otherwise; navPosition is used only
     * when this is true.
     */
    public boolean isRedirect = false;
    /**
     * Defaults to 0, the first tab, when no valid NavPos extra is given.
     */
    public int navPosition = 0;

    /**
     * Runs the default back handling, then also opens the dashboard and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(AddServiceScreen.this, DashboardNewActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service_screen);

        context = this;
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AddServiceCloseListener(this));

        // Title order must match the order of fragmentList below, because the mediator uses one
        // position for both the tab text and the page.
        tabTitles = new ArrayList<>();
        tabTitles.add(context.getResources().getString(R.string.Service));
        tabTitles.add(context.getResources().getString(R.string.Product));
        tabTitles.add(context.getResources().getString(R.string.Combo_Product));
        tabTitles.add(context.getResources().getString(R.string.Already_Purchased));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("isRedirect")) {
                isRedirect = bundle.getBoolean("isRedirect", false);
                if (isRedirect) {
                    // NavPos is read only when isRedirect is true: isRedirect=true with NavPos=3
                    // opens the Already Purchased tab, while NavPos alone is ignored.
                    if (bundle.containsKey("NavPos")) {
                        navPosition = bundle.getInt("NavPos");
                    }
                }
            }
        }

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Bold font for the selected tab, regular for the rest
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // The cast requires the root of row_tab_layout to be a MaterialTextView; any
                    // other view type throws ClassCastException here.
                    MaterialTextView textView = (MaterialTextView) tabLayout.getTabAt(i).getCustomView();
                    if (i == position) {
                        textView.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold));
                    } else {
                        textView.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pagerAdapter = new NotificationPagerAdapter(getSupportFragmentManager(), getLifecycle());

        // Pages are added straight into the adapter's list before setAdapter; index 0 to 3 lines
        // up with the four titles.
        pagerAdapter.fragmentList.add(new ServiceFragment());
        pagerAdapter.fragmentList.add(new ProductFragment());
        pagerAdapter.fragmentList.add(new ComboProductFragment());
        pagerAdapter.fragmentList.add(new PurchasedFragment());

        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setUserInputEnabled(true);

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                Log.e(logTag, "onConfigureTab: " + position);
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_tab_layout, null);
                textView.setText(tabTitles.get(position));
                tab.setCustomView(textView);
            }
        });
        // Attaching creates the tabs from the adapter; without it, getTabAt below would find no
        // tab.
        tabLayoutMediator.attach();

        try {
            // A NavPos outside 0 to 3 makes getTabAt return null; the resulting exception is
            // caught and printed, and the pager stays on its first page.
            if (isRedirect) {
                tabLayout.getTabAt(navPosition).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
