/*
 * Presents the patient's notification and preference settings and saves the user's changes to
 * them. OnCreate loads the patient record, and OnViewLoaded and OnViewUpdate fill the screen by
 * calling refresh helpers that read the record, feature flags and lookup lists. User actions come
 * in through the On... handlers. Most of them change the cached patient and then call
 * savePatientSettings, which saves the record locally and queues a profile update. Replies arrive
 * as notification-center events in OnNotificationEvent, where a set of private flags decides which
 * sync requests follow and when the screen is rebuilt. OnDestroy sets the view and patient to
 * null, so handlers must run before it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.events.ProfilePicChangeEvent;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.InsulinPumpDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.InsulinPumpLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ModeDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PregnancyDetailsDTO;
import com.selritra.mobile.diabetes.util.PatientUtil;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.views.INotificationSettingView;

/**
 * The same instance is registered with the notification center for every event ID it handles, so
 * all of those callbacks arrive in OnNotificationEvent on this object.
 */
public class NotificationSettingController extends Presenter implements INotificationListener
{
    /**
     * Set once in the constructor and set to null in OnDestroy. Every refresh helper and handler
     * writes to the screen through it.
     */
    private             INotificationSettingView view;
    public static final int                      LAUNCH_MODE_SETTINGS = 1;
    private             INetworkTaskHandler      networkTaskHandler;
    /**
     * The cast needs the network task handler to return an IDiabetesNetRequestQueuer. If it does
     * not, construction fails with a ClassCastException.
     */
    private             IDiabetesNetRequestQueuer netRequestQueuer;
    private             INotificationCenter      notificationCenter;
    /**
     * Cached patient record. OnCreate loads it and OnViewUpdate reloads it. Setting handlers
     * change its fields in place before savePatientSettings saves and queues it. Several methods
     * below read their own copy from the enricher into a local variable, and those copies do not
     * update this field.
     */
    private             PatientLookUpDTO         patient;
    /**
     * Used as the tag for every RemoteLogger call and returned by GetClassName. It is static and
     * not final, so one assignment changes it for every instance.
     */
    public static       String                            TAG               = "NotificationSettingController";
    /**
     * Package-private. IsIPChecked replaces it with a fresh lookup, and OnDestroy sets it to null.
     */
    DiabetesQueryEnricher diabetesQueryEnricher;
    private IStringService  stringService;
    /**
     * Small state machine for A1c target changes. OnA1CTargetChanged sets it to 1. Event 75 then
     * queues a sync and moves it to 2. Event 175 returns it to 0. Example: the user picks target
     * 2, the state becomes 1, event 75 makes it 2, and event 175 makes it 0.
     */
    private int a1cTargetChangeState = 0;
    private DataAccessObjectFactory                  dataAccessObjectFactory;
    /**
     * Read from patient.IsIOBEnabled in OnCreate, and only when feature 1051 is enabled, so it
     * stays false otherwise. refreshIobCard uses it for the switch, the button, the content text
     * and the link.
     */
    private boolean iobEnabled                  = false;
    /**
     * Copied into the patient as 1 or 2 by applyReminderFlags on every save, so it decides the
     * stored email-reminder flag whatever the record held before.
     */
    private boolean emailReminderEnabled        = false;
    /**
     * Also written into the patient by applyReminderFlags on every save. Event 75 reads it to
     * decide whether to cancel the scheduled reminder.
     */
    private boolean weeklyChallengeEnabled      = false;
    /**
     * Set by event 175 and cleared by OnViewUpdate, which then reloads the language label and the
     * view strings.
     */
    private boolean languageChanged             = false;
    /**
     * Set by OnWeeklyChallengeRemainderStatusChanged and cleared by the next event 75, which
     * queues a sync-updates request.
     */
    private boolean syncUpdatesPending          = false;
    /**
     * Set by event 24 and cleared by checkOnboarding, which runs from OnViewUpdate.
     */
    private boolean onboardingPending           = false;
    /**
     * When true, the next event 75 writes the patient through the DAO and returns early instead of
     * doing the normal sync follow-up. Event 76 clears it.
     */
    private boolean profileSavePending          = false;
    private boolean unusedFlag                  = false;
    /**
     * Set to true by the third branch of refreshA1cTargetMessage and passed to the view together
     * with the message text.
     */
    private boolean mounjaroA1cFlag             = false;
    /**
     * Computed in OnCreate as ProductMode == 1 or PatientType == 1. When true, it allows the IOB
     * card and hides the insulin pump card.
     */
    private boolean isManagedProgram            = false;

    /**
     * All services are resolved before OnCreate runs, because OnCreate reads the patient through
     * diabetesQueryEnricher. The presenter is therefore fully initialised when the constructor
     * returns, with no separate call needed.
     */
    public NotificationSettingController(final INotificationSettingView settingView)
    {
        super(settingView);
        view                = settingView;
        networkTaskHandler  = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler();
        netRequestQueuer    = (IDiabetesNetRequestQueuer) networkTaskHandler.GetNetRequestQueuer();
        notificationCenter  = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // Must stay last. Moving it above the enricher lookup would make GetPatient run on a null
        // field.
        OnCreate();
    }

    /**
     * Feature 1134 is checked through PatientUtil, not AppSupportResource. When it is allowed, the
     * card is shown, and its button is enabled only when the flag equals 1. Any other value,
     * including 0 and 2, leaves the button disabled.
     */
    private void refreshGlucosePredictionCard()
    {
        if (PatientUtil.isFeatureAllowed(1134))
        {
            view.ShowOrHideGlucosePredictionNotificationCard(true);

            if (patient.IsGlucosePredictionNotificationEnabled == 1)
                view.EnableOrDisableGlucosePredictionNotificationCardButton(true);
            else
                view.EnableOrDisableGlucosePredictionNotificationCardButton(false);
        }
        else
            view.ShowOrHideGlucosePredictionNotificationCard(false);
    }

    /**
     * The card appears only when all three conditions hold: a managed program, feature 1051, and
     * short-acting insulin available. If the patient may edit IOB (IsIOBEditable == 1), the card
     * is shown with a switch. Otherwise ShowIOBSettingsCard(false) is called and the button is
     * enabled or disabled instead. In both cases the content text and the link follow iobEnabled.
     */
    private void refreshIobCard()
    {
        if (isManagedProgram && AppSupportResource.isFeatureEnabled(1051)
            && diabetesQueryEnricher.IsShortActingInsulinMedAvailable())
        {
            // Show / hide IOB settings card
            if (patient.IsIOBEditable == 1)
            {
                view.ShowIOBSettingsCard(true);
                view.SetIOBEnabledStatusSwitch(iobEnabled);
            }
            else
            {
                view.ShowIOBSettingsCard(false);

                // Enable / disable Configure IOB Settings button
                if (iobEnabled)
                    view.EnableIOBSettingsCardButton();
                else
                    view.DisableIOBSettingsCardButton();
            }

            // Set IOB settings card content text
            if (iobEnabled)
                view.SetIOBSettingsCardContent(GetString("notification_setting_view_IOB_CARD_BODY_ENABLED_CONTENT"));
            else
                view.SetIOBSettingsCardContent(GetString("notification_setting_view_IOB_CARD_BODY_DISABLED_CONTENT"));

            // Set IOB Settings Link visibility
            view.SetIOBSettingsLinkVisibility(iobEnabled);
        }
        else
            view.HideIOBSettingsCard();
    }

    /**
     * With feature 1032 on, the card is shown. AllowMarketingMessages == 1 enables its button, and
     * any other value disables it.
     */
    private void refreshMarketingCard()
    {
        if (AppSupportResource.isFeatureEnabled(1032))
        {
            view.ShowMarketingCard();

            // Set card state
            if (patient.AllowMarketingMessages == 1)
                view.EnableMarketingCardButton();
            else
                view.DisableMarketingCardButton();
        }
        else
            view.HideMarketingCard();
    }

    /**
     * The first check wins. If a user matches neither check, the placeholder keeps whatever
     * visibility the view already had.
     */
    private void refreshZepboundPlaceholder()
    {
        if (AppSupportResource.IsMounjaroUser())
            view.ShoworHideZepboundPlaceHolder(false);
        else if (AppSupportResource.IsZepboundUser())
            view.ShoworHideZepboundPlaceHolder(true);

    }

    /**
     * Looks up a saved goal with the arguments 13 and 1. If it exists, sets GoalStatus to 2 and
     * updates the record. If none is found, nothing changes.
     */
    private void disablePatientGoal()
    {
        //Read patient goals
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        PatientGoalDetailDTO patientGoalDetailDTO = diabetesQueryEnricher.GetSavedGoalDetails(13, 1);

        if (patientGoalDetailDTO != null)
        {
            patientGoalDetailDTO.GoalStatus = 2;
            DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().UpdateRecord(patientGoalDetailDTO);
        }
    }

    /**
     * Unlike savePatientSettings, this reads the patient from AppSupportResource rather than the
     * cached field. It forces IsInsulinPumpEnabled to 2 before saving and queueing. The loading
     * view it shows is left for a later event handler to hide.
     */
    private void syncPatientProfile()
    {
        // Show loading view
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));

        PatientLookUpDTO patientLookUpDTO = AppSupportResource.GetPatient();
        patientLookUpDTO.UpdatedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
        patientLookUpDTO.IsInsulinPumpEnabled = 2;
        diabetesQueryEnricher.SavePatient(patientLookUpDTO);
        IDiabetesNetRequestQueuer iDiabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        iDiabetesNetRequestQueuer.QueuePatientProfileUpdateRequest(patientLookUpDTO);
    }

    /**
     * Gets the queuer from the platform factory on each call instead of using the netRequestQueuer
     * field.
     */
    private void queuePreLoginRequest()
    {
        IDiabetesNetRequestQueuer iDiabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        iDiabetesNetRequestQueuer.QueuePreLoginRequest();
    }

    /**
     * Common save path for every setting handler. The reminder flags are applied first and the
     * timestamp is set before the save, so the local copy and the queued server update carry the
     * same values and time.
     */
    private void savePatientSettings()
    {
        // Set patient preferences
        applyReminderFlags();

        // Save patient settings
        patient.UpdatedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
        diabetesQueryEnricher.SavePatient(patient);

        // Queue patient update request
        netRequestQueuer.QueuePatientProfileUpdateRequest(patient);
    }

    /**
     * unregisterListeners removes these same IDs. Event 31 is not registered here; it is added
     * only while an event-378 refresh is in progress.
     */
    private void registerListeners()
    {
        notificationCenter.RegisterNotificationListener(175, this);
        notificationCenter.RegisterNotificationListener(75,  this);
        notificationCenter.RegisterNotificationListener(76,  this);
        notificationCenter.RegisterNotificationListener(2,   this);
        notificationCenter.RegisterNotificationListener(376, this);
        notificationCenter.RegisterNotificationListener(377, this);
        notificationCenter.RegisterNotificationListener(24,  this);
        notificationCenter.RegisterNotificationListener(23,  this);
        notificationCenter.RegisterNotificationListener(10,  this);
        notificationCenter.RegisterNotificationListener(378, this);
        notificationCenter.RegisterNotificationListener(379, this);
    }

    /**
     * The branches are checked in order. CountryId 2 wins over every other case, so a pregnant
     * patient with CountryId 2 still gets the A1cTargetLessthan8POINT5 text. In each branch,
     * $A1CMAXTARGETVALUE in the chosen template is replaced with a target string.
     */
    private void refreshA1cTargetMessage()
    {
        String tempString;
        if (patient.CountryId == 2)
            tempString = stringService.ReplaceAll(GetString("settings_notifications_A1C_TARGET_MESSAGE"), "$A1CMAXTARGETVALUE", GetString("A1cTargetLessthan8POINT5"));
        else if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PregnancyDetails != null)
            tempString = stringService.ReplaceAll(GetString("settings_notifications_A1C_TARGET_MESSAGE_IN_PREGNANCY"), "$A1CMAXTARGETVALUE", GetString("A1cTargetLessthan8"));
        else if(AppSupportResource.IsMounjaroUser())
        {
            tempString = stringService.ReplaceAll(GetString("settings_notifications_A1C_TARGET_MESSAGE_MUNJARO"), "$A1CMAXTARGETVALUE", GetString("A1cTargetLessthan8"));
            mounjaroA1cFlag = true;
        }
        else
            tempString = stringService.ReplaceAll(GetString("settings_notifications_A1C_TARGET_MESSAGE"), "$A1CMAXTARGETVALUE", GetString("A1cTargetLessthan8"));

        view.SetA1cTargetMessageText(tempString, mounjaroA1cFlag);
    }

    /**
     * Proceed is added first and Cancel second. Choosing Yes is handled by
     * OnDisableIOBConfirmationDialogYesButtonClick, which stores 2. Choosing No is handled by the
     * No handler, which turns the switch back on.
     */
    private void showDisableIobConfirmation()
    {
        RemoteLogger.i(TAG, "Show Disabling IOB Confirmation Dialog");

        // Set dialog attributes
        String            title       = GetString("RxRefillView_no_thanks_view_header_message");
        String            msg         = GetString("notification_settings_iob_checked_change_confirmation_dialog_message");
        IStringList       buttonLabel = mMobilePlatformFactory.CreateStringList();
                          buttonLabel.AddItem(GetString("LBL_PROCEED"));
                          buttonLabel.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes dialogAttr  = mMobilePlatformFactory.CreateDialogAttributes(title, msg, buttonLabel);

        view.ShowDisableIOBConfirmationDialog(dialogAttr);
    }

    /**
     * Builds a dialog with an empty title and a single OK button. The alignment value 2 and dialog
     * type 2 are passed to the dialog attributes unchanged.
     */
    private void showNetworkError()
    {
        //Regular dialog network error.
        String            noNetworkMessage = GetString("global_message_NO_NETWORK");
        IStringList       buttonLabel      = mMobilePlatformFactory.CreateStringList();
                          buttonLabel.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttribute  = mMobilePlatformFactory.CreateDialogAttributes("", noNetworkMessage, buttonLabel);
                          dialogAttribute.setTextAlignment(2);
                          dialogAttribute.SetDialogType(2);

        view.ShowNetworkErrorDialog(dialogAttribute);

    }

    /**
     * Runs at most once for each event 24, because the flag is cleared first. The shared static
     * flow manager reloads its data before the completion check, so the check uses the current
     * onboarding state.
     */
    private void checkOnboarding()
    {
        if (onboardingPending)
        {
            onboardingPending = false;
            OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
                                  onboardingFlowManager.LoadOnboardingDTOData();

            if (!onboardingFlowManager.IsOnboardingComplete())
                onboardingFlowManager.startOnboardingFlow();
        }
    }

    /**
     * Mirrors registerListeners and also removes 31. A one-shot listener still waiting from an
     * event-378 refresh is therefore dropped when the presenter is destroyed.
     */
    private void unregisterListeners()
    {
        notificationCenter.UnRegisterNotificationListener(175, this);
        notificationCenter.UnRegisterNotificationListener(75,  this);
        notificationCenter.UnRegisterNotificationListener(76,  this);
        notificationCenter.UnRegisterNotificationListener(2,   this);
        notificationCenter.UnRegisterNotificationListener(376, this);
        notificationCenter.UnRegisterNotificationListener(377, this);
        notificationCenter.UnRegisterNotificationListener(24,  this);
        notificationCenter.UnRegisterNotificationListener(23,  this);
        notificationCenter.UnRegisterNotificationListener(10,  this);
        notificationCenter.UnRegisterNotificationListener(378, this);
        notificationCenter.UnRegisterNotificationListener(379, this);
        notificationCenter.UnRegisterNotificationListener(31,  this);
    }

    /**
     * Reads the patient fresh into a local variable, sets A1CTargetSettingsFlag to 1 only when a
     * CGM is connected, and saves in both cases. The cached patient field is not changed.
     */
    private void updateA1cFlagForCgm()
    {
        DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        PatientLookUpDTO patient = enricher.GetPatient();
        if(patient.IsCGMConnected == 1)
        {
            patient.A1CTargetSettingsFlag = 1;
        }
        enricher.SavePatient(patient);
    }

    /**
     * The steps run in this order: the stored sync time is set to 0, all category-map records are
     * deleted, and then the sync is queued. The queued request therefore starts from an empty
     * table and a zero timestamp.
     */
    private void resetLearningLibrary()
    {
        //Reset learning library sync time
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).PutLong("Flag_LearningLibraryContentSync_Date_Time", 0L);

        //Delete older content
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearnCategoryMapDAO().DeleteAll();

        //Queue Learning Library Sync
        IDiabetesNetRequestQueuer iDiabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        iDiabetesNetRequestQueuer.QueueLearningLibrarySyncRequest();
    }

    /**
     * Returns true for a user-selected combination of 12 or 11, or a DiseaseCombinationID of 14 or
     * 21. Example: UserSelectedDiseaseCombinationID 5 with DiseaseCombinationID 21 returns true.
     */
    private boolean hasHypertensionCombination()
    {
        if(patient.UserSelectedDiseaseCombinationID == 12 || patient.UserSelectedDiseaseCombinationID == 11 ||
           patient.DiseaseCombinationID              == 14 || patient.DiseaseCombinationID              == 21)
            return true;
        else
            return false;
    }

    /**
     * $CUSTOMER_CARE_NUMBER is replaced only when the support details have a contact number. If
     * ContactNumber is null, the template is returned with the placeholder still in it. The
     * details are read twice, once for the test and once for the value.
     */
    private String getCustomerSupportText()
    {
        String customerCareNumber = GetString("notification_setting_view_your_program_customer_support_text");

        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        if (diabetesQueryEnricher.ReadCustomerSupportDetails().ContactNumber != null)
            customerCareNumber = stringService.ReplaceAll(customerCareNumber, "$CUSTOMER_CARE_NUMBER", diabetesQueryEnricher.ReadCustomerSupportDetails().ContactNumber);

        return customerCareNumber;
    }

    /**
     * Each test is independent and adds its bullet label in a fixed order. Example: a patient who
     * matches both the DIP check and the type 2 diabetes check gets the DIP label followed by the
     * diabetes label. If nothing matches, nothing is appended.
     */
    private String buildDiseaseLabels()
    {
        IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();

        if (AppSupportResource.IsDiseaseDIPOrCombination())
            mutableString.AppendString(GetString(StringResource.Label_with_bullet_DIP));
        if (AppSupportResource.IsDiseaseDIP_IPOrCombination())
            mutableString.AppendString(GetString(StringResource.Label_with_bullet_DIP_IP));
        if (AppSupportResource.IsDiseaseType2DiabetesOrCombination())
            mutableString.AppendString(GetString(StringResource.Label_with_bullet_diabetes));

        if (AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination())
            mutableString.AppendString(GetString(StringResource.Label_with_bullet_prediabetes));

        if (AppSupportResource.IsDiseaseHeartFailureOrCombination())
            mutableString.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));

        // The high blood pressure label also appears for the combination IDs that
        // hasHypertensionCombination recognises, even when the AppSupportResource check is false.
        if (AppSupportResource.IsDiseaseHighBloodPressureOrCombination() || hasHypertensionCombination())
            mutableString.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));

        if (AppSupportResource.IsLifeStyleEnabled())
            mutableString.AppendString(GetString(StringResource.Label_with_bullet_Lifestyle));

        if (AppSupportResource.IsDiseaseSleepApneaCombination())
            mutableString.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));

        return mutableString.ReturnString();
    }

    private void enableA1cCard()
    {
        view.EnableA1CSettingsCardButton();
    }

    /**
     * The branches are checked in order. Pump details always show the A1c item. Next, more than
     * one option, feature 1028 and an application type other than 2 lead to the inner checks,
     * where type 6 or an at-risk patient hides the item. After that, pregnancy details show it.
     * Every other case hides it. Example: no pump and a single option with pregnancy details
     * reaches the third branch and shows the item.
     */
    private void refreshA1cTarget()
    {
        // Get A1c target options
        IWDObjectList targetOptions = diabetesQueryEnricher.GetTargetId(6);

        if(patient.InsulinPumpDetails != null)
        {
            view.ShowA1cItemView();
            view.SetA1cTarget(targetOptions);
            view.SetA1CTargetStatus(patient.A1CTargetSettingsFlag);
        }
        else if (targetOptions.Count() > 1 && AppSupportResource.isFeatureEnabled(1028) && (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 2))
        {
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6 || AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination())
            {
                view.HideA1CItemView();
            }
            else
            {
                if (AppSupportResource.IsDiseaseType2DiabetesOrCombination())
                {
                    view.ShowA1cItemView();
                    view.SetA1cTarget(targetOptions);
                    view.SetA1CTargetStatus(patient.A1CTargetSettingsFlag);
                }
                else
                {
                    view.ShowA1cItemView();
                    view.SetA1cTarget(targetOptions);
                    view.SetA1CTargetStatus(patient.A1CTargetSettingsFlag);
                }
            }
        }
        else if(patient.PregnancyDetails != null)
        {
            view.ShowA1cItemView();
            view.SetA1cTarget(targetOptions);
            view.SetA1CTargetStatus(patient.A1CTargetSettingsFlag);
        }
        else
        {
            view.HideA1CItemView();
        }
    }

    /**
     * The unit picker is offered only when there is more than one option and the country code is
     * not "DE". The patient's BgUomID preselects the option.
     */
    private void refreshBgUom()
    {
        // Get BG UOM options
        IWDObjectList UOMOptions = diabetesQueryEnricher.GetUOMForObservationId(1);

        // Show / hide BG UOM
        if (UOMOptions.Count() > 1 && !stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE"))
            view.SetBgUom(UOMOptions, patient.BgUomID);
        else
            view.HideBgUomItemView();
    }

    /**
     * For patients without pregnancy details, the BP target picker needs feature 1001 and more
     * than one option. Entries 4 and then 3 are removed before the list reaches the view. Pregnant
     * patients get the DIP variant in its place.
     */
    private void refreshBpTarget()
    {
        if (patient.PregnancyDetails == null)
        {
            final IWDObjectList targetOptions = diabetesQueryEnricher.GetTargetId(9);
            if (AppSupportResource.isFeatureEnabled(1001) && targetOptions.Count() > 1)
            {
                if (!AppSupportResource.IsLifeStyleEnabled() && (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7))
                {
                    targetOptions.Remove(4);
                }
                else
                {
                    targetOptions.Remove(4);
                }
                targetOptions.Remove(3);
                view.SetBpTarget(targetOptions);
                view.SetBpTargetStatus(patient.BloodPressureTargetSettingsFlag);
            }
            else {
                view.HideBpTargetItemView();
            }
        }
        else if (patient.PregnancyDetails != null)
        {
            view.HideBpTargetItemView();
            view.ShowBPTargetItemViewForDIP();
        }
    }

    /**
     * Fills the disease-type label with the bullet text GenerateContent builds from
     * DiseaseCombinationID.
     */
    private void refreshDiseaseType()
    {
        view.SetSelectedDiseaseType(GenerateContent());
    }

    /**
     * true maps to 1 and false to 2. Example: with emailReminderEnabled false and
     * weeklyChallengeEnabled true, the flags become 2 and 1.
     */
    private void applyReminderFlags()
    {
        patient.PatientEmailMessageReminderFlag = emailReminderEnabled ? 1 : 2;
        patient.PatientWeeklyChallengeSettingsFlag = weeklyChallengeEnabled ? 1 : 2;
    }

    /**
     * Observation ID 20 supplies the height units. The row is hidden when there is only one option
     * or none.
     */
    private void refreshHeightUom()
    {
        // Get Height UOM options
        IWDObjectList UOMOptions = diabetesQueryEnricher.GetUOMForObservationId(20);

        // Show / hide Height UOM
        if (UOMOptions.Count() > 1)
            view.SetHeightUom(UOMOptions, patient.HeightUomID);
        else
            view.HideHeightUomItemView();
    }

    /**
     * The card is hidden for accounts without DIP-IP, for managed programs, and for TitrationMode
     * 2. If there are no pump details or the pump is not enabled, the card is shown with a null
     * name. Otherwise the pump name comes from the lookup list.
     */
    private void refreshInsulinPump()
    {
        if (!AppSupportResource.IsDIPIPEnabledAtAccountLevel() || isManagedProgram || patient.TitrationMode == 2)
        {
            view.HideInsulinPumpCardView();
            return;
        }
        if (patient.InsulinPumpDetails == null || patient.IsInsulinPumpEnabled != 1)
            view.ShowInsulinPumpCardView(patient.IsInsulinPumpEnabled, null);
        else
        {
            InsulinPumpDetailsDTO inputDetails     = patient.InsulinPumpDetails;
            // If the lookup read returns null, insulinPump stays null and the card is shown
            // without a name.
            IWDObjectList         tempPumpLookUpList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getInsulinPumpListLookUpDAO().Read(null, false);
            String                insulinPump      = null;

            if (tempPumpLookUpList != null)
            {
                for (int i = 0; i < tempPumpLookUpList.Count(); i++)
                {
                    InsulinPumpLookUpDTO insulinPumpLookUp = (InsulinPumpLookUpDTO) tempPumpLookUpList.GetItem(i);

                    if (insulinPumpLookUp.InsulinPumpID == inputDetails.InsuilnPumpId)
                    {
                        // A pump that lists modes is named only when one of its modes matches the
                        // patient's ModeID. A pump with no modes is named directly. Example: pump
                        // 5 with modes 1 and 2 and a patient on mode 3 gives a null name.
                        if (insulinPumpLookUp.ModeDetailsList.Count() > 0)
                        {
                            for (int j = 0; j < insulinPumpLookUp.ModeDetailsList.Count(); j++)
                            {
                                ModeDTO modes = (ModeDTO) insulinPumpLookUp.ModeDetailsList.GetItem(j);
                                if (modes.ModeID == inputDetails.ModeID)
                                {
                                    insulinPump = insulinPumpLookUp.InsulinPumpName;
                                    break;
                                }
                            }
                        }
                        else
                            insulinPump = insulinPumpLookUp.InsulinPumpName;

                        // The search stops at the first pump whose ID matches, even when no mode
                        // matched.
                        break;
                    }
                }
            }

            view.ShowInsulinPumpCardView(patient.IsInsulinPumpEnabled, insulinPump);
        }
    }

    /**
     * Combination IDs 18 to 30 and 39 to 44 show the PAP card. The enabled value picks state 0, 1
     * or 2. Any other value shows no state but still sets the card text.
     */
    private void refreshPapDevice()
    {
        if ((patient.DiseaseCombinationID == 18) || (patient.DiseaseCombinationID == 19) || (patient.DiseaseCombinationID == 20)
            || (patient.DiseaseCombinationID == 21) || (patient.DiseaseCombinationID == 22)  || (patient.DiseaseCombinationID == 23) ||
           (patient.DiseaseCombinationID == 24) || (patient.DiseaseCombinationID == 25) || (patient.DiseaseCombinationID == 26) ||
           (patient.DiseaseCombinationID == 27) || (patient.DiseaseCombinationID == 28) || (patient.DiseaseCombinationID == 29) ||
           (patient.DiseaseCombinationID == 30) || (patient.DiseaseCombinationID == 40) ||(patient.DiseaseCombinationID == 39) ||
           (patient.DiseaseCombinationID == 41) || (patient.DiseaseCombinationID == 42) ||(patient.DiseaseCombinationID == 43) || (patient.DiseaseCombinationID == 44))
        {
            if (patient.IsPAPDeviceEnabled == 1)
            {
                view.ShowPAPDeviceCardView(1);
            } else if (patient.IsPAPDeviceEnabled == 2) {
                view.ShowPAPDeviceCardView(2);
            } else if (patient.IsPAPDeviceEnabled == 0) {
                view.ShowPAPDeviceCardView(0);
            }
            setPapContent();
        }
        else
        {
            view.HidePAPDeviceTargetItemView();
        }
    }
    private void setPapContent()
    {
        // Set the select PAP Device content
        view.SetPAPDeviceSettingsCardContent(GetString("settings_notifications_PAP_DEVICE_LABEL"), GetString("settings_notifications_PAP_DEVICE_MESSAGE"));
    }

    /**
     * Observation ID 32 supplies the weight units, and the same rule of more than one option
     * applies.
     */
    private void refreshWeightUom()
    {
        // Get Weight UOM options
        IWDObjectList UOMOptions = diabetesQueryEnricher.GetUOMForObservationId(32);

        // Show / hide Weight UOM
        if (UOMOptions.Count() > 1)
            view.SetWeightUom(UOMOptions, patient.WeightUomID);
        else
            view.HideWeightUomItemView();
    }

    /**
     * In the consent string, '$' marks the start of the link and '#' marks its end. The start
     * index is taken before '$' is removed, and the end index is taken after, so both point into
     * the final string. Example: "ab$cd#ef" gives beg 2, then "abcd#ef" gives end 4, and the final
     * text is "abcdef" with the span "cd".
     */
    private void refreshCommunityConsent()
    {
        if(AppSupportResource.isFeatureEnabled(1099))
        {
            view.ShowOrHideCommunityConsentCard(true);

            //Community Card Content
            String consent = GetString("Community_Consent_Guidelines");

            int     beg                 = stringService.IndexOf(consent,"$");
            String  newConsent          = stringService.ReplaceAll(consent, "$", "");
            int     end                 = stringService.IndexOf(newConsent,"#");
            String  finalConsentString  = stringService.ReplaceAll(newConsent, "#", "");

            view.SetCommunityGuidelinesLabel(finalConsentString, beg, end);
        }
        else
            view.ShowOrHideCommunityConsentCard(false);
    }

    /**
     * Turns DiseaseCombinationID into bullet labels. Example: 21 or 43 gives diabetes, high blood
     * pressure and sleep apnea. For the pregnancy groups, DiseaseType 3 gives the gestational
     * label, and any other type gives diabetes plus DIP, before the group's extra labels. Unlisted
     * IDs add nothing.
     */
    public String GenerateContent()
    {
        IMutableString content = mMobilePlatformFactory.CreateMutableString();

        switch (patient.DiseaseCombinationID)
        {
            case 1:
            case 2:
            case 34:
                content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                break;
            case 3:
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                break;
            case 4:
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                break;
            case 5:
                content.AppendString(GetString(StringResource.Label_with_bullet_prediabetes));
                break;
            case 6:
            case 14:
            case 37:
                content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                break;
            case 7:
                content.AppendString(GetString(StringResource.Label_with_bullet_prediabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                break;
            case 8:
                content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                break;
            case 9:
                content.AppendString(GetString(StringResource.Label_with_bullet_prediabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                break;
            case 10:
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                break;
            case 11:
                content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                break;
            case 12:
                content.AppendString(GetString(StringResource.Label_with_bullet_prediabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                break;
            case 13:
            case 15:
            case 16:
                content.AppendString(GetString(StringResource.Label_with_bullet_Lifestyle));
                break;
            case 17:
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 18:
            case 40:
                content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 19:
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 20:
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 21:
            case 43:
                content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 22:
                content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 23:
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 24:
                content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 25:
                content.AppendString(GetString(StringResource.Label_with_bullet_prediabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 26:
                content.AppendString(GetString(StringResource.Label_with_bullet_prediabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 27:
                content.AppendString(GetString(StringResource.Label_with_bullet_prediabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 28:
                content.AppendString(GetString(StringResource.Label_with_bullet_prediabetes));
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_heart_disease));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 29:
            case 30:
                content.AppendString(GetString(StringResource.Label_with_bullet_Lifestyle));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 33:
            case 35:
                // Both inner branches end with a break, so this case never falls through into 36.
                if(patient.DiseaseType ==3)
                {
                    content.AppendString(GetString(StringResource.Label_with_bullet_gestational_diabetes));
                    break;
                }
                else
                {
                    content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                    content.AppendString(GetString(StringResource.Label_with_bullet_DIP));
                    break;
                }

            case 36:
            case 38:
                if (patient.DiseaseType == 3)
                    content.AppendString(GetString(StringResource.Label_with_bullet_gestational_diabetes));
                else
                {
                    content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                    content.AppendString(GetString(StringResource.Label_with_bullet_DIP));
                }
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                break;
            case 39:
            case 41:
                if (patient.DiseaseType == 3)
                {
                    content.AppendString(GetString(StringResource.Label_with_bullet_gestational_diabetes));
                }
                else
                {
                    content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                    content.AppendString(GetString(StringResource.Label_with_bullet_DIP));
                }
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            case 42:
            case 44:
                if (patient.DiseaseType == 3)
                    content.AppendString(GetString(StringResource.Label_with_bullet_gestational_diabetes));
                else
                {
                    content.AppendString(GetString(StringResource.Label_with_bullet_diabetes));
                    content.AppendString(GetString(StringResource.Label_with_bullet_DIP));
                }
                content.AppendString(GetString(StringResource.Label_with_bullet_high_blood_pressure));
                content.AppendString(GetString(StringResource.Label_with_bullet_sleep_apnea));
                break;
            default:
                break;
        }
        return content.ReturnString();
    }

    /**
     * Returns TAG, so the class name follows any reassignment of that static field.
     */
    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * Maps each of eight combination IDs to a partner and leaves every other ID unchanged: 34 to
     * 1, 35 to 33, 37 to 14, 38 to 36, 40 to 18, 41 to 39, 43 to 21, and 44 to 42. Each pair falls
     * in the same GenerateContent case, so the disease labels shown do not change.
     */
    public int GnerateDiseaseCombinationIDForNo(int combinationId)
    {
        int updateCombinationId;
        switch (combinationId)
        {
            case 34:
                updateCombinationId = 1;
                break;
            case 35:
                updateCombinationId = 33;
                break;
            case 37:
                updateCombinationId = 14;
                break;
            case 38:
                updateCombinationId = 36;
                break;
            case 40:
                updateCombinationId = 18;
                break;
            case 41:
                updateCombinationId = 39;
                break;
            case 43:
                updateCombinationId = 21;
                break;
            case 44:
                updateCombinationId = 42;
                break;
            default:
                updateCombinationId = combinationId;
        }

        return updateCombinationId;
    }

    /**
     * Yes stores 1. No first marks the saved goal as status 2 through disablePatientGoal and then
     * stores 2. Both paths update the card and save.
     */
    public void ISPAPDeviceEnabled(boolean isChecked)
    {
        if (isChecked)
        {
            patient.IsPAPDeviceEnabled = 1;
            view.ShowPAPDeviceCardView(1);
            RemoteLogger.i(TAG, "User has clicked Yes for PAPDevice");
            AnalyticsUtil.logSetPrefPAPYes();
        }
        else
        {
            disablePatientGoal();
            patient.IsPAPDeviceEnabled = 2;
            view.ShowPAPDeviceCardView(2);
            RemoteLogger.i(TAG, "User has clicked No for PAPDevice");
            AnalyticsUtil.logSetPrefPAPNo();
        }
        savePatientSettings();
    }

    /**
     * Saves nothing itself. It builds a confirmation dialog, and the view is told 1 for checked or
     * 2 for unchecked. It also replaces the diabetesQueryEnricher field with a fresh lookup.
     */
    public void IsIPChecked(boolean isChecked)
    {
        if (isChecked)
            AnalyticsUtil.logSettingsSETPREFIPYes();
        else
            AnalyticsUtil.logSettingsSETPREFIPNo();

        diabetesQueryEnricher    = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // This local copy hides the cached patient field. If it is null, the dialog message stays
        // the empty string it was given first.
        PatientLookUpDTO patient = diabetesQueryEnricher.GetPatient();
        String title;
        String message = "";

        title = GetString("global_label_ARE_YOU_SURE");
        if (patient != null)
        {
            message = GetString("setting_change_insulin_pump_alert_message");
            message = stringService.ReplaceAll(message, "$email", patient.EmailId);
        }
        IStringList      buttonsStringList = mMobilePlatformFactory.CreateStringList();
                         buttonsStringList.AddItem(GetString("LBL_CONTINUE"));
                         buttonsStringList.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(title, message, buttonsStringList);
                          dialogAttributes.setTextAlignment(2);
                          dialogAttributes.SetLogoImageName(GetString("icon_exclamation"));

        if (isChecked)
            view.ShowPumpChangeAlertPopUp(dialogAttributes, 1);
        else
            view.ShowPumpChangeAlertPopUp(dialogAttributes, 2);
    }

    /**
     * The state is set to 1 before saving, so a later event 75 queues an extra sync-updates
     * request. Targets other than 1 and 2 are saved but not logged.
     */
    public void OnA1CTargetChanged(int targetId)
    {
        a1cTargetChangeState = 1;
        patient.A1CTargetSettingsFlag = targetId;
        savePatientSettings();

        if (targetId == 1)
        {
            RemoteLogger.i(TAG, "User has selected A1c target <7%");
            AnalyticsUtil.logSETPrefA1C7();
        }
        else if (targetId == 2)
        {
            RemoteLogger.i(TAG, "User has selected A1c target <8%");
            AnalyticsUtil.logSETPrefA1C8();
        }
    }

    /**
     * The global BG unit is changed and the repositories are cleaned before the save is queued.
     */
    public void OnBGUomChanged(int uomId)
    {
        patient.BgUomID = uomId;
        AppSupportResource.SetBgUnitId(uomId);
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnBgUnitChange();
        savePatientSettings();
    }

    /**
     * Any target ID other than 1 or 2 is logged as the third BP option.
     */
    public void OnBPTargetChanged(int targetId)
    {
        patient.BloodPressureTargetSettingsFlag = targetId;
        savePatientSettings();

        if (targetId == 1)
        {
            RemoteLogger.i(TAG, "User has selected BP_TARGET_130_80");
            AnalyticsUtil.logSETPrefBP13080();
        }
        else if (targetId == 2)
        {
            RemoteLogger.i(TAG, "User has selected BP_TARGET_140_90");
            AnalyticsUtil.logSETPrefBP14090();
        }
        else
        {
            RemoteLogger.i(TAG, "User has selected BP_TARGET_150_90");
            AnalyticsUtil.logSETPrefBP15090();
        }
    }

    /**
     * The static flag on HomeTaskListController is reset even when the view is already null.
     * Analytics and navigation run only while a view is attached.
     */
    public void OnBackButtonClick()
    {
        HomeTaskListController.mIsWeek44PopUpShown = false;
        if(view != null)
        {
            AnalyticsUtil.logSetPrefBack();
            RemoteLogger.i(TAG, "User has clicked back button");
            view.NavigateToSettingsListView();
        }
    }

    /**
     * Logs the event and shows the loading view. No request is queued here.
     */
    public void OnChangeDiseaseClick()
    {
        AnalyticsUtil.logChangeDiseaseProgramEvent();
        // Show loading view
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
    }

    public void OnCommunityGuidelinesLinkClicked()
    {
        view.NavigateToCommunityGuidelinesView();
    }

    public void OnConfigureIOBSettingsButtonClick()
    {
        AnalyticsUtil.SETPREFIOBView();
        RemoteLogger.i(TAG, "User has clicked Configure IOB Settings Button");
        view.NavigateToConfigureIOBSettingsView();
    }

    /**
     * super.OnCreate runs first. The string service must exist before any refresh formats text.
     * The patient returned here must not be null, because its fields are read straight away. The
     * reminder flags are only ever set to true here, since they default to false.
     */
    @Override
    public void OnCreate()
    {
        super.OnCreate();

        stringService = mMobilePlatformFactory.CreateStringService();
        patient       = diabetesQueryEnricher.GetPatient();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        isManagedProgram        = (patient.ProductMode == 1) || (patient.PatientType == 1);

        // Set patient preferences
        if (AppSupportResource.isFeatureEnabled(1051))
            iobEnabled = (patient.IsIOBEnabled == 1);

        if (patient.PatientEmailMessageReminderFlag == 1)
            emailReminderEnabled = true;

        if(patient.PatientWeeklyChallengeSettingsFlag == 1)
            weeklyChallengeEnabled = true;

        registerListeners();
    }

    /**
     * Listeners are removed while notificationCenter is still set, because unregisterListeners
     * uses it. The base class is torn down last.
     */
    @Override
    public void OnDestroy()
    {
        unregisterListeners();
        patient                 = null;
        networkTaskHandler      = null;
        netRequestQueuer        = null;
        notificationCenter      = null;
        diabetesQueryEnricher   = null;
        view                    = null;
        dataAccessObjectFactory = null;
        super.OnDestroy();
    }

    /**
     * The patient is not changed; the switch only goes back to on.
     */
    public void OnDisableIOBConfirmationDialogNoButtonClick()
    {
        RemoteLogger.i(TAG, "User has clicked Disable IOB Confirmation Dialog No Button");
        view.SetIOBEnabledStatusSwitch(true);
    }

    /**
     * Stores 2, hides the link and saves. The iobEnabled field is not changed here.
     */
    public void OnDisableIOBConfirmationDialogYesButtonClick()
    {
        RemoteLogger.i(TAG, "User has clicked Disable IOB Confirmation Dialog Yes Button");
        patient.IsIOBEnabled = 2;
        view.SetIOBSettingsLinkVisibility(false);
        savePatientSettings();
    }

    /**
     * The field is updated before savePatientSettings, so applyReminderFlags writes the new choice
     * into the patient.
     */
    public void OnEmailRemainderStatusChanged(boolean status)
    {
        emailReminderEnabled = status;

        if(emailReminderEnabled)
        {
            AnalyticsUtil.SETPREFProductON();
            RemoteLogger.i(TAG, "User has enabled Email Remainder");
        }
        else
        {
            AnalyticsUtil.SETPREFProductOFF();
            RemoteLogger.i(TAG, "User has disabled Email Remainder");
        }

        savePatientSettings();
    }

    /**
     * Shown for events 10, 23 and 377: a server-error dialog with a single Close button.
     */
    public void OnFetchAccessCodeFailure()
    {
        // Show customized dialog
        String title = GetString("global_label_ERROR");
        String msg = GetString(StringResource.MSG_SERVER_ERROR);

        IStringList btnLabel = mMobilePlatformFactory.CreateStringList();
        btnLabel.AddItem(GetString("LBL_CLOSE"));
        IDialogAttributes dialogAttr = mMobilePlatformFactory.CreateDialogAttributes(title, msg, btnLabel);
        view.ShowChangeDiseaseErrorDialog(dialogAttr);
    }

    /**
     * true is stored as 1 and false as 2, then saved.
     */
    public void OnGlucosePredictionNotificationStatusChanged(boolean status)
    {
        if (status)
            patient.IsGlucosePredictionNotificationEnabled = 1;
        else
            patient.IsGlucosePredictionNotificationEnabled = 2;

        savePatientSettings();
    }

    /**
     * The global height unit is changed before the record is saved.
     */
    public void OnHeightUomChanged(int unitId)
    {
        patient.HeightUomID = unitId;
        AppSupportResource.SetHeightUnitId(unitId);
        savePatientSettings();
    }

    /**
     * Turning IOB on saves at once. Turning it off only shows the confirmation dialog, and nothing
     * is stored until the user confirms.
     */
    public void OnIOBEnabledStatusChange(boolean status)
    {
        if (status)
        {
            patient.IsIOBEnabled = 1;
            view.SetIOBSettingsLinkVisibility(true);
            RemoteLogger.i(TAG, "User has enabled IOB Status");
            savePatientSettings();
        }
        else
            showDisableIobConfirmation();
    }

    public void OnLanguageItemClick()
    {
        AnalyticsUtil.SETPREFLanguage();
        RemoteLogger.i(TAG, "User has clicked changes language");
        // Navigates to language selection, passing 1 to the view.
        view.NavigateToLanguageSelectionView(1);
    }

    /**
     * true stores 1 and false stores 2. The card button is updated to match before the save.
     */
    public void OnMarketingCardCheckedChanged(boolean status)
    {
        if (status)
        {
            patient.AllowMarketingMessages = 1;
            view.EnableMarketingCardButton();
            AnalyticsUtil.SETPREFMarketingON();
            RemoteLogger.i(TAG, "User has checked Marketing Card");
        }
        else
        {
            patient.AllowMarketingMessages = 2;
            view.DisableMarketingCardButton();
            AnalyticsUtil.SETPREFMarketingOFF();
            RemoteLogger.i(TAG, "User has unchecked Marketing Card");
        }

        savePatientSettings();
    }

    /**
     * Events 10, 23, 24, 76, 175, 376, 377 and 379 and the default case hide the loading view.
     * Event 75 hides it unless profileSavePending causes an early return. Event 31 hides it after
     * rebuilding the screen. Event 378 queues a refresh without touching the loading view.
     */
    @Override
    public void OnNotificationEvent(int eventId, IWDObject data)
    {
        switch (eventId)
        {
            case 175:
                view.HideLoadingView();
                languageChanged = true;
                // Completes the A1c cycle: a state of 2, left by event 75, goes back to 0.
                if(a1cTargetChangeState == 2)
                    a1cTargetChangeState = 0;
                break;
            case 10:
            case 23:
            case 377:
                view.HideLoadingView();
                OnFetchAccessCodeFailure();
                break;
            case 24:
                view.HideLoadingView();
                onboardingPending = true;
                break;
            case 75:
                // Writes the patient through the DAO with the stored mobile key and publishes a
                // ProfilePicChangeEvent. It then returns early, so the normal event-75 follow-up
                // is skipped, and the loading view it shows stays up.
                if (profileSavePending)
                {
                    profileSavePending = false;

                    view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
                    SecurityInformationLookUpDAO securityInformationLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO();

                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO().Write(patient, securityInformationLookUpDAO.GetMobileSKey(), true);

                    ProfilePicChangeEvent profilePicChangeEvent = new ProfilePicChangeEvent();
                    mMobilePlatformFactory.GetEventBus().Publish(profilePicChangeEvent);

                    return;
                }

                view.HideLoadingView();

                // A pending weekly-challenge change queues a sync. When the challenge is now off,
                // the reminder with the ID passed here is cancelled.
                if (syncUpdatesPending)
                {
                    netRequestQueuer.QueueSyncUpdatesRequest();
                    syncUpdatesPending = false;

                    if (!weeklyChallengeEnabled)
                                 view.GetIBaseView().CancelReminder(1001001001);
                }
                else if(a1cTargetChangeState == 1 )
                {
                    view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
                    netRequestQueuer.QueueSyncUpdatesRequest();
                    a1cTargetChangeState = 2;
                }
                // Runs for every event 75 that gets past the early return, whichever of the
                // branches above was taken.
                netRequestQueuer.QueueXMLLookupSyncRequest();
                resetLearningLibrary();
                break;
            case 31:
                // Listener 31 is registered only by event 378 and removed here on its first
                // arrival, or at destroy. Each disease-condition refresh therefore triggers at
                // most one OnViewUpdate.
                notificationCenter.UnRegisterNotificationListener(31, this);
                OnViewUpdate();
                view.HideLoadingView();
                break;
            case 76:
                view.HideLoadingView();
                profileSavePending = false;
                showNetworkError();
                break;
            case 376:
                view.HideLoadingView();
                break;
            case 379:
                view.HideLoadingView();
                showNetworkError();
                break;
            // The listener for 31 is added before the sync is queued, so it is in place for any
            // event 31 raised from then on. The local netRequestQueuer hides the field of the same
            // name.
            case 378:
                // Remove old data
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().ClearRepositoryOnUpdateDiseaseCondition();

                // Notify view update
                notificationCenter.RegisterNotificationListener(31, this);
                // Update records
                IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
                netRequestQueuer.QueueSyncUpdatesRequest();
                break;
            // Any other event, including the registered ID 2, only hides the loading view.
            default:
                view.HideLoadingView();
                break;
        }
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();

        // The language row is shown only when the language lookup has at least one entry and
        // feature 2225 is on. Otherwise it is hidden.
        if (DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLanguageListLookUpDAO().Read(null, false).Count() > 0)
        {
            if(!AppSupportResource.isFeatureEnabled(2225))
                 view.HideLanguageItemView();
            else
                 view.SetLanguage(LanguageSelectionController.getCurrentLanguage().LanguageDisplayName);
        }
        else
            view.HideLanguageItemView();

        // Set patient preferences
        view.SetEmailRemainderForMessageNotificationStatus(emailReminderEnabled);

        String content = GetString("settings_notifications_product_emails_message");
        content = stringService.ReplaceAll(content, "$PRODUCT", GetString("global_label_APPLICATION_NAME"));
        view.SetProductEmailsContentText(content);

        // Values other than 1 and 2 leave the marketing button as it is here. refreshMarketingCard
        // sets it again later when feature 1032 is on.
        if(patient.AllowMarketingMessages == 1)
            view.EnableMarketingCardButton();
        else if(patient.AllowMarketingMessages == 2)
            view.DisableMarketingCardButton();

        // The weekly challenge row is handled only under feature 1023 for DiseaseType other than
        // 1. A connected CGM hides the row instead of showing the switch.
        if(AppSupportResource.isFeatureEnabled(1023) && patient.DiseaseType != 1)
        {
            if(patient.IsCGMConnected == 1)
                view.HideWeeklyChallengeReminderView();
            else
                view.SetWeeklyChallengeReminderNotificationStatus(weeklyChallengeEnabled);
        }

        // Set the A1c target message
        refreshA1cTargetMessage();

        if (AppSupportResource.IsLifeStyleEnabled() || AppSupportResource.IsMounjaroUser())
            view.HideEmailReminderOption();

        // The BP target text is chosen by application type: 4 or 5, then 7 with its own
        // sub-checks, then 3 or 1 with the country code "CA". Every other case gets the default
        // text.
        if( mMobilePlatformFactory.GetApplicationType() == 4 ||
                mMobilePlatformFactory.GetApplicationType() == 5)
        {
            view.SetBPTargetContent(GetString("settings_notifications_BP_TARGET_MESSAGE_FOR_BPSTAR"));
        }
        else if(mMobilePlatformFactory.GetApplicationType() == 7)
        {
            if (AppSupportResource.IsLifeStyleEnabled())
                view.SetBPTargetContent(GetString("settings_notifications_BP_TARGET_MESSAGE_FOR_ALLSTAR_LIFESTYLE_WELLBEING"));
            else if (AppSupportResource.IsMounjaroUser())
                view.SetBPTargetContent(GetString("settings_notifications_BP_TARGET_MESSAGE_FOR_MUNJARO"));
            else
                view.SetBPTargetContent(GetString("settings_notifications_BP_TARGET_MESSAGE_FOR_ALLSTAR"));
        }
        else if(((mMobilePlatformFactory.GetApplicationType() == 3) || (mMobilePlatformFactory.GetApplicationType() == 1))
                && stringService.IsEqual(AppSupportResource.GetCountryCode(),"CA"))
        {
            view.SetBPTargetContent(GetString("settings_notifications_BP_TARGET_MESSAGE_CA"));
        }
        else
        {
            view.SetBPTargetContent(GetString("settings_notifications_BP_TARGET_MESSAGE"));
        }

        // Set the target radio button states
        refreshBpTarget();

        // UOMs
        refreshBgUom();
        refreshHeightUom();
        refreshWeightUom();

        // Refresh comms
        refreshIobCard();
        refreshMarketingCard();
        refreshCommunityConsent();
        refreshGlucosePredictionCard();

        // A1c
        enableA1cCard();
        refreshA1cTarget();

        // Zepbound Placeholder
        refreshZepboundPlaceholder();

        // Only application type 7 gets the disease-type label and the due-date row. The due date
        // is written only when it is greater than 0.
        if( MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 )
        {
            refreshDiseaseType();

            if (AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination())
            {
                view.ShowDueDateView();
                PregnancyDetailsDTO pregnancyDetailsDTO = patient.PregnancyDetails;
                if (pregnancyDetailsDTO != null)
                {
                    if (pregnancyDetailsDTO.DueDate > 0)
                    {
                        IDateTime dueDate = mMobilePlatformFactory.CreateDateTime(pregnancyDetailsDTO.DueDate);
                        view.SetValue(RegistrationModelLocator.getRegistrationModel().GetDueDateTimeInStringFormat(dueDate));
                    }
                }
            }
            else
                view.HideDueDateView();
        }
    }
    
    /**
     * Called from event 31. The patient is reloaded first so every refresh reads the newly synced
     * record. The BP target is refreshed only when the application ID (not the type) is 1.
     */
    public void OnViewUpdate()
    {
        patient = diabetesQueryEnricher.GetPatient();

        if (languageChanged)
        {
            languageChanged = false;
            view.SetLanguage(LanguageSelectionController.getCurrentLanguage().LanguageDisplayName);
            view.ReloadStrings();
        }

        refreshA1cTargetMessage();
        refreshA1cTarget();
        refreshDiseaseType();
        refreshPapDevice();


        checkOnboarding();

        if( MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1 )
        {
            refreshBpTarget();
        }

        refreshInsulinPump();
    }

    /**
     * syncUpdatesPending is set before the save, so the event 75 that follows queues a sync and
     * may cancel the reminder.
     */
    public void OnWeeklyChallengeRemainderStatusChanged(boolean status)
    {
        syncUpdatesPending = true;

        // Set patient preference
        weeklyChallengeEnabled = status;
        savePatientSettings();
    }

    public void OnWeightUomChanged(int unitId)
    {
        patient.WeightUomID = unitId;
        AppSupportResource.SetWeightUnitId(unitId);
        savePatientSettings();
    }

    /**
     * Returns true for combination IDs 1 to 5, 13, 15, 17, 33, 34 and 35, and false for every
     * other ID.
     */
    public boolean checkForLineSpacing()
    {
        mMobilePlatformFactory.CreateMutableString();

        switch (patient.DiseaseCombinationID)
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 13:
            case 15:
            case 17:
            case 33:
            case 34:
            case 35:
                return true;
        }
        return false;
    }

}
