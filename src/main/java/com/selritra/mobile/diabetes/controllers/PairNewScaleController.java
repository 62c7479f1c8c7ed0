/*
 * Drives the new-scale pairing screen: a Bluetooth check either starts a session from a stored
 * credential record or requests one over the network, and the request's completion arrives as
 * notification 375. The constructor runs OnCreate, which registers this listener for 375, and
 * OnDestroy unregisters it and clears the view, so the notification handler checks the view for
 * null first. Once a session starts, navigateToPairScale scans the cached category lookup for the
 * first matching device, keeps it in selectedDevice and hands it to the view. The help and
 * finish-later buttons log analytics and show two-button dialogs, and continuing finish-later
 * tears down net-response routing, cleans repositories and opens login.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.daos.CategoryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.CategoryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelCredentialResponseDTO;
import com.selritra.mobile.diabetes.views.IPairNewScaleView;

/**
 * Holds one listener registration for notification type 375 from OnCreate until OnDestroy, so
 * registerNotifications and unregisterNotifications must use the same type number.
 */
public class PairNewScaleController extends Presenter implements INotificationListener {
    public static final String TAG = "PairNewScaleController";

    private IStringService stringService;
    private IPairNewScaleView view;

    private INotificationCenter notificationCenter;
    private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * Set only by navigateToPairScale when a device matches; it stays null until then and is
     * cleared again by OnDestroy.
     */
    private DeviceDTO selectedDevice;

    public PairNewScaleController(IPairNewScaleView view) {
        super(view);
        this.view = view;
        // Registration happens during construction, so a credential response can be delivered as
        // soon as the controller exists.
        OnCreate();
    }

    private void registerNotifications() {
        notificationCenter.RegisterNotificationListener(375, this);
    }

    private void fetchBelnovelCredential() {
        // The loading view stays up until OnNotificationEvent hides it, which it does for any
        // notification type received.
        view.ShowLoadingView(GetString("loading_text"));
        ((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler()
                .GetNetRequestQueuer()).FireGetBelnovelCredentialRequest();
    }

    private void navigateToPairScale() {
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

        IWDObjectList categoryLookupDTOList;
        IWDObjectList deviceDTOList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        CategoryListLookUpDAO categoryListLookUpDAO = dataAccessObjectFactory.getCategoryListLookUpDAO();
        categoryLookupDTOList = categoryListLookUpDAO.Read(null, false);

        // Each category's DeviceList is searched in turn.
        // With no categories, nothing is searched and nothing happens.
        for (int categoryLookupCount = 0; categoryLookupCount < categoryLookupDTOList.Count(); categoryLookupCount++) {
            CategoryLookUpDTO categoryLookUpDTO = (CategoryLookUpDTO) categoryLookupDTOList.GetItem(categoryLookupCount);
            deviceDTOList = categoryLookUpDTO.DeviceList;

            for (int deviceIndex = 0; deviceIndex < deviceDTOList.Count(); deviceIndex++) {
                DeviceDTO deviceDTO = (DeviceDTO) deviceDTOList.GetItem(deviceIndex);
                // A device matches only with DeviceID 2 and PeriPheralID 14; categories and then
                // devices are scanned in list order, so the first match wins and the return ends
                // both loops. With no match there is no navigation and selectedDevice keeps its
                // earlier value.
                if (deviceDTO.DeviceID == 2) {
                    int manufacturerId = deviceDTO.PeriPheralID;
                    if (manufacturerId == 14) {
                        selectedDevice = deviceDTO;
                        view.NavigateToPairScaleScreen(manufacturerId, deviceDTO, 3);
                        return;
                    }
                }
            }
        }
    }

    private void unregisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(375, this);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Returns null until navigateToPairScale has found a matching device.
     */
    public DeviceDTO GetSelectedDeviceDTO() {
        return selectedDevice;
    }

    public void OnBluetoothStatusUpdate(boolean status) {
        if (!status) {
            view.ShowPhoneBluetoothTurnOnOption();
        } else {
            IWDObjectList responseDTOList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                    .getBelnovelCredentialResponseDAO().GetAllRecords();
            // Only the first stored record is used; the last argument to StartBelnovelSession is
            // false on this path and true on the notification path.
            if (responseDTOList != null && responseDTOList.Count() > 0) {
                BelnovelCredentialResponseDTO responseDTO = (BelnovelCredentialResponseDTO) responseDTOList.GetItem(0);
                view.StartBelnovelSession(responseDTO.organizationId, responseDTO.userId, responseDTO.accessToken, false);
                navigateToPairScale();
            } else {
                // With no stored record a request is fired instead, and the session starts later
                // from OnNotificationEvent with type 375.
                fetchBelnovelCredential();
            }
        }
    }

    public void OnCallButtonClick() {
        AnalyticsUtil.logOnboardingPairscaleNeedhelpCallClick();
        view.CallTheNumber(GetString("customer_care_number"));
    }

    /**
     * Only logs analytics; the view is not asked to do anything here.
     */
    public void OnCancelButtonClick() {
        AnalyticsUtil.logOnboardingPairscaleNeedhelpCancelClick();

    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // notificationCenter must be set before registerNotifications, which calls into it.
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        registerNotifications();
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        // Unregistering has to come before notificationCenter is nulled below, or the call would
        // have no center to use.
        unregisterNotifications();
        view = null;
        notificationCenter = null;
        selectedDevice = null;
    }

    public void OnFinishLaterCancelClick() {
        AnalyticsUtil.logOnboardingPairscaleFinishLaterCancelClick();
    }

    public void OnFinishLaterClick() {
        AnalyticsUtil.logOnboardingPairscaleFinishLaterClick();

        String title = GetString("finish_later_title");
        String message = GetString("finish_later_content");
        IStringList buttonItems = mMobilePlatformFactory.CreateStringList();
        buttonItems.AddItem(GetString("global_label_cancel_english_onnly"));
        buttonItems.AddItem(GetString("global_label_continue_only_english"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, buttonItems);
        view.ShowFinishLaterAlertDialog(dialogAttributes);
    }

    public void OnFinishLaterContinueButtonClick() {
        AnalyticsUtil.logOnboardingPairscaleFinishLaterPiClick();
        DiabetesNetRequestQueuer diabetesNetRequestQueuer = (DiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        NetResponseEventsRouter netResponseEventsRouter = diabetesNetRequestQueuer.getNetResponseEventRouter();
        // Unsubscribing only when subscribed keeps the call from running on a router that has no
        // subscription.
        if (netResponseEventsRouter.IsSubscribedToNetResponseEvents()) {
            netResponseEventsRouter.UnsubscribeToNetResponseEvents();
        }
        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // Repositories are cleaned before navigating to login, so the login view starts without
        // the stored data of this session.
        dataAccessObjectFactory.getRepositoriesCleaner().CleanRepositoriesOnLogout();
        view.NavigateToLoginView();
    }

    @Override
    public void OnNotificationEvent(int notificationType, IWDObject notificationDTO) {
        // The view is null after OnDestroy; the loading view is hidden for every notification type
        // before the switch.
        if (view != null) {
            this.view.HideLoadingView();
        }
        switch (notificationType) {
            case 375:
                IWDObjectList responseDTOList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getBelnovelCredentialResponseDAO().GetAllRecords();
                // If the response left no credential record, the loading view has been hidden and
                // nothing else happens.
                if (responseDTOList != null && responseDTOList.Count() > 0) {
                    BelnovelCredentialResponseDTO responseDTO = (BelnovelCredentialResponseDTO) responseDTOList.GetItem(0);
                    if (view != null) {
                        view.StartBelnovelSession(responseDTO.organizationId, responseDTO.userId, responseDTO.accessToken, true);
                        navigateToPairScale();
                    }
                }
                break;
        }
    }

    public void OnPhoneIconClick() {
        AnalyticsUtil.logOnboardingPairscaleNeedhelpClick();
        String title = GetString("need_help_title");
        String message = GetString("need_help_message");
        IStringList buttonItems = mMobilePlatformFactory.CreateStringList();
        buttonItems.AddItem(GetString("global_label_cancel_english_onnly"));
        buttonItems.AddItem(GetString("global_label_call_only_english"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, buttonItems);
        view.ShowHelpInfoDialog(dialogAttributes);
    }

    public void PairNewScaleClicked() {
        AnalyticsUtil.logOnboardingPairscaleNextClick();
        AnalyticsUtil.logDPPPairMyNewScaleClick();
        // Pairing continues only when OnBluetoothStatusUpdate is later called with true.
        view.CheckForPhoneBluetoothStatus();
    }

}
