/*
 * Backs the patient profile edit screen. It reads the stored patient record once, keeps an
 * untouched copy (originalPatient) and a working copy (editedPatient), and validates each field as
 * the view reports an edit. Only values that differ from the stored ones go into profileRequest,
 * which is what a save sends. Saving, linking a Google or Apple account, creating a login,
 * deleting the account and changing the app language each start a network request, and each
 * outcome comes back as a numbered notification to OnNotificationEvent, which writes local
 * records, shows dialogs or navigates. The constructor runs OnCreate, OnViewLoaded and
 * OnViewUpdate fill the view, and OnDestroy unregisters every listener this class added.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.events.ProfilePicChangeEvent;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.daos.EthnicityListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.LanguageListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.RaceListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.AppleUserLinkDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppleUserNameDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChangePasswordDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.CreateLoginForExternalUserDTO;
import com.selritra.mobile.diabetes.sync.dtos.EthnicityLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalAppleLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.IsUsernameExistRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MobilePatientProfileRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientDeleteAccountRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RaceLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.RepositoriesCleaner;
import com.selritra.mobile.diabetes.views.IPatientProfileEditView;

/**
 * Acts as the screen's presenter and also as the listener for its own request outcomes. The
 * listener set is the ids in RegisterNotifications plus 427, which is registered separately for
 * the language update.
 */
public class PatientProfileEditController extends Presenter implements INotificationListener {
    /**
     * Field tags that the view passes to OnEditComplete, which switches on them. Mobile number,
     * member id and language selection are handled instead by OnMobileNoEditComplete,
     * OnMemberIdEditComplete and OnLanguageSelect.
     */
    public static final int TAG_CONFIRM_PASSWORD = 6;
    public static final int TAG_CONFIRM_PASSWORD_IN_POPUP = 9;
    public static final int TAG_CURRENT_PASSWORD = 4;
    public static final int TAG_EMAIL = 1;
    public static final int TAG_MEMBER_ID = 11;
    public static final int TAG_MOBILE_NUMBER = 2;
    public static final int TAG_NEW_PASSWORD = 5;
    public static final int TAG_NEW_PASSWORD_IN_POPUP = 8;
    public static final int TAG_SELECT_LANGUAGE = 12;
    public static final int TAG_USERNAME = 3;
    public static final int TAG_USERNAME_IN_POPUP = 10;
    public static final String REQUEST_ID_GET_ZIPCODE = "2";
    private static final int DEFAULT_FLAG = 1;
    public static final String TAG = "PatientProfileEditController";
    private String trimmedEmail;
    /**
     * Trimmed user name from the create-login popup, set by validatePopupUserName and read by
     * OnCreateButtonClick.
     */
    private String popupUserName;
    /**
     * Customer contact number and the opt-in label are built once in OnCreate and passed to the
     * view on every opt-in status update.
     */
    private String customerContactNumber;
    private String textMessageOptInLabel;
    /**
     * Shared between validators: validateCurrentPassword and validateNewPassword(InPopup) set
     * these, and the confirm and "same as current" checks read them. The call order therefore
     * matters.
     */
    private String newPassword;
    private String currentPassword;
    /**
     * Chooses the Apple or Google wording in ShowErrorDialog and showLinkSuccessDialog. It is set
     * by NavigateToAppleLogin and NavigateToGoogleLogin.
     */
    private boolean isAppleLogin;
    /**
     * Set by OnViewLoaded when the linked record has no user name. While it is true, SaveProfile
     * skips user name and password validation.
     */
    private boolean isUserNameMissing;
    private IPatientProfileEditView view;
    /**
     * Language records in display order. Both index fields below are positions in this list, and
     * -1 means no position.
     */
    private IWDObjectList languageList;
    /**
     * Index of the current app language, from findLanguageIndex in OnCreate; it is -1 when the
     * stored id is not in the list.
     */
    private int selectedLanguageIndex;
    /**
     * Position the user picked, but not yet saved. It stays -1 until OnLanguageSelect runs.
     */
    private int pendingLanguageIndex = -1;
    private IStringService stringService;
    private INotificationCenter notificationCenter;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private IStringList ethnicityList;
    private IStringList raceList;
    private IStringList maritalStatusList;
    private PatientLookUpDAO patientLookUpDao;
    /**
     * patientRecord is the live stored record and is re-read in OnViewLoaded. originalPatient and
     * editedPatient are deep clones taken in OnCreate, used to detect edits and to serve as save
     * payloads.
     */
    private PatientLookUpDTO patientRecord;
    private PatientLookUpDTO originalPatient;
    private PatientLookUpDTO editedPatient;
    private RegistrationValidator registrationValidator;
    private FlagManagerLookUpDTO flagManager;
    /**
     * profileRequest collects only changed values. originalProfileRequest is a clone of it taken
     * before any change and carries the stored opt-in date, so comparing the two with equals shows
     * whether anything needs sending.
     */
    private MobilePatientProfileRequestDTO profileRequest;
    private MobilePatientProfileRequestDTO originalProfileRequest;
    /**
     * Filled by OnCreateButtonClick and sent by the handler for notification 66.
     */
    private CreateLoginForExternalUserDTO externalUserLoginRequest;
    /**
     * Request for linking an external account; the Google and Apple paths each fill in its source,
     * token, offset and time zone before sending it.
     */
    private ExternalLoginRequestDTO externalLoginRequest;
    /**
     * Apple link status returned with notification 345. The Google path clears it, which keeps the
     * Apple email update out of the 166 handler.
     */
    private AppleUserLinkDTO appleUserLink;
    private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * Language sent by saveLanguageSelection. It is non-null only after a language update has been
     * queued, and the 427 handler checks for that.
     */
    private LanguageLookUpDTO selectedLanguage;
    /**
     * Key used with every PatientLookUpDAO read and write in this class.
     */
    private String mobileSKey;
    /**
     * Set by OnViewLoaded. SaveProfile validates the member id only when this is true, so a save
     * before the view loads skips that check.
     */
    private boolean isMemberIdEnabled;
    /**
     * Built in OnCreate from the portal URL, with a redirect back to the app's own URL scheme.
     */
    private String googleLoginUrl;


    /**
     * Keeps the view before calling OnCreate, because setup runs during construction and the view
     * must already be set.
     */
    public PatientProfileEditController(IPatientProfileEditView view) {
        super(view);
        this.view = view;
        this.OnCreate();
    }

    /**
     * Shows a single-OK dialog with an empty title. showAlertMessage, showErrorPopup,
     * ShowNoNetworkDialog and showNoNetworkError build the same alignment-1, type-2 layout.
     */
    private void showErrorMessage(String errorMessage) {

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_OK"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", errorMessage, buttonTitles);

        attributes.setTextAlignment(1);
        attributes.SetDialogType(2);

        view.ShowErrorDialog(attributes);

    }

    /**
     * Loads a fresh language list into the languageList field, replacing the one loaded in
     * OnCreate. Positions in the selector therefore match languageList indexes, which
     * OnLanguageSelect and the 176 handler rely on.
     */
    private void showLanguageSelector() {
        view.ShowChangeLanguageItem();

        IStringList languages = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();

        LanguageListLookUpDAO languageListLookUpDao = dataAccessObjectFactory.getLanguageListLookUpDAO();

        languageList = languageListLookUpDao.Read(null, false);
        for (int i = 0; i < languageList.Count(); i++) {
            LanguageLookUpDTO language = (LanguageLookUpDTO) languageList.GetItem(i);
            languages.AddItem(language.LanguageDisplayName);
        }
        view.ShowLanguageSelector(languages);
    }

    /**
     * Compares the confirm field against the newPassword field. validateNewPassword must have run
     * first, or the comparison uses a stale or null value.
     */
    private boolean validateConfirmPassword() {
        String strConfirmPassword = view.GetConfirmPassword();
        if (registrationValidator.IsItemNullOrEmpty(strConfirmPassword)) {
            view.ShowConfirmPasswordError(GetString("setting_password_CONFIRM_PASSWORD_REQUIRED"));
            return false;
        } else if (registrationValidator.ValidateConfirmPassword(this.newPassword, strConfirmPassword)) {
            view.HideConfirmPasswordErrorMessage();
            return true;
        } else {
            view.ShowConfirmPasswordError(GetString("registrationusercredentials_message_CONFIRMPASSWORD_ERROR_INVALID"));
            return false;
        }

    }

    /**
     * Same rules as validateConfirmPassword, but for the create-login popup. It depends on
     * validateNewPasswordInPopup having stored newPassword.
     */
    private boolean validateConfirmPasswordInPopup() {
        String strConfirmPassword = view.GetConfirmPasswordInPopup();
        if (this.registrationValidator.IsItemNullOrEmpty(strConfirmPassword)) {
            view.ShowConfirmPasswordErrorInPopup(this.GetString("setting_password_CONFIRM_PASSWORD_REQUIRED"));
            return false;
        } else if (this.registrationValidator.ValidateConfirmPassword(this.newPassword, strConfirmPassword)) {
            view.HideConfirmPasswordErrorMessageInPopu();
            return true;
        } else {
            view.ShowConfirmPasswordErrorInPopup(this.GetString("registrationusercredentials_message_CONFIRMPASSWORD_ERROR_INVALID"));
            return false;
        }
    }

    /**
     * Stores the entered password in currentPassword and, when it passes, in
     * profileRequest.CurrentPassword. It fails when the password is empty or contains the user
     * name.
     */
    private boolean validateCurrentPassword() {
        this.currentPassword = view.GetCurrentPassword();
        if (this.registrationValidator.IsItemNullOrEmpty(currentPassword)) {
            view.ShowCurrentPasswordError(GetString("setting_password_CURRENT_PASSWORD_REQUIRED"));
            return false;
        }

        // The edited user name takes priority. When it is null and the original had one, the
        // stored record's user name is checked instead.
        String userName = this.editedPatient.UserName;
        if (userName != null) {
            if (registrationValidator.ValidateIfPasswordContainsUsername(currentPassword, userName)) {
                view.ShowCurrentPasswordError(GetString("registrationusercredentials_message_PASSWORD_CONTAINS_USERNAME_ERROR_INVALID"));
                return false;
            }
        } else if (userName == null && this.originalPatient.UserName != null) {

            if (registrationValidator.ValidateIfPasswordContainsUsername(currentPassword, this.patientRecord.UserName)) {
                view.ShowCurrentPasswordError(GetString("registrationusercredentials_message_PASSWORD_CONTAINS_USERNAME_ERROR_INVALID"));
                return false;
            }
        }

        // Only a password that passed is copied into the request.
        profileRequest.CurrentPassword = currentPassword;
        view.HideCurrentPasswordErrorMessage();
        return true;
    }

    /**
     * The checks run in this order: the new password is required, has a valid format, does not
     * contain the user name, and differs from the current password. Any failure shows the first
     * error found and leaves profileRequest.NewPassword unchanged.
     */
    private boolean validateNewPassword() {
        this.newPassword = view.GetNewPassword();
        if (registrationValidator.IsItemNullOrEmpty(newPassword)) {
            view.ShowNewPasswordError(GetString("setting_password_NEW_PASSWORD_REQUIRED"));
            return false;
        } else if (!registrationValidator.ValidatePassword(newPassword)) {

            // Application type 3 gets its own format error text; every other type shares one
            // message.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
                view.ShowNewPasswordError(GetString("registrationusercredentials_message_PASSWORD_ERROR_INVALID_CYAN"));
            } else {
                view.ShowNewPasswordError(GetString("registrationusercredentials_message_PASSWORD_ERROR_INVALID"));
            }
            return false;
        }
        // Same user name source rule as validateCurrentPassword.
        String userName = this.editedPatient.UserName;
        if (userName != null) {
            if (registrationValidator.ValidateIfPasswordContainsUsername(newPassword, userName)) {
                view.ShowNewPasswordError(GetString("registrationusercredentials_message_PASSWORD_CONTAINS_USERNAME_ERROR_INVALID"));
                return false;
            }
        } else if (userName == null && this.originalPatient.UserName != null) {
            if (registrationValidator.ValidateIfPasswordContainsUsername(newPassword, this.patientRecord.UserName)) {
                view.ShowNewPasswordError(GetString("registrationusercredentials_message_PASSWORD_CONTAINS_USERNAME_ERROR_INVALID"));
                return false;
            }

        }
        // Rejects a new password equal to the current one, but only when a current password has
        // been entered. With none entered, equal values pass.
        if (registrationValidator.ValidateConfirmPassword(currentPassword, newPassword)) {
            if (!registrationValidator.IsItemNullOrEmpty(currentPassword)) {
                view.ShowNewPasswordError(GetString("setting_password_CURRENT_PASSWD_AND_NEW_PASSWD_MATCH"));
                return false;
            }
        }

        // The request gets the password only when it is non-empty. The empty case already returned
        // above, so this always holds here.
        if (!stringService.IsNullOrEmpty(newPassword)) {
            profileRequest.NewPassword = newPassword;
        }
        view.HideNewPasswordError();
        return true;
    }

    /**
     * Popup version of validateNewPassword. It stores newPassword for the popup confirm check but
     * does not touch profileRequest; OnCreateButtonClick reads the field directly.
     */
    private boolean validateNewPasswordInPopup() {
        this.newPassword = view.GetNewPasswordInPopup();
        if (registrationValidator.IsItemNullOrEmpty(newPassword)) {
            view.ShowNewPasswordErrorInPopup(GetString("setting_password_NEW_PASSWORD_REQUIRED"));
            return false;
        } else if (!registrationValidator.ValidatePassword(newPassword)) {

            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
                view.ShowNewPasswordErrorInPopup(GetString("registrationusercredentials_message_PASSWORD_ERROR_INVALID_CYAN"));
            } else {
                view.ShowNewPasswordErrorInPopup(GetString("registrationusercredentials_message_PASSWORD_ERROR_INVALID"));
            }
            return false;
        }
        String userName = this.editedPatient.UserName;
        if (userName != null) {
            if (registrationValidator.ValidateIfPasswordContainsUsername(newPassword, userName)) {
                view.ShowNewPasswordErrorInPopup(GetString("registrationusercredentials_message_PASSWORD_CONTAINS_USERNAME_ERROR_INVALID"));
                return false;
            }
        } else if (userName == null && this.originalPatient.UserName != null) {
            // In the popup the fallback user name comes from originalPatient rather than
            // patientRecord.
            if (registrationValidator.ValidateIfPasswordContainsUsername(newPassword, this.originalPatient.UserName)) {
                view.ShowNewPasswordErrorInPopup(GetString("registrationusercredentials_message_PASSWORD_CONTAINS_USERNAME_ERROR_INVALID"));
                return false;
            }

        }

        // This compares against whatever currentPassword the main form last stored. If nothing was
        // stored, the check is skipped.
        if (this.registrationValidator.ValidateConfirmPassword(this.currentPassword, this.newPassword)) {
            if (!this.registrationValidator.IsItemNullOrEmpty(this.currentPassword)) {
                view.ShowNewPasswordErrorInPopup(this.GetString("setting_password_CURRENT_PASSWD_AND_NEW_PASSWD_MATCH"));
                return false;
            }
        }
        view.HideNewPasswordErrorInPopup();
        return true;
    }

    /**
     * Registers the 21 notification ids handled in OnNotificationEvent, except 427.
     * UnRegisterNotifications must list the same ids, so any id added here needs adding there too.
     */
    private void RegisterNotifications() {
        this.notificationCenter.RegisterNotificationListener(75, this);
        this.notificationCenter.RegisterNotificationListener(176, this);
        this.notificationCenter.RegisterNotificationListener(76, this);
        this.notificationCenter.RegisterNotificationListener(12, this);
        this.notificationCenter.RegisterNotificationListener(22, this);
        this.notificationCenter.RegisterNotificationListener(133, this);
        this.notificationCenter.RegisterNotificationListener(7, this);
        this.notificationCenter.RegisterNotificationListener(166, this);
        this.notificationCenter.RegisterNotificationListener(167, this);
        this.notificationCenter.RegisterNotificationListener(168, this);
        this.notificationCenter.RegisterNotificationListener(67, this);
        this.notificationCenter.RegisterNotificationListener(66, this);
        this.notificationCenter.RegisterNotificationListener(69, this);
        this.notificationCenter.RegisterNotificationListener(164, this);
        this.notificationCenter.RegisterNotificationListener(165, this);
        this.notificationCenter.RegisterNotificationListener(345, this);
        this.notificationCenter.RegisterNotificationListener(346, this);
        this.notificationCenter.RegisterNotificationListener(367, this);
        this.notificationCenter.RegisterNotificationListener(314, this);
        this.notificationCenter.RegisterNotificationListener(315, this);
        this.notificationCenter.RegisterNotificationListener(316, this);
    }

    /**
     * Dialog for notification 76, built the same way as showNoNetworkError.
     */
    private void ShowNoNetworkDialog() {
        String noNetworkMessage = this.GetString("global_message_NO_NETWORK");

        IStringList buttonTitles = this.mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(this.GetString("global_label_OK"));

        IDialogAttributes attributes = this.mMobilePlatformFactory.CreateDialogAttributes("", noNetworkMessage, buttonTitles);
        attributes.setTextAlignment(1);
        attributes.SetDialogType(2);

        view.ShowErrorDialog(attributes);
    }

    /**
     * Removes every id added in RegisterNotifications, plus 427, which
     * registerLanguageUpdateListener and saveLanguageSelection add.
     */
    private void UnRegisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(75, this);
        notificationCenter.UnRegisterNotificationListener(176, this);
        notificationCenter.UnRegisterNotificationListener(76, this);
        notificationCenter.UnRegisterNotificationListener(12, this);
        notificationCenter.UnRegisterNotificationListener(22, this);
        notificationCenter.UnRegisterNotificationListener(133, this);
        notificationCenter.UnRegisterNotificationListener(7, this);
        notificationCenter.UnRegisterNotificationListener(166, this);
        notificationCenter.UnRegisterNotificationListener(167, this);
        notificationCenter.UnRegisterNotificationListener(168, this);
        notificationCenter.UnRegisterNotificationListener(67, this);
        notificationCenter.UnRegisterNotificationListener(66, this);
        notificationCenter.UnRegisterNotificationListener(69, this);
        notificationCenter.UnRegisterNotificationListener(164, this);
        notificationCenter.UnRegisterNotificationListener(165, this);
        notificationCenter.UnRegisterNotificationListener(345, this);
        notificationCenter.UnRegisterNotificationListener(346, this);
        notificationCenter.UnRegisterNotificationListener(367, this);
        notificationCenter.UnRegisterNotificationListener(314, this);
        notificationCenter.UnRegisterNotificationListener(315, this);
        notificationCenter.UnRegisterNotificationListener(316, this);

        // Removing 427 here covers the case where a language update was queued but its 427 outcome
        // never arrived.
        notificationCenter.UnRegisterNotificationListener(427, this);

    }

    /**
     * Starts the create-login flow with a server-side user name check. The 66 handler continues it
     * and the 67 handler reports a rejected name.
     */
    private void validateUserNameRemotely(String userName) {

        view.ShowProgressOverLay(GetString("registration_progressoverlaytext_VALIDATE_USERNAME"));
        IsUsernameExistRequestDTO requestDto = new IsUsernameExistRequestDTO();
        requestDto.Username = userName;
        // Uses the queuer fetched in OnCreate; other methods fetch it again from the network task
        // handler.
        netRequestQueuer.FireAuthenticateUserName(requestDto);

    }

    /**
     * Builds the display list with the select prompt at index 0, so list index i+1 corresponds to
     * DTO index i. A null DAO result leaves only the prompt.
     */
    private void loadEthnicityList() {

        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        EthnicityListLookUpDAO ethnicityListLookUpDAO = dataAccessObjectFactory.getEthnicityListLookUpDAO();
        IWDObjectList ethnicityDTOList = ethnicityListLookUpDAO.Read(null, false);
        ethnicityList = mMobilePlatformFactory.CreateStringList();

        // Prompt entry at position 0 shifts every real entry by one.
        ethnicityList.AddItem(this.GetString("PatientProfileEditView_SELECT"));
        if (ethnicityDTOList!=null) {
            for (int i = 0; i < ethnicityDTOList.Count(); i++) {
                EthnicityLookUpDTO ethnicityLookUpDTO = (EthnicityLookUpDTO) ethnicityDTOList.GetItem(i);
                ethnicityList.AddItem(ethnicityLookUpDTO.EthnicityDisplayName);
            }
        }
    }

    /**
     * Fixed list taken from resources. The select prompt is at index 0, followed by 16 statuses in
     * this order.
     */
    private void loadMaritalStatusList() {


        maritalStatusList = mMobilePlatformFactory.CreateStringList();
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_SELECT"));

        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_MARRIED"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_SINGLE"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_WIDOWED"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_DIVORCED"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_SEPARATED"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_COMMON_LAW"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_LIVING_TOGETHER"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_DOMESTIC_PARTNER"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_REGISTERED_DOMESTIC_PARTNER"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_LEGALLY_SEPARATED"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_ANNULLED"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_INTERLOCUTORY"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_UNMARRIED"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_UNKNOWN"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_OTHER"));
        this.maritalStatusList.AddItem(this.GetString("PatientProfileEditView_MARITAL_STATUS_UNREPORTED"));

    }

    /**
     * Shared by notifications 69, 133 and 316.
     */
    private void showNoNetworkError() {
        String noNetworkMessage = this.GetString("global_message_NO_NETWORK");

        IStringList buttonTitles = this.mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(this.GetString("global_label_OK"));

        IDialogAttributes attributes = this.mMobilePlatformFactory.CreateDialogAttributes("", noNetworkMessage, buttonTitles);
        attributes.setTextAlignment(1);
        attributes.SetDialogType(2);

        view.ShowErrorDialog(attributes);

    }

    /**
     * Same layout as loadEthnicityList: the prompt at index 0, then each race display name, and
     * only the prompt when the DAO returns null.
     */
    private void loadRaceList() {

        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        RaceListLookUpDAO raceListLookUpDAO = dataAccessObjectFactory.getRaceListLookUpDAO();
        IWDObjectList raceDTOList = raceListLookUpDAO.Read(null, false);


        raceList = mMobilePlatformFactory.CreateStringList();
        this.raceList.AddItem(this.GetString("PatientProfileEditView_SELECT"));
        if (raceDTOList!=null) {
            for (int i = 0; i < raceDTOList.Count(); i++) {
                RaceLookUpDTO raceLookUpDTO = (RaceLookUpDTO) raceDTOList.GetItem(i);
                this.raceList.AddItem(raceLookUpDTO.RaceDisplayName);
            }
        }
    }

    /**
     * Called on every view load and update, so the 427 listener is in place before any language
     * update completes.
     */
    private void registerLanguageUpdateListener() {
        this.notificationCenter.RegisterNotificationListener(427,this);
    }

    /**
     * Sends a language change only when a position was picked and it differs from the current one.
     * For example, current 0 and pending 2 sends the id of languageList item 2, while pending -1
     * or 0 sends nothing.
     */
    private void saveLanguageSelection() {
        // OnSaveButtonClick repeats this exact condition to decide whether SaveProfile waits for
        // 427, so the two must stay the same.
        if(pendingLanguageIndex>=0 && selectedLanguageIndex != pendingLanguageIndex) {
            this.notificationCenter.RegisterNotificationListener(427,this);
            // Kept in a field so the 427 handler can save it locally once the server confirms.
            selectedLanguage = (LanguageLookUpDTO) languageList.GetItem(pendingLanguageIndex);
            LanguageLookUpDTO languageLookUpDTO = new LanguageLookUpDTO();
            // The request carries only the language id.
            languageLookUpDTO.LanguageID = selectedLanguage.LanguageID;
            //add loading text view
            view.ShowProgressOverLay(GetString("Loading_LBL_For_Saving_language") + " " + selectedLanguage.LanguageDisplayName);
            netRequestQueuer.QueueApplicationLanguageUpdateRequest(languageLookUpDTO);
        }
    }

    /**
     * Copies every credential field into a new request but leaves the picture null, so a
     * credentials update never carries image data. Pictures go through
     * FireUpdateProfileImageRequest in SaveProfile.
     */
    private void fireUpdateCredentials() {


        MobilePatientProfileRequestDTO request = new MobilePatientProfileRequestDTO();
        // Set explicitly to null to keep the image out of this request.
        request.Base64EncodedProfilePicture = null;
        request.ContactNumber = this.profileRequest.ContactNumber;
        request.CurrentPassword =this.profileRequest.CurrentPassword;
        request.EmailId =this.profileRequest.EmailId;
        request.ExternalPatientCode =this.profileRequest.ExternalPatientCode;
        request.NewPassword =this.profileRequest.NewPassword;
        request.UserName =this.profileRequest.UserName;
        request.IsTextMessagesTermsAndConditionsAgreedDateTime =this.profileRequest.IsTextMessagesTermsAndConditionsAgreedDateTime;

        this.netRequestQueuer.FireUpdateCredentialRequest(request);

    }

    /**
     * Used by notification 22 to show the first string of its error list.
     */
    private void showAlertMessage(String message) {

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_OK"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message, buttonTitles);
        attributes.setTextAlignment(1);
        attributes.SetDialogType(2);
        view.ShowErrorDialog(attributes);
    }


    /**
     * Yes and No are placed at positions 0 and 1. The view routes them to
     * OnBackConfirmationDialogYesButtonClick (save) and OnBackConfirmationDialogNoButtonClick
     * (leave).
     */
    private void showLeaveWithoutSavingDialog() {
        IResourceProvider resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        String message = resourceProvider.GetString("global_message_LEAVE_WITHOUT_SAVING");

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(resourceProvider.GetString("global_label_YES"));
        buttonTitles.AddItem(resourceProvider.GetString("global_label_NO"));

        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message, buttonTitles);

        view.ShowCancelConfirmationDialog(attributes);
    }

    /**
     * Picks the Apple or Google title and text from isAppleLogin. Only the Google text has a
     * $product placeholder to replace.
     */
    private void showLinkSuccessDialog() {
        String title, message;

        if (isAppleLogin) {
            title = GetString("LINK_WITH_APPLE_DIALOG_TITILE");
            message = GetString("LINKED_WITH_APPLE");
        } else {
            title = GetString("LINK_WITH_GOOGLE_DIALOG_TITILE");
            message = GetString("LINKED_WITH_GOOGLE");
            // The application name is substituted for the $product token.
            message = stringService.ReplaceAll(message, "$product", GetString("global_label_APPLICATION_NAME"));
            RemoteLogger.i(TAG, "Your Google account is successfully linked.");
        }

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_OK"));

        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonTitles);
        attributes.setTextAlignment(2);
        attributes.SetDialogType(1);

        view.ShowLinkedSuccuessFullDialog(attributes);

    }

    /**
     * Same layout as showErrorMessage, except the factory comes from the locator. It is used by
     * notification 7 with item 1 of its list.
     */
    private void showErrorPopup(String message) {

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_OK"));
        IDialogAttributes attributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", message, buttonTitles);
        attributes.setTextAlignment(1);
        attributes.SetDialogType(2);
        view.ShowErrorDialog(attributes);
    }

    /**
     * Stores the trimmed email and always returns true, so the email never blocks a save in
     * SaveProfile.
     */
    private boolean validateEmail() {

            trimmedEmail = stringService.TrimString(view.GetEmailId());

            return true;
    }

    /**
     * Returns true when the trimmed member id is present and well formed. The request gets the id
     * only when it differs from the stored one, and null otherwise, so an unchanged id is not
     * sent.
     */
    private boolean validateMemberIdInput() {
        String memberId = view.GetMemberId();
        memberId = stringService.TrimString(memberId);

        // checkMemberIdRequired returns true when the id is missing, so it is negated here. Both
        // checks show or hide the member id error themselves.
        if (!checkMemberIdRequired(memberId) && checkMemberIdFormat(memberId)) {
            // Cleared first so an earlier changed value does not linger after the user reverts it.
            profileRequest.ExternalPatientCode = null;
            if (!stringService.IsEqual(memberId, this.originalPatient.ExternalPatientCode)) {
                profileRequest.ExternalPatientCode = memberId;
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the format result and shows or hides the view error to match.
     */
    private boolean checkMemberIdFormat(String memberId) {
        boolean isMemberIdValid = registrationValidator.ValidateUserMemberId(memberId);
        if (!isMemberIdValid) {
            view.ShowMemberIdError(GetString("registrationbasicinformation_message_MEMBER_ID_ERROR_INVALID"));
            return isMemberIdValid;
        }
        view.HideMemberIdError();
        return isMemberIdValid;
    }

    /**
     * Returns true when the id is empty and shows the required error in that case. The return
     * value is the reverse of "valid".
     */
    private boolean checkMemberIdRequired(String memberId) {
        boolean isMemberIdNull = registrationValidator.IsItemNullOrEmpty(memberId);
        if (isMemberIdNull) {
            view.ShowMemberIdError(GetString("registrationbasicinformation_message_MEMBER_ID_ERROR_REQUIRED"));
            return isMemberIdNull;
        }
        view.HideMemberIdError();
        return isMemberIdNull;
    }

    /**
     * Validates the mobile number against the phone-mandatory flag, records a changed number in
     * profileRequest, and updates the opt-in checkbox state. It returns false only when the number
     * is required but empty, or when a real number has a bad format.
     */
    private boolean validateMobileNumber() {

        String mobileNumber = view.GetMobileNumber();
        boolean showOptInText = true;

        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        FlagManagerLookUpDAO flagManagerLookUpDAO = dataAccessObjectFactory.getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);
        // -1 is used when the flag is absent, which counts as not mandatory.
        int mandatoryMobileNo = flagManagerLookUpDTO.GetInt("Flag_IS_PATIENT_PHONE_NUMBER_MANDATORY", -1);

        if (mandatoryMobileNo == 1) {
            if (stringService.IsNullOrEmpty(mobileNumber)) {
                view.ShowMobileNumberError(GetString("global_message_PHONE_NUMBER_REQUIRED_ERROR"));
                return false;
            }
        }
        // OnViewLoaded puts the add-number placeholder text in the field when no number is stored,
        // so that text is skipped like an empty value.
        if (!stringService.IsEqual(mobileNumber, GetString("PatientProfileView_ADD_NUMBER"))) {
            if (!stringService.IsNullOrEmpty(mobileNumber)) {
                if (registrationValidator.ValidateContactNumber(mobileNumber)) {
                    if (!stringService.IsEqual(mobileNumber, originalPatient.MobileNumber)) {
                        profileRequest.ContactNumber = mobileNumber;
                        // A stored agreement date that is non-empty and not "0" keeps the opt-in
                        // shown as checked for the new number. For example, "1690000000000" gives
                        // true, while "" or "0" gives false.
                        if (stringService.GetStringLength(originalProfileRequest.IsTextMessagesTermsAndConditionsAgreedDateTime)>0 && !stringService.IsEqual(originalProfileRequest.IsTextMessagesTermsAndConditionsAgreedDateTime, "0")) {
                            showOptInText = true;
                        } else {
                            showOptInText=false;
                        }
                        view.UpdateTextMessageOptInStatus(showOptInText, true, textMessageOptInLabel, customerContactNumber);
                    }
                    view.HideMobileNumberError();
                    return true;
                } else {
                    view.ShowMobileNumberError(GetString("global_message_PHONE_NUMBER_INVALID_FORMAT_ERROR"));
                    view.UpdateTextMessageOptInStatus(false, false, textMessageOptInLabel, customerContactNumber);
                    return false;
                }
            }
        }
        // IF MOBILE NUMBER IS OPTIONAL AND NULL
        if (stringService.IsNullOrEmpty(mobileNumber)) {
            profileRequest.ContactNumber = mobileNumber; //ADDED TO CLEAR MOBILE NUMBER
            OnTextMessageOptInChecked(false); // UNCHECKING THE OPTIN IF MOBILE NUMBER IS CLEARED
        }
        // Reached for the placeholder or an empty number: the opt-in is shown unchecked and
        // disabled.
        view.UpdateTextMessageOptInStatus(false, false, textMessageOptInLabel, customerContactNumber);
        return true;
    }

    /**
     * Trims the view's user name, requires it and checks its format, then puts it in
     * profileRequest only when it changed. Application type 7 skips every check and leaves the
     * request untouched.
     */
    private boolean validateUserName() {
        String username = stringService.TrimString(view.GetUserName());

        // Application type 7 returns before any check, so its user name never fails validation.
        if (mMobilePlatformFactory.GetApplicationType() == 7) {
            return true;
        }
        if (this.registrationValidator.IsItemNullOrEmpty(username)) {
            view.ShowUserNameError(this.GetString("registrationusercredentials_message_USERNAME_ERROR_REQUIRED"));
            return false;
        }
        if (!this.registrationValidator.ValidateUserName(username)) {
            view.ShowUserNameError(this.GetString("registrationusercredentials_message_USERNAME_ERROR_INVALID"));
            return false;
        }
        // Cleared before the comparison so that reverting to the stored name sends nothing.
        profileRequest.UserName = null;
        if (!this.stringService.IsEqual(username, originalPatient.UserName)) {
            profileRequest.UserName = username;
        }
        view.HideUserNameError();
        return true;
    }

    /**
     * Returns the format result and shows or hides the popup error to match.
     */
    private boolean checkUserNameFormatInPopup(String userName) {
        boolean isUserNameValid = this.registrationValidator.ValidateUserName(userName);
        if (!isUserNameValid) {
            view.ShowUserNameErrorInPopup(this.GetString("registrationusercredentials_message_USERNAME_ERROR_INVALID"));
            return isUserNameValid;
        }
        view.HideUserNameErrorInPopup();
        return isUserNameValid;
    }

    /**
     * Stores the trimmed popup user name and returns true only when it is present and well formed.
     * The required check runs first and its error takes precedence.
     */
    private boolean validatePopupUserName() {
        this.popupUserName = stringService.TrimString(view.GetUserNameInPopUp());
        if (!checkUserNameRequiredInPopup(popupUserName)) {
            return checkUserNameFormatInPopup(popupUserName);
        }
        return false;
    }

    /**
     * Returns true when the name is missing, which is the reverse of "valid".
     */
    private boolean checkUserNameRequiredInPopup(String userName) {
        boolean isUserNameNull = this.registrationValidator.IsItemNullOrEmpty(userName);
        if (isUserNameNull) {
            view.ShowUserNameErrorInPopup(this.GetString("registrationusercredentials_message_USERNAME_ERROR_REQUIRED"));
            return isUserNameNull;
        }
        view.HideUserNameErrorInPopup();
        return isUserNameNull;
    }

    /**
     * Copies a non-null edited user name into originalPatient and writes that copy back with the
     * current security key.
     */
    private void savePatientUserName() {
        String mobileSKey = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey();
        PatientLookUpDAO patientLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO();
        if (this.editedPatient.UserName != null)
            this.originalPatient.UserName = this.editedPatient.UserName;
        patientLookUpDAO.Write(this.originalPatient, mobileSKey, true);
    }

    /**
     * Marks the stored record as linked with source 1. For an Apple link, the 166 handler then
     * calls UpdateExternalEmailForApple, which changes the source to 7 when an email came back.
     */
    private void markExternalLoginLinked() {
        this.patientRecord.IsExternalLoginLinked = 1;
        this.patientRecord.ExternalSource = 1;
        this.patientLookUpDao.Write(this.patientRecord, this.mobileSKey, true);
    }

    /**
     * Re-reads the stored patient so the write keeps its other fields, then records the user name
     * from the create-login request and marks the record as linked.
     */
    private void saveCreatedUserName() {
        PatientLookUpDAO patientLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO();
        PatientLookUpDTO patientLookUpDTO = patientLookUpDAO.Read(this.mobileSKey, false);
        patientLookUpDTO.UserName = this.externalUserLoginRequest.UserName;
        patientLookUpDTO.IsExternalLoginLinked = 1;
        patientLookUpDAO.Write(patientLookUpDTO, this.mobileSKey, true);
    }

    /**
     * Linear search by id that returns the list position, or -1 when no language matches.
     */
    private int findLanguageIndex(int languageID) {
        for (int i = 0; i < languageList.Count(); i++) {
            LanguageLookUpDTO language = (LanguageLookUpDTO) languageList.GetItem(i);
            if (language.LanguageID == languageID) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shown after the 164 handler saves the new login; the application name replaces $product.
     */
    private void showAccountCreatedDialog() {
        String successMessage = GetString("setting_BLUESTAR_ACCOUNT_CREATED");
        successMessage = stringService.ReplaceAll(successMessage, "$product", GetString("global_label_APPLICATION_NAME"));


        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_OK"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", successMessage, buttonTitles);
        attributes.setTextAlignment(2);
        attributes.SetDialogType(1);
        view.ShowSuccessDialog(attributes);
    }

    /**
     * Starts the Apple link by asking the server for the link status of this sign-in. The 345
     * handler receives the answer and the 346 handler receives a failure.
     */
    public void CheckRegistrationStatusForAppleAccountUser(String firstName, String lastName, String emailId, String idToken) {
        view.ShowProgressOverLay(GetString("LINKING_WITH_APPLE_ACCOUNT"));
        AppleUserNameDTO userNameDTO = new AppleUserNameDTO();
        userNameDTO.firstName = firstName;
        userNameDTO.lastName = lastName;
        userNameDTO.email = emailId;
        ExternalAppleLoginRequestDTO request = new ExternalAppleLoginRequestDTO();
        request.id_token = idToken;
        request.userInfo = userNameDTO;
        // Fetches the queuer fresh from the network task handler instead of using the
        // netRequestQueuer field.
        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) this.mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.FireReadAccountLinkingStatusOfAppleUserRequest(request);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Lets the view preselect the current language; the value can be -1 when the stored id was not
     * found.
     */
    public int GetSelectedLanguageIndex() {
        return selectedLanguageIndex;
    }

    /**
     * Second step of the Apple link. It fills externalLoginRequest with the user's time zone
     * offset and id, source 7 and the exchange token, then sends it. Success arrives as 166, and
     * 167 or 168 on failure.
     */
    public void LinkAppletAccount(String token) {
        IDateTime dateInfo = this.mMobilePlatformFactory.CreateDateTime();
        ITimeZoneProvider timezoneProvider = this.mMobilePlatformFactory.GetTimeZoneProvider();
        // The offset is computed for the DateTime created just above, so it reflects daylight
        // saving at that moment.
        this.externalLoginRequest.Offset = timezoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateInfo);
        this.externalLoginRequest.TimeZoneID = timezoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        // Source 7 marks Apple, matching the check in OnViewUpdate.
        this.externalLoginRequest.ExternalSource = 7;
        this.externalLoginRequest.ExternalToken = token;
        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) this.mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.FireLinkExternalAccountRequest(this.externalLoginRequest);
        view.ShowProgressOverLay(this.GetString("LINKING_WITH_APPLE_ACCOUNT"));
    }

    /**
     * Sends externalLoginRequest as it stands, so OnLinkSuccessFull must fill it first.
     */
    public void LinkGooglettkWithBluestar() {
        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) this.mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.FireLinkExternalAccountRequest(this.externalLoginRequest);
        view.ShowProgressOverLay(GetString("LINKING_WITH_GOOGLE_ACCOUNT"));
    }

    /**
     * Sets isAppleLogin before handing off, so any later link dialog uses the Apple wording.
     */
    public void NavigateToAppleLogin() {
        this.isAppleLogin = true;
        view.AuthenticateWithAppleAccount();
    }

    /**
     * Opens googleLoginUrl in the browser. The token comes back through OnLinkSuccessFull.
     */
    public void NavigateToGoogleLogin() {
        this.isAppleLogin = false;
        view.ShowGoogleLoginInBrowser(googleLoginUrl);
    }

    public void OnAccountWarningDeleteClicked() {
        AnalyticsUtil.logAccountDeleteButtonClick();
        view.ShowDeleteAccountConfirmationPopUp();
    }

    /**
     * editedPatient receives the mobile number and cropped picture edits in this class. When it
     * still matches originalPatient the screen closes, and otherwise the leave-without-saving
     * dialog is shown.
     */
    public void OnBackButtonClick() {
        if (editedPatient.CompareEntity(originalPatient)) {
            view.NavigateToSettingsListView();
        } else {
            showLeaveWithoutSavingDialog();
        }
    }

    public void OnBackConfirmationDialogNoButtonClick() {
        view.NavigateToSettingsListView();
    }

    /**
     * Yes means save before leaving, so it runs the same path as the Save button.
     */
    public void OnBackConfirmationDialogYesButtonClick() {
        OnSaveButtonClick();
    }

    public void OnCameraOptionClick() {
        view.HideProfilePictureSelectionOptionsList();
        view.LaunchCameraView();
    }

    /**
     * Clears both passwords from the request so that closing the password fields drops them from
     * the next save.
     */
    public void OnCancelButtonClick() {
        this.profileRequest.CurrentPassword = null;
        this.profileRequest.NewPassword = null;
        view.HideUpdatePasswordFields();
        AnalyticsUtil.logEditProfileCancel();
    }

    public void OnConfirmPasswordEditComplete() {
        validateConfirmPassword();
    }

    public void OnConfirmPasswordEditCompleteInPopup() {
        validateConfirmPasswordInPopup();
    }

    /**
     * super.OnCreate() runs before any inherited factory is used. The steps below depend on each
     * other: the string service and flags come first, the language list is loaded before its index
     * lookup, and the patient record is read before it is cloned.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();



        stringService = mMobilePlatformFactory.CreateStringService();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        this.dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        this.flagManager = this.dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
         // The stored app language id defaults to 0 when the flag is absent.
         int appLanguageId =  this.flagManager.GetInt("Flag_APPICATION_LANGUAGE_ID", 0);
        languageList = this.dataAccessObjectFactory.getLanguageListLookUpDAO().Read(null, false);
        selectedLanguageIndex = findLanguageIndex(appLanguageId);
        customerContactNumber = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetCustomerContactNumber();
        textMessageOptInLabel = GetString("Text_Message_Opt_In_Checkbox");
        // Both placeholders are replaced once here, and the finished label is reused on every
        // opt-in update.
        textMessageOptInLabel = stringService.ReplaceAll(textMessageOptInLabel, "$CUSTOMER_CARE_NUMBER", customerContactNumber);
        textMessageOptInLabel = stringService.ReplaceAll(textMessageOptInLabel, "$PRODUCT", GetString("global_label_APPLICATION_NAME"));
        registrationValidator = new RegistrationValidator();
        // The empty request is cloned before any edit, so originalProfileRequest is the "nothing
        // changed" baseline for the equals checks in OnSaveButtonClick and SaveProfile.
        profileRequest = new MobilePatientProfileRequestDTO();
        try {
            this.originalProfileRequest = (MobilePatientProfileRequestDTO) profileRequest.DeepCloneEntity();
        } catch (DomainException e) {
            
        }
        externalUserLoginRequest = new CreateLoginForExternalUserDTO();
        externalUserLoginRequest.PasswordDetailsDTO = new ChangePasswordDetailsDTO();
        externalLoginRequest = new ExternalLoginRequestDTO();
        // The key and DAO are kept in fields for later reads and writes of the stored patient.
        mobileSKey = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey();
        patientLookUpDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO();
        patientRecord = patientLookUpDao.Read(mobileSKey, true);
        try {
            // Two independent clones, one for the baseline and one to receive edits, so changing
            // editedPatient never alters originalPatient.
            originalPatient = (PatientLookUpDTO) patientRecord.DeepCloneEntity();
            editedPatient = (PatientLookUpDTO) patientRecord.DeepCloneEntity();
        } catch (DomainException e) {
           
        }
        // Copies the stored opt-in date into the baseline as a string. A later
        // OnTextMessageOptInChecked makes profileRequest differ from it.
        originalProfileRequest.IsTextMessagesTermsAndConditionsAgreedDateTime = stringService.GetStringValueOfLong(originalPatient.IsTextMessagesTermsAndConditionsAgreedDateTime);

        loadEthnicityList();
        loadRaceList();
        loadMaritalStatusList();
        // Listeners are registered only after every field they read has been set.
        RegisterNotifications();
        // LINK WITH GOOGLE
        googleLoginUrl = mMobilePlatformFactory.GetPortalURL() + "/AuthService/api/login/LinkExternalAccount?redirecturl=" + mMobilePlatformFactory.GetApplicationURLScheme() + "://linktogoogle";
    }

    public void OnCreateBluestarAccountButtonClick() {
        view.ShowCreateBluestarAccountPopUp();
    }

    public void OnCreateBluestarAccountCancelButtonClick() {
        view.HideCreateBluestarAccountPopUp();
    }

    /**
     * Runs all three popup validators so every field shows its own error. The password validators
     * must run in this order because the confirm check reads the newPassword field set by the one
     * before it.
     */
    public void OnCreateButtonClick() {
        boolean isUsernameFormatCorret = validatePopupUserName();
        boolean isPasswordFormatCorrect = validateNewPasswordInPopup();
        boolean isConfirmPasswordCorrect = validateConfirmPasswordInPopup();
        String userName = popupUserName;
        if (userName != null) {
            userName = stringService.TrimString(userName);
        }
        // Taken from the field that validateNewPasswordInPopup set just above.
        String password = newPassword;

        // On success the request is filled and the remote user name check starts, and the 66
        // handler sends it. On failure the screen refreshes to show the errors.
        if (isUsernameFormatCorret && isPasswordFormatCorrect && isConfirmPasswordCorrect) {
            externalUserLoginRequest.PasswordDetailsDTO.NewPassword = password;
            externalUserLoginRequest.UserName = userName;
            validateUserNameRemotely(userName);
        } else {
            view.RefreshScreen();
        }
    }

    public void OnCurrentPasswordEditComplete() {
        validateCurrentPassword();
    }

    /**
     * Builds the HTML warning dialog with Delete and Cancel. The view calls
     * OnAccountWarningDeleteClicked for Delete, which asks for one more confirmation.
     */
    public void OnDeleteAccountClicked() {
        AnalyticsUtil.logProfileDeleteView();

        String title = GetString("delete_account_text");
        String message = GetString("delete_account_warning_message");

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_DELETE"));
        buttonTitles.AddItem(GetString("LBL_CANCEL"));

        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(title, message, buttonTitles);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.setContentTypeToHtml(true);
        dialogAttributes.SetWarningOrCautionIcon("settings_delete_profile_icon");
        dialogAttributes.SetLogoToBeVisible(true);
        dialogAttributes.shouldScrollviewBeVisible();
        dialogAttributes.SetDialogType(4);

        view.ShowDeleteAccountWarningPopup(dialogAttributes);
    }

    /**
     * Sends the delete request stamped with the time in milliseconds, the user's time zone offset
     * and its id. The user name and password are empty strings. The 314 handler handles success
     * and the 315 handler handles failure.
     */
    public void OnDeleteAccountConfirmationDone() {
        view.ShowProgressOverLay(GetString("delete_inprogress_message"));
        IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        PatientDeleteAccountRequestDTO deleteAccountRequestDTO = new PatientDeleteAccountRequestDTO();
        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        // The calendar adapter is created in UTC, and the user's own offset is added separately
        // below.
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(null, "UTC", 0);
        IDateTime currentDateTime = calendarAdapter.GetDateTime();
        int offset = platformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime);
        String timezoneID = platformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        dateTimeInfoDTO.UnixTimeStampInMillis = currentDateTime.GetTimeInMilliseconds();
        dateTimeInfoDTO.TimeZoneOffsetInMins = offset;
        dateTimeInfoDTO.OlsonId = timezoneID;
        deleteAccountRequestDTO.ObservationDateTime = dateTimeInfoDTO;
        // The entry source id is fixed at 1.
        deleteAccountRequestDTO.EntrySourceID = 1;
        deleteAccountRequestDTO.UserName = "";
        deleteAccountRequestDTO.Password = "";
        IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        queuer.FireDeletePatientProfileAccountRequest(deleteAccountRequestDTO);
    }

    public void OnDeleteAccountFailure() {
        String title = GetString("DELETE_ACCOUNT_REQUEST_UNSUCCESSFULL_DIALOG_TITLE");
        String message = GetString("DELETE_ACCOUNT_REQUEST_UNSUCCESSFULL_DIALOG_MESSAGE");
        view.ShowAccountDeletionFailureDialog(title, message);
    }

    public void OnDeleteAccountLinkClick() {
        view.NavigateToDeleteAccountView();
    }

    /**
     * Unregisters all listeners, 427 included, then drops the references held for the screen.
     */
    @Override
    public void OnDestroy() {
        super.OnDestroy();
        UnRegisterNotifications();
        view = null;
        originalPatient = null;
        editedPatient = null;
        trimmedEmail = null;
        ethnicityList = null;
        raceList = null;
        maritalStatusList = null;
        stringService = null;
        registrationValidator = null;
        patientLookUpDao = null;
    }

    public void OnEditButtonClick() {
        view.ShowUpdatePasswordFields();
    }

    /**
     * Tags without a case here fall through and do nothing; their fields report through their own
     * On...EditComplete methods.
     */
    public void OnEditComplete(int tag) {
        switch (tag) {
            case TAG_EMAIL:
                validateEmail();
                return;
            case TAG_USERNAME:
                this.validateUserName();
                return;
            case TAG_CURRENT_PASSWORD:
                this.validateCurrentPassword();
                return;
            case TAG_NEW_PASSWORD:
                this.validateNewPassword();
                return;
            case TAG_CONFIRM_PASSWORD:
                this.validateConfirmPassword();
                return;
            case TAG_NEW_PASSWORD_IN_POPUP:
                this.validateNewPasswordInPopup();
                return;
            case TAG_CONFIRM_PASSWORD_IN_POPUP:
                this.validateConfirmPasswordInPopup();
                return;
            case TAG_USERNAME_IN_POPUP:
                this.validatePopupUserName();
                return;
        }
    }

    public void OnEmailEditComplete() {
        validateEmail();
    }

    public void OnImageCroppingCancel() {
        view.NavigateToPatientProfileEditView();
    }

    /**
     * Encodes the cropped image once. The editedPatient copy is written locally by the 75 handler,
     * and the profileRequest copy makes SaveProfile send the image request.
     */
    public void OnImageCroppingComplete(byte[] croppedImageBytes) {
        String profilePictureBase64Str = mMobilePlatformFactory.CreateFormatDataType().EncodeTobase64String(croppedImageBytes);
        this.editedPatient.Base64EncodedProfilePicture = profilePictureBase64Str;
        this.profileRequest.Base64EncodedProfilePicture = profilePictureBase64Str;
        this.view.SetProfilePicture(croppedImageBytes);
        this.view.NavigateToPatientProfileEditView();
    }

    public void OnImageSelect(byte[] imageBytes) {
        view.NavigateToCroppingView(imageBytes);
    }

    /**
     * Only records the choice; nothing is sent until OnSaveButtonClick calls
     * saveLanguageSelection.
     */
    public void OnLanguageSelect(int position) {
        pendingLanguageIndex = position;
    }

    /**
     * Google link callback. Clearing appleUserLink keeps the 166 handler from running the Apple
     * email update, and source 1 marks Google.
     */
    public void OnLinkSuccessFull(String accessToken) {
        this.appleUserLink = null;
        this.externalLoginRequest.ExternalSource = 1;
        this.externalLoginRequest.ExternalToken = accessToken;
        IDateTime dateInfo = mMobilePlatformFactory.CreateDateTime();
        ITimeZoneProvider timezoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        this.externalLoginRequest.Offset = timezoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateInfo);
        this.externalLoginRequest.TimeZoneID = timezoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        LinkGooglettkWithBluestar();
    }

    /**
     * Offers Apple sign-in only when the record is neither linked nor has an external email.
     * Otherwise it shows a Yes/No dialog naming the existing link; source 1 reads as Google and
     * anything else as Apple.
     */
    public void OnLinkWithAppleButtonClick() {
        AnalyticsUtil.logHome_Profile_Link_Apple();

        if (patientRecord.IsExternalLoginLinked != 1 && this.stringService.IsNullOrEmpty(this.patientRecord.ExternalLoginEmail)) {
            NavigateToAppleLogin();
        } else {
            String message = this.patientRecord.ExternalSource == 1 ? GetString("SETTINGS_ACCOUNT_LINKED_WITH_GOOGLE") : GetString("SETTINGS_ACCOUNT_LINKED_WITH_APPLE");
            IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
            buttonTitles.AddItem(GetString("global_label_YES"));
            buttonTitles.AddItem(GetString("global_label_NO"));

            IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message, buttonTitles);
            attributes.setTextAlignment(2);
            view.ShowAlreadyGoogleLinkedAccountErrorDialog(attributes);
        }
    }

    /**
     * Same gate as the Apple button, but the fallback dialog has Continue and Cancel buttons and a
     * title.
     */
    public void OnLinkWithGoogleButtonClick() {

        AnalyticsUtil.logHomeProfileLinkGoogle();

        if (patientRecord.IsExternalLoginLinked != 1 && stringService.IsNullOrEmpty(this.patientRecord.ExternalLoginEmail)) {
            NavigateToGoogleLogin();
        } else {
            String message = this.patientRecord.ExternalSource == 1 ? GetString("SETTINGS_ACCOUNT_LINKED_WITH_GOOGLE") : GetString("SETTINGS_ACCOUNT_LINKED_WITH_APPLE");
            IStringList buttonTitles = this.mMobilePlatformFactory.CreateStringList();
            buttonTitles.AddItem(GetString("LBL_CONTINUE"));
            buttonTitles.AddItem(GetString("LBL_CANCEL"));
            IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(GetString("SETTING_AWARE_MESSAGE"), message, buttonTitles);
            dialogAttributes.setTitleAlignment(3);
            dialogAttributes.setTextAlignment(2);
            view.ShowAlreadyAppleLinkedAccountErrorDialog(dialogAttributes);
        }

    }

    public void OnMemberIdEditComplete() {
        validateMemberIdInput();
    }

    /**
     * Copies the raw view value into editedPatient before validating, so the back-button
     * comparison sees the change even when the number is invalid.
     */
    public void OnMobileNoEditComplete() {
        this.editedPatient.MobileNumber = view.GetMobileNumber();
        validateMobileNumber();
    }

    public void OnNewPasswordEditComplete() {
        this.validateNewPassword();
    }

    public void OnNewPasswordEditCompleteInPopup() {
        this.validateNewPasswordInPopup();
    }

    /**
     * Routes each request outcome id to its handler. Most handlers close the progress overlay
     * first, then show a dialog, write a local record, or start the next request in a chain.
     */
    @Override
    public void OnNotificationEvent(int notificationID, IWDObject data) {

        // Every id except 314 hides the overlay here; the 314 handler hides it itself after
        // cleaning up.
        if (notificationID != 314)
            this.view.HideProgressOverLay();
        switch (notificationID) {
            case 12:
                this.view.NavigateToSettingsListView();
                return;
            case 22:
                // For this id the message is item 0 of the list, while ids 67 and 7 use item 1.
                IStringList errorMessage = (IStringList) data;
                this.showAlertMessage(errorMessage.GetItem(0));
                return;
            case 67:
                IStringList errorMessages = (IStringList) data;
                this.view.ShowUserNameErrorInPopup(errorMessages.GetItem(1));
                this.view.RefreshScreen();
                return;
            // User name check passed: the create-login request that OnCreateButtonClick filled is
            // now sent. Success arrives as 164 and failure as 165.
            case 66:
                view.ShowProgressOverLay(GetString("global_message_wait_while_process_request"));
                netRequestQueuer.FireCreateCredentialRequest(externalUserLoginRequest);
                return;
            // Saves the new login locally before telling the user.
            case 164:
                saveCreatedUserName();
                showAccountCreatedDialog();
                return;
            case 165:
                showErrorMessage(((IStringList) data).GetItem(0));
                return;
            // Both ids show the same link failure dialog, worded by isAppleLogin.
            case 167:
            case 168:
                ShowErrorDialog();
                return;
            // Link succeeded. The record is marked as linked first, and only then is the Apple
            // email applied, so an Apple link ends with source 7 when an email came back.
            case 166:
                markExternalLoginLinked();
                if (appleUserLink != null) {
                    UpdateExternalEmailForApple();
                }
                showLinkSuccessDialog();
                return;
            // Apple link status: an already linked account gets a dialog; otherwise the exchange
            // token is used to send the actual link request.
            case 345:
                this.appleUserLink = (AppleUserLinkDTO) data;
                if (this.appleUserLink.Islinked == 1) {
                    ShowAlreadyLinkedDialog(false);
                    return;
                }
                String message = this.GetString("global_message_wait_while_process_request");
                view.ShowProgressOverLay(message);
                LinkAppletAccount(appleUserLink.exchangeToken);
                return;
            case 346:
                this.ShowErrorDialog();
                return;
            // Profile image saved on the server: the edited copy, which holds the new picture, is
            // written locally and an event announces the change before the screen closes.
            case 75:

                SecurityInformationLookUpDAO securityInformationLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO();
                String sKey = securityInformationLookUpDAO.GetMobileSKey();
                PatientLookUpDAO patientLookUpDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO();
                patientLookUpDao.Write(this.editedPatient, sKey, true);
                mMobilePlatformFactory.GetEventBus().Publish(new ProfilePicChangeEvent());
                this.view.NavigateToSettingsListView();
               
                return;
            // Shows the overlay again, which the line above this switch hid, and then sends the
            // credentials update.
            case 367:
                view.ShowProgressOverLay(GetString("settings_password_ALERT_MESSAGE"));
                fireUpdateCredentials();
                return;
            case 7:
                showErrorPopup(((IStringList) data).GetItem(1));
                return;
            case 76:
                ShowNoNetworkDialog();
                return;


            // message here is the variable declared in the 345 case; a switch body is one scope in
            // Java, so it is reused by assigning it again.
            case 315:
                view.HideProgressOverLay();
                String title = GetString("delete_account_failed_title");
                message = GetString("delete_account_failed_message");
                view.ShowAccountDeletionFailureDialog(title, message);
                return;
            // Account deleted: response events are unsubscribed, local repositories are cleared
            // for both logout and profile mismatch, and the app goes to the login view.
            case 314:
                NetResponseEventsRouter netResponseEventRouter = ((DiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).getNetResponseEventRouter();
                if (netResponseEventRouter.IsSubscribedToNetResponseEvents()) {
                    netResponseEventRouter.UnsubscribeToNetResponseEvents();
                }
                RepositoriesCleaner repositoriesCleaner = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner();
                repositoriesCleaner.CleanRepositoriesOnLogout();
                repositoriesCleaner.CleanRepositoriesOnProfileMisMatch();
                view.HideProgressOverLay();
                view.NavigateToLoginView();
                return;
            case 69:
            case 133:
            case 316:
                showNoNetworkError();
                return;
            // Language change confirmed. It reads the pending choice, clears three stored sync
            // markers and the repositories tied to a unit change, then queues a sync updates
            // request. The overlay names the language while its resources load.
            case 176:
                // The pending index is still the one sent by saveLanguageSelection, because only
                // OnLanguageSelect changes it.
                LanguageLookUpDTO languageSelectedLocally = (LanguageLookUpDTO) languageList.GetItem(pendingLanguageIndex);//get pending selection
                RemoteLogger.i(TAG, "App language changed to " + languageSelectedLocally.LanguageDisplayName);
                view.HideProgressOverLay();
                view.ShowProgressOverLay(GetString("Loading_LBL_For_getting_language_resource") + " " + languageSelectedLocally.LanguageDisplayName);
                // Removing these flags clears the last sync time, the lookup version and the
                // learning content sync time stored for the old language.
                flagManager.Remove("Flag_SyncUpdatesResponseDTO_SyncDateTime");
                flagManager.Remove("Flag_XMLLookUpSyncSuccessResponseDTO_LatestXMLLookupVersion");
                flagManager.Remove("Flag_LearningLibraryContentSync_Date_Time");
                RepositoriesCleaner repositoriesCleaner1 = dataAccessObjectFactory.getRepositoriesCleaner();
                repositoriesCleaner1.CleanRepositoriesOnBgUnitChange();
                netRequestQueuer.QueueSyncUpdatesRequest();
                return;

            // Re-fills the view for the new language. After a queued language change, it saves the
            // language locally, stops listening for 427 and runs the profile save that
            // OnSaveButtonClick put off.
            case 427:
                // OnViewLoaded registers 427 again, so the unregister below must come after it.
                OnViewLoaded();
                if(selectedLanguage != null) {
                    LanguageSelectionController.saveUpdateAndPostUpdatedLanguage(selectedLanguage);
                    this.notificationCenter.UnRegisterNotificationListener(427, this);
                    SaveProfile();
                }
                return;
            default:
                return;
        }

    }

    public void OnOptionsListCancelButtonClick() {
        view.HideProfilePictureSelectionOptionsList();
    }

    public void OnPhotosAlbumOptionClick() {
        view.HideProfilePictureSelectionOptionsList();
        view.LaunchGalleryView();
    }

    public void OnProfilePicClick() {
        view.ShowProfilePictureSelectionOptionsList();
    }

    /**
     * Both paths end in SaveProfile; only the mental-wellbeing path may first send a language
     * update and put the profile save off until it completes.
     */
    public void OnSaveButtonClick() {
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            boolean isLanguageUpdateQueued = pendingLanguageIndex>=0 && selectedLanguageIndex != pendingLanguageIndex;
            saveLanguageSelection();
            // The language update goes through its own request. SaveProfile runs here only when
            // no language update was queued and the request differs from the snapshot taken in
            // OnCreate. When a language update was queued, the 427 handler calls SaveProfile once
            // it is back.
            if(!isLanguageUpdateQueued && !originalProfileRequest.equals(profileRequest)){
                SaveProfile();
            }
        } else {
            SaveProfile();
        }
    }

    public void OnTermsAndConditionsCheckboxUnchecked() {
        view.NavigateToDeleteAccountView();
    }

    /**
     * A check stores the current UTC time in milliseconds as a string; an uncheck stores "0".
     * Either way profileRequest then differs from the baseline and the save sends it.
     */
    public void OnTextMessageOptInChecked(boolean isChecked) {
        if (isChecked) {
            IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
            ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
            profileRequest.IsTextMessagesTermsAndConditionsAgreedDateTime = stringService.GetStringValueOfLong(calendarAdapter.GetDateTime().GetTimeInMilliseconds());
        } else {
            profileRequest.IsTextMessagesTermsAndConditionsAgreedDateTime = "0";
        }
    }

    /**
     * Disables Save while a field is being edited; re-enabling it is left to the view.
     */
    public void OnTextViewEditStart() {
        this.view.DisableSaveButton();
    }

    public void OnUserNameEditComplete() {
        validateUserName();
    }

    public void OnUserNameInPopupEditComplete() {
        this.validatePopupUserName();
    }

    /**
     * Fills every field from editedPatient, using placeholder text where a value is empty, and
     * sets the delete, link and member id sections according to country, feature flags and link
     * state. It also re-reads patientRecord and sets isMemberIdEnabled and isUserNameMissing,
     * which SaveProfile reads.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        registerLanguageUpdateListener();
        // Formats the date of birth in UTC, using the pattern from the MM_DD_YYYY resource.
        IDateTime dateOfBirthTime = this.mMobilePlatformFactory.CreateDateTime(this.editedPatient.DateOfBirth);
        String dateOfBirth = this.mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateOfBirthTime, this.GetString("MM_DD_YYYY"), "UTC", 0);

        int countryId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().CountryId;
        // The three listed country ids get the combined privacy-and-delete view, and any other
        // country gets the delete view only.
        if (countryId == 35 || countryId == 38|| countryId == 84) {
            view.ShowPrivacyAndDeleteAccountView();
        }else{
            view.ShowDeleteAccountView();
        }
        // Feature 2225 off hides both delete views, whichever was shown above.
        if(!AppSupportResource.isFeatureEnabled(2225)){
            view.HideDeleteAccountView();
            view.HidePrivacyAndDeleteAccountView();
        }

        String profilePictureString = editedPatient.Base64EncodedProfilePicture;
        if (profilePictureString != null) {
            byte[] profilePictureBytes = this.mMobilePlatformFactory.CreateFormatDataType().DecodeBase64EncodedString(profilePictureString);
            this.view.SetProfilePicture(profilePictureBytes);
        }

        String patientName = editedPatient.FirstName + " " + editedPatient.LastName;
        view.SetName(patientName);

        // The placeholder set here is the text that validateMobileNumber treats as "no number".
        if (stringService.IsNullOrEmpty(editedPatient.MobileNumber)) {
            view.SetMobileNumber(GetString("PatientProfileView_ADD_NUMBER"), null);
        } else {
            view.SetMobileNumber(null, editedPatient.MobileNumber);
        }

        // A stored agreement date above 0 counts as opted in, and 0 means not.
        boolean isOptedIn = editedPatient.IsTextMessagesTermsAndConditionsAgreedDateTime > 0;
        boolean hasMobilePhone = !stringService.IsNullOrEmpty(editedPatient.MobileNumber);
        view.UpdateTextMessageOptInStatus(isOptedIn, hasMobilePhone, textMessageOptInLabel, customerContactNumber);

        // Each setter takes the placeholder or the value and passes null for the other.
        if (stringService.IsNullOrEmpty(editedPatient.EmailId)) {
            view.SetEmail(GetString("PatientProfileView_NOT_ANSWERED"), null);
        } else {
            view.SetEmail(null, editedPatient.EmailId);
        }

        if (stringService.IsNullOrEmpty(editedPatient.UserName)) {
            view.SetUsername(GetString("PatientProfileView_NOT_ANSWERED"), null);
        } else {
            view.SetUsername(null, editedPatient.UserName);
        }

        if (stringService.IsNullOrEmpty(editedPatient.Gender)) {
            view.SetGender(GetString("PatientProfileView_NOT_ANSWERED"), null);
        } else {
            view.SetGender(null, editedPatient.Gender);
        }

        if (stringService.IsNullOrEmpty(dateOfBirth)) {
            view.SetDob(GetString("PatientProfileView_NOT_ANSWERED"), null);
        } else {
            view.SetDob(null, dateOfBirth);
        }

        // Member id is shown only when an account record exists with the flag set to 1; a null
        // record leaves it hidden.
        PatientAccountLookUpDTO patientAccountLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientAccountLookUpDAO().Read(null, false);

        isMemberIdEnabled = patientAccountLookUpDTO != null && patientAccountLookUpDTO.IsMemberIDEnabled == 1;
        if (isMemberIdEnabled) {
            view.ShowMemberIdView();
            if (stringService.IsNullOrEmpty(editedPatient.ExternalPatientCode)) {
                view.SetMemberId(GetString("PatientProfileView_NOT_ANSWERED"), null);
            } else {
                view.SetMemberId(null, editedPatient.ExternalPatientCode);
            }
        }

        view.SetPassword(GetString("settings_password_HIDDEN_VALUE"));

        // Re-read so the link checks below see any writes made since OnCreate, such as those from
        // a link or created login.
        patientRecord = patientLookUpDao.Read(mobileSKey, true);

        if (AppSupportResource.isFeatureEnabled(1027)) {

            
            // Not linked and no external email means linking is still offered; otherwise the
            // linked email is shown and the login section depends on whether a user name exists.
            if (patientRecord.IsExternalLoginLinked != 1 && this.stringService.IsNullOrEmpty(this.patientRecord.ExternalLoginEmail)) {
                view.ShowAllHideCreateBlueStarAccountButton();
                view.SetPassword(GetString("settings_password_HIDDEN_VALUE"));
            } else {
                String linkedWithGoogleMessage = GetString("ALREADY_LINKED_WITH_GOOGLE");
                linkedWithGoogleMessage = stringService.ReplaceAll(linkedWithGoogleMessage, "$useremail", this.patientRecord.ExternalLoginEmail);
                view.ShowBluestarAccountLinkedWithGoogleTextAndHideLinkWithGoogleButton(linkedWithGoogleMessage);
                if (stringService.IsNullOrEmpty(this.patientRecord.UserName)) {
                    view.HideUsernameAndPasswordAndShowCreateBlueStarAccountButton();
                    isUserNameMissing = true;
                } else {
                    view.HideCreateBlueStarAccountButtonShowUsernameAndPassword();
                    isUserNameMissing = false;
                }
            }
        } else {
            // With feature 1027 off, application type 3 hides the user name and password section.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
                view.HideUserNameAndPasswordSection();
            }
        }

        // Values 1 and 2 both lock the email field; other values leave it editable.
        int isEditable = this.originalPatient.IsProfileEditable;
        if (isEditable == 1) {
            view.DisabelEmailEdit();
        } else if (isEditable == 2) {
            view.DisabelEmailEdit();
        }

        if (!view.IsAppleLoginApplicable()) {
            view.HideLinkAppleAccountView();
        }

        // The selector is shown only for the mental-wellbeing type and only when there is more
        // than one language to choose from.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing() && languageList.Count() > 1) {
            showLanguageSelector();
        }
        // These two calls run last on every load, after all the branches above.
        view.HideUserName();
        view.HideUserNameAndPasswordSection();
        
    }

    /**
     * Refreshes the user name and both link labels from patientRecord without re-reading it. The
     * first argument is true for the "link with" text and false for the "already linked" text
     * showing the email.
     */
    public void OnViewUpdate() {
        registerLanguageUpdateListener();

        if (!stringService.IsNullOrEmpty(patientRecord.UserName)) {
            view.SetUserName(patientRecord.UserName);
        }
        // Same unlinked test as the link buttons use, so the labels and button behavior agree.
        if (patientRecord.IsExternalLoginLinked != 1 && this.stringService.IsNullOrEmpty(this.patientRecord.ExternalLoginEmail)) {
            if (view.IsAppleLoginApplicable()) {
             view.ShowAppleAccountLinkLabel(true, GetString("SETTINGS_LINK_WITH_APPLE_ACCOUNT"));
            }
            view.ShowLinkLabel(true, GetString("SETTINGS_LINK_WITH_GOOGLE_ACCOUNT"));
        } else {

            // Source 1 shows Google as linked and still offers Apple where the view supports it;
            // source 7 does the reverse.
            if (this.patientRecord.ExternalSource == 1) {
                String linkedWithGoogle = GetString("ALREADY_LINKED_WITH_GOOGLE");
                view.ShowLinkLabel(false, stringService.ReplaceAll(linkedWithGoogle, "$useremail", this.patientRecord.ExternalLoginEmail));
                if (view.IsAppleLoginApplicable()) {
                    view.ShowAppleAccountLinkLabel(true, GetString("SETTINGS_LINK_WITH_APPLE_ACCOUNT"));
                }
            } else if (this.patientRecord.ExternalSource == 7) {
                String linkedWithApple = GetString("ALREADY_LINKED_WITH_APPLE");
                view.ShowAppleAccountLinkLabel(false, stringService.ReplaceAll(linkedWithApple, "$useremail", this.patientRecord.ExternalLoginEmail));
                view.ShowLinkLabel(true, GetString("SETTINGS_LINK_WITH_GOOGLE_ACCOUNT"));
            } else {
                // A linked record with any other source offers both links.
                view.ShowLinkAppleAccountView();
                view.ShowLinkLabel(true, GetString("SETTINGS_LINK_WITH_GOOGLE_ACCOUNT"));
            }
        }
        // The feature gates run after the labels are set, so they hide views the branches above
        // may have shown.
        if(!AppSupportResource.isFeatureEnabled(1027)){
            view.HideLinkWithGoogleButton();
        }
        if(!AppSupportResource.isFeatureEnabled(1092)){
            view.HideLinkAppleAccountView();
        }
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            view.HideUserNameAndPasswordSection();
        }
        view.HideUserName();
        view.HideUserNameAndPasswordSection();
        
    }

    /**
     * Validates the fields the current mode needs, then sends either the image request or the
     * credentials update. When nothing changed it finishes the same way as the 12 notification. On
     * a failed check it refreshes the view to show errors and sends nothing.
     */
    public void SaveProfile() {

        AnalyticsUtil.logEditProfileSave();

        boolean isMemberIdValid = true;

        // isMemberIdEnabled is set in OnViewLoaded; until then the member id counts as valid.
        if(isMemberIdEnabled) {
            isMemberIdValid = validateMemberIdInput();
        }
        // Presenter fields may be cleared after destroy, so the factory is fetched again from the
        // locator in that case.
        if(mMobilePlatformFactory == null) {
            mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }
        // Full validation applies only when the application type is not 3 and the record has a
        // user name; otherwise only email and member id are checked.
        if (mMobilePlatformFactory.GetApplicationType() != 3 && !isUserNameMissing) {

            if (validateEmail() && validateUserName() && isMemberIdValid) {

                // Within this branch the first three checks have just passed, so the password
                // fields are validated when view.IsEditButtonEnabled() reports true or a repeated
                // check fails. They are validated current, new, confirm, because each reads fields
                // the previous one stored.
                if (!validateEmail() || !validateUserName() || !isMemberIdValid || view.IsEditButtonEnabled()) {
                    boolean isValidCurrentPassword = validateCurrentPassword();
                    boolean isValidNewPassword = validateNewPassword();
                    boolean isValidConfirmPassword = validateConfirmPassword();


                    if (!isValidCurrentPassword || !isValidNewPassword || !isValidConfirmPassword) {

                        view.RefreshScreen();
                        return;
                    }

                }
            } else {
                view.RefreshScreen();
                return;
            }

        } else {
            // In this mode the user name and passwords are not validated.
            if (!validateEmail() || !isMemberIdValid) {
                view.RefreshScreen();
                return;
            }
        }

        // The overlay is shown only when these checks pass. The request below is sent either way.
        if (validateEmail() && validateUserName() && isMemberIdValid) {
            String message = this.GetString("settings_password_ALERT_MESSAGE");
            view.ShowProgressOverLay(message);
        }

        // A picked picture sends an image-only request with every other field null. Credential
        // changes are not part of this call; the 367 handler sends them through
        // fireUpdateCredentials.
        if (profileRequest.Base64EncodedProfilePicture != null) {
            RemoteLogger.i(TAG, "Sending profile image of user to server");
            MobilePatientProfileRequestDTO request = new MobilePatientProfileRequestDTO();

            request.ContactNumber = null;
            request.CurrentPassword = null;
            request.EmailId = null;
            request.ExternalPatientCode = null;
            request.NewPassword = null;
            request.UserName = null;
            request.Base64EncodedProfilePicture = this.view.convertImage(profileRequest.Base64EncodedProfilePicture);
            this.netRequestQueuer.FireUpdateProfileImageRequest(request);


        } else {
            
            // A request still equal to the OnCreate baseline means nothing changed, so no network
            // call is made.
            if(!originalProfileRequest.equals(profileRequest)) {
                fireUpdateCredentials();
            } else {

                // Calls the 12 handler directly, which hides the overlay and returns to the
                // settings list.
                OnNotificationEvent(12, null);
            }

        }
        
    }

    /**
     * The Apple wording is used when the argument is false; the 345 handler calls it that way.
     */
    public void ShowAlreadyLinkedDialog(boolean linkedWithGoogle) {
        String title, message;
        if (linkedWithGoogle) {
            title = GetString("LINK_WITH_GOOGLE_DIALOG_TITILE");
            message = GetString("LINKED_WITH_GOOGLE_DIALOG_MSG");
        } else {
            title = GetString("LINK_WITH_APPLE_DIALOG_TITILE");
            message = GetString("LINKED_WITH_APPLE_DIALOG_MSG");
        }

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_OK"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonTitles);
        view.ShowAlreadyLinkedDialog(attributes);
    }

    /**
     * Link failure dialog shared by ids 167, 168 and 346. It uses the wording for the account type
     * last chosen through NavigateToAppleLogin or NavigateToGoogleLogin.
     */
    public void ShowErrorDialog() {
        String title = GetString("global_label_ERROR");
        String message;

        if (isAppleLogin) {
            message = GetString("UNABLE_TO_LINK_WITH_APPLE");
        } else {
            message = GetString("UNABLE_TO_LINK_WITH_GOOGLE");
            RemoteLogger.i(TAG, "Unable to link with Google account");
        }

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_OK"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonTitles);
        attributes.setTextAlignment(1);
        attributes.SetDialogType(2);
        view.ShowErrorDialog(attributes);
    }

    /**
     * The email arrives Base64-encoded and is decoded before being stored on patientRecord and
     * written locally.
     */
    public void UpdateExternalEmail(String emailId) {
        this.patientRecord.ExternalLoginEmail = stringService.GetBase64DecodedString(emailId);
        this.patientLookUpDao.Write(this.patientRecord, this.mobileSKey, true);
    }

    /**
     * Applies the Apple email only when one came back. It switches the source to 7 before writing,
     * overriding the 1 set by markExternalLoginLinked.
     */
    public void UpdateExternalEmailForApple() {
        String emailId = this.appleUserLink.externalemail;
        if(emailId != null) {
            this.patientRecord.ExternalSource = 7;
            UpdateExternalEmail(emailId);
        }
    }
}
