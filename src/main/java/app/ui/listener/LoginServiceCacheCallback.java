/*
 * Caches the service access response in the local AppCacheData table when it reports success. The
 * row for service id 30 is deleted and then reinserted with the raw response and the current time
 * in milliseconds, so that id keeps one fresh row.
 */
package app.ui.listener;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.AppDatabaseHelper;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.LoginScreen;

public class LoginServiceCacheCallback implements ResultCallback {
    public final LoginScreen screen;

    public LoginServiceCacheCallback(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("RespGetUserServiceAces:", response);
            if (ResponseParser.isSuccessResponse(response)) {
                Context context = this.screen.context;
                AppDatabaseHelper databaseHelper = new AppDatabaseHelper(context);

                SQLiteDatabase db = databaseHelper.getWritableDatabase();

                // The delete runs first so the later insert leaves a single row for this id
                // instead of adding a duplicate.
                db.delete("AppCacheData", "ServiceID = " + 30, null);
                db.close();

                ContentValues values = new ContentValues();

                values.put("ServiceID", 30);
                values.put("RawData", response);
                values.put("DataTimestamp", System.currentTimeMillis());

                db = databaseHelper.getWritableDatabase();

                db.insert("AppCacheData", null, values);
                db.close();
            }
        } catch (Exception e) {
            // A database or parsing failure is only printed, leaving in place whatever the delete
            // had already removed.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, this.screen.tag);
    }
}
