/*
 * Hosts VideoKYCFragment, passing it the optional VideoMessage extra, and returns a video path to
 * the caller: when onText is invoked, the text becomes the "videoPath" extra of a RESULT_OK result
 * and the activity finishes.
 */
package in.lorvitor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.receipt.VideoKYCFragment;
import e.a.a.callback.TextCallback;

import in.lorvitor.app.R;

public class VideoKYCScreen extends AppCompatActivity implements TextCallback {
    public String tag = VideoKYCScreen.class.getSimpleName();

    @Override
    public void onText(String text) {
        // A bare Intent carries only the result extra back to the caller's onActivityResult.
        Intent intent2 = new Intent();
        intent2.putExtra("videoPath", text);
        setResult(RESULT_OK, intent2);
        finish();
    }

    public String VideoMessage = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setContentView(R.layout.activity_video_k_y_c_screen);
        FrameLayout rootView = findViewById(R.id.root_view);
        Bundle bundle = getIntent().getExtras();
        // VideoMessage stays "" without the extra, and the fragment always receives the key either
        // way.
        if (bundle != null && bundle.containsKey("VideoMessage")) {
            VideoMessage = bundle.getString("VideoMessage");
            Log.e(tag, "onCreate: " + VideoMessage);
        }
        Fragment fragment = new VideoKYCFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("VideoMessage", VideoMessage);
        fragment.setArguments(bundle1);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        // put the fragment into root_view under the screen's tag
        backStackRecord.replace(R.id.root_view, fragment, tag);
        backStackRecord.addToBackStack(tag);
        // commit the transaction and run it at once
        backStackRecord.commit();
        // Runs the commit synchronously, so the fragment is attached before onCreate returns.
        supportFragmentManager.executePendingTransactions();
    }
}
