/*
 * Holds a splash screen on a background thread until the platform's network task handler and
 * SQLite connector exist and a minimum display time has passed, then posts message 1 to the
 * Handler given to execute. Time already spent since application launch is subtracted once per
 * process, tracked in a static field.
 */
package com.selritra.platform.android.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.database.SQLiteConnector;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;

public class SplashDisplayControllerTask extends AsyncTask<Handler, Void, Handler>
{
    /**
     * Minimum splash time in milliseconds, reduced by the launch time measured with
     * System.currentTimeMillis.
     */
    private final int minDisplayTime;

    /**
     * Replaces the application whose launch time doInBackground reads; it only takes effect if
     * called before execute.
     */
    public void setContext(DsmApplication appCtx)
    {
        this.application = appCtx;
    }

    private final IMobilePlatformFactory platformFactory;

    /**
     * Static, so it outlives task instances: only the first run in a process subtracts the launch
     * time, and later runs wait the full minDisplayTime.
     */
    private static long splashElapsedMillis = 0;

    private DsmApplication application;

    public SplashDisplayControllerTask(DsmApplication application, int minDisplayTime)
    {
        this.application = application;
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.minDisplayTime = minDisplayTime;
    }

    private boolean isSqliteConnectorMissing()
    {
        return (((SQLiteConnector) DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector()) == null);
    }

    @Override
    protected Handler doInBackground(Handler... params)
    {
        long totalTime = this.minDisplayTime;
        Thread.currentThread().setName("SplashDisplayControllerTask");
        // Busy-wait until the network task handler and the SqliteConnector instance are ready.
        while ((this.platformFactory.GetNetworkTaskHandler() == null) || isSqliteConnectorMissing())
        {
        }

        // Example: minDisplayTime 3000 with 1200 ms since launch leaves 1800 ms, waited as 18
        // sleeps of 100 ms; with 3500 ms since launch the total is negative and no sleep happens.
        // Waits round up to 100 ms steps, so 150 becomes 200.
        if (SplashDisplayControllerTask.splashElapsedMillis == 0)
        {
            SplashDisplayControllerTask.splashElapsedMillis = System.currentTimeMillis()
                    - this.application.getApplicationLaunchTime();
            System.out.println("SplashDisplayControllerTask = "
                    + SplashDisplayControllerTask.splashElapsedMillis + "ms");
            totalTime -= splashElapsedMillis;
        }

        while (totalTime > 0)
        {
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                // An interrupt is printed and the loop carries on, still counting the 100 ms.
                e.printStackTrace();
            }
            totalTime -= 100;
        }

        // Expects at least one Handler passed to execute; the first is returned for onPostExecute.
        return params[0];
    }

    @Override
    protected void onPostExecute(Handler result)
    {
        // Runs on the main thread after the wait; the receiving handler gets what = 1.
        Message msg = result.obtainMessage();
        msg.what = 1;
        result.sendMessage(msg);
    }
}
