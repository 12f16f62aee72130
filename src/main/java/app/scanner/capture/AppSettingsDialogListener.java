/*
 * Opens the system app-details settings screen for this application whenever a dialog button is
 * pressed, whichever button it was; the Activity given at construction supplies both the package
 * name and the context that starts the screen.
 */
package app.scanner.capture;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import android.app.Activity;

import java.util.Objects;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public AppSettingsDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Activity host = this.activity;
        Objects.requireNonNull(host);
        final Intent settings = new Intent();
        settings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settings.setData(Uri.fromParts("package", host.getPackageName(), null));
        // A device without this settings screen throws ActivityNotFoundException, which is
        // swallowed so that the click simply does nothing.
        try {
            host.startActivity(settings);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
