/*
 * Turns goal-related request DTOs into queued network requests and routes their successful
 * responses into local storage and the event bus. Each Fire method serializes its DTO to JSON and
 * wraps it in a new NetRequestDTO with a fresh UUID, a creation time in milliseconds, a URL from
 * NetRequestTypes and a CRUD letter. It then hands the request to the inherited
 * mNetRequestQueueHandler. OnSuccess later reads that letter back from the request attached to the
 * response: 'C' goes to OnWeightGoalSaveSuccess, 'U' to OnGoalDiscontinueSuccess and 'R' to
 * OnGetBodyCompositionGoalMyProgressSuccess. Each handler stops early while the upgrade status is
 * 1; otherwise it publishes a NetResponseProcessingCompletedEvent keyed by the request's
 * RequestType and ContainedObjectUniqueId.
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
import com.selritra.mobile.diabetes.sync.dtos.ActivityGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BpGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CaloiesMacrosGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodAndDrinksGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDiscontinueRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MentalWellBeingGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PAPDeviceGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PantsFitSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepGoalRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalSaveRequestDTO;

/**
 * Extends NetworkService, whose mNetRequestQueueHandler field every sender here uses and whose
 * OnSuccess is overridden below. The senders copy one fixed template and differ in only a few
 * fields: the CRUD letter, the type and id strings, TreatAnyKindOfResponseAsSuccess and the URL. A
 * change to the shared template therefore has to be repeated in each copy.
 */
public class GoalService extends NetworkService {
    /**
     * Taken once from DataAccessObjectFactoryLocator at construction and read only by the response
     * handlers. They take the DAOs for progress lookups, weight entries, goal details, heights and
     * lab results from it. The senders never touch it.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory;

    /**
     * Passes the queue handler and polling pool to NetworkService, then caches the DAO factory.
     * Whatever the locator returns at this moment is what every later response is written through.
     */
    public GoalService(NetRequestQueueHandler pNetRequestQueueHandler, PeriodicPollingPool pPeriodicPollingPool) {
        super(pNetRequestQueueHandler, pPeriodicPollingPool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /**
     * Queues an activity goal save as a 'C' request. Like every other 'C' sender in this class,
     * its reply reaches OnWeightGoalSaveSuccess through OnSuccess and is parsed there as
     * GoalSaveResponseDTO.
     */
    public void FireActivityGoalSaveRequest(ActivityGoalSaveRequestDTO pActivityGoalSaveRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        // A random UUID per call keeps each queued request distinct, even though
        // ContainedObjectUniqueId below is the same constant on every call.
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        // The creation time in milliseconds is read from the platform clock while the request is
        // being built.
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        // getClass() returns the runtime class, so an instance of a subclass records the subclass
        // name here rather than GoalService.
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        // OnSuccess switches on this CRUD letter. Changing it moves the reply to a different
        // handler: for example, 'U' would send it to OnGoalDiscontinueSuccess, which stores
        // nothing from the body.
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        // The JSON string is built now, at queue time, from the DTO's current state.
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pActivityGoalSaveRequestDTO);
        // IsPersistable, IsSynchronousRequest, PollingIntervalInMillies and RetryLimitOnFailure
        // hold the same false or zero values in every sender here. How they are read belongs to
        // the queue handler, so check it before changing one.
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        // RequestType and ContainedObjectUniqueId are copied into the completion event that
        // listeners match on. Both are constants here, so two activity saves in flight produce
        // events carrying identical keys.
        lNetRequestDTO.RequestType = "ActivityGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "ActivityGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        // Every sender in this class passes the same comma-separated five-entry list with "," as
        // the separator.
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        // Set to 1 here, as in most senders. Only the body composition progress read and the body
        // composition save use 0.
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        // Each sender takes its endpoint from its own NetRequestTypes constant.
        lNetRequestDTO.Url = NetRequestTypes.ACTIVITY_GOAL_SAVE_URL;

        // Last step: every field above must be set before the request is handed to the queue
        // handler.
        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Same template as FireActivityGoalSaveRequest, with the Bg DTO, type strings and
     * BG_GOAL_SAVE_URL. The 'C' letter routes its reply to OnWeightGoalSaveSuccess.
     */
    public void FireBgGoalSaveRequest(BgGoalSaveRequestDTO pBgGoalSaveRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pBgGoalSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "BgGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "BgGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.BG_GOAL_SAVE_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Same template again, for the Bp DTO and BP_GOAL_SAVE_URL. Its reply is parsed as
     * GoalSaveResponseDTO in the shared 'C' handler, and any weight, goal detail, height or lab
     * entry in it is stored.
     */
    public void FireBpGoalSaveRequest(BpGoalSaveRequestDTO pBpGoalSaveRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pBpGoalSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "BpGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "BpGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.BP_GOAL_SAVE_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Queues the CaloiesMacros goal save with the usual 'C' template. The spelling of the DTO,
     * type strings and URL constant is used as it stands, so searches for these names must match
     * it.
     */
    public void FireCaloiesMacrosGoalSaveRequest(CaloiesMacrosGoalSaveRequestDTO pCaloiesMacrosGoalSaveRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pCaloiesMacrosGoalSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "CaloiesMacrosGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "CaloiesMacrosGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.CALOIES_MACROS_GOAL_SAVE_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * The only 'R' sender, so its reply is the only one that reaches
     * OnGetBodyCompositionGoalMyProgressSuccess. That handler reads the body as
     * BodyCompositionGoalMyProgressResponseLookUpDTO.
     */
    public void FireGetBodyCompositionGoalMyProgressRequest(BodyCompositionGoalMyProgressRequestDTO pBodyCompositionGoalMyProgressRequestDTO){
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        // OnSuccess routes on this letter, so 'R' is what sends the reply to the progress handler
        // and not to the goal-save handler.
        lNetRequestDTO.CRUDType = 'R';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pBodyCompositionGoalMyProgressRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "BodyCompositionGoalMyProgressRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "BodyCompositionGoalMyProgressRequestDTO";
        lNetRequestDTO.ResponseType = "BodyCompositionGoalMyProgressResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                "4,5,1,2,3",
                ",");
        // One of only two senders that set 0 here; the other is
        // FireSaveBodyCompositionGoalDetailsRequest.
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.GET_BODY_COMPOSITION_GOAL_MY_PROGRESS_URL;
        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * A 'U' request with an empty ResponseType. Its reply goes to OnGoalDiscontinueSuccess, which
     * parses nothing and publishes the raw response.
     */
    public void FireGoalDiscontinueRequest(GoalDiscontinueRequestDTO pGoalDiscontinueRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'U';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pGoalDiscontinueRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "GoalDiscontinueRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "GoalDiscontinueRequestDTO";
        // Empty ResponseType. The 'U' handler does not parse the body, so no type name is
        // consulted there.
        lNetRequestDTO.ResponseType = "";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.GOAL_DISCONTINUE_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Queues a meal plan goal save with the 'C' template. The reply is handled by
     * OnWeightGoalSaveSuccess, whose event carries the constant "MealPlanGoalSaveRequestDTO" as
     * both key strings.
     */
    public void FireMealPlanGoalSaveRequest(MealPlanGoalSaveRequestDTO pMealPlanGoalSaveRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pMealPlanGoalSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "MealPlanGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "MealPlanGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.MEAL_PLAN_GOAL_SAVE_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Queues a PAPDevice goal save with the 'C' template and P_A_P_DEVICE_GOAL_SAVE_URL. Routing
     * and storage of the reply match the other goal saves.
     */
    public void FirePAPDeviceGoalSaveRequest(PAPDeviceGoalSaveRequestDTO pPAPDeviceGoalSaveRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pPAPDeviceGoalSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "PAPDeviceGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "PAPDeviceGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.P_A_P_DEVICE_GOAL_SAVE_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Fires the request for Saving Body composition goal details
     */
    public void FireSaveBodyCompositionGoalDetailsRequest(
            BodyCompositionGoalSaveRequestDTO pBodyCompositionGoalSaveRequestDTO) {
        // Follows the 'C' template, and its reply is handled by OnWeightGoalSaveSuccess like the
        // other saves. Unlike most of them, it sets TreatAnyKindOfResponseAsSuccess to 0 below.
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pBodyCompositionGoalSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "BodyCompositionGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "BodyCompositionGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        // 0 here, matching the body composition progress read; the other goal saves use 1.
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 0;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.SAVE_BODY_COMPOSITION_GOAL_DETAILS_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Queues a food and drinks goal save with the 'C' template. The reply is parsed as
     * GoalSaveResponseDTO in the shared 'C' handler.
     */
    public void FireSaveFoodAndDrinksGoalRequest(FoodAndDrinksGoalSaveRequestDTO pFoodAndDrinksGoalSaveRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pFoodAndDrinksGoalSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "FoodAndDrinksGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "FoodAndDrinksGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.SAVE_FOOD_AND_DRINKS_GOAL_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Queues a mental well-being goal save with the 'C' template and
     * SAVE_MENTAL_WELL_BEING_GOAL_URL. Listeners match its completion event on the constant
     * "MentalWellBeingGoalSaveRequestDTO".
     */
    public void FireSaveMentalWellBeingGoalRequest(MentalWellBeingGoalSaveRequestDTO pMentalWellBeingGoalSaveRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pMentalWellBeingGoalSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "MentalWellBeingGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "MentalWellBeingGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.SAVE_MENTAL_WELL_BEING_GOAL_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Fires the request for Saving pants fit details
     */
    public void FireSavePantsFitDetailsRequest(PantsFitSaveRequestDTO pPantsFitSaveRequestDTO) {
        // Uses CRUD 'C' with an empty ResponseType. Because OnSuccess routes on the letter alone,
        // its reply still runs OnWeightGoalSaveSuccess and is parsed as GoalSaveResponseDTO there.
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pPantsFitSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "PantsFitSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "PantsFitSaveRequestDTO";
        lNetRequestDTO.ResponseType = "";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.SAVE_PANTS_FIT_DETAILS_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Queues a sleep goal save. The DTO type is SleepGoalRequestDTO, and that name, not a "Save"
     * variant, is what appears as RequestType and event key.
     */
    public void FireSaveSleepGoalRequest(SleepGoalRequestDTO pSleepGoalRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pSleepGoalRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "SleepGoalRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "SleepGoalRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.SAVE_SLEEP_GOAL_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * One of two 'U' senders, so its reply also goes to OnGoalDiscontinueSuccess. The event it
     * publishes carries "GoalReminderRequestDTO" and this request's id.
     */
    public void FireUpdatePatientGoalRemindersRequest(GoalReminderRequestDTO pSaveGoalReminderRequestDTO) {
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'U';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pSaveGoalReminderRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "GoalReminderRequestDTO";
        // The only sender whose ContainedObjectUniqueId changes per call: it is the DTO's
        // RequestId, so completion events for different reminder updates can be told apart. A null
        // argument never gets past this line, because dereferencing it throws NullPointerException
        // and nothing is queued.
        lNetRequestDTO.ContainedObjectUniqueId = pSaveGoalReminderRequestDTO.RequestId;
        lNetRequestDTO.ResponseType = "";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.UPDATE_PATIENT_GOAL_REMINDERS_URL;
        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Fires the request for Saving weight goal details
     */
    public void FireWeightGoalSaveRequest(WeightGoalSaveRequestDTO pWeightGoalSaveRequestDTO) {
        // Its name matches OnWeightGoalSaveSuccess, but every 'C' sender above shares that
        // handler.
        NetRequestDTO lNetRequestDTO = new NetRequestDTO();
        lNetRequestDTO.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        lNetRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDateTime()
                .GetTimeInMilliseconds();
        lNetRequestDTO.DelegateClassName = this.getClass().getName();
        lNetRequestDTO.CRUDType = 'C';
        lNetRequestDTO.ClearCacheFlag = 0;
        lNetRequestDTO.HttpOperationType = 1;
        lNetRequestDTO.RequestString = JSONHelper.GetJSONString(pWeightGoalSaveRequestDTO);
        lNetRequestDTO.IsPersistable = false;
        lNetRequestDTO.IsSynchronousRequest = 0;
        lNetRequestDTO.PollingIntervalInMillies = 0L;
        lNetRequestDTO.RetryLimitOnFailure = 0;
        lNetRequestDTO.RequestType = "WeightGoalSaveRequestDTO";
        lNetRequestDTO.ContainedObjectUniqueId = "WeightGoalSaveRequestDTO";
        lNetRequestDTO.ResponseType = "GoalSaveResponseDTO";
        lNetRequestDTO.ProtocolVersion = "V4.2";
        lNetRequestDTO
                .setCSVRepresentationOfSubscribedFailureTypeNotifyingList(
                        "4,5,1,2,3",
                        ",");
        lNetRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
        lNetRequestDTO.Priority = 0;
        lNetRequestDTO.Url = NetRequestTypes.WEIGHT_GOAL_SAVE_URL;

        mNetRequestQueueHandler.AddNetRequest(lNetRequestDTO);
    }

    /**
     * Do something with the response to the get Body Composition Goal My Progress Successful request
     */
    public void OnGetBodyCompositionGoalMyProgressSuccess(NetResponseDTO pNetResponseDTO){
        // While GetAppUpgradeStatus() is 1, the reply is dropped: nothing is written and no
        // completion event is published, so a listener waiting on this RequestType hears nothing.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
            return;
        }
        // Parsed by class name through JSONHelper. The cast succeeds for null or an object of that
        // class; any other returned type throws ClassCastException.
        BodyCompositionGoalMyProgressResponseLookUpDTO lBodyCompositionGoalMyProgressResponseLookUpDTO = (BodyCompositionGoalMyProgressResponseLookUpDTO)JSONHelper
                .GetDTO(pNetResponseDTO.Response, BodyCompositionGoalMyProgressResponseLookUpDTO.class.getName());
        // Written before the event is built and published; keep that order if listeners read the
        // stored lookup in response to the event.
        mDataAccessObjectFactory.getBodyCompositionGoalMyProgressResponseLookUpDAO()
                .Write(lBodyCompositionGoalMyProgressResponseLookUpDTO, null, false);
        // The event key is copied from the originating request attached to the response, so
        // NetRequest must be non-null here or a NullPointerException is thrown.
        NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                pNetResponseDTO.NetRequest.RequestType, pNetResponseDTO.NetRequest.ContainedObjectUniqueId);
        // Listeners receive the parsed lookup DTO, not the raw response.
        lNetResponseProcessingCompletedEvent.setProcessedResultDTO(lBodyCompositionGoalMyProgressResponseLookUpDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(lNetResponseProcessingCompletedEvent);
    }

    /**
     * Handles every 'U' reply, both goal discontinuations and reminder updates. It parses nothing
     * and touches no DAO.
     */
    public void OnGoalDiscontinueSuccess(NetResponseDTO pNetResponseDTO) {
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
            return;
        }
        NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                pNetResponseDTO.NetRequest.RequestType, pNetResponseDTO.NetRequest.ContainedObjectUniqueId);
        // Unlike the other two handlers, this event carries the whole NetResponseDTO, so a
        // listener must cast the result to NetResponseDTO rather than to a parsed type.
        lNetResponseProcessingCompletedEvent.setProcessedResultDTO(pNetResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(lNetResponseProcessingCompletedEvent);
    }

    @Override
    public void OnSuccess(NetResponseDTO pNetResponseDTO) {
        // Base-class processing runs first, before any handler of this class. The routing below
        // depends only on the request's CRUD letter, not on RequestType, ResponseType or URL.
        super.OnSuccess(pNetResponseDTO);

        char lCRUDType = pNetResponseDTO.NetRequest.CRUDType;
        // Example: FireSavePantsFitDetailsRequest sets 'C', so its reply lands in
        // OnWeightGoalSaveSuccess. FireUpdatePatientGoalRemindersRequest sets 'U', so its reply
        // lands in OnGoalDiscontinueSuccess.
        switch (lCRUDType) {
        case 'C':
            OnWeightGoalSaveSuccess(pNetResponseDTO);
            break;
        case 'U':
            OnGoalDiscontinueSuccess(pNetResponseDTO);
            break;
        case 'R':
            OnGetBodyCompositionGoalMyProgressSuccess(pNetResponseDTO);
            break;
        // Any other letter is ignored once the base class has run; no sender in this class sets
        // one.
        default:
            break;
        }
    }

    /**
     * Do something with the response to the Weight Goal save successful request
     */
    public void OnWeightGoalSaveSuccess(NetResponseDTO pNetResponseDTO) {
        // Same upgrade guard as the other handlers: status 1 drops the reply with no storage and
        // no event.
        if (UpgradeAppService.GetAppUpgradeStatus() == 1) {
            return;
        }
        // This handler runs for every 'C' request, whatever its ResponseType says. A body that
        // does not parse to an object of this type stores nothing, and the event is still
        // published.
        GoalSaveResponseDTO lGoalSaveResponseDTO = (GoalSaveResponseDTO) JSONHelper.GetDTO(pNetResponseDTO.Response,
                GoalSaveResponseDTO.class.getName());
        // Each of the four sections is optional and handled on its own. A response carrying only
        // PatientGoalDetail and LatestHeightEntry runs two transactions, on the goal detail and
        // height DAOs, and skips the weight and lab blocks. The repeated check on
        // lGoalSaveResponseDTO guards each block against a null parse.
        if (null != lGoalSaveResponseDTO && null != lGoalSaveResponseDTO.ELogWeightEntry) {
            // Each section starts and commits its own transaction on its own DAO, so one section
            // is committed before the next begins rather than all four forming one unit.
            mDataAccessObjectFactory.getELogWeightEntryDAO().StartTransaction();
            ELogWeightEntryDTO lELogWeightEntryDTO = lGoalSaveResponseDTO.ELogWeightEntry;
            mDataAccessObjectFactory.getELogWeightEntryDAO().CreateRecord(lELogWeightEntryDTO);
            mDataAccessObjectFactory.getELogWeightEntryDAO().CommitTransaction();
        }
        // Goal details are stored through CreateRecord on the patient goal detail DAO, in their
        // own transaction, after any weight entry.
        if (null != lGoalSaveResponseDTO && null != lGoalSaveResponseDTO.PatientGoalDetail) {
            mDataAccessObjectFactory.getPatientGoalDetailDAO().StartTransaction();
            PatientGoalDetailDTO lPatientGoalDetailDTO = lGoalSaveResponseDTO.PatientGoalDetail;
            mDataAccessObjectFactory.getPatientGoalDetailDAO().CreateRecord(lPatientGoalDetailDTO);
            mDataAccessObjectFactory.getPatientGoalDetailDAO().CommitTransaction();
        }
        // Only the single height entry in LatestHeightEntry is stored.
        if (null != lGoalSaveResponseDTO && null != lGoalSaveResponseDTO.LatestHeightEntry) {
            mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();
            HeightEntryDTO lHeightEntryDTO = lGoalSaveResponseDTO.LatestHeightEntry;
            mDataAccessObjectFactory.getHeightEntryDAO().CreateRecord(lHeightEntryDTO);
            mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();
        }
        // LatestLabResultA1C goes through the general lab result DAO with CreateRecord, like the
        // other three sections.
        if (null != lGoalSaveResponseDTO && null != lGoalSaveResponseDTO.LatestLabResultA1C) {
            mDataAccessObjectFactory.getLabResultDAO().StartTransaction();
            LabResultDTO lLabResultDTO = lGoalSaveResponseDTO.LatestLabResultA1C;
            mDataAccessObjectFactory.getLabResultDAO().CreateRecord(lLabResultDTO);
            mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
        }
        NetResponseProcessingCompletedEvent lNetResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(
                pNetResponseDTO.NetRequest.RequestType, pNetResponseDTO.NetRequest.ContainedObjectUniqueId);
        // The processed result may be null when the body did not parse, so listeners must check it
        // before reading its fields.
        lNetResponseProcessingCompletedEvent.setProcessedResultDTO(lGoalSaveResponseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
                .Publish(lNetResponseProcessingCompletedEvent);
    }
}
