/*
 * Each call builds one UsageDetailsDTO and passes it to the usage-details DAO's CreateRecord, and
 * nothing is returned. TrackUsageFor is the same call with no additional info. Both need
 * PlatformFactoryLocator to be set first, because GetPlatformFactory returns null until then and
 * the next call on that result would throw.
 */
package com.selritra.mobile.core.services;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.dtos.UsageDetailsDTO;

/**
 * Records a use of a feature (event id and type, at the current time in the user's time zone) in
 * the UsageDetails table; the usage tracking request later sends the stored rows.
 */
public class UsageTracker {

	public static void TrackUsageFor(int eventId, int eventType) {
		// Passing null stores the record with no additional info.
		TrackUsageWithAdditionalInfo(eventId, eventType, null);
	}

	public static void TrackUsageWithAdditionalInfo(int eventId, int eventType, String additionalInfo) {
		IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		ITimeZoneProvider timeZoneProvider = platformFactory.GetTimeZoneProvider();
		// One instant is read here and used for both the timestamp and the offset, so the two
		// always describe the same moment.
		IDateTime now = platformFactory.CreateDateTime();

		DateTimeInfoDTO trackedDateTime = new DateTimeInfoDTO();
		trackedDateTime.UnixTimeStampInMillis = now.GetTimeInMilliseconds();
		// The offset is computed for that instant, so around a daylight-saving change the record
		// gets the offset in force at that time.
		trackedDateTime.TimeZoneOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(now);
		trackedDateTime.OlsonId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

		UsageDetailsDTO usageDetailsDTO = new UsageDetailsDTO();
		usageDetailsDTO.EventId = eventId;
		usageDetailsDTO.EventType = eventType;
		usageDetailsDTO.AdditionalInfo = additionalInfo;
		usageDetailsDTO.TrackedDateTime = trackedDateTime;
		CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getUsageDetailsDAO()
				.CreateRecord(usageDetailsDTO);
	}
}
