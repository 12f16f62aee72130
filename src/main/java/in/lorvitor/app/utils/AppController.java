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

import b.b.a.l_2;
import b.b.e.x0;
import b.d0.s;
import b.f.c_2;
import b.v.a_2;
import b.v.b_2;

import c.b.b.f_2;
import c.b.b.o;
import c.b.b.p;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppController extends b_2 {
    public static int pendingCount;
    static {
        c_2<WeakReference<l_2>> activityDelegates = l_2.b_4;
        x0.a = true;
    }

    public static String lastMessage = "";
    public static AppController mInstance;
    public MediaObserver mediaObserver;
    public static final String TAG = AppController.class.getSimpleName();
    public p requestQueue;
    public Activity currentActivity;
    public static ArrayList<String> sessionKeys= new ArrayList<>(1);



    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * An empty or null tag is replaced by TAG, the simple class name.
     */
    public <T> void addToRequestQueue(o<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        req.setRetryPolicy(new f_2(60000, // 1 min
                0,
                1f));
        // Built on first use from the application context rather than an Activity.
        if (requestQueue == null) {
            requestQueue = s.P0(getApplicationContext());
        }
        requestQueue.a(req);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs only after super has attached the base context, and before onCreate.
        a_2.e(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached from the rest of onCreate can already use getInstance.
        mInstance = this;
        c.h.c.c_2.e(this);
        // sessionKeys is static, so clearing it here empties it at every process start.
        sessionKeys.clear();
        ContentResolver c_Resolver = this.getContentResolver();
        mediaObserver = new MediaObserver(c_Resolver, new ChangeListener(this));

        Uri _URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Passing true also reports changes to URIs below the images collection, such as single
        // image entries.
        mediaObserver.contentResolver.registerContentObserver(_URI, true,
                mediaObserver.contentObserver);

        // currentActivity ends up as the resumed activity and is null between a pause and the next
        // start or resume. When one activity replaces another, the old one pauses before the new
        // one is created, so the field ends on the new one.
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }

            @Override public void onActivityPaused(Activity activity) {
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
