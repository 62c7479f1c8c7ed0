package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.datareader.ITitrationDataReader;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.daos.AGPYAxisLabelLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BgEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.AGPYAxisLabelLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.AccessDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbGroupDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbImageDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryTasksDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeTasksDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.MedAdministrationDayModel;
import com.selritra.mobile.diabetes.viewmodel.MedEntryDayModelCollection;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeTaskViewModel;

/**
 * Serves the diabetes domain reader interfaces from local DAOs, converting between DTOs and domain
 * or view objects.
 */
public class DiabetesQueryEnricher implements IDiabetesElogDataReader,ICarbTipDataReader,IBgTargetDataReader,IBGValidationRangeDataReader
,ITitrationDataReader,IBolusTitrationDataReader,IRewardsDataReader,IMedicationDataReader,IGlucoseDataReader,IPatientInfoDataReader
{
    
    private final static String logTag = "DiabetesQueryEnricher";
    
    /**
     * These collaborators are resolved from the locators once, when the enricher is constructed.
     */
    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    private final IStringService stringService = platformFactory.CreateStringService();
    private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
    private final IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
    private final IResourceProvider resourceProvider = platformFactory.GetResourceProvider();
    private final FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
    
   

    /**
     * Saves or updates an elog entry, then invalidates the cached day models it affects. A null
     * entry does nothing.
     */
    public void AddElogToDB(DiabetesElogEntry elogEntry, DiabetesElogEntry previousEntry)
    {
        if (elogEntry != null)
        {
            //Adding the Elog entry to database
            ELOGEntryDAO elogEntryDAO = this.dataAccessObjectFactory.getELOGEntryDAO();
            DomainToDtoObjectConverter domainToDtoObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter();

            // The write is committed before the cached day models are invalidated, so a rebuilt
            // model reads the new row.
            elogEntryDAO.StartTransaction();
            elogEntryDAO.UpdateRecord(domainToDtoObjectConverter.ConvertToELOGEntryDTO(elogEntry));
            elogEntryDAO.CommitTransaction();
            //invalidating the cached day models of the affected days
            LogBookModelCollection logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
            MedEntryDayModelCollection medEntryDayModelObjectCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().getMedEntryDayModelCollection();
            
            IDateTime observationDateTime = null;
            IDateTime logModelDateTime = null;
            // The calendar is in UTC at the new observation instant, so GetDateWithOutTime gives
            // the UTC date of the new entry.
            ICalendarAdapter calendarAdapter =  platformFactory.CreateCalendarAdapter(elogEntry.GetObservationDateTime(), "UTC", 0);
            calendarAdapter.SetDateTime(elogEntry.GetObservationDateTime());
            if(elogEntry.IsEditEntry())
            {
                // An edit without its previous entry still keeps the database write above. It
                // returns before any cache invalidation, including the medication day model below.
                if(previousEntry == null)
                    return;
                
                // The old day's key is the previous entry's local date, rebuilt as a UTC midnight
                // to match the log book keys.
                IFormatDataType stringDateTime = platformFactory.CreateFormatDataType();
                String date = stringDateTime. FormatDateTime(previousEntry.GetObservationDateTime(), "MM/dd/yyyy", previousEntry.GetTimeZoneId(), previousEntry.GetTimeZoneOffsetInMinutes());
                observationDateTime = stringDateTime.FormatStringToDateTime(date, "MM/dd/yyyy", "UTC", 0);
                LogBookModel logBookModel = logBookModelCollection.GetLogBookModel(observationDateTime);
                if (logBookModel != null) 
                {
                	logBookModel.Invalidate();
                }
                    logModelDateTime = calendarAdapter.GetDateWithOutTime();
                    LogBookModel model = logBookModelCollection.GetLogBookModel(logModelDateTime);

                    // The new day is invalidated only if Compare does not report it as the same as
                    // the old day, so a same-day edit invalidates one model.
                    if (model != null && !observationDateTime.Compare(logModelDateTime)) {
                        model.Invalidate();
                    }

                }
                else
                {
                	calendarAdapter.SetDateTime(elogEntry.GetObservationDateTime());
                	LogBookModel logBookModel1 = logBookModelCollection.GetLogBookModel(calendarAdapter.GetDateWithOutTime());
                    
                    if (logBookModel1 != null) 
                    {
                    	logBookModel1.Invalidate();
                    }
                }
            // The medication day model is invalidated only for entries that carry medications, and
            // only for the new entry's day.
            if (elogEntry.GetMedicationList() != null
                    && elogEntry.GetMedicationList().Count() > 0) {
                MedAdministrationDayModel medAdminDayModelObject = medEntryDayModelObjectCollection
                        .GetMedAdministrationDayModel(calendarAdapter
                                .GetDateWithOutTime());
                if (medAdminDayModelObject != null) {
                    medAdminDayModelObject.Invalidate();
                }
            }

            }

        }

    /**
     * Intentionally a no-op: this reader keeps no cache of its own to clear.
     */
    public  void ClearCachedObjectsIfAny()
    {//no implementation
    }

    public void ConvertAndUpdateLatestBG(BloodGlucose bgEntry)
    {
        BgEntryDAO bgEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO();
        DomainToDtoObjectConverter domainToDtoObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter();
        BgEntryDTO bgEntryDTO = domainToDtoObjectConverter.ConvertToBgEntryDTO(bgEntry);
        // EntryId is taken from the domain object after conversion, overriding whatever the
        // converter set.
        bgEntryDTO.EntryId = bgEntry.GetEntryId();
        bgEntryDAO.UpdateRecord(bgEntryDTO);
    }

    //Microchallenge item
    public MicroChallengeDetailsViewModel ConvertChallengeLookupDtoToModel(
            ChallengesDTO challengesLookupDTO) {
        MicroChallengeDetailsViewModel challengeListItemViewModel = new MicroChallengeDetailsViewModel();

        challengeListItemViewModel.Title = challengesLookupDTO.Title;
        challengeListItemViewModel.FooterTitle = challengesLookupDTO.FooterTitle;
        challengeListItemViewModel.Description = challengesLookupDTO.Description;
        challengeListItemViewModel.FooterDescription = challengesLookupDTO.FooterDescription;
        challengeListItemViewModel.ChallengesImageName = challengesLookupDTO.ChallengesImageName;
        challengeListItemViewModel.MicroChallengeEntryID = challengesLookupDTO.MicroChallengeEntryID;
        challengeListItemViewModel.ShortDescription = challengesLookupDTO.ShortDescription;

        IWDObjectList microChallengeTasks = platformFactory.CreateWDObjectList();

        for (int i = 0; i < challengesLookupDTO.MicroChallengeTasksList.Count(); i++) 
 {
            MicroChallengeTaskViewModel microChallengeTaskViewModel = new MicroChallengeTaskViewModel();
            MicroChallengeTasksDTO microChallengeTasksDTO = (MicroChallengeTasksDTO)challengesLookupDTO.MicroChallengeTasksList.GetItem(i);
            microChallengeTaskViewModel.Title = microChallengeTasksDTO.Title;
            microChallengeTaskViewModel.TaskID = microChallengeTasksDTO.TaskID;
            microChallengeTaskViewModel.Description = microChallengeTasksDTO.Description;
            microChallengeTaskViewModel.NavigationID = microChallengeTasksDTO.NavigationID;
            microChallengeTaskViewModel.ResourcesLink = microChallengeTasksDTO.ResourcesLink;
            microChallengeTaskViewModel.AnalyticsEventName = microChallengeTasksDTO.AnalyticsEventName;
            microChallengeTasks.AddItem(microChallengeTaskViewModel);
        }

        challengeListItemViewModel.MicroChallengeTasksList = microChallengeTasks;

        return challengeListItemViewModel;
    }

    /**
     * Combines lookup text with history data. Ids, dates, status and task states come from the
     * history; titles and descriptions come from the lookup.
     */
    public MicroChallengeDetailsViewModel ConvertChallengeTransactionDtoToModel(
            ChallengesDTO challengesLookupDTO,
            MicroChallengeHistoryDTO microChallengeHistoryDTO, boolean isEndedOrCompleted) {

        MicroChallengeDetailsViewModel challengeListItemViewModel = new MicroChallengeDetailsViewModel();

        challengeListItemViewModel.ChallengeID = microChallengeHistoryDTO.ChallengeID;
        challengeListItemViewModel.CategoryID = microChallengeHistoryDTO.CategoryID;

        challengeListItemViewModel.Title = challengesLookupDTO.Title;
        challengeListItemViewModel.FooterTitle = challengesLookupDTO.FooterTitle;
        challengeListItemViewModel.Description = challengesLookupDTO.Description;
        challengeListItemViewModel.FooterDescription = challengesLookupDTO.FooterDescription;
        challengeListItemViewModel.ChallengesImageName = challengesLookupDTO.ChallengesImageName;
        challengeListItemViewModel.MicroChallengeEntryID = microChallengeHistoryDTO.MicroChallengeEntryID;

        // The short description is replaced by the challenge's start-to-end date range.
        challengeListItemViewModel.ShortDescription = formatDateRange(microChallengeHistoryDTO.StartDate,microChallengeHistoryDTO.EndDate);

        // The +1 counts the end day itself.
        int daysLeft=getDaysFromToday(microChallengeHistoryDTO.EndDate)+1;

        // Status 2 skips the countdown: it always shows 100 and the completed label.
        if(microChallengeHistoryDTO.ChallengeStatus == 2){
            challengeListItemViewModel.ProgressPercentage = 100;
            challengeListItemViewModel.Duration = resourceProvider.GetString("completed_label");
        }
        else{
        // progress over a seven-day challenge
        challengeListItemViewModel.ProgressPercentage =  (int) ((7.0F - daysLeft) / 7.0F * 100.0F);
        // The singular label is used only when exactly one day is left.
        String problem = resourceProvider.GetString(daysLeft  == 1 ? "day_left_label" : "days_left_label");
        // Duration first holds the bare number. Only challenges that have not ended or completed
        // get the localized "$Value" template, so ended ones show just the number.
        String daysLeftText = challengeListItemViewModel.Duration = stringService.GetStringValueOfInt(daysLeft);
        if(!isEndedOrCompleted)
        challengeListItemViewModel.Duration = stringService.ReplaceAll(problem,"$Value",daysLeftText);
        }

        IWDObjectList microChallengeTasks = platformFactory.CreateWDObjectList();

        for (int i = 0; i < challengesLookupDTO.MicroChallengeTasksList.Count(); i++) 
	{
            MicroChallengeTaskViewModel microChallengeTaskViewModel = new MicroChallengeTaskViewModel();		

            MicroChallengeTasksDTO microChallengeTasksDTO = (MicroChallengeTasksDTO)challengesLookupDTO.MicroChallengeTasksList.GetItem(i);
            // History tasks are paired with lookup tasks by position. TasksList must hold at least
            // as many items as MicroChallengeTasksList, in the same order, or the titles and
            // statuses are mismatched or GetItem fails.
            MicroChallengeHistoryTasksDTO microChallengeHistoryTasksDTO = (MicroChallengeHistoryTasksDTO)microChallengeHistoryDTO.TasksList.GetItem(i);
            microChallengeTaskViewModel.Title = microChallengeTasksDTO.Title;
            microChallengeTaskViewModel.TaskID = microChallengeHistoryTasksDTO.TaskID;
            // A task counts as done only when its history status is 2.
            microChallengeTaskViewModel.Status = (microChallengeHistoryTasksDTO.Status == 2);
            microChallengeTaskViewModel.Description = microChallengeTasksDTO.Description;
            microChallengeTaskViewModel.NavigationID = microChallengeTasksDTO.NavigationID;
            microChallengeTaskViewModel.ResourcesLink = microChallengeTasksDTO.ResourcesLink;
            microChallengeTaskViewModel.AnalyticsEventName = microChallengeTasksDTO.AnalyticsEventName;
            // The arrow shows only for status 1, the same status that GetActiveChallengeList
            // queries.
            microChallengeTaskViewModel.showNavigationArrow = (microChallengeHistoryDTO.ChallengeStatus == 1);
            microChallengeTasks.AddItem(microChallengeTaskViewModel);
        }

        challengeListItemViewModel.MicroChallengeTasksList = microChallengeTasks;

        return challengeListItemViewModel;
    }

    @Override
    public IStringList CreateImageNamesForIndicator(String carbIndicator, long siteId)
    {
        IStringList carbImageNameList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        CarbDetailsLookUpDTO carbDetailsLookUpDTO = dataAccessObjectFactory.getCarbDetailsLookUpDAO().Read(null, false);
        if (carbDetailsLookUpDTO != null && carbDetailsLookUpDTO.CarbGroups != null) 
 {
            for (int i = 0; i < carbDetailsLookUpDTO.CarbGroups.Count(); i++) 
 {
                CarbGroupDTO carbGroupDTO = (CarbGroupDTO)carbDetailsLookUpDTO.CarbGroups.GetItem(i);
                if (carbGroupDTO.CarbGroupId.equals(carbIndicator)) 
 {
                    for (int j = 0; j < carbGroupDTO.CarbImages.Count(); j++) 
 {
                        // Images are read after quickSortCarbImages over the full range
                        // 0..Count-1, so names come out in that order. An unknown indicator gives
                        // an empty list, and every group with a matching id adds its images.
                        quickSortCarbImages(carbGroupDTO.CarbImages, 0, carbGroupDTO.CarbImages.Count() - 1);
                        CarbImageDTO carbImageDTO = (CarbImageDTO)carbGroupDTO.CarbImages.GetItem(j);
                        
                        carbImageNameList.AddItem(carbImageDTO.CarbImageName);
                    }
                }
            }
        }
        return carbImageNameList;
    }

    @Override
    public IStringList CreateImageTitlesForIndicator(String carbIndicator, long siteId)
    {
        IStringList carbImageTitleList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        CarbDetailsLookUpDTO carbDetailsLookUpDTO = dataAccessObjectFactory.getCarbDetailsLookUpDAO().Read(null, false);
        if (carbDetailsLookUpDTO != null && carbDetailsLookUpDTO.CarbGroups != null) 
{
            for (int i = 0; i < carbDetailsLookUpDTO.CarbGroups.Count(); i++) 
{
                CarbGroupDTO carbGroupDTO = (CarbGroupDTO)carbDetailsLookUpDTO.CarbGroups.GetItem(i);
                if (carbGroupDTO.CarbGroupId.equals(carbIndicator)) 
{
                    for (int j = 0; j < carbGroupDTO.CarbImages.Count(); j++) 
{
                        // The same sort as for names is applied, so titles line up index-for-index
                        // with the names from CreateImageNamesForIndicator.
                        quickSortCarbImages(carbGroupDTO.CarbImages, 0, carbGroupDTO.CarbImages.Count() - 1);
                        CarbImageDTO carbImageDTO = (CarbImageDTO)carbGroupDTO.CarbImages.GetItem(j);
                        carbImageTitleList.AddItem(carbImageDTO.CarbImageDescription);
                    }
                }
            }
        }
        return carbImageTitleList;
    }

    public void DeleteElogsWithIds(IStringList elogIds)
    {
        if (elogIds != null && elogIds.Count() > 0) {
			// All deletes share one transaction. A null or empty id list opens none.
			dataAccessObjectFactory.getELOGEntryDAO().StartTransaction();
			for (int i = 0; i < elogIds.Count(); i++) 
			{
				dataAccessObjectFactory.getELOGEntryDAO().DeleteELOGEntryById(
						elogIds.GetItem(i));
			}
			dataAccessObjectFactory.getELOGEntryDAO().CommitTransaction();
		}
	
    }

    public IDoubleList GetAGAPYAxisInTargetList()
    {
        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        AGPYAxisLabelLookUpDAO agpYAxisLabelLookUpDAO = dataAccessObjectFactory.getAGPYAxisLabelLookUpDAO();
        AGPYAxisLabelLookUpDTO agpYAxisLabelLookUpDTO = agpYAxisLabelLookUpDAO.Read(null, false);
        IDoubleList graphAxisLabelListInTarget = platformFactory.CreateDoubleList();

        if (agpYAxisLabelLookUpDTO != null)
        {
            IStringList inTragellabels = agpYAxisLabelLookUpDTO.InTragestList;

            for (int i = 0; i < inTragellabels.Count(); i++)
            {
                // Labels are stored as strings. Each is parsed and passed through
                // GetConvertedBloodGlucose before being added. A missing lookup gives an empty
                // list.
                double value = AppSupportResource.GetConvertedBloodGlucose(platformFactory.CreateStringService().ParseDouble(inTragellabels.GetItem(i)));
                graphAxisLabelListInTarget.AddItem(value);
            }
        }
        return graphAxisLabelListInTarget;
    }

    public IDoubleList GetAGPYAxisLabels()
    { 
        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        AGPYAxisLabelLookUpDAO agpYAxisLabelLookUpDAO = dataAccessObjectFactory.getAGPYAxisLabelLookUpDAO();
        AGPYAxisLabelLookUpDTO agpYAxisLabelLookUpDTO = agpYAxisLabelLookUpDAO.Read(null, false);
        IDoubleList graphAxisLabelList = platformFactory.CreateDoubleList();

        if (agpYAxisLabelLookUpDTO != null) 
{
            IStringList labels = agpYAxisLabelLookUpDTO.LabelsList;
            for (int i = 0; i < labels.Count(); i++) 
{
                // Each label is parsed and converted the same way as the in-target labels. A
                // missing lookup gives an empty list.
                double value = AppSupportResource.GetConvertedBloodGlucose(platformFactory.CreateStringService().ParseDouble(labels.GetItem(i)));
                graphAxisLabelList.AddItem(value);
            }
        }
        return graphAxisLabelList;
    }

    public AccessDetailsLookUpDTO GetAccessDetails()
    {
        return dataAccessObjectFactory.getAccessDetailsLookUpDAO().Read(null, false);
    }

    public ActionPlanProgressResponseLookUpDTO GetActionPlanProgress()
    {
        SecurityInformationLookUpDAO securityInformationLookUpDAO = dataAccessObjectFactory.getSecurityInformationLookUpDAO();
        // The lookup is read with the mobile S key and the flag set to true, unlike the other
        // lookups here, which pass null and false.
        return dataAccessObjectFactory.getActionPlanProgressResponseLookUpDAO().Read(securityInformationLookUpDAO.GetMobileSKey(), true);
    }

    public IWDObjectList GetActiveChallengeList()
    {
        IWDObjectList microChallenge = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMicroChallengeHistoryDAO()
                .GetRecordListBasedOnChallengeStatusQueryDTO(1);

        // Callers always get a list. A null query result becomes an empty list.
        if (microChallenge == null) 
{
            return platformFactory.CreateWDObjectList();
        }

        return microChallenge;
    }

    public MedPrescription GetActiveMedPrescriptionForMedId(int medicationId)
    {
        IWDObjectList medPresciptionListDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPrescriptionDAO()
                .RetrievePrescriptionListForMedicationQueryDTO(medicationId);

        if (medPresciptionListDTO != null)
        {
            for (int i = 0; i < medPresciptionListDTO.Count(); i++)
            {
                PrescriptionDTO medPresciptionDTO = (PrescriptionDTO)medPresciptionListDTO.GetItem(i);
                // Returns the first prescription with status 1 in query order, or null when none
                // matches or the query returns null.
                if (medPresciptionDTO.PrescriptionStatus == 1) {
                    return dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(medPresciptionDTO);
                }
            }
        }
        return null;
    }

    @Override
    public IWDObjectList GetActivityEntryListWithObservationDateTimeBetween(
            IDateTime startDate, IDateTime endDate) 
{
        IWDObjectList exerciseEntryList = null;

        // The database window is widened by 14 h before the start (50400000 ms) and 13 h after the
        // day following endDate (46800000 ms). Entries are stored as instants but kept or dropped
        // by their own local date, so an entry can sit that far outside the plain day range. The
        // local-date check below trims the extras.
        IDateTime adjustedStartDate = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - 50400000L);
        ICalendarAdapter cal = platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
        cal.AddDaysOfMonth(1);
        IDateTime endDatePlusOne = cal.GetDateTime();
        IDateTime adjustedEndDate = platformFactory.CreateDateTime(endDatePlusOne.GetTimeInMilliseconds() + 46800000L);
        exerciseEntryList = dataAccessObjectFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(adjustedStartDate, adjustedEndDate);

        // A null query result becomes an empty list, never null.
        if (exerciseEntryList == null) 
{
            return     MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        }

        IWDObjectList exerciseLogs = platformFactory.CreateWDObjectList();

        for (int i = 0; i < exerciseEntryList.Count(); i++) 
            {
            ExerciseEntryDTO exerciseEntryDTO = (ExerciseEntryDTO) exerciseEntryList
                    .GetItem(i);
            // Exercise entries with zero or negative duration are never returned.
            if (exerciseEntryDTO.ExerciseDuration > 0) 
{
                Observation exercise = dtoToDomainObjectConverter
                        .ConvertToExcercise(exerciseEntryDTO);

                // Keep only entries whose local observation date lies in the requested range
                String obsDateTimeStr = formatDataType.FormatDateTime(
                        exercise.GetObservationDateTime(), "MM/dd/yyyy",
                        exercise.GetTimeZoneId(),
                        exercise.GetTimeZoneOffsetInMinutes());

                // Formatting in the entry's own zone and parsing back as UTC gives the entry's
                // local calendar date as a UTC-midnight value, comparable with startDate. For
                // example, an entry formatted as 03/05/2020 locally becomes 03/05/2020 00:00 UTC,
                // whatever its stored instant.
                IDateTime observationDate = formatDataType
                        .FormatStringToDateTime(obsDateTimeStr, "MM/dd/yyyy",
                                "UTC", 0);

                // Kept only when startDate <= local date < endDatePlusOne, so the whole of
                // endDate's day is included. A startDate with a time part would drop entries from
                // that first day, since local dates are midnights.
                if (!(observationDate.GetTimeInMilliseconds() < startDate
                        .GetTimeInMilliseconds() || observationDate
                        .GetTimeInMilliseconds() >= endDatePlusOne
                        .GetTimeInMilliseconds())) {
                    exerciseLogs.AddItem(exercise);
                }
            }
        }
        return exerciseLogs;
    }

    @Override
    public IWDObjectList GetBGEntryListWithObservationDateTimeBetween(
            long mobileId, IDateTime startDate, IDateTime endDate)
    {
        IWDObjectList bgEntryList = null;

        // The query window is widened by 14 h before and 13 h after, as for exercise entries, so
        // that the local-date filter below sees every candidate.
        IDateTime adjustedStartDate = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - 50400000L);
        ICalendarAdapter cal = platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
        cal.AddDaysOfMonth(1);
        IDateTime endDatePlusOne = cal.GetDateTime();
        IDateTime adjustedEndDate = platformFactory.CreateDateTime(endDatePlusOne.GetTimeInMilliseconds() + 46800000L);
        bgEntryList = dataAccessObjectFactory.getBgEntryDAO().GetBGEntryListBetweenDateTimesQueryDTO(adjustedStartDate, adjustedEndDate);

        if (bgEntryList == null) {
            return     MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        }

        IWDObjectList bgLog = platformFactory.CreateWDObjectList();

        for (int i = 0; i < bgEntryList.Count(); i++) {
            BgEntryDTO bgEntryDTO = (BgEntryDTO)bgEntryList.GetItem(i);
            Observation bgEntry = dtoToDomainObjectConverter.ConvertToBloodGlucose(bgEntryDTO);

            // Keep only entries whose local observation date lies in the requested range
            String obsDateTimeStr = formatDataType.FormatDateTime(bgEntry.GetObservationDateTime(),"MM/dd/yyyy", bgEntry.GetTimeZoneId(), bgEntry.GetTimeZoneOffsetInMinutes());

            IDateTime observationDate = formatDataType.FormatStringToDateTime(obsDateTimeStr, "MM/dd/yyyy", "UTC", 0);

            // Same half-open range as for exercise entries: startDate inclusive, the day after
            // endDate exclusive.
            if (!(observationDate.GetTimeInMilliseconds() < startDate.GetTimeInMilliseconds() || observationDate.GetTimeInMilliseconds() >= endDatePlusOne.GetTimeInMilliseconds() )) 
{
                bgLog.AddItem(bgEntry);
            }
        }
        return bgLog;
    }


    /**
     * Returns null both when no BG entry lies in the range and when its id resolves to no elog
     * entry.
     */
    @Override
    public DiabetesElogEntry GetBGEntryWithLatestObservationDateTimeBetween( IDateTime startDate , IDateTime endDate , long mobileId )
    {
        BgEntryDAO bgEntryDAO =  dataAccessObjectFactory.getBgEntryDAO();
        BgEntryDTO bgEntryDTO = bgEntryDAO.GetTopmostBGEntryBetweenDateTimesQueryDTO( startDate , endDate );

        /* If bgEntryDTO has no values, then sending null for BG Entry */
        if( bgEntryDTO != null)
        {
            try
            {
                return GetEntryForId( bgEntryDTO.EntryId);
            }
            catch (DomainObjectNotFoundException e)
            {
                platformFactory.GetLogger().Println(ble.response.GetMessage());
                return null;
            }
        }
        else
        {
            return null;
        }
    }
    

    
}
