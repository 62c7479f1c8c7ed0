/*
 * Drives the multi-screen registration flow as both a presenter and a notification listener. On
 * create it builds a fresh request model with an empty prescription submodel and subscribes to
 * five notification ids. On view load it queues pre-login device validation. Results arrive in
 * OnNotificationEvent: 426 ends validation and moves to the intended-use screen, 23 and 69 show a
 * retry popup, 70 shows a server-error popup, and 68 may open a loading screen. Most button
 * handlers map a screen's back or next to a fixed navigation call with a progress value and title.
 * A few store values that a later back click replays. OnDestroy unsubscribes and drops its
 * references.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.util.AppThemeUtil;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelAdapter;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationPrescriptionRequestModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IParentRegistrationView;

public class RegistrationParentController extends Presenter implements INotificationListener {

    /**
     * Launch mode passed to the view when opening the additional consents screen.
     */
    public static final int LUNCH_MODE_ADDITIONAL_CONSENTS = 4;
    public static final String USERNAME_LABEL = "USERNAME_LABEL";
    public static final String TAG = "RegistrationParentController";
    /**
     * Launch mode passed to the view when reopening the adverse event screen.
     */
    public static final int LUNCH_MODE_ADVERSE_EVENT = 3;
    /**
     * Progress value sent with the intended-use navigation.
     */
    public static final int REGISTRATION_INTENDED_USE_PROGRESS = 10;

    IMobilePlatformFactory platformFactory;
    private RegistrationModel registrationModel;
    private IParentRegistrationView view;
    private RegistrationRequestModel requestModel;

    /**
     * Constructor values kept here until proceedToIntendedUse copies them into the request model.
     */
    private String prefillTitle, firstName, lastName, emailId, externalToken;
    private int externalSource;
    private INotificationCenter notificationCenter;
    private IStringService stringService;
    private boolean authenticating;
    /**
     * Saved by OnAdditionalConsentNextButtonClick and replayed by OnMedSelectionBackButtonClick.
     */
    private int consentMode;
    /**
     * Saved by OnAdverseEventScreenNextButtonClick and replayed by
     * OnAdditionalConsentBackButtonClick.
     */
    private int adverseEventMode;
    private String adverseEventDetail;
    private String consentTitle;

    public RegistrationParentController(IParentRegistrationView view, String prefillTitle, String firstName, String lastName, String emailValue, int externalSource, String externalToken) {
        super(view);
        this.view = view;
        this.prefillTitle = prefillTitle;
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailId = emailValue;
        this.externalSource = externalSource;
        this.externalToken = externalToken;
        // OnCreate runs here, so the platform factory and the subscriptions are in place before
        // OnViewLoaded queues any request.
        OnCreate();
    }

    private void ShowNoNetworkPopupDialog() {
        IDialogAttributes mDialogAttributes;
        String message = GetString("global_message_NO_NETWORK");
        IStringList buttonTitles = platformFactory.CreateStringList();
        // Retry is added before Cancel, so it is the first button title.
        buttonTitles.AddItem(GetString("global_label_RETRY"));
        buttonTitles.AddItem(GetString("LBL_CANCEL"));
        mDialogAttributes = platformFactory.CreateDialogAttributes("", message, buttonTitles);
        mDialogAttributes.setTextAlignment(2);
        view.ShowNoNetworkPopup(mDialogAttributes);
    }

    private void UnRegisterNotifications() {
        // This removes the same five ids that registerNotifications adds, so both lists must
        // change together.
        notificationCenter.UnRegisterNotificationListener(68, this);
        notificationCenter.UnRegisterNotificationListener(70, this);
        notificationCenter.UnRegisterNotificationListener(69, this);
        notificationCenter.UnRegisterNotificationListener(426, this);
        notificationCenter.UnRegisterNotificationListener(23, this);
    }

    /**
     * The loading screen shows until OnNotificationEvent hides it. The outcome comes back as 426
     * on success or 23 on a network failure.
     */
    private void requestDeviceValidation() {
        view.ShowLoadingScreen(GetString("devicevalidation_label_CHECK_FOR_DEVICE_SUPPORT"));
        platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueuePreLoginRequest();
    }

    private void authenticateRegistration() {
        // authenticating is never reset. Once it is set, Retry from either popup requeues
        // authentication; before that, Retry requeues device validation.
        authenticating = true;
        view.ShowLoadingScreen(GetString("loading_label_WAIT_WHILE_AUTHENTICATE"));
        queueAuthenticateRequest();
    }

    private void queueAuthenticateRequest() {
        notificationCenter.RegisterNotificationListener(69, this);
        IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        // The request body is built from the locator's request model, not this controller's field.
        // Both are the same object only after proceedToIntendedUse has stored it.
        queuer.QueueAuthenticateRegistrationRequest(RegistrationModelAdapter.GetRegistrationDTO(RegistrationModelLocator.getRegistrationRequestModel()));
    }

    /**
     * Copies the constructor values into the request model, then publishes it to the locator so
     * later screens and authentication read the same object.
     */
    private void proceedToIntendedUse() {
        requestModel.FirstName = firstName;
        requestModel.LastName = lastName;
        requestModel.EmailId = emailId;
        requestModel.externalSource = externalSource;
        requestModel.externalToken = externalToken;
        RegistrationModelLocator.setRegistrationRequestModel(requestModel);
        IWDObjectList stepLookUpList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRegistrationStepListLookUpDAO().Read(null, false);
        // Only the first lookup row's StepTitle is used. When the list is null or empty, nothing
        // is logged and no navigation happens.
        if (stepLookUpList != null && stepLookUpList.Count() > 0) {
            RegistrationStepLookUpDTO dto = (RegistrationStepLookUpDTO) stepLookUpList.GetItem(0);
            AnalyticsUtil.logREGIntendedUseNavigation();
            view.NavigateToIntendedUseScreen(REGISTRATION_INTENDED_USE_PROGRESS, dto.StepTitle);
        }
    }

    private void registerNotifications() {
        notificationCenter.RegisterNotificationListener(68, this);
        notificationCenter.RegisterNotificationListener(70, this);
        notificationCenter.RegisterNotificationListener(69, this);
        notificationCenter.RegisterNotificationListener(426, this);
        notificationCenter.RegisterNotificationListener(23, this);
    }

    private void showServerErrorPopup() {
        String message = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonTitles = platformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_RETRY"));
        buttonTitles.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes mDialogAttributes = platformFactory.CreateDialogAttributes("", message, buttonTitles);
        mDialogAttributes.setTextAlignment(2);
        view.ShowServerErrorPopUp(mDialogAttributes);
    }

    public void ClearModel() {
        // registrationModel then takes whatever the locator returns after the reset.
        RegistrationModelLocator.setRegistrationModel(null);
        registrationModel = RegistrationModelLocator.getRegistrationModel();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public int GetIsZepboundOrMounjaroUser() {
        RegistrationRequestModel registrationRequestModel = RegistrationModelLocator.getRegistrationRequestModel();
        // Returns the shared request model's MedicationId as it is, for example 888888 or 0.
        return registrationRequestModel.MedicationId;
    }

    /**
     * Handle back click on add med home screen
     */
    public void OnAddMedBackButtonClick() {
        platformFactory.UpdateApplicationTheme(AppThemeUtil.prepareThemeItemDictionary());
        // Id 888888 picks one label; any other id, including 0, picks the other. Both go to the
        // same screen with progress 60.
        if (RegistrationModelLocator.getRegistrationRequestModel().MedicationId == 888888) {
            view.NavigateToSafetySummaryWarningsscreen(60,
                    GetString("LBL_safety_attestation_zep"));
        } else {
            view.NavigateToSafetySummaryWarningsscreen(60,
                    GetString("LBL_mounjaro_safety_mounjaro"));
        }
    }

    public void OnAddMedBackButtonClickForMounjaro() {
        view.NavigateToAddMedScreen(80, "Add Medication", 1);
    }

    public void OnAddMedNextButtonClickForMounjaro() {
        view.NavigateToAddMedicationDayTimeScreen(80, "Add Medication", 1);
    }

    public void OnAddMedicationBackButtonClick() {
        view.NavigateToYourMedQuestionnaireScreen(70, "Add Medication");
    }

    public void OnAdditionalConsentBackButtonClick() {
        platformFactory.UpdateApplicationTheme(AppThemeUtil.prepareThemeItemDictionary());
        // Reuses adverseEventMode and adverseEventDetail saved by OnAdverseEventScreenNextButtonClick,
        // so going back reopens the adverse event screen with the same values.
        view.NavigateToAdverseEventScreen(RegistrationParentController.LUNCH_MODE_ADVERSE_EVENT, adverseEventMode, adverseEventDetail);
    }

    public void OnAdditionalConsentNextButtonClick(int mode, int progress, String consentTitle, String title) {
        platformFactory.UpdateApplicationTheme(AppThemeUtil.prepareThemeItemDictionary());
        // Mode and title are saved so that backing out of medication selection reopens consents
        // with the same values.
        consentMode = mode;
        this.consentTitle = consentTitle;
        AnalyticsUtil.logREGAddMedicationLaunch();
        view.NavigateToMedicationSelectionScreen(progress, title);
    }

    public void OnAdverseEventScreenNextButtonClick(int adverseEventDetailMode, int progress, String adverseEventDetail, String title) {
        platformFactory.UpdateApplicationTheme(AppThemeUtil.prepareThemeItemDictionary());
        adverseEventMode = adverseEventDetailMode;
        this.adverseEventDetail = adverseEventDetail;
        view.NavigateToAdditionalConsents(RegistrationParentController.LUNCH_MODE_ADDITIONAL_CONSENTS, progress, "Additional Consents");
    }

    /**
     * Triggered when "CALL" button is clicked on dialog window
     */
    public void OnCallButtonClick() {
        view.CallTheNumber(GetString("customer_care_number"));
        AnalyticsUtil.logRegistrationNeedHelpCallClick();
    }

    /**
     * Triggered when "Cancel" button is clicked on dialog window
     */
    public void OnCallCancelClick() {
        AnalyticsUtil.logRegistrationNeedHelpCancelClick();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        notificationCenter = platformFactory.GetNotificationCenter();
        stringService = platformFactory.CreateStringService();
        // Each controller starts with its own request model. It reaches the locator only in
        // proceedToIntendedUse.
        requestModel = new RegistrationRequestModel();
        requestModel.registrationPrescriptionRequestModel = new RegistrationPrescriptionRequestModel();
        // Subscribing during creation means the results of the validation queued in OnViewLoaded
        // are heard.
        registerNotifications();
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        // OnDestroy nulls notificationCenter below, so a second call skips unregistering.
        if (notificationCenter != null) {
            UnRegisterNotifications();
        }
        notificationCenter = null;
        registrationModel = null;
        view = null;
        platformFactory = null;
        stringService = null;
    }

    public void OnIndicationsAndSafetyWarningClick() {
        AnalyticsUtil.logREGIndicationsSafetyLinkClick();
        RegistrationRequestModel mRegistrationRequestModel = RegistrationModelLocator.getRegistrationRequestModel();
        String isiUrl;
        // Same 888888 test as OnMedSelectionNextButtonClick: that id gets the first URL, and every
        // other id gets the second.
        if (mRegistrationRequestModel.MedicationId == 888888) {
            isiUrl = "https://safety-a.example/";
        } else {
            isiUrl = "https://safety-b.example/";
        }

        view.NavigateToSafetyAndIndicationSummeryPage(isiUrl);
    }

    public void OnIntendedUseOrPrivacyBackButtonClick() {
        platformFactory.UpdateApplicationTheme(AppThemeUtil.prepareThemeItemDictionary());
        view.NavigateToGetStartedScreen();
        AnalyticsUtil.logREGIntendedUseBackPopupContinueClick();
    }

    public void OnLillyDirectScreenCloseButtonClick() {
        view.NavigateToGetStartedScreen();
    }

    public void OnMedSelectionBackButtonClick() {
        platformFactory.UpdateApplicationTheme(AppThemeUtil.prepareThemeItemDictionary());
        // The saved consentMode goes in the second argument, where
        // OnAdverseEventScreenNextButtonClick passes progress.
        view.NavigateToAdditionalConsents(RegistrationParentController.LUNCH_MODE_ADDITIONAL_CONSENTS, consentMode, consentTitle);
    }

    public void OnMedSelectionNextButtonClick() {
        if (RegistrationModelLocator.getRegistrationRequestModel().MedicationId == 888888) {
            view.NavigateToSafetySummaryWarningsscreen(60,
                    GetString("LBL_safety_attestation_zep"));
        } else {
            view.NavigateToSafetySummaryWarningsscreen(60,
                    GetString("LBL_mounjaro_safety_mounjaro"));
        }
    }

    public void OnMedicationAddMedScreenNextButtonClick() {
        view.NavigateToAddMedicationPropertyScreen(80, "Add Medication", 1);
    }

    public void OnMedicationDayAndTimeBackButtonClick() {
        view.NavigateToAddMedicationPropertyScreen(80, "Add Medication", 1);
    }

    public void OnMedicationDayAndTimeNextButtonClick() {
        view.NavigateToAddReminderScreen(90, "Medication Reminders", 1, 4);
    }

    public void OnMedicationPropertyBackButtonClick() {
        view.NavigateToAddMedScreen(80, "Add Medication", 1);
    }

    public void OnMedicationPropertyNextButtonClick() {
        view.NavigateToAddMedicationDayTimeScreen(80, "Add Medication", 1);
    }

    public void OnMedicationReminderBackButtonClick() {
        view.NavigateToAddMedicationDayTimeScreen(80, "Add Medication", 1);
    }

    public void OnMedicationReminderNextButtonClick() {
        view.NavigateToAboutYouScreen(100, "About you", 8);
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject notification) {
        // The loading screen is hidden before any branch, so every subscribed id ends the wait.
        view.HideLoadingScreen();
        switch (notificationId) {
            // 23 is device validation's no-network failure; it is heard until 426 arrives.
            case 23:
            case 69:
                ShowNoNetworkPopupDialog();
                break;

            case 68:
                // A null or empty external token means no navigation, and the user stays on the
                // current screen.
                if (!stringService.IsNullOrEmpty(requestModel.externalToken)) {
                    view.NavigateToLoadingScreen(requestModel.externalToken, GetString("saving_your_information"), 3);
                }
                break;

            case 426:
                // Dropping 426 and 23 ends the validation stage; 68, 69 and 70 stay registered
                // until OnDestroy.
                notificationCenter.UnRegisterNotificationListener(426, this);
                notificationCenter.UnRegisterNotificationListener(23, this);
                proceedToIntendedUse();
                break;

            case 70:
                showServerErrorPopup();
                break;
        }
    }

    public void OnPhoneIconClick() {
        AnalyticsUtil.logRegistrationNeedHelpClick();
        String title = GetString("need_help_title");
        String message = GetString("need_help_message");

        IStringList buttonTitles = platformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_cancel_english_onnly"));
        buttonTitles.AddItem(GetString("global_label_call_only_english"));

        IDialogAttributes dialogAttributes = platformFactory.CreateDialogAttributes(title, message, buttonTitles);
        view.ShowHelpInfoDialog(dialogAttributes);
    }

    /**
     * Handle back click on Add med prescription verification home / Help screen
     */
    public void OnRegistrationMedPrescriptionHelpBackButtonClick() {
        AnalyticsUtil.logREGAddMedicationLaunch();
        view.NavigateToYourMedQuestionnaireScreen(70, "Add Medication");
    }

    public void OnRetryButtonClick() {
        if (authenticating) {
            queueAuthenticateRequest();
        } else {
            requestDeviceValidation();
        }
    }

    public void OnSafetySummaryWarningsBackButtonClick() {
        AnalyticsUtil.logREGAddMedicationLaunch();
        view.NavigateToMedicationSelectionScreen(50, "Your Medication");
    }

    public void OnSafetySummaryWarningsNextButtonClick() {
        AnalyticsUtil.logAddMedTakingMedLaunch();
        view.NavigateToYourMedQuestionnaireScreen(70, "Add Medication");
    }

    public void OnUserDetailBackButtonClick(int launchMode) {
        // Mode 8 comes from OnMedicationReminderNextButtonClick and returns to reminders. Mode 7
        // comes from OnYourMedQuestionnaireNextButtonClick and returns to the questionnaire. Any
        // other value does nothing.
        if (launchMode == 8) {
            view.NavigateToAddReminderScreen(90, "Medication Reminders", 1, 5);
        } else if (launchMode == 7) {
            view.NavigateToYourMedQuestionnaireScreen(70, "Add Medication");
        }
    }

    public void OnUserDetailNextButtonClick() {
        // Sets the authenticating flag first, so any Retry after this point requeues
        // authentication.
        authenticateRegistration();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Validation starts each time the view loads, and authenticating is still false at that
        // point.
        requestDeviceValidation();
    }

    public void OnYourMedQuestionnaireNextButtonClick(int nextRegistrationScreenProgressIndicator) {
        // Example: indicator 22 opens About You with mode 7, 19 opens Add Medication at progress
        // 80, and any other value such as 3 opens the next-steps screen.
        if (nextRegistrationScreenProgressIndicator == 5 || nextRegistrationScreenProgressIndicator == 22) {
            view.NavigateToAboutYouScreen(100, "About You", 7);
        } else if (nextRegistrationScreenProgressIndicator == 7 || nextRegistrationScreenProgressIndicator == 19) {
            RegistrationModelLocator.getRegistrationRequestModel();
            view.NavigateToAddMedScreen(80, "Add Medication", 1);
        } else {
            view.NavigateToLillyDirectScreen(100, "Next Steps");
        }
    }
}
