/*
 * Runs the main dashboard screen. On creation it asks for storage permission and reacts to intent
 * extras by showing a status dialog or opening notifications. It then wires the navigation drawer
 * to the toolbar, loads DashboardFragment as the first back-stack entry, sends a config request,
 * clears PayoutDashboardActivity's static fields and logs the UserMaster row count.
 * fetchNotifications fills notificationList and calls setNotificationCount, which updates the
 * badge in the menu stored by onCreateOptionsMenu. onStart and onStop pair the Play in-app update
 * listener. onBackPressed closes the drawer, pops a fragment, or needs a second press within two
 * seconds to leave.
 */
package in.lorvitor.app.activity;

import android.Manifest;
import app.transaction.AppUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;


import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.iid.FirebaseInstanceId;

import app.ui.listener.DashboardCloseClickListener;
import app.ui.listener.AppUpdateSuccessListener;
import app.ui.listener.InstanceIdSuccessListener;
import app.base.core.listener.AppConfigResponseHandler;
import app.ui.listener.MenuImageClickListener;
import app.aeps.model.AepsChannelKyc;
import app.agent.core.login.channel.Channel;
import app.config.ApiConfig;
import app.core.net.body.NotificationItem;
import app.db.AppDatabaseHelper;
import app.receipt.DashboardFragment;
import app.receipt.DrawerSyncRunnable;
import app.receipt.NavigationDrawerToggle;
import app.response.PrefsManager;
import app.response.ResultCallback;
import app.response.DialogUtils;
import app.network.ApiClient;
import app.response.ResponseParser;
import app.ui.UiHelpers;

import in.lorvitor.app.R;
import in.lorvitor.app.fragment.NavigationDrawerFragment;
import in.lorvitor.app.utils.AppController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DashboardScreen extends AppCompatActivity implements NavigationDrawerFragment.NavigationCallback 
{
	/**
	 * Loads the native library "api-keys" once, when the class is initialised; if the library
	 * cannot be found, class loading fails with UnsatisfiedLinkError.
	 */
	static 
	{
		System.loadLibrary("api-keys");
	}
	
    /**
     * Used as the log tag and also as the tag and back-stack name of the dashboard fragment in
     * onCreate.
     */
    public static final String TAG = DashboardScreen.class.getSimpleName();

    public NavigationDrawerFragment navigationDrawer;
    public DrawerLayout drawerLayout;
    public View drawerView;
    public ImageView menuImage;

    public MaterialToolbar toolbar;
    public Runnable pendingRunnable;
    /**
     * Set to this in onCreate; the anonymous callbacks below read resources and start activities
     * through it.
     */
    public Context context;
    public Menu menu;
    /**
     * Number of unread entries in the last successfully fetched notification list, recomputed from
     * zero on every fetch.
     */
    public int notificationCount = 0;

    /**
     * Holds the "Status" extra, later used as the dialog title; inside fetchNotifications a
     * boolean parameter with the same name shadows it.
     */
    public String status;

    public ArrayList<AepsChannelKyc> notifications = new ArrayList<>();
    public ArrayList<Channel> otherItems = new ArrayList<>();
    public ArrayList<NotificationItem> notificationList = new ArrayList<>();

    public Toast toast;
    /**
     * True for 2000 ms after the first back press at the root fragment; a back press during that
     * window leaves the app.
     */
    public boolean exitPending = false;

    public AppUpdateManager appUpdateManager;
    /**
     * Listens to Play in-app update progress. On install status 4 it unregisters itself from
     * appUpdateManager, on status 11 it logs, and any other status is only logged.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() 
	{
        @Override
        public void onStateUpdate(InstallState state) 
		{
            if (state.installStatus() == 11) 
			{
                Log.e(TAG, "InstallStateUpdatedListener onStateUpdate: Downloaded");
            } 
			else if (state.installStatus() == 4) 
			{
                if (appUpdateManager != null) 
				{
                    appUpdateManager.unregisterListener(installStateListener);
                }
            } 
			else 
			{
                Log.e(TAG, "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard_screen);
        context = this;

        // Request Storage Permission
        boolean canRead = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // Only the read permission is checked, but both read and write are requested together with
        // request code 100, which onRequestPermissionsResult handles.
        if (!canRead) 
		{
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null)
        {
            // "Status" must be read before "Message", because the message dialog uses it as its
            // title and falls back to an empty title when it is missing.
            if (bundle.containsKey("Status"))
            {
                status =bundle.getString("Status");
            }
            if (bundle.containsKey("Message"))
            {
                String message =bundle.getString("Message");
                AppUtils.showStatusDialog(context,
                        TextUtils.isEmpty(status) ? "" : status,
                        message,
                        -1);
            }
            if (bundle.containsKey("Redirect"))
            {
                // Notifications are fetched only when "Redirect" is true and "RedirectDest" equals
                // "Notification", ignoring case; passing true makes the fetch open
                // NotificationScreen once the list arrives.
                if (bundle.getBoolean("Redirect") && bundle.containsKey("RedirectDest"))
                {
                    String destination =bundle.getString("RedirectDest");

                    if (destination.compareToIgnoreCase("Notification") == 0)
                    {
                        fetchNotifications(true);
                    }
                }
            }
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Changing the Title
        MaterialTextView toolbarText = toolbar.findViewById(R.id.toolbar_text);
        toolbarText.setText(getResources().getText(R.string.app_name));

        // A click on the toolbar's navigation icon is handled by DashboardCloseClickListener,
        // which receives this activity.
        toolbar.setNavigationOnClickListener(new DashboardCloseClickListener(this));

        FrameLayout fragmentContainer = findViewById(R.id.root_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.fragment_navigation_drawer);
        menuImage = findViewById(R.id.imgMenu);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The drawer fragment is declared in the layout, so after setContentView it is found by
        // its container id; the cast assumes that type.
        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) fragmentManager.findFragmentById(R.id.fragment_navigation_drawer);
        navigationDrawer = navigationDrawerFragment;
        // Initialize the drawer
        navigationDrawerFragment.drawerView = navigationDrawerFragment.getActivity().findViewById(R.id.fragment_navigation_drawer);
        navigationDrawerFragment.drawerLayout = drawerLayout;
        NavigationDrawerToggle drawerToggle = new NavigationDrawerToggle(navigationDrawerFragment,
                navigationDrawerFragment.getActivity(), drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close);
        navigationDrawerFragment.drawerListener = drawerToggle;

        // Register the toggle as a drawer listener
        DrawerLayout fragmentDrawer = navigationDrawerFragment.drawerLayout;
        fragmentDrawer.addDrawerListener(drawerToggle);
        // DrawerSyncRunnable is posted to the drawer layout's queue, so it runs after onCreate's
        // current setup has finished.
        navigationDrawerFragment.drawerLayout.post(DrawerSyncRunnable.INSTANCE);
        // Drawer selections reach this activity through the NavigationCallback interface.
        navigationDrawer.callback = this;
        menuImage.setOnClickListener(new MenuImageClickListener(this));

        // Load the Default Screen
        DashboardFragment aepsDashboard = new DashboardFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The dashboard becomes back-stack entry one; onBackPressed treats a count of one as the
        // root, so this entry is never popped and the exit prompt is shown instead.
        transaction.replace(R.id.root_view, aepsDashboard, TAG);
        transaction.addToBackStack(TAG);
        transaction.commit();
        // Running the pending transaction now attaches the dashboard fragment synchronously,
        // before the rest of onCreate runs.
        fragmentManager.executePendingTransactions();

        // A PrefsManager is built with the context before its static getters are called, the same
        // pattern fetchNotifications uses; the user random value is sent as the x-data-enc-cred
        // header.
        new PrefsManager(context);
        String token = PrefsManager.getUserRandom();

        try 
		{
            new PrefsManager(context);
            final HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            headers.put("x-data-enc-cred", token);

            HashMap<String, String> params = new HashMap<String, String>();
            // The config request goes to BASE_URL plus "app" with empty params, an empty body and
            // a bearer token; AppConfigResponseHandler handles the response.
            String mURL = ApiConfig.BASE_URL + "app";
            Log.e(TAG, "mURL: " + mURL);

            ApiClient.sendRequest(context, mURL,
			0, "", params, headers, new AppConfigResponseHandler(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reset the Payout Intent Variables
        PayoutDashboardActivity.customerName = "";
        PayoutDashboardActivity.amount = "";
        PayoutDashboardActivity.mobileNo = "";
        PayoutDashboardActivity.emailId = "";

        SQLiteOpenHelper dbHelper = new AppDatabaseHelper(context);
        int userCount = 0;

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // The count is aliased as CNT so the single result column can be read by name below.
        String countQuery = "select count(*) as CNT from " + "UserMaster";
        Cursor cursor = database.rawQuery(countQuery, null);

        if (cursor != null) 
		{
            // An aggregate count returns exactly one row, so moving to the first row positions the
            // cursor on it.
            cursor.moveToFirst();
            userCount = cursor.getInt(cursor.getColumnIndex("CNT"));
        }

        cursor.close();
        database.close();

        Log.e(TAG, "User Count: " + userCount);
        
        // The instance id is requested asynchronously, and its result goes to
        // InstanceIdSuccessListener.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new InstanceIdSuccessListener(this));
		
        // The callback handles only what == 0, by asking whether to raise a complaint with a
        // screenshot; it returns false for every message.
        new Handler(new Handler.Callback() 
		{
            @Override
            public boolean handleMessage(Message msg) 
			{
                switch (msg.what) 
				{
                    case 0:
                        try 
						{
                            AlertDialog.Builder builder = new AlertDialog.Builder(DashboardScreen.this);
                            builder.setTitle(context.getResources().getString(R.string.raise_complaint));
                            builder.setMessage(context.getResources().getString(R.string.Complaint_screenshot_msg1));

                            builder.setPositiveButton(context.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() 
							{
                                @Override
                                public void onClick(DialogInterface d, int arg1) 
								{
                                    // For Rename
                                    String strScreenShot = AppController.lastMessage;

                                    File inFile = new File(strScreenShot);
                                    String filename = inFile.getName();
                                    String fileNameOld = inFile.getName();

                                    System.out.println("FileName_fileName:" + filename);
                                    String extension = filename.substring(filename.lastIndexOf("."));
                                    System.out.println("FileName_extension:" + extension);

                                    if (filename.indexOf(".") > 0) 
									{
                                        filename = filename.substring(0, filename.lastIndexOf("."));
                                    }
                                    System.out.println("FileName_fileName_extension:" + filename);
                                    // Removes the dots left in the base name, so the renamed file
                                    // keeps only the dot before its extension.
                                    String fileNameNew = filename.replaceAll("\\.", "");
                                    System.out.println("FileName_fileName_new:" + fileNameNew);
                                    System.out.println("FileName_path:" + strScreenShot);

                                    // Find Directory Path from Absolute Path
                                    File dir = inFile.getParentFile();
                                    System.out.println("FileName_dir:" + dir.toString());

                                    // New File
                                    new File(fileNameNew);
                                    File from = new File(dir, fileNameOld);
                                    File to = new File(dir, fileNameNew + extension);
                                    // The rename result is only logged; the complaint screen is
                                    // given the target path in either case.
                                    boolean isSuccess = from.renameTo(to);
                                    System.out.println("FileName_success:" + String.valueOf(isSuccess));

                                    String strNewPath = to.getPath();
                                    System.out.println("FileName_strNewPath:" + strNewPath);

                                    // Opens AddComplaintActivity with an empty complaint type,
                                    // both service flags false, and the renamed screenshot path.
                                    Intent complaint = new Intent(DashboardScreen.this, AddComplaintActivity.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("complaintType", "");
                                    bundle.putBoolean("isService", false);
                                    bundle.putBoolean("IS_HELP_CENTER",false);
                                    bundle.putString("SCREENSHOT_PATH", strNewPath);

                                    complaint.putExtras(bundle);

                                    startActivity(complaint);

                                    d.dismiss();
                                    // Reset the value before moving...
                                    AppController.pendingCount = 0;
                                }
                            });

                            builder.setNegativeButton(context.getResources().getString(R.string.No), new DialogInterface.OnClickListener() 
							{
                                @Override
                                public void onClick(DialogInterface dialog, int arg1) 
								{
                                    dialog.dismiss();

                                    // Reset the value before moving...
                                    AppController.pendingCount = 0;
                                }
                            });

                            builder.show();
                        }
                        catch (Exception ex) 
						{
                            ex.printStackTrace();
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        super.onActivityResult(requestCode, resultCode, data);
        // receive the success or failure result here
        if (requestCode == 110) 
		{
            if (resultCode != RESULT_OK) 
			{
                Log.e(TAG, "onActivityResult: app download failed");
                UiHelpers.showToastFromResourceContext(context,
						R.string.App_Download_Failed,
						context,
						1);
            }
        }
    }

    @Override
    public void onBackPressed() 
	{
        if (drawerLayout.isDrawerOpen(drawerView)) 
		{
            drawerLayout.closeDrawer(drawerView, true);
        } 
		else 
		{
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

            // More than one entry means fragments are stacked above the dashboard root, so one of
            // them is popped instead of exiting.
            if (backStackEntryCount > 1) 
			{
                getSupportFragmentManager().popBackStack();
            } 
			else 
			{
                // A second press within the delay leaves the app
                if (exitPending) 
				{
                    if (toast != null) 
					{
                        toast.cancel();
                    }
                    // moveTaskToBack sends the task to the background without finishing this
                    // activity.
                    moveTaskToBack(true);
                    return;
                }
                exitPending = true;
                toast = Toast.makeText(this, context.getResources().getString(R.string.Press_Again_To_Exit), Toast.LENGTH_SHORT);
                toast.show();

                // After 2000 ms the flag is cleared, so a later single press shows the toast again
                // instead of leaving.
                new Handler().postDelayed(new Runnable() 
				{
                    @Override
                    public void run() 
					{
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
        Log.e(TAG, "onCreateOptionsMenu SET: ");
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);

        // The menu is stored before the fetch because setNotificationCount looks up the badge
        // views through it; false makes the fetch update the badge only.
        this.menu = menu;
        fetchNotifications(false);

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) 
	{
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) 
		{
            // Only the first result, the read permission, is checked; if it was denied, a long
            // toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) 
			{
                Toast.makeText(this, context.getResources().getString(R.string.External_Storage_Permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() 
	{
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        int id = item.getItemId();

        if (id == R.id.action_notification) 
		{
            // Passes the current notificationList, which is empty if no fetch has succeeded yet,
            // to NotificationScreen as a parcelable list.
            Intent notification = new Intent(context, NotificationScreen.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(
			"NotificationList", notificationList);
            notification.putExtras(bundle);
            startActivity(notification);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() 
	{
        super.onStart();
        // A new update manager is created on each start, and its listener is registered here and
        // unregistered in onStop, so it is active only while the activity is started.
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager = updateManager;
        updateManager.registerListener(installStateListener);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        AppUpdateSuccessListener appUpdateSuccessListener = new AppUpdateSuccessListener(this);

        // The update info is fetched asynchronously, and only a successful result reaches
        // AppUpdateSuccessListener.
        appUpdateInfoTask.addOnSuccessListener(appUpdateSuccessListener);
    }

    @Override
    public void onStop() 
	{
        super.onStop();
        if (appUpdateManager != null) 
		{
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * Sends a request to NOTIFICATIONS_URL with the bearer token. On a success response it
     * replaces notificationList, counts the unread entries and updates the badge, and when the
     * boolean status is true it also opens NotificationScreen. Error responses and request errors
     * show an error dialog.
     */
    public final void fetchNotifications(boolean status) 
	{
        try 
		{
            new PrefsManager(context);
            final HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            HashMap<String, String> params = new HashMap<String, String>();
            String mURL = ApiConfig.NOTIFICATIONS_URL;

            Log.e(TAG, "mURL: " + mURL);

            ApiClient.sendRequest(context, mURL,
			0, "", params, headers, new ResultCallback() 
			{
                @Override
                public void onSuccess(String response) 
				{
                    try 
					{
                        Log.e("onSuccessResponse: ", response);

                        if (response != null) 
						{
                            if (!response.isEmpty()) 
							{
                                if (ResponseParser.isSuccessResponse(response)) 
								{
                                    // The parsed list replaces the old one completely, so the
                                    // badge and the notification screen always use the latest
                                    // fetch.
                                    notificationList = ResponseParser.parseNotifications2(response);

                                    notificationCount = 0;
                                    // For example, five entries with two marked read give a count
                                    // of 3, so the badge shows "3".
                                    for (int i = 0; i < notificationList.size(); i++)
                                    {
                                        if (!notificationList.get(i).notificationReadStatus)
                                        {
                                            notificationCount++;
                                        }
                                    }

                                    // When the parsed list is empty, the badge is left as it was.
                                    if (notificationList.size() > 0)
                                    {
                                        setNotificationCount(Integer.toString(notificationCount));
                                    }

                                    if (status)
                                    {
                                        Intent notification = new Intent(context, NotificationScreen.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelableArrayList("NotificationList", notificationList);
                                        notification.putExtras(bundle);
                                        startActivity(notification);
                                    }
                                } 
								else 
								{
                                    // For a non-success response, the parsed error message is
                                    // shown in a dialog; nothing is shown when none can be parsed.
                                    String error = ResponseParser.parseErrorMessage(response);
                                    if (error != null) 
									{
                                        AppUtils.showStatusDialog(context, context.getResources().getString(R.string.Error), error, 0);
                                    }
                                }
                            } 
							else 
							{
                                // An empty response body clears the badge by passing a count of
                                // zero.
                                setNotificationCount(Integer.toString(0));
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) 
				{
                    Log.e(TAG, "onErrorResponse: " + error);
                    if (error != null) 
					{
                        AppUtils.showStatusDialog(context, context.getResources().getString(R.string.Error), error, 0);
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * countString must parse as an int, or Integer.parseInt throws NumberFormatException. Counts
     * from 1 to 99 are shown as they are, counts above 99 as "99+" (for example, 150 becomes
     * "99+"), and 0 or less hides the counter. Each call also sets a new click listener on the
     * bell icon.
     */
    public void setNotificationCount(String countString) 
	{
        Log.e(TAG, "SET Count: " + countString);

        // Refresh the Menu Badge
        final View menuItem = menu.findItem(R.id.action_notification).getActionView();
        TextView counter = menuItem.findViewById(R.id.tvNotificationCount);
        ImageView notification = menuItem.findViewById(R.id.ivNotifications);

        if (Integer.parseInt(countString) > 0 && counter != null) 
		{
            if (Integer.parseInt(countString) > 99) 
			{
                counter.setText("99+");
            }
            else 
			{
                counter.setText(countString);
            }
            counter.setVisibility(View.VISIBLE);
        } 
		else 
		{
            counter.setVisibility(View.GONE);
        }

        notification.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
			{
                // The list is read at click time, so a click uses the latest fetch; an empty list
                // shows a toast instead.
                if (notificationList.size() > 0) 
				{
                    Intent notification = new Intent(context, NotificationScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("NotificationList", notificationList);
                    notification.putExtras(bundle);
                    startActivity(notification);
                } 
				else 
				{
                    UiHelpers.showToastFromResourceContext(context,
							R.string.No_Notifications,
							context,
							1);
                }
            }
        });
    }
}
