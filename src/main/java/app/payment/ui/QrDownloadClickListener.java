/*
 * Downloads the QR sticker image through the system DownloadManager into the public Downloads
 * folder. It reads qrUrl, which QrGenerateCallback sets once the QR is generated, and it uses the
 * fragment's button and progress bar for feedback. On Android versions before 10, storage
 * permission must be granted first.
 */
package app.payment.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.UiHelpers;

import in.lorvitor.app.paymentacceptance.R;

import java.io.File;

public class QrDownloadClickListener implements View.OnClickListener {
    public final QrStickerFragment fragment;

    public QrDownloadClickListener(QrStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Before Android 10, without read permission, both read and write storage are requested
        // and this tap is dropped. The user must tap again after granting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(fragment.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 911);
            UiHelpers.showToastFromResourceContext(fragment.context, R.string.pa_storage_warning, fragment.context, 1);
            return;
        }

        // qrUrl stays null until generation succeeds, so a tap before then does nothing.
        if (fragment.qrUrl != null) {

            // The button is blanked and disabled while the request is built, which blocks repeat
            // taps during that time.
            fragment.downloadButton.setText("");
            fragment.downloadButton.setEnabled(false);
            fragment.progressBar.setVisibility(View.VISIBLE);

            // Queue the QR image for download into the public Downloads folder
            Uri uri = Uri.parse(fragment.qrUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setTitle(fragment.context.getResources().getString(R.string.download));
            request.setDescription(fragment.context.getResources().getString(R.string.QR_Sticker));
            request.setVisibleInDownloadsUi(true);
            request.setAllowedOverRoaming(false);
            // The file is named after the current time in milliseconds plus ".png", so each tap
            // creates a new file rather than overwriting.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".png");
            // enqueue only queues the download and returns its id at once; the file itself arrives
            // later in the background.
            long downloadId = ((DownloadManager) fragment.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            UiHelpers.logErrorConcat3("downloadQRCodeFile: ", String.valueOf(downloadId), QrStickerFragment.TAG);

            // The button and progress bar are restored right after queueing, so the progress bar
            // shows only for a moment.
            UiHelpers.setButtonTextFromResource(fragment.context, R.string.download, fragment.downloadButton);
            fragment.downloadButton.setEnabled(true);
            fragment.progressBar.setVisibility(View.GONE);

            // The toast reports the public Downloads path once the request is queued; the file may
            // still be in progress at that point.
            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            String uinPath = path.getPath();
            Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.Download_successfully_to_space) + uinPath, Toast.LENGTH_LONG).show();
        }
    }
}
