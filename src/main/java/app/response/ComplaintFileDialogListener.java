/*
 * Renames the file whose path is held in AppController.lastMessage so that its base name contains
 * no dots, then opens AddComplaintActivity with the resulting path as SCREENSHOT_PATH. The dialog
 * is dismissed before any file work starts. After the activity is launched,
 * AppController.pendingCount is reset to 0. The Context given to the constructor is what starts
 * the activity.
 */
package app.response;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import in.lorvitor.app.activity.AddComplaintActivity;
import in.lorvitor.app.utils.AppController;

import app.ui.UiHelpers;

import java.io.File;

public class ComplaintFileDialogListener implements DialogInterface.OnClickListener {

	public final Context context;
	public ComplaintFileDialogListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		dialog.dismiss();
		dialog.cancel();

		String strNewPath = AppController.lastMessage;

		String extension;
		File file = new File(strNewPath);
		String fileName = file.getName();
		String fileNameWithOutExt = file.getName();

		System.out.println("FileName_fileName:" + fileName);

		// The extension keeps its leading dot: for "shot.v2.png", lastIndexOf picks the last dot
		// and extension becomes ".png".
		extension = fileName.substring(fileName.lastIndexOf("."));
		System.out.println("FileName_extension:" + extension);

		// The base name is trimmed only when the first dot is not at index 0, so "shot.v2.png"
		// becomes "shot.v2" but ".png" keeps its full name here.
		if (fileName.indexOf(".") > 0) {
			fileName = fileName.substring(0, fileName.lastIndexOf("."));
		}
		System.out.println("FileName_fileName_extension:" + fileName);

		// Every remaining dot is removed from the base name, so "shot.v2" becomes "shotv2" and the
		// target name is "shotv2.png".
		fileName = fileName.replaceAll("\\.", "");
		UiHelpers.printConcat("FileName_fileName_new:", fileName, System.out);

		System.out.println("FileName_path:" + strNewPath);

		File dir = file.getParentFile();
		System.out.println(UiHelpers.newBuilderWith("FileName_dir:").append(dir.toString()).toString());
		File oldFile1 = new File(fileName);

		// fileNameWithOutExt holds the untouched name, extension included, so oldFile is the file
		// as it exists on disk in the same directory.
		File oldFile = new File(dir, fileNameWithOutExt);
		File newFile = new File(dir, UiHelpers.concat(fileName, extension));
		boolean success = oldFile.renameTo(newFile);
		System.out.println(UiHelpers.newBuilderWith("FileName_success:").append(String.valueOf(success)).toString());

		// The path handed to the complaint screen is the new name, built from the same directory.
		strNewPath = newFile.getPath();
		System.out.println("FileName_strNewPath:" + strNewPath);

		Intent a = new Intent(context, AddComplaintActivity.class);

		Bundle bdl = UiHelpers.createStringBoolBundle("complaintType", "", "isService", false);

		bdl.putBoolean("IS_HELP_CENTER", false);
		bdl.putString("SCREENSHOT_PATH", strNewPath);

		a.putExtras(bdl);
		context.startActivity(a);

		AppController.pendingCount = 0;

	}

}
