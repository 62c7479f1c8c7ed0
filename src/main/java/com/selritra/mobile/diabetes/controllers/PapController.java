/*
 * Runs a six-screen PAP application whose position is held in currentScreen, an int from 1 to 6
 * matching the PAP_*_VIEW constants. OnViewLoaded shows screen 1. Each OnNextButtonClicked
 * validates the current screen's item views, then a setUp method builds the next screen's items
 * and sets currentScreen before showCurrentSubScreen renders it; onPreviousButtonClicked only
 * steps the number back. Failed checks store a message in validationErrors under a VALIDATE_* id,
 * and that message is shown when the view reports a click on the error icon. The last screen
 * builds a PAPRequestDTO from the item values and queues it, and notifications 5, 6 and 10,
 * registered in OnCreate, drive the result dialogs.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.PAPRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientInsuranceDTO;
import com.selritra.mobile.diabetes.views.IPapApplicationSignatureView;
import com.selritra.mobile.diabetes.views.IPapHouseholdInformationView;
import com.selritra.mobile.diabetes.views.IPapInsuranceView;
import com.selritra.mobile.diabetes.views.IPapInvitationView;
import com.selritra.mobile.diabetes.views.IPapItemView;
import com.selritra.mobile.diabetes.views.IPapTermsOfServiceView;
import com.selritra.mobile.diabetes.views.IPapView;

public class PapController extends Presenter implements INotificationListener {
    public static final String TAG = "PapController";

    // .====== PAP requirment constants =================.
    public static final int VALIDATE_NUMBER_OF_PEOPLE = 1;
    /**
     * Together with the id above, these ids are handed to item views when they are created and
     * serve as keys in validationErrors, which OnErrorIconClicked reads by id.
     */
    public static final int VALIDATE_ANNUAL_INCOME = 2;
    public static final int VALIDATE_COMPANY_NAME = 3;
    public static final int VALIDATE_MEMBER_ID = 4;
    public static final int VALIDATE_GROUP_NUMBER = 5;
    public static final int VALIDATE_YOUR_INITIAL = 6;
    // .=================================================.

    public static final int PAP_INVITATION_VIEW = 1;
    public static final int PAP_HOUSEHOLD_INFORMATION_VIEW = 2;
    public static final int PAP_PRIVATE_INSURANCE_VIEW = 3;
    public static final int PAP_GOVERNMENT_INSURANCE_VIEW = 4;
    public static final int PAP_TERMS_OF_SERVICE_VIEW = 5;
    public static final int PAP_APPLICATION_SIGNATURE_VIEW = 6;

    private IStringService stringService;
    private IResourceProvider resourceProvider;
    private IPapView view;
    /**
     * Each sub-view is fetched from the main view on the first visit to its screen and reused
     * afterwards.
     */
    private IPapInvitationView invitationView;
    private IPapHouseholdInformationView householdInformationView;
    private IPapInsuranceView privateInsuranceView;
    private IPapInsuranceView governmentInsuranceView;
    private IPapTermsOfServiceView termsOfServiceView;
    private IPapApplicationSignatureView applicationSignatureView;

    /**
     * Replaced each time the matching setUp method runs; FirePapRequest reads household, initials
     * and, depending on the flags, insurance values from these.
     */
    private IPapItemView numberOfPeopleItem;
    private IPapItemView annualIncomeItem;
    private IPapItemView privateCompanyNameItem;
    private IPapItemView privateMemberIdItem;
    private IPapItemView privateGroupNumberItem;
    private IPapItemView governmentCompanyNameItem;
    private IPapItemView governmentMemberIdItem;
    private IPapItemView governmentGroupNumberItem;
    private IPapItemView initialsItem;

    /**
     * Zero until OnViewLoaded sets it to PAP_INVITATION_VIEW; the validators and the yes/no
     * handlers branch on it.
     */
    private int currentScreen;

    /**
     * When a flag is false, that insurance screen skips validation and FirePapRequest adds no
     * entry for it.
     */
    private boolean hasPrivateInsurance;
    private boolean hasGovernmentInsurance;

    private IIntStringDictionary validationErrors;

    private INotificationCenter notificationCenter;

    public PapController(IPapView view) {
        super(view);
        this.view = view;
        this.OnCreate();
    }

    /**
     * The same three types must be listed in UnRegisterNotifications.
     */
    private void RegisterNotifications() {
        notificationCenter.RegisterNotificationListener(5, this);
        notificationCenter.RegisterNotificationListener(6, this);
        notificationCenter.RegisterNotificationListener(10, this);
    }

    private void ShowNoNetworkDialog() {
        String errorMessage = resourceProvider.GetString("global_message_NO_NETWORK");
        IStringList buttonText = mMobilePlatformFactory.CreateStringList();
        buttonText.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes("", errorMessage, buttonText);
        view.ShowErrorDialog(dialogAttributes);
    }

    private void UnRegisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(5, this);
        notificationCenter.UnRegisterNotificationListener(6, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
    }

    /**
     * Screen 6 gets the submit label and every other screen gets next.
     */
    private String getNextButtonText(int currentScreen) {
        if (currentScreen == PAP_APPLICATION_SIGNATURE_VIEW) {
            return resourceProvider.GetString("global_label_SUBMIT");
        } else {
            return resourceProvider.GetString("global_label_NEXT");
        }
    }

    /**
     * Joins the step label, a space, the number, a space and the pap_label_OF6 text; for screen 3
     * that is the step label, then "3", then the OF6 text.
     */
    private String buildStepTitle(int currentSubScreen) {
        IMutableString stepTitle = mMobilePlatformFactory.CreateMutableString();
        stepTitle.AppendString(resourceProvider.GetString("registration_label_STEP"));
        stepTitle.AppendString(" ");
        stepTitle.AppendString(stringService.GetStringValueOfInt(currentSubScreen));
        stepTitle.AppendString(" ");
        stepTitle.AppendString(resourceProvider.GetString("pap_label_OF6"));
        return stepTitle.ReturnString();
    }

    private void setUpSignatureScreen() {
        if (applicationSignatureView == null) {
            applicationSignatureView = view.GetPapApplicationSignatureView();
        }
        // The initials item is created again on every visit to this screen, and the field
        // reference now points at the new item.
        initialsItem = applicationSignatureView.CreateYourInitialsItemView("", 1, VALIDATE_YOUR_INITIAL);
        currentScreen = PAP_APPLICATION_SIGNATURE_VIEW;
    }

    private void setUpGovernmentInsuranceScreen() {
        if (governmentInsuranceView == null) {
            governmentInsuranceView = view.GetPapGovernmentInsuranceView();
        }
        governmentInsuranceView.SetPapHeader(GetString("pap_government_insurance_LBL_HEADER"));
        governmentInsuranceView.SetPapTitle(GetString("pap_government_insurance_LBL_TITLE"));
        // Government items are kept apart from the private ones; the insurance validators choose
        // between the two sets by currentScreen.
        governmentCompanyNameItem = governmentInsuranceView.CreateInsuranceCompanyItemView(GetString("pap_insurance_LBL_COMPANY_NAME"), 1, VALIDATE_COMPANY_NAME);
        governmentMemberIdItem = governmentInsuranceView.CreateMemberIDItemView(GetString("pap_insurance_LBL_MEMBER_ID"), 1, VALIDATE_MEMBER_ID);
        governmentGroupNumberItem = governmentInsuranceView.CreateGroupNumberItemView(GetString("pap_insurance_LBL_GROUP_NUMBER"), 1, VALIDATE_GROUP_NUMBER);
        currentScreen = PAP_GOVERNMENT_INSURANCE_VIEW;
    }

    private void setUpHouseholdScreen() {
        if (householdInformationView == null) {
            householdInformationView = view.GetPapHouseholdInformationView();
        }
        numberOfPeopleItem = householdInformationView.CreateNumbeOfPeopleItemView(GetString("pap_household_information_LBL_NUMBER_OF_PEOPLE"), 8, VALIDATE_NUMBER_OF_PEOPLE);
        annualIncomeItem = householdInformationView.CreateAnnualIncomeItemView(GetString("pap_household_information_LBL_ANNUAL_INCOME"), 8, VALIDATE_ANNUAL_INCOME);
        currentScreen = PAP_HOUSEHOLD_INFORMATION_VIEW;
    }

    private void setUpInvitationScreen() {
        if (invitationView == null) {
            invitationView = view.GetPapInvitationView();
        }
        invitationView.SetPapInvitationDescription(GetString("pap_invitation_MSG"), GetString("pap_invitation_TEXT_TOBE_LINKED"));
        currentScreen = PAP_INVITATION_VIEW;
    }

    private void setUpPrivateInsuranceScreen() {
        if (privateInsuranceView == null) {
            privateInsuranceView = view.GetPapPrivateInsuranceView();
        }
        privateInsuranceView.SetPapHeader(GetString("pap_private_insurance_LBL_HEADER"));
        privateInsuranceView.SetPapTitle(GetString("pap_private_insurance_LBL_TITLE"));
        privateCompanyNameItem = privateInsuranceView.CreateInsuranceCompanyItemView(GetString("pap_insurance_LBL_COMPANY_NAME"), 1, VALIDATE_COMPANY_NAME);
        privateMemberIdItem = privateInsuranceView.CreateMemberIDItemView(GetString("pap_insurance_LBL_MEMBER_ID"), 1, VALIDATE_MEMBER_ID);
        privateGroupNumberItem = privateInsuranceView.CreateGroupNumberItemView(GetString("pap_insurance_LBL_GROUP_NUMBER"), 1, VALIDATE_GROUP_NUMBER);
        currentScreen = PAP_PRIVATE_INSURANCE_VIEW;
    }

    private void setUpTermsOfServiceScreen() {
        if (termsOfServiceView == null) {
            termsOfServiceView = view.GetPapTermsOfServiceView();
        }
        // Each entry to this screen passes false to the view; OnNextButtonClicked then disables
        // Next until OnServiceTermsChecked enables it.
        termsOfServiceView.DoYouAgreeToTermsOfServiceAgreement(false);
        currentScreen = PAP_TERMS_OF_SERVICE_VIEW;
    }

    private void showApplicationCompletedDialog() {
        String title = resourceProvider.GetString("pap_application_completed_title");
        String message = resourceProvider.GetString("pap_MSG_THANK_YOU");
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, null);
        dialogAttributes.SetCrossImageToBeVisible(true);
        dialogAttributes.SetLogoToBeVisible(true);
        view.ShowThankYouDialog(dialogAttributes);
    }

    private void showServerErrorDialog() {
        // The message comes through the platform factory's resource provider with a StringResource
        // key, while the OK label uses the cached resourceProvider.
        String errorMessage = mMobilePlatformFactory.GetResourceProvider().GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonText = mMobilePlatformFactory.CreateStringList();
        buttonText.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", errorMessage, buttonText);
        view.ShowErrorDialog(dialogAttributes);
    }

    /**
     * Each validator returns true when an error is found, so callers negate the result. An empty
     * value stores its message under the field's id and shows the icon, a filled value hides it,
     * and the screen is refreshed either way.
     */
    private boolean validateAnnualIncome(String annualIncome) {
        boolean IsErrorFound = stringService.IsNullOrEmpty(annualIncome);
        if (IsErrorFound) {
            validationErrors.AddItem(VALIDATE_ANNUAL_INCOME, GetString("pap_household_information_INCOME_FIELD_VALIDATION"));
            annualIncomeItem.ShowErrorIcon();
        } else {
            annualIncomeItem.HideErrorIcon();
        }
        view.RefreshScreen(currentScreen);
        return IsErrorFound;
    }

    private boolean validateInitials(String initials) {
        boolean IsErrorFound = stringService.IsNullOrEmpty(initials);
        if (IsErrorFound) {
            validationErrors.AddItem(VALIDATE_YOUR_INITIAL, GetString("pap_application_signature_YOUR_INITIALS_FIELD_VALIDATION"));
            initialsItem.ShowErrorIcon();
        } else {
            initialsItem.HideErrorIcon();
        }
        view.RefreshScreen(currentScreen);
        return IsErrorFound;
    }

    private boolean validateGroupNumber(String groupNumber) {
        boolean IsErrorFound = stringService.IsNullOrEmpty(groupNumber);
        if (IsErrorFound) {
            validationErrors.AddItem(VALIDATE_GROUP_NUMBER, GetString("pap_insurance_MEMBER_ID_OR_GROUP_NUMBER_FIELD_VALIDATION"));
            // Any screen other than the private one counts as government here, so this must be
            // called only while one of the two insurance screens is current.
            if (currentScreen == PAP_PRIVATE_INSURANCE_VIEW) {
                privateGroupNumberItem.ShowErrorIcon();
            } else {
                governmentGroupNumberItem.ShowErrorIcon();
            }
        } else {
            if (currentScreen == PAP_PRIVATE_INSURANCE_VIEW) {
                privateGroupNumberItem.HideErrorIcon();
            } else {
                governmentGroupNumberItem.HideErrorIcon();
            }
        }
        view.RefreshScreen(currentScreen);
        return IsErrorFound;
    }

    private boolean validateCompanyName(String companyName) {
        boolean IsErrorFound = stringService.IsNullOrEmpty(companyName);
        if (IsErrorFound) {
            validationErrors.AddItem(VALIDATE_COMPANY_NAME, GetString("pap_insurance_INSURANCE_COMPANY_NAME_FIELD_VALIDATION"));
            if (currentScreen == PAP_PRIVATE_INSURANCE_VIEW) {
                privateCompanyNameItem.ShowErrorIcon();
            } else {
                governmentCompanyNameItem.ShowErrorIcon();
            }
        } else {
            if (currentScreen == PAP_PRIVATE_INSURANCE_VIEW) {
                privateCompanyNameItem.HideErrorIcon();
            } else {
                governmentCompanyNameItem.HideErrorIcon();
            }
        }
        view.RefreshScreen(currentScreen);
        return IsErrorFound;
    }

    private boolean validateMemberId(String memberId) {
        boolean IsErrorFound = stringService.IsNullOrEmpty(memberId);
        if (IsErrorFound) {
            validationErrors.AddItem(VALIDATE_MEMBER_ID, GetString("pap_insurance_MEMBER_ID_OR_GROUP_NUMBER_FIELD_VALIDATION"));
            if (currentScreen == PAP_PRIVATE_INSURANCE_VIEW) {
                privateMemberIdItem.ShowErrorIcon();
            } else {
                governmentMemberIdItem.ShowErrorIcon();
            }
        } else {
            if (currentScreen == PAP_PRIVATE_INSURANCE_VIEW) {
                privateMemberIdItem.HideErrorIcon();
            } else {
                governmentMemberIdItem.HideErrorIcon();
            }
        }
        view.RefreshScreen(currentScreen);
        return IsErrorFound;
    }

    private boolean validateNumberOfPeople(String numberOfPeople) {
        boolean IsErrorFound = stringService.IsNullOrEmpty(numberOfPeople);
        if (IsErrorFound) {
            validationErrors.AddItem(VALIDATE_NUMBER_OF_PEOPLE, GetString("pap_household_information_PEOPLE_FIELD_VALIDATION"));
            numberOfPeopleItem.ShowErrorIcon();
        } else {
            numberOfPeopleItem.HideErrorIcon();
        }
        view.RefreshScreen(currentScreen);
        return IsErrorFound;
    }

    private void showCurrentSubScreen() {
        // The step title and button text both come from the screen number, as in OnViewLoaded and
        // onPreviousButtonClicked.
        view.ShowPapSubScreenWithTitle(currentScreen, buildStepTitle(currentScreen), getNextButtonText(currentScreen));
    }

    public void FirePapRequest() {
        PAPRequestDTO papRequestDTO = new PAPRequestDTO();
        // These fields passed the empty check on the household screen, so here their text is
        // parsed as int and long.
        papRequestDTO.NumberOfPeople = stringService.ParseInt(numberOfPeopleItem.GetValue());
        papRequestDTO.AnnualIncome = stringService.ParseLong(annualIncomeItem.GetValue());
        papRequestDTO.PatientInsuranceList = mMobilePlatformFactory.CreateWDObjectList();
        if (hasPrivateInsurance) {
            PatientInsuranceDTO patientInsuranceDTO = new PatientInsuranceDTO();
            // The private entry is tagged Type 2 and the government entry Type 1. Each is added
            // only when its flag is true, so the list can be empty.
            patientInsuranceDTO.Type = 2;
            patientInsuranceDTO.CompanyName = privateCompanyNameItem.GetValue();
            patientInsuranceDTO.MemberID = privateMemberIdItem.GetValue();
            patientInsuranceDTO.GroupNumber = privateGroupNumberItem.GetValue();
            papRequestDTO.PatientInsuranceList.AddItem(patientInsuranceDTO);
        }
        if (hasGovernmentInsurance) {
            PatientInsuranceDTO patientInsuranceDTO = new PatientInsuranceDTO();
            patientInsuranceDTO.Type = 1;
            patientInsuranceDTO.CompanyName = governmentCompanyNameItem.GetValue();
            patientInsuranceDTO.MemberID = governmentMemberIdItem.GetValue();
            patientInsuranceDTO.GroupNumber = governmentGroupNumberItem.GetValue();
            papRequestDTO.PatientInsuranceList.AddItem(patientInsuranceDTO);
        }
        papRequestDTO.Initials = initialsItem.GetValue();
        // The progress view stays up until OnNotificationEvent hides it on any of the three
        // registered types.
        view.ShowProgressView(GetString("global_message_wait_while_process_request"));
        ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).FirePapInfoRequest(papRequestDTO);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnCancelConfirmationDialogCancelButtonClick() {
        // Goes straight to the home screen without clearing the wizard's state.
        view.ShowHomeScreen();
    }

    public void OnCancelMyAppButtonClick() {
        String message = resourceProvider.GetString("pap_MSG_DELETE_CONFIRMATION");
        IStringList buttonText = mMobilePlatformFactory.CreateStringList();
        // Button order is continue, then cancel, in the list given to the dialog.
        buttonText.AddItem(resourceProvider.GetString("LBL_CONTINUE"));
        buttonText.AddItem(resourceProvider.GetString("LBL_CANCEL"));
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes("", message, buttonText);
        view.ShowCancelMyAppConfirmationDialog(dialogAttributes);
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // The dictionary, resource provider and string service are all set up before
        // RegisterNotifications, so a notification handler can already use them.
        validationErrors = mMobilePlatformFactory.CreateIntStringDictionary();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        stringService = mMobilePlatformFactory.CreateStringService();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        // Both flags start true, so the insurance fields are validated unless the user taps no on
        // that screen.
        hasPrivateInsurance = true;
        hasGovernmentInsurance = true;
        RegisterNotifications();
    }

    @Override
    public void OnDestroy() {
        this.view = null;
        this.resourceProvider = null;
        this.stringService = null;
        this.invitationView = null;
        // Unregistering comes after the view is nulled but must stay before notificationCenter is
        // cleared, since it calls into the center.
        UnRegisterNotifications();
        notificationCenter = null;
        super.OnDestroy();
    }

    public void OnErrorIconClicked(int id) {
        // The id is a VALIDATE_* key, and the stored message becomes the body of a one-button
        // dialog.
        String errorMessage = validationErrors.GetItem(id);
        IStringList buttonText = mMobilePlatformFactory.CreateStringList();
        buttonText.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes("", errorMessage, buttonText);
        view.ShowErrorDialog(dialogAttributes);
    }

    public void OnInsuranceNoButtonClick() {
        // As in the validators, any screen other than the private one is treated as the government
        // screen.
        if (currentScreen == PAP_PRIVATE_INSURANCE_VIEW) {
            hasPrivateInsurance = false;
            privateInsuranceView.HideInsuranceField();
        } else {
            hasGovernmentInsurance = false;
            governmentInsuranceView.HideInsuranceField();
        }

    }

    public void OnInsuranceYesButtonClick() {
        if (currentScreen == PAP_PRIVATE_INSURANCE_VIEW) {
            hasPrivateInsurance = true;
            privateInsuranceView.ShowInsuranceField();
        } else {
            hasGovernmentInsurance = true;
            governmentInsuranceView.ShowInsuranceField();
        }

    }

    public void OnNextButtonClicked() {
        switch (currentScreen) {
            case PAP_INVITATION_VIEW:
                setUpHouseholdScreen();
                showCurrentSubScreen();
                break;
            case PAP_HOUSEHOLD_INFORMATION_VIEW:
                // The && stops early, so income is checked only when the number of people is
                // filled; with both empty, only the people error is flagged on this click.
                if (!validateNumberOfPeople(numberOfPeopleItem.GetValue()) && !validateAnnualIncome(annualIncomeItem.GetValue())) {
                    setUpPrivateInsuranceScreen();
                    showCurrentSubScreen();
                }
                break;
            case PAP_PRIVATE_INSURANCE_VIEW:
                if (hasPrivateInsurance) {
                    // The company name is required. If the member ID is empty the group number is
                    // checked as well, and the step is blocked only when both are empty; if the
                    // member ID is filled, the group number is not checked at all. For example, a
                    // name plus only a group number passes.
                    if (validateCompanyName(privateCompanyNameItem.GetValue()) || (validateMemberId(privateMemberIdItem.GetValue()) && validateGroupNumber(privateGroupNumberItem.GetValue()))) {
                        break;
                    }
                }
                // With hasPrivateInsurance false, the checks are skipped and the wizard moves
                // straight on.
                setUpGovernmentInsuranceScreen();
                showCurrentSubScreen();
                break;
            case PAP_GOVERNMENT_INSURANCE_VIEW:
                if (hasGovernmentInsurance) {
                    if (validateCompanyName(governmentCompanyNameItem.GetValue()) || (validateMemberId(governmentMemberIdItem.GetValue()) && validateGroupNumber(governmentGroupNumberItem.GetValue()))) {
                        break;
                    }
                }
                setUpTermsOfServiceScreen();
                showCurrentSubScreen();
                break;
            case PAP_TERMS_OF_SERVICE_VIEW:
                setUpSignatureScreen();
                showCurrentSubScreen();
                break;
            case PAP_APPLICATION_SIGNATURE_VIEW:
                // Submission happens only when initials are non-empty, and currentScreen stays at
                // 6 while the request is in flight.
                if (!validateInitials(initialsItem.GetValue())) {
                    FirePapRequest();
                }
                break;
        }
        // Runs after the switch, so arriving on the terms screen leaves Next disabled until the
        // terms box is checked.
        if (currentScreen == PAP_TERMS_OF_SERVICE_VIEW) {
            view.DisableNextButton();
        }
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject data) {
        // The progress view is hidden before dispatch, whichever of the three types arrived.
        view.HideProgressView();
        switch (notificationId) {
            case 5:
                ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).QueueSyncUpdatesRequest();
                showApplicationCompletedDialog();
                break;
            case 6:
                ShowNoNetworkDialog();
                break;
            case 10:
                showServerErrorDialog();
                break;
        }
    }

    public void OnPAPDownloadNowButtonClick() {
        // The view receives the enrollment form URL constant and handles the download itself.
        view.DownloadPAPEnrollmentForm(NetRequestTypes.PAP_ENROLLMENT_FORM_URL);
    }

    public void OnServiceTermsChecked() {
        view.EnableNextButton();
    }

    public void OnServiceTermsUnChecked() {
        view.DisableNextButton();
    }

    public void OnThankYouDialogOkButtonClick() {
        view.ShowHomeScreen();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        setUpInvitationScreen();
        view.ShowPapSubScreenWithTitle(currentScreen, buildStepTitle(currentScreen), getNextButtonText(currentScreen));
    }

    /**
     * Screen 1 leads home. Otherwise only currentScreen is decremented and no setUp method runs,
     * so the items and flags built earlier stay as they are. Leaving the terms screen re-enables
     * Next because that screen disabled it.
     */
    public void onPreviousButtonClicked() {
        if (currentScreen == PAP_INVITATION_VIEW) {
            view.ShowHomeScreen();
        } else {
            if (currentScreen == PAP_TERMS_OF_SERVICE_VIEW) {
                view.EnableNextButton();
            }
            --currentScreen;
            view.ShowPapSubScreenWithTitle(currentScreen, buildStepTitle(currentScreen), getNextButtonText(currentScreen));
        }

    }
}
