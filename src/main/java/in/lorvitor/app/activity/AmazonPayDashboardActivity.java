/*
 * Shows a five-tab pager for store registration, going to the store, commission structure,
 * important points and downloads. It uses ViewPager2 linked to a TabLayout by TabLayoutMediator.
 * Tab titles are custom inflated text views, and the page-change callback makes only the selected
 * tab semibold. It always opens on the first tab, and the toolbar's back arrow is handled by
 * AmazonPayCloseListener.
 */
package in.lorvitor.app.activity;

import android.content.Context;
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

import app.ui.listener.AmazonPayCloseListener;
import app.ui.adapter.NotificationPagerAdapter;
import app.base.features.receipt.CommissionStructureFragment;
import app.base.features.receipt.DownloadsCenterFragment;
import app.base.features.receipt.ImportantPointsFragment;
import app.base.features.receipt.GoToStoreFragment;
import app.base.features.receipt.RegisterStoreFragment;

import in.lorvitor.app.R;

import java.util.ArrayList;

public class AmazonPayDashboardActivity extends AppCompatActivity {

    public Context context;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public MaterialToolbar toolbar;
    public NotificationPagerAdapter pagerAdapter;

    public String logTag = AmazonPayDashboardActivity.class.getSimpleName();

    public ArrayList<String> tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_pay_dashboard);

        context = this;
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AmazonPayCloseListener(this));

        // Title order must match fragmentList order below, since the mediator pairs tab text and
        // page by the same position.
        tabTitles = new ArrayList<>();
        tabTitles.add(context.getResources().getString(R.string.Register_Store));
        tabTitles.add(context.getResources().getString(R.string.Go_To_Store));
        tabTitles.add(context.getResources().getString(R.string.Commission_Structure));
        tabTitles.add(context.getResources().getString(R.string.Important_Points));
        tabTitles.add(context.getResources().getString(R.string.Downloads_Center));

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Bold font for the selected tab, regular for the rest
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // The cast requires row_tab_layout to inflate a MaterialTextView; otherwise
                    // this callback throws ClassCastException.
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

        // Index 0 to 4 here lines up with the five titles above.
        pagerAdapter.fragmentList.add(new RegisterStoreFragment());
        pagerAdapter.fragmentList.add(new GoToStoreFragment());
        pagerAdapter.fragmentList.add(new CommissionStructureFragment());
        pagerAdapter.fragmentList.add(new ImportantPointsFragment());
        pagerAdapter.fragmentList.add(new DownloadsCenterFragment());

        // With five pages, a limit of two on each side means that from the middle page every page
        // is kept alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setUserInputEnabled(true);

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                Log.e(logTag, "onConfigureTab: " + position);
                // Each tab gets a fresh text view inflated without a parent and filled with the
                // title at the same position.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_tab_layout, null);
                textView.setText(tabTitles.get(position));
                tab.setCustomView(textView);
            }
        });
        // Attaching creates one tab per adapter page and keeps the tab selection and the pager in
        // step.
        tabLayoutMediator.attach();
    }
}
