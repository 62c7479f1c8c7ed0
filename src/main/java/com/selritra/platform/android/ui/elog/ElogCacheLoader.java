/*
 * Reloads the log cache off the main thread. CreateElogCacheLoader cancels any previous loader and
 * builds a new one; when executed, it clears ElogCache, loads the last blood glucose entry and
 * posts it as notification 21, then logs the elapsed time. The static currentLoader holds the
 * latest loader so that both factory and CloseCacheLoaders can cancel it, and the caller still has
 * to call execute on the returned loader.
 */
package com.selritra.platform.android.ui.elog;

import android.os.AsyncTask;

import com.selritra.framework.IStringDictionary;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.ElogCache;

import java.util.Date;

public class ElogCacheLoader extends AsyncTask<IStringDictionary, Void, Void> {
    /**
     * Latest loader returned by CreateElogCacheLoader; set to null by CloseCacheLoaders or before
     * a replacement is created.
     */
    private static ElogCacheLoader currentLoader;
    private final String startedFrom;
    /**
     * Taken in the constructor, so the logged duration also covers any wait between creation and
     * the start of doInBackground.
     */
    private final long startTimeMillis;

    @Override
    protected Void doInBackground(IStringDictionary... parameters) {
        Thread.currentThread().setName("ElogCacheLoader");
        ElogCache elogCache = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache();
        INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        elogCache.ClearCache();
        // The load runs on this task's thread, and execute() runs loaders one at a time, so a newer
        // loader clears the cache and posts its entry only after this one has posted.
        notificationCenter.PostNotification(21, elogCache.LoadLastBloodGlucoseEntry());
        long endTimeMillis = System.currentTimeMillis();
        System.out.println("CacheLoader(Elog) Completed from " + startedFrom + " @ "
                + new Date(endTimeMillis) + " took time = " + (endTimeMillis - startTimeMillis) + " ms");
        return null;
    }

    /**
     * Private, so loaders come only from CreateElogCacheLoader, which records each one in
     * currentLoader.
     */
    private ElogCacheLoader(String startedFrom) {
        this.startedFrom = startedFrom;
        startTimeMillis = System.currentTimeMillis();
        System.out.println("CacheLoader(Elog) Starting from " + startedFrom + " @ " + new Date(startTimeMillis));
    }

    public static void CloseCacheLoaders() {
        if (null != currentLoader) {
            currentLoader.cancel(true);
            currentLoader = null;
        }
    }

    public static ElogCacheLoader CreateElogCacheLoader(String startedFrom) {
        if (null != currentLoader) {
            // cancel(true) returns false when the task has already finished or been cancelled, so
            // the message prints only for a loader still pending or running; the reference is
            // cleared in both cases.
            if (currentLoader.cancel(true)) {
                currentLoader.GetStartedClassName();
                System.out.println("CacheLoader(Elog) started from " + currentLoader.GetStartedClassName() + " is canceled...");
            }
            currentLoader = null;
        }
        return currentLoader = new ElogCacheLoader(startedFrom);
    }

    public String GetStartedClassName() {
        return startedFrom;
    }

}
