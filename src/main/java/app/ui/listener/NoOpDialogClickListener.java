/*
 * Dialog button listener whose onClick ignores both the dialog and the button index.
 */
package app.ui.listener;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
