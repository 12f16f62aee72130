package app.ui.listener;

import android.content.IntentSender;
import android.util.Log;

import in.lorvitor.app.activity.DashboardScreen;

import java.util.Objects;

/**
 * Reacts to the update check result from the dashboard's appUpdateManager.
 */
public final class AppUpdateSuccessListener implements c.h.a.e.a.h.b_2 {
    private final DashboardScreen activity;

    public AppUpdateSuccessListener(DashboardScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        final DashboardScreen host = this.activity;
        // The result is cast without a check, so any other type throws ClassCastException.
        c.h.a.e.a.a.a_2 appUpdateInfo = (c.h.a.e.a.a.a_2) result;
        Objects.requireNonNull(host);
        if (appUpdateInfo.o() == 2 && (appUpdateInfo.b(c.h.a.e.a.a.c_2.c(1)) != null)) {
            try {
                ((c.h.a.e.a.a.e_2) host.appUpdateManager).c(appUpdateInfo, 1, host, 110);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.l() == 11) {
            Log.e(DashboardScreen.TAG, "onStart: App Downloaded");
        } else {
            Log.e(DashboardScreen.TAG, "checkForAppUpdateAvailability: something else");
        }
    }
}
