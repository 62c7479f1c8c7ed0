/*
 * Builds LogBookItem view objects for the logbook cards: blood glucose, blood pressure, carbs,
 * exercise, insulin, sleep and weight. The "Today" methods query a UTC window widened around the
 * current day, convert each item's stored UTC stamp to its own local time, and keep an entry only
 * if that local time falls on the day. The card methods skip the date filter and ask the DAO for
 * its latest entry or entries instead. Both kinds then format a display date through
 * formatDisplayDate and attach the matching domain object, either an elog entry found by id or a
 * converted medication administration. The three shared services are static and are created from
 * the mobile platform factory when the class initializes.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.datareader.BPDataReaderFactoryLocator;
import com.selritra.domain.bloodpressure.elog.datareader.IBPElogDataReader;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.datareader.IWeightElogDataReader;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;

/**
 * All members are static and the class keeps no per-call state beyond the three services below.
 * Each public builder returns a newly allocated LogBookItem, or null when no qualifying entry
 * exists, so callers must handle null for every card.
 */
public class LogbookUtils {

    /**
     * Resolved once, during class initialization, so MobilePlatformFactoryLocator must already
     * return a factory before the first call to any method here. The string service and formatter
     * below are built from this same instance at that moment.
     */
    private static final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    private static final IStringService stringService = platformFactory.CreateStringService();
    /**
     * Used only by formatDisplayDate; GetDateTimeForAccessibility creates its own formatter from a
     * freshly located factory.
     */
    private static final IFormatDataType formatDataType = platformFactory.CreateFormatDataType();

    /**
     * Returns the blood-glucose entry whose local observation time falls on the day, or null if
     * the DAO returns null or nothing matches. The item holds the display date, activity label and
     * id, the formatted glucose value with its unit label, and the linked diabetes elog entry.
     */
    static public LogBookItem GetTodayBgEntry() {
        // The adapter is created with a null date, the "UTC" zone and offset 0; its time-stripped
        // date is the start of the day. That value anchors the query window and is also the lower
        // bound of the local-day test.
        ICalendarAdapter zeroDateAdpater = platformFactory.CreateCalendarAdapter(null, "UTC", 0);
        IDateTime todayStartTime = zeroDateAdpater.GetDateWithOutTime();

        // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int before it is added to the long
        // millis, so nextStartTime is exactly one day later. It is the upper bound of the
        // local-day test and is inclusive.
        IDateTime nextStartTime = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() + (24 * 60 * 60 * 1000));

        // widen the UTC query window so entries from any time zone that fall on today's local date are included
        IDateTime utcQueryStartDate = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
        // The window runs from dayStart − 13 h to nextStart + 11 h, 48 hours in all. Example: an
        // entry at 00:30 local on the day in UTC+12 is stored as 12:30 UTC on the previous day,
        // which is dayStart − 11.5 h and still inside the window.
        IDateTime utcQueryEndDate = platformFactory.CreateDateTime(nextStartTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));

        IWDObjectList bgEntryDTOList = DataAccessObjectFactoryLocator.
                getDataAccessObjectFactory().getBgEntryDAO().GetBGEntryListBetweenDateTimesQueryDTO(utcQueryStartDate,utcQueryEndDate);

        // A null list returns at once. An empty list falls through the loop and also ends as null
        // at the check after it.
        if (bgEntryDTOList == null) {
            return null;
        }

        BgEntryDTO latestBgEntryDTO = null;

        // Both bounds are inclusive, so an entry at exactly local midnight of the following day
        // still qualifies. When several items match, each one overwrites the last, so the final
        // match in list order is returned.
        for (int i = 0; i < bgEntryDTOList.Count(); i++) {
            BgEntryDTO currentBgEntryDTO = (BgEntryDTO) bgEntryDTOList.GetItem(i);
            // The 60000L literal forces long arithmetic for the offset. Example: a stamp of 23:00
            // UTC on the previous day with offset +120 becomes 01:00 on the day in local terms and
            // passes the test.
            long localTimeInMillis = currentBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis + (currentBgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins * 60000L);
            if (localTimeInMillis >= todayStartTime.GetTimeInMilliseconds() && localTimeInMillis <= nextStartTime.GetTimeInMilliseconds()) {
                latestBgEntryDTO = currentBgEntryDTO;
            }
        }

        // Reached when every item's local time lies outside the day even though the widened query
        // returned it.
        if (latestBgEntryDTO == null) {
            return null;
        }

        LogBookItem logbookBgItem = new LogBookItem();

        // The date is formatted in the entry's own Olson zone and offset, not the device zone,
        // with a pattern read from the resources. Unlike the other entry kinds, the BG builders
        // never append the " Uhr" suffix.
        logbookBgItem.displayDate = formatDisplayDate(latestBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                latestBgEntryDTO.ObservationDateTime.OlsonId, latestBgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));

        // The label is looked up by ActivityTypeId through the activity-type DAO, and the raw id
        // is stored next to it.
        logbookBgItem.activityTypeLabel = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getActivityTypeDAO().GetActivityTypeLabel(latestBgEntryDTO.ActivityTypeId);
        logbookBgItem.activityTypeId = latestBgEntryDTO.ActivityTypeId;
        // BgCode is narrowed to short before it is passed with the raw value to GetBloodGlucose.
        // The unit label is read separately, further down.
        logbookBgItem.bgValue = AppSupportResource.GetBloodGlucose(latestBgEntryDTO.BGValue,
                (short) latestBgEntryDTO.BgCode);

        // Null when no diabetes elog entry exists for the id, because GetDiabetesElogEntryOfId
        // turns the not-found exception into null.
        logbookBgItem.taggedDMElogEntry = GetDiabetesElogEntryOfId(latestBgEntryDTO.EntryId);

        logbookBgItem.bgUnitLabel = AppSupportResource.GetBgUnit();

        return logbookBgItem;
    }

    /**
     * Builds the same item layout as GetTodayBgEntry, but from whatever GetLatestBGEntryQueryDTO
     * returns, with no date filtering. Returns null when the DAO returns none.
     */
    static public LogBookItem GetBgCardData() {
        BgEntryDTO bgEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getBgEntryDAO().GetLatestBGEntryQueryDTO();
        if (bgEntryDTO == null) {
            return null;
        }

        LogBookItem logbookBgItem = new LogBookItem();

        logbookBgItem.displayDate = formatDisplayDate(bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                bgEntryDTO.ObservationDateTime.OlsonId, bgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
        logbookBgItem.activityTypeLabel = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getActivityTypeDAO().GetActivityTypeLabel(bgEntryDTO.ActivityTypeId);
        logbookBgItem.activityTypeId = bgEntryDTO.ActivityTypeId;

        logbookBgItem.bgValue = AppSupportResource.GetBloodGlucose(bgEntryDTO.BGValue,
                (short) bgEntryDTO.BgCode);

        logbookBgItem.taggedDMElogEntry = GetDiabetesElogEntryOfId(bgEntryDTO.EntryId);

        logbookBgItem.bgUnitLabel = AppSupportResource.GetBgUnit();

        return logbookBgItem;
    }

    /**
     * Returns the day's blood-pressure entry using the same widened window and inclusive local-day
     * filter as GetTodayBgEntry. The item holds the display date, systolic, diastolic, heart rate
     * with its availability flag, and the linked BP elog entry.
     */
    static public LogBookItem GetTodayBpEntry() {
        ICalendarAdapter zeroDateAdpater = platformFactory.CreateCalendarAdapter(null, "UTC", 0);
        IDateTime todayStartTime = zeroDateAdpater.GetDateWithOutTime();

        IDateTime nextStartTime = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() + (24 * 60 * 60 * 1000));

        IDateTime utcQueryStartDate = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
        IDateTime utcQueryEndDate = platformFactory.CreateDateTime(nextStartTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));

        IWDObjectList bpEntryDTOList = DataAccessObjectFactoryLocator.
                getDataAccessObjectFactory().getBPEntryDAO().GetBPEntryListBetweenDateTimesQueryDTO(utcQueryStartDate, utcQueryEndDate);

        if (bpEntryDTOList == null) {
            return null;
        }
        BPEntryDTO latestBpEntryDTO = null;

        // The last matching item in list order is kept, as in the other "Today" loops.
        for (int i = 0; i < bpEntryDTOList.Count(); i++) {
            BPEntryDTO currentBpEntryDTO = (BPEntryDTO) bpEntryDTOList.GetItem(i);
            long localTimeInMillis = currentBpEntryDTO.ObservationDateTime.UnixTimeStampInMillis + (currentBpEntryDTO.ObservationDateTime.TimeZoneOffsetInMins * 60000L);
            if (localTimeInMillis >= todayStartTime.GetTimeInMilliseconds() && localTimeInMillis <= nextStartTime.GetTimeInMilliseconds()) {
                latestBpEntryDTO = currentBpEntryDTO;
            }
        }

        if (latestBpEntryDTO == null) {
            return null;
        }

        LogBookItem logbookBPItem = new LogBookItem();

        // " Uhr" is appended after the formatted date only when the country code equals "DE" and
        // the device uses 24-hour time. Both branches pass the same pattern and the same zone
        // data.
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookBPItem.displayDate = formatDisplayDate(latestBpEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestBpEntryDTO.ObservationDateTime.OlsonId, latestBpEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    GetString("DATE_MMM_d_EEE_h_mm_a_")) + " Uhr";
        } else {
            logbookBPItem.displayDate = formatDisplayDate(latestBpEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestBpEntryDTO.ObservationDateTime.OlsonId, latestBpEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    GetString("DATE_MMM_d_EEE_h_mm_a_"));
        }

        // The flag is true only for a positive heart rate. heartRate still receives the text of
        // the value, so an unrecorded rate of 0 becomes "0".
        logbookBPItem.isHeartRateAvailable = latestBpEntryDTO.HeartRateValue > 0 ? true : false;
        logbookBPItem.heartRate = stringService.GetStringValueOfInt(latestBpEntryDTO.HeartRateValue);
        // Systolic and diastolic are converted as they are here, so a zero shows as "0";
        // GetBpCardData shows "---" for non-positive values.
        logbookBPItem.systolic = stringService.GetStringValueOfInt(latestBpEntryDTO.SystolicValue);
        logbookBPItem.diastolic = stringService.GetStringValueOfInt(latestBpEntryDTO.DiastolicValue);

        // The lookup goes through the BP data reader rather than the diabetes one, and returns
        // null when the id is not found.
        logbookBPItem.taggedBPElogEntry = getBpElogEntryOfId(latestBpEntryDTO.EntryId);

        return logbookBPItem;
    }

    /**
     * Builds a BP item from the single entry GetLatestBPEntryQueryDTO returns, with no date
     * filter. Returns null when there is none.
     */
    static public LogBookItem GetBpCardData() {
        BPEntryDTO bpEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getBPEntryDAO().GetLatestBPEntryQueryDTO();
        if (bpEntryDTO == null) {
            return null;
        }

        LogBookItem logbookBPItem = new LogBookItem();

        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookBPItem.displayDate = formatDisplayDate(bpEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    bpEntryDTO.ObservationDateTime.OlsonId, bpEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    GetString("DATE_MMM_d_EEE_h_mm_a_")) +  " Uhr";
        } else {
            logbookBPItem.displayDate = formatDisplayDate(bpEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    bpEntryDTO.ObservationDateTime.OlsonId, bpEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    GetString("DATE_MMM_d_EEE_h_mm_a_"));
        }

        logbookBPItem.isHeartRateAvailable = bpEntryDTO.HeartRateValue > 0 ? true : false;
        logbookBPItem.heartRate = stringService.GetStringValueOfInt(bpEntryDTO.HeartRateValue);
        // Non-positive readings are shown as "---". For example, a SystolicValue of 0 gives "---",
        // and 128 gives "128".
        logbookBPItem.systolic = bpEntryDTO.SystolicValue > 0 ? stringService.GetStringValueOfInt(bpEntryDTO.SystolicValue) : "---";
        logbookBPItem.diastolic = bpEntryDTO.DiastolicValue > 0 ? stringService.GetStringValueOfInt(bpEntryDTO.DiastolicValue): "---";
        logbookBPItem.taggedBPElogEntry = getBpElogEntryOfId(bpEntryDTO.EntryId);

        return logbookBPItem;
    }

    /**
     * Returns the day's carbs entry found by the same window and local-day filter. Only the
     * display date and the tagged diabetes elog entry are set on the item.
     */
    static public LogBookItem GetTodayCarbsEntry() {


        ICalendarAdapter zeroDateAdpater = platformFactory.CreateCalendarAdapter(null, "UTC", 0);
        IDateTime todayStartTime = zeroDateAdpater.GetDateWithOutTime();

        IDateTime nextStartTime = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() + (24 * 60 * 60 * 1000));

        IDateTime utcQueryStartDate = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
        IDateTime utcQueryEndDate = platformFactory.CreateDateTime(nextStartTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));

        IWDObjectList carbsEntryDTOList = DataAccessObjectFactoryLocator.
                getDataAccessObjectFactory().getCarbsEntryDAO().GetCarbsEntryListBetweenDateTimesQueryDTO(utcQueryStartDate, utcQueryEndDate);

        if (carbsEntryDTOList == null) {
            return null;
        }

        CarbsEntryDTO latestCarbEntryDTO = null;

        for (int i = 0; i < carbsEntryDTOList.Count(); i++) {
            CarbsEntryDTO currentCarbEntryDTO = (CarbsEntryDTO) carbsEntryDTOList.GetItem(i);
            long localTimeInMillis = currentCarbEntryDTO.ObservationDateTime.UnixTimeStampInMillis + (currentCarbEntryDTO.ObservationDateTime.TimeZoneOffsetInMins * 60000L);
            if (localTimeInMillis >= todayStartTime.GetTimeInMilliseconds() && localTimeInMillis <= nextStartTime.GetTimeInMilliseconds()) {
                latestCarbEntryDTO = currentCarbEntryDTO;
            }
        }

        if (latestCarbEntryDTO == null) {
            return null;
        }

        LogBookItem logbookCarbsItem = new LogBookItem();

        // Unlike the BG and BP builders, the pattern comes from GetLocalizedDateTimeFormat applied
        // to a literal pattern, not from a resource key.
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookCarbsItem.displayDate = formatDisplayDate(latestCarbEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestCarbEntryDTO.ObservationDateTime.OlsonId, latestCarbEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {
            logbookCarbsItem.displayDate = formatDisplayDate(latestCarbEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestCarbEntryDTO.ObservationDateTime.OlsonId, latestCarbEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        // No carbs-specific field is set on the item; the entry's data is reachable only through
        // taggedDMElogEntry.
        logbookCarbsItem.taggedDMElogEntry = GetDiabetesElogEntryOfId(latestCarbEntryDTO.EntryId);

        return logbookCarbsItem;
    }

    /**
     * Uses the latest carbs entry from GetLatestCarbEntryQueryDTO with no date restriction, and
     * otherwise builds the same item as GetTodayCarbsEntry.
     */
    static public LogBookItem GetCarbsCardDataForWidget() {
        CarbsEntryDTO carbEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getCarbsEntryDAO().GetLatestCarbEntryQueryDTO();
        if (carbEntryDTO == null) {
            return null;
        }

        LogBookItem logbookCarbsItem = new LogBookItem();

        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookCarbsItem.displayDate = formatDisplayDate(carbEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    carbEntryDTO.ObservationDateTime.OlsonId, carbEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {
            logbookCarbsItem.displayDate = formatDisplayDate(carbEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    carbEntryDTO.ObservationDateTime.OlsonId, carbEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        logbookCarbsItem.taggedDMElogEntry = GetDiabetesElogEntryOfId(carbEntryDTO.EntryId);

        return logbookCarbsItem;
    }

    /**
     * Returns the day's exercise entry, adding the exercise type label and a duration text to the
     * display date and the tagged elog entry.
     */
    static public LogBookItem GetTodayExerciseEntry() {

        ICalendarAdapter zeroDateAdpater = platformFactory.CreateCalendarAdapter(null, "UTC", 0);
        IDateTime todayStartTime = zeroDateAdpater.GetDateWithOutTime();

        IDateTime nextStartTime = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() + (24 * 60 * 60 * 1000));

        IDateTime utcQueryStartDate = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
        IDateTime utcQueryEndDate = platformFactory.CreateDateTime(nextStartTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));

        IWDObjectList exerciseEntryDTOList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getExerciseEntryDAO().
                GetExerciseEntryListBetweenDateTimesQueryDTO(utcQueryStartDate, utcQueryEndDate);

        if (exerciseEntryDTOList == null) {
            return null;
        }

        ExerciseEntryDTO latestEntryDTO = null;

        for (int i = 0; i < exerciseEntryDTOList.Count(); i++) {
            ExerciseEntryDTO currentEntryDTO = (ExerciseEntryDTO) exerciseEntryDTOList.GetItem(i);
            long localTimeInMillis = currentEntryDTO.ObservationDateTime.UnixTimeStampInMillis + (currentEntryDTO.ObservationDateTime.TimeZoneOffsetInMins * 60000L);
            if (localTimeInMillis >= todayStartTime.GetTimeInMilliseconds() && localTimeInMillis <= nextStartTime.GetTimeInMilliseconds()) {
                latestEntryDTO = currentEntryDTO;
            }
        }

        if (latestEntryDTO == null) {
            return null;
        }

        LogBookItem logbookLastExerciseItem = new LogBookItem();
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookLastExerciseItem.displayDate = formatDisplayDate(latestEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestEntryDTO.ObservationDateTime.OlsonId, latestEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {
            logbookLastExerciseItem.displayDate = formatDisplayDate(latestEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestEntryDTO.ObservationDateTime.OlsonId, latestEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        // The type label comes from converting the DTO into a domain exercise object with the
        // enricher factory's converter, not from the activity-type DAO used for BG.
        logbookLastExerciseItem.activityTypeLabel = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().
                ConvertToExcercise(latestEntryDTO).GetExerciseTypeLabel();

        IMutableString exerciseString = platformFactory.CreateMutableString();
        // ExerciseDuration is split by integer division and remainder by 60, so it is treated as
        // minutes. 135 gives "2 <hours label> 15 <minutes label>", and 45 gives "0 <hours label>
        // 45 <minutes label>", so a zero hours part is still printed.
        exerciseString.AppendInt(latestEntryDTO.ExerciseDuration / 60).AppendString(" ").
                AppendString(GetString("global_label_HOURS_SHORT")).AppendString(" ").
                AppendInt(latestEntryDTO.ExerciseDuration % 60).AppendString(" ").AppendString(GetString("global_label_MINS_SHORT"));

        // The labels come from resources, so the unit text follows the device's resource set while
        // the numbers stay unformatted integers.
        logbookLastExerciseItem.exerciseInfo = exerciseString.ReturnString();
        logbookLastExerciseItem.taggedDMElogEntry = GetDiabetesElogEntryOfId(latestEntryDTO.EntryId);
        return logbookLastExerciseItem;
    }

    /**
     * Uses the single latest exercise entry from GetLatestExerciseEntryQueryDTO with no date
     * filter. The label and duration are built the same way as in GetTodayExerciseEntry.
     */
    static public LogBookItem GetActivityCardData() {
        ExerciseEntryDTO lastEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getExerciseEntryDAO().GetLatestExerciseEntryQueryDTO();
        if (lastEntryDTO == null) {
            return null;
        }

        LogBookItem logbookLastExerciseItem = new LogBookItem();

        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookLastExerciseItem.displayDate = formatDisplayDate(lastEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    lastEntryDTO.ObservationDateTime.OlsonId, lastEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {
            logbookLastExerciseItem.displayDate = formatDisplayDate(lastEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    lastEntryDTO.ObservationDateTime.OlsonId, lastEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        logbookLastExerciseItem.activityTypeLabel = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().
                ConvertToExcercise(lastEntryDTO).GetExerciseTypeLabel();

        IMutableString exerciseString = platformFactory.CreateMutableString();
        // Same minutes split as above: 60 gives "1 <hours label> 0 <minutes label>".
        exerciseString.AppendInt(lastEntryDTO.ExerciseDuration / 60).AppendString(" ").
                AppendString(GetString("global_label_HOURS_SHORT")).AppendString(" ").
                AppendInt(lastEntryDTO.ExerciseDuration % 60).AppendString(" ").AppendString(GetString("global_label_MINS_SHORT"));

        logbookLastExerciseItem.exerciseInfo = exerciseString.ReturnString();
        logbookLastExerciseItem.taggedDMElogEntry = GetDiabetesElogEntryOfId(lastEntryDTO.EntryId);
        return logbookLastExerciseItem;
    }

    /**
     * Returns the day's short-acting medication administration, converted into a domain object.
     * Returns null when the list is null or no item qualifies.
     */
    static public LogBookItem GetTodayInsulinCardData() {
        DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

        ICalendarAdapter zeroDateAdpater = platformFactory.CreateCalendarAdapter(null, "UTC", 0);
        IDateTime todayStartTime = zeroDateAdpater.GetDateWithOutTime();

        IDateTime nextStartTime = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() + (24 * 60 * 60 * 1000));

        IDateTime utcQueryStartDate = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
        IDateTime utcQueryEndDate = platformFactory.CreateDateTime(nextStartTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));

        IWDObjectList medAdministrationDTOList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getMedEntryDAO().RetrieveMedAdministrationListBetweenQueryDTO(utcQueryStartDate, utcQueryEndDate);

        if (medAdministrationDTOList == null) {
            return null;
        }

        MedEntryDTO todayInsulinEntryDTO = null;
        // The first short-acting entry in list order whose local date is today is taken, and the
        // loop stops there. The local-day check matches the other "Today" methods.
        for (int i = 0; i < medAdministrationDTOList.Count(); i++) {
            MedEntryDTO currentMedEntryDTO = (MedEntryDTO) medAdministrationDTOList.GetItem(i);
            long localTimeInMillis = currentMedEntryDTO.ObservationDateTime.UnixTimeStampInMillis + (currentMedEntryDTO.ObservationDateTime.TimeZoneOffsetInMins * 60000L);
            // Because && short-circuits, RetrieveMedication is called only for items that pass the
            // local-day test, and only until the first match ends the loop.
            if (localTimeInMillis >= todayStartTime.GetTimeInMilliseconds() && localTimeInMillis <= nextStartTime.GetTimeInMilliseconds()
                    && enricher.RetrieveMedication(currentMedEntryDTO.MedicationId).IsShortActingMedication()) {
                todayInsulinEntryDTO = currentMedEntryDTO;
                break;
            }
        }

        if (todayInsulinEntryDTO == null) {
            return null;
        }

        LogBookItem logbookInsulinItem = new LogBookItem();
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookInsulinItem.displayDate = formatDisplayDate(todayInsulinEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    todayInsulinEntryDTO.ObservationDateTime.OlsonId, todayInsulinEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {

            logbookInsulinItem.displayDate = formatDisplayDate(todayInsulinEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    todayInsulinEntryDTO.ObservationDateTime.OlsonId, todayInsulinEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        // The item carries the converted administration instead of an elog entry, so
        // taggedDMElogEntry is not set by this method.
        logbookInsulinItem.taggedMedAdministration = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().
                ConvertToMedicationAdministration(todayInsulinEntryDTO);

        return logbookInsulinItem;
    }

    /**
     * From the entries that share the latest observation time, this takes the first short-acting
     * one in list order, with no date restriction. A null list leads to a null result, the same as
     * an empty one.
     */
    static public LogBookItem GetInsulinCardData() {
        DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

        IWDObjectList latestEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getMedEntryDAO().GetMedEntryListWithLatestObservationDateTimeQueryDTO();

        MedEntryDTO latestInsulinEntryDTO = null;

        // Unlike the "Today" methods, a null list does not return early. It leaves
        // latestInsulinEntryDTO null, and the method exits at the check below.
        if (latestEntryList != null) {
            for (int i = 0; i < latestEntryList.Count(); i++) {
                MedEntryDTO medEntryDTO = (MedEntryDTO) latestEntryList.GetItem(i);
                if (enricher.RetrieveMedication(medEntryDTO.MedicationId).IsShortActingMedication()) {
                    latestInsulinEntryDTO = medEntryDTO;
                    break;
                }
            }
        }

        if (latestInsulinEntryDTO == null) {
            return null;
        }

        LogBookItem logbookInsulinItem = new LogBookItem();
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookInsulinItem.displayDate = formatDisplayDate(latestInsulinEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestInsulinEntryDTO.ObservationDateTime.OlsonId, latestInsulinEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {
            logbookInsulinItem.displayDate = formatDisplayDate(latestInsulinEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestInsulinEntryDTO.ObservationDateTime.OlsonId, latestInsulinEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        logbookInsulinItem.taggedMedAdministration = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().
                ConvertToMedicationAdministration(latestInsulinEntryDTO);

        return logbookInsulinItem;
    }

    /**
     * Returns the day's sleep entry. The day filter tests ObservationDateTime, but the displayed
     * time and the duration come from the separate start and end stamps.
     */
    static public LogBookItem GetTodaySleepEntry() {

        ICalendarAdapter zeroDateAdpater = platformFactory.CreateCalendarAdapter(null, "UTC", 0);
        IDateTime todayStartTime = zeroDateAdpater.GetDateWithOutTime();

        IDateTime nextStartTime = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() + (24 * 60 * 60 * 1000));

        IDateTime utcQueryStartDate = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
        IDateTime utcQueryEndDate = platformFactory.CreateDateTime(nextStartTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));

        IWDObjectList sleepEntryDTOList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getSleepDAO().GetSleepListBetweenDateTimesQueryDTO(utcQueryStartDate, utcQueryEndDate);

        if (sleepEntryDTOList == null) {
            return null;
        }

        SleepDTO todaySleepEntryDTO = null;

        for (int i = 0; i < sleepEntryDTOList.Count(); i++) {
            SleepDTO currentSleepDTO = (SleepDTO) sleepEntryDTOList.GetItem(i);
            long localTimeInMillis = currentSleepDTO.ObservationDateTime.UnixTimeStampInMillis + (currentSleepDTO.ObservationDateTime.TimeZoneOffsetInMins * 60000L);
            if (localTimeInMillis >= todayStartTime.GetTimeInMilliseconds() && localTimeInMillis <= nextStartTime.GetTimeInMilliseconds()) {
                todaySleepEntryDTO = currentSleepDTO;
            }
        }

        if (todaySleepEntryDTO == null) {
            return null;
        }
        LogBookItem logbookSleepItem = new LogBookItem();

        // The display uses StartDateTimeInMillis, formatted with the zone and offset stored on
        // ObservationDateTime rather than any zone of the start stamp itself.
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookSleepItem.displayDate = formatDisplayDate(todaySleepEntryDTO.StartDateTimeInMillis,
                    todaySleepEntryDTO.ObservationDateTime.OlsonId, todaySleepEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {
            logbookSleepItem.displayDate = formatDisplayDate(todaySleepEntryDTO.StartDateTimeInMillis,
                    todaySleepEntryDTO.ObservationDateTime.OlsonId, todaySleepEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        logbookSleepItem.taggedDMElogEntry = GetDiabetesElogEntryOfId(todaySleepEntryDTO.EntryId);

        // The span is the end stamp minus the start stamp, both in milliseconds, so the result
        // depends on both stamps being set.
        long millisToConvert = todaySleepEntryDTO.EndDateTimeInMillis - todaySleepEntryDTO.StartDateTimeInMillis;

        // The cast applies to millisToConvert before either division, and both divisions truncate.
        // 8 h, which is 28,800,000 ms, gives 480, while 90,500 ms gives 1.
        logbookSleepItem.sleepDurationInMins = (int) millisToConvert / 1000 / 60;

        return logbookSleepItem;
    }

    /**
     * Uses the entry from GetLatestSleepEntryByObservationStatusQueryDTO with no date filter. The
     * display date and duration are derived exactly as in GetTodaySleepEntry.
     */
    static public LogBookItem GetSleepCardDataForWidget() {
        SleepDTO lastEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getSleepDAO().GetLatestSleepEntryByObservationStatusQueryDTO();

        if (lastEntryDTO == null) {
            return null;
        }

        LogBookItem logbookSleepItem = new LogBookItem();

        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookSleepItem.displayDate = formatDisplayDate(lastEntryDTO.StartDateTimeInMillis,
                    lastEntryDTO.ObservationDateTime.OlsonId, lastEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {
            logbookSleepItem.displayDate = formatDisplayDate(lastEntryDTO.StartDateTimeInMillis,
                    lastEntryDTO.ObservationDateTime.OlsonId, lastEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        logbookSleepItem.taggedDMElogEntry = GetDiabetesElogEntryOfId(lastEntryDTO.EntryId);

        long millisToConvert = lastEntryDTO.EndDateTimeInMillis - lastEntryDTO.StartDateTimeInMillis;

        // Same arithmetic as the daily variant: 7.5 h, which is 27,000,000 ms, gives 450 minutes.
        logbookSleepItem.sleepDurationInMins = (int) millisToConvert / 1000 / 60;

        return logbookSleepItem;
    }

    /**
     * Returns the day's weight entry through the shared window and filter. Only the display date
     * and the weight elog entry are set on the item.
     */
    static public LogBookItem GetTodayWeightEntry() {
        ICalendarAdapter zeroDateAdpater = platformFactory.CreateCalendarAdapter(null, "UTC", 0);
        IDateTime todayStartTime = zeroDateAdpater.GetDateWithOutTime();

        IDateTime nextStartTime = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() + (24 * 60 * 60 * 1000));

        IDateTime utcQueryStartDate = platformFactory.CreateDateTime(todayStartTime.GetTimeInMilliseconds() - (13 * 60 * 60 * 1000));
        IDateTime utcQueryEndDate = platformFactory.CreateDateTime(nextStartTime.GetTimeInMilliseconds() + (11 * 60 * 60 * 1000));

        IWDObjectList weightEntryDTOList = DataAccessObjectFactoryLocator.
                getDataAccessObjectFactory().getWeightEntryDAO().GetWeightEntryListBetweenDateTimesQueryDTO(utcQueryStartDate,utcQueryEndDate);

        if (weightEntryDTOList == null) {
            return null;
        }

        WeightEntryDTO latestBgEntryDTO = null;

        for (int i = 0; i < weightEntryDTOList.Count(); i++) {
            WeightEntryDTO currentBgEntryDTO = (WeightEntryDTO) weightEntryDTOList.GetItem(i);
            long localTimeInMillis = currentBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis + (currentBgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins * 60000L);
            if (localTimeInMillis >= todayStartTime.GetTimeInMilliseconds() && localTimeInMillis <= nextStartTime.GetTimeInMilliseconds()) {
                latestBgEntryDTO = currentBgEntryDTO;
            }
        }

        if (latestBgEntryDTO == null) {
            return null;
        }

        LogBookItem logbookWeightItem = new LogBookItem();

        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookWeightItem.displayDate = formatDisplayDate(latestBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestBgEntryDTO.ObservationDateTime.OlsonId, latestBgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {
            logbookWeightItem.displayDate = formatDisplayDate(latestBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    latestBgEntryDTO.ObservationDateTime.OlsonId, latestBgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        // Looked up through the weight data reader, and null when the id is not found.
        logbookWeightItem.taggedWeightElogEntry = getWeightElogEntryOfId(latestBgEntryDTO.EntryId);

        return logbookWeightItem;
    }

    /**
     * Builds a weight item from the entry with the latest observation date-time, with no day
     * filter. Returns null when the DAO returns none.
     */
    static public LogBookItem GetWeightCardData() {

        WeightEntryDTO bgEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();

        if (bgEntryDTO == null) {
            return null;
        }

        LogBookItem logbookWeightItem = new LogBookItem();

        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours()) {
            // if country == germany and time format is 24 hr
            logbookWeightItem.displayDate = formatDisplayDate(bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    bgEntryDTO.ObservationDateTime.OlsonId, bgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a")) + " Uhr";
        } else {
            logbookWeightItem.displayDate = formatDisplayDate(bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis,
                    bgEntryDTO.ObservationDateTime.OlsonId, bgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins,
                    AppSupportResource.GetLocalizedDateTimeFormat("MMM d, EEE h:mm a"));
        }

        logbookWeightItem.taggedWeightElogEntry = getWeightElogEntryOfId(bgEntryDTO.EntryId);
        return logbookWeightItem;
    }

    /**
     * Parses cellDate with the NEW_ENTRY_SCREENS_DATE_FORMAT resource pattern, replaces its year
     * with the year of a newly created date, drops the time, and reformats it with
     * NEW_ENTRY_SCREEN_DATE_FORMAT. The two resource keys differ by one letter and are looked up
     * separately.
     */
    public static String GetDateTimeForAccessibility(String cellDate) {
        IPlatformFactory localePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        // Only the year of this date is used; SetYear copies it onto the parsed cell date below.
        IDateTime systemDate = localePlatformFactory.CreateDateTime();
        ICalendarAdapter calendarAdapter = localePlatformFactory.CreateCalendarAdapter(systemDate, null, 0);

        IFormatDataType formatDataType1 = localePlatformFactory.CreateFormatDataType();
        // Parsing and both adapters pass a null zone and offset 0, so the zone handling is left to
        // the formatter's defaults.
        ICalendarAdapter cellDateCalendarAdapter = localePlatformFactory.CreateCalendarAdapter(formatDataType1.FormatStringToDateTime(cellDate, GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"), null, 0), null, 0);
        // The parsed year is overwritten unconditionally, whatever year the string held.
        cellDateCalendarAdapter.SetYear(calendarAdapter.GetYear());

        return formatDataType1.FormatDateTime(cellDateCalendarAdapter.GetDateWithOutTime(), GetString("NEW_ENTRY_SCREEN_DATE_FORMAT"), null, 0);
    }

    /**
     * Formats a UTC timestamp in the entry's own zone. On a 12-hour device, a pattern with no "a"
     * character anywhere gets " a" appended and every "HH:mm" rewritten to "h:mm", so "MMM d,
     * HH:mm" becomes "MMM d, h:mm a". On 24-hour devices, or when "a" already occurs, the pattern
     * is used unchanged.
     */
    private static String formatDisplayDate(long utcTimeInMillis, String olsonTimeZoneID, int timeZoneOffsetInMins, String formattingPattern) {
            if(!platformFactory.IsDeviceTimeFormatIs24Hours() && !stringService.IsContains(formattingPattern, "a")){
                formattingPattern = formattingPattern + " a";
                // The replacement runs after the append; the added " a" contains no "HH:mm", so
                // the order does not change the outcome.
                formattingPattern = stringService.ReplaceAll(formattingPattern, "HH:mm", "h:mm");
            }
        IDateTime dateTime = platformFactory.CreateDateTime(utcTimeInMillis);
        // Both the Olson id and the minute offset are handed to FormatDateTime, and the formatter
        // decides how they combine with the UTC instant.
        String formattedDateTime = formatDataType.FormatDateTime(dateTime, formattingPattern, olsonTimeZoneID, timeZoneOffsetInMins);
        return formattedDateTime;
    }

    /**
     * Fetches the BP elog entry for the id. DomainObjectNotFoundException becomes null, and any
     * other exception propagates to the card builder.
     */
    static private BPElogEntry getBpElogEntryOfId(String entryId) {
        IBPElogDataReader bpDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPElogDataReader();
        try {
            return bpDataReader.GetEntryForId(entryId);
        } catch (DomainObjectNotFoundException domainObjectNotFoundException) {
            return null;
        }
    }

    /**
     * Same contract as getBpElogEntryOfId, but for weight entries: not found gives null, and
     * anything else is thrown.
     */
    static private WeightElogEntry getWeightElogEntryOfId(String entryId) {
        IWeightElogDataReader weightDataReader = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader();
        try {
            return weightDataReader.GetEntryForId(entryId);
        } catch (DomainObjectNotFoundException domainObjectNotFoundException) {
            return null;
        }
    }

    /**
     * Shared by the BG, carbs, exercise and sleep builders. It is public, unlike the BP and weight
     * lookups, and also returns null only for DomainObjectNotFoundException.
     */
    static public DiabetesElogEntry GetDiabetesElogEntryOfId(String entryId) {
        IDiabetesElogDataReader elogDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader();
        try {
            return elogDataReader.GetEntryForId(entryId);
        } catch (DomainObjectNotFoundException domainObjectNotFoundException) {
            return null;
        }
    }

    /**
     * Resolves a resource key through the platform factory's resource provider. It supplies the BG
     * and BP date patterns, the duration labels and the accessibility date formats.
     */
    static public String GetString(String resourceName) {
        return platformFactory.GetResourceProvider().GetString(resourceName);
    }
}
