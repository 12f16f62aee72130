package app.ui.listener;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.ShowPdfActivity;

/**
 * Saves the PDF shown into the public Downloads folder under its own name and tells where;
 * a failed copy shows the error.
 */
public final class PdfSaveClickListener implements View.OnClickListener {
    public final ShowPdfActivity activity;

    public PdfSaveClickListener(ShowPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        File source = new File(Uri.parse(activity.path).getPath());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File target = new File(folder, source.getName());
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            Toast.makeText(activity, activity.getString(R.string.Downloaded_at_colon_space) + target.getPath(),
                    Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
