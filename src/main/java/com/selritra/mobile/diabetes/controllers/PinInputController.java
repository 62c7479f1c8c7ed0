/*
 * Drives the PIN screen as a presenter: it sets up the view's labels and fields for the launch
 * mode, checks a typed PIN against the stored one or collects and confirms a new one, and sends
 * the user on to home, settings or login. The constructor calls OnCreate, which fetches services,
 * the flag store and the patient and registers for notifications, so OnViewLoaded runs on a fully
 * built controller. Input flows through OnEnterPinComplete, then into verifyEnteredPin for verify
 * modes or into OnReEnterInputPinCompleted for new-PIN modes; launchMode picks each branch and can
 * switch from verify to new-PIN during a PIN change. Wrong-attempt counts, the PIN and its scope
 * persist through securityInfoDao, flags persist through flagManager, and navigationPending stops
 * notifications from acting once a navigation has started.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.RepositoriesCleaner;
import com.selritra.mobile.diabetes.views.IPinInputView;

/**
 * Launch-mode constants are passed to the constructor and compared in every switch below; the
 * new-PIN modes (1, 2, 3, 10) collect a PIN twice, and the verify modes (5, 6, 9) compare one
 * entry with the stored PIN.
 */
public class PinInputController extends Presenter implements INotificationListener {
    public static final int LAUNCH_NEW_PIN_INPUT_ON_ACTIVATION = 1;
    public static final int LAUNCH_NEW_PIN_INPUT_ON_SIGN_UP = 2;
    public static final int LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN = 3;
    public static final int LAUNCH_PIN_INPUT_ON_APPLICATION_LAUNCH = 5;
    public static final int LAUNCH_PIN_INPUT_ON_CHANGE_PIN = 6;

    public static final int LAUNCH_PIN_INPUT_ON_APP_UPGRADE = 9;

    public static final int LAUNCH_NEW_PIN_INPUT_ON_APP_UPGRADE_SUCCESS = 10;

    public static final String TAG = "PinInputController";
    /**
     * Both OnEnterPinComplete and OnReEnterInputPinCompleted return without acting until the input
     * has exactly this many characters.
     */
    private static final int PIN_LENGTH = 4;
    /**
     * Compared with == after the persisted counter is incremented, so the third consecutive
     * failure triggers the lockout path in verifyEnteredPin.
     */
    private static final int MAX_WRONG_PIN_ATTEMPTS = 3;
    private IPinInputView view;
    private INotificationCenter notificationCenter;
    private IStringService stringService;
    private IResourceProvider resourceProvider;
    private SecurityInformationLookUpDAO securityInfoDao;
    private RepositoriesCleaner repositoriesCleaner;
    /**
     * Read once in OnCreate and reused for touch-ID and disease-combination flags; OnViewLoaded
     * reads its own fresh copy.
     */
    private FlagManagerLookUpDTO flagManager;
    private PatientLookUpDTO patient;
    /**
     * Not final: startChangePinEntry rewrites it from LAUNCH_PIN_INPUT_ON_CHANGE_PIN to
     * LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN once the current PIN is verified.
     */
    private int launchMode;
    /**
     * Set to 1 just before WritePinScope in both savePinScopeAndPin and completeTouchIdSetup; it
     * only holds the value last written.
     */
    private int pinScope;
    private String savedErrorText;
    private String savedTitleText;
    /**
     * Once true, OnNotificationEvent ignores every later notification, so a late network event
     * cannot navigate a second time.
     */
    private boolean navigationPending;
    private long lastSyncTime;
    /**
     * First PIN entry, held so the re-entry can be compared with it and later parsed and stored;
     * it is overwritten on every completed entry, emptied on a mismatch and nulled on destroy.
     */
    private String enteredPin;

    public PinInputController(IPinInputView pinInputView, int launchMode) {
        super(pinInputView);
        this.view = pinInputView;
        this.launchMode = launchMode;
        // Setup runs inside the constructor, so fields are ready and listeners are registered
        // before the view can call back.
        OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        securityInfoDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO();
        repositoriesCleaner = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner();
        stringService = mMobilePlatformFactory.CreateStringService();
        // Passing null with false reads the default flag record; the same call is repeated
        // elsewhere whenever a fresh copy is needed.
        flagManager = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        // Pairs with UnRegisterNotifications, which takes the same seven ids off the list in
        // OnDestroy and in handleErrorNotification.
        registerNotifications();
        enteredPin = null;
        pinScope = 0;
    }

    @Override
    public void OnViewLoaded() {
        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        // Drives both the fingerprint prompt and the switch state for the modes that show them;
        // the flag defaults to false when it is unset.
        boolean isFingerprintTouchIDSelected = flagManagerLookUpDTO.GetBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED",false);
        view.HidePinMismatchErrorMessage();
        view.DisableReEntryField();
        // Baseline state for every mode: mismatch error hidden, re-entry disabled, action button
        // off, and a generic re-entry label that the cases below may replace.
        view.SetActionButtonEnabled(false);
        view.SetReEnterPinLabel(resourceProvider.GetString("pininput_label_REENTER_4DIIGITPIN"));
        switch (launchMode) {
            case LAUNCH_NEW_PIN_INPUT_ON_ACTIVATION:
            case LAUNCH_NEW_PIN_INPUT_ON_SIGN_UP:
                view.SetEnterPinLabel(resourceProvider.GetString("pininput_label_ENTER_NEW_4DIGITPIN"));
                view.SetReEnterPinLabel(resourceProvider.GetString("pininput_label_REENTERPIN"));
                view.HideForgotPinLabel();
                view.callFingerPrintFlow(isFingerprintTouchIDSelected);
                view.EnableOrDisableFingerPrintTouchIdSwitch(isFingerprintTouchIDSelected);
               // Only for this application type is the success label shown and the action button
               // made visible; proceedAfterPinSet later enables that button for the same type
               // instead of going home.
               if(7 == mMobilePlatformFactory.GetApplicationType()) {
                    view.ShowSignUpSuccessfulLabel();
                    view.SetActionButtonVisibility(true);
                }
                // Inside this case only sign-up can match, since the upgrade-success mode has its
                // own case below that logs the same event.
                if(launchMode == LAUNCH_NEW_PIN_INPUT_ON_SIGN_UP || launchMode == LAUNCH_NEW_PIN_INPUT_ON_APP_UPGRADE_SUCCESS){
                    AnalyticsUtil.REGSignUpAllSetUpContinue();
                }
                break;
            case LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN:
                view.ShowReEntryLabel_Field_And_Dividers();
                // Every application type except 8 gets the new-PIN labels; type 8 gets the
                // change-specific wording.
                if (mMobilePlatformFactory.GetApplicationType() != 8) {
                    view.SetEnterPinLabel(resourceProvider.GetString("pininput_label_ENTER_NEW_4DIGITPIN"));
                    view.SetReEnterPinLabel(resourceProvider.GetString("invalid_reenter_pin_text"));
                } else {
                    view.SetEnterPinLabel(resourceProvider.GetString("pininput_label_ENTER_CHANGE_4DIGITPIN"));
                    view.SetReEnterPinLabel(resourceProvider.GetString("pininput_label_REENTER_CHANGE_4DIGITPIN"));
                }
                view.SetChangePinEntryView();
                view.HideForgotPinLabel();
                break;
            case LAUNCH_PIN_INPUT_ON_APPLICATION_LAUNCH:
            case LAUNCH_PIN_INPUT_ON_APP_UPGRADE:
                // The label text is set first and then shown; the re-entry row is hidden because a
                // verify mode needs a single entry.
                showForgotPinLabel();
                view.ShowForgotPinLabel();
                view.SetEnterPinLabel(resourceProvider.GetString("pininput_label_ENTER_UR_4DIIGITPIN"));
                view.HideReEntryLabel_Field_And_Dividers();
                view.callFingerPrintFlow(isFingerprintTouchIDSelected);
                view.EnableOrDisableFingerPrintTouchIdSwitch(isFingerprintTouchIDSelected);
                break;
            case LAUNCH_NEW_PIN_INPUT_ON_APP_UPGRADE_SUCCESS:
                view.SetEnterPinLabel(resourceProvider.GetString("pininput_label_ENTER_NEW_4DIGITPIN"));
                view.SetReEnterPinLabel(resourceProvider.GetString("pininput_label_REENTERPIN"));
                view.HideForgotPinLabel();
                view.callFingerPrintFlow(isFingerprintTouchIDSelected);
                view.EnableOrDisableFingerPrintTouchIdSwitch(isFingerprintTouchIDSelected);
                if(7 == mMobilePlatformFactory.GetApplicationType()) {
                    view.ShowSignUpSuccessfulLabel();
                    view.SetActionButtonVisibility(true);
                }
                AnalyticsUtil.REGSignUpAllSetUpContinue();
                break;
            // First step of a PIN change: the user proves the current PIN here, and a match sends
            // control to startChangePinEntry, which switches modes and re-runs this method.
            case LAUNCH_PIN_INPUT_ON_CHANGE_PIN:
                showForgotPinLabel();
                view.ShowForgotPinLabel();
                view.SetEnterPinLabel(resourceProvider.GetString("pininput_label_ENTER_CURRENT_4DIGITPIN"));
                view.HideReEntryLabel_Field_And_Dividers();
                view.SetChangePinEntryView();
                view.SetReEnterPinLabel(resourceProvider.GetString("invalid_reenter_pin_text"));
                break;
            // Unknown modes keep only the baseline state set before the switch.
            default:
                break;
        }
    }

    @Override
    public void OnDestroy() {
        // Listeners are removed before the view is nulled, so a notification arriving during
        // teardown cannot reach a null view.
        UnRegisterNotifications();
        view = null;
        enteredPin = null;
        resourceProvider = null;
        securityInfoDao = null;
        repositoriesCleaner = null;
        stringService = null;
        super.OnDestroy();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnNotificationEvent(int notification,
                                    IWDObject iwdObject) {
        // Checked before the mode filter, so after any navigation even handled notifications are
        // dropped.
        if (navigationPending) {
            return;
        }
        // Of the declared constants, only LAUNCH_PIN_INPUT_ON_APPLICATION_LAUNCH gets past this
        // filter, so notifications act only on the app-launch screen.
        if ((launchMode == LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN)
                ||(launchMode == LAUNCH_PIN_INPUT_ON_CHANGE_PIN)
                || (launchMode == LAUNCH_NEW_PIN_INPUT_ON_ACTIVATION)
                || (launchMode == LAUNCH_NEW_PIN_INPUT_ON_SIGN_UP)||(launchMode == LAUNCH_NEW_PIN_INPUT_ON_APP_UPGRADE_SUCCESS)||(launchMode == LAUNCH_PIN_INPUT_ON_APP_UPGRADE)) {
            return;
        }
        switch (notification) {
            case 4:
                view.HideProgressOverLay();
                // The payload for this id is cast to a string list holding an error code and a
                // message; handleErrorNotification reads items 0 and 1.
                handleErrorNotification((IStringList) iwdObject);
                break;
            case 339:
                if (patient != null) {
                    String invitationId = patient.EsiInvitationCode;
                    stringService.IsNullOrEmpty(invitationId);
                }
                break;
            case 335:
                view.HideProgressOverLay();
                break;
            case 336:
            case 337:
                view.HideProgressOverLay();
                // Goes home only when the application type is not 8 and the disease type is not
                // mental well-being; otherwise the overlay is hidden and the screen stays.
                if (mMobilePlatformFactory.GetApplicationType() != 8 && !AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                    view.ShowHomeView();
                    navigationPending = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancel button on 'Need Help?' dialog.
     */
    public void OnNeedhelpCancelButtonClick() {
        AnalyticsUtil.logCreatePinNeedHelpCancelClick();
    }

    /**
     * Call button on 'Need Help?' dialog.
     */
    public void OnCallButtonClick() {
        AnalyticsUtil.logCreatePinNeedHelpCallClick();
        // The number is taken from the string resources, so changing it needs no code change.
        view.CallTheNumber(GetString("customer_care_number"));
    }

    /**
     * OK button on the PIN changed dialog, triggered after changing PIN.
     */
    public void OnSettingsChangePinDoneDialogOkButtonClick() {
        if (launchMode == LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN) {
            AnalyticsUtil.logSETPINChangePIN3OK();
        }
        view.ShowSettingsView();
        // Set after navigating so that network notifications arriving later are ignored.
        navigationPending = true;
    }

    public void OnFingerPrintEnabled() {
        AnalyticsUtil.logPinEntryFingerPrintClick();
    }

    public void OnForgotPinClicked() {
        AnalyticsUtil.logAppLaunchForgotPin();
        // Cleaning happens first and the create-PIN flag is set to 1 after it, so the flag
        // survives the cleanup and the next login asks for a new PIN.
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnForgotPin();
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).PutInt("Flag_REQUIRED_CREATE_PIN", 1);

        // Application type 6 goes to its own login screen; every other type goes to the standard
        // one.
        if (mMobilePlatformFactory.GetApplicationType() == 6) {
            view.NavigateToDppLoginView();
            navigationPending = true;
        } else {
            view.NavigateToLoginView();
            navigationPending = true;
        }
        // Analytics are sent after navigation and distinguish a PIN change from other entry
        // points.
        if (launchMode == PinInputController.LAUNCH_PIN_INPUT_ON_CHANGE_PIN) {
            AnalyticsUtil.logSETPINChangePINForgotPIN();
        } else {
            AnalyticsUtil.logPinEntryViewForgotYourPinButtonClick();
        }
    }

    public void OnPinMismatchErrorDialogForgotPinButtonClick() {
        AnalyticsUtil.logSETPINInvalidPINForgotPIN();
        // Fields are cleared before delegating, because OnForgotPinClicked does not touch them.
        view.ClearEnterAndReEnterFieldsAndSetFocusToEnterField();
        OnForgotPinClicked();
    }

    public void OnPinMismatchErrorDialogReEnterPinButtonClick() {
        AnalyticsUtil.logSETPINInvalidPINReEnterPIN();
        view.ClearEnterAndReEnterFieldsAndSetFocusToEnterField();
        view.ShowVirutalKeyboard();
    }

    public void OnNotEligibleErrorPopUpOkButtonClick() {
        NetResponseEventsRouter netResponseEventsRouter = ((DiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer()).getNetResponseEventRouter();
        // Unsubscribes only when currently subscribed, so a second call does nothing here; the
        // repositories are cleaned for logout before the login view opens.
        if (netResponseEventsRouter.IsSubscribedToNetResponseEvents()) {
            netResponseEventsRouter.UnsubscribeToNetResponseEvents();
        }
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnLogout();
        view.NavigateToLoginView();
    }

    /**
     * OK on the "log in again" dialog shown when the disease combination changed: the session ends
     * as for a not-eligible user, so the next login loads the new combination's data.
     */
    public void OnSwitchingCombinationMisMatchLogoutOkClick() {
        OnNotEligibleErrorPopUpOkButtonClick();
    }

    public void OnMaximumWrongPinAttemptsDialogOkButtonClick() {
        // No cleanup happens here because verifyEnteredPin already set the create-PIN flag and
        // cleaned the repositories before showing this dialog.
        view.ShowLoginView();
        navigationPending = true;
    }

    public void OnEnterPinComplete(String pin) {
        // Stored before the length check, so a partial entry still replaces any earlier value.
        enteredPin = pin;
        int pinSizeOnInput = stringService.GetStringLength(pin);
        if (pinSizeOnInput != PIN_LENGTH) {
            return;
        }
        // Logged for every complete entry in app-launch mode, whether or not the PIN turns out to
        // be right.
        if (launchMode == LAUNCH_PIN_INPUT_ON_APPLICATION_LAUNCH) {
            AnalyticsUtil.logAppLaunchPin();
        }
        switch (launchMode) {
            case LAUNCH_NEW_PIN_INPUT_ON_ACTIVATION:
            case LAUNCH_NEW_PIN_INPUT_ON_SIGN_UP:
            case LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN:
            case LAUNCH_NEW_PIN_INPUT_ON_APP_UPGRADE_SUCCESS:
                // New-PIN modes open the re-entry field and judge the first entry's strength; the
                // verdict only changes a label and does not block re-entry.
                view.EnableReEntryField();
                view.ClearPinReEntryEditTextFieldAndSetFocus();
                CheckForBadPin(enteredPin);
                break;
            case LAUNCH_PIN_INPUT_ON_APPLICATION_LAUNCH:
            case LAUNCH_PIN_INPUT_ON_CHANGE_PIN:
            case LAUNCH_PIN_INPUT_ON_APP_UPGRADE:
                // Verify modes check right away against the stored PIN, with no second entry.
                verifyEnteredPin();
                break;
            default:
                break;
        }
    }


    public void OnEnableFingerPrintSwitchChanged(boolean isChecked) {
        try {
            AnalyticsUtil.logREGPINFaceIDClick();
            // Persists the same flag that OnViewLoaded and ClearPinOnOptumServerError read back to
            // set up the fingerprint prompt.
            flagManager.PutBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", isChecked);
            view.EnableOrDisableFingerPrintTouchIdSwitch(isChecked);
        } catch (Exception e) {
        }
    }
    private void showPinChangedDialog() {
        String title = resourceProvider.GetString("pininput_label_PINCHANGED");
        String message = resourceProvider.GetString("pininput_label_PINCHANGED_CONFIRMATION");
        IStringList buttonTexts = mMobilePlatformFactory.CreateStringList();
        buttonTexts.AddItem(resourceProvider.GetString("global_label_OK"));
        // The single OK button on this dialog is handled by
        // OnSettingsChangePinDoneDialogOkButtonClick, which opens settings.
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonTexts);
        dialogAttributes.SetDialogType(3);
        dialogAttributes.SetLogoImageName("blue_info_circle_light");
        dialogAttributes.setTextAlignment(2);
        view.ShowSettingsChangePinDoneDialog(dialogAttributes);
    }

    private void UnRegisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(335, this);
        notificationCenter.UnRegisterNotificationListener(336, this);
        notificationCenter.UnRegisterNotificationListener(337, this);
        notificationCenter.UnRegisterNotificationListener(339, this);
        notificationCenter.UnRegisterNotificationListener(4, this);
        notificationCenter.UnRegisterNotificationListener(479, this);
        notificationCenter.UnRegisterNotificationListener(480, this);
    }

    private void verifyEnteredPin() {
        boolean isPinAccepted;
        // The PIN is compared as an integer, so leading zeros are lost; for example, "0123" is
        // passed as 123.
        int enteredPinAs_Integer = stringService.ParseInt(enteredPin);
        isPinAccepted = securityInfoDao.ArePinsEqual(enteredPinAs_Integer);
        if (!isPinAccepted) {
            AnalyticsUtil.logPasswordOrPinEvents("Login_PIN_Failed");
            // The persisted count rises before it is read back; for example, a stored 2 becomes 3,
            // equals MAX_WRONG_PIN_ATTEMPTS, and triggers the lockout branch.
            incrementWrongPinAttempts();
            int wrongPinAttempts = getWrongPinAttempts();
            if (wrongPinAttempts == MAX_WRONG_PIN_ATTEMPTS) {
                // Sets the create-PIN flag and cleans the repositories before the dialog appears,
                // so the user must log in again and create a new PIN whatever they tap.
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).PutInt("Flag_REQUIRED_CREATE_PIN", 1);
                repositoriesCleaner.CleanRepositoriesOnForgotPin();
                showMaxWrongPinAttemptsDialog();
            } else {
                showPinMismatchDialog();
            }
        } else {
            // Any correct entry clears the counter, so the limit counts consecutive failures only.
            resetWrongPinAttempts();
            switch (launchMode) {
                case LAUNCH_PIN_INPUT_ON_APPLICATION_LAUNCH:
                    AnalyticsUtil.logPasswordOrPinEvents("Login_PIN_Success");
                    OnPinsMatchInApplicationLaunch();
                    break;
               case LAUNCH_PIN_INPUT_ON_CHANGE_PIN:
                    // Change-PIN flow: the current PIN is verified, and the screen now turns into
                    // new-PIN entry in the same controller.
                    startChangePinEntry();
                    AnalyticsUtil.logSETPINChangePIN2();
                    break;
                case LAUNCH_PIN_INPUT_ON_APP_UPGRADE:
                    // Upgrade mode skips the disease-combination check and opens the migrated
                    // database instead.
                    OnPinsMatchInAppUpgrade();
                    break;
                default:
                    break;
            }
        }
    }

    public void OnPinsMatchInApplicationLaunch() {
        // A destroyed controller has no view, so a late call returns here instead of navigating.
        if (view == null) {
            return;
        }

        // Key built as "<combination id>_<disease type>"; for example, combination 3 with disease
        // type 2 gives "3_2", which is compared with the stored oldDiseaseCombinationId.
        String currentCombinationId = patient.DiseaseCombinationID + "_" + patient.DiseaseType;
        String oldCombinationId = flagManager.GetString("oldDiseaseCombinationId", null);
        if (oldCombinationId != null) {
            // When the stored old id equals the current key, the re-login dialog is shown and the
            // method returns without going home; its OK leads to
            // OnSwitchingCombinationMisMatchLogoutOkClick.
            if (stringService.IsEqual(currentCombinationId, oldCombinationId)) {
                String message = GetString("RELOGIN_FOR_DATA_CONSISTENCY");
                IStringList buttonList = mMobilePlatformFactory.CreateStringList();
                buttonList.AddItem(GetString("global_label_OK"));
                IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", message, buttonList);
                dialogAttributes.setTextAlignment(2);
                dialogAttributes.SetDialogType(2);
                view.ShowErrorOnSwitchingPopupDialog(dialogAttributes);
                return;
            } else {
                // When the ids differ, both old and new combination keys are removed, so this
                // check does not repeat on the next launch.
                flagManager.Remove("oldDiseaseCombinationId");
                flagManager.Remove("newDiseaseCombinationId");
            }
        }

       // Touch-ID choice is saved from the view, and the mobile key is loaded before navigating
       // home.
       flagManager.PutBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", view.IsEnableTouchIdChecked());
        loadMobileSKey();
        view.ShowHomeView();
        navigationPending = true;
    }

    private void resetWrongPinAttempts() {
        securityInfoDao.DeleteNumOfWrongPinAttempts();
    }

    private void loadMobileSKey() {
        securityInfoDao.LoadMobileSKey();
    }

    public void OnEnterPinStart() {
        AnalyticsUtil.logREGCreatePINClick();
        // After OnDestroy the view field is null, so it is fetched again from the base presenter
        // before use.
        if (view == null) {
            view = (IPinInputView) GetView();
        }
        if(view !=null) {
            view.HidePinMismatchErrorMessage();
        }
    }

    /**
     * Runs when both entries match, and dispatches on the new-PIN mode that is active at that
     * moment.
     */
    private void handleReEntryMatch() {
        switch (launchMode) {
            case LAUNCH_NEW_PIN_INPUT_ON_ACTIVATION:
            case LAUNCH_NEW_PIN_INPUT_ON_SIGN_UP:
                proceedToHome();
                break;
            case LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN:
                finishChangePin();
                break;
            case LAUNCH_NEW_PIN_INPUT_ON_APP_UPGRADE_SUCCESS:
                completeTouchIdSetup();
                break;
            default:
                break;
        }
    }

    private void resetOnPinMismatch() {
        view.SetPinMismatchErrorMessage(resourceProvider
                .GetString("pininput_label_PININPUTS_MISMATCH"));
        view.HideBadPinLabel();
        // The empty first entry plus cleared fields means the user restarts from the first field,
        // and OnEnterPinComplete refills enteredPin.
        enteredPin = "";
        view.ClearEnterAndReEnterFieldsAndSetFocusToEnterField();
    }

    public void OnReEnterInputPinCompleted(String reEnteredPin) {
        if (stringService.GetStringLength(reEnteredPin) != PIN_LENGTH) {
            return;
        }

        // Compared as strings, unlike verification, so "0123" and "0123" match but no integer
        // conversion is involved.
        boolean arePinsEqual = stringService.IsEqual(enteredPin, reEnteredPin);
        if (arePinsEqual) {
            handleReEntryMatch();
        } else {
            if (launchMode == LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN) {
                AnalyticsUtil.logSETCreatePINError2();
            } else {
                AnalyticsUtil.logREGCreatePINError2();
            }
            resetOnPinMismatch();
        }
    }

    private void proceedAfterPinSet() {
        // Application type 7 waits for the action button, whose click reaches
        // OnGetStartedButtonClicked; every other type goes home at once.
        if (7 == mMobilePlatformFactory.GetApplicationType()) {
            view.SetActionButtonEnabled(true);
        } else {
            view.ShowHomeView();
            navigationPending = true;
        }
    }

    private void showActivationSuccess() {
        view.ShowActivationSuccessfulView(3);
    }

    private void startChangePinEntry() {
        // The mode must change before OnViewLoaded runs, since that method and the next
        // OnEnterPinComplete both branch on it.
        launchMode = LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN;
        view.ClearEnterAndReEnterFieldsAndSetFocusToEnterField();
        view.ShowVirutalKeyboard();
        OnViewLoaded();
    }

    private void proceedToHome() {
        proceedAfterPinSet();
    }

    private void finishChangePin() {
        // The new PIN is written first, then the confirmation dialog is shown.
        HashChangePin();
        showPinChangedDialog();
    }

    private void completeTouchIdSetup() {
        if (view == null) {
            return;
        }
        // Same writes as savePinScopeAndPin, plus the touch-ID flag, followed by the activation
        // success view.
        flagManager.PutBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", view.IsEnableTouchIdChecked());
        pinScope = 1;
        securityInfoDao.WritePinScope(pinScope);
        storePinIfNotAvailable();
        showActivationSuccess();
    }

    public void HashChangePin() {
        int enteredPinAs_Integer = stringService.ParseInt(enteredPin);
        boolean isPinAvailable = securityInfoDao.IsPinAvailable();
        // Writes only when a PIN already exists, the reverse of storePinIfNotAvailable, so a
        // change cannot create a PIN where none was stored.
        if (!isPinAvailable) {
            return;
        }
        securityInfoDao.WritePin(enteredPinAs_Integer);
    }

    private void showForgotPinLabel() {
        String forgotPin = GetString("pininput_label_FORGOTPIN");
        view.SetForgotPinLabel(forgotPin);
    }

    private void showMaxWrongPinAttemptsDialog() {
        String popupDialogTitle = resourceProvider
                .GetString("global_label_ERROR");
        String popupDialogLabel = resourceProvider
                .GetString("pininput_label_PININPUT_INCORRECT_FOR_3TIMES");
        String buttonLabel = resourceProvider
                .GetString("LBL_CONTINUE");
        IStringList buttonTexts = mMobilePlatformFactory.CreateStringList();
        buttonTexts.AddItem(buttonLabel);
        IDialogAttributes buttonDialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(popupDialogTitle, popupDialogLabel,
                        buttonTexts);
        // Continue on this dialog reaches OnMaximumWrongPinAttemptsDialogOkButtonClick, which
        // opens login.
        buttonDialogAttributes.setTextAlignment(1);
        buttonDialogAttributes.SetDialogType(2);
        view.ShowMaximumWrongPinAttemptsDialog(buttonDialogAttributes);
    }

    private void showOptumNotEligibleError() {
        String errorMessage = GetString("Optum_NotEligible_Error_Message");
        String errorTitle = GetString("Optum_NotEligible_Error_Message_title");
        String okText = GetString("global_label_OK_only_english");
        IStringList buttonTexts = mMobilePlatformFactory.CreateStringList();
        buttonTexts.AddItem(okText);
        IDialogAttributes buttonDialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(errorTitle, errorMessage, buttonTexts);
        view.ShowOptumNotEligibleErrorPopUp(buttonDialogAttributes);
    }

    private void showOptumServerDownError() {
        String errorMessage = GetString("Optum_Server_down_Error_Message");
        String errorTitle = GetString("Optum_Server_down_Error_Message_title");
        String okText = GetString("global_label_OK_only_english");
        IStringList buttonTexts = mMobilePlatformFactory.CreateStringList();
        buttonTexts.AddItem(okText);
        IDialogAttributes buttonDialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(errorTitle, errorMessage, buttonTexts);
        view.ShowOptumServerDownErrorPopUp(buttonDialogAttributes);
    }

    private void showPinMismatchDialog() {
        String errorTitle = resourceProvider.GetString("pininput_label_INVALID_HEADER");
        String errorMessage = resourceProvider.GetString("pininput_label_INVALID");
        String buttonLabel_One = resourceProvider.GetString("pininput_label_REENTERPIN");
        String buttonLabel_Two = resourceProvider.GetString("pininput_label_FORGOTPIN");
        IStringList buttonTexts = mMobilePlatformFactory.CreateStringList();
        // Button order matters: the first is the re-enter action and the second is forgot PIN,
        // matching the two dialog callbacks above.
        buttonTexts.AddItem(buttonLabel_One);
        buttonTexts.AddItem(buttonLabel_Two);
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(errorTitle, errorMessage, buttonTexts);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        dialogAttributes.SetLogoImageName("blue_info_circle_light");
        view.ShowPinMismatchErrorDialog(dialogAttributes);
    }

    private void registerNotifications() {
        notificationCenter.RegisterNotificationListener(335, this);
        notificationCenter.RegisterNotificationListener(336, this);
        notificationCenter.RegisterNotificationListener(337, this);
        notificationCenter.RegisterNotificationListener(339, this);
        notificationCenter.RegisterNotificationListener(4, this);
        notificationCenter.RegisterNotificationListener(479, this);
        notificationCenter.RegisterNotificationListener(480, this);
    }

    private void handleErrorNotification(IStringList errorProperties) {
        // Item 0 is parsed as the error code and item 1 is shown as the message, so the payload
        // needs at least two items.
        String errorCode = errorProperties.GetItem(0);
        String errorMessage = errorProperties.GetItem(1);
        String errorTitle = GetString("global_label_ERROR");
        int errorCodeAsInt = stringService.ParseInt(errorCode);
        switch (errorCodeAsInt) {
            // Code 5 is ignored and leaves listeners and data untouched.
            case 5:
                return;
        }
        // Any other code removes all listeners, so no later notification reaches this controller,
        // and cleans the repositories before the error dialog is shown.
        UnRegisterNotifications();
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnCodeFailure();
        String buttonText_One = GetString("global_label_OK");
        IStringList buttonTexts = mMobilePlatformFactory.CreateStringList();
        buttonTexts.AddItem(buttonText_One);
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(errorTitle, errorMessage, buttonTexts);
        dialogAttributes.SetDialogType(2);
        view.ShowErrorDialog(dialogAttributes);
    }

    private int getWrongPinAttempts() {
        return securityInfoDao.ReadNumberOfWrongPinEntryAttempts();
    }

    private void incrementWrongPinAttempts() {
        // Read, add one, write back: the counter lives in the security store, so it survives a
        // restart of the screen.
        int attempts = securityInfoDao.ReadNumberOfWrongPinEntryAttempts();
        attempts++;
        securityInfoDao.WriteWrongPinEntryAttempts(attempts);
    }

    public void OnPhoneIconClick() {
        AnalyticsUtil.logCreatePinNeedHelpClick();
        String titleText = GetString("need_help_title");
        String message = GetString("need_help_message");
        String leftButtonTile = GetString("global_label_cancel_english_onnly");
        String rightButtonTitle = GetString("global_label_call_only_english");
        IStringList buttonTitleList = mMobilePlatformFactory.CreateStringList();
        buttonTitleList.AddItem(leftButtonTile);
        buttonTitleList.AddItem(rightButtonTitle);
        IDialogAttributes diaLogAttributes = mMobilePlatformFactory.CreateDialogAttributes(titleText, message, buttonTitleList);
        view.ShowHelpInfoDialog(diaLogAttributes);
    }

    private void savePinScopeAndPin() {
        pinScope = 1;
        securityInfoDao.WritePinScope(pinScope);
        storePinIfNotAvailable();
    }

    private void storePinIfNotAvailable() {
        // Parsed before the check, but written only when no PIN is stored yet, so an existing PIN
        // is never overwritten here.
        int enteredPinAs_Integer = stringService.ParseInt(enteredPin);
        boolean isPinAvailable = securityInfoDao.IsPinAvailable();
        if (isPinAvailable) {
            return;
        }
        securityInfoDao.WritePin(enteredPinAs_Integer);
    }

    public void OnGetStartedButtonClicked() {
        // A click arriving during teardown is ignored.
        if (mIsDestroying){
            return;
        }
        if (view == null) {
            view = (IPinInputView) GetView();
        }
        // Only activation and sign-up save the PIN scope and PIN here; other modes just log the
        // continue click before going home.
        if(launchMode == LAUNCH_NEW_PIN_INPUT_ON_ACTIVATION || launchMode == LAUNCH_NEW_PIN_INPUT_ON_SIGN_UP){
            AnalyticsUtil.logREGCreatePINNextClick();
            savePinScopeAndPin();
        }else{
            AnalyticsUtil.logSigninCreatePINContinueClick();
        }
        logDiseaseTypeEvent();
        view.ShowHomeView();
    }
    public void logDiseaseTypeEvent(){
        if(patient!=null) {
            // Combination ids not listed here, such as 1, 2 or 6, log nothing.
            switch (patient.DiseaseCombinationID) {
                case 3:
                    AnalyticsUtil.logSelectDiseaseTypeClick("BP");
                    break;
                case 4:
                    AnalyticsUtil.logSelectDiseaseTypeClick("HF");
                    break;
                case 5:
                    AnalyticsUtil.logSelectDiseaseTypeClick("DPP");
                    break;
                case 7:
                    AnalyticsUtil.logSelectDiseaseTypeClick("DPP_BP");
                    break;
                case 8:
                    AnalyticsUtil.logSelectDiseaseTypeClick("DM_HF");
                    break;
                case 9:
                    AnalyticsUtil.logSelectDiseaseTypeClick("DPP_HF");
                    break;
                case 10:
                    AnalyticsUtil.logSelectDiseaseTypeClick("BP_HF");
                    break;
                case 11:
                    AnalyticsUtil.logSelectDiseaseTypeClick("DM_BP_HF");
                    break;
                case 12:
                    AnalyticsUtil.logSelectDiseaseTypeClick("DPP_BP_HF");
                    break;
                case 13:
                    AnalyticsUtil.logSelectDiseaseTypeClick("MWB");
                    break;
                case 14:
                    AnalyticsUtil.logSelectDiseaseTypeClick("DM_BP");
                    break;
                case 15:
                    AnalyticsUtil.logSelectDiseaseTypeClick("LS");
                    break;
                case 16:
                    AnalyticsUtil.logSelectDiseaseTypeClick("LS_WBM");
                    break;
            }
        }
    }

    public void HideEnableTouchId() {
        view.ChangeVisibilityOfEnableTouchId(false);
    }

    public void ShowEnableTouchId() {
        view.ChangeVisibilityOfEnableTouchId(true);
    }

    public void HideFingerPrintImage() {
        view.ChangeVisibilityOfFingerPrintImage(false);
    }

    public void ShowFingerPrintImage() {
        view.ChangeVisibilityOfFingerPrintImage(true);
    }

    public void CheckForBadPin(String enteredPin) {
        // Rejects ascending or descending digit sequences
        boolean weakPinMatched = stringService.IsStringMatchesPattern(enteredPin, "(?!(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)|9(?=0)){3}\\d$|(?:0(?=9)|1(?=0)|2(?=1)|3(?=2)|4(?=3)|5(?=4)|6(?=5)|7(?=6)|8(?=7)|9(?=8)){3}\\d$)\\d{4}$");
        if (!weakPinMatched) {
            view.ShowBadPinLabel(GetString("createpin_WEAK_PIN_label"));
        } else {
            // Rejects PINs that repeat a digit
            boolean similarCharacters = stringService.IsStringMatchesPattern(enteredPin,
                    "^(?!.*(.).*\\1)\\d{4}");
            if (!similarCharacters) {
                if (launchMode == LAUNCH_NEW_PIN_INPUT_ON_CHANGE_PIN) {
                    AnalyticsUtil.logSETCreatePINError1();
                } else {
                    AnalyticsUtil.logREGCreatePINError1();
                }
                view.ShowBadPinLabel(GetString("createpin_WEAK_PIN_label"));
            } else {
                view.HideBadPinLabel();
            }
        }
    }

    /**
     * Resets input after a server error and reapplies the stored touch-ID choice, as OnViewLoaded
     * does.
     */
    public void ClearPinOnOptumServerError() {
        view.ClearEnterAndReEnterFieldsAndSetFocusToEnterField();
        view.ShowVirutalKeyboard();

        boolean isFingerprintTouchIDSelected = flagManager.GetBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", false);
        view.callFingerPrintFlow(isFingerprintTouchIDSelected);
        view.EnableOrDisableFingerPrintTouchIdSwitch(isFingerprintTouchIDSelected);
    }

    public void ShowFingerPrintDialog(boolean isEnable){
        if(view!=null){
            view.callFingerPrintFlow(isEnable);
        }
    }

    public void QueueAccessTokenRequest() {
        long tenMinutesInMilliSeconds = 600000L;
        long lastAccessTokenRequestDateTime = flagManager.GetLong("Flag_LAST_ACCESS_TOKEN_REQUEST_DATE_TIME", 0L);
        // Elapsed time since the stored request time; with the default 0 the difference is the
        // current epoch time, so the first call always queues. For example, a request 5 minutes
        // ago gives 300000, which is below 600000, so nothing is queued.
        long timeSinceLastAccessTokenRequestWasMade = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds() - lastAccessTokenRequestDateTime;
        // The stored request time is not updated here, so the throttle depends on the queued
        // request writing it.
        if (timeSinceLastAccessTokenRequestWasMade >= tenMinutesInMilliSeconds) {
            mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueueAccessTokenRequest();
        }
    }

    public void OnPinsMatchInAppUpgrade() {
        if (view == null) {
            return;
        }
        flagManager.PutBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED",
                view.IsEnableTouchIdChecked());
        // The database is opened asynchronously; the loading view is shown right after, and
        // navigationPending blocks notifications meanwhile.
        openDatabaseAfterUpgrade();
        view.ShowLoadingView(2,
                GetString("loading_label_RECENTLY_UPGRADED_BLUESTAR"));
        navigationPending = true;

    }

    private void openDatabaseAfterUpgrade() {
        // Loading must come first because GetMobileSKey below reads the key that this call loads.
        loadMobileSKey();
        OpenDatabaseAsyncTask openDatabaseAsyncTask = new OpenDatabaseAsyncTask(
                securityInfoDao.GetMobileSKey(),
                UpgradeAppService.GetAppUpgradeStatus(),
                mMobilePlatformFactory.GetSQLCipherKey());
        // The task is registered in the cache before Execute, so it is already tracked when it
        // starts running.
        mMobilePlatformFactory.GetAsynTaskCache().AddAsyncTask(
                openDatabaseAsyncTask);
        openDatabaseAsyncTask.Execute();

        RemoteLogger
                .i("PinInputController",
                        "Migration Loading DB after migration is completed!");
        System.out.println("Migration Loading DB after migration is completed!");
    }
}
