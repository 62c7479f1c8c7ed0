package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.cgm.CGMBGTargets;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.datareader.ITitrationDataReader;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.rewards.model.CarbTarget;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.daos.CarbDetailsLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientCarbTargetListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BGValidationRangeLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodGlucoseTargetsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBloodGlucoseTargetsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbGroupDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.ContactLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodCarbInsightMessageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeCompletedViewModel;

/**
 * Class that contains query operations
 * 
 */
public class DiabetesQueryEnricher implements IDiabetesElogDataReader,
        ICarbTipDataReader,
        IBgTargetDataReader,
        IBGValidationRangeDataReader,
        ITitrationDataReader,
        IBolusTitrationDataReader,
        IRewardsDataReader,
        IMedicationDataReader,
        IGlucoseDataReader,
        IPatientInfoDataReader
{
    private static final String logTag = "DiabetesQueryEnricher";
    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator
            .GetMobilePlatformFactory();
    private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator
            .getDataAccessObjectFactory();
    private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator
            .GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
    private final IFormatDataType formatDataType = this.platformFactory.CreateFormatDataType();
	
	public IWDObjectList GetBGListBetweenDatesForReadingTypeId(IDateTime fromDate, IDateTime toDate, int readingTypeId)
    {
        IWDObjectList bgList = DataAccessObjectFactoryLocator
        		.getDataAccessObjectFactory().getBgEntryDAO()
        		.GetBGEntryListByActivityTypeIdBetweenDateTimesQueryDTO
	        		(readingTypeId, fromDate, toDate);
        
        return bgList;
    }
	
	public IWDObjectList GetBGListBetweenDatesForReadingTypeIdWithAfterMeals(IDateTime fromDate, IDateTime toDate, int readingTypeId, int afterMealSlotIndex)
    {
        IWDObjectList bgList = DataAccessObjectFactoryLocator
        		.getDataAccessObjectFactory().getBgEntryDAO()
        		.GetBGEntryListByActivityTypeIdBetweenDateTimesWithAfterMealTimeSlotQueryDTO
	        		(readingTypeId, fromDate, toDate, afterMealSlotIndex);
        
        return bgList;
    }

    @Override
    public BGTargetContainer GetBGTargetContainer(long patientID) {
        // patientID is not used. The lookup is read as a single stored record and handed to the
        // converter.
        BloodGlucoseTargetsLookUpDTO bgTargetsDTO = this.dataAccessObjectFactory
                .getBloodGlucoseTargetsLookUpDAO()
                .Read(null, false);
        BGTargetContainer bgTargetsContainer = this.dtoToDomainObjectConverter
                .ConvertToBGTargetContainer(bgTargetsDTO);
        return bgTargetsContainer;
    }

    @Override
    public BGValidationRange GetBGValidationRangeForBG(long patientID) {
        // patientID is not used. The range list is read without any patient filter.
        return GetBGValidationRangeForType(1);
    }

    public BGValidationRange GetBGValidationRangeForType(int validationRangeType) {
        BGValidationRange bgValidationRange = null;
        IWDObjectList bgValidationRangeList = this.dataAccessObjectFactory
                .getBGValidationRangeListLookUpDAO()
                .Read(null, false);
        // A null list gives a null result. The first entry whose Type matches wins, and no match
        // also returns null.
        for (int i = 0; bgValidationRangeList != null
                && i < bgValidationRangeList.Count(); i++) {
            BGValidationRangeLookUpDTO bgValidationRangeDTO = (BGValidationRangeLookUpDTO) bgValidationRangeList
                    .GetItem(i);
            if (bgValidationRangeDTO.Type == validationRangeType) {
                bgValidationRange = new BGValidationRange(
                        bgValidationRangeDTO.UpperLimit,
                        bgValidationRangeDTO.LowerLimit);
                break;
            }
        }
        return bgValidationRange;
    }

    public ReminderDTO GetBgReminderDTO() {
        IWDObjectList frequencyList = this.dataAccessObjectFactory.getReminderDAO()
                .GetReminderListForReminderIdQueryDTO(5);
        // Only the first reminder for id 5 is used. Returns null when the list is null or empty.
        if (frequencyList != null && frequencyList.Count() != 0) {
            return (ReminderDTO) (frequencyList.GetItem(0));
        } else {
            return null;
        }
    }

    public long GetBgReminderEndDateInMillis() {
        ReminderDTO bgReminderDTO = this.GetBgReminderDTO();

        // Returns 0 when there is no reminder or its EndDate is 0, so callers must treat 0 as "no
        // end time".
        if (bgReminderDTO == null || bgReminderDTO.EndDate == 0) {
            return 0;
        }

        IDateTime endTimeInTimeZone = this.platformFactory
                .CreateDateTime(bgReminderDTO.EndDate);
        ICalendarAdapter calendarAdapter = this.platformFactory
                .CreateCalendarAdapter(endTimeInTimeZone, null, 0);
        // The stored time is converted to milliseconds since midnight. For example, 510 minutes
        // (08:30) gives 510 * 1000 * 60 = 30,600,000. It must be read before SetDateTime below
        // replaces the calendar's date.
        long timeOfDay = (long) calendarAdapter.GetMinsOfTheDay() * 1000 * 60;
        // The date part comes from now, so the result is today's midnight plus the reminder's time
        // of day, not the stored end date itself.
        calendarAdapter.SetDateTime(this.platformFactory.CreateDateTime());
        IDateTime calendardDateWithOutTime = calendarAdapter.GetDateWithOutTime();
        return (calendardDateWithOutTime.GetTimeInMilliseconds() + timeOfDay);
    }

    /**
     * Same today-plus-time-of-day calculation as GetBgReminderEndDateInMillis, taken from
     * ReminderFireTimeInMillis. Returns 0 only when no reminder exists.
     */
    public long GetBgReminderFireTimeInMillis() {
        ReminderDTO bgReminderDTO = this.GetBgReminderDTO();

        if (bgReminderDTO == null) {
            return 0;
        }

        IDateTime endTimeInTimeZone = this.platformFactory
                .CreateDateTime(bgReminderDTO.ReminderFireTimeInMillis);
        ICalendarAdapter calendarAdapter = this.platformFactory
                .CreateCalendarAdapter(endTimeInTimeZone, null, 0);
        long timeOfDay = (long) calendarAdapter.GetMinsOfTheDay() * 1000 * 60;
        calendarAdapter.SetDateTime(this.platformFactory.CreateDateTime());
        IDateTime calendardDateWithOutTime = calendarAdapter.GetDateWithOutTime();
        return (calendardDateWithOutTime.GetTimeInMilliseconds() + timeOfDay);

    }

    @Override
    public BloodGlucose GetBloodGlucoseForEntryId(String entryId)
            throws DomainObjectNotFoundException {
        // A null id is reported as not found instead of being passed to the DAO.
        if (entryId == null) {
            throw new DomainObjectNotFoundException();
        }
        BgEntryDTO bgEntryDTO = this.dataAccessObjectFactory
                .getBgEntryDAO()
                .GetRecord(entryId);
        BloodGlucose bloodGlucose = this.dtoToDomainObjectConverter
                .ConvertToBloodGlucose(bgEntryDTO);
        return bloodGlucose;

    }

    @Override
    public BloodGlucose GetBloodGlucoseLessThanBgValueBetweenDateTimes(
            long patientId, IDateTime startDateTime, IDateTime endDateTime,
            double bg) {

        // The DAO query runs over a wider window, 13 hours before the start and 11 hours after the
        // end, and the exact bounds are applied in the loop below. Narrowing these offsets can
        // drop rows that the exact filter would have accepted.
        IDateTime startDateWithOffset = this.platformFactory
                .CreateDateTime(startDateTime.GetTimeInMilliseconds()
                        - (13 * 60 * 60 * 1000L));

        IDateTime endDateWithOffset = this.platformFactory
                .CreateDateTime(endDateTime.GetTimeInMilliseconds()
                        + (11 * 60 * 60 * 1000L));

        IWDObjectList bgEntries = this.dataAccessObjectFactory.getBgEntryDAO()
                .GetBgEntryListLessThanBgValueQueryDTO(bg, startDateWithOffset,
                        endDateWithOffset);

        BloodGlucose bloodGlucose = null;

        if (bgEntries == null) {
            return bloodGlucose;
        }

        IWDObjectList filteredBgEntriesList = this.platformFactory
                .CreateWDObjectList();

        for (int i = 0; i < bgEntries.Count(); i++) {
            BgEntryDTO bgEntryDTO = (BgEntryDTO) (bgEntries.GetItem(i));
            // Only entries whose UTC observation time lies within [startDateTime, endDateTime] are
            // kept. Both ends are inclusive.
            if ((bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis >= startDateTime
                    .GetTimeInMilliseconds())
                    && (bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis <= endDateTime
                            .GetTimeInMilliseconds())) {
                filteredBgEntriesList.AddItem(bgEntryDTO);
            }
        }

        if (filteredBgEntriesList.Count() == 0) {
            return bloodGlucose;
        }
        bloodGlucose = this.dtoToDomainObjectConverter
                .ConvertToBloodGlucose((BgEntryDTO) (filteredBgEntriesList
                        .GetItem(0)));
        return bloodGlucose;
	
	}

    @Override
    public BloodGlucose GetBloodGlucoseLessThanBgValueBetweenObservationDateTimes(
            long patientId, IDateTime startDateTime, IDateTime endDateTime,
            double bg) {

        // Same widened query window as the method above. The difference is in the filter, which
        // compares local observation time instead of UTC.
        IDateTime startDateWithOffset = this.platformFactory
                .CreateDateTime(startDateTime.GetTimeInMilliseconds()
                        - (13 * 60 * 60 * 1000L));

        IDateTime endDateWithOffset = this.platformFactory
                .CreateDateTime(endDateTime.GetTimeInMilliseconds()
                        + (11 * 60 * 60 * 1000L));

        IWDObjectList bgEntries = this.dataAccessObjectFactory.getBgEntryDAO()
                .GetBgEntryListLessThanBgValueQueryDTO(bg, startDateWithOffset,
                        endDateWithOffset);

        BloodGlucose bloodGlucose = null;

        if (bgEntries == null) {
            return bloodGlucose;
        }

        IWDObjectList filteredBgEntriesList = this.platformFactory
                .CreateWDObjectList();

        for (int i = 0; i < bgEntries.Count(); i++) {
            BgEntryDTO bgEntryDTO = (BgEntryDTO) (bgEntries.GetItem(i));
            DateTimeInfoDTO dateTimeInfo = bgEntryDTO.ObservationDateTime;
            // This is local time: UTC millis plus the entry's own zone offset. For example,
            // 1,000,000,000,000 with an offset of -300 minutes gives 1,000,000,000,000 -
            // 18,000,000 = 999,982,000,000. The long cast keeps the multiplication out of int
            // range.
            long gmtOffsetInMillis = (dateTimeInfo.UnixTimeStampInMillis + (((long) dateTimeInfo.TimeZoneOffsetInMins) * 60 * 1000));
            if ((gmtOffsetInMillis >= startDateTime.GetTimeInMilliseconds())
                    && (gmtOffsetInMillis <= endDateTime
                            .GetTimeInMilliseconds())) {
                filteredBgEntriesList.AddItem(bgEntryDTO);
            }
        }

        if (filteredBgEntriesList.Count() == 0) {
            return bloodGlucose;
        }
        bloodGlucose = this.dtoToDomainObjectConverter
                .ConvertToBloodGlucose((BgEntryDTO) (filteredBgEntriesList
                        .GetItem(0)));
        return bloodGlucose;
    }

    @Override
    public BloodGlucose GetBloodGlucoseWithLatestObservationDateTime(
            long patientId) {
        IDateTime currentDate = this.platformFactory.CreateDateTime();
        ICalendarAdapter calendarAdapter = this.platformFactory
                .CreateCalendarAdapter(currentDate, "UTC", 0);
        // The window goes back one month in UTC and starts from the start of that week. The query
        // then reaches a further 13 hours earlier.
        calendarAdapter.AddMonthsOfYear(-1);

        IDateTime startOfWeek = calendarAdapter.GetStartDateTimeOfWeek();
        IDateTime startOfWeekWithTimeZoneOffset = this.platformFactory
                .CreateDateTime(startOfWeek.GetTimeInMilliseconds()
                        - (13 * 60 * 60 * 1000L));
        String startOfWeekString = this.formatDataType.FormatDateTime(
                startOfWeek, "MM/dd/yyyy", "UTC", 0);
        BgEntryDTO latestBgEntry = this.dataAccessObjectFactory.getBgEntryDAO()
                .GetBGEntryWithLatestObservationDateTimeQueryDTO(startOfWeekWithTimeZoneOffset);

        if (latestBgEntry != null) {
            // An entry found inside the extra 13-hour margin is kept only if its local date,
            // formatted in its own zone and offset, equals the start-of-week date formatted in
            // UTC. Otherwise it is discarded.
            if (latestBgEntry.ObservationDateTime.UnixTimeStampInMillis < startOfWeek
                    .GetTimeInMilliseconds()) {
                IDateTime latestBgEntryDateTime = this.platformFactory
                        .CreateDateTime(latestBgEntry.ObservationDateTime.UnixTimeStampInMillis);
                String latestBgEntryDate = this.formatDataType
                        .FormatDateTime(
                                latestBgEntryDateTime,
                                "MM/dd/yyyy",
                                latestBgEntry.ObservationDateTime.OlsonId,
                                latestBgEntry.ObservationDateTime.TimeZoneOffsetInMins);

                if (!startOfWeekString.equals(latestBgEntryDate)) {
                    latestBgEntry = null;
                }
            }
        }

        // latestBgEntry may be null here, either because nothing was found or because it was
        // discarded above.
        BloodGlucose bloodGlucose = this.dtoToDomainObjectConverter
                .ConvertToBloodGlucose(latestBgEntry);
        return bloodGlucose;
    }

    public FoodCarbInsightMessageLookUpDTO GetCarbInsightMessage() {
        FoodCarbInsightMessageLookUpDTO foodCarbInsightMessage = this.dataAccessObjectFactory
                .getFoodCarbInsightMessageLookUpDAO()
                .Read(null, false);

        return foodCarbInsightMessage;

    }

    @Override
    public CarbTarget GetCarbTarget(long patientID, int currentReadingType) {

        CarbTarget carbTarget = new CarbTarget();
        PatientCarbTargetListLookUpDAO patientCarbTargetListLookUpDAO = this.dataAccessObjectFactory
                .getPatientCarbTargetListLookUpDAO();

        IWDObjectList patientCarbTargetList = patientCarbTargetListLookUpDAO
                .Read(null, false);
        // A null or empty target list returns null. A non-empty list with no matching
        // ActivityTypeId returns a CarbTarget whose fields were never set.
        if (patientCarbTargetList != null
                && patientCarbTargetList.Count() != 0) {
            for (int i = 0; i < patientCarbTargetList.Count(); i++) {
                PatientCarbTargetLookUpDTO carbTargetDTO = (PatientCarbTargetLookUpDTO) patientCarbTargetList
                        .GetItem(i);
                int activityTypeId = carbTargetDTO.ActivityTypeId;
                if (currentReadingType == activityTypeId) {
                    carbTarget.setActivityTypeId(activityTypeId);
                    carbTarget.setUpperLimit(carbTargetDTO.UpperLimit);
                    carbTarget.setLowerLimit(carbTargetDTO.LowerLimit);
                    break;
                }
            }
        } else {
            carbTarget = null;
        }

        return carbTarget;
    }

    @Override
    public String GetCarbTipTitleForIndicator(String indicatorId, long patientID) {
        CarbDetailsLookUpDAO carbDetailsLookUpDAO = this.dataAccessObjectFactory
                .getCarbDetailsLookUpDAO();
        CarbDetailsLookUpDTO carbDetailsLookUpDTO = carbDetailsLookUpDAO
                .Read(null, false);

        if ((carbDetailsLookUpDTO != null)
                && (carbDetailsLookUpDTO.CarbGroups != null)) {
            for (int i = 0; i < carbDetailsLookUpDTO.CarbGroups.Count(); i++) {
                CarbGroupDTO carbGroupDTO = (CarbGroupDTO) (carbDetailsLookUpDTO.CarbGroups
                        .GetItem(i));
                // The first group whose CarbGroupId equals indicatorId wins. If nothing matches,
                // or the lookup or its groups are null, the empty string is returned.
                if (carbGroupDTO.CarbGroupId.equals(indicatorId)) {
                    return carbGroupDTO.CarbGroupDescription;
                }
            }
        }
        return "";
    }

    @Override
    public CGMBGTargets GetCgmBgTargets() {
        
        CGMBloodGlucoseTargetsLookUpDTO cgmBloodGlucoseTargetsLookUpDTO = this.dataAccessObjectFactory.getCGMBloodGlucoseTargetsLookUpDAO().Read(null, false);
        CGMBGTargets cgmBgTargets = this.dtoToDomainObjectConverter.ConvertToCGMBgTargets(cgmBloodGlucoseTargetsLookUpDTO);   
        return cgmBgTargets; 
        
        
    }

    @Override
    public DiabetesElogEntry GetChildEntryForParentEntryId(String parentEntryId) {
        // Returns null when the parent has no child entry or when the child cannot be resolved
        // through GetEntryForId.
        DiabetesElogEntry diabetesElogEntry = null;

        BgEntryDTO childBgEntryDTO = this.dataAccessObjectFactory.getBgEntryDAO()
                .GetChildEntryForParentQueryDTO(parentEntryId);

        if (childBgEntryDTO != null) {
            try {
                diabetesElogEntry = this.GetEntryForId(childBgEntryDTO.EntryId);
            } catch (DomainObjectNotFoundException e) {
                this.platformFactory.GetLogger().Println(ble.response.GetMessage());
            }
        }

        return diabetesElogEntry;
    }

    @Override
    public String GetClassName() {
        return "DiabetesQueryEnricher";
    }

    /**
     * Completed challenges are grouped by the year of their StartDate. Within a year, items keep
     * the DAO's order.
     */
    public IIntWDObjectListDictionary GetCompletedChallengeList() {
        IIntWDObjectListDictionary CompletedViewModelList = this.platformFactory
                .CreateIntWDObjectListDictionary();

        // status 2: completed challenges
        IWDObjectList ChallengesList = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getMicroChallengeHistoryDAO()
                .GetRecordListBasedOnChallengeStatusQueryDTO(2);

        if (ChallengesList != null) {
            for (int i = 0; i < ChallengesList.Count(); i++) {
                MicroChallengeHistoryDTO completedChallenge = (MicroChallengeHistoryDTO) ChallengesList
                        .GetItem(i);

                ChallengesDTO challenge = GetMicroChallengesDetailDTO(
                        completedChallenge.CategoryID,
                        completedChallenge.ChallengeID);

                MicroChallengeCompletedViewModel completedViewModel = PrepareCompletedChallengeViewModel(completedChallenge);
                completedViewModel.ChallengesImageName = challenge.ChallengesImageName;

                int year = getYearForTime(completedChallenge.StartDate);
                IWDObjectList list = CompletedViewModelList.GetItem(year);

                // A new list is created for the first challenge of a year. Either way, the list is
                // stored back under that year so the dictionary holds it.
                if (list == null) {
                    list = this.platformFactory.CreateWDObjectList();
                    list.AddItem(completedViewModel);
                } else {
                    list.AddItem(completedViewModel);
                }
                CompletedViewModelList.AddItem(year, list);
            }
        }

        return CompletedViewModelList;

    }

    /**
     * A paged read of completed challenges (status 2), starting at queryOffset and returning up to
     * NumberOfRecords.
     */
    public IWDObjectList GetCompletedChallengesList(int queryOffset,
            int NumberOfRecords) {
        return this.dataAccessObjectFactory
                .getMicroChallengeHistoryDAO()
                .GetRecordListBasedOnChallengeStatusQueryDTO(
                        2, queryOffset, NumberOfRecords);
    }
    

    /**
     * Same data as GetCompletedChallengeList, returned as one flat list without grouping by year.
     * An empty list, never null, is returned when nothing is found.
     */
    public IWDObjectList GetCompletedChallengesViewModelList()
    {
        IWDObjectList ChallengesList = this.dataAccessObjectFactory
                .getMicroChallengeHistoryDAO()
                .GetRecordListBasedOnChallengeStatusQueryDTO(2);

        IWDObjectList challengesViewModelList = this.platformFactory.CreateWDObjectList();

        if (ChallengesList != null) {
            for (int i = 0; i < ChallengesList.Count(); i++) {
                MicroChallengeHistoryDTO completedChallenge = (MicroChallengeHistoryDTO) ChallengesList
                        .GetItem(i);

                ChallengesDTO challenge = GetMicroChallengesDetailDTO(
                        completedChallenge.CategoryID,
                        completedChallenge.ChallengeID);

                MicroChallengeCompletedViewModel completedViewModel = PrepareCompletedChallengeViewModel(completedChallenge);
                completedViewModel.ChallengesImageName = challenge.ChallengesImageName;

                challengesViewModelList.AddItem(completedViewModel);
            }
        }

        return challengesViewModelList;
    }

    /**
     * Every "$YEAR" in the template is replaced with the current year, formatted as four digits.
     */
    public String GetCopyRightText(String copyRightTemplateString) {
        IFormatDataType formatDataType = this.platformFactory
                .CreateFormatDataType();
        String timeString = formatDataType.FormatDateTime(
                this.platformFactory.CreateDateTime(), "yyyy", null, 0);
        IStringService stringService = this.platformFactory.CreateStringService();
        copyRightTemplateString = stringService.ReplaceAll(
                copyRightTemplateString, "$YEAR", timeString);
        return copyRightTemplateString;
    }

    /**
     * Fills the "$CUSTOMER_CARE_NUMBER" and "$CUSTOMER_CARE_HOURS_OF_OPERATION" placeholders in
     * timeFormat. When no contact record exists, the template is returned unchanged.
     */
    public String GetCustomerCareHoursOfOperation(String timeFormat) {
        IWDObjectList contactLookUpDTOList = this.ReadCustomerSupportDetailsList();
        ContactLookUpDTO contactLookUpDTO = null;
        if(contactLookUpDTOList.Count()>0)
        {
            contactLookUpDTO = (ContactLookUpDTO)contactLookUpDTOList.GetItem(0);
        }
        
        if (contactLookUpDTO == null) {
            return timeFormat;
        }

        IMutableString mutableTimeFormat = this.platformFactory
                .CreateMutableString();
        IStringService stringUtility = this.platformFactory
                .CreateStringService();

        // The patient may be null. Every branch below checks this before reading CountryId.
        PatientLookUpDTO patientInfoDTO = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetPatient();

        // Country 38 on a device set to 24-hour time gets a fixed layout with " Uhr" after each
        // time and no timezone.
        if (patientInfoDTO != null && patientInfoDTO.CountryId == 38 && MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours())
        {
            mutableTimeFormat
            .AppendString(
                    this.getWeekdayName(contactLookUpDTO.HoursOfOperationFromWeekDayId + 1))
            .AppendString(" - ")
            .AppendString(
                    this.getWeekdayName(contactLookUpDTO.HoursOfOperationToWeekDayId + 1))
            .AppendString(", ")
            .AppendString(
                    this.formatDataType
                            .FormatMinutes(
                                    contactLookUpDTO.HoursOfOperationFromTimeInMinutes,
                                    AppSupportResource.GetLocalizedDateTimeFormat("h:mm a")))
            .AppendString(" Uhr - ")
            .AppendString(
                    this.formatDataType.FormatMinutes(
                            contactLookUpDTO.HoursOfOperationToTimeInMinutes,
                            AppSupportResource.GetLocalizedDateTimeFormat("h:mm a")))
            .AppendString(" Uhr");
        }
        else
        {
            String HoursOfOperationDelimiter = ", ";
            
            // The delimiter only affects the final else branch. It is a single space when the
            // patient is unknown or in country 38, and ", " otherwise.
            if (patientInfoDTO == null || patientInfoDTO.CountryId == 38)
            {
                HoursOfOperationDelimiter = " ";
            }
            
            // Application type 1 uses a "from to to" layout. It can also append a second contact
            // record.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1)
            {
            
                mutableTimeFormat
                    .AppendString(
                            this.getWeekdayName(contactLookUpDTO.HoursOfOperationFromWeekDayId + 1))
                    .AppendString(" to ")
                    .AppendString(
                            this.getWeekdayName(contactLookUpDTO.HoursOfOperationToWeekDayId + 1))
                    .AppendString(" ")
                    .AppendString(
                            this.formatDataType
                                    .FormatMinutes(
                                            contactLookUpDTO.HoursOfOperationFromTimeInMinutes,
                                            AppSupportResource.GetLocalizedDateTimeFormat("h:mm a")))
                    .AppendString("-")
                    .AppendString(
                            this.formatDataType.FormatMinutes(
                                    contactLookUpDTO.HoursOfOperationToTimeInMinutes,
                                    AppSupportResource.GetLocalizedDateTimeFormat("h:mm a")));
	            // The short timezone id is appended only when the patient is known and not in
	            // country 38.
	            if (patientInfoDTO != null && patientInfoDTO.CountryId != 38)
	            {
	            	mutableTimeFormat.AppendString(" ")
	            	.AppendString(contactLookUpDTO.HoursOfOperationShortTimezoneId);
	            }
	            
	            // A second contact record is added on a new line. Only its from-weekday is shown,
	            // followed by its time range.
	            if (contactLookUpDTOList.Count() > 1)
	            {
	            	contactLookUpDTO = (ContactLookUpDTO)contactLookUpDTOList.GetItem(1);
	            	
	            	mutableTimeFormat.AppendString("\n");
	
	                mutableTimeFormat.AppendString(
	                        this.getWeekdayName(contactLookUpDTO.HoursOfOperationFromWeekDayId + 1))
	                .AppendString(" ")
	                .AppendString(
	                        this.formatDataType
	                                .FormatMinutes(
	                                        contactLookUpDTO.HoursOfOperationFromTimeInMinutes,
	                                        AppSupportResource.GetLocalizedDateTimeFormat("h:mm a")))
	                .AppendString("-")
	                .AppendString(
	                        this.formatDataType.FormatMinutes(
	                                contactLookUpDTO.HoursOfOperationToTimeInMinutes,
	                                AppSupportResource.GetLocalizedDateTimeFormat("h:mm a")));
	                if (patientInfoDTO != null && patientInfoDTO.CountryId != 38)
	                {
	                	mutableTimeFormat.AppendString(" ")
	                	.AppendString(contactLookUpDTO.HoursOfOperationShortTimezoneId);
	                }
	            }
            }
            else
            {
                mutableTimeFormat
	                .AppendString(
	                        this.getWeekdayName(contactLookUpDTO.HoursOfOperationFromWeekDayId + 1))
	                .AppendString(" - ")
	                .AppendString(
	                        this.getWeekdayName(contactLookUpDTO.HoursOfOperationToWeekDayId + 1))
	                .AppendString(HoursOfOperationDelimiter)
	                .AppendString(
	                        this.formatDataType
	                                .FormatMinutes(
	                                        contactLookUpDTO.HoursOfOperationFromTimeInMinutes,
	                                        AppSupportResource.GetLocalizedDateTimeFormat("h:mm a")))
	                .AppendString(" - ")
	                .AppendString(
	                        this.formatDataType.FormatMinutes(
	                                contactLookUpDTO.HoursOfOperationToTimeInMinutes,
	                                AppSupportResource.GetLocalizedDateTimeFormat("h:mm a")));
                // In this layout, the timezone is wrapped in parentheses under the same patient
                // and country rule.
                if (patientInfoDTO != null && patientInfoDTO.CountryId != 38)
                {
                	mutableTimeFormat.AppendString(" (")
                	.AppendString(contactLookUpDTO.HoursOfOperationShortTimezoneId)
                	.AppendString(")");
                }
            }
        }

        // The contact number always comes from the first contact record. contactLookUpDTO may have
        // been reassigned to the second record above, so in that case the second record's number
        // is used.
        timeFormat = stringUtility.ReplaceAll(
                timeFormat,
                "$CUSTOMER_CARE_NUMBER",
                contactLookUpDTO.ContactNumber);

        timeFormat = stringUtility
                .ReplaceAll(timeFormat,
                		"$CUSTOMER_CARE_HOURS_OF_OPERATION",
                		mutableTimeFormat.ReturnString());
        return timeFormat;
	}


}
