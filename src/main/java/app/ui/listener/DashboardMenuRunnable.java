/*
 * Runs the action for a tapped dashboard drawer item, chosen by the item's numeric id. Most ids
 * start an activity with an explicit Intent. Ids 1 and 6 hand off to ModuleLauncher with the
 * stored user token and credential, and ids 7 and 5001 send an authorized request whose result
 * goes to a callback. Ids 921 and 5000 show dialogs. The dashboard is the Activity that starts
 * screens and requests permissions, and its context field is the Context for intents, dialogs and
 * resources. Ids with no case do nothing.
 */
package app.ui.listener;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.config.ApiConfig;
import app.model.DrawerItem;
import app.network.ApiClient;
import app.response.ModuleLauncher;
import app.response.PermissionCodes;
import app.response.PrefsManager;

import in.lorvitor.app.activity.AddServiceScreen;
import in.lorvitor.app.activity.DTHRechargeDashboard;
import in.lorvitor.app.activity.DashboardScreen;
import in.lorvitor.app.activity.DownloadsDashboardActivity;
import in.lorvitor.app.activity.HelpCenterDashboardActivity;
import in.lorvitor.app.activity.KhataDashboard;
import in.lorvitor.app.activity.LedgerReportScreen;
import in.lorvitor.app.activity.LimitWithdrawScreen;
import in.lorvitor.app.activity.LoanMerchantDashBoardActivity;
import in.lorvitor.app.activity.MobileRechargeDashboard;
import in.lorvitor.app.activity.ProfileDashboardActivity;
import in.lorvitor.app.activity.ResetPasswordActivity;
import in.lorvitor.app.activity.ResetPinActivity;
import in.lorvitor.app.activity.UserDealSheetScreen;
import in.lorvitor.app.activity.WalletTransferActivity;

import java.io.File;
import java.util.HashMap;

import live.mpay.R;

public final class DashboardMenuRunnable implements Runnable {

    /**
     * Screen the action runs against; startActivity, the permission check and the dialogs below
     * all go through it.
     */
    public final DashboardScreen dashboard;
    /**
     * Only the id of this item is read, and it selects the switch case.
     */
    public final DrawerItem item;

    public DashboardMenuRunnable(DashboardScreen dashboard, DrawerItem item) {
        this.dashboard = dashboard;
        this.item = item;
    }

    @Override
    public final void run() {
        DashboardScreen dashboard = this.dashboard;
        DrawerItem item = this.item;

        new Bundle();

        // The instance is not kept; it is built with the dashboard context before any case reads
        // the static PrefsManager members.
        new PrefsManager(dashboard.context);

        // Example: an item with id 9 starts MobileRechargeDashboard, while id 0 starts
        // LedgerReportScreen.
        switch (item.id) {
            case 201:
                {
                    dashboard.startActivity(new Intent(dashboard.context, KhataDashboard.class));
                    break;
                }
            case 0:
                {
                    dashboard.startActivity(new Intent(dashboard.context, LedgerReportScreen.class));
                    break;
                }
            case 1:
                {
                    // The token and credential come from PrefsManager's static accessors and go
                    // straight to the launched module; id 6 does the same for the BBPS module.
                    ModuleLauncher.launchModule(dashboard, ModuleLauncher.DashboardType.DMT, PrefsManager.getUserToken(), PrefsManager.getXDataCred());
                    break;
                }
            case 6:
                {
                    ModuleLauncher.launchModule(dashboard, ModuleLauncher.DashboardType.BBPS, PrefsManager.getUserToken(), PrefsManager.getXDataCred());
                    break;
                }
            case 9:
                {
                    dashboard.startActivity(new Intent(dashboard.context, MobileRechargeDashboard.class));
                    break;
                }
            case 11:
                {
                    dashboard.startActivity(new Intent(dashboard.context, DTHRechargeDashboard.class));
                    break;
                }
            case 7:
                {
                    try {
                        HashMap<String, String> header = new HashMap<>();
                        PrefsManager session = new PrefsManager(dashboard.context);
                        
                        // The header carries the stored user token as a bearer credential, and the
                        // params map stays empty.
                        header.put("Authorization", "Bearer " + PrefsManager.getUserToken());
                        HashMap<String, String> params = new HashMap<>();
                        // The URL is the configured base URL followed by the stored KEY_USERNAME
                        // value, or followed by nothing when that key is absent.
                        String mURL = ApiConfig.baseUrl + PrefsManager.prefs.getString("KEY_USERNAME", "");
                        Log.e(DashboardScreen.TAG, "mURL: " + mURL);
                        // The response goes to AepsStatusCallback, which receives the dashboard
                        // and the PrefsManager built just above.
                        ApiClient.sendRequest(dashboard.context, mURL, 0, "", params, header, new AepsStatusCallback(dashboard, session));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            case 16:
                {
                    dashboard.startActivity(new Intent(dashboard.context, AddServiceScreen.class));
                    break;
                }
            case 102:
                {
                    dashboard.startActivity(new Intent(dashboard.context, WalletTransferActivity.class));
                    break;
                }
            case 103:
                {
                    dashboard.startActivity(new Intent(dashboard.context, LimitWithdrawScreen.class));
                    break;
                }
            case 104:
                {
                    dashboard.startActivity(new Intent(dashboard.context, ProfileDashboardActivity.class));
                    break;
                }
            case 105:
                {
                    dashboard.startActivity(new Intent(dashboard.context, ResetPasswordActivity.class));
                    break;
                }
            case 106:
                {
                    dashboard.startActivity(new Intent(dashboard.context, ResetPinActivity.class));
                    break;
                }
            case 100:
                {
                    // A CALL_PHONE check result other than 0 (PackageManager.PERMISSION_GRANTED)
                    // requests PermissionCodes.callPermissions with request code 911, and this run
                    // does not open the help center.
                    if (ContextCompat.checkSelfPermission(dashboard, "android.permission.CALL_PHONE") != 0) {
                        ActivityCompat.requestPermissions(dashboard, PermissionCodes.callPermissions, 911);
                        break;
                    }
                    dashboard.startActivity(new Intent(dashboard.context, HelpCenterDashboardActivity.class));
                    break;
                }
            case 101:
                {
                    if (Build.VERSION.SDK_INT >= 30) {
                        dashboard.startActivity(new Intent(dashboard.context, DownloadsDashboardActivity.class));
                        break;
                    }
                    dashboard.startActivity(new Intent(dashboard.context, DownloadsDashboardActivity.class));
                    break;
                }
            case 921:
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(dashboard.context);
                    String tstr = dashboard.context.getResources().getString(R.string.Logout);
                    builder.setTitle(tstr);
                    String mstr = dashboard.context.getResources().getString(R.string.Do_you_want_to_logout_app);
                    builder.setMessage(mstr);
                    // Logout runs LogoutDialogListener and Cancel uses a listener that does
                    // nothing; the AlertDialog closes itself when either button is pressed.
                    builder.setPositiveButton(dashboard.context.getResources().getString(R.string.Logout), new LogoutDialogListener(dashboard));
                    builder.setNegativeButton(dashboard.context.getResources().getString(R.string.Cancel), new NoOpDialogClickListener());
                    builder.show();
                    break;
                }
            case 922:
                {
                    dashboard.startActivity(new Intent(dashboard.context, UserDealSheetScreen.class));
                    break;
                }
            case 5001:
                {
                    try {
                        HashMap<String, String> header = new HashMap<>();
                        new PrefsManager(dashboard.context);
                        header.put("Authorization", "Bearer " + PrefsManager.getUserToken());
                        HashMap<String, String> params = new HashMap<>();
                        String mURL = ApiConfig.baseUrl + PrefsManager.prefs.getString("KEY_USERNAME", "");
                        Log.e(DashboardScreen.TAG, "mURL: " + mURL);
                        // Same URL and header as case 7, but the result goes to
                        // KycResponseHandler, built with null and the dashboard.
                        ApiClient.sendRequest(dashboard.context, mURL, 0, "", params, header, new KycResponseHandler(null, dashboard));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            case 5003:
                {
                    dashboard.startActivity(new Intent(dashboard.context, LoanMerchantDashBoardActivity.class));
                    break;
                }
            case 5000:
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(dashboard.context);
                    String tstr = dashboard.context.getResources().getString(R.string.Rooted_Device);
                    builder.setTitle(tstr);
                    Boolean isTrue;
                    // The device counts as rooted when the build tags contain "test-keys";
                    // otherwise the check falls back to whether /system/app/Superuser.apk exists.
                    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) isTrue = true;
                    else {
                        try {
                            File file = new File("/system/app/Superuser.apk");
                            isTrue = file.exists();
                        } catch (Throwable e) {
                            isTrue = false;
                        }
                    }
                    if (isTrue) {
                        String mstr = dashboard.context.getResources().getString(R.string.Device_is_Rooted);
                        builder.setMessage(mstr);
                    }
                    else {
                        String nstr = dashboard.context.getResources().getString(R.string.Device_is_not_Rooted);
                        builder.setMessage(nstr);
                    }

                    // The dialog only reports the result; OK closes it without further action.
                    builder.setPositiveButton(dashboard.context.getResources().getString(R.string.ok), new NoOpDialogClickListener());
                    builder.show();
                    break;
                }
            default:
                break;
        }
    }
}
