/*
 * Opens the dashboard activity for one service module chosen by DashboardType, first checking the
 * runtime permissions that module needs. launchModule reads the stored UserProfile from LocalStore
 * and, for modules that take extras, packs the caller's token and dataCred together with the
 * profile serialized by Gson into a Bundle for the target activity. When a needed permission is
 * missing it requests permissions under code 911 and shows a warning toast instead of opening
 * anything, so the user has to start the module again after granting. Modules opened without
 * extras go through UiHelpers.startActivityFrom.
 */
package app.response;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import in.lorvitor.app.landelix.activity.LandeLixActivity;
import in.lorvitor.app.activity.AmazonPayDashboardActivity;
import in.lorvitor.app.activity.CashCollectionDashboardActivity;
import in.lorvitor.app.activity.MatmSaleDashboard;
import in.lorvitor.app.activity.MatmWithdrawDashboard;
import in.lorvitor.app.activity.PayoutDashboardActivity;
import in.lorvitor.app.activity.SavingAccountDashboard;
import in.lorvitor.app.aeps.activity.AepsActivity;
import in.lorvitor.app.bbps.activity.BBPSDashboard;
import in.lorvitor.app.dmt.activity.DMTDashboard;
import in.lorvitor.app.paymentacceptance.activity.PADashboardScreen;

import live.mpay.R;

import app.db.LocalStore;
import app.model.UserProfile;
import app.ui.UiHelpers;

public class ModuleLauncher {
    /**
     * Opens the module for dashboardType from the given activity; token and dataCred are forwarded
     * unchanged as the Token and x-data-enc-cred extras to the modules that take extras. A null
     * dashboardType throws NullPointerException at the switch. The method has no result and
     * returns right after starting an activity or requesting permissions, so the caller cannot
     * tell which of the two happened.
     */
    public static void launchModule(Activity activity, DashboardType dashboardType, String token, String dataCred) {


        // AEPS, BBPS and AADHAAR_PAY read fields of userData directly, so they need getUser() to
        // return a profile; the other branches use it only through Gson or not at all.
        LocalStore store = new LocalStore(activity);

        UserProfile userData = store.getUser();
        Gson gson = new Gson();
        switch (dashboardType) {

            // AEPS needs phone-state and both contact permissions before opening; on success it
            // forwards location, business details and the full profile JSON.
            case AEPS:
                TelephonyManager mTelephonyMgr;
                String imeiHandset = "";

                mTelephonyMgr = (TelephonyManager) activity.getSystemService(activity.TELEPHONY_SERVICE);
                // All three checks must pass; missing any one of them sends the flow to the
                // request below.
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // The value sent as IMEINo comes from FirebaseInstanceId.getId().
                    imeiHandset = FirebaseInstanceId.getInstance().getId();
                    Intent intent = new Intent(activity, AepsActivity.class);
                    Bundle bundle = new Bundle();
                    // The receiving activity can only read these extras by the exact key strings
                    // used here, casing included.
                    bundle.putString("Token", token);
                    bundle.putString("x-data-enc-cred", dataCred);
                    bundle.putString("IMEINo", imeiHandset);
                    bundle.putString("latitude", userData.latitude);
                    bundle.putString("longitude", userData.longitude);
                    // UserData carries the whole profile as Gson JSON next to the single fields
                    // sent alongside it.
                    bundle.putString("UserData", gson.toJson(userData));
                    bundle.putString("Business_name", userData.businessName);
                    bundle.putString("Business_Address", userData.businessAddress);
                    bundle.putString("Comp_Code", userData.compCode);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                } else {
                    // Every request in this method uses code 911, so the activity's
                    // permission-result callback sees the same code whatever module asked; the
                    // module is not opened now, only on a later call once everything is granted.
                    ActivityCompat.requestPermissions(activity, PermissionCodes.aepsPermissions, 911);
                    Toast.makeText(activity, activity.getString(R.string.aeps_imei_warning),
                            Toast.LENGTH_LONG).show();
                }

                break;
            // WITHDRAW picks its permission check by API level: from S the Bluetooth connect and
            // scan permissions join the list, from M up to S a shorter list applies, and below M
            // the dashboard opens with no check since runtime permissions do not exist there.
            case WITHDRAW:
                int version = Build.VERSION.SDK_INT;
                if (version >= Build.VERSION_CODES.S) {
                    // INTERNET, ACCESS_NETWORK_STATE, BLUETOOTH and BLUETOOTH_ADMIN are
                    // install-time permissions, so they pass whenever the manifest grants them on
                    // this API level and the runtime-granted ones decide the outcome.
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {

                        // UiHelpers.startActivityFrom receives only the activity and target class,
                        // so no token or profile reaches MatmWithdrawDashboard from here.
                        UiHelpers.startActivityFrom(activity, MatmWithdrawDashboard.class);

                    } else {
                        // posPermissions is requested as a whole, whatever subset was missing.
                        ActivityCompat.requestPermissions(activity, PermissionCodes.posPermissions, 911);
                        Toast.makeText(activity, activity.getString(R.string.pos_warning), Toast.LENGTH_LONG).show();
                        // This break leaves the switch itself, not just the if.
                        break;
                    }

                } else if (version >= Build.VERSION_CODES.M && version < Build.VERSION_CODES.S) {
                    // From M up to but not including S, BLUETOOTH_CONNECT and BLUETOOTH_SCAN are
                    // left out; e.g. SDK_INT 30 lands here while 31 takes the branch above.
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {

                        UiHelpers.startActivityFrom(activity, MatmWithdrawDashboard.class);

                    } else {
                        ActivityCompat.requestPermissions(activity, PermissionCodes.posPermissions, 911);
                        Toast.makeText(activity, activity.getString(R.string.pos_warning), Toast.LENGTH_LONG).show();
                        break;
                    }
                } else {
                    // Below M, e.g. SDK_INT 22, permissions are granted at install time, so the
                    // dashboard opens directly.
                    UiHelpers.startActivityFrom(activity, MatmWithdrawDashboard.class);
                }
                break;
            // SALE repeats the WITHDRAW permission tiers exactly but opens MatmSaleDashboard.
            case SALE:
                // version and the AEPS locals are declared at switch level and stay in scope for
                // every later case, so these cases need new names such as version1 and
                // imeiHandset_1.
                int version1 = Build.VERSION.SDK_INT;

                if (version1 >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {

                        UiHelpers.startActivityFrom(activity, MatmSaleDashboard.class);

                    } else {
                        ActivityCompat.requestPermissions(activity, PermissionCodes.posPermissions, 911);
                        Toast.makeText(activity, activity.getString(R.string.pos_warning), Toast.LENGTH_LONG).show();
                        break;
                    }
                } else if (version1 >= Build.VERSION_CODES.M && version1 < Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {

                        UiHelpers.startActivityFrom(activity, MatmSaleDashboard.class);

                    } else {
                        ActivityCompat.requestPermissions(activity, PermissionCodes.posPermissions, 911);
                        Toast.makeText(activity, activity.getString(R.string.pos_warning), Toast.LENGTH_LONG).show();
                        break;
                    }
                } else {

                    UiHelpers.startActivityFrom(activity, MatmSaleDashboard.class);
                }
                break;
            // DMT and BBPS both need the two contact permissions and request contactPermissions
            // otherwise.
            case DMT:
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(activity, DMTDashboard.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Token", token);
                    bundle.putString("x-data-enc-cred", dataCred);
                    bundle.putString("UserData", gson.toJson(userData));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    // Both contact permissions are requested together, then a general
                    // functionality toast is shown.
                    ActivityCompat.requestPermissions(activity, PermissionCodes.contactPermissions, 911);
                    Toast.makeText(activity, activity.getResources()
                            .getString(R.string.functionality_msg), Toast.LENGTH_LONG).show();
                    break;
                }
                break;

            case BBPS:
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(activity, BBPSDashboard.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Token", token);
                    bundle.putString("x-data-enc-cred", dataCred);
                    // StateId is the only extra BBPS adds over DMT.
                    bundle.putString("StateId", userData.stateId);
                    bundle.putString("UserData", gson.toJson(userData));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(activity, PermissionCodes.contactPermissions, 911);
                    Toast.makeText(activity, activity.getResources()
                            .getString(R.string.functionality_msg), Toast.LENGTH_LONG).show();
                    break;
                }
                break;

            // SAVING_ACCOUNT opens with no permission check and forwards only the token,
            // credential and profile JSON.
            case SAVING_ACCOUNT:
                // intent and bundle declared here belong to the whole switch block, so later cases
                // cannot redeclare these names.
                Intent intent = new Intent(activity, SavingAccountDashboard.class);
                Bundle bundle = new Bundle();
                bundle.putString("Token", token);
                bundle.putString("x-data-enc-cred", dataCred);
                bundle.putString("UserData", gson.toJson(userData));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;

            // AADHAAR_PAY needs only READ_PHONE_STATE and requests just that one; once granted it
            // opens LandeLixActivity with the same phone, location and profile extras as AEPS but
            // without business details.
            case AADHAAR_PAY:

                TelephonyManager mTelephonyMgr_1;
                String imeiHandset_1 = "";

                mTelephonyMgr_1 = (TelephonyManager) activity.getSystemService(activity.TELEPHONY_SERVICE);
                // The test is inverted here, so the missing-permission path comes first.
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 911);
                    Toast.makeText(activity, activity.getString(R.string.aeps_imei_warning), Toast.LENGTH_LONG).show();
                } else {
                    imeiHandset_1 = FirebaseInstanceId.getInstance().getId();
                    Intent intent_aadhaar_pay = new Intent(activity, LandeLixActivity.class);
                    Bundle bundle_aadhaar_pay = new Bundle();
                    bundle_aadhaar_pay.putString("Token", token);
                    bundle_aadhaar_pay.putString("x-data-enc-cred", dataCred);
                    bundle_aadhaar_pay.putString("IMEINo", imeiHandset_1);
                    bundle_aadhaar_pay.putString("latitude", userData.latitude);
                    bundle_aadhaar_pay.putString("longitude", userData.longitude);
                    bundle_aadhaar_pay.putString("UserData", gson.toJson(userData));
                    intent_aadhaar_pay.putExtras(bundle_aadhaar_pay);
                    activity.startActivity(intent_aadhaar_pay);
                }


                break;
            // PAYMENT_ACCEPTANCE has no permission check and sends the Firebase instance ID under
            // FIREBASE_INSTANCE_ID rather than IMEINo.
            case PAYMENT_ACCEPTANCE:
                String imeiHandset_2 = "";
                imeiHandset_2 = FirebaseInstanceId.getInstance().getId();

                Intent intent_pay_acceptance = new Intent(activity, PADashboardScreen.class);
                Bundle bundle_pay_acceptance = new Bundle();
                bundle_pay_acceptance.putString("Token", token);
                bundle_pay_acceptance.putString("x-data-enc-cred", dataCred);
                bundle_pay_acceptance.putString("UserData", gson.toJson(userData));
                bundle_pay_acceptance.putString("FIREBASE_INSTANCE_ID", imeiHandset_2);
                intent_pay_acceptance.putExtras(bundle_pay_acceptance);
                activity.startActivity(intent_pay_acceptance);
                break;

            // These last three open through UiHelpers.startActivityFrom and get no token,
            // credential or profile from this method.
            case CASH_COLLECTION:
                UiHelpers.startActivityFrom(activity, CashCollectionDashboardActivity.class);
                break;

            case PAYOUT:
                UiHelpers.startActivityFrom(activity, PayoutDashboardActivity.class);
                break;
            case AMAZON_PAY:
                UiHelpers.startActivityFrom(activity, AmazonPayDashboardActivity.class);
                break;
        }
    }

    /**
     * Each value has its own case in launchModule; since the switch has no default, a value added
     * without a case makes launchModule do nothing.
     */
    public enum DashboardType {
        AEPS,
        BBPS,
        DMT,
        SALE,
        WITHDRAW,
        AADHAAR_PAY,
        PAYMENT_ACCEPTANCE,
        CASH_COLLECTION,
        SAVING_ACCOUNT,
        AMAZON_PAY,
        PAYOUT,
    }

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
}
