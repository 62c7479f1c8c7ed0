package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.datareader.ITitrationDataReader;
import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealScheduleLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedDoseDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingMessageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengesLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.ChallengeCategoryViewModel;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueryEnricherFactory;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Enricher class for DAO layer.
 * 
 */
public  class DiabetesQueryEnricher implements IDiabetesElogDataReader,
										ICarbTipDataReader,
										IBgTargetDataReader, 
										IBGValidationRangeDataReader,
										ITitrationDataReader,										
										IBolusTitrationDataReader,
										IRewardsDataReader,
										IMedicationDataReader,
										IGlucoseDataReader,
										IPatientInfoDataReader {

	private static final String logTag = "DiabetesQueryEnricher";

	/**
	 * Field initializers run in the order they are written, so platformFactory must stay above
	 * stringService, formatDataType and resourceProvider, which are built from it.
	 */
	private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
	private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	private final IStringService stringService = platformFactory.CreateStringService();
	private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
	private final IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
	
	private final IResourceProvider resourceProvider = platformFactory.GetResourceProvider();

	@Override
	public DiabetesMedPrescription GetLatestActiveMedPrescription(int medNameId) {

		PrescriptionDTO dto = dataAccessObjectFactory.getPrescriptionDAO().RetrieveLatestActivePrescriptionByMedNameIdQueryDTO(medNameId);
		return dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(dto);

	}
	
	public BgEntryDTO GetLatestBloodGlucoseEntryForActivityTypeId(IDateTime fromDateTime,IDateTime toDateTime,int activityTypeId)
	{
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetLatestBloodGlucoseEntryForActivityTypeIdQueryDTO(fromDateTime, toDateTime, activityTypeId);
	}

	@Override
	public MedAdministration GetLatestBolusMedAdministration(long patientId) {
		MedEntryDTO medEntryDTO = dataAccessObjectFactory.getMedEntryDAO().GetLatestInsulinRecordFromMedEntryQueryDTO();
		return dtoToDomainObjectConverter.ConvertToMedicationAdministration(medEntryDTO);
	}

	public CarbsEntryDTO GetLatestCarbsEntryDTO(IDateTime startDate, IDateTime endDate , MealScheduleLookUpDTO breakfastSchedule , 
			MealScheduleLookUpDTO lunchSchedule , MealScheduleLookUpDTO dinnerSchedule)
	{
		CarbsEntryDTO carbsEntryDto = null;
		// The query window is widened by 14 h (50,400,000 ms) before startDate and 13 h
		// (46,800,000 ms) after endDate. Entries are then kept by their local calendar day below,
		// not by raw UTC time.
		IDateTime olsonDateTime = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - 50400000L);
		IDateTime endOlsonDateTime = platformFactory.CreateDateTime(endDate.GetTimeInMilliseconds() + 46800000L);
		IWDObjectList carbsEntryList = dataAccessObjectFactory.getCarbsEntryDAO().GetCarbsEntryListBetweenDateTimesQueryDTO(olsonDateTime, endOlsonDateTime);
		if(carbsEntryList != null)
		{
			for (int i = 0; i < carbsEntryList.Count(); i++)
			{
				CarbsEntryDTO tempCarbsEntry = (CarbsEntryDTO) carbsEntryList.GetItem(i);
				
				// Entries with ObservationStatus 3 are skipped and never returned.
				if(tempCarbsEntry.ObservationStatus != 3)
				{
					// startDate's day is read in UTC with no offset. Each entry's day is read in
					// its own OlsonId and offset, so an entry matches when its local date equals
					// that UTC date.
					String tranDate = this.formatDataType.FormatDateTime(startDate,"MM/dd/yyyy","UTC",0);
					IDateTime currDate = platformFactory.CreateDateTime(tempCarbsEntry.ObservationDateTime.UnixTimeStampInMillis); 
					String tranDate2 = this.formatDataType.FormatDateTime(currDate,"MM/dd/yyyy",tempCarbsEntry.ObservationDateTime.OlsonId,tempCarbsEntry.ObservationDateTime.TimeZoneOffsetInMins);
					
					if(tranDate.equals(tranDate2))
					{
						long timeInterValInMillis = 0;
						
						// Only ActivityTypeId 1, 3 and 5 with a non-null schedule get a shift. Any
						// other type, or a null schedule, adds 0. UpperLimit is in minutes: 120
						// gives 7,200,000 ms.
						if(tempCarbsEntry.ActivityTypeId == 1 && breakfastSchedule != null) 
							timeInterValInMillis = breakfastSchedule.UpperLimit*60000L; 
						else if(tempCarbsEntry.ActivityTypeId == 3 && lunchSchedule != null)
							timeInterValInMillis = lunchSchedule.UpperLimit*60000L;
						else if(tempCarbsEntry.ActivityTypeId == 5 && dinnerSchedule != null)
							timeInterValInMillis = dinnerSchedule.UpperLimit*60000L;
						// This changes the DTO from the DAO list in place, so the returned entry
						// carries the shifted time, not the stored one.
						tempCarbsEntry.ObservationDateTime.UnixTimeStampInMillis = tempCarbsEntry.ObservationDateTime.UnixTimeStampInMillis + timeInterValInMillis;	
						
						// Ties keep the entry seen first, because only a strictly later shifted
						// time replaces the current pick.
						if(carbsEntryDto == null)
							carbsEntryDto = tempCarbsEntry;
						else if(tempCarbsEntry.ObservationDateTime.UnixTimeStampInMillis > carbsEntryDto.ObservationDateTime.UnixTimeStampInMillis)
							carbsEntryDto = tempCarbsEntry;
					}
				}
			}
		}
		
		// This is null when the DAO list is null, empty, or has no entry that passes both filters.
		return carbsEntryDto;
	}
	
	@Override
	public DiabetesMedPrescription GetLatestDiscontinuedMedPrescription(int medNameId) {
		PrescriptionDTO dto = dataAccessObjectFactory.getPrescriptionDAO().RetrieveLatestDiscontinuedPrescriptionByMedNameIdQueryDTO(medNameId);
		return dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(dto);
	}

	public ElogFoodItemDTO GetLatestFoodEntryForActivityTypeIdQueryDTO(IDateTime fromDateTime,
			IDateTime toDateTime, int activityTypeId) {
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO().GetLatestFoodEntryForActivityTypeIdQueryDTO(fromDateTime, toDateTime, activityTypeId);
	}

	/**
	 * Returns the first entry with a matching ActivityTypeId, in the order the DAO lists them, or
	 * null if none matches.
	 */
	public ElogFoodItemDTO GetLatestFoodsEntryForActivityTypeID(IDateTime startDate, IDateTime endDate, int activityTypeId)
	{
		ElogFoodItemDTO foodEntryDto = null;
		IWDObjectList foodItemsList = dataAccessObjectFactory.getElogFoodItemDAO().GetFoodListBetweenDateTimesQueryDTO(startDate, endDate); 
		if(foodItemsList != null)
		{
			for (int i = 0; i < foodItemsList.Count(); i++)
			{
				ElogFoodItemDTO tempAnswer = (ElogFoodItemDTO) foodItemsList.GetItem(i);
				if(tempAnswer.ActivityTypeId == activityTypeId)
				{
					foodEntryDto = tempAnswer;
					break;
				}
				
			}
		}
		
		return foodEntryDto;
	}
	
	@Override
	public IWDObjectList GetLatestFourGlucose(long patientId) {
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		IWDObjectList latestFourGlucoseEntryList = dataAccessObjectFactory.getCGMBgEntryDAO().GetLatestFourCGMBGEntryListQueryDTO();
		// A null DAO result becomes an empty list, so this method never returns null.
		if (latestFourGlucoseEntryList == null) {
			return platformFactory.CreateWDObjectList();
		}

		IWDObjectList latestFourGlucoseList = platformFactory.CreateWDObjectList();
		for(int i = 0; i < latestFourGlucoseEntryList.Count(); i++)
		{
			CGMBgEntryDTO dto = (CGMBgEntryDTO)latestFourGlucoseEntryList.GetItem(i);
			latestFourGlucoseList.AddItem(dtoToDomainObjectConverter.ConvertToGlucose(dto));
		}
		return latestFourGlucoseList;
	}

	@Override
	public BloodGlucose GetLatestNonRecheckBloodGlucoseEntryForActivityTypeId(int activityTypeId,int OffsetInSeconds,long patientUserId) {
		// The 1000L keeps the product in long arithmetic, so a large int offset does not overflow.
		// An offset of 3600 s moves the cutoff back 3,600,000 ms from now.
		long dateTimeLatestBgUtc= platformFactory.CreateDateTime().GetTimeInMilliseconds() - (OffsetInSeconds*1000L);
		BgEntryDTO dto = dataAccessObjectFactory.getBgEntryDAO().GetLatestNonRecheckBloodGlucoseEntryForActivityTypeIdQueryDTO(activityTypeId,platformFactory.CreateDateTime(dateTimeLatestBgUtc));
		return dtoToDomainObjectConverter.ConvertToBloodGlucose(dto);
	}

	@Override
	public IWDObjectList GetMealEntryListWithObservationDateTimeInUtcBetween(
			long entityId, IDateTime startDateTimeInUTC,
			IDateTime endDateTimeInUTC) {
		return null;
	}
	
	/**
	 * The range runs from the start of (today + 1 - xDays) up to the start of tomorrow. With xDays
	 * = 1 it covers only today; with 7 it covers today and the six days before. With xDays = 0 the
	 * start and end are equal.
	 */
	public IWDObjectList GetMedAdminForLastXDaysIncludingToday(int xDays)
	{
		IDateTime currentDateTime = platformFactory.CreateDateTime(); 
		
		//middle of the night as UTC
		IDateTime todayDate = platformFactory.CreateCalendarAdapter(currentDateTime,null,0).GetDateWithOutTime();
		todayDate = DiabetesQueryEnricher.truncateToDate(todayDate);
		
		//Now we need to get the UTC corresponding to 00:00 today
		ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(todayDate,"UTC",0);
		// tomorrow must be read before stepping back. The same adapter is then moved back xDays
		// from tomorrow, not from today.
		calendarAdapter.AddDaysOfYear(1);
		IDateTime tomorrow = calendarAdapter.GetDateTime();
		
		calendarAdapter.AddDaysOfYear(-xDays);
		IDateTime xDaysAgo = calendarAdapter.GetDateTime();
		
		return GetMedAdminListWithObservationDateTimeInUtcBetween(xDaysAgo, tomorrow);
	}
	
	/**
	 * The range runs from the start of today to the start of tomorrow, using the same day
	 * boundaries as GetMedAdminForLastXDaysIncludingToday.
	 */
	public IWDObjectList GetMedAdminForToday()
	{
		IDateTime currentDateTime = platformFactory.CreateDateTime(); 
		
		//middle of night as UTC
		IDateTime todayDate = platformFactory.CreateCalendarAdapter(currentDateTime,null,0).GetDateWithOutTime();
		todayDate = DiabetesQueryEnricher.truncateToDate(todayDate);
		
		ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(todayDate,"UTC",0);
		calendarAdapter.AddDaysOfYear(1);
		IDateTime tomorrow = calendarAdapter.GetDateTime();
		
		return GetMedAdminListWithObservationDateTimeInUtcBetween(todayDate, tomorrow);
	}
	
	@Override
	public IWDObjectList GetMedAdminListForMedIdAndAdminSlotBetweenObservationDateTimes(
			long patientId, IDateTime fromDate,
			IDateTime toDate,int medId,int medAdminSlot) {
		
		// The query window is widened by 13 h (46,800,000 ms) before fromDate and 11 h (39,600,000
		// ms) after toDate. The exact local-time filter below then narrows it.
		IDateTime seventeenHrsBeforeOlsonDateTime = platformFactory.CreateDateTime(fromDate.GetTimeInMilliseconds() - 46800000L);
		IDateTime seventeenHrsAfterOlsonDateTime = platformFactory.CreateDateTime(toDate.GetTimeInMilliseconds() + 39600000L);
		
		IWDObjectList adminList = dataAccessObjectFactory.getMedEntryDAO().RetrieveMedAdministrationListForMedIdAndAdminSlotBetweenDateTimesQueryDTO(medId,medAdminSlot,seventeenHrsBeforeOlsonDateTime,seventeenHrsAfterOlsonDateTime);
		// This returns null, not an empty list, both when the DAO gives nothing and when nothing
		// passes the filter. Callers must check for null.
		if(adminList == null) 
			return null;
		
		//Filter the med admin based on the olson date time and using the TZ offset
		IWDObjectList adminFilteredByDateTime = platformFactory.CreateWDObjectList();
		for (int i = 0; i < adminList.Count(); i++)
		{
			MedEntryDTO tempMedEntry = (MedEntryDTO) adminList.GetItem(i);
			// Local time is UTC plus the entry's own offset. An offset of -300 min subtracts
			// 18,000,000 ms. The comparison treats fromDate and toDate as local wall-clock times,
			// and both ends are inclusive.
			long localStartDateTimeMilliSecs = tempMedEntry.ObservationDateTime.UnixTimeStampInMillis + (tempMedEntry.ObservationDateTime.TimeZoneOffsetInMins*60000L);
			if(localStartDateTimeMilliSecs >= fromDate.GetTimeInMilliseconds() && localStartDateTimeMilliSecs <= toDate.GetTimeInMilliseconds())
				adminFilteredByDateTime.AddItem(tempMedEntry);
		}
		
		if(adminFilteredByDateTime.Count() == 0) 
			return null;
		
		IWDObjectList medAdminList = platformFactory.CreateWDObjectList();
		for(int i = 0; i < adminFilteredByDateTime.Count(); i++)
		{
			MedEntryDTO tempMedEntry = (MedEntryDTO) adminFilteredByDateTime.GetItem(i);
			MedAdministration temp = dtoToDomainObjectConverter.ConvertToMedicationAdministration(tempMedEntry);
			medAdminList.AddItem(temp);
		}
		
		return medAdminList;
	}
	
	@Override
	public IWDObjectList GetMedAdminListWithObservationDateTimeBetween(
			long patientId, IDateTime fromDate, IDateTime toDate) {
		IWDObjectList dtoList = dataAccessObjectFactory.getMedEntryDAO()
				.RetrieveMedAdministrationListBetweenQueryDTO(fromDate, toDate);
		// A null DAO result is turned into an empty list, so this method always returns a list.
		if (dtoList == null) {
			dtoList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		}

		IWDObjectList medAdminList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		for (int i = 0; i < dtoList.Count(); i++) {
			MedEntryDTO dto = (MedEntryDTO) dtoList.GetItem(i);
			MedAdministration temp = dtoToDomainObjectConverter.ConvertToMedicationAdministration(dto);
			medAdminList.AddItem(temp);
		}

		return medAdminList;
	}

	/**
	 * Returns the dose list of the first lookup entry whose MedicationId matches, or null when
	 * none does.
	 */
	public IWDObjectList GetMedDoseList(int medicationId){
		IWDObjectList medDoseDetailsLookUpList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedDoseDetailsListLookUpDAO().Read(null, false);
		for(int count =0;count<medDoseDetailsLookUpList.Count();count++){
			MedDoseDetailsLookUpDTO doseDetailsLookUpDTO = (MedDoseDetailsLookUpDTO) medDoseDetailsLookUpList.GetItem(count);
			if(doseDetailsLookUpDTO.MedicationId == medicationId)
				return doseDetailsLookUpDTO.MedDoseList;
		}
		return null;
		
	}

	public MedSideEffectCoachingMessageLookUpDTO GetMedSideEffectCoachingMessageLookUpDTO(String messageKey, int medReasonId)
	{
		IWDObjectList medSideEffectCoachingMessageList = dataAccessObjectFactory.getMedSideEffectCoachingMessageListLookUpDAO().Read(null, false);
		for(int count = 0; count < medSideEffectCoachingMessageList.Count(); count++)
		{
			MedSideEffectCoachingMessageLookUpDTO dto = (MedSideEffectCoachingMessageLookUpDTO) medSideEffectCoachingMessageList.GetItem(count);
			// The message key is matched without regard to case, and the reason id must match too.
			// The first such entry wins.
			if(stringService.CompareToIgnoreCase(dto.MessageKey, messageKey) == 0 && dto.MedReasonID == medReasonId)
			{
				return dto;
			}
		}
		
		return null;
	}
	
	public IWDObjectList GetMicroChallengeTopicList(){
		IWDObjectList challegeCategoryList = platformFactory.CreateWDObjectList();
		
		// The "All" entry has CategoryID 0 and DisplayOrder 0. After sorting, any category with a
		// negative DisplayOrder comes before it.
		ChallengeCategoryViewModel allChallegeCategoryDTO = new ChallengeCategoryViewModel();
		allChallegeCategoryDTO.CategoryID = 0;
		allChallegeCategoryDTO.DisplayOrder = 0;
		allChallegeCategoryDTO.CategoryName = resourceProvider
				.GetString(StringResource.label_ALL);
		
		challegeCategoryList.AddItem(allChallegeCategoryDTO);
		
		IWDObjectList challengesList = dataAccessObjectFactory.getMicroChallengesListLookUpDAO().Read(null, false);
		for(int i = 0; i< challengesList.Count(); i++)
		{
			ChallengeCategoryViewModel challegeCategoryDTO = new ChallengeCategoryViewModel();
			 MicroChallengesLookUpDTO temp = (MicroChallengesLookUpDTO) challengesList.GetItem(i) ;
			 challegeCategoryDTO.DisplayOrder = temp.DisplayOrder;
			 challegeCategoryDTO.CategoryID = temp.ID;
			 challegeCategoryDTO.CategoryName = temp.CategoryName;
			 challegeCategoryList.AddItem(challegeCategoryDTO);
		}
		
		//Order the list based on display order
		for (int i = 0; i < challegeCategoryList.Count(); i++) {
			// Items are fetched fresh on every inner pass, so a swap made earlier in the pass is
			// seen by the next comparison. Equal DisplayOrder values are never swapped.
			for(int j=i+1;j<challegeCategoryList.Count();j++){
				ChallengeCategoryViewModel dto1 = (ChallengeCategoryViewModel)challegeCategoryList.GetItem(i);
				ChallengeCategoryViewModel dto2 = (ChallengeCategoryViewModel)challegeCategoryList.GetItem(j);
				if(dto1.DisplayOrder>dto2.DisplayOrder){
					challegeCategoryList.ReplaceItemAtIndex(dto2, i);
					challegeCategoryList.ReplaceItemAtIndex(dto1, j);
				}
			}
		}
		
		return challegeCategoryList;
	}
	
	/**
	 * The title argument is compared against ChallengeID inside the category whose ID matches.
	 * Returns null if either lookup finds nothing.
	 */
	public ChallengesDTO GetMicroChallengesDetailDTO(int chanllgeCategoryId,int title){
		IWDObjectList challengesList = dataAccessObjectFactory.getMicroChallengesListLookUpDAO().Read(null, false);

		for (int i = 0; i < challengesList.Count(); i++) {
			MicroChallengesLookUpDTO microChallengesLookUpDTO = (MicroChallengesLookUpDTO) challengesList.GetItem(i);
			if (chanllgeCategoryId == microChallengesLookUpDTO.ID) {
				for (int j = 0; j < microChallengesLookUpDTO.ChallengesList
						.Count(); j++) {
					ChallengesDTO challangesDTO = (ChallengesDTO) microChallengesLookUpDTO.ChallengesList
									.GetItem(j);
					if (title == challangesDTO.ChallengeID) {
						return challangesDTO;
					}
				}
				
			}
		}
		
		return null;
	}
	
	public PatientLookUpDTO GetPatient() {
		SecurityInformationLookUpDAO securityInformationLookUpDAO = dataAccessObjectFactory.getSecurityInformationLookUpDAO();
		return dataAccessObjectFactory.getPatientLookUpDAO().Read(securityInformationLookUpDAO.GetMobileSKey(), true);
	}
	
	public PatientAccountLookUpDTO GetPatientAccountLookUpDTO(){
		return dataAccessObjectFactory.getPatientAccountLookUpDAO().Read(null, false);
	}
	
	public PatientConfigUpdateLookUpDTO GetPatientConfigUpdateLookUpDTO(){
		return dataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Read(null, false);
	}
	
	@Override
	public double GetPrePregnancyBMI(long patientId){
		// This assumes GetPatient returns a patient with PregnancyDetails set. Otherwise the call
		// throws NullPointerException. The same holds for GetPrePregnancyWeight.
		return GetPatient().PregnancyDetails.PrePregnancyBMI;
	}
	
	@Override
	public double GetPrePregnancyWeight(long patientId){
		return GetPatient().PregnancyDetails.PrePregnancyWeightInLbs;
	}
	
	@Override
	public Steps GetPreviousStepEntryData(long patientId, IDateTime utcDate) {

		DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
		Steps steps = dtoToDomainObjectConverter.ConvertToStepModel(dataAccessObjectFactory.getStepDAO().GetPreviousStepEntryWithObservationDateTimeQueryDTO(utcDate));

		return steps;
	}

	@Override
	public WeightElogEntry GetPreviousWeightEntryData(long patientId,IDateTime utcDate, Weight weight) {
		WeightQueryEnricherFactory weightQueryEnricherFactory = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory();
		IWDObjectList weightResultList = dataAccessObjectFactory.getWeightEntryDAO().GetPreviousWeightEntryListBelowObservationDateTimeQueryDTO(utcDate);
		if (weightResultList == null) {
			return null;
		}
		WeightEntryDTO weightEntryDTO = null;		
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		for (int i = 0; i < weightResultList.Count(); i++) {
			weightEntryDTO = (WeightEntryDTO) weightResultList.GetItem(i);
			if (!stringService.IsEqual(weight.GetEntryId(), weightEntryDTO.EntryId)) {
				break;
			}
			// This is cleared on every non-breaking pass, so a loop that ends without a break
			// leaves it null rather than pointing at the given weight's own entry.
			weightEntryDTO = null;
		}
		
		WeightDtoToDomainObjectConverter weightDtoToDomainObjectConverter = weightQueryEnricherFactory.GetWeightDtoToDomainObjectConverter();
		WeightElogEntry weightEntry = null;
		if (weightEntryDTO != null) {
			weightEntry = weightDtoToDomainObjectConverter.ConvertToWeightEntry(weightEntryDTO);
		}
		return weightEntry;
	}
	
	public RegistrationStepLookUpDTO GetRegistrationStepLookUpDTO(int type){
		IWDObjectList registrationStepList = dataAccessObjectFactory.getRegistrationStepListLookUpDAO().Read(null, false);
		for(int i=0;i < registrationStepList.Count();i++)
		{
			RegistrationStepLookUpDTO registrationStepLookUpDTO = (RegistrationStepLookUpDTO) registrationStepList.GetItem(i);
			if(type == registrationStepLookUpDTO.StepType)
			{
				return registrationStepLookUpDTO;
			}	
		}
		return null;
	}

	/**
	 * Unlike GetRegistrationStepLookUpDTO, this collects every step of the type. It returns an
	 * empty list, not null, when there is none.
	 */
	public IWDObjectList GetRegistrationStepLookUpDTOList(int type){
		IWDObjectList registrationStepList = dataAccessObjectFactory.getRegistrationStepListLookUpDAO().Read(null, false);
		IWDObjectList regStepLists = platformFactory.CreateWDObjectList();
		
		for(int i=0;i < registrationStepList.Count();i++)
		{
			RegistrationStepLookUpDTO registrationStepLookUpDTO = (RegistrationStepLookUpDTO) registrationStepList.GetItem(i);
			if(registrationStepLookUpDTO.StepType == type)
			{
				regStepLists.AddItem(registrationStepLookUpDTO);
			}	
		}
		
		return regStepLists;
		}

	public IWDObjectList GetReminderListForType(String reminderType,int qbQuestionId){
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getReminderDAO()
				.GetRecordListByReminderTypeAndIdOrderByReminderFireDateQueryDTO(reminderType,qbQuestionId);
	}
	
}
