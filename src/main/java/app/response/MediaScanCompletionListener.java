/*
 * Receives media-scan completion for a downloaded file, ignoring both the task passed in and the
 * scan result.
 */
package app.response;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompletionListener(FileDownloadTask task) {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
