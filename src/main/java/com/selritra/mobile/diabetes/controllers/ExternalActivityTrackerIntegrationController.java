/*
 * Drives the screen that connects the user's account to an external activity tracker or glucose
 * monitor chosen by providerId, and reacts to the outcome. The constructor calls OnCreate, which
 * gathers platform services and the stored patient and registers for seven notification ids.
 * OnViewLoaded then starts a provider-specific path: a platform health service, a status request,
 * a permission or setup view, a locally built OAuth URL, or a queued request for a Belnovel URL.
 * Outcomes arrive through OnNotificationEvent or through OnRedirectToApp with a "true"/"false"
 * status, and both paths end in showResultDialog, which records isSuccessResult for
 * OnOKButtonClick to pick the next screen. OnDestroy unregisters the listeners before clearing the
 * references those handlers use.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.AppRatingRequestDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ActivitiyTrackerRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppRatingRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMDeviceInfoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RatingFeatureItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.RatingFeatureLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SHealthSyncResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelResponseDTO;
import com.selritra.mobile.diabetes.views.IBaseView;
import com.selritra.mobile.diabetes.views.IExternalActivityTrackerIntegrationView;

public class ExternalActivityTrackerIntegrationController extends Presenter implements
		INotificationListener {

	public static final String TAG = "ExternalActivityTrackerIntegrationController";
	/**
	 * OnRedirectToApp compares the redirect status against these two values, ignoring case; a
	 * status equal to neither one changes nothing there.
	 */
	public static final String CONNECTED_STATUS_FALSE = "false";
	public static final String CONNECTED_STATUS_TRUE = "true";
	/**
	 * getOAuthUrlForProvider fills the $-prefixed placeholders with the portal URL, the app's
	 * redirect URL, the application id and the stored access token; only provider 1 uses this
	 * template.
	 */
	private static final String DEXCOM_OAUTH_URL = "$Portal_url/Service/api/ExternalActivityTracker/"
			+ "DexcomOauth?redirecturl=$RedirectUrl&source=$AppId&bluestarauthcode=$AuthCode";

	/**
	 * Used for providers 2 and 3 and filled like DEXCOM_OAUTH_URL, plus $LibreId, which gets the
	 * provider id itself; provider 3 therefore yields LibreFreeStyleID=3.
	 */
	private static final String LIBRE_OAUTH_URL = "$Portal_url/Service/api/LibreConnect/Oauth?"
			+ "redirecturl=$RedirectUrl&source=$AppId&bluestarauthcode=$AuthCode&LibreFreeStyleID=$LibreId";
	/***
	 * * Mobile platform service reference. *
	 ***/
	private IStringService stringService;

	/***
	 * * Mobile platform service reference. *
	 ***/
	private INotificationCenter notificationCenter;
	/***
	 * Name of the selected external activity tracker.
	 ***/
	private String providerName;

	/***
	 * * The customer care number. *
	 ***/
	private String customerCareNumber;

	/***
	 * * Instance of data access object factory. *
	 ***/
	private DataAccessObjectFactory dataAccessObjectFactory;

	/***
	 * * reference to i external activity tracker integration view. *
	 ***/
	private IExternalActivityTrackerIntegrationView view;

	/***
	 * The provider Id OfSelected Tracker
	 ***/
    private final int providerId;

	/***
	 * Reference to Base Controller
	 ***/
	private BaseController baseController;

	/****
	 * Reference to appsAndDevicesController
	 ***/
	private AppsAndDevicesController appsAndDevicesController;

	/**
	 * Every showResultDialog call sets this to its isSuccess argument, so it reflects only the
	 * latest dialog; OnOKButtonClick and isSuccess() read it.
	 */
	private boolean isSuccessResult;

	/****
	 * Reference to DiabetesQueryEnricher
	 ***/
	private DiabetesQueryEnricher queryEnricher;

	/***
	 * * reference to i diabetes net request queuer. *
	 ***/
	private IDiabetesNetRequestQueuer netRequestQueuer;

	/***
	 * Reference to PatientLookUpDTO,used to update patient profile
	 ****/
	private PatientLookUpDTO patient;

	/***
	 * Reference Entry point value
	 ****/
	private final int entryPoint;


	/***
	 * SHealth connection availability status notifier
	 * */
	public interface SHealthSyncStatusCallback {

		/***
		 * Notifies whether SHealth has been connected
		 * */
		void onSuccess();
	}

	/**
	 * Save sHealthSyncStatusCallback to report sHealth connection availability
	 * */
	private SHealthSyncStatusCallback sHealthSyncStatusCallback;


	/**
	 * External ActivityTracker Integration Controller. Initializes a new
	 * instance of the external activity tracker integration controller class
	 * 
	 * param view reference to i external activity tracker integration
	 *
	 * view.
	 * 
	 * param providerId The provider Id of selected tracker.
	 */
	public ExternalActivityTrackerIntegrationController(final IExternalActivityTrackerIntegrationView view,
                                                        final int providerId,
                                                        final BaseController baseController,
                                                        final AppsAndDevicesController appsAndDevicesController,
                                                        final int entryPoint) {
		super(view);
		this.view = view;
		this.providerId=providerId;
		this.baseController = baseController;
		this.appsAndDevicesController = appsAndDevicesController;
		this.entryPoint=entryPoint;
		// OnCreate runs only after the fields are assigned, because it reads providerId and
		// appsAndDevicesController. Constructing the controller therefore already registers it as
		// a listener, and OnDestroy must be called to remove it.
		OnCreate();
	}

	/**
	 * Registers all notifications.
	 */
	private void RegisterNotifications() {

		// The ids listed here are the ones OnNotificationEvent switches on: 16 to 19 and 548 to
		// 550. UnRegisterNotifications must list the same set, or a listener is left registered.
		notificationCenter.RegisterNotificationListener(16, this);
		notificationCenter.RegisterNotificationListener(17, this);
		notificationCenter.RegisterNotificationListener(18, this);
		notificationCenter.RegisterNotificationListener(19, this);
		notificationCenter.RegisterNotificationListener(548, this);
		notificationCenter.RegisterNotificationListener(549, this);
		notificationCenter.RegisterNotificationListener(550, this);
	}

	/**
	 * UnRegisters all notifications.
	 */
	private void UnRegisterNotifications() {

		// Mirrors RegisterNotifications id for id. It dereferences notificationCenter, so it has
		// to run before OnDestroy sets that field to null.
		notificationCenter.UnRegisterNotificationListener(16, this);
		notificationCenter.UnRegisterNotificationListener(17, this);
		notificationCenter.UnRegisterNotificationListener(18, this);
		notificationCenter.UnRegisterNotificationListener(19, this);
		notificationCenter.UnRegisterNotificationListener(548, this);
		notificationCenter.UnRegisterNotificationListener(549, this);
		notificationCenter.UnRegisterNotificationListener(550, this);
	}

	/** {@inheritDoc} */
	@Override
	public String GetClassName() {
		return TAG;
	}

	/** {@inheritDoc} */
	@Override
	public void OnCreate() {
		super.OnCreate();

		// A null name becomes an empty string, so message building and logging later get a
		// non-null value; OnDestroy sets it back to null.
		providerName=appsAndDevicesController.GetProviderName(providerId);
		if(providerName==null){
			providerName="";
		}
		// Getting reference of mobile platform factory.
		mMobilePlatformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();

		// Getting reference of data access object factory.
		dataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();

		// Getting reference of string service.
		stringService = this.mMobilePlatformFactory.CreateStringService();

		// Getting reference of notification center.
		notificationCenter = this.mMobilePlatformFactory
				.GetNotificationCenter();

		// The queuer is cast to the diabetes-specific interface; OnViewLoaded and
		// OnSuccesCancelButtonClick queue their requests through it.
		this.netRequestQueuer = (IDiabetesNetRequestQueuer) this.mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();

		this.queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		// The patient is read here. OnSuccesCancelButtonClick reads the stored profile again
		// before saving and uploading it.
		this.patient = queryEnricher.GetPatient();
		// Registering all notifications.
		RegisterNotifications();
	}

	/** {@inheritDoc} */
	@Override
	public void OnDestroy() {

		// UnRegistering all notifications.
		UnRegisterNotifications();

		// These references are cleared only after the listeners are removed, because
		// OnNotificationEvent dereferences view and the unregister calls need notificationCenter.
		view = null;
		customerCareNumber = null;
		notificationCenter = null;
		stringService = null;
		providerName = null;
		baseController = null;
		appsAndDevicesController = null;
		sHealthSyncStatusCallback = null;
		super.OnDestroy();
	}

	/** {@inheritDoc} */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();

		// Provider 6 asks baseController to start the platform health service with argument 1, and
		// provider 20 queues a status request at once. Providers 37 and 40 first show permission
		// or setup UI, whose grant callbacks below queue the status request. Every other id goes
		// through OAuth.
		switch (providerId){
			case 6:
				baseController.StartSHealthService(1);
				break;
			case 20:
				requestActivityTrackerStatus(20);
				break;
			case 37:
				view.ShowGoogleAuthPopUp();
				break;
			case 40:
				view.ShowHealthConnectSetUp();
				break;
			default:
				// Only providers 1, 2 and 3 get a URL built locally. For any other id the method
				// returns null, and the URL is requested from the server and arrives later as
				// event 548.
				String oAuthUrl=getOAuthUrlForProvider(providerId);
				if (oAuthUrl == null) {
					// show wait dialog and fire oAuth Request
					view.ShowLoadingBar(GetString("global_label_PLEASE_WAIT"));
					// The loading bar stays visible until OnNotificationEvent hides it on the next
					// registered event.
					netRequestQueuer.QueueGetBelnovelOAuthUrlRequest(buildBelnovelRequest());
				} else {
					view.ShowOAuth2SupportedProviderLoginPage(oAuthUrl);
				}
				break;
		}

	}

	/***
	 * {@inheritDoc}
	 ***/
	@Override
	public void OnNotificationEvent(int eventId, IWDObject eventData) {
		// The bar is hidden for every registered event, including 549 and 550, which otherwise do
		// nothing.
		view.HideLoadingBar();

		switch (eventId) {
			case 16:
				// Event 16 is the success path. Its payload is cast to SHealthSyncResponseDTO, so
				// any other payload type throws ClassCastException. IsPreviousProviderPresent is
				// stored as a flag before the success flow runs.
				RemoteLogger.i(TAG,
						"Get Notification,Show Activity Tracker Success Dialog");

				//set previous provider flag
				setPreviousProviderFlag(((SHealthSyncResponseDTO)eventData).IsPreviousProviderPresent);
				handleConnectSuccess();
				break;

			case 18:
				RemoteLogger.i(TAG,
						"Get Notification,Show Activity Credential Failure Dialog");
				// For event 18 the payload is a string list, and its item at index 1 becomes the
				// dialog title with an empty message, so the list needs at least two items.
				IStringList errors = (IStringList) eventData;
				showResultDialog(errors.GetItem(1), "", false);

				break;
			case 17:
				RemoteLogger.i(TAG,
						"Get Notification,Show Activity Tracker Failure Dialog");
				// Event 17 shows the generic failure message, which includes the provider name and
				// the customer care number.
				ShowActivityTrackerFailureDialog();
				break;
			case 19:
				RemoteLogger.i(TAG, "Get Notification,Show no network dialog");
				showResultDialog(GetString("global_message_NO_NETWORK"), "",
						false);
				break;
			case 548:
				RemoteLogger.i(TAG, "Get Belnovel URL Success");
				// The payload carries the server-built URL requested in OnViewLoaded, and the view
				// opens it as the provider login page.
				BelnovelResponseDTO responseDTO = (BelnovelResponseDTO) eventData;
				view.ShowOAuth2SupportedProviderLoginPage(responseDTO.BelnovelUrl);
				break;
			// Both ids are registered, but their only effect is hiding the loading bar above.
			case 549:
			case 550:
				break;
		}
	}

	/***
	 * Marks the CGM orientation as completed and navigates to apps and devices.
	 ***/
	public void OnSuccesCancelButtonClick() {
		// Provider 1 keeps its own orientation flag, and every other provider sets the shared
		// IsCGMOrientationCompleted. Once the flag is 1 it no longer equals 2, so OnOKButtonClick
		// stops routing to the CGM tutorial.
		AnalyticsUtil.logCDCGMPairSuccessCancelClick(this.providerId);
		this.patient = queryEnricher.GetPatient();
		if(providerId == 1){
			this.patient.IsDexcomCGMOrientationCompleted = 1;
		}else {
			this.patient.IsCGMOrientationCompleted = 1;
		}
		// The profile is saved locally before the same object is queued for the profile update
		// request.
		this.queryEnricher.SavePatient(this.patient);
		this.netRequestQueuer.QueuePatientProfileUpdateRequest(this.patient);
		this.view.NavigateToAppAndDevicesActivity();
	}

	/**
	 * Handles the OK button of the connection result and navigates on.
	 */
	public void OnOKButtonClick() {
		// For provider 6, only a callback registered through FireSHealthSyncStatusRequest is
		// notified, whatever the last result was. Providers 20, 37 and 40 ask the base view to
		// sync data only when the last dialog was a success.
		if(providerId == 6){
			if(sHealthSyncStatusCallback != null){ //notify the callback that SHealth is connected
				AnalyticsUtil.logCDHFTSHealthConnectSuccessOk();
				sHealthSyncStatusCallback.onSuccess();
				RemoteLogger.i(TAG, "Clicked Ok Button to consent message of how to disconnect from the SHealth Provider ");
			}
		} else if (providerId == 20 && isSuccessResult) {
			RemoteLogger.i(TAG, "Apple Connect successfully, User clicked on ok button");
			AnalyticsUtil.logCDHFTAppleConnectSuccessOk();
			((IBaseView)baseController.GetView()).SyncHealthKitData();
		} else if (providerId == 37 && isSuccessResult){
			RemoteLogger.i(TAG, "External Activity Tracker Google Fit Data Syncing successfully, User clicked on ok button");
			AnalyticsUtil.logCDHFTGoogleConnectSuccessOk();
			((IBaseView)baseController.GetView()).SyncGoogleFitData();
		} else if (providerId == 40 && isSuccessResult){
			RemoteLogger.i(TAG, "External Activity Tracker Health Connect Data Syncing successfully, User clicked on ok button");
			((IBaseView)baseController.GetView()).SyncHealthConnectData();
		}
		// The patient is read fresh from storage rather than taken from the patient field, so it
		// includes the writes made by UpdateCGMConnectionStatus or saveExternalTrackerType during
		// the connect flow.
		String mobileSKey = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey();
		PatientLookUpDAO patientLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO();
		PatientLookUpDTO patientLookUpDTO = patientLookUpDAO.Read(mobileSKey,true);
		if(patientLookUpDTO.IsCGMConnected == 1){
			// OnDestroy may already have cleared notificationCenter, so it is fetched again before
			// posting.
			if (notificationCenter == null)
			{
				notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
			}
			notificationCenter.PostNotification(211, null);
		}
		// A connected CGM goes to the tutorial while its orientation flag is still 2: device 1 is
		// checked against IsDexcomCGMOrientationCompleted, devices 2 and 3 against
		// IsCGMOrientationCompleted. For example, device 3 with flag 2 shows the tutorial, while
		// flag 1 goes to apps and devices. Without a CGM, entryPoint 1 goes home.
		if(patientLookUpDTO.IsCGMConnected == 1){
			if(patientLookUpDTO.CGMDeviceId == 1 &&
					patientLookUpDTO.IsDexcomCGMOrientationCompleted ==  2){
				view.NavigateToCGMTutorialView();
			} else if ((patientLookUpDTO.CGMDeviceId == 2 ||
					patientLookUpDTO.CGMDeviceId == 3) &&
					patientLookUpDTO.IsCGMOrientationCompleted ==  2){
				view.NavigateToCGMTutorialView();
			}else {
				view.NavigateToAppAndDevicesActivity();
			}
		}else if(entryPoint == 1){
			RemoteLogger.i(TAG, "User clicked on ok button navigate To Home Screen");
			view.NavigateToHomeView();
		}else {
			// This switch only logs and records analytics; the navigation after it is the same for
			// every provider.
			switch (providerId){
				case 11:
					RemoteLogger.i(TAG, "User clicked on MISFIT Connect Success ok button,Navigate To AppAndDevicesActivity");
					AnalyticsUtil.logCDHFTMisfitConnectSuccessOk();
					break;
				case 23:
					RemoteLogger.i(TAG, "User clicked on BELNOVEL FITBIT Connect Success ok button,Navigate To AppAndDevicesActivity");
					AnalyticsUtil.logCDHFTFitbitConnectSuccessOk();
					break;
				case 25:
					RemoteLogger.i(TAG, "User clicked on BELNOVEL GARMIN Connect Success ok button,Navigate To AppAndDevicesActivity");
					AnalyticsUtil.logCDHFTGarminConnectSuccessOk();
					break;
				case 35:
					RemoteLogger.i(TAG, "User clicked on BELNOVEL POLAR Connect Success ok button,Navigate To AppAndDevicesActivity");
					AnalyticsUtil.logCDHFTPolarConnectSuccessOk();
					break;
				case 36:
					RemoteLogger.i(TAG, "User clicked on BELNOVEL STARVA Connect Success ok button,Navigate To AppAndDevicesActivity");
					AnalyticsUtil.logCDHFTStravaConnectSuccessOk();
					break;
				case 40:
					RemoteLogger.i(TAG, "User clicked on HealthConnect Connect Success ok button,Navigate To AppAndDevicesActivity");
					AnalyticsUtil.logCDHFTHealthConnectConnectSuccessOK();
					break;
				case 34:
					RemoteLogger.i(TAG, "User clicked on WITHINGS Connect Success ok button,Navigate To AppAndDevicesActivity");
					AnalyticsUtil.logCDHFTwithingsConnectSuccessOk();
					break;
				default:
					break;
			}
			view.NavigateToAppAndDevicesActivity();
		}
	}

	/***
	 * Handles the connection status returned when the OAuth flow redirects
	 * back to the app.
	 ***/
	public void OnRedirectToApp(final String connectionStatus) {

		// The comparison ignores case, so "TRUE" or "True" also count as connected.
		if (stringService.CompareToIgnoreCase(connectionStatus,
				CONNECTED_STATUS_TRUE) == 0) {

			// Providers 1, 2 and 3 take the CGM path. Every other provider reuses
			// handleConnectSuccess, as event 16 does, but without setting the previous-provider
			// flag.
			if (this.providerId == 1
					|| this.providerId == 3
					|| this.providerId == 2) {
				
				// All three CGM providers share this success string.
				String successMessage = GetString("app_device_integrate_Libre_RESPONSE_SUCCESS");
				AnalyticsUtil.logCDCGMPaired(this.providerId);
				handleCgmConnectSuccess(successMessage);

				// clear the flag for learning library rich data sync
				DataAccessObjectFactoryLocator
						.getDataAccessObjectFactory()
						.getFlagManagerLookUpDAO()
						.Read(null, false)
						.PutLong("Flag_LearningLibraryContentSync_Date_Time", 0L);

				// clear learn category map table
				DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
						.getLearnCategoryMapDAO().DeleteAll();
				
				//fire the sync request to get the latest updates
				IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) this.mMobilePlatformFactory
						.GetNetworkTaskHandler().GetNetRequestQueuer();
				// This sync is queued only after the learning-library timestamp is reset to 0 and
				// the category map is emptied, so the request is issued from that cleared state.
				diabetesNetRequestQueuer.QueueSyncUpdatesRequest();

				// Feedback messages are requested only for type 2 or combination disease, or when
				// both pregnancy and insulin pump details are present. The food and activity
				// coaching requests below are sent on every CGM connect.
				if(AppSupportResource.IsDiseaseType2DiabetesOrCombination() || (AppSupportResource.GetPatient().PregnancyDetails != null && AppSupportResource.GetPatient().InsulinPumpDetails!=null)){ //checks for type 2 diabetes or combination diabetes. Or check for pregnant mom having insulin pump detail
					//Fire Feedback today to check the feedback messages
					diabetesNetRequestQueuer.FireCgmFeedbackMessagesRequest();
				}
                //Fire CGM Food coaching message request
                diabetesNetRequestQueuer.FireCgmFoodCoachingMessagesRequest();
                diabetesNetRequestQueuer.FireCgmActivityCoachingMessagesRequest(null);
              
			} else {
				handleConnectSuccess();
			}
		} else if (stringService.CompareToIgnoreCase(connectionStatus,
				CONNECTED_STATUS_FALSE) == 0) {
			// Pair failure is logged for every provider before the switch. The switch adds a
			// provider-specific log line and analytics event, and an id it does not list goes
			// straight to the dialog.
			AnalyticsUtil.logCDCGMPairFail(this.providerId);
			switch (this.providerId) {
			case 1001001001:
				RemoteLogger.i(TAG, "DEXCOM Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDCGMPairFail(this.providerId);
				break;
			case 11:
				RemoteLogger.i(TAG, "MISFIT Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTMisfitConnectFail();
				break;
			case 20:
				RemoteLogger.i(TAG, "HEALTH KIT Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTAppleConnectFail();
				break;
			case 23:
				RemoteLogger.i(TAG, "BELNOVEL FITBIT Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTFitbitConnectFail();
				break;
			case 25:
				RemoteLogger.i(TAG, "BELNOVEL GARMIN Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTGarminConnectFail();
				break;
			case 35:
				RemoteLogger.i(TAG, "BELNOVEL POLAR Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTPolarConnectFail();
				break;
			case 36:
				RemoteLogger.i(TAG, "BELNOVEL STARVA Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTStravaConnectFail();
				break;
			case 6:
				RemoteLogger.i(TAG, "SHEALTH Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTSHealthConnectFail();
				break;
			case 37:
				RemoteLogger.i(TAG, "GOOGLE FIT Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTGoogleConnectFail();
				break;
			case 34:
				RemoteLogger.i(TAG, "WITHINGS Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTwithingsConnectFail();
				break;
			case 40:
				RemoteLogger.i(TAG, "HealthConnect Pair Failed, Show ActivityTracker Failure Dialog");
				AnalyticsUtil.logCDHFTHealthConnectConnectFail();
				break;

			}
			// The failure dialog is shown for every "false" status, whatever the provider.
			ShowActivityTrackerFailureDialog();
		}

	}

	/**
	 * Show activity tracker failure dialog.
	 */
	public void ShowActivityTrackerFailureDialog() {
		// The number is read once, cached in the field, and reused until OnDestroy clears it.
		if (customerCareNumber == null) {
			customerCareNumber = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher()
					.ReadCustomerSupportDetails().ContactNumber;
		}

		// Both the template and the token it replaces are resource strings fetched with GetString.
		// The provider name fills the first template and the customer care number the second, and
		// the two parts are joined with a leading space.
		String messageSource = stringService
				.ReplaceAll(
						GetString("app_device_integrate_RESPONSE_FAIL_SOURCE"),
								GetString("$SELECTED_PROVIDER"),
						providerName);
		String disConnMessage = " "
				+ stringService.ReplaceAll(GetString("app_device_integrate_DISCONNECT_MESSAGE"), GetString("$CUSTOMER_CARE_NUMBER"),
						customerCareNumber);
		// The text goes in as the message with an empty title; isSuccess false makes
		// showResultDialog mark the content as HTML and show it in the full-screen pop-up.
		showResultDialog("", messageSource + disConnMessage, false);
		RemoteLogger
				.i(TAG,
						"check which Activity Tracker got failed to connect by name"
								+ providerName);
	}

	/**
	 * Post rules list30.
	 */
	private void postRulesList30() {
		// Posts notification 334 with a dictionary whose "Rules_List" entry holds the single rule
		// 30. This follows a CGM connect.
		IIntList rulesList = mMobilePlatformFactory.CreateIntList();
		rulesList.AddItem(30);
		IStringWDObjectDictionary dictionary = mMobilePlatformFactory
				.CreateStringWDObjectDictionary();
		dictionary.AddItem("Rules_List", rulesList);

		mMobilePlatformFactory.GetNotificationCenter().PostNotification(
				334, dictionary);
	}

	/**
	 * Show result dialog.
	 * 
	 * param title
	 *            The title.
	 * param message
	 *            The message.
	 * param isSuccess
	 *            the is success.
	 */
	private void showResultDialog(final String title, final String message,
			final boolean isSuccess) {
		RemoteLogger.i(TAG, "ShowResultDialog: title: " + title + " message: "
				+ message);

		// The flag is stored before any branch, so a failure dialog shown after a success resets
		// what OnOKButtonClick checks.
		this.isSuccessResult = isSuccess;
		IResourceProvider resProvider = mMobilePlatformFactory
				.GetResourceProvider();
		IStringList listItems = mMobilePlatformFactory.CreateStringList();
		listItems.AddItem(resProvider.GetString("global_label_OK"));
		IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, listItems);
		attributes.setTextAlignment(2);
		// Success dialogs get type 1. Failures get type 2 with HTML content enabled; neither type
		// shows the logo.
		if (isSuccess) {
			attributes.SetLogoToBeVisible(false);
			attributes.SetDialogType(1);
		}else{
			attributes.SetLogoToBeVisible(false);
			attributes.setContentTypeToHtml(true);
			attributes.SetDialogType(2);
		}
		// Any success except provider 6 shows the device success view instead. The attributes
		// built above are used only for provider 6 successes and for all failures.
		if (isSuccess && providerId != 6 /*Samsung Health*/) {
			IWDObjectList trackerDTOs = DataAccessObjectFactoryLocator
					.getDataAccessObjectFactory()
					.getCGMDeviceInfoListLookUpDAO()
					.Read(null, false);
			if (trackerDTOs != null && trackerDTOs.Count() > 0) {
				for (int index = 0; index < trackerDTOs.Count(); index++) {
					int deviceId = ((CGMDeviceInfoLookUpDTO) trackerDTOs.GetItem(index)).DeviceID;
				}
			}
			if (providerId == 1 || providerId == 2 || providerId == 3) {
				this.view.ShowCancelForCGM(false);
			}
			String actionButtonLabel = "";
			String logoName = "";

			// Providers 1, 2 and 3 fill their own success template with the CGM label and ask
			// appsAndDevicesController for a named logo. Provider 40 uses a fixed logo resource,
			// and every other provider uses the selected provider's image with the
			// connected-settings template.
			if (providerId == 1) {
				actionButtonLabel = stringService.ReplaceAll(GetString("app_device_integrate_CGM_RESPONSE_SUCCESS"), GetString("$SELECTED_PROVIDER"),
						GetString("CGM_LBL"));
				logoName = appsAndDevicesController.GetSelectedCGMProviderImageName("dexcom_logo");
			}else if (providerId == 2) {
				actionButtonLabel = stringService.ReplaceAll(GetString("app_device_integrate_Libre2_RESPONSE_SUCCESS_MSG"), GetString("$SELECTED_PROVIDER"),
						GetString("CGM_LBL"));
				logoName = appsAndDevicesController.GetSelectedCGMProviderImageName("libre_2");
			}else if (providerId == 3) {
				actionButtonLabel = stringService.ReplaceAll(GetString("app_device_integrate_Libre3_RESPONSE_SUCCESS_MSG"), GetString("$SELECTED_PROVIDER"),
						GetString("CGM_LBL"));
				logoName = appsAndDevicesController.GetSelectedCGMProviderImageName("libre_3");
			} else if (providerId == 40) {
				logoName = GetString("ic_health_connect_logo");
				actionButtonLabel = stringService.ReplaceAll(GetString("HEALTH_AND_FITNESS_TRACKER_CONNECTED_SETTINGS_LBL"), GetString("$SELECTED_PROVIDER"), GetString("apps_and_devices_LBL"));
			} else {
				logoName = appsAndDevicesController.GetSelectedProviderImageName();
				actionButtonLabel = stringService.ReplaceAll(GetString("HEALTH_AND_FITNESS_TRACKER_CONNECTED_SETTINGS_LBL"), GetString("$SELECTED_PROVIDER"),
						GetString("apps_and_devices_LBL"));
			}

			// The success message becomes the body, and the label and logo chosen above complete
			// the view.
			this.view.ShowDeviceConnectSuccessView(message, actionButtonLabel, logoName);
		}else {
			view.ShowFullScreenPopUp(attributes);
		}
	}



	/**
	 * SHealth connection availability status check
	 * */
	public void FireSHealthSyncStatusRequest(SHealthSyncStatusCallback callback){
		// The callback is stored even when no request is sent, so OnOKButtonClick can still notify
		// it for provider 6.
		this.sHealthSyncStatusCallback = callback;
		// The status request for provider 6 is queued only when the view reports that the server
		// should be contacted.
		if(view.IsHitToServer()){
			RemoteLogger.i(TAG, "SHEALTH Request api is called");
			requestActivityTrackerStatus(6);
		}
	}

	/**
	 * SHealth connection availability status check
	 * success callback handler
	 * */
	public void ConnectionToSHealthAvailable() {
		view.HideLoadingBar();
		// Starts the platform health service with argument 2, whereas OnViewLoaded passes 1.
		baseController.StartSHealthService(2);
	}

	public void ShowConnectionFailureDialog(String title, Object eventData) {
		RemoteLogger.i(TAG, "Unable to establish connection to Shealth");
		// Passes the title and payload straight to the view after logging.
		view.ShowSHealthConnectionFailureDialog(title, eventData);
	}

	public void OnHealthConnectPermissionGranted(){
		RemoteLogger.i(TAG, "Health Connect permission is granted for Health Connect");
		// After the Health Connect grant, the status request is queued for provider 40, as
		// OnViewLoaded does for provider 20.
		requestActivityTrackerStatus(40);
	}

	public void OnGoogleAuthPermissionGranted(){
			RemoteLogger.i(TAG, "Google Auth permission is granted for Google Fit");
			// After the Google Auth grant, the same status request is queued with provider 37.
			requestActivityTrackerStatus(37);
	}

	/**
	 * Request activity tracker status.
	 *
	 */
	private void requestActivityTrackerStatus(int providerId) {
		// The parameter shadows the field, so the caller decides which provider is queried.
		// FireSHealthSyncStatusRequest always passes 6, whatever the field holds.
		view.ShowLoadingBar(GetString("global_label_LOADING"));
		ActivitiyTrackerRequestDTO activitiyTrackerRequestDTO = new ActivitiyTrackerRequestDTO();
		activitiyTrackerRequestDTO.Provider = providerId;
		((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
				.GetNetRequestQueuer())
				.QueueActivitiyTrackerStatusRequest(activitiyTrackerRequestDTO);
		RemoteLogger.i(TAG, "Check which provider is requesting to connect along with the status of connectivity" +
				"" + stringService.GetStringValueOfInt(activitiyTrackerRequestDTO.Provider));
	}

	/**
	 * Post rules list12.
	 */
	private void postRulesList12() {
		// Same shape as postRulesList30 but with rule 12; handleConnectSuccess posts it after a
		// tracker connect.
		IIntList rulesList = mMobilePlatformFactory.CreateIntList();
		rulesList.AddItem(12);
		IStringWDObjectDictionary dictionary = mMobilePlatformFactory
				.CreateStringWDObjectDictionary();
		dictionary.AddItem("Rules_List", rulesList);

		mMobilePlatformFactory.GetNotificationCenter().PostNotification(
				334, dictionary);
	}


	private void UpdateCGMConnectionStatus() {
		String mobileSKey = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey();

		PatientLookUpDAO patientLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO();
		PatientLookUpDTO entity = patientLookUpDAO.Read(mobileSKey, true);
		// For providers 1, 2 and 3 the record is marked CGM-connected and CGMDeviceId is set to
		// the same value as the provider id. For any other provider the record is written back
		// unchanged.
		if (this.providerId == 1
				|| this.providerId == 2
				|| this.providerId == 3) {
			entity.IsCGMConnected = 1;
			if (this.providerId == 2) {
				entity.CGMDeviceId = 2;
			} else if (this.providerId == 3) {
				entity.CGMDeviceId = 3;
			} else if (this.providerId == 1) {
				entity.CGMDeviceId = 1;
			}
		}

		patientLookUpDAO.Write(entity, mobileSKey, true);
	}

	private void postConnectedStatusNotification() {
		IStringList stringList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();
		IStringService stringService = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringService();
		// The list holds the strings "24" and then "9", in that order, and is posted as
		// notification 138 through the notificationCenter field.
		stringList.AddItem(stringService
				.GetStringValueOfInt(24));
		stringList.AddItem(stringService
				.GetStringValueOfInt(9)); // Represented as string
		notificationCenter.PostNotification(
				138,
				stringList);
	}

	/**
	 * Handle Connect Success.
	 */
	private void handleConnectSuccess(){

		// The provider id is stored as ExternalActivityTrackerType before any dialog or
		// notification is produced.
		saveExternalTrackerType();

		// A provider whose name equals the literal checked here gets a registered sign appended.
		// The change stays in the field, so a later failure dialog from this controller also shows
		// it, and the check does not match a second time.
		if(stringService.IsEqual(providerName, "Garmin")){
			providerName = providerName + "®";
		}
		String successMessage = stringService
				.ReplaceAll(
						GetString("app_device_integrate_RESPONSE_SUCCESS"),
								GetString("$SELECTED_PROVIDER"),
						providerName);
		RemoteLogger.i(TAG,
				"Checking which activity tracker successfully got connected"
						+ providerName);
		showResultDialog("", successMessage, true);
		// post rules to server
		postRulesList12();
		postConnectedStatusNotification();

	// The rating logic runs only when feature 1054 is enabled. Each path that decides to prompt
	// sets BaseController.AppRatingFeatureID to "5" and posts notification 246.
	if(AppSupportResource.isFeatureEnabled(1054)){

		RatingFeatureLookUpDTO ratingFeatureLookUpDTO = null;
		RatingFeatureItemDTO appRatingFeatureItemDTO = null;

		//get the intervals from AppRatingFeatureLookUp
		IWDObjectList ratingFeatureList = dataAccessObjectFactory.getRatingFeatureListLookUpDAO().Read(null, false);
		// After the loops, ratingFeatureLookUpDTO is the last lookup entry.
		// appRatingFeatureItemDTO is the item with FeatureID "5" in the last entry that was
		// scanned, or else the last item examined; break exits only the inner loop.
		for(int index = 0; index < ratingFeatureList.Count(); index++){

			ratingFeatureLookUpDTO = (RatingFeatureLookUpDTO) ratingFeatureList.GetItem(index);
			for (int i = 0; i < ratingFeatureLookUpDTO.AppRatingFeatureList.Count(); i++) {
				appRatingFeatureItemDTO = (RatingFeatureItemDTO) ratingFeatureLookUpDTO.AppRatingFeatureList.GetItem(i);

				if(stringService.IsEqual(appRatingFeatureItemDTO.FeatureID, stringService.GetStringValueOfInt(5))){
					break;
				}
			}
		}

		AppRatingRequestDAO appRatingRequestDAO = dataAccessObjectFactory.getAppRatingRequestDAO();
		IWDObjectList allRatingList = appRatingRequestDAO.GetAllRecords();

		// Records are sorted and the last one is used. A PromptStatus of 0 on that record posts
		// the prompt at once and skips the interval check.
		if(allRatingList != null && allRatingList.Count()>0){
			allRatingList = view.GetBaseController().sort(allRatingList, 0, allRatingList.Count()-1);
			AppRatingRequestDTO appRatingRequestDTO = (AppRatingRequestDTO)allRatingList.GetItem(allRatingList.Count() - 1);
			if(appRatingRequestDTO.PromptStatus == 0){
				BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(5);
				notificationCenter.PostNotification(246, null);
				return;
			}
			// Without lookup data no interval can be computed, so no prompt is posted.
			if (ratingFeatureLookUpDTO == null || appRatingFeatureItemDTO == null) {
				return;
			}
			long currentTimeMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			long calculatedTimeMillis = 0;

			//Get the next prompt time from the last prompt status
			if(appRatingRequestDTO.PromptStatus == 1){
				calculatedTimeMillis = view.GetBaseController().GetDateTimeInMilliesForRateNow(appRatingRequestDTO.PromptedDateTime.UnixTimeStampInMillis,
						appRatingRequestDTO.PromptedDateTime.TimeZoneOffsetInMins, appRatingRequestDTO.PromptedDateTime.OlsonId, ratingFeatureLookUpDTO.RateUsIntervalInDays);
			}else if(appRatingRequestDTO.PromptStatus == 2){
				calculatedTimeMillis = view.GetBaseController().GetDateTimeInMilliesForLater(appRatingRequestDTO.PromptedDateTime.UnixTimeStampInMillis,
						appRatingRequestDTO.PromptedDateTime.TimeZoneOffsetInMins, appRatingRequestDTO.PromptedDateTime.OlsonId, appRatingFeatureItemDTO.SnoozedDurationInDays);
			}else {
				calculatedTimeMillis = view.GetBaseController().GetDateTimeInMilliesForNoThanks(appRatingRequestDTO.PromptedDateTime.UnixTimeStampInMillis,
						appRatingRequestDTO.PromptedDateTime.TimeZoneOffsetInMins, appRatingRequestDTO.PromptedDateTime.OlsonId, ratingFeatureLookUpDTO.NoThanksIntervalInDays);
			}

			AppRatingRequestDTO dtoObject = appRatingRequestDAO.GetRecord(stringService.GetStringValueOfInt(5));
			// A prompt is posted when the computed time has already passed, unless a record for
			// feature "5" exists with status 1. For example, a computed time one day ago and no
			// such record posts 246; the same times with a status 1 record post nothing.
			if((dtoObject == null && calculatedTimeMillis < currentTimeMillis) ||
					(dtoObject != null && dtoObject.PromptStatus != 1 &&
							calculatedTimeMillis < currentTimeMillis)){
				BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(5);
				notificationCenter.PostNotification(246, null);
			}

		}else{ //no rating record yet, show the app rating screen
			BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(5);
			notificationCenter.PostNotification(246, null);
		}
	}
	}

	/**
	 * This method is used to check Handle CGM Connect Success.
	 *
	 */
	private void handleCgmConnectSuccess(String successMessage){
		// add CGM sync udpate request
		baseController.QueueCGMSyncUpdateRequest();

		// update CGM Status
		UpdateCGMConnectionStatus();

		// The connected status is stored before the dialog appears, so OnOKButtonClick, which
		// reads IsCGMConnected from storage, takes its CGM branch.
		showResultDialog("", successMessage, true);

		// post rules to server
		postRulesList30();
	}

	/**
	 * Save selected tracker type to the patient profile.
	 */
	private void saveExternalTrackerType(){
		String mobileSKey = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey();
		PatientLookUpDAO patientLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO();
		// Read and written with the same mobile key and flag true as the other patient updates in
		// this class.
		PatientLookUpDTO entity = patientLookUpDAO.Read(mobileSKey, true);

		entity.ExternalActivityTrackerType = this.providerId;

		patientLookUpDAO.Write(entity, mobileSKey, true);
	}

	/**
	 * Method to create Belnovel Request Object
	 */
	private BelnovelRequestDTO buildBelnovelRequest() {
		BelnovelRequestDTO belnovelRequest = new BelnovelRequestDTO();
		// The application id is sent as a string, with ConnectionStatus 1 and the same
		// scheme-based oauthresponse redirect that getOAuthUrlForProvider builds.
		belnovelRequest.Source = this.stringService.GetStringValueOfInt(this.mMobilePlatformFactory.GetApplicationId());
		belnovelRequest.ConnectionStatus = 1;
		belnovelRequest.Provider = this.providerId;
		belnovelRequest.RedirectUrl = this.mMobilePlatformFactory.GetApplicationURLScheme() + "://oauthresponse";

		return belnovelRequest;
	}

	/**
	 * Builds the OAuth URL for Dexcom and Libre providers; returns null for
	 * other providers.
	 */
	private String getOAuthUrlForProvider(final int providerId) {
		// The stored access token later fills the $AuthCode placeholder.
		String oAuthTokenValue = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadAccessToken();
		String connectionUrl = null;
		String selectedProviderUrl = null;
		// This branch tests the field, not the parameter; OnViewLoaded passes the field, so both
		// agree on that call.
		if (this.providerId == 1) {
			selectedProviderUrl = DEXCOM_OAUTH_URL;
		} else if (this.providerId == 2
				|| this.providerId == 3) {
			selectedProviderUrl = LIBRE_OAUTH_URL;
		} else {
			return null;
		}

		// $LibreId is replaced first, and for provider 1 the template has no such token, so the
		// text is unchanged. For provider 2 the result ends with LibreFreeStyleID=2 once the other
		// placeholders are filled.
		connectionUrl = stringService.ReplaceAll(selectedProviderUrl, "$LibreId", stringService.GetStringValueOfInt(this.providerId));
		connectionUrl = stringService.ReplaceAll(connectionUrl,  "$Portal_url", this.mMobilePlatformFactory.GetPortalURL());
		String oAuthResponseUrl = this.mMobilePlatformFactory.GetApplicationURLScheme() + "://oauthresponse";
		connectionUrl = stringService.ReplaceAll(connectionUrl,  "$RedirectUrl", oAuthResponseUrl);
		connectionUrl = stringService.ReplaceAll(connectionUrl,  "$AppId",
				stringService.GetStringValueOfInt(this.mMobilePlatformFactory.GetApplicationId()));
		connectionUrl = stringService.ReplaceAll(connectionUrl,  "$AuthCode", oAuthTokenValue);
		// The log shows the template before substitution, not the finished URL.
		RemoteLogger.i(TAG, "Get Url For Selected Provider: " + selectedProviderUrl);
		return connectionUrl;
	}

	/**
	 *
	 * Set flag Is Previous Provider Present
	 *
	 * */
	private void setPreviousProviderFlag(int isPreviousProviderPresent){
		FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		// Stores the value from the event 16 payload under the previous-provider key.
		flagManagerLookUpDTO.PutInt("FLAG_IS_PREVIOUS_PROVIDER_PRESENT", isPreviousProviderPresent);
	}

    public boolean isSuccess(){
		// Returns the outcome of the latest showResultDialog call, or false if none has run.
		return isSuccessResult;
	}

	public int getHealthConnectAskPermissionCount() {
		// Returns 0 when there is no flag record or the key has never been set.
		int count = 0;
		String key = "Flag_HEALTH_CONNECT_PERMISSON_REQUEST_COUNT";
		FlagManagerLookUpDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		if (dto != null) {
			count = dto.GetInt(key, 0);
		}
		return count;
	}

	public void incrementHealthConnectRequestPermissionCount() {
		String key = "Flag_HEALTH_CONNECT_PERMISSON_REQUEST_COUNT";
		FlagManagerLookUpDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		if (dto != null) {
			// Writes the current count plus one, read again through
			// getHealthConnectAskPermissionCount; for example 2 becomes 3. With no flag record
			// nothing is stored and the count stays 0.
			dto.PutInt(key, getHealthConnectAskPermissionCount() + 1);
		}
	}
}
