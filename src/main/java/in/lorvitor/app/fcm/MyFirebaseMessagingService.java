/*
 * Turns incoming Firebase Cloud Messaging data messages into local notifications, or sends the
 * user to the login screen when no user record is stored. onMessageReceived copies the string data
 * map into JSON, turning any value written as a JSON array back into a real JSONArray, and passes
 * the result to handlePayload. handlePayload reads optional fields with defaults and counts the
 * rows of UserMaster. With at least one row it caches a notification entry and shows a
 * notification whose intent opens the dashboard with the fields as extras; with none it starts
 * LoginScreen. It then counts UserMaster again only for the log.
 */
package in.lorvitor.app.fcm;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import app.db.AppDatabaseHelper;
import app.response.NotificationHelper;
import app.ui.UiHelpers;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.LoginScreen;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Called when a new FCM token is issued.
    @Override
    public void onNewToken(String s) {
        Log.d("MyFirebaseMsgService", "Refreshed token");
        refreshToken();
    }

    // Called when a message is received.
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("MyFirebaseMsgService", "onMessageReceived: ");
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Data payload check
        if (remoteMessage.getData().size() > 0) {

            Log.d("MyFirebaseMsgService", UiHelpers.newBuilderWith("Message data payload: ")
                    .append(remoteMessage.getData()).toString());
            try {

                // FCM data values are always strings, so at this point every entry, arrays
                // included, is held as plain text.
                JSONObject json=new JSONObject(remoteMessage.getData());
                // A value that holds an array as text is turned back into a real array:
                // "list":"[{\"a\":1}]" becomes "list":[{"a":1}]. Any other value is kept as sent.
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    String value = entry.getValue();
                    if (value != null && value.startsWith("[") && value.endsWith("]")) {
                        try {
                            json.put(entry.getKey(), new JSONArray(value));
                        } catch (JSONException e) {
                            // Not an array; the text stays as it is.
                        }
                    }
                }
                String dataString = json.toString();
                Log.d("MyFirebaseMsgService", "Data with its arrays: " + dataString);
                // Parsing the text again yields a new object with the replaced arrays, so
                // handlePayload gets a JSONArray and not a string for those keys.
                JSONObject remoteData = new JSONObject(dataString);

                handlePayload(remoteData);
            } catch (Exception e) {
                UiHelpers.logException(e, UiHelpers.newBuilderWith("Exception: "), "MyFirebaseMsgService");
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", UiHelpers.newBuilderWith("Message Notification Body: ")
                    .append(remoteMessage.getNotification().getBody()).toString());
        }
    }

    /**
     * Each field is optional: an absent key or a JSON null gives "" or false. For example, data
     * {"title":"Sale","IsHappyHour":"true"} gives title "Sale", body "" and isHappyHourse true,
     * because org.json getBoolean also accepts the strings "true" and "false".
     */
    public final void handlePayload(JSONObject json) {
        try {
            String startTime = json.has("StartTime") && !json.isNull("StartTime") ? json.getString("StartTime") : "";
            String endTime = json.has("EndTime") && !json.isNull("EndTime") ? json.getString("EndTime") : "";
            boolean isHappyHourse = json.has("IsHappyHour") && !json.isNull("IsHappyHour") ? json.getBoolean("IsHappyHour") : false;

            String title = json.has("title") && !json.isNull("title") ? json.getString("title") : "";
            String message = json.has("body") && !json.isNull("body") ? json.getString("body") : "";
            String icon = json.has("icon") && !json.isNull("icon") ? json.getString("icon") : "";
            String image = json.has("banner") && !json.isNull("banner") ? json.getString("banner") : "";
            String shortDesc = json.has("short_description") && !json.isNull("short_description") ? json.getString("short_description") : "";


            Log.e("MyFirebaseMsgService", "title: " + title);
            Log.e("MyFirebaseMsgService", "message: " + message);
            Log.e("MyFirebaseMsgService", "image: " + image);
            Log.e("MyFirebaseMsgService", "startTime: " + startTime);
            Log.e("MyFirebaseMsgService", "endTime: " + endTime);
            Log.e("MyFirebaseMsgService", "isHappyHourse: " + String.valueOf(isHappyHourse));

            Context context = getApplicationContext();
            AppDatabaseHelper dbHelper = new AppDatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // count(*) returns exactly one row, so moveToFirst lands on it even when the table is
            // empty and CNT is 0.
            Cursor result = db.rawQuery("select count(*) as CNT from UserMaster", null);
            int noOfRecords = 0;
            if (result != null) {
                result.moveToFirst();
                noOfRecords = result.getInt(result.getColumnIndex("CNT"));
            }
            result.close();
            // The database is closed here, which is why it is opened again below for the second
            // count.
            db.close();

            // At least one UserMaster row means a user is stored, so the notification is shown;
            // zero rows lead to the login screen.
            if (noOfRecords > 0) {

                // Gson turns the null list into the text "null", and that is stored under the key
                // "Noti", replacing any earlier value.
                cacheNotifications(null, "Noti", this);
                // The receiving screen must read these exact keys, whose case differs: "startTime"
                // but "EndTime", and the happy-hour flag is the string "true" or "false", not a
                // boolean.
                Intent intent = new Intent(this, DashboardNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("Redirect", true);
                bundle.putString("RedirectDest", "Notification");
                bundle.putString("startTime", startTime);
                bundle.putString("EndTime", endTime);
                bundle.putString("isHappyHourse", String.valueOf(isHappyHourse));
                bundle.putString("title", title);
                bundle.putString("body", message);
                bundle.putString("shortdesc", shortDesc);
                bundle.putString("image", image);
                intent.putExtras(bundle);
                // shortDesc goes in as the second text argument and the full body as the third.
                NotificationHelper.showNotification(getApplicationContext(), title, shortDesc, message, intent, image, startTime, endTime, isHappyHourse);
            } else {
                // Started from the service, outside any task: NEW_TASK is required.
                startActivity(new Intent(getApplicationContext(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            String rs = "getTableCount: ";
            // This repeats the count only to log it; its result changes nothing that comes before.
            db = dbHelper.getWritableDatabase();
            result = db.rawQuery("select count(*) as CNT from UserMaster", null);
            noOfRecords = 0;
            if (result != null) {
                result.moveToFirst();
                noOfRecords = result.getInt(result.getColumnIndex("CNT"));
            }
            result.close();
            db.close();

            Log.e("MyFirebaseMsgService", rs + String.valueOf(noOfRecords));

        } catch (JSONException e) {
            Log.e("MyFirebaseMsgService", UiHelpers.newBuilderWith("Json Exception: ")
                    .append(e.getMessage()).toString());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", UiHelpers.newBuilderWith("Exception: ")
                    .append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    public final void refreshToken() {
    }

    /**
     * Serialises the list with Gson into the default shared preferences under key, overwriting
     * that key. apply() returns at once and writes to disk in the background.
     */
    public static void cacheNotifications(ArrayList<Notification> notificationArrayList, String key, Context context1) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context1);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(notificationArrayList);
        editor.putString(key, json);
        editor.apply();
        UiHelpers.printConcat("arrayListNewChannelCache:json:", json, System.out);
    }
}
