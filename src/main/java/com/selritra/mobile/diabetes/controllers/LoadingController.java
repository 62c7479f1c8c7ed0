/*
 * Runs the loading screen while the app signs a user in or activates after an upgrade. It turns
 * numbered notifications into dialogs, view navigation and stored flags. The constructor runs
 * OnCreate, which fetches shared services and subscribes to the database-opened event. Once the
 * database is open, onDatabaseOpened registers listeners and starts the flow chosen by launchMode:
 * authenticateUser for login, sign-up or SSO, and handleUpgrade for upgrade. OnNotificationEvent
 * handles ids that mean the same in every mode and sends the rest through
 * routeNotificationByLaunchMode to the login or upgrade handlers. The public On...Click methods
 * are dialog callbacks from the view, and OnDestroy drops every subscription and registration and
 * releases the view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.core.sync.dtos.SecurityInformationLookUpDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.dtos.LASuccessResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.TokenValidationRequestDTO;
import com.selritra.mobile.diabetes.util.AppThemeUtil;
import com.selritra.mobile.diabetes.views.ILoadingView;

/**
 * One instance serves one launch mode for its whole life, and it listens both to the numbered
 * notification center and to the event bus.
 */
public class LoadingController extends Presenter implements INotificationListener,IEventSubscriber{
	
	private ILoadingView view;
	/**
	 * Holds one of the four LAUNCH_FOR_ values. Any other value starts no flow in
	 * onDatabaseOpened, routes every mode-dependent notification to nothing, and makes the back
	 * button do nothing.
	 */
	private final int launchMode;
	public static final int LAUNCH_FOR_LOGIN_AUTHENTICATE = 1;
	public static final int LAUNCH_FOR_UPGRADE_AUTHENTICATE = 2;
	public static final int LAUNCH_FOR_SIGN_UP_AUTHENTICATE = 3;
	public static final int LAUNCH_FOR_SSO_LOGIN_AUTHENTICATE = 4;
	/**
	 * Passed to the view by OnViewLoaded.
	 */
	private final String loadingMessage;
	private INotificationCenter notificationCenter;
	private IDiabetesNetRequestQueuer requestQueuer;
	/**
	 * Persistent flags read once in OnCreate. They hold the build ids, the rating schedule, the
	 * first-launch flag and the patient-driven-registration flag; authenticateUser reads its own
	 * copy with a second Read call.
	 */
	private FlagManagerLookUpDTO flagManager;
	public static final String TAG = "LoadingController";
	private IStringService stringService;
	/**
	 * updateRateAppSchedule writes SECOND_TIME minus 1, which is 1, the same value
	 * initRateAppDialogSchedule stores when it increments 0.
	 */
	public static final int APP_RATING_DIALOG_LAUNCHED_FOR_FIRST_TIME = 1;
	public static final int APP_RATING_DIALOG_LAUNCHED_FOR_SECOND_TIME= 2;
	/**
	 * Set by showInactiveUserDialog and read by OnInactiveUserAccessCodeButtonPressed to build the
	 * redirect. OnBackButtonClick uses a non-null value to mean that an inactive-user dialog was
	 * shown, then clears it.
	 */
	private SecurityInformationLookUpDTO securityInformation;
	/**
	 * Filled only by notification 338, from its decoded user info and its token.
	 */
	private String esiToken;
	private String esiUserInfo;
	/**
	 * OnCreate runs inside the constructor, so the notification center, flag manager, queuer and
	 * string service are set by the time the constructor returns.
	 */
	public LoadingController(ILoadingView view, int launchMode, String loadingMessage)  {
		super(view);
		this.view = view;
		this.launchMode = launchMode;
		this.loadingMessage = loadingMessage;
		OnCreate();
	}
	
	/**
	 * Shown for notification 477 with a single OK button whose label key is the English-only
	 * variant.
	 */
	private void showOptumNotEligibleDialog() {
		String optumNotEligibleMessage = GetString("Optum_NotEligible_Error_Message");
		String optumNotEligibleTitle = GetString("Optum_NotEligible_Error_Message_title");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK_only_english"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(optumNotEligibleTitle, optumNotEligibleMessage, buttons);
		view.ShowOptumNotEligibleErrorPopUp(dialogAttributes);

	}
	
	/**
	 * Shown for notification 478 and built the same way as the not-eligible dialog.
	 */
	private void showOptumServerDownDialog() {
		String optumServerDownMessage = GetString("Optum_Server_down_Error_Message");
		String optumServerDownTitle = GetString("Optum_Server_down_Error_Message_title");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK_only_english"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(optumServerDownTitle, optumServerDownMessage, buttons);
		view.ShowOptumServerDownErrorPopUp(dialogAttributes);

	}

	/**
	 * Mirrors registerLoginNotifications, so both methods must list the same ids.
	 */
	private void unregisterLoginNotifications() {
		unregisterNotification(2);
		unregisterNotification(104);
		unregisterNotification(3);
		unregisterNotification(8);
		unregisterNotification(30);
		unregisterNotification(174);
		unregisterNotification(338);
	}

	/**
	 * Every call also removes 523, 524 and 525, so those three go with the first removal and are
	 * removed again by each later call.
	 */
	private void unregisterNotification(int notificationName) {
		notificationCenter.UnRegisterNotificationListener(notificationName, this);
		notificationCenter.UnRegisterNotificationListener(523, this);
		notificationCenter.UnRegisterNotificationListener(524, this);
		notificationCenter.UnRegisterNotificationListener(525, this);
	}

	/**
	 * Ids 2 and 3 also appear in the login set; UnRegisterNotifications calls both lists, so those
	 * removals repeat.
	 */
	private void unregisterUpgradeNotifications() {
		unregisterNotification(29);
		unregisterNotification(2);
		unregisterNotification(28);
		unregisterNotification(3);
	}

	/**
	 * The current build id is written as both the stored and the latest build id, and the current
	 * data version becomes the previous data version. Login and activation share this through
	 * their storeBuildInfo methods.
	 */
	private void writeBuildFlags() {
		int currentAppBuildId = mMobilePlatformFactory.GetCurrentAppBuildId();
		int currentAppDataVersion = mMobilePlatformFactory.GetCurrentAppDataVersion();
		flagManager.PutInt("Flag_PREVIOUS_APP_DATA_VERSION", currentAppDataVersion);
		flagManager.PutInt("Flag_STORED_APP_BUILD_ID", currentAppBuildId);
		flagManager.PutInt("Flag_LATEST_BUILD_ID", currentAppBuildId);
	}

	private void queueAccessTokenRequest() {
		requestQueuer.QueueAccessTokenRequest();
	}

	/**
	 * Takes the task cached under the OpenDatabaseAsyncTask key and casts it, so the cache entry
	 * must be of that class when an upgrade succeeds.
	 */
	private void queueUsageTrackingAfterDbLoad() {
		OpenDatabaseAsyncTask openDatabaseAsyncTask = (OpenDatabaseAsyncTask) mMobilePlatformFactory.GetAsynTaskCache().GetAsyncTask("OpenDatabaseAsyncTask");
		openDatabaseAsyncTask.queueCrashAndUsageTrackingAfterDBLoad();
		
	}

	/**
	 * Removes every id that any flow may have registered, whatever launchMode is, so OnDestroy
	 * does not need to know which flow ran.
	 */
	private void UnRegisterNotifications() {
		unregisterNotification(443);
		unregisterNotification(4);
		unregisterNotification(14);
		unregisterNotification(403);
		unregisterNotification(29);
		unregisterNotification(477);
		unregisterNotification(478);
		unregisterNotification(481);
		unregisterLoginNotifications();
		unregisterUpgradeNotifications();
	}
	
	/**
	 * initialize Next Date to Show app Rating First time
	 */
	private void initRateAppDialogSchedule() {
		
		// A null patient record is allowed here, and the base date then falls back to the current
		// time.
		PatientLookUpDTO patientLookUp = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		int appRatingPath = flagManager.GetInt("Flag_IS_RATE_APP_DIALOG_SHOULD_BE_SHOWN", 0);
		// Runs only while the flag is still 0; the pre-increment stores 1, so later logins leave
		// the schedule alone. For example, a first login at time T gives a next fire date of T
		// plus 60 through AddDaysOfMonth.
		if(appRatingPath==0) {
			flagManager.PutInt("Flag_IS_RATE_APP_DIALOG_SHOULD_BE_SHOWN",++appRatingPath);
			IDateTime patienDate = null;
			if(patientLookUp != null)
				patienDate = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(patientLookUp.FirstLoginDateTimeInMillis);
			else
				patienDate = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
			ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(patienDate, null, 0);
			calendarAdapter.AddDaysOfMonth(60);
			flagManager.PutLong("Flag_APP_RATING_DIALOG_NEXT_FIRE_DATE", calendarAdapter.GetDateTime().GetTimeInMilliseconds());
		}
	}
	/**
	 * Update NextDate to show app Rating
	 */
	private void updateRateAppSchedule() {
		int appRatingFlag = flagManager.GetInt("Flag_IS_RATE_APP_DIALOG_SHOULD_BE_SHOWN", 0);
		
		// The patient is read before the flag check, on every call, and unlike
		// initRateAppDialogSchedule there is no null check here.
		long patientFirstLogindate = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().FirstLoginDateTimeInMillis;
		long currentDate = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		
		// Only a flag of 0 or below reschedules, and it is set to 1 so the next upgrade leaves it
		// alone. The base date is now, not the first login.
		if(appRatingFlag<=0) {
			flagManager.PutInt("Flag_IS_RATE_APP_DIALOG_SHOULD_BE_SHOWN", APP_RATING_DIALOG_LAUNCHED_FOR_SECOND_TIME-1);
			IDateTime currentDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
			ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(currentDateTime, null, 0);
			// 5184000000 ms is 60 × 24 × 3600 × 1000, which is 60 days. A first login 75 days ago
			// gives now plus 15; one 20 days ago reaches the 60-day add below and gives now plus
			// 60.
			if((currentDate-patientFirstLogindate)>=5184000000L) {
				calendarAdapter.AddDaysOfMonth(15);
				flagManager.PutLong("Flag_APP_RATING_DIALOG_NEXT_FIRE_DATE", calendarAdapter.GetDateTime().GetTimeInMilliseconds());
				return;
			}
			calendarAdapter.AddDaysOfMonth(60);
			flagManager.PutLong("Flag_APP_RATING_DIALOG_NEXT_FIRE_DATE", calendarAdapter.GetDateTime().GetTimeInMilliseconds());
		}
		
	}
	
	/**
	 * Undoes the net-response subscription that OnCreate makes, with the check avoiding a second
	 * unsubscribe, and then clears repositories for logout.
	 */
	private void logoutCleanup() {
		DiabetesNetRequestQueuer diabetesNetRequestQueuer = (DiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		NetResponseEventsRouter netResponseEventRouter = diabetesNetRequestQueuer.getNetResponseEventRouter();
		if(netResponseEventRouter.IsSubscribedToNetResponseEvents())
			netResponseEventRouter.UnsubscribeToNetResponseEvents();
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnLogout();
	}
	
	private void showUpgradeAppDialog() {
		String dialogTitle = GetString("LBL_UPGRADE_AVAILABLE");
		String dialogMessage = GetString("UPGRADE_APP_MSG");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogMessage, buttons);
		view.ShowUgradeAppDialog(dialogAttributes);
	}
	
	/**
	 * The payload list holds the error code text at index 0 and the message at index 1. Code 5
	 * returns before any repository cleanup or dialog; every other code clears repositories for a
	 * code failure before showing a type-2 dialog.
	 */
	private void showAuthenticateFailureDialog(IStringList object) {
		String errorCode = object.GetItem(0);
		String errorMessage = object.GetItem(1);
		String dialogTitle = GetString("global_label_ERROR");
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		int errorCodeInt = stringService.ParseInt(errorCode);
		
		if (errorCodeInt == 5) {
			return;
		}
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnCodeFailure();

		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, errorMessage, buttons);
		dialogAttributes.SetDialogType(2);
		view.ShowAuthenitcateFailureDialog(dialogAttributes);
	}
	
	/**
	 * Index 1 of the payload becomes the dialog title and index 2 its body. An empty title gives
	 * the plain type-2 failure dialog; otherwise the dialog carries the logo and uses the
	 * status-processing variant.
	 */
	private void showLoginAuthenticateFailureDialog(IStringList object) {
		String errorMessage = object.GetItem(1);
		String reasonField = object.GetItem(2);
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(errorMessage, reasonField, buttons);
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		if(stringService.IsNullOrEmpty(errorMessage)) {
			dialogAttributes.SetDialogType(2);
			view.ShowLoginAuthenitcateFailureDialogOnLAFailure(dialogAttributes);
		}else {
			dialogAttributes.SetLogoImage("bluestar_precription_icon", 2);
			dialogAttributes.SetLogoToBeVisible(true);
			view.ShowLoginAuthenitcateFailureDialogOnStatusProcessing(dialogAttributes);
		}
	}

	/**
	 * The message template's $CUSTOMER_CARE_NUMBER placeholder is replaced with the
	 * customer-support contact number. This relies on the stringService field set in OnCreate.
	 */
	private void showLAServerErrorDialog() {
		String dialogTitle = GetString("LBL_SERVER_ERROR");
		String dialogMessageSource = GetString(StringResource.MSG_SERVER_ERROR_PERSIST);
		String customerSupportContact = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().ReadCustomerSupportDetails().ContactNumber;
		String dialogMessage =stringService.ReplaceAll(dialogMessageSource, "$CUSTOMER_CARE_NUMBER", customerSupportContact);
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IDialogAttributes dialogAttributes = mobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogMessage, buttons);
		dialogAttributes.SetDialogType(2);
		view.ShowLAFailureDialogOnServerError(dialogAttributes);
	}
	
	private void showNoNetworkLoginFailureDialog() {
		String dialogTitle = GetString("LBL_NO_NETWORK_AVAILABLE");
		String dialogMessage = GetString("global_message_NO_NETWORK");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogMessage, buttons);
		dialogAttributes.SetDialogType(2);
		view.ShowLoginAuthenticateFailureDialogOnNoNetwork(dialogAttributes);
	}
	
	/**
	 * Called for login, sign-up and SSO modes only. 403 and 29 first drop the net-response
	 * subscription and clear repositories, while 30 shows the same dialog with no cleanup; 104
	 * passes index 0 to onEmptyEvent, whose body is empty.
	 */
	private void handleLoginNotification(int notificationID, IWDObject object){
		switch (notificationID) {
			case 2:
				onLoginSuccess();
				break;
			case 3:
				showLoginAuthenticateFailureDialog((IStringList)object);
				//Google Analytics for Password Failure
				AnalyticsUtil.logPasswordOrPinEvents("Login_Password_Failed");
				break;
			case 8:
				showNoNetworkLoginFailureDialog();
				break;
			case 104:
				onEmptyEvent(((IStringList)object).GetItem(0));
				break;
			case 403:
			case 29:
				logoutCleanup();
				showLAServerErrorDialog();
				break;
			case 30:
				showLAServerErrorDialog();
				break;
			case 174:
				showInactiveUserDialog((SecurityInformationLookUpDTO)object);
				break;
			default:
				break;
		}
		
	}

	/**
	 * Runs in this order: build flags are written, then the rating schedule is set, then a screen
	 * is shown. The patient-driven flag is cleared right after the great-news dialog so that
	 * dialog appears once; otherwise the PIN-or-home step runs at once through the same handler
	 * the dialog's button uses.
	 */
	private void onLoginSuccess() {
		storeBuildInfoOnLogin();
		initRateAppDialogSchedule();
		boolean isDesiredFlow = flagManager.GetBoolean("Flag_IS_LOGIN_FIRST_TIME_AFTER_REGISTER_USING_PATIENT_DRIVEN_FLOW", false);
		if (isDesiredFlow) {
			showGreatNewsDialog();
			flagManager.PutBoolean("Flag_IS_LOGIN_FIRST_TIME_AFTER_REGISTER_USING_PATIENT_DRIVEN_FLOW", false);
		} else {
			OnLoginAuthenitcateSuccessDialogOnStatusPrescriptionReceivedOkButtonClick();
		}
	}

	/**
	 * Stores the DTO for the button handlers and OnBackButtonClick. App types 4, 5, 2 and 7 get
	 * the message without an access code and a single Close button; other types get the
	 * access-code button plus Cancel. The title is empty.
	 */
	private void showInactiveUserDialog(SecurityInformationLookUpDTO object) {
		securityInformation = object;
		String msg = GetString("loading_message_INACTIVE_USER");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		if (mMobilePlatformFactory.GetApplicationType() == 4 
				|| mMobilePlatformFactory.GetApplicationType() == 5
				|| mMobilePlatformFactory.GetApplicationType() == 2
				|| mMobilePlatformFactory.GetApplicationType() == 7) {
			msg = GetString("loading_message_INACTIVE_USER_WITHOUT_ACCESS_CODE");
			buttons.AddItem(GetString("LBL_CLOSE"));
		} else {
			buttons.AddItem(GetString("loading_button_INACTIVE_USER"));
			buttons.AddItem(GetString("global_label_cancel"));
		}
		
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", msg, buttons);
		dialogAttributes.SetDialogType(2);
		view.ShowInactiveUserErrorDialog(dialogAttributes);
	}
	
	private void onEmptyEvent(String authcode) {

	}
	
	private void storeBuildInfoOnLogin() {
		writeBuildFlags();
	}

	/**
	 * An LASuccessResponseDTO is recognised by its class-name string before the cast. For app
	 * types 4, 5 and 2 every such payload stops here, showing the inactive dialog only when
	 * PatientStatus is not 1. Type 7 is not in this list and takes the else branch.
	 */
	private void routeNotificationByLaunchMode(int notificationID, IWDObject object) {
		switch (launchMode) {
		case LAUNCH_FOR_UPGRADE_AUTHENTICATE:
			routeUpgradeNotification(notificationID, object);
			break;
		case LAUNCH_FOR_SIGN_UP_AUTHENTICATE:
		case LAUNCH_FOR_SSO_LOGIN_AUTHENTICATE:
		case LAUNCH_FOR_LOGIN_AUTHENTICATE: {
			boolean isFromRegistration = false ;
			if(object != null && stringService.IsEqual(object.GetClassName(), "LASuccessResponseDTO" )) {
				 LASuccessResponseDTO laSuccessResponseDTO = (LASuccessResponseDTO)object;
				if(mMobilePlatformFactory.GetApplicationType() == 4
						|| mMobilePlatformFactory.GetApplicationType() == 5
						|| mMobilePlatformFactory.GetApplicationType() == 2) {
					if(laSuccessResponseDTO.SecurityInformation.PatientStatus != 1) {							
							showInactiveUserDialog(laSuccessResponseDTO.SecurityInformation);
					}
					return;
				}else {
					SecurityInformationLookUpDTO secilookUpDTO = laSuccessResponseDTO.SecurityInformation;
					// PatientStatus 3 decodes the base64 user info and opens registration with the
					// ttk value instead of treating the payload as a login result.
					if (secilookUpDTO.PatientStatus == 3) {
						isFromRegistration = true;
						String parseDataAndncodedUserData = stringService.GetBase64DecodedString(secilookUpDTO.base64EncodedUserInfo);
						view.ParseDataAndLauchRegistrationView(parseDataAndncodedUserData,laSuccessResponseDTO.SecurityInformation.ttk);
						return;
					}	
				}
			}
			// isFromRegistration is set true only just before a return, so at this point it is
			// false and the notification always reaches handleLoginNotification.
			if(!isFromRegistration){
				handleLoginNotification(notificationID, object);
				break;
			}
		} 

		default:
			break;
		}
	}

	/**
	 * Every mode registers these ids, each of which also brings 523, 524 and 525. The mode switch
	 * has no default, so an unknown launchMode registers listeners but sends no request.
	 */
	private void onDatabaseOpened() {
		registerNotification(443);
		registerNotification(4);
		registerNotification(14);
		registerNotification(403);
		registerNotification(29);
		registerNotification(477);
		registerNotification(478);
		registerNotification(481);
		switch (launchMode) {
			case LAUNCH_FOR_LOGIN_AUTHENTICATE:
			case LAUNCH_FOR_SIGN_UP_AUTHENTICATE:
			case LAUNCH_FOR_SSO_LOGIN_AUTHENTICATE:
				authenticateUser();
				break;
			case LAUNCH_FOR_UPGRADE_AUTHENTICATE:
				handleUpgrade();
				break;
		}
	}

	/**
	 * The device id is stored on a separately read flag DTO. SSO sends the view's access and id
	 * tokens. Otherwise, an empty Google token only records the launch mode in a flag, and a
	 * non-empty one queues a registration-authentication request. Login ids are registered after
	 * either branch.
	 */
	private void authenticateUser() {
		FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		String deviceUniqueIdentifier = view.RequestToGetUserDeviceUniqueIdentifier(); 
		flagManagerLookUpDTO.PutString("Flag_UserDeviceUniqueIdentifier", deviceUniqueIdentifier);
		if (launchMode == LAUNCH_FOR_SSO_LOGIN_AUTHENTICATE) {
			String accessToken = view.GetAccessToken();
			String idToken = view.GetIDToken();
			SendTokensToServer(accessToken, idToken);
			
		} else {
			if(stringService.IsNullOrEmpty(view.getGoogleToken())) {
				flagManagerLookUpDTO.PutInt("Flag_isuservalid_launchmode", launchMode);
			}else {
				requestQueuer.QueueAuthenticateRegistrationRequest(view.getGoogleToken());
			}
		}
		registerLoginNotifications();
		UsageTracker.TrackUsageFor(4, 1);
	}

	/**
	 * Upgrade ids are registered before the request is queued. Repositories are cleared unless
	 * Flag_DONT_CLEAN_REPOS_ON_UA is true, and routeUpgradeNotification then handles 2, 3, 28 and
	 * 29.
	 */
	private void handleUpgrade() {
		registerUpgradeNotifications();
		boolean dontCleanReposFlag = flagManager.GetBoolean("Flag_DONT_CLEAN_REPOS_ON_UA", false);
		if (!dontCleanReposFlag) {
			DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnUpgradeApplication();
		}
		queueAccessTokenRequest();
	}
	
	/**
	 * Offers Retry and Exit. Retry goes to OnUAFailureDialogRetryButtonClick, which queues an
	 * upgrade-activation request.
	 */
	private void showUAServerErrorDialog() {
		String dialogTitle = GetString("LBL_SERVER_ERROR");
		String dialogMessage = GetString(StringResource.MSG_SERVER_ERROR);
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_RETRY"));
		buttons.AddItem(GetString("global_label_EXIT"));
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IDialogAttributes dialogAttributes = mobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogMessage, buttons);
		dialogAttributes.SetDialogType(2);
		view.ShowUAFailureDialogOnServerError(dialogAttributes);
	}
	
	private void showUANoNetworkDialog() {
		String dialogTitle = GetString("LBL_NO_NETWORK_AVAILABLE");
		String dialogMessage = GetString("global_message_NO_NETWORK");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_RETRY"));
		buttons.AddItem(GetString("global_label_EXIT"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogMessage, buttons);
		dialogAttributes.SetDialogType(2);
		view.ShowUAFailureDialogOnNoNetwork(dialogAttributes);
	}
	
	/**
	 * 2 completes activation, 3 queues the access-token request again, 28 and 29 show retry
	 * dialogs, and any other id is ignored.
	 */
	private void routeUpgradeNotification(int notificationID, IWDObject object) {
		switch (notificationID) {
			case 2:
				queueUsageTrackingAfterDbLoad();
				onActivationSuccess();
				break;
			case 28:
				showUANoNetworkDialog();
				break;
			case 29:
				showUAServerErrorDialog();
				break;
			case 3:
				requestQueuer.QueueAccessTokenRequest();
				break;
		}
	}

	/**
	 * Stops listening for 2, along with 523 to 525 through the helper, before writing flags,
	 * rescheduling the rating dialog and showing the success view.
	 */
	private void onActivationSuccess() {
		unregisterNotification(2);
		storeBuildInfoOnActivation();
		updateRateAppSchedule();
		view.ShowActivationSuccessfulView(LAUNCH_FOR_UPGRADE_AUTHENTICATE);
	}
	
	private void storeBuildInfoOnActivation() {
		writeBuildFlags();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * SSO mode falls to the default branch and does nothing. In the other three modes a pending
	 * inactive-user DTO is cleared and login is shown; without one the application closes.
	 */
	public void OnBackButtonClick() {
		switch (launchMode) {
			case LAUNCH_FOR_LOGIN_AUTHENTICATE:
			case LAUNCH_FOR_UPGRADE_AUTHENTICATE:
			case LAUNCH_FOR_SIGN_UP_AUTHENTICATE:{
				if(securityInformation != null) {
					securityInformation = null;
					view.ShowLoginView();
					return;
				}
				view.CloseApplication();
				break;
			}
			default:
				break;
		}
		
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		flagManager = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		stringService = mMobilePlatformFactory.CreateStringService();
		mMobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
		DiabetesNetRequestQueuer diabetesNetRequestQueuer = (DiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		NetResponseEventsRouter netResponseEventRouter = diabetesNetRequestQueuer.getNetResponseEventRouter();
		if(!netResponseEventRouter.IsSubscribedToNetResponseEvents())
			netResponseEventRouter.SubscribeToNetResponseEvents();
	}

	@Override
	public void OnDestroy() {
		if (mMobilePlatformFactory != null) {
			mMobilePlatformFactory.GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
		}
		if (notificationCenter != null) {
			UnRegisterNotifications();
		}
		
		view = null;
		notificationCenter = null;
		super.OnDestroy();
	}
	
	
	@Override
	public void OnEvent(DomainEvent domainEvent) {
		boolean bool = mMobilePlatformFactory.CreateStringService().IsEqual(domainEvent.GetEventId(), "OpenDatabaseAsyncTaskCompletedEvent");
		if (bool) {
			onDatabaseOpened();
		}
	}


	@Override
	public void OnNotificationEvent(int notificationID, IWDObject object) {
		switch (notificationID) {
			case 4:
				showAuthenticateFailureDialog((IStringList)object);
				break;
			case 14:
				showUpgradeAppDialog();
				break;
			case 338:
			{
				// A 338 whose payload is not an LASuccessResponseDTO is ignored.
				if(object!= null && stringService.IsEqual(object.GetClassName(), "LASuccessResponseDTO" )) {
					LASuccessResponseDTO laSuccessResponseDTO = (LASuccessResponseDTO)object;
					esiUserInfo = stringService.GetBase64DecodedString(laSuccessResponseDTO.SecurityInformation.base64EncodedUserInfo);
					esiToken = laSuccessResponseDTO.SecurityInformation.EsiToken;
					view.ShowIneligibleAlertDialog(GetString("esi_eligibility_check_popup_title"),GetString("eligibility_check_alert_dialog_content"));
				}
				break;
			}
			case 443:
				// Passing null resets the application theme before registration opens with the
				// view's current username.
				mMobilePlatformFactory.UpdateApplicationTheme(null);
				view.NavigateToRegistration(view.GetUserName());
				break;
			case 481:
				String resetTokenExpiryMessage = GetString("MSG_LINK_EXPIRED");
				IStringList buttonsArray = mMobilePlatformFactory.CreateStringList();
				buttonsArray.AddItem(GetString("global_label_RESET_PASSWORD"));
				IDialogAttributes resetTokenExpirationDialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", resetTokenExpiryMessage, buttonsArray);
				// The reset-password dialog has an empty title and uses text alignment 2.
				resetTokenExpirationDialogAttributes.setTextAlignment(2);
				view.ShowResetTokenExpirationDialog(resetTokenExpirationDialogAttributes);
				break;
			case 477:
				AnalyticsUtil.logOptumEvents("REG_Optum_Not_Eligible");
				showOptumNotEligibleDialog();
				break;
			case 478:
				AnalyticsUtil.logOptumEvents("REG_Optum_Server_Down");
				showOptumServerDownDialog();
				break;
			case 523:
				// Create-PIN mode 1 is the same value the login path uses.
				this.view.ShowCreatePinView(1);
				break;
			case 524:
				ShowNetworkErrorDialog();
				// falls through: the server error dialog is shown as well
			case 525:
				// The payload's index 1 is used as the message text, so 524 and 525 both need an
				// IStringList payload.
				ShowServerErrorDialog(((IStringList)object).GetItem(1));
				break;
			default:
				routeNotificationByLaunchMode(notificationID, object);
				break;
		}
	}

	/**
	 * Ids 2 and 3 mean login success and failure here; the upgrade set reuses them for activation.
	 */
	private void registerLoginNotifications() {
		registerNotification(2);
		registerNotification(104);
		registerNotification(3);
		registerNotification(8);
		registerNotification(30);
		registerNotification(174);
		registerNotification(338);
	}

	/**
	 * Every call registers 523, 524 and 525 again along with the given id.
	 */
	private void registerNotification(int notificationName) {
		notificationCenter.RegisterNotificationListener(notificationName, this);
		notificationCenter.RegisterNotificationListener(523, this);
		notificationCenter.RegisterNotificationListener(524, this);
		notificationCenter.RegisterNotificationListener(525, this);
	}

	private void registerUpgradeNotifications() {
		registerNotification(29);
		registerNotification(2);
		registerNotification(28);
		registerNotification(3);
	}

	/**
	 * Requests the store download and then closes the application.
	 */
	public void OnUpgradeAppDialogOKButtonClick() {
		(mMobilePlatformFactory.GetNetworkTaskHandler()).DownloadApplicationFromStore();
		view.CloseApplication();
	}

	public void OnLoginAuthenitcateFailureDialogOnLAFailureOkButtonClick() {
		view.ShowLoginView();
	}

	public void OnLoginAuthenitcateFailureDialogOnNoNetworkOkButtonClick() {
		view.ShowLoginView();
	}

	/**
	 * Sets the first-launch flag before choosing a screen. If a PIN exists, home is shown and the
	 * theme is left unchanged. Otherwise the branding theme is applied before PIN creation.
	 */
	public void OnLoginAuthenitcateSuccessDialogOnStatusPrescriptionReceivedOkButtonClick() {
		AnalyticsUtil.logLoginPasswordLogIn();
		flagManager.PutBoolean("Flag_APP_LAUNCHED_FOR_FIRST_TIME", true);
		if (DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().IsPinAvailable()) {
			view.ShowHomeView();
			return;
		}
		// Sign-up (3) maps to PIN mode 2; login (1), SSO (4) and upgrade (2) map to 1.
		int launchModeForCreatePin = launchMode == LAUNCH_FOR_SIGN_UP_AUTHENTICATE? 2: 1;
		// Updating the application theme with the branding info
		IStringDictionary themeItemsDictionary = AppThemeUtil.prepareThemeItemDictionary();
		mMobilePlatformFactory.UpdateApplicationTheme(themeItemsDictionary);
		view.ShowCreatePinView(launchModeForCreatePin);
	}

	public void OnServerErrorDialogOnLAFailureOkButtonClick() {
		view.ShowLoginView();
	}

	public void OnNotEligibleErrorPopUpOkButtonClick() {
		view.ShowLoginView();
	}
	
	public void OnOptumServerDownErrorPopUpOkButtonClick() {
		view.ShowLoginView();
	}
	
	public void OnUAFailureDialogRetryButtonClick() {
		// Retry queues an upgrade-activation request, not the access-token request that
		// handleUpgrade first sends.
		requestQueuer.QueueUpgradeActivationRequest();
	}

	public void OnUAFailureDialogExitButtonClick() {
		view.CloseApplication();
	}



	@Override
	public void OnViewLoaded() {
		view.SetLoadingMessage(loadingMessage);
		IAsyncTask openDbAsyncTask = mMobilePlatformFactory.GetAsynTaskCache().GetAsyncTask("OpenDatabaseAsyncTask");
		if(openDbAsyncTask != null){
			if(openDbAsyncTask.IsCompleted()){
				onDatabaseOpened();
			}
		}
		super.OnViewLoaded();
	}

	/**
	 * The two tokens travel in one DTO and are handed straight to FireTokenValidationRequest.
	 */
	public void SendTokensToServer(String accessToken , String idToken) {
		TokenValidationRequestDTO tokenValidationRequestDTO = new TokenValidationRequestDTO();
		tokenValidationRequestDTO.AccessToken = accessToken;
		tokenValidationRequestDTO.IDToken = idToken;
		requestQueuer.FireTokenValidationRequest(tokenValidationRequestDTO);
	}
	/**
	 * The title is the literal "No Network", and the strings come from mResourceProvider rather
	 * than GetString.
	 */
	public void ShowNetworkErrorDialog() {
		String message = mResourceProvider.GetString("global_message_NO_NETWORK");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(mResourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("No Network", message, buttons);
		view.ShowErrorDialog(dialogAttributes);
	}

	/**
	 * The message is the given text itself, not a resource key; only the title and button are
	 * looked up.
	 */
	public void ShowServerErrorDialog(String object) {
		String dialogTitle = GetString("LBL_SERVER_ERROR");
		String dialogMessage = object;
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));
		IMobilePlatformFactory mobilePlatformFactory = mMobilePlatformFactory;
		IDialogAttributes dialogAttributes = mobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogMessage, buttons);
		view.ShowErrorDialog(dialogAttributes);
	}

	/**
	 * Shown through the view's prescription-received dialog slot, the same screen whose OK handler
	 * onLoginSuccess calls directly in the other branch.
	 */
	private void showGreatNewsDialog() {
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_GET_STARTED"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(GetString("loading_GREAT_NEWS_DIALOG_TITLE"), GetString("loading_GREAT_NEWS_DIALOG_CONTENT") , buttons);
		dialogAttributes.SetLogoImage("great_news_icon", 2);
		dialogAttributes.SetLogoToBeVisible(true);
		view.ShowLoginAuthenitcateSuccessDialogOnStatusPrescriptionReceived(dialogAttributes);
		
	}

	public void OnESIEligibilityDialogOkButtonClick() {
	}

	/**
	 * The non-redirect branch needs securityInformation set by showInactiveUserDialog. The URL
	 * joins the portal URL, the DTO's path, and a returnurl built from the app's URL scheme with
	 * the inactiveresponse target. It also carries the DTO's access token as bluestarauthcode and
	 * its encoded user info as user.
	 */
	public void OnInactiveUserAccessCodeButtonPressed() {
		if (mMobilePlatformFactory.GetApplicationType() == 4
				|| mMobilePlatformFactory.GetApplicationType() == 5
				|| mMobilePlatformFactory.GetApplicationType() == 2
				|| mMobilePlatformFactory.GetApplicationType() == 7) {
			view.ShowLoginView();
		} else {
			String url = mMobilePlatformFactory.GetPortalURL() + securityInformation.URL + "?returnurl=" +  
		              mMobilePlatformFactory.GetApplicationURLScheme() + "://inactiveresponse&bluestarauthcode=" +  
		              securityInformation.AccessToken + "&user=" + securityInformation.base64EncodedUserInfo; 
			
			view.ShowLoginViewWithRedirectUrl(url);
		}
	}

	/**
	 * Cancel returns to login but leaves securityInformation set, so a later back press shows
	 * login instead of closing.
	 */
	public void OnInactiveUserCancelButtonPressed() {
		view.ShowLoginView();
	}

	/**
	 * Expired-reset dialog's only button returns to the login view.
	 */
	public void OnResetTokenExpirationErrorPopUpOkButtonClick() {
		view.ShowLoginView();
		
	}
}
