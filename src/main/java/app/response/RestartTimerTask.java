/*
 * Waits from now until NotificationHelper.startDate, then restarts the service and shows a
 * notification. Both times are parsed by BroadcastService.parseDateTime from "dd-MM-yyyy HH:mm:ss"
 * text, and their difference sets the length of a CountDownTimer that ticks every second. Ticks
 * only log the remaining time. On finish, the timer broadcasts "restartservice" to Restarter,
 * builds a DashboardNewActivity intent from NotificationHelper's static title, body, short
 * description, image and end time, shows the notification, and stops the service. Those
 * NotificationHelper fields are read at finish time, not when run starts.
 */
package app.response;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;

import app.ui.UiHelpers;
import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.utils.BroadcastService;
import in.lorvitor.app.utils.Restarter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RestartTimerTask implements Runnable {
    // Counts down to the start time, then restarts the service and shows the notification
    public final BroadcastService service;

    public RestartTimerTask(BroadcastService broadcastService) {
        this.service = broadcastService;
    }


    @Override
    public void run() {
        System.out.println(UiHelpers.newBuilderWith("start_date:").append(NotificationHelper.startDate).toString());
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // The current time is formatted and then parsed back, so both ends of the difference pass
        // through the same parser at whole-second precision.
        SimpleDateFormat formattercurrentTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentDate = formattercurrentTime.format(currentTime);
        System.out.println(UiHelpers.newBuilderWith("Current Date:").append(String.valueOf(currentDate)).toString());
        long currenttimeInMillis = BroadcastService.parseDateTime(currentDate);

        long milliInSec = BroadcastService.parseDateTime(NotificationHelper.startDate);
        System.out.println(UiHelpers.newBuilderWith("milliInSec:").append(String.valueOf(milliInSec)).toString());

        // The wait is computed from the full date and time, so a start on a later day counts too.
        long difference = milliInSec - currenttimeInMillis;

        System.out.println(UiHelpers.newBuilderWith("difference:").append(String.valueOf(difference)).toString());

        // The 1000 ms interval makes onTick fire about once a second until difference milliseconds
        // have passed, and then onFinish runs.
        CountDownTimer waitTimer = new CountDownTimer(difference, 1000L) {

            public void onTick(long millisUntilFinished) {
                // Split the remaining time into days, hours, minutes and seconds
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // The span is peeled down unit by unit. For 90,061,000 ms this gives 1 day,
                // leaving 3,661,000, then 1 hour, leaving 61,000, then 1 minute, leaving 1,000,
                // then 1 second. The string is "1:1:1", which drops the days and does not
                // zero-pad.
                long days = unit.toDays(millisUntilFinished);
                long afterDays = millisUntilFinished - TimeUnit.DAYS.toMillis(days);
                long hours = unit.toHours(afterDays);
                long afterHours = afterDays - TimeUnit.HOURS.toMillis(hours);
                long minutes = unit.toMinutes(afterHours);
                long afterMinutes = afterHours - TimeUnit.MINUTES.toMillis(minutes);
                long seconds = unit.toSeconds(afterMinutes);
                String strRequiredTime = String.valueOf(hours) + ":" + String.valueOf(minutes) + ":" + String.valueOf(seconds);

                System.out.println(UiHelpers.newBuilderWith("difference_difference:").append(difference).toString());
                System.out.println("difference_millis:" + afterMinutes);
                UiHelpers.printConcat("difference_strRequiredTime:", strRequiredTime, System.out);
            }

            public void onFinish() {

                // permitAll lifts StrictMode thread checks on the calling thread before the
                // broadcast and notification work.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("restartservice");
                // setClass makes the intent explicit, so the "restartservice" broadcast goes to
                // Restarter.
                broadcastIntent.setClass(service.context, Restarter.class);
                service.sendBroadcast(broadcastIntent);


                Date currentTime = Calendar.getInstance().getTime();
                System.out.println("Current time => " + currentTime);

                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                // The start time placed in the extras and the notification is the moment the timer
                // finished, not NotificationHelper.startDate.
                String formattedStartDate = formatter.format(currentTime);
                System.out.println(UiHelpers.newBuilderWith("formattedStartDate:").append(String.valueOf(formattedStartDate)).toString());
                Intent intent = new Intent(service.context, DashboardNewActivity.class);

                Bundle bundle = new Bundle();
                bundle.putBoolean("Redirect", true);
                bundle.putString("RedirectDest", "Notification");

                bundle.putString("startTime", formattedStartDate);
                bundle.putString("EndTime", NotificationHelper.endTime);
                // This flag is stored as the string "true", not as a boolean extra, so a reader
                // must fetch it as a string.
                bundle.putString("isHappyHourse", String.valueOf(true));
                bundle.putString("title", NotificationHelper.title);
                bundle.putString("body", NotificationHelper.body);
                bundle.putString("shortdesc", NotificationHelper.shortDesc);
                bundle.putString("image", NotificationHelper.image);

                intent.putExtras(bundle);

                NotificationHelper.showNotification(service.getApplicationContext(), NotificationHelper.title, NotificationHelper.shortDesc,
                        NotificationHelper.body, intent, NotificationHelper.image, formattedStartDate, NotificationHelper.endTime, Boolean.TRUE);
                Log.i("BroadcastService", "Trigger time finished");
                System.out.println(UiHelpers.newBuilderWith("notificationId:").append(service.notificationId).toString());
                // The service stops itself only after the notification has been posted.
                service.stopSelf();
            }
        };
        waitTimer.start();
    }

}
