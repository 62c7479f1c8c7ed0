/*
 * Fetches a bundle of lookup data from the server and stores each section locally.
 * FireReadXMLLookUpDataRequest builds one read request and hands it to the inherited request
 * queue. When a response arrives, OnSuccess runs the base handling first and then, for read
 * requests only, calls OnReadXMLLookUpDataSuccess. That method parses the JSON body, writes every
 * non-null section through a DAO from the factory captured at construction, and publishes a
 * completion event carrying the parsed DTO.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.XMLLookUpSyncSuccessResponseDTO;

public class XMLLookUpService extends NetworkService 
{
	/**
	 * Looked up once in the constructor and reused for every DAO obtained in
	 * OnReadXMLLookUpDataSuccess.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	public XMLLookUpService(NetRequestQueueHandler netRequestProcesser, PeriodicPollingPool periodicPollingPool)
	{
		// The base constructor receives the queue handler, which FireReadXMLLookUpDataRequest
		// later uses through the inherited mNetRequestQueueHandler.
		super(netRequestProcesser, periodicPollingPool);
		// The locator must already hold a factory when the service is constructed, because the
		// field is assigned only here.
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	/**
	 * Only builds and queues the request and returns at once; the response arrives later through
	 * OnSuccess.
	 */
	public void FireReadXMLLookUpDataRequest()
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		// A fresh random id on each call, so calling twice queues two separate requests even
		// though both carry the same RequestType.
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		// getClass() yields the runtime class, so a subclass instance records the subclass name
		// here, not XMLLookUpService.
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// OnSuccess parses a response only when the request's CRUDType is 'R', so changing this
		// value makes every response skip OnReadXMLLookUpDataSuccess.
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.IsPersistable = true;
		// With IsSynchronousRequest at 0 and a zero polling interval, the request is sent once
		// rather than polled, with up to 5 retries on failure.
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 5;
		netRequestDTO.RequestType = "XMLLookUp";
		// Copies RequestType, so both fields hold "XMLLookUp"; the completion event is built from
		// these two values, and listeners receive that string in both places.
		netRequestDTO.ContainedObjectUniqueId = netRequestDTO.RequestType;
		// Names the DTO type that OnReadXMLLookUpDataSuccess casts the parsed body to; the two
		// must stay in step.
		netRequestDTO.ResponseType = "XMLLookUpSyncSuccessResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		// The comma passed as the second argument is the separator used to split the first string.
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
		netRequestDTO.Priority = 1;
		
		netRequestDTO.Url = NetRequestTypes.READ_X_M_L_LOOK_UP_DATA_URL;
		
		// Queued last, after every field is set, because the queue receives this same object.
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);
	}
	
	/**
	 * Parses a lookup response, writes each section present, then publishes the completion event;
	 * OnSuccess calls it only for read requests.
	 */
	public void OnReadXMLLookUpDataSuccess(NetResponseDTO netResponseDTO)
	{
		// With an upgrade status of 1, it returns before parsing: nothing is written and no
		// completion event is published for this response.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1){
			return;
		}
		// Parses the JSON into the type named by its class name, then casts the result; the
		// ResponseType set in FireReadXMLLookUpDataRequest names this same DTO.
		XMLLookUpSyncSuccessResponseDTO xMLLookUpSyncSuccessResponseDTO = (XMLLookUpSyncSuccessResponseDTO)JSONHelper.GetDTO(netResponseDTO.Response, XMLLookUpSyncSuccessResponseDTO.class.getName());
				
		// Each section below follows one pattern: a null section skips its DAO, so Write is not
		// called for it. Writes run in the order written, and an exception from any Write stops
		// the rest, along with the event at the end.
		if (xMLLookUpSyncSuccessResponseDTO.BloodGlucoseTargetsDetails!=null)
		{
			// Most sections pass null and false as the last two arguments; only SystolicBPTargets
			// passes a key and true.
			mDataAccessObjectFactory.getBloodGlucoseTargetsLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.BloodGlucoseTargetsDetails, null, false);
		}
		
		//Comon CGM BG target lookup
		if (xMLLookUpSyncSuccessResponseDTO.CGMBloodGlucoseTargetsDetails!=null)
		{
			// Stored separately from the BloodGlucoseTargetsDetails written just above, through
			// its own DAO.
			mDataAccessObjectFactory.getCGMBloodGlucoseTargetsLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.CGMBloodGlucoseTargetsDetails, null, false);
		}
		
		if (xMLLookUpSyncSuccessResponseDTO.YAxisLabels!=null){
			mDataAccessObjectFactory.getYAxisLabelLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.YAxisLabels, null, false);
		}
		
		// Used to populate the AGP range values
		if (xMLLookUpSyncSuccessResponseDTO.AGPYAxisLabels!=null){
			// Kept apart from YAxisLabels, with its own DAO and section.
			mDataAccessObjectFactory.getAGPYAxisLabelLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.AGPYAxisLabels, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.CarbImageDetails!=null){
			mDataAccessObjectFactory.getCarbDetailsLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.CarbImageDetails, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.CommentCategoryList != null){
			mDataAccessObjectFactory.getElogCommentCategoryListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.CommentCategoryList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.ContactList != null){
			mDataAccessObjectFactory.getContactListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.ContactList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.Copyright != null){
			mDataAccessObjectFactory.getCopyrightYearLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.Copyright,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.FeatureList != null){
			mDataAccessObjectFactory.getFeatureListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.FeatureList,null,false);
		}

		if(xMLLookUpSyncSuccessResponseDTO.MedicationTakenReasonList != null){
			mDataAccessObjectFactory.getMedicationTakenReasonListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.MedicationTakenReasonList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.SecurityQuestionList != null){
			// SecurityQuestionList is stored through the DAO named getQuestionListLookUpDAO, so
			// the two names differ.
			mDataAccessObjectFactory.getQuestionListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.SecurityQuestionList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.NoRefillReasonList != null){
			mDataAccessObjectFactory.getNoRefillReasonListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.NoRefillReasonList,null,false);
		}

		if(xMLLookUpSyncSuccessResponseDTO.FaqDetailsList!=null){
			mDataAccessObjectFactory.getFaqListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.FaqDetailsList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.ProductFeedbackList != null){
			mDataAccessObjectFactory.getProductFeedbackListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.ProductFeedbackList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.BloodPressureTargetsDetails != null){
			mDataAccessObjectFactory.getBloodPressureTargetLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.BloodPressureTargetsDetails,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.UnitsDTOList != null){
			mDataAccessObjectFactory.getUnitsListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.UnitsDTOList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.BGValidationRangeList != null){
			// The BG validation ranges are written only when the server sends them.
			mDataAccessObjectFactory.getBGValidationRangeListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.BGValidationRangeList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.FeatureExclusion != null){
			mDataAccessObjectFactory.getFeatureExclusionLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.FeatureExclusion,null,false);
		}
			
		if(xMLLookUpSyncSuccessResponseDTO.ObservationTargetList != null){
			mDataAccessObjectFactory.getObservationTargetListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.ObservationTargetList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.ChartBucket!=null){
			mDataAccessObjectFactory.getChartBucketLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.ChartBucket, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.CGMZones!=null){
			mDataAccessObjectFactory.getCGMZonesLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.CGMZones, null, false);
		}
			
		if(xMLLookUpSyncSuccessResponseDTO.ServerFileNameList != null){
			// The list of server file names is written as lookup data through the same pattern.
			mDataAccessObjectFactory.getServerFileNamesListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.ServerFileNameList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.HelpVideoList != null){
			mDataAccessObjectFactory.getHelpVideoListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.HelpVideoList, null, false);
		}
	
		if(xMLLookUpSyncSuccessResponseDTO.CustomFoodServingTypeList!=null){
			mDataAccessObjectFactory.getCustomFoodServingTypeListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.CustomFoodServingTypeList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.OnboardingDetails != null){
			mDataAccessObjectFactory.getOnboardingLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.OnboardingDetails, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.AccessDetails != null){
			mDataAccessObjectFactory.getAccessDetailsLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.AccessDetails, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.SystolicBPTargets!=null){
			// The key is read from the security DAO only when this section is present, and just
			// before the write that uses it.
			String encryptedKey = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
			// The only section written with a key and true instead of null and false.
			mDataAccessObjectFactory.getSystolicBPTargetLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.SystolicBPTargets,encryptedKey, true);	
		}
		
		// Symptom Tracker Lookup entity
		if(xMLLookUpSyncSuccessResponseDTO.SymptomTracker!=null){
			mDataAccessObjectFactory.getSymptomTrackerLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.SymptomTracker, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.DeviceCategoryDTOList != null){
			// The DTO field and the DAO getter have different names here: DeviceCategoryDTOList
			// goes to getCategoryListLookUpDAO.
			mDataAccessObjectFactory.getCategoryListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.DeviceCategoryDTOList,null,false);
		}
		if(xMLLookUpSyncSuccessResponseDTO.TestStripManualOrderDTOList != null){
			mDataAccessObjectFactory.getTestStripManualOrderListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.TestStripManualOrderDTOList,null,false);
		}
		if (xMLLookUpSyncSuccessResponseDTO.TestStripPostponseScheduleDTOList != null){
			mDataAccessObjectFactory.getTestStripPostponseScheduleListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.TestStripPostponseScheduleDTOList,null,false);
		}
		if (xMLLookUpSyncSuccessResponseDTO.SubscriptionFrequencyCategory != null){
			// SubscriptionFrequencyCategory is written through
			// getSubscriptionFrequencyListLookUpDAO.
			mDataAccessObjectFactory.getSubscriptionFrequencyListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.SubscriptionFrequencyCategory,null,false);
		}
		
		if (xMLLookUpSyncSuccessResponseDTO.RatingFeatureList != null){
			mDataAccessObjectFactory.getRatingFeatureListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.RatingFeatureList,null,false);
		}
		
		if (xMLLookUpSyncSuccessResponseDTO.HRReportColoursList != null)
		{
			// The three report colour lists that follow each have their own DAO and are written
			// independently.
			mDataAccessObjectFactory.getHRReportColoursListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.HRReportColoursList,null,false);
		}
		
		if (xMLLookUpSyncSuccessResponseDTO.WeightReportColoursList != null)
		{
			mDataAccessObjectFactory.getWeightReportColoursListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.WeightReportColoursList,null,false);
		}
		
		if (xMLLookUpSyncSuccessResponseDTO.SymptomTrackerReportColoursList != null)
		{
			mDataAccessObjectFactory.getSymptomTrackerReportColoursListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.SymptomTrackerReportColoursList,null,false);
		}
		
		if (xMLLookUpSyncSuccessResponseDTO.HeartRateTargetList != null)
		{
			mDataAccessObjectFactory.getHeartRateTargetListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.HeartRateTargetList,null,false);
		}
		
		if (xMLLookUpSyncSuccessResponseDTO.StateList != null)
		{
			mDataAccessObjectFactory.getStateListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.StateList,null,false);
		}
		
		if (xMLLookUpSyncSuccessResponseDTO.LevelOfEducationList != null)
		{
			mDataAccessObjectFactory.getLevelOfEducationListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.LevelOfEducationList,null,false);
		}
		
		//For Ethnicity..
		if (xMLLookUpSyncSuccessResponseDTO.EthnicityDetailsList != null)
		{
			// Ethnicity and race are separate sections with separate DAOs.
			mDataAccessObjectFactory.getEthnicityListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.EthnicityDetailsList,null,false);
		}
		
		//For Race..
		if (xMLLookUpSyncSuccessResponseDTO.RaceDetailsList != null)
		{
			mDataAccessObjectFactory.getRaceListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.RaceDetailsList,null,false);
		}
		
		if (xMLLookUpSyncSuccessResponseDTO.RecipeFilterCategoryDTOList != null){
			mDataAccessObjectFactory.getRecipeFilterCategoryListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.RecipeFilterCategoryDTOList,null,false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.MedEvenDoseList != null)
		{
			// MedEvenDoseList is written with the same null, false arguments as the rest.
			mDataAccessObjectFactory.getMedEvenDoseListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.MedEvenDoseList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.BolusICRReferenceList != null)
		{
			mDataAccessObjectFactory.getBolusICRReferenceListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.BolusICRReferenceList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.RecipientRelationshipList != null){
			mDataAccessObjectFactory.getRecipientRelationshipListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.RecipientRelationshipList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.PremixType1ExcludeMedClassResponseList != null){
			mDataAccessObjectFactory.getPremixType1ExcludeMedClassResponseListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.PremixType1ExcludeMedClassResponseList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.RewardsRuleList != null){
			// RewardsRuleList goes to getRewardRulesListLookUpDAO; the two names differ slightly.
			mDataAccessObjectFactory.getRewardRulesListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.RewardsRuleList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.RewardTierLevelList != null){
			mDataAccessObjectFactory.getRewardTierLevelsListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.RewardTierLevelList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.GoalDetailsList != null)	{
			mDataAccessObjectFactory.getGoalDetailsListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.GoalDetailsList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.MicroChallengesDetailsList!=null){
			mDataAccessObjectFactory.getMicroChallengesListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.MicroChallengesDetailsList, null, false);
		}
		if(xMLLookUpSyncSuccessResponseDTO.ElogCommentCategoryMappingList != null){
			// Stored apart from the comment categories written earlier through
			// getElogCommentCategoryListLookUpDAO.
			mDataAccessObjectFactory.getElogCommentCategoryMappingListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.ElogCommentCategoryMappingList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.SleepApneaCheckInQuestionAnswers != null){
			mDataAccessObjectFactory.getSleepApneaCheckInQuestionAnswersLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.SleepApneaCheckInQuestionAnswers, null, false);
		}
		if(xMLLookUpSyncSuccessResponseDTO.MedSideEffectCoachingMessageList != null)
		{
			mDataAccessObjectFactory.getMedSideEffectCoachingMessageListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.MedSideEffectCoachingMessageList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.CGMDeviceInfoList != null)
		{
			mDataAccessObjectFactory.getCGMDeviceInfoListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.CGMDeviceInfoList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.PregnancyWeightRangeList != null)
		{
			mDataAccessObjectFactory.getPregnancyWeightRangeListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.PregnancyWeightRangeList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.InsulinPumpDetailsList != null){
			// InsulinPumpDetailsList is written through getInsulinPumpListLookUpDAO.
			mDataAccessObjectFactory.getInsulinPumpListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.InsulinPumpDetailsList, null, false);
		}
		
		if(xMLLookUpSyncSuccessResponseDTO.MedDoseDetailsList != null){
			// Last section; after it the completion event is built.
			mDataAccessObjectFactory.getMedDoseDetailsListLookUpDAO().Write(xMLLookUpSyncSuccessResponseDTO.MedDoseDetailsList, null, false);
		}
		
		// The event is keyed on the request attached to the response, not on the parsed body, so
		// here it carries "XMLLookUp" in both arguments.
		NetResponseProcessingCompletedEvent netRequestProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// Attaches the parsed DTO, so subscribers can read every section, including ones skipped
		// as null, without querying the DAOs.
		netRequestProcessingCompletedEvent.setProcessedResultDTO(xMLLookUpSyncSuccessResponseDTO);
		// Published only after every Write call has returned, so subscribers see the stored data.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netRequestProcessingCompletedEvent);	
	}
	
	/**
	 * Runs the base handling for every response, then filters by CRUD type before parsing.
	 */
	@Override 
    public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// Called first, so the base handling runs even for responses this class does not parse.
		super.OnSuccess(netResponseDTO);
		
		// Only read requests, CRUDType 'R' as set in FireReadXMLLookUpDataRequest, go on to be
		// parsed; any other type returns here.
		if(netResponseDTO.NetRequest.CRUDType != 'R')
		{
			return;
		}
		
		OnReadXMLLookUpDataSuccess(netResponseDTO);
	}
}
