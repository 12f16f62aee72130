package in.lorvitor.app.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.response.ComplaintDialogRunner;
import app.response.MediaObserver;
import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.DashboardScreen;

/**
 * Keeps a reference to the application object it was built with. A new screenshot in the media
 * store, seen while a dashboard is showing, keeps its path in AppController.lastMessage and asks
 * (ComplaintDialogRunner) whether to raise a complaint with it; pendingCount stops the store's
 * repeated change calls from asking twice until the prompt is answered.
 */
public class ChangeListener implements MediaObserver.Listener {
    public final AppController appController;

    public ChangeListener(AppController appController) {
        this.appController = appController;
    }

    @Override
    public void onChange(Uri uri) {
        Activity activity = appController.currentActivity;
        if (uri == null || AppController.pendingCount != 0
                || !(activity instanceof DashboardNewActivity || activity instanceof DashboardScreen)) {
            return;
        }
        String path = null;
        try (Cursor cursor = appController.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return;
        }
        if (path != null && path.toLowerCase().contains("screenshot")) {
            AppController.lastMessage = path;
            AppController.pendingCount = 1;
            activity.runOnUiThread(new ComplaintDialogRunner(this, activity));
        }
    }

}
