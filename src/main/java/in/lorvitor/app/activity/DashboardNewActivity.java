/*
 * Runs the main dashboard: a bottom tab bar whose tabs map to fragments built by getTabFragment
 * and switched by a FragmentNavigator, with a BackStack of chosen tab positions that drives
 * back-press handling. onCreate builds the tabs and shows a blocking dialog when a known su binary
 * path exists. It also stores the native API key in preferences, sends it with the app config
 * request, asks for storage permission and installs messageHandler. onStart posts message 0 to
 * messageHandler, which refreshes notifications and decides whether to request the daily update,
 * then registers for Play in-app update state until onStop. Notification results reach other
 * screens through static fields plus an empty message to HomeFragment.badgeHandler.
 */
package in.lorvitor.app.activity;

import android.Manifest;
import app.transaction.AppUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.iid.FirebaseInstanceId;

import app.config.ApiConfig;
import app.db.AppDatabaseHelper;
import app.db.LocalStore;
import app.aeps.model.AepsChannelKyc;
import app.agent.core.login.channel.Channel;
import app.receipt.DashboardFragment;
import app.base.core.fragment.HomeFragment;
import app.receipt.ListenerFragment;
import app.receipt.SupportFragment;
import app.base.core.listener.AppConfigResponseHandler;
import app.ui.listener.DashboardExitListener;
import app.ui.listener.DashboardNewResponseHandler;
import app.ui.listener.DashboardUpdateListener;
import app.ui.listener.FcmTokenCompleteListener;
import app.base.core.listener.ToolbarNavigationListener;
import app.client.core.model.Notification2;
import app.core.net.body.NotificationItem;
import app.network.ApiClient;
import app.response.BackStack;
import app.response.DialogUtils;
import app.response.FragmentNavigator;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import in.lorvitor.app.R;
import in.lorvitor.app.fragment.NavigationDrawerFragmentNew;
import in.lorvitor.app.utils.AppController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class DashboardNewActivity extends AppCompatActivity implements ListenerFragment.Listener, FragmentNavigator.FragmentAttachListener, FragmentNavigator.FragmentProvider {
    public static final String TAG = DashboardNewActivity.class.getSimpleName();
    public static ArrayList<AepsChannelKyc> cachedNotificationList = new ArrayList<>();
    public static ArrayList<Channel> cachedItems = new ArrayList<>();
    /**
     * Static, so it outlives any one activity instance; updateNotificationCount sets it to the
     * unread count as a decimal string, or to "0" on every failure path of fetchNotifications.
     */
    public static String notificationCount = "";
    /**
     * updateNotificationCount assigns it the same list object held in notifications, so both names
     * refer to one list until the next successful fetch replaces notifications.
     */
    public static ArrayList<NotificationItem> notificationListShared = new ArrayList<>();
    public static ArrayList<Notification2> cachedOtherItems = new ArrayList<>();
    /**
     * Filled from the "Status" intent extra and used only as the title of the dialog shown for a
     * "Message" extra; it stays null when no such extra arrives.
     */
    public String status;

    // Native library that provides getAPIKey()
    static {
        // Loaded in the static initializer so the native getAPIKey method is bound before onCreate
        // calls it on any instance.
        System.loadLibrary("api-keys");
    }

    /**
     * Set to this activity in onCreate; it is the context passed to dialogs, the network client
     * and preferences throughout the class.
     */
    public Context appContext;
    public FragmentNavigator fragmentNavigator;
    public AppCompatActivity baseActivity;
    public TabLayout bottomTabLayout;
    public MaterialToolbar toolbar;
    /**
     * The length of this resource array sets the number of tabs created, the tab count given to
     * the navigator, and the loop bounds in highlightTab.
     */
    public String[] tabTitles;
    public PrefsManager sessionManager;
    public Toast exitToast;
    /**
     * Indexed in step with tabTitles when the tabs are built, so it needs at least as many entries
     * as the dashboard_tabs array, in the same order as the cases in getTabFragment.
     */
    public int[] tabIcons = {
            R.drawable.home_selector_primary,
            R.drawable.dashboard_selector,
            R.drawable.support_selector_primary,
            R.drawable.menu_selector};
    /**
     * Holds tab positions pushed by onTabSelected; onBackPressed reads its size and pops it to
     * decide which tab to return to.
     */
    public BackStack backStack;
    /**
     * Set by the first back press at the root of an empty back stack and cleared by a delayed
     * runnable after 2000 ms; a second press inside that window sends the task to the background.
     */
    public boolean backPressedOnce = false;
    /**
     * Replaced as a whole on each successful notification fetch; it keeps its old contents when a
     * fetch fails.
     */
    public ArrayList<NotificationItem> notifications = new ArrayList<>();
    public int notificationBadgeCount = 0;
    /**
     * Static and reassigned in every onCreate, so it always refers to the handler of the most
     * recently created instance; onStart posts what=0 to it.
     */
    public static Handler messageHandler;

    /**
     * Assigned in onStart and used by the install listener and onStop to unregister
     * installStateListener.
     */
    public AppUpdateManager appUpdateManager;

    /**
     * Setup runs in a fixed order: the tabs and toolbar first, then the su path check, key storage
     * and config request, the permission request and handlers, and finally the navigator, the
     * initial tab and the tab listener. The navigator must exist before showTab is called and
     * before any tab callback can fire.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_new);
        baseActivity = this;
        tabTitles = getResources().getStringArray(R.array.dashboard_tabs);
        appContext = this;
        bottomTabLayout = findViewById(R.id.bottomTabDashboard);
        FrameLayout container = findViewById(R.id.flDashboardNewContainer);
        if (bottomTabLayout != null) {
            // One tab is added per title, and each gets the custom view inflated here. Later code
            // reads the title and icon views back out of the tab's custom view, so every tab must
            // receive this layout.
            for (int i = 0; i < tabTitles.length; i++) {
                // The second argument is true only when no tab exists yet, so tab 0 starts
                // selected; this happens before the listener is attached, so no onTabSelected
                // callback fires for it.
                bottomTabLayout.addTab(bottomTabLayout.newTab(), bottomTabLayout.getTabCount() == 0);
                // getTabAt(i) finds the tab just added, because exactly one tab is appended per
                // loop pass.
                TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
                if (tab != null) {
                    String title = tabTitles[i];
                    View customView = LayoutInflater.from(baseActivity).inflate(R.layout.tab_item_bottom_dashboard, null);
                    ImageView tabImage = customView.findViewById(R.id.tab_icon);
                    MaterialTextView tv_tab_title = customView.findViewById(R.id.tvMenuTitle);
                    // Icon and title come from the same index i, so a title array longer than
                    // tabIcons would throw ArrayIndexOutOfBoundsException here.
                    tabImage.setImageResource(tabIcons[i]);
                    tv_tab_title.setText(title);
                    tab.setCustomView(customView);

                }

            }
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
        // root detect
        boolean rooted = false;
        // Each path is checked for existence in turn; the first one found is printed, sets rooted
        // and ends the loop, so at most one path is reported.
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

        for (String path : paths) {
            if (new File(path).exists()) {
                System.out.println("Rooted Device:" + path);
                rooted = true;
                break;
            }
        }
        if (rooted) {
            String message = this.getString(R.string.rooted_device_msg);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogLayout = inflater.inflate(R.layout.rooted_device_dialog, null);
            MaterialTextView tvRootedDeviceDialogMessage = dialogLayout.findViewById(R.id.tvRootedDeviceDialogMessage);
            MaterialButton btRootedDeviceDialogOkay = dialogLayout.findViewById(R.id.btRootedDeviceDialogOkay);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogLayout);
            // The dialog cannot be cancelled with back or an outside tap, so closing it is left to
            // the button's DashboardExitListener.
            builder.setCancelable(false);
            AlertDialog finalDialog = builder.create();
            // A transparent window background lets the custom layout's own background shape show
            // instead of the default dialog frame.
            finalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            finalDialog.show();

            // The text is set after show; this still appears because the view belongs to the
            // dialog that is already displayed.
            tvRootedDeviceDialogMessage.setText(message);

            if (!isFinishing()) {
                finalDialog.show();
            }

            btRootedDeviceDialogOkay.setOnClickListener(new DashboardExitListener(this, finalDialog));

        }
        // root detect
        sessionManager = new PrefsManager(appContext);

        // The key comes from the native library and is written under "x_data_cred". It is
        // committed before getXDataCred reads it back, so the header below carries the freshly
        // stored value.
        String user_random_new = getAPIKey();
        PrefsManager.editor.putString("x_data_cred", user_random_new);
        PrefsManager.editor.commit();

        String user_random = PrefsManager.getXDataCred();


        try {

            HashMap<String, String> mRequestParams = new HashMap<>();

            // The request parameters are empty; only the bearer token and the x-data-enc-cred
            // header go with the app config call, and its reply is handled by
            // AppConfigResponseHandler holding this activity.
            String mURL = ApiConfig.BASE_URL + "app";
            new PrefsManager(appContext);
            HashMap<String, String> mHeaderParams = new HashMap<String, String>();
            mHeaderParams.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            mHeaderParams.put("x-data-enc-cred", user_random);
            Log.e(TAG, "mURL: " + mURL);

            ApiClient.request(appContext, mURL, 0, "", mRequestParams, mHeaderParams, new AppConfigResponseHandler(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets the static customer fields kept on PayoutDashboardActivity, so they start empty
        // each time the dashboard is created.
        PayoutDashboardActivity.customerName = "";
        PayoutDashboardActivity.amount = "";
        PayoutDashboardActivity.mobileNo = "";
        PayoutDashboardActivity.emailId = "";

        boolean result;
        // Only READ_EXTERNAL_STORAGE is checked; when it is missing, both read and write are
        // requested under code 100, which onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            result = true;
        } else {
            result = false;
        }
        if (!result) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 100);
        }

        // Built with the callback-only constructor, so it runs on the looper of the thread calling
        // onCreate, which is the main thread. Only what=0 is acted on.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {

                    case 0:
                        // Passing false refreshes the badge count without opening the notification
                        // screen.
                        fetchNotifications(false);

                        // Request the daily update when the date or the user changes
                        new PrefsManager(getApplicationContext());
                        String keyCurrentDate = PrefsManager.prefs.getString("KEY_CURRENT_DATE", "");
                        String keyUserId = PrefsManager.prefs.getString("KEY_CURRENT_USER_ID", "");
                        final Calendar calendar = Calendar.getInstance();
                        Date mDate = calendar.getTime();
                        // The pattern gives day, short month name and four-digit year in the
                        // default locale; the result is compared as plain text with the stored
                        // KEY_CURRENT_DATE.
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                        String strCurrentDate = dateFormat.format(mDate);


                        LocalStore localStore = new LocalStore(appContext);
                        Log.e(TAG, "User Count: " + localStore.countRows("UserMaster"));

                        // The current user id comes from the local UserMaster store and is turned
                        // into a string so it can be compared with the stored preference text.
                        String userId = String.valueOf(localStore.getUser().userId);


                        System.out.println("keyUserId:" + keyUserId);
                        System.out.println("userIdFromDb:" + userId);
                        System.out.println("currentDate:" + strCurrentDate);
                        System.out.println("key:" + keyCurrentDate);


                        // When the stored id matches the database id and is not empty, the update
                        // is requested only if the stored date differs from today or is empty. For
                        // example, "42" against 42 with the same date string sends nothing. An
                        // empty or different stored id first saves the current id, then always
                        // requests. KEY_CURRENT_DATE is not written here; today's string is handed
                        // to requestDailyUpdate.
                        if (keyUserId.equalsIgnoreCase(userId) && !keyUserId.equalsIgnoreCase("")) {
                            if (keyUserId.equalsIgnoreCase(userId) && (!keyCurrentDate.equalsIgnoreCase(strCurrentDate) || keyCurrentDate.equalsIgnoreCase(""))) {
                                requestDailyUpdate(DashboardNewActivity.this, strCurrentDate);
                            }
                        } else {
                            PrefsManager.editor.putString("KEY_CURRENT_USER_ID", userId);
                            PrefsManager.editor.commit();
                            requestDailyUpdate(DashboardNewActivity.this, strCurrentDate);
                        }
                        break;
                }

                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // The extras are read in order: Status first, so it can title the Message dialog, then the
        // redirect flags.
        if (extras != null) {
            if (extras.containsKey("Status")) {
                status = extras.getString("Status");
            }
            if (extras.containsKey("Message")) {
                String extraMessage = extras.getString("Message");
                String title = "";
                if (!TextUtils.isEmpty(status))
                    title = status;
                // The title falls back to an empty string when no Status extra was supplied.
                AppUtils.showStatusDialog(appContext, title, extraMessage, -1);
            }

            // A redirect happens only when the Redirect extra is true and RedirectDest equals
            // "Notification", ignoring case.
            if (extras.containsKey("Redirect") && extras.getBoolean("Redirect")) {
                if (extras.containsKey("RedirectDest")) {
                    if (extras.getString("RedirectDest").compareToIgnoreCase("Notification") == 0) {
                        extras.getString("startTime");
                        extras.getString("EndTime");
                        extras.getString("isHappyHourse");
                        extras.getString("title");
                        extras.getString("body");
                        extras.getString("shortdesc");
                        extras.getString("image");

                        // Passing true makes the fetch open NotificationScreen with the list once
                        // the response is parsed successfully.
                        fetchNotifications(true);
                    }
                }
            }
        }

        SQLiteOpenHelper dbHelper = new AppDatabaseHelper(appContext);
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        // The count is read straight from the database under the alias CNT and is only logged.
        Cursor cursor = writableDatabase.rawQuery("select count(*) as CNT from UserMaster", null);
        int userCount;
        if (cursor != null) {
            cursor.moveToFirst();
            userCount = cursor.getInt(cursor.getColumnIndex("CNT"));
        } else {
            userCount = 0;
        }
        cursor.close();
        writableDatabase.close();
        Log.e(TAG, "User Count: " + userCount);

        // The Firebase instance id is fetched asynchronously, and its result is passed to
        // FcmTokenCompleteListener with this activity.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FcmTokenCompleteListener(this));

        // On message 0 this asks whether to raise a complaint. Yes renames the screenshot at
        // AppController.lastMessage and opens AddComplaintActivity with it; No just closes the
        // dialog. Any exception while building the dialog is printed.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                try {
                    switch (message.what) {
                        case 0:

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DashboardNewActivity.this);
                            alertDialogBuilder.setTitle(appContext.getResources().getString(R.string.raise_complaint));
                            alertDialogBuilder.setMessage(appContext.getResources().getString(R.string.Complaint_screenshot_msg1));

                            alertDialogBuilder.setPositiveButton(appContext.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    String strFilePath = AppController.lastMessage;
                                    File file = new File(strFilePath);
                                    String strFileName = file.getName();
                                    String strOldFileName = file.getName();
                                    System.out.println("FileName_fileName:" + strFileName);
                                    // The extension keeps its dot and the remaining dots are then
                                    // stripped from the base name. For example, "shot.v2.png"
                                    // gives ".png", the base "shot.v2" becomes "shotv2", and the
                                    // file is renamed to "shotv2.png" in the same folder.
                                    String strExtention = strFileName.substring(strFileName.lastIndexOf("."));
                                    System.out.println("FileName_extension:" + strExtention);
                                    // The check is greater than zero, so a name whose only dot is
                                    // its first character keeps that part as the base.
                                    if (strFileName.indexOf(".") > 0) {
                                        strFileName = strFileName.substring(0, strFileName.lastIndexOf(".")); //remove extension
                                    }
                                    System.out.println("FileName_fileName_extension:" + strFileName);
                                    //Check if file name contains "."; if contains then remove "."
                                    String strFileName_new = strFileName.replaceAll("\\.", "");

                                    System.out.println("FileName_fileName_new:" + strFileName_new);

                                    System.out.println("FileName_path:" + strFilePath);
                                    File fileDir = file.getParentFile();
                                    System.out.println("FileName_dir:" + fileDir.toString());
                                    new File(strFileName_new);


                                    File from = new File(fileDir, strOldFileName);
                                    File to = new File(fileDir, strFileName_new + strExtention);
                                    // renameTo reports failure with false rather than throwing;
                                    // the result is only printed, and strNewPath is the target
                                    // path whether or not the rename succeeded.
                                    boolean success = from.renameTo(to);

                                    System.out.println("FileName_success:" + String.valueOf(success));
                                    String strNewPath = to.getPath();
                                    System.out.println("FileName_strNewPath:" + strNewPath);

                                    // The complaint screen receives an empty complaint type, both
                                    // flags false, and the screenshot path under SCREENSHOT_PATH.
                                    Intent intent = new Intent(DashboardNewActivity.this, AddComplaintActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("complaintType", "");
                                    bundle.putBoolean("isService", false);
                                    bundle.putBoolean("IS_HELP_CENTER", false);
                                    bundle.putString("SCREENSHOT_PATH", strNewPath);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                    dialog.dismiss();

                                    // Both buttons reset AppController.pendingCount to 0 once they
                                    // are pressed.
                                    AppController.pendingCount = 0;
                                }
                            });

                            alertDialogBuilder.setNegativeButton(appContext.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    AppController.pendingCount = 0;
                                }
                            });

                            alertDialogBuilder.show();


                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                return false;
            }
        });

        backStack = new BackStack();
        // Given savedInstanceState so it can restore its stacks after recreation; those stacks are
        // written in onSaveInstanceState. R.id.flDashboardNewContainer is the container that hosts
        // every tab's fragments.
        FragmentNavigator.FragmentNavigatorBuilder navigatorBuilder = new FragmentNavigator.FragmentNavigatorBuilder(savedInstanceState, getSupportFragmentManager(), R.id.flDashboardNewContainer);
        navigatorBuilder.attachListener = this;
        // This activity supplies the root fragment of each tab through getTabFragment, and the tab
        // count passed here equals the number of titles.
        navigatorBuilder.setFragmentProvider(this, tabTitles.length);
        fragmentNavigator = navigatorBuilder.build();

        // Shows tab 0 before the selection listener exists, so this first tab is not pushed onto
        // backStack.
        showTab(0);

        // Colours every tab once: tab 0 in the primary colour, the rest in the unselected colour,
        // with the icon tinted through its background tint list.
        if (bottomTabLayout != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                if (i == 0) {
                    TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
                    MaterialTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tvMenuTitle);
                    tv_tab_title.setTextColor(getResources().getColor(R.color.colorPrimary));
                    ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary));
                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setBackgroundTintList(colorStateList);

                }
                else {
                    TabLayout.Tab tab = bottomTabLayout.getTabAt(i);

                    MaterialTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tvMenuTitle);
                    tv_tab_title.setTextColor(getResources().getColor(R.color.tab_unselected_color));

                    ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.tab_unselected_color));
                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setBackgroundTintList(colorStateList);
                }

            }

        }

        // A new selection pushes its position onto backStack and shows it. Reselecting clears the
        // navigator's stack and shows that tab's root again without touching backStack. Leaving a
        // tab resets its colours.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                fragmentNavigator.clearStack(null);
                showTab(tab.getPosition());

                MaterialTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tvMenuTitle);
                tv_tab_title.setTextColor(getResources().getColor(R.color.colorPrimary));

                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary));
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setBackgroundTintList(colorStateList);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                MaterialTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tvMenuTitle);
                tv_tab_title.setTextColor(getResources().getColor(R.color.tab_unselected_color));

                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.tab_unselected_color));
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setBackgroundTintList(colorStateList);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                backStack.push(tab.getPosition());
                showTab(tab.getPosition());
                MaterialTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tvMenuTitle);
                tv_tab_title.setTextColor(getResources().getColor(R.color.colorPrimary));

                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary));
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setBackgroundTintList(colorStateList);

            }
        };
        // Attached last, so only taps made by the user, after setup, reach these callbacks.
        bottomTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onFragmentAttached(Fragment tag, FragmentNavigator.FragmentTransactionListener mode) {
        getSupportActionBar();
    }

    /**
     * Expects non-null img_url and title, since methods are called on both; the text "null" counts
     * as empty, just like an empty string.
     */
    public void showInAppNotification(Context context, String img_url, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.in_app_notification, null);

        MaterialTextView tvInAppNotificationDialogTitle = dialogLayout.findViewById(R.id.tvInAppNotificationDialogTitle);
        AppCompatImageView ivInAppNotificationDialogNotificationImage = dialogLayout.findViewById(R.id.ivInAppNotificationDialogNotificationImage);
        AppCompatImageView ivInAppNotificationDialogCancel = dialogLayout.findViewById(R.id.ivInAppNotificationDialogCancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // The dialog is shown first and its image and title are filled in afterwards, while it is
        // already on screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        if (!img_url.equalsIgnoreCase("") && !img_url.equalsIgnoreCase("null") && !img_url.equalsIgnoreCase(null) && !img_url.isEmpty()) {
            ivInAppNotificationDialogNotificationImage.setVisibility(View.VISIBLE);

            // Glide loads the URL as a bitmap and caches it on disk, so it can be reused the next
            // time the same notification is shown.
            Glide.with(context)
                    .asBitmap()
                    .load(img_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivInAppNotificationDialogNotificationImage);
        } else
            ivInAppNotificationDialogNotificationImage.setVisibility(View.GONE);

        if (!title.equalsIgnoreCase("") && !title.equalsIgnoreCase("null") && !title.equalsIgnoreCase(null) && !title.isEmpty()) {
            tvInAppNotificationDialogTitle.setVisibility(View.VISIBLE);
            tvInAppNotificationDialogTitle.setText(title);
        } else
            tvInAppNotificationDialogTitle.setVisibility(View.GONE);

        // The dialog is not cancelable, so this cancel icon is the only way to close it.
        ivInAppNotificationDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Fetches the notification list with only a bearer token. Every branch ends in
     * updateNotificationCount: with the unread count on success, or "0" on an empty or failed
     * response, an error callback or any exception.
     */
    public final void fetchNotifications(final boolean openNotificationScreen) {

        try {

            new PrefsManager(appContext);
            HashMap<String, String> mHeaderParams = new HashMap<String, String>();
            mHeaderParams.put("Authorization", "Bearer " + PrefsManager.getUserToken());

            HashMap<String, String> mRequestParams = new HashMap<>();

            String mURL = ApiConfig.NOTIFICATION_LIST_URL;

            Log.e(TAG, "mURL_noti: " + mURL);

            ApiClient.request(appContext, mURL, 0, "", mRequestParams, mHeaderParams, new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        Log.e("Response_noti: ", response);
                        System.out.println("Response_noti:" + response);
                        // A null or empty body and a response not marked successful are each
                        // treated as failures, so the badge count is reset to zero in all of these
                        // cases.
                        if (response != null) {
                            if (!response.isEmpty()) {
                                if (ResponseParser.isSuccessResponse(response)) {
                                    notifications = ResponseParser.parseNotifications2(response);
                                    Log.e("Response_noti:", response);

                                    notificationBadgeCount = 0;
                                    // Counts the items whose read flag is false. For example,
                                    // three items with flags false, true and false give 2, which
                                    // is sent as "2".
                                    for (int i = 0; i < notifications.size(); i++) {
                                        if (!notifications.get(i).notificationReadStatus)
                                            notificationBadgeCount = notificationBadgeCount + 1;
                                    }

                                    updateNotificationCount(Integer.toString(notificationBadgeCount));

                                    if (openNotificationScreen) {
                                        Intent intent = new Intent(appContext, NotificationScreen.class);
                                        Bundle bundle = new Bundle();
                                        // The whole parsed list is passed to NotificationScreen as
                                        // a parcelable list under "NotificationList".
                                        bundle.putParcelableArrayList("NotificationList", notifications);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }

                                } else {
                                    String errorMessage = ResponseParser.parseErrorMessage(response);

                                    // The error dialog appears only when the parser finds a
                                    // message; the count is reset to zero either way.
                                    if (errorMessage != null) {
                                        AppUtils.showStatusDialog(appContext, appContext.getResources().getString(R.string.Error),
                                                errorMessage, 0);
                                    }
                                    updateNotificationCount(Integer.toString(0));
                                }
                            } else
                                updateNotificationCount(Integer.toString(0));
                        } else
                            updateNotificationCount(Integer.toString(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateNotificationCount(Integer.toString(0));
                    }
                }

                @Override
                public void onError(String message) {
                    Log.e(TAG, "onErrorResponse: " + message);
                    if (message != null) {
                        AppUtils.showStatusDialog(appContext, appContext.getResources().getString(R.string.Error), message, 0);
                    }
                    updateNotificationCount(Integer.toString(0));
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            updateNotificationCount(Integer.toString(0));
        }

    }

    /**
     * Publishes the count and the list through static fields and then sends an empty message 0 to
     * HomeFragment.badgeHandler, which is used directly without a null check.
     */
    public void updateNotificationCount(String number) {
        Log.e(TAG, "SET Count: " + number);
        Log.e(TAG, "notifications Count: " + String.valueOf(notifications.size()));
        notificationCount = number;
        notificationListShared = notifications;
        HomeFragment.badgeHandler.sendEmptyMessage(0);
    }

    /**
     * Switches the navigator to the tab's stack and then recolours every tab, so the bar always
     * matches the tab on show.
     */
    public final void showTab(int currentTab) {
        FrameLayout container = findViewById(R.id.flDashboardNewContainer);
        fragmentNavigator.switchTab(currentTab);
        highlightTab(currentTab);

    }

    /**
     * Marks only currentTab as selected and colours it with the primary colour, and gives every
     * other tab the unselected state and colour; an index outside the tab range leaves all tabs
     * unselected.
     */
    public final void highlightTab(int currentTab) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (currentTab != i) {
                TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
                tab.getCustomView().setSelected(false);

                MaterialTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tvMenuTitle);
                tv_tab_title.setTextColor(getResources().getColor(R.color.tab_unselected_color));

                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.tab_unselected_color));
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setBackgroundTintList(colorStateList);

            } else {
                TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
                tab.getCustomView().setSelected(true);

                MaterialTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tvMenuTitle);
                tv_tab_title.setTextColor(getResources().getColor(R.color.colorPrimary));

                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary));
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setBackgroundTintList(colorStateList);
            }
        }
    }

    @Override
    public void onTabFragmentReady(Fragment fragment, int tabIndex) {
        getSupportActionBar();
    }

    /**
     * Returns a new fragment for each of the four positions, in the same order as tabIcons. Any
     * other index throws IllegalStateException, so dashboard_tabs must not list more than four
     * titles.
     */
    @Override
    public Fragment getTabFragment(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return new HomeFragment();
            case 1:
                return new DashboardFragment();

            case 2:
                return new SupportFragment();
            case 3:
                return new NavigationDrawerFragmentNew();
        }

        throw new IllegalStateException(getResources().getString(R.string.Need_to_send_an_index_that_we_know));
    }


    /**
     * Pushes the fragment onto the current tab's stack; when fragmentNavigator is still null the
     * request is ignored.
     */
    @Override
    public void onFragmentReady(Fragment fragment) {
        if (fragmentNavigator != null) {
            fragmentNavigator.pushFragment(fragment);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 110 is handled; any result other than RESULT_OK there shows the
        // download-failed toast.
        switch (requestCode) {
            case 110:
                if (resultCode != RESULT_OK) {
                    // If the update is cancelled or fails
                    Log.e(TAG, "onActivityResult: app download failed");
                    Toast.makeText(appContext, appContext.getResources().getString(R.string.App_Download_Failed), Toast.LENGTH_LONG).show();
                }
                break;
        }

    }


    /**
     * A nested fragment is popped first. At a tab root with an empty backStack, a second press
     * within 2000 ms sends the task to the background. With more than one entry, the previous tab
     * is restored; with exactly one, tab 0 is shown and the history is cleared.
     */
    @Override
    public void onBackPressed() {
        if (!fragmentNavigator.isRootFragment()) {
            //Move back in the backstack
            fragmentNavigator.popFragment();
        }
        else {

            if (backStack.isEmpty()) {
                if (backPressedOnce) {
                    if (exitToast != null) {
                        exitToast.cancel();
                    }
                    // moveTaskToBack keeps the activity alive in the background instead of
                    // finishing it.
                    this.moveTaskToBack(true);
                    return;
                }
                backPressedOnce = true;
                exitToast = Toast.makeText(this, appContext.getResources().getString(R.string.Press_Again_To_Exit), Toast.LENGTH_SHORT);
                exitToast.show();
                // The delay runs on the main thread's looper, and clearing the flag after 2000 ms
                // closes the double-press window.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            } else if (backStack.size() > 1) {
                //If we have tabs left on our backStack
                int lastTab = backStack.popPrevious();
                showTab(lastTab);
                highlightTab(lastTab);
            } else {
                showTab(0);
                backStack.tabHistory.clear();
                highlightTab(0);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 100:
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE, the first
                // permission in the request; the toast appears when it was denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, appContext.getResources().getString(R.string.External_Storage_Permission), Toast.LENGTH_LONG).show();
                }
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the navigator's stacks so the builder in onCreate can restore them from
        // savedInstanceState.
        if (fragmentNavigator != null) {
            fragmentNavigator.onSaveInstanceState(outState);
        }
    }


    /**
     * The message is only queued here, so the notification fetch and daily-update check run after
     * onStart returns. Each start then creates a new AppUpdateManager, registers the install
     * listener, and hands the update info to DashboardUpdateListener.
     */
    @Override
    public void onStart() {
        // Fetch notifications and check for the daily update
        messageHandler.sendEmptyMessage(0);
        super.onStart();


        // Creates instance of the manager.
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager = updateManager;

        // Create a listener to track request state updates.
        updateManager.registerListener(installStateListener);

        // Checks that the platform will allow the specified type of update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        DashboardUpdateListener updateListener = new DashboardUpdateListener(this);
        Objects.requireNonNull(appUpdateInfoTask);
        appUpdateInfoTask.addOnSuccessListener(updateListener);
    }

    /**
     * Logs the DOWNLOADED state and any other state. On INSTALLED it unregisters itself from the
     * current appUpdateManager.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                Log.e(TAG, "InstallStateUpdatedListener onStateUpdate: Downloaded");
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }

            } else {
                Log.e(TAG, "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters the install listener that onStart registered, so the two calls stay paired
        // on every start and stop.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * Implemented in the native library loaded by the static initializer; its value is stored as
     * x_data_cred in onCreate.
     */
    public native String getAPIKey();

    /**
     * Requires a non-null activity. It sends only a bearer token, and the reply goes to
     * DashboardNewResponseHandler together with a fresh PrefsManager and the date string computed
     * by messageHandler. Any exception is printed and nothing is retried.
     */
    public static void requestDailyUpdate(DashboardNewActivity activity, final String strCurrentDate) {
        Objects.requireNonNull(activity);
        try {

            PrefsManager sessionManager = new PrefsManager(activity.appContext);
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());

            HashMap<String, String> params = new HashMap<>();

            String mURL = ApiConfig.DAILY_UPDATE_URL;
            Log.e(TAG, "mURL: " + mURL);

            ApiClient.request(activity.appContext, mURL, 0, "", params, headers, new DashboardNewResponseHandler(activity, sessionManager, strCurrentDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
