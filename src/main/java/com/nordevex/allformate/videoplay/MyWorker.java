/*
 * Job that WorkManager runs when MyFirebaseMessagingService schedules it for a data message; it
 * only logs a line and returns success, so it is never retried.
 */
package com.nordevex.allformate.videoplay;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        return Worker.Result.success();
    }
}
