/*
 * Handles a dialog click by dismissing and cancelling the dialog and resetting
 * AppController.pendingCount to 0, touching no other state.
 */
package app.response;

import android.content.DialogInterface;

import in.lorvitor.app.utils.AppController;

public class UploadCancelDialogListener implements DialogInterface.OnClickListener {

	public UploadCancelDialogListener() {

	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		dialog.dismiss();
		dialog.dismiss();
		dialog.cancel();
		AppController.pendingCount = 0;

	}

}
