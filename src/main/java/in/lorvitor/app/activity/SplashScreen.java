/*
 * Shows the animated logo at startup and sets the app language. When a user PIN has been saved, it
 * also refetches whichever of two cached datasets is missing. Both requests run asynchronously
 * through ApiClient with the stored user token as a bearer header, and their results go to
 * ResponseCallbackOne and ResponseCallbackTwo. Two delayed tasks drive the rest: one after 100 ms
 * for the logo and one after 2400 ms for navigation. The static preferences editor must be
 * assigned before setLocale runs, since that method writes through it.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.SplashLogoDelayTask;
import app.ui.listener.SplashNavigateDelayTask;
import app.ui.listener.ResponseCallbackOne;
import app.ui.listener.ResponseCallbackTwo;
import app.db.LocalStore;
import app.response.PrefsManager;
import app.response.PackageHashContext;
import app.network.ApiClient;

import app.config.ApiConfig;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Splash screen. Requests server data that is not yet cached when a user PIN is saved.
 */
public class SplashScreen extends AppCompatActivity {

    // Current context
    public Context context;
    public String tag = SplashScreen.class.getSimpleName(); //log tag
    public LocalStore storage;

    // Animators
    public Animation fadeInAnimation;

    // Logo image view
    public ImageView logoView;

    // UI Settings
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static Locale currentLocale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        context = this;
        storage = new LocalStore(this);

        new PrefsManager(context);

        // Without a saved PIN both refetches are skipped; a missing key reads as false.
        Boolean pinSaved = PrefsManager.prefs.getBoolean("user_pin_saved", false);


        if(pinSaved) {
            // A null result means the entry is not cached. Each entry is checked on its own, so
            // one may be fetched while the other is reused.
            String nsdlData = storage.getCacheData(30);
            String matmData = storage.getCacheData(31);

            // Request the data again when it is not cached
            if (nsdlData == null) {
                // Any exception while building or sending the request is printed and ignored, so
                // the splash continues either way.
                try {
                    // Bearer token header
                    HashMap<String, String> headers = new HashMap<>();
                    new PrefsManager(context);
                    headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
                    HashMap<String, String> body = new HashMap<>();

                    ApiClient.request(context, ApiConfig.serverUrl, 0, "", body, headers, new ResponseCallbackOne(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Request the MATM data again when it is not cached
            if (matmData == null) {
                try {
                    // Bearer token header
                    HashMap<String, String> headers = new HashMap<>();
                    new PrefsManager(context);
                    headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
                    HashMap<String, String> body = new HashMap<>();

                    System.out.println("MATM:" + ApiConfig.matmUrl);
                    ApiClient.request(context, ApiConfig.matmUrl, 0, "", body, headers, new ResponseCallbackTwo(SplashScreen.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        logoView = findViewById(R.id.img_logo);

        // Size the logo relative to the display width
        Display display = this.getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        int width = p.x;

        // The logo is a square 40% of the screen width, centred by equal margins. A 1080 px wide
        // display gives a 432 px logo and margins of (1080 - 432) / 2 = 324 px.
        double imageWidth_dp = (float) width * 0.4;
        int imageWidth = (int) imageWidth_dp;

        // Get logo image layout and set custom logo size and position
        int margin = (width - imageWidth) / 2;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) logoView.getLayoutParams();
        lp.height = imageWidth;
        lp.width = imageWidth;
        lp.setMargins(margin, margin, margin, margin);
        logoView.requestLayout();
        // Kept invisible until the 100 ms task runs.
        logoView.setVisibility(View.INVISIBLE);

        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        Animation headerOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        Animation logoOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);

        // The no-argument Handler binds to the current thread's looper, so both tasks run on the
        // main thread and each receives this activity.
        new Handler().postDelayed(new SplashLogoDelayTask(SplashScreen.this), 100L);

        new Handler().postDelayed(new SplashNavigateDelayTask(SplashScreen.this), 2400L);

        // Collect the hashes of the app signatures
        PackageHashContext packageHashContext = new PackageHashContext(SplashScreen.this);
        ArrayList<String> hashCodes = new ArrayList<>();
        try {
            String packageName = packageHashContext.getPackageName();
            // Each signature is hashed together with the package name, and null hashes are left
            // out of the list.
            Signature[] signatures = packageHashContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                String hash = PackageHashContext.packageHash(packageName, signature.toCharsString());
                if (hash != null) {
                    hashCodes.add(String.format("%s", hash));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e(tag, "SplashScreen onCreate: " + hashCodes.get(0));

        new PrefsManager(this);
        String locale = PrefsManager.getLangCode();

        // preferences and editor are static fields, so every SplashScreen instance shares the
        // latest ones.
        preferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        editor = preferences.edit();

        this.setLocale(locale);

        setLocale(locale);
    }

    /**
     * Method is used to set the locale
     * @param localeCode    Locale code
     */
    public void setLocale(String localeCode) {
        // An empty code leaves the current locale untouched. Otherwise the code is saved under
        // "Saved Locale" and made the JVM default. It is then applied to the base context's
        // resource configuration so later resource lookups use it.
        if (!localeCode.equalsIgnoreCase("")) {
            currentLocale = new Locale(localeCode);
            editor.putString("Saved Locale", localeCode);
            editor.apply();
            editor.commit();
            Locale.setDefault(currentLocale);
            Configuration configuration = new Configuration();
            configuration.locale = currentLocale;
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * Default override method
     */
    @Override
    public void onResume() {
        super.onResume();

    }

}
