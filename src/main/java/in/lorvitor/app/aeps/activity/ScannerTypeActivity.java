/*
 * Shows the activity_scanner_type layout and nothing else: no extras are read and no listeners are
 * wired.
 */
package in.lorvitor.app.aeps.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.lorvitor.app.aeps.R;

public class ScannerTypeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_type);
    }
}
