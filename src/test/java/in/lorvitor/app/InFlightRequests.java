package in.lorvitor.app;

import com.android.volley.RequestQueue;

import in.lorvitor.app.utils.AppController;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Ends the app's requests still in flight when a test is over, as the end of its process would.
 * The request queues are static and answer on the main looper, which the tests share, so a reply
 * that came after its test had ended reached the next test's screens and dialogs. Robolectric calls
 * it before each test; named in META-INF/services.
 */
public class InFlightRequests implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        cancel(app.network.ApiClient.requestQueue);
        cancel(app.transaction.ApiClient.requestQueue);
        // The previous test's application: the new one is made after this.
        AppController previous = AppController.getInstance();
        if (previous != null) {
            cancel(previous.requestQueue);
        }
    }

    private static void cancel(RequestQueue queue) {
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
    }
}
