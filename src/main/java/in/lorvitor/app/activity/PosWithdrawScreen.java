/*
 * Shows a single withdrawal fragment inside root_view under a toolbar whose navigation click goes
 * to PosWithdrawBackClickListener.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;

import app.receipt.MatmWithdrawHomeFragment;
import app.ui.listener.PosWithdrawBackClickListener;

import in.lorvitor.app.R;

public class PosWithdrawScreen extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public String fragmentTag = PosWithdrawScreen.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_withdraw_screen);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new PosWithdrawBackClickListener(this));

        MatmWithdrawHomeFragment fragment = new MatmWithdrawHomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.root_view, fragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
        // Forces the committed replace to run now rather than later, so the fragment is in place
        // when onCreate ends.
        fragmentManager.executePendingTransactions();

    }

    /**
     * Finishes directly. Otherwise the first back press would pop the single back-stack entry
     * added in onCreate and leave root_view blank.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
