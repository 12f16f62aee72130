/*
 * Inflates its layout in onCreate and does nothing else: no views are bound and no data is loaded.
 */
package in.lorvitor.app.dmt.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.lorvitor.app.dmt.R;

public class SendMoreFundsScreen extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_more_funds_screen);
    }
}
