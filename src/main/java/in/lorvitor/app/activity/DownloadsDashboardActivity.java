/*
 * Shows five download-related tabs in a ViewPager2. Tab titles are collected from string resources
 * into tabTitles, and the pages are added to the adapter's fragmentList in the same order.
 * TabLayoutMediator then links each tab to its page by position and labels it from tabTitles. A
 * page-change callback gives the selected tab's custom text a semibold font and the other tabs a
 * regular font.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;

import app.ui.listener.DownloadsCloseListener;
import app.ui.adapter.NotificationPagerAdapter;
import app.receipt.TdsExemptionLetterFragment;
import app.receipt.CertificateFragment;
import app.receipt.EssentialServiceFragment;
import app.receipt.MarketingMaterialFragment;
import app.receipt.UploadsFragment;
import app.ui.UiHelpers;

import in.lorvitor.app.R;

import java.util.ArrayList;

public class DownloadsDashboardActivity extends AppCompatActivity 
{
    public NotificationPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public MaterialToolbar toolbar;
    public TabLayout tabLayout;
    public Context context;
    /**
     * Indexed by tab position, so its order must match the order of the pages in the adapter's
     * fragmentList.
     */
    public ArrayList<String> tabTitles;
    public String TAG = DownloadsDashboardActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads_dashboard);

        context = this;
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A click on the toolbar's navigation icon is handled by DownloadsCloseListener.
        toolbar.setNavigationOnClickListener(new DownloadsCloseListener(this));

        tabTitles = new ArrayList<>();
        UiHelpers.addResourceString(context,
						R.string.Marketing_Material,
						tabTitles);
        UiHelpers.addResourceString(context,
						R.string.TDS_Exemption_Letter,
						tabTitles);
        UiHelpers.addResourceString(context,
						R.string.Certificate,
						tabTitles);
        UiHelpers.addResourceString(context,
						R.string.Essential_Service,
						tabTitles);
        UiHelpers.addResourceString(context,
						R.string.Uploads,
						tabTitles);

        // Highlight the selected tab's title
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() 
		{
            @Override
            public void onPageSelected(int position) 
			{
                for (int i = 0; i < tabLayout.getTabCount(); i++) 
				{
                    MaterialTextView textView = (MaterialTextView) tabLayout.getTabAt(i).getCustomView();
                    if (i == position) 
					{
                        textView.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold));
                    } 
					else 
					{
                        textView.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) 
			{
            }

            @Override
            public void onPageScrolled(int position, float v, int i1) 
			{
            }
        });

        pagerAdapter = new NotificationPagerAdapter(getSupportFragmentManager(), getLifecycle());

        // Please note that the order in which a fragment is added to the list, later it is displayed accordingly in UI
        pagerAdapter.fragmentList.add(new MarketingMaterialFragment());
        pagerAdapter.fragmentList.add(new TdsExemptionLetterFragment());
        pagerAdapter.fragmentList.add(new CertificateFragment());
        pagerAdapter.fragmentList.add(new EssentialServiceFragment());
        pagerAdapter.fragmentList.add(new UploadsFragment());

        // Keeps up to two pages on each side of the current page alive, instead of recreating them
        // while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setUserInputEnabled(true);
        // attach is called after setAdapter; it creates one tab per adapter page and calls
        // onConfigureTab with that page's position.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() 
		{
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) 
			{
                Log.e(TAG, "onConfigureTab: " + position);
                // Add Custom View to the Tab
                TextView mTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_tab_layout, null);
                mTextView.setText(tabTitles.get(position));
                tab.setCustomView(mTextView);
            }
        }).attach();
    }
}
