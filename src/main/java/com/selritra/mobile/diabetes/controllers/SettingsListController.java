/*
 * Runs the settings screen. It builds two menu lists and hands them to the view: settings items
 * chosen by feature flags, application type and the Siri flag, and connection items drawn from
 * trackers, stored device categories and flags. Taps are routed by comparing the tapped item's
 * title with localized strings. The constructor runs OnCreate, which creates both lists, fetches
 * the query enricher and patient, and listens for notification 175. That notification only sets a
 * flag, and OnViewUpdate turns the flag into a full OnViewLoaded rebuild. Confirming logout drops
 * network response subscriptions, clears repositories and opens the login view chosen by
 * application type.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.daos.CategoryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.CategoryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.mobile.diabetes.views.ISettingsListView;

public class SettingsListController extends Presenter implements INotificationListener
{
    public static final String TAG = "SettingsListController";
    private ISettingsListView view = null;
    private NavigationBarController navigationBar = null;
    /**
     * Reused for the whole screen lifetime; buildSettingsList empties and refills it, and
     * OnSettingItemSelected indexes it by position, so it must hold what the view is currently
     * showing.
     */
    private IWDObjectList settingsItems = null;
    /**
     * Reused list that loadConnectionDeviceList empties and refills;
     * OnConnectToImportDataListItemSelected resolves tapped positions against it.
     */
    private IWDObjectList connectionItems = null;
    /**
     * Set by OnNotificationEvent and consumed in OnViewUpdate, so a notification leads to one
     * reload at the next view update rather than an immediate one.
     */
    private boolean reloadPending = false;
    /**
     * One of three conditions, together with feature 1088 and application id 1, that must all hold
     * for the Siri shortcut item to be listed.
     */
    private boolean showSiriShortcut = false;
    
    /**
     * Read once in OnCreate; addAppsAndDevicesItem fetches a fresh patient into a local instead of
     * using this field.
     */
    private PatientLookUpDTO patient = null;
    
    private DiabetesQueryEnricher queryEnricher = null;
    /**
     * Public constructor.
     *
     */
    public SettingsListController(ISettingsListView view, boolean showSiriShortcutFlag)
    {
        super(view);
        this.view = view;
        this.showSiriShortcut = showSiriShortcutFlag;
        // Called here so the lists, enricher and notification registration exist before any view
        // callback reaches this presenter.
        OnCreate();
    }
    
    @Override
    public String GetClassName()
    {
        return TAG;
    }
    
    public void OnBackButtonClick()
    {
        RemoteLogger.i(TAG, "User clicked back button from more setting screen");
        AnalyticsUtil.logMoreSETBack();
        // navigationBar is assigned only in OnViewUpdate, so this relies on OnViewUpdate having
        // run at least once.
        navigationBar.OnBackButtonClick();
    }
    
    public void OnConnectToImportDataListItemSelected(int position)
    {
        // Position indexes connectionItems as last built; routing depends only on the item's
        // title, so a title matching no branch does nothing.
        MenuListModel item = (MenuListModel) connectionItems.GetItem(position);
        
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        
        if(stringService.IsEqual(item.title, GetString("apps_and_devices_LBL")))
        {
            // Each apps-and-devices style branch passes its own number to the view: 3 here, 4 for
            // CGM and 5 for importing meds and labs.
            view.ShowAppsAndDeviceView(3);
            RemoteLogger.i(TAG, "User clicked on " + item.title + " to navigate AppsAndDevicesActivity");
        }
        else if (stringService.IsEqual(item.title, GetString("settings_label_BLOOD_GLUCOSE_METER_SETTINGS"))||
                stringService.IsEqual(item.title, GetString("Blood_Pressure_Moniter_LBL"))||
                stringService.IsEqual(item.title, GetString("Weight_Scale_LBL")))
        {
            // Meter, blood pressure monitor and weight scale items share this branch; the
            // categoryType stored in the item by addDeviceCategoryItem tells the view which one
            // was tapped.
            view.ShowBelnovelPeripheralListView(item.categoryType);
        }
        else if(stringService.IsEqual(item.title, GetString("CGM_LBL")))
        {
            RemoteLogger.i(TAG, "User clicked on " + item.title + " to navigate AppsAndDevicesActivity");
            AnalyticsUtil.logCDCGMAccess();
            view.ShowAppsAndDeviceView(4);
        }
        else if(stringService.IsEqual(item.title, GetString("Import_meds_and_labs_LBL")))
        {
            AnalyticsUtil.logCDIMLConnect();
            view.ShowAppsAndDeviceView(5);
            RemoteLogger.i(TAG, "User clicked on " + item.title + " to navigate AppsAndDevicesActivity");
        }
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();
        // Assigns the inherited factory field that the list builders and dialogs use later.
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        settingsItems = mMobilePlatformFactory.CreateWDObjectList();
        connectionItems = mMobilePlatformFactory.CreateWDObjectList();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        patient = queryEnricher.GetPatient();
        
        // Listen for notification 175 so the page is reloaded on the next view update.
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(175, this);
    }
    
    @Override
    public void OnDestroy()
    {
        // Removes the listener for the same id 175 that OnCreate registered, before the view and
        // navigation bar references are dropped.
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().UnRegisterNotificationListener(175, this);
        this.view = null;
        this.navigationBar = null;
        super.OnDestroy();
    }
    
    public void OnLogoutConfirmationDialogYesButtonClick()
    {
        NetResponseEventsRouter responseEventRouter = 
                ((DiabetesNetRequestQueuer) MobilePlatformFactoryLocator.
                        GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer()).
                        getNetResponseEventRouter();
        
        // Unsubscribes only when a subscription exists, then clears repositories before navigating
        // so the login view opens without the previous user's stored data.
        if (responseEventRouter.IsSubscribedToNetResponseEvents())
        {
            responseEventRouter.UnsubscribeToNetResponseEvents();
        }
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnLogout();

        // Navigate to the login view matching the application type.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6){
            // Application type 6 gets its own login view; every other type uses the standard one.
            view.NavigateToDPPStarLoginView();
        } else {
            view.NavigateToLoginView();
        }

        RemoteLogger.i(TAG, "User clicked on LogoutConfirmationDialogYesButtonClick");
        AnalyticsUtil.setLogOutYes();
    }

    public void OnMyPreferenceClick()
    {
        view.ShowNotificationsView();
    }
    
    /**
     * Both arguments are ignored, so any notification this listener is registered for (only 175
     * here) simply marks the page for reload.
     */
    public void OnNotificationEvent(int notificationId, IWDObject notificationResult)
    {
        // Only set a flag here; the reload is performed in OnViewUpdate.
        reloadPending = true;
    }
    
    /**
     * Routes a tapped settings row by its localized title; the logout row opens a confirmation
     * dialog, and the actual logout work runs only in OnLogoutConfirmationDialogYesButtonClick.
     */
    public void OnSettingItemSelected(int position)
    {
        MenuListModel item = (MenuListModel) settingsItems.GetItem(position);
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

        if(stringService.IsEqual(item.title, GetString("settings_label_REMINDERS")))
        {
            RemoteLogger.i(TAG, "User selected setting " + item.title + " to navigate ShowRemindersView");
            AnalyticsUtil.logMoreSettingReminderAccess();
            view.ShowRemindersView();
        }
        else if(stringService.IsEqual(item.title, GetString("settings_label_NOTIFICATIONS")))
        {
            RemoteLogger.i(TAG, "User selected setting " + item.title + " to navigate ShowNotificationsView");
            view.ShowNotificationsView();
            AnalyticsUtil.logMyPrefencesView();
        }
        else if(stringService.IsEqual(item.title, GetString("SettingsListView_LBL_PROFILE_SETTINGS")))
        {
            RemoteLogger.i(TAG, "User selected setting " + item.title + " to navigate ShowProfileDetailsEditView");
            view.ShowProfileDetailsEditView();
        }
        else if(stringService.IsEqual(item.title, GetString("settings_label_BLUESTAR_PIN")))
        {
            RemoteLogger.i(TAG, "User selected setting " + item.title + " to navigate ShowPinSettingsView");
            AnalyticsUtil.logSETPINChangeView();
            view.ShowPinSettingsView();
        }
        else if(stringService.IsEqual(item.title, GetString("settings_label_LOG_OUT")))
        {
            RemoteLogger.i(TAG, "User selected setting " + item.title + " ShowLogoutConfirmationDialog");
            ShowLogoutConfirmationDialog();
        }
        else if (stringService.IsEqual(item.title,GetString("settings_label_SIRI_SHORT_CUTS")))
        {
            RemoteLogger.i(TAG, "User selected setting " + item.title + " to navigate NavigateToSiriShortCutView");
            AnalyticsUtil.logSETSiriShortcutsAccess();
            view.NavigateToSiriShortCutView();
        }else if (stringService.IsEqual(item.title,GetString("settings_label_Manage_Consents")))
        {
            AnalyticsUtil.logOnClickOfManageConsent();
            view.NavigateToManageConsentView();
        }
    }
    
    @Override
    public void OnViewLoaded()
    {	
        view.SetTitle(GetString("settings_label_SETTINGS"));
        // Each loadConnectionDeviceList call clears and rebuilds connectionItems and returns that
        // same list, so both view calls receive the same freshly built object.
        view.ShowSettingsList(loadConnectionDeviceList(), buildSettingsList());
        view.ShowConnectionDeviceList(loadConnectionDeviceList());
        // The connect-to-import section is shown only for application types 1 and 7, the same
        // types for which buildSettingsList leaves out the profile and logout rows.
        view.showContectToImportData(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1 || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7);
    }
    
    public void OnViewUpdate()
    {
        // Get our associated navigation bar controller.
        navigationBar = (NavigationBarController) view.GetNavigationBar().GetPresenter();
        
        // Ensure it is added to our component list.
        if (!IsComponentControllerAlreadyAdded(navigationBar))
        {
            // A controller not yet registered is added; one already in the list is not added twice
            // and only has its parent reset to this presenter.
            AddToComponentControllerList(navigationBar);
        }
        else
        {
            navigationBar.SetParentPresenter(this);
        }
        
        // If an update request is pending (i.e. from a notification), then handle it now.
        if (reloadPending)
        {
            // Cleared before reloading so one notification produces one rebuild.
            reloadPending = false;
            
            // Reuses the full initial load, so the title and both lists are rebuilt from current
            // flags and stored data.
            OnViewLoaded();
        }
    }
    
    public void ShowDataNotAvailableDialog(String message)
    {
        IStringList entries = mMobilePlatformFactory.CreateStringList();
        
        entries.AddItem(GetString("global_label_OK"));
        
        IDialogAttributes attributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", message, entries);
        
        // This dialog uses alignment 1 and dialog type 2, while the logout dialog uses alignment 2
        // and sets no type.
        attributes.setTextAlignment(1);
        attributes.SetDialogType(2);
        
        view.ShowDataNotAvailableDialog(attributes);
    }
    
    public void ShowLogoutConfirmationDialog()
    {
        String title = GetString("settings_label_LOG_OUT_TITLE");
        String message = GetString("settings_label_LOG_OUT_MESSAGE");
        
        IStringList entries = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
        
        // Yes is added before No, so the button order in the dialog follows this list order.
        entries.AddItem(GetString("global_label_YES"));
        entries.AddItem(GetString("global_label_NO"));
        
        IDialogAttributes attributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(title, message, entries);
        
        attributes.setTextAlignment(2);
        
        view.ShowLogoutConfirmationDialog(attributes);
    }
    
    /**
     * Builds the settings rows in display order. For example, with application type 1 and features
     * 1061, 2225 and 1088 off, the result is Reminders, Notifications and Manage consents. With
     * type 2, all flags on, application id 1 and showSiriShortcut true, it is Daily schedule,
     * Reminders, Notifications, Profile, Manage consents, PIN, Siri shortcuts and Log out.
     */
    private IWDObjectList buildSettingsList()
    {
        // Emptied first so repeated loads after notifications do not append duplicate rows.
        settingsItems.RemoveAll();

        if (AppSupportResource.isFeatureEnabled(1061)) {
            // Add Daily schedule menu item.
            MenuListModel newMenuItem = new MenuListModel("daily_schedule_list_icon", GetString("settings_label_DAILY_SCHEDULE"));
            settingsItems.AddItem(newMenuItem);
        }

        // Add schedule & reminders menu item.
        MenuListModel newMenuItem = new MenuListModel("schedule_and_reminders_list_icon", GetString("settings_label_REMINDERS"));
        settingsItems.AddItem(newMenuItem);

        // Add new preferences menu item.
        newMenuItem = new MenuListModel("my_preferences_list_icon", GetString("settings_label_NOTIFICATIONS"));
        settingsItems.AddItem(newMenuItem);


        // Add profile settings menu item.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 1 &&
               MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 7){
            // Profile settings and logout are both hidden for application types 1 and 7.
            newMenuItem = new MenuListModel("my_profile_list_icon", GetString("SettingsListView_LBL_PROFILE_SETTINGS"));
            settingsItems.AddItem(newMenuItem);
        }
        newMenuItem = new MenuListModel("ic_manage_consent", GetString("settings_label_Manage_Consents"));
        settingsItems.AddItem(newMenuItem);

        // Add view pin menu item.
        newMenuItem = new MenuListModel("pin_list_icon", GetString("settings_label_BLUESTAR_PIN"));
        // The PIN item is always constructed but only listed when feature 2225 is enabled.
        if (AppSupportResource.isFeatureEnabled(2225)) {
            settingsItems.AddItem(newMenuItem);
        }

        //Add Siri short cut menu item.
        if (AppSupportResource.isFeatureEnabled(1088) && mMobilePlatformFactory.GetApplicationId() == 1 && showSiriShortcut) {
            // Requires feature 1088, application id 1 and the constructor flag all at once.
            newMenuItem = new MenuListModel("siri_short_cuts_icon", GetString("settings_label_SIRI_SHORT_CUTS"));
            settingsItems.AddItem(newMenuItem);
        }

        // Add logout setting.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 1
                && MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 7){
            newMenuItem = new MenuListModel("log_out_list_icon", GetString("settings_label_LOG_OUT"));
            settingsItems.AddItem(newMenuItem);
        }
        return settingsItems;
    }

    /**
     * Adds the CGM row to connectionItems; the caller decides whether it appears based on feature
     * 1026.
     */
    private void addCgmItem()
    {
        MenuListModel cgmItem = new MenuListModel("my_cgm_list_icon", GetString("CGM_LBL"));
        connectionItems.AddItem(cgmItem);
    }

    /**
     * Adds the import meds and labs row; the caller adds it only when feature 1006 is enabled.
     */
    private void addImportMedsAndLabsItem()
    {
        MenuListModel importMedsAndLabs = new MenuListModel("my_import_meds_and_labs_list_icon", GetString("Import_meds_and_labs_LBL"));
        connectionItems.AddItem(importMedsAndLabs);
    }

    /**
     * Adds the apps-and-devices row only when at least one tracker type applies to this patient.
     * The collected ids are used only for counting and are not passed on.
     */
    private void addAppsAndDevicesItem()
    {
        IIntList listOfDevices = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();

        PatientLookUpDTO patient = queryEnricher.GetPatient();

        // Collect the tracker types available to this patient; the menu item is shown only if there is any.
        if ((AppSupportResource.isFeatureEnabled(1035) &&
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1)
                || patient.ExternalActivityTrackerType == 20)
        {
            // Type 20 qualifies either through feature 1035 on application id 1 or because the
            // patient's external tracker type is already 20.
            listOfDevices.AddItem(20);
        }

        if (AppSupportResource.isFeatureEnabled(1034))
        {
            listOfDevices.AddItem(19);
        }

        // Feature status 27 adds three tracker types at once.
        if (queryEnricher.GetFeatureEnableStatus(27)){
            listOfDevices.AddItem(7);
            listOfDevices.AddItem(8);
            listOfDevices.AddItem(11);
        }

        // Type 6 needs both the view to report the health service as available and the patient's
        // tracker type to be 6.
        if (view.IsSHealthAvailable() &&
                patient.ExternalActivityTrackerType == 6){
            listOfDevices.AddItem(6);
        }

        // For example, if only feature 1034 is on, the count is 1 and the row is added; if nothing
        // matched, the count is 0 and the row is skipped.
        if(listOfDevices.Count() > 0) {
            MenuListModel menulist = new MenuListModel("my_apps_and_devices_list_icon", GetString("apps_and_devices_LBL"));
            connectionItems.AddItem(menulist);
        }
    }

    /**
     * Adds one row for a stored device category, but only if the category has devices and its type
     * is 1, 2 or 3. Any other type, or an empty device list, adds nothing. The categoryType is
     * stored in the row so the tap handler can pass it to the view.
     */
    private void addDeviceCategoryItem(IWDObjectList devicesList,int categoryType){
        if (devicesList.Count() > 0) {
            switch (categoryType) {
                case 1:
                    MenuListModel menulist = new MenuListModel("my_meters_list_icon", GetString("settings_label_BLOOD_GLUCOSE_METER_SETTINGS"),categoryType);
                    connectionItems.AddItem(menulist);
                    break;
                case 2:
                    menulist = new MenuListModel("my_bp_monitor_list_icon", GetString("Blood_Pressure_Moniter_LBL"),categoryType);
                    connectionItems.AddItem(menulist);
                    break;
                case 3:
                    menulist = new MenuListModel("my_weight_scale_list_icon", GetString("Weight_Scale_LBL"),categoryType);
                    connectionItems.AddItem(menulist);
            }
        }
    }

    private IWDObjectList loadConnectionDeviceList(){

        // Rows are rebuilt in a fixed order: apps and devices, then stored categories in DAO
        // order, then CGM, then import meds and labs; tap positions depend on this order.
        connectionItems.RemoveAll();

        // Add apps and devices item.
        addAppsAndDevicesItem();

        // Add connection devices item based on category lookup
        CategoryListLookUpDAO categoryListDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCategoryListLookUpDAO();

        // Reads every stored category; a null result produces no category rows instead of failing.
        IWDObjectList categoryLookUpDTOList = categoryListDao.Read(null, false);

        if(categoryLookUpDTOList !=null){
            for(int i=0;i<categoryLookUpDTOList.Count();i++){
                CategoryLookUpDTO catItem = (CategoryLookUpDTO)categoryLookUpDTOList.GetItem(i);
                addDeviceCategoryItem(catItem.DeviceList,catItem.CategoryType);
            }
        }

        // Add Cgm item.
        if (AppSupportResource.isFeatureEnabled(1026))
        {
            addCgmItem();
        }

        // Add import meds and labs item.
        if (AppSupportResource.isFeatureEnabled(1006))
        {
            addImportMedsAndLabsItem();
        }

        return connectionItems;
    }

}
