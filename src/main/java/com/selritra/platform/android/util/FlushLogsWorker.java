/*
 * Runs as a WorkManager job: doWork looks up the async task cached under "OpenDatabaseAsyncTask",
 * calls IsCompleted on it if one is found, ignores that result, and reports success in every case.
 */
package com.selritra.platform.android.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IAsyncTask;

public class FlushLogsWorker extends Worker {
    public FlushLogsWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        IAsyncTask asyncTask = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAsynTaskCache().GetAsyncTask("OpenDatabaseAsyncTask");
        if (asyncTask!= null){
            asyncTask.IsCompleted();
        }
        return Result.success();
    }
}
