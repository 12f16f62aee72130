package app.ui.listener;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import in.lorvitor.app.activity.DashboardNewActivity;

/**
 * In-app update info callback implementation.
 *
 * <p>Describes the update behaviour for the dashboard activity.</p>
 */
public final class DashboardUpdateListener implements OnSuccessListener<AppUpdateInfo> {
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
    public final void onSuccess(AppUpdateInfo o) {
        final DashboardNewActivity context = this.activity;
        final AppUpdateInfo updateInfo = o;

        // Start the update flow when one is available, otherwise log the install state.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                context.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, context, 110);
            } catch (IntentSender.SendIntentException ex) {
                // A failed send is only printed, and the dashboard stays open.
                ex.printStackTrace();
            }
        } else if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            Log.e(DashboardNewActivity.TAG, "onStart: App Downloaded");
        } else {
            Log.e(DashboardNewActivity.TAG, "checkForAppUpdateAvailability: something else");
        }
    }
}
