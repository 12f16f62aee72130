/*
 * Acts as a pass-through screen for incoming links. It reads the launching intent's data string
 * and, for a VIEW action that carries one, takes the text after the last '=' as an id and opens
 * the registration screen with it. Every other launch goes to the splash screen. Each path
 * finishes this screen after starting the next one. On destroy, it cancels any queued Volley
 * requests tagged with this class's simple name and clears Glide's memory cache.
 */
package in.lorvitor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;

import in.lorvitor.app.R;
import in.lorvitor.app.utils.AppController;

public class ActivityBoardURLDeepLink extends AppCompatActivity {

    public Activity activity;
    public String logTag = ActivityBoardURLDeepLink.class.getSimpleName();
    public String dataUrl = "";

    static {
        // Library switch set once when this class is loaded
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_urldeep_link);
        activity = this;

        Intent intent = getIntent();
        // getDataString returns null when the intent carries no data; that null is checked only
        // inside the VIEW branch.
        dataUrl = intent.getDataString();

        try {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                if (dataUrl != null) {
                    // Takes everything after the last '=': "x?ref=ab12" gives "ab12". With no '='
                    // in the string, lastIndexOf returns -1, so the start index is 0 and the whole
                    // string becomes the id.
                    String linkId = dataUrl.substring(dataUrl.lastIndexOf("=") + 1);
                    Log.e(logTag, "onCreate: LinkID " + linkId);
                    if (linkId != null) {
                        // Goto Signup Screen with the link id
                        Intent intent1 = new Intent(activity, RegistrationNewActivity.class);
                        intent1.putExtra("id", linkId);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                        finish();
                    } else {
                        Intent intent1 = new Intent(getApplicationContext(), SplashScreen.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                        finish();
                    }
                    // Without this return, control would fall through to the default block and
                    // start the splash screen as well.
                    return;
                }
            }

            // Default - Goto Splash Screen
            Intent intent1 = new Intent(getApplicationContext(), SplashScreen.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppController controller = AppController.getInstance();
        String tag = logTag;
        RequestQueue requestQueue = controller.requestQueue;
        // Cancel the queued requests carrying this screen's tag
        if (requestQueue != null) {
            // cancelAll(tag) drops only requests whose tag equals logTag.
            requestQueue.cancelAll(tag);
        }
        // Free the image cache
        Glide.get(activity).clearMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls return this newer intent, but onCreate does not run again, so a
        // new intent triggers no navigation here.
        setIntent(intent);
    }
}
