/*
 * Caps the network_logs table at its 100 most recent rows by date and rebuilds the table empty if
 * the database is full. It then trims the SDK's general logs.
 */
package app.instabug;

import android.database.sqlite.SQLiteFullException;

import app.instabug.db.NetworkLogDbHelper;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.logging.InstabugLog;
import com.instabug.library.util.InstabugSDKLogger;

public class NetworkLogTrimTask implements Runnable {

    @Override
    public void run() {
        // Locking the db helper class keeps this trim from interleaving with other code that locks
        // the same class.
        synchronized (NetworkLogDbHelper.class) {
            InstabugSDKLogger.d("InstabugNetworkLogDbHelper", "trim");
            SQLiteDatabaseWrapper database = DatabaseManager.getInstance().openDatabase();
            try {
                if (database.queryNumEntries("network_logs") > 100) {
                    // In SQLite, LIMIT -1 means no limit, so the subquery skips the 100 newest
                    // dates and returns the rest. With 130 rows it yields the 30 oldest, and with
                    // 100 or fewer the delete never runs.
                    String query = "DELETE FROM network_logs WHERE date IN " +
                            "(SELECT date FROM network_logs ORDER BY date DESC LIMIT -1 OFFSET 100)";
                    database.execSQL(query);
                }
            } catch (SQLiteFullException torch) {
                // The database is full. Drop the network_logs table and create a fresh one
                database.execSQL("DROP TABLE IF EXISTS network_logs");

                String createTableQuery = "CREATE TABLE IF NOT EXISTS " + "network_logs" + " (_id" +
                        " INTEGER PRIMARY KEY," + "url" + " TEXT," + "request" + " TEXT," +
                        "method" + " TEXT," + "response" + " TEXT," + "status" + " INTEGER," +
                        "headers" + " TEXT," + "response_headers" + " " + "TEXT," + "date" + " TEXT," +
                        "response_time" + " INTEGER )";

                database.execSQL(createTableQuery);

                InstabugSDKLogger.e(NetworkLogDbHelper.class, torch.getMessage(), torch);
            } finally {
                // The connection is closed on every path, including after a rebuild.
                database.close();
            }
        }
        // Runs after the lock is released, so general log trimming does not hold the network log
        // lock.
        InstabugLog.trimLogs();
    }

}
