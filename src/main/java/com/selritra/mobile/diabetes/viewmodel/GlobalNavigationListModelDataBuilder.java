/*
 * Builds navigation entries and keeps them in one dictionary keyed by screen id. There are three
 * lists: a general list, a bottom tab list and a more-menu list. The care team and messages items
 * are added individually. PrepareBottomTabList and PrepareMoreMenuList clear the table first. The
 * other Prepare methods add to whatever entries are already there. Private add helpers each build
 * a GlobalNavigationItem with an id, a resource label, an analytics label and per-state icon
 * names. Which helpers run depends on the application type cached in the constructor, feature
 * flags, the mental well-being disease type and the static locked flag. Callers read the table or
 * single items and use SetCurrentSelectedItem to move the pressed state between items.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;

public class GlobalNavigationListModelDataBuilder {
	/**
	 * The item currently in STATE_PRESSED. It is null until SetCurrentSelectedItem is first
	 * called.
	 */
	private GlobalNavigationItem currentSelectedItem;
	private final IResourceProvider resourceProvider;

	/**
	 * These screen ids are also item ids and table keys: every add helper stores its item under
	 * its own id.
	 */
	public static final int SCREEN_HOST_HOME = 0;
	public static final int SCREEN_HOME = 1;
	public static final int SCREEN_LOGBOOK = 2;
	public static final int SCREEN_MEDICATIONS = 3;
	public static final int SCREEN_HEALTH_INFO = 4;
	public static final int SCREEN_COMMUNITY = 5;
	public static final int SCREEN_LEARNING_LIBRARY = 6;
	public static final int SCREEN_CONNECTION_AND_DEVICES = 7;
	public static final int SCREEN_SETTINGS = 8;
	public static final int SCREEN_HELP = 9;
	public static final int SCREEN_MYSUBSCRIPTION = 10;
	public static final int SCREEN_CARETEAM = 11;
	public static final int SCREEN_DISCOVER = 12;
	public static final int SCREEN_JOURNAL = 13;
	public static final int SCREEN_ACTIONPLAN = 14;
	public static final int SCREEN_RESOURCES = 15;
	public static final int SCREEN_LEARN = 16;

	public static final int SCREEN_DEFAULT = -1;
	public static final int SCREEN_MORE = 100;
	public static final int SCREEN_NEW_ENTRY = 101;
	public static final int SCREEN_MESSAGE = 102;
	public static final int SCREEN_MESSAGES = 5;
	public static final int SCREEN_LOGOUT = 105;
	public static final int SCREEN_IMAGE = 106;
	public static final int SCREEN_REWARDS = 108;
	public static final int SCREEN_ABOUT = 109;
	public static final int SCREEN_PROFILE = 110;
	/**
	 * This flag is static, so all builder instances share it. The constructor refreshes it only
	 * when a patient exists, otherwise it keeps the last value, which is false at start. The
	 * logbook, learn, resources and BH resources helpers read it.
	 */
	public static boolean mISLockedScreen = false;

	public boolean mIsSubscriptionEnabled;

	/**
	 * This is the single table that every Prepare method and add helper writes into.
	 */
	public IIntWDObjectDictionary mGlobalNavigationItemTable;
	
	/**
	 * The application type is read once in the constructor, and the Prepare methods and the care
	 * team item compare against this cached value. addSettingsItem instead asks the platform
	 * factory again on each call.
	 */
	int applicationType;

	public GlobalNavigationListModelDataBuilder() {

		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatientAccountLookUpDTO();

		mGlobalNavigationItemTable = PlatformFactoryLocator.GetPlatformFactory().CreateIntWDObjectDictionary();
		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

		// When a patient exists, the locked flag becomes true exactly when IsUnlockFeatures equals
		// 1; any other value makes it false.
		if (AppSupportResource.GetPatient() != null)
			mISLockedScreen = (AppSupportResource.GetPatient().IsUnlockFeatures == 1)
					? true : false;
		
		applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
	}

	/**
	 * Adds items without clearing first, so calling this after another Prepare method appends to
	 * those entries. With flag 2225 off, the SDK home item comes first, under key 0, ahead of the
	 * fixed sequence of home through help.
	 */
	public void PrepareGnbList() {
		if (!AppSupportResource.isFeatureEnabled(2225))
			addSdkHomeItem();
		addHomeItem();
		addLogbookItem();
		addMedicationsItem();
		addHealthInfoItem();
		addResourcesItem();
		addLearnItem();
		addConnectionItem();
		addSettingsItem();
		addHelpItem();

		if (this.IsSubscriptionEnabled()) {
			addSubscriptionItem();
		}

		addConnectionItem();

	}

	/**
	 * Example traces: app type 1 with flag 2225 off and not well-being gives SDK home, home,
	 * logbook, resources, more. The same case with the flag on gives home, logbook, resources,
	 * learn, more. App type 8 gives home, journal, action plan, then BH resources only if the flag
	 * is on, then more. Any other type that is not well-being gives home, logbook, resources,
	 * discover, more.
	 */
	public void PrepareBottomTabList() {
		mGlobalNavigationItemTable.Clear();

		int applicationType = this.applicationType;

		// The SDK home tab appears only for application types 1 or 7, and only while flag 2225 is
		// off.
		if ((applicationType == 1
				|| applicationType == 7)
				&& (!AppSupportResource.isFeatureEnabled(2225))) {
			addSdkHomeItem();
		}

		addHomeItem();
		// Either app type 8 or the mental well-being disease type selects the journal and action
		// plan tabs instead of logbook and resources.
		if (applicationType == 8
				|| AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
			addJournalItem();
			addActionPlanItem();
			if (AppSupportResource.isFeatureEnabled(2225)) {
				addBhResourcesItem();
			}
		} else {
			addLogbookItem();
			addResourcesItem();
			// Types 1 and 7 get the learn tab, and only with flag 2225 on. Every other type gets
			// discover in that position.
			if (applicationType == 1
					|| applicationType == 7) {
				if (AppSupportResource.isFeatureEnabled(2225))
					addLearnItem();
			} else {
				addDiscoverItem();
			}
		}
		
		// The more tab is added last on every path, so it always closes the bottom tab list.
		addMoreItem();
	}

	/**
	 * Clears the table, then adds medications, health info, optional community and connection.
	 * These are skipped for app type 8 or the well-being disease type; for example, app type 8
	 * gives only settings and help.
	 */
	public void PrepareMoreMenuList() {
		mGlobalNavigationItemTable.Clear();
		if (applicationType != 8
				&& !AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
			addMedicationsItem();
			addHealthInfoItem();
			// The community item depends on feature flag 1099 alone.
			if (AppSupportResource.isFeatureEnabled(1099)) {
				addCommunityItem();
			}
			addConnectionItem();
		} // if clause end

		// Settings and help are added on every path.
		addSettingsItem();
		addHelpItem();
	}

	public boolean IsSubscriptionEnabled() {
		return false;
	}

	/**
	 * Builds the item stored under SCREEN_HOME (1). It is distinct from SCREEN_HOST_HOME (0), so
	 * both home entries can exist in the table at once.
	 */
	private void addHomeItem() {
		GlobalNavigationItem hometItem = new GlobalNavigationItem();
		hometItem.mId = SCREEN_HOME;
		hometItem.mLabel = resourceProvider.GetString("LBL_HOME");
		hometItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		hometItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;

		// This test uses the application id, not the cached application type. The "_w" icon
		// variants are chosen only when flag 2225 is off and the id is 1.
		if (!AppSupportResource.isFeatureEnabled(2225)
				&& (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
						.GetApplicationId() == 1)) {
			hometItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_home_w_icon");
			hometItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_home_selected_w_icon");
		} else {
			hometItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_home_icon");
			hometItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_home_selected_icon");
		}

		// For well-being with flag 2225 on, a BH icon is added under STATE_NORMAL after the
		// default normal icon has already been added above.
		if (AppSupportResource.IsDiseaseTypeMentalWellBeing()
				&& AppSupportResource.isFeatureEnabled(2225)) {
			hometItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_home_icon_bh");
		}

		// With flag 2225 off, the resource label set above is replaced by a fixed literal.
		if (!AppSupportResource.isFeatureEnabled(2225))
			hometItem.mLabel = "Selritra";

		hometItem.mAnalyticsLabel = "Home";

		mGlobalNavigationItemTable.AddItem(SCREEN_HOME, hometItem);
	}

	/**
	 * Builds the home entry kept under SCREEN_HOST_HOME, so it does not collide with the
	 * SCREEN_HOME entry.
	 */
	private void addSdkHomeItem() {
		GlobalNavigationItem sdkHometItem = new GlobalNavigationItem();
		sdkHometItem.mId = SCREEN_HOST_HOME;

		sdkHometItem.mLabel = resourceProvider.GetString("LBL_HOME");
		sdkHometItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		sdkHometItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
		// For bh application
		if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
			// For selcted menu item state is same , so I have taken same icon
			sdkHometItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_home_icon_bh");
		} else {
			// Outside well-being, separate normal and pressed icons are stored. The well-being
			// branch stores only a normal icon.
			sdkHometItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_sdk_home_icon");
			sdkHometItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "ic_selected_sdk_home_icon");
		}
		sdkHometItem.mAnalyticsLabel = "CUSTOMER_Home";
		mGlobalNavigationItemTable.AddItem(SCREEN_HOST_HOME, sdkHometItem);
	}

	private void addLogbookItem() {
		GlobalNavigationItem logbookItem = new GlobalNavigationItem();
		logbookItem.mId = SCREEN_LOGBOOK;
		logbookItem.mLabel = resourceProvider.GetString("LBL_LOGBOOK");
		logbookItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		logbookItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		logbookItem.mAnalyticsLabel = "Logbook_Access";
		// When locked, the state becomes STATE_DISABLE and only a lock icon keyed by STATE_DISABLE
		// is stored. The current-state icon lookup then resolves to the lock icon, and no normal
		// or pressed icons exist for this item.
		if (mISLockedScreen) {
			logbookItem.mCurrentState = GlobalNavigationItem.STATE_DISABLE;
			logbookItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_DISABLE, "icon_bottom_navbar_lock");
		} else {
			logbookItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_logbook_icon");
			logbookItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_logbook_selected_icon");

		}
		mGlobalNavigationItemTable.AddItem(SCREEN_LOGBOOK, logbookItem);

	}

	private void addLearnItem() {
		GlobalNavigationItem learnItem = new GlobalNavigationItem();
		learnItem.mId = SCREEN_LEARN;
		learnItem.mLabel = resourceProvider.GetString("LBL_LEARN");
		learnItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		learnItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		// This uses the same locking pattern as the logbook item: a disabled state with only the
		// lock icon.
		if (mISLockedScreen) {
			learnItem.mCurrentState = GlobalNavigationItem.STATE_DISABLE;
			learnItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_DISABLE, "icon_bottom_navbar_lock");
		} else {
			learnItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_learn_icon");
			learnItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_learn_selected_icon");
		}

		learnItem.mAnalyticsLabel = "Learn";
		mGlobalNavigationItemTable.AddItem(SCREEN_LEARN, learnItem);

	}

	/**
	 * This item is stored under SCREEN_LEARNING_LIBRARY (6), while the BH resources item uses
	 * SCREEN_RESOURCES (15). Both share the "LBL_RESOURCES" label and the "Resources" analytics
	 * label.
	 */
	private void addResourcesItem() {

		GlobalNavigationItem learningItem = new GlobalNavigationItem();
		learningItem.mId = SCREEN_LEARNING_LIBRARY;
		learningItem.mLabel = resourceProvider.GetString("LBL_RESOURCES");
		learningItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		learningItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		learningItem.mAnalyticsLabel = "Resources";
		// This uses the same locking pattern as the logbook item.
		if (mISLockedScreen) {
			learningItem.mCurrentState = GlobalNavigationItem.STATE_DISABLE;
			learningItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_DISABLE, "icon_bottom_navbar_lock");
		} else {
			learningItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_resource_icon");
			learningItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_resource_selected_icon");
		}

		mGlobalNavigationItemTable.AddItem(SCREEN_LEARNING_LIBRARY, learningItem);

	}

	private void addMedicationsItem() {
		GlobalNavigationItem medicationsItem = new GlobalNavigationItem();
		medicationsItem.mId = SCREEN_MEDICATIONS;
		medicationsItem.mLabel = resourceProvider.GetString("LBL_MEDICATIONS");
		medicationsItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		medicationsItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		medicationsItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_medication_icon");
		medicationsItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_medication_selected_icon");

		mGlobalNavigationItemTable.AddItem(SCREEN_MEDICATIONS, medicationsItem);

	}

	private void addMoreItem() {
		GlobalNavigationItem MoreItem = new GlobalNavigationItem();
		MoreItem.mId = SCREEN_MORE;
		MoreItem.mLabel = resourceProvider.GetString("LBL_MORE");
		MoreItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		MoreItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		MoreItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "bottom_tab_more_icon");
		MoreItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "bottom_tab_more_selected_icon");
		// For well-being, a BH icon is added under STATE_NORMAL after the default normal icon.
		if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
			MoreItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "bh_bottom_tab_more_icon");
		}
		MoreItem.mAnalyticsLabel = "More";
		mGlobalNavigationItemTable.AddItem(SCREEN_MORE, MoreItem);

	}

	private void addDiscoverItem() {
		GlobalNavigationItem discoverItem = new GlobalNavigationItem();
		discoverItem.mId = SCREEN_DISCOVER;
		discoverItem.mLabel = resourceProvider.GetString("LBL_DISCOVER");
		discoverItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		discoverItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		discoverItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "bottom_tab_discover_icon");
		discoverItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED,
				"bottom_tab_discover_selected_icon");
		discoverItem.mAnalyticsLabel = "Discover";
		mGlobalNavigationItemTable.AddItem(SCREEN_DISCOVER, discoverItem);

	}

	private void addJournalItem() {
		GlobalNavigationItem journalItem = new GlobalNavigationItem();
		journalItem.mId = SCREEN_JOURNAL;
		journalItem.mLabel = resourceProvider.GetString("LBL_JOURNAL");
		journalItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		journalItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		journalItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "bottom_tab_journal_icon");
		journalItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "bottom_tab_journal_selected_icon");
		journalItem.mAnalyticsLabel = "Journal";
		// For well-being, a BH icon is added under STATE_NORMAL after the default normal icon.
		if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
			journalItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "bh_bottom_tab_journal_icon");
		}
		mGlobalNavigationItemTable.AddItem(SCREEN_JOURNAL, journalItem);
	}

	private void addActionPlanItem() {
		GlobalNavigationItem actionPlanItem = new GlobalNavigationItem();
		actionPlanItem.mId = SCREEN_ACTIONPLAN;
		actionPlanItem.mLabel = resourceProvider.GetString("LBL_ACTION_PLAN");
		actionPlanItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		actionPlanItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		actionPlanItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "bottom_tab_action_plan_icon");
		actionPlanItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED,
				"bottom_tab_more_action_plan_icon");
		actionPlanItem.mAnalyticsLabel = "Action_Plan";
		// For well-being, a BH icon is added under STATE_NORMAL after the default normal icon.
		if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
			actionPlanItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL,
					"bh_bottom_tab_action_plan_icon");
		}
		mGlobalNavigationItemTable.AddItem(SCREEN_ACTIONPLAN, actionPlanItem);
	}

	private void addHealthInfoItem() {
		GlobalNavigationItem healthItem = new GlobalNavigationItem();
		healthItem.mId = SCREEN_HEALTH_INFO;
		healthItem.mLabel = resourceProvider.GetString("mhi_label_HEALTHINFO");
		healthItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		healthItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		healthItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_healthinfo_icon");
		healthItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_healthinfo_selected_icon");

		mGlobalNavigationItemTable.AddItem(SCREEN_HEALTH_INFO, healthItem);

	}

	private void addSettingsItem() {
		GlobalNavigationItem settingsItem = new GlobalNavigationItem();
		settingsItem.mId = SCREEN_SETTINGS;
		// The application type is read from the platform factory twice, not from the cached field.
		// Types 1 and 3 get the "MORE_SETTINGS" label and every other type gets "SETTINGS".
		if (MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetApplicationType() != 1
				&& MobilePlatformFactoryLocator
						.GetMobilePlatformFactory().GetApplicationType() != 3) {
			settingsItem.mLabel = resourceProvider.GetString("settings_label_SETTINGS");
		} else {
			settingsItem.mLabel = resourceProvider.GetString("settings_label_MORE_SETTINGS");
		}
		settingsItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		settingsItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		settingsItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_settings_icon");
		settingsItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_settings_selected_icon");

		mGlobalNavigationItemTable.AddItem(SCREEN_SETTINGS, settingsItem);
	}

	private void addHelpItem() {
		GlobalNavigationItem helpItem = new GlobalNavigationItem();
		helpItem.mId = SCREEN_HELP;
		helpItem.mLabel = resourceProvider.GetString("LBL_HELP");
		helpItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		helpItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		helpItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_help_icon");
		helpItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_help_selected_icon");

		mGlobalNavigationItemTable.AddItem(SCREEN_HELP, helpItem);

	}

	private void addConnectionItem() {
		GlobalNavigationItem connectionItem = new GlobalNavigationItem();
		connectionItem.mId = SCREEN_CONNECTION_AND_DEVICES;
		connectionItem.mLabel = resourceProvider.GetString("settings_label_MORE_CONNECTION");
		connectionItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		connectionItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		// The same icon name is stored for both normal and pressed, so selection does not change
		// the icon.
		connectionItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_connection_devices_icon");
		connectionItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_connection_devices_icon");
		mGlobalNavigationItemTable.AddItem(SCREEN_CONNECTION_AND_DEVICES, connectionItem);

	}

	private void addSubscriptionItem() {
		GlobalNavigationItem launchItem = new GlobalNavigationItem();
		launchItem.mId = SCREEN_MYSUBSCRIPTION;
		launchItem.mLabel = resourceProvider.GetString("LBL_TEST_STRIP_SUBSCRIPTION");
		launchItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		launchItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		// The same icon name is stored for both normal and pressed states.
		launchItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_strip_subscription_icon");
		launchItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_strip_subscription_icon");
		mGlobalNavigationItemTable.AddItem(SCREEN_MYSUBSCRIPTION, launchItem);

	}

	private void addCommunityItem() {
		GlobalNavigationItem communityItem = new GlobalNavigationItem();
		communityItem.mId = SCREEN_COMMUNITY;
		communityItem.mLabel = resourceProvider.GetString("LBL_COMMUNITY_FORUM");
		communityItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		communityItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;

		// The same icon name is stored for both normal and pressed states.
		communityItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "community_forum_icon");
		communityItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "community_forum_icon");

		mGlobalNavigationItemTable.AddItem(SCREEN_COMMUNITY, communityItem);

	}

	// For BH only
	private void addBhResourcesItem() {
		GlobalNavigationItem bhResources = new GlobalNavigationItem();
		bhResources.mId = SCREEN_RESOURCES;
		bhResources.mLabel = resourceProvider.GetString("LBL_RESOURCES");
		bhResources.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		bhResources.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		bhResources.mAnalyticsLabel = "Resources";

		if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
			bhResources.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "bh_menu_resource_icon");
		}

		if (mISLockedScreen) {
			bhResources.mCurrentState = GlobalNavigationItem.STATE_DISABLE;
			bhResources.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_DISABLE, "icon_bottom_navbar_lock");
		} else {
			bhResources.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_resource_icon");
			bhResources.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_resource_selected_icon");
		}

		mGlobalNavigationItemTable.AddItem(SCREEN_RESOURCES, bhResources);
	}

	/**
	 * Adds to the current table without clearing it, so the care team item is added alongside
	 * whatever list was last prepared. The count is stored unchanged, including zero or negative
	 * values. App type 6 gets the "LBL_COACH" label; every other type gets "LBL_CARE_TEAM".
	 */
	public void PrepareCareTeamItem(int count) {

		GlobalNavigationItem careTeamItem = new GlobalNavigationItem();
		careTeamItem.mId = SCREEN_CARETEAM;
		careTeamItem.mCareTeamUnreadCount = count;
		if (this.applicationType == 6) {
			careTeamItem.mLabel = resourceProvider.GetString("LBL_COACH");
		} else {
			careTeamItem.mLabel = resourceProvider.GetString("LBL_CARE_TEAM");
		}

		careTeamItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		careTeamItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		careTeamItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_careteam_icon");
		careTeamItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_careteam_selected_icon");

		mGlobalNavigationItemTable.AddItem(SCREEN_CARETEAM, careTeamItem);

	}

	public void PrepareMessagesItem(int count) {

		GlobalNavigationItem messagesItem = new GlobalNavigationItem();
		messagesItem.mId = SCREEN_MESSAGES;

		// Only positive counts are stored. Zero or negative input leaves mCount at its default of
		// 0.
		if (count > 0) {
			messagesItem.mCount = count;
		}

		messagesItem.mLabel = resourceProvider.GetString("LBL_MESSAGE");

		messagesItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;
		messagesItem.mLeftIconImageInfoType = GlobalNavigationItem.IMAGE_INFO_TYPE_RESOURCE;
		messagesItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_NORMAL, "menu_messages_icon");
		messagesItem.mLeftStateIconList.AddItem(GlobalNavigationItem.STATE_PRESSED, "menu_messages_icon");
		// The key SCREEN_COMMUNITY has the same value, 5, as SCREEN_MESSAGES, the item's id. This
		// entry therefore uses the same key as the community item added by PrepareMoreMenuList.
		mGlobalNavigationItemTable.AddItem(SCREEN_COMMUNITY, messagesItem);

	}

	/**
	 * The stored object is cast to GlobalNavigationItem, since every value the builder adds is
	 * one.
	 */
	public GlobalNavigationItem GetGlobalNavigationItem(int itemId) {
		GlobalNavigationItem item = (GlobalNavigationItem) mGlobalNavigationItemTable.GetItem(itemId);

		return item;

	}

	/**
	 * Resets the previous selection to STATE_NORMAL, whatever its state was, including
	 * STATE_DISABLE. It then marks the new item STATE_PRESSED, so at most one item tracked here is
	 * pressed at a time.
	 */
	public void SetCurrentSelectedItem(GlobalNavigationItem selectedItem) {

		if (currentSelectedItem != null) {
			currentSelectedItem.mCurrentState = GlobalNavigationItem.STATE_NORMAL;

		}

		currentSelectedItem = selectedItem;
		// selectedItem must be non-null, or this line throws NullPointerException after the old
		// selection has already been reset.
		currentSelectedItem.mCurrentState = GlobalNavigationItem.STATE_PRESSED;

	}

	public GlobalNavigationItem GetCurrentSelectedItem() {
		return currentSelectedItem;
	}

	/**
	 * Returns the live table itself. A later Prepare call that clears or adds entries changes what
	 * callers holding this reference see.
	 */
	public IIntWDObjectDictionary GetGlobalNavigationList() {
		return mGlobalNavigationItemTable;
	}

}
