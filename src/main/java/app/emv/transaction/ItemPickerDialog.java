/*
 * Shows the given items as a titled list in an AlertDialog built on the supplied Context. When the
 * user taps an entry, it records that entry's index in the application's session and sets the
 * session connection status to SET. Because run() creates and shows a dialog, it belongs on a
 * thread that can show windows for that Context.
 */
package app.emv.transaction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.device.core.DeviceConnection;

public class ItemPickerDialog implements Runnable {

    public final MposApplication host;
    public final Context context;
    public final String[] items;

    public ItemPickerDialog(MposApplication host, Context context, String[] items) {
        this.host = host;
        this.context = context;
        this.items = items;
    }

    @Override
    public void run() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle("Please select");
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppLogger.debug("CLICKED:::ON::: " + which);
                host.showCommandMessage("Processing...");
                // which is the zero-based position in items, so tapping the second entry stores 1.
                host.posSession.selectedIndex = which;
                // The index is stored before the status changes, so anything that reacts to SET
                // already has the selection.
                host.posSession.connection.connectionStatus = DeviceConnection.ConnectionStatus.SET;
            }
        });

        alertDialog.create().show();
    }
}
