/*
 * Presents a medication safety-summary and indication acknowledgement screen during registration,
 * fills it with text from a registration step lookup, and enables Continue only when two
 * checkboxes are ticked. The constructor runs OnCreate, which resolves the network queuer, the
 * query enricher, the notification center and the shared registration request model, picks the
 * registration step and subscribes to three notification ids. OnViewLoaded then flattens the
 * step's nested question, answer and option lists into one string list for the view. In home-view
 * launch mode, Continue posts a consent-status request and waits for a notification before it
 * navigates or shows an error dialog; in any other mode it moves straight to the next page.
 * OnDestroy removes the subscriptions.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationAnswerOptionsDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationPrescriptionRequestModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.ISafetySummaryWarningsView;

/**
 * The controller registers itself as the notification listener, so this same instance must be
 * unregistered in OnDestroy for the callbacks to stop.
 */
public class SafetySummaryWarningsController extends Presenter implements INotificationListener {
    public static final String TAG = "SafetySummaryWarningsController";
    private final ISafetySummaryWarningsView view;
    /**
     * Only compared against LAUNCHMODE_REGISTRATION_HOMEVIEW; any other value takes the ordinary
     * registration path, which navigates without sending a consent request.
     */
    private int launchMode;
    /**
     * Supplies the title, description, previous-button text and nested question lists that
     * OnViewLoaded reads; it is cleared in OnDestroy.
     */
    private RegistrationStepLookUpDTO registrationStep;
    private DiabetesQueryEnricher queryEnricher;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private INotificationCenter notificationCenter;
    private INetworkTaskHandler networkTaskHandler;
    public static final int LAUNCHMODE_REGISTRATION_HOMEVIEW = 3;
    /**
     * Shared model from RegistrationModelLocator; the checkbox flags are stored on its
     * prescription model, so refreshCheckBoxes can restore them when the view loads outside
     * home-view mode.
     */
    private RegistrationRequestModel registrationRequest;

    public SafetySummaryWarningsController(ISafetySummaryWarningsView view, int launchMode) {
        super(view);
        this.view = view;
        // launchMode must be assigned before OnCreate runs, because OnCreate uses it to choose the
        // registration step.
        this.launchMode = launchMode;
        OnCreate();
        // Makes sure a prescription model exists so the checkbox flags can be written and read
        // later; when one is created here, MedicationPrescriptionType is also set to 0.
        if (registrationRequest.registrationPrescriptionRequestModel == null) {
            registrationRequest.registrationPrescriptionRequestModel = new RegistrationPrescriptionRequestModel();
            registrationRequest.MedicationPrescriptionType = 0;
        }
    }

    /**
     * Single OK-button alert shown when Continue is pressed offline in home-view mode; unlike
     * showNoNetworkRetryDialog it offers no retry.
     */
    private void ShowNoNetworkDialog() {
        String dialogTitle = GetString("NO_Network_Message_Title");
        String dialogMessage = GetString("NO_Network_Message_Description");
        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(GetString("global_label_OK"));

        IDialogAttributes noNetworkAlertAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(
                dialogTitle, dialogMessage, buttonNames);
        view.ShowNoNetworkDialog(noNetworkAlertAttributes);
    }

    /**
     * Subscribes to the three ids that OnNotificationEvent handles; each one is matched by an
     * unregistration in unregisterNotificationListeners.
     */
    private void registerNotificationListeners() {
        notificationCenter.RegisterNotificationListener(569, this);
        notificationCenter.RegisterNotificationListener(570, this);
        notificationCenter.RegisterNotificationListener(571, this);
    }

    /**
     * The first product check picks one title; every other user gets the second title, including a
     * user who matches neither product check.
     */
    private void updateSafetySummaryTitle() {
        if (AppSupportResource.IsMounjaroUser()) {
            view.SetSafetySummaryWarningTitle(GetString("LBL_mounjaro_safety_mounjaro"));
        } else {
            view.SetSafetySummaryWarningTitle(GetString("LBL_safety_attestation_zep"));
        }
    }

    /**
     * Shown for notification 570, with an empty title and Retry and Cancel buttons; the view
     * decides what each button does.
     */
    private void showNoNetworkRetryDialog() {
        String noNetworkMessage = GetString("global_message_NO_NETWORK");
        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(GetString("global_label_RETRY"));
        buttonNames.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes noNetworkAlertAttributes = mMobilePlatformFactory.CreateDialogAttributes("", noNetworkMessage, buttonNames);
        view.ShowDialog(noNetworkAlertAttributes);
    }

    /**
     * Shown for notification 571; the title is a single space, and dialog type 2 is set before the
     * dialog is displayed.
     */
    private void showServerErrorDialog() {
        String serverErrorMessage = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(mResourceProvider.GetString("global_label_OK"));
        IDialogAttributes serverErrorAlertAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ", serverErrorMessage, buttonNames);
        serverErrorAlertAttributes.SetDialogType(2);
        view.ShowDialog(serverErrorAlertAttributes);
    }

    private void unregisterNotificationListeners() {
        // De-register the listeners registered in OnCreate.
        if (notificationCenter == null) {
            // Falls back to the platform notification center if the field was never set, so
            // unregistering does not dereference a null field.
            notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        }
        notificationCenter.UnRegisterNotificationListener(569, this);
        notificationCenter.UnRegisterNotificationListener(570, this);
        notificationCenter.UnRegisterNotificationListener(571, this);
    }

    /**
     * Restores both checkboxes from the stored prescription model and re-applies the Continue
     * rule; it does nothing if the request or its prescription model is null.
     */
    private void refreshCheckBoxes() {
        if (registrationRequest != null) {
            RegistrationPrescriptionRequestModel safetySummaryMedication = registrationRequest.registrationPrescriptionRequestModel;

            if (safetySummaryMedication != null) {
                boolean isSafetySummaryChecked = safetySummaryMedication.isSafetySummaryChecked();
                boolean isIndicationsChecked = safetySummaryMedication.isIndicationChecked();
                view.SetSafetySummaryCheckBoxStatus(isSafetySummaryChecked);
                view.SetIndicationCheckBoxStatus(isIndicationsChecked);
                // enableOrDisableNextButton writes these same values back to the model, so the
                // only net effect here is the button state.
                enableOrDisableNextButton(isSafetySummaryChecked, isIndicationsChecked);
            }
        }
    }

    public void DisableNextButton() {
        view.DisableNextButton();
    }

    public void EnableNextButton() {
        view.EnableNextButton();
    }

    /**
     * OnNextButtonClick uses this to set per-product flags and checks it for null before each use.
     */
    public BaseController GetBaseController() {
        return view.GetBaseController();
    }

    @Override
    public String GetClassName() {
        return "SafetySummaryWarningsController";
    }

    /**
     * This handler and the other click handlers log a different analytics event depending on
     * isMedicationChangedFlow, then perform their action.
     */
    public void OnBackButtonClick() {
        if (!registrationRequest.isMedicationChangedFlow) {
            AnalyticsUtil.logAddMedSafetyAttestationBackClick();
        } else {
            AnalyticsUtil.logMedsChangeMedSafetyAttestationBackClick();
        }
        view.NavigateToPreviousPage();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // The handler may be null; netRequestQueuer then stays unset, and OnNextButtonClick looks
        // both up again before sending.
        networkTaskHandler = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler();
        if (networkTaskHandler != null) {
            netRequestQueuer = (IDiabetesNetRequestQueuer) networkTaskHandler.GetNetRequestQueuer();
        }
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        registrationRequest = RegistrationModelLocator.getRegistrationRequestModel();
        // Home-view mode picks step 4 for the second product check and step 12 otherwise; other
        // modes pick step 4 when MedicationId is 888888 and step 12 otherwise. Example: launchMode
        // 1 with MedicationId 888888 gives step 4. Outside home-view mode with a null request,
        // registrationStep stays null.
        if (launchMode == LAUNCHMODE_REGISTRATION_HOMEVIEW) {
            if (AppSupportResource.IsZepboundUser()) {
                registrationStep = queryEnricher.GetRegistrationStepLookUpDTO(4);
            } else {
                registrationStep = queryEnricher.GetRegistrationStepLookUpDTO(12);
            }
        } else if (registrationRequest != null) {
            if (registrationRequest.MedicationId == 888888) {
                registrationStep = queryEnricher.GetRegistrationStepLookUpDTO(4);
            } else {
                registrationStep = queryEnricher.GetRegistrationStepLookUpDTO(12);
            }
        }
        // Listeners are registered last, after every collaborator has been looked up.
        registerNotificationListeners();
    }

    @Override
    public void OnDestroy() {
        // Unsubscribing before the base teardown stops notifications from reaching this instance
        // once it is being destroyed.
        unregisterNotificationListeners();
        registrationStep = null;
        super.OnDestroy();
    }

    /**
     * Logs the click, then shows an in-app disclaimer with Continue and Go Back buttons; the
     * external page is opened only by OnOutSideAppDisclaimerPopupContinueButtonClick.
     */
    public void OnFDALinkClick() {
        if (!registrationRequest.isMedicationChangedFlow) {
            AnalyticsUtil.logAddMedSafetyAttestationFDAWebClick();
        } else {
            AnalyticsUtil.logMedsChangeMedSafetyAttestFDAWebClick();
        }
        String dialogTitle = GetString("FDALink_popup_title");
        String dialogMessage = GetString("FDALink_popup_description");
        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(GetString("LBL_CONTINUE"));
        buttonNames.AddItem(GetString("global_label_goback"));

        IDialogAttributes outSideAppDisclaimerAlertAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogMessage, buttonNames);
        // The message is flagged as HTML content, and a logo image, named by a string resource, is
        // made visible.
        outSideAppDisclaimerAlertAttributes.setTitleAlignment(2);
        outSideAppDisclaimerAlertAttributes.setTextAlignment(1);
        outSideAppDisclaimerAlertAttributes.SetLogoToBeVisible(true);
        outSideAppDisclaimerAlertAttributes.setContentTypeToHtml(true);
        outSideAppDisclaimerAlertAttributes.SetLogoImageName(GetString("app_logo_marketing_screen"));
        view.ShowOutSideAppDisclaimerContentPopup(outSideAppDisclaimerAlertAttributes);
    }

    /**
     * In home-view mode this records consent instead of navigating; the screen moves on only when
     * OnNotificationEvent later receives 569.
     */
    public void OnNextButtonClick() {
        if (launchMode == LAUNCHMODE_REGISTRATION_HOMEVIEW) {
            if (mMobilePlatformFactory.isNetworkConnected()) {
                // Looks up again any collaborators that OnCreate left null before the request is
                // sent.
                if (networkTaskHandler == null || netRequestQueuer == null) {
                    networkTaskHandler = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler();
                    netRequestQueuer = (IDiabetesNetRequestQueuer) networkTaskHandler.GetNetRequestQueuer();
                }
                if (queryEnricher == null) {
                    queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
                }
                // ConsentType is 3 for the first product check and 2 for the second, and each case
                // also sets its base-controller flag; if neither check matches, ConsentType is
                // never assigned. ConsentStatus is 1 in every case.
                ConsentRequestDTO consentRequestDTO = new ConsentRequestDTO();
                if (AppSupportResource.IsMounjaroUser()) {
                    if (GetBaseController() != null)
                        GetBaseController().IsMJOCBSUpdateShown = true;
                    consentRequestDTO.ConsentType = 3;
                } else if (AppSupportResource.IsZepboundUser()) {
                    if (GetBaseController() != null)
                        GetBaseController().IsZEPCBSUpdateShown = true;
                    consentRequestDTO = new ConsentRequestDTO();
                    consentRequestDTO.ConsentType = 2;
                }
                consentRequestDTO.ConsentStatus = 1;
                netRequestQueuer.FireSaveConsentStatusRequest(consentRequestDTO);
            } else {
                ShowNoNetworkDialog();
            }
        } else {
            // Outside home-view mode no request is sent, and the add-medication continue event is
            // logged whatever the medication-changed flag says.
            AnalyticsUtil.logAddMedSafetyAttestationContinueClick();
            view.NavigateToNextPage();
        }
    }

    @Override
    public void OnNotificationEvent(int noteId, IWDObject data) {
        // For 569, home-view mode sets FLAG_IS_CONSENT_REQUEST_IN_QUEUE to true in the flag store
        // and goes to the home view; other modes ignore 569. For 570 and 571 the matching dialog
        // is shown in any mode, and other ids are ignored.
        switch (noteId) {
            case 569: {
                if (launchMode == LAUNCHMODE_REGISTRATION_HOMEVIEW) {
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                            .Read(null, false).PutBoolean("FLAG_IS_CONSENT_REQUEST_IN_QUEUE", true);
                    view.NavigateToHomeView();
                }
                break;
            }
            case 570: {
                showNoNetworkRetryDialog();
                break;
            }
            case 571: {
                showServerErrorDialog();
                break;
            }
        }
    }

    /**
     * Reached from the disclaimer's Continue button; logs the click by flow, then asks the view to
     * open a fixed external safety-reporting web page.
     */
    public void OnOutSideAppDisclaimerPopupContinueButtonClick() {
        if (!registrationRequest.isMedicationChangedFlow) {
            AnalyticsUtil.logFDAContinueClick();
        } else {
            AnalyticsUtil.logMedsSafetyAttestFDAWebContinueClick();
        }
        String indicationUrl = "https://www.fda.gov/safety/medwatch-fda-safety-information-and-adverse-event-reporting-program";
        view.ShowFDAWebpage(indicationUrl);
    }

    /**
     * Logs the click by flow, then asks the view to scroll to the end of the content.
     */
    public void OnScrollToBottomButtonClick() {
        if (!registrationRequest.isMedicationChangedFlow) {
            AnalyticsUtil.logAddMedSafetyAttestationScrollClick();
        } else {
            AnalyticsUtil.logMedsChangeMedSafetyAttestationScrollClick();
        }

        view.ScrollToScreenBottom();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Needs registrationStep to have been set by OnCreate. The loops walk questions, then
        // answers, then options in order, skipping null entries, so the view gets every option
        // text in one flat list. Example: two questions, with one and two answers, each answer
        // holding three options, give nine strings.
        if (!registrationRequest.isMedicationChangedFlow) {
            AnalyticsUtil.logAddMedSafetyAttestationLaunch();
        } else {
            AnalyticsUtil.logMedsChangeMedSafetyAttestationClick();
        }
        IStringList answerOptionContentList = mMobilePlatformFactory.CreateStringList();
        IWDObjectList registrationQuestionAnswerList = registrationStep.RegistrationQuestionList;
        if (registrationQuestionAnswerList != null && registrationQuestionAnswerList.Count() > 0) {
            for (int intQuestionAnswerCtr = 0; intQuestionAnswerCtr < registrationQuestionAnswerList.Count(); intQuestionAnswerCtr++) {
                RegistrationQuestionAnswerDTO registrationQuestionAnswerDTO = (RegistrationQuestionAnswerDTO) registrationQuestionAnswerList.GetItem(intQuestionAnswerCtr);
                if (registrationQuestionAnswerDTO != null && registrationQuestionAnswerDTO.RegistrationAnswerList != null && registrationQuestionAnswerDTO.RegistrationAnswerList.Count() > 0) {
                    IWDObjectList registrationAnswerList = registrationQuestionAnswerDTO.RegistrationAnswerList;
                    if (registrationAnswerList != null && registrationAnswerList.Count() > 0) {
                        for (int intAnswerCtr = 0; intAnswerCtr < registrationAnswerList.Count(); intAnswerCtr++) {
                            RegistrationAnswerDTO registrationAnswerDTO = (RegistrationAnswerDTO) registrationAnswerList.GetItem(intAnswerCtr);
                            if (registrationAnswerDTO != null && registrationAnswerDTO.RegistrationAnswerOptionsList != null) {
                                for (int intAnswerOptionsCtr = 0; intAnswerOptionsCtr < registrationAnswerDTO.RegistrationAnswerOptionsList.Count(); intAnswerOptionsCtr++) {
                                    RegistrationAnswerOptionsDTO registrationAnswerOptionsDTO = (RegistrationAnswerOptionsDTO) registrationAnswerDTO.RegistrationAnswerOptionsList.GetItem(intAnswerOptionsCtr);
                                    if (registrationAnswerOptionsDTO != null) {
                                        answerOptionContentList.AddItem(registrationAnswerOptionsDTO.AnswerOptionContent);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Continue starts disabled; outside home-view mode, refreshCheckBoxes enables it again if
        // both stored flags are true.
        DisableNextButton();
        view.LoadSafetySummaryWarningsView(registrationStep.StepTitle, registrationStep.StepDescription, answerOptionContentList);
        String strButtonPrevious = registrationStep.PreviousStepButtonTitle;
        // The next-button label comes from a fixed string resource, while the previous-button
        // label comes from the step.
        String strButtonNext = GetString("global_label_continue_only_english");
        view.SetBackAndNextBtnContent(strButtonPrevious, strButtonNext);

        // Home-view mode always starts with both boxes unchecked and leaves the stored model
        // untouched; other modes restore the saved state.
        if (launchMode == LAUNCHMODE_REGISTRATION_HOMEVIEW) {
            // Load the title based on product
            updateSafetySummaryTitle();
            view.SetSafetySummaryCheckBoxStatus(false);
            view.SetIndicationCheckBoxStatus(false);
            view.DisableNextButton();
        } else {
            refreshCheckBoxes();
        }
    }

    /**
     * Stores both values on the prescription model before deciding, so the model always holds the
     * last values passed in. Continue is enabled only when both are true; for example, true and
     * false disables it.
     */
    public void enableOrDisableNextButton(boolean isSafetySummaryChecked, boolean isIndicationsChecked) {
        registrationRequest.registrationPrescriptionRequestModel.setSafetySummaryChecked(isSafetySummaryChecked);
        registrationRequest.registrationPrescriptionRequestModel.setIndicationChecked(isIndicationsChecked);
        if (isSafetySummaryChecked && isIndicationsChecked) {
            view.EnableNextButton();
        } else {
            view.DisableNextButton();
        }
    }
}
