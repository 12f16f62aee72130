/*
 * Starts log syncing by constructing a LogsSyncer with the stored context, but only when the
 * network manager reports the device online.
 */
package app.instabug;

import android.content.Context;

import app.instabug.remote.sync.logs.LogsSyncer;

import com.instabug.library.network.NetworkManager;

public class OnlineCheckTask implements Runnable {
    public final Context context;

    public OnlineCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (NetworkManager.isOnline(context)) {
            new LogsSyncer(context);
        }
    }
}
