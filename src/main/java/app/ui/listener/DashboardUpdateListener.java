package app.ui.listener;

import android.content.IntentSender;
import android.util.Log;

import in.lorvitor.app.activity.DashboardNewActivity;

/**
 * In-app update info callback implementation.
 *
 * <p>Describes the update behaviour for the dashboard activity.</p>
 */
public final class DashboardUpdateListener implements c.h.a.e.a.h.b_2 {
    public final DashboardNewActivity activity; // Reference to activity

    /**
     * Create new in-app update info callback implementation.
     *
     * @param activity Reference to activity, to perform operations.
     */
    public DashboardUpdateListener(final DashboardNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The object is cast to the update info type without a check, so any other type throws
     * ClassCastException.
     */
    @Override
    public final void onSuccess(Object o) {
        final DashboardNewActivity context = this.activity;
        final c.h.a.e.a.a.a_2 updateInfo = (c.h.a.e.a.a.a_2) o;

        // Start the update flow when one is available, otherwise log the install state.
        if (updateInfo.o() == 2 && updateInfo.b(c.h.a.e.a.a.c_2.c(1)) != null) {
            try {
                ((c.h.a.e.a.a.e_2) context.appUpdateManager).c(updateInfo,
                        1, context, 110);
            } catch (IntentSender.SendIntentException ex) {
                // A failed send is only printed, and the dashboard stays open.
                ex.printStackTrace();
            }
        } else if (updateInfo.l() == 11) {
            Log.e(DashboardNewActivity.TAG, "onStart: App Downloaded");
        } else {
            Log.e(DashboardNewActivity.TAG, "checkForAppUpdateAvailability: something else");
        }
    }
}
