/*
 * Handles a dialog button on the channel eKYC screen. If the phone-state, read-contacts and
 * write-contacts permissions are all granted, it starts AepsActivity with the session and business
 * details as extras and closes this screen; otherwise it requests the permissions and shows a
 * warning toast. The extras are read from public fields of ChannelEkycActivity, so those must be
 * filled before the dialog is clicked. Permissions are checked again on each click, so the user
 * can grant them and press again.
 */
package app.aeps.activity.listener;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.AepsActivity;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

import app.aeps.util.ActivityNavigator;
import app.aeps.util.PermissionConstants;

public class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final ChannelEkycActivity activity;

    public PermissionDialogClickListener(ChannelEkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TelephonyManager mTelephonyMgr =  (TelephonyManager) activity.getSystemService
                (Context.TELEPHONY_SERVICE);

        // All three permissions must be granted; a single missing one sends the click to the
        // request branch.
        if (ContextCompat.checkSelfPermission(activity.context,
                Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission
                (activity.context,
                        Manifest.permission.READ_CONTACTS) == PackageManager
                .PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity.context,
                        Manifest.permission.WRITE_CONTACTS) == PackageManager
                        .PERMISSION_GRANTED) {

            // Bundle keys are exact, case-sensitive strings such as "Token" and "IMEINo"; reading
            // with any other spelling returns null.
            Intent intent = new Intent(activity, AepsActivity.class);
            Bundle extras = new Bundle();
            extras.putString("Token", activity.token);
            extras.putString("x-data-enc-cred", activity.random);
            extras.putString("IMEINo", activity.uniqueId);
            extras.putString("latitude",activity.latitude);
            extras.putString("longitude", activity.longitude);
            extras.putString("UserData", activity.userDetails);
            extras.putString("Business_name", activity.businessName);
            extras.putString("Business_Address", activity.businessAddress);
            intent.putExtras(extras);

            // The new screen is started before this one finishes, so it launches from a live
            // activity.
            activity.startActivity(intent);
            activity.finish();
            // finish only schedules the close, so this call still runs in the same click.
            new ActivityNavigator(activity).navigate(1);
        }
        else {
            // 911 is the request code the activity receives back in its permission-result
            // callback; the toast appears at once, alongside the system prompt.
            ActivityCompat.requestPermissions(activity,PermissionConstants.permissions,911);
            Toast.makeText(activity.context, activity.getString(R.string.aeps_imei_warning),Toast.LENGTH_LONG).show();
        }
    }

}
