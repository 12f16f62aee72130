package in.lorvitor.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.listener.VideoPlayerCloseListener;

import in.lorvitor.app.R;

/**
 * The video player screen. Nothing in this source starts it or says what it plays; the toolbar's
 * close button finishes it (VideoPlayerCloseListener).
 */
public class VideoPlayer extends AppCompatActivity {
    public MaterialToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new VideoPlayerCloseListener(this));
    }
}
