package in.lorvitor.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.listener.AyushmanWebviewCancelListener;

import in.lorvitor.app.R;

/**
 * The Ayushman Bharat web page. Its content is not part of this source; the toolbar's close
 * button cancels (result code 0) and returns to a fresh AyushmanBharatActivity
 * (AyushmanWebviewCancelListener).
 */
public class AyushmanBharatWebviewActivity extends AppCompatActivity {
    public MaterialToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayushman_bharat_webview);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new AyushmanWebviewCancelListener(this));
    }
}
