package app.ui.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ApiConfig;
import app.transaction.ApiClient;

import in.lorvitor.app.dmt.R;

/**
 * Status check of one DMT transfer (extra "TransactionId"): asks the server and shows the answer
 * through StatusCallback, which also has the history reloaded.
 */
public class HostActivity extends AppCompatActivity {
    public static final String TAG = HostActivity.class.getSimpleName();
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_dmt_status);
        String transactionId = getIntent().getStringExtra("TransactionId");
        FrameLayout layout = findViewById(R.id.flStatusContent);
        ProgressBar progressBar = findViewById(R.id.pbStatus);
        ((TextView) findViewById(R.id.tvStatusTransaction)).setText(transactionId);
        if (transactionId == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.GONE);
        ApiClient.sendWithToken(this, ApiConfig.DMT_STATUS_URL + transactionId, 0, null, new StatusCallback(this, layout, progressBar, transactionId));
    }
}
