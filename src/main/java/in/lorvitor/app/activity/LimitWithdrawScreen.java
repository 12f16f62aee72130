/*
 * Shows the limit withdraw screen by placing a LimitWithdrawFragment into rlWithdrawContainer. The
 * toolbar's navigation icon is handed to LimitWithdrawCloseListener.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.ui.listener.LimitWithdrawCloseListener;
import app.receipt.LimitWithdrawFragment;

import in.lorvitor.app.R;

public class LimitWithdrawScreen extends AppCompatActivity {
    public MaterialToolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_withdraw_screen);
        ViewPager2 pager = findViewById(R.id.viewPager);
        TabLayout tabs = findViewById(R.id.tabCategories);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new LimitWithdrawCloseListener(this));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment the container already holds before adding the new one,
        // and no tag is given.
        transaction.replace(R.id.rlWithdrawContainer, new LimitWithdrawFragment(), null);
        transaction.commit();
    }
}
