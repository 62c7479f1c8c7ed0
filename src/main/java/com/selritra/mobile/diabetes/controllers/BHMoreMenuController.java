package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.FileResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.mobile.diabetes.views.IBHMoreMenuView;

public class BHMoreMenuController extends Presenter implements
		INotificationListener {

	public static final String TAG = "BHMoreMenuController";
	/**
	 * Rows currently shown; buildSettingsList clears and refills this same instance, so an index
	 * passed to OnSettingItemSelected refers to the most recent build.
	 */
	private IWDObjectList menuItems;
	private IBHMoreMenuView view;
	/**
	 * Looked up from the view's navigation bar on each back press and cleared in OnDestroy.
	 */
	private NavigationBarController navigationBarController;
	/**
	 * Created in OnCreate and used by buildAboutUsMessage for the country and language
	 * comparisons.
	 */
	private IStringService  stringService;
	private DiabetesQueryEnricher queryEnricher;

	/**
	 * Calls OnCreate itself, so the list, enricher, string service and the listener registration
	 * for code 175 are in place as soon as the object exists.
	 */
	public BHMoreMenuController(final IBHMoreMenuView view) {
		super(view);
		this.view = view;
		this.OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnBackButtonClick() {
		// The navigation bar's presenter is fetched again on every press rather than cached, and
		// it must be a NavigationBarController or the cast fails.
		navigationBarController = (NavigationBarController) view.GetNavigationBar().GetPresenter();
		navigationBarController.OnBackButtonClick();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		this.menuItems = mMobilePlatformFactory.CreateWDObjectList();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		// Paired with the unregister call in OnDestroy, which uses the same code; changing one
		// without the other leaves this presenter registered after destruction.
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(175, this);
		stringService = mMobilePlatformFactory.CreateStringService();
		
	}

	@Override
	public void OnDestroy() {
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(175, this);
		this.view = null;
		this.navigationBarController = null;
		super.OnDestroy();
	}

	public void OnLogoutConfirmationDialogYesButtonClick() {
		// Navigate to Login View
		AnalyticsUtil.logMoreAppLogOutYes();
		RemoteLogger.i(TAG, "User has clicked logout confirmation dialog yes button,"
				+"NavigateToLoginView");
		
		// The queuer must be a DiabetesNetRequestQueuer for this cast to succeed; its router
		// controls whether network responses are still delivered.
		NetResponseEventsRouter netResponseEventRouter = ((DiabetesNetRequestQueuer)mMobilePlatformFactory
					.GetNetworkTaskHandler().GetNetRequestQueuer()).getNetResponseEventRouter();
		
		// Unsubscribing only when subscribed lets this handler run even if routing was already
		// stopped. Routing is stopped first, then local repositories are cleared, and only then
		// does the view switch to login.
		if (netResponseEventRouter.IsSubscribedToNetResponseEvents()) {
			netResponseEventRouter.UnsubscribeToNetResponseEvents();
		}
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnLogout(); 
		view.NavigateToLoginView();
	}

	@Override
	public void OnNotificationEvent(int arg0, IWDObject arg1) {
		
	}

	/**
	 * Resolves the tapped row by its index in menuItems, then matches the row's title to choose
	 * the screen, so the result follows the title rather than the position. Example: when
	 * isFeatureEnabled(2225) returns false, the Resources row comes first and index 0 opens the
	 * resources view; when it returns true, index 0 is the profile row. A title that matches none
	 * of the labels does nothing.
	 */
	public void OnSettingItemSelected(int index) {
		MenuListModel  model = (MenuListModel) menuItems.GetItem(index);
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		
		if(stringService.IsEqual(model.title, GetString("settings_label_REMINDERS"))){
			view.ShowRemindersView();
		}
		else if (stringService.IsEqual(model.title, GetString("SettingsListView_LBL_PROFILE_SETTINGS"))){
			view.ShowProfileDetailsEditView();
		}	
		else if (stringService.IsEqual(model.title, GetString("settings_label_BLUESTAR_PIN"))) {
			RemoteLogger.i(TAG, "User has clicked Setting PIN Change View");
			AnalyticsUtil.logSETPINChangeView();
			view.ShowPinSettingsView();
		} else if (stringService.IsEqual(model.title, GetString("settings_label_LOG_OUT"))) {			
			// Selecting this row only shows the dialog; the logout work itself happens in
			// OnLogoutConfirmationDialogYesButtonClick once the view reports Yes.
			ShowLogoutConfirmationDialog();
		} else if (stringService.IsEqual(model.title, GetString("help_label_FAQ"))) {
			// FAQ passes the FAQ label as its title, whereas the About, privacy policy and terms
			// entries pass the tapped row's own title.
			String  filePath  = FileResource.getUrl(33);
			view.ShowHelpFaqView(filePath, 18, GetString("login_label_FAQ"));
		} else if (stringService.IsEqual(model.title, GetString("help_label_ABOUT"))) {
			// The About text is rebuilt on every tap, so it reflects the flags and patient data
			// read at that moment.
			String  aboutUsText  = buildAboutUsMessage();
			view.ShowHybridView(aboutUsText, model.title, 9);
		} else if (stringService.IsEqual(model.title, GetString("help_label_PRIVACY_POLICY"))) {
			String  filePath =  FileResource.getUrl(34);
			view.ShowTermsOfUseView(filePath, model.title, 21);
		} else if (stringService.IsEqual(model.title, GetString("help_label_TERMS_OF_USE"))) {
			String  filePath =  FileResource.getUrl(35);
			view.ShowTermsOfUseView(filePath, model.title, 20);
		} else if (stringService.IsEqual(model.title, GetString("help_label_CONTACT_US"))) {
			view.ShowContactUsView();
		}
		
		else if (stringService.IsEqual(model.title, GetString("settings_label_REMINDERS"))) {
			view.ShowRemindersView();
		} else if (stringService.IsEqual(model.title, GetString("help_label_FEEDBACK"))) {
			RemoteLogger.i(TAG, "User has clicked More Feedback");
			AnalyticsUtil.logMoreFeedbackView();
			view.ShowUserFeedbackView();
		} else if (stringService.IsEqual(model.title, GetString("LBL_RESOURCES"))) {
			view.ShowResources();
		}
	}

	@Override
	public void OnViewLoaded() {
		// Each load rebuilds the rows, so their titles follow the current resource strings and the
		// current feature check.
		view.SetTitle(GetString("settings_label_MORE"));
		view.ShowSettingsList(buildSettingsList());
	}

	public void OnViewUpdate() {
		// An update reruns the full load, which resets both the title and the list.
		OnViewLoaded();
	}

	/**
	 * Yes is added before No, which puts them at positions 0 and 1 in the button list the view
	 * receives.
	 */
	public void ShowLogoutConfirmationDialog() {
		IStringList buttons = null;
		String title = GetString("settings_label_LOG_OUT_TITLE");
		String message = GetString("settings_label_LOG_OUT_MESSAGE");

		buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_YES"));
		buttons.AddItem(GetString("global_label_NO"));
		
		IDialogAttributes dlgAttrib = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
		dlgAttrib.setTextAlignment(2);
		
		view.ShowLogoutConfirmationDialog(dlgAttrib);
	}
	
	/**
	 * Empties menuItems first so repeated loads don't append duplicates. It then adds rows in
	 * display order: optional Resources, profile, reminders, PIN, log out, FAQ, About, privacy
	 * policy, terms of use and feedback, giving 10 rows with Resources or 9 without. It returns
	 * the same list object it fills.
	 */
	private IWDObjectList buildSettingsList() {
		
		menuItems.RemoveAll();		
		
		// The Resources row is added only when isFeatureEnabled(2225) returns false.
		if(!AppSupportResource.isFeatureEnabled(2225)){
			// This title comes straight from the resource provider, while OnSettingItemSelected
			// compares against GetString of the same key.
			MenuListModel resourceModel = new MenuListModel("bh_menu_resource_icon",mResourceProvider.GetString("LBL_RESOURCES"));
			menuItems.AddItem(resourceModel);
		}
		
		
		MenuListModel profileModel  = new MenuListModel("bh_my_profile_list_icon", GetString("SettingsListView_LBL_PROFILE_SETTINGS"));
		menuItems.AddItem(profileModel);
		
		MenuListModel remindersModel = new MenuListModel("bh_schedule_and_reminders_list_icon",GetString("settings_label_REMINDERS"));	
		menuItems.AddItem(remindersModel);
		
		MenuListModel model = new MenuListModel("bh_pin_list_icon",GetString("settings_label_BLUESTAR_PIN"));
		menuItems.AddItem(model);
		
		MenuListModel logOutModel = new MenuListModel("bh_log_out_list_icon",GetString("settings_label_LOG_OUT"));
		menuItems.AddItem(logOutModel);
		
		MenuListModel faqModel =  new MenuListModel("bh_faq_list_icon",GetString("help_label_FAQ"));
		menuItems.AddItem(faqModel);
		

		MenuListModel aboutUsModel =  new MenuListModel("bh_about_us_list_icon",GetString("help_label_ABOUT"));
		menuItems.AddItem(aboutUsModel);
		
		MenuListModel privacyPolicyModel =  new MenuListModel("bh_privacy_policy_list_icon",GetString("help_label_PRIVACY_POLICY"));
		menuItems.AddItem(privacyPolicyModel);
		
		MenuListModel termsModel  = new MenuListModel("bh_terms_of_use_list_icon",GetString("help_label_TERMS_OF_USE"));
		menuItems.AddItem(termsModel);
		
		MenuListModel feedbackModel =  new MenuListModel("bh_feedback_list_icon",GetString("help_label_FEEDBACK"));
		menuItems.AddItem(feedbackModel);
		
		return menuItems;
	}
	
	/**
	 * Starts from the help_ABOUT_US_MSG template and replaces its $-prefixed tokens in sequence.
	 * Patient type, application type and application id decide which text blocks and URLs are
	 * inserted.
	 */
	private String buildAboutUsMessage() {
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		String  message =  GetString("help_ABOUT_US_MSG");
		String countryIsoCode = null;
		PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient();
		
		FlagManagerLookUpDTO flagManagerLookUp = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false);
		// The country has no default and stays null when the flag is absent, while the language
		// falls back to "en".
		countryIsoCode = flagManagerLookUp.GetString(
				"Flag_SELECTED_COUNTRY_CODE", null);		
			
		String languageCode = flagManagerLookUp.GetString(
				"Flag_APPICATION_LANGUAGE_CODE", "en");
		String copyRightText = null;
		String productName = null;
		String patentLabel = "";

		// Application type 3 uses the cyan patent label, and types 2, 4, 5 and 6 get no patent
		// text. Every other type takes the mental well-being label or the standard label,
		// depending on the account-level setting.
		if (mMobilePlatformFactory.GetApplicationType() == 3) 
			patentLabel = GetString("global_patent_label_cyan");
		else if (mMobilePlatformFactory.GetApplicationType() == 5
				|| mMobilePlatformFactory.GetApplicationType() == 4
				|| mMobilePlatformFactory.GetApplicationType() == 2
				|| mMobilePlatformFactory.GetApplicationType() == 6) 
			patentLabel = "";
		else
		{
			if(AppSupportResource.IsMentalWellBeingEnabledAtAccountLevel())
				patentLabel = GetString("global_patent_label_mental_wellbeing");
			else 
				patentLabel = GetString("global_patent_label");
		}
		
		String helpImgTagLabel = GetString("help_IMG_TAG_LBL");
		String helpImgRefLabel = GetString("help_IMG_REF_LBL");
		String helpImgMfgrLabel = GetString("help_IMG_MANUFACTURE_LBL");


		if (this.stringService.CompareToIgnoreCase(countryIsoCode,"US") == 0) {
			if (this.stringService.IsEqual(languageCode,"en"))
				copyRightText = queryEnricher
						.GetCopyRightText(GetString("global_copy_right_label_US_EN"));
			else
				copyRightText = queryEnricher
					.GetCopyRightText(GetString("global_copy_right_label_US_ES"));
		} else
			copyRightText = queryEnricher
					.GetCopyRightText(mResourceProvider.GetString("global_copy_right_label_CA"));
		productName = GetString("global_label_APPLICATION_NAME_REGISTERED_MARK");
		// Joins the build id and the revision with a dot; for example, build id "7" and revision
		// 1234 give "7.1234".
		String buildVersion = mMobilePlatformFactory.GetCurrentAppBuildId()+ "."
				+ stringService.GetStringValueOfLong(mMobilePlatformFactory.GetSvnRevisionNumber()); 

		// The image tag, reference and manufacturer labels are substituted before the URL blocks
		// further down.
		message  =  stringService.ReplaceAll(message, "$IMG_TAG", helpImgTagLabel);
		message  =  stringService.ReplaceAll(message, "$REF_IMG", helpImgRefLabel);
		message = stringService.ReplaceAll(message, "$MANUFACTURE_LBL",
				helpImgMfgrLabel);
		
		String cautionBlk=null;
		String qrUrlBlk=null;
		String rxOnlyBlk=null;
		
		// Application id 2 and all other ids use different QR URLs. Patient type 1 also gets the
		// caution text and an RX-only suffix in parentheses, while other patient types get empty
		// strings, so $CAUTION and $RXONLY vanish from the text.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2) {
			if (patient.PatientType == 1) {
				qrUrlBlk = FileResource.getUrl(55);
				cautionBlk = GetString(StringResource.help_CAUTION);
				rxOnlyBlk = " ("+GetString(StringResource.GLOBAL_RX_ONLY)+")";
			} else {
				qrUrlBlk =  FileResource.getUrl(57);
				cautionBlk = "";
				rxOnlyBlk = "";
			}
		} else {
			if (patient.PatientType == 1) {
				qrUrlBlk = FileResource.getUrl(54);
				cautionBlk = GetString(StringResource.help_CAUTION);
				rxOnlyBlk = " ("+GetString(StringResource.GLOBAL_RX_ONLY)+")";
			} else {
				qrUrlBlk =  FileResource.getUrl(56);
				cautionBlk = "";
				rxOnlyBlk = "";
			}
		}		
		String refImgBlk = FileResource.getUrl(41);
		String mfgrDetBlk = FileResource.getUrl(42);
		String catalogBlk = "";
		// The catalog URL depends on whether the application id is 2 or 1 and on whether the
		// patient type is 1. Any other application id leaves it empty, which removes $CATALOG from
		// the text.
		if(mMobilePlatformFactory.GetApplicationId() == 2)
		{
			if (patient.PatientType == 1)
				catalogBlk = FileResource.getUrl(53);
			else
				catalogBlk = FileResource.getUrl(45);
		}
		else if((mMobilePlatformFactory.GetApplicationId() == 1))
		{
			if (patient.PatientType == 1)
				catalogBlk = FileResource.getUrl(52);
			else
				catalogBlk = FileResource.getUrl(44);
		}
			
		
		String mfgrAddBlk = FileResource.getUrl(43);
			
			message  =  stringService.ReplaceAll(message, "$CATALOG", catalogBlk);
			message = stringService.ReplaceAll(message, "$MANUFACTURE_DET",
					mfgrDetBlk);

		message = stringService.ReplaceAll(message, "$REF_IMG", refImgBlk);
		message = stringService.ReplaceAll(message, "$MANUFACTURE_LBL",
					mfgrAddBlk);
			message = stringService.ReplaceAll(message, "$COPYRIGHT",
				copyRightText);
			
			message = stringService.ReplaceAll(message, "$QR_URL",
					qrUrlBlk);
			
			message = stringService.ReplaceAll(message, "$CAUTION",
					cautionBlk);
			message = stringService.ReplaceAll(message, "$PATENT",
					patentLabel);
			
			message = stringService.ReplaceAll(message, "$PROD_NAME",
					productName);
			message = stringService.ReplaceAll(message, "$RXONLY",
					rxOnlyBlk);
			
			// $VERSION takes the platform's app version, while $BUILD takes the dotted build
			// string built earlier.
			message  =  stringService.ReplaceAll(message, "$VERSION", mMobilePlatformFactory.GetAppVersion());
			message = stringService.ReplaceAll(message, "$BUILD",
					buildVersion);
		
		
		return message;
	}
	
	
}
