/*
 * Holds app-wide state for the process: a static self-reference set in onCreate, a Volley queue
 * created on first use, and the activity last started or resumed, which is tracked through
 * lifecycle callbacks. onCreate also registers a MediaObserver on the external images collection
 * and passes it a ChangeListener built with this object. That listener reads currentActivity,
 * pendingCount and lastMessage from here. getInstance returns null until onCreate has run.
 */
package in.lorvitor.app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.response.MediaObserver;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;

public class AppController extends MultiDexApplication {
    /**
     * While this is nonzero, ChangeListener ignores media changes; it sets it to 1 when it raises
     * the complaint prompt.
     */
    public static int pendingCount;
    static {
        // Runs once at class load, before any instance exists, so AppCompat can inflate vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Path of the latest screenshot found by ChangeListener.
     */
    public static String lastMessage = "";
    public static AppController mInstance;
    public MediaObserver mediaObserver;
    public static final String TAG = AppController.class.getSimpleName();
    public RequestQueue requestQueue;
    public Activity currentActivity;
    public static ArrayList<String> sessionKeys= new ArrayList<>(1);



    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * A null or empty tag falls back to TAG. The policy gives a 60000 ms timeout with 0 retries,
     * so each request gets exactly one attempt.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        req.setRetryPolicy(new DefaultRetryPolicy(60000, // 1 min
                0,
                1f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(req);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super so the secondary dex files are loaded before any class in them is
        // used.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance works for code that runs later in this method.
        mInstance = this;
        FirebaseApp.initializeApp(this);
        sessionKeys.clear();
        ContentResolver c_Resolver = this.getContentResolver();
        mediaObserver = new MediaObserver(c_Resolver, new ChangeListener(this));

        Uri _URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // With notifyForDescendants set to true, changes to single image URIs under the collection
        // also reach the observer.
        mediaObserver.contentResolver.registerContentObserver(_URI, true,
                mediaObserver.contentObserver);

        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }

            @Override public void onActivityPaused(Activity activity) {
                // The field is null from a pause until the next start or resume. So ChangeListener
                // only sees a dashboard while one is on screen.
                currentActivity = null;
            }

            @Override public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override public void onActivityStopped(Activity activity) {
            }
        });
    }


}
