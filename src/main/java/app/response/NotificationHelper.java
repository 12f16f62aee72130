package app.response;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import in.lorvitor.app.R;
import in.lorvitor.app.utils.BroadcastService;

/**
 * Shows the app's push notifications. A plain one is posted at once; a "happy hour" one
 * (start and end time, "dd-MM-yyyy HH:mm:ss") is handed to BroadcastService, which keeps it as its
 * foreground notification and either waits for the start time (RestartTimerTask) or counts down
 * to the end time (CountdownRunner). The statics below are what the service and its tasks read.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "lorvitor_notifications";
    public static final String DATE_PATTERN = "dd-MM-yyyy HH:mm:ss";

    /** Id of the last notification posted; each new one gets the next id. */
    public static int notificationId = 100;
    /** Notifications built so far, newest first; BroadcastService shows element 0. */
    public static List<Notification> notifications = new ArrayList<>();
    public static Context context;
    /** True while a happy-hour notification keeps BroadcastService in the foreground. */
    public static boolean isServiceStartFlag;
    /** True when the happy hour has begun: the service counts down to its end. */
    public static boolean isTriggerNow;
    /** True while a countdown runs. */
    public static boolean running;
    public static String startDate;
    public static String endDate;
    public static String endTime;
    public static String title;
    public static String body;
    public static String shortDesc;
    public static String image;
    public static String strTitleForPassing;
    public static String strBodyForPassing;
    public static String strShortDescForPassing;
    public static String strImageForPassing;

    public static void showNotification(Context ctx, String title, String shortDesc, String body, Intent intent,
                                        String image, String startTime, String endTime, boolean isHappyHour) {
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        context = appContext;
        NotificationHelper.title = title;
        NotificationHelper.shortDesc = shortDesc;
        NotificationHelper.body = body;
        NotificationHelper.image = image;
        NotificationHelper.startDate = startTime;
        NotificationHelper.endDate = endTime;
        NotificationHelper.endTime = endTime;
        strTitleForPassing = title;
        strBodyForPassing = body;
        strShortDescForPassing = shortDesc;
        strImageForPassing = image;

        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.Notifications_dashboard), NotificationManager.IMPORTANCE_HIGH));
        }

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        notificationId++;
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, notificationId, intent, flags);
        Notification notification = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(shortDesc)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        notifications.add(0, notification);

        long now = System.currentTimeMillis();
        long start = parse(startTime);
        long end = parse(endTime);
        if (isHappyHour && end > now) {
            // Before the start the service waits for it; inside the window it counts down to the end.
            isTriggerNow = start <= now;
            isServiceStartFlag = true;
            running = true;
            Intent service = new Intent(appContext, BroadcastService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appContext.startForegroundService(service);
            } else {
                appContext.startService(service);
            }
        } else {
            isTriggerNow = false;
            isServiceStartFlag = false;
            if (manager != null) {
                manager.notify(notificationId, notification);
            }
        }
    }

    /** The time in milliseconds of a "dd-MM-yyyy HH:mm:ss" text; 0 when absent or unreadable. */
    private static long parse(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(DATE_PATTERN).parse(dateTime);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
