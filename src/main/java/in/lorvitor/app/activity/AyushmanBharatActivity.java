package in.lorvitor.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.listener.AyushmanBharatFinishListener;

import in.lorvitor.app.R;

/**
 * The Ayushman Bharat screen. Its content is not part of this source; the toolbar's close button
 * finishes it (AyushmanBharatFinishListener). AyushmanBharatWebviewActivity opens it again when
 * cancelled.
 */
public class AyushmanBharatActivity extends AppCompatActivity {
    public MaterialToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayushman_bharat);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new AyushmanBharatFinishListener(this));
    }
}
