package in.lorvitor.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.ui.listener.KhataDashboardFinishClick;
import app.ui.listener.KhataDashboardTabListener;

import in.lorvitor.app.R;

/**
 * Khata (credit ledger) dashboard: a toolbar and the Khata tabs. On the first tab the toolbar's
 * navigation closes the screen; on the other tabs it returns to the first tab
 * (KhataDashboardTabListener).
 */
public class KhataDashboard extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khata_dashboard);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new KhataDashboardFinishClick(this));

        tabLayout = findViewById(R.id.tabLayout);
        for (String title : getResources().getStringArray(R.array.khata_tabs)) {
            tabLayout.addTab(tabLayout.newTab().setText(title), tabLayout.getTabCount() == 0);
        }
        tabLayout.addOnTabSelectedListener(new KhataDashboardTabListener(this));
    }
}
