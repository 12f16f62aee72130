package in.lorvitor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ApiConfig;
import app.network.NetworkUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rdservice.FingerprintRdService;

/**
 * Plays the host's part for the app under Robolectric: signs the installed package, starts
 * activities from intents the way the system would, and lets the clock and the network run.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The installed package carries one signing certificate, as on a device. */
    public static void signPackage() {
        Context context = context();
        PackageInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature("308201a0")};
    }

    /** The launcher intent of the manifest. */
    public static Intent launcherIntent() {
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }

    /** Starts the activity that the intent names and brings it to the resumed state. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity this one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Installs a fingerprint RD service (stubs/rdservice) on the phone under a vendor's package name. */
    public static FingerprintRdService installRdService(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context().getPackageManager()).installPackage(info);
        return new FingerprintRdService(packageName);
    }

    /**
     * Hands each RD-service intent the activity has started (INFO, then the CAPTURE its answer
     * starts) to the service and its answer back to the activity, as the system would; returns
     * how many it handed.
     */
    public static int handToRdService(Activity activity, FingerprintRdService service) {
        ShadowActivity screen = shadowOf(activity);
        int handed = 0;
        Intent next;
        while (FingerprintRdService.handles(next = screen.peekNextStartedActivity())) {
            screen.getNextStartedActivity();
            screen.receiveResult(next, Activity.RESULT_OK, service.answer(next));
            handed++;
        }
        return handed;
    }

    /** Moves the main clock on by the given time, running what falls due. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Lets the screen's pending timeouts run out (a snackbar's own, for one): the snackbar queue is
     * shared by the whole process, so a test that ends with one showing would hold the next test's.
     */
    public static void settle() {
        advance(10000);
    }

    /** Runs the main looper until the condition holds (network replies arrive on it), at most 20 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** Logs the user in at the server, as a finished login would have, and returns the token. */
    public static String serverToken(String user, String password) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.loginUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            connection.getOutputStream().write(NetworkUtils.buildLoginRequestBody(user, password).getBytes(StandardCharsets.UTF_8));
            String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return new JSONObject(reply).getJSONObject("service_response_data").getJSONObject("action_data").getString("token");
        } catch (Exception e) {
            throw new IllegalStateException("login at the stand-in server failed", e);
        }
    }

    /** The texts of the visible text views on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views in this view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
