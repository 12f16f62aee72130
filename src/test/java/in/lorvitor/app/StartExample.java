package in.lorvitor.app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here: launches the manifest's launcher activity under Robolectric, lets the
 * clock run, and prints each screen that shows with its visible texts. The stand-in server
 * (stubs/start.sh) answers its requests. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        AppHost.signPackage();
        Intent intent = AppHost.launcherIntent();
        for (int screens = 0; intent != null && screens < 4; screens++) {
            Activity activity = AppHost.start(intent);
            AppHost.advance(3000);
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            System.out.println("Texts:  " + AppHost.visibleTexts(activity));
            intent = AppHost.nextStarted(activity);
        }
    }
}
