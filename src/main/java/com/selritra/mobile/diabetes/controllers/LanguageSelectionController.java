/*
 * Presents the application's language list, records the user's choice and applies it. Static
 * helpers look up a language in the locally read language list by code or ID, or take it from the
 * patient record or the stored flag, and saveUpdateAndPostUpdatedLanguage persists a choice, sets
 * the platform language as language-country and posts notifications. An instance is built with its
 * view, loads the list and the current index in OnCreate, and reacts to notification center
 * events. A save either applies the language at once or, in settings mode, sends an update request
 * and applies the language when notification 427 arrives. OnDestroy unregisters the listeners and
 * drops its references.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.LanguageListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.ILanguageSelectionView;

public class LanguageSelectionController extends Presenter
        implements INotificationListener {

	public static final String TAG = "LanguageSelectionController";
	/**
	 * Settings mode shows a Cancel button and saves through a server request. Any other value,
	 * such as LAUNCH_MODE_OTHERS, applies the language locally and then queues a pre-login
	 * request.
	 */
	public static final int LAUNCH_MODE_SETTINGS = 1;
	public static final int LAUNCH_MODE_OTHERS = 2;
	private final int launchMode;

	private ILanguageSelectionView view;
	private DataAccessObjectFactory dataAccessObjectFactory;
	private FlagManagerLookUpDTO flagManagerDto;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private INotificationCenter notificationCenter;

	private IWDObjectList languageList;
	/**
	 * Index into languageList of the entry the user picked. OnSaveButtonClick and notification 176
	 * both read it.
	 */
	private int selectedLanguageIndex;
	/**
	 * Index of the language whose ID is stored in the flags. It is -1 when that ID is not in the
	 * list, and it is passed to the view as-is.
	 */
	private int currentLanguageIndex;
	/**
	 * Language waiting for server confirmation in settings mode. Notification 427 applies it only
	 * when it is non-null.
	 */
	private LanguageLookUpDTO pendingLanguage;
	private LaunchFlowHostController launchFlowHostController;

	public LanguageSelectionController(ILanguageSelectionView view,
			int launchMode) {
		super(view);

		this.view = view;
		this.launchMode = launchMode;
		// OnCreate runs inside the constructor, so the list, indices and listeners are ready
		// before the view calls OnViewLoaded.
		this.OnCreate();
	}
	
	/**
	 * Returns true if the given language code is supported by the
	 * application, false otherwise.
	 */
	public static boolean IsDeviceLanguageIsSupportedLanguage(String language)
	{
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
		.GetMobilePlatformFactory();
		IStringService stringService = mobilePlatformFactory.CreateStringService();
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

		// A null list gives false without any comparison; an empty list also gives false.
		IWDObjectList languageList = dataAccessObjectFactory.getLanguageListLookUpDAO().Read(null, false);
		
		if(languageList != null)
		{
			for (int i = 0; i < languageList.Count(); i++) 
			{
				LanguageLookUpDTO language_dto = (LanguageLookUpDTO)languageList.GetItem(i);
				if (stringService.IsEqual(language, language_dto.LanguageCode)) 
				{
					return true;
				}
			}
		}
		
		return false;	
	}

	private void ShowNoNetworkDialog() {

		String title = this.GetString("LBL_NO_NETWORK_AVAILABLE");
		String message = this.GetString("global_message_NO_NETWORK");
		IStringList btnTextList = mMobilePlatformFactory.CreateStringList();
		btnTextList.AddItem(this.GetString("global_label_RETRY"));
		btnTextList.AddItem(this.GetString("global_label_EXIT"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, btnTextList);
		view.ShowNoNetworkDialog(dialogAttributes);

	}

	private void showServerErrorDialog() {
		String title = this.GetString("LBL_SERVER_ERROR");
		String message = this.GetString(StringResource.MSG_SERVER_ERROR);
		IStringList btnTextList = mMobilePlatformFactory.CreateStringList();
		btnTextList.AddItem(this.GetString("global_label_RETRY"));
		btnTextList.AddItem(this.GetString("global_label_EXIT"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, btnTextList);
		view.ShowServerErrorDialog(dialogAttributes);
	}

	private static LanguageLookUpDTO getStoredLanguage() {
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		FlagManagerLookUpDTO flagManagerLookUpDTO = dataAccessObjectFactory
				.getFlagManagerLookUpDAO().Read(null, false);

		// A missing code gives null, and getCurrentLanguage then has nothing to fall back on.
		String langCode = flagManagerLookUpDTO.GetString(
				"Flag_APPICATION_LANGUAGE_CODE", null);
		if (langCode == null) {
			return null;
		} else {
			return findLanguageByCode(langCode);
		}
	}

	private static LanguageLookUpDTO getPatientLanguage() {
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient();
		if (patientLookUpDTO == null) {
			return null;
		}
		// The patient's ID is checked against the supported list, so an ID absent from the list
		// gives null and getCurrentLanguage falls back to the stored flag.
		return getSupportedLanguage(patientLookUpDTO.LanguageId);
	}

	/**
	 * Linear search by ID; it returns the first match, or -1 when no entry has that ID.
	 */
	private int findLanguageIndex(int findLanguageID) {
		for (int i = 0; i < languageList.Count(); i++) {
			LanguageLookUpDTO language_dto = (LanguageLookUpDTO) languageList
					.GetItem(i);
			if (language_dto.LanguageID == findLanguageID) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the first entry whose code matches according to IStringService.IsEqual, or null when
	 * the list is null or has no match.
	 */
	private static LanguageLookUpDTO findLanguageByCode(String findLanguageCode) {
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		IStringService stringService = mobilePlatformFactory.CreateStringService();
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		LanguageListLookUpDAO languageListDAO = dataAccessObjectFactory.getLanguageListLookUpDAO();
		LanguageLookUpDTO languageResult = null;

		IWDObjectList languageList = languageListDAO.Read(null, false);
		
		if(languageList != null)
		{
			for (int i = 0; i < languageList.Count(); i++) 
			{
				LanguageLookUpDTO language_dto = (LanguageLookUpDTO)languageList.GetItem(i);
				if (stringService.IsEqual(findLanguageCode, language_dto.LanguageCode)) 
				{
					languageResult = language_dto;
					break;
				}
			}
		}
		
		return languageResult;
	}

	static LanguageLookUpDTO getSystemLanguage() {
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		String language = mobilePlatformFactory.GetSystemLanguageCode();

		return findLanguageByCode(language);
	}

	/**
	 * Chooses a language without asking the user, in this order: the current language if its ID is
	 * still in the list, then the only entry when the list holds exactly one, then the entry
	 * matching the system language code. A found language is applied and the method returns false.
	 * True means nothing could be chosen automatically.
	 */
	static boolean applyInitialLanguage() {
		LanguageLookUpDTO pendingLanguage = getCurrentLanguage();
		if (pendingLanguage != null
				&& getSupportedLanguage(pendingLanguage.LanguageID) == null) {
			pendingLanguage = null;
		}
		if (pendingLanguage == null) {
			DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator
					.getDataAccessObjectFactory();
			IWDObjectList languageList = dataAccessObjectFactory
					.getLanguageListLookUpDAO().Read(null, false);

			if (languageList != null && languageList.Count() == 1) {
				pendingLanguage = (LanguageLookUpDTO) languageList.GetItem(0);
			}
		}
		if (pendingLanguage == null) {
			pendingLanguage = findLanguageByCode(MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().GetSystemLanguageCode());
		}
		if (pendingLanguage != null) {
			LanguageSelectionController.saveUpdateAndPostUpdatedLanguage(pendingLanguage);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The patient record takes precedence over the stored flag.
	 */
	public static LanguageLookUpDTO getCurrentLanguage() {
		LanguageLookUpDTO ld = LanguageSelectionController
				.getPatientLanguage();
		if (ld == null) {
			ld = getStoredLanguage();
		}
		return ld;
	}

	/**
	 * With no list at all, a single entry is built from the given code, with ID 1, display order 1
	 * and the name "English".
	 */
	public static LanguageLookUpDTO getDefaultLanguage(String appLanguage) {
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		IStringService stringService = mobilePlatformFactory.CreateStringService();
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		LanguageListLookUpDAO languageListDAO = dataAccessObjectFactory.getLanguageListLookUpDAO();
		LanguageLookUpDTO languageResult = null;
		IWDObjectList languageList = languageListDAO.Read(
				null, false);
		if (languageList == null) {
			LanguageLookUpDTO item = new LanguageLookUpDTO();
			item.LanguageCode = appLanguage;
			item.DisplayOrder = 1;
			item.LanguageDisplayName = "English";
			item.LanguageID = 1;
			return item;
		}
		
		// When the upgrade status is 2, the current application language replaces the passed-in
		// code before matching.
		if(UpgradeAppService.GetAppUpgradeStatus()==2)
		{
			appLanguage= mobilePlatformFactory.GetApplicationLanguage();			
		}
		
		// The loop does not break, so the last matching entry wins. With no match, the first entry
		// is returned. For example, with appLanguage "en-US" and codes ["en", "es"], only "en"
		// gives IsContains true, so index 0 is returned.
		int languageIndex = 0;
		
		for (int i = 0; i < languageList.Count(); i++) 
		{
			LanguageLookUpDTO language_dto = (LanguageLookUpDTO)languageList.GetItem(i);
			if (stringService.IsContains(appLanguage, language_dto.LanguageCode)) 
			{
				languageIndex = i;
			}
		}
		
		languageResult = (LanguageLookUpDTO) languageList.GetItem(languageIndex);
		
		return languageResult;
	}

	public static String getLanguageCodeWithCountryCode(String languageCode) {
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		
		FlagManagerLookUpDTO flagManagerLookUpDTO = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
		// The flag gives the country first, but once a patient record exists (Read(null, true)
		// non-null), the country comes from AppSupportResource instead.
		String countryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE", null);

		if (dataAccessObjectFactory.getPatientLookUpDAO().Read(null, true) != null) {
			countryCode = AppSupportResource.GetCountryCode();
		}

		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();

		IMutableString string = mobilePlatformFactory
				.CreateMutableString();
		// The result is language, hyphen, country. For example, "es" with country "US" gives
		// "es-US".
		string.AppendString(languageCode).AppendChar('-')
				.AppendString(countryCode);
		return string.ReturnString();
	}

	/**
	 * Linear search by ID. It returns null when the list is null or has no entry with that ID.
	 */
	public static LanguageLookUpDTO getSupportedLanguage(int languageID) {
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		LanguageListLookUpDAO languageListDAO = dataAccessObjectFactory
				.getLanguageListLookUpDAO();
		LanguageLookUpDTO languageResult = null;
		IWDObjectList languageList = languageListDAO.Read(
				null, false);
		
		if(languageList != null)
		{
			for (int i = 0; i < languageList.Count(); i++) 
			{
			LanguageLookUpDTO language_dto = (LanguageLookUpDTO)languageList.GetItem(i);
				if (languageID == language_dto.LanguageID) 
				{
					languageResult = language_dto;
					break;
				}
			}
		}
		
		return languageResult;
	}

	/**
	 * Notification 427 is not registered here. OnSaveButtonClick adds it only once a save that
	 * needs confirmation starts.
	 */
	private void registerNotificationListeners() {
		notificationCenter.RegisterNotificationListener(176, this);
		notificationCenter.RegisterNotificationListener(24, this);
		notificationCenter.RegisterNotificationListener(23, this);
		notificationCenter.RegisterNotificationListener(10, this);
	}

	private void unregisterNotificationListeners() {
		notificationCenter.UnRegisterNotificationListener(176, this);
		// 427 is removed here as well, in case OnSaveButtonClick registered it.
		notificationCenter.UnRegisterNotificationListener(427, this);
		notificationCenter.UnRegisterNotificationListener(24, this);
		notificationCenter.UnRegisterNotificationListener(23, this);
		notificationCenter.UnRegisterNotificationListener(10, this);
	}

	public static void saveUpdateAndPostUpdatedLanguage(
			LanguageLookUpDTO languageLookUpDTO) {
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		FlagManagerLookUpDTO flagManagerLookUpDTO = dataAccessObjectFactory
				.getFlagManagerLookUpDAO().Read(null, false);

		// The flags keep the language's own code and ID. The Canada rule below changes only the
		// string given to the platform.
		flagManagerLookUpDTO.PutString("Flag_APPICATION_LANGUAGE_CODE",
				languageLookUpDTO.LanguageCode);
		flagManagerLookUpDTO.PutInt("Flag_APPICATION_LANGUAGE_ID",
				languageLookUpDTO.LanguageID);

		String languageCode = languageLookUpDTO.LanguageCode;

		// The flags are read again before the country code is taken from them.
		flagManagerLookUpDTO = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false);

		String selectedCountryCode = flagManagerLookUpDTO.GetString(
				"Flag_SELECTED_COUNTRY_CODE", null);

		IStringService stringService = MobilePlatformFactoryLocator
		.GetMobilePlatformFactory().CreateStringService();
		
		// French is applied as English when the selected country is Canada
		if (stringService.CompareToIgnoreCase(selectedCountryCode,"CA") == 0) {

			if (stringService.IsContains(languageCode,"fr")) 
			{
				languageCode = "en";
			}
		}

		String languageWithCountryCode = getLanguageCodeWithCountryCode(languageCode);

		boolean sameAsApplicationLanguage = false;
		// Both values are lowercased before the comparison, so "ES-us" and "es-US" count as the
		// same.
		String previousLanguage = stringService.GetLowerCaseOfString(mobilePlatformFactory.GetApplicationLanguage());
		String newLanguage = stringService.GetLowerCaseOfString(languageWithCountryCode);
		
		sameAsApplicationLanguage = stringService
		.IsEqual(previousLanguage, newLanguage);
		// The previous language is captured before this update, because the comparison needs the
		// old value.
		mobilePlatformFactory
				.UpdateApplicationLanguage(languageWithCountryCode);

		// Notification 175 is posted on every call. Notification 341 is posted only when the
		// language-country string actually differs from the previous one.
		mobilePlatformFactory.GetNotificationCenter().PostNotification(175,
				languageLookUpDTO);
		if (!sameAsApplicationLanguage) {
			mobilePlatformFactory.GetNotificationCenter().PostNotification(341,
					languageLookUpDTO);
		}

	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnCancelButtonClick() {
		view.NavigateToPreviousView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		dataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		flagManagerDto = dataAccessObjectFactory
				.getFlagManagerLookUpDAO().Read(null, false);
		netRequestQueuer = (DiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();

		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		registerNotificationListeners();

		// A missing ID flag reads as 0. If no entry has ID 0, the current index becomes -1.
		final int id = flagManagerDto.GetInt("Flag_APPICATION_LANGUAGE_ID", 0);
		languageList = dataAccessObjectFactory
				.getLanguageListLookUpDAO().Read(null, false);
		currentLanguageIndex = findLanguageIndex(id);
		if (currentLanguageIndex >= 0) {
			selectedLanguageIndex = currentLanguageIndex;
		}
	}

	@Override
	public void OnDestroy() {

		// Listeners are removed before notificationCenter is nulled, because the unregister calls
		// go through that field.
		unregisterNotificationListeners();
		view = null;
		languageList = null;
		pendingLanguage = null;
		dataAccessObjectFactory = null;
		flagManagerDto = null;
		netRequestQueuer = null;
		notificationCenter = null;

		super.OnDestroy();
	}

	public void OnExitButtonClick() {
		view.CloseApplication();
	}

	/**
	 * Until this is called, selectedLanguageIndex holds the current language index, or 0 when the
	 * current language is not in the list.
	 */
	public void OnLanguageSelect(int index) {
		selectedLanguageIndex = index;

	}

	@Override
	public void OnNotificationEvent(int notificationId, IWDObject notificationObject) {
		// Events that arrive during teardown are ignored, because the view and other fields may
		// already be nulled.
		if (mIsDestroying) {
			return;
		}

		if (notificationId == 10) {
			showServerErrorDialog();
		} else if (notificationId == 176) {
			// The language named in the log and the overlay is the one at selectedLanguageIndex,
			// not pendingLanguage.
			LanguageLookUpDTO selectedLanguage = ((LanguageLookUpDTO) languageList
					.GetItem(selectedLanguageIndex));
			RemoteLogger.i(TAG, "App language changed to "
					+ selectedLanguage.LanguageDisplayName);

			// For application ID 2, any overlay already shown is hidden before the loading overlay
			// replaces it.
			if (mMobilePlatformFactory.GetApplicationId() == 2) {
				view.HideProgressOverLay();
			}
			view.ShowProgressOverLay(this
					.GetString("Loading_LBL_For_getting_language_resource")
					+ " " + selectedLanguage.LanguageDisplayName);
			// Clearing these sync timestamps and versions, together with the repository clean,
			// makes the queued sync fetch data again under the new language.
			flagManagerDto
					.Remove("Flag_SyncUpdatesResponseDTO_SyncDateTime");
			flagManagerDto
					.Remove("Flag_XMLLookUpSyncSuccessResponseDTO_LatestXMLLookupVersion");
			flagManagerDto
					.Remove("Flag_LearningLibraryContentSync_Date_Time");
			dataAccessObjectFactory.getRepositoriesCleaner()
					.CleanRepositoriesOnBgUnitChange();
			netRequestQueuer.QueueSyncUpdatesRequest();
			// The feedback messages request is fired only for type 2 or combination disease, or
			// when the patient has pregnancy or insulin pump details. The food and activity
			// coaching requests are fired in every case.
			if (AppSupportResource.IsDiseaseType2DiabetesOrCombination()
					|| AppSupportResource.GetPatient().PregnancyDetails != null

					|| AppSupportResource.GetPatient().InsulinPumpDetails != null) {
				netRequestQueuer.FireCgmFeedbackMessagesRequest();
			}
			netRequestQueuer.FireCgmFoodCoachingMessagesRequest();

			netRequestQueuer.FireCgmActivityCoachingMessagesRequest(null);

		} else if (notificationId == 427) {
			// The overlay is hidden even when no language is pending. Only a pending language is
			// applied before returning to the previous view.
			view.HideProgressOverLay();
			if (pendingLanguage != null) {
				saveUpdateAndPostUpdatedLanguage(pendingLanguage);
				view.NavigateToPreviousView();
			}
		} else if (notificationId == 23) {
			ShowNoNetworkDialog();
		} else if (notificationId == 24) {
			view.NavigateToPreviousView();
		}

	}

	public void OnRetryButtonClick() {
		// Retry re-queues the pre-login request, the same request the non-settings save path
		// queues.
		mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()
				.QueuePreLoginRequest();
	}

	public void OnSaveButtonClick() {

		// A negative index or an unchanged choice just closes the screen, so no request is sent.
		if ((selectedLanguageIndex < 0)
				|| (currentLanguageIndex == selectedLanguageIndex)) {
			view.NavigateToPreviousView();
			return;
		}
		// Registering 427 here lets the server's reply complete the save in OnNotificationEvent.
		notificationCenter.RegisterNotificationListener(427, this);
		pendingLanguage = ((LanguageLookUpDTO) languageList
				.GetItem(selectedLanguageIndex));

		if (launchMode == LAUNCH_MODE_SETTINGS) {
			// The update request carries only the language ID. Its other fields keep the defaults
			// of a new DTO.
			LanguageLookUpDTO languageUpdateRequestDto = new LanguageLookUpDTO();
			languageUpdateRequestDto.LanguageID = this.pendingLanguage.LanguageID;
			view.ShowProgressOverLay(GetString("Loading_LBL_For_Saving_language")
					+ " " + pendingLanguage.LanguageDisplayName);
			netRequestQueuer
					.QueueApplicationLanguageUpdateRequest(languageUpdateRequestDto);
		} else {
			saveUpdateAndPostUpdatedLanguage(pendingLanguage);
			mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()
					.QueuePreLoginRequest();
		}
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		if (launchMode == LAUNCH_MODE_SETTINGS) {
			view.ShowCancelButton();
		}
		// currentLanguageIndex may be -1 when the stored ID is not in the list.
		view.SetLanguageList(languageList, currentLanguageIndex);
	}

}
