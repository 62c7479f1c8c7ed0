/*
 * Loads and shows prescription details for the health-information screen. The constructor runs
 * OnCreate, which registers for notifications 116, 105 and 10 before it fires the health-info
 * request with a progress view showing, so the reply already has a listener. OnNotificationEvent
 * shows prescription data for 116, a no-network dialog for 105 or a server-error dialog for 10.
 * Dismissing either dialog returns to the list view, and OnDestroy unregisters the same three ids.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BlueStarPrescriptionDTO;
import com.selritra.mobile.diabetes.views.IMhiPrescriptionInformationView;

public class MhiPrescriptionInformationController extends Presenter implements INotificationListener {

    public static final String TAG ="MhiProviderController";

    private IMhiPrescriptionInformationView view;

    private INotificationCenter notificationCenter;
    private IResourceProvider resourceProvider;


    public MhiPrescriptionInformationController(IMhiPrescriptionInformationView prescriptionView) {
        super(prescriptionView);
        this.view = prescriptionView;
        OnCreate();

    }

    private void ShowNoNetworkDialog() {
        String errorMessage = resourceProvider.GetString("global_message_NO_NETWORK");

        IStringList buttonNamesList = mMobilePlatformFactory.CreateStringList();
        buttonNamesList.AddItem(resourceProvider.GetString("global_label_OK"));
        // The title is a single space rather than empty, and the dialog has one OK button;
        // showServerError builds the same shape with a different message.
        IDialogAttributes dialogAttrs = mMobilePlatformFactory.CreateDialogAttributes(" ", errorMessage, buttonNamesList);
        dialogAttrs.SetDialogType(2);
        view.ShowErrorDialog(dialogAttrs);
    }


    private void requestHealthInfo() {
        // The progress view stays up until OnNotificationEvent hides it.
        view.ShowProgressView(resourceProvider.GetString("HealthInfo_PLEASE_WAIT_LBL"));
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                GetNetworkTaskHandler().GetNetRequestQueuer();
        netRequestQueuer.FireHealthInfoRequest(6);
    }

    private void showPrescriptionInfo(BlueStarPrescriptionDTO bluestarPrescriptionDTO) {
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // the refill option is offered only when the refill task record exists
        if (DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO().GetRecord("31") != null) {
            view.ShowRefillOption(GetString("MhiPrescriptionView_button_label_REFILL"));
        }
        // A zero refill expiry date marks a sample user: a message and the customer support number
        // take the place of the prescription view, and the method returns before
        // ShowPrescriptionView. The refill option check above has already run in either case.
        if(bluestarPrescriptionDTO.RxRefillExpiryDateInMillis==0L){
            view.ShowMessageView(GetString("MhiPrescriptionInformationView_SAMPLE_USER_INFO_MSG"));
            String carehours=diabetesQueryEnricher.GetCustomerCareHoursOfOperation(GetString("MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_2"));
            view.SetPharmacyInfo(carehours,diabetesQueryEnricher.ReadCustomerSupportDetails().ContactNumber);
           return;
        }
        // Otherwise the care hours are shown with the pharmacy's own contact number from the DTO,
        // followed by the prescription itself.
        String carehours=diabetesQueryEnricher.GetCustomerCareHoursOfOperation(GetString("MhiPrescriptionInformationView_INFO_MSG"));
        view.SetPharmacyInfo(carehours,bluestarPrescriptionDTO.PharmacyContactNumber);
        view.ShowPrescriptionView(bluestarPrescriptionDTO);
    }

    private void registerListeners() {
        notificationCenter.RegisterNotificationListener(116, this);
        notificationCenter.RegisterNotificationListener(105, this);
        notificationCenter.RegisterNotificationListener(10, this);

    }

    private void showServerError() {
        String serverErrorMessage = mMobilePlatformFactory.GetResourceProvider().GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonNamesList = mMobilePlatformFactory.CreateStringList();
        buttonNamesList.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttrs = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(" ", serverErrorMessage, buttonNamesList);
        dialogAttrs.SetDialogType(2);
        view.ShowErrorDialog(dialogAttrs);
    }

    private void unregisterListeners() {
        notificationCenter.UnRegisterNotificationListener(116, this);
        notificationCenter.UnRegisterNotificationListener(105, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * The pattern gives month/day/year and the zone is UTC, so a time just after midnight UTC
     * shows that UTC date even where the local time is still the previous day.
     */
    public String GetConvertedLongValueIntoString(long timeInMilliSeconds){
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(timeInMilliSeconds);
        return mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, "MM/dd/yyyy", "UTC", 0);
    }


    public void OnBackButtonClick() {
       view.NavigateToMhiListView();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        this.notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        this.resourceProvider = mMobilePlatformFactory.GetResourceProvider();

        registerListeners();
        requestHealthInfo();


    }

    @Override
    public void OnDestroy() {
        // Listeners are removed while notificationCenter is still set, since nulling it first
        // would leave nothing to unregister through.
        unregisterListeners();
        view = null;
        notificationCenter = null;
        resourceProvider = null;
        super.OnDestroy();
    }

    public void OnErrorDialogOkButtonClick() {
        // Both error dialogs lead here, leaving the prescription screen for the list.
        view.NavigateToMhiListView();
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject data) {

        // This runs before the switch, so even an id not handled below clears the progress view.
        view.HideProgressView();
        switch (notificationId) {
            case 116:
                // For this id, data must be a BlueStarPrescriptionDTO for the cast to succeed.
                BlueStarPrescriptionDTO bluestarPrescriptionDTO = (BlueStarPrescriptionDTO) data;
                showPrescriptionInfo(bluestarPrescriptionDTO);
                return;
            case 105:
                ShowNoNetworkDialog();
                break;
            case 10:
                showServerError();
                break;
            default:
                return;
        }
    }

    public void OnRefillButtonClick() {
        view.ShowProductRefillView();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();



    }
}
