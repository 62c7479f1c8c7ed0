package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelAPIDevicesResponse;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelAPIDevicesResponseDTO;
import com.selritra.mobile.diabetes.views.IAppsAndDevicesView;

/**
 * Class responsible for controlling data interaction for Apps and Devices View
 */
public class AppsAndDevicesController extends Presenter implements INotificationListener {

    //region Constants
    public static final int LAUNCH_MODE_HOME = 1;
    public static final int LAUNCH_MODE_NOT_HOME = 2;
    public static final int LAUNCH_MODE_ACTIVITY_TRACKERS = 3;
    public static final int LAUNCH_MODE_CGM = 4;
    public static final int LAUNCH_MODE_HUMAN_API = 5;
    /**
     * These are Belnovel server type ids. resolveProviderType maps connected ones to 7, 11 and 19,
     * and the removal calls in removeUnsupportedProviders use these unmapped values.
     */
    public static final int BELNOVEL_TYPE_ID_FOR_FITBIT = 23;
    public static final int BELNOVEL_TYPE_ID_FOR_MISFIT = 24;
    public static final int BELNOVEL_TYPE_ID_FOR_GARMIN = 25;
    static final int CONTROL_CODE = 1001001001;
    public static final String TAG = "AppsAndDevicesController";
    public static final int GROUP_TYPE_ACTIVITY_TRACKER = 1;
    public static final int GROUP_TYPE_CGM = 2;
    public static final int GROUP_TYPE_HUMAN_API = 3;
    private static final int DIALOG_ID_NETWORK_ERROR = 10101;
    private static final int DIALOG_ID_SERVER_ERROR = 10102;
    //endregion

    //region Properties

    private final int launchMode;
    private IAppsAndDevicesView view;

    // Needed to access other controller
    private BaseController baseController;

    // Id of selected provider
    private int selectedProviderId;

    // App and Devices option that is already selected when running this controller
    private int preSelectedProvider;

    // Notification Center to access notification
    private INotificationCenter notificationCenter;

    // Data needed for querying data source
    private PatientLookUpDTO patient;
    private DiabetesQueryEnricher diabetesQueryEnricher;

    // Image names of activity trackers keyed by tracker id
    private IIntStringDictionary providerNames;

    // List of activity tracker ids for rendering on View
    private IIntList activityTrackerIds;

    // IWDObjectList containing list of belnovel devices
    private IWDObjectList belnovelDevices;

    // Helper objects
    private IStringService stringService;
    /**
     * Stays false until notification 297 delivers the tracker list.
     */
    private boolean trackerListFetched;

    // Image names of CGM devices keyed by device id
    private IIntStringDictionary cgmImageNames;
    private IIntList cgmIds;
    /**
     * Index of the row being connected, or -1 when no connect is pending.
     */
    private int pendingSelectionPosition;
    private int cgmConnectionStatus;
    private int cgmDeviceId;
    //endregion

    //region Constructors

    /**
     * A controller for AppsAndDevices View
     *
     * @param view           View that will use this controller
     * @param baseController DataController that will let this controller access more generic logic
     * @param launchMode     Screen launch mode which will indicate where user has come from
     */
    public AppsAndDevicesController(IAppsAndDevicesView view,
                                    BaseController baseController, int launchMode) {
        super(view);
        this.view = view;
        this.baseController = baseController;
        this.launchMode = launchMode;
        OnCreate();
    }
    //endregion

    //region Private

    /**
     * Fire read external activity tracker list
     */
    private void FireReadExternalActivityTrackerListRequest() {
        // The reply comes back as notification 297. Failures arrive as 298 or 299 and open dialogs
        // with their own ids.
        RemoteLogger.i(TAG, "Fire ReadExternalActivity Tracker List Request");
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        // get network queuer to queue  net request
        ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer())
                .FireReadExternalActivityTrackerListRequest();
    }


    /**
     * Refresh view using provided data
     */
    private void RefreshView() {

        //Get Patient ID of user from SetUp
        PatientLookUpDTO selectedUser = diabetesQueryEnricher.GetPatient();
        // patient is always reloaded from the enricher here. That is why callers may null it just
        // before calling RefreshView.
        patient = selectedUser;
        preSelectedProvider = selectedUser.ExternalActivityTrackerType;
        cgmConnectionStatus = selectedUser.IsCGMConnected;

        // Ids are rebuilt first, then filtered, and the names are rebuilt from what is left. This
        // keeps providerNames and the rows in step with activityTrackerIds. patient must already
        // be reloaded at this point because rebuildTrackerIds reads its tracker type.
        rebuildTrackerIds();
        removeUnsupportedProviders();

        // Building string list for AppsAndDevicesList
        IStringList stringList = mMobilePlatformFactory.CreateStringList();

        // For second time rebuilding the list only rather than creating new List so that we can keep same reference of AppsAndDevicesList
        view.ShowAppsAndDevicesList(stringList, "");
        if ((launchMode == LAUNCH_MODE_ACTIVITY_TRACKERS)) {
            // Activity Tracker
            if (providerNames.Count() > 0) {
                // The rows are added in activityTrackerIds order, so row i shows the tracker at
                // activityTrackerIds index i. OnItemSelected relies on this to turn a row position
                // back into a provider id, so the two lists must never be reordered separately.
                for ( int index = 0; index < activityTrackerIds.Count(); index++) {
                    stringList.AddItem(providerNames.GetItem(activityTrackerIds.GetItem(index)));
                }
                view.ShowConnectDeviceLabel();
                // Null when the connected provider has no name entry, for example when it was
                // filtered out. An empty string then means nothing is selected.
                String selectedProvider = providerNames.GetItem(preSelectedProvider);
                selectedProvider = selectedProvider != null ? selectedProvider : "";

                view.ShowAppsAndDevicesList(stringList, selectedProvider);
                // Health Connect auto-selection only applies on application id 2.
                if (mMobilePlatformFactory.GetApplicationId() == 2) {
                    selectHealthConnectIfPending();
                }
            } else {
                view.HideAppsAndDevicesList();
            }
        } else if (launchMode == LAUNCH_MODE_HUMAN_API) {
            // Human API
            // Considering we will require only footer view no need to populate list
            // Just show footer
            view.ShowHumanApiFooterView();
        }else if(launchMode == LAUNCH_MODE_CGM){
            this.cgmDeviceId = selectedUser.CGMDeviceId;
            IStringList CGMstringList = mMobilePlatformFactory.CreateStringList();

            // For second time rebuilding the list only rather than creating new List so that
            //we can keep same reference of AppsAndDevicesList
            rebuildCgmIds();
            rebuildCgmImages();
            for (int index = 0; index < cgmIds.Count(); index++) {
                CGMstringList.AddItem(cgmImageNames.GetItem(cgmIds.GetItem(
                        index)));
            }
            // When the connected CGM device is not among the listed ids, the lookup gives null and
            // nothing is selected.
            String selectedProvider = cgmImageNames.GetItem(cgmDeviceId);
            if (selectedProvider == null) {
                selectedProvider = "";
            }

            //CGM Pump User keeps track of the language string and replace the tags with hyper link
            String cgmPumpStr = mResourceProvider.GetString("CGM_pump_user");
            IStringService mStringService = mMobilePlatformFactory.CreateStringService();
            // The link text is marked with '$' before it and '#' after it. Both markers are
            // stripped, and the two indices then point into the stripped text. For "a $link# b",
            // '$' is at 2 and '#' is at 7, so startIndex is 2 and endIndex is 6. In "a link b",
            // that is the first linked character and one past the last. This assumes a single '$'
            // that comes before a single '#'.
            int startIndex = mStringService.IndexOf(cgmPumpStr, "$");
            // The minus one makes up for the '$' that sits earlier in the string and is removed by
            // the ReplaceAll below.
            int endIndex = mStringService.IndexOf(cgmPumpStr, "#")-1;
            String replaceCGMPumpStr = mStringService.ReplaceAll(cgmPumpStr, "$", "");
            replaceCGMPumpStr = mStringService.ReplaceAll(replaceCGMPumpStr, "#", "");
            // Pump users get the link text instead of the CGM list

            if(selectedUser.InsulinPumpDetails!=null){
                // Pump users get the linked text and not the CGM list.
                view.ShowPumpCgmView(replaceCGMPumpStr,startIndex,endIndex);
            }else{
                view.ShowCgmView(cgmIds, CGMstringList, cgmConnectionStatus, selectedProvider);
            }
        }
    }


    /**
     * Getting a list of notification for which this controller is registering
     */
    private void RegisterForNotifications() {
        // Sync, network and tracker list notifications handled in OnNotificationEvent
        notificationCenter.RegisterNotificationListener(1, this);
        notificationCenter.RegisterNotificationListener(9, this);
        notificationCenter.RegisterNotificationListener(25, this);
        notificationCenter.RegisterNotificationListener(208, this);
        notificationCenter.RegisterNotificationListener(209, this);
        notificationCenter.RegisterNotificationListener(210, this);
        notificationCenter.RegisterNotificationListener(297, this);
        notificationCenter.RegisterNotificationListener(298, this);
        notificationCenter.RegisterNotificationListener(299, this);
    }

    /**
     * Good Clean up Job
     */
    private void UnRegisterNotifications() {
        // This list must match RegisterForNotifications id for id, and both must cover the cases
        // in OnNotificationEvent. Any id left registered would keep delivering events to a
        // destroyed controller.
        notificationCenter.UnRegisterNotificationListener(1, this);
        notificationCenter.UnRegisterNotificationListener(9, this);
        notificationCenter.UnRegisterNotificationListener(25, this);
        notificationCenter.UnRegisterNotificationListener(208, this);
        notificationCenter.UnRegisterNotificationListener(209, this);
        notificationCenter.UnRegisterNotificationListener(210, this);
        notificationCenter.UnRegisterNotificationListener(297, this);
        notificationCenter.UnRegisterNotificationListener(298, this);
        notificationCenter.UnRegisterNotificationListener(299, this);
    }

    /**
     * If Health Connect popup is enabled, looks for Health Connect in options
     * and triggers its click to proceed post basic configuration
     */
    private void selectHealthConnectIfPending() {
        // Runs only on application id 2, after the tracker rows have been shown.
        FlagManagerLookUpDTO flagManager
                = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        if (flagManager != null && flagManager.GetBoolean("Flag_IS_HEALTH_CONNECT_POP_UP_SHOW", false)) {
            // Finds the index of health connect
            if (activityTrackerIds != null && activityTrackerIds.Count() > 0) {
                for (int index = 0; index < activityTrackerIds.Count(); index++) {
                    if (activityTrackerIds.GetItem(index) == 40){
                        // The flag is cleared before selecting, so the automatic Health Connect
                        // selection happens at most once.
                        flagManager.PutBoolean("Flag_IS_HEALTH_CONNECT_POP_UP_SHOW", false);
                        // index is a row position here, which OnItemSelected maps back to 40.
                        OnItemSelected(GROUP_TYPE_ACTIVITY_TRACKER,index);
                        return;
                    }
                }
            }
        }
    }
    /**
     * Removing unsupported provider IDs
     */
    private void removeUnsupportedProviders() {

        if (launchMode == LAUNCH_MODE_ACTIVITY_TRACKERS) {
            // S Health
            if (!view.IsSHealthAvailable() && preSelectedProvider != 6) {
                // S Health stays listed when it is the connected provider, even if the device
                // cannot use it, so the user can still disconnect it.
                removeTrackerId(6);
            }
            if(!AppSupportResource.isFeatureEnabled(1109)) {
                removeTrackerId(BELNOVEL_TYPE_ID_FOR_MISFIT);
            }
            if(!AppSupportResource.isFeatureEnabled(1034)){
                removeTrackerId(BELNOVEL_TYPE_ID_FOR_GARMIN);
            }
            // Polar
            if (!AppSupportResource.isFeatureEnabled(1110)) {
                removeTrackerId(35);
            }
            // Strava
            if(!AppSupportResource.isFeatureEnabled(1111)){
                removeTrackerId(36);
            }
            // Withings
            if(!AppSupportResource.isFeatureEnabled(1112)){
                removeTrackerId(34);
            }
            if (!AppSupportResource.isFeatureEnabled(1113)) {
                removeTrackerId(BELNOVEL_TYPE_ID_FOR_FITBIT);
            }
            // This must run after every removal above so that no name is left for an id that is
            // gone.
            rebuildTrackerNames();
        }
    }

    /**
     * Resolve belnovel type id from server to local type id
     *
     * @param belnovelAPIDevicesResponse Object containing belnovel devices details
     * @return Local device ID.
     */
    private int resolveProviderType(BelnovelAPIDevicesResponse belnovelAPIDevicesResponse) {
        // The server type id is kept unless the device is connected (Connection_Status 1) and
        // IS_Belnovel is 2. Only then are the three Belnovel ids mapped to local ids. For example, a
        // connected Fitbit reported as 23 becomes 7. An unconnected one stays 23.
        int providerType = belnovelAPIDevicesResponse.TypeID;

        if (belnovelAPIDevicesResponse.Connection_Status == 1) {
            // Checking if user has connected service
            if (belnovelAPIDevicesResponse.IS_Belnovel == 2) {

                // Since we are seeing Id differently for Web service so mapping it to native
                switch (providerType) {
                    // Because of this remapping, removeTrackerId with 23, 24 or 25 only removes
                    // entries that were not remapped.
                    case BELNOVEL_TYPE_ID_FOR_FITBIT:
                        providerType = 7;
                        break;

                    case BELNOVEL_TYPE_ID_FOR_MISFIT:
                        providerType = 11;
                        break;

                    case BELNOVEL_TYPE_ID_FOR_GARMIN:
                        providerType = 19;
                        break;
                }
            }
        }
        return providerType;
    }

    /**
     * Returns name of provider image
     *
     * @param providerType Provider type for which image to return
     * @return Name of the provider image
     * <p/>
     * Internal providers return a local image identifier. For Belnovel devices an image URL
     * is built from the platform name and the device logo.
     */
    private String getProviderImageName(int providerType) {
        String providerName;
        switch (providerType) {
            case 1:
                providerName = GetSelectedCGMProviderImageName("dexcom_logo");
                break;
            case 2:
                providerName = GetSelectedCGMProviderImageName("libre_2");
                break;
            case 3:
                providerName = GetSelectedCGMProviderImageName("libre_3");
                break;
            case 6:
                providerName = GetString("shealth_logo_v26");
                break;
            case 37:
                providerName = GetString("googlefit_logo");
                break;
            case 20:
                providerName = GetString("healthkit_logo");
                break;
            case 40:
                providerName = GetString("health_connect_logo");
                break;

            // Looks up the Belnovel source whose resolved id matches. It returns null when none
            // matches, and expects belnovelDevices to have been set.
            default:
                // Setting a default value
                providerName = null;
                for (int index = 0; index < belnovelDevices.Count(); index++) {
                    BelnovelAPIDevicesResponse currentDevice = (BelnovelAPIDevicesResponse) belnovelDevices.GetItem(index);

                    // Mapping belnovel type id to local device provider type id
                    // instead of mapping local device provider type id to belnovel type id
                    IMutableString imageUrl = mMobilePlatformFactory.CreateMutableString();
                    if (resolveProviderType(currentDevice) == providerType) {
                        imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);

                        // append platform name
                        if(mMobilePlatformFactory.GetApplicationId() == 1){
                            // The URL is the download base, then "iphone" or "android", then '/',
                            // then the device logo path. For any other application id the platform
                            // segment and its name are left out, but the '/' is still added.
                            imageUrl.AppendString("iphone");
                        }else if(mMobilePlatformFactory.GetApplicationId() == 2){
                            // append platform name
                            imageUrl.AppendString("android");
                        }
                        imageUrl.AppendChar('/');
                        // Logo of the device
                        imageUrl.AppendString(currentDevice.Logo_URL);
                        providerName = imageUrl.ReturnString();
                        break;
                    }
                }
        }
        return providerName;
    }
    //endregion

    //region Public

    /**
     * Posting navigation through notification
     */
    private void postNavigationNotification() {
        INotificationCenter notificationCenter =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        MicroChallengeEventSubscriber.TaskDetails obj = new MicroChallengeEventSubscriber.TaskDetails();
        obj.NavigationID = 16;
        notificationCenter.PostNotification(451, obj);
    }

    /**
     * Keyed by CGM id, so these must be rebuilt after rebuildCgmIds to match the current ids.
     */
    private void rebuildCgmImages(){
        // Resetting list in order to hold new/updated values
        if (cgmImageNames.Count() > 0) {
            cgmImageNames.Clear();
        }
        for (int index = 0; index < cgmIds.Count(); index++) {
            int currentDeviceperCGM = cgmIds.GetItem(index);

            //Converting images per CGM images
            cgmImageNames.AddItem(currentDeviceperCGM, getProviderImageName(currentDeviceperCGM));

        }
    }

    /**
     * Rebuild list of supported tracker IDs
     */
    private void rebuildTrackerIds() {

        // Resetting list in order to hold new/updated values
        if (activityTrackerIds.Count() > 0) {
            activityTrackerIds.RemoveAll();
        }

        if (launchMode == LAUNCH_MODE_ACTIVITY_TRACKERS) {

            // Apple HealthKit
            if(AppSupportResource.isFeatureEnabled(1035) && mMobilePlatformFactory.GetApplicationId() == 1
                    || patient.ExternalActivityTrackerType == 20){
                // The condition groups as (feature 1035 on and application id 1) or the patient is
                // already on 20. A patient who is already connected always sees the entry, so it
                // can be disconnected.
                activityTrackerIds.AddItem(20);
            }

            // Health Connect tracker
            if (mMobilePlatformFactory.GetApplicationId() == 2 ||
                    patient.ExternalActivityTrackerType == 40) {
                // Offered on application id 2, and on any other platform only when it is already
                // the connected tracker.
                activityTrackerIds.AddItem(40);
            }
            // Google Fit
            if(AppSupportResource.isFeatureEnabled(1082) && mMobilePlatformFactory.GetApplicationId() == 1 && patient.ExternalActivityTrackerType == 37) {
                // Needs the feature, application id 1 and an existing connection to 37 all
                // together. It is never offered as a new choice.
                activityTrackerIds.AddItem(37);
            }

            // Each Belnovel source adds one id after resolution. Two sources that resolve to the
            // same id give duplicate rows.
            if (belnovelDevices != null && belnovelDevices.Count() > 0) {
                for (int index = 0; index < belnovelDevices.Count(); index++) {
                    BelnovelAPIDevicesResponse currentDevice = (BelnovelAPIDevicesResponse) belnovelDevices.GetItem(index);
                    activityTrackerIds.AddItem(resolveProviderType(currentDevice));
                }
            }

            // S Health
            if(AppSupportResource.isFeatureEnabled(1037)) {
                activityTrackerIds.AddItem(6);
            }

        }

    }

    private void rebuildCgmIds() {
        // Resetting list in order to hold new/updated values
        if (cgmIds.Count() > 0) {
            cgmIds.RemoveAll();
        }
        if (launchMode == LAUNCH_MODE_CGM) {
            if( AppSupportResource.isFeatureEnabled(1126)){
                // Only ids 3 and 2 are listed, in that order. With feature 1126 off the CGM list
                // is empty.
                cgmIds.AddItem(3);
                cgmIds.AddItem(2);
            }
        }
    }

    /**
     * As we having logic to skip unwanted providers from list so after removing that ensure that
     * provider names are also getting removed accordingly to avoid invalid any message.
     */
    private void rebuildTrackerNames() {

        // Resetting list in order to hold new/updated values
        if (providerNames.Count() > 0) {
            providerNames.Clear();
        }

        for (int index = 0; index < activityTrackerIds.Count(); index++) {
            int currentTracker = activityTrackerIds.GetItem(index);
            providerNames.AddItem(currentTracker, getProviderImageName(currentTracker));
        }
    }

    /**
     * Use this to remove specific tracker id
     *
     * @param trackerId Tracker ID to remove
     */
    private void removeTrackerId(int trackerId) {
        // The count is taken once. That holds only because the loop stops right after the first
        // removal, so a duplicate id stays in the list.
        for (int index = 0, count = activityTrackerIds.Count(); index < count; index++) {
            if (activityTrackerIds.GetItem(index) == trackerId) {
                activityTrackerIds.Remove(index);
                break;
            }
        }
    }

    /**
     * Shows disconnect confirm dialog
     */
    private void showDisconnectConfirmation(int itemIndex) {
        // Build dialog attributes and display disconnect confirmation dialog
        String disconnectMessage = (selectedProviderId==20) ?
                GetString("app_device_integrate_apple_healthkit_DISCONNECT_CONFIRM_MESSAGE") :
                GetString("app_device_integrate_DISCONNECT_CONFIRM_MESSAGE");

        // Two options: Continue and then Cancel. HealthKit (20) gets its own confirmation message.
        IStringList option = mMobilePlatformFactory.CreateStringList();
        option.AddItem(GetString("LBL_CONTINUE"));
        option.AddItem(GetString("LBL_CANCEL"));

        IDialogAttributes mIDialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("",
                disconnectMessage, option);
        mIDialogAttributes.setTextAlignment(2);
        view.ShowDisconnectConfirmationDialog(mIDialogAttributes);
    }

    private IDialogAttributes noNetworkDialog() {
        String message = GetString("global_message_NO_NETWORK");
        IStringList option = mMobilePlatformFactory.CreateStringList();
        option.AddItem(GetString("global_label_OK"));
        IDialogAttributes mIDialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("",
                message, option);
        mIDialogAttributes.SetDialogType(2);
        return mIDialogAttributes;
    }

    private IDialogAttributes serverErrorDialog() {
        String message = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList option = mMobilePlatformFactory.CreateStringList();
        option.AddItem(GetString("global_label_OK"));
        IDialogAttributes mIDialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("",
                message, option);
        mIDialogAttributes.SetDialogType(2);
        return mIDialogAttributes;

    }

    /**
     * no network dialog for click action
     */
    private void showNoNetworkError() {
        RemoteLogger.i(TAG, "No Network Error");
        view.ShowNoNetworkDialog(noNetworkDialog());

    }

    /**
     * Shows no network dialog during tracker initialization
     */
    private void showNetworkErrorDialogForTrackers() {
        RemoteLogger.i(TAG, "Showing Network Error Dialog for fetching Tracker List");
        //show dialog with no network message and ok button
        IDialogAttributes noNetworkDialog = noNetworkDialog();
        noNetworkDialog.setDialogId(DIALOG_ID_NETWORK_ERROR);
        view.ShowDialog(noNetworkDialog);
    }

    /**
     * ServerFailure dialog for click action
     */
    private void showServerError() {
        RemoteLogger.i(TAG, "Server error has occurred while connecting to provide");
        view.ShowServerFailureDialog(serverErrorDialog());

    }

    /**
     * Shows server failure dialog during trackers initialization
     */
    private void showServerErrorDialogForTrackers() {
        RemoteLogger.i(TAG, "Showing Server Error Dialog for fetching Tracker List");
        //show dialog with Server failure message and ok button
        IDialogAttributes serverErrorDialog = serverErrorDialog();
        serverErrorDialog.setDialogId(DIALOG_ID_SERVER_ERROR);
        view.ShowDialog(serverErrorDialog);
    }

    /**
     * Method to be accessible to inner level controllers
     *
     * @param selectedProviderType Selected Provider type
     */
    public void DisconnectProvider(int selectedProviderType) {
        // The loading view stays up until the next notification reaches OnNotificationEvent.
        view.ShowLoadingView(GetString("global_message_wait_while_process_request"));
        // Tracker block
        baseController.DisconnectActivityTracker(selectedProviderType);
        RemoteLogger.i(TAG, "Checking which provider is disconnected based on Provider Type"
                + selectedProviderType);
    }

    /**
     * provide name of provider that is already selected/paired
     *
     * @return Name of provider
     */
    public String GetAlreadyConnectedProviderName() {
        return GetProviderName(preSelectedProvider);
    }

    public String GetCGMContent() {

        String CGMContentBasedUponRealtimeFeatureEnblaed =  AppSupportResource.isFeatureEnabled(1120)?GetString("cgm_disclaimer_realtime_label"): GetString("cgm_disclaimer_label");
        return  CGMContentBasedUponRealtimeFeatureEnblaed;
    }

    @Override
    public String GetClassName() {
        return "AppsAndDevicesController";
    }

    public int GetPreSelectedProvider() {
        return preSelectedProvider;
    }

    /**
     * Get provider Name
     *
     * @param providerId Provider ID
     * @return Provider name
     */
    public String GetProviderName(int providerId) {
        String providerName = null;
        switch (providerId) {
            // Internal providers
            case 1:
                providerName = GetString("LBL_DEXCOM");
                break;
            case 2:
                providerName = GetString("LBL_LIBRE2");
                break;
            case 3:
                providerName = GetString("LBL_LIBRE3");
                break;
            case 6:
                providerName = GetString("LBL_SHEALTH");
                break;
            case 20:
                providerName = GetString("LBL_HEALTHKIT");
                break;
            case 37:
                providerName = GetString("LBL_GOOGLE_FIT");
                break;
            case 40:
                providerName = GetString("LBL_HEALTH_CONNECT");
                break;

            default:
                // Setting a default binding
                if (belnovelDevices != null) {
                    // Returns null for an unknown id or before the tracker list has arrived,
                    // because this path checks belnovelDevices for null.
                    for (int index = 0; index < belnovelDevices.Count(); index++) {
                        BelnovelAPIDevicesResponse currentDevice = (BelnovelAPIDevicesResponse) belnovelDevices.GetItem(index);
                        if (resolveProviderType(currentDevice) == providerId) {
                            providerName =  currentDevice.Display_Name;
                            break;
                        }
                    }
                }
        }
        return providerName;
    }

    public String GetSelectedCGMProviderImageName(String cgmDeviceName) {

        IStringService mStringService = mMobilePlatformFactory.CreateStringService();
        String languageCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", null);
        // Only the three base names are swapped for Spanish, and the comparison ignores case.
        // Other languages and names are returned as given.
        if (mStringService.IsEqual(languageCode,"es")&& mStringService.CompareToIgnoreCase(cgmDeviceName, "dexcom_logo") == 0) {
            cgmDeviceName = "dexcom_logo_spanish";
        } else  if (mStringService.IsEqual(languageCode,"es")&& mStringService.CompareToIgnoreCase(cgmDeviceName, "libre_2") == 0) {
            cgmDeviceName = "cgm_data_fslibre2_spanish";
        } else  if (mStringService.IsEqual(languageCode,"es")&& mStringService.CompareToIgnoreCase(cgmDeviceName, "libre_3") == 0) {
            cgmDeviceName = "cgm_data_fslibre3_spanish";
        }
        return cgmDeviceName;
    }

    /**
     * Selected Provider Id
     */
    public int GetSelectedProviderId() {
        return selectedProviderId;
    }

    public String GetSelectedProviderImageName() {
        return providerNames.GetItem(selectedProviderId);
    }

    /**
     * Provide name of selected provider
     *
     * @return Name of selected provider
     */
    public String GetSelectedProviderName() {
        return GetProviderName(selectedProviderId);
    }

    /**
     * responding to view back button click
     */
    public void OnBackButtonClick() {
        RemoteLogger.i(TAG, "User has clicked Back button");
        if(launchMode == LAUNCH_MODE_CGM){
            RemoteLogger.i(TAG, "User has clicked Back button from CDCGM Dexcom");
            if(patient.InsulinPumpDetails!=null) {
                AnalyticsUtil.logCGMIPUSERCONNECTBACK();
            }else{
                AnalyticsUtil.logCDCGMDexcomBack();
            }
        }else if(launchMode == LAUNCH_MODE_ACTIVITY_TRACKERS){
            AnalyticsUtil.logCDHFTrackersBack();
        }else {
            AnalyticsUtil.logCDHFTPairSkip();
        }
        view.NavigateToPreviousView();
    }

    /**
     * User has chosen to connect to particular provider, after this user will be navigate to Authorize app
     */
    public void OnCgmItemSelect(int groupType, int position){
        // Here position is used directly as the CGM device id, while OnItemSelected maps a
        // position through cgmIds.
        if (groupType == GROUP_TYPE_CGM) {
            // Selected CGM
            selectedProviderId = position;

            //added to disconnect libre device if selected libre is already connected
            if (selectedProviderId==2 && cgmConnectionStatus==1 && patient.CGMDeviceId == 2)
            {
                OnDisconnectLibreCGMButtonClick();
                return;
            }
            if (selectedProviderId==3 && cgmConnectionStatus==1 && patient.CGMDeviceId == 3)
            {
                OnDisconnectLibreCGMButtonClick();
                return;
            }

            if (selectedProviderId==1 && cgmConnectionStatus==1 && patient.CGMDeviceId == 1)
            {
                OnDisconnectCGMButtonClick();
                return;
            }

            // disconnect cgm, when user has already a CGM connected to system. only one cgm can be connect at a time
            if (cgmConnectionStatus==1)
            {
                // Only one CGM can be connected at a time. Choosing the same connected device
                // leads to its disconnect dialog, and any other device gets this popup.
                ShowCGMAlreadyConnectedPopup();
                return;
            }

            // navigate to connect cgm view
            view.ShowExternalAppConnectView(this, GROUP_TYPE_CGM, 2);
        }
    }


    /**
     * Initializes helpers, lists and patient state and registers for notifications
     */
    @Override
    public void OnCreate() {
        super.OnCreate();

        diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        stringService = mMobilePlatformFactory.CreateStringService();
        providerNames = mMobilePlatformFactory.CreateIntStringDictionary();
        activityTrackerIds = mMobilePlatformFactory.CreateIntList();
        cgmImageNames = mMobilePlatformFactory.CreateIntStringDictionary();
        cgmIds = mMobilePlatformFactory.CreateIntList();

        // Obtain a notification center
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();

        //Get Patient ID of user from SetUp
        PatientLookUpDTO selectedUser = diabetesQueryEnricher.GetPatient();
        patient = selectedUser;
        preSelectedProvider = selectedUser.ExternalActivityTrackerType;
        cgmConnectionStatus = selectedUser.IsCGMConnected;
        // -1 means no connect is pending.
        pendingSelectionPosition = -1;
        RegisterForNotifications();
    }

    /**
     * Time to do some cleaning
     */
    @Override
    public void OnDestroy() {

        // Notifications are unregistered before the fields are nulled, so a late event cannot
        // reach a controller that has no view.
        UnRegisterNotifications();

        activityTrackerIds = null;
        patient = null;
        view = null;
        providerNames = null;
        baseController = null;
        super.OnDestroy();
    }

    /**
     * Action performed when user take action on dialog. At now it is only OK button.
     */
    public void OnDialogOptionButtonClick(int position) {
        view.NavigateToPreviousView();
    }

    public void OnDisconnectCGMButtonClick() {

        AnalyticsUtil.logCDCGMDexcomDisconnect();

        RemoteLogger.i(TAG, "User has clicked Continue button to Disconnect From CGM");
        String disconnectCGMMessage;
        String disconnectCGMTitle = GetString("global_label_PLEASE_BE_AWARE");
        IStringList option = mMobilePlatformFactory.CreateStringList();

        // Separate Dialog for NON-T2 Dexcom CGM User
        if(AppSupportResource.IsDiseaseType2DiabetesOrCombination()) {
            disconnectCGMMessage = GetString("app_device_integrate_CGM_DISCONNECT_CONFIRM_MESSAGE");
        }else {
            disconnectCGMMessage =  GetString("app_device_integrate_NON_DM_CGM_DISCONNECT_CONFIRM_MESSAGE");
        }

        option.AddItem(GetString("Apps_And_Devices_DISCONNECT_DEVICE_BTN_LBL"));
        option.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(disconnectCGMTitle, disconnectCGMMessage, option);

        // The message is shown as HTML only on application id 1.
        if(mMobilePlatformFactory.GetApplicationId() == 1) {
            dialogAttributes.setContentTypeToHtml(true);
        }
        view.ShowDisconnectConfirmationDialogForCGM(dialogAttributes);
    }

    public void OnDisconnectCGMDialogForAlreadyDexcomConnectLibreOkButtonClick() {
        AnalyticsUtil.logCDAlreadyDexcomConnectLibreOK();
    }

    public void OnDisconnectCGMDialogForAlreadyLibreConnectDexcomOkButtonClick() {
        AnalyticsUtil.logCDAlreadyLibreConnectDexcomOK();
    }

    public void OnDisconnectCGMDialogNoButtonClick() {
        AnalyticsUtil.logCDCGMDisconnect("CD_CGM_Disconnect_No");
        RemoteLogger.i(TAG, "User has clicked no button to disconnect from CGM");
    }

    public void OnDisconnectCGMDialogOkButtonClick() {
        AnalyticsUtil.logCDCGMDisconnect("CD_CGM_Disconnect_Libre_OK");
    }

    public void OnDisconnectCGMDialogYesButtonClick() {

        view.ShowLoadingView(GetString("global_message_wait_while_process_request"));

        baseController.DisconnectCGM();

        AnalyticsUtil.logCDCGMDisconnect("CD_CGM_Disconnect_Yes");
        RemoteLogger.i(TAG, "User has clicked yes button to disconnect from CGM");

    }

    /**
     * Disconnect cancel button click listener for each selection
     */
    public void OnDisconnectDialogCancelButtonClick() {
        switch (selectedProviderId) {

            case 20:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect APPLE_HEALTH_KIT device");
                AnalyticsUtil.logCDHFTAppleCancel2();
                break;
            case 40:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect HealthConnect device");
                AnalyticsUtil.logCDHFTHealthConnectCancel2();
                break;
            case 6:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect SHEALTH device");
                AnalyticsUtil.logCDHFTSHealthCancel2();
                break;
            case 37:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect GOOGLE_FIT device");
                AnalyticsUtil.logCDHFTGoogleCancel2();
                break;
            case 11:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect MISFIT device");
                AnalyticsUtil.logCDHFTMisfitCancel2();
                break;
            case BELNOVEL_TYPE_ID_FOR_FITBIT:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect BELNOVEL_FITBIT device");
                AnalyticsUtil.logCDHFTFitbitCancel2();
                break;
            case BELNOVEL_TYPE_ID_FOR_GARMIN:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect BELNOVEL_GARMIN device");
                AnalyticsUtil.logCDHFTGarminCancel2();
                break;
            case 35:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect BELNOVEL_POLAR device");
                AnalyticsUtil.logCDHFTPolarCancel2();
                break;
            case 36:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect BELNOVEL_STARVA device");
                AnalyticsUtil.logCDHFTStravaCancel2();
                break;
            case 34:
                RemoteLogger.i(TAG, "User has clicked dialog cancel button from disconnect WITHINGS device");
                AnalyticsUtil.logCDHFTwithingsCancel2();
                break;
        }
    }

    /**
     * Disconnect Yes button click listener for Each selection
     */
    public void OnDisconnectDialogYesButtonClick() {

        //Reset the S Health permission flag when user disconnects it
        if(preSelectedProvider == 6) {
            // The S Health permission flag is cleared before the disconnect request is sent.
            FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
            flagManagerLookUpDTO.PutBoolean("Flag_IS_PERMISSION_GRANTED_FOR_SHEALTH", false);
        }
        // The provider that gets disconnected is the connected one (preSelectedProvider), while
        // the analytics below use selectedProviderId. The two are equal when this flow starts from
        // OnItemSelected.
        DisconnectProvider(preSelectedProvider);
        switch (selectedProviderId) {

            case 20:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect APPLE_HEALTH_KIT device");
                AnalyticsUtil.logCDHFTAppleContinue();
                break;
            case 40:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect HealthConnect device");
                AnalyticsUtil.logCDHFTHealthConnectContinue();
                break;
            case 6:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect SHEALTH device");
                AnalyticsUtil.logCDHFTSHealthContinue();
                break;
            case 37:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect GOOGLE_FI device");
                AnalyticsUtil.logCDHFTGoogleContinue();
                break;
            case 11:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect MISFIT device");
                AnalyticsUtil.logCDHFTMisfitContinue();
                break;
            case BELNOVEL_TYPE_ID_FOR_FITBIT:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect BELNOVEL_FITBIT device");
                AnalyticsUtil.logCDHFTFitbitContinue();
                break;
            case BELNOVEL_TYPE_ID_FOR_GARMIN:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect BELNOVEL_GARMIN device");
                AnalyticsUtil.logCDHFTGarminContinue();
                break;
            case 35:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect BELNOVEL_POLAR device");
                AnalyticsUtil.logCDHFTPolarContinue();
                break;
            case 36:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect BELNOVEL_STARVA device");
                AnalyticsUtil.logCDHFTStravaContinue();
                break;
            case 34:
                RemoteLogger.i(TAG, "User has clicked dialog yes button for disconnect WITHINGS device");
                AnalyticsUtil.logCDHFTwithingsContinue();
                break;
            default:
                break;
        }
        // Clears any pending connect so that the next patient refresh does not navigate to a
        // provider.
        pendingSelectionPosition = -1;
    }

    public void OnDisconnectLibreCGMButtonClick() {

        RemoteLogger.i(TAG, "User has clicked Continue button to Disconnect From CGM");
        String disconnectCGMMessage;
        String disconnectCGMTitle = GetString("global_label_PLEASE_BE_AWARE");
        IStringList option = mMobilePlatformFactory.CreateStringList();

        // Separate Dialog for NON-T2 CGM Libre User
        if(AppSupportResource.IsDiseaseType2DiabetesOrCombination()) {
            disconnectCGMMessage = GetString("app_device_LIBRE_integrate_CGM_DISCONNECT_CONFIRM_MESSAGE");
        }else {
            disconnectCGMMessage =  GetString("app_device_LIBRE_integrate_NON_DM_CGM_DISCONNECT_CONFIRM_MESSAGE");
        }

        // There is a single OK button, so this dialog only informs the user and does not offer a
        // choice.
        option.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(disconnectCGMTitle, disconnectCGMMessage, option);

        if(mMobilePlatformFactory.GetApplicationId() == 2) {
            dialogAttributes.SetDialogType(1);
        } else{
            dialogAttributes.setContentTypeToHtml(true);
        }

        view.ShowDisconnectConfirmationDialogForLibreCGM(dialogAttributes);
    }

    /**
     * Disconnect button click listener for each selection
     */
    public void OnDisconnectProviderBtnClick(int position) {
        switch (selectedProviderId) {
            case 20:
                RemoteLogger.i(TAG, "User has clicked for disconnect HEALTH_KIT Device");
                AnalyticsUtil.logCDHFTAppleDisconnect();
                break;
            case 40:
                RemoteLogger.i(TAG, "User has clicked for disconnect HealthConnect Device");
                AnalyticsUtil.logCDHFTHealthConnectDisconnect();
                break;
            case 6:
                RemoteLogger.i(TAG, "User has clicked for disconnect SHEALTH Device");
                AnalyticsUtil.logCDHFTSHealthDisconnect();
                break;
            case 37:
                RemoteLogger.i(TAG, "User has clicked for disconnect GOOGLE_FIT Device");
                AnalyticsUtil.logCDHFTGoogleDisconnect();
                break;
            case 11:
                RemoteLogger.i(TAG, "User has clicked for disconnect MISFIT Device");
                AnalyticsUtil.logCDHFTMisfitDisconnect();
                break;
            case BELNOVEL_TYPE_ID_FOR_FITBIT:
                RemoteLogger.i(TAG, "User has clicked for disconnect BELNOVEL_FITBIT Device");
                AnalyticsUtil.logCDHFTFitbitDisconnect();
                break;
            case BELNOVEL_TYPE_ID_FOR_GARMIN:
                RemoteLogger.i(TAG, "User has clicked for disconnect BELNOVEL_GARMIN Device");
                AnalyticsUtil.logCDHFTGarminDisconnect();
                break;
            case 35:
                RemoteLogger.i(TAG, "User has clicked for disconnect POLAR Device");
                AnalyticsUtil.logCDHFTPolarDisconnect();
                break;
            case 36:
                RemoteLogger.i(TAG, "User has clicked for disconnect STARVA Device");
                AnalyticsUtil.logCDHFTStravaDisconnect();
                break;
            case 34:
                RemoteLogger.i(TAG, "User has clicked for disconnect WITHINGS Device");
                AnalyticsUtil.logCDHFTwithingsDisconnect();
                break;
            default:
                break;
        }
        // The disconnect confirmation is shown for every id, including ones the switch does not
        // log.
        showDisconnectConfirmation(position);
    }

    /**
     * User has chosen to connect to particular item in list
     */
    public void OnItemSelected(int groupType, int position) {
        if (groupType == GROUP_TYPE_ACTIVITY_TRACKER) {
            // Selected Activity tracker

            selectedProviderId = activityTrackerIds.GetItem(position);
            // selectedProviderId is set before the branch so that the disconnect and connect
            // flows, and the later notification handling, all read the same id.
            RemoteLogger.i(TAG, "Checking which Activity Tracker is Clicked by ID" + stringService.GetStringValueOfInt(selectedProviderId));

            // Choosing the tracker that is already connected leads to the disconnect flow, not the
            // connect flow.
            if(selectedProviderId==preSelectedProvider){
                OnDisconnectProviderBtnClick(groupType);
            }else{
                // A position of 0 or more marks a connection in progress. The handler for
                // notification 1 uses it to go on to the provider once the patient data has been
                // refreshed.
                pendingSelectionPosition = position;
                if(mMobilePlatformFactory.GetApplicationId() == 2
                            && selectedProviderId == 40){
                    view.ConnectToHealthConnect();
                }else{
                    view.ShowExternalAppConnectView(this, groupType, 2);
                }

            }

        } else if (groupType == GROUP_TYPE_CGM) {
            // Selected CGM
            selectedProviderId = cgmIds.GetItem(position);

            // disconnect cgm, due to same device can not be connected more than once
            if (cgmConnectionStatus==1)
            {
                // Unlike OnCgmItemSelect, any existing CGM connection blocks here, even for the
                // same device.
                ShowCGMAlreadyConnectedPopup();
                return;
            }

            // navigate to connect cgm view
            view.ShowExternalAppConnectView(this, groupType, 2);

        }
    }

    /**
     * personalize CTA when selected
     */
    public void OnMyPreferenceClick() {
        AnalyticsUtil.logCGMIPUSERCLICKPREF();
        view.ShowNotificationsView();
    }

    /**
     * If any notification matches then will receive it on this method.
     * Will have to handle error coming from the server as well
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject iwdObject) {

        // Every request shows the loading view before it is sent. Any reply or error notification
        // hides it first.
        view.HideLoadingView();

        switch (notificationId) {
            case 297:
                // response for getting device list
                BelnovelAPIDevicesResponseDTO belnovelAPIDevicesResponseDTO =
                        (BelnovelAPIDevicesResponseDTO) iwdObject;
                // The tracker list arrives only through this notification, and it replaces any
                // earlier list.
                belnovelDevices = belnovelAPIDevicesResponseDTO.BelnovelAPISourceList;
                // Once this is set, OnViewLoaded no longer requests the list and OnViewUpdate no
                // longer returns early.
                trackerListFetched = true;
                RefreshView();
                break;

            case 208:
                // The learning library sync timestamp is reset to 0 and the category map is
                // deleted before the sync is queued. This makes the queued sync start from an
                // empty state.
                baseController.UpdateCGMConnectionStatus();

                // fire learning library content sync
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).PutLong("Flag_LearningLibraryContentSync_Date_Time", 0L);
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearnCategoryMapDAO().DeleteAll();

                ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().
                        GetNetRequestQueuer()).QueueLearningLibrarySyncRequest();
                // Cleared so that the view is rebuilt from patient data that has just been
                // reloaded.
                patient = null;
                RefreshView();
                break;

            case 1:
                baseController.UpdateUserDetails();
                // when we get response for get patient data then we need to refresh the view as
                //settings context might be different from existing one and refresh would set updated
                // context too for view.
                patient = null;
                RefreshView();

                // Google Fit is disconnected on Android
                if(selectedProviderId==37 && mMobilePlatformFactory.GetApplicationId() == 2){
                    // Runs on every patient refresh while 37 is the selected provider on
                    // application id 2, not only after a disconnect.
                    view.DisconnectGoogleFit();
                }

                // After connecting a device, do the navigation
                if (pendingSelectionPosition >= 0) {
                    pendingSelectionPosition = -1;
                    // This only happens after OnItemSelected has started a connect. On application
                    // id 2, Health Connect (40) uses its own connect call and skips generic
                    // navigation.
                    if(mMobilePlatformFactory.GetApplicationId() == 2
                            && selectedProviderId == 40){
                        view.ConnectToHealthConnect();
                    }else{
                        view.NavigateToExternalProvider(selectedProviderId);
                    }
                }
                break;

            case 25:
            case 210:
                showNoNetworkError();
                break;

            case 9:
            case 209:
                showServerError();
                break;

            case 298:
                showServerErrorDialogForTrackers();
                break;

            case 299:
                showNetworkErrorDialogForTrackers();
                break;

        }
    }

    /**
     * Trackers must be initialized form platform before proceeding it
     */
    @Override
    public void OnViewLoaded() {
        // The tracker list is requested only in activity tracker mode, and only until a list has
        // arrived through notification 297.
        super.OnViewLoaded();

        // Track the External Activity Tracker list is required or not
        if (launchMode == LAUNCH_MODE_ACTIVITY_TRACKERS && !trackerListFetched) {
            // track analytics
            AnalyticsUtil.logCDHFTAccess();

            // fire Trackers list request
            FireReadExternalActivityTrackerListRequest();
        }
    }

    /**
     * Refreshes the view when it is updated
     */
    public void OnViewUpdate() {

        // track this screen on Dashboard as they navigate between DrawerItems
        if (launchMode == LAUNCH_MODE_ACTIVITY_TRACKERS) {
            // Posted on every update in tracker mode, before the list is drawn.
            postNavigationNotification();
        }

        // Home mode opens the connect view and then still falls through to RefreshView.
        if (launchMode == LAUNCH_MODE_HOME) {
            // Coming from home, show the external app connect view
            view.ShowExternalAppConnectView(this, GROUP_TYPE_CGM, 1);

        } else if (launchMode == LAUNCH_MODE_ACTIVITY_TRACKERS && !trackerListFetched) {
            // The list is not drawn until the tracker list has arrived. The default branch of
            // getProviderImageName reads belnovelDevices without a null check.
            return;
        }

        // Refreshing View after updates has been made
        RefreshView();
    }
    //endregion

    public void ShowCGMAlreadyConnectedPopup(){

        String alreadyCgmConnectedMessage;
        String alreadyCgmConnectedTitle = GetString("CGM_DISCONNECT_CONFIRM_TITLE");
        IStringList option = mMobilePlatformFactory.CreateStringList();
        // Every device id other than 1 is treated as Libre. The dialog id passed to the view
        // becomes 1 or 2, which keeps it apart from the error dialog ids 10101 and 10102.
        int cgmDeviceId = patient.CGMDeviceId;

        if(cgmDeviceId == 1){
            alreadyCgmConnectedMessage = GetString("CGM_DISCONNECT_CONFIRM_MESSAGE");
            cgmDeviceId = 1;
        }else{
            alreadyCgmConnectedMessage = GetString("CGM_DISCONNECT_CONFIRM_MESSAGE_LIBRE");
            cgmDeviceId = 2;
        }
        option.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(alreadyCgmConnectedTitle, alreadyCgmConnectedMessage, option);
        dialogAttributes.setDialogId(cgmDeviceId);

        // Application id 2 always gets dialog type 1. Elsewhere only the Libre message is shown as
        // HTML.
        if(mMobilePlatformFactory.GetApplicationId() == 2) {
            dialogAttributes.SetDialogType(1);
        }else if(cgmDeviceId == 2){
            dialogAttributes.setContentTypeToHtml(true);
        }
        view.ShowCGMAlreadyConnectedPopup(dialogAttributes);
    }
}
