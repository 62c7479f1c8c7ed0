/*
 * Runs a step-by-step medication setup wizard and a medication-change flow. It tracks a step
 * number and the on-screen choices, and tells the view which screen to load and how to label its
 * back and next buttons. The flow type given to the constructor picks the path: 4 starts at
 * medication selection and marks the request model as a change, and any other value starts at add
 * medication. The next and back handlers switch on the current step, and the screen-loading
 * methods set the step they show. The last step queues a request built from the shared
 * registration model, and notifications deliver the outcome, hiding the overlay and then going
 * home, going back or offering a retry dialog.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ChangeMedicationRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.UpdatePrescreptionTypeDTO;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationListModelDataBuilder;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelAdapter;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationPrescriptionRequestModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.ICompleteRegistrationView;

/**
 * Acts as a presenter for the view and as a notification listener, registered in OnCreate and
 * unregistered in OnDestroy.
 */
public class CompleteRegistrationController extends Presenter implements INotificationListener {

     public static final String TAG = "CompleteRegistrationController";
     public static final String SUB_SCREEN_ID = "SUB_SCREEN_ID";
     private final ICompleteRegistrationView view;
     // 1 add medication, 2 properties, 3 day/time, 4 reminder, 5 medication list,
     // 6 medication selection, 7 safety summary
     private int currentStep;
     /**
      * Used when notification 530 arrives, to rebuild the bottom tab list before going home.
      */
     private GlobalNavigationListModelDataBuilder navigationListBuilder;
     /**
      * Null until OnViewLoaded, so the step checks that call IsNullOrEmpty must not run before the
      * view has loaded.
      */
     private IStringService stringService;
     /**
      * The same instance is stored in RegistrationModelLocator, so the submit methods, which read
      * the model back from the locator, send whatever the wizard screens wrote into it.
      */
     private RegistrationRequestModel requestModel;
     /**
      * Public so screens can write their selections straight into it; resetState replaces it,
      * which drops every pending choice.
      */
     public CompleteRegistrationState currentState;
    /**
     * 4 selects the medication-change path; it is checked here again in step 5, in retry and in
     * notification 2, not only through requestModel.isMedicationChangedFlow.
     */
    private int flowType;


    /**
     * OnCreate runs inside the constructor, so listeners are registered as soon as the object
     * exists, while requestModel stays null until OnViewLoaded.
     */
    public CompleteRegistrationController(ICompleteRegistrationView view, int id) {
        super(view);
        this.view = view;
        flowType = id;
        OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        resetState();
        registerNotificationListeners();
    }

    /**
     * Holds the user's choices on the current screens, with -1 or an empty string meaning "not
     * chosen yet"; the step validators test against those defaults.
     */
    public static class CompleteRegistrationState {
        public int radioSelection = -1;
        public String selectedDate = "";
        public int dosageType = -1;
        public int medReasonId = -1;
        public int medId = -1;
        public int papOption = -1;
        // ui states
        public int selectedDayIndex = -1;
        public int selectedMealId = -1;
        public boolean reminderEnabled = false;
        public String reminderTime = "";
    }

    /**
     * Meant to be called after each change to currentState, so the Next button follows the rules
     * of the current step.
     */
    public void UpDateNextButtonState() {
        if (isCurrentStepValid()) {
            EnableNextButton();
        } else {
            DisableNextButton();
        }
    }

    /**
     * Returns the medication id stored in the locator's model, not a user type; it assumes
     * OnViewLoaded has already stored a model there.
     */
    public int GetIsZepboundOrMounjaroUser() {
        RegistrationRequestModel getStoredModel = RegistrationModelLocator.getRegistrationRequestModel();
        return getStoredModel.MedicationId;
    }

    /**
     * Step 5 always passes, and step 7 and any unknown step fall to the default, so Next is
     * disabled there whenever this check runs.
     */
    private boolean isCurrentStepValid() {
        switch (currentStep) {
            case 1:
                return isFirstStepComplete();
            case 2:
                return isPropertyStepValid();
            case 3:
                return isTimingStepValid();
            case 4:
                return isReminderStepValid();
            case 5:
                return true;
            case 6:
                return isMedicationIdValid();
            default:
                return false;
        }
    }

    /**
     * Both a day and a meal must be picked; for example, day 2 with meal -1 fails.
     */
    private boolean isTimingStepValid() {
        return !(currentState.selectedDayIndex == -1 || currentState.selectedMealId == -1);
    }

    /**
     * A radio value of 1 also needs a non-empty date; any other choice except -1 passes at once.
     * For example, radio 1 with date "" fails, and radio 0 passes.
     */
    private boolean isFirstStepComplete() {
        CompleteRegistrationState currentState = this.currentState;

        return currentState.radioSelection == 1 ? !stringService.IsNullOrEmpty(currentState.selectedDate) : currentState.radioSelection != -1;
    }


    /**
     * When medReasonId is 2, the PAP option is required instead of the reason. For example, reason
     * 2, dosage 0 and papOption -1 fails, while reason 3 with dosage 0 passes.
     */
    private boolean isPropertyStepValid() {
        CompleteRegistrationState currentState = this.currentState;
        return currentState.medReasonId == 2 ?
                !(currentState.dosageType == -1 || currentState.papOption == -1) :
                !(currentState.dosageType == -1 || currentState.medReasonId == -1);
    }

    /**
     * A disabled reminder always passes; an enabled one needs a non-empty time.
     */
    private boolean isReminderStepValid() {
        return !currentState.reminderEnabled || !stringService.IsNullOrEmpty(currentState.reminderTime);
    }

    /**
     * Fails while the model still holds the id preset in OnViewLoaded for the user's type, so the
     * user has to pick a different medication before moving on from step 6.
     */
    private boolean isMedicationIdValid() {
        return
                !(AppSupportResource.IsMounjaroUser() && requestModel.MedicationId == 888889) &&
                        !(AppSupportResource.IsZepboundUser() && requestModel.MedicationId == 888888);
    }


    public void DisableNextButton() {
        view.DisableNextButton();
    }

    public void EnableNextButton() {
        view.EnableNextButton();
    }


    /**
     * Mounjaro users skip the properties step when adding a medication but get it when changing
     * one, and other users get the reverse; in both paths the day/time screen comes next.
     */
    public void OnNextButtonClick() {
        switch (currentStep) {
            case 1:
                if (requestModel.isMedicationChangedFlow) {
                    if (AppSupportResource.IsMounjaroUser()) {
                        NavigateToAddMedicationPropertyScreen();
                    } else {
                        NavigateToAddMedicationDayTimeScreen();
                    }
                } else if (AppSupportResource.IsMounjaroUser()) {
                    NavigateToAddMedicationDayTimeScreen();
                } else {
                    NavigateToAddMedicationPropertyScreen();
                }
                // The analytics event is chosen only by the flow kind, whichever screen was opened
                // above.
                if (requestModel.isMedicationChangedFlow) {
                    AnalyticsUtil.logMedsChangeMedNextClick();
                } else {
                    AnalyticsUtil.logHomeUnlockAddMedNextClick();
                }
                break;

            case 2:
                NavigateToAddMedicationDayTimeScreen();
                if (requestModel.isMedicationChangedFlow) {
                    AnalyticsUtil.logMedsChangeMedIndicationNextClick();
                } else {
                    AnalyticsUtil.logHomeAddMedIndicationNextClick();
                }
                break;

            // Step 3 is the day/time screen; passing 4 while currentStep is 3 makes
            // NavigateToAddReminderScreen open the reminders screen and set step 4.
            case 3:
                NavigateToAddReminderScreen(4);
                AnalyticsUtil.logHomeAddMedTimingNextClick();
                break;

            // The change flow submits here, right after reminders; a new registration goes on to
            // the medication list (step 5) first.
            case 4:
                if (requestModel.isMedicationChangedFlow) {
                    submitMedicationChange();
                    resetState();
                } else {
                    NavigateToAddReminderScreen(5);
                    AnalyticsUtil.logHomeMedReminderSaveClick();
                }
                break;

            // Both branches clear currentState after queuing the request, but requestModel keeps
            // its values for a retry.
            case 5:
                if (flowType == 4) {
                    submitMedicationChange();
                    resetState();
                } else {
                    submitPrescriptionType();
                    resetState();
                    AnalyticsUtil.logHomeMedListDoneClick();
                }
                break;
            // Step 6 is medication selection; Next leads to the safety summary (step 7).
            case 6:
                if (requestModel.isMedicationChangedFlow) {
                    trackEditNextClick();
                }
                showSafetySummaryScreen();
                break;
            // The dialog shows the chosen medication id; going on from it is handled by
            // OnConfirmClick, which restarts at step 1.
            case 7:
                showMedicationChangeDialog();
                if (requestModel.isMedicationChangedFlow) {
                    AnalyticsUtil.logMedsChangeMedSafetyAttestContinueClick();
                }
                break;
            default:

                break;
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Leaves currentStep unchanged; only the view goes back.
     */
    public void OnNavigateToPreviousStep() {

        view.NavigateToPreviousView();
    }

    /**
     * Step 5 has no case, so Back does nothing on the medication list.
     */
    public void OnBackButtonClick() {
        switch (currentStep) {
            case 1:
                // In the change flow, Back from the first screen returns to the safety summary
                // (step 7), not to home.
                if (flowType == 4) {
                    trackEditCancelClick();
                    showSafetySummaryScreen();
                } else {
                    NavigateToHomeScreen();
                }
                if (requestModel.isMedicationChangedFlow) {
                    AnalyticsUtil.logMedsChangeMedBackClick();
                } else {
                    AnalyticsUtil.logHomeUnlockAddMedBackClick();
                }
                break;
            case 2:
                NavigateToAddMedicationScreen();
                if (requestModel.isMedicationChangedFlow) {
                    AnalyticsUtil.logMedsChangeMedIndicationBackClick();
                } else {
                    AnalyticsUtil.logHomeAddMedIndicationBackClick();
                }
                break;
            // Mirrors the branching in Next for step 1, so Back lands on the same screen that came
            // before the day/time step.
            case 3:
                if (requestModel.isMedicationChangedFlow) {
                    if (AppSupportResource.IsMounjaroUser()) {
                        NavigateToAddMedicationPropertyScreen();
                    } else {
                        NavigateToAddMedicationScreen();
                    }
                } else if (AppSupportResource.IsMounjaroUser()) {
                    NavigateToAddMedicationScreen();
                } else {
                    NavigateToAddMedicationPropertyScreen();
                }
                AnalyticsUtil.logHomeAddMedTimingBackClick();
                break;
            case 4:
                NavigateToAddMedicationDayTimeScreen();
                break;
            // Step 6 opens the edit medication view through the view and does not change
            // currentStep.
            case 6:
                if (requestModel.isMedicationChangedFlow) {
                    AnalyticsUtil.logMedsChangeMedSafetyAttestBackClick();
                }
                navigateToEditMedicationScreen();
                break;
            // From the safety summary, Back returns to medication selection and sets step 6 again.
            case 7:
                if (requestModel.isMedicationChangedFlow) {
                    AnalyticsUtil.logMedsChangeMedSafetyAttestationBackClick();
                } else {
                    AnalyticsUtil.logAddMedSafetyAttestationBackClick();
                }
                NavigateToMedicationSelectionScreen();
                break;
            default:
                break;
        }
    }

    /**
     * The page opened depends on both the flow kind and whether the user is a Mounjaro user, and
     * the choice is reversed between the two flows.
     */
    public void OnIndicationsAndSafetyWarningClick() {
        AnalyticsUtil.logHomeAddMedSafetyAttestationLinkClick();

        if (requestModel.isMedicationChangedFlow) {

            if (AppSupportResource.IsMounjaroUser()) {
                view.NavigateToSafetyAndIndicationSummeryPage(
                        "https://medication-two.example/?section=isi"
                );
            } else {
                view.NavigateToSafetyAndIndicationSummeryPage(
                        "https://medication-one.example/?section=isi"
                );
            }
        } else {
            if (AppSupportResource.IsMounjaroUser()) {
                view.NavigateToSafetyAndIndicationSummeryPage(
                        "https://medication-one.example/?section=isi"
                );
            } else {
                view.NavigateToSafetyAndIndicationSummeryPage(
                        "https://medication-two.example/?section=isi"
                );
            }
        }
    }

    /**
     * The overlay is hidden again by OnNotificationEvent when the request's result arrives.
     */
    public void OnDoneButtonClick() {
        view.ShowLoadingOverlay(GetString("global_label_PLEASE_WAIT"));
        submitPrescriptionType();
    }

    /**
     * Confirming the change dialog starts the add-medication steps at step 1, with
     * isMedicationChangedFlow still set.
     */
    public void OnConfirmClick() {
        AnalyticsUtil.logMedsChangeMedConfirmClick();
        NavigateToAddMedicationScreen();
    }

    /**
     * Builds fresh state, a new request model and the string service, then publishes the model to
     * the locator before any screen loads, so the screens and the submit methods share one
     * instance.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        currentState = new CompleteRegistrationState();
        stringService = mMobilePlatformFactory.CreateStringService();
        currentStep = 1;
        requestModel = new RegistrationRequestModel();
        requestModel.registrationPrescriptionRequestModel = new RegistrationPrescriptionRequestModel();
        navigationListBuilder = new GlobalNavigationListModelDataBuilder();
        RegistrationModelLocator.setRegistrationRequestModel(requestModel);

        // Presets the medication id from the user's type; isMedicationIdValid rejects this same
        // value, so step 6 stays blocked until another medication is picked.
        if (flowType == 4) {
            requestModel.isMedicationChangedFlow = true;
            if (AppSupportResource.IsMounjaroUser()) {
                requestModel.MedicationId = 888889;
            } else {
                requestModel.MedicationId = 888888;
            }
            NavigateToMedicationSelectionScreen();
        } else {
            requestModel.isMedicationChangedFlow = false;
            NavigateToAddMedicationScreen();
        }

    }

    /**
     * Resends the same request kind as the original attempt, using the model kept in the locator.
     */
    public void OnRetryButtonClick() {
        view.ShowLoadingOverlay(GetString("global_label_PLEASE_WAIT"));
        if (flowType == 4) {
            submitMedicationChange();
        } else {
            submitPrescriptionType();
        }
    }

    private void navigateToEditMedicationScreen() {
        view.NavigateToEditMedication();
    }

    /**
     * The overlay is not hidden here; OnNotificationEvent hides it before calling this.
     */
    public void OnSaveMedPrescriptionTypeFailure() {
        view.ShowDialog(createServerErrorDialog());

    }

    /**
     * Also called straight from the submit methods when offline, so it hides the overlay itself.
     */
    public void OnSaveMedPrescriptionTypeNoNetwork() {
        view.HideLoadingOverlay();
        view.ShowDialog(createNoNetworkDialog());
    }

    /**
     * Each event hides the loading overlay first, whichever id arrives.
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject obj) {
        view.HideLoadingOverlay();

        switch (notificationId) {
            // Clears the locked-screen flag before rebuilding the tab list, then queues the home
            // task list request and opens home.
            case 530:
                GlobalNavigationListModelDataBuilder.mISLockedScreen = false;
                navigationListBuilder.PrepareBottomTabList();
                QueueHomeTaskListRequest();
                view.NavigateToHomeScreen();
                break;
            case 540:
            case 531:
                OnSaveMedPrescriptionTypeFailure();
                break;
            case 541:
                OnSaveMedPrescriptionTypeNoNetwork();
                break;
            // Only the change flow reacts to 2, by going back and posting 544 with no payload;
            // other flows ignore it.
            case 2:
                if (flowType == 4) {
                    view.NavigateToPreviousView();
                    mMobilePlatformFactory.GetNotificationCenter().PostNotification(544, null);
                }
                break;
        }
    }

    private void QueueHomeTaskListRequest() {
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)
                this.mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        netRequestQueuer.QueueHomeTaskListRequest();
    }

    /**
     * The set of ids must match unregisterNotificationListeners and the cases in
     * OnNotificationEvent.
     */
    private void registerNotificationListeners() {
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.RegisterNotificationListener(530, this);
        notificationCenter.RegisterNotificationListener(531, this);
        notificationCenter.RegisterNotificationListener(540, this);
        notificationCenter.RegisterNotificationListener(541, this);
        notificationCenter.RegisterNotificationListener(2, this);
    }

    /**
     * Unregisters first, so a late notification cannot reach a presenter whose view is being torn
     * down.
     */
    @Override
    public void OnDestroy() {
        unregisterNotificationListeners();
        resetState();
        super.OnDestroy();
    }

    private void unregisterNotificationListeners() {
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.UnRegisterNotificationListener(530, this);
        notificationCenter.UnRegisterNotificationListener(531, this);
        notificationCenter.UnRegisterNotificationListener(540, this);
        notificationCenter.UnRegisterNotificationListener(541, this);
        notificationCenter.UnRegisterNotificationListener(2, this);
    }

    /**
     * Without a network it shows the no-network dialog and returns before building the DTO, so
     * nothing is queued; the result otherwise arrives through the notifications registered above.
     */
    private void submitPrescriptionType() {
        if (!mMobilePlatformFactory.isNetworkConnected()) {
            OnSaveMedPrescriptionTypeNoNetwork();
            return;
        }
        view.ShowLoadingOverlay(GetString("please_wait"));
        // Reads the model from the locator, which is the same instance as requestModel once
        // OnViewLoaded has run.
        UpdatePrescreptionTypeDTO updatePrescreptionTypeDTO = RegistrationModelAdapter.GetUpdateMedPrescriptionDTO(RegistrationModelLocator.getRegistrationRequestModel());
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)
                this.mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        netRequestQueuer.FireUpdatePrescriptionDetailsRequest(updatePrescreptionTypeDTO);
    }

    /**
     * Same pattern as submitPrescriptionType, but it builds a change-medication DTO and fires the
     * change request.
     */
    private void submitMedicationChange() {
        if (!mMobilePlatformFactory.isNetworkConnected()) {
            OnSaveMedPrescriptionTypeNoNetwork();
            return;
        }
        view.ShowLoadingOverlay(GetString("please_wait"));
        ChangeMedicationRequestDTO changeMedicationRequestDTO = RegistrationModelAdapter.GetChangeMedicationRequestDTO(RegistrationModelLocator.getRegistrationRequestModel());
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)
                this.mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        netRequestQueuer.FireChangeMedicationRequest(changeMedicationRequestDTO);

    }

    /**
     * Its buttons are retry, then cancel; the no-network dialog below differs only in its message.
     */
    private IDialogAttributes createServerErrorDialog() {
        String message = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList btnTitles = mMobilePlatformFactory.CreateStringList();
        btnTitles.AddItem(GetString("global_label_RETRY"));
        btnTitles.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes dialogAttrs = mMobilePlatformFactory.CreateDialogAttributes("", message, btnTitles);
        dialogAttrs.setTextAlignment(1);
        dialogAttrs.SetDialogType(2);
        return dialogAttrs;

    }

    private IDialogAttributes createNoNetworkDialog() {
        String message = GetString("global_message_NO_NETWORK");
        IStringList btnTitles = mMobilePlatformFactory.CreateStringList();
        btnTitles.AddItem(GetString("global_label_RETRY"));
        btnTitles.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes dialogAttrs = mMobilePlatformFactory.CreateDialogAttributes("", message, btnTitles);
        dialogAttrs.setTextAlignment(1);
        dialogAttrs.SetDialogType(2);
        return dialogAttrs;
    }


    /**
     * Also used by OnConfirmClick to start the change flow's add steps; it sets step 1 so that
     * Next and Back use the step 1 rules.
     */
    public void NavigateToAddMedicationScreen() {
        view.SetBackBtnVisibility(true);
        view.SetBackBtnText(GetString("LBL_BACK"));
        view.SetNextBtnText(GetString("global_label_NEXT"));
        currentStep = 1;
        view.LoadAddMedicationScreen("Add Medication", 2);
    }

    public void NavigateToAddMedicationPropertyScreen() {

        view.SetBackBtnVisibility(true);
        view.SetBackBtnText(GetString("LBL_BACK"));
        view.SetNextBtnText(GetString("global_label_NEXT"));
        currentStep = 2;
        view.NavigateToAddMedicationPropertyScreen(85, "Add Medication", 2);
    }


    /**
     * The next button reads "save" here, and the back button text is not reset, so it keeps the
     * label set by the previous screen.
     */
    public void NavigateToAddMedicationDayTimeScreen() {

        view.SetBackBtnVisibility(true);
        view.SetNextBtnText(GetString("LBL_SAVE"));
        currentStep = 3;
        view.NavigateToAddMedicationDayTimeScreen(85,
                "Add Medication", 2);
    }

    /**
     * The screen chosen depends on currentStep at call time, not on subScreenType, which is only
     * passed to the view; the back button is hidden on both.
     */
    public void NavigateToAddReminderScreen(int subScreenType) {
        view.SetBackBtnVisibility(false);
        // Called from step 4 (Next on reminders), this moves to the medication list and sets step
        // 5; from step 3 it opens reminders and sets step 4.
        if (currentStep == 4) {
            view.SetNextBtnText(GetString("global_label_DONE"));
            view.NavigateToAddReminderScreen(85,
                    "Medication List", 2, subScreenType);
            currentStep = 5;

        } else {
            view.NavigateToAddReminderScreen(85,
                    "Reminders", 2, subScreenType);
            view.SetNextBtnText(GetString("LBL_SAVE"));
            currentStep = 4;
        }

    }

    private void showMedicationChangeDialog() {
        view.ShowMedicationChangeDialog(requestModel.getMedicationId());
    }

    /**
     * Sets step 7, whose validator falls to the default, so a check run on this screen disables
     * Next.
     */
    private void showSafetySummaryScreen() {
        view.SetBackBtnVisibility(true);
        view.SetBackBtnText(GetString("LBL_BACK"));
        view.SetNextBtnText(GetString("global_label_NEXT"));
        currentStep = 7;
        // The title text depends on whether the user is a Zepbound user.
        String subscreenTitle = AppSupportResource.IsZepboundUser()
                ? "Indication and Safety Summary\nwith Warnings"
                : "Indications and Safety Summary\nwith Warnings";
        view.NavigateToSafetySummaryScreen(subscreenTitle, 4);
    }

    public void NavigateToHomeScreen() {
        view.NavigateToHomeScreen();
    }

    /**
     * The back button is labeled cancel here; pressing it in step 6 opens the edit medication
     * view.
     */
    public void NavigateToMedicationSelectionScreen() {
        view.SetBackBtnVisibility(true);
        view.SetBackBtnText(GetString("global_label_cancel"));
        view.SetNextBtnText(GetString("global_label_NEXT"));
        currentStep = 6;
        view.NavigateToChangeMedicationScreen("Change Medication", 2);

    }

    /**
     * Records the cancel event only in the change flow; which medication event is logged depends
     * on the id held when Back is pressed.
     */
    private void trackEditCancelClick() {
        if (requestModel.isMedicationChangedFlow) {
            int discontinueMedication = requestModel.getMedicationId();
            if (discontinueMedication == 888888) {
                // 888888 for Zepbound
                AnalyticsUtil.logEditMedChangeMedZEPCancelClick();
            } else {
                // otherwise it will be Mounjaro
                AnalyticsUtil.logEditMedChangeMedMJOCancelClick();
            }
        }
    }

    /**
     * Called on Next from step 6, so it sees the id the user has just selected, not the preset
     * one.
     */
    private void trackEditNextClick() {
        if (requestModel.isMedicationChangedFlow) {
            int discontinueMedication = requestModel.getMedicationId();
            if (discontinueMedication == 888888) {
                // 888888 for Zepbound
                AnalyticsUtil.logEditMedChangeMedZEPNEXTClick();
            } else {
                // otherwise it will be Mounjaro
                AnalyticsUtil.logEditMedChangeMedMJONextClick();
            }
        }
    }

    /**
     * Clears only the screen selections; requestModel, currentStep and the listeners are left as
     * they are.
     */
    public void resetState() {
        currentState = new CompleteRegistrationState();
    }
}
