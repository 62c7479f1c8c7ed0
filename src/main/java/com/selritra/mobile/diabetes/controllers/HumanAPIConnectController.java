/*
 * Connects the user's external health-data account through a portal web page opened in a browser.
 * As soon as the view loads, it posts notification 138 with two tracker ids and launches the
 * browser at the portal URL with the stored access token appended. When the browser redirects
 * back, OnRedirectFromBrowser records the connection flag, queues requests and shows a loading
 * bar. Notification 430 or 172 later hides that bar and navigates back; during onboarding, 430
 * also moves the onboarding flow on. The static PostRewardsPointCalculationNotification posts a
 * rules request only while the connection flag is true.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;
import com.selritra.mobile.diabetes.views.IHumanAPIConnectView;

public class HumanAPIConnectController extends Presenter implements INotificationListener {
    public static final String TAG = "HumanAPIConnectController";

    public static final String CONNECTED_STATUS = "status";
    public static final String CONNECTED_STATUS_FALSE = "false";
    /**
     * Compared without regard to case against the status passed to OnRedirectFromBrowser.
     */
    private static final String TRUE_VALUE = "true";
    private final IHumanAPIConnectView view;
    private IStringService stringService;

    private INotificationCenter notificationCenter;

    private String portalConnectUrl;

    public HumanAPIConnectController(IHumanAPIConnectView pView) {

        super(pView);
        view = pView;
        OnCreate();

    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();

        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        stringService = mMobilePlatformFactory.CreateStringService();
        // Built once here from the portal URL and the app's URL scheme; the access token is added
        // on each connect click, not stored in this string.
        portalConnectUrl = mMobilePlatformFactory.GetPortalURL() + "/Portal/Common/HumanConnect.aspx?redirecturl="
                + mMobilePlatformFactory.GetApplicationURLScheme() + "://humanapiresponse&bluestarauthcode=";
        RegisterForNotifications();
    }

    @Override
    public void OnDestroy() {
        UnRegisterNotifications();
        super.OnDestroy();
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject object) {

        switch (notificationId) {
            // Casts the payload to SyncUpdatesResponseDTO. During onboarding, a non-empty
            // HumanSourceList advances only when completeMedEntry returns true, while a null or
            // empty list re-navigates the current step with false. After onboarding, this only
            // navigates back.
            case 430:


                OnboardingFlowManager flowManager = BaseController.sOnboardingFlowManager;
                if (!flowManager.IsOnboardingComplete()) {
                    SyncUpdatesResponseDTO dto = (SyncUpdatesResponseDTO) object;
                    if (dto.HumanSourceList != null && dto.HumanSourceList.Count() > 0) {
                        if (flowManager.completeMedEntry()) {
                            flowManager.NavigateToNextStep();
                        }
                    } else {
                        flowManager.navigateCurrentStep(false);
                    }

                }
                // Runs whether or not onboarding is complete, so the loading bar shown after the
                // redirect is always hidden.
                NavigateToPreviousView();
                break;

            case 172:
                NavigateToPreviousView();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the loading bar before leaving, so the bar shown in OnRedirectFromBrowser does not
     * outlive the screen.
     */
    private void NavigateToPreviousView() {
        view.HideLoadingBar();
        view.NavigateToPreviousView();
    }

    private void RegisterForNotifications() {
        notificationCenter.RegisterNotificationListener(430, this);
        notificationCenter.RegisterNotificationListener(172, this);
    }

    private void UnRegisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(430, this);
        notificationCenter.UnRegisterNotificationListener(172, this);
    }

    /**
     * Static, so it works without a controller. When the stored connection flag is true, it posts
     * 334 with a dictionary whose "Rules_List" entry is the int list [10]; otherwise it posts
     * nothing.
     */
    public static void PostRewardsPointCalculationNotification() {
        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);

        if (flagManagerLookUpDTO.GetBoolean("FLAG_HUMNA_API_CONNECTION_STATUS", false)) {
            IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
            IStringWDObjectDictionary inputDTO = mobilePlatformFactory.CreateStringWDObjectDictionary();
            IIntList trackersList = mobilePlatformFactory.CreateIntList();
            trackersList.AddItem(10);
            inputDTO.AddItem("Rules_List", trackersList);

            INotificationCenter notificationCenter = mobilePlatformFactory.GetNotificationCenter();
            notificationCenter.PostNotification(334, inputDTO);
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        IStringList trackerIdList = mMobilePlatformFactory.CreateStringList();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();

        // The tracker ids travel as strings, "24" and "13", not as ints.
        trackerIdList.AddItem(stringService.GetStringValueOfInt(24));
        trackerIdList.AddItem(stringService.GetStringValueOfInt(13));
        notificationCenter.PostNotification(138, trackerIdList);

        // Opens the browser as soon as the view loads, without waiting for the user to tap
        // connect.
        OnConnectButtonClick();
    }

    public void OnConnectButtonClick() {
        AnalyticsUtil.logConnectionAndFDevicesImportMedsAndLabsConnectButtonClick();
        // Reads the token fresh on every click, so a token refreshed since OnCreate is used.
        final String accessToken = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadAccessToken();
        IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
        mutableString.AppendString(portalConnectUrl);
        mutableString.AppendString(accessToken);
        view.LaunchOauthConnectBrowser(mutableString.ReturnString());
    }

    /**
     * Only a status equal to "true", ignoring case, marks the account connected, and only that
     * case posts 459 and queues the home task list request. Both paths then show the loading bar
     * and queue a sync updates request; the bar stays up until notification 430 or 172 reaches
     * NavigateToPreviousView.
     */
    public void OnRedirectFromBrowser(String connectStatus) {
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);
        if (stringService.CompareToIgnoreCase(connectStatus, TRUE_VALUE) == 0) {
            flagManagerLookUpDTO.PutBoolean("FLAG_HUMNA_API_CONNECTION_STATUS", true );
            AnalyticsUtil.logCDIMLPaired();
            notificationCenter.PostNotification(459, null);
            requestQueuer.QueueHomeTaskListRequest();
        } else
            {
                flagManagerLookUpDTO.PutBoolean("FLAG_HUMNA_API_CONNECTION_STATUS", false);
                AnalyticsUtil.logCDIMLNotPaired();
            }

        final String strWaitWhileProcessRequest = GetString("global_message_wait_while_process_request");
        view.ShowLoadingBar(strWaitWhileProcessRequest);
        requestQueuer.QueueSyncUpdatesRequest();
    }

    /**
     * skipMedEntry is evaluated only while onboarding is incomplete. It navigates back when
     * onboarding is done or skipMedEntry returns false, and otherwise moves the onboarding flow to
     * its next step.
     */
    public void OnCancelButtonClick() {

        OnboardingFlowManager flowManager = BaseController.sOnboardingFlowManager;
        if (flowManager.IsOnboardingComplete() || !flowManager.skipMedEntry()) {
            view.NavigateToPreviousView();
        } else {
            flowManager.NavigateToNextStep();
        }
    }
}
