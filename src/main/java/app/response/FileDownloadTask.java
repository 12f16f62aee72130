/*
 * Downloads the file at a given URL into a folder under the app's external documents directory
 * while a horizontal progress dialog is shown. onPreExecute creates and shows the dialog.
 * doInBackground streams the bytes to disk and publishes each percentage as a string.
 * onProgressUpdate parses that string into the dialog, and onPostExecute picks the success or
 * error image and dismisses the dialog. AsyncTask runs onPreExecute first, so the shared
 * progressDialog field exists before the other callbacks use it.
 */
package app.response;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.UiHelpers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import live.mpay.R;

public class FileDownloadTask extends AsyncTask {

	public Context context;
	public String folderName;
	public String fileName;
	public ProgressDialog progressDialog;
	public AppCompatImageView successView;
	public AppCompatImageView errorView;

	public FileDownloadTask(Context context, String folderName, AppCompatImageView successView,
							AppCompatImageView errorView) {
		this.context = context;
		this.folderName = folderName;
		this.successView = successView;
		this.errorView = errorView;
	}

	@Override
	public Object doInBackground(Object[] params) {
		String[] f_url = (String[]) params;
		int count;

		try {
			URL url = new URL(f_url[0]);
			URLConnection conection = url.openConnection();
			conection.connect();
			// getting file length
			int lenghtOfFile = conection.getContentLength();


			// input stream to read file - with 8k buffer
			InputStream input = new BufferedInputStream(url.openStream(), 8192);

			// Output stream to write file
			fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
			File folder;
			// Both branches resolve to <external documents dir>/folderName. The newer-SDK branch
			// also creates the documents directory first, and the check below creates folderName
			// in either case.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				File dir_documents = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
				if (!dir_documents.exists()) {
					dir_documents.mkdirs();

				}
				folder = new File(dir_documents, folderName);
				System.out.println("dir_document:" + dir_documents.getPath().toString());
				System.out.println("dir_document_document:" + folder.getPath().toString());
			} else {
				folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath(), folderName);
				System.out.println("dir_document_document:" + folder.getPath().toString());
			}

			Log.d("TAG", "direcctory: : " + folder);
			if (!folder.exists())
				folder.mkdirs();

			File output_file = new File(folder, fileName);
			OutputStream output = new FileOutputStream(output_file);
			Log.d("TAG", "output_file_Absolute_path: : " + output_file.getAbsolutePath());

			byte data[] = new byte[1024];

			long total = 0;

			// The percentage is computed in long before the int cast, so total*100 cannot overflow
			// int on large files. For example, 512 bytes read of 2048 gives (512*100)/2048 = 25,
			// published as "25".
			while ((count = input.read(data)) != -1) {
				total += count;
				// publishing the progress....
				// After this onProgressUpdate will be called
				publishProgress(new String[]{"" + (int) ((total * 100) / lenghtOfFile)});
				Log.d("TAG", "Progress: " + (int) ((total * 100) / lenghtOfFile));

				// writing data to file
				output.write(data, 0, count);
			}

			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();

			// scanning file for media files
			MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{output_file.getAbsolutePath()},
					null, new MediaScanCompletionListener(this));

			// This success text is what onPostExecute separates from the error text to choose
			// which image to show.
			return context.getResources().getString(R.string.Downloaded_at_colon_space)
					+ folder + fileName;

		} catch (Exception e) {
			Log.e("Error: ", String.valueOf(e.getMessage()), e);
			// Any exception becomes the something_wrong string instead of propagating, and
			// onPostExecute treats that string as failure.
			return context.getResources().getString(R.string.something_wrong);
		}

	}

	@Override
	public void onProgressUpdate(Object[] progress) {
		String[] a = (String[]) progress;
		// setting progress percentage
		progressDialog.setProgress(Integer.parseInt(a[0]));
	}

	@Override
	public void onPostExecute(Object object) {
		String fpath = (String) object;
		// The result is compared case-insensitively with the error resource. Any other string,
		// including the download message, counts as success.
		if (UiHelpers.equalsResourceIgnoreCase(context, (R.string.something_wrong), fpath)) {

			successView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		} else {

			successView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);

		}

		progressDialog.dismiss();
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		// The dialog is made non-cancelable so it stays up until onPostExecute dismisses it.
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
