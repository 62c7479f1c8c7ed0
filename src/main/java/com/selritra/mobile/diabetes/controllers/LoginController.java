package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.FileResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.dtos.AppleAuthorizationDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppleUserLinkDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppleUserNameDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalAppleLoginRequestDTO;
import com.selritra.mobile.diabetes.views.ILoginView;

/**
 * This class is responsible to handle all the user interaction events on Login
 * View and shows new UI according to the changes in model & notifications
 * received from it.
 */
public class LoginController extends Presenter implements INotificationListener {
    /**
     * Both placeholders are replaced at click time: "$Portal_url" by the portal URL and
     * "scheme_name" by the app URL scheme. The redirect therefore targets the app's own scheme.
     */
    public static final String loginWithGoogleUrl = "$Portal_url/AuthService/api/login/ExternalLogin?redirecturl=" +
            "scheme_name://googleoauthresponse";
    /**
     * These are the field ids passed to OnEditComplete.
     */
    public static final int LOGIN_USER_NAME = 1;
    public static final int LOGIN_PASSWORD = 2;
    public static final String TAG = "LoginController";
    private ILoginView view;
    public int mLaunchMode;
    private IStringService stringService;
    private FlagManagerLookUpDTO flagManagerLookUp;
    /**
     * This and encodedUserInfo hold the last external login result that needs registration.
     */
    private String exchangeToken;
    private String encodedUserInfo;
    private INotificationCenter notificationCenter;
    /**
     * This is 1 for Google and 7 for Apple. It is set when the matching button is clicked and
     * passed on to registration.
     */
    private int loginProvider;
    /**
     * This is true after a Google result and false after an Apple one. It is passed on to
     * registration.
     */
    private boolean externalLoginPending = false;

    public LoginController(ILoginView loginView, int launchMode) {
        super(loginView);
        view = loginView;
        mLaunchMode = launchMode;
        // OnCreate runs from the constructor, so the services and notification listeners are ready
        // before the view is loaded.
        OnCreate();
    }


    /**
     * @effects : registers the controller for the Apple user link response (345)
     * and the Apple authentication failure (346) notifications
     */
    private void registerNotificationListeners() {
        notificationCenter.RegisterNotificationListener(345, this);
        notificationCenter.RegisterNotificationListener(346, this);
    }

    /**
     * @effects : unregisters the controller from the notifications registered in
     * registerNotificationListeners
     */
    private void unregisterNotificationListeners() {
        notificationCenter.UnRegisterNotificationListener(345, this);
        notificationCenter.UnRegisterNotificationListener(346,
                this);
    }

    /**
     * This method checks if the user provided user name is not empty.
     *
     * @param userNameInput entered user name
     * @return true if a user name is present
     */
    private boolean hasUserName(String userNameInput) {
        return !stringService.IsNullOrEmpty(userNameInput);
    }

    /**
     * This method checks if the user provided password is not empty.
     *
     * @param passwordInput entered password
     * @return true if a password is present
     */
    private boolean hasPassword(String passwordInput) {
        return !stringService.IsNullOrEmpty(passwordInput);
    }

    /**
     * This method gives customer support number from the customer support details.
     *
     * @return customer support contact number
     */
    private String getCustomerSupportNumber() {
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        return diabetesQueryEnricher.ReadCustomerSupportDetails().ContactNumber;
    }

    /**
     * Returns the needs help message filled with the customer care hours of operation.
     */
    public String GetNeedsHelpMessage() {
        return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetCustomerCareHoursOfOperation(GetString("ForgotUsernamePasswordView_NEEDS_HELP_MSG"));
    }

    /**
     * This Dialog contains the help information of the call center
     * 1. Cancel is a cancel button
     * 2. call shows call center information and perform call operation.
     */
    public void OnPhoneIconClick() {
        AnalyticsUtil.logLoginHelpClick();
        String helpInfoDialogTitle = GetString("need_help_title");
        String message = GetString("need_help_message");
        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(GetString("global_label_cancel_english_onnly"));
        buttonNames.AddItem(GetString("global_label_call_only_english"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(helpInfoDialogTitle,
                message,
                buttonNames);
        view.ShowHelpInfoDialog(dialogAttributes);

    }

    /**
     * Use to navigate the user to FAQ page with URL.
     */
    public void OnFAQButtonClicked() {
        RemoteLogger.i(TAG, "Use clicked on FAQButton");
        AnalyticsUtil.logLoginFAQView();
        int urlKey = 33;
        String faqUrl = FileResource.getUrl(urlKey);
        view.ShowFAQView(faqUrl, 17, GetString
                ("login_label_FAQ"));
    }

    /**
     * This method shows the need help view if application type is 7, otherwise it
     * shows the FAQ view.
     */
    public void OnFAQViewClicked() {
        // Type 7 shows the needs help message instead of FAQ, matching the label set in
        // OnViewLoaded.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            OnNeedHelpButtonClicked();
        } else {
            OnFAQButtonClicked();
        }

    }

    /**
     * Shows the needs help message view with the customer care number filled in.
     */
    public void OnNeedHelpButtonClicked() {
        String message = GetString("ForgotUsernamePasswordView_NEEDS_HELP_MSG");
        String customerCareNoLabel = GetString("$CUSTOMER_CARE_NUMBER");
        String customerCareNumber = getCustomerSupportNumber();
        // The customer care label text is the placeholder inside the message, and every occurrence
        // is replaced by the number.
        message = stringService.ReplaceAll(message, customerCareNoLabel, customerCareNumber);

        // No buttons are passed, so the cross image is made visible instead.
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes("", message, null);
        dialogAttributes.SetCrossImageToBeVisible(true);
        view.ShowNeedsHelpMessageView(dialogAttributes);
        RemoteLogger.i(TAG, "Use Needs HelpMessageView");
    }

    /**
     * OnSignUpLink Click user navigates to Registration View.
     */
    public void OnSignUpLinkClick() {
        RemoteLogger.i(TAG, "User Clicked OnSignUpLink Click to NavigateToRegistrationView");
        AnalyticsUtil.logLoginSignupClick();
        mMobilePlatformFactory.UpdateApplicationTheme(null);
        view.NavigateToRegistrationView();
    }

    /**
     * Call button is single button dialog and that button is used for making call
     * to customer care center.
     */
    public void OnCallButtonClick() {
        view.CallTheNumber(GetString("customer_care_number"));
    }


    /**
     * The flag lookup read here is kept for the controller's lifetime and is written by
     * OnLoginButtonClick. OnViewLoaded reads its own copy.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();

        stringService = mMobilePlatformFactory.CreateStringService();
        flagManagerLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);

        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        // The cast requires the queuer to be a DiabetesNetRequestQueuer. Subscribing only when not
        // yet subscribed keeps a new controller from adding a second subscription.
        NetResponseEventsRouter netResponseEventRouter = ((DiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer()).getNetResponseEventRouter();
        if (!netResponseEventRouter.IsSubscribedToNetResponseEvents()) {
            netResponseEventRouter.SubscribeToNetResponseEvents();
        }
        registerNotificationListeners();
    }

    @Override
    public void OnDestroy() {
        view = null;
        stringService = null;
        super.OnDestroy();
        unregisterNotificationListeners();
    }

    /**
     * Check user input fields status in order to decide submit ticks need to
     * be hidden or not.
     *
     * @param fieldRowId edited field, LOGIN_USER_NAME or LOGIN_PASSWORD
     */
    public void OnEditComplete(int fieldRowId) {

        // The login button is enabled only when both fields are non-empty. An empty field hides
        // only its own tick.
        switch (fieldRowId) {

            case LOGIN_USER_NAME:
                if (hasUserName(view.GetUserName())) {
                    // The email check only selects which analytics event is logged; both forms of
                    // user name are accepted.
                    if (ValidateEmailAddress(view.GetUserName())) {
                        AnalyticsUtil.logLoginEmailEntry();
                    } else {
                        AnalyticsUtil.logLoginUNEntry();
                    }

                    if (hasPassword(view.GetPassword())) {
                        view.EnableLoginButton();
                    } else {
                        view.DisableLoginButton();
                    }

                } else {
                    view.HideUserNameTick();
                    view.DisableLoginButton();
                }
                break;

            case LOGIN_PASSWORD:
                if (hasPassword(view.GetPassword())) {
                    if (hasUserName(view.GetUserName())) {
                        view.EnableLoginButton();
                    } else {
                        view.DisableLoginButton();
                    }
                } else {
                    view.HidePasswordTick();
                    view.DisableLoginButton();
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

    public void OnInvalidPasswordDialogOkButtonClick() {
        view.ClearPasswordInput();
    }

    public void OnInvalidUserNameDialogOkButtonClick() {
        view.ClearUserNameInput();
    }

    /**
     * This method verifies the credentials entered by the user called from on
     * login button click.
     *
     * @param userName entered user name
     * @param password entered password
     */
    public void OnLoginButtonClick(String userName, String password) {

        // The click is logged before the destroying check, so it is counted even when ignored.
        AnalyticsUtil.logLoginLoginClick();
        if (mIsDestroying) {
            return;
        }

        if (!hasUserName(userName)) {

            showInvalidUserNameDialog();

        } else if (!hasPassword(password)) {

            showInvalidPasswordDialog();

        } else {

            // The Touch ID choice is stored before the login starts, in the lookup read in
            // OnCreate.
            flagManagerLookUp.PutBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", view
                    .IsEnableTouchIdChecked());
            // Trimming happens after the emptiness checks, and the loading view receives the
            // trimmed values.
            String userNameInput = stringService.TrimString(userName);
            String passwordInput = stringService.TrimString(password);
            String loadingViewMessage = GetString("please_wait");
            view.ShowLoadingView(userNameInput, passwordInput, mLaunchMode, loadingViewMessage);

            RemoteLogger.i(TAG, "User click to login with Existing Account");
            AnalyticsUtil.regExistingAcctLogin();

        }
    }

    /**
     * @effects show invalidUserName dialog
     */
    private void showInvalidUserNameDialog() {
        RemoteLogger.i(TAG, "Show Invalid UserName Dialog");
        // Show invalid user name dialog.
        String title = GetString
                ("global_label_ERROR");
        String message = GetString
                ("MSG_USERNAME_NOT_PRESENT");
        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(GetString
                ("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message,
                buttonNames);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        view.ShowInvalidUserNameDialog(dialogAttributes);

    }

    /**
     * @effects show invalid password dialog
     */
    private void showInvalidPasswordDialog() {
        RemoteLogger.i(TAG, "Show Invalid Password Dialog");
        String title = GetString
                ("global_label_ERROR");
        String message = GetString

                ("MSG_PASSWORD_NOT_PRESENT");
        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(GetString
                ("global_label_OK"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message,
                buttonNames);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        view.ShowInvalidPasswordDialog(dialogAttributes);

    }

    /**
     * @effects validate username whether it is in the valid email address format
     */
    public boolean ValidateEmailAddress(String userName) {
        boolean validEmailAddress = false;

        String regxVal = mResourceProvider.GetValidationRegex("VALIDATION_REGEX_EMAIL1_KEY");
        String regxVal1 = mResourceProvider.GetValidationRegex("VALIDATION_REGEX_EMAIL2_KEY");
        // A user name counts as an email if it matches either of the two configured patterns.
        validEmailAddress = stringService.IsStringMatchesPattern(userName, regxVal) ||
                stringService.IsStringMatchesPattern(userName, regxVal1);

        return validEmailAddress;
    }

    /**
     * ViewLoaded sets text of all the label fields.
     */
    @Override
    public void OnViewLoaded() {
        // Set the logo on header view
        view.SetHeaderLogo();
        //hide google sign in
        if (!AppSupportResource.isFeatureEnabled(1027)) {
            // Google sign-in needs feature 1027 and Apple sign-in needs feature 1092; otherwise
            // their buttons are hidden.
            view.HideLoginWithGoogleButton();
        }
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);
        // Country CA takes precedence over language. Any language other than "en" gets the US_ES
        // label. The defaults are a null country and the language "en".
        String countryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE",
                null);
        String appLanguageCode = flagManagerLookUpDTO.GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
        // only for CA change copy right text
        if (stringService.CompareToIgnoreCase(countryCode, "CA") == 0) {
            view.SetCopyrightContentLabel(diabetesQueryEnricher.GetCopyRightText
                    (mResourceProvider.GetString("global_copy_right_label_CA")));
        } else if (stringService.IsEqual(appLanguageCode, "en")) {
            view.SetCopyrightContentLabel(diabetesQueryEnricher.GetCopyRightText
                    (mResourceProvider.GetString("global_copy_right_label_US_EN")));
        } else {
            view.SetCopyrightContentLabel(diabetesQueryEnricher.GetCopyRightText
                    (mResourceProvider.GetString("global_copy_right_label_US_ES")));
        }

        // set text for labels
        view.SetUserNameLabel(GetString
                ("login_label_USERNAME"));
        view.SetPasswordLabel(GetString
                ("login_label_PASSWORD"));
        view.SetLoginButtonLabel(GetString
                ("welcome_and_login_label_LOGIN"));

        setForgotAndSignUpLabels();

        // For application type 7 show the need help label in place of FAQ
        if (mMobilePlatformFactory.GetApplicationType() == 7) {
            view.SetFAQLabel(GetString
                    ("ForgotUsernamePasswordView_NEEDS_HELP"));
        } else {
            view.SetFAQLabel(GetString
                    ("login_label_FAQ"));
        }

        view.ClearCookies();

        if (mMobilePlatformFactory.GetApplicationType() == 2) {
            view.HideFAQ();
        }
        // hide Apple sign in when the feature is disabled
        if (!AppSupportResource.isFeatureEnabled(1092)) {
            view.HideSignInWithAppleView();
        }
        // The base class runs last, after all labels and visibility are set.
        super.OnViewLoaded();
    }


    //send request to get google sign in link
    public void OnLoginWithGoogleButtonClick() {
        RemoteLogger.i(TAG, "GoogleButtonClicked, Navigate Google login browser for google sign in.");
        AnalyticsUtil.logLoginSignInGoogle();

        loginProvider = 1;
        String portalUrl = stringService.ReplaceAll(loginWithGoogleUrl, "$Portal_url", mMobilePlatformFactory
                .GetPortalURL());
        String urlWithPortal = stringService.ReplaceAll(portalUrl, "scheme_name", mMobilePlatformFactory
                .GetApplicationURLScheme());
        view.ShowGoogleLoginInBrowser(urlWithPortal);
    }

    public void OnSignInWithAppleButtonClick() {
        AnalyticsUtil.logLoginSignInApple();
        // The provider is recorded before the platform call so that registration later knows the
        // source.
        loginProvider = 7;
        //call platform
        view.AuthenticateWithAppleAccount();
    }
    public void CheckRegistrationStatusForAppleAccountUser(String firstName, String lastName,
                                                           String emailAddress, String identityToken) {

        // The loading view stays until OnNotificationEvent hides it.
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        AppleUserNameDTO appleUserNameDTO = new AppleUserNameDTO();
        appleUserNameDTO.firstName = firstName;
        appleUserNameDTO.lastName = lastName;
        appleUserNameDTO.email = emailAddress;

        ExternalAppleLoginRequestDTO externalAppleLoginRequestDTO = new ExternalAppleLoginRequestDTO();
        externalAppleLoginRequestDTO.id_token = identityToken;
        externalAppleLoginRequestDTO.userInfo = appleUserNameDTO;
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.FireReadRegistrationStatusOfAppleUserRequest(externalAppleLoginRequestDTO);
    }

    @Override
    public void OnNotificationEvent(int eventId, IWDObject obj) {
        // The loading view is hidden for every registered event, before the event id is checked.
        view.HideLoadingView();
        switch (eventId) {
            // Event 345 carries either an AppleUserLinkDTO, which is ignored, or an
            // AppleAuthorizationDTO. Any other payload makes the cast below throw.
            case 345:
                // link responses need no handling here
                if (obj instanceof AppleUserLinkDTO) {
                    return;
                }
                AppleAuthorizationDTO appleAuthorizationDTO = (AppleAuthorizationDTO) obj;
                int isregistered = appleAuthorizationDTO.Isregistered;
                // Isregistered 1 with Islinked 1 logs in directly with the exchange token.
                // Islinked 2 shows the link error. Every other combination, including not
                // registered, leads to the registration dialog.
                if (isregistered == 1 &&
                        appleAuthorizationDTO.Islinked == 1) {
                    String titleLabel = GetString
                            ("please_wait");
                    view.ShowLoadingView(appleAuthorizationDTO.exchangeToken, mLaunchMode, titleLabel);
                } else if (isregistered == 1 &&
                        appleAuthorizationDTO.Islinked == 2) {
                    //show popup if islinked=2
                    String dialogTitle = GetString
                            ("global_label_ERROR");
                    String message = GetString
                            ("LOGIN_APPLE_LINK_ERROR");
                    IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
                    buttonNames.AddItem(GetString
                            ("global_label_OK"));
                    IDialogAttributes dialogAttributes =
                            mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, message, buttonNames);
                    dialogAttributes.setTextAlignment(1);
                    dialogAttributes.SetDialogType(2);
                    view.ShowInvalidUserNameDialog(dialogAttributes);


                } else {
                    // These are kept for NavigateToRegistration. externalLoginPending is false on
                    // this Apple path, while the Google path in OnLoginSuccessFull sets it to
                    // true.
                    encodedUserInfo = appleAuthorizationDTO.EncodedUserinfo;
                    exchangeToken = appleAuthorizationDTO.exchangeToken;
                    externalLoginPending = false;
                    String dialogTitle = GetString
                            ("global_label_ERROR");
                    String linkMessage;
                    // Application type 1 uses its own registration message.
                    if (mMobilePlatformFactory.GetApplicationType() == 1) {
                        linkMessage = GetString
                                ("REGISTER_DIALOG_MSG_GOOGLE_LOGIN_BLUESTAR");
                    } else {
                        linkMessage = GetString
                                ("REGISTER_DIALOG_MSG_GOOGLE_LOGIN");
                    }
                    IStringList linkbuttonNames = mMobilePlatformFactory.CreateStringList();
                    linkbuttonNames.AddItem(GetString
                            ("global_label_OK"));
                    IDialogAttributes linkDialogAttributes =
                            mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, linkMessage, linkbuttonNames);
                    linkDialogAttributes.setTextAlignment(1);
                    linkDialogAttributes.SetDialogType(2);
                    view.ShowRegisterDialog(linkDialogAttributes);


                }

                break;
            case 346:

                // Event 346 carries an IStringList with the error code at index 0 and the message
                // at index 1.
                IStringList errorDetails = (IStringList) obj;
                showAuthenticationFailureDialog(errorDetails);
                break;

            default:
                break;
        }

    }

    //handles the result of the google sign in
    public void OnLoginSuccessFull(String isRegistered, String isLinked, String exchangeToken, String
            encodedUserInfo) {
        RemoteLogger.i(TAG, "Google signing successfully");
        // This is set for every Google result, before the outcome is checked.
        externalLoginPending = true;
        // Matching is case-insensitive. A registered user whose isLinked is neither "true" nor
        // "false" falls through to the registration dialog.
        if (stringService.CompareToIgnoreCase(isRegistered, "true") == 0 && stringService.CompareToIgnoreCase
                (isLinked, "true") == 0) {
            String titleLabel = GetString("please_wait");
            view.ShowLoadingView(exchangeToken, mLaunchMode, titleLabel);
        } else if (stringService.CompareToIgnoreCase(isRegistered, "true") == 0 && stringService.CompareToIgnoreCase
                (isLinked, "false") == 0) {
            //show popup if islinked=false
            String dialogTitle = GetString
                    ("global_label_ERROR");
            String message = GetString
                    ("LOGIN_GMAIL_LINK_ERROR");
            IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
            buttonNames.AddItem(GetString
                    ("global_label_OK"));
            IDialogAttributes dialogAttributes =
                    mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, message, buttonNames);
            dialogAttributes.setTextAlignment(1);
            dialogAttributes.SetDialogType(2);
            view.ShowInvalidUserNameDialog(dialogAttributes);

        } else {
            // These are stored only in the registration branch and are read later by
            // NavigateToRegistration.
            this.encodedUserInfo = encodedUserInfo;
            this.exchangeToken = exchangeToken;
            String dialogTitle = GetString
                    ("global_label_ERROR");
            String message;
            if (mMobilePlatformFactory.GetApplicationType() == 1) {
                message = GetString
                        ("REGISTER_DIALOG_MSG_GOOGLE_LOGIN_BLUESTAR");
            } else {
                message = GetString
                        ("REGISTER_DIALOG_MSG_GOOGLE_LOGIN");
            }
            IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
            buttonNames.AddItem(GetString
                    ("global_label_OK"));
            IDialogAttributes dialogAttributes =
                    mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, message, buttonNames);
            dialogAttributes.setTextAlignment(1);
            dialogAttributes.SetDialogType(2);
            view.ShowRegisterDialog(dialogAttributes);

        }
    }

    /**
     * Show permission denied dialog when google permission denied .
     */
    public void OnLoginFailure() {
        String dialogTitle = GetString
                ("global_label_ERROR");
        String message = GetString
                ("LOGIN_GOOGLE_PERMISSION_DENIED");
        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(GetString
                ("global_label_OK"));
        IDialogAttributes dialogAttributes =
                mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, message, buttonNames);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        // The permission message is shown through the invalid user name dialog.
        view.ShowInvalidUserNameDialog(dialogAttributes);
        RemoteLogger.i(TAG, "Google signing error due to permission denied");
    }

    //to navigate to Self Register Account view
    public void NavigateToRegistration() {
        RemoteLogger.i(TAG, "Parse JsonString Navigate To Registration");
        // encodedUserInfo is Base64 and comes from the last registration branch of either the
        // Google or the Apple sign-in. loginProvider tells registration which one it was.
        view.ParseJsonStringNavigateToRegistration(stringService.GetBase64DecodedString(encodedUserInfo),
                exchangeToken, externalLoginPending, loginProvider);
    }

    /**
     * Shows the welcome view if the login view was launched in mode 1.
     */
    public void OnBackButtonClick() {
        // Other launch modes ignore the back button here.
        if (mLaunchMode == 1) {
            view.ShowWelcomeView();
        }
    }

    /**
     * @effects shows the Apple login error dialog with the received error message
     */
    private void showAuthenticationFailureDialog(IStringList errorDetails) {
        RemoteLogger.i(TAG, "Show Authentication Failure Dialog");
        String errorCode = errorDetails.GetItem(0);
        String errMsg = errorDetails.GetItem(1);
        String dialogTitle = GetString
                ("global_label_ERROR");
        // No dialog for error code 5.
        if (stringService.ParseInt(errorCode) == 5) {
            return;
        }

        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(GetString
                ("global_label_OK"));
        IDialogAttributes dialogAttributes =
                mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, errMsg, buttonNames);
        dialogAttributes.SetDialogType(2);
        view.ShowAppleLoginErrorDialog(dialogAttributes);
    }

    /**
     * @effects : set the lables forgot and sign up label. Marker characters in the
     * labels mark the link ranges and are removed before display.
     */
    private void setForgotAndSignUpLabels() {
        // if hidden feature 45 is set show only the Forgot Password label.
        if (mResourceProvider.GetHiddenFeatureIdList().Contains(45)) {
            String forgotPasswordLabel = mResourceProvider.GetString("login_label_FORGOT_PASSWORD");
            // instantiating the string service
            IStringService stringService = mMobilePlatformFactory.CreateStringService();
            // traversing through forget password label to find the start and end index
            int forgotPasswordStartIndex = stringService.IndexOf(forgotPasswordLabel, "@");
            // The end index is reduced by one because the "@" before it is removed. For "a@bc*"
            // the display text is "abc" and the link spans 1 to 4 - 1 = 3, exclusive, which covers
            // "bc".
            int forgotPasswordEndIndex = stringService.IndexOf(forgotPasswordLabel, "*");
            // removing the markers
            forgotPasswordLabel = stringService.ReplaceAll(forgotPasswordLabel, "@", "");
            forgotPasswordLabel = stringService.ReplaceAll(forgotPasswordLabel, "*", "");
            // set text for forget password label
            view.SetForgotPassword(forgotPasswordLabel, forgotPasswordStartIndex,
                    forgotPasswordEndIndex - 1);
        }
        // showing Forgot Username and Password
        else {
            String forgotUsernameAndPasswordLabel = mResourceProvider.GetString
                    ("login_label_FORGOT_USERNAME_AND_PASSWORD");
            // instantiating the string service
            IStringService stringService = mMobilePlatformFactory.CreateStringService();
            // traversing through forget password label to find the start and end
            // index
            int forgotUsernameStartIndex = stringService.IndexOf
                    (forgotUsernameAndPasswordLabel, "$");
            // Each marker must appear exactly once and in the order $, #, @, *. Every index is
            // read from the marked-up label and then reduced by the number of markers removed
            // before it, so a different order gives wrong link ranges.
            int forgotUsernameEndIndex = stringService.IndexOf(forgotUsernameAndPasswordLabel,
                    "#");
            int forgotPasswordLabelStartIndex = stringService.IndexOf
                    (forgotUsernameAndPasswordLabel, "@");
            int forgotPasswordLabelEndIndex = stringService.IndexOf
                    (forgotUsernameAndPasswordLabel, "*");
            // removing the markers
            forgotUsernameAndPasswordLabel = stringService.ReplaceAll(forgotUsernameAndPasswordLabel,
                    "$", "");
            forgotUsernameAndPasswordLabel = stringService.ReplaceAll(forgotUsernameAndPasswordLabel,
                    "#", "");
            forgotUsernameAndPasswordLabel = stringService.ReplaceAll(forgotUsernameAndPasswordLabel,
                    "@", "");
            // Example of the index arithmetic passed to SetForgotUsernamePassword below:
            // "x$ab#y@cd*" becomes "xabycd". The user name link runs from 1 to 4 - 1 = 3, and the
            // password link from 6 - 2 = 4 to 9 - 3 = 6. The end indexes are exclusive, so the
            // links cover "ab" and "cd".
            forgotUsernameAndPasswordLabel = stringService.ReplaceAll(forgotUsernameAndPasswordLabel,
                    "*", "");
            // set text for forget Username and Forget Password; each index is shifted
            // by the markers removed before it.
            view.SetForgotUsernamePassword(forgotUsernameAndPasswordLabel, forgotUsernameStartIndex,
                    forgotUsernameEndIndex - 1, forgotPasswordLabelStartIndex - 2, forgotPasswordLabelEndIndex
                            - 3);
        }
        // getting the sign up label
        String signUpLabel = mResourceProvider.GetString("login_label_SIGN_UP");
        // traversing through Sign up label to find the start and end index
        int signUpLabelStartIndex = stringService.IndexOf(signUpLabel, "$");
        // This follows the same rule as the labels above: "$" must precede "#", so the end index
        // drops by one for the removed "$". The field string service is used here, not the local
        // one declared inside either branch.
        int signUpLabelEndIndex = stringService.IndexOf(signUpLabel, "#");
        // removing the markers
        signUpLabel = stringService.ReplaceAll(signUpLabel, "$", "");
        signUpLabel = stringService.ReplaceAll(signUpLabel, "#", "");
        // set text for sign up label.
        view.SetSignUpLabel(signUpLabel, signUpLabelStartIndex, signUpLabelEndIndex - 1);
    }

}
