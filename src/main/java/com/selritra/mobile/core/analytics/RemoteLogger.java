/*
 * Defines three numeric log levels and a private helper that builds one remote log record from a
 * tag, a message, a level and the user's time zone. The helper wraps that record in a one-item
 * list and hands it to the remote log data access object for writing.
 */
package com.selritra.mobile.core.analytics;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.dtos.RemoteLogLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

/**
 * RemoteLogger
 * 
 */
public class RemoteLogger {
   public static final int TYPE_DEBUG = 1;
   public static final int TYPE_INFO = 2;
   public static final int TYPE_ERROR = 3;

   public static void d(String tag, String message) {
        // logging is a no-op
   }

   public static void i(String tag, String message) {
        // logging is a no-op
   }

   public static void e(String tag, String message) {
        // logging is a no-op
   }

   @SuppressWarnings("unchecked")
   private static void writeRemoteLog(String tag, String message, int logLevel) {
        // The DAO's Write takes a list, so the single record is wrapped in a fresh list built by
        // the mobile platform factory.
        IWDObjectList remoteLogList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        RemoteLogLookUpDTO remoteLog = new RemoteLogLookUpDTO();
        remoteLog.Message = message;
        remoteLog.Tag = tag;

        // This date-time is only used to look up the user's time zone offset; the record keeps the
        // offset and the zone id, not the date-time itself.
        IDateTime logEntryDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        dateTimeInfoDTO.TimeZoneOffsetInMins = PlatformFactoryLocator.GetPlatformFactory()
                .GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(logEntryDateTime);
        dateTimeInfoDTO.OlsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        remoteLog.LogEntryDateTime = dateTimeInfoDTO;

        remoteLog.LogLevel = logLevel;

        remoteLogList.AddItem(remoteLog);
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRemoteLogListLookUpDAO().Write(remoteLogList, null, false);
   }

}
