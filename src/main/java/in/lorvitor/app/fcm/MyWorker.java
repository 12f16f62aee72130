/*
 * A WorkManager job that only writes a log line and returns success, so the run is recorded as
 * finished and is not retried.
 */
package in.lorvitor.app.fcm;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        return ListenableWorker.Result.success();
    }

}
