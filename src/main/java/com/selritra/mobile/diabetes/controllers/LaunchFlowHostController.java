/*
 * Decides which screen the app opens on at launch. It looks at whether a PIN and a patient record
 * exist, whether the app was upgraded, the launch and validation modes passed in, and values in
 * the flag record read through the flag manager DAO. The constructor reads PIN and patient
 * availability once and registers for notifications 205, 206 and 62, which OnDestroy unregisters.
 * HandleNormalOrAppUpgradeFlow is the entry point: it asks the view to initialize the health
 * integration, then goes to device validation when no language list is stored, and otherwise to
 * routeLaunchMode or routeStartupScreen. Notification 206 shows a reset-link-expired dialog, and
 * the two button callbacks clear the temporary token or the registration model.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ResetTokenDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.views.ILaunchFlowHostView;

/**
 * This is the controller responsible for
 *  - initializing sHealth
 *  - routing the application launch to the appropriate screen
 */
public class LaunchFlowHostController implements INotificationListener
{
    /**
     * Compared against both launchMode and validationMode; a launchMode of 2 sends a
     * stored-language launch through routeLaunchMode, and any other value sends it through
     * routeStartupScreen.
     */
    public static final int LAUNCH_MODE_SPLASH_VIEW = 1;
    public static final int LAUNCH_MODE_DEVICE_VALIDATION_VIEW = 2;

    /**
     * Every routing method calls through this view, and OnDestroy sets it to null, so no routing
     * method may run after OnDestroy.
     */
    public ILaunchFlowHostView mLaunchFlowHostView;
    private IMobilePlatformFactory platformFactory;
    private IResourceProvider resourceProvider;
    private final INotificationCenter notificationCenter;
    /**
     * Read once in the constructor, so routing uses the stored PIN and patient state as it was
     * when the controller was built.
     */
    private final boolean pinAvailable;
    private final boolean patientAvailable;
    private final boolean upgraded;
    private final int launchMode;
    /**
     * Used only in the France/Germany terms branch of routeStartupScreen, where it decides between
     * the terms view and the device validation view.
     */
    private final int validationMode;
    private FlagManagerLookUpDAO flagManager;
    public static final String TAG = "LaunchFlowHostController";

    public LaunchFlowHostController(final ILaunchFlowHostView launchFlowHostView,
                                    final int launchMode,
                                    final boolean isApplicationUpgraded,
                                    final int validationMode)
    {
        this.mLaunchFlowHostView = launchFlowHostView;

        this.launchMode = launchMode;
        this.upgraded = isApplicationUpgraded;
        this.validationMode = validationMode;

        // The resource provider and notification center both come from this factory, so GetString
        // and listener registration depend on it being located first.
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.resourceProvider = this.platformFactory.GetResourceProvider();
        this.notificationCenter = this.platformFactory.GetNotificationCenter();

        this.pinAvailable = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO()
                .IsPinAvailable();

        this.patientAvailable = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO()
                .IsAvailable();

        this.flagManager = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();

        // Registers this instance with the notification center from inside the constructor;
        // OnDestroy must be called to unregister it.
        this.registerListeners();
    }

    @Override
    public String GetClassName()
    {
        return "LaunchFlowHostController";
    }

    /**
     * Resolves a resource key through the provider; after OnDestroy the provider is null and this
     * call fails.
     */
    protected String GetString(final String message)
    {
        return this.resourceProvider.GetString(message);
    }

    public void HandleNormalOrAppUpgradeFlow()
    {
        // initialize Samsung Health
        this.mLaunchFlowHostView.initializeSHealth();

        Boolean isDeviceLanguageListAvailable = false;
        // Reads every stored language entry; a null result and a zero count are both treated as no
        // list stored.
        IWDObjectList languageEntries = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getLanguageListLookUpDAO().Read(null,false);

        if(languageEntries == null || languageEntries.Count() <= 0)
        {
            isDeviceLanguageListAvailable = false;

            // no language list stored yet, go to the device validation page
            this.mLaunchFlowHostView.ShowDeviceValidationView(launchMode, upgraded);
        }
        else
        {
            isDeviceLanguageListAvailable = true;
        }


        // With a stored list and launchMode 2 this goes to routeLaunchMode; with launchMode 1 or
        // any other value it goes to routeStartupScreen.
        if(isDeviceLanguageListAvailable)
        {
            if(LAUNCH_MODE_DEVICE_VALIDATION_VIEW == this.launchMode)
            {
                this.routeLaunchMode();
            }
            else
            {
                this.routeStartupScreen();
            }
        }
    }

    /**
     * Puts two values into the flag record, then picks the first screen that applies: PIN entry
     * with argument 9 when a PIN exists, the loading view with argument 2 and the upgrade label
     * when upgraded, and otherwise a login view chosen by application type.
     */
    private void routeLaunchMode()
    {
        FlagManagerLookUpDTO flagRecord = this.flagManager.Read(null, false);

        flagRecord.PutBoolean("Flag_IS_WHATS_NEW_TOUR_VIEW_DISPLAYED", false);


        flagRecord.PutBoolean("Flag_DONT_CLEAN_REPOS_ON_UA", true);

        // A stored PIN takes priority over the upgrade check, so an upgraded install with a PIN
        // still gets PIN entry.
        if(this.pinAvailable)
        {
            this.mLaunchFlowHostView.ShowPinEntryView(9);
        }
        else
        {
            if(this.upgraded)
            {
                this.mLaunchFlowHostView.ShowLoadingView(2,
                                                         GetString("loading_label_RECENTLY_UPGRADED_BLUESTAR"));
            }
            else
            {
                // Application type 6 gets the alternate login view; every other type gets the
                // standard login view.
                if (this.platformFactory.GetApplicationType() == 6)
                    this.mLaunchFlowHostView.ShowDPPStarLoginView();
                else
                    this.mLaunchFlowHostView.ShowLoginView();
            }
        }
    }

    /**
     * Checks run in order and the first match wins: no patient after upgrade goes to login, then
     * PIN entry with 5, then create-PIN with 1 for upgrades, then push-launch login, reset-token
     * validation, France/Germany terms, and finally the welcome view. For example, an upgraded
     * install with no patient record goes to login even if a PIN is stored.
     */
    private void routeStartupScreen()
    {
        final FlagManagerLookUpDTO flagDto =
                this.flagManager.Read(null, false);
        // Defaults to 0 when the flag is absent, and 0 means the app was not launched from a push
        // notification.
        final int pushNotificationScreenId =
                flagDto.GetInt("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID", 0);
        final String passwordResetToken = this.mLaunchFlowHostView.GetResetToken();
        // True for every screen id except 25, so an id of 25 skips the push-launch login branch
        // and falls through to the reset-token, terms or welcome checks.
        final boolean filter = 25 != pushNotificationScreenId;

        // No patient record available
        if (!this.patientAvailable &&
                this.upgraded)
        {
            if (this.platformFactory.GetApplicationType() == 6)
                this.mLaunchFlowHostView.ShowDPPStarLoginView();
            else
                this.mLaunchFlowHostView.ShowLoginView();
        }
        else if (this.pinAvailable)
        {
            this.mLaunchFlowHostView.ShowPinEntryView(5);
        }
        else if (this.upgraded)
        {
            this.mLaunchFlowHostView.ShowCreatePinView(1);
        }
        else
        {
            // Defaults to "US" when no country is stored, so an unset country never reaches the
            // France/Germany terms branch.
            final String selectedCountryCode =
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                            .Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", "US");

            final IStringService stringService = this.platformFactory.CreateStringService();

            // launched from a push notification: go straight to the login page
            if (pushNotificationScreenId != 0 && filter)
            {
                if (this.platformFactory.GetApplicationType() == 6)
                    this.mLaunchFlowHostView.ShowDPPStarLoginView();
                else
                    this.mLaunchFlowHostView.ShowLoginView();

                // Removes the push screen id from the flag record after sending the user to login.
                flagDto.Remove("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID");
            }
            else if (passwordResetToken != null)
            {
                // Applies the device language first; that method acts only when there is no access
                // token and the push screen id is 25.
                updateLanguageFromDevice();

                // launched with a password reset token, validate it with the server
                final ResetTokenDTO resetTokenDTO = new ResetTokenDTO();
                resetTokenDTO.TempPasswordResetToken = passwordResetToken;

                flagDto.PutBoolean("Flag_SHOULD_SHOW_ELOG_HELP_OVERLAY", true);

                // The cast requires the platform's queuer to implement IDiabetesNetRequestQueuer,
                // or a ClassCastException is thrown; the validation result is not handled in this
                // method.
                IDiabetesNetRequestQueuer networkTaskQueuer =
                        (IDiabetesNetRequestQueuer)this.platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
                networkTaskQueuer.QueueValidateResetTokenRequest(resetTokenDTO);
            }
            else if (!this.flagManager.Read(null, false).
                    GetBoolean("FLAG_IS_OUS_TERMS_AND_CONDITIONS_AGREED", false) &&
                    (0 == stringService.CompareToIgnoreCase(selectedCountryCode, "FR") ||
                     0 == stringService.CompareToIgnoreCase(selectedCountryCode, "DE")))
            {
                // terms and conditions for France/Germany not yet agreed
                if (LaunchFlowHostController.LAUNCH_MODE_DEVICE_VALIDATION_VIEW == this.validationMode)
                {
                    this.mLaunchFlowHostView.ShowOusTermsAndConditionsView();
                }
                else
                {
                    // otherwise take the user to the device validation page
                    this.mLaunchFlowHostView.ShowDeviceValidationView(launchMode, upgraded);
                }
            }
            else
            {
                this.mLaunchFlowHostView.ShowWelcomeView();
            }
        }
    }

    /**
     * The same three ids must be listed in unregisterListeners, or a listener stays registered
     * after OnDestroy.
     */
    private void registerListeners()
    {
        this.notificationCenter.RegisterNotificationListener(205, this);
        this.notificationCenter.RegisterNotificationListener(206, this);
        this.notificationCenter.RegisterNotificationListener(62, this);
    }

    /**
     * Builds a dialog with no title, the access-code-used message and a single OK button, sets
     * text alignment and dialog type to 2, and hands it to the view.
     */
    private void showAccessCodeUsedPopup()
    {
        String messageBody = GetString("ACCESSCODE_ALREADY_USED");
        final IStringList buttonLabelList = this.platformFactory.CreateStringList();
        String okLabel = GetString("global_label_OK_only_english");
        buttonLabelList.AddItem(okLabel);
        IDialogAttributes dialogAttributes =
                this.platformFactory.CreateDialogAttributes("", messageBody, buttonLabelList);

        dialogAttributes.setTextAlignment(2);
        dialogAttributes.SetDialogType(2);
        this.mLaunchFlowHostView.ShowAccessCodeUsedPopup(dialogAttributes);
    }

    private void unregisterListeners()
    {
        this.notificationCenter.UnRegisterNotificationListener(205, this);
        this.notificationCenter.UnRegisterNotificationListener(206, this);
        this.notificationCenter.UnRegisterNotificationListener(62, this);
    }

    /**
     * Runs only with no stored access token and push screen id 25. A supported system language is
     * used as is, otherwise the default language for that code; a null result means nothing is
     * saved or posted.
     */
    private void updateLanguageFromDevice()
    {
        String accessToken = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getSecurityInformationLookUpDAO().ReadAccessToken();
        FlagManagerLookUpDTO flagRecord= this.flagManager.Read(null, false);
        if(accessToken == null && flagRecord.GetInt("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID", 0) ==
                25){

            LanguageLookUpDTO lang;
            String sysLang = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetSystemLanguageCode();
            if (LanguageSelectionController.IsDeviceLanguageIsSupportedLanguage(sysLang)) {

                lang = LanguageSelectionController.getSystemLanguage();
            } else {
                lang = LanguageSelectionController.getDefaultLanguage(sysLang);
            }
            if (lang != null) {
                LanguageSelectionController.saveUpdateAndPostUpdatedLanguage(lang);
            }
        }
    }

    @Override
    public void OnNotificationEvent(final int notificationId, final IWDObject notificationObject)
    {
        IDialogAttributes dialogAttributes;
        IStringList buttonLabelList;
        String messageBody;


        // Id 62, and any id not listed, leaves the screen unchanged; only 206 shows a dialog.
        switch (notificationId)
        {
            case 62:
                break;

            case 205:
                this.flagManager.Read(null, false).GetInt("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID", 0);
                break;

            case 206:


                // Builds a dialog with no title, the link-expired message and a single
                // reset-password button, using the same alignment and dialog type as the
                // access-code popup.
                messageBody = GetString("MSG_LINK_EXPIRED");
                buttonLabelList = this.platformFactory.CreateStringList();
                buttonLabelList.AddItem(GetString("global_label_RESET_PASSWORD"));
                dialogAttributes =
                        this.platformFactory.CreateDialogAttributes("", messageBody, buttonLabelList);
                dialogAttributes.setTextAlignment(2);
                dialogAttributes.SetDialogType(2);
                this.mLaunchFlowHostView.ShowResetTokenExpirationDialog(dialogAttributes);
                break;
        }
    }

    public void OnAccessCodeUsedOkButtonClick()
    {
        // Clears the registration model held by the locator before leaving for the login page.
        RegistrationModelLocator.setRegistrationModel(null);

        this.mLaunchFlowHostView.NavigateToLoginPage();
    }

    public void OnResetExpirationDialogButtonClicked()
    {
        this.mLaunchFlowHostView.ClearTemporaryToken();
    }


    /**
     * The fields are cleared before unregistering; this order works because notificationCenter is
     * final and is not cleared here.
     */
    public void OnDestroy()
    {
        this.mLaunchFlowHostView = null;
        this.flagManager = null;
        this.platformFactory = null;
        this.resourceProvider = null;

        this.unregisterListeners();
    }
}
