package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.datareader.ITitrationDataReader;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.rewards.model.RewardsRuleModel;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.bloodpressure.sync.BPDtoToDomainObjectConverter;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.dtos.CarbImageDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWaterDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyStatusUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientRewardPointsDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ResourceAttributeDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeViewModel;

public class DiabetesQueryEnricher implements IDiabetesElogDataReader , ICarbTipDataReader ,IBgTargetDataReader ,IBGValidationRangeDataReader ,ITitrationDataReader,IBolusTitrationDataReader, IRewardsDataReader, IMedicationDataReader, IGlucoseDataReader, IPatientInfoDataReader
{
	private static final String logTag = "DiabetesQueryEnricher";
	
	/**
	 * 46,800,000 ms is 13 hours and 50,400,000 ms is 14 hours. They are used only to widen the
	 * med-administration query.
	 */
	private static final long AFTER_WINDOW_MILLIS = 46800000L;
	private static final long BEFORE_WINDOW_MILLIS = 50400000L;
	
	
	private final IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
	private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	private final IStringService stringService = mobilePlatformFactory.CreateStringService();
	private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
	private final BPDtoToDomainObjectConverter bpDtoToDomainObjectConverter = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBpDtoToDomainObjectConverter();
	private final IFormatDataType formatDataType = mobilePlatformFactory.CreateFormatDataType();
	private final IResourceProvider resourceProvider = mobilePlatformFactory.GetResourceProvider();
	private final FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
	

	public IWDObjectList GetMedAdminListWithObservationDateTimeInUtcBetween(
			IDateTime startDate, IDateTime endDate) {
		// Passes 0 as the user ID. The three-argument overload never reads it.
		return GetMedAdminListWithObservationDateTimeInUtcBetween(
				0L, startDate, endDate);
	}

	
	
	@Override
	public IWDObjectList GetRewardPointsListBetweenDateTimes(long userId, int userRewardPointsRuleID, IDateTime starDate, IDateTime endDate, boolean b) {
		IWDObjectList iWDObjectList = null;
		// A rule ID of 0 returns points for all rules, and any other value returns only that
		// rule's points. userId and the boolean are not used.
		if(userRewardPointsRuleID==0){
		 iWDObjectList = GetRewardPointsListBetweenDateTimes(starDate, endDate);
		}else{
			iWDObjectList = GetRewardPointsDetailListForTheDateTimeWithRuledId(userRewardPointsRuleID, starDate, endDate);
		}
		return iWDObjectList;
	}

	@Override
	public boolean IsEntryMadeForBgLessThan(double bgReading, int timeWindowInSec,
			long userId) {
		IDateTime currentDateTime = mobilePlatformFactory.CreateDateTime();
		// The seconds are multiplied as a long. With an int product, a window above 2,147,483
		// seconds (about 24.8 days) would overflow.
		long startTimeInMilliseconds = currentDateTime.GetTimeInMilliseconds() - (timeWindowInSec*1000L); 
		IDateTime startDate = mobilePlatformFactory.CreateDateTime(startTimeInMilliseconds); 
		// The reading is narrowed to float for the DAO query. Any non-null result counts as an
		// entry.
		return dataAccessObjectFactory.getBgEntryDAO().GetEntryMadeForBgLessThanQueryDTO((float)bgReading, startDate) != null;
	}

	public DiabetesMedication RetrieveMedication(int medicationID) {
		MedicationDTO medicationDTO = dataAccessObjectFactory.getMedicationDAO().GetRecord(medicationID);
		if(medicationDTO!=null){			
			return dtoToDomainObjectConverter.ConvertToDiabetesMedication(medicationDTO);
		}
		// Returns null when no medication record has this ID.
		return null;
	}

	@Override
	public DiabetesMedication RetrieveMedication(long userId, int medicationID) {
		// userId is not used, and the lookup is by medication ID alone.
		return this.RetrieveMedication(medicationID);		
	}

	@Override
	public IWDObjectList GetMedAdminListWithObservationDateTimeInUtcBetween(long userId, IDateTime startDate, IDateTime endDate) {
		
		// Widens the UTC query by 14 hours before the start (50,400,000 ms) and 13 hours after the
		// end (46,800,000 ms). An entry's local calendar date can differ from its UTC date, so
		// entries whose local date may fall in range are fetched here and filtered exactly below.
		IDateTime startDateMinus14Hours = mobilePlatformFactory.CreateDateTime(startDate.GetTimeInMilliseconds()-BEFORE_WINDOW_MILLIS);
		IDateTime endDatePlus13Hours = mobilePlatformFactory.CreateDateTime(endDate.GetTimeInMilliseconds()+AFTER_WINDOW_MILLIS);
			
		IWDObjectList medEntryDTOList = dataAccessObjectFactory.getMedEntryDAO().RetrieveMedAdministrationListBetweenQueryDTO(startDateMinus14Hours, endDatePlus13Hours);
		// An empty list is returned when nothing is found
		IWDObjectList medicationAdministrationList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

		if(medEntryDTOList!=null){
			for (int x=0; x < medEntryDTOList.Count(); x++) {		    
		        //Convert DTO to domain object and add to the List when its local date falls in the range
			    MedEntryDTO medEntry= (MedEntryDTO)medEntryDTOList.GetItem(x);
			    
			    Observation medicationAdministration = dtoToDomainObjectConverter.ConvertToMedicationAdministration(medEntry);			    

			    // Reduces the entry to its local calendar date and re-reads that date as midnight
			    // UTC, so it compares like a date-only value. For example, 23:30 on 03/04 at UTC-5
			    // is 04:30 UTC on 03/05, but it becomes 03/04 00:00 UTC.
			    String observationDateAsString = formatDataType.FormatDateTime(medicationAdministration.GetObservationDateTime(),"MM/dd/yyyy", medicationAdministration.GetTimeZoneId(),medicationAdministration.GetTimeZoneOffsetInMinutes());
			    IDateTime observationDate=formatDataType.FormatStringToDateTime(observationDateAsString,"MM/dd/yyyy","UTC",0);
			    
				// Both bounds are inclusive and compared against local-date midnight. If startDate
				// carries a time after midnight, entries on that first day are excluded. An
				// endDate at midnight of the last day still includes that day.
				if(observationDate.GetTimeInMilliseconds() >= startDate.GetTimeInMilliseconds()) {
						if(observationDate.GetTimeInMilliseconds() <= endDate.GetTimeInMilliseconds()) {		    	
								medicationAdministrationList.AddItem(medicationAdministration);							
						}
				}
			}
		}
		return medicationAdministrationList;
	}


	
	public IWDObjectList GetRewardPointsListBetweenDateTimes(IDateTime startDate,
			IDateTime endDate) {
		
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		IWDObjectList patientRewardPointsDetailDTOList = dataAccessObjectFactory.getPatientRewardPointsDetailDAO().GetRewardPointsDetailListBetweenDateTimesQueryDTO(startDate, endDate);
		IWDObjectList rewardsRuleModelList = mobilePlatformFactory.CreateWDObjectList();
		// A null DAO result yields an empty list, never null.
		if(patientRewardPointsDetailDTOList!=null) {
			for (int x=0; x < patientRewardPointsDetailDTOList.Count(); x++) {
			    RewardsRuleModel rewardsRuleModel = new RewardsRuleModel();
			    PatientRewardPointsDetailDTO dto= (PatientRewardPointsDetailDTO)patientRewardPointsDetailDTOList.GetItem(x);
			    rewardsRuleModel.setRewardPoints(dto.RewardPoints);
			    rewardsRuleModel.setRuleId(dto.RuleID);
			    rewardsRuleModelList.AddItem(rewardsRuleModel);
			}
		}
	return rewardsRuleModelList;
	}
	
	@Override
	public boolean IsEntryMadeForBgLessThan(double bgReading,
			IDateTime startDateTime, IDateTime entryDateTime,long userId) {
		return dataAccessObjectFactory.getBgEntryDAO().GetEntryMadeForBgLessThanQueryDTO((float)bgReading,startDateTime, entryDateTime) != null;
	}

	private void sortByDisplayOrder(IWDObjectList microChallengeViewModelList) {
		IIntWDObjectDictionary intWDObjectDictionary = mobilePlatformFactory.CreateIntWDObjectDictionary();
		for(int i = 0; i<microChallengeViewModelList.Count(); i++) {
			MicroChallengeViewModel microChallengeViewModel=(MicroChallengeViewModel)microChallengeViewModelList.GetItem(i);
			// Items are keyed by GlobalDisplayOrder, so two models with the same value share one
			// key. What survives then depends on how AddItem treats a duplicate. The final order
			// is whatever order GetKeys returns.
			intWDObjectDictionary.AddItem(microChallengeViewModel.GlobalDisplayOrder, microChallengeViewModel);
		}
		// The caller's list is emptied and refilled in place, so any reference the caller holds
		// sees the new order.
		microChallengeViewModelList.RemoveAll();
		IIntList keyList=intWDObjectDictionary.GetKeys();

		for(int i=0; i< keyList.Count();i++) {
			MicroChallengeViewModel microChallengeViewModel=(MicroChallengeViewModel)intWDObjectDictionary.GetItem(keyList.GetItem(i));
			microChallengeViewModelList.AddItem(microChallengeViewModel);
		}
	}

	private  String formatDateRange(long startDateInMilis,long endDateInMilis) {
		IFormatDataType fdt=mobilePlatformFactory.CreateFormatDataType();	
	    //start date
		IMutableString mutableString= mobilePlatformFactory.CreateMutableString();
		IDateTime startDate= mobilePlatformFactory.CreateDateTime(startDateInMilis);
		// The offset is taken at the start date and reused when formatting the end date.
		int offsetInMinutes=mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(startDate);
		String timeZoneKey = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		String dateFormat = resourceProvider.GetString("Micro_Challenge_Date_Duration_Format");
	    String oldstartDateString = fdt.FormatDateTimeToString(startDate,dateFormat,timeZoneKey,offsetInMinutes);
	    // Each formatted date has every "." replaced by ",".
	    mutableString.AppendString(stringService.ReplaceAll(oldstartDateString, ".", ","));
	    mutableString.AppendString(" - ");
	    //end date
	    String oldendDateString = fdt.FormatDateTimeToString(mobilePlatformFactory.CreateDateTime(endDateInMilis), dateFormat,timeZoneKey,offsetInMinutes);
	    mutableString.AppendString(stringService.ReplaceAll(oldendDateString, ".", ","));
	    String weekDuration=mutableString.ReturnString();
		return weekDuration;
	}
	
	
	// "MMM dd - dd" for the same month, else "MMM dd - MMM dd"
	private String formatMonthDayRange(long startDateInMilis,long endDateInMilis) {
		IFormatDataType fdt=mobilePlatformFactory.CreateFormatDataType();	
	    //start date
		IMutableString mutableString = mobilePlatformFactory.CreateMutableString();
		IDateTime startDate = mobilePlatformFactory.CreateDateTime(startDateInMilis);
		IDateTime endDate = mobilePlatformFactory.CreateDateTime(endDateInMilis);
		int offsetInMinutes = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(startDate);
		String timeZoneKey = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

		String startMonthString = fdt.FormatDateTimeToString(startDate,"MM", timeZoneKey, offsetInMinutes);
		String endMonthString = fdt.FormatDateTimeToString(endDate,"MM", timeZoneKey, offsetInMinutes);
		
		if(stringService.IsEqual(startMonthString,endMonthString)){
			mutableString.AppendString(fdt.FormatDateTimeToString(startDate, "MMM dd", timeZoneKey, offsetInMinutes));
			mutableString.AppendString(" - ");
			mutableString.AppendString(fdt.FormatDateTimeToString(endDate, "dd", timeZoneKey, offsetInMinutes));
			
		}else {
			mutableString.AppendString(fdt.FormatDateTimeToString(startDate, "MMM dd", timeZoneKey, offsetInMinutes));
			mutableString.AppendString(" - ");
			mutableString.AppendString(fdt.FormatDateTimeToString(endDate, "MMM dd", timeZoneKey, offsetInMinutes));
			
		}
		return mutableString.ReturnString();
	}
	
	
	private String formatYearRange(long startDateInMilis,long endDateInMilis) {
		IFormatDataType fdt=mobilePlatformFactory.CreateFormatDataType();	
	    //start date
		IMutableString mutableString = mobilePlatformFactory.CreateMutableString();
		IDateTime startDate = mobilePlatformFactory.CreateDateTime(startDateInMilis);
		IDateTime endDate = mobilePlatformFactory.CreateDateTime(endDateInMilis);
		int offsetInMinutes = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(startDate);
		String timeZoneKey = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

		String startYearString = fdt.FormatDateTimeToString(startDate,"YYYY", timeZoneKey, offsetInMinutes);
		String endYearString = fdt.FormatDateTimeToString(endDate,"YYYY", timeZoneKey, offsetInMinutes);
		
		// Gives a single year when both ends fall in the same year, otherwise "start - end".
		if(stringService.IsEqual(startYearString,endYearString)){
		    mutableString.AppendString(startYearString);
			
		}else {
			mutableString.AppendString(startYearString);
			mutableString.AppendString(" - ");
			mutableString.AppendString(endYearString);
			
		}
		return mutableString.ReturnString();
	}
	
	
	private String getWeekdayName(int dayOfWeek) {
		IResourceProvider resourceProvider = mobilePlatformFactory.GetResourceProvider();
		String weekDay = null;
		// Day numbers run from 1 for Sunday to 7 for Saturday, matching java.util.Calendar's
		// DAY_OF_WEEK values. Any other value returns null.
		switch(dayOfWeek){
		case 1:
			weekDay = resourceProvider.GetString("LBL_SUNDAY");
			break;
		case 2:
			weekDay = resourceProvider.GetString("LBL_MONDAY");
			break;
		case 3:
			weekDay = resourceProvider.GetString("LBL_TUESDAY");
			break;
		case 4:
			weekDay = resourceProvider.GetString("LBL_WEDNESDAY");
			break;
		case 5:
			weekDay = resourceProvider.GetString("LBL_THURSDAY");
			break;
		case 6:
			weekDay = resourceProvider.GetString("LBL_FRIDAY");
			break;
		case 7:
			weekDay = resourceProvider.GetString("LBL_SATURDAY");
			break;
		default:
			break;
		}
		
		return weekDay;
	}
	
	private int getDaysFromToday(long endDateTime){
		IDateTime weekDate = mobilePlatformFactory.CreateDateTime(endDateTime);
		String timeZoneKey = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		int offsetInMinutes = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(weekDate);

		ICalendarAdapter weekCal = mobilePlatformFactory.CreateCalendarAdapter(weekDate,timeZoneKey, offsetInMinutes);
		long endMillis= weekCal.GetDateTime().GetTimeInMilliseconds();
	
		IDateTime currentDateTime = mobilePlatformFactory.CreateDateTime();
		ICalendarAdapter currentCal = mobilePlatformFactory.CreateCalendarAdapter(currentDateTime,timeZoneKey, offsetInMinutes);
		ICalendarAdapter currentDateCal = mobilePlatformFactory.CreateCalendarAdapter(currentCal.GetDateWithOutTime(),timeZoneKey, offsetInMinutes);
		long currentMillis=currentDateCal.GetDateTime().GetTimeInMilliseconds();
		
		long timeDiff=endMillis-currentMillis;
		// The difference is divided by 86,400,000 ms and truncated toward zero. For example, 36
		// hours gives 1 and -36 hours gives -1. The current time is first cut to its date, so time
		// of day on the current side does not count.
		long days = (timeDiff)/(1000 * 60 * 60 * 24);
		return (int) days;
	}	

	private ReminderDTO findReminderBySlotId(int slotId) {
		IWDObjectList reminderList = dataAccessObjectFactory.getReminderDAO().GetReminderListForReminderIdQueryDTO(1);
		
		// Returns null both when the query finds nothing and when no slot matches.
		if(reminderList==null || reminderList.Count()==0) {
			return null;
		}
		for(int i =0; i<reminderList.Count();i++){
			ReminderDTO reminderDTO = (ReminderDTO)reminderList.GetItem(i);
			// Only the first event of each reminder is checked, so every reminder must have at
			// least one event. The first reminder that matches is returned.
			ReminderEventDTO reminderEventDTO = (ReminderEventDTO)reminderDTO.ReminderEventList.GetItem(0);
			if(reminderEventDTO.EventSlotId==slotId) {
				return reminderDTO;
			}
		}
		return null;
	}
	
	private String getUpdatedInterventionMessage(String interventionMessage) {
		return GetUpdatedInterventionMessageContent(interventionMessage);
	}

	private int getYearForTime(long millisecond) {
		IDateTime dateTime = mobilePlatformFactory.CreateDateTime(millisecond);
		// The year is taken in the user's time zone, using the offset in force at that instant.
		// Near New Year it can therefore differ from the UTC year.
		int offsetInMinutes = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		String timeZoneId = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		ICalendarAdapter calAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateTime , timeZoneId, offsetInMinutes);
		return  calAdapter.GetYear(); 
	}		

	private void fireJourneyStatusUpdate(String journeyWeekID,int taskCategoryType,long journeyTaskID,int statusId,String contentParentId){
		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer)mobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		JourneyStatusUpdateRequestDTO journeyyStatusRequest = new JourneyStatusUpdateRequestDTO();
		journeyyStatusRequest.StatusId = statusId;
		journeyyStatusRequest.JourneyTaskID = journeyTaskID;
		journeyyStatusRequest.JourneyWeekID = journeyWeekID;
		journeyyStatusRequest.LibraryItemId = contentParentId;
		journeyyStatusRequest.TaskCategoryType = taskCategoryType;
		// MedNameID is set only for these two user flags, checked in this order. Otherwise it
		// keeps the DTO's default.
		if(AppSupportResource.IsZepboundUser()) {
			journeyyStatusRequest.MedNameID = 888888;
		}else if(AppSupportResource.IsMounjaroUser()){
			journeyyStatusRequest.MedNameID = 888889;
		}
		diabetesNetRequestQueuer.FireUpdateJourneyWeekTaskDetailsStatusRequest(journeyyStatusRequest);		
	}

	private void queueResourceAttributeUpdate(String resourceId, int contentType, int readUnreadStatus, int likeUnlikeStatus, int favoriteStatus, long likeCount, String parentJourneyId){
		ResourceAttributeDTO resourceAttributeDTO = new ResourceAttributeDTO();

		// Content type 10 skips the local library update and takes its parent ID from
		// parentJourneyId. For other types, the parent comes from the local record and stays unset
		// when no record is found.
		if(contentType != 10){
			LearningLibraryDAO learningLibraryDAO = dataAccessObjectFactory.getLearningLibraryDAO();
			LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecordByContentAndContentTypeQueryDTO(resourceId, resourceId, contentType);
			if(learningLibraryDTO != null) {
				learningLibraryDTO.ReadUnreadStatus = readUnreadStatus;
				learningLibraryDTO.LikeUnlikeStatus = likeUnlikeStatus;
				learningLibraryDTO.FavoriteStatus = favoriteStatus;
				learningLibraryDTO.LikeCount = likeCount;
				learningLibraryDAO.UpdateRecord(learningLibraryDTO);
				resourceAttributeDTO.ResourceParentId = learningLibraryDTO.ParentID;
			}
		}

		resourceAttributeDTO.ContentType = contentType;
		// The update is stamped with the current time, not with any time of the change itself.
		resourceAttributeDTO.UpdatedDateTimeInMillis = (PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		resourceAttributeDTO.ReadUnreadStatus = (readUnreadStatus);
		resourceAttributeDTO.LikeUnlikeStatus = (likeUnlikeStatus);
		resourceAttributeDTO.IsFavorite = (favoriteStatus);
		resourceAttributeDTO.ResourceId = (resourceId);
		resourceAttributeDTO.EntrySourceId = 1;

		if(contentType == 10){
			resourceAttributeDTO.ResourceParentId = parentJourneyId;
		}

		IDiabetesNetRequestQueuer net = (IDiabetesNetRequestQueuer)mobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		net.QueueResourceAttributesRequest(resourceAttributeDTO);
	}

	// Drops the time part, giving the date at midnight UTC
	private static IDateTime truncateToDate(IDateTime dateTime){
		IFormatDataType fdt = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
		String format = "dd MMM yyyy";
		String dateStr = fdt.FormatDateTime(dateTime, format, null, 0);
		// Parsing the formatted day back with UTC and offset 0 yields that day at 00:00 UTC.
		IDateTime truncated = fdt.FormatStringToDateTime(dateStr, format, "UTC", 0);
		return truncated;
	}

	private MedPrescription findObesityPrescription(){
		// Prescriptions are read through the factory's enricher instance, not through this object.
		IEntityList entityList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
		MedPrescription obesityPrescription = null;
		int currPriority = -1;
		if(entityList != null && entityList.Count() > 0)
		{
			for(int i=0; i<entityList.Count(); i++)
			{
				MedPrescription medPrescription = (MedPrescription)entityList.GetItem(i);
				// Priority ranks are: 1, GLP-1 with taken reason 5 or 6; 2, non-GLP-1 with reason
				// 5 or 6; 3, GLP-1 with reason 1; 4, non-GLP-1 with reason 1. A match never
				// replaces a better rank, but it does replace an earlier match of the same rank,
				// so the last one at the best rank wins. The result is null when nothing matches.
				if(Medication.IsObesityGLP1Medication(medPrescription.GetMedication().GetMedNameId()) && (medPrescription.GetTakenReasonId() == 5 || medPrescription.GetTakenReasonId() == 6))
				{
					obesityPrescription = medPrescription;
					currPriority = 1;
				}
				else if(Medication.IsObesityNonGLP1Medication(medPrescription.GetMedication().GetMedNameId()) && (medPrescription.GetTakenReasonId() == 5 || medPrescription.GetTakenReasonId() == 6))
				{
					// Only one obesity medication is kept; a higher priority one already found is not replaced
					if(currPriority != 1)
					{
						obesityPrescription = medPrescription;
						currPriority = 2;
					}
				}	
				else if(Medication.IsObesityGLP1Medication(medPrescription.GetMedication().GetMedNameId()) && (medPrescription.GetTakenReasonId() == 1))
				{
					if(currPriority != 1 && currPriority != 2)
					{
						obesityPrescription = medPrescription;
						currPriority = 3;
					}
				}
				else if(Medication.IsObesityNonGLP1Medication(medPrescription.GetMedication().GetMedNameId()) && (medPrescription.GetTakenReasonId() == 1))
				{
					if(currPriority != 1 && currPriority != 2 && currPriority != 3)
					{
						obesityPrescription = medPrescription;
						currPriority = 4;
					}
				}
			}
		}

		return obesityPrescription;
	}

	private FoodItem filterFoodItemByDate(IFormatDataType fdt, FoodItem item, IDateTime start, IDateTime end) {
		IDateTime foodItemDate = fdt.FormatStringToDateTime(
				fdt.FormatDateTime(
						item.GetObservationDateTime(),
						"MM/dd/yyyy",
						item.GetTimeZoneId(),
						item.GetTimeZoneOffsetInMinutes()
						),
				"MM/dd/yyyy",
				"UTC",
				0
				);

		if (foodItemDate.GetTimeInMilliseconds() >= start.GetTimeInMilliseconds() && 
		    foodItemDate.GetTimeInMilliseconds() <= end.GetTimeInMilliseconds()) {
			return item;
		}
		return item;
	}
	/**
	 * Appends to the caller's list rather than returning a new one. Only entries with a water part
	 * are added. When the DAO returns null, the list is left unchanged.
	 */
	private void addWaterEntries(IWDObjectList iWDObjectList,IDateTime starDate, IDateTime endDate) {
		IWDObjectList elogEntryDtoList = dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(starDate, endDate);
		if(elogEntryDtoList==null) {
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
			return;
		}
		for(int i=0;i<elogEntryDtoList.Count();i++){
			ELOGEntryDTO elogentryDTO = (ELOGEntryDTO)elogEntryDtoList.GetItem(i);
			ElogWaterDTO waterDTO = elogentryDTO.EWater;
			if(waterDTO!=null){
				iWDObjectList.AddItem(dtoToDomainObjectConverter.ConvertToWaterModel(waterDTO));
			}
		}
	}

	private int partitionCarbImages(IWDObjectList CarbImageList, int low, int high) {
		// This is a Lomuto partition on CarbsDisplayOrderID, with the item at high as pivot. Items
		// strictly smaller move left, and equal items stay to the right of the pivot's final slot.
		CarbImageDTO pivot= (CarbImageDTO)CarbImageList.GetItem(high);
		int i = (low - 1); // Index of smaller element

		for (int j = low; j <= high - 1; j++) {
			// If current element is smaller than pivot
			CarbImageDTO carbImage1= (CarbImageDTO)CarbImageList.GetItem(j);
			if (carbImage1.CarbsDisplayOrderID < pivot.CarbsDisplayOrderID) {
				i++; 
				// swap CarbImage1[i] and CarbImage1[j]
				CarbImageDTO carbImageDTO =(CarbImageDTO)CarbImageList.GetItem(i);
				CarbImageList.ReplaceItemAtIndex(carbImage1,i);
				CarbImageList.ReplaceItemAtIndex(carbImageDTO,j);

			}
		}

		// swap CarbImage1[i+1] and CarbImage1[high] (or pivot) 
		CarbImageDTO highItem= (CarbImageDTO)CarbImageList.GetItem(high);
		i++;
		CarbImageDTO carbImageDTO = (CarbImageDTO)CarbImageList.GetItem(i);
		CarbImageList.ReplaceItemAtIndex(highItem,i);
		CarbImageList.ReplaceItemAtIndex(carbImageDTO,high);
		// Every item left of the returned index is smaller than the pivot, and no item to its
		// right is smaller.
		return i;
	}

	private  void quickSortCarbImages(IWDObjectList CarbImageList, int low, int high) {
		// Bounds are inclusive, so a whole-list sort takes 0 and Count() - 1. The sort is not
		// stable. On input already in order, the recursion goes as deep as the list is long.
		if (low < high) {

			/* 
			 * pivot is partitioning index, CarbImage1[pivot] is now
			 * at right place returns the pivot index and do the sorting
			 */
			int pi = partitionCarbImages(CarbImageList, low, high);

			// Recursively sort elements before
			// partition and after partition
			quickSortCarbImages(CarbImageList, low, pi - 1);
			quickSortCarbImages(CarbImageList, pi + 1, high);
		}
	}

}
