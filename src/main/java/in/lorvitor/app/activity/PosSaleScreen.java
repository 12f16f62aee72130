/*
 * Shows a single sale fragment inside root_view under a toolbar whose navigation click goes to
 * PosSaleBackClickListener.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;

import app.receipt.MatmSaleHomeFragment;
import app.ui.listener.PosSaleBackClickListener;

import in.lorvitor.app.R;

public class PosSaleScreen extends AppCompatActivity {

    public MaterialToolbar toolbar;

    public String fragmentTag = PosSaleScreen.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_sale_screen);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new PosSaleBackClickListener(this));

        MatmSaleHomeFragment fragment = new MatmSaleHomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.root_view, fragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
        // Runs the commit at once, so the fragment is attached before onCreate returns.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Closes the screen in one step. The default handling would first pop the back-stack entry
     * added in onCreate and leave root_view empty.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
