/*
 * Turns the outcome of each network request into UI notifications, follow-up requests and stored
 * flags. SubscribeToNetResponseEvents registers this router for three event ids on the shared
 * event bus, and OnEvent sends each event to one of three handlers. A completed response goes to
 * the success handler, a request that ran out of retries is queued again as a protocol error, and
 * a failure DTO is mapped to notification ids. Both the success and failure handlers branch on the
 * request type string, and many branches also check the contained object id. They post numeric
 * notifications through one notification center and queue the next requests through the injected
 * queuer. The success path also writes flags through the flag manager DAO and reads or clears
 * static fields on several controllers, so the order of branches decides which request types can
 * reach which code.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventBus;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetRequestFailedForMaxTimesEvent;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.FailureResponseDTO;
import com.selritra.mobile.core.sync.dtos.PushNotificationRegistrationDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.CurriculumProgressHandler;
import com.selritra.mobile.diabetes.controllers.DPPCurriculumProgressHandler;
import com.selritra.mobile.diabetes.controllers.GoalDetailsController;
import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.controllers.LearningLibraryStatusHandler;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.AddressAutoPopulateResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.AgpGraphDTO;
import com.selritra.mobile.diabetes.sync.dtos.AllowedFeatureTypesDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBGSyncResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGSyncSuccessDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogBPSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWeightSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalAppleLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalFoodResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizQuestionsResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.LASuccessResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySuccessResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGroceryShopOnlineResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.NutritionixUPCResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatternResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PreLoginResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SHealthSyncResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncResourceAttributesResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.UnsubscribeDexcomResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelAPIDevicesResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.XMLLookUpSyncSuccessResponseDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.RepositoriesCleaner;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Event bus subscriber that owns no response data itself. Every effect it has goes out through the
 * notification center, the request queuer, the flag manager DAO or static controller fields.
 */
public class NetResponseEventsRouter implements IEventSubscriber {
    /**
     * Returned by GetClassName as this subscriber's identity and used as the tag for every
     * RemoteLogger call in this class.
     */
    private static final String TAG = "NetResponseEventsRouter";
    /**
     * Fetched once in the constructor. The notification center, string service, event bus,
     * date-time factory, string lists and network task handler all come from this factory.
     */
    private final IMobilePlatformFactory platformFactory;
    /**
     * All request-type and contained-id comparisons go through this service. IsEqual is used for
     * exact matches and CompareToIgnoreCase(...) == 0 for case-insensitive matches.
     */
    private final IStringService stringService;
    /**
     * Single sink for every notification id posted by the success and failure handlers. Only one
     * success branch, for a weight goal that is not a create, posts through a freshly fetched
     * center instead.
     */
    private final INotificationCenter notificationCenter;
    /**
     * Injected queue used to start follow-up requests such as sync updates, pre-login, upgrade
     * activation, reminders and REQ protocol batches, and to re-queue requests that failed the
     * maximum number of times.
     */
    private final IDiabetesNetRequestQueuer requestQueuer;
    /**
     * Kept in step with the subscribe and unsubscribe calls and read only by
     * IsSubscribedToNetResponseEvents. Neither subscribe method checks it before calling the bus.
     */
    private boolean subscribed;
    /**
     * One-shot migration marker. When an ELOGEntryDTO success arrives while this is true, the elog
     * branch resets it to false and queues a single elog sync request.
     */
    private boolean areElogEntriesMigrating;

    public static boolean sIsHomeTaskRequestPending = false;

    /**
     * Does not subscribe to anything. A caller has to call SubscribeToNetResponseEvents before
     * OnEvent will receive events.
     */
    public NetResponseEventsRouter(IDiabetesNetRequestQueuer requestQueuer) {
        // Caches the mobile platform factory first because the next two fields are derived from
        // it.
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.notificationCenter = platformFactory.GetNotificationCenter();
        // The queuer is the only collaborator supplied from outside. Everything else comes from
        // the platform factory, so tests must stub the locator.
        this.requestQueuer = requestQueuer;
        this.stringService = platformFactory.CreateStringService();
    }

    /**
     * Identity the event bus sees for this subscriber. It returns the same constant tag used for
     * logging.
     */
    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Reports the value of the subscribed field, which only the two subscribe methods change.
     */
    public boolean IsSubscribedToNetResponseEvents() {
        return subscribed;
    }

    /**
     * Dispatches by event id and then casts to the type that belongs to that id. An event
     * published under one of these ids with a different class would throw ClassCastException. Any
     * other id is ignored without side effects.
     */
    @Override
    public void OnEvent(DomainEvent event) {
        // This literal, the failure literal and the shared EVENT_ID constant must stay identical
        // to the ids passed to Subscribe, or events will be received and then silently dropped
        // here.
        if (stringService.IsEqual(event.GetEventId(), "NetResponseProcessingCompletedEvent")) {
            handleNetResponseSuccess((NetResponseProcessingCompletedEvent) event);
        } else if (stringService.IsEqual(event.GetEventId(),
                NetRequestFailedForMaxTimesEvent.EVENT_ID)) {
            handleMaxTimesFailedRequest((NetRequestFailedForMaxTimesEvent) event);
        } else if (stringService.IsEqual(event.GetEventId(), "FailureResponseDTO")) {
            handleNetResponseFailure((FailureResponseDTO) event);
        }
    }

    /**
     * Arms or disarms the one-shot migration marker. The elog success branch reads it and clears
     * it after queueing one elog sync.
     */
    public void SetAreElogEntriesMigrating(boolean value) {
        areElogEntriesMigrating = value;
    }

    /**
     * Registers this router for the same three ids that OnEvent dispatches on, and marks it as
     * subscribed.
     */
    public void SubscribeToNetResponseEvents() {
        IEventBus eventBus = platformFactory.GetEventBus();
        eventBus.Subscribe("NetResponseProcessingCompletedEvent", this);
        eventBus.Subscribe(NetRequestFailedForMaxTimesEvent.EVENT_ID, this);
        eventBus.Subscribe("FailureResponseDTO", this);
        subscribed = true;
    }

    /**
     * Removes all three registrations so this router stops receiving sync outcomes, and clears the
     * subscribed flag.
     */
    public void UnsubscribeToNetResponseEvents() {
        IEventBus eventBus = platformFactory.GetEventBus();
        eventBus.Unsubscribe("NetResponseProcessingCompletedEvent", this);
        eventBus.Unsubscribe(NetRequestFailedForMaxTimesEvent.EVENT_ID, this);
        eventBus.Unsubscribe("FailureResponseDTO", this);
        subscribed = false;
    }

    /**
     * Chooses which text describes a request that failed after the maximum retries, then hands it
     * to the queuer as a protocol error. The queued request carries the original contained id and
     * the original creation time.
     */
    private void handleMaxTimesFailedRequest(NetRequestFailedForMaxTimesEvent event) {
        String str = event.getMaxTimesFailedNetRequest().RequestString;
        // Falls back when the request string is null or only whitespace. For example "   " trims
        // to length 0, so the request type is used instead and the failing URL is logged.
        if (str == null || stringService.GetStringLength(stringService.TrimString(str)) == 0) {
            str = event.getMaxTimesFailedNetRequest().RequestType;
            RemoteLogger.i(TAG, "Request failed after max retry " + event.getMaxTimesFailedNetRequest().Url);
        }
        // The stored creation time is converted into a platform date-time object before queueing,
        // so the protocol error keeps the time of the original request rather than the time of the
        // failure.
        requestQueuer.QueueProtocolErrorRequest(event.getMaxTimesFailedNetRequest().ContainedObjectUniqueId,
                str, PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(event.getMaxTimesFailedNetRequest().CreatedDateTime));
    }

    /**
     * Maps a failed request to notifications in three stages. First comes an early exit for failed
     * token requests. Then two special cases run without returning. Finally, a large chain keyed
     * on request type or, for the login types, on the failure Type. Type 4 usually gets a
     * dedicated notification, and most other types get a payload of the Type as a string plus the
     * message.
     */
    private void handleNetResponseFailure(FailureResponseDTO event) {
        System.out.println("RepoChange : HandleNetResponseFailureEvent");
        String requestType = event.RequestType;
        String containedObjectUniqueId = event.ContainedObjectUniqueId;
        // In effect this only matches the two token request types. The last clause requires
        // AccessTokenRequestDTO with Type 1, or AccessTokenByUserTokenRequestDTO with any Type.
        // Neither appears in the excluded lists, so the only other condition that matters is that
        // the contained id is null or not "AccessCredential" ignoring case.
        if (!(stringService.IsEqual(requestType, "LARequestDTO")
                || stringService.IsEqual(requestType, "ExternalLoginRequestDTO")
                || stringService.IsEqual(requestType, "IsUsernameExistRequestDTO")
                || stringService.IsEqual(requestType, "RegistrationRequestDTO")
                || stringService.IsEqual(requestType, "ActivitiyTrackerRequestDTO")
                || stringService.IsEqual(requestType, "PatientDTO"))
                && (containedObjectUniqueId == null
                    || stringService.CompareToIgnoreCase(containedObjectUniqueId, "AccessCredential") != 0)
                && !stringService.IsEqual(requestType, "MobilePatientProfileRequestDTO")
                && ((event.Type == 1 && stringService.IsEqual(requestType, "AccessTokenRequestDTO"))
                    || stringService.IsEqual(requestType, "AccessTokenByUserTokenRequestDTO"))) {
            // Posts notification 4 with the Type and message and returns, so the remaining stages
            // never see this failure.
            IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
            stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
            stringList.AddItem(event.Message);
            notificationCenter.PostNotification(4, stringList);
            return;
        }
        // Token failures that reach this point are those that skipped the early exit:
        // AccessTokenRequestDTO with a Type other than 1, or either token type whose contained id
        // is "AccessCredential". There is no return here, so they continue into the chain below.
        if (stringService.IsEqual(requestType, "AccessTokenRequestDTO")
                || stringService.IsEqual(requestType, "AccessTokenByUserTokenRequestDTO")) {
            // A Type of 1 for these token types posts nothing at this step and continues into the
            // chain below.
            if (event.Type != 1) {
                notificationCenter.PostNotification(337, null);
            }
        } else if (stringService.IsEqual(requestType, "CreateLoginForExternalUserDTO")) {
            int i = event.Type;
            if (i == 4) {
                this.notificationCenter.PostNotification(69, null);
            } else if (i == 2) {
                IStringList stringList = this.platformFactory.CreateStringList();
                stringList.AddItem(event.Message);
                this.notificationCenter.PostNotification(165, stringList);
            }
            this.notificationCenter.PostNotification(164, null);
        }
        // Splits the remaining failures. Request types other than the three login types and
        // XMLLookUp, whose contained id is not "UARequest", go through the request-type chain. The
        // login types, XMLLookUp and any "UARequest" id go to the Type-based branches after it.
        if (!(stringService.IsEqual(requestType, "LARequestDTO")
                || stringService.IsEqual(requestType, "ExternalLoginRequestDTO")
                || stringService.IsEqual(requestType, "TokenValidationRequestDTO")
                || stringService.IsEqual(requestType, "XMLLookUp"))
                && (containedObjectUniqueId == null
                    || stringService.CompareToIgnoreCase(containedObjectUniqueId, "UARequest") != 0)) {
            // Like many branches below, a Type 4 failure gets its own notification, and every
            // other Type goes to notifyGenericFailure, which posts 10 and 525.
            if (stringService.IsEqual(requestType, "PreLogin")) {
                if (event.Type == 4) {
                    this.notificationCenter.PostNotification(23, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "MoodAndJournalByDateRequestDTO")) {
                // Instead of the generic helper, the Type and message are posted under a
                // notification id specific to this request type.
                if (event.Type == 4) {
                    this.notificationCenter.PostNotification(423, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(424, stringList);
                }
            } else if (stringService.IsEqual(requestType, "PushNotificationRegistrationDTO")) {
                // Push registration failures post 27 whatever the Type, and carry no message.
                notificationCenter.PostNotification(27, null);
            } else if (stringService.IsEqual(requestType, "MedPrescriptionDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(53, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "MedScheduleDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(54, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "GetAccessCodeDetails")) {
                // Access code lookups always post 377 with the Type and message and never use the
                // Type 4 path.
                IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                stringList.AddItem(event.Message);
                notificationCenter.PostNotification(377, stringList);
            } else if (stringService.IsEqual(requestType, "IsUsernameExistRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(69, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(67, stringList);
                }
            } else if (stringService.IsEqual(requestType, "RegistrationRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(69, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(70, stringList);
                }
            } else if (stringService.IsEqual(requestType, "DynamicUrlDTO")) {
                // For Type 4 the notification depends on the contained id. "DynamicUrlDTO" posts
                // 90, "1" or "2" posts 149 and "3" posts 156, and any other id posts nothing.
                // Every other Type goes to the generic failure helper.
                if (event.Type != 4) {
                    notifyGenericFailure(event);
                } else if (stringService.IsEqual(event.ContainedObjectUniqueId, "DynamicUrlDTO")) {
                    notificationCenter.PostNotification(90, null);
                } else if (stringService.IsEqual(event.ContainedObjectUniqueId, "1") | stringService.IsEqual(event.ContainedObjectUniqueId, "2")) {
                    notificationCenter.PostNotification(149, null);
                } else if (stringService.IsEqual(event.ContainedObjectUniqueId, "3")) {
                    notificationCenter.PostNotification(156, null);
                }
            } else if (stringService.IsEqual(requestType, "HealthInfoTypeDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(105, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "HealthInfoSaveRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(106, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "LearningLibrarySearchRequestDTO")) {
                if (event.Type == 4) {
                    this.notificationCenter.PostNotification(132, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    this.notificationCenter.PostNotification(131, stringList);
                }
            } else if (stringService.IsEqual(requestType, "PAPRequestDTO")) {
                if (event.Type == 4) {
                    this.notificationCenter.PostNotification(6, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "PatientDTO")) {
                // Type 1 posts 22 with only the message. Type 4 posts 76 when the contained id is
                // exactly "PatientDTO" and 133 otherwise. Any other Type posts 7 with the Type and
                // message.
                int type = event.Type;
                if (type != 1) {
                    if (type != 4) {
                        IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                        stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                        stringList.AddItem(event.Message);
                        notificationCenter.PostNotification(7, stringList);
                    } else if (stringService.IsEqual(event.ContainedObjectUniqueId, "PatientDTO")) {
                        notificationCenter.PostNotification(76, null);
                    } else {
                        notificationCenter.PostNotification(133, null);
                    }
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(22, stringList);
                }
            } else if (stringService.IsEqual(requestType, "MobilePatientProfileRequestDTO")) {
                // Same three-way split as the patient branch above, with the profile request's own
                // type name as the id that selects 76.
                int type = event.Type;
                if (type != 1) {
                    if (type != 4) {
                        IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                        stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                        stringList.AddItem(event.Message);
                        notificationCenter.PostNotification(7, stringList);
                    } else if (stringService.IsEqual(event.ContainedObjectUniqueId, "MobilePatientProfileRequestDTO")) {
                        notificationCenter.PostNotification(76, null);
                    } else {
                        notificationCenter.PostNotification(133, null);
                    }
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(22, stringList);
                }
            } else if (stringService.IsEqual(requestType, "ActivitiyTrackerRequestDTO")) {
                // The list is created before the Type is known but is filled and posted only for
                // Types 1 and 5. Type 4 posts 19 with no payload, and every other Type posts
                // nothing.
                IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                int i = event.Type;
                if (i == 1) {
                    stringList.AddItem(stringService.GetStringValueOfInt(i));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(18, stringList);
                } else if (i == 4) {
                    notificationCenter.PostNotification(19, null);
                } else if (i == 5) {
                    stringList.AddItem(stringService.GetStringValueOfInt(i));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(17, stringList);
                }
            } else if (stringService.IsEqual(requestType, "UnSubscribeRequestDTO")) {
                // Only Types 4 and 5 produce a notification for unsubscribe failures. Any other
                // Type is ignored.
                IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                int i = event.Type;
                if (i == 4) {
                    notificationCenter.PostNotification(25, null);
                } else if (i == 5) {
                    stringList.AddItem(stringService.GetStringValueOfInt(i));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(9, stringList);
                }
            } else if (stringService.IsEqual(requestType, "UCGM")) {
                // Same 4/5-only handling as the unsubscribe branch, using notifications 210 and
                // 209.
                IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                int i = event.Type;
                if (i == 4) {
                    notificationCenter.PostNotification(210, null);
                } else if (i == 5) {
                    stringList.AddItem(stringService.GetStringValueOfInt(i));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(209, stringList);
                }
            } else if (stringService.IsEqual(requestType, "RequestTrainerDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(135, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "HomeScreenTaskRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(137, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "AppointmentRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(145, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "CurriculumLessonProgressRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(159, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "CurriculumUnlockProgressRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(159, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "SyncUpdatesRequestDTO")) {
                // Type 1 queues a fresh access token request through the network task handler's
                // queuer, not the injected one. Otherwise a "WeeklyChallenge" id, matched ignoring
                // case, posts 162 and 524 for Type 4 or a generic failure for any other Type. Any
                // other id posts 137 for Type 4, 403 for Type 5 and nothing otherwise.
                if (event.Type == 1) {
                    platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueueAccessTokenRequest();
                } else if (stringService.CompareToIgnoreCase(event.ContainedObjectUniqueId, "WeeklyChallenge") == 0) {
                    if (event.Type == 4) {
                        notificationCenter.PostNotification(162, null);
                        notificationCenter.PostNotification(524, null);
                    } else {
                        notifyGenericFailure(event);
                    }
                } else {
                    int i = event.Type;
                    if (i == 4) {
                        notificationCenter.PostNotification(137, null);
                    } else if (i == 5) {
                        notificationCenter.PostNotification(403, null);
                    }
                }
            } else if (stringService.IsEqual(requestType, "HeightWeightEntry")) {
                // All four weight entry and weight reminder request types share 187 for Type 4.
                // Each has its own id for other failures.
                if (event.Type == 4) {
                    this.notificationCenter.PostNotification(187, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    this.notificationCenter.PostNotification(178, stringList);
                }
            } else if (stringService.IsEqual(requestType, "HeightWeightEntryDTO")) {
                if (event.Type == 4) {
                    this.notificationCenter.PostNotification(187, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    this.notificationCenter.PostNotification(180, stringList);
                }
            } else if (stringService.IsEqual(requestType, "WeightGoalEntryDTO")) {
                if (event.Type == 4) {
                    this.notificationCenter.PostNotification(187, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    // For this request type, a failure other than Type 4 is only posted when the
                    // contained id is "CreateWeightGoal" ignoring case. For other ids the list is
                    // built and then dropped.
                    if (stringService.CompareToIgnoreCase(event.ContainedObjectUniqueId, "CreateWeightGoal") == 0) {
                        this.notificationCenter.PostNotification(182, stringList);
                    }
                }
            } else if (stringService.IsEqual(requestType, "WeightGoalReminderRequestDTO")) {
                if (event.Type == 4) {
                    this.notificationCenter.PostNotification(187, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    this.notificationCenter.PostNotification(184, stringList);
                }
            } else if (stringService.IsEqual(requestType, "ReadWeightGoalReminderRequest")) {
                if (event.Type == 4) {
                    this.notificationCenter.PostNotification(187, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    this.notificationCenter.PostNotification(186, stringList);
                }
            } else if (stringService.IsEqual(requestType, "FoodItemImageRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(198, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(197, stringList);
                }
            } else if (stringService.IsEqual(requestType, "ResetTokenDTO")) {
                // Types 0 and 1 both post 206. Because this branch comes before the catch-all Type
                // 1 branch, a reset-token failure with Type 1 does not queue an access token
                // request.
                int i = event.Type;
                if (i == 0 || i == 1) {
                    notificationCenter.PostNotification(206, null);
                } else if (i == 4) {
                    notificationCenter.PostNotification(23, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (event.Type == 1 && !stringService.IsEqual(requestType, "AccessTokenRequestDTO")) {
                platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueueAccessTokenRequest();
            } else if (stringService.IsEqual(requestType, "LanguageDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(23, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "AgpGraphRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(213, null);
                } else {
                    notifyGenericFailure(event);
                }
            } else if (stringService.IsEqual(requestType, "AddressAutoPopulateRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(265, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(264, stringList);
                }
            } else if (stringService.IsEqual(requestType, "IDCQuizQuestions")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(281, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(278, stringList);
                }
            } else if (stringService.IsEqual(requestType, "IDCQuizAnswersRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(281, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(280, stringList);
                }
            } else if (stringService.IsEqual(requestType, "PsychoSocialSurveySaveRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(288, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(287, stringList);
                }
            } else if (stringService.IsEqual(requestType, "PsychoSocialSurveyRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(285, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(284, stringList);
                }
            } else if (stringService.IsEqual(requestType, "ReadExternalActivityDetail")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(299, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(298, stringList);
                }
            } else if (stringService.IsEqual(requestType, "ReminderRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(308, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(307, stringList);
                }
            } else if (stringService.IsEqual(requestType, "GroceryIngredientRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(318, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(323, stringList);
                }
            } else if (stringService.IsEqual(requestType, "GroceryIngredientStatusRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(321, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(324, stringList);
                }
            } else if (stringService.IsEqual(requestType, "MealPlanGroceryShopOnlineRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(327, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(326, stringList);
                }
            } else if (stringService.IsEqual(requestType, "PatientDeleteAccountRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(316, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(315, stringList);
                }
            } else if (stringService.IsEqual(requestType, "SyncRequestDTO")) {
                // For sync requests only the "CGMBG" id, matched ignoring case, is handled. It
                // clears the shared CGM-syncing flag so the controllers no longer treat a sync as
                // in flight, then posts 416. Other ids post nothing.
                if (stringService.CompareToIgnoreCase(event.ContainedObjectUniqueId, "CGMBG") == 0) {
                    BaseController.mIsCGMDataSyncing = false;
                    notificationCenter.PostNotification(416, null);
                }
            } else if (stringService.IsEqual(requestType, "BHCurrentActionPlanProgress") ||
                    stringService.IsEqual(requestType, "ActionPlanProgressEntryRequestDTO") || stringService.IsEqual(requestType, "ActionPlanRequestDTO") ||
                    stringService.IsEqual(requestType, "JournalQuestionAnswerEntryRequestDTO") || stringService.IsEqual(requestType, "PatternList") ||
                    stringService.IsEqual(requestType, "ActionProgressRequestDTO") || stringService.IsEqual(requestType, "CompletedJournalRequestDTO") ||
                    stringService.IsEqual(requestType, "MoodRequestDTO") || stringService.IsEqual(requestType, "BHResourceTabListRequest") ||
                    stringService.IsEqual(requestType, "JournalEntryRequestDTO") || stringService.IsEqual(requestType, "MoodListRequestDTO") || stringService.IsEqual(requestType, "BHJournalTabDataList")
                    || stringService.IsEqual(requestType, "MoodEntryRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(380, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(381, stringList);
                }
            } else if (stringService.IsEqual(requestType, "CarbInsightRequestDTO")) {
                // The two carb insight failures post 399 and 401 whatever the Type, with no
                // payload.
                notificationCenter.PostNotification(399, null);
            } else if (stringService.IsEqual(requestType, "CarbInsightLikeStatusRequestDTO")) {
                notificationCenter.PostNotification(401, null);
            } else if (stringService.IsEqual(requestType, "BaselineDataSaveRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(442, null);
                } else {
                    notificationCenter.PostNotification(432, null);
                }
            } else if (stringService.IsEqual(requestType, "WeightGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "CaloiesMacrosGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "BgGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "BpGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "ActivityGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "PAPDeviceGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "MealPlanGoalSaveRequestDTO")) {
                notificationCenter.PostNotification(436, null);
            } else if (stringService.IsEqual(requestType, "GoalDiscontinueRequestDTO")) {
                notificationCenter.PostNotification(439, null);
            } else if (stringService.IsEqual(requestType, "GoalReminderRequestDTO")) {
                // Goal reminder failures always post two notifications, 453 and 483, without
                // checking the Type.
                notificationCenter.PostNotification(453, null);
                notificationCenter.PostNotification(483, null);
            } else if (stringService.IsEqual(requestType, "MicroChallengeCreateRequestDTO")) {
                // Create and update failures share 450 for Type 4 but post different ids, 447 and
                // 449, otherwise.
                if (event.Type == 4) {
                    notificationCenter.PostNotification(450, null);
                } else {
                    notificationCenter.PostNotification(447, null);
                }
            } else if (stringService.IsEqual(requestType, "MicroChallengeUpdateRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(450, null);
                } else {
                    notificationCenter.PostNotification(449, null);
                }
            } else if (stringService.IsEqual(requestType, "EducationalCardRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(457, null);
                } else {
                    notificationCenter.PostNotification(456, null);
                }
            } else if (stringService.IsEqual(requestType, "SleepApneaCheckInQuestionnaireRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(464, null);
                } else {
                    notificationCenter.PostNotification(465, null);
                }
            } else if (stringService.IsEqual(requestType, "JourneyWeekDetailsRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(497, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(496, stringList);
                }
            } else if (stringService.IsEqual(requestType, "SideEffectTipsRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(499, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(492, stringList);
                }
            } else if (stringService.IsEqual(requestType, "WeightGoalConfidenceCheckInRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(504, null);
                } else {
                    notificationCenter.PostNotification(503, null);
                }
            } else if (stringService.IsEqual(requestType, "JourneyMapDetailsRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(513, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(512, stringList);
                }
            } else if (stringService.IsEqual(requestType, "BodyCompositionGoalMyProgressRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(554, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(553, stringList);
                }
            } else if (stringService.IsEqual(requestType, "ChangeMedConditionRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(528, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(527, stringList);
                }
            } else if (stringService.IsEqual(requestType, "ChangeMedicationRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(541, null);
                } else {
                    IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                    stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
                    stringList.AddItem(event.Message);
                    notificationCenter.PostNotification(540, stringList);
                }
            } else if (stringService.IsEqual(requestType, "UpdatePrescreptionTypeDTO")) {
                notificationCenter.PostNotification(531, null);
            } else if (stringService.IsEqual(requestType, "AcceptConsentRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(536, null);
                } else {
                    notificationCenter.PostNotification(537, null);
                }
            } else if (stringService.IsEqual(requestType, "ConsentRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(570, null);
                } else {
                    notificationCenter.PostNotification(571, null);
                }
            } else if (stringService.IsEqual(requestType, "MedElogEntryRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(547, null);
                } else {
                    notificationCenter.PostNotification(546, null);
                }
            } else if (stringService.IsEqual(requestType, "BelnovelRequestDTO")) {
                if (event.Type == 4) {
                    notificationCenter.PostNotification(550, null);
                } else {
                    notificationCenter.PostNotification(549, null);
                }
            }
        } else if (event.Type == 4) {
            if (stringService.IsEqual(requestType, "LARequestDTO")
                    || stringService.IsEqual(requestType, "ExternalLoginRequestDTO")
                    || stringService.IsEqual(requestType, "TokenValidationRequestDTO")) {
                if (stringService.CompareToIgnoreCase(event.ContainedObjectUniqueId, "AccessCredential") == 0) {
                    this.notificationCenter.PostNotification(168, null);
                } else {
                    this.notificationCenter.PostNotification(8, null);
                    this.notificationCenter.PostNotification(524, this);
                }
            } else {
                this.notificationCenter.PostNotification(28, null);
            }
        } else if (event.Type != 5) {
            IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
            stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
            // Replaces a null title with "" on the event itself, so the list always has three
            // entries and anything reading event.Title afterwards sees the empty string.
            if(event.Title == null){
                event.Title = "";
            }
            stringList.AddItem(event.Title);
            stringList.AddItem(event.Message);
            if(stringService.CompareToIgnoreCase(event.ContainedObjectUniqueId, "AccessCredential") == 0) {
                notificationCenter.PostNotification(167, null);
            }else{
                notificationCenter.PostNotification(3, stringList);
            }
            notificationCenter.PostNotification(525, stringList);
        } else if (stringService.IsEqual(requestType, "LARequestDTO")
                || stringService.IsEqual(requestType, "ExternalLoginRequestDTO")
                || stringService.IsEqual(requestType, "TokenValidationRequestDTO")) {
            IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
            stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
            stringList.AddItem(event.Message);
            if (stringService.IsEqual(requestType, "ExternalLoginRequestDTO")
                    && stringService.CompareToIgnoreCase(event.ContainedObjectUniqueId, "AccessCredential") == 0) {
                this.notificationCenter.PostNotification(167, null);
            } else {
                this.notificationCenter.PostNotification(30, stringList);
                this.notificationCenter.PostNotification(525, stringList);
            }
        } else {
            IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
            stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
            stringList.AddItem(event.Message);
            this.notificationCenter.PostNotification(29, stringList);
        }
    }

    /**
     * Handles a successful response by request type. Most branches post one or two notifications
     * with the processed result and return. Some also persist flags, call REQHandler availability
     * callbacks or queue the next request. The three login request types, other than an external
     * login with an "AccessCredential" id, end up in the final else block, which decides the
     * post-login flow.
     */
    private void handleNetResponseSuccess(NetResponseProcessingCompletedEvent event) {

        String requestType = event.getRequestType();
        RemoteLogger.i(TAG, "Net request success event received for, Request type:  "
                + requestType + " ContainedObjectUniqueId :" + event.getContainedObjectUniqueId());

        // If feature 2225 is disabled, pre-login behaves like an access token success: it posts
        // 339 and queues either upgrade activation, when the upgrade status is 2, or a sync
        // updates request. If the feature is enabled, it stores the static content version,
        // reloads the request URLs and posts 24 and 426.
        if (stringService.IsEqual(requestType, "PreLogin")) {
            if (!AppSupportResource.isFeatureEnabled(2225)) {
                int appUpgradeStatus = UpgradeAppService.GetAppUpgradeStatus();
                notificationCenter.PostNotification(339, null);
                if (appUpgradeStatus == 2) {
                    requestQueuer.QueueUpgradeActivationRequest();
                    return;
                } else {
                    requestQueuer.QueueSyncUpdatesRequest();
                    return;
                }
            }
            PreLoginResponseDTO preLoginResponseDTO = (PreLoginResponseDTO) event.getProcessedResultDTO();
            // The flag manager record is read once per branch and written with typed Put calls.
            // Every flag in this handler goes through the same Read(null, false) call.
            FlagManagerLookUpDTO flagDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
            flagDTO.PutString("Flag_SyncUpdatesResponseDTO_StaticContentVersionNumber", preLoginResponseDTO.StaticContentVersionNumber);
            // URLs are reloaded after the new static content version is stored, so the reload runs
            // with the version this response supplied.
            NetRequestTypes.reloadUrls();
            notificationCenter.PostNotification(24, null);
            notificationCenter.PostNotification(426, null);
            return;
        } else if (stringService.IsEqual(requestType, "CreateLoginForExternalUserDTO")) {
            notificationCenter.PostNotification(164, null);
            return;
        } else if (stringService.IsEqual(requestType, "ExternalLoginRequestDTO")
                && stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "AccessCredential") == 0) {
            notificationCenter.PostNotification(166, null);
            return;
        } else if (!(stringService.IsEqual(requestType, "LARequestDTO")
                || stringService.IsEqual(requestType, "ExternalLoginRequestDTO")
                || stringService.IsEqual(requestType, "TokenValidationRequestDTO"))) {

            // Records the current time in milliseconds as the last access token request time, then
            // takes the same upgrade-or-sync path as a pre-login with the feature disabled.
            if (stringService.IsEqual(requestType, "AccessTokenRequestDTO")) {

                FlagManagerLookUpDTO flagDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
                flagDTO.PutLong("Flag_LAST_ACCESS_TOKEN_REQUEST_DATE_TIME",
                        platformFactory.CreateDateTime().GetTimeInMilliseconds());
                int appUpgradeStatus = UpgradeAppService.GetAppUpgradeStatus();
                notificationCenter.PostNotification(339, null);
                if (appUpgradeStatus == 2) {
                    requestQueuer.QueueUpgradeActivationRequest();
                    return;
                } else {
                    requestQueuer.QueueSyncUpdatesRequest();
                    return;
                }
            } else if (stringService.IsEqual(requestType, "AccessTokenByUserTokenRequestDTO")) {
                requestQueuer.QueuePreLoginRequest();
                return;
            } else if (stringService.IsEqual(requestType, "XMLLookUp")) {
                XMLLookUpSyncSuccessResponseDTO sucessDTO = (XMLLookUpSyncSuccessResponseDTO)
                        event.getProcessedResultDTO();
                FlagManagerLookUpDTO flagDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                        getFlagManagerLookUpDAO().Read(null, false);
                flagDTO.PutString("Flag_XMLLookUpSyncSuccessResponseDTO_LatestXMLLookupVersion",
                        sucessDTO.LatestXMLLookupVersion);
                flagDTO.PutString("Flag_XMLLookUpSyncSuccessResponseDTO_RewardPointDetails",
                        sucessDTO.RewardPointDetails);
                REQHandler.OnXMLLookupAvailabilityFlagSuccess();
                notificationCenter.PostNotification(2, null);
                return;
            } else if (stringService.IsEqual(requestType, "LearningLibrarySyncRequestDTO")) {
                LearningLibrarySuccessResponseDTO sucessDTO = (LearningLibrarySuccessResponseDTO)
                        event.getProcessedResultDTO();
                FlagManagerLookUpDTO flagDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                        getFlagManagerLookUpDAO().Read(null, false);
                flagDTO.PutString("Flag_LearningLibraryContentRequestHandlerUrl",
                        sucessDTO.LearningLibraryContentRequestHandlerUrl);
                flagDTO.PutLong("Flag_LearningLibraryContentSync_Date_Time",
                        sucessDTO.LearningLibraryLastSyncDateTime);
                flagDTO.PutLong("Flag_Educational_Card_Last_Sync_Date_Time",
                        platformFactory.CreateDateTime().GetTimeInMilliseconds());

                // With the curriculum feature enabled, only curriculum data is updated. Otherwise
                // both learn data and curriculum data are updated, learn data first.
                if (AppSupportResource.IsDppCurriculumEnabled()) {
                    DPPCurriculumProgressHandler curriculumProgressHandler = new DPPCurriculumProgressHandler();
                    curriculumProgressHandler.UpdateCurriculumData();
                } else {
                    CurriculumProgressHandler curriculumProgressHandler = new CurriculumProgressHandler();
                    curriculumProgressHandler.UpdateLearnData();
                    curriculumProgressHandler.UpdateCurriculumData();
                }
                REQHandler.OnLearningLibraryAvailabilityFlagSuccess();
                notificationCenter.PostNotification(374, null);
                notificationCenter.PostNotification(157, null);
                return;
            } else if (stringService.IsEqual(requestType, "SyncResourceAttributesRequestDTO")) {
                SyncResourceAttributesResponseDTO sucessDTO = (SyncResourceAttributesResponseDTO)
                        event.getProcessedResultDTO();
                if (sucessDTO.LearningLibraryResourcesList != null) {
                    LearningLibraryStatusHandler.UpdateLearningLibraryStatus();
                }
            } else if (stringService.IsEqual(requestType, "SyncUpdatesRequestDTO")) {
                // The "ARequest" sync is the full sync. It persists many flags from the response,
                // queues the REQ follow-ups and posts 427, 194, 430 and 31. The other sync ids
                // below do much less.
                if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "ARequest") == 0) {
                    SyncUpdatesResponseDTO sucessDTO = (SyncUpdatesResponseDTO) event.getProcessedResultDTO();
                    FlagManagerLookUpDTO flagDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
                    // The previous sync time is read before it is overwritten below. A stored
                    // value of 0, or a missing flag, counts as never synced.
                    long flag_syncDateTime = flagDTO.GetLong("Flag_SyncUpdatesResponseDTO_SyncDateTime", 0L) ;
                    flagDTO.PutInt("Flag_Is_Journey_Enrolled",sucessDTO.IsJourneyEnrolled);
                    // The stored theme is deleted only on a first sync whose response carries no
                    // theme. After any earlier sync, a missing theme leaves the stored theme in
                    // place.
                    if(sucessDTO.DynamicTheme == null && flag_syncDateTime == 0 ) {
                        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getAppThemeLookUpDAO().Delete();
                    }
                    flagDTO.PutLong("Flag_SyncUpdatesResponseDTO_SyncDateTime",
                            sucessDTO.SyncDateTime);
                    notificationCenter.PostNotification(523, null);
                    // Stored only for values other than 0 and 2. For example, 1 is saved so the
                    // new-device dialog can be shown, while 2 leaves the flag as it was.
                    if (sucessDTO.IsNewMobileForUser != 0 && sucessDTO.IsNewMobileForUser != 2) {
                        RemoteLogger.i(TAG, "Login from a new device..");
                        flagDTO.PutInt("Flag_NEW_DEVICE_DETECT_DIALOG_TO_BE_SHOWN",
                                sucessDTO.IsNewMobileForUser);
                    }
                    // The comparison source is the platform factory's current static content
                    // version, not the flag written below.
                    String staticContentVersionNumber =
                            platformFactory.GetStaticContentVersion();
                    boolean lastStaticContentVersionNumberIsNullOrEmpty =
                            stringService.IsNullOrEmpty(staticContentVersionNumber);
                    // If there is no last static content version number, or it differs from the
                    // one in this sync, re-init the urls.
                    boolean staticContentNumberHasChange = !(!lastStaticContentVersionNumberIsNullOrEmpty &&
                            stringService.IsEqual(staticContentVersionNumber,
                                    sucessDTO.StaticContentVersionNumber));
                    if (staticContentNumberHasChange) {
                        // Update static content the new number:
                        flagDTO.PutString("Flag_SyncUpdatesResponseDTO_StaticContentVersionNumber",
                                sucessDTO.StaticContentVersionNumber);
                        // Reset the urls:
                        NetRequestTypes.reloadUrls();
                    }
                    // Queues whatever follow-up requests the response's REQ availability flags
                    // call for, before the patient and notification handling below.
                    requestQueuer.QueueREQProtocols(sucessDTO.REQ);
                    // Patient-specific handling runs only when the response includes a patient.
                    // The language is applied only when the language id maps to a supported
                    // language.
                    PatientLookUpDTO pl = sucessDTO.Patient;
                    if (pl != null) {
                        LanguageLookUpDTO languageLookUpDTO = LanguageSelectionController.
                                getSupportedLanguage(pl.LanguageId);
                        if (languageLookUpDTO != null) {
                            LanguageSelectionController.saveUpdateAndPostUpdatedLanguage(languageLookUpDTO);
                        }
                        // Each of the four consent checks uses the same rule: a value of 2 sets
                        // its flag to true and posts its own notification. Other values leave the
                        // flag untouched, so nothing here sets these flags back to false.
                        if (sucessDTO.Patient.ConsentStatus == 2) {
                            flagDTO.PutBoolean("FLAG_IS_TERMS_AND_PRIVACY_UPDATED", true);
                            notificationCenter.PostNotification(538, null);
                        }
                        if (sucessDTO.Patient.IsZepboundCBSConsentUpdateTobeShown == 2) {
                            flagDTO.PutBoolean("FLAG_IS_ZEP_CBS_CONSENT_UPDATED", true);
                            notificationCenter.PostNotification(564, null);
                        }

                        if (sucessDTO.Patient.IsMounjaroCBSConsentUpdateTobeShown == 2) {
                            flagDTO.PutBoolean("FLAG_IS_MJO_CBS_CONSENT_UPDATED", true);
                            notificationCenter.PostNotification(568, null);
                        }
                        if (sucessDTO.Patient.IsAdditionalConsentTobeShown == 2) {
                            flagDTO.PutBoolean("FLAG_IS_ADDITIONAL_CONSENT_UPDATED", true);
                            notificationCenter.PostNotification(562, null);
                        }
                    }
                    // Notification 13 is posted when either medication list is present, even if
                    // the other is null.
                    if (sucessDTO.MedicationList != null || sucessDTO.MedicationPrescriptionList != null) {
                        // pushing diabetes event here regarding post sync updates data saving
                        notificationCenter.PostNotification(13, null);
                    }
                    // The splash, notification list, refill and survey notifications are each
                    // posted only when their part of the response is non-null. Refill posts no
                    // payload and survey posts the whole response.
                    if (sucessDTO.SplashImageDetails != null) {
                        notificationCenter.PostNotification(151, sucessDTO.SplashImageDetails);
                    }

                    if (sucessDTO.NotificationList != null) {
                        notificationCenter.PostNotification(146, sucessDTO.NotificationList);
                    }
                    if (sucessDTO.ProductRefill != null) {
                        notificationCenter.PostNotification(87, null);
                    }
                    if (sucessDTO.SurveyDetails != null) {
                        notificationCenter.PostNotification(92, sucessDTO);
                    }

                    // The patient-driven first-login flag is only ever set to true, and only when
                    // the pending status is 2.
                    if (sucessDTO.PendingStatus == 2) {
                        flagDTO.PutBoolean("Flag_IS_LOGIN_FIRST_TIME_AFTER_REGISTER_USING_PATIENT_DRIVEN_FLOW", true);
                    }

                    // Sets the user-kind flag to true if any allowed feature type has value 1130.
                    // The loop keeps scanning after a match, and nothing here sets the flag back
                    // to false.
                    if (sucessDTO.Account != null && sucessDTO.Account.AllowedFeatureTypes != null && sucessDTO.Account.AllowedFeatureTypes.Count() > 0)
                        for (int i = 0; i < sucessDTO.Account.AllowedFeatureTypes.Count(); i++) {
                            if (((AllowedFeatureTypesDTO) sucessDTO.Account.AllowedFeatureTypes.GetItem(i)).AllowedFeatureTypeValue
                                    == 1130) {

                                flagDTO.PutBoolean("Flag_IS_BYRAM_USER", true);

                            }
                        }

                    // Posted before the health sync time, first-login, consent-dialog and food
                    // pill flags below are written.
                    notificationCenter.PostNotification(427, sucessDTO);

                    // Only moves the stored BG sync time forward. For example, with 1000 stored, a
                    // response of 900 leaves 1000 and a response of 1200 stores 1200.
                    if (sucessDTO.AppleHealthLastSyncDateTimeDetails != null) {

                        final long lastBGSyncDateTimeInMilliSeconds = flagDTO.GetLong("Flag_HEALTH_KIT_BG_LASTSYNC_DATE_TIME", 0L);
                        final long BGLastSyncDateTimeInMilliSecondsDTO = sucessDTO.AppleHealthLastSyncDateTimeDetails.BGLastSyncDateTimeInMilliSeconds;

                        if (BGLastSyncDateTimeInMilliSecondsDTO > lastBGSyncDateTimeInMilliSeconds) {
                            flagDTO.PutLong("Flag_HEALTH_KIT_BG_LASTSYNC_DATE_TIME", BGLastSyncDateTimeInMilliSecondsDTO);
                        }
                    }

                    // Both first-login flags need IsFirstLogin 1 and a patient with IsOTREnabled
                    // 1. The second also needs an application type other than 3.
                    if (sucessDTO.IsFirstLogin == 1 && sucessDTO.Patient != null && sucessDTO.Patient.IsOTREnabled == 1) {
                        flagDTO.PutBoolean("Flag_IS_LOGIN_FIRST_TIME_FOR_MODEL_3", true);
                    }

                    if (sucessDTO.IsFirstLogin == 1 && sucessDTO.Patient != null && sucessDTO.Patient.IsOTREnabled == 1 &&
                            platformFactory.GetApplicationType() != 3) {
                        flagDTO.PutBoolean("Flag_IS_LOGIN_FIRST_TIME_FOR_JNJ", true);
                    }

                    // The consent-dialog flag depends only on IsOTREnabled being 1, not on first
                    // login.
                    if(sucessDTO.Patient != null) {
                        if(sucessDTO.Patient.IsOTREnabled ==1) {
                            flagDTO.PutBoolean("Flag_IS_PATIENT_CONSENT_DIALOG_AVAILABLE", true);
                        }
                    }

                    // A non-empty goal list in the response triggers a check of the stored goals.
                    // The current weight goal is stopped if none of them is an active weight goal.
                    if(sucessDTO.PatientGoalDetailList != null &&
                            sucessDTO.PatientGoalDetailList.Count() > 0){
                        stopInactiveWeightGoal();
                    }
                    // Unlike the flags above, this one is written on every full sync, true when
                    // IsFoodPillExists is 1 and false otherwise.
                    flagDTO.PutBoolean("Flag_IS_FOOD_PILL_EXISTS",(sucessDTO.IsFoodPillExists == 1));
                    // Three notifications carry the same response object, in this order, and the
                    // full sync ends here.
                    notificationCenter.PostNotification(194, sucessDTO);
                    notificationCenter.PostNotification(430, sucessDTO);
                    notificationCenter.PostNotification(31, sucessDTO);
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "UARequest") == 0) {
                    SyncUpdatesResponseDTO sucessDTO = (SyncUpdatesResponseDTO) event.getProcessedResultDTO();
                    requestQueuer.QueueREQProtocols(sucessDTO.REQ);
                    if (sucessDTO.MedicationList != null || sucessDTO.MedicationPrescriptionList != null) {
                        // pushing diabetes event here regarding post sync updates data saving
                        notificationCenter.PostNotification(13, null);
                        return;
                    }
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "HTRequest") == 0) {
                    notificationCenter.PostNotification(138, null);
                    notificationCenter.PostNotification(458, null);
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "WeeklyChallenge") == 0) {
                    notificationCenter.PostNotification(161, null);
                    return;
                }
            } else if (stringService.IsEqual(requestType, "SyncRequestDTO")) {
                // Each sync request id has its own REQHandler availability callback. The callback
                // runs before the id's notification is posted.
                if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "elog") == 0) {
                    REQHandler.OnElogAvailabilityFlagSuccess();

                    // Posts the synced elog entries as the payload of 83, then sets the flag that
                    // allows the health-platform sync to start after elog sync.
                    ELOGSyncSuccessDTO sucessDTO = (ELOGSyncSuccessDTO) event.getProcessedResultDTO();
                    notificationCenter.PostNotification(83, sucessDTO.EEntry);
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).PutBoolean("FLAG_IS_ELOG_SYNC_COMPLETED_START_SYNCING_APPLE_HEALTH", true);
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "CGMBG") == 0) {
                    // The CGM-syncing flag is cleared first, so it is reset whether or not the
                    // response has data. Entries present post 415, plus 521 when the prediction
                    // delay is positive. A null response or an empty entry list posts 416 instead.
                    BaseController.mIsCGMDataSyncing = false;
                    REQHandler.OnCGMBGAvailabilityFlagSuccess();

                    CGMBGSyncResponseDTO responseDTO = (CGMBGSyncResponseDTO) event.getProcessedResultDTO();

                    if (responseDTO != null && responseDTO.ECGMEntry != null && responseDTO.ECGMEntry.Count() != 0) {
                        notificationCenter.PostNotification(415, responseDTO);
                        if (responseDTO.GlucosePredictionRequestDelayInMillis > 0) {
                            notificationCenter.PostNotification(521, responseDTO);
                        }
                    } else
                        notificationCenter.PostNotification(416, null);
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "BPElog") == 0) {
                    REQHandler.OnBPElogAvailabilityFlagSuccess();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "WeightElog") == 0) {
                    REQHandler.OnWeightElogAvailabilityFlagSuccess();
                    notificationCenter.PostNotification(462, null);
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "Activity") == 0) {
                    REQHandler.OnElogAvailabilityFlagSuccess();
                    notificationCenter.PostNotification(83, null);
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "Inspirations") == 0) {
                    REQHandler.OnInspirationsAvailabilityFlagSuccess();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "reminder") == 0) {
                    REQHandler.OnReminderAvailabilityFlagSuccess();
                    notificationCenter.PostNotification(32, null);
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "food") == 0) {
                    REQHandler.OnFoodAvailabilityFlagSuccess();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "Conversation") == 0) {
                    notificationCenter.PostNotification(77, null);
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "MealPlan") == 0) {
                    REQHandler.OnMealPlanAvailabilityFlagSuccess();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "Rewards") == 0) {
                    REQHandler.OnRewardsAvailabilityFlagSuccess();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "AppRating") == 0) {
                    // The app rating sync time is written with the device's current time before
                    // REQHandler is notified.
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getAppRatingRequestDAO()
                            .WriteFlag_SyncDateTime(platformFactory.CreateDateTime().GetTimeInMilliseconds());
                    REQHandler.OnAppRatingAvailabilityFlagSuccess();
                    return;
                }

            } else if (stringService.IsEqual(requestType, "ElogEntryRequestDTO") ||
                    stringService.IsEqual(requestType, "ELOGEntryDTO")) {
                // Deletion runs only when the processed result's class name is
                // ElogSaveResponseDTO. Other result types skip the delete and the 368 notification
                // but still reach the migration check below.
                if (stringService.IsEqual(event.getProcessedResultDTO().GetClassName(), "ElogSaveResponseDTO")) {
                    DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
                    ElogSaveResponseDTO dto = (ElogSaveResponseDTO) event.getProcessedResultDTO();
                    if (dto != null)
                        diabetesQueryEnricher.DeleteElogsWithIds(dto.DeletedBGElogIds);
                    notificationCenter.PostNotification(368, null);
                }
                // Consumes the one-shot migration marker for ELOGEntryDTO successes. It is reset
                // before the elog sync is queued, so a second success queues nothing.
                if (stringService.IsEqual(requestType, "ELOGEntryDTO") && areElogEntriesMigrating) {
                    areElogEntriesMigrating = false;
                    requestQueuer.QueueElogSyncRequest();
                }
                return;
            } else if (stringService.IsEqual(requestType, "ElogBPEntryRequestDTO") ||
                    stringService.IsEqual(requestType, "ELogBPEntryDTO")) {
                // BP and weight entry saves delete the elog ids the server reports as deleted.
                // Unlike the BG branch, they post no notification.
                if (stringService.IsEqual(event.getProcessedResultDTO().GetClassName(), "ElogBPSaveResponseDTO")) {
                    ElogBPSaveResponseDTO dto = (ElogBPSaveResponseDTO) event.getProcessedResultDTO();
                    if (dto != null)
                        BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBPQueryEnricher()
                                .DeleteBPElogsWithIds(dto.DeletedBPElogIds);
                }
                return;
            } else if (stringService.IsEqual(requestType, "ElogWeightEntryRequestDTO") ||
                    stringService.IsEqual(requestType, "ELogWeightEntryDTO")) {
                if (stringService.IsEqual(event.getProcessedResultDTO().GetClassName(), "ElogWeightSaveResponseDTO")) {
                    ElogWeightSaveResponseDTO dto = (ElogWeightSaveResponseDTO) event.getProcessedResultDTO();
                    if (dto != null)
                        WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher()
                                .DeleteWeightElogsWithIds(dto.DeletedWeightElogIds);
                }
                return;
            } else if (stringService.IsEqual(requestType, "FeedbackMessageRequestDTO")) {
                // Feedback ids are compared as whole strings ignoring case, so "SleepApneaCheckIn"
                // and "SleepApnea" cannot match each other's branch. Any unrecognised id uses the
                // general feedback callback.
                if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "BP") == 0) {
                    REQHandler.OnBPFeedbackAvailabilityFlagSuccess();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "Weight") == 0) {
                    REQHandler.OnWeightFeedbackAvailabilityFlagSuccess();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "Activity") == 0) {
                    REQHandler.OnActivityFeedbackAvailabilityFlagSuccess();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "SleepApneaCheckIn") == 0) {
                    REQHandler.OnSleepApneaCheckinFeedbackAvailabilityFlagSuccess();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "SleepApnea") == 0) {
                    REQHandler.OnSleepApneaFeedbackAvailabilityFlagSuccess();
                    return;
                } else {
                    REQHandler.OnFeedbackAvailabilityFlagSuccess();
                    return;
                }
            } else if (stringService.IsEqual(requestType, "FeedbackImageRequestDTO")) {
                // Each image availability callback is followed by firing the matching download
                // requests. The availability state is updated before the downloads are queued.
                if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "BP") == 0) {
                    REQHandler.OnBpFeedbackImageAvailabilityFlagSuccess();
                    requestQueuer.FireBPFeedbackImageDownloadRequests();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "Weight") == 0) {
                    REQHandler.OnWeightFeedbackImageAvailabilityFlagSuccess();
                    requestQueuer.FireWeightFeedbackImageDownloadRequests();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "Activity") == 0) {
                    REQHandler.OnActivityFeedbackImageAvailabilityFlagSuccess();
                    requestQueuer.FireActivityFeedbackImageDownloadRequests();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "SleepApneaCheckIn") == 0) {
                    REQHandler.OnSleepApneaCheckinFeedbackImageAvailabilityFlagSuccess();
                    requestQueuer.FireSleepApneaCheckinFeedbackImageDownloadRequests();
                    return;
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "SleepApnea") == 0) {
                    REQHandler.OnSleepApneaFeedbackImageAvailabilityFlagSuccess();
                    requestQueuer.FireSleepApneaFeedbackImageDownloadRequests();
                    return;
                } else {
                    REQHandler.OnFeedbackImageAvailabilityFlagSuccess();
                    requestQueuer.FireFeedbackImageDownloadRequests();
                    return;
                }
            } else if (stringService.IsEqual(requestType, "PushNotificationRegistrationDTO")) {
                // Posts 26 with the device registration id from the processed result as the only
                // list entry.
                PushNotificationRegistrationDTO pushNotificationRegistrationDTO =
                        (PushNotificationRegistrationDTO) event.getProcessedResultDTO();
                IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
                stringList.AddItem(pushNotificationRegistrationDTO.DeviceRegistrationID);
                this.notificationCenter.PostNotification(26, stringList);
                return;
            } else if (stringService.IsEqual(requestType, "HomeScreenTaskRequestDTO") &&
                    stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "HomeScreenTaskRequestDTO") == 0) {
                notificationCenter.PostNotification(136, null);
                return;

            } else if (event.getProcessedResultDTO() != null && stringService.IsEqual(event.getProcessedResultDTO().GetClassName(), "FatSecretAccessTokenLookUpDTO")) {
                notificationCenter.PostNotification(358, null);
                return;

            } else if (stringService.IsEqual(requestType, "ELOGEntryDTO")) {
                if (areElogEntriesMigrating) {
                    areElogEntriesMigrating = false;
                    requestQueuer.QueueElogSyncRequest();
                    return;
                }
            } else if (stringService.IsEqual(requestType, "LanguageDTO")) {
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearnCategoryMapDAO().DeleteAll();
                notificationCenter.PostNotification(176, null);
            } else if (stringService.IsEqual(requestType, "MedPrescriptionDTO")) {
                SyncUpdatesResponseDTO sucessDTO = (SyncUpdatesResponseDTO) event.getProcessedResultDTO();

                FlagManagerLookUpDTO flagDTO =
                        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
                flagDTO.PutBoolean("Flag_IS_FOOD_PILL_EXISTS",(sucessDTO.IsFoodPillExists == 1));

                if (sucessDTO.REQ.LearningLibraryAvailabilityFlag == 1) {
                    flagDTO.PutLong("Flag_LearningLibraryContentSync_Date_Time", 0L);
                    requestQueuer.QueueLearningLibrarySyncRequest();
                }
                // A reminder availability flag of 1 queues a reminder request. Prescription and
                // schedule successes both do this.
                if (sucessDTO.REQ.ReminderAvailabilityFlag == 1)
                    requestQueuer.QueueReminderRequest();

                notificationCenter.PostNotification(52, null);
                if (sucessDTO.MedicationList != null || sucessDTO.MedicationPrescriptionList != null) {
                    // pushing diabetes event here regarding post sync updates data saving
                    notificationCenter.PostNotification(13, null);
                    return;
                }
            } else if (stringService.IsEqual(requestType, "MedScheduleDTO")) {
                SyncUpdatesResponseDTO sucessDTO = (SyncUpdatesResponseDTO) event.getProcessedResultDTO();
                if (sucessDTO.REQ.ReminderAvailabilityFlag == 1)
                    requestQueuer.QueueReminderRequest();
                notificationCenter.PostNotification(55, null);
                return;
            } else if (stringService.IsEqual(requestType, "RegistrationRequestDTO")) {
                notificationCenter.PostNotification(68, null);
                return;
            } else if (stringService.IsEqual(requestType, "FoodItemImageRequestDTO")) {
                // A contained id containing this prefix marks an image fetch. Anything else is
                // treated as an image save. Either way the contained id is copied into RequestId
                // so listeners can tell which request the image belongs to.
                if (stringService.IsContains(event.getContainedObjectUniqueId(), "REQUEST_ID_PREFIX_FOR_GET_FOOD_IMAGE")) {
                    FoodItemImageResponseDTO foodItemImageResponseDTO = (FoodItemImageResponseDTO) event.getProcessedResultDTO();
                    foodItemImageResponseDTO.RequestId = event.getContainedObjectUniqueId();
                    notificationCenter.PostNotification(199, event.getProcessedResultDTO());
                }
                else {
                    FoodItemImageSaveResponseDTO foodItemImageResponseDTO = (FoodItemImageSaveResponseDTO) event.getProcessedResultDTO();
                    foodItemImageResponseDTO.RequestId = event.getContainedObjectUniqueId();
                    notificationCenter.PostNotification(196, foodItemImageResponseDTO);
                }
                return;
            } else if (stringService.IsEqual(requestType, "DynamicUrlDTO")) {
                // The single & runs both checks. The first branch needs the contained id
                // "DynamicUrlDTO" and a result of the class named in the check. Otherwise, an
                // external food result posts 155 for id "3" and 148 for any other id, with a list
                // of the id and the response text.
                if (stringService.IsEqual(event.getContainedObjectUniqueId(), "DynamicUrlDTO") &
                        stringService.IsEqual(event.getProcessedResultDTO().GetClassName(), "NutritionixUPCResponseDTO")) {
                    NutritionixUPCResponseDTO responseDTO = (NutritionixUPCResponseDTO) event.getProcessedResultDTO();
                    notificationCenter.PostNotification(89, responseDTO);
                } else if (stringService.IsEqual(event.getProcessedResultDTO().GetClassName(), "ExternalFoodResponseDTO") ) {
                    ExternalFoodResponseDTO responseDTO = (ExternalFoodResponseDTO) event.getProcessedResultDTO();
                    IStringList list = platformFactory.CreateStringList();
                    String contId = event.getContainedObjectUniqueId();
                    list.AddItem(contId);
                    list.AddItem(responseDTO.ExternalFoodResponse);
                    if (stringService.IsEqual(contId, "3")) {
                        notificationCenter.PostNotification(155, list);
                    } else {
                        notificationCenter.PostNotification(148, list);
                    }
                }
                return;
            } else if (stringService.IsEqual(requestType, "HealthInfoTypeDTO")) {
                HealthInfoResponseDTO responseDTO = (HealthInfoResponseDTO) event.getProcessedResultDTO();
                // MHIType 1 to 6 each select a notification and the matching section of the
                // response. Any other value posts nothing, and the method still returns.
                switch (responseDTO.MHIType) {
                    case 1:
                        notificationCenter.PostNotification(107, responseDTO);
                        break;
                    case 2:
                        notificationCenter.PostNotification(109, responseDTO.ClinicalResultHistoryDTOList);
                        break;
                    case 3:
                        notificationCenter.PostNotification(111, responseDTO.PreventiveHealthHistoryDTOList);
                        break;
                    case 4:
                        notificationCenter.PostNotification(113, responseDTO.LifeStyle);
                        break;
                    case 5:
                        notificationCenter.PostNotification(115, responseDTO.ProviderDetails);
                        break;
                    case 6:
                        notificationCenter.PostNotification(116, responseDTO.BlueStarPrescriptionDetails);
                        break;
                }
                return;
            } else if (stringService.IsEqual(requestType, "HealthInfoSaveRequestDTO")) {
                HealthInfoSaveResponseDTO responseDTO = (HealthInfoSaveResponseDTO) event.getProcessedResultDTO();
                // Save responses cover only MHIType 1 to 4. Whatever the type, a sync updates
                // request is queued afterwards.
                switch (responseDTO.MHIType) {
                    case 1:
                        notificationCenter.PostNotification(108, responseDTO);
                        break;
                    case 2:
                        notificationCenter.PostNotification(110, responseDTO.ClinicalResultHistoryDTOList);
                        break;
                    case 3:
                        notificationCenter.PostNotification(112, responseDTO.PreventiveHealthHistoryDTOList);
                        break;
                    case 4:
                        notificationCenter.PostNotification(114, responseDTO.LifeStyle);
                        break;
                }
                requestQueuer.QueueSyncUpdatesRequest();
                return;
            } else if (stringService.IsEqual(requestType, "LearningLibrarySearchRequestDTO")) {
                LearningLibrarySearchResponseDTO learningLibrarySearchResponseDTO =
                        (LearningLibrarySearchResponseDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(130, learningLibrarySearchResponseDTO);
                return;
            } else if (stringService.IsEqual(requestType, "PatientDTO")) {
                // "AccessCredential" is matched ignoring case, but the request type name must
                // match exactly. Any other id posts nothing and falls through to the end of the
                // method.
                if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "AccessCredential") == 0) {
                    notificationCenter.PostNotification(12, null);
                } else if (stringService.IsEqual(event.getContainedObjectUniqueId(), "PatientDTO")) {
                    notificationCenter.PostNotification(75, null);
                }

            } else if (stringService.IsEqual(requestType, "MobilePatientProfileRequestDTO")) {
                // Same as the patient branch, plus an "ImageUpload" id, matched ignoring case,
                // which posts 367.
                if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "AccessCredential") == 0) {
                    notificationCenter.PostNotification(12, null);
                } else if (stringService.IsEqual(event.getContainedObjectUniqueId(), "MobilePatientProfileRequestDTO")) {
                    notificationCenter.PostNotification(75, null);
                } else if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "ImageUpload") == 0) {
                    notificationCenter.PostNotification(367, null);
                }

            } else if (stringService.IsEqual(requestType, "PAPRequestDTO")) {
                notificationCenter.PostNotification(5, null);
                return;
            } else if (stringService.IsEqual(requestType, "ActivitiyTrackerRequestDTO")) {
                SHealthSyncResponseDTO sHealthSyncResponseDTO = null;
                // The activity tracker success always posts 16. The payload is the processed
                // result only when the contained id matches the health-sync id checked here.
                // Otherwise it is null.
                if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "SHealthSync") == 0) {
                    sHealthSyncResponseDTO = (SHealthSyncResponseDTO) event.getProcessedResultDTO();
                }
                notificationCenter.PostNotification(16, sHealthSyncResponseDTO);
                return;
            } else if (stringService.IsEqual(requestType, "UnSubscribeRequestDTO")) {
                notificationCenter.PostNotification(1, null);
                return;
            } else if (stringService.IsEqual(requestType, "UCGM")) {
                UnsubscribeDexcomResponseDTO sucessDTO = (UnsubscribeDexcomResponseDTO) event.getProcessedResultDTO();
                // Overwrites the stored BG sync time with the response value unconditionally,
                // unlike the full sync, which only moves it forward.
                FlagManagerLookUpDTO flagDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
                flagDTO.PutLong("Flag_HEALTH_KIT_BG_LASTSYNC_DATE_TIME",
                        sucessDTO.BGLastSyncDateTimeInMilliSeconds);
                notificationCenter.PostNotification(208, null);
                return;
            } else if (stringService.IsEqual(requestType, "RequestTrainerDTO")) {
                notificationCenter.PostNotification(134, null);
                return;
            } else if (stringService.IsEqual(requestType, "AppointmentRequestDTO")) {
                HealthInfoResponseDTO res = (HealthInfoResponseDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(144, res.ProviderDetails);
                return;
            } else if (stringService.IsEqual(requestType, "CurriculumLessonProgressRequestDTO")) {
                CurriculumProgressDTO dto = (CurriculumProgressDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(158, dto);
                return;
            } else if (stringService.IsEqual(requestType, "CurriculumUnlockProgressRequestDTO")) {
                // A "LessonCompleted" id posts 295 with the result. Any other id posts 158 with no
                // payload, the same id the lesson progress branch posts with its result.
                if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "LessonCompleted") == 0) {
                    notificationCenter.PostNotification(295, event.getProcessedResultDTO());
                } else {
                    notificationCenter.PostNotification(158, null);
                }
                return;
            } else if (stringService.IsEqual(requestType, "OTCToRxProviderRequestDetailDTO")) {
                notificationCenter.PostNotification(169, null);
                return;
            } else if (stringService.IsEqual(requestType, "SaveProviderRequests")) {
                notificationCenter.PostNotification(170, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "HeightWeightEntry")) {
                HeightWeightEntryDTO dto = (HeightWeightEntryDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(177, dto);
                return;
            } else if (stringService.IsEqual(requestType, "HeightWeightEntryDTO")) {
                notificationCenter.PostNotification(179, null);
                return;
            } else if (stringService.IsEqual(requestType, "WeightGoalEntryDTO")) {
                // A "CreateWeightGoal" id posts 181 with the created goal. Any other weight goal
                // update posts 461 through a freshly fetched notification center.
                if (stringService.CompareToIgnoreCase(event.getContainedObjectUniqueId(), "CreateWeightGoal") == 0) {
                    WeightGoalEntryLookUpDTO weightGoalEntryLookUpDTO = (WeightGoalEntryLookUpDTO) event.getProcessedResultDTO();
                    notificationCenter.PostNotification(181, weightGoalEntryLookUpDTO);
                } else {
                    platformFactory.GetNotificationCenter().PostNotification(461, null);
                }
                return;
            } else if (stringService.IsEqual(requestType, "WeightGoalReminderRequestDTO")) {
                notificationCenter.PostNotification(183, null);
                return;
            } else if (stringService.IsEqual(requestType, "ReadWeightGoalReminderRequest")) {
                WeightGoalReminderRequestDTO dto = (WeightGoalReminderRequestDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(185, dto);
                return;
            } else if (stringService.IsEqual(requestType, "ResetTokenDTO")) {
                SyncUpdatesResponseDTO dto = (SyncUpdatesResponseDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(205, dto);
                return;
            } else if (stringService.IsEqual(requestType, "AgpGraphRequestDTO")) {
                AgpGraphDTO dto = (AgpGraphDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(212, dto);
                return;
            } else if (event.getProcessedResultDTO() != null && stringService.IsEqual(event.getProcessedResultDTO().GetClassName(), "AddressAutoPopulateResponseDTO")) {
                AddressAutoPopulateResponseDTO responseDTO = (AddressAutoPopulateResponseDTO) event.getProcessedResultDTO();
                IStringList list = platformFactory.CreateStringList();
                String contId = event.getContainedObjectUniqueId();
                list.AddItem(contId);
                list.AddItem(responseDTO.AddressAutoPopulateResponse);
                if (stringService.IsEqual(contId, "2")) {
                    notificationCenter.PostNotification(266, list);
                }else {
                    notificationCenter.PostNotification(263, list);
                }
                return;
            } else if (stringService.IsEqual(requestType, "IDCQuizQuestions")) {
                IDCQuizQuestionsResponseDTO dto = (IDCQuizQuestionsResponseDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(277, dto);
                return;
            } else if (stringService.IsEqual(requestType, "IDCQuizAnswersRequestDTO")) {
                notificationCenter.PostNotification(279, null);
                return;
            } else if (stringService.IsEqual(requestType, "PsychoSocialSurveyRequestDTO")) {
                PsychoSocialSurveyResponseDTO dto = (PsychoSocialSurveyResponseDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(283, dto);
                return;
            } else if (stringService.IsEqual(requestType, "PsychoSocialSurveySaveRequestDTO")) {
                notificationCenter.PostNotification(286, null);
                return;
            } else if (stringService.IsEqual(requestType, "ReadExternalActivityDetail")) {
                BelnovelAPIDevicesResponseDTO dto = (BelnovelAPIDevicesResponseDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(297, dto);
                return;
            } else if (stringService.IsEqual(requestType, "ReminderRequestDTO")) {
                // A reminder success queues another reminder request before posting 306.
                requestQueuer.QueueReminderRequest();
                notificationCenter.PostNotification(306, null);
                return;
            } else if (stringService.IsEqual(requestType, "GroceryIngredientRequestDTO")) {
                GroceryIngredientResponseDTO responseDTO = (GroceryIngredientResponseDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(317, responseDTO);
                return;
            } else if (stringService.IsEqual(requestType, "GroceryIngredientStatusRequestDTO")) {
                notificationCenter.PostNotification(320, null);
                return;
            } else if (stringService.IsEqual(requestType, "MealPlanGroceryShopOnlineRequestDTO")) {
                MealPlanGroceryShopOnlineResponseDTO responseDTO = (MealPlanGroceryShopOnlineResponseDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(325, responseDTO);
                return;
            } else if (stringService.IsEqual(requestType, "PatientDeleteAccountRequestDTO")) {
                notificationCenter.PostNotification(314, null);
                return;
            } else if (stringService.IsEqual(requestType, "ExternalAppleLoginRequestDTO")) {
                ExternalAppleLoginRequestDTO responseDTO = (ExternalAppleLoginRequestDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(345, responseDTO);
                return;
            } else if (stringService.IsEqual(requestType, "PatientConsentRequestDTO")) {
                notificationCenter.PostNotification(354, null);
                return;
            } else if (stringService.IsEqual(requestType, "PatternList")) {
                // 382 always carries the pattern list. 428 is posted with the same list only when
                // the home task controller's static flag shows the home screen asked for it.
                PatternResponseDTO responseDTO = (PatternResponseDTO) event.getProcessedResultDTO();
                notificationCenter.PostNotification(382, responseDTO);
                if (HomeTaskListController.mFetchingPatternListFromHome)
                    notificationCenter.PostNotification(428, responseDTO);
                return;
            } else if (stringService.IsEqual(requestType, "BHCurrentActionPlanProgress")) {
                notificationCenter.PostNotification(383, null);
                return;
            } else if (stringService.IsEqual(requestType, "ActionPlanProgressEntryRequestDTO")) {
                notificationCenter.PostNotification(384, null);
                return;
            } else if (stringService.IsEqual(requestType, "ActionPlanRequestDTO")) {
                notificationCenter.PostNotification(386, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "ActionProgressRequestDTO")) {
                notificationCenter.PostNotification(385, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "JournalQuestionAnswerEntryRequestDTO")) {
                notificationCenter.PostNotification(387, event.getProcessedResultDTO());
                return;

            } else if (stringService.IsEqual(requestType, "MoodEntryRequestDTO")) {
                notificationCenter.PostNotification(390, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "MoodListRequestDTO")) {
                notificationCenter.PostNotification(389, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "BHJournalTabDataList")) {
                notificationCenter.PostNotification(391, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "BHResourceTabListRequest")) {
                notificationCenter.PostNotification(395, event.getProcessedResultDTO());
                return;

            } else if (stringService.IsEqual(requestType, "JournalEntryRequestDTO")) {
                notificationCenter.PostNotification(392, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "MoodRequestDTO")) {
                // Logs the journal-entry delete analytics event before posting 394 with the
                // result.
                AnalyticsUtil.logDeleteJournalEntrySuccess();
                notificationCenter.PostNotification(394, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "BHCompletedActionPlanList")) {
                notificationCenter.PostNotification(396, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "CompletedJournalRequestDTO")) {
                notificationCenter.PostNotification(397, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "GetFeelingEntryInactivityDetails")) {
                notificationCenter.PostNotification(388, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "CarbInsightRequestDTO")) {
                notificationCenter.PostNotification(398, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "CarbInsightLikeStatusRequestDTO")) {
                notificationCenter.PostNotification(400, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "MoodAndJournalByDateRequestDTO")) {
                notificationCenter.PostNotification(422, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "MicroChallengeHistoryDetails")) {
                // Only the REQHandler availability callback runs, and no notification is posted.
                REQHandler.OnMicroChallengeHistoryAvailabilityFlagSuccess();
                return;
            } else if (stringService.IsEqual(requestType, "BaselineDataSaveRequestDTO")) {
                // Posts the saved baseline result under 431, then 437 with no payload.
                notificationCenter.PostNotification(431, event.getProcessedResultDTO());
                notificationCenter.PostNotification(437, null);
                return;
            } else if (stringService.IsEqual(requestType, "WeightGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "CaloiesMacrosGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "BgGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "BpGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "ActivityGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "FoodAndDrinksGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "MentalWellBeingGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "PAPDeviceGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "SleepGoalRequestDTO")
                    || stringService.IsEqual(requestType, "MealPlanGoalSaveRequestDTO")
                    || stringService.IsEqual(requestType, "BodyCompositionGoalSaveRequestDTO")) {
                notificationCenter.PostNotification(435, null);
                notificationCenter.PostNotification(440, null);
                requestQueuer.QueueHomeTaskListRequest();
                return;
            } else if (stringService.IsEqual(requestType, "GoalDiscontinueRequestDTO")) {
                notificationCenter.PostNotification(438, null);
                notificationCenter.PostNotification(441, null);
                return;
            } else if (stringService.IsEqual(requestType, "GoalReminderRequestDTO")) {
                // The contained id is posted as the only entry of one list, which is sent under
                // both 452 and 482.
                IStringList stringList = platformFactory.CreateStringList();
                stringList.AddItem(event.getContainedObjectUniqueId() );
                notificationCenter.PostNotification(452, stringList);
                notificationCenter.PostNotification(482, stringList);
                return;

            } else if (stringService.IsEqual(requestType, "BodyCompositionGoalMyProgressRequestDTO")) {
                // The body composition availability callback runs before 552 is posted.
                REQHandler.OnBodyCompositionGoalsAvailabilityFlagSuccess();
                notificationCenter.PostNotification(552, null);
                return;
            } else if (stringService.IsEqual(requestType, "MicroChallengeCreateRequestDTO")) {
                notificationCenter.PostNotification(446, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "MicroChallengeUpdateRequestDTO")) {
                notificationCenter.PostNotification(448, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "EducationalCardRequestDTO")) {
                notificationCenter.PostNotification(455, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "BelnovelCredential")) {
                notificationCenter.PostNotification(375, null);
                return;
            } else if (stringService.IsEqual(requestType, "JourneyWeekDetailsRequestDTO")) {
                notificationCenter.PostNotification(495, event.getProcessedResultDTO());
                return;

            } else if (stringService.IsEqual(requestType, "SideEffectTipsRequestDTO")) {
                notificationCenter.PostNotification(491, event.getProcessedResultDTO());
                return;

            } else if (stringService.IsEqual(requestType, "WeightGoalConfidenceCheckInRequestDTO")) {
                notificationCenter.PostNotification(502, null);
                return;
            }else if (stringService.IsEqual(requestType, "JourneyMapDetailsRequestDTO")) {
                notificationCenter.PostNotification(511, event.getProcessedResultDTO());
                return;
            }else if (stringService.IsEqual(requestType, "PantsFitSaveRequestDTO")) {
                notificationCenter.PostNotification(555, event.getProcessedResultDTO());
                return;
            }else if (stringService.IsEqual(requestType, "GlucosePredictionRequestDTO")) {
                notificationCenter.PostNotification(522, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "ChangeMedConditionRequestDTO")) {
                // Clears the stored lookup and learning library data before queueing the REQ
                // follow-ups from the response, then posts 526 with the result.
                SyncUpdatesResponseDTO sucessDTO = (SyncUpdatesResponseDTO) event.getProcessedResultDTO();
                RepositoriesCleaner repositoriesCleaner = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner();
                repositoriesCleaner.CleanXMLLookUpData();
                repositoriesCleaner.CleanLearningLibraryData();
                requestQueuer.QueueREQProtocols(sucessDTO.REQ);
                notificationCenter.PostNotification(526, event.getProcessedResultDTO());
                return;
            }
            else if (stringService.IsEqual(requestType, "ChangeMedicationRequestDTO")) {
                SyncUpdatesResponseDTO sucessDTO = (SyncUpdatesResponseDTO) event.getProcessedResultDTO();
                RepositoriesCleaner repositoriesCleaner = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner();
                repositoriesCleaner.CleanXMLLookUpData();
                repositoriesCleaner.CleanLearningLibraryData();
                // When the response has a patient, clears one product-specific consent flag. The
                // first user-kind check that matches decides which one. If neither matches,
                // neither flag is touched.
                if(sucessDTO.Patient != null) {
                    if(AppSupportResource.IsMounjaroUser()) {
                        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
                                .PutBoolean("FLAG_IS_MJO_CBS_CONSENT_UPDATED", false);
                    }
                    else if(AppSupportResource.IsZepboundUser()){
                        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
                                .PutBoolean("FLAG_IS_ZEP_CBS_CONSENT_UPDATED", false);
                    }
                }
                requestQueuer.QueueREQProtocols(sucessDTO.REQ);
                notificationCenter.PostNotification(539, event.getProcessedResultDTO());
                return;
            }

            else if (stringService.IsEqual(requestType, "UpdatePrescreptionTypeDTO")) {
                notificationCenter.PostNotification(530, event.getProcessedResultDTO());
                return;
            } else if (stringService.IsEqual(requestType, "AcceptConsentRequestDTO")) {
                notificationCenter.PostNotification(535, null);
                return;
            } else if (stringService.IsEqual(requestType, "ConsentRequestDTO")) {
                notificationCenter.PostNotification(569, null);
                return;
            } else if (stringService.IsEqual(requestType, "MedElogEntryRequestDTO")) {
                notificationCenter.PostNotification(545, null);
                return;
            } else if (stringService.IsEqual(requestType, "BelnovelRequestDTO")) {
                notificationCenter.PostNotification(548, event.getProcessedResultDTO());
                return;
            }
        } else {
            // Login success for the three login types. The create-PIN flag is removed first. The
            // registration-pending cases are handled next, then the security information checks in
            // a fixed order, and the first check that matches decides the outcome.
            LASuccessResponseDTO LASucess = (LASuccessResponseDTO) event.getProcessedResultDTO();
            FlagManagerLookUpDTO flagDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
            flagDTO.Remove("Flag_REQUIRED_CREATE_PIN");
            int isPhoneRequired = LASucess.IsPatientPhoneNumberMandatory;
            // Only 1 and 2 are stored for the phone-number requirement. Any other value leaves the
            // previous stored value in place.
            if(isPhoneRequired == 1 || isPhoneRequired == 2) {
                flagDTO.PutInt("Flag_IS_PATIENT_PHONE_NUMBER_MANDATORY", isPhoneRequired);
            }
            // Pending registration with a temporary reset token posts 104 with the token. Pending
            // registration without one posts 443 with the whole response. Both return before the
            // security checks.
            if(LASucess.IsRegistrationPending == 1
                    && LASucess.SecurityInformation != null
                    && LASucess.SecurityInformation.TempPasswordResetToken != null){


                IStringList stringList = platformFactory.CreateStringList();
                stringList.AddItem(LASucess.SecurityInformation.TempPasswordResetToken);
                notificationCenter.PostNotification(104, stringList);

                return;
            }
            else if (LASucess.IsRegistrationPending == 1) {
                notificationCenter.PostNotification(443, LASucess);
                return;
            }
            // True only when the stored launch-mode value is exactly 1. A missing flag reads as 0,
            // so the login is not treated as launcher-validated.
            int isValidUser = flagDTO.GetInt("Flag_isuservalid_launchmode", 0);
            boolean isUseValidThroughLauncher = isValidUser == 1 ? true : false;

            // An expired temporary token posts 481 and ends the method without queueing sync
            // updates. A live temporary token posts 104 with the token and also queues nothing.
            if(LASucess.SecurityInformation.IsTempPasswordResetTokenExpired == 1){

                notificationCenter.PostNotification(481, LASucess);


            }
            else if(LASucess.SecurityInformation.TempPasswordResetToken != null) {

                IStringList stringList = platformFactory.CreateStringList();
                stringList.AddItem(LASucess.SecurityInformation.TempPasswordResetToken);
                notificationCenter.PostNotification(104, stringList);

            }
            else if(LASucess.SecurityInformation.PatientStatus == 3){
                notificationCenter.PostNotification(2, LASucess);
                return;
            }

            else if(LASucess.SecurityInformation.PatientStatus == 2){
                RemoteLogger.i(TAG, "Patient inactive");
                notificationCenter.PostNotification(174, LASucess.SecurityInformation);
                return;
            }
            else if(LASucess.SecurityInformation.EsiValidationRequired == 1){
                notificationCenter.PostNotification(338, LASucess);
                return;
            }
            else if(isUseValidThroughLauncher){
                if(LASucess.SecurityInformation.OptumEligibilityStatus == 1){
                    flagDTO.PutBoolean("Flag_Is_Optum_eligible", true);
                    requestQueuer.QueueSyncUpdatesRequest();
                }
                else if (LASucess.SecurityInformation.OptumEligibilityStatus == 2){
                    notificationCenter.PostNotification(477, null);

                }
                else if (LASucess.SecurityInformation.OptumEligibilityStatus == 3){
                    notificationCenter.PostNotification(478, null);
                }
                else {
                    requestQueuer.QueueSyncUpdatesRequest();
                }
                return;
            }
            else {
                // The default login outcome is to go straight to sync updates.
                requestQueuer.QueueSyncUpdatesRequest();
                return;
            }
        }
    }

    // Posts the general failure notification with the failure type and message.
    private void notifyGenericFailure(FailureResponseDTO event) {
        // The same list of the Type and message goes to both 10 and 525, so every listener sees
        // the same payload.
        IStringList stringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        stringList.AddItem(stringService.GetStringValueOfInt(event.Type));
        stringList.AddItem(event.Message);
        notificationCenter.PostNotification(10, stringList);
        notificationCenter.PostNotification(525, stringList);
    }

    /**
     * Called only from the full sync, and only when the response has a non-empty goal list. Stops
     * the current weight goal with argument 2 when no stored goal is an active weight goal.
     */
    private void stopInactiveWeightGoal() {
        if ( !this.isActiveWeightGoal() ) {
            GoalDetailsController.StopCurrentWeightGoal(2);
        }
    }

    /**
     * Scans every stored goal record and returns true at the first one with GoalType 4 or 6 and
     * GoalStatus 1. For example, a goal of type 6 with status 1 returns true, a goal of type 4
     * with status 2 does not count, and an empty table returns false.
     */
    public boolean isActiveWeightGoal() {
        IWDObjectList patientGoalDetailsDTOList = DataAccessObjectFactoryLocator.
                getDataAccessObjectFactory().
                getPatientGoalDetailDAO().GetAllRecords();
        // Count() is read on each pass, and each item is cast to PatientGoalDetailDTO, so the DAO
        // has to return only goal detail records.
        for (int index = 0; index < patientGoalDetailsDTOList.Count(); index++) {
            PatientGoalDetailDTO patientGoalDetailsDTO = (PatientGoalDetailDTO) patientGoalDetailsDTOList.GetItem(index);
            if ((patientGoalDetailsDTO.GoalType == 4
                    || patientGoalDetailsDTO.GoalType == 6)
                    && patientGoalDetailsDTO.GoalStatus == 1) {
                return true;
            }

        }
        return false;
    }
}
