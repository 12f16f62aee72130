/*
 * Counts down inside a BroadcastService from now to NotificationHelper.endDate, broadcasting the
 * time left once a second on the service's shared countdownIntent. Both instants pass through
 * BroadcastService.parseDateTime in one dd-MM-yyyy HH:mm:ss form, and their difference starts a
 * CountDownTimer with a 1000 ms step. When the timer finishes it clears
 * NotificationHelper.running, cancels the service's notification and every other notification the
 * app posted, then stops the service, so endDate must be set before run() is called.
 */
package app.response;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import in.lorvitor.app.utils.BroadcastService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CountdownRunner implements Runnable {
    public final BroadcastService service;

    public CountdownRunner(BroadcastService service) {
        this.service = service;
    }

    @Override
    public void run() {
        System.out.println("enddddd_date:" + NotificationHelper.endDate);
        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);
        // Now is formatted and parsed back in the same pattern as endDate, so both values come
        // from one parser and the format drops milliseconds.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String format = dateFormat.format(date);
        System.out.println("Current Date:" + String.valueOf(format));
        long mCurrentTimeMillis = BroadcastService.parseDateTime(format);
        long mEndTimeMillis = BroadcastService.parseDateTime(NotificationHelper.endDate);
        System.out.println("milliInSec:" + String.valueOf(mEndTimeMillis));
        // The full date and time of now and of endDate are compared, so a later day counts too.
        long difference = mEndTimeMillis - mCurrentTimeMillis;
        System.out.println("difference:" + String.valueOf(difference));
        // If endDate is not after now, difference is zero or negative and the timer goes straight
        // to onFinish.
        CountDownTimer countDownTimer = new CountDownTimer(difference, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long mMillis = millisUntilFinished;


                // Each unit is taken off before the next is measured; e.g. 3,723,500 ms left gives
                // 0 days, 1 hour, 2 minutes and 3 seconds, so diff is 1:2:3 with no zero padding
                // and mMillis ends at 3,500.
                long days = TimeUnit.MILLISECONDS.toDays(mMillis);
                mMillis -= TimeUnit.DAYS.toMillis(days);
                long hours = TimeUnit.MILLISECONDS.toHours(mMillis);
                mMillis -= TimeUnit.HOURS.toMillis(hours);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(mMillis);
                mMillis -= TimeUnit.MINUTES.toMillis(minutes);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(mMillis);


                String diff = String.valueOf(hours) + ":" + String.valueOf(minutes) + ":" + String.valueOf(seconds);

                // Every tick overwrites the same three extras on the one intent; millis is the
                // sub-minute remainder left in mMillis, and difference stays the full span fixed
                // when run() began.
                service.countdownIntent.putExtra("countdown", diff);
                service.countdownIntent.putExtra("millis", mMillis);
                service.countdownIntent.putExtra("difference", difference);

                service.sendBroadcast(service.countdownIntent);
                System.out.println("difference_difference:"+difference);

            }

            @Override
            public void onFinish() {
                NotificationHelper.running = false;
                Service service1 = service;
                Context appContext = service1.getApplicationContext();
                int notificationIdd = service.notificationId;

                // stopForeground(false) ends foreground state but leaves the notification up, so
                // the cancel calls that follow are what remove it.
                service1.stopForeground(false);

                NotificationManager mNotificationManager =
                        (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(notificationIdd);
                mNotificationManager.cancelAll();
                Log.i(TAG, "New Timer finished");
                System.out.println("notificationId:"+service.notificationId);
                service.stopSelf();
            }
        }.start();
    }

    /**
     * Log lines go out under BroadcastService's tag.
     */
    private static final String TAG = BroadcastService.class.getSimpleName();
}
