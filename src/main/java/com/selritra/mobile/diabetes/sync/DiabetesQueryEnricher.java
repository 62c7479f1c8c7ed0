/*
 * Serves the diabetes app's locally stored data. It reads DTOs through the DAOs of
 * DataAccessObjectFactory and turns them into domain objects, view models or filtered DTO lists
 * with DtoToDomainObjectConverter and related converters; it also writes changes back, sometimes
 * inside a DAO transaction. Most date-range readers widen the stored-time query by 11 to 14 hours
 * on each side, then keep only entries whose date in their own recorded time zone falls in the
 * requested range, because each entry stores a UTC instant plus its zone. Write paths may also
 * invalidate cached log book or medication day models, or queue a request through
 * IDiabetesNetRequestQueuer. Instance state is only final service handles resolved from static
 * locators at construction, so each call works from what the DAOs return at that moment.
 */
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
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IStringList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.AGPYAxisLabelLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BgEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.AGPYAxisLabelLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.AccessDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbGroupDTO;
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
import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.cgm.CGMBGTargets;
import com.selritra.domain.diabetes.rewards.model.CarbTarget;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.daos.CarbDetailsLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientCarbTargetListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BGValidationRangeLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodGlucoseTargetsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBloodGlucoseTargetsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ContactLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodCarbInsightMessageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeCompletedViewModel;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.feedback.FeedbackMessageContent;
import com.selritra.mobile.diabetes.sync.daos.ContactListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodItemDAO;
import com.selritra.mobile.diabetes.sync.daos.HelpVideoListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodCategoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GetGraphableEntryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengesLookUpDTO;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.graphs.GraphableEntry;
import com.selritra.mobile.diabetes.viewmodel.graphs.GraphableEntryCollection;
import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealScheduleLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedDoseDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingMessageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.ChallengeCategoryViewModel;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueryEnricherFactory;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.rewards.model.DateTimeInfo;
import com.selritra.domain.diabetes.rewards.model.RewardPointsDetail;
import com.selritra.domain.diabetes.rewards.model.RewardsDataModel;
import com.selritra.domain.diabetes.rewards.model.RewardsTierLevelModel;
import com.selritra.mobile.diabetes.sync.daos.RewardRulesListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RewardTierLevelsListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.YAxisLabelLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ObservationTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardRulesLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardSummaryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardTierLevelsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.UnitsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.YAxisLabelLookUpDTO;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.mobile.diabetes.sync.daos.MedEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengesListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedActivityFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.sync.daos.BGMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BPMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.JourneyTaskDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.daos.PrescriptionDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyTaskDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.daos.CategoryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.CategoryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.FeedbackFilesDAO;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionModel;
import com.selritra.mobile.diabetes.viewmodel.BelnovelPeripheralInfoModel;

public class DiabetesQueryEnricher implements IDiabetesElogDataReader , ICarbTipDataReader ,IBgTargetDataReader ,IBGValidationRangeDataReader ,ITitrationDataReader,IBolusTitrationDataReader, IRewardsDataReader, IMedicationDataReader, IGlucoseDataReader, IPatientInfoDataReader
{
	/**
	 * Holds the class name as a constant; GetClassName returns its own literal of the same text
	 * rather than reading this field.
	 */
	private static final String logTag = "DiabetesQueryEnricher";
	
	/**
	 * 46,800,000 ms is 13 × 3,600,000, or 13 hours. It is added past the end date in
	 * GetMedAdminListWithObservationDateTimeInUtcBetween, so a medication entry whose UTC instant
	 * lies after the end still comes back when its local date, taken from its own offset, falls
	 * inside the range.
	 */
	private static final long AFTER_WINDOW_MILLIS = 46800000L;
	/**
	 * 50,400,000 ms is 14 × 3,600,000, or 14 hours. It is subtracted from the start date before
	 * the medication query, which is the mirror of AFTER_WINDOW_MILLIS on the early side, so
	 * entries recorded in zones far ahead of UTC are fetched and then filtered by their local
	 * date.
	 */
	private static final long BEFORE_WINDOW_MILLIS = 50400000L;
	
	
	/**
	 * Java runs field initializers in textual order. stringService, formatDataType and
	 * resourceProvider can call mobilePlatformFactory only because it is declared first, so moving
	 * this line below them would leave them reading a null field at construction.
	 */
	private final IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
	/**
	 * DAO factory resolved once per instance; every query and write below goes through the DAO
	 * getters of this object unless a method fetches the factory again from the locator.
	 */
	private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	private final IStringService stringService = mobilePlatformFactory.CreateStringService();
	/**
	 * Converter that turns stored DTOs into domain objects such as BloodGlucose, Exercise and
	 * DiabetesElogEntry; it comes from the enricher factory locator rather than being created
	 * here.
	 */
	private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
	/**
	 * Converter for blood pressure elog DTOs, used only by LoadBpInLogBookModel to turn
	 * ELogBPEntryDTO rows into BPElogEntry objects.
	 */
	private final BPDtoToDomainObjectConverter bpDtoToDomainObjectConverter = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBpDtoToDomainObjectConverter();
	private final IFormatDataType formatDataType = mobilePlatformFactory.CreateFormatDataType();
	private final IResourceProvider resourceProvider = mobilePlatformFactory.GetResourceProvider();
	/**
	 * Obtained straight from the locator rather than through the dataAccessObjectFactory field;
	 * PrepareSuggestedMicroChallengesListForHome fetches its own flag DAO through the factory
	 * instead of using this field.
	 */
	private final FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
	

	/**
	 * Convenience overload: it passes 0 as the user id to the overload that does the widened query
	 * and local-date filtering.
	 */
	public IWDObjectList GetMedAdminListWithObservationDateTimeInUtcBetween(
			IDateTime startDate, IDateTime endDate) {
		return GetMedAdminListWithObservationDateTimeInUtcBetween(
				0L, startDate, endDate);
	}

	
	
	/**
	 * Rule id 0 selects the all-rules path, which yields RewardsRuleModel items holding only
	 * points and rule id. Any other id yields RewardPointsDetail items that also carry category,
	 * challenge and entry time. The element type of the returned list therefore depends on the id
	 * passed, and callers must cast accordingly.
	 */
	@Override
	public IWDObjectList GetRewardPointsListBetweenDateTimes(long userId, int userRewardPointsRuleID, IDateTime starDate, IDateTime endDate, boolean ignoreEndDateTime) {
		IWDObjectList iWDObjectList = null;
		if(userRewardPointsRuleID==0){
		 iWDObjectList = GetRewardPointsListBetweenDateTimes(starDate, endDate);
		}else{
			iWDObjectList = GetRewardPointsDetailListForTheDateTimeWithRuledId(userRewardPointsRuleID, starDate, endDate);
		}
		return iWDObjectList;
	}

	/**
	 * Looks back from now by the given number of seconds. For example, 7200 seconds gives a start
	 * 7,200,000 ms before the current instant. The 1000L literal makes the multiplication long, so
	 * a large window such as 3,000,000 seconds does not overflow int. The reading is narrowed to
	 * float for the DAO, and any non-null query result counts as an entry.
	 */
	@Override
	public boolean IsEntryMadeForBgLessThan(double bgReading, int timeWindowInSec,
			long userId) {
		IDateTime currentDateTime = mobilePlatformFactory.CreateDateTime();
		long startTimeInMilliseconds = currentDateTime.GetTimeInMilliseconds() - (timeWindowInSec*1000L); 
		IDateTime startDate = mobilePlatformFactory.CreateDateTime(startTimeInMilliseconds); 
		return dataAccessObjectFactory.getBgEntryDAO().GetEntryMadeForBgLessThanQueryDTO((float)bgReading, startDate) != null;
	}

	/**
	 * Returns null when the medication DAO has no record for the id; otherwise the DTO is
	 * converted to a DiabetesMedication.
	 */
	public DiabetesMedication RetrieveMedication(int medicationID) {
		MedicationDTO medicationDTO = dataAccessObjectFactory.getMedicationDAO().GetRecord(medicationID);
		if(medicationDTO!=null){			
			return dtoToDomainObjectConverter.ConvertToDiabetesMedication(medicationDTO);
		}
		return null;
	}

	/**
	 * Interface form that forwards to the id-only lookup above; the user id does not take part in
	 * the lookup.
	 */
	@Override
	public DiabetesMedication RetrieveMedication(long userId, int medicationID) {
		return this.RetrieveMedication(medicationID);		
	}

	@Override
	public IWDObjectList GetMedAdminListWithObservationDateTimeInUtcBetween(long userId, IDateTime startDate, IDateTime endDate) {
		
		// The query window is moved 14 hours earlier and 13 hours later than requested, because
		// the stored instant is UTC while the date that matters is the entry's local date, which
		// can differ by up to a day.
		IDateTime startDateMinus14Hours = mobilePlatformFactory.CreateDateTime(startDate.GetTimeInMilliseconds()-BEFORE_WINDOW_MILLIS);
		IDateTime endDatePlus13Hours = mobilePlatformFactory.CreateDateTime(endDate.GetTimeInMilliseconds()+AFTER_WINDOW_MILLIS);
			
		// This DAO query uses the widened bounds; the exact range is applied afterwards per entry.
		IWDObjectList medEntryDTOList = dataAccessObjectFactory.getMedEntryDAO().RetrieveMedAdministrationListBetweenQueryDTO(startDateMinus14Hours, endDatePlus13Hours);
		// An empty list is returned when nothing is found
		IWDObjectList medicationAdministrationList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

		if(medEntryDTOList!=null){
			for (int x=0; x < medEntryDTOList.Count(); x++) {		    
		        //Convert DTO to domain object and add to the List when its local date falls in the range
			    MedEntryDTO medEntry= (MedEntryDTO)medEntryDTOList.GetItem(x);
			    
			    // Each DTO is converted first because the local-date test reads the observation
			    // time, zone id and offset from the domain object.
			    Observation medicationAdministration = dtoToDomainObjectConverter.ConvertToMedicationAdministration(medEntry);			    

			    // The local calendar date comes from formatting the instant as MM/dd/yyyy in the
			    // entry's own zone and re-parsing that text as UTC midnight. For example, 22:00
			    // UTC with a +120 minute offset is 00:00 local the next day, so the result is the
			    // next day's UTC midnight.
			    String observationDateAsString = formatDataType.FormatDateTime(medicationAdministration.GetObservationDateTime(),"MM/dd/yyyy", medicationAdministration.GetTimeZoneId(),medicationAdministration.GetTimeZoneOffsetInMinutes());
			    IDateTime observationDate=formatDataType.FormatStringToDateTime(observationDateAsString,"MM/dd/yyyy","UTC",0);
			    
				// Both bounds are inclusive. An entry whose local date equals endDate's date
				// passes when endDate is itself a UTC midnight value, as it is for the callers
				// GetMedAdminForToday and GetMedAdminForLastXDaysIncludingToday.
				if(observationDate.GetTimeInMilliseconds() >= startDate.GetTimeInMilliseconds()) {
						if(observationDate.GetTimeInMilliseconds() <= endDate.GetTimeInMilliseconds()) {		    	
								medicationAdministrationList.AddItem(medicationAdministration);							
						}
				}
			}
		}
		return medicationAdministrationList;
	}


	
	/**
	 * Builds lightweight RewardsRuleModel items holding only reward points and rule id for every
	 * points-detail row in the range. A null DAO result gives an empty list, never null.
	 */
	public IWDObjectList GetRewardPointsListBetweenDateTimes(IDateTime startDate,
			IDateTime endDate) {
		
		// Shadows the instance field with a fresh factory from the locator; the query itself is
		// the same DAO call either way.
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		IWDObjectList patientRewardPointsDetailDTOList = dataAccessObjectFactory.getPatientRewardPointsDetailDAO().GetRewardPointsDetailListBetweenDateTimesQueryDTO(startDate, endDate);
		IWDObjectList rewardsRuleModelList = mobilePlatformFactory.CreateWDObjectList();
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
		// The bg value is narrowed to float for the DAO; true means the DAO found at least one
		// entry below that value between the two instants.
		return dataAccessObjectFactory.getBgEntryDAO().GetEntryMadeForBgLessThanQueryDTO((float)bgReading,startDateTime, entryDateTime) != null;
	}

	/**
	 * Reorders the given list in place by GlobalDisplayOrder, using a dictionary keyed on that
	 * value. The list is emptied and refilled in the order the dictionary's GetKeys returns, so
	 * the final order and membership follow the dictionary's handling of its keys.
	 */
	private void sortByDisplayOrder(IWDObjectList microChallengeViewModelList) {
		IIntWDObjectDictionary intWDObjectDictionary = mobilePlatformFactory.CreateIntWDObjectDictionary();
		for(int i = 0; i<microChallengeViewModelList.Count(); i++) {
			MicroChallengeViewModel microChallengeViewModel=(MicroChallengeViewModel)microChallengeViewModelList.GetItem(i);
			intWDObjectDictionary.AddItem(microChallengeViewModel.GlobalDisplayOrder, microChallengeViewModel);
		}
		// The list must be cleared before refilling, otherwise each view model would appear twice.
		microChallengeViewModelList.RemoveAll();
		IIntList keyList=intWDObjectDictionary.GetKeys();

		for(int i=0; i< keyList.Count();i++) {
			MicroChallengeViewModel microChallengeViewModel=(MicroChallengeViewModel)intWDObjectDictionary.GetItem(keyList.GetItem(i));
			microChallengeViewModelList.AddItem(microChallengeViewModel);
		}
	}

	/**
	 * Builds the "start - end" text shown as a challenge's short description. Both dates use the
	 * user's zone id and the offset taken at the start date, so both ends format with the same
	 * offset. The date pattern is read from the string resources, and every "." in each formatted
	 * date is replaced by ",".
	 */
	private  String formatDateRange(long startDateInMilis,long endDateInMilis) {
		IFormatDataType fdt=mobilePlatformFactory.CreateFormatDataType();	
	    //start date
		IMutableString mutableString= mobilePlatformFactory.CreateMutableString();
		IDateTime startDate= mobilePlatformFactory.CreateDateTime(startDateInMilis);
		int offsetInMinutes=mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(startDate);
		String timeZoneKey = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		String dateFormat = resourceProvider.GetString("Micro_Challenge_Date_Duration_Format");
	    String oldstartDateString = fdt.FormatDateTimeToString(startDate,dateFormat,timeZoneKey,offsetInMinutes);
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
		// Months are compared by their two-digit "MM" text only, and both dates are formatted with
		// the user zone offset taken at the start date.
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
	
	
	/**
	 * Returns a single year text when both instants fall in the same "yyyy" year in the user's
	 * zone, otherwise "startYear - endYear"; PrepareCompletedChallengeViewModel uses it as the
	 * subtitle under the month-day range.
	 */
	private String formatYearRange(long startDateInMilis,long endDateInMilis) {
		IFormatDataType fdt=mobilePlatformFactory.CreateFormatDataType();	
	    //start date
		IMutableString mutableString = mobilePlatformFactory.CreateMutableString();
		IDateTime startDate = mobilePlatformFactory.CreateDateTime(startDateInMilis);
		IDateTime endDate = mobilePlatformFactory.CreateDateTime(endDateInMilis);
		int offsetInMinutes = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(startDate);
		String timeZoneKey = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

		String startYearString = fdt.FormatDateTimeToString(startDate,"yyyy", timeZoneKey, offsetInMinutes);
		String endYearString = fdt.FormatDateTimeToString(endDate,"yyyy", timeZoneKey, offsetInMinutes);
		
		if(stringService.IsEqual(startYearString,endYearString)){
		    mutableString.AppendString(startYearString);
			
		}else {
			mutableString.AppendString(startYearString);
			mutableString.AppendString(" - ");
			mutableString.AppendString(endYearString);
			
		}
		return mutableString.ReturnString();
	}
	
	
	/**
	 * Maps 1 to the Sunday label through 7 to the Saturday label; any other value returns null.
	 * GetCustomerCareHoursOfOperation adds 1 to its stored weekday ids before calling, so an id of
	 * 0 yields Sunday and 1 yields Monday.
	 */
	private String getWeekdayName(int dayOfWeek) {
		IResourceProvider resourceProvider = mobilePlatformFactory.GetResourceProvider();
		String weekDay = null;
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
	
	/**
	 * Counts whole days from today's date, taken without its time, to the given end instant, both
	 * in the user's zone. The millisecond gap is divided by 86,400,000 and truncated toward zero.
	 * An end 2.5 days after today's midnight gives 2, and an end half a day before it gives 0.
	 */
	private int getDaysFromToday(long endDateTime){
		IDateTime weekDate = mobilePlatformFactory.CreateDateTime(endDateTime);
		String timeZoneKey = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		int offsetInMinutes = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(weekDate);

		ICalendarAdapter weekCal = mobilePlatformFactory.CreateCalendarAdapter(weekDate,timeZoneKey, offsetInMinutes);
		long endMillis= weekCal.GetDateTime().GetTimeInMilliseconds();
	
		IDateTime currentDateTime = mobilePlatformFactory.CreateDateTime();
		ICalendarAdapter currentCal = mobilePlatformFactory.CreateCalendarAdapter(currentDateTime,timeZoneKey, offsetInMinutes);
		// A second calendar is built from the date-without-time so that currentMillis is today's
		// start rather than the current moment; without it the day count would change during the
		// day.
		ICalendarAdapter currentDateCal = mobilePlatformFactory.CreateCalendarAdapter(currentCal.GetDateWithOutTime(),timeZoneKey, offsetInMinutes);
		long currentMillis=currentDateCal.GetDateTime().GetTimeInMilliseconds();
		
		long timeDiff=endMillis-currentMillis;
		long days = (timeDiff)/(1000 * 60 * 60 * 24);
		return (int) days;
	}	

	/**
	 * Searches reminders stored under reminder id 1 and returns the first one whose first event
	 * has the requested slot id. It returns null when there are no such reminders or none matches.
	 * Only item 0 of each reminder's event list is examined.
	 */
	private ReminderDTO findReminderBySlotId(int slotId) {
		IWDObjectList reminderList = dataAccessObjectFactory.getReminderDAO().GetReminderListForReminderIdQueryDTO(1);
		
		if(reminderList==null || reminderList.Count()==0) {
			return null;
		}
		for(int i =0; i<reminderList.Count();i++){
			ReminderDTO reminderDTO = (ReminderDTO)reminderList.GetItem(i);
			ReminderEventDTO reminderEventDTO = (ReminderEventDTO)reminderDTO.ReminderEventList.GetItem(0);
			if(reminderEventDTO.EventSlotId==slotId) {
				return reminderDTO;
			}
		}
		return null;
	}
	
	/**
	 * Thin private wrapper that replaces the first-name placeholder through
	 * GetUpdatedInterventionMessageContent; used for home tasks of type 31 and 32.
	 */
	private String getUpdatedInterventionMessage(String interventionMessage) {
		return GetUpdatedInterventionMessageContent(interventionMessage);
	}

	/**
	 * Year of the instant in the user's time zone. Used to group completed challenges by year, so
	 * a challenge starting just after local midnight on a new year lands in that new year.
	 */
	private int getYearForTime(long millisecond) {
		IDateTime dateTime = mobilePlatformFactory.CreateDateTime(millisecond);
		int offsetInMinutes = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		String timeZoneId = mobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		ICalendarAdapter calAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateTime , timeZoneId, offsetInMinutes);
		return  calAdapter.GetYear(); 
	}		

	/**
	 * Queues a journey week task status update on the network queuer. MedNameID is set only when
	 * one of the two AppSupportResource user-type checks is true; otherwise it keeps whatever
	 * default JourneyStatusUpdateRequestDTO gives it.
	 */
	private void fireJourneyStatusUpdate(String journeyWeekID,int taskCategoryType,long journeyTaskID,int statusId,String contentParentId){
		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer)mobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		JourneyStatusUpdateRequestDTO journeyyStatusRequest = new JourneyStatusUpdateRequestDTO();
		journeyyStatusRequest.StatusId = statusId;
		journeyyStatusRequest.JourneyTaskID = journeyTaskID;
		journeyyStatusRequest.JourneyWeekID = journeyWeekID;
		journeyyStatusRequest.LibraryItemId = contentParentId;
		journeyyStatusRequest.TaskCategoryType = taskCategoryType;
		if(AppSupportResource.IsZepboundUser()) {
			journeyyStatusRequest.MedNameID = 888888;
		}else if(AppSupportResource.IsMounjaroUser()){
			journeyyStatusRequest.MedNameID = 888889;
		}
		diabetesNetRequestQueuer.FireUpdateJourneyWeekTaskDetailsStatusRequest(journeyyStatusRequest);		
	}

	/**
	 * Updates the local learning-library record, except for content type 10, and then queues the
	 * same read, like and favorite attributes to the server. For types other than 10 the parent id
	 * comes from the library record when one exists. Type 10 takes parentJourneyId from the caller
	 * instead. The timestamp is the moment of queuing and the entry source is fixed at 1.
	 */
	private void queueResourceAttributeUpdate(String resourceId, int contentType, int readUnreadStatus, int likeUnlikeStatus, int favoriteStatus, long likeCount, String parentJourneyId){
		ResourceAttributeDTO resourceAttributeDTO = new ResourceAttributeDTO();

		if(contentType != 10){
			LearningLibraryDAO learningLibraryDAO = dataAccessObjectFactory.getLearningLibraryDAO();
			LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecordByContentAndContentTypeQueryDTO(resourceId, resourceId, contentType);
			// When no library record matches, nothing is updated locally and ResourceParentId
			// stays unset, but the request is still queued below.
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
		// Round-trips through the "dd MMM yyyy" pattern: the date is formatted with a null zone id
		// and zero offset, then parsed back as UTC, which drops hours, minutes and seconds. Used
		// by the medication "today" helpers to get a clean day boundary.
		IFormatDataType fdt = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
		String format = "dd MMM yyyy";
		String dateStr = fdt.FormatDateTime(dateTime, format, null, 0);
		IDateTime truncated = fdt.FormatStringToDateTime(dateStr, format, "UTC", 0);
		return truncated;
	}

	/**
	 * Picks one obesity prescription from the active and on-hold list by priority. Priority 1 is a
	 * GLP-1 medication taken for reason 5 or 6, priority 2 is a non-GLP-1 medication for those
	 * reasons, priority 3 is GLP-1 for reason 1 and priority 4 is non-GLP-1 for reason 1. A match
	 * replaces the current pick unless a better priority is already held, so among equal
	 * priorities the last one in list order wins. It returns null when none qualifies.
	 */
	private MedPrescription findObesityPrescription(){
		IEntityList entityList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
		MedPrescription obesityPrescription = null;
		int currPriority = -1;
		if(entityList != null && entityList.Count() > 0)
		{
			for(int i=0; i<entityList.Count(); i++)
			{
				MedPrescription medPrescription = (MedPrescription)entityList.GetItem(i);
				// A priority-1 match is taken unconditionally, so a later priority-1 prescription
				// replaces an earlier one.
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
					// A priority-3 match is taken only while nothing of priority 1 or 2 has been
					// chosen yet.
					if(currPriority != 1 && currPriority != 2)
					{
						obesityPrescription = medPrescription;
						currPriority = 3;
					}
				}
				else if(Medication.IsObesityNonGLP1Medication(medPrescription.GetMedication().GetMedNameId()) && (medPrescription.GetTakenReasonId() == 1))
				{
					// Lowest priority: taken only when the current pick is empty (-1) or already
					// priority 4.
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
	 * Appends a converted water model for each elog entry in the range that carries a water part;
	 * entries without one are skipped. Nothing is added when the DAO returns null. The caller's
	 * list is filled in place, so the order of calls decides where water items sit among food
	 * items.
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

	/**
	 * Lomuto partition on CarbsDisplayOrderID with the last element as pivot. Smaller items are
	 * swapped to the front and the pivot is then swapped to index i+1, which is returned. For
	 * orders [3,1,2], the value 1 swaps to the front giving [1,3,2], then the pivot swaps into
	 * index 1 giving [1,2,3], and 1 is returned.
	 */
	private int partitionCarbImages(IWDObjectList CarbImageList, int low, int high) {
		CarbImageDTO pivot= (CarbImageDTO)CarbImageList.GetItem(high);
		int i = (low - 1); // Index of smaller element

		for (int j = low; j <= high - 1; j++) {
			// If current element is smaller than pivot
			CarbImageDTO carbImage1= (CarbImageDTO)CarbImageList.GetItem(j);
			// The comparison is strict, so items equal to the pivot stay to its right; equal
			// display orders therefore keep no guaranteed relative order.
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
		return i;
	}

	/**
	 * In-place quicksort of carb images by CarbsDisplayOrderID through ReplaceItemAtIndex. A range
	 * with low >= high does nothing, which also covers an empty list, where high is -1. Recursion
	 * depth grows with list length when the list is already sorted, because each pivot is then the
	 * largest item.
	 */
	private  void quickSortCarbImages(IWDObjectList CarbImageList, int low, int high) {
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
    
    /**
     * A second handle to the same platform factory locator as mobilePlatformFactory; most methods
     * from here on use this field. It is initialized in textual order with the other instance
     * fields, before any method can run.
     */
    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    
   

    /**
     * Saves an elog entry in its own transaction, then invalidates the cached day models the
     * change touches so they are rebuilt on next use. For an edit, the log book model of the
     * previous entry's local date is invalidated, and the new date's model too when it differs.
     * For a new entry, only its own local date's model is invalidated. The medication day model is
     * invalidated when the entry lists any medications.
     */
    public void AddElogToDB(DiabetesElogEntry elogEntry, DiabetesElogEntry previousEntry)
    {
        if (elogEntry != null)
        {
            //Adding the Elog entry to database
            ELOGEntryDAO elogEntryDAO = this.dataAccessObjectFactory.getELOGEntryDAO();
            DomainToDtoObjectConverter domainToDtoObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter();

            // The DTO write is wrapped in a start and commit pair so it is applied as one
            // transaction before any cache is touched.
            elogEntryDAO.StartTransaction();
            elogEntryDAO.UpdateRecord(domainToDtoObjectConverter.ConvertToELOGEntryDTO(elogEntry));
            elogEntryDAO.CommitTransaction();
            //invalidating the cached day models of the affected days
            LogBookModelCollection logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
            MedEntryDayModelCollection medEntryDayModelObjectCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().getMedEntryDayModelCollection();
            
            IDateTime observationDateTime = null;
            IDateTime logModelDateTime = null;
            // A UTC calendar on the new observation time; its date without time is the key for the
            // medication day model further down.
            ICalendarAdapter calendarAdapter =  platformFactory.CreateCalendarAdapter(elogEntry.GetObservationDateTime(), "UTC", 0);
            calendarAdapter.SetDateTime(elogEntry.GetObservationDateTime());
            if(elogEntry.IsEditEntry())
            {
                // An edit without the previous entry returns here. The record is already saved,
                // but no cached model is invalidated, so stale day views can remain until they are
                // refreshed some other way.
                if(previousEntry == null)
                    return;
                
                IFormatDataType stringDateTime = platformFactory.CreateFormatDataType();
                // The old local date is the previous entry's instant formatted in its own zone and
                // re-parsed as UTC midnight, the same key the log book collection uses.
                String date = stringDateTime. FormatDateTime(previousEntry.GetObservationDateTime(), "MM/dd/yyyy", previousEntry.GetTimeZoneId(), previousEntry.GetTimeZoneOffsetInMinutes());
                observationDateTime = stringDateTime.FormatStringToDateTime(date, "MM/dd/yyyy", "UTC", 0);
                LogBookModel logBookModel = logBookModelCollection.GetLogBookModel(observationDateTime);
                if (logBookModel != null) 
                {
                	logBookModel.Invalidate();
                }
                    // The new local date is computed the same way from the edited entry's own zone
                    // and offset.
                    logModelDateTime = stringDateTime.FormatStringToDateTime(stringDateTime.FormatDateTime(elogEntry.GetObservationDateTime(),
                            "MM/dd/yyyy", elogEntry.GetTimeZoneId(), elogEntry.GetTimeZoneOffsetInMinutes()), "MM/dd/yyyy", "UTC", 0);
                    LogBookModel model = logBookModelCollection.GetLogBookModel(logModelDateTime);

                    // The second model is invalidated only when the new date differs from the old
                    // one, since the same day's model was already invalidated above.
                    if (model != null && !observationDateTime.Compare(logModelDateTime)) {
                        model.Invalidate();
                    }

                }
                else
                {
                	calendarAdapter.SetDateTime(elogEntry.GetObservationDateTime());
                	IFormatDataType stringDateTime = platformFactory.CreateFormatDataType();
                	// A new entry has no old date, so only the model for its own local date is
                	// invalidated.
                	LogBookModel logBookModel1 = logBookModelCollection.GetLogBookModel(stringDateTime.FormatStringToDateTime(stringDateTime.FormatDateTime(elogEntry.GetObservationDateTime(),
                			"MM/dd/yyyy", elogEntry.GetTimeZoneId(), elogEntry.GetTimeZoneOffsetInMinutes()), "MM/dd/yyyy", "UTC", 0));
                    
                    if (logBookModel1 != null) 
                    {
                    	logBookModel1.Invalidate();
                    }
                }
            // The medication day model is keyed by the observation's UTC date without time, not by
            // the entry's local date, so entries near midnight may map to a different day than the
            // log book key.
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

    public  void ClearCachedObjectsIfAny()
    {//no implementation
    }

    /**
     * Converts the domain reading to a DTO and writes it back. EntryId is copied from the domain
     * object after conversion, so UpdateRecord addresses the existing stored row. The write is not
     * wrapped in a transaction, unlike AddElogToDB.
     */
    public void ConvertAndUpdateLatestBG(BloodGlucose bgEntry)
    {
        BgEntryDAO bgEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO();
        DomainToDtoObjectConverter domainToDtoObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter();
        BgEntryDTO bgEntryDTO = domainToDtoObjectConverter.ConvertToBgEntryDTO(bgEntry);
        bgEntryDTO.EntryId = bgEntry.GetEntryId();
        bgEntryDAO.UpdateRecord(bgEntryDTO);
    }

    //Microchallenge item
    public MicroChallengeDetailsViewModel ConvertChallengeLookupDtoToModel(
            ChallengesDTO challengesLookupDTO) {
        // Builds a challenge view model purely from the catalogue DTO. Tasks are copied one for
        // one without any status, so this form suits a challenge the user has not joined.
        MicroChallengeDetailsViewModel challengeListItemViewModel = new MicroChallengeDetailsViewModel();

        challengeListItemViewModel.Title = challengesLookupDTO.Title;
        challengeListItemViewModel.FooterTitle = challengesLookupDTO.FooterTitle;
        challengeListItemViewModel.Description = challengesLookupDTO.Description;
        challengeListItemViewModel.FooterDescription = challengesLookupDTO.FooterDescription;
        challengeListItemViewModel.ChallengesImageName = challengesLookupDTO.ChallengesImageName;
        challengeListItemViewModel.MicroChallengeEntryID = challengesLookupDTO.MicroChallengeEntryID;
        challengeListItemViewModel.ShortDescription = challengesLookupDTO.ShortDescription;

        IWDObjectList microChallengeTasks = platformFactory.CreateWDObjectList();

        // The loop reads MicroChallengeTasksList directly, so a catalogue DTO without a task list
        // cannot be converted here.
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

    public MicroChallengeDetailsViewModel ConvertChallengeTransactionDtoToModel(
            ChallengesDTO challengesLookupDTO,
            MicroChallengeHistoryDTO microChallengeHistoryDTO, boolean isEndedOrCompleted) {

        // Combines catalogue text with the user's history record: ids and entry id come from the
        // history, while title, descriptions and image come from the catalogue.
        MicroChallengeDetailsViewModel challengeListItemViewModel = new MicroChallengeDetailsViewModel();

        challengeListItemViewModel.ChallengeID = microChallengeHistoryDTO.ChallengeID;
        challengeListItemViewModel.CategoryID = microChallengeHistoryDTO.CategoryID;

        challengeListItemViewModel.Title = challengesLookupDTO.Title;
        challengeListItemViewModel.FooterTitle = challengesLookupDTO.FooterTitle;
        challengeListItemViewModel.Description = challengesLookupDTO.Description;
        challengeListItemViewModel.FooterDescription = challengesLookupDTO.FooterDescription;
        challengeListItemViewModel.ChallengesImageName = challengesLookupDTO.ChallengesImageName;
        challengeListItemViewModel.MicroChallengeEntryID = microChallengeHistoryDTO.MicroChallengeEntryID;

        // The catalogue short description is replaced by the challenge's "start - end" dates built
        // from the history record.
        challengeListItemViewModel.ShortDescription = formatDateRange(microChallengeHistoryDTO.StartDate,microChallengeHistoryDTO.EndDate);

        // The +1 counts the end day itself. An end time later today gives 0 whole days, so
        // daysLeft is 1 and the singular label is used.
        int daysLeft=getDaysFromToday(microChallengeHistoryDTO.EndDate)+1;

        // Status 2 marks the challenge as completed: progress is fixed at 100 and the duration
        // shows the completed label.
        if(microChallengeHistoryDTO.ChallengeStatus == 2){
            challengeListItemViewModel.ProgressPercentage = 100;
            challengeListItemViewModel.Duration = resourceProvider.GetString("completed_label");
        }
        else{
        // progress over a seven-day challenge
        challengeListItemViewModel.ProgressPercentage =  (int) ((7.0F - daysLeft) / 7.0F * 100.0F);
        // For a running seven-day challenge with 3 days left, the progress above is (7 − 3) / 7 ×
        // 100 = 57.14, truncated to 57. The singular label key is used only when exactly one day
        // is left.
        String problem = resourceProvider.GetString(daysLeft  == 1 ? "day_left_label" : "days_left_label");
        // Duration first receives the bare number. When isEndedOrCompleted is true it keeps that
        // number; otherwise the next line replaces it with the label text, whose "$Value"
        // placeholder gets the number.
        String daysLeftText = challengeListItemViewModel.Duration = stringService.GetStringValueOfInt(daysLeft);
        if(!isEndedOrCompleted)
        challengeListItemViewModel.Duration = stringService.ReplaceAll(problem,"$Value",daysLeftText);
        }

        IWDObjectList microChallengeTasks = platformFactory.CreateWDObjectList();

        for (int i = 0; i < challengesLookupDTO.MicroChallengeTasksList.Count(); i++) 
	{
            MicroChallengeTaskViewModel microChallengeTaskViewModel = new MicroChallengeTaskViewModel();		

            MicroChallengeTasksDTO microChallengeTasksDTO = (MicroChallengeTasksDTO)challengesLookupDTO.MicroChallengeTasksList.GetItem(i);
            // History tasks are paired with catalogue tasks by index, so both lists must have the
            // same length and order; a shorter history list would fail at GetItem.
            MicroChallengeHistoryTasksDTO microChallengeHistoryTasksDTO = (MicroChallengeHistoryTasksDTO)microChallengeHistoryDTO.TasksList.GetItem(i);
            microChallengeTaskViewModel.Title = microChallengeTasksDTO.Title;
            microChallengeTaskViewModel.TaskID = microChallengeHistoryTasksDTO.TaskID;
            // A task counts as done only when its history status is 2.
            microChallengeTaskViewModel.Status = (microChallengeHistoryTasksDTO.Status == 2);
            microChallengeTaskViewModel.Description = microChallengeTasksDTO.Description;
            microChallengeTaskViewModel.NavigationID = microChallengeTasksDTO.NavigationID;
            microChallengeTaskViewModel.ResourcesLink = microChallengeTasksDTO.ResourcesLink;
            microChallengeTaskViewModel.AnalyticsEventName = microChallengeTasksDTO.AnalyticsEventName;
            // The navigation arrow is shown only while the challenge itself has status 1, the
            // status GetActiveChallengeList queries.
            microChallengeTaskViewModel.showNavigationArrow = (microChallengeHistoryDTO.ChallengeStatus == 1);
            microChallengeTasks.AddItem(microChallengeTaskViewModel);
        }

        challengeListItemViewModel.MicroChallengeTasksList = microChallengeTasks;

        return challengeListItemViewModel;
    }

    /**
     * Collects image names for every carb group whose id equals the indicator. Each matching
     * group's images are sorted by CarbsDisplayOrderID first. The sort reorders the group's own
     * image list in place. When no group matches, or the lookup is missing, an empty list is
     * returned.
     */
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
                        // The sort runs on each pass of the inner loop; after the first pass the
                        // list is already ordered, so later passes leave the order unchanged and
                        // the names come out in display order.
                        quickSortCarbImages(carbGroupDTO.CarbImages, 0, carbGroupDTO.CarbImages.Count() - 1);
                        CarbImageDTO carbImageDTO = (CarbImageDTO)carbGroupDTO.CarbImages.GetItem(j);
                        
                        carbImageNameList.AddItem(carbImageDTO.CarbImageName);
                    }
                }
            }
        }
        return carbImageNameList;
    }

    /**
     * Same walk as CreateImageNamesForIndicator, collecting each image's description instead of
     * its name, in the same display order.
     */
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
                        quickSortCarbImages(carbGroupDTO.CarbImages, 0, carbGroupDTO.CarbImages.Count() - 1);
                        CarbImageDTO carbImageDTO = (CarbImageDTO)carbGroupDTO.CarbImages.GetItem(j);
                        carbImageTitleList.AddItem(carbImageDTO.CarbImageDescription);
                    }
                }
            }
        }
        return carbImageTitleList;
    }

    /**
     * All deletions share one transaction on the elog DAO; a null or empty id list skips the
     * transaction entirely.
     */
    public void DeleteElogsWithIds(IStringList elogIds)
    {
        if (elogIds != null && elogIds.Count() > 0) {
			dataAccessObjectFactory.getELOGEntryDAO().StartTransaction();
			for (int i = 0; i < elogIds.Count(); i++) 
			{
				dataAccessObjectFactory.getELOGEntryDAO().DeleteELOGEntryById(
						elogIds.GetItem(i));
			}
			dataAccessObjectFactory.getELOGEntryDAO().CommitTransaction();
		}
	
    }

    /**
     * Reads the in-target values of the AGP y-axis lookup. Each value is parsed from text to
     * double and passed through AppSupportResource.GetConvertedBloodGlucose before being added. An
     * empty list is returned when the lookup is absent.
     */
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
                double value = AppSupportResource.GetConvertedBloodGlucose(platformFactory.CreateStringService().ParseDouble(inTragellabels.GetItem(i)));
                graphAxisLabelListInTarget.AddItem(value);
            }
        }
        return graphAxisLabelListInTarget;
    }

    /**
     * Same parse-and-convert loop as GetAGAPYAxisInTargetList, over the full axis label list
     * instead of the in-target values.
     */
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

    /**
     * Read with the key from the security information DAO and the true flag, the same way
     * GetPatient reads the patient record; SaveActionPlanProgress writes with the same pair.
     */
    public ActionPlanProgressResponseLookUpDTO GetActionPlanProgress()
    {
        SecurityInformationLookUpDAO securityInformationLookUpDAO = dataAccessObjectFactory.getSecurityInformationLookUpDAO();
        return dataAccessObjectFactory.getActionPlanProgressResponseLookUpDAO().Read(securityInformationLookUpDAO.GetMobileSKey(), true);
    }

    /**
     * Status 1 history records are the active challenges; a null DAO result becomes an empty list
     * so callers can check Count directly.
     */
    public IWDObjectList GetActiveChallengeList()
    {
        IWDObjectList microChallenge = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMicroChallengeHistoryDAO()
                .GetRecordListBasedOnChallengeStatusQueryDTO(1);

        if (microChallenge == null) 
{
            return platformFactory.CreateWDObjectList();
        }

        return microChallenge;
    }

    /**
     * Returns the first prescription for this medication whose status is 1, in DAO order; null
     * when there is none.
     */
    public MedPrescription GetActiveMedPrescriptionForMedId(int medicationId)
    {
        IWDObjectList medPresciptionListDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPrescriptionDAO()
                .RetrievePrescriptionListForMedicationQueryDTO(medicationId);

        if (medPresciptionListDTO != null)
        {
            for (int i = 0; i < medPresciptionListDTO.Count(); i++)
            {
                PrescriptionDTO medPresciptionDTO = (PrescriptionDTO)medPresciptionListDTO.GetItem(i);
                if (medPresciptionDTO.PrescriptionStatus == 1) {
                    return dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(medPresciptionDTO);
                }
            }
        }
        return null;
    }

    /**
     * Returns exercise observations whose local date lies from startDate up to and including
     * endDate's day. The query is widened 14 hours before the start and 13 hours after the day
     * following endDate, and each entry is then filtered by its own zone. Entries with zero or
     * negative duration are left out.
     */
    @Override
    public IWDObjectList GetActivityEntryListWithObservationDateTimeBetween(
            IDateTime startDate, IDateTime endDate) 
{
        IWDObjectList exerciseEntryList = null;

        IDateTime adjustedStartDate = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS);
        ICalendarAdapter cal = platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
        // endDate is a date without time, so adding one day gives the exclusive upper bound that
        // covers the whole of endDate's day.
        cal.AddDaysOfMonth(1);
        IDateTime endDatePlusOne = cal.GetDateTime();
        IDateTime adjustedEndDate = platformFactory.CreateDateTime(endDatePlusOne.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
        exerciseEntryList = dataAccessObjectFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(adjustedStartDate, adjustedEndDate);

        if (exerciseEntryList == null) 
{
            return     MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        }

        IWDObjectList exerciseLogs = platformFactory.CreateWDObjectList();

        for (int i = 0; i < exerciseEntryList.Count(); i++) 
            {
            ExerciseEntryDTO exerciseEntryDTO = (ExerciseEntryDTO) exerciseEntryList
                    .GetItem(i);
            // Only entries with a positive ExerciseDuration are converted; others are dropped
            // before the date filter.
            if (exerciseEntryDTO.ExerciseDuration > 0) 
{
                Observation exercise = dtoToDomainObjectConverter
                        .ConvertToExcercise(exerciseEntryDTO);

                // Keep only entries whose local observation date lies in the requested range
                String obsDateTimeStr = formatDataType.FormatDateTime(
                        exercise.GetObservationDateTime(), "MM/dd/yyyy",
                        exercise.GetTimeZoneId(),
                        exercise.GetTimeZoneOffsetInMinutes());

                IDateTime observationDate = formatDataType
                        .FormatStringToDateTime(obsDateTimeStr, "MM/dd/yyyy",
                                "UTC", 0);

                // An entry is kept when its local date is on or after startDate and before the day
                // after endDate. For example, with an end date of day D, a local date of D passes
                // and D + 1 does not.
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

    /**
     * Blood glucose counterpart of GetActivityEntryListWithObservationDateTimeBetween: the same
     * 14-hour and 13-hour widening, the same next-day exclusive bound and the same local-date
     * filter, without a duration check. A null DAO result gives an empty list.
     */
    @Override
    public IWDObjectList GetBGEntryListWithObservationDateTimeBetween(
            long mobileId, IDateTime startDate, IDateTime endDate)
    {
        IWDObjectList bgEntryList = null;

        IDateTime adjustedStartDate = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS);
        ICalendarAdapter cal = platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
        cal.AddDaysOfMonth(1);
        IDateTime endDatePlusOne = cal.GetDateTime();
        IDateTime adjustedEndDate = platformFactory.CreateDateTime(endDatePlusOne.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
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

            // The bounds are start inclusive and the day after endDate exclusive, so every reading
            // whose local date is startDate through endDate is returned.
            if (!(observationDate.GetTimeInMilliseconds() < startDate.GetTimeInMilliseconds() || observationDate.GetTimeInMilliseconds() >= endDatePlusOne.GetTimeInMilliseconds() )) 
{
                bgLog.AddItem(bgEntry);
            }
        }
        return bgLog;
    }


    /**
     * Finds the topmost reading between the two instants, then reloads the whole elog entry by its
     * EntryId so the caller gets the full DiabetesElogEntry rather than only the reading. A
     * missing entry is logged and null is returned.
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
                platformFactory.GetLogger().Println(e.GetMessage());
                return null;
            }
        }
        else
        {
            return null;
        }
    }
	
	/**
	 * Direct DAO pass-through with no widening or local-date filtering; it may return null when
	 * nothing matches.
	 */
	public IWDObjectList GetBGListBetweenDatesForReadingTypeId(IDateTime fromDate, IDateTime toDate, int readingTypeId)
    {
        IWDObjectList bgList = DataAccessObjectFactoryLocator
        		.getDataAccessObjectFactory().getBgEntryDAO()
        		.GetBGEntryListByActivityTypeIdBetweenDateTimesQueryDTO
	        		(readingTypeId, fromDate, toDate);
        
        return bgList;
    }
	
	/**
	 * Like GetBGListBetweenDatesForReadingTypeId with an extra after-meal slot index passed to the
	 * DAO; it may return null.
	 */
	public IWDObjectList GetBGListBetweenDatesForReadingTypeIdWithAfterMeals(IDateTime fromDate, IDateTime toDate, int readingTypeId, int afterMealSlotIndex)
    {
        IWDObjectList bgList = DataAccessObjectFactoryLocator
        		.getDataAccessObjectFactory().getBgEntryDAO()
        		.GetBGEntryListByActivityTypeIdBetweenDateTimesWithAfterMealTimeSlotQueryDTO
	        		(readingTypeId, fromDate, toDate, afterMealSlotIndex);
        
        return bgList;
    }

    /**
     * The lookup DTO is handed to the converter even when the lookup read returns null.
     */
    @Override
    public BGTargetContainer GetBGTargetContainer(long patientID) {
        BloodGlucoseTargetsLookUpDTO bgTargetsDTO = this.dataAccessObjectFactory
                .getBloodGlucoseTargetsLookUpDAO()
                .Read(null, false);
        BGTargetContainer bgTargetsContainer = this.dtoToDomainObjectConverter
                .ConvertToBGTargetContainer(bgTargetsDTO);
        return bgTargetsContainer;
    }

    /**
     * Validation range type 1 is the plain BG range; the CF threshold, CF correction and
     * sliding-scale readers below ask for types 2, 3 and 4.
     */
    @Override
    public BGValidationRange GetBGValidationRangeForBG(long patientID) {
        return GetBGValidationRangeForType(1);
    }

    /**
     * Returns the first lookup entry whose Type matches, built from its upper and lower limits;
     * null when the lookup is empty or no entry matches.
     */
    public BGValidationRange GetBGValidationRangeForType(int validationRangeType) {
        BGValidationRange bgValidationRange = null;
        IWDObjectList bgValidationRangeList = this.dataAccessObjectFactory
                .getBGValidationRangeListLookUpDAO()
                .Read(null, false);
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

    /**
     * Reminders stored under reminder id 5 are read and the first one is returned; null when none
     * exist.
     */
    public ReminderDTO GetBgReminderDTO() {
        IWDObjectList frequencyList = this.dataAccessObjectFactory.getReminderDAO()
                .GetReminderListForReminderIdQueryDTO(5);
        if (frequencyList != null && frequencyList.Count() != 0) {
            return (ReminderDTO) (frequencyList.GetItem(0));
        } else {
            return null;
        }
    }

    /**
     * Projects the reminder's end time of day onto today. The minutes of the day of the stored end
     * are turned into milliseconds and added to today's date without time. For example, an end at
     * 08:30 is 510 minutes, and 510 × 60,000 = 30,600,000 ms after today's start. It returns 0
     * when there is no reminder or its EndDate is 0.
     */
    public long GetBgReminderEndDateInMillis() {
        ReminderDTO bgReminderDTO = this.GetBgReminderDTO();

        if (bgReminderDTO == null || bgReminderDTO.EndDate == 0) {
            return 0;
        }

        IDateTime endTimeInTimeZone = this.platformFactory
                .CreateDateTime(bgReminderDTO.EndDate);
        ICalendarAdapter calendarAdapter = this.platformFactory
                .CreateCalendarAdapter(endTimeInTimeZone, null, 0);
        // The int minutes are widened to long before multiplying, so the product cannot overflow
        // int.
        long timeOfDay = (long) calendarAdapter.GetMinsOfTheDay() * 1000 * 60;
        calendarAdapter.SetDateTime(this.platformFactory.CreateDateTime());
        IDateTime calendardDateWithOutTime = calendarAdapter.GetDateWithOutTime();
        return (calendardDateWithOutTime.GetTimeInMilliseconds() + timeOfDay);
    }

    /**
     * Same time-of-day projection as GetBgReminderEndDateInMillis, using the reminder fire time
     * instead of the end date; it returns 0 only when no reminder exists, without any zero-time
     * check.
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

    /**
     * A null id throws DomainObjectNotFoundException before the DAO is reached; otherwise the
     * stored DTO is converted as returned.
     */
    @Override
    public BloodGlucose GetBloodGlucoseForEntryId(String entryId)
            throws DomainObjectNotFoundException {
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

    /**
     * Returns the first reading below the bg value whose UTC instant lies between the two
     * instants, both inclusive. The DAO query is widened 13 hours before and 11 hours after, then
     * trimmed back to the exact bounds on the raw UTC timestamp. It returns null when nothing
     * qualifies, and the choice follows the DAO's result order.
     */
    @Override
    public BloodGlucose GetBloodGlucoseLessThanBgValueBetweenDateTimes(
            long patientId, IDateTime startDateTime, IDateTime endDateTime,
            double bg) {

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
            // This filter compares raw UTC milliseconds, unlike
            // GetBloodGlucoseLessThanBgValueBetweenObservationDateTimes, which shifts each entry
            // to local time first.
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

    /**
     * Same query as GetBloodGlucoseLessThanBgValueBetweenDateTimes, but each entry is tested on
     * its local clock time, the UTC instant plus its own offset, against the given bounds, which
     * are expected in that local clock form.
     */
    @Override
    public BloodGlucose GetBloodGlucoseLessThanBgValueBetweenObservationDateTimes(
            long patientId, IDateTime startDateTime, IDateTime endDateTime,
            double bg) {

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
            // Local clock time is the UTC instant plus the stored offset. For example, 10:00 UTC
            // with an offset of −300 minutes becomes 05:00, and 05:00 is what gets compared with
            // the bounds.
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

    /**
     * Looks for the latest reading, searching from the start of the week that contains the date
     * one month ago. The query starts 13 hours earlier than that week start. A hit that is still
     * before the week start in UTC is kept only when its local date is the week start's date. The
     * converter is then called even when no entry remains.
     */
    @Override
    public BloodGlucose GetBloodGlucoseWithLatestObservationDateTime(
            long patientId) {
        IDateTime currentDate = this.platformFactory.CreateDateTime();
        ICalendarAdapter calendarAdapter = this.platformFactory
                .CreateCalendarAdapter(currentDate, "UTC", 0);
        // One month is subtracted in UTC before finding the week start, so the search spans
        // roughly the last month plus part of a week.
        calendarAdapter.AddMonthsOfYear(-1);

        // The week start is taken from the calendar one month back; its exact first weekday
        // follows the calendar adapter.
        IDateTime startOfWeek = calendarAdapter.GetStartDateTimeOfWeek();
        IDateTime startOfWeekWithTimeZoneOffset = this.platformFactory
                .CreateDateTime(startOfWeek.GetTimeInMilliseconds()
                        - (13 * 60 * 60 * 1000L));
        // The week start's UTC date text is used below to decide whether an early hit still
        // belongs to that first day.
        String startOfWeekString = this.formatDataType.FormatDateTime(
                startOfWeek, "MM/dd/yyyy", "UTC", 0);
        BgEntryDTO latestBgEntry = this.dataAccessObjectFactory.getBgEntryDAO()
                .GetBGEntryWithLatestObservationDateTimeQueryDTO(startOfWeekWithTimeZoneOffset);

        if (latestBgEntry != null) {
            // A hit before the week start in UTC came only from the 13-hour widening. It survives
            // only if its own local date equals the week start's date; otherwise it is discarded.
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

        BloodGlucose bloodGlucose = this.dtoToDomainObjectConverter
                .ConvertToBloodGlucose(latestBgEntry);
        return bloodGlucose;
    }

    /**
     * Reads the stored carb insight message lookup as is; UpdateCarbInsightMessage writes the same
     * lookup.
     */
    public FoodCarbInsightMessageLookUpDTO GetCarbInsightMessage() {
        FoodCarbInsightMessageLookUpDTO foodCarbInsightMessage = this.dataAccessObjectFactory
                .getFoodCarbInsightMessageLookUpDAO()
                .Read(null, false);

        return foodCarbInsightMessage;

    }

    /**
     * Finds the carb target limits for the current reading type. It returns null when the lookup
     * list is missing or empty. When the list has entries but none matches, it returns a
     * CarbTarget whose fields were never set, so callers must handle both null and an unfilled
     * target.
     */
    @Override
    public CarbTarget GetCarbTarget(long patientID, int currentReadingType) {

        CarbTarget carbTarget = new CarbTarget();
        PatientCarbTargetListLookUpDAO patientCarbTargetListLookUpDAO = this.dataAccessObjectFactory
                .getPatientCarbTargetListLookUpDAO();

        IWDObjectList patientCarbTargetList = patientCarbTargetListLookUpDAO
                .Read(null, false);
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

    /**
     * Returns the description of the first carb group whose id equals the indicator, or an empty
     * string when the lookup is missing or no group matches.
     */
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
                if (carbGroupDTO.CarbGroupId.equals(indicatorId)) {
                    return carbGroupDTO.CarbGroupDescription;
                }
            }
        }
        return "";
    }

    @Override
    public CGMBGTargets GetCgmBgTargets() {
        
        // The CGM targets lookup DTO is passed to the converter even when the read returns null.
        CGMBloodGlucoseTargetsLookUpDTO cgmBloodGlucoseTargetsLookUpDTO = this.dataAccessObjectFactory.getCGMBloodGlucoseTargetsLookUpDAO().Read(null, false);
        CGMBGTargets cgmBgTargets = this.dtoToDomainObjectConverter.ConvertToCGMBgTargets(cgmBloodGlucoseTargetsLookUpDTO);   
        return cgmBgTargets; 
        
        
    }

    /**
     * Finds the child BG entry of a parent entry and reloads it as a full elog entry; a child
     * whose elog entry cannot be found is logged and yields null.
     */
    @Override
    public DiabetesElogEntry GetChildEntryForParentEntryId(String parentEntryId) {
        DiabetesElogEntry diabetesElogEntry = null;

        BgEntryDTO childBgEntryDTO = this.dataAccessObjectFactory.getBgEntryDAO()
                .GetChildEntryForParentQueryDTO(parentEntryId);

        if (childBgEntryDTO != null) {
            try {
                diabetesElogEntry = this.GetEntryForId(childBgEntryDTO.EntryId);
            } catch (DomainObjectNotFoundException e) {
                this.platformFactory.GetLogger().Println(e.GetMessage());
            }
        }

        return diabetesElogEntry;
    }

    @Override
    public String GetClassName() {
        // Fixed class name returned as a literal; it matches the logTag constant.
        return "DiabetesQueryEnricher";
    }

    /**
     * Groups completed challenges (history status 2) into lists keyed by the year of their start
     * date in the user's zone. Each item is a completed view model with date-range title and
     * subtitle, plus the catalogue image name.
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

                // The catalogue DTO is looked up for its image name only; a history record whose
                // category and challenge pair is missing from the catalogue would make the next
                // line fail.
                ChallengesDTO challenge = GetMicroChallengesDetailDTO(
                        completedChallenge.CategoryID,
                        completedChallenge.ChallengeID);

                MicroChallengeCompletedViewModel completedViewModel = PrepareCompletedChallengeViewModel(completedChallenge);
                completedViewModel.ChallengesImageName = challenge.ChallengesImageName;

                int year = getYearForTime(completedChallenge.StartDate);
                // An existing year list is extended; a missing one is created with the first item.
                IWDObjectList list = CompletedViewModelList.GetItem(year);

                if (list == null) {
                    list = this.platformFactory.CreateWDObjectList();
                    list.AddItem(completedViewModel);
                } else {
                    list.AddItem(completedViewModel);
                }
                // The list is stored back under its year after every addition, so each key maps to
                // the list built so far.
                CompletedViewModelList.AddItem(year, list);
            }
        }

        return CompletedViewModelList;

    }

    /**
     * The completed history (status 2) of one challenge: the DAO overload takes queryOffset as the
     * category id and NumberOfRecords as the challenge id. Null when there is none.
     */
    public IWDObjectList GetCompletedChallengesList(int queryOffset,
            int NumberOfRecords) {
        return this.dataAccessObjectFactory
                .getMicroChallengeHistoryDAO()
                .GetRecordListBasedOnChallengeStatusQueryDTO(
                        2, queryOffset, NumberOfRecords);
    }
    

    /**
     * Same completed-challenge view models as GetCompletedChallengeList, but returned as one flat
     * list in DAO order without grouping by year.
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
     * Replaces every "$YEAR" in the template with the current year as four digits, formatted with
     * a null zone id and zero offset.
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
     * Fills "$CUSTOMER_CARE_NUMBER" and "$CUSTOMER_CARE_HOURS_OF_OPERATION" in the template from
     * the type-1 contacts. The hours text takes one of three forms, chosen by CountryId 38
     * together with the device's 24-hour setting, then by application type. When there is no
     * type-1 contact the template is returned unchanged, placeholders included.
     */
    public String GetCustomerCareHoursOfOperation(String timeFormat) {
        IWDObjectList contactLookUpDTOList = this.ReadCustomerSupportDetailsList();
        ContactLookUpDTO contactLookUpDTO = null;
        // Only the first type-1 contact drives the hours text, except in the application-type-1
        // branch, which may also read a second contact.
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

        // The patient is read through the locator's enricher; a null patient changes the delimiter
        // and suppresses the time zone suffix below.
        PatientLookUpDTO patientInfoDTO = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetPatient();

        // With CountryId 38 and a 24-hour device clock, the text reads "Day - Day, time Uhr - time
        // Uhr". The times are formatted with the localized form of "h:mm a".
        if (patientInfoDTO != null && patientInfoDTO.CountryId == 38 && MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours())
        {
            // Stored weekday ids are shifted by one before lookup. For example, an id of 1 becomes
            // 2, which getWeekdayName maps to the Monday label.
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
            
            // The separator between the days and the times is ", " by default and a single space
            // when the patient is unknown or has CountryId 38.
            if (patientInfoDTO == null || patientInfoDTO.CountryId == 38)
            {
                HoursOfOperationDelimiter = " ";
            }
            
            // Application type 1 uses the "Day to Day time-time" form and can add a second line
            // from a second contact; the other application types use the "Day - Day, time - time"
            // form with the delimiter chosen above.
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
	            // The contact's short time zone id is appended only when the patient is known and
	            // its CountryId is not 38.
	            if (patientInfoDTO != null && patientInfoDTO.CountryId != 38)
	            {
	            	mutableTimeFormat.AppendString(" ")
	            	.AppendString(contactLookUpDTO.HoursOfOperationShortTimezoneId);
	            }
	            
	            // A second type-1 contact is written on a new line as "Day time-time", with no
	            // closing weekday. contactLookUpDTO now points to that second contact for the rest
	            // of the method.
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
                // This form uses the delimiter chosen above; for a known patient outside CountryId
                // 38 the zone id is added in parentheses.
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
                if (patientInfoDTO != null && patientInfoDTO.CountryId != 38)
                {
                	mutableTimeFormat.AppendString(" (")
                	.AppendString(contactLookUpDTO.HoursOfOperationShortTimezoneId)
                	.AppendString(")");
                }
            }
        }

        // The number comes from whichever contact contactLookUpDTO points to last. That is the
        // second type-1 contact when the application-type-1 branch read one, otherwise the first.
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

    /**
     * Returns the number of the last contact in the list with type 1, since the loop does not stop
     * at a match; ReadCustomerSupportDetails returns the first instead. It returns an empty string
     * when none exists.
     */
    public String GetCustomerContactNumber() {
        ContactListLookUpDAO contactListLookUpDAO = dataAccessObjectFactory.getContactListLookUpDAO();
        ContactLookUpDTO contact = null;
        IWDObjectList contactList =  contactListLookUpDAO.Read(null, false);
        if(contactList != null) {
            for (int index = 0; index < contactList.Count(); index++) {
                ContactLookUpDTO temp = (ContactLookUpDTO)contactList.GetItem(index);
                if(temp.ContactTypeId == 1) {
                    contact = temp;
                }
            }
        }

        return contact != null ? contact.ContactNumber : "";
    }

    /**
     * A null id throws DomainObjectNotFoundException; otherwise the stored DTO is converted
     * without a null check on the record.
     */
    @Override
    public DiabetesElogEntry GetEntryForId(String id) throws DomainObjectNotFoundException {
        if(id == null)
            throw new DomainObjectNotFoundException();
        ELOGEntryDTO elogEntryDTO =  dataAccessObjectFactory.getELOGEntryDAO().GetRecord(id);
        return dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
    }

    /**
     * Same null-id rule as GetEntryForId, for exercise entries.
     */
    @Override
    public Exercise GetExerciseForEntryId(String id) throws DomainObjectNotFoundException {
        if(id == null)
            throw new DomainObjectNotFoundException();
        ExerciseEntryDTO exerciseEntryDTO= dataAccessObjectFactory.getExerciseEntryDAO().GetRecord(id);
        return dtoToDomainObjectConverter.ConvertToExcercise(exerciseEntryDTO);
    }

    /**
     * Get FastingBloodGlucose Between two Observation DateTimes.
     */
    @Override
    public BloodGlucose GetFastingBloodGlucoseBetweenObservationDateTimes(long identifier, IDateTime previousEntryObservationDateTime, IDateTime currentEntryObservationDateTime) {
        //Subtracting Myspan by -13 hours to get the last entry that was taken a day before

        IDateTime startDt= this.platformFactory.CreateDateTime(previousEntryObservationDateTime.GetTimeInMilliseconds() - THIRTEEN_HOURS_IN_MILLIS);

          //Adding Myspan by 11 hours to complete the entire day
        IDateTime endDt= this.platformFactory.CreateDateTime(currentEntryObservationDateTime.GetTimeInMilliseconds() + 39600000L);

        // The query covers activity types 1 and 14 between the widened bounds; the lines above
        // moved the start back 13 hours and the end forward 39,600,000 ms, which is 11 hours.
        IWDObjectList bgEntryDtoList = dataAccessObjectFactory.getBgEntryDAO().GetBGEntryListForActivityTypesBetweenDateTimesQueryDTO(startDt, endDt, 1, 14);
        if(bgEntryDtoList == null)
            return null;

        IWDObjectList bloodGlucoseEntries = this.platformFactory.CreateWDObjectList();
        for(int index=0; index< bgEntryDtoList.Count();index++){
            BgEntryDTO bgEntryDTO = (BgEntryDTO)bgEntryDtoList.GetItem(index);
            //Checking if the particular entry falls in between the previous entry obs and current entry obs.
            DateTimeInfoDTO dateTimeInfoDTO= bgEntryDTO.ObservationDateTime;
            // Local clock time is the UTC instant plus the stored offset in minutes; the 60000L
            // literal keeps the product in long arithmetic.
            long dtInMillis = dateTimeInfoDTO.UnixTimeStampInMillis + dateTimeInfoDTO.TimeZoneOffsetInMins*60000L;
            // Both ends are inclusive; the first matching entry in DAO order is converted and
            // returned.
            if(dtInMillis>=previousEntryObservationDateTime.GetTimeInMilliseconds() && dtInMillis<=currentEntryObservationDateTime.GetTimeInMilliseconds())
                bloodGlucoseEntries.AddItem(bgEntryDTO);
        }

        if(bloodGlucoseEntries.Count() == 0) //If no blood glucose value falls in the range, return null.
            return null;

        return dtoToDomainObjectConverter.ConvertToBloodGlucose((BgEntryDTO) bloodGlucoseEntries.GetItem(0));
    }

    /**
     * A feature is enabled unless its id appears in the resource provider's hidden feature list.
     */
    public boolean GetFeatureEnableStatus(int featureId) {
        return !resourceProvider.GetHiddenFeatureIdList().Contains(featureId);
    }

    @Override
    public FeedbackMessageContent GetFeedbackMessageContent(long patientId, String messageId) {
        // The message is read by its id and converted; the patient id plays no part in the lookup.
        FeedbackMessageResponseUnitDTO feedbackMessageResponseUnitDTO = dataAccessObjectFactory.getFeedbackMessageResponseUnitDAO().GetRecord(messageId);

        return dtoToDomainObjectConverter.ConvertToFeedbackMessageContent(feedbackMessageResponseUnitDTO);
    }

    /**
     * Returns raw FeelingEntryDTO items, not converted domain objects, whose local date runs from
     * startDate through endDate's day. The query is widened 14 hours before and 13 hours after the
     * next day, and prescriptionType is passed to the DAO as the feeling type. A null DAO result
     * gives an empty list.
     */
    public IWDObjectList GetFeelingEntryList(final IDateTime startDate, final IDateTime endDate, int prescriptionType) {

        //Subtracting Myspan by -14 hours to avoid early morning dates(<11 hours): So that we can pull back records(entered in previous day).
        IDateTime stDate= this.platformFactory.CreateDateTime((startDate.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS));

        //Adding Myspan by 13 hours to include late night dates (after 11Hours) in current end date. So when system converts date based on timezone, would not fall to tomorrow.
        //"endDate" is only have date, so adding +1 date here.
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
        calendarAdapter.AddDaysOfMonth(1);
        IDateTime nextDayDate = calendarAdapter.GetDateTime();
        IDateTime extEndDate= this.platformFactory.CreateDateTime((nextDayDate.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS));

        IWDObjectList feelingDTOsList = dataAccessObjectFactory.getFeelingEntryDAO().GetFeelingEntryListBetweenDateTimesForFeelingTypeQueryDTO(stDate, extEndDate, prescriptionType);

        IWDObjectList feelingEntryList = platformFactory.CreateWDObjectList();
        if(feelingDTOsList == null)
            return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IFormatDataType formatDataType = this.platformFactory.CreateFormatDataType();
        for(int i= 0; i < feelingDTOsList.Count(); i++){
            FeelingEntryDTO feelingEntryDTO = (FeelingEntryDTO)feelingDTOsList.GetItem(i);
            // The DTO's EntryDateTime is used as the instant, and its own TimeZoneId and
            // TimeZoneOffset give the local date.
            IDateTime entryDateTime=platformFactory.CreateDateTime(feelingEntryDTO.EntryDateTime);
            String dateString=formatDataType.FormatDateTime(entryDateTime, "MM/dd/yyyy", feelingEntryDTO.TimeZoneId, feelingEntryDTO.TimeZoneOffset);
            IDateTime convertedDate= formatDataType.FormatStringToDateTime(dateString, "MM/dd/yyyy", "UTC", 0);
            //now things that are still out of original bounds (dates) shall be removed.
            if(convertedDate.GetTimeInMilliseconds() >= startDate.GetTimeInMilliseconds() && convertedDate.GetTimeInMilliseconds() < nextDayDate.GetTimeInMilliseconds()) {
                feelingEntryList.AddItem(feelingEntryDTO);
            }
        }

        return feelingEntryList;

    }

    /**
     * Lists the challenges of one category as view models, leaving out the user's active challenge
     * and sorting by ChallengeDisplayOrder. An id of 0 returns the suggested list across all
     * categories instead. Lock icons show until goal baseline data is available.
     */
    public IWDObjectList GetFilteredMicroChallengesList(int microChallengeID) {

        boolean isBaseLineLogged = false;
        // IsGoalBaselineDataAvialable equal to 1 means the baseline is logged, which hides the
        // lock icon on every item.
        if(1 == GetPatient().IsGoalBaselineDataAvialable){
            isBaseLineLogged = true;
        }
        IWDObjectList filteredMicroChallengesList = this.platformFactory.CreateWDObjectList();
        IWDObjectList microChallengesListLookUpDTOList = dataAccessObjectFactory.getMicroChallengesListLookUpDAO().Read(null,false);

        int categoryID,challengeID;
        if(microChallengeID ==0){
            return GetSuggestedMicroChallengesList();
        }
        else if(microChallengeID < 0 && microChallengeID > microChallengesListLookUpDTOList.Count()){
            return filteredMicroChallengesList;
        }

        // Only the first active challenge is excluded; -1 ids stand for no active challenge and
        // match nothing.
        IWDObjectList activeChallengeList = GetActiveChallengeList();
        if(activeChallengeList != null && activeChallengeList.Count()>0){
            MicroChallengeHistoryDTO microChallengeHistoryDTO =(MicroChallengeHistoryDTO) activeChallengeList.GetItem(0);
            categoryID = microChallengeHistoryDTO.CategoryID;
            challengeID = microChallengeHistoryDTO.ChallengeID;
        }else{
            categoryID = -1;
            challengeID =-1;
        }
        MicroChallengeViewModel microChallengeViewModel;
        for(int i=0; i < microChallengesListLookUpDTOList.Count(); i++){

            MicroChallengesLookUpDTO item = (MicroChallengesLookUpDTO)microChallengesListLookUpDTOList.GetItem(i);

            // Only the catalogue category whose ID equals the requested id contributes items.
            if (microChallengeID == item.ID){
                for(int index=0; index < item.ChallengesList.Count(); index++){
                    ChallengesDTO challengesDTO =(ChallengesDTO) item.ChallengesList.GetItem(index);
                    microChallengeViewModel = new MicroChallengeViewModel();
                    microChallengeViewModel.ChallengesImageName = challengesDTO.ChallengesImageName;
                    microChallengeViewModel.Title = challengesDTO.Title;
                    microChallengeViewModel.Description = challengesDTO.ShortDescription;
                    microChallengeViewModel.ShowLockIconVisible = !isBaseLineLogged;
                    microChallengeViewModel.ChallengeID = challengesDTO.ChallengeID;
                    microChallengeViewModel.CategoryId = item.ID;
                    microChallengeViewModel.GlobalDisplayOrder = challengesDTO.GlobalDisplayOrder;
                    microChallengeViewModel.ChallengeDisplayOrder = challengesDTO.ChallengeDisplayOrder;
                    // An item is added unless both its category and its challenge id equal the
                    // active ones.
                    if (categoryID!=microChallengeViewModel.CategoryId || challengeID!=microChallengeViewModel.ChallengeID) {
                        filteredMicroChallengesList.AddItem(microChallengeViewModel);
                    }
                }
            }

        }


        //Sorting based on Challenge Display Order
        MicroChallengeViewModel microChallengeViewModel1;
        MicroChallengeViewModel microChallengeViewModel2;

        // Exchange sort into ascending ChallengeDisplayOrder: each position i is compared with
        // every later j, and the pair is swapped when i's order is larger. Equal orders keep no
        // guaranteed relative position.
        for(int i=0;i<filteredMicroChallengesList.Count();i++) {
            for(int j=i+1;j<filteredMicroChallengesList.Count();j++) {
                microChallengeViewModel1 = (MicroChallengeViewModel) filteredMicroChallengesList.GetItem(i);
                microChallengeViewModel2= (MicroChallengeViewModel) filteredMicroChallengesList.GetItem(j);

                if(microChallengeViewModel1.ChallengeDisplayOrder>microChallengeViewModel2.ChallengeDisplayOrder){

                    filteredMicroChallengesList.ReplaceItemAtIndex(microChallengeViewModel2,i);
                    filteredMicroChallengesList.ReplaceItemAtIndex(microChallengeViewModel1,j);
                }
            }
        }

        return filteredMicroChallengesList;
    }

    /**
     * Attaches to each food category the food items stored under its CategoryId. A category
     * without items gets an empty list, never null. It returns null only when the category query
     * itself returns null.
     */
    public IWDObjectList GetFoodCategoryDtoList() {
        IWDObjectList foodCategoryList =  DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodCategoryDAO().GetFoodCategoryListQueryDTO();
        if(foodCategoryList == null)
            return null;
        FoodItemDAO foodItemDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemDAO();
        for(int index=0; index< foodCategoryList.Count(); index++) {
            FoodCategoryDTO foodCategoryDTO = (FoodCategoryDTO) foodCategoryList.GetItem(index);
            IWDObjectList foodItemList =  foodItemDAO.GetListByCategoryIdQueryDTO(foodCategoryDTO.CategoryId);
            if (foodItemList == null)
                foodItemList= platformFactory.CreateWDObjectList();
            // The categories from the DAO are changed in place and returned; no copies are made.
            foodCategoryDTO.FoodItemList = foodItemList;
        }
        return foodCategoryList;
    }

    /**
     * Returns food and water observations whose local date runs from startDate through endDate's
     * day. Log type 6 gives water only. Type 1 gives every food item plus water. Other types give
     * food items whose type matches that log type. The food query is widened like the other
     * readers, and the final loop applies the exact local-date bounds.
     */
    public IWDObjectList GetFoodEntryListWithObservationDateTimeBetween(final IDateTime startDate, final IDateTime endDate, int foodLogType) {

        //Subtracting Myspan by -14 hours to avoid early morning dates(<11 hours): So that we can pull back records(entered in previous day).
        IDateTime stDate= this.platformFactory.CreateDateTime((startDate.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS));

        //Adding Myspan by 13 hours to include late night dates (after 11Hours) in current end date. So when system converts date based on timezone, would not fall to tomorrow.
        //"endDate" is only have date, so adding +1 date here.
        ICalendarAdapter calendarAdapter = this.platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
        calendarAdapter.AddDaysOfMonth(1);
        IDateTime nextDayDate= calendarAdapter.GetDateTime();
        IDateTime extEndDate= this.platformFactory.CreateDateTime((nextDayDate.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS));

        IWDObjectList foodEntryList = this.platformFactory.CreateWDObjectList();

        // 6 is the water log type
        if(foodLogType==6){
            // Water is read between the widened start and the next day's midnight, not the
            // extended end; the final local-date loop trims the result.
            addWaterEntries(foodEntryList,stDate,nextDayDate);
        } else {
            IWDObjectList elogFoodItemDTOsList = dataAccessObjectFactory.getElogFoodItemDAO().GetFoodListBetweenDateTimesQueryDTO(stDate, extEndDate);

            if(elogFoodItemDTOsList != null && elogFoodItemDTOsList.Count()>0){
                for(int i= 0; i < elogFoodItemDTOsList.Count(); i++){
                    ElogFoodItemDTO elogFoodItemDTO= (ElogFoodItemDTO) elogFoodItemDTOsList.GetItem(i);
                    FoodItem foodItem = dtoToDomainObjectConverter.ConvertToFoodItem(elogFoodItemDTO);
                    // The requested log type is turned into the same string form that
                    // getSelectedFoodTypeBasedActivityType produces for each food item, so the two
                    // can be compared.
                    String foodLogTypeString=BgAndBpGoalUtil.getSelectedFoodLogType(foodLogType);


                    // A food item whose type matches the requested log type is added and the loop
                    // moves on, skipping the "all" handling below.
                    if(foodLogTypeString.equals(BgAndBpGoalUtil.getSelectedFoodTypeBasedActivityType(foodItem))){
                        foodEntryList.AddItem(filterFoodItemByDate(formatDataType,foodItem,startDate,nextDayDate));
                        continue;
                    }

                    // 1 is the "all" log type
                    if(foodLogType==1){
                        // For the "all" log type every food item not caught above is added in
                        // turn.
                        foodEntryList.AddItem(filterFoodItemByDate(formatDataType,foodItem,startDate,nextDayDate));

                        // Water is appended once, when the loop reaches the last food DTO, so it
                        // follows all food items in the list.
                        if(i==(elogFoodItemDTOsList.Count()-1)){
                            addWaterEntries(foodEntryList,stDate,nextDayDate);
                        }
                    }
                }
            }

            // Covers the "all" type when no food rows exist at all, so water can still be
            // returned.
            if (elogFoodItemDTOsList == null && foodLogType == 1) {
                //  Food- All.So there is no food(carbs).Show Only Water if any
                addWaterEntries(foodEntryList,stDate,nextDayDate);
            }

        }

        // The exact range check runs over the combined list. Start is inclusive and the next day
        // is exclusive, each entry judged by its own zone, which trims what the widened queries
        // brought in.
        IWDObjectList observationList=this.platformFactory.CreateWDObjectList();
        for(int i= 0; i < foodEntryList.Count(); i++){
            Observation observation= (Observation) foodEntryList.GetItem(i);
            String timeStr = formatDataType.FormatDateTime(observation.GetObservationDateTime(), "MM/dd/yyyy",  observation.GetTimeZoneId(),  observation.GetTimeZoneOffsetInMinutes());

            IDateTime entryDate= formatDataType.FormatStringToDateTime(timeStr, "MM/dd/yyyy", "UTC", 0);

            //now things that are still out of original bounds (dates) shall be removed.
            if(entryDate.GetTimeInMilliseconds() >= startDate.GetTimeInMilliseconds() && entryDate.GetTimeInMilliseconds() < nextDayDate.GetTimeInMilliseconds()) {
                observationList.AddItem(observation);
            }
        }

        return observationList;
    }

    /**
     * Removes entries with observation status 3 from the DAO's list in place and returns that same
     * list, or null when the DAO returns null.
     */
    public IWDObjectList GetFoodsEntryDTO(final IDateTime startDateTime, final IDateTime endDateTime) {
        IWDObjectList foodEntryDTOs = dataAccessObjectFactory.getElogFoodItemDAO().GetFoodListBetweenDateTimesQueryDTO(startDateTime, endDateTime);
        if(null != foodEntryDTOs){
            for(int i=0; i < foodEntryDTOs.Count(); i++){
                ElogFoodItemDTO elogFoodItemDTO = (ElogFoodItemDTO) foodEntryDTOs.GetItem(i);
                // entries with observation status 3 are left out
                if(elogFoodItemDTO.ObservationStatus == 3) {
                    // Stepping i back after Remove makes the next pass read the item that shifted
                    // into this index; without it, consecutive status-3 items would be skipped.
                    foodEntryDTOs.Remove(i);
                    i--;
                }
            }
         }
        return foodEntryDTOs;
    }

    public GlucosePredictionLookUpDTO GetGlucosePredictionLookUpDTO() {
        GlucosePredictionLookUpDTO glucosePredictionLookUpDTO = dataAccessObjectFactory.getGlucosePredictionLookUpDAO().Read(null, false);
        return glucosePredictionLookUpDTO;
    }

    /**
     * Returns the first goal detail whose GoalType matches, or null when none does.
     */
    public GoalDetailsLookUpDTO GetGoalDetails(int goalType) {
        IWDObjectList goalDetailsLookUpDTOList = dataAccessObjectFactory.getGoalDetailsListLookUpDAO().Read(null, false);
        for (int index = 0; index < goalDetailsLookUpDTOList.Count(); index++) {
            GoalDetailsLookUpDTO temp = (GoalDetailsLookUpDTO)goalDetailsLookUpDTOList.GetItem(index);
            if(temp.GoalType ==  goalType) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Builds the graph collection for the days from endDate to expandedEndDate. The query start
     * and end are moved back 13 hours and the expanded end forward 11 hours. An entry is kept when
     * its local date text is one of those days, and it is labelled with that text.
     * PrepareTrendChart runs even when the query returns nothing.
     */
    public GraphableEntryCollection GetGraphableEntryCollection(final IDateTime startDate, final IDateTime endDate, final IDateTime expandedEndDate) {
        IDateTime stDate= this.platformFactory.CreateDateTime((startDate.GetTimeInMilliseconds() - THIRTEEN_HOURS_IN_MILLIS));
        IDateTime eDate= this.platformFactory.CreateDateTime((endDate.GetTimeInMilliseconds() - THIRTEEN_HOURS_IN_MILLIS));
        IDateTime eetDate= this.platformFactory.CreateDateTime((expandedEndDate.GetTimeInMilliseconds() +39600000L));

        //Create Graph Element (for the graph screen)
        IWDObjectList graphableEntryList=this.dataAccessObjectFactory.getBgEntryDAO().GetGraphableEntryListQueryDTO(stDate, eDate, eetDate);

        GraphableEntryCollection graphableEntryCollection= new GraphableEntryCollection();

        if(graphableEntryList != null) {
            ICalendarAdapter cal = this.platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
            // The allowed dates are every date the calendar lists from endDate up to
            // expandedEndDate, each formatted as MM/dd/yyyy in UTC for string comparison.
            IWDObjectList expandedDateItemList = cal.GetDateTimeListUpto(expandedEndDate);
            IStringList stringList = this.platformFactory.CreateStringList();

            for (int i = 0; i < expandedDateItemList.Count(); i++) {
                IDateTime item = (IDateTime) expandedDateItemList.GetItem(i);
                String timeStr = formatDataType.FormatDateTime(item, "MM/dd/yyyy", "UTC", 0);
                stringList.AddItem(timeStr);
            }

            for (int i = 0; i < graphableEntryList.Count(); i++) {
                GetGraphableEntryListQueryDTO item = (GetGraphableEntryListQueryDTO) graphableEntryList.GetItem(i);
                GraphableEntry graphableEntry = dtoToDomainObjectConverter.ConvertToGraphableEntry(item);
                // The entry's local date text comes from its own zone id and offset, so it is
                // comparable with the UTC date strings of the allowed days.
                String timeStr = formatDataType.FormatDateTime(graphableEntry.GetObservationDateTime(), "MM/dd/yyyy", graphableEntry.GetTimeZoneId(), graphableEntry.GetTimeZoneOffsetInMins());

                if (stringList.IsHavingItem(timeStr)) {
                    graphableEntry.SetDateLabel(timeStr);
                    graphableEntryCollection.AddGraphItem(graphableEntry);
                }
            }
        }
        graphableEntryCollection.PrepareTrendChart(endDate,expandedEndDate);
        return graphableEntryCollection;
    }

    /**
     * Filters the help video lookup by CategoryID; it returns an empty list, never null, when
     * nothing matches or the lookup is missing.
     */
    public IWDObjectList GetHelpVideoListForCategoryId(int categoryId) {
        IWDObjectList helpVideoList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        HelpVideoListLookUpDAO helpVideoListLookUpDAO = dataAccessObjectFactory.getHelpVideoListLookUpDAO();
        IWDObjectList helpVideoListLookUpDTOList = helpVideoListLookUpDAO.Read(null, false);
        if(helpVideoListLookUpDTOList != null) {
            for (int i = 0; i < helpVideoListLookUpDTOList.Count(); i++) {
                HelpVideoLookUpDTO temp = (HelpVideoLookUpDTO)helpVideoListLookUpDTOList.GetItem(i);
                if(temp.CategoryID == categoryId)
                    helpVideoList.AddItem(temp);
            }
        }
        return helpVideoList;
    }

    /**
     * Returns the first video of the category with the given DisplayOrder, or null.
     */
    public HelpVideoLookUpDTO GetHelpVideoLookUpDTOBasedOnDisplayOrder(int categoryId, int displayOrder) {

        IWDObjectList helpVideoListLookUp = GetHelpVideoListForCategoryId(categoryId);
        for (int i = 0; i < helpVideoListLookUp.Count(); i++) {
            HelpVideoLookUpDTO temp = (HelpVideoLookUpDTO)helpVideoListLookUp.GetItem(i);
            if(temp.DisplayOrder == displayOrder)
                return temp ;
        }
        return null;
    }

    /**
     * Returns home tasks in the DAO's priority order after personalizing some of them in place.
     * Type 28 gets the patient's first name in its content, and its image category is lower-cased
     * with "touchpoint/" removed. Types 31 and 32 only get the first name. Other types pass
     * through unchanged.
     */
    public IWDObjectList GetHomeTaskDTOList() {
        IWDObjectList homeTaskList =  dataAccessObjectFactory.getHomeScreenTaskDAO().GetHomeTaskListByPriorityQueryDTO();
        IWDObjectList convertedList = platformFactory.CreateWDObjectList();
        if(homeTaskList != null) {
            for(int index=0; index < homeTaskList.Count(); index++) {
                HomeScreenTaskDTO homeScreenTaskDTO =  (HomeScreenTaskDTO) homeTaskList.GetItem(index);
                switch(homeScreenTaskDTO.TaskType) {
                    case 28:
                        homeScreenTaskDTO.Content = GetUpdatedInterventionMessageContent(homeScreenTaskDTO.Content);
                        IStringService stringService = this.platformFactory.CreateStringService();
                        String str = stringService.GetLowerCaseOfString(homeScreenTaskDTO.ImageCategory);
                        // Lower-casing happens first, so the "touchpoint/" prefix is removed
                        // regardless of its original letter case.
                        str = stringService.ReplaceAll(str, "touchpoint/", "");
                        homeScreenTaskDTO.ImageCategory = str;
                        break;
                    case 31:
                    case 32:
                        homeScreenTaskDTO.Content = getUpdatedInterventionMessage(homeScreenTaskDTO.Content);
                        break;
                    default:
                }
                convertedList.AddItem(homeScreenTaskDTO);
            }

        }
        return convertedList;
    }

    /**
     * Projects the fire time of day of the reminder for this slot onto today, as
     * GetBgReminderFireTimeInMillis does; it returns 0 when no reminder has that slot.
     */
    public long GetInsulinReminderFireTimeInMillis(int remindTimeSlotId) {
        ReminderDTO reminderDTO = findReminderBySlotId(remindTimeSlotId);
        if(reminderDTO == null)
            return 0;
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(reminderDTO.ReminderFireTimeInMillis), null, 0);
        long minsInMillis = calendarAdapter.GetMinsOfTheDay()*60000L;
        calendarAdapter.SetDateTime(platformFactory.CreateDateTime());
        IDateTime dateTime = calendarAdapter.GetDateWithOutTime();
        return dateTime.GetTimeInMilliseconds() + minsInMillis;
    }

	@Override
	public DiabetesMedPrescription GetLatestActiveMedPrescription(int medNameId) {

		// The DAO picks the latest active prescription for the medication name id; its result is
		// converted even when it is null.
		PrescriptionDTO dto = dataAccessObjectFactory.getPrescriptionDAO().RetrieveLatestActivePrescriptionByMedNameIdQueryDTO(medNameId);
		return dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(dto);

	}
	
	/**
	 * Direct DAO pass-through with no widening or local-date filtering.
	 */
	public BgEntryDTO GetLatestBloodGlucoseEntryForActivityTypeId(IDateTime fromDateTime,IDateTime toDateTime,int activityTypeId)
	{
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetLatestBloodGlucoseEntryForActivityTypeIdQueryDTO(fromDateTime, toDateTime, activityTypeId);
	}

	@Override
	public MedAdministration GetLatestBolusMedAdministration(long patientId) {
		// The latest insulin record from the medication entries is converted; the patient id does
		// not take part in the query.
		MedEntryDTO medEntryDTO = dataAccessObjectFactory.getMedEntryDAO().GetLatestInsulinRecordFromMedEntryQueryDTO();
		return dtoToDomainObjectConverter.ConvertToMedicationAdministration(medEntryDTO);
	}

	/**
	 * Finds the carb entry on startDate's date with the latest meal-adjusted time. Each
	 * candidate's instant is pushed forward by its meal schedule's UpperLimit minutes before the
	 * comparison. For example, a breakfast entry at 08:00 with UpperLimit 120 is compared as
	 * 10:00. Entries with status 3 are skipped.
	 */
	public CarbsEntryDTO GetLatestCarbsEntryDTO(IDateTime startDate, IDateTime endDate , MealScheduleLookUpDTO breakfastSchedule , 
			MealScheduleLookUpDTO lunchSchedule , MealScheduleLookUpDTO dinnerSchedule)
	{
		CarbsEntryDTO carbsEntryDto = null;
		IDateTime olsonDateTime = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS);
		IDateTime endOlsonDateTime = platformFactory.CreateDateTime(endDate.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
		IWDObjectList carbsEntryList = dataAccessObjectFactory.getCarbsEntryDAO().GetCarbsEntryListBetweenDateTimesQueryDTO(olsonDateTime, endOlsonDateTime);
		if(carbsEntryList != null)
		{
			for (int i = 0; i < carbsEntryList.Count(); i++)
			{
				CarbsEntryDTO tempCarbsEntry = (CarbsEntryDTO) carbsEntryList.GetItem(i);
				
				if(tempCarbsEntry.ObservationStatus != 3)
				{
					// startDate's UTC date text is compared with each entry's local date text, so
					// only entries on that local day are considered.
					String tranDate = this.formatDataType.FormatDateTime(startDate,"MM/dd/yyyy","UTC",0);
					IDateTime currDate = platformFactory.CreateDateTime(tempCarbsEntry.ObservationDateTime.UnixTimeStampInMillis); 
					String tranDate2 = this.formatDataType.FormatDateTime(currDate,"MM/dd/yyyy",tempCarbsEntry.ObservationDateTime.OlsonId,tempCarbsEntry.ObservationDateTime.TimeZoneOffsetInMins);
					
					if(tranDate.equals(tranDate2))
					{
						long timeInterValInMillis = 0;
						
						// Activity types 1, 3 and 5 are paired with the breakfast, lunch and
						// dinner schedule arguments; a missing schedule or any other type leaves
						// the shift at 0.
						if(tempCarbsEntry.ActivityTypeId == 1 && breakfastSchedule != null) 
							timeInterValInMillis = breakfastSchedule.UpperLimit*60000L; 
						else if(tempCarbsEntry.ActivityTypeId == 3 && lunchSchedule != null)
							timeInterValInMillis = lunchSchedule.UpperLimit*60000L;
						else if(tempCarbsEntry.ActivityTypeId == 5 && dinnerSchedule != null)
							timeInterValInMillis = dinnerSchedule.UpperLimit*60000L;
						// The shift is written into the DTO itself, so the returned entry carries
						// the adjusted timestamp rather than the stored one.
						tempCarbsEntry.ObservationDateTime.UnixTimeStampInMillis = tempCarbsEntry.ObservationDateTime.UnixTimeStampInMillis + timeInterValInMillis;	
						
						// The first candidate is kept, then replaced only by one with a strictly
						// later adjusted time, so on a tie the earlier one in DAO order stays.
						if(carbsEntryDto == null)
							carbsEntryDto = tempCarbsEntry;
						else if(tempCarbsEntry.ObservationDateTime.UnixTimeStampInMillis > carbsEntryDto.ObservationDateTime.UnixTimeStampInMillis)
							carbsEntryDto = tempCarbsEntry;
					}
				}
			}
		}
		
		return carbsEntryDto;
	}
	
	@Override
	public DiabetesMedPrescription GetLatestDiscontinuedMedPrescription(int medNameId) {
		// The DAO picks the latest discontinued prescription for the medication name id; the
		// result is converted even when null.
		PrescriptionDTO dto = dataAccessObjectFactory.getPrescriptionDAO().RetrieveLatestDiscontinuedPrescriptionByMedNameIdQueryDTO(medNameId);
		return dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(dto);
	}

	public ElogFoodItemDTO GetLatestFoodEntryForActivityTypeIdQueryDTO(IDateTime fromDateTime,
			IDateTime toDateTime, int activityTypeId) {
		// Direct DAO pass-through for the latest food entry of an activity type.
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO().GetLatestFoodEntryForActivityTypeIdQueryDTO(fromDateTime, toDateTime, activityTypeId);
	}

	/**
	 * Returns the first food entry of the activity type in the order the DAO lists the range, with
	 * no widening or local-date filtering; null when none matches.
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
		// A null DAO result gives an empty list; otherwise each CGM DTO is converted to a glucose
		// model in DAO order.
		IWDObjectList latestFourGlucoseEntryList = dataAccessObjectFactory.getCGMBgEntryDAO().GetLatestFourCGMBGEntryListQueryDTO();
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
		// The cut-off is now minus the offset in seconds; the 1000L literal keeps the product in
		// long arithmetic.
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
	 * Medication administrations for today and the xDays − 1 days before it, by local date.
	 * Tomorrow's UTC midnight is found, and xDays days are stepped back from it. For xDays 7 the
	 * start is 6 days before today. The callee's upper bound is inclusive, so an entry dated on
	 * the tomorrow value also passes its check.
	 */
	public IWDObjectList GetMedAdminForLastXDaysIncludingToday(int xDays)
	{
		IDateTime currentDateTime = platformFactory.CreateDateTime(); 
		
		//middle of the night as UTC
		IDateTime todayDate = platformFactory.CreateCalendarAdapter(currentDateTime,null,0).GetDateWithOutTime();
		// Truncation re-bases the date to UTC midnight so the day arithmetic below starts from a
		// clean boundary.
		todayDate = DiabetesQueryEnricher.truncateToDate(todayDate);
		
		//Now we need to get the UTC corresponding to 00:00 today
		ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(todayDate,"UTC",0);
		calendarAdapter.AddDaysOfYear(1);
		IDateTime tomorrow = calendarAdapter.GetDateTime();
		
		// Steps back from tomorrow, not from today, which is why the count includes today.
		calendarAdapter.AddDaysOfYear(-xDays);
		IDateTime xDaysAgo = calendarAdapter.GetDateTime();
		
		return GetMedAdminListWithObservationDateTimeInUtcBetween(xDaysAgo, tomorrow);
	}
	
	/**
	 * Medication administrations whose local date runs from today's UTC midnight through
	 * tomorrow's, both bounds passed to the inclusive filter of the overload.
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
	
	/**
	 * Medication administrations for one medication and slot whose local clock time lies between
	 * the two instants, both inclusive. The query is widened 13 hours before and 11 hours after.
	 * The result is null, not an empty list, when the DAO returns null or nothing survives the
	 * filter.
	 */
	@Override
	public IWDObjectList GetMedAdminListForMedIdAndAdminSlotBetweenObservationDateTimes(
			long patientId, IDateTime fromDate,
			IDateTime toDate,int medId,int medAdminSlot) {
		
		IDateTime thirteenHrsBeforeOlsonDateTime = platformFactory.CreateDateTime(fromDate.GetTimeInMilliseconds() - THIRTEEN_HOURS_IN_MILLIS);
		IDateTime elevenHrsAfterOlsonDateTime = platformFactory.CreateDateTime(toDate.GetTimeInMilliseconds() + 39600000L);
		
		IWDObjectList adminList = dataAccessObjectFactory.getMedEntryDAO().RetrieveMedAdministrationListForMedIdAndAdminSlotBetweenDateTimesQueryDTO(medId,medAdminSlot,thirteenHrsBeforeOlsonDateTime,elevenHrsAfterOlsonDateTime);
		if(adminList == null) 
			return null;
		
		//Filter the med admin based on the olson date time and using the TZ offset
		IWDObjectList adminFilteredByDateTime = platformFactory.CreateWDObjectList();
		for (int i = 0; i < adminList.Count(); i++)
		{
			MedEntryDTO tempMedEntry = (MedEntryDTO) adminList.GetItem(i);
			// Local clock time is the UTC instant plus the stored offset; the 60000L literal keeps
			// the product long.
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
	
	/**
	 * Converts every stored administration in the exact range with no widening and no local-date
	 * filter; a null DAO result gives an empty list.
	 */
	@Override
	public IWDObjectList GetMedAdminListWithObservationDateTimeBetween(
			long patientId, IDateTime fromDate, IDateTime toDate) {
		IWDObjectList dtoList = dataAccessObjectFactory.getMedEntryDAO()
				.RetrieveMedAdministrationListBetweenQueryDTO(fromDate, toDate);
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
	 * Returns the dose list of the first lookup entry for the medication id, or null when none
	 * exists.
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

	/**
	 * Matches the message key without regard to case and also requires the same medication reason
	 * id; it returns the first match or null.
	 */
	public MedSideEffectCoachingMessageLookUpDTO GetMedSideEffectCoachingMessageLookUpDTO(String messageKey, int medReasonId)
	{
		IWDObjectList medSideEffectCoachingMessageList = dataAccessObjectFactory.getMedSideEffectCoachingMessageListLookUpDAO().Read(null, false);
		for(int count = 0; count < medSideEffectCoachingMessageList.Count(); count++)
		{
			MedSideEffectCoachingMessageLookUpDTO dto = (MedSideEffectCoachingMessageLookUpDTO) medSideEffectCoachingMessageList.GetItem(count);
			if(stringService.CompareToIgnoreCase(dto.MessageKey, messageKey) == 0 && dto.MedReasonID == medReasonId)
			{
				return dto;
			}
		}
		
		return null;
	}
	
	/**
	 * Returns challenge categories for a topic picker, with an "All" entry at category id 0 and
	 * display order 0 ahead of the catalogue categories, sorted by DisplayOrder. The "All" entry
	 * stays first unless a catalogue category also has an order of 0 or less.
	 */
	public IWDObjectList GetMicroChallengeTopicList(){
		IWDObjectList challegeCategoryList = platformFactory.CreateWDObjectList();
		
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
	 * The second parameter is compared with ChallengeID. It returns the challenge inside the
	 * matching category, or null when either the category or the challenge is missing.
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
	
	/**
	 * The patient record is read with the key from the security information DAO and the true flag;
	 * SavePatient writes it the same way.
	 */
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
		// Read from the stored patient record's pregnancy details; the patient id argument does
		// not select a record.
		return GetPatient().PregnancyDetails.PrePregnancyBMI;
	}
	
	@Override
	public double GetPrePregnancyWeight(long patientId){
		return GetPatient().PregnancyDetails.PrePregnancyWeightInLbs;
	}
	
	@Override
	public Steps GetPreviousStepEntryData(long patientId, IDateTime utcDate) {

		DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
		// The DAO picks the step entry before the UTC date, and the result is converted directly.
		Steps steps = dtoToDomainObjectConverter.ConvertToStepModel(dataAccessObjectFactory.getStepDAO().GetPreviousStepEntryWithObservationDateTimeQueryDTO(utcDate));

		return steps;
	}

	/**
	 * Returns the most recent weight entry before the date that is not the given weight itself.
	 * Candidates are walked in DAO order and the first one whose EntryId differs is taken. It
	 * returns null when the DAO returns null or every candidate is the given entry.
	 */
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
			// Resetting to null here means that if the loop ends without a break, because every
			// candidate shares the given EntryId, no entry is returned.
			weightEntryDTO = null;
		}
		
		WeightDtoToDomainObjectConverter weightDtoToDomainObjectConverter = weightQueryEnricherFactory.GetWeightDtoToDomainObjectConverter();
		WeightElogEntry weightEntry = null;
		if (weightEntryDTO != null) {
			weightEntry = weightDtoToDomainObjectConverter.ConvertToWeightEntry(weightEntryDTO);
		}
		return weightEntry;
	}
	
	/**
	 * Returns the first registration step of the given StepType, or null.
	 */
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
	 * Returns all registration steps of the given type; an empty list when none match.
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
		// Direct DAO pass-through ordered by reminder fire date; it may return null.
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getReminderDAO()
				.GetRecordListByReminderTypeAndIdOrderByReminderFireDateQueryDTO(reminderType,qbQuestionId);
	}
	
	/**
	 * Copies each points row into a RewardPointsDetail, including a fresh DateTimeInfo built from
	 * the row's timestamp, offset and Olson id. A null DAO result gives an empty list.
	 */
	public IWDObjectList GetRewardPointsDetailListForTheDateTimeWithRuledId(int ruleId, IDateTime date1, IDateTime date2)
	{
		IWDObjectList rewardPointsDetailDTOsList=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientRewardPointsDetailDAO().GetRewardPointsDetailListForTheDateTimeWithRuledIdQueryDTO(ruleId,date1,date2);
		IWDObjectList rewardPointsDetailList=platformFactory.CreateWDObjectList();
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
		// A missing summary returns a model whose fields were never set, so callers see defaults
		// instead of null.
		RewardsDataModel rewardsDataModel=new RewardsDataModel();
		RewardSummaryLookUpDTO rewardSummaryLookUpDTO=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRewardSummaryLookUpDAO().Read(null,false);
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

	/**
	 * Fills the model from the first rule with the id. IsRuleApplicable is true only when the
	 * stored text equals "1". A missing rule returns a model whose fields were never set, rather
	 * than null.
	 */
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
				if(ruleID==ruleId)
				{
					rewardsRuleModel.setRuleId(ruleID);
					IStringService stringService = platformFactory.CreateStringService();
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
		// Each tier becomes a model built from level id, minimum and maximum points, in lookup
		// order; an empty list when the lookup is missing.
		RewardTierLevelsListLookUpDAO rewardTierLevelsListLookUpDAO=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRewardTierLevelsListLookUpDAO();
		IWDObjectList rewardTierLevelsLookupList=rewardTierLevelsListLookUpDAO.Read(null, false);
		IWDObjectList rewardsTierLevelsList=platformFactory.CreateWDObjectList();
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
		// Direct DAO pass-through for the latest goal detail of the type and patient id.
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(GoalType, patientId);
	}

	/**
	 * Returns active or on-hold prescriptions (statuses 1 and 2) whose medication has insulin type
	 * "s" or "S". Each returned prescription DTO is given its medication's name. An empty list
	 * comes back when medications or prescriptions are missing.
	 */
	public IWDObjectList GetShortActingMedicationList() {
		IWDObjectList data = dataAccessObjectFactory.getMedicationDAO()
				.GetAllRecords();
		IWDObjectList prescriptionList = dataAccessObjectFactory.getPrescriptionDAO()
				.GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);

		IIntWDObjectDictionary medicineDictionary = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateIntWDObjectDictionary();
		IWDObjectList shortActinMedication = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();
		IStringService stringservice = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringService();
		if (data != null) {
			for (int i = 0; i < data.Count(); i++) {
				MedicationDTO med = (MedicationDTO) data.GetItem(i);
				// Medications are indexed by MedId so each prescription can find its medication in
				// one lookup.
				medicineDictionary.AddItem(med.MedId, med);
			}
			if (prescriptionList != null) {
				for (int i = 0; i < prescriptionList.Count(); i++) {
					PrescriptionDTO prescDTO = (PrescriptionDTO) prescriptionList
							.GetItem(i);
					MedicationDTO presc = (MedicationDTO) medicineDictionary
							.GetItem(prescDTO.MedId);
					String insStr = presc.InsulinType;
					// A prescription whose MedId has no medication record would fail on the
					// InsulinType read; a null InsulinType is skipped.
					if (insStr != null
							&& (stringservice.IsEqual(insStr, "s") || stringservice
									.IsEqual(presc.InsulinType, "S"))) {
						// The prescription DTO from the DAO is changed in place to carry the
						// medication name.
						prescDTO.MedName = presc.MedName;
						shortActinMedication.AddItem(prescDTO);
					}
				}
			}
		}

		return shortActinMedication;
	}
	
	/**
	 * Returns sleep DTOs whose local clock time lies in [startDate, endDate). The query is widened
	 * 13 hours before and 11 hours after. It returns null when either date is null or the DAO
	 * returns null.
	 */
	public IWDObjectList GetSleepEntries(IDateTime startDate, IDateTime endDate) {
		if (startDate != null && endDate != null) {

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

	
					// Local clock time is the UTC instant plus the stored offset in minutes.
					long updatedDate = dtInfo.UnixTimeStampInMillis+(dtInfo.TimeZoneOffsetInMins*60*1000L);					
					if (updatedDate >= startDate.GetTimeInMilliseconds()&& updatedDate < endDate.GetTimeInMilliseconds())
						
						data.AddItem(sleepEntryDTO);
				}

				return data;

			}
		}
		return null;
	}

	/**
	 * Returns converted sleep entries whose local date runs from startDate through endDate's day,
	 * leaving out status 3. With papOnly set, only entries with a PAPUsageInMinutes of 0 or more
	 * are kept. A null DAO result gives an empty list.
	 */
	public IWDObjectList GetSleepOrPapEntry(IDateTime startDate,IDateTime endDate,boolean papOnly) {
	
			
			IDateTime startDateTimeBuffer = platformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - ((long)14*60*60*1000)); 
					
			
			ICalendarAdapter calAdapter = platformFactory.CreateCalendarAdapter(endDate, "UTC",0);
			// The day after endDate is the exclusive bound of the local-date check, and 13 hours
			// past it is the query end.
			calAdapter.AddDaysOfMonth(1);
			IDateTime endDateBuffer = calAdapter.GetDateTime();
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
						
						String strWithoutYear1 = formatDataType.FormatDateTime(sleepEntry.GetObservationDateTime(), "MM/dd/yyyy", sleepEntry.GetTimeZoneId(),sleepEntry.GetTimeZoneOffsetInMinutes());
						IDateTime obsDateTimeWithoutYear = formatDataType.FormatStringToDateTime(strWithoutYear1, "MM/dd/yyyy","UTC", 0);
						// The local date, built from the entry's own zone, must be on or after
						// startDate and before the day after endDate.
						if(obsDateTimeWithoutYear.GetTimeInMilliseconds() >= startDate.GetTimeInMilliseconds() && obsDateTimeWithoutYear.GetTimeInMilliseconds() <  endDateBuffer.GetTimeInMilliseconds())
						{
							
							if(papOnly){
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
		return null;
	}

	/**
	 * Lists every catalogue challenge as a view model except the active one, sorted ascending by
	 * GlobalDisplayOrder with the same exchange sort used elsewhere. The lock icon shows until
	 * goal baseline data is available.
	 */
	public IWDObjectList GetSuggestedMicroChallengesList() {
		PatientLookUpDTO patientDTO = GetPatient();
		IWDObjectList suggestedMicroChallengesList = null;
		boolean IsGoalBaselineDataAvialable = patientDTO.IsGoalBaselineDataAvialable == 1;
		suggestedMicroChallengesList = platformFactory.CreateWDObjectList();
		IWDObjectList microChallengesLookUpList = dataAccessObjectFactory
				.getMicroChallengesListLookUpDAO().Read(null, false);
		IWDObjectList activeChallengeList = GetActiveChallengeList();
		int activeCategoryID = -1;
		int activeChallengeID = -1;
		if (activeChallengeList != null && activeChallengeList.Count() > 0) {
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
				microChallenge.ShowLockIconVisible = !IsGoalBaselineDataAvialable;
				microChallenge.ChallengeID = dto.ChallengeID;
				microChallenge.CategoryId = lookupDTO.ID;
				microChallenge.GlobalDisplayOrder = dto.GlobalDisplayOrder;
				microChallenge.ChallengeDisplayOrder = dto.ChallengeDisplayOrder;
				// The active challenge is skipped only when both its category and its challenge id
				// match.
				if (!(activeCategoryID == microChallenge.CategoryId && activeChallengeID == microChallenge
						.ChallengeID))
					suggestedMicroChallengesList.AddItem(microChallenge);
			}
		}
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
	 * Lists catalogue challenges never completed, without sorting and without excluding the active
	 * one; it returns an empty list when the catalogue is missing.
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
					// Only a null history result counts as never completed; an empty non-null list
					// leaves the challenge out.
					if (completedChallengeList == null)
						suggestedMicroChallengesList.AddItem(microChallenge);
				}
			}
		}
		return suggestedMicroChallengesList;
	}

	/**
	 * Returns the target item list for the observation id, or null when the lookup has no entry
	 * for it.
	 */
	public IWDObjectList GetTargetId(int observationId) {
		IWDObjectList lookupTargetObservationList = dataAccessObjectFactory
				.getObservationTargetListLookUpDAO().Read(null, false);
		for (int i = 0; i < lookupTargetObservationList.Count(); i++) {
			ObservationTargetLookUpDTO lookupTargetObservationDTO = (ObservationTargetLookUpDTO) lookupTargetObservationList
					.GetItem(i);
			if (lookupTargetObservationDTO.ObservationID == observationId)
				return lookupTargetObservationDTO.TargetItemList;
		}
		return null;
	}

	/**
	 * Returns the unit list for the observation id, or null when none is defined.
	 */
	public IWDObjectList GetUOMForObservationId(int observationId) {
		IWDObjectList lookupUnitsList = dataAccessObjectFactory
				.getUnitsListLookUpDAO().Read(null, false);
		for (int i = 0; i < lookupUnitsList.Count(); i++) {
			UnitsLookUpDTO unitsLookUpDTO = (UnitsLookUpDTO) lookupUnitsList
					.GetItem(i);
			if (unitsLookUpDTO.ObservationId == observationId)
				return unitsLookUpDTO.UomList;
		}
		return null;
	}

	/**
	 * Replaces every "$FN" in the content with the patient's first name; the patient is read
	 * through the locator's enricher on every call.
	 */
	public String GetUpdatedInterventionMessageContent(String messageContent) {
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient();
		return platformFactory.CreateStringService().ReplaceAll(
				messageContent, "$FN", patientLookUpDTO.FirstName);
	}

	@Override
	public WeightElogEntry GetVeryFirstWeightEntry(long patientID) {
		// Converts the very first stored weight entry with the weight module's converter; null
		// when there is none.
		WeightDtoToDomainObjectConverter weightDtoToDomainObjectConverter= WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory()
				.GetWeightDtoToDomainObjectConverter();
		WeightEntryDTO weightEntryDTO=dataAccessObjectFactory.getWeightEntryDAO().GetVeryFirstWeightEntryQueryDTO();

		if(weightEntryDTO!=null)
		{
			return weightDtoToDomainObjectConverter.ConvertToWeightEntry(weightEntryDTO);
		}
		return null;
	}
	
	/**
	 * Parses each CGM in-target value from text and passes it through
	 * AppSupportResource.GetConvertedBloodGlucose; an empty list when the lookup is missing.
	 */
	public IDoubleList GetYAxisInTargetLabels() {
		YAxisLabelLookUpDAO yAxisLabelLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getYAxisLabelLookUpDAO();

		YAxisLabelLookUpDTO yAxisLabelLookUpDTO = yAxisLabelLookUpDAO.Read(null, false);
		
		IDoubleList yAxisLabelsList =platformFactory.CreateDoubleList();
		
		if(yAxisLabelLookUpDTO!=null)
		{
			IStringList yAxisLabelStringList=yAxisLabelLookUpDTO.CGMInTargetList;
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

		/**
		 *Get Y axis labels
		 */
		public IDoubleList GetYAxisLabels(boolean isCGM)
		{
			// The label source depends on the flag: CGMLabels when true, NonCGMLabels otherwise.
			// Each value is parsed and converted as in GetYAxisInTargetLabels.
			IDoubleList yAxisLabels  = null;
			YAxisLabelLookUpDAO yAxisLabelLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getYAxisLabelLookUpDAO();
			YAxisLabelLookUpDTO yAxisLabelLookUpDTO = yAxisLabelLookUpDAO.Read(null,  false);
			yAxisLabels = platformFactory.CreateDoubleList();
			
			if (yAxisLabelLookUpDTO != null)
			{
				IStringList labels;
				if (isCGM)
					labels = yAxisLabelLookUpDTO.CGMLabels;
				else
					labels = yAxisLabelLookUpDTO.NonCGMLabels;
	
				for (int i = 0; i < labels.Count(); i++)
				{
					yAxisLabels.AddItem(AppSupportResource.GetConvertedBloodGlucose(platformFactory.CreateStringService().ParseDouble(labels.GetItem(i))));
				}
			}
			
			return yAxisLabels;
		}

		/**
		 *Checks if the activity feedback images data has been downloaded.
		 *
		 * @return - true if there are images for activity feedback, false otherwise.
		 */
		public boolean IsActivityFeedbackImagesDataDownloaded()
		{
			boolean result = false;
			
			IWDObjectList activityFeedbackImagesDto = dataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO().GetAllRecords();
			if (activityFeedbackImagesDto != null && activityFeedbackImagesDto.Count() > 0)
			{
				result = true;
			}
			
			return result;
		}

		/**
		 *Checks if the activity feedback message data has been downloaded.
		 *
		 * @return - true if there are messages for activity feedback, false otherwise.
		 */
		public boolean IsActivityFeedbackMessageDataDownloaded()
		{
			boolean result = false;
			
			IWDObjectList resultList = dataAccessObjectFactory.getActivityFeedbackMessageResponseUnitDAO().GetAllRecords();
			if (resultList != null && resultList.Count() > 0)
			{
				result = true;
			}
			
			return result;
		}
		
		//Checks if user is only DIP or combination of dip and dip ip.
		@Override
		public boolean IsDipAndDipIPUser()
		{
			return AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination();
		}

		/**
		 *To check user has DIP Complication
		 *
		 * @return - true if user has DIP Complication
		 */
		@Override
		public boolean IsDipUser()
		{
			return AppSupportResource.IsDiseaseDIPOrCombination();
		}

		/**
		 *Checks Elog entry present in DB or not
		 *
		 * @return - true if Elog entry present in DB
		 */
		public boolean IsElogEntryAvailable()
		{
			// True when any of the elog, blood pressure or weight DAOs holds at least one record;
			// a null list counts as zero.
			DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
			IWDObjectList elogData = dataAccessObjectFactory.getELOGEntryDAO().GetAllRecords();
			IWDObjectList bpData = dataAccessObjectFactory.getBPEntryDAO().GetAllRecords();
			IWDObjectList weightData = dataAccessObjectFactory.getWeightEntryDAO().GetAllRecords();
			int elogCount = elogData == null ? 0:elogData.Count();
			int bpCount = bpData == null ? 0:bpData.Count();
			int weightCount = weightData == null ? 0:weightData.Count();
			
			return (elogCount + bpCount + weightCount) > 0;
		}

		/**
		 *Checks if the feedback images data has been downloaded
		 *
		 * @return - true if there are images for Feedback , false otherwise.
		 */
		public boolean IsFeedbackImagesDataDownloaded()
		{
			boolean isSuccess = false;
			IWDObjectList responseList = dataAccessObjectFactory.getFeedbackImageResponseUnitDAO().GetAllRecords();
			if(responseList != null && responseList.Count() > 0 )
			{
				isSuccess = true;
			}
			return isSuccess;
		}

		/**
		 *Checks if the message to be displayed exists in the DB
		 *
		 @param messageKey - key whose value is to checked
		 *
		 @return - true if there the message, false otherwise
		 */
		public boolean IsFeedbackMessageAvailable(String messageKey)
		{
			boolean isSuccess = false;
			IStringService stringService = platformFactory.CreateStringService();
			// The key is lower-cased and trimmed before lookup, so a caller's " Key " and "key"
			// find the same stored record.
			messageKey = stringService.TrimString((stringService.GetLowerCaseOfString(messageKey)));

			if(dataAccessObjectFactory.getFeedbackMessageResponseUnitDAO().GetRecord(messageKey) != null)
			{
				isSuccess = true;
			}

			return isSuccess;
		}

		/**
		 *Checks if the feedback message data has been downloaded.
		 *
		 * @return - true if there are messages for feedback, false otherwise.
		 */
		public boolean IsFeedbackMessageDataDownloaded()
		{
			boolean result = false;
			
			IWDObjectList resultList = dataAccessObjectFactory.getFeedbackMessageResponseUnitDAO().GetAllRecords();
			if (resultList != null && resultList.Count() > 0)
			{
				result = true;
			}
			
			return result;
		}

		/**
		 *Checks if user has any import med
		 *
		 * @return true if user has import med
		 */
		public boolean IsImportMedAvailable()
		{
			boolean result = false;
			IWDObjectList resultList = dataAccessObjectFactory.getImportedMedicationDAO().GetAllRecords();
			if(resultList!=null && resultList.Count()>0)
			{
				result = true;
			}
			return result;
		}

		/**
		 * With the flag false, any active or on-hold prescription whose medication has a non-null
		 * insulin type returns true. With the flag true, only insulin type "s", compared without
		 * regard to case, counts. It returns false when medications or prescriptions are missing.
		 */
		public boolean IsInsulinMedAvailable(boolean onlyShortInsulinMedAvailable)
		{
			IWDObjectList medicationDTOs = dataAccessObjectFactory.getMedicationDAO().GetAllRecords();

			if (medicationDTOs == null)
			{
				return false;
			}

			IWDObjectList prescribedMedications = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);

			if (prescribedMedications == null)
			{
				return false;
			}

			IIntWDObjectDictionary medicationDictionary = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntWDObjectDictionary();

			for (int medicationDtoIndex = 0; medicationDtoIndex < medicationDTOs.Count(); medicationDtoIndex++)
			{
				MedicationDTO medicationDTO = (MedicationDTO) medicationDTOs.GetItem(medicationDtoIndex);

				medicationDictionary.AddItem(medicationDTO.MedId, medicationDTO);
			}

			for (int prescribedMedicationIndex = 0; prescribedMedicationIndex < prescribedMedications.Count(); prescribedMedicationIndex++)
			{
				String insulinType;

				PrescriptionDTO prescribedMedicationDTO = (PrescriptionDTO) prescribedMedications.GetItem(prescribedMedicationIndex);
				MedicationDTO medicationDTO = (MedicationDTO) medicationDictionary.GetItem(prescribedMedicationDTO.MedId);

				// A prescription whose MedId has no medication record is treated as non-insulin
				// rather than failing.
				insulinType = medicationDTO != null ? medicationDTO.InsulinType : null;

				if (insulinType != null)
				{
					if (!onlyShortInsulinMedAvailable || stringService.CompareToIgnoreCase(insulinType,"s") == 0)
					{
						return true;
					}
				}
			}

			return false;
		}


		/**
		 *Checks if user has any short acting insulin added
		 */
		public boolean IsShortActingInsulinMedAdded()
		{
			// True when some medication has at least one medication entry recorded and its insulin
			// type, lower-cased, is "s". Unlike IsShortActingInsulinMedAvailable, prescriptions
			// play no part here.
			IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
			IWDObjectList medicationDTOs = dataAccessObjectFactory.getMedicationDAO().GetAllRecords();
			MedEntryDAO medEntrDAO = dataAccessObjectFactory.getMedEntryDAO();
			
			if (medicationDTOs == null)
			{
				return false;
			}
			
			for (int medIndex = 0; medIndex < medicationDTOs.Count(); medIndex++)
			{
				MedicationDTO medicationDTO = (MedicationDTO) medicationDTOs.GetItem(medIndex);
				
				// One DAO query per medication checks for any entry at all, so the cost grows with
				// the number of stored medications.
				if(medEntrDAO.GetMedEntryForMedIdWithLatestObservationDateTimeQueryDTO(medicationDTO.MedId)!=null)
				{
					String insulinType = medicationDTO.InsulinType;
	
					if (!stringService.IsNullOrEmpty(insulinType) &&
							   stringService.IsEqual(stringService.GetLowerCaseOfString(insulinType),"s"))
					{
						return true;
					}
				}
			}
			
			return false;
		}

		/**
		 *Checks if any active or on-hold prescription is for a short acting insulin
		 */
		public boolean IsShortActingInsulinMedAvailable()
		{
			IWDObjectList medicationDTOs = dataAccessObjectFactory.getMedicationDAO().GetAllRecords();

			if (medicationDTOs == null)
			{
				return false;
			}

			IWDObjectList prescribedMedications = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);

			if (prescribedMedications == null)
			{
				return false;
			}

			IIntWDObjectDictionary medicationDictionary = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntWDObjectDictionary();

			for (int medicationDtoIndex = 0; medicationDtoIndex < medicationDTOs.Count(); medicationDtoIndex++)
			{
				MedicationDTO medicationDTO = (MedicationDTO) medicationDTOs.GetItem(medicationDtoIndex);

				medicationDictionary.AddItem(medicationDTO.MedId, medicationDTO);
			}

			IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

			for (int prescribedMedicationIndex = 0; prescribedMedicationIndex < prescribedMedications.Count(); prescribedMedicationIndex++)
			{
				String insulinType;
				
				PrescriptionDTO prescribedMedicationDTO = (PrescriptionDTO) prescribedMedications.GetItem(prescribedMedicationIndex);
				MedicationDTO medicationDTO = (MedicationDTO) medicationDictionary.GetItem(prescribedMedicationDTO.MedId);

				// Prescriptions whose medication record is missing are skipped rather than
				// failing.
				if (medicationDTO != null)
				{
					insulinType = medicationDTO.InsulinType;

					if (!stringService.IsNullOrEmpty(insulinType) &&
							stringService.IsEqual(stringService.GetLowerCaseOfString(insulinType),"s"))
					{
						return true;
					}
				}
			}

			return false;
		}

		/**
		 *Checks if the feedback images data has been downloaded
		 *@return - true if there are images for sleep apnea checkin feedback , false otherwise.
		 */
		public boolean IsSleepApneaCheckinFeedbackImagesDataDownloaded()
		{
			boolean result = false;

			IWDObjectList sleepApneaCheckinFeedbackImagesDto = dataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO().GetAllRecords();
			if (sleepApneaCheckinFeedbackImagesDto != null && sleepApneaCheckinFeedbackImagesDto.Count() > 0)
			{
				result = true;
			}

			return result;
		}

		/**
		 *Checks if the sleep apnea checkin feedback message data has been downloaded.
		 *
		 * @return - true if there are messages for sleep apnea checkin  feedback, false otherwise.
		 */
		public boolean IsSleepApneaCheckinFeedbackMessageDataDownloaded()
		{
			boolean result = false;

			IWDObjectList resultList = dataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO().GetAllRecords();
			if (resultList != null && resultList.Count() > 0)
			{
				result = true;
			}

			return result;
		}

		/**
		 *Checks if the feedback images data has been downloaded
		 *
		 *
		 * @return - true if there are images for SleepApnea  feedback , false otherwise.
		 */
		public boolean IsSleepApneaFeedbackImagesDataDownloaded()
		{
			boolean result = false;

			IWDObjectList sleepApneaFeedbackImagesDto = dataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO().GetAllRecords();
			if(sleepApneaFeedbackImagesDto != null && sleepApneaFeedbackImagesDto.Count() > 0)
			{
				result = true;
			}

			return result;
		}

		/**
		 *Checks if the sleep apnea feedback message data has been downloaded.
		 *
		 *
		 * @return - true if there are messages for sleep apnea feedback, false otherwise.
		 */
		public boolean IsSleepApneaFeedbackMessageDataDownloaded()
		{
			boolean result = false;

			IWDObjectList resultList = dataAccessObjectFactory.getSleepApneaEntryFeedbackMessageResponseUnitDAO().GetAllRecords();
			if (resultList != null && resultList.Count() > 0)
			{
				result = true;
			}

			return result;
		}

		/**
		 *LoadActivityEntries
		 **/
		public IWDObjectList LoadActivityEntries(IDateTime from, IDateTime to)
		{
			// Returns exercise DTOs from a range widened 13 hours before and 11 hours after,
			// leaving out status 3 and applying no date trimming. It returns null when the DAO
			// returns null.
			IWDObjectList activityEntryListDTO = null;

			// 13 × 3600 × 1000 is 46,800,000, computed in int arithmetic and still within the int
			// range before it is widened to long.
			long fromTime = from.GetTimeInMilliseconds() - (13*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = to.GetTimeInMilliseconds() + (11*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);
			//query a range widened by 13 hours before and 11 hours after
			activityEntryListDTO = dataAccessObjectFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(newFrom, newTo);

			if (activityEntryListDTO != null)
			{
				IWDObjectList activityEntryList = platformFactory.CreateWDObjectList();

				for (int i = 0; i < activityEntryListDTO.Count(); i++)
				{
					ExerciseEntryDTO activityEntryDTO = (ExerciseEntryDTO) activityEntryListDTO.GetItem(i);

					if(activityEntryDTO.ObservationStatus!= 3)
					{
						activityEntryList.AddItem(activityEntryDTO);
					}
				}
				
				activityEntryListDTO = activityEntryList;
			}

			return activityEntryListDTO;
		}
		
		/**
		 * Loads ACTIVITY entries
		 */
		public IWDObjectList LoadActivityEntriesForCharts(IDateTime from, IDateTime to)
		{
			// Returns exercise DTOs from the widened query whose local clock time lies in [from,
			// to); status 3 entries are not removed here. It returns null when the DAO returns
			// null.
			IWDObjectList activityEntryListDTO = null;

			long fromTime = from.GetTimeInMilliseconds() - (13*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = to.GetTimeInMilliseconds() + (11*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);
			//query a range widened by 13 hours before and 11 hours after
			activityEntryListDTO = dataAccessObjectFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(newFrom, newTo);

			if (activityEntryListDTO != null)
			{
				IWDObjectList activityEntryList = platformFactory.CreateWDObjectList();

				for (int i = 0; i < activityEntryListDTO.Count(); i++)
				{
					ExerciseEntryDTO activityEntryDTO = (ExerciseEntryDTO) activityEntryListDTO.GetItem(i);
					DateTimeInfoDTO observationDateTimeDTO =  activityEntryDTO.ObservationDateTime;
					long lObservationUnitTime = observationDateTimeDTO.UnixTimeStampInMillis;
					//shift the unix time to the entry's local time
					long timeInMillist = lObservationUnitTime + (observationDateTimeDTO.TimeZoneOffsetInMins * 60000L);

					if((timeInMillist >= from.GetTimeInMilliseconds()) && (timeInMillist < to.GetTimeInMilliseconds()))
					{
						activityEntryList.AddItem(activityEntryDTO);
					}

				}
				
				activityEntryListDTO = activityEntryList;
			}

			return activityEntryListDTO;
		}
		/**
		 * Loads the bg readings as per the parameters
		 *
		 *
		 * @return Bg entries in the range else null
		 */
		public IWDObjectList LoadBGEntriesForCharts(IDateTime from, IDateTime to)
		{
			// Returns BG DTOs whose local clock time lies in [from, to). Entry source type 18 is
			// passed to the DAO as the source type to leave out. It returns null when the DAO
			// returns null.
			IWDObjectList bgEntryListDTO = null;

			long fromTime = from.GetTimeInMilliseconds() - (13*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = to.GetTimeInMilliseconds() + (11*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);

			bgEntryListDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetBGEntryListBetweenDateTimesExceptGivenEntrySourceTypeQueryDTO(newFrom, newTo, 18);

			if (bgEntryListDTO != null)
			{
				IWDObjectList bgEntryList = platformFactory.CreateWDObjectList();

				for (int i = 0; i < bgEntryListDTO.Count(); i++)
				{
					BgEntryDTO bgEntryDTO = (BgEntryDTO) bgEntryListDTO.GetItem(i);
					DateTimeInfoDTO observationDateTimeDTO =  bgEntryDTO.ObservationDateTime;
					long lObservationUnitTime = observationDateTimeDTO.UnixTimeStampInMillis;
					//shift the unix time to the entry's local time
					long timeInMillist = lObservationUnitTime + (observationDateTimeDTO.TimeZoneOffsetInMins * 60000L);

					if((timeInMillist >= from.GetTimeInMilliseconds()) && (timeInMillist < to.GetTimeInMilliseconds()))
					{
						bgEntryList.AddItem(bgEntryDTO);
					}

				}
				
				bgEntryListDTO = bgEntryList;
			}

			return bgEntryListDTO;
		}

		/**
		 * Loads the bg readings data by EntrySourceType
		 * @return Bg entries in the range else null
		 */
		public IWDObjectList LoadBGEntriesForChartsWithSourceType(IDateTime from, IDateTime to, int entrySourceType)
		{
			// Same as LoadBGEntriesForCharts but asks the DAO for one given entry source type
			// only.
			IWDObjectList bgEntryListDTO = null;

			long fromTime = from.GetTimeInMilliseconds() - (13*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = to.GetTimeInMilliseconds() + (11*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);

			bgEntryListDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetBGEntryListBetweenDateTimesWithGivenEntrySourceTypeQueryDTO(newFrom, newTo, entrySourceType);

			if (bgEntryListDTO != null)
			{
				IWDObjectList bgEntryList = platformFactory.CreateWDObjectList();

				for (int i = 0; i < bgEntryListDTO.Count(); i++)
				{
					BgEntryDTO bgEntryDTO = (BgEntryDTO) bgEntryListDTO.GetItem(i);
					DateTimeInfoDTO observationDateTimeDTO =  bgEntryDTO.ObservationDateTime;
					long lObservationUnitTime = observationDateTimeDTO.UnixTimeStampInMillis;
					//shift the unix time to the entry's local time
					long timeInMillist = lObservationUnitTime + (observationDateTimeDTO.TimeZoneOffsetInMins * 60000L);

					if((timeInMillist >= from.GetTimeInMilliseconds()) && (timeInMillist < to.GetTimeInMilliseconds()))
					{
						bgEntryList.AddItem(bgEntryDTO);
					}

				}
				
				bgEntryListDTO = bgEntryList;
			}

			return bgEntryListDTO;
		}

		/**
		 * Load BP list From Database for Log Book 
		 */
		public boolean LoadBpInLogBookModel(IDateTime passCurrnetDate, IDateTime passFromDate, LogBookModel model)
		{		
		// Adds to the log book model every non-deleted blood pressure entry whose local date
		// equals passCurrnetDate's UTC date; passFromDate only sets the end of the widened query.
		// It returns true when at least one entry was added.
		IWDObjectList bloodPressureDTOList = null;
		boolean isBpAdded = false;
		
		long fromTime = passCurrnetDate.GetTimeInMilliseconds() - (14*3600*1000);
		IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

		long toTime = passFromDate.GetTimeInMilliseconds() + (13*3600*1000);
		IDateTime newTo = platformFactory.CreateDateTime(toTime);
		
		//get all entries of user between from and current date.
		bloodPressureDTOList = dataAccessObjectFactory.getELogBPEntryDAO().GetBPElogEntryListBetweenDateTimesQueryDTO(newFrom,newTo);
		
		if(bloodPressureDTOList != null)
		{
			for(int i=0; i < bloodPressureDTOList.Count(); i++)
			{
				ELogBPEntryDTO elogBPEntryDTO = (ELogBPEntryDTO)bloodPressureDTOList.GetItem(i);
				BPElogEntry bpEntry = bpDtoToDomainObjectConverter.ConvertToBPElogEntry(elogBPEntryDTO);
				
				if(bpEntry.GetObservationStatus() != 3) 
				{
					// The model's date is formatted in UTC and the entry's date in its own zone,
					// so the two strings compare calendar days as the user recorded them.
					String entryFromDate = formatDataType.FormatDateTime(passCurrnetDate, "MM/dd/yyyy","UTC",0);
					String entryToDate = formatDataType.FormatDateTime(bpEntry.GetObservationDateTime(), "MM/dd/yyyy",bpEntry.GetTimeZoneId(),bpEntry.GetTimeZoneOffsetInMinutes());
	
					if (entryFromDate.equals(entryToDate))
					{
						model.OnAddListModelObject(bpEntry);
						isBpAdded = true;
					}
				}
			}
		}
		
		return isBpAdded;
	}
	
		/**
		 * Loads CGM BG entries
		 */
		public IWDObjectList LoadCGMBGEntries(IDateTime from, IDateTime to)
		{
			// Returns CGM DTOs whose local clock time lies in [from, to) from a query widened 14
			// hours before and 13 hours after; null when the DAO returns null.
			IWDObjectList cgmBGEntryListDTO = null;
	
			long fromTime = from.GetTimeInMilliseconds() - (14*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);
	
			long toTime = to.GetTimeInMilliseconds() + (13*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);
	
			cgmBGEntryListDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().GetCGMBGEntryListBetweenDateTimesQueryDTO(newFrom, newTo);
	
			if (cgmBGEntryListDTO != null)
			{
				IWDObjectList cgmEntryList = platformFactory.CreateWDObjectList();
	
				for (int i = 0; i < cgmBGEntryListDTO.Count(); i++)
				{
					CGMBgEntryDTO cgmBGEntry = (CGMBgEntryDTO) cgmBGEntryListDTO.GetItem(i);
					DateTimeInfoDTO observationDateTimeDTO =  cgmBGEntry.ObservationDateTime;
					long lObservationUnitTime = observationDateTimeDTO.UnixTimeStampInMillis;
					//shift the unix time to the entry's local time
					long timeInMillist = lObservationUnitTime + (observationDateTimeDTO.TimeZoneOffsetInMins * 60000L);
	
					if((timeInMillist >= from.GetTimeInMilliseconds()) && (timeInMillist < to.GetTimeInMilliseconds()))
					{
						cgmEntryList.AddItem(cgmBGEntry);
					}
				}
				
				cgmBGEntryListDTO = cgmEntryList;
			}
	
			return cgmBGEntryListDTO;
		}

		/**
		 * Adds the non-deleted elog entries dated on receivedFrom's day to the model and totals
		 * their medication administrations. Only entries without medication administrations set
		 * the returned flag. A day holding only medication entries therefore returns false, even
		 * though those entries were added to the model.
		 */
		public boolean LoadElogEntriesInLogBookModel(IDateTime receivedFrom, IDateTime receivedTo, LogBookModel model)
		{
			boolean isElogEntryAdded =false;
			int totalMedAdministrationCount = 0;
			IWDObjectList elogList = null;
			
			long fromTime = receivedFrom.GetTimeInMilliseconds() - (14*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = receivedTo.GetTimeInMilliseconds() + (13*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);
			//get all entries of user between from and current date.
			elogList = dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(newFrom,newTo);
			if(elogList != null)
			{
				for(int i=0; i < elogList.Count(); i++)
				{
					ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogList.GetItem(i);
					DiabetesElogEntry elogEntry = dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
					
					if(elogEntry.GetObservationStatus() != 3) 
					{
						// receivedFrom's UTC date is compared with each entry's local date;
						// receivedTo only widens the query.
						String entryFromDate = formatDataType.FormatDateTime(receivedFrom, "MM/dd/yyyy","UTC",0);
						String entryToDate = formatDataType.FormatDateTime(elogEntry.GetObservationDateTime(), "MM/dd/yyyy",elogEntry.GetTimeZoneId(),elogEntry.GetTimeZoneOffsetInMinutes());
	
						if (entryFromDate.equals(entryToDate))
						{
							if(elogEntryDTO.EMedAdminstration != null && elogEntryDTO.EMedAdminstration.Count() >0)
							{
								totalMedAdministrationCount = totalMedAdministrationCount + elogEntryDTO.EMedAdminstration.Count();
								model.OnAddListModelObject(elogEntry);
							}
							else
							{
								model.OnAddListModelObject(elogEntry);
								isElogEntryAdded = true;
							}

						}
					}
				}
			}
			
			// The count is set even when nothing was added, so a day without medication entries
			// resets the model's count to 0.
			model.SetNoOfMedAdministrationDone(totalMedAdministrationCount);
			return isElogEntryAdded;
		}


		/**
		 * Returns non-deleted elog entries in the exact range that carry a carb part with a food
		 * item list. There is no widening or local-date filtering. It returns null when the DAO
		 * returns null.
		 */
		public IWDObjectList LoadElogFoodEntry(IDateTime from, IDateTime to)
		{
			IWDObjectList elogList = null;
			IWDObjectList foodItemList = null;
	
			elogList = dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(from,to);
	
			if(elogList != null)
			{
				foodItemList = platformFactory.CreateWDObjectList(); 
				
				for(int i=0; i < elogList.Count(); i++)
				{
					ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogList.GetItem(i);
					CarbsEntryDTO carbsEntryDTO = elogEntryDTO.ECarbs;
					
					if((carbsEntryDTO != null) && ( carbsEntryDTO.ElogFoodItemList!=null))
					{
						DiabetesElogEntry elogEntry = dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
						
						if(elogEntry.GetObservationStatus() != 3)
						{
							foodItemList.AddItem(elogEntry);
						}
					}
				}
			}
	
			return foodItemList;
	}

    /**
     * Invalidates the whole log book collection so every cached day reloads, unlike AddElogToDB,
     * which invalidates only the affected days.
     */
    public void RefreshLogbook() {
        LogBookModelCollection bookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
        if (bookModelCollection != null) {
            bookModelCollection.Invalidate();
        }

    }

    /**
     * Returns the first non-deleted elog entry with a fruit part whose local date equals
     * startTime's UTC date. The search uses a query widened 14 hours before and 13 hours after. It
     * returns null when nothing matches.
     */
    public DiabetesElogEntry LoadElogFruitEntry(IDateTime startTime, IDateTime endTime) {
        IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS);
        IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        if (elogEntryList != null) {
            String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                if (elogEntryDTO.EFruit != null) {
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    if (diabetesElogEntry.GetObservationStatus() != 3) {
                        String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                        if (entryDate.equals(newEntryDate)) {
                            return diabetesElogEntry;
                        }
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns non-deleted elog entries with a step part in the exact range, with no widening or
     * date trimming; null when the DAO returns null.
     */
    public IWDObjectList LoadElogStepsEntry(IDateTime startTime, IDateTime endTime) {
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(startTime, endTime);
        IWDObjectList wdObjectList = this.platformFactory.CreateWDObjectList();
        if (elogEntryList != null) {
            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                if (elogEntryDTO.EStep != null) {
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    if (diabetesElogEntry.GetObservationStatus() != 3) {
                        wdObjectList.AddItem(diabetesElogEntry);
                    }
                }
            }

            return wdObjectList;
        } else {
            return null;
        }
    }

    /**
     * Vegetable counterpart of LoadElogFruitEntry: first non-deleted match on startTime's date, or
     * null.
     */
    public DiabetesElogEntry LoadElogVegetableEntry(IDateTime startTime, IDateTime endTime) {
        IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS);
        IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        if (elogEntryList != null) {
            String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                if (elogEntryDTO.EVegetable != null) {
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    if (diabetesElogEntry.GetObservationStatus() != 3) {
                        String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                        if (entryDate.equals(newEntryDate)) {
                            return diabetesElogEntry;
                        }
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Water counterpart of LoadElogFruitEntry: first non-deleted match on startTime's date, or
     * null.
     */
    public DiabetesElogEntry LoadElogWaterEntry(IDateTime startTime, IDateTime endTime) {
        IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS);
        IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        if (elogEntryList != null) {
            String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                if (elogEntryDTO.EWater != null) {
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    if (diabetesElogEntry.GetObservationStatus() != 3) {
                        String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                        if (entryDate.equals(newEntryDate)) {
                            return diabetesElogEntry;
                        }
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Fills one log book day between the model's begin and end change calls. Elog entries are
     * always loaded. Blood pressure and weight entries load only when features 1001 and 1002 are
     * enabled. OnNoItemFound is signalled only when none of the three loaders reports an item.
     */
    public void LoadLogBookModel(IDateTime startTime, IDateTime endTime, LogBookModel logBookModel) {
        logBookModel.OnChangesBegin();
        boolean elogEntriesFound = this.LoadElogEntriesInLogBookModel(startTime, endTime, logBookModel);
        boolean bpEntriesFound = false;
        boolean weightEntryFound = false;
        if (AppSupportResource.isFeatureEnabled(1001)) {
            bpEntriesFound = this.LoadBpInLogBookModel(startTime, endTime, logBookModel);
        }

        if (AppSupportResource.isFeatureEnabled(1002)) {
            weightEntryFound = this.LoadWeightInLogBookModel(startTime, endTime, logBookModel);
        }

        if (!bpEntriesFound && !elogEntriesFound && !weightEntryFound) {
            logBookModel.OnNoItemFound();
        }

        logBookModel.OnChangesEnd();
    }

    /**
     * Returns the first elog entry on startTime's date whose DTO has a medication administration
     * list, checked in DAO order; status 3 is not tested here. It returns null for null arguments
     * or no match.
     */
    public DiabetesElogEntry LoadMedEntry(IDateTime startTime, IDateTime endTime) {
        if (startTime != null && endTime != null) {
            IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS);
            IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
            IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
            if (elogEntryList != null) {
                String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

                for(int i = 0; i < elogEntryList.Count(); ++i) {
                    ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                    if (entryDate.equals(newEntryDate) && elogEntryDTO.EMedAdminstration != null) {
                        return diabetesElogEntry;
                    }
                }

                return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Fills the medication day model with every non-deleted elog entry on startTime's local date,
     * between the begin and end change calls. OnNoItemFound is signalled only when the DAO returns
     * null, not when the list has no entries for that date.
     */
    public void LoadMedEntryDayModel(IDateTime startTime, IDateTime endTime, MedAdministrationDayModel medAdministrationDayModel) {
        medAdministrationDayModel.OnChangesBegin();
        IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS);
        IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        if (elogEntryList != null) {
            String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                if (diabetesElogEntry.GetObservationStatus() != 3) {
                    String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                    if (entryDate.equals(newEntryDate)) {
                        medAdministrationDayModel.OnAddListModelObject(diabetesElogEntry);
                    }
                }
            }
        } else {
            medAdministrationDayModel.OnNoItemFound();
        }

        medAdministrationDayModel.OnChangesEnd();
    }

    /**
     * Adds every non-deleted weight elog entry on startModelDate's date to the log book model.
     * Entries are converted with the weight module's converter. It returns true when at least one
     * was added.
     */
    public boolean LoadWeightInLogBookModel(IDateTime startModelDate, IDateTime endModelDate, LogBookModel bookModel) {
        IDateTime sTime = this.platformFactory.CreateDateTime(startModelDate.GetTimeInMilliseconds() - FOURTEEN_HOURS_IN_MILLIS);
        IDateTime eTime = this.platformFactory.CreateDateTime(endModelDate.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
        WeightElogEntry weightElogEntry = null;
        IWDObjectList weightList = this.dataAccessObjectFactory.getELogWeightEntryDAO().GetWeightElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        boolean found = false;
        if (weightList != null) {
            WeightDtoToDomainObjectConverter weightConverter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter();
            for(int i = 0; i < weightList.Count(); ++i) {
                weightElogEntry = weightConverter.ConvertToWeightElogEntry((ELogWeightEntryDTO)weightList.GetItem(i));
                if (weightElogEntry.GetObservationStatus() != 3) {
                    String entryDate = this.formatDataType.FormatDateTime(startModelDate, "MM/dd/yyyy", "UTC", 0);
                    String newEntryDate = this.formatDataType.FormatDateTime(weightElogEntry.GetObservationDateTime(), "MM/dd/yyyy", weightElogEntry.GetTimeZoneId(), weightElogEntry.GetTimeZoneOffsetInMinutes());
                    if (entryDate.equals(newEntryDate)) {
                        bookModel.OnAddListModelObject(weightElogEntry);
                        found = true;
                    }
                }
            }
        }

        return found;
    }

    /**
     * Builds a completed-challenge view model with ids from the history record, the month-day
     * range as title and the year range as subtitle; the image name is set by the callers.
     */
    public MicroChallengeCompletedViewModel PrepareCompletedChallengeViewModel(MicroChallengeHistoryDTO microChallengeHistoryDTO) {
        MicroChallengeCompletedViewModel microChallengeCompletedViewModel = new MicroChallengeCompletedViewModel();
        microChallengeCompletedViewModel.CategoryID = microChallengeHistoryDTO.CategoryID;
        microChallengeCompletedViewModel.ChallengeID = microChallengeHistoryDTO.ChallengeID;
        microChallengeCompletedViewModel.ChallengeEntryID = microChallengeHistoryDTO.MicroChallengeEntryID;
        microChallengeCompletedViewModel.Title = this.formatMonthDayRange(microChallengeHistoryDTO.StartDate, microChallengeHistoryDTO.EndDate);
        microChallengeCompletedViewModel.SubTitle = this.formatYearRange(microChallengeHistoryDTO.StartDate, microChallengeHistoryDTO.EndDate);
        return microChallengeCompletedViewModel;
    }

    /**
     * Picks three not-yet-completed challenges for the home screen in rotation. All catalogue
     * challenges are sorted by GlobalDisplayOrder, and the scan starts from a stored flag value.
     * Each candidate is tested for completion. The GlobalDisplayOrder of the last pick is stored
     * back, and the three picks are reordered before they are returned. An empty catalogue returns
     * an empty list.
     */
    public IWDObjectList PrepareSuggestedMicroChallengesListForHome() {
        IWDObjectList microChallengeViewModelList = this.platformFactory.CreateWDObjectList();
        MicroChallengesListLookUpDAO microChallengesListLookUpDAO = this.dataAccessObjectFactory.getMicroChallengesListLookUpDAO();
        IWDObjectList microChallenges = microChallengesListLookUpDAO.Read(null, false);
        if (microChallenges != null) {
            for(int i = 0; i < microChallenges.Count(); ++i) {
                MicroChallengesLookUpDTO microChallengesLookUpDTO = null;
                microChallengesLookUpDTO = (MicroChallengesLookUpDTO)microChallenges.GetItem(i);

                for(int j = 0; j < microChallengesLookUpDTO.ChallengesList.Count(); ++j) {
                    ChallengesDTO challengesDTO = null;
                    challengesDTO = (ChallengesDTO)microChallengesLookUpDTO.ChallengesList.GetItem(j);
                    MicroChallengeViewModel microChallengeViewModel = new MicroChallengeViewModel();
                    microChallengeViewModel.ChallengesImageName = challengesDTO.ChallengesImageName;
                    microChallengeViewModel.Title = challengesDTO.Title;
                    microChallengeViewModel.Description = challengesDTO.ShortDescription;
                    microChallengeViewModel.ChallengeID = challengesDTO.ChallengeID;
                    microChallengeViewModel.CategoryId = microChallengesLookUpDTO.ID;
                    microChallengeViewModel.GlobalDisplayOrder = challengesDTO.GlobalDisplayOrder;
                    microChallengeViewModelList.AddItem(microChallengeViewModel);
                }
            }
        }

        int i;
        int j;
        // Exchange sort into ascending GlobalDisplayOrder, the order the rotation index walks.
        for(i = 0; i < microChallengeViewModelList.Count(); ++i) {
            for(j = i + 1; j < microChallengeViewModelList.Count(); ++j) {
                MicroChallengeViewModel viewModel1 = (MicroChallengeViewModel)microChallengeViewModelList.GetItem(i);
                MicroChallengeViewModel viewModel2 = (MicroChallengeViewModel)microChallengeViewModelList.GetItem(j);
                if (viewModel1.GlobalDisplayOrder > viewModel2.GlobalDisplayOrder) {
                    microChallengeViewModelList.ReplaceItemAtIndex(viewModel2, i);
                    microChallengeViewModelList.ReplaceItemAtIndex(viewModel1, j);
                }
            }
        }

        FlagManagerLookUpDTO flags = this.dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
        // The stored value defaults to 0 when the flag has never been written.
        int lastDisplayedIndex = flags.GetInt("Flag_Last_Displayed_Home_Screen_Challenge_Value", 0);
        // i starts one below the stored value because the loop increments before reading, so the
        // first candidate is at index equal to the stored value.
        i = lastDisplayedIndex - 1;
        j = microChallengeViewModelList.Count();
        int count = 0;
        int challengeMoved = 0;
        IWDObjectList suggestedList = this.platformFactory.CreateWDObjectList();
        MicroChallengeViewModel viewModel = null;
        if (j == 0) {
            return suggestedList;
        }

        // Rotate through the sorted challenges until three not yet completed ones are collected
        IWDObjectList completedChallengeDetailEntryDTOs;
        for(completedChallengeDetailEntryDTOs = null; challengeMoved < 3; ++count) {
            ++i;
            // i % j wraps the index around the list. With 5 challenges and a stored value of 4,
            // the candidates are indexes 4, 0, 1 and so on.
            viewModel = (MicroChallengeViewModel)microChallengeViewModelList.GetItem(i % j);
            completedChallengeDetailEntryDTOs = this.GetCompletedChallengesList(viewModel.CategoryId, viewModel.ChallengeID);
            // A challenge is suggested when its completed-history query returns null or an empty
            // list.
            if (completedChallengeDetailEntryDTOs == null || completedChallengeDetailEntryDTOs.Count() == 0) {
                suggestedList.AddItem(viewModel);
                ++challengeMoved;
            }

            // When more than the list's length of candidates have been tried without finding
            // three, the picks so far are returned and the flag is left unchanged.
            if (count > microChallengeViewModelList.Count()) {
                return suggestedList;
            }
        }

        // The loop exits here only after three picks, so the last pick exists; its
        // GlobalDisplayOrder is what the next call starts from.
        flags.PutInt("Flag_Last_Displayed_Home_Screen_Challenge_Value", ((MicroChallengeViewModel)suggestedList.GetItem(suggestedList.Count() - 1)).GlobalDisplayOrder);
        // The three picks are reordered by display order through the dictionary-based sort before
        // being returned.
        this.sortByDisplayOrder(suggestedList);
        return suggestedList;
    }

    /**
     * Returns the first contact with type 1, or null when the lookup is missing or has none.
     */
    public ContactLookUpDTO ReadCustomerSupportDetails() {
        ContactListLookUpDAO contactListLookUpDAO = this.dataAccessObjectFactory.getContactListLookUpDAO();
        IWDObjectList listReadData = contactListLookUpDAO.Read(null, false);
        if (listReadData != null) {
            for(int i = 0; i < listReadData.Count(); ++i) {
                ContactLookUpDTO ContactLookUpDTO = (ContactLookUpDTO)listReadData.GetItem(i);
                if (ContactLookUpDTO.ContactTypeId == 1) {
                    return ContactLookUpDTO;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns every type-1 contact in lookup order; never null, which
     * GetCustomerCareHoursOfOperation relies on when it calls Count.
     */
    public IWDObjectList ReadCustomerSupportDetailsList() {
        ContactListLookUpDAO contactListLookUpDAO = this.dataAccessObjectFactory.getContactListLookUpDAO();
        IWDObjectList listReadData = contactListLookUpDAO.Read(null, false);
        IWDObjectList customerContactList = this.platformFactory.CreateWDObjectList();
        if (listReadData != null) {
            for(int i = 0; i < listReadData.Count(); ++i) {
                ContactLookUpDTO contactLookUpDTO = (ContactLookUpDTO)listReadData.GetItem(i);
                if (contactLookUpDTO.ContactTypeId == 1) {
                    customerContactList.AddItem(contactLookUpDTO);
                }
            }
        }

        return customerContactList;
    }

    /**
     * Direct DAO pass-through for the activity feedback message keys already viewed.
     */
    public IWDObjectList ReadViewedActivityFeedbackMessageKeys() {
        return this.dataAccessObjectFactory.getActivityFeedbackMessageResponseUnitDAO().ReadViewedActivityFeedbackMessageKeyListQueryDTO();
    }

    /**
     * Collects the category name of each viewed activity feedback image row; an empty list when
     * the query returns null.
     */
    public IStringList ReadViewedActivityImageCategoryNames() {
        IWDObjectList queryDTOs = this.dataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO().ReadViewedActivityFeedbackImageCategoryListQueryDTO();
        IStringList categoryNames = this.platformFactory.CreateStringList();
        if (queryDTOs != null) {
            for(int i = 0; i < queryDTOs.Count(); ++i) {
                ReadViewedActivityFeedbackImageCategoryListQueryDTO queryDTO = (ReadViewedActivityFeedbackImageCategoryListQueryDTO)queryDTOs.GetItem(i);
                categoryNames.AddItem(queryDTO.CategoryName);
            }
        }

        return categoryNames;
    }

    /**
     * Direct DAO pass-through for the general feedback message keys already viewed.
     */
    public IWDObjectList ReadViewedFeedbackMessageKeys() {
        return this.dataAccessObjectFactory.getFeedbackMessageResponseUnitDAO().ReadViewedFeedbackMessageKeyListQueryDTO();
    }

    /**
     * Collects the category names of viewed general feedback images; an empty list when the query
     * returns null.
     */
    public IStringList ReadViewedImageCategoryNames() {
        IWDObjectList queryDTOs = this.dataAccessObjectFactory.getFeedbackImageResponseUnitDAO().ReadViewedFeedbackImageCategoryListQueryDTO();
        IStringList categoryNames = this.platformFactory.CreateStringList();
        if (queryDTOs != null) {
            for(int i = 0; i < queryDTOs.Count(); ++i) {
                ReadViewedFeedbackImageCategoryListQueryDTO queryDTO = (ReadViewedFeedbackImageCategoryListQueryDTO)queryDTOs.GetItem(i);
                categoryNames.AddItem(queryDTO.CategoryName);
            }
        }

        return categoryNames;
    }

    public IWDObjectList ReadViewedSleepApneaCheckinFeedbackMessageKeys() {
        return this.dataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO().ReadViewedSleepApneaCheckinFeedbackMessageKeyListQueryDTO();
    }

    /**
     * Collects the category names of viewed sleep apnea check-in feedback images; an empty list
     * when none.
     */
    public IStringList ReadViewedSleepApneaCheckinImageCategoryNames() {
        IWDObjectList queryDTOs = this.dataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO().ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO();
        IStringList categoryNames = this.platformFactory.CreateStringList();
        if (queryDTOs != null) {
            for(int i = 0; i < queryDTOs.Count(); ++i) {
                ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO queryDTO = (ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO)queryDTOs.GetItem(i);
                categoryNames.AddItem(queryDTO.CategoryName);
            }
        }

        return categoryNames;
    }

    public IWDObjectList ReadViewedSleepApneaFeedbackMessageKeys() {
        return this.dataAccessObjectFactory.getSleepApneaEntryFeedbackMessageResponseUnitDAO().ReadViewedSleepApneaFeedbackMessageKeyListQueryDTO();
    }

    /**
     * Collects the category names of viewed sleep apnea feedback images; an empty list when none.
     */
    public IStringList ReadViewedSleepApneaImageCategoryNames() {
        IWDObjectList queryDTOs = this.dataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO().ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO();
        IStringList categoryNames = this.platformFactory.CreateStringList();
        if (queryDTOs != null) {
            for(int i = 0; i < queryDTOs.Count(); ++i) {
                ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO queryDTO = (ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO)queryDTOs.GetItem(i);
                categoryNames.AddItem(queryDTO.CategoryName);
            }
        }

        return categoryNames;
    }

    // 13 hours in milliseconds
    private static final long THIRTEEN_HOURS_IN_MILLIS = 46800000L;
    // 14 hours in milliseconds
    private static final long FOURTEEN_HOURS_IN_MILLIS = 50400000L;
  

    /**
     * Converts every stored prescription regardless of status; an empty list when the DAO returns
     * null.
     */
    public IEntityList RetrieveAllMedPrescription() {
        IWDObjectList prescriptionList = dataAccessObjectFactory.getPrescriptionDAO().GetAllRecords();
        IEntityList diabetesMedicationPrescriptionList = platformFactory.CreateEntityList();

        if(prescriptionList!= null){
            for (int i = 0; i < prescriptionList.Count(); i++) {
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO )(prescriptionList.GetItem(i)) ;
                DiabetesMedPrescription medPrescription = dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(prescriptionDTO);
                diabetesMedicationPrescriptionList.AddItem(medPrescription) ;
            }

        }
      
        return diabetesMedicationPrescriptionList;
    }
    /**
     * Same conversion loop as RetrieveAllMedPrescription, limited to the two statuses passed to
     * the DAO.
     */
    public IEntityList RetrieveAllMedPrescriptionActiveAndDiscontinue() {
        // status 1 = active, 3 = discontinued
        IWDObjectList prescriptionList = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 3);
        IEntityList diabetesMedicationPrescriptionList = platformFactory.CreateEntityList();

        if(prescriptionList != null){
            for (int i = 0; i < prescriptionList.Count(); i++) {
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO) (prescriptionList.GetItem(i));
                DiabetesMedPrescription medPrescription = dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(prescriptionDTO);
                diabetesMedicationPrescriptionList.AddItem(medPrescription);
            }
        }
        return diabetesMedicationPrescriptionList;
    }

    /**
     * The active and on-hold list read here is what findObesityPrescription and the obesity checks
     * below walk.
     */
    public IEntityList RetrieveAllMedPrescriptionActiveAndOnHold() {
        // status 1 = active, 2 = on hold
        IWDObjectList prescriptionList = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);
        IEntityList diabetesMedicationPrescriptionList = platformFactory.CreateEntityList();

        if(prescriptionList != null){
            for (int i = 0; i < prescriptionList.Count(); i++) {
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO) (prescriptionList.GetItem(i));
                DiabetesMedPrescription medPrescription = dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(prescriptionDTO);
                diabetesMedicationPrescriptionList.AddItem(medPrescription);
            }
        }
        return diabetesMedicationPrescriptionList;
    }

    /**
     * Same as RetrieveAllMedPrescriptionActiveAndOnHold, keeping only prescriptions whose MedId
     * equals the given id.
     */
    public IEntityList RetrieveAllMedPrescriptionActiveAndOnHoldcForMedID(int medID) {
        IWDObjectList prescriptionList = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);
        IEntityList diabetesMedicationPrescriptionList = platformFactory.CreateEntityList();

        if(prescriptionList != null){
            for (int i = 0; i < prescriptionList.Count(); i++) {
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO) (prescriptionList.GetItem(i));
                if(prescriptionDTO.MedId == medID){
                    DiabetesMedPrescription medPrescription = dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(prescriptionDTO);
                    diabetesMedicationPrescriptionList.AddItem(medPrescription);
                }
            }
        }
        return diabetesMedicationPrescriptionList;

    }

    /**
     * A null identifier returns null before any lookup; otherwise the stored record is converted.
     */
    public DiabetesMedPrescription RetrieveMedPrescription(String medPrescriptionIdentifier) {

        PrescriptionDAO medPrescriptionDAOImpl = dataAccessObjectFactory.getPrescriptionDAO();

        if (medPrescriptionIdentifier == null) {
            return null;
        }
        PrescriptionDTO  mobileMedicationPrescription = medPrescriptionDAOImpl.GetRecord(medPrescriptionIdentifier);
        return dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(mobileMedicationPrescription);
    }
    /**
     * The value is written first and the lookup is deleted afterwards only when the value is null,
     * so a null save leaves no stored progress.
     */
    public void SaveActionPlanProgress(ActionPlanProgressResponseLookUpDTO value){
        SecurityInformationLookUpDAO securityInformationDAO = dataAccessObjectFactory.getSecurityInformationLookUpDAO();
        dataAccessObjectFactory.getActionPlanProgressResponseLookUpDAO().Write(value,securityInformationDAO.GetMobileSKey(),true);
        if(value== null){
            dataAccessObjectFactory.getActionPlanProgressResponseLookUpDAO().Delete();
        }
    }


    /**
     * Writes one entry inside its own transaction without touching any cached day model;
     * AddElogToDB is the variant that also invalidates caches.
     */
    public void SaveElogToDB(DiabetesElogEntry elogEntry) {
        if (elogEntry == null) {
            return;
        }

        ELOGEntryDAO elogEntryDAO = dataAccessObjectFactory.getELOGEntryDAO();

        DomainToDtoObjectConverter domainToDtoObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter();

        elogEntryDAO.StartTransaction();


        elogEntryDAO.UpdateRecord(domainToDtoObjectConverter
                .ConvertToELOGEntryDTO(elogEntry));

        elogEntryDAO.CommitTransaction();
    }

	/**
	 * Each list element is cast to FoodItemDTO and written, all inside one transaction on the food
	 * item DAO.
	 */
	public void SaveFoodCategoryDtoList(IWDObjectList foodCategoryDtoList) {
        FoodItemDAO foodItemDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemDAO();

        foodItemDAO.StartTransaction();

        for (int i = 0; i < foodCategoryDtoList.Count(); i++) {
            FoodItemDTO foodCategoryDto = (FoodItemDTO )foodCategoryDtoList.GetItem(i);

            foodItemDAO.UpdateRecord(foodCategoryDto);
        }

        foodItemDAO.CommitTransaction();

    }

    /**
     * Written with the same security key and flag that GetPatient reads with, so the two stay
     * compatible.
     */
    public void SavePatient(PatientLookUpDTO patientLookUpDTO) {
        SecurityInformationLookUpDAO securityInformationDAO = dataAccessObjectFactory.getSecurityInformationLookUpDAO();
        dataAccessObjectFactory.getPatientLookUpDAO().Write(patientLookUpDTO, securityInformationDAO.GetMobileSKey(), true);
    }

    public void SavePatientConfigDetail(PatientConfigUpdateLookUpDTO patientConfigUpdateLookUpDTO) {
        dataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(patientConfigUpdateLookUpDTO,null,false);

    }

    /**
     * Lessons are sent as content type 8 with an empty parent journey id.
     */
    public void SendLessonStatusToServer(LessonDTO LessonDTO) {
        queueResourceAttributeUpdate(LessonDTO.LessonItemId, 8, LessonDTO.ReadUnreadStatus, LessonDTO.LikeUnlikeStatus, LessonDTO.FavoriteStatus, LessonDTO.LikeCount,"");
    }

    /**
     * Stores the new read, like and favorite state for a library item, sends it to the server and
     * posts notification 139. The argument list starts with 24, and the recipe, video and
     * living-with-diabetes branches each add one more value chosen by content type and, for some,
     * by the library parent id. Any like status other than 2 or 3 is stored as 1.
     */
    public void StoreAndSendReadStatusToServer(String itemID, int contentTypeID, int readUnreadStatus, int likeUnlikeStatus, int favoriteStatus,long likeCount) {
        INotificationCenter notificationCenter =platformFactory.GetNotificationCenter();
        IStringService stringService = platformFactory.CreateStringService();
        IStringList digitalFatListArgList = platformFactory.CreateStringList();
        digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(24));

        // any like status other than 2 or 3 is stored as 1
        if(likeUnlikeStatus != 2  && likeUnlikeStatus != 3) {
            likeUnlikeStatus = 1;
        }
        // Except for content type 10, the library resources copy of the item is updated first; a
        // missing record is skipped.
        if(contentTypeID!= 10){
            LearningLibraryResourcesDAO learningLibraryResourcesDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryResourcesDAO();
            LearningLibraryResourcesDTO resourcesDTO = learningLibraryResourcesDAO.GetRecordByContentAndContentTypeQueryDTO(itemID,itemID,contentTypeID);
            if(resourcesDTO!=null) {
                resourcesDTO.LikeUnlikeStatus = likeUnlikeStatus;
                resourcesDTO.ReadUnreadStatus = readUnreadStatus;
                resourcesDTO.FavoriteStatus = favoriteStatus;
                resourcesDTO.LikeCount = likeCount;
                learningLibraryResourcesDAO.UpdateRecord(resourcesDTO);
            }
        }
        // Content types 4 and 9 are recipes; the recipe record is updated and queued with the
        // caller's content type.
        if(contentTypeID == 4 || contentTypeID == 9) {
            RecipeDTO crRecipeDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO().GetRecord(itemID);
            crRecipeDTO.ReadUnreadStatus = readUnreadStatus;
            crRecipeDTO.LikeUnlikeStatus = likeUnlikeStatus;
            crRecipeDTO.FavoriteStatus = favoriteStatus;
            crRecipeDTO.LikeCount = likeCount;
            UpdateAndSendRecipeStatusToServer(crRecipeDTO, contentTypeID);
            digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(12));
        } else if (contentTypeID == 3){
            VideoDTO videoDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord(itemID);
            videoDTO.ReadUnreadStatus = readUnreadStatus;
            videoDTO.LikeUnlikeStatus = likeUnlikeStatus;
            videoDTO.FavoriteStatus = favoriteStatus;
            videoDTO.LikeCount = likeCount;
            UpdateAndSendVideoStatusToServer(videoDTO);

            LearningLibraryDTO libraryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecordByContentAndContentTypeQueryDTO(itemID,itemID,3);
            if(libraryDTO!=null) {
                // The value added for a video depends on its library parent id, "274", "91" or any
                // other, and nothing is added when no library record exists.
                if (stringService.IsEqual(libraryDTO.ParentID, "274")){
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(1));
                }else if (stringService.IsEqual(libraryDTO.ParentID,"91")){
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(20));
                }else{
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(11));
                }
            }
        } else if(contentTypeID == 7){
            ArticleDTO articleDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO().GetRecord(itemID);
            articleDTO.ReadUnreadStatus = readUnreadStatus;
            articleDTO.LikeUnlikeStatus = likeUnlikeStatus;
            articleDTO.FavoriteStatus = favoriteStatus;
            // The article's like count is narrowed from long to int.
            articleDTO.LikeCount = (int)likeCount;
            UpdateAndSendArticleStatusToServer(articleDTO);
        } else if(contentTypeID == 2){
            LivingWithDiabetesDTO livingWithDiabetesDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO().GetRecord(itemID);
            livingWithDiabetesDTO.ReadUnreadStatus = readUnreadStatus;
            livingWithDiabetesDTO.LikeUnlikeStatus = likeUnlikeStatus;
            livingWithDiabetesDTO.FavoriteStatus = favoriteStatus;
            livingWithDiabetesDTO.LikeCount = likeCount;
            UpdateAndSendLivingWithDiabetesStatusToServer(livingWithDiabetesDTO);

            LearningLibraryDTO libraryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecordByContentAndContentTypeQueryDTO(itemID,itemID,2);

            if(libraryDTO!=null) {
                // For living-with-diabetes content the value depends on the parent id, "37", "185"
                // or any other.
                if (stringService.IsEqual(libraryDTO.ParentID, "37")) {
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(6));
                } else if (stringService.IsEqual(libraryDTO.ParentID, "185")) {
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(19));
                } else {
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(10));
                }
            }

        }

        notificationCenter.PostNotification(139,digitalFatListArgList);
    }



    /**
     * The local record is written first, then the same attributes are queued with content type 7.
     */
    public void UpdateAndSendArticleStatusToServer(ArticleDTO articleDTO) {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO().UpdateRecord(articleDTO);
        queueResourceAttributeUpdate(articleDTO.ItemId, 7, articleDTO.ReadUnreadStatus, articleDTO.LikeUnlikeStatus, articleDTO.FavoriteStatus,articleDTO.LikeCount ,"");
    }

    /**
     * Local write, then queued as content type 2.
     */
    public void UpdateAndSendLivingWithDiabetesStatusToServer(LivingWithDiabetesDTO livingWithDiabetesDTO) {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO().UpdateRecord(livingWithDiabetesDTO);
        queueResourceAttributeUpdate(livingWithDiabetesDTO.LivingWithDiabetesId, 2, livingWithDiabetesDTO.ReadUnreadStatus, livingWithDiabetesDTO.LikeUnlikeStatus, livingWithDiabetesDTO.FavoriteStatus,livingWithDiabetesDTO.LikeCount ,"");
    }

    /**
     * Local write, then queued with the caller's recipe content type.
     */
    public void UpdateAndSendRecipeStatusToServer(RecipeDTO recipeDTO, int contentTypeID) {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO().UpdateRecord(recipeDTO);
        queueResourceAttributeUpdate(recipeDTO.ItemId, contentTypeID, recipeDTO.ReadUnreadStatus, recipeDTO.LikeUnlikeStatus, recipeDTO.FavoriteStatus,recipeDTO.LikeCount ,"");
    }

    /**
     * Local write, then queued as content type 3.
     */
    public void UpdateAndSendVideoStatusToServer(VideoDTO videoDTO) {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().UpdateRecord(videoDTO);
        queueResourceAttributeUpdate(videoDTO.VideoId, 3, videoDTO.ReadUnreadStatus, videoDTO.LikeUnlikeStatus, videoDTO.FavoriteStatus,videoDTO.LikeCount ,"");
    }



    /**
     * Overwrites the stored carb insight message lookup with no key.
     */
    public void UpdateCarbInsightMessage(FoodCarbInsightMessageLookUpDTO foodCarbInsightMessageLookUpDTO) {
        dataAccessObjectFactory.getFoodCarbInsightMessageLookUpDAO().Write(foodCarbInsightMessageLookUpDTO,null,false);


    }

    /**
     * The record is re-created only when the delete reported success, so a failed delete leaves
     * the stored row as it was. The network update is sent either way when sendOnNetwork is set.
     */
    public void UpdateDBAndSendToServer(JourneyTaskDetailsDTO journeyTaskDetailsDTO, JourneyTaskDetailsDAO journeyTaskDetailsDAO, boolean sendOnNetwork) {
        if(journeyTaskDetailsDAO.DeleteJourneyTaskDetailsByTaskIdQueryDTO(journeyTaskDetailsDTO.JourneyWeekID, journeyTaskDetailsDTO.JourneyTaskID)){
            journeyTaskDetailsDAO.CreateRecord(journeyTaskDetailsDTO);
        }

        if(sendOnNetwork){
            fireJourneyStatusUpdate(journeyTaskDetailsDTO.JourneyWeekID, journeyTaskDetailsDTO.TaskCategoryType, journeyTaskDetailsDTO.JourneyTaskID, journeyTaskDetailsDTO.TaskStatus,journeyTaskDetailsDTO.LibraryItemId);
        }
    }


    /**
     * Updates task status for a week and category. With exactly one stored record, it is updated
     * regardless of journeyTaskId. With several, only the record with that id is updated. Records
     * already at the status are skipped. With none stored, only the network update is sent when
     * requested.
     */
    public void UpdateWeeklyDetailTaskStatus(String weekNo, int taskCategoryId, long journeyTaskId, int taskStatus, boolean sendOnNetwork) {
        JourneyTaskDetailsDAO journeyTaskDetailsDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getJourneyTaskDetailsDAO();
        IWDObjectList recList=journeyTaskDetailsDAO.GetRecordListBasedOnJourneyWeekIDQueryDTO(weekNo, taskCategoryId);
        if (recList!=null && recList.Count()==1){
            JourneyTaskDetailsDTO dto = (JourneyTaskDetailsDTO)recList.GetItem(0);
            if(dto.TaskStatus!=taskStatus){
                dto.TaskStatus = taskStatus;
                UpdateDBAndSendToServer(dto,journeyTaskDetailsDAO,sendOnNetwork);
            }

        }else if(recList!=null){
            for (int d = 0;d<recList.Count();d++){
                JourneyTaskDetailsDTO dto = (JourneyTaskDetailsDTO)recList.GetItem(d);
                if(dto.TaskStatus!=taskStatus && journeyTaskId==dto.JourneyTaskID){
                    dto.TaskStatus = taskStatus;
                    UpdateDBAndSendToServer(dto,journeyTaskDetailsDAO,sendOnNetwork);
                }
            }
        }else{
            if(sendOnNetwork){
                fireJourneyStatusUpdate(weekNo, taskCategoryId, journeyTaskId, taskStatus,"");
            }
        }
    }

    /**
     * Marks the meter with the matching serial number as status 3, rewrites the whole list and
     * queues a last-sync update for it; nothing happens when no meter matches.
     */
    public void deleteBGMeterLookUpDTO(String serialNumber) {
        BGMeterListLookUpDAO bgMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO();
        IWDObjectList meterList = bgMeterListLookUpDAO.Read(null,false);
        if(meterList == null || meterList.Count() == 0){
            return;
        }
        IStringService stringService = platformFactory.CreateStringService();
        for (int i = 0; i < meterList.Count(); i++){
            BGMeterLookUpDTO bgMeter = (BGMeterLookUpDTO) meterList.GetItem(i);
            if(stringService.IsEqual(serialNumber,bgMeter.SerialNumber)){
                bgMeter.Status = 3;
                bgMeterListLookUpDAO.Write(meterList,null,false);
                IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
                netRequestQueuer.FireUpdateMeterLastSyncDateTime(bgMeter);
                return;
            }
        }
    }

    /**
     * Like deleteBGMeterLookUpDTO, but the meter is also removed from the list before it is
     * written back, and the request goes through the blood pressure meter call.
     */
    public void deleteBPMeterLookUpDTO(String serialNumber) {
        BPMeterListLookUpDAO bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
        IWDObjectList meterList = bpMeterListLookUpDAO.Read(null,false);
        if(meterList == null || meterList.Count() == 0){
            return;
        }
        IStringService stringService = platformFactory.CreateStringService();
        for (int i = 0; i < meterList.Count(); i++){
            BPMeterLookUpDTO bpMeter = (BPMeterLookUpDTO) meterList.GetItem(i);
            if(stringService.IsEqual(serialNumber,bpMeter.SerialNumber)){
                bpMeter.Status = 3;
                meterList.Remove(i);
                bpMeterListLookUpDAO.Write(meterList,null,false);
                IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
                netRequestQueuer.FireUpdateOmronBPMeterLastSyncDateTime(bpMeter);
                return;
            }
        }
    }

    /**
     * Weight meter counterpart of deleteBGMeterLookUpDTO: status 3, list rewritten, last-sync
     * update queued.
     */
    public void deleteWeightMeterLookUpDTO(String serialNumber) {
        WeightMeterListLookUpDAO weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
        IWDObjectList meterList = weightMeterListLookUpDAO.Read(null,false);
        if(meterList == null || meterList.Count() == 0){
            return;
        }
        IStringService stringService = platformFactory.CreateStringService();
        for (int i = 0; i < meterList.Count(); i++){
            WeightMeterLookUpDTO weightMeter = (WeightMeterLookUpDTO) meterList.GetItem(i);
            if(stringService.IsEqual(serialNumber,weightMeter.SerialNumber)){
                weightMeter.Status = 3;
                weightMeterListLookUpDAO.Write(meterList,null,false);
                IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
                netRequestQueuer.FireWeightMeterLastSyncDateTime(weightMeter);
                return;
            }
        }
    }

    /**
     * Returns the first BG meter with the serial number, or null when the list is empty or none
     * matches.
     */
    public BGMeterLookUpDTO getBGMeterLookUpDTO(String serialNumber) {
        BGMeterListLookUpDAO bgMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO();
        IWDObjectList meterList = bgMeterListLookUpDAO.Read(null,false);
        if(meterList == null || meterList.Count() == 0){
            return null;
        }
        IStringService stringService = platformFactory.CreateStringService();
        for (int i = 0; i < meterList.Count(); i++){
            BGMeterLookUpDTO bgMeter = (BGMeterLookUpDTO) meterList.GetItem(i);
            if(stringService.IsEqual(bgMeter.SerialNumber,serialNumber)){
                return bgMeter;
            }
        }
        return null;
    }

	// bgmeter
	public BGMeterLookUpDTO getBGMeterLookUpDtoBasedOnModel(String modelId)
	{
		// Returns the first BG meter whose ModelId matches, or null.
		BGMeterListLookUpDAO  bgMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO();
		IWDObjectList recordSet =  bgMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			BGMeterLookUpDTO bg = (BGMeterLookUpDTO)recordSet.GetItem(i);
			if(stringService.IsEqual(bg.ModelId, modelId))
			{
				return bg;
			}
		}
		return null;

	}
	/**
	 * Get bg validation range for cf bg correction
	 */
	@Override
	public BGValidationRange getBGValidationRangeForCFBGCorrection(long time) {
		return GetBGValidationRangeForType(3);
	}

	/**
	 * Get BG Validation range for CF BG Threshold
	 */
	@Override
	public BGValidationRange getBGValidationRangeForCFBGThreshold(long time) {
		return GetBGValidationRangeForType(2);
	}

	/**
	 * Get BG validation range for sliding scale
	 */
	@Override
	public BGValidationRange getBGValidationRangeForSlidingScale(long time) {
		return GetBGValidationRangeForType(4);
	}

	//bp meter
	public BPMeterLookUpDTO getBPMeterLookUpDTO(String serialNumber)
	{
		// Returns the first BP meter with the serial number; null list entries are skipped.
		BPMeterListLookUpDAO  bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
		IWDObjectList recordSet =  bpMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			BPMeterLookUpDTO bp1 = (BPMeterLookUpDTO)recordSet.GetItem(i);
			if(bp1!=null)
			if(stringService.IsEqual(bp1.SerialNumber, serialNumber))
			{
				return bp1;
			}
		}
		return null;

	}
	/**
	 * Returns the first BP meter whose ModelId matches, or null.
	 */
	public BPMeterLookUpDTO getBPMeterLookUpDTOBasedOnModel(String modelId)
	{
		BPMeterListLookUpDAO  bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
		IWDObjectList recordSet =  bpMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			BPMeterLookUpDTO bp1 = (BPMeterLookUpDTO)recordSet.GetItem(i);
			if(stringService.IsEqual(bp1.ModelId, modelId))
			{
				return bp1;
			}
		}
		return null;

	}
	//meter id
	public BelnovelPeripheralInfoModel getMeterInfo(int peripheralId) {
		// Finds the category type of the peripheral id from the category device lists, then takes
		// the model id from the matching BG (type 1), BP (type 2) or weight (type 3) meter list.
		// It returns null when that meter list is empty. For any other type the model comes back
		// without a model id.
		BelnovelPeripheralInfoModel belnovelPeripheralInfoModel = new BelnovelPeripheralInfoModel();
		CategoryListLookUpDAO  categoryListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCategoryListLookUpDAO();
		IWDObjectList recordSet =  categoryListLookUpDAO.Read(null,false);
		int categoryType=0;
		for(int i=0;i<recordSet.Count();i++)
		{
			CategoryLookUpDTO categoryLookUpDTO = (CategoryLookUpDTO)recordSet.GetItem(i);
			for(int k=0;k<categoryLookUpDTO.DeviceList.Count();k++)
			{
				DeviceDTO Device=(DeviceDTO)categoryLookUpDTO.DeviceList.GetItem(k);
				if(Device.PeriPheralID==peripheralId){
					categoryType=categoryLookUpDTO.CategoryType;
					belnovelPeripheralInfoModel.categoryType=categoryType;
					// The break leaves only the device loop, so a later category listing the same
					// peripheral id overwrites the category type.
					break;
				}
			}
		}

		if(categoryType==1)
		{

			IWDObjectList bgMeterRecordSet= null;
			BGMeterListLookUpDAO bGMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO();

			bgMeterRecordSet=bGMeterListLookUpDAO.Read(null,false);
			if(bgMeterRecordSet==null || bgMeterRecordSet.Count()==0)
			{
				return null;
			}
			for(int i=0;i<bgMeterRecordSet.Count();i++){
				BGMeterLookUpDTO BGMeterLookUpDTO=(BGMeterLookUpDTO)bgMeterRecordSet.GetItem(i);
				// The loop does not stop at a match, so the last meter with this peripheral id
				// supplies the model id.
				if(BGMeterLookUpDTO.PeriPheralID==peripheralId){
					belnovelPeripheralInfoModel.modelId=BGMeterLookUpDTO.ModelId;
				}
			}
		}
		else if(categoryType==2)
		{
			IWDObjectList bpMeterRecordSet= null;
			BPMeterListLookUpDAO bPMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
			bpMeterRecordSet=bPMeterListLookUpDAO.Read(null,false);
			if(bpMeterRecordSet==null || bpMeterRecordSet.Count()==0)
			{
				return null;
			}
			for(int j=0;j<bpMeterRecordSet.Count();j++)
			{
				BPMeterLookUpDTO BPMeterLookUpDTO=(BPMeterLookUpDTO)bpMeterRecordSet.GetItem(j);
				if(BPMeterLookUpDTO.PeriPheralID==peripheralId){
					belnovelPeripheralInfoModel.modelId=BPMeterLookUpDTO.ModelId;
				}
			}
		}
		else if(categoryType==3)
		{
			IWDObjectList wghtMeterRecordSet= null;
			WeightMeterListLookUpDAO weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
			wghtMeterRecordSet=weightMeterListLookUpDAO.Read(null,false);
			if(wghtMeterRecordSet==null || wghtMeterRecordSet.Count()==0)
			{
				return null;
			}
			for(int j=0;j<wghtMeterRecordSet.Count();j++)
			{
				WeightMeterLookUpDTO weightMeterLookUpDTO=(WeightMeterLookUpDTO)wghtMeterRecordSet.GetItem(j);
				if(weightMeterLookUpDTO.PeriPheralID==peripheralId){
					belnovelPeripheralInfoModel.modelId=weightMeterLookUpDTO.ModelId;
				}
			}
		}

		return belnovelPeripheralInfoModel;


	}
	// image tag message
	public String getProcessedImageTagMessage(String messageString) {
		// Replaces the image path in an HTML message with the local file path. The marker text
		// comes from the "$image" resource. The text from that marker up to the first double quote
		// is the path, its last "/" segment is the image name, and the path is replaced with the
		// absolute image directory plus "/" + name + ".jpg". For a path a/b/c the replacement is
		// the directory followed by "/c.jpg". Messages without the marker return unchanged.
		String processedMessageString=messageString;
		IStringService stringService = this.platformFactory.CreateStringService();
		if(messageString!=null && stringService.IsContains(messageString,this.resourceProvider.GetString("$image")))

		{
			IMutableString mutableString=this.platformFactory.CreateMutableString();
			// The substring ends just past "</html>", so the message is expected to contain that
			// closing tag after the marker.
			String returnString=stringService.SubString(messageString, stringService.IndexOf(messageString,this.resourceProvider.GetString("$image")), stringService.IndexOf(messageString,"</html>")+stringService.GetStringLength("</html>"));
			String imageMessage=stringService.SubString(returnString, 0,stringService.IndexOf(returnString,"\""));
			IStringList stringList =stringService.SplitString(imageMessage, "/");
			String imageName="";
			if(stringList!=null && stringList.Count()>0){
				 imageName=stringList.GetItem(stringList.Count()-1);
			}
			FeedbackFilesDAO feedbackFileDAO=this.dataAccessObjectFactory.getFeedbackFilesDAO();
			IMutableString imageFileSuffix=this.platformFactory.CreateMutableString();
			imageFileSuffix.AppendString("/");
			imageFileSuffix.AppendString(imageName);
			imageFileSuffix.AppendString(".jpg");
			String absImage=feedbackFileDAO.GetAbsoluteInterventionImagePath();
			IMutableString absImage1=this.platformFactory.CreateMutableString();
			absImage1.SetMutableString(absImage);
			absImage1.AppendString(imageFileSuffix.ReturnString());
			// Only the first occurrence of the image path in the whole message is replaced.
			mutableString.SetMutableString(StringResource.replaceFirst(messageString, imageMessage,absImage1.ReturnString()));
			return mutableString.ReturnString();
		}
		return processedMessageString;

	}
	// video
	public VideoDTO getVideoDTOForId(String vId) {
		// For type 2 videos the Url field holds comma-separated values and only the last one is
		// kept; for example, "u1,u2" becomes "u2". The DTO is changed in place, and null is
		// returned when no record exists.
		IStringList stringList=null;
		VideoDTO videoDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord(vId);
		if(videoDTO==null)
			return null;
		if(videoDTO.Type==2){
			stringList = this.platformFactory.CreateStringService().SplitString(videoDTO.Url, ",");
			if(stringList.Count()<=0)
				videoDTO.Url="";
			else
				videoDTO.Url=stringList.GetItem(stringList.Count()-1);
		}
		return videoDTO;
	}
	//weightmetre
	public WeightMeterLookUpDTO getWeightMeterLookUpDTO(String serialNumber)
	{
		// Returns the first weight meter with the serial number, or null.
		WeightMeterListLookUpDAO  weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
		IWDObjectList recordSet =  weightMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			WeightMeterLookUpDTO weightMeter = (WeightMeterLookUpDTO)recordSet.GetItem(i);
			if(stringService.IsEqual(weightMeter.SerialNumber, serialNumber))
			{
				return weightMeter;
			}
		}
		return null;

	}
	/**
	 * Returns the first weight meter whose ModelId matches, or null.
	 */
	public WeightMeterLookUpDTO getWeightMeterLookUpDTOBasedOnModel(String modelId)
	{
		WeightMeterListLookUpDAO  weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
		IWDObjectList recordSet =  weightMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			WeightMeterLookUpDTO weightMeter = (WeightMeterLookUpDTO)recordSet.GetItem(i);
			if(stringService.IsEqual(weightMeter.ModelId, modelId))
			{
				return weightMeter;
			}
		}
		return null;

	}
	//if med check in message is applicable
	public boolean isMedCheckInMessageIsApplicable(MedPrescriptionModel currentMedModel)
	{
		// get all med prescriptions active and on hold
		IEntityList recordSet = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
		// Decides whether the medication check-in message applies to the medication being added,
		// comparing it with the chosen obesity prescription. With no active or on-hold
		// prescriptions, or with none for an obesity medication, it returns true. The first
		// obesity prescription found triggers the decision and ends the loop, so later
		// prescriptions are never examined.
		if (recordSet == null || recordSet.Count() <=0)
		return true;

		// check whether there is a obesity med; the first one found decides the result
		for(int i=0;i<recordSet.Count();i++){
			MedPrescription medPrescription=(MedPrescription)recordSet.GetItem(i);
			// Non-obesity prescriptions are skipped; only an obesity one reaches the decision
			// below.
			if(!(Medication.IsObesityGLP1Medication(medPrescription.GetMedication().GetMedNameId()) || Medication.IsObesityNonGLP1Medication(medPrescription.GetMedication().GetMedNameId()))){
				continue;
			}
			// The decision uses the priority pick from findObesityPrescription, not the
			// prescription that triggered the check.
			MedPrescription obesityPrescription=findObesityPrescription();
			if(obesityPrescription==null)
				return true;

			// For reasons 5 or 6, a GLP-1 medication being added always applies. Otherwise it
			// applies unless the chosen prescription is a GLP-1 medication taken for reason 5 or
			// 6.
			if(currentMedModel.getReasonID()==5 || currentMedModel.getReasonID()==6){
				if(Medication.IsObesityGLP1Medication(currentMedModel.getMedNameId()))
					return true;
				if(Medication.IsObesityGLP1Medication(obesityPrescription.GetMedication().GetMedNameId())){
					if(obesityPrescription.GetTakenReasonId()==5 || obesityPrescription.GetTakenReasonId()==6)
						return false;
					else
						return true;
				}
				else
					return true;
			} else if (currentMedModel.getReasonID() == 1) {
				// For reason 1 it applies only when the chosen prescription is not for reasons 5
				// or 6, and either both are non-GLP-1 medications or the one being added is GLP-1.
				if (! (obesityPrescription.GetTakenReasonId() == 5 || obesityPrescription.GetTakenReasonId() == 6)){
					if ((Medication.IsObesityNonGLP1Medication(obesityPrescription.GetMedication().GetMedNameId()) && (Medication.IsObesityNonGLP1Medication(currentMedModel.getMedNameId())))|| Medication.IsObesityGLP1Medication(currentMedModel.getMedNameId())) {
						return true;
					}
				}
			}
			// Every other combination, including other reason ids, returns false.
			return false;
		}

		return true;
	}

	//checks whether any active or on-hold prescription is an obesity GLP-1 medication
	public boolean isObesityGLP1MedicationExistInMedList(){
		// True as soon as any active or on-hold prescription is an obesity GLP-1 medication; false
		// when the list is empty or none is.
		IEntityList recordSet=null;
		MedPrescription medPrescription=null;
		recordSet=DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
		if(recordSet!=null && recordSet.Count()>0)
		{
			for(int i=0;i<recordSet.Count();i++){
				medPrescription=(MedPrescription)recordSet.GetItem(i);
				if(Medication.IsObesityGLP1Medication(medPrescription.GetMedication().GetMedNameId())){
					return true;
				}
			}
		}
		return false;
	}

    //update bg meter
	public void updateBGMeterLookUpDTO(BGMeterLookUpDTO bgMeterLookUpDTO) {
		// Upserts a BG meter by serial number. An existing entry is replaced by the given DTO with
		// status 2; an unknown meter is appended with status 1. The whole list is written back and
		// a last-sync update is queued either way.
		BGMeterListLookUpDAO bgMeterListLookUpDAO = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getBGMeterListLookUpDAO();
		IWDObjectList recordSetReference = bgMeterListLookUpDAO.Read(null, false);
		if (recordSetReference != null && recordSetReference.Count() > 0) {
			IStringService stringService = this.platformFactory.CreateStringService();
			for (int i = 0; i < recordSetReference.Count(); i++) {
				BGMeterLookUpDTO bp = (BGMeterLookUpDTO) recordSetReference.GetItem(i);
				if (stringService.IsEqual(bgMeterLookUpDTO.SerialNumber, bp.SerialNumber)) {
					// The status is set on the caller's DTO, which replaces the stored entry, so
					// any stored fields missing from the DTO are lost.
					bgMeterLookUpDTO.Status = 2;
					recordSetReference.ReplaceItemAtIndex(bgMeterLookUpDTO, i);
					bgMeterListLookUpDAO.Write(recordSetReference, null, false);
					IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
							.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
					requestQueuer.FireUpdateMeterLastSyncDateTime(bgMeterLookUpDTO);
					return;
				}
			}
		}


		if (recordSetReference == null) {
			recordSetReference = this.platformFactory.CreateWDObjectList();
		}
		// Reached when the list is empty or no serial matched; a null list is replaced by a new
		// one first.
		bgMeterLookUpDTO.Status = 1;
		recordSetReference.AddItem(bgMeterLookUpDTO);
		bgMeterListLookUpDAO.Write(recordSetReference, null, false);

		IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		requestQueuer.FireUpdateMeterLastSyncDateTime(bgMeterLookUpDTO);
	}

	//update bp meter
	public void updateBPMeterLookUpDTO(BPMeterLookUpDTO bpMeterLookUpDTO) {
		// Blood pressure counterpart of updateBGMeterLookUpDTO: status 2 replaces an existing
		// serial, status 1 appends a new one, and the list is rewritten and queued.
		BPMeterListLookUpDAO  bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
		IWDObjectList recordSetReference =  bpMeterListLookUpDAO.Read(null,false);
		if(recordSetReference != null && recordSetReference.Count() > 0)
		{
			IStringService stringService = this.platformFactory.CreateStringService();
			for(int i=0;i < recordSetReference.Count();i++)
			{
				BPMeterLookUpDTO bp = (BPMeterLookUpDTO)recordSetReference.GetItem(i);
				if(stringService.IsEqual(bpMeterLookUpDTO.SerialNumber,bp.SerialNumber)){
					bpMeterLookUpDTO.Status = 2;
					recordSetReference.ReplaceItemAtIndex(bpMeterLookUpDTO, i);
					bpMeterListLookUpDAO.Write(recordSetReference, null, false);
					IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
					requestQueuer.FireUpdateOmronBPMeterLastSyncDateTime(bpMeterLookUpDTO);
					return;
				}
			}
		}


		if (recordSetReference == null) {
			recordSetReference = this.platformFactory.CreateWDObjectList();
		}
		bpMeterLookUpDTO.Status = 1;
		recordSetReference.AddItem(bpMeterLookUpDTO);
		bpMeterListLookUpDAO.Write(recordSetReference, null, false);

		IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		requestQueuer.FireUpdateOmronBPMeterLastSyncDateTime(bpMeterLookUpDTO);

	}

	//update WeightMeterLookUpDTO
	public void updateWeightMeterLookUpDTO(WeightMeterLookUpDTO wtMeterLookUpDTO) {
		// Weight counterpart of updateBGMeterLookUpDTO, with the same status 2 replace or status 1
		// append rule.
		WeightMeterListLookUpDAO  weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
		IWDObjectList recordSetReference =  weightMeterListLookUpDAO.Read(null,false);
		if(recordSetReference != null && recordSetReference.Count() > 0)
		{
			IStringService stringService = this.platformFactory.CreateStringService();
			for(int i=0;i < recordSetReference.Count();i++)
			{
				WeightMeterLookUpDTO bp = (WeightMeterLookUpDTO)recordSetReference.GetItem(i);
				if(stringService.IsEqual(wtMeterLookUpDTO.SerialNumber,bp.SerialNumber)){
					wtMeterLookUpDTO.Status = 2;
					recordSetReference.ReplaceItemAtIndex(wtMeterLookUpDTO, i);
					weightMeterListLookUpDAO.Write(recordSetReference, null, false);
					IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
					requestQueuer.FireWeightMeterLastSyncDateTime(wtMeterLookUpDTO);
					return;
				}
			}
		}


		if (recordSetReference == null) {
			recordSetReference = this.platformFactory.CreateWDObjectList();
		}
		wtMeterLookUpDTO.Status = 1;
		recordSetReference.AddItem(wtMeterLookUpDTO);
		weightMeterListLookUpDAO.Write(recordSetReference, null, false);

		IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		requestQueuer.FireWeightMeterLastSyncDateTime(wtMeterLookUpDTO);

	}

}
