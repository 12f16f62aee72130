/*
 * Wraps AppDatabaseHelper with reads and writes for two tables: a per-service response cache with
 * a one-day freshness window, and the stored user profile. Each method fetches the writable
 * database into the shared database field and runs its statements on it. saveCacheData and
 * getCacheData work as a pair: the save replaces any earlier row for the same service id, and the
 * read returns the string only while it is younger than a day. saveUser writes a profile by plain
 * insert, so replacing a stored profile requires deleteAllUsers first.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.model.CacheRecord;
import app.model.UserProfile;
import app.ui.UiHelpers;

public class LocalStore {

    public AppDatabaseHelper dbHelper;
    public SQLiteDatabase database;

    /**
     * The column order matches the UserMaster create statement. getUser looks columns up by name,
     * so this order only sets the cursor's column layout.
     */
    public String[] userColumns = {"UserID", "FirstName", "LastName", "Email", "Mobile", "CompCode", "Balance", "Coins", "UserTypeId", "IsKycComplete", "RatingId", "UserType", "StateId", "Longitude", "Latitude", "Logo", "panNo", "address", "pinCode", "city", "state", "country", "dob", "business_name", "business_pan", "business_address", "business_gst_no", "business_pincode", "business_city", "business_state", "business_gstn_image", "business_pan_image", "Rating_name", "ratingGivenDays"};
    public String[] cacheColumns = {"CacheID", "ServiceID", "RawData", "DataTimestamp"};

    public LocalStore(Context context) {
        dbHelper = new AppDatabaseHelper(context);
    }

    /**
     * Deletes the rows for serviceId, then inserts one new row with the raw string and the current
     * time in milliseconds, so this method leaves one row per service id. It returns the new row
     * id, or -1 if the insert fails. A failed insert still leaves the old row deleted, and
     * getCacheData then returns null.
     */
    public long saveCacheData(int serviceId, String rawString) {

        //Clear
        database = dbHelper.getWritableDatabase();
        // serviceId is an int, so concatenating it gives a where clause such as ServiceID = 12
        // with no quoting needed.
        database.delete(AppDatabaseHelper.TABLE_APP_CACHE_DATA, "ServiceID = " + serviceId, null);
        database.close();

        //Save
        ContentValues values = new ContentValues();
        values.put("ServiceID", serviceId);
        values.put("RawData", rawString);
        // getCacheData compares this timestamp against the clock to decide whether the entry is
        // still fresh.
        values.put("DataTimestamp", System.currentTimeMillis());
        database = dbHelper.getWritableDatabase();
        long result = database.insert(AppDatabaseHelper.TABLE_APP_CACHE_DATA, null, values);
        database.close();
        return result;
    }

    /**
     * Inserts one row. UserID is the primary key, so saving a profile whose UserID is already
     * stored fails and returns -1 instead of replacing the row. It stores the fields that
     * ResponseParser.parseUserDetails fills (snake_case); getUser reads them into the camelCase ones.
     */
    public long saveUser(UserProfile u) {
        ContentValues cv = new ContentValues();
        cv.put("UserID", u.user_id);
        cv.put("FirstName", u.first_name);
        cv.put("LastName", u.last_name);
        cv.put("Email", u.email);
        cv.put("Mobile", u.mobile);
        cv.put("CompCode", u.comp_code);
        cv.put("Balance", u.balance);
        cv.put("Coins", u.coins);
        cv.put("UserTypeId", u.user_type_id);
        cv.put("IsKycComplete", u.is_kyc_complete);
        cv.put("RatingId", u.rating_id);
        cv.put("UserType", u.user_type);
        cv.put("Longitude", u.longitude);
        cv.put("Latitude", u.latitude);
        cv.put("Logo", u.logo);
        cv.put("StateId", u.state_id);
        // Column names do not always follow field names. personal_pan goes to panNo, pincode to
        // pinCode, and, further down, gst_number to business_gst_no. getUser reads those columns
        // back into panNo, pinCode and businessGstNo, so a rename must change both places.
        cv.put("panNo", u.personal_pan);
        cv.put("address", u.address);
        cv.put("pinCode", u.pincode);
        cv.put("city", u.city);
        cv.put("state", u.state);
        cv.put("country", u.country);
        cv.put("dob", u.dob);
        cv.put("business_name", u.business_name);
        cv.put("business_pan", u.business_pan);
        cv.put("business_address", u.business_address);
        cv.put("business_gst_no", u.gst_number);
        cv.put("business_pincode", u.business_pincode);
        cv.put("business_city", u.business_city);
        cv.put("business_state", u.business_state);
        cv.put("business_gstn_image", u.businessGstnImage);
        cv.put("business_pan_image", u.businessPanImage);
        cv.put("Rating_name", u.rating_name);
        cv.put("ratingGivenDays", u.rating_given_days);
        database = dbHelper.getWritableDatabase();
        long result = database.insert("UserMaster", null, cv);
        database.close();
        return result;
    }

    /**
     * Returns the cached raw string for serviceId only if a row exists and was saved less than a
     * day ago; otherwise it returns null. When several rows match, the loop overwrites cacheData
     * each time, so the last row in cursor order decides. Example: a row saved 23 hours ago gives
     * diff 82,800,000 ms, under 86,400,000, and is returned. A row saved 25 hours ago gives
     * 90,000,000 and yields null, though the stale row stays in the table.
     */
    public String getCacheData(int serviceId) {
        String result = null;
        String SQL_Query = UiHelpers.concatInt("ServiceID = ", serviceId);
        CacheRecord cacheData = null;
        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.query(AppDatabaseHelper.TABLE_APP_CACHE_DATA, cacheColumns, SQL_Query, null, null, null, null);

        if (cursor != null) {
            Log.e("SQLiteFetcher", "getCacheDataOnServiceId: Cursor Not Null");
            // With no matching row, cacheData stays null and the method returns null.
            if (cursor.getCount() > 0) {
                Log.e("SQLiteFetcher", "getCacheDataOnServiceId: Count Not Zero");
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    cacheData = new CacheRecord();

                    int colIndexCacheServiceId = cursor.getColumnIndex("ServiceID");
                    int colIndexRawString = cursor.getColumnIndex("RawData");
                    int colIndexTimestamp = cursor.getColumnIndex("DataTimestamp");

                    cursor.getInt(colIndexCacheServiceId);
                    cacheData.cacheRawString = cursor.getString(colIndexRawString);
                    cacheData.cacheDataTimeStamp = cursor.getLong(colIndexTimestamp);

                    cursor.moveToNext();
                }

                if (cacheData != null) {
                    Log.e("SQLiteFetcher", "getCacheDataOnServiceId: CacheData Not Null");
                    // A saved time later than the current clock gives a negative diff, which also
                    // counts as fresh.
                    long diff = System.currentTimeMillis() - cacheData.cacheDataTimeStamp;
                    if (diff < 86400000L) //24 Hours OR One Day (1000 * 60 * 60 * 24)
                        result = cacheData.cacheRawString;
                }
            }
        }
        cursor.close();
        database.close();
        return result;
    }

    /**
     * Returns the row count of tableName. The name is concatenated into the SQL text, so it must
     * be an existing table name such as AppDatabaseHelper.TABLE_APP_CACHE_DATA. count(*) always
     * yields one row, giving 0 for an empty table.
     */
    public int countRows(String tableName) {
        int result = 0;
        database = dbHelper.getWritableDatabase();
        String query = UiHelpers.concat("select count(*) as CNT from ", tableName);
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            cursor.moveToFirst();
            result = cursor.getInt(cursor.getColumnIndex("CNT"));
        }
        cursor.close();
        database.close();
        return result;
    }

    /**
     * Reads every UserMaster row but returns only the last one read, since each pass replaces u.
     * With an empty table the loop never runs, and the method returns the UserProfile created at
     * the start, with its default field values rather than null.
     */
    public UserProfile getUser() {
        UserProfile u = new UserProfile();
        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.query("UserMaster", userColumns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                u = new UserProfile();
                int colIndex_UserID = cursor.getColumnIndex("UserID");
                int colIndex_FirstName = cursor.getColumnIndex("FirstName");
                int colIndex_LastName = cursor.getColumnIndex("LastName");
                int colIndex_Email = cursor.getColumnIndex("Email");
                int colIndex_Mobile = cursor.getColumnIndex("Mobile");
                int colIndex_CompCode = cursor.getColumnIndex("CompCode");
                int colIndex_Balance = cursor.getColumnIndex("Balance");
                int colIndex_Coins = cursor.getColumnIndex("Coins");
                int colIndex_UserTypeId = cursor.getColumnIndex("UserTypeId");
                int colIndex_IsKycComplete = cursor.getColumnIndex("IsKycComplete");
                int colIndex_RatingId = cursor.getColumnIndex("RatingId");
                int colIndex_UserType = cursor.getColumnIndex("UserType");
                int colIndex_Longitude = cursor.getColumnIndex("Longitude");
                int colIndex_Latitude = cursor.getColumnIndex("Latitude");
                int colIndex_Logo = cursor.getColumnIndex("Logo");
                int colIndex_StateId = cursor.getColumnIndex("StateId");
                int colIndex_panNo = cursor.getColumnIndex("panNo");
                int colIndex_address = cursor.getColumnIndex("address");
                int colIndex_pinCode = cursor.getColumnIndex("pinCode");
                int colIndex_city = cursor.getColumnIndex("city");
                int colIndex_state = cursor.getColumnIndex("state");
                int colIndex_country = cursor.getColumnIndex("country");
                int colIndex_dob = cursor.getColumnIndex("dob");
                int colIndex_business_name = cursor.getColumnIndex("business_name");
                int colIndex_business_pan = cursor.getColumnIndex("business_pan");
                int colIndex_business_address = cursor.getColumnIndex("business_address");
                int colIndex_business_gst_no = cursor.getColumnIndex("business_gst_no");
                int colIndex_business_pincode = cursor.getColumnIndex("business_pincode");
                int colIndex_business_city = cursor.getColumnIndex("business_city");
                int colIndex_business_state = cursor.getColumnIndex("business_state");
                int colIndex_business_gstn_image = cursor.getColumnIndex("business_gstn_image");
                int colIndex_business_pan_image = cursor.getColumnIndex("business_pan_image");
                int colIndex_Rating_name = cursor.getColumnIndex("Rating_name");
                int colIndex_ratingGivenDays = cursor.getColumnIndex("ratingGivenDays");

                u.userId = cursor.getInt(colIndex_UserID);
                u.firstName = cursor.getString(colIndex_FirstName);
                u.lastName = cursor.getString(colIndex_LastName);
                u.email = cursor.getString(colIndex_Email);
                u.mobile = cursor.getString(colIndex_Mobile);
                u.compCode = cursor.getString(colIndex_CompCode);
                u.balance = cursor.getDouble(colIndex_Balance);
                u.coins = cursor.getInt(colIndex_Coins);
                u.userTypeId = cursor.getInt(colIndex_UserTypeId);
                // KYC status is stored as an integer: only a stored 1 reads back as true, and any
                // other number or NULL reads as false.
                u.isKycComplete = cursor.getInt(colIndex_IsKycComplete) == 1;
                u.ratingId = cursor.getInt(colIndex_RatingId);
                u.userType = cursor.getString(colIndex_UserType);
                // Longitude and Latitude are real columns but are read as strings, so the profile
                // receives SQLite's text form of the stored number.
                u.longitude = cursor.getString(colIndex_Longitude);
                u.latitude = cursor.getString(colIndex_Latitude);
                u.logo = cursor.getString(colIndex_Logo);
                u.stateId = cursor.getString(colIndex_StateId);
                u.panNo = cursor.getString(colIndex_panNo);
                u.address = cursor.getString(colIndex_address);
                u.pinCode = cursor.getString(colIndex_pinCode);
                u.city = cursor.getString(colIndex_city);
                u.state = cursor.getString(colIndex_state);
                u.country = cursor.getString(colIndex_country);
                u.dob = cursor.getString(colIndex_dob);
                u.businessName = cursor.getString(colIndex_business_name);
                u.businessPan = cursor.getString(colIndex_business_pan);
                u.businessAddress = cursor.getString(colIndex_business_address);
                u.businessGstNo = cursor.getString(colIndex_business_gst_no);
                u.businessPincode = cursor.getString(colIndex_business_pincode);
                u.businessCity = cursor.getString(colIndex_business_city);
                u.businessState = cursor.getString(colIndex_business_state);
                u.businessGstnImage = cursor.getString(colIndex_business_gstn_image);
                u.businessPanImage = cursor.getString(colIndex_business_pan_image);
                u.ratingName = cursor.getString(colIndex_Rating_name);
                u.ratingGivenDays = cursor.getString(colIndex_ratingGivenDays);

                cursor.moveToNext();

            }
        }
        cursor.close();
        database.close();
        return u;
    }

    /**
     * Empties UserMaster so that a later saveUser can insert a profile without hitting the UserID
     * primary key.
     */
    public void deleteAllUsers() {
        database = dbHelper.getWritableDatabase();
        database.delete("UserMaster", null, null);
    }
}
