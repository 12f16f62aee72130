/*
 * Creates and versions the on-device SQLite schema for two tables. UserMaster holds one user
 * profile's account, address, business and rating fields. AppCacheData holds raw response strings
 * keyed by a service id, each with a save time in milliseconds. Every version change, up or down,
 * drops both tables and recreates them through onCreate, so stored rows never survive a schema
 * change.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "examplepay.db";
    public static final String TABLE_APP_CACHE_DATA = "AppCacheData";


    public AppDatabaseHelper(Context context) {
        // Schema version 6. Opening a database file written at any other version runs onUpgrade or
        // onDowngrade below, and both discard all data.
        super(context, DATABASE_NAME, null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table IF NOT EXISTS UserMaster" +
                        "(UserID integer primary key," +
                        "FirstName text," +
                        "LastName text," +
                        "Email text," +
                        "Mobile text," +
                        "CompCode text," +
                        "Balance real," +
                        "Coins integer," +
                        "UserTypeId integer," +
                        "IsKycComplete integer," +
                        "RatingId integer," +
                        "UserType text," +
                        "StateId text," +
                        "Longitude real," +
                        "Latitude real," +
                        "Logo text," +
                        "panNo text," +
                        "address text," +
                        "pinCode text," +
                        "city text," +
                        "state text," +
                        "country text," +
                        "dob text," +
                        "business_name text," +
                        "business_pan text," +
                        "business_address text," +
                        "business_gst_no text," +
                        "business_pincode text," +
                        "business_city text," +
                        "business_state text," +
                        "business_gstn_image text," +
                        "business_pan_image text," +
                        "Rating_name text," +
                        "ratingGivenDays text)");
        // This statement has no IF NOT EXISTS, so it succeeds only when the table is absent: on a
        // fresh file, or right after the drops in onUpgrade and onDowngrade.
        db.execSQL("create table AppCacheData(CacheID integer primary key,ServiceID integer,RawData text,DataTimestamp integer);");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS UserMaster");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_CACHE_DATA);
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates the tables exactly as onDowngrade does, whatever oldVersion and
        // newVersion are, so cached responses and the saved profile are lost.
        db.execSQL("DROP TABLE IF EXISTS UserMaster");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_CACHE_DATA);
        onCreate(db);
    }
}
