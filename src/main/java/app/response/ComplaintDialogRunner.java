/*
 * Shows a Yes/No alert on the given activity asking whether to raise a complaint, with all its
 * text taken from string resources. Yes is handled by a ComplaintFileDialogListener built on the
 * same activity and No by an UploadCancelDialogListener.
 */
package app.response;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;

import in.lorvitor.app.utils.ChangeListener;

import live.mpay.R;

public class ComplaintDialogRunner implements Runnable {
    public final Activity activity;

    public ComplaintDialogRunner(ChangeListener listener, Activity activity) {
        this.activity = activity;
    }

    /**
     * run() shows a dialog, so it has to execute on the activity's UI thread.
     */
    @Override
    public void run() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        String title = activity.getResources().getString(R.string.raise_complaint);
        builder1.setTitle(title);
        String message = activity.getResources().getString(R.string.Complaint_screenshot_msg1);
        builder1.setMessage(message);
        builder1.setPositiveButton(activity.getResources().getString(R.string.Yes),
                new ComplaintFileDialogListener(activity));

        builder1.setNegativeButton(activity.getResources().getString(R.string.No),
                new UploadCancelDialogListener());

        builder1.show();
    }
}
