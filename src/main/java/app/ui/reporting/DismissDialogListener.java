package app.ui.reporting;

import android.content.DialogInterface;

/**
 * Listener which dismisses the running dialog and nothing more
 */

public class DismissDialogListener implements DialogInterface.OnClickListener {
	public DismissDialogListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing else happens; the which argument is ignored.
		dialog.dismiss();
	}
}
