/*
 * Dialog button listener that does nothing, leaving any follow-up to the dialog itself; the
 * activity passed in is not kept.
 */
package app.aeps.activity.listener;

import android.content.DialogInterface;

import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(ChannelEkycActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
