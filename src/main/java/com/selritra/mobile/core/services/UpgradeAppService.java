/*
 * Compares the running app's build id with two build ids kept in the flag store: the latest build
 * the server reported and a stored build. DoAppUpgradeIfServerIsHavingLatestBuild records a newer
 * server build and posts a notification. GetAppUpgradeStatus then turns the three ids into one of
 * the three status codes.
 */
package com.selritra.mobile.core.services;

import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;

/**
 * Service to check the app is upgraded or not.
 * 
 * 
 */
public class UpgradeAppService {

   /** No update available */
   public static final int NO_UPDATE_AVAILABLE = 0;

   /** Update Available */
   public static final int UPDATE_AVAILABLE = 1;

   /** Already app is Upgraded */
   public static final int APP_UPDATED = 2;

   /** Logging tag */
   private static final String TAG = "UpgradeAppService";

   public static void DoAppUpgradeIfServerIsHavingLatestBuild(int latestServerBuildId) {
      FlagManagerLookUpDAO flagManagerLookUpDAO = CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory()
            .getFlagManagerLookUpDAO();

      // Only a server build strictly greater than the running build is recorded; an equal or older
      // id changes no flag and posts nothing.
      if (latestServerBuildId > MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetCurrentAppBuildId()) {
         flagManagerLookUpDAO.Read(null, false).PutInt("Flag_LATEST_BUILD_ID",
               latestServerBuildId);

         // Post notification
         MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().PostNotification(
               14, null);
      }
   }

   /**
    * Method to check app is upgraded or not.
    * 
    */
   public static int GetAppUpgradeStatus() {
      IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
      FlagManagerLookUpDAO flagManagerLookUpDAO = CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory()
            .getFlagManagerLookUpDAO();
      int currentAppBuildId = mobilePlatformFactory.GetCurrentAppBuildId();
      // A missing flag defaults to the current build id, so on a first run both reads equal the
      // current build and the result is NO_UPDATE_AVAILABLE.
      int storedAppbuildId = flagManagerLookUpDAO.Read(null, false).GetInt(
            "Flag_STORED_APP_BUILD_ID", currentAppBuildId);
      int latestAppbuildId = flagManagerLookUpDAO.Read(null, false).GetInt(
            "Flag_LATEST_BUILD_ID", currentAppBuildId);
      // Check the versions match.   
      if (currentAppBuildId == storedAppbuildId) {
         // Example: current 12, stored 12, latest 15 gives UPDATE_AVAILABLE; current 15, stored 12
         // gives APP_UPDATED whatever the latest id is.
         if (currentAppBuildId == latestAppbuildId) {
            // Both ids equal the current build here, so writing them back stores the flags
            // explicitly, and a later check on the same build gives the same result.
            flagManagerLookUpDAO.Read(null, false).PutInt(
                  "Flag_STORED_APP_BUILD_ID", storedAppbuildId);
            flagManagerLookUpDAO.Read(null, false).PutInt(
                "Flag_LATEST_BUILD_ID", latestAppbuildId);
            RemoteLogger.i(TAG, "No App update Available");
            return NO_UPDATE_AVAILABLE;
         }
         RemoteLogger.i(TAG, "App update Available");
         return UPDATE_AVAILABLE;
      }
      RemoteLogger.i(TAG, "App is updated");
      return APP_UPDATED;
   }
}
