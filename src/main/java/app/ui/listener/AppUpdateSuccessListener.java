/*
 * Receives the Play in-app update check for DashboardScreen and starts an immediate update flow
 * when an update is available and the immediate type is allowed. In every other case it only logs,
 * telling an already downloaded update apart from all remaining states.
 */
package app.ui.listener;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import in.lorvitor.app.activity.DashboardScreen;

import java.util.Objects;

public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    private final DashboardScreen activity;

    public AppUpdateSuccessListener(DashboardScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo result) {
        final DashboardScreen host = this.activity;
        final AppUpdateInfo appUpdateInfo = result;
        Objects.requireNonNull(host);
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                // Request code 110 identifies this flow's result when it comes back to the host
                // activity. A failure to launch the flow is printed, and the screen carries on.
                host.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, host, 110);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            Log.e(DashboardScreen.TAG, "onStart: App Downloaded");
        } else {
            Log.e(DashboardScreen.TAG, "checkForAppUpdateAvailability: something else");
        }
    }
}
