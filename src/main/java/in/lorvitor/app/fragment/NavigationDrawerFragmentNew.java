/*
 * Builds the navigation drawer's menu and turns taps on its rows into navigation. onCreateView
 * creates DrawerItem objects, each with a numeric id, title, icon and enabled flag, and appends
 * the enabled ones in a fixed order to the shared drawerItems list. It then binds that list to a
 * RecyclerView through DrawerAdapter and fills the version footer from the package info.
 * DrawerTouchListener feeds touches to a GestureDetector and reports a tapped row's adapter
 * position to DrawerItemHandler. The handler uses that position as an index into the same
 * drawerItems list and switches on the item's id to start a screen, launch a module, ask for a
 * permission, call the server or show a dialog.
 */
package in.lorvitor.app.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DrawerAdapter;
import app.config.ApiConfig;
import app.db.LocalStore;
import app.ui.listener.AepsStatusCallback;
import app.ui.listener.KycResponseHandler;
import app.ui.listener.LogoutDialogListener;
import app.ui.listener.NoOpDialogClickListener;
import app.model.DrawerItem;
import app.network.ApiClient;
import app.response.ModuleLauncher;
import app.response.PermissionCodes;
import app.response.PrefsManager;
import app.ui.UiHelpers;
import app.network.NetworkUtils;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.AddServiceScreen;
import in.lorvitor.app.activity.DTHRechargeDashboard;
import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.DownloadsDashboardActivity;
import in.lorvitor.app.activity.HelpCenterDashboardActivity;
import in.lorvitor.app.activity.KhataDashboard;
import in.lorvitor.app.activity.LanguageActivity;
import in.lorvitor.app.activity.LedgerReportScreen;
import in.lorvitor.app.activity.LimitWithdrawScreen;
import in.lorvitor.app.activity.LoanMerchantDashBoardActivity;
import in.lorvitor.app.activity.MediBuddyDashboardActivity;
import in.lorvitor.app.activity.MobileRechargeDashboard;
import in.lorvitor.app.activity.OnlineSellerDashboardActivity;
import in.lorvitor.app.activity.PrepaidCardDashBoard;
import in.lorvitor.app.activity.ProfileDashboardActivity;
import in.lorvitor.app.activity.ResetPasswordActivity;
import in.lorvitor.app.activity.ResetPinActivity;
import in.lorvitor.app.activity.RewardLibraryDashboardActivity;
import in.lorvitor.app.activity.UserDealSheetScreen;
import in.lorvitor.app.activity.WalletTransferActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment whose view is the drawer list plus an app version label; all menu state lives in the
 * public fields below.
 */
public class NavigationDrawerFragmentNew extends Fragment {
    
    public RecyclerView recyclerView;
    public DrawerAdapter adapter;
    /**
     * Shared with DrawerItemHandler, which indexes it by adapter position, so its order must match
     * the rows the adapter shows.
     */
    public List<DrawerItem> drawerItems = new ArrayList<>();
    
    /**
     * Set from getActivity() in onCreateView and stays null until then.
     */
    public Context context;
    
    public TextView appVersionView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        context = getActivity();
        recyclerView = view.findViewById(R.id.drawerList);
        appVersionView = view.findViewById(R.id.tvAppVersion);
        Handler h = new Handler();
        // Cleared first so that a recreated view rebuilds the menu instead of appending a second
        // copy to the earlier list.
        drawerItems.clear();
        boolean enabled;
        int enable = 1;
        String postfix = context.getResources().getString(R.string.DMT);
        enabled = NetworkUtils.isServiceEnabled(context,enable);
        
        enable = 6;
        postfix = context.getResources().getString(R.string.Bill_Payment);
        enabled = NetworkUtils.isServiceEnabled(context, enable);
        
        enable = 9;
        postfix = context.getResources().getString(R.string.Mobile_Recharge);
        enabled = NetworkUtils.isServiceEnabled(context,enable);
        
        enable = 11;
        postfix = context.getResources().getString(R.string.DTH_Recharge);
        enabled = NetworkUtils.isServiceEnabled(context,enable);
        
        enable = 7;
        postfix = context.getResources().getString(R.string.AEPS);
        enabled = NetworkUtils.isServiceEnabled(context, enable);
        
        // Add Service is off by default and turned on only when isServiceEnabled accepts its own
        // id, 16; case 16 in the handler opens AddServiceScreen.
        DrawerItem addServicesItem = new DrawerItem();
        addServicesItem.id = 16;
        addServicesItem.title = context.getResources().getString(R.string.Add_Service);
        addServicesItem.enabled = false;
        addServicesItem.iconRes = R.drawable.ic_add_service;
        boolean b = NetworkUtils.isServiceEnabled(context,addServicesItem.id);
        if (b) addServicesItem.enabled = true;
        
        // Ledger
        DrawerItem ledgerItem = new DrawerItem();
        // Id 0 is the value that case 0 in the handler maps to LedgerReportScreen.
        ledgerItem.id = 0;
        ledgerItem.title = context.getResources().getString(R.string.Ledger);
        ledgerItem.iconRes = R.drawable.ic_reports;
        ledgerItem.enabled = true;
        
        // HelpCenter
        DrawerItem helpCenterItem = new DrawerItem();
        // Ids 100 through 106 are each matched by a case in DrawerItemHandler.onClick; changing an
        // id here without changing its case makes the tap fall to the default branch and do
        // nothing.
        helpCenterItem.id = 100;
        helpCenterItem.title = context.getResources().getString(R.string.Help_Center);
        helpCenterItem.iconRes = R.drawable.ic_help_center;
        helpCenterItem.enabled = true;
        
        DrawerItem dealSheetItem = new DrawerItem();
        // Id 922 opens UserDealSheetScreen.
        dealSheetItem.id = 922;
        dealSheetItem.title = context.getResources().getString(R.string.Deal_Sheet);
        dealSheetItem.iconRes = R.drawable.ic_user_dealsheet;
        dealSheetItem.enabled = true;
        
        // Downloads
        DrawerItem downloadsItem = new DrawerItem();
        downloadsItem.id = 101;
        downloadsItem.title = context.getResources().getString(R.string.Downloads);
        downloadsItem.iconRes = R.drawable.ic_download;
        downloadsItem.enabled = true;
        
        // Wallet Transfer
        DrawerItem walletTransferItem = new DrawerItem();
        walletTransferItem.id = 102;
        walletTransferItem.title = context.getResources().getString(R.string.Wallet_Transfer);
        walletTransferItem.iconRes = R.drawable.ic_payment_acceptance;
        walletTransferItem.enabled = true;
        
        // Withdraw Request
        DrawerItem withdrawRequestItem = new DrawerItem();
        withdrawRequestItem.id = 103;
        withdrawRequestItem.title = context.getResources().getString(R.string.Withdraw_Request);
        withdrawRequestItem.iconRes = R.drawable.ic_withdraw_request;
        withdrawRequestItem.enabled = true;
        
        // Profile
        DrawerItem profileItem = new DrawerItem();
        profileItem.id = 104;
        profileItem.title = context.getResources().getString(R.string.Profile);
        profileItem.iconRes = R.drawable.ic_profile;
        profileItem.enabled = true;
        
        // Reset Password
        DrawerItem resetPasswordItem = new DrawerItem();
        resetPasswordItem.id = 105;
        resetPasswordItem.title = context.getResources().getString(R.string.Reset_Password);
        resetPasswordItem.iconRes = R.drawable.ic_password;
        resetPasswordItem.enabled = true;
        
        // Reset Pin
        DrawerItem resetPinItem = new DrawerItem();
        resetPinItem.id = 106;
        resetPinItem.title = context.getResources().getString(R.string.Reset_Pin);
        resetPinItem.iconRes = R.drawable.ic_login_pin;
        resetPinItem.enabled = true;
        
        context.getResources().getString(R.string.Rooted_Device);
        context.getResources().getString(R.string.Khata);
        
        // Language
        DrawerItem languageItem = new DrawerItem();
        // Id 290 opens LanguageActivity.
        languageItem.id = 290;
        // When the stored language code is anything other than "en" in any case, the English word
        // is appended to the localized title. For example, a code of "EN" keeps the plain title,
        // while any other code gives the localized title followed by " (Language)".
        if(new PrefsManager(context).getLangCode().equalsIgnoreCase("en")==false){
            languageItem.title = context.getResources().getString(R.string.Language)+" (Language)";
        }else{
            languageItem.title = context.getResources().getString(R.string.Language);
        }
        languageItem.iconRes = R.drawable.ic_khata;
        languageItem.enabled = true;
        // Logout
        DrawerItem logoutItem = new DrawerItem();
        // Id 921 does not navigate directly; it shows a logout confirmation dialog.
        logoutItem.id = 921;
        logoutItem.title = context.getResources().getString(R.string.Logout);
        logoutItem.iconRes = R.drawable.ic_logout;
        logoutItem.enabled = true;

        DrawerItem completeKyc = new DrawerItem();
        completeKyc.id = 5001;
        completeKyc.title = context.getResources().getString(R.string.complete_kyc);
        completeKyc.iconRes = R.drawable.ic_user_dealsheet;
        completeKyc.enabled = true;


        String prepaidCardItem = context.getResources().getString(R.string.prepaid_card);
        
        DrawerItem merchantLoan = new DrawerItem();
        // Id 5003 opens LoanMerchantDashBoardActivity.
        merchantLoan.id = 5003;
        merchantLoan.title = context.getResources().getString(R.string.merchant_loan);
        merchantLoan.iconRes = R.drawable.merchant_loan_svg;
        merchantLoan.enabled = true;
        
    
        DrawerItem rewardLibraryItem = new DrawerItem();
        // Id 5002 opens RewardLibraryDashboardActivity.
        rewardLibraryItem.id = 5002;
        rewardLibraryItem.title = context.getResources().getString(R.string.Reward_Library);
        rewardLibraryItem.iconRes = R.drawable.medibuddy_icon;
        rewardLibraryItem.enabled = true;
        // The order of these adds is the on-screen order and also the position-to-item mapping
        // that onClick relies on: Profile is first and Logout is last.
        if (profileItem.enabled) drawerItems.add(profileItem);
        // When isKycComplete is false, Complete KYC is placed at position 1, right after Profile,
        // and every later item moves down one position.
        boolean kycCompleted = new LocalStore(context).getUser().isKycComplete;
        if (!kycCompleted && completeKyc.enabled) drawerItems.add(completeKyc);
        if (resetPasswordItem.enabled) drawerItems.add(resetPasswordItem);
        if (resetPinItem.enabled) drawerItems.add(resetPinItem);
        if (addServicesItem.enabled) drawerItems.add(addServicesItem);
        if (ledgerItem.enabled) drawerItems.add(ledgerItem);
        if (helpCenterItem.enabled) drawerItems.add(helpCenterItem);
        if (dealSheetItem.enabled) drawerItems.add(dealSheetItem);
        if (downloadsItem.enabled) drawerItems.add(downloadsItem);
        if (walletTransferItem.enabled) drawerItems.add(walletTransferItem);
        if (withdrawRequestItem.enabled) drawerItems.add(withdrawRequestItem);
        if (languageItem.enabled) drawerItems.add(languageItem);
        if (rewardLibraryItem.enabled) drawerItems.add(rewardLibraryItem);
        if(merchantLoan.enabled) drawerItems.add(merchantLoan);
        if (logoutItem.enabled) drawerItems.add(logoutItem);
        // Built after the list is complete; onClick reads drawerItems by the position this adapter
        // reports.
        adapter = new DrawerAdapter(getActivity(), drawerItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        
        // The handler keeps a reference to this fragment so that it can reach the activity and
        // drawerItems when a tap arrives.
        recyclerView.addOnItemTouchListener(new DrawerTouchListener(context, recyclerView, new DrawerItemHandler(this)));
        PackageInfo pinfo = null;
        // Reads this app's own package info to show its version name, for example the
        // Version_colon string followed by "2.1". If the package lookup throws
        // NameNotFoundException, the label keeps its layout text.
        try {
            pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = pinfo.versionName;
            appVersionView.setText(context.getResources().getString(R.string.Version_colon)+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }
    
    /**
     * Only calls super, so the menu is not rebuilt here: the KYC item and the language title
     * reflect the state at view creation.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    
    /**
     * Detects taps and long presses on rows without consuming touches, so the RecyclerView still
     * scrolls and its rows still receive events.
     */
    public class DrawerTouchListener implements RecyclerView.OnItemTouchListener {
        public DrawerItemListener listener;
        public GestureDetector gestureDetector;
    
        public DrawerTouchListener(Context context, final RecyclerView recyclerView, final DrawerItemListener listener) {
            this.listener = listener;
            // onSingleTapUp returning true makes the detector report the up event of a single tap
            // as handled, and that handled event is what triggers onClick. Long presses are
            // reported directly from the detector's callback.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            
                @Override
                public void onLongPress(MotionEvent motionEvent) {
                    // Finds the row under the press point; a press on empty space gives null and
                    // is ignored.
                    View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (childView != null && listener != null) {
                        listener.onLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }
    
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onClick(childView, rv.getChildAdapterPosition(childView));
            }
            return false;
        }
    
        /**
         * Never called with events, because onInterceptTouchEvent always returns false.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        
        }
    
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        
        }
    }

    /**
     * Static nested class so it holds an explicit fragment reference; it fetches the activity at
     * each tap rather than keeping one.
     */
    public static class DrawerItemHandler implements DrawerItemListener {
        private NavigationDrawerFragmentNew fragment;
        /**
         * Reuses the dashboard's log tag, so this handler's log lines share the dashboard's tag.
         */
        private static final String TAG = DashboardNewActivity.TAG;
    
        DrawerItemHandler(NavigationDrawerFragmentNew fragment) {
            this.fragment = fragment;
        }
    
        @Override
        public void onClick(View view, int score) {
            final FragmentActivity activity = this.fragment.getActivity();
            DrawerItem item = this.fragment.drawerItems.get(score);
            int i = 0;
            ProgressDialog mProgressDialog = null;
            new PrefsManager(activity);
            switch (item.id) {
                case 1:
                    // Passes the stored user token and credential to ModuleLauncher together with
                    // the DMT dashboard type; case 6 does the same with BBPS.
                    ModuleLauncher.launchModule(activity, ModuleLauncher.DashboardType.DMT, PrefsManager.getUserToken(),PrefsManager.getXDataCred());
                    break;
                case 9:
                    UiHelpers.startActivityOf(activity, MobileRechargeDashboard.class);
                    break;
                case 16:
                    UiHelpers.startActivityOf(activity, AddServiceScreen.class);
                    break;
                case 31:
                    UiHelpers.startActivityOf(activity, PrepaidCardDashBoard.class);
                    break;
                case 40:
                    UiHelpers.startActivityOf(activity, OnlineSellerDashboardActivity.class);
                    break;
                case 104:
                    UiHelpers.startActivityOf(activity, ProfileDashboardActivity.class);
                    break;
                case 105:
                    UiHelpers.startActivityOf(activity, ResetPasswordActivity.class);
                    break;
                case 106:
                    UiHelpers.startActivityOf(activity, ResetPinActivity.class);
                    break;
                case 101:
                    if (Build.VERSION.SDK_INT >= 30) {
                        UiHelpers.startActivityOf(activity, DownloadsDashboardActivity.class);
                    } else {
                        UiHelpers.startActivityOf(activity, DownloadsDashboardActivity.class);
                    }
                    break;
                case 102:
                    UiHelpers.startActivityOf(activity, WalletTransferActivity.class);
                    break;
                    
                case 103:
                    UiHelpers.startActivityOf(activity, LimitWithdrawScreen.class);
                    break;
                case 5002:
                    UiHelpers.startActivityOf(activity, RewardLibraryDashboardActivity.class);
                    break;
                case 5003:
                    UiHelpers.startActivityOf(activity, LoanMerchantDashBoardActivity.class);
                    break;
                case 0:
                    UiHelpers.startActivityOf(activity, LedgerReportScreen.class);
                    break;
                case 6:
                    ModuleLauncher.launchModule(activity, ModuleLauncher.DashboardType.BBPS, PrefsManager.getUserToken(),PrefsManager.getXDataCred());
                    break;
                case 201:
                    UiHelpers.startActivityOf(activity, KhataDashboard.class);
                    break;
                case 290:
                    // The flag is passed as the string "false", not as a boolean extra.
                    Intent intent2 = new Intent(activity, LanguageActivity.class);
                    intent2.putExtra("FromRegistration","false");
                    activity.startActivity(intent2);
                    break;
                case 11:
                    UiHelpers.startActivityOf(activity, DTHRechargeDashboard.class);
                    break;
                case 100:
                        // Help Center needs the CALL_PHONE permission. Without it, this tap only
                        // requests the permission with request code 911 and does not open the
                        // screen, so this method does not open it after the user grants it. With
                        // the permission already granted, the screen opens with HomeFlag set to
                        // the string "false".
                        if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity,
                                    PermissionCodes.CALL_PHONE_PERMISSIONS,
                                    911);
                        } else {
                            Intent intent = new Intent(activity, HelpCenterDashboardActivity.class);
                            intent.putExtra("HomeFlag","false");
                            activity.startActivity(intent);
                    }
                    break;
                case 922:
                    UiHelpers.startActivityOf(activity, UserDealSheetScreen.class);
                    break;
                case 5001: {
                    // The progress dialog cannot be cancelled, so it stays up until something
                    // dismisses it. KycResponseHandler receives it for the asynchronous path, and
                    // the catch block dismisses it if building or sending the request throws.
                    mProgressDialog = new ProgressDialog(activity, i);
                    mProgressDialog.setMessage(activity.getString(R.string.Please_Wait___));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    try {
                        HashMap<String, String> headers = new HashMap<>();
                        new PrefsManager(activity);
                        // The Authorization header is "Bearer " followed by the stored user token.
                        headers.put("Authorization","Bearer " + PrefsManager.getUserToken());

                        HashMap<String, String> params = new HashMap<>();
                        // The URL is ApiConfig.baseUrl with the stored username appended directly,
                        // with no separator added. For example, a base ending in "/user/" and a
                        // username of abc give ".../user/abc"; a missing username leaves the bare
                        // base URL.
                        String mURL = ApiConfig.baseUrl + PrefsManager.prefs.getString("KEY_USERNAME", "");
                        Log.e(TAG, "mURL: "+mURL);
                        ApiClient.request(activity, mURL, 0, "", params, headers, new KycResponseHandler(mProgressDialog,activity));


                    }catch (Exception e){
                          e.printStackTrace();
                          mProgressDialog.dismiss();
                    }
                    break;
                }
                case 5000: {
                    AlertDialog.Builder builder = null;
                    boolean value = true;
                    // Shows whether the device appears rooted. value starts true and stays true
                    // when Build.TAGS contains "test-keys". Otherwise, it stays true only if
                    // /system/app/Superuser.apk exists, and any Throwable during that check counts
                    // as not rooted. For example, tags of "release-keys" with no such file give
                    // the not-rooted message.
                    builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.Rooted_Device));
                    String tags = Build.TAGS;
                    // Rooted when built with test keys or when the Superuser app is present
                    if (tags == null || !tags.contains("test-keys")) {
                        try {
                            if (!new File("/system/app/Superuser.apk").exists()) {
                                value = false;
                            }
                        } catch (Throwable th) {
                            value = false;
                        }
                    }
                    if (Boolean.valueOf(value).booleanValue()) {
                        builder.setMessage(activity.getResources().getString(R.string.Device_is_Rooted));
                    } else {
                        builder.setMessage(activity.getResources().getString(R.string.Device_is_not_Rooted));
                    }
                    builder.setPositiveButton(activity.getResources().getString(R.string.ok), new NoOpDialogClickListener());
                    builder.show();
                    break;
                }
                    
                // Uses the same username URL and bearer header as the KYC case but shows no
                // progress dialog. AepsStatusCallback gets the activity and this PrefsManager
                // instance to act on the response, and an exception while sending is only printed.
                case 7: {
                    try {
                        HashMap<String, String> headers = new HashMap<>();
                        PrefsManager prefsManager = new PrefsManager(activity);

                        headers.put("Authorization","Bearer " + PrefsManager.getUserToken());

                        HashMap<String, String> params = new HashMap<>();
                        String mURL = ApiConfig.baseUrl + PrefsManager.prefs.getString("KEY_USERNAME", "");
                        Log.e(TAG, "mURL: "+mURL);
                        ApiClient.request(activity, mURL, 0, "", params, headers, new AepsStatusCallback(activity, prefsManager));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
                case 43:
                    UiHelpers.startActivityOf(activity, MediBuddyDashboardActivity.class);
                    break;
                case 921:
                    // Logout happens only through LogoutDialogListener on the positive button;
                    // Cancel uses a listener that does nothing.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                    builder2.setTitle(activity.getResources().getString(R.string.Logout));
                    builder2.setMessage(activity.getResources().getString(R.string.Do_you_want_to_logout_app));
                    builder2.setPositiveButton(activity.getResources().getString(R.string.Logout), new LogoutDialogListener(activity));
                    builder2.setNegativeButton(activity.getResources().getString(R.string.Cancel), new NoOpDialogClickListener());
                    builder2.show();
                    break;
                default:
                    break;
                    
            }
        }

        @Override
        public void onLongClick(View view, int score) {
        }

    }
    
    /**
     * Callbacks from DrawerTouchListener carrying the tapped row view and its adapter position,
     * which is the value in the score parameter.
     */
    public interface DrawerItemListener {
        void onClick(View view, int score);

        void onLongClick(View view, int score);
    }
}
