package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.datareader.ITitrationDataReader;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.rewards.model.DateTimeInfo;
import com.selritra.domain.diabetes.rewards.model.RewardPointsDetail;
import com.selritra.domain.diabetes.rewards.model.RewardsDataModel;
import com.selritra.domain.diabetes.rewards.model.RewardsRuleModel;
import com.selritra.domain.diabetes.rewards.model.RewardsTierLevelModel;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.daos.RewardRulesListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RewardTierLevelsListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.YAxisLabelLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengesLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ObservationTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientRewardPointsDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardRulesLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardSummaryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardTierLevelsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.UnitsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.YAxisLabelLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeViewModel;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Reads DTOs through the sync DAOs and turns them into domain models, view models or plain lists
 * for the reader interfaces it implements. Most list getters return a new, possibly empty, list
 * when the DAO gives back null.
 */
public class DiabetesQueryEnricher implements IDiabetesElogDataReader, ICarbTipDataReader,
		IBgTargetDataReader, IBGValidationRangeDataReader, ITitrationDataReader, IBolusTitrationDataReader, IRewardsDataReader, IMedicationDataReader, IGlucoseDataReader,
		IPatientInfoDataReader {

	private static final String logTag = DiabetesQueryEnricher.class
			.getSimpleName();
	/**
	 * Field initializers run in textual order. platformFactory must stay above formatDataType,
	 * which reads it during construction.
	 */
	private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
	private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator
			.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
	private final IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
	
	public IWDObjectList GetRewardPointsDetailListForTheDateTimeWithRuledId(int ruleId, IDateTime date1, IDateTime date2)
	{
		IWDObjectList rewardPointsDetailDTOsList=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientRewardPointsDetailDAO().GetRewardPointsDetailListForTheDateTimeWithRuledIdQueryDTO(ruleId,date1,date2);
		IWDObjectList rewardPointsDetailList=platformFactory.CreateWDObjectList();
		// A null DAO result gives an empty list. Each DTO is copied field by field into a
		// RewardPointsDetail.
		if(rewardPointsDetailDTOsList!=null)
		{
			for(int i=0;i<rewardPointsDetailDTOsList.Count();i++)
			{
				PatientRewardPointsDetailDTO patientRewardPointsDetailDTO=(PatientRewardPointsDetailDTO)rewardPointsDetailDTOsList.GetItem(i);
				RewardPointsDetail rewardPointsDetail=new RewardPointsDetail();
				rewardPointsDetail.RewardPoints=patientRewardPointsDetailDTO.RewardPoints;
				rewardPointsDetail.RuleID=patientRewardPointsDetailDTO.RuleID;
				rewardPointsDetail.CategoryID=patientRewardPointsDetailDTO.CategoryID;
				rewardPointsDetail.ChallengeID=patientRewardPointsDetailDTO.ChallengeID;
				// The timestamp, offset and Olson id are copied into a new domain DateTimeInfo, so
				// the result does not hold the DTO's DateTimeInfoDTO.
				DateTimeInfo userEntryDateTime = new DateTimeInfo();
				userEntryDateTime.setUnixTimeStampInMillis(patientRewardPointsDetailDTO.UserEntryDateTime.UnixTimeStampInMillis);
				userEntryDateTime.setTimeZoneOffsetInMins(patientRewardPointsDetailDTO.UserEntryDateTime.TimeZoneOffsetInMins);
				userEntryDateTime.setOlsonId(patientRewardPointsDetailDTO.UserEntryDateTime.OlsonId);
				
				
				rewardPointsDetail.UserEntryDateTime=userEntryDateTime;

				rewardPointsDetailList.AddItem(rewardPointsDetail);
			}
		}
		return rewardPointsDetailList;
	}
	
	@Override
	public RewardsDataModel GetRewardsDataModel(long patientId) {
		RewardsDataModel rewardsDataModel=new RewardsDataModel();
		RewardSummaryLookUpDTO rewardSummaryLookUpDTO=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRewardSummaryLookUpDAO().Read(null,false);
		// With no summary row, a RewardsDataModel with default values is returned.
		if(rewardSummaryLookUpDTO!=null)
		{
			rewardsDataModel.setTotalRewardPoints(rewardSummaryLookUpDTO.TotalRewardPoints);
			rewardsDataModel.setLastBGCalculatedDate(rewardSummaryLookUpDTO.LastBGCalculatedDate);
			rewardsDataModel.setLastMealCalculatedDate(rewardSummaryLookUpDTO.LastMealCalculatedDate);
			rewardsDataModel.setLastMedicationCalculatedDate(rewardSummaryLookUpDTO.LastMedicationCalculatedDate);
			rewardsDataModel.setLastFruitEntryDate(rewardSummaryLookUpDTO.LastFruitEntryDate);
			rewardsDataModel.setLastVegetableEntryDate(rewardSummaryLookUpDTO.LastVegetableEntryDate);
			rewardsDataModel.setLast4WeekMedicationCalculatedDate(rewardSummaryLookUpDTO.Last4WeekMedicationCalculatedDate);
		}
		return rewardsDataModel;
	}

	@Override
	public RewardsRuleModel GetRewardsRuleModel(long patientId, int ruleId) {
		RewardsRuleModel rewardsRuleModel=new RewardsRuleModel();
		RewardRulesListLookUpDAO rewardRulesListLookUpDAO=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRewardRulesListLookUpDAO();
		IWDObjectList rewardRulesLookupList = rewardRulesListLookUpDAO.Read(null, false); 
		if(rewardRulesLookupList!=null)
		{
			for(int i=0;i<rewardRulesLookupList.Count();i++)
			{
				RewardRulesLookUpDTO	rewardRulesLookUpDTO = (RewardRulesLookUpDTO)rewardRulesLookupList.GetItem(i);
				int ruleID=rewardRulesLookUpDTO.RuleId;
				// The first rule whose RuleId matches wins. If none matches, the result is a
				// RewardsRuleModel with default values.
				if(ruleID==ruleId)
				{
					rewardsRuleModel.setRuleId(ruleID);
					IStringService stringService = platformFactory.CreateStringService();
					// The rule counts as applicable only when IsRuleApplicable is the string "1".
					rewardsRuleModel.setIsRuleApplicable(stringService.IsEqual(rewardRulesLookUpDTO.IsRuleApplicable,"1"));
					rewardsRuleModel.setOccurrenceLimit(rewardRulesLookUpDTO.OccuranceLimit);
					rewardsRuleModel.setOccurrenceType(rewardRulesLookUpDTO.OccuranceType);
					rewardsRuleModel.setRuleDescription(rewardRulesLookUpDTO.RuleDescription);
					rewardsRuleModel.setRuleName(rewardRulesLookUpDTO.RuleName);
					rewardsRuleModel.setRewardPoints(rewardRulesLookUpDTO.RewardPoints);
					rewardsRuleModel.setTargetValue(rewardRulesLookUpDTO.TargetValue);
					rewardsRuleModel.setConsecutiveDays(rewardRulesLookUpDTO.ConsecutiveDays);
					break;
				}
			}
		}
		return rewardsRuleModel;
	}

	@Override
	public IWDObjectList GetRewardsTierLevelList(long patientId) {
		RewardTierLevelsListLookUpDAO rewardTierLevelsListLookUpDAO=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRewardTierLevelsListLookUpDAO();
		IWDObjectList rewardTierLevelsLookupList=rewardTierLevelsListLookUpDAO.Read(null, false);
		IWDObjectList rewardsTierLevelsList=platformFactory.CreateWDObjectList();
		// Tier levels keep the order the DAO returns them in.
		if(rewardTierLevelsLookupList!=null)
		{
			for(int i=0;i<rewardTierLevelsLookupList.Count();i++)
			{
				RewardTierLevelsLookUpDTO rewardTierLevelsLookUpDTO = (RewardTierLevelsLookUpDTO)rewardTierLevelsLookupList.GetItem(i);
				RewardsTierLevelModel rewardsTierLevelModel=new RewardsTierLevelModel(rewardTierLevelsLookUpDTO.LevelId,rewardTierLevelsLookUpDTO.MinPoints,rewardTierLevelsLookUpDTO.MaxPoints);
				rewardsTierLevelsList.AddItem(rewardsTierLevelModel);
				
			}
		}
		return rewardsTierLevelsList;
	}

	
	public PatientGoalDetailDTO GetSavedGoalDetails(int GoalType, int patientId) {
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(GoalType, patientId);
	}

	public IWDObjectList GetShortActingMedicationList() {
		IWDObjectList data = dataAccessObjectFactory.getMedicationDAO()
				.GetAllRecords();
		IWDObjectList data1 = dataAccessObjectFactory.getPrescriptionDAO()
				.GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);

		IIntWDObjectDictionary medicineDictionary = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateIntWDObjectDictionary();
		IWDObjectList shortActinMedication = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();
		IStringService stringservice = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringService();
		// With no medication records, the result is empty even if there are prescriptions.
		if (data != null) {
			for (int i = 0; i < data.Count(); i++) {
				MedicationDTO med = (MedicationDTO) data.GetItem(i);
				// Medications are indexed by MedId so that each prescription can find its
				// medication's InsulinType and MedName.
				medicineDictionary.AddItem(med.MedId, med);
			}
			if (data1 != null) {
				for (int i = 0; i < data1.Count(); i++) {
					PrescriptionDTO prescDTO = (PrescriptionDTO) data1
							.GetItem(i);
					MedicationDTO presc = (MedicationDTO) medicineDictionary
							.GetItem(prescDTO.MedId);
					String insStr = presc.InsulinType;
					// The match is on "s" in either case, and a null InsulinType is skipped. A
					// matching prescription DTO has its MedName overwritten in place before it is
					// returned.
					if (insStr != null
							&& (stringservice.IsEqual(insStr, "s") || stringservice
									.IsEqual(presc.InsulinType, "S"))) {
						prescDTO.MedName = presc.MedName;
						shortActinMedication.AddItem(prescDTO);
					}
				}
			}
		}

		return shortActinMedication;
	}
	
	public IWDObjectList GetSleepEntries(IDateTime startDate, IDateTime endDate) {
		// Returns null if either bound is null or the DAO returns null. Otherwise it returns a new
		// list of the matching SleepDTOs.
		if (startDate != null && endDate != null) {

			// The query window is widened before filtering by local time: 13 hours earlier at the
			// start and 11 hours later at the end. This catches entries whose UTC instant falls
			// outside the range while their local time falls inside it. Offsets from -11h to +13h
			// are covered.
			long timeZoneGapInMillis = ((long)-13*60*60*1000);
			IDateTime startDateTimeBuffer = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds()+ timeZoneGapInMillis);
			
			timeZoneGapInMillis = ((long)+11*60*60*1000);
			IDateTime endDateTimeBuffer = platformFactory.CreateDateTime(endDate.GetTimeInMilliseconds()+ timeZoneGapInMillis);
			IWDObjectList data = DataAccessObjectFactoryLocator
					.getDataAccessObjectFactory().getSleepDAO()
					.GetSleepListBetweenDateTimesQueryDTO(startDateTimeBuffer, endDateTimeBuffer);
			if (data != null) {
				IWDObjectList dtoObjectList=data;
				data = platformFactory.CreateWDObjectList();

				for (int i = 0; i < dtoObjectList.Count(); i++) {
					SleepDTO sleepEntryDTO = (SleepDTO) dtoObjectList.GetItem(i);

					DateTimeInfoDTO dtInfo = sleepEntryDTO.ObservationDateTime;

	
					// The stored instant is UTC, so adding the entry's own offset gives its local
					// wall-clock time. For example, an offset of +330 minutes adds 19,800,000 ms.
					// Filtering on this local value keeps an entry on the day the user saw it.
					long updatedDate = dtInfo.UnixTimeStampInMillis+(dtInfo.TimeZoneOffsetInMins*60*1000L);					
					// The range is half-open: startDate is included and endDate is excluded.
					if (updatedDate >= startDate.GetTimeInMilliseconds()&& updatedDate < endDate.GetTimeInMilliseconds())
						
						data.AddItem(sleepEntryDTO);
				}

				return data;

			}
		}
		return null;
	}

	/**
	 * Unlike GetSleepEntries, this method does not check for null bounds. It returns an empty list
	 * rather than null when the DAO gives nothing. It also returns Sleep domain objects rather
	 * than DTOs.
	 */
	public IWDObjectList GetSleepOrPapEntry(IDateTime startDate,IDateTime endDate,boolean papOnly) {
	
			
			IDateTime startDateTimeBuffer = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - ((long)14*60*60*1000)); 
					
			
			// endDate plus one calendar day, counted in UTC, becomes the exclusive upper bound.
			// This makes endDate itself an included day.
			ICalendarAdapter calAdapter = platformFactory.CreateCalendarAdapter(endDate, "UTC",0);
			calAdapter.AddDaysOfMonth(1);
			IDateTime endDateBuffer = calAdapter.GetDateTime();
			// The query window is padded by 14 hours before the start and 13 hours after the
			// extended end. Entries in far-off time zones are fetched here and then kept or
			// dropped by their local date below.
			IDateTime endDateTimeBuffer = platformFactory.CreateDateTime(endDateBuffer.GetTimeInMilliseconds() + ((long)+13*60*60*1000));
			
			IWDObjectList data = DataAccessObjectFactoryLocator
					.getDataAccessObjectFactory().getSleepDAO()
					.GetSleepListBetweenDateTimesQueryDTO(startDateTimeBuffer, endDateTimeBuffer);
			if (data != null) {
				IWDObjectList dtoObjectList=data;
				data = platformFactory.CreateWDObjectList();

				for (int i = 0; i < dtoObjectList.Count(); i++) {
					SleepDTO sleepDTO = (SleepDTO) dtoObjectList.GetItem(i);

					// status 3 marks a deleted observation
					if( sleepDTO.ObservationStatus != 3)
					{
						Sleep sleepEntry = dtoToDomainObjectConverter.ConvertToSleepModel(sleepDTO);
						
						// The observation is formatted to its date in its own time zone, which
						// drops the time of day. Parsing it back as UTC midnight lets the check
						// below compare whole local days against startDate and endDateBuffer.
						String strWithoutYear1 = formatDataType.FormatDateTime(sleepEntry.GetObservationDateTime(), "MM/dd/yyyy", sleepEntry.GetTimeZoneId(),sleepEntry.GetTimeZoneOffsetInMinutes());
						IDateTime obsDateTimeWithoutYear = formatDataType.FormatStringToDateTime(strWithoutYear1, "MM/dd/yyyy","UTC", 0);
						if(obsDateTimeWithoutYear.GetTimeInMilliseconds() >= startDate.GetTimeInMilliseconds() && obsDateTimeWithoutYear.GetTimeInMilliseconds() <  endDateBuffer.GetTimeInMilliseconds())
						{
							
							if(papOnly){
								// With papOnly set, only entries whose PAPUsageInMinutes is zero
								// or more are kept.
								if(sleepEntry.PAPUsageInMinutes >= 0){
									data.AddItem(sleepEntry);
								}
							}else{
								data.AddItem(sleepEntry);
							}
							
						}
					
					}
					
					
				}

				return data;

			}
			else{
				return MobilePlatformFactoryLocator
						.GetMobilePlatformFactory().CreateWDObjectList();
			}
			
		
	
	}
	@Override
	public String GetSmartCheckIdIfApplicable(int observationId, long currentTimeInMillis) {
		// Always returns null, for every observation and time.
		return null;
	}

	public IWDObjectList GetSuggestedMicroChallengesList() {
		PatientLookUpDTO patientDTO = GetPatient();
		IWDObjectList suggestedMicroChallengesList = null;
		boolean IsGoalBaselineDataAvialable = patientDTO.IsGoalBaselineDataAvialable == 1;
		suggestedMicroChallengesList = platformFactory.CreateWDObjectList();
		IWDObjectList microChallengesLookUpList = dataAccessObjectFactory
				.getMicroChallengesListLookUpDAO().Read(null, false);
		IWDObjectList activeChallengeList = GetActiveChallengeList();
		// -1 stands for no active challenge, so no suggestion is filtered out unless a lookup ID
		// is also -1.
		int activeCategoryID = -1;
		int activeChallengeID = -1;
		if (activeChallengeList != null && activeChallengeList.Count() > 0) {
			// Only the first active challenge is left out of the suggestions.
			MicroChallengeHistoryDTO activeChallenge = (MicroChallengeHistoryDTO) activeChallengeList
					.GetItem(0);
			activeCategoryID = activeChallenge.CategoryID;
			activeChallengeID = activeChallenge.ChallengeID;
		}
		for (int i = 0; i < microChallengesLookUpList.Count(); i++) {
			MicroChallengesLookUpDTO lookupDTO = (MicroChallengesLookUpDTO) microChallengesLookUpList
					.GetItem(i);
			for (int j = 0; j < lookupDTO.ChallengesList.Count(); j++) {
				ChallengesDTO dto = (ChallengesDTO) lookupDTO.ChallengesList
						.GetItem(j);
				MicroChallengeViewModel microChallenge = new MicroChallengeViewModel();
				microChallenge.ChallengesImageName = dto.ChallengesImageName;
				microChallenge.Title = dto.Title;
				microChallenge.Description = dto.ShortDescription;
				// The lock icon is shown unless the patient's IsGoalBaselineDataAvialable flag is
				// exactly 1.
				microChallenge.ShowLockIconVisible = !IsGoalBaselineDataAvialable;
				microChallenge.ChallengeID = dto.ChallengeID;
				microChallenge.CategoryId = lookupDTO.ID;
				microChallenge.GlobalDisplayOrder = dto.GlobalDisplayOrder;
				microChallenge.ChallengeDisplayOrder = dto.ChallengeDisplayOrder;
				if (!(activeCategoryID == microChallenge.CategoryId && activeChallengeID == microChallenge
						.ChallengeID))
					suggestedMicroChallengesList.AddItem(microChallenge);
			}
		}
		// Exchange sort by GlobalDisplayOrder, ascending. It is quadratic, and entries with equal
		// order may not keep their lookup order.
		for (int i = 0; i < suggestedMicroChallengesList.Count(); i++) {
			for (int j = i + 1; j < suggestedMicroChallengesList.Count(); j++) {
				MicroChallengeViewModel value1 = (MicroChallengeViewModel) suggestedMicroChallengesList
						.GetItem(i);
				MicroChallengeViewModel value2 = (MicroChallengeViewModel) suggestedMicroChallengesList
						.GetItem(j);
				if (value1.GlobalDisplayOrder > value2.GlobalDisplayOrder) {
					suggestedMicroChallengesList.ReplaceItemAtIndex(value2, i);
					suggestedMicroChallengesList.ReplaceItemAtIndex(value1, j);
				}
			}
		}
		return suggestedMicroChallengesList;
	}

	/**
	 * Unlike GetSuggestedMicroChallengesList, this does not drop the active challenge and does not
	 * sort. It keeps a challenge only when GetCompletedChallengesList returns null for it. That is
	 * one extra lookup per challenge.
	 */
	public IWDObjectList GetSuggestedMicroChallengesListForHome() {
		PatientLookUpDTO patientDTO = GetPatient();
		IWDObjectList suggestedMicroChallengesList = null;
		boolean IsGoalBaselineDataAvialable = patientDTO.IsGoalBaselineDataAvialable == 1;
		suggestedMicroChallengesList = platformFactory.CreateWDObjectList();
		IWDObjectList microChallengesLookUpList = dataAccessObjectFactory
				.getMicroChallengesListLookUpDAO().Read(null, false);
		if (microChallengesLookUpList != null) {
			for (int i = 0; i < microChallengesLookUpList.Count(); i++) {
				MicroChallengesLookUpDTO lookupDTO = (MicroChallengesLookUpDTO) microChallengesLookUpList
						.GetItem(i);
				for (int j = 0; j < lookupDTO.ChallengesList.Count(); j++) {
					ChallengesDTO dto = (ChallengesDTO) lookupDTO.ChallengesList
							.GetItem(j);
					MicroChallengeViewModel microChallenge = new MicroChallengeViewModel();
					microChallenge.ChallengesImageName = dto.ChallengesImageName;
					microChallenge.Title = dto.Title;
					microChallenge.Description = dto.ShortDescription;
					microChallenge.ShowLockIconVisible = !IsGoalBaselineDataAvialable;
					microChallenge.ChallengeID = dto.ChallengeID;
					microChallenge.CategoryId = lookupDTO.ID;
					microChallenge.GlobalDisplayOrder = dto.GlobalDisplayOrder;
					IWDObjectList completedChallengeList = GetCompletedChallengesList(
							microChallenge.CategoryId,
							microChallenge.ChallengeID);
					if (completedChallengeList == null)
						suggestedMicroChallengesList.AddItem(microChallenge);
				}
			}
		}
		return suggestedMicroChallengesList;
	}

	public IWDObjectList GetTargetId(int observationId) {
		IWDObjectList lookupTargetObservationList = dataAccessObjectFactory
				.getObservationTargetListLookUpDAO().Read(null, false);
		// Returns the target list of the first entry matching observationId, or null when none
		// matches.
		for (int i = 0; i < lookupTargetObservationList.Count(); i++) {
			ObservationTargetLookUpDTO lookupTargetObservationDTO = (ObservationTargetLookUpDTO) lookupTargetObservationList
					.GetItem(i);
			if (lookupTargetObservationDTO.ObservationID == observationId)
				return lookupTargetObservationDTO.TargetItemList;
		}
		return null;
	}

	public IWDObjectList GetUOMForObservationId(int observationId) {
		IWDObjectList lookupUnitsList = dataAccessObjectFactory
				.getUnitsListLookUpDAO().Read(null, false);
		// Returns the unit list of the first entry matching observationId, or null when none
		// matches.
		for (int i = 0; i < lookupUnitsList.Count(); i++) {
			UnitsLookUpDTO unitsLookUpDTO = (UnitsLookUpDTO) lookupUnitsList
					.GetItem(i);
			if (unitsLookUpDTO.ObservationId == observationId)
				return unitsLookUpDTO.UomList;
		}
		return null;
	}

	public String GetUpdatedInterventionMessageContent(String messageContent) {
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient();
		// Every "$FN" placeholder is replaced with the patient's first name.
		return platformFactory.CreateStringService().ReplaceAll(
				messageContent, "$FN", patientLookUpDTO.FirstName);
	}

	@Override
	public WeightElogEntry GetVeryFirstWeightEntry(long patientID) {
		WeightDtoToDomainObjectConverter weightDtoToDomainObjectConverter= WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory()
				.GetWeightDtoToDomainObjectConverter();
		WeightEntryDTO weightEntryDTO=dataAccessObjectFactory.getWeightEntryDAO().GetPreviousWeightEntryWithLatestObservationDateTimeQueryDTO();

		// Returns null when the DAO finds no weight entry.
		if(weightEntryDTO!=null)
		{
			return weightDtoToDomainObjectConverter.ConvertToWeightEntry(weightEntryDTO);
		}
		return null;
	}
	
	public IDoubleList GetYAxisInTargetLabels() {
		YAxisLabelLookUpDAO yAxisLabelLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getYAxisLabelLookUpDAO();

		YAxisLabelLookUpDTO yAxisLabelLookUpDTO = yAxisLabelLookUpDAO.Read(null, false);
		
		IDoubleList yAxisLabelsList =platformFactory.CreateDoubleList();
		
		// With no lookup row, an empty list is returned.
		if(yAxisLabelLookUpDTO!=null)
		{
			IStringList yAxisLabelStringList=yAxisLabelLookUpDTO.CGMInTargetList;
			// Each label string is parsed to a double and then passed through
			// GetConvertedBloodGlucose before it is added. The list keeps the lookup's order.
			for(int i=0;i<yAxisLabelStringList.Count();i++)
			{
				String yAxisLabelString=yAxisLabelStringList.GetItem(i);
				double yAxisLabelDouble=platformFactory.CreateStringService().ParseDouble(yAxisLabelString);
				yAxisLabelDouble = AppSupportResource.GetConvertedBloodGlucose(yAxisLabelDouble);
				yAxisLabelsList.AddItem(yAxisLabelDouble);
			}
		}
		
		return yAxisLabelsList;
		
	}
}
