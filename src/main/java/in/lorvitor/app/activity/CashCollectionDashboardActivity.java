package in.lorvitor.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.listener.CashCollectionFinishClick;
import in.lorvitor.app.R;

/**
 * Cash collection module, opened from the dashboard's module launcher. Its content is not part of
 * this source: the screen shows its toolbar, whose navigation icon closes it.
 */
public class CashCollectionDashboardActivity extends AppCompatActivity {

    public MaterialToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_collection_dashboard);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CashCollectionFinishClick(this));
    }
}
