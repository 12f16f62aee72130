/*
 * A Service that, in onCreate, picks a Notification: first the first entry of a Gson-decoded list
 * stored in default preferences under "Noti", otherwise the first entry of
 * NotificationHelper.notifications. If NotificationHelper.isServiceStartFlag is set, it goes
 * foreground with that notification. It then posts either CountdownRunner or RestartTimerTask to
 * the main looper, chosen by the trigger flag. onDestroy broadcasts to Restarter while the start
 * flag is set, and onStartCommand asks to be sticky. NotificationHelper's static fields must be
 * filled before the service is created.
 */
package in.lorvitor.app.utils;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import app.response.CountdownRunner;
import app.response.NotificationHelper;
import app.response.RestartTimerTask;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BroadcastService extends Service {

  public Intent countdownIntent;
  /**
   * Copied from NotificationHelper.context in onCreate. loadCachedNotifications needs it for
   * preferences, so it must be set before that call.
   */
  public Context context;
  public Notification notification;
  public int notificationId;
  /**
   * Copied from NotificationHelper.isTriggerNow. It decides whether onCreate posts CountdownRunner
   * or RestartTimerTask.
   */
  public static boolean triggerNow = false;

  /** method for converting time to milliseconds */
  public static Long parseDateTime(String date) {
    long dateInmillisec = 0;
    SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    try {
      Date d = f.parse(date);
      dateInmillisec = d.getTime();
      System.out.println("Date in milli :: " + dateInmillisec);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return dateInmillisec;
  }

  /**
   * Both strings are parsed as times of day on the same base day, so the result is the end minus
   * the start in milliseconds. It returns 0 if either string fails to parse.
   */
  public static long getTimeDifference(String start_datetime, String end_datetime) {
    long longVal = 0;
    try {
      SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

      Date date1 = format.parse(start_datetime);

      Date date2 = format.parse(end_datetime);

      longVal = date2.getTime() - date1.getTime();

      // A negative result means the span crosses midnight. For start 23:00:00 and end 01:00:00,
      // the raw value is -22 h. The lenient parser reads 24:00:00 as the next midnight, so this
      // becomes 1 h + 1 h = 7,200,000 ms.
      if (longVal < 0) {
        //find time difference between two time when starttime>endtime
        Date startTime_new = format.parse("24:00:00");
        Date endTime_new = format.parse("00:00:00");
        long longVal1 = startTime_new.getTime() - date1.getTime();
        long longVal2 = date2.getTime() - endTime_new.getTime();
        longVal = longVal1 + longVal2;
      }

      // These parts are only logged; the method still returns the total. For 7,200,000 ms this
      // gives days 0, hours 2, mins 0.
      int days = (int) (longVal / (1000 * 60 * 60 * 24));
      long remainder = longVal - (days * 24 * 60 * 60 * 1000);
      int hours = (int) (remainder / (1000 * 60 * 60));
      remainder = remainder - (hours * 60 * 60 * 1000);
      int mins = (int) (remainder / (1000 * 60));
      Log.i("log_tag", "Hours: " + hours + ", Mins: " + mins);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return longVal;
  }

  public BroadcastService() {
    countdownIntent = new Intent("in.lorvitor.app.countdown_br");
  }

  /**
   * If the key is missing, the JSON is null and Gson returns null. onCreate then fails on size()
   * and falls back through its catch.
   */
  public ArrayList<Notification> loadCachedNotifications(
          String arrayListNewChannelCache) {
    ArrayList<Notification> arrayListNewChannelCache1;
    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    Gson gson = new Gson();
    String json = mPrefs.getString(arrayListNewChannelCache,
            null);
    Type type = new TypeToken<ArrayList<Notification>>(){}.getType();

    // The JSON is decoded once here just for printing, and again below for the result.
    System.out.println("arrayListNewChannelCache:get json:" + gson.fromJson(json, type));
    System.out.println("arrayListNewChannelCache:get key:" + type);


    arrayListNewChannelCache1 = gson.fromJson(json, type);


    return arrayListNewChannelCache1;
  }
  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported, so the service can only be started.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();


    notificationId=NotificationHelper.notificationId;;
    context = NotificationHelper.context;

    // An empty cached list and any exception, such as the null list from a missing key, both fall
    // back to NotificationHelper.notifications. That list needs at least one entry in those cases.
    try {
      ArrayList<Notification> arrayListNewChannelCache1 = new ArrayList<Notification>();
      arrayListNewChannelCache1 = loadCachedNotifications("Noti");
      if(arrayListNewChannelCache1.size()!=0) {
        notification = arrayListNewChannelCache1.get(0);
      }
      else {
        notification = NotificationHelper.notifications.get(0);
      }

    }
    catch(Exception e){
      notification = NotificationHelper.notifications.get(0);
    }
    triggerNow = NotificationHelper.isTriggerNow;
    System.out.println("notificationId_1:" + notificationId);
    System.out.println("NotificationUtils.isServiceStartFlag:" + NotificationHelper.isServiceStartFlag);
    System.out.println("NotificationUtils.isTriggerNow:" + NotificationHelper.isTriggerNow);

    // check if flag is tru
    if (NotificationHelper.isServiceStartFlag) {
      // Both branches make the same startForeground call.
      if (Build.VERSION.SDK_INT > 26) {
        System.out.println("notificationTemp:" + notification);
        // Android requires a nonzero id for startForeground, so NotificationHelper.notificationId
        // must be set to one.
        startForeground(notificationId, notification);
      } else {
        // make service as foreground process
        startForeground(notificationId, notification);
      }
    }
    // check if is trigger flag is true, if so continue running service for trigger logic
    if (triggerNow) {
      // call countdown logic
      Handler mHandler = new Handler(Looper.getMainLooper());
      mHandler.post(new CountdownRunner(BroadcastService.this));
    } else {
        System.out.println("NotificationUtils.strImageForPassing:" + NotificationHelper.strImageForPassing);

        System.out.println("NotificationUtils.strTitleForPassing:" + NotificationHelper.strTitleForPassing);

        System.out.println("NotificationUtils.strBodyForPassing:" + NotificationHelper.strBodyForPassing);

        System.out.println("NotificationUtils.strShortDescForPassing:" + NotificationHelper.strShortDescForPassing);

        Handler mHandler = new Handler(Looper.getMainLooper());
      mHandler.post(new RestartTimerTask(BroadcastService.this));
    }
  }

  @Override
  public void onDestroy() {

    Log.i("BroadcastService", "NotificationUtils.isServiceStartFlag1:" + NotificationHelper.isServiceStartFlag);
    // check if flag is true, if so implement restart logic here
    if (NotificationHelper.isServiceStartFlag) {
      // An explicit broadcast to Restarter, sent only while the start flag is set and before
      // super.onDestroy.
      Intent broadcastIntent = new Intent();
      broadcastIntent.setAction("restartservice");
      broadcastIntent.setClass(this, Restarter.class);
      this.sendBroadcast(broadcastIntent);
    }
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startid) {
    super.onStartCommand(intent, flags, startid);
    System.out.println("notificationTemp:" + notification);
    // START_STICKY lets the system recreate the service after it is killed. onCreate then runs
    // this whole selection again.
    return Service.START_STICKY;
  }
  }
