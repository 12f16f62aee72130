/*
 * Handles the in-app notification response for the new dashboard. A successful, non-empty body is
 * parsed into the static DashboardNewActivity.cachedOtherItems list. When that list has entries,
 * the date given at construction is saved as KEY_CURRENT_DATE and the first item's image and title
 * are shown. Failure bodies go to parseErrorMessage, and network errors are only logged.
 */
package app.ui.listener;

import android.util.Log;

import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.DashboardNewActivity;

public class DashboardNewResponseHandler implements ResultCallback {

    public final DashboardNewActivity activity;
    public final PrefsManager session;
    /**
     * Saved only once a notification is actually available, not on every response.
     */
    public final String date;

    public DashboardNewResponseHandler(DashboardNewActivity activity, PrefsManager session, String currentDate) {
        this.activity = activity;
        this.session = session;
        this.date = currentDate;
    }

    @Override
    public void onSuccess(String result) {
        try {
            Log.e("in app Response: ", result);
            System.out.println("in app Response::" + result);
            boolean successResponse = ResponseParser.isSuccessResponse(result);
            // An empty body returns before the cache is touched, so the previous notifications
            // stay cached.
            if (result.equalsIgnoreCase(""))
                return;

            if (successResponse) {
                DashboardNewActivity.cachedOtherItems.clear();
                DashboardNewActivity.cachedOtherItems = ResponseParser.parseNotifications(result);
                // An empty parsed list returns before the date is saved, so the cache is left
                // empty and nothing is shown.
                if(DashboardNewActivity.cachedOtherItems.size() == 0)
                    return;
                // commit writes the preference synchronously before the notification is displayed.
                PrefsManager.editor.putString("KEY_CURRENT_DATE", date);
                PrefsManager.editor.commit();
                activity.showInAppNotification(
                        activity.appContext,
                        DashboardNewActivity.cachedOtherItems.get(0).notificationImage,
                        DashboardNewActivity.cachedOtherItems.get(0).title);
            } else {
                ResponseParser.parseErrorMessage(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String result) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", result, DashboardNewActivity.TAG);
    }
}
