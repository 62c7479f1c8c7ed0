/*
 * Builds and drives the app's "More" menu: it decides which entries appear from the application
 * type, feature flags and patient state, sends taps on entries to the navigation bar presenter or
 * the view, and handles logout confirmation and the About text. OnCreate runs from the
 * constructor, so the notification center, string service, query enricher, application type and
 * flag DAO are ready before any view callback. Notification 341 is registered there and removed in
 * OnDestroy; while registered it rebuilds the title, list and logout label. OnViewLoaded,
 * OnViewUpdate and the notification handler all rebuild the list through createMoreMenuItems, so
 * menu rules live in one place.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.rewards.RewardsUIDataProvider;
import com.selritra.domain.diabetes.rewards.model.RewardsUIDataModel;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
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
import com.selritra.mobile.diabetes.viewmodel.MoreMenuListModel;
import com.selritra.mobile.diabetes.views.IMoreMenuView;

public class MoreMenuController extends Presenter
				implements INotificationListener
{
	/**
	 * Typed view reference; SetView replaces it so it stays in step with the base presenter's
	 * view.
	 */
	private IMoreMenuView	view;
	/**
	 * Cached in OnCreate from the platform factory and used by the menu rules; some checks still
	 * query the factory directly.
	 */
	private int				applicationType;
	private int						flagCount;

	private IStringService				stringService;
	private DiabetesQueryEnricher		queryEnricher;
	private INotificationCenter		notificationCenter;
	private FlagManagerLookUpDAO		flagManagerLookUpDAO;

	public static final String	TAG	= "MoreMenuController";

	private NavigationBarController navigationBarController;

	public MoreMenuController(IMoreMenuView moreMenuView)
	{
		super(moreMenuView);
		view = moreMenuView;
		OnCreate();
	}

	/**
	 * Paired with UnRegisterNotifications using the same id, so the listener added in OnCreate is
	 * the one removed in OnDestroy.
	 */
	private void RegisterNotifications()
	{
		notificationCenter.RegisterNotificationListener(341, this);
	}

	private void UnRegisterNotifications()
	{
		notificationCenter.UnRegisterNotificationListener(341, this);
	}

	private String buildAboutUsText()
	{
		// This local string service shadows the field and handles most of the replacements below;
		// the field is used only for the country and language comparisons.
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		String aboutUsMsg = GetString("help_ABOUT_US_MSG");

		String patentLabel;
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();

		FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
		// The country code defaults to null and the language code to "en" when the flags are
		// absent.
		FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);
		String selectedCountryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE", null);
		String selectedAppLangCode = flagManagerLookUpDTO.GetString("Flag_APPICATION_LANGUAGE_CODE", "en");

		// Branch order matters: type 3 is checked first, then types 2, 4, 5 and 6 get no patent
		// text, and the user-type checks come before the type 1/7 branch, so a type 1 or 7 user
		// matching those checks gets that branch's label.
		if(mMobilePlatformFactory.GetApplicationType() == 3)
		{
			patentLabel = GetString("global_patent_label_cyan");
		}

		// These application types show no patent information.
		else if(mMobilePlatformFactory.GetApplicationType() == 5 ||
				mMobilePlatformFactory.GetApplicationType() == 4 ||
				mMobilePlatformFactory.GetApplicationType() == 2 ||
				mMobilePlatformFactory.GetApplicationType() == 6)
		{
			patentLabel = "";
		}
		else if(AppSupportResource.IsMounjaroUser() || AppSupportResource.IsZepboundUser())
		{
			// The product name is put into the patent label here; feature 1089 adds a privacy
			// practices statement.
			String appName = GetString("global_label_APPLICATION_NAME_REGISTERED_MARK");
			String strPatentLabelMounjaro = GetString("global_patent_label_munjaro");
			patentLabel = stringService.ReplaceAll(strPatentLabelMounjaro, "$PROD_NAME", appName);

			// Append the privacy practices statement when the feature is enabled
			if (AppSupportResource.isFeatureEnabled(1089)) {
				patentLabel = patentLabel + GetString("global_patent_label_blue_star_privacy_practices");
			}
		}
		else if(mMobilePlatformFactory.GetApplicationType() == 1 ||
				mMobilePlatformFactory.GetApplicationType() == 7)
		{
			// Same build as the branch above but from the blue-star template; feature 1089 again
			// appends the privacy practices statement.
			String appName = GetString("global_label_APPLICATION_NAME_REGISTERED_MARK");
			String strPatentLabelBlueStar = GetString("global_patent_label_blue_star");
			patentLabel = stringService.ReplaceAll(strPatentLabelBlueStar, "$PROD_NAME", appName);

			// Append the privacy practices statement when the feature is enabled
			if(AppSupportResource.isFeatureEnabled(1089)) {
				patentLabel = patentLabel + GetString("global_patent_label_blue_star_privacy_practices");
			}

		}
		else
		{
			patentLabel = GetString("global_patent_label");
		}

		String copyRightLabel;
		// The country match ignores case, so "us" also selects the US texts; any other country
		// code takes the CA label.
		if(this.stringService.CompareToIgnoreCase(selectedCountryCode, "US") == 0)
		{
			if(this.stringService.IsEqual(selectedAppLangCode, "en"))
			{
				copyRightLabel = queryEnricher.GetCopyRightText(GetString("global_copy_right_label_US_EN"));
			}
			else
			{
				copyRightLabel = queryEnricher.GetCopyRightText(GetString("global_copy_right_label_US_ES"));
			}
		}
		else
		{
			copyRightLabel = queryEnricher.GetCopyRightText(mResourceProvider.GetString("global_copy_right_label_CA"));
		}

		String appName = GetString("global_label_APPLICATION_NAME_REGISTERED_MARK");
		// Joins the build id and revision with a dot, e.g. build id "4.2" and revision 1234 give
		// "4.2.1234", which later replaces $BUILD.
		String appVersion = mMobilePlatformFactory.GetCurrentAppBuildId() + "." + stringService.GetStringValueOfLong(
						mMobilePlatformFactory.GetSvnRevisionNumber());

		// Label placeholders are filled first; the same three names are replaced again further
		// down, which only takes effect if the inserted labels still contain them.
		String aboutUs = stringService.ReplaceAll(aboutUsMsg, "$UDI_IMG", GetString("help_IMG_TAG_LBL"));
		aboutUs = stringService.ReplaceAll(aboutUs, "$REF_IMG", GetString("help_IMG_REF_LBL"));
		aboutUs = stringService.ReplaceAll(aboutUs, "$MANUFACTURE_LBL", GetString("help_IMG_MANUFACTURE_LBL"));
		aboutUs = stringService.ReplaceAll(aboutUs, "$DISTRIBUTER_LBL", GetString("help_IMG_DISTRIBUTER_LBL"));

		String udiImg;
		String caution;
		String RXOnly;
		String udiId;
		// The application id chooses between two URL sets; inside each, patient type 1 or country
		// id 2 selects the image that carries caution and Rx-only text.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2) {
			if (patientLookUpDTO.PatientType == 1 || patientLookUpDTO.CountryId == 2) {
				udiImg = FileResource.getUrl(55);
				caution = GetString(StringResource.help_CAUTION);
				// Rx-only text is wrapped as " (text)" so it can follow other text directly; other
				// patients get empty caution and Rx-only strings.
				RXOnly = " (" + GetString(StringResource.GLOBAL_RX_ONLY) + ")";
			} else {
				// Pregnancy details or an enabled insulin pump pick one UDI image, otherwise the
				// other.
				if (patientLookUpDTO.PregnancyDetails != null || patientLookUpDTO.IsInsulinPumpEnabled == 1) {
					udiImg = FileResource.getUrl(60);
				} else {
					udiImg = FileResource.getUrl(57);
				}
				caution = "";
				RXOnly = "";
			}
			udiId = FileResource.getUrl(70);
		} else {
			if (patientLookUpDTO.PatientType == 1 || patientLookUpDTO.CountryId == 2) {
				udiImg = FileResource.getUrl(54);
				caution = GetString(StringResource.help_CAUTION);
				RXOnly = " (" + GetString(StringResource.GLOBAL_RX_ONLY) + ")";
			} else {
				if (patientLookUpDTO.PregnancyDetails != null || patientLookUpDTO.IsInsulinPumpEnabled == 1) {
					udiImg = FileResource.getUrl(61);
				} else {
					udiImg = FileResource.getUrl(56);
				}
				caution = "";
				RXOnly = "";
			}
			udiId = FileResource.getUrl(69);
		}
		// Application type 7 overrides whatever UDI image the patient rules picked.
		if (mMobilePlatformFactory.GetApplicationType() == 7) {
			udiImg = FileResource.getUrl(68);
		}

		String refImg = FileResource.getUrl(41);
		String manufacture = FileResource.getUrl(42);
		String distributer = FileResource.getUrl(67);
		String catalog;
		// Catalog follows the same patient rules but only for application ids 1 and 2; any other
		// id leaves $CATALOG empty.
		if (mMobilePlatformFactory.GetApplicationId() == 2) {
			if (patientLookUpDTO.PatientType == 1 || patientLookUpDTO.CountryId == 2) {
				catalog = FileResource.getUrl(53);
			} else if (patientLookUpDTO.PregnancyDetails == null && patientLookUpDTO.IsInsulinPumpEnabled != 1) {
				catalog = FileResource.getUrl(45);
			} else {
				catalog = FileResource.getUrl(64);
			}
		} else if ( mMobilePlatformFactory.GetApplicationId() == 1) {
			if (patientLookUpDTO.PatientType == 1 || patientLookUpDTO.CountryId == 2) {
				catalog = FileResource.getUrl(52);
			} else if (patientLookUpDTO.PregnancyDetails == null && patientLookUpDTO.IsInsulinPumpEnabled != 1) {
				catalog = FileResource.getUrl(44);
			} else {
				catalog = FileResource.getUrl(65);
			}
		} else {
			catalog = "";
		}
		String manufactureLbl = FileResource.getUrl(43);
		String distributerLbl = FileResource.getUrl(66);

		// Link placeholders are resolved inside the patent label before it is put into the
		// template at $PATENT.
		patentLabel = stringService.ReplaceAll(patentLabel, "$warning_for_munjaro", "https://labels.partner.example/medication-one/medication-one.html?s=pi");
		patentLabel = stringService.ReplaceAll(patentLabel, "$warning_for_zepbound", "https://labels.partner.example/medication-two/medication-two.html?s=pi");
		patentLabel = stringService.ReplaceAll(patentLabel, "$privacy_policy", "https://www.partnerhub.example/legal/health/privacy.html");
		patentLabel = stringService.ReplaceAll(patentLabel, "$terms_of_use", "https://www.partnerhub.example/legal/health/termsofuse.html");
		patentLabel = stringService.ReplaceAll(patentLabel,"$notice_of_privacy_practices","https://www.partnerhub.example/legal/usa/chpn.html");

		aboutUs = stringService.ReplaceAll(aboutUs, "$CATALOG", catalog);
		aboutUs = stringService.ReplaceAll(aboutUs, "$MANUFACTURE_DET", manufacture);
		aboutUs = stringService.ReplaceAll(aboutUs, "$DISTRIBUTER_DET", distributer);
		aboutUs = stringService.ReplaceAll(aboutUs, "$REF_IMG", refImg);
		aboutUs = stringService.ReplaceAll(aboutUs, "$MANUFACTURE_LBL", manufactureLbl);
		aboutUs = stringService.ReplaceAll(aboutUs, "$DISTRIBUTER_LBL", distributerLbl);

		aboutUs = stringService.ReplaceAll(aboutUs, "$COPYRIGHT", copyRightLabel);

		aboutUs = stringService.ReplaceAll(aboutUs, "$UDI_IMG", udiImg);
		aboutUs = stringService.ReplaceAll(aboutUs, "$CAUTION", caution);
		aboutUs = stringService.ReplaceAll(aboutUs, "$UDI_ID", udiId);
		// Patent text goes in before the $PROD_NAME pass for the same reason.
		aboutUs = stringService.ReplaceAll(aboutUs, "$PATENT", patentLabel);
		aboutUs = stringService.ReplaceAll(aboutUs, "$PROD_NAME", appName);
		aboutUs = stringService.ReplaceAll(aboutUs, "$RXONLY", RXOnly);

		// $VERSION takes the plain app version, while $BUILD takes the build-id-plus-revision
		// string built above.
		aboutUs = stringService.ReplaceAll(aboutUs, "$VERSION", mMobilePlatformFactory.GetAppVersion());
		aboutUs = stringService.ReplaceAll(aboutUs, "$BUILD", appVersion);

		return aboutUs;
	}

	/**
	 * Each create method tags its entry with a screen id that OnMoreMenuItemClick switches on,
	 * here 109 for About.
	 */
	private IWDObject createAboutItem()
	{
		return new MoreMenuListModel( 109, mResourceProvider.GetString("help_label_ABOUT"),
				"menu_about_icon");
	}

	private IWDObject createCommunityForumItem()
	{
		return new MoreMenuListModel(5,
				mResourceProvider.GetString("LBL_COMMUNITY_FORUM"), "community_forum_icon");
	}

	/**
	 * The label test mixes the factory's current type with the cached field; only type 1, or a
	 * cached type of 7, gets the "connections and devices" label.
	 */
	private IWDObject createConnectionsItem()
	{
		String label;
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 1
				&& applicationType != 7) {
			label = mResourceProvider.GetString("settings_label_MORE_CONNECTION");
		} else {
			label = mResourceProvider.GetString("LBL_CONNECTIONS_AND_DEVICES");
		}

		return new MoreMenuListModel(
				7,
				label,
				"menu_connection_devices_icon");
	}

   private IWDObject createLearnItem() {
		return new MoreMenuListModel(16, mResourceProvider.GetString("LBL_LEARN"), "ic_selected_learn");
   }

	private IWDObject createDiscoverItem() {
		return new MoreMenuListModel(12, mResourceProvider.GetString("LBL_DISCOVER"),
						"bottom_tab_discover_icon");
	}

	private MoreMenuListModel createMedicationItem()
	{
		return new MoreMenuListModel( 3, mResourceProvider.GetString(
				"global_label_MEDICATION"), "menu_medication_icon");
	}

	/**
	 * Builds the ordered entry list. Example: type 1 with features 1099 and 1083 on and an
	 * ordinary patient gives Medication, Health Info, Community Forum, Connections, Rewards,
	 * Profile, Settings, Help, About. Help is added unconditionally, so the list is never empty.
	 */
	private IWDObjectList createMoreMenuItems()
	{
		IWDObjectList moreItems = mMobilePlatformFactory.CreateWDObjectList();
		// Learn appears only for type 7 with feature 2225 off; OnViewLoaded shows logout for type
		// 7 only when 2225 is on, so the two exclude each other.
		if ((applicationType == 7) &&
			!AppSupportResource.isFeatureEnabled(2225)) {
			moreItems.AddItem(createLearnItem());
		}
		// Type 8, mental-wellbeing disease type or patients with IsUnlockFeatures == 1 get none of
		// the care entries, leaving Help and possibly Learn and About.
		if (applicationType != 8 && !AppSupportResource.IsDiseaseTypeMentalWellBeing() && !(AppSupportResource.GetPatient().IsUnlockFeatures == 1))
		{
			moreItems.AddItem(createMedicationItem());
			moreItems.AddItem(createHealthInfoItem());

			// The community forum needs feature 1099 and is never shown for type 7.
			if(AppSupportResource.isFeatureEnabled(1099) && applicationType != 7)
			{
				moreItems.AddItem(createCommunityForumItem());
			}
			moreItems.AddItem(createConnectionsItem());
			// The rewards entry also needs feature 1083, the same flag updateRewardPoints checks.
			if((applicationType == 1 ||
							 applicationType == 7) &&
							AppSupportResource.isFeatureEnabled(1083))
						moreItems.AddItem(createRewardsItem());
			moreItems.AddItem(createProfileItem());
			moreItems.AddItem(createSettingsItem());
		}
		moreItems.AddItem(createHelpItem());
		// About, screen id 109, is offered only for types 1 and 7.
		if(applicationType == 1
				|| applicationType == 7){
			moreItems.AddItem(createAboutItem());
		}
		return moreItems;
	}

	private IWDObject createProfileItem()
	{
		return new MoreMenuListModel(
				110,
				mResourceProvider.GetString(StringResource.more_label_PROFILE),
				"more_profile_icon");
	}
	/**
	 * The badge count is the provider's lifetime points, read when the entry is built.
	 */
	private IWDObject createRewardsItem()
	{
		MoreMenuListModel rewards = new MoreMenuListModel( 108,
						mResourceProvider.GetString("rewards_summary_screen_nav_title"),
				"menu_rewards_icon");

		RewardsUIDataProvider rewardsUIDataProvider=new RewardsUIDataProvider(0L);

		rewards.setBadges(rewardsUIDataProvider.GetUIData().getLifeTimePoints());

		return rewards;
	}

	private IWDObject createHealthInfoItem()
	{
		return new MoreMenuListModel( 4, mResourceProvider.GetString("mhi_label_HEALTHINFO"),
				"menu_healthinfo_icon");
	}

	private IWDObject createHelpItem()
	{
		return new MoreMenuListModel(9, mResourceProvider.GetString("LBL_HELP"),
				"menu_help_icon");
	}

	/**
	 * Types 1 and 3 from the factory, or a cached type of 7, use the "more settings" label; others
	 * use the plain settings label.
	 */
	private IWDObject createSettingsItem()
	{
		String label;
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1
				|| MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3
				|| applicationType == 7) {
			label = mResourceProvider.GetString("settings_label_MORE_SETTINGS");
		} else {
			label = mResourceProvider.GetString("settings_label_SETTINGS");
		}
		return new MoreMenuListModel( 8, label,
				"menu_settings_icon");
	}

	@Override
	public String GetClassName()
	{
		return "MoreMenuController";
	}

	/**
	 * Base OnCreate runs first; registration comes last, after the fields the notification handler
	 * relies on are set.
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		stringService = mMobilePlatformFactory.CreateStringService();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher();
		applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
		flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
		RegisterNotifications();
	}

	/**
	 * Unregisters after base teardown; notifications arriving in between are dropped by the
	 * mIsDestroying check in OnNotificationEvent.
	 */
	@Override
	public void OnDestroy()
	{
		super.OnDestroy();
		UnRegisterNotifications();
	}

	/**
	 * Handles "Yes" on the logout dialog: logs the event, stops net-response routing if
	 * subscribed, clears local repositories, then opens the login screen. Type 6 goes to the
	 * DPP-star login view, every other type to the normal one.
	 */
	public void OnLogoutConfirmationDialogYesButtonClick()
	{
		AnalyticsUtil.logMoreAppLogOutYes();
		DiabetesNetRequestQueuer queuer = (DiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		NetResponseEventsRouter currentHandler = queuer.getNetResponseEventRouter();

		// Checking first avoids unsubscribing a router that isn't subscribed.
		if(currentHandler.IsSubscribedToNetResponseEvents())
		{
			currentHandler.UnsubscribeToNetResponseEvents();
		}
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getRepositoriesCleaner().CleanRepositoriesOnLogout();
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
			view.NavigateToDPPStarLoginView();
		else
			view.NavigateToLoginView();
	}

	/**
	 * Dispatches a tapped entry by its screen id; unknown ids fall to the default case and do
	 * nothing.
	 */
	public void OnMoreMenuItemClick(MoreMenuListModel moreMenuListModel)
	{
		// The navigation bar presenter is looked up from the view on the first tap and cached for
		// later taps.
		if(navigationBarController == null)
		{
			navigationBarController = (NavigationBarController) view.GetNavigationBar().GetPresenter();
		}

		switch (moreMenuListModel.getScreenId())
		{
			case 3:
				RemoteLogger.i(TAG, "User clicked to navigate on the medication screen.");
				AnalyticsUtil.logMoreMEDSAccess();
				navigationBarController.OnMedicationItemClick();
				break;
			case 4:
				RemoteLogger.i(TAG, "User clicked to navigate on the health Information screen.");
				AnalyticsUtil.logMoreHINAccess();
				FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator
						.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
				FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);
				// The back-stack flag is set to false on the flag DTO before the health info
				// screen is opened at index -1, 0.
				flagManagerLookUpDTO.PutBoolean("FLAG_CLEAR_BACK_STACK", false);
				navigationBarController.OnHealthInfoItemClickWithIndex(-1, 0);
				break;
			case 9:
				RemoteLogger.i(TAG, "User clicked to navigate on the help screen.");
				// Only the help and settings cases check the navigation bar presenter for null
				// before using it.
				if (navigationBarController != null) {
					navigationBarController.OnHelpItemClick();
				}
				AnalyticsUtil.logMoreHelpAccess();
				break;
			case 8:
				RemoteLogger.i(TAG, "User clicked to navigate on the setting screen.");
				AnalyticsUtil.logMoreSETAccess();
				if (navigationBarController != null) {
					navigationBarController.OnSettingsItemClick();
				}
				break;
			case 109:
				RemoteLogger.i(TAG, "User clicked to navigate on the about screen.");
				AnalyticsUtil.logMoreAboutView();
				UsageTracker.TrackUsageFor(19, 1);
				// The About text is built fresh on each tap, so changed flags or patient data show
				// up without rebuilding the menu.
				view.OnNavigateToAbout(buildAboutUsText(), moreMenuListModel.title,  9);
				break;
			case 7:
				RemoteLogger.i(TAG, "User clicked to navigate on the connection and devices screen.");
				AnalyticsUtil.logMoreCDAccess();
				navigationBarController.OnConnectionDevicesItemClick();
				break;
			case 5:
				navigationBarController.OnCommunityItemClick();
				break;
			case 12:
				RemoteLogger.i(TAG, "User clicked to navigate on the discover screen.");
				AnalyticsUtil.logMoreDiscoverItemClick("More_DISC_Access", "More");
				// Application id 2 opens Discover through the navigation bar; other ids navigate
				// through the view.
				if (mMobilePlatformFactory.GetApplicationId() == 2) {
					navigationBarController.OnDiscoverItemClick();
				}
				else
					view.OnNavigateToDiscover();
				break;
  			case 108: {
				RemoteLogger.i(TAG, "User clicked to navigate on the rewards and badges screen.");
				navigationBarController.OnRewardsClicked();
				break;
			}

   			case 110:
				navigationBarController.OnProfileItemClick();
				AnalyticsUtil.LogMoreProfileAccessOnClick();
				break;
      		case 16:
   				navigationBarController.showLearnScreen();
   				break;
			default:
				break;
		}
	}

	/**
	 * Rebuilds the menu contents when notification 341 arrives; events after destruction starts
	 * are ignored.
	 */
	@Override
	public void OnNotificationEvent(int notificationId, IWDObject notificationData)
	{
		if (mIsDestroying)
			return;

		switch (notificationId)
		{
			// Resets the title, list and logout label; ShowLogOut is not called here, unlike
			// OnViewLoaded.
			case 341:
				view.SetTitle(GetString("global_label_MORE"));
				view.CreateMoreMenuList(createMoreMenuItems());
				view.GetLogoutLabel(GetString("settings_label_LOG_OUT"));
				break;

			default:
				break;
		}
	}

	/**
	 * Sets the title and the list, then shows logout only for types 1 or 7 with feature 2225
	 * enabled.
	 */
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		view.SetTitle(GetString("global_label_MORE"));
		view.CreateMoreMenuList(createMoreMenuItems());
		int appType = applicationType;
  		view.ShowLogOut(((appType == 1
						   || appType == 7)
 					&& AppSupportResource.isFeatureEnabled(2225)));

	}

	/**
	 * Keeps the typed view field matching the view held by the base presenter; the cast assumes an
	 * IMoreMenuView is passed.
	 */
	@Override
	public void SetView(IView iView)
	{
		super.SetView(iView);
		view = (IMoreMenuView) iView;
	}

	public void ClearAuth0Creds() {
		view.ClearAuth0Creds();
	}

	/**
	 * Buttons are added Yes then No, so Yes is the first button title passed to the dialog
	 * attributes.
	 */
	public void ShowLogoutConfirmationDialog()
	{
		String logoutTitle = GetString("settings_label_LOG_OUT_TITLE");
		String logoutMessage = GetString("settings_label_LOG_OUT_MESSAGE");
		IStringList buttonTitles = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
		buttonTitles.AddItem(GetString("global_label_YES"));
		buttonTitles.AddItem(GetString("global_label_NO"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
				CreateDialogAttributes(logoutTitle, logoutMessage, buttonTitles);
		dialogAttributes.setTextAlignment(2);
		view.ShowLogoutConfirmationDialog(dialogAttributes);
	}

	/**
	 * Pushes the lifetime reward points to the view only when they exceed the value last stored in
	 * the flags. Example: stored 120 and lifetime 150 updates the view and stores 150; a later
	 * lifetime of 150 or less changes nothing.
	 */
	private void updateRewardPoints() {
		if (AppSupportResource.isFeatureEnabled(1083)) {
			RewardsUIDataProvider rewardsUIDataProvider = new RewardsUIDataProvider(0L);
			// A null UI model skips the update; otherwise the model is fetched a second time for
			// use below.
			if(rewardsUIDataProvider.GetUIData() != null) {
				RewardsUIDataModel rewardModel = rewardsUIDataProvider.GetUIData();
				FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null,false);

				long lifeTimePoints = rewardModel.getLifeTimePoints();
				// With no stored value the default is 0, so any positive lifetime total is shown
				// on the first run.
				long storedPoints = flagManagerLookUpDTO.GetLong("FLAG_IS_STORING_REWARD_POINTS", 0L);

				// Only notify the view when the points have grown since last stored
				if (lifeTimePoints > storedPoints) {
					// The view is updated before the new total is written back to the flags.
					storedPoints = lifeTimePoints;
					view.UpdateRewardPoint(storedPoints);
					flagManagerLookUpDTO.PutLong("FLAG_IS_STORING_REWARD_POINTS", storedPoints);
				}
			}
		}
	}

	/**
	 * Rebuilds the menu first, then checks reward points, so the rewards badge is set by
	 * createRewardsItem before any point update.
	 */
	public void OnViewUpdate() {

		view.CreateMoreMenuList(createMoreMenuItems());

		updateRewardPoints();
	}
}
