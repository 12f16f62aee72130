/*
 * Finishes the downloads dashboard activity when the bound view is clicked, returning to whichever
 * screen lies beneath it in the back stack.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.DownloadsDashboardActivity;

public final class DownloadsCloseListener implements View.OnClickListener {

    public final DownloadsDashboardActivity activity;

    public DownloadsCloseListener(DownloadsDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
