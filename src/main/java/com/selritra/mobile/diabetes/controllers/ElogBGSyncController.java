/*
 * Turns blood glucose readings from a meter into diabetes e-log entries, then saves them locally
 * and sends them to the server. SaveBgEntryFromMeter builds one entry per reading (observation
 * time, reading type, value, meter type and time-difference category) and appends it to the shared
 * mSaveElogList. SaveAllElogs later walks that list, sends delta entries to the server in bulk
 * batches, writes every entry to the database, and posts feedback notifications for the last seven
 * days of entries. The feedback-window check decides both what SaveBgEntryFromMeter returns and
 * which entry getElogEntryToNavigateToElogEntryView returns. OnDestory nulls the shared fields, so
 * no other method can run after it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BGMeterModel;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;

public class ElogBGSyncController {

    private IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

    private DiabetesQueryEnricher queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
            .GetDiabetesQueryEnricher();
    /**
     * The cast assumes the platform's network task handler hands out an IDiabetesNetRequestQueuer;
     * any other queuer type fails with ClassCastException when the controller is constructed.
     */
    private IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) this.platformFactory.GetNetworkTaskHandler()
            .GetNetRequestQueuer();

    /**
     * Entries are appended here by SaveBgEntryFromMeter and read by SaveAllElogs and
     * getElogEntryToNavigateToElogEntryView. The shown methods never clear it, so entries from
     * earlier calls stay in it.
     */
    public IWDObjectList mSaveElogList = platformFactory.CreateWDObjectList();

    /**
     * The patient flags are read once, when the controller is constructed, so later changes to the
     * patient are not seen. GetPatient must return a patient at that point.
     */
    private final boolean hasPregnancyDetails = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
            .GetDiabetesQueryEnricher().GetPatient().PregnancyDetails != null;

    private final boolean hasInsulinPumpDetails = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
            .GetDiabetesQueryEnricher().GetPatient().InsulinPumpDetails != null;

    /**
     * A null delta adds nothing. A DomainException is swallowed, so that entry is still saved to
     * the database but is not sent to the server.
     */
    private void addDeltaEntryToList(DiabetesElogEntry currentEntry, IWDObjectList deltaElogList) {
        try {
            DiabetesElogEntry deltaElogEntry = DiabetesElogEntryService
                    .GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(currentEntry);
            if (deltaElogEntry != null) {
                deltaElogList.AddItem(deltaElogEntry);
            }
        } catch (DomainException e) {}
    }

    /**
     * SaveAllElogs always passes null as the previous entry.
     */
    private void saveElogToDb(DiabetesElogEntry currentEntry, DiabetesElogEntry previousEntry) {
        queryEnricher.AddElogToDB(currentEntry, previousEntry);
    }

    /**
     * 60,000 ms, used to turn a time zone offset in minutes into milliseconds.
     */
    private static final long MINUTE_MILLISEC = 1000 * 60;

    /**
     * After this call every public method fails with a NullPointerException on the nulled fields.
     */
    public void OnDestory() {
        platformFactory = null;
        queryEnricher = null;
        netRequestQueuer = null;
        mSaveElogList = null;
    }

    /**
     * Integer division truncates, so 119,999 ms gives 1 minute, not 2.
     */
    private long millisToMinutes(long milliseconds) {
        return (milliseconds / 1000 / 60);
    }

    /**
     * Turns the meter timestamp into a minute of the day and maps that to a reading type. Meter
     * names containing "OneTouch" are read in UTC; all others use the calendar's default zone,
     * which is what the null zone id selects.
     */
    private int getReadingTypeForMeter(long millis, BGMeterLookUpDTO lookupDto) {
        IDateTime dateTime = platformFactory.CreateDateTime(millis);
        ICalendarAdapter calendarAdapter;
        IStringService service = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        // OneTouch meter times are read in UTC
        if(service.IsContains(lookupDto.Name, "OneTouch"))
        {
            calendarAdapter = platformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
        }
        else{
            calendarAdapter = platformFactory.CreateCalendarAdapter(dateTime, null, 0);
        }
        int minOfDay = calendarAdapter.GetMinsOfTheDay();
        NonMedEntryReadingTypeList nonMedReadingTypeList = new NonMedEntryReadingTypeList();
        int readingType = nonMedReadingTypeList.GetReadingTypeAsPerElogTime(minOfDay);
        return readingType;
    }

    /**
     * A difference of up to 90 whole minutes gives category 1. Because of truncation, 90 min 59 s
     * still counts as 90 and gives 1, and 91 minutes gives 2. A negative difference also gives 1.
     */
    private int getTimeDiffCategory(long timeDiff) {
        if (millisToMinutes(timeDiff) <= 90) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Maps each special reading type to the activity type id one below it (2→1, 4→3, 6→5). It is
     * only called after isSpecialActivityType has passed, so the 0 default is not reached from
     * here.
     */
    private int mapToActivityTypeId(int readingTypeId) {
        switch (readingTypeId) {
            case 2:
                return 1;
            case 4:
                return 3;
            case 6:
                return 5;
            default:
                return 0;
        }
    }

    private boolean isSpecialActivityType(int readingTypeId) {
        return ((readingTypeId == 6)
                || (readingTypeId == 2)
                || (readingTypeId == 4));
    }

    /**
     * The UI is notified with the whole list before any saving starts. An empty list skips the
     * loop, so nothing is sent, but recent-entry notifications are still posted.
     */
    public void SaveAllElogs() {

        notifyUiOfElogsToBeSaved();

        IWDObjectList deltaElogList = platformFactory.CreateWDObjectList();
        // entryCount is the 1-based position of the current entry in its batch. At index k of the
        // first batch it equals k+1, so at index 49 it reaches 50 and the else branch sends
        // exactly 50 deltas.
        int entryCount = 1;
        for (int index = 0; index < mSaveElogList.Count(); index++) {

            DiabetesElogEntry currentEntry = (DiabetesElogEntry) mSaveElogList.GetItem(index);
            addDeltaEntryToList(currentEntry, deltaElogList);

            // The last index flushes whatever is left in the partial batch. With exactly 50
            // entries, the flush happens here, and entryCount is reset to 1, so the batch branch
            // below does not send a second time.
            boolean isEndOfList = (index == mSaveElogList.Count() - 1);
            if (isEndOfList) {

                if (deltaElogList.Count() > 0) {
                    netRequestQueuer.SendBulkElogEntryToServer(deltaElogList);
                    deltaElogList.RemoveAll();
                }

                entryCount = 1;
            }

            // Entries are sent to the server in batches of 50
            if (entryCount < 50) {
                entryCount++;
            } else {
                entryCount = 1;
                if (deltaElogList.Count() > 0) {
                    netRequestQueuer.SendBulkElogEntryToServer(deltaElogList);
                    deltaElogList.RemoveAll();
                }
            }
            // Every entry is written to the database, whether or not it produced a delta.
            saveElogToDb(currentEntry, null);
        }
        // Runs only after every entry has been saved, so the seven-day query sees the new entries.
        postRecentEntryNotifications();
    }

    private void notifyUiOfElogsToBeSaved() {
        platformFactory.GetNotificationCenter().PostNotification(343, mSaveElogList);
    }

    /**
     * Loads the entries stored over the last seven days and posts notification 334 for each one.
     * Each notification carries a fresh dictionary holding rule ids 1, 16 and 13 under
     * "Rules_List" and the converted entry under "Elog_Data".
     */
    private void postRecentEntryNotifications() {

        ELOGEntryDAO dataAccessObject = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getELOGEntryDAO();

        IDateTime adjustedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        ICalendarAdapter adjustedCalAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(adjustedDateTime, "UTC",
            0);
        // The range starts at the start of the UTC day seven days back and ends now, so the first
        // of those days is covered in full.
        adjustedCalAdapter.AddDaysOfMonth(-7);
        IWDObjectList elogEntryDTOList = dataAccessObject.GetElogEntryListBetweenDateTimesQueryDTO(
            adjustedCalAdapter.GetDateWithOutTime(), adjustedDateTime);
        DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
        // A null or empty result posts nothing.
        if (elogEntryDTOList != null && elogEntryDTOList.Count() > 0) {
            for (int i = 0; i < elogEntryDTOList.Count(); i++) {
                DiabetesElogEntry currentElogEntry = dtoToDomainObjectConverter
                        .ConvertToDiabetesElogEntry((ELOGEntryDTO) elogEntryDTOList.GetItem(i));

                IStringWDObjectDictionary stringWDObjectDictionary = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                        .CreateStringWDObjectDictionary();
                IIntList ruleIdList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
                ruleIdList.AddItem(1);
                ruleIdList.AddItem(16);
                ruleIdList.AddItem(13);
                stringWDObjectDictionary.AddItem("Rules_List", ruleIdList);
                stringWDObjectDictionary.AddItem("Elog_Data", currentElogEntry);
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter()
                        .PostNotification(334, stringWDObjectDictionary);
            }
        }
    }

    /**
     * Returns null when there is no meter lookup, when a value is rejected with
     * InvalidDataException, or when the reading falls outside the feedback window. In the last
     * case the entry has still been appended to mSaveElogList.
     */
    public DiabetesElogEntry SaveBgEntryFromMeter(BGMeterModel bgMeterModel, BGMeterLookUpDTO bgMeterLookupDTO, int batchSize) {
        if (bgMeterLookupDTO != null) {
            DiabetesElogEntry diabetesElogEntry = DiabetesElogEntryService
                    .CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(
                            platformFactory.CreateDateTime(bgMeterModel.mEntryTimeInMillies), 0L, 1);

            // The time zone info must be set before the offset is read below for the OneTouch
            // shift and the BloodGlucose fields.
            DiabetesElogEntryService.updateTimeZoneInfoForElog(diabetesElogEntry);
            IDateTime observationTime;
            IStringService service = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

            // OneTouch readings are shifted back by the entry's time zone offset
            if((bgMeterLookupDTO.Name != null && service.IsContains(bgMeterLookupDTO.Name, "OneTouch"))){
                // Example: an offset of 330 minutes moves the observation back by 330 × 60,000 =
                // 19,800,000 ms. The reading type below is still worked out from the unshifted
                // timestamp.
                observationTime = platformFactory
                    .CreateDateTime((bgMeterModel.mEntryTimeInMillies) - (diabetesElogEntry.GetTimeZoneOffsetInMinutes() * MINUTE_MILLISEC));
            }

            else{
                observationTime = platformFactory.CreateDateTime(
                        bgMeterModel.mEntryTimeInMillies);
            }
            diabetesElogEntry.SetObservationDateTime(observationTime);

            IDateTime entryDateTime = platformFactory.CreateDateTime();
            PatientLookUpDTO mPatientLookUpDTO = queryEnricher.GetPatient();
            String meterId;
            // Either branch leaves meterId equal to MeterId, including when it is null.
            if (bgMeterLookupDTO.MeterId != null) {
                meterId = bgMeterLookupDTO.MeterId;
            } else {
                meterId = null;
            }

            // Uses the raw meter timestamp, not the shifted observation time.
            int readingType = getReadingTypeForMeter(bgMeterModel.mEntryTimeInMillies, bgMeterLookupDTO);
            double bgValue = bgMeterModel.mBgValue;
            int timeDiffCateogry = 0;
            IDateTime startDate = null;

            BloodGlucose bloodGlucose;
            try {

                // Out-of-range codes take the fixed values 600 and 20; any other code is stored as 0
                int bgCode;
                // Code 2 forces the value to 600.0 and code 1 forces it to 20.0. Any other code
                // keeps the meter value and stores code 0.
                if(bgMeterModel.mBgCode == 2){
                    bgValue = 600.0;
                    bgCode = 2;
                }else if(bgMeterModel.mBgCode == 1){
                    bgValue = 20.0;
                    bgCode = 1;
                } else {
                    bgCode = 0;
                }
                // The food-timing category is only worked out for pregnant patients without an
                // insulin pump and for reading types 2, 4 or 6. Otherwise timeDiffCateogry stays
                // 0.
                boolean checkSpecialType = hasPregnancyDetails && !hasInsulinPumpDetails && isSpecialActivityType(readingType);

                if (checkSpecialType) {
                    IDateTime selectedObservationDateTime = diabetesElogEntry.GetObservationDateTime();

                    // The search window is the calendar day of the observation in the entry's own
                    // zone, from midnight to 86,400,000 ms (24 h) later.
                    startDate = platformFactory.CreateCalendarAdapter(selectedObservationDateTime, diabetesElogEntry.GetTimeZoneId(),
                            diabetesElogEntry.GetTimeZoneOffsetInMinutes()).GetDateWithOutTime();
                    final IDateTime endDate = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds()
                            + 86400000L);

                    int specialActivityTypeId = mapToActivityTypeId(readingType);

                    final ElogFoodItemDTO elogFoodItemDTO = queryEnricher.GetLatestFoodEntryForActivityTypeIdQueryDTO(startDate,
                            endDate, specialActivityTypeId);
                    BgEntryDTO lastBgEntryDTO = queryEnricher.GetLatestBloodGlucoseEntryForActivityTypeId
                            (startDate, endDate, specialActivityTypeId);
                    // The latest food entry takes precedence over the latest BG entry. Example:
                    // food logged 45 minutes before the reading gives category 1, and 100 minutes
                    // before gives 2. If neither entry exists, the category is 1.
                    if (elogFoodItemDTO != null) {
                        long timeDiff = diabetesElogEntry.GetObservationDateTime().GetTimeInMilliseconds() - elogFoodItemDTO.ObservationDateTime.UnixTimeStampInMillis;
                        timeDiffCateogry = getTimeDiffCategory(timeDiff);

                    } else if (lastBgEntryDTO != null) {
                        long timeDiff = diabetesElogEntry.GetObservationDateTime().GetTimeInMilliseconds() - lastBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis;
                        timeDiffCateogry = getTimeDiffCategory(timeDiff);
                    } else {
                        timeDiffCateogry = 1;
                    }
                }

                bloodGlucose = new BloodGlucose(mPatientLookUpDTO.PatientId, diabetesElogEntry.GetObservationDateTime(), meterId,
                        1, diabetesElogEntry.GetTimeZoneOffsetInMinutes(),
                        diabetesElogEntry.GetTimeZoneId(), readingType, bgValue, AppSupportResource.GetBgUnitId(), timeDiffCateogry);
                // When the meter value is 0 but the constructed object holds a nonzero actual
                // value, the adjusted bgValue is stored. For example, code 2 with value 0 stores
                // 600. In every other case the raw meter value is stored.
                if(bgMeterModel.mBgValue == 0.0 && bloodGlucose.GetActualBloodGlucose() != 0.0){
                    bloodGlucose.SetActualBloodGlucose(bgValue);
                } else {
                    bloodGlucose.SetActualBloodGlucose(bgMeterModel.mBgValue);
                }

                bloodGlucose.SetBgCode((short) bgCode);
                // The first match wins, so order matters. "CVS Health" with "Advanced Bluetooth
                // Glucose Meter" is checked before the TRUE METRIX AIR rule. Verio Reflect gets
                // type 6 or 7 depending on the configured BG unit. If nothing matches, the meter
                // type is left unset.
                if (service.IsEqual(bgMeterLookupDTO.ModelId, "Verio Flex")) {
                    bloodGlucose.SetMeterType(4);
                } else if (service.IsEqual(bgMeterLookupDTO.ModelId, "Verio Reflect")
                        && service.IsEqual(AppSupportResource.GetBgUnit(), platformFactory.GetResourceProvider().GetString(
                        "BG_UNIT_MG_PER_DL"))) {
                    bloodGlucose.SetMeterType(6);
                } else if (service.IsEqual(bgMeterLookupDTO.ModelId, "Verio Reflect")
                        && service.IsEqual(AppSupportResource.GetBgUnit(), platformFactory.GetResourceProvider().GetString(
                        "BG_UNIT_MMOL_PER_L"))) {
                    bloodGlucose.SetMeterType(7);
                } else if (service.CompareToIgnoreCase(bgMeterLookupDTO.Name, "Nipro") == 0) {
                    bloodGlucose.SetMeterType(8);
                } else if (service.CompareToIgnoreCase(bgMeterLookupDTO.Name, "Roche") == 0) {
                    bloodGlucose.SetMeterType(9);
                } else if(service.CompareToIgnoreCase(bgMeterLookupDTO.Name, "Contour®") == 0){
                    bloodGlucose.SetMeterType(13);
                } else if(service.CompareToIgnoreCase(bgMeterLookupDTO.ModelId, "Premier BLU") == 0){
                    bloodGlucose.SetMeterType(14);
                } else if(service.CompareToIgnoreCase(bgMeterLookupDTO.Name, "AgaMatrix") == 0){
                    bloodGlucose.SetMeterType(15);
                } else if(service.CompareToIgnoreCase(bgMeterLookupDTO.Name, "CVS Health") == 0 && service.CompareToIgnoreCase(bgMeterLookupDTO.ModelId, "Advanced Bluetooth Glucose Meter") == 0) {
                    bloodGlucose.SetMeterType(16);
                } else if(service.CompareToIgnoreCase(bgMeterLookupDTO.Name, "RITE AID") == 0) {
                    bloodGlucose.SetMeterType(18);
                } else if(service.CompareToIgnoreCase(bgMeterLookupDTO.Name, "Walgreens") == 0) {
                    bloodGlucose.SetMeterType(19);
                } else if((service.CompareToIgnoreCase(bgMeterLookupDTO.Name, "CVS Health") == 0 || service.CompareToIgnoreCase(bgMeterLookupDTO.Name, "CVS Health®") == 0) && service.CompareToIgnoreCase(bgMeterLookupDTO.ModelId, "TRUE METRIX AIR") == 0) {
                    bloodGlucose.SetMeterType(17);
                }else if(service.CompareToIgnoreCase(bgMeterLookupDTO.ModelId, "Accu-Chek Guide Me") == 0) {
					bloodGlucose.SetMeterType(20);
				}
                else if(service.CompareToIgnoreCase(bgMeterLookupDTO.ModelId, "Contour Plus One") == 0 || service.CompareToIgnoreCase(bgMeterLookupDTO.ModelId, "Contour® Plus One") == 0) {
                    bloodGlucose.SetMeterType(21);
                }

                // The entry time is the moment processing began, which is separate from the
                // observation time.
                bloodGlucose.SetEntryDateTime(entryDateTime);
                // Each reading gets a random external id, so importing the same meter reading
                // again creates a distinct entry.
                bloodGlucose.SetExternalEntryId(this.platformFactory.GetUUIDGenerator().GetRandomUUID());

            } catch (InvalidDataException e) {
                // A rejected reading is neither attached nor appended to mSaveElogList.
                return null;
            }
            diabetesElogEntry.SetBloodGlucose(bloodGlucose);
            // Appended before the window check, so SaveAllElogs saves the entry even when this
            // method returns null.
            mSaveElogList.AddItem(diabetesElogEntry);
            if(isWithinFeedbackWindow(bloodGlucose)){
                return diabetesElogEntry;
            }
        }
        return null;
    }

    /**
     * BG sections 2 and below are in the window when the time difference is at most 1800 s (30
     * min). Higher sections are in the window up to 7200 s (2 h). The difference is taken between
     * now and the observation time.
     */
    private boolean isWithinFeedbackWindow(BloodGlucose bloodGlucose) {
        IDateTime entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
        long diffInSecs = entryDateTime.GetDifferenceInSeconds(bloodGlucose.GetObservationDateTime());
        int bgSectionId = FeedbackHelper.GetBGSlabSectionIdForBloodGlucose(bloodGlucose);
        if(((bgSectionId <= 2) && (diffInSecs <= 1800L))
            || ((bgSectionId > 2) && (diffInSecs <= 7200L)))
            return true;
        else
            return false;
    }

    /* This checks the last BG Entry in the List to navigate to the appropriate view */
    public DiabetesElogEntry getElogEntryToNavigateToElogEntryView() {
        // Only the most recently appended entry is checked. An empty list, or a last entry outside
        // the window, gives null.
        if (mSaveElogList.Count() > 0) {
            DiabetesElogEntry entry = (DiabetesElogEntry) mSaveElogList.GetItem(mSaveElogList.Count() - 1);
            if (isWithinFeedbackWindow(entry.GetBloodGlucose()))
                return entry;
        }
        return null;
    }
}
