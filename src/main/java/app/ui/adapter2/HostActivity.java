package app.ui.adapter2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Host of a transfer status check (StatusCallback): the context the status dialog opens on. */
public class HostActivity extends AppCompatActivity {
    public static final String TAG = HostActivity.class.getSimpleName();
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
    }
}
