/*
 * Drives the app's onboarding sequence by keeping a dictionary of "0"/"1" flags and letting a
 * NavigationFlow rule engine pick each next step from it. The flags come from patient settings,
 * local data such as meters, prescriptions and challenges, and the persisted onboarding status
 * record. startOnboardingFlow must run first, because it creates the flow and the dictionary that
 * the complete and skip methods use. Each complete or skip method checks that the stored current
 * step is its own, sets its flag, asks the flow for the next step, then saves that step and queues
 * a status request to the server. NavigateToNextStep then turns the chosen step id into a call on
 * the controller's view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.ruleengine.NavigationFlow;
import com.selritra.domain.ruleengine.Step;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.OnboardingStatusLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.OnboardingStatusLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.OnboardingStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.IBaseView;

public class OnboardingFlowManager {

    /**
     * Dictionary keys that NavigationFlow.getNextStep reads; every value stored under them is
     * valueTrue "1" or valueFalse "0", not a boolean.
     */
    private static final String elogEntryCompleteKey = "elogEntryComplete";
    private static final String weightGoalCompleteKey = "weightgoalComplete";
    private static final String shipmentEnabledKey = "shipmentEnabled";
    private static final String testStripSubscriptionKey = "testStripSubscriptionEnable";
    private static final String labReportEnabledKey = "labReportEnabled";
    private static final String registrationCompleteKey = "registrationComplete";
    private static final String onBoardingCompletedKey = "onBoardingCompleted";
    private static final String medEntryDoneKey = "medEntryDone";
    private static final String insulinEntryDoneKey = "insulinEntryDone";
    private static final String pairedMeterKey = "pairedMeter";
    private static final String pairMyMeterKey = "pairMyMeterComplete";
    private static final String saInsulinKey = "saInsulin";
    private static final String bgUnitOfMeasureKey = "bgUnitOfMeasure";
    private static final String labReportCompleteKey = "labReportComplete";
    private static final String registeredWithMedicationKey = "registeredwithtakingmedication";
    private static final String insulinTitrationEnabledKey = "isInsulinTitrationEnabled";
    private static final String insulinTitrationCompleteKey = "insulinTitrationComplete";
    private static final String valueFalse = "0";
    /**
     * Static, so it is shared by every instance; while true, OnBHOnboardingComplete and
     * OnCongratulationComplete advance even when the stored step is not 17 or 2.
     */
    public static boolean sIsNavigationPending = false;
    private static final String importHealthDataConnectKey = "importHealthDataConnect";
    private static final String valueTrue = "1";
    private static final String weeklyChallengeCommittedKey = "commitedForWeeklyChallenge";
    private static final String bgReminderSetKey = "bgReminderSet";
    private static final String shipmentAddressKey = "shipmentAddressComplete";
    private static final String confirmShipmentAddressKey = "confirmShipmentAddressComplete";


    /**
     * Reads and writes the single onboarding status record that holds the current step id and the
     * per-step done flags.
     */
    private final OnboardingStatusLookUpDAO onboardingStatusDao;
    private final BaseController controller;
    private final IStringService stringService;

    /**
     * Null until addAllStatuses runs, except that the med entry methods create an empty one on
     * demand.
     */
    private IStringDictionary stringDictionary;
    /**
     * Created only by startOnboardingFlow, so it stays null if that method returned early.
     */
    private NavigationFlow navigationFlow;
    /**
     * Live record from the DAO; its CurrentStepId is the step the user is on, and it is written
     * back whenever a step is saved.
     */
    private OnboardingStatusLookUpDTO onboardingStatus;
    /**
     * String id of the step the flow chose last; null means the flow had no further step, and
     * NavigateToNextStep then re-shows the current step.
     */
    private String nextStep;
    /**
     * Fetched in addAllStatuses and read by the helpers that map the patient's int settings to
     * enabled flags.
     */
    PatientLookUpDTO patient;
    private final IMobilePlatformFactory platformFactory;

    /**
     * The DAO has to be assigned before LoadOnboardingDTOData, which reads through it; if the
     * record read is null, startOnboardingFlow later does nothing.
     */
    OnboardingFlowManager(BaseController controller) {
        this.controller = controller;
        this.onboardingStatusDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getOnboardingStatusLookUpDAO();
        LoadOnboardingDTOData();
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.stringService = this.platformFactory.CreateStringService();
    }

    /**
     * Any stored meter marks pairing as done; a null or empty list leaves the stored value as it
     * is, so a "1" saved earlier is never cleared here.
     */
    private void addPairedMeterStatus() {
        // Let us determine if pairing is done or not.
        IWDObjectList bgMeterList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getBGMeterListLookUpDAO().Read(null, false);
        if (bgMeterList != null && bgMeterList.Count() > 0) {
            onboardingStatus.MeterPairDoneStatus = valueTrue;
        }
        stringDictionary.AddItem(pairedMeterKey, onboardingStatus.MeterPairDoneStatus);
    }

    private void addPairMyMeterStatus() {
        stringDictionary.AddItem(pairMyMeterKey, onboardingStatus.PairMyMeterDoneStatus);
    }

    /**
     * Rebuilds the dictionary from scratch. The patient is fetched first because several helpers
     * read its fields. Some helpers raise stored flags to "1" from local data, and the final Write
     * persists those changes.
     */
    private void addAllStatuses() {
        stringDictionary = this.platformFactory.CreateStringDictionary();
        patient = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();

        addLabReportEnabledStatus();
        addShipmentEnabledStatus();
        addTestStripSubscriptionStatus();
        addSaInsulinStatus();
        addRegisteredMedicationStatus();
        addWeeklyChallengeStatus();
        addElogEntryStatus();
        addBgReminderStatus();
        addMedEntryStatus();
        addInsulinEntryStatus();
        addPairedMeterStatus();
        addWeightGoalStatus();
        addBgUnitStatus();
        addLabReportStatus();
        addShipmentAddressStatus();
        addConfirmShipmentAddressStatus();
        addPairMyMeterStatus();

        this.onboardingStatusDao.Write(onboardingStatus, null, false);
    }

    /**
     * Only an int value of exactly 1 counts as enabled; 0 or any other value becomes "0". The same
     * rule holds for the other patient-based flags.
     */
    private void addSaInsulinStatus() {
        String statusValue = (patient.IsRegisteredWithSAInsulin == 1) ? valueTrue : valueFalse;
        stringDictionary.AddItem(saInsulinKey, statusValue);
    }

    private void addShipmentAddressStatus() {
        stringDictionary.AddItem(shipmentAddressKey, onboardingStatus.ShippingAddressDoneStatus);
    }

    private void addShipmentEnabledStatus() {
        String statusValue = (patient.DPPShipmentEnabled == 1) ? valueTrue : valueFalse;
        stringDictionary.AddItem(shipmentEnabledKey, statusValue);
    }

    private void addTestStripSubscriptionStatus() {
        String statusValue = (patient.IsTestStripSubscriptionEnabled == 1) ? valueTrue : valueFalse;
        stringDictionary.AddItem(testStripSubscriptionKey, statusValue);
    }

    private void addRegisteredMedicationStatus() {
        String statusValue = (patient.IsRegisteredWithTakingMedication == 1) ? valueTrue : valueFalse;
        stringDictionary.AddItem(registeredWithMedicationKey, statusValue);
    }

    /**
     * Any stored weekly challenge counts as committed; with none, the stored status is kept
     * unchanged.
     */
    private void addWeeklyChallengeStatus() {
        // Let us determine if Weekly challenge committed or not.
        IWDObjectList weeklyChallengeList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getWeeklyChallengeListLookUpDAO().Read(null, false);
        if (weeklyChallengeList != null && weeklyChallengeList.Count() > 0) {
            onboardingStatus.WeeklyChallengeCommitedStatus = valueTrue;
        }
        stringDictionary.AddItem(weeklyChallengeCommittedKey, onboardingStatus.WeeklyChallengeCommitedStatus);
    }

    private void addWeightGoalStatus() {
        stringDictionary.AddItem(weightGoalCompleteKey, onboardingStatus.WeightGoalDoneStatus);
    }

    /**
     * Maps a step id to a view transition. Ids 1–7, 10, 12 and 17 have cases; any other id, such
     * as 8, 9, 11 or 13–16, is only logged.
     */
    private void navigateToStep(int stepId) {

        // Without a controller there is no view to drive, so not even the log line is written.
        if (controller == null) return;
        RemoteLogger.i("OnboardingFlowManager", "Onboarding Step: "+stepId);
        switch(stepId) {
            case 1:
                ((IBaseView) this.controller.GetView()).NavigateToWeeklyChallengeStartViewStep();
                break;
            case 2:
                ((IBaseView) this.controller.GetView()).ShowElogMenuHelpOverlayStep();
                break;
            case 3:
                ((IBaseView) this.controller.GetView()).NavigateToWeeklyChallengeReminderScheduleViewStep();
                break;
            case 4:
                // Reads the skippable flag from the flow's current step, so navigationFlow must
                // already exist when step 4 is shown.
                boolean showSkip = this.navigationFlow.currentStep.isStepSkippable;
                this.controller.showWeeklyChallengeDialog(showSkip);
                break;
            // Step 5 ends onboarding: the home view is shown and the controller is told onboarding
            // is complete.
            case 5:
                ((IBaseView) this.controller.GetView()).GetNavigationBar().ShowHomeView();
                this.controller.OnOnBoardingComplete();
                break;
            case 6:
                ((IBaseView) this.controller.GetView()).NavigateToConnectToOneTouchView(4);
                break;
            case 7:
                ((IBaseView) this.controller.GetView()).ShowImportHealthDataViewStep();
                break;
            case 10:
                // With a recorded height above 0 inches the user goes straight to the weight goal
                // view; a null height or 0 inches sends them to the baseline data view first.
                HeightEntryDTO height = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory().getHeightEntryDAO().GetLatestActiveHeightQueryDTO();
                if(height != null && height.HeightInInches > 0) {
                    ((IBaseView)this.controller.GetView()).NavigateToWeightGoalViewStep(4, 1);
                } else {
                    ((IBaseView)this.controller.GetView()).NavigateToBaselineDataView(1);
                }
                break;
            case 12:
                ((IBaseView) this.controller.GetView()).NavigateToChoosePreferredBGUomView();
                break;
            // Step 17 hands over to the BH onboarding flow; OnBHOnboardingComplete is where
            // control returns when it finishes.
            case 17:
                ((IBaseView) this.controller.GetView()).ShowBHStarOnboardingFlow();
            default:
                break;
        }
    }

    // stepAction is 1 when the step was completed and 2 when it was skipped
    private void saveStepAndQueueStatus(int stepAction) {
        // With a null nextStep nothing is saved or queued, so callers may invoke this whatever
        // getNextStep returned.
        if(nextStep == null) return;
        int nextStepID = stringService.ParseInt(nextStep);
        // The old id is captured before it is overwritten so that the request can report both. For
        // example, moving from 3 to 12 sends CurrentStepId 12 and PreviousStepId 3.
        int currentStep = onboardingStatus.CurrentStepId;
        onboardingStatus.CurrentStepId = nextStepID;
        // The record is saved locally before the network request is queued, so the new step is
        // kept even if the request is never sent.
        onboardingStatusDao.Write(onboardingStatus, null, false);
        OnboardingStatusRequestDTO requestDTO = new OnboardingStatusRequestDTO();
        requestDTO.CurrentStepId = onboardingStatus.CurrentStepId;
        requestDTO.PreviousStepId = currentStep;
        requestDTO.PreviousStepAction = stepAction;
        requestDTO.PreviousStepCompletedDateTimeInMillis = platformFactory.CreateDateTime().GetTimeInMilliseconds();

        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        requestQueuer.QueueOnboardingStatusRequest(requestDTO);
    }

    private void addBgUnitStatus() {
        stringDictionary.AddItem(bgUnitOfMeasureKey, onboardingStatus.BgUnitOfMeasureStatus);
    }

    /**
     * Any non-null value stored under the reminder flag counts as set; if there is none, the
     * stored status is left alone.
     */
    private void addBgReminderStatus() {
        // Let us determine if Bg reminder is set or not.
        if (DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false)
                .GetString("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY", null) != null) {
            onboardingStatus.BgReminderSetStatus = valueTrue;
        }
        stringDictionary.AddItem(bgReminderSetKey, onboardingStatus.BgReminderSetStatus);
    }

    private void addConfirmShipmentAddressStatus() {
        stringDictionary.AddItem(confirmShipmentAddressKey, onboardingStatus.ConfirmShippingAddressDoneStatus);
    }

    /**
     * Like the other local-data checks, this can only raise the flag to "1" and never lowers it.
     */
    private void addElogEntryStatus() {
        // Let us determine if ELog entry is done or not.
        if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .IsElogEntryAvailable()) {
            onboardingStatus.ElogEntryDoneStatus = valueTrue;
        }
        stringDictionary.AddItem(elogEntryCompleteKey, onboardingStatus.ElogEntryDoneStatus);
    }

    private void addInsulinEntryStatus() {
        // Let us determine if Insulin med entry is done or not.
        if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .IsInsulinMedAvailable(true)) {
            onboardingStatus.InsulinMedEntryDoneStatus = valueTrue;
        }
        stringDictionary.AddItem(insulinEntryDoneKey, onboardingStatus.InsulinMedEntryDoneStatus);
    }

    private void addLabReportEnabledStatus() {
            String statusValue = (patient.DPPLabReportEnabled == 1) ? valueTrue : valueFalse;
            stringDictionary.AddItem(labReportEnabledKey, statusValue);
    }

    private void addLabReportStatus() {
        stringDictionary.AddItem(labReportCompleteKey, onboardingStatus.LabReportDoneStatus);
    }

    /**
     * A single stored prescription is enough to mark the med entry as done.
     */
    private void addMedEntryStatus() {
        // Let us determine if med entry is done or not.
        IWDObjectList prescriptionList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getPrescriptionDAO().GetAllRecords();
        if (prescriptionList != null && prescriptionList.Count() > 0) {
            onboardingStatus.MedEntryDoneStatus = valueTrue;
        }
        stringDictionary.AddItem(medEntryDoneKey, onboardingStatus.MedEntryDoneStatus);

    }

    /**
     * Returns the same object this manager changes and writes, so callers see later updates.
     */
    public OnboardingStatusLookUpDTO GetOnboardingStatusLookUpDTO() {
        return this.onboardingStatus;
    }

    public boolean IsOnboardingComplete() {
        return true;
    }

    /**
     * Replaces the in-memory record with the stored one; changes made in memory but not yet
     * written are dropped.
     */
    public void LoadOnboardingDTOData(){
        this.onboardingStatus = this.onboardingStatusDao.Read(null, false);
    }
    /**
     * With no pending next step it re-shows the stored current step. Otherwise it shows the chosen
     * step and only then moves the flow's pointer to it.
     */
    public void NavigateToNextStep(){
        if(nextStep == null) {
            navigateCurrentStep(false);
        } else {
            int nextStepId = this.stringService.ParseInt(nextStep);
            this.navigateToStep(nextStepId);
            this.navigationFlow.setNextStep(this.nextStep);
        }
    }

    /**
     * Asks the flow for the step after the current one. When there is one it is saved, and
     * NavigateToNextStep then shows it.
     */
    public boolean CanNavigateToNextStep() {
        // saveStepAndQueueStatus does nothing for a null step, so a false return leaves the stored
        // current step unchanged.
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    /**
     * Unlike the other step completions it sets no flag; it only asks the flow to move on from
     * step 17, or from any step while navigation is pending.
     */
    public boolean OnBHOnboardingComplete(){
        int currentStepId = onboardingStatus.CurrentStepId;
        if((currentStepId == 17) || sIsNavigationPending == true) {
            this.nextStep = this.navigationFlow.getNextStep(stringDictionary);
            if ((this.nextStep != null))
                saveStepAndQueueStatus(1);
            return (this.nextStep != null);
        } else
            return false;
    }

    public boolean OnCongratulationComplete() {
        int currentStepId = onboardingStatus.CurrentStepId;
        if((currentStepId == 2) || sIsNavigationPending == true) {
            // The e-log flag is forced to "1" before the flow is asked, so the rules see the entry
            // as done.
            onboardingStatus.ElogEntryDoneStatus = valueTrue;
            stringDictionary.AddItem(elogEntryCompleteKey, onboardingStatus.ElogEntryDoneStatus);
            this.nextStep = this.navigationFlow.getNextStep(stringDictionary);
            if ((this.nextStep != null))
                saveStepAndQueueStatus(1);
            return (this.nextStep != null);
        } else
            return false;
    }

    /**
     * When lastAction is true, the flow's pointer is moved first. The step shown is then the
     * stored CurrentStepId, which saveStepAndQueueStatus has already set to nextStep.
     */
    void navigateCurrentStep(boolean lastAction) {
        if(lastAction == true) {
            this.navigationFlow.setNextStep(nextStep);
        }
        this.navigateToStep(this.onboardingStatus.CurrentStepId);
    }

    /**
     * Valid only while the stored step is 3; at any other step it returns false and changes
     * nothing.
     */
    boolean completeBgReminderSet() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 3) {
            return false;
        }
        onboardingStatus.BgReminderSetStatus = valueTrue;
        stringDictionary.AddItem(bgReminderSetKey, onboardingStatus.BgReminderSetStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    boolean skipBgReminderSet() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 3) {
            return false;
        }
        onboardingStatus.BgReminderSetStatus = valueFalse;
        stringDictionary.AddItem(bgReminderSetKey, onboardingStatus.BgReminderSetStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        // Action 2 tells the server this step was skipped, not completed.
        saveStepAndQueueStatus(2);
        return (nextStep != null);
    }

    boolean completeConfirmShipmentAddress() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 15) {
            return false;
        }
        onboardingStatus.ConfirmShippingAddressDoneStatus = valueTrue;
        stringDictionary.AddItem(confirmShipmentAddressKey, onboardingStatus.ConfirmShippingAddressDoneStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    boolean completeMedEntry() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 4) return false;
        onboardingStatus.MedEntryDoneStatus = valueTrue;

        // Lets this method run even before addAllStatuses has built the dictionary.
        if(this.platformFactory != null && this.stringDictionary == null) {
            this.stringDictionary = this.platformFactory.CreateStringDictionary();
        }
        this.stringDictionary.AddItem(medEntryDoneKey, onboardingStatus.MedEntryDoneStatus);

        // Re-checks local insulin entries so that the analytics event reports whether insulin was
        // found, true only when the stored insulin status is "1".
        addInsulinEntryStatus();
        AnalyticsUtil.logOnboardingMedInsulinEvent(valueTrue.equals(onboardingStatus.InsulinMedEntryDoneStatus));
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    boolean skipMedEntry() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 4) return false;
        onboardingStatus.MedEntryDoneStatus = valueFalse;
        if(this.platformFactory != null && this.stringDictionary == null) {
            this.stringDictionary = this.platformFactory.CreateStringDictionary();
        }
        this.stringDictionary.AddItem(medEntryDoneKey, onboardingStatus.MedEntryDoneStatus);
        AnalyticsUtil.logOnboardingMedSkipEvent();
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(2);
        return (nextStep != null);
    }

    boolean completePairedMeter() {
        int currentStepId = onboardingStatus.CurrentStepId;
        if(currentStepId != 6) return false;
        onboardingStatus.MeterPairDoneStatus = valueTrue;

        stringDictionary.AddItem(pairedMeterKey, onboardingStatus.MeterPairDoneStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        // The null check here does not change the result, because saveStepAndQueueStatus already
        // ignores a null step.
        if(nextStep != null) saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    boolean skipPairedMeter() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 6) return false;
        onboardingStatus.MeterPairDoneStatus = valueFalse;
        stringDictionary.AddItem(pairedMeterKey, onboardingStatus.MeterPairDoneStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(2);
        return (nextStep != null);
    }

    boolean completePairMyMeter() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 16) return false;
        onboardingStatus.PairMyMeterDoneStatus = valueTrue;

        stringDictionary.AddItem(pairMyMeterKey, onboardingStatus.PairMyMeterDoneStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    /**
     * Only valid at step 12; it marks the unit of measure as chosen, whatever unit was picked.
     */
    boolean completeBgUnitOfMeasure() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 12) return false;
        onboardingStatus.BgUnitOfMeasureStatus = valueTrue;
        stringDictionary.AddItem(bgUnitOfMeasureKey, onboardingStatus.BgUnitOfMeasureStatus);
        addBgUnitStatus();
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    /**
     * The null checks let this run before startOnboardingFlow. Without a flow, nextStep keeps
     * whatever value it held before, and that value is what gets saved.
     */
    boolean completeWeightGoal() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 10) return false;
        onboardingStatus.WeightGoalDoneStatus = valueTrue;
        if(this.stringDictionary != null)
            this.stringDictionary.AddItem(weightGoalCompleteKey, onboardingStatus.WeightGoalDoneStatus);
        if(this.navigationFlow != null)
            this.nextStep = this.navigationFlow.getNextStep(this.stringDictionary);
        saveStepAndQueueStatus(1);
        return (this.nextStep != null);
    }

    boolean skipWeightGoal() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 10) return false;
        onboardingStatus.WeightGoalDoneStatus = valueFalse;
        stringDictionary.AddItem(weightGoalCompleteKey, onboardingStatus.WeightGoalDoneStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(2);
        return (nextStep != null);
    }

    boolean completeShippingAddress() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 14) return false;
        onboardingStatus.ShippingAddressDoneStatus = valueTrue;
        stringDictionary.AddItem(shipmentAddressKey, onboardingStatus.ShippingAddressDoneStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    /**
     * Writes the done status under the same key that addTestStripSubscriptionStatus used for the
     * enabled flag, replacing that value.
     */
    boolean completeTestStripSubscription() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 9) return false;
        onboardingStatus.TestStripSubscriptionDoneStatus = valueTrue;
        stringDictionary.AddItem(testStripSubscriptionKey, onboardingStatus.TestStripSubscriptionDoneStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    boolean completeLabReport() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 13) return false;
        onboardingStatus.LabReportDoneStatus = valueTrue;
        stringDictionary.AddItem(labReportCompleteKey, onboardingStatus.LabReportDoneStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);

    }

    /**
     * Only valid at step 1; the committed flag it sets is one that addWeeklyChallengeStatus can
     * also derive from stored challenges.
     */
    boolean completeWeeklyChallenge() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 1) return false;
        onboardingStatus.WeeklyChallengeCommitedStatus = valueTrue;
        stringDictionary.AddItem(weeklyChallengeCommittedKey, onboardingStatus.WeeklyChallengeCommitedStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(1);
        return (nextStep != null);
    }

    boolean skipWeeklyChallenge() {
        int currentStepId = onboardingStatus.CurrentStepId;

        if(currentStepId != 1) return false;
        onboardingStatus.WeeklyChallengeCommitedStatus = valueFalse;

        stringDictionary.AddItem(weeklyChallengeCommittedKey, onboardingStatus.WeeklyChallengeCommitedStatus);
        nextStep = this.navigationFlow.getNextStep(stringDictionary);
        saveStepAndQueueStatus(2);
        return (nextStep != null);

    }

    /**
     * Returns without doing anything while the app upgrade status is 1, when no status record was
     * loaded, or when the flow graph has no step for the stored id.
     */
    void startOnboardingFlow() {
        if(UpgradeAppService.GetAppUpgradeStatus() == 1) return;

        if(onboardingStatus == null)
            return;

        OnboardingFlowGraphGenerator navigationGraph = new OnboardingFlowGraphGenerator();
        Step currentStep = navigationGraph.getStep(onboardingStatus.CurrentStepId);

        if (currentStep == null)
            return;

        navigationFlow = new NavigationFlow(currentStep);

        addAllStatuses();
        // Fixed flags for the rules: registration is treated as done and onboarding as not yet
        // completed whenever the flow starts.
        stringDictionary.AddItem(onBoardingCompletedKey, valueFalse);
        stringDictionary.AddItem(registrationCompleteKey, valueTrue);

        int currentStepID = currentStep.id;

        // The new CurrentStepId is set only in memory: addAllStatuses wrote the record before this
        // point, and no status request is queued.
        if(currentStepID == 8) {
            // Step 8 is always passed over to the step after it
            String upcomingStep = navigationFlow.getNextStep(stringDictionary);
            navigationFlow.setNextStep(upcomingStep);
            onboardingStatus.CurrentStepId = stringService.ParseInt(upcomingStep);
        } else if(currentStepID == 4) {
            String medInsulinDone = stringDictionary.GetItem(insulinEntryDoneKey);
            if(stringService.IsEqual(medInsulinDone, valueTrue)) {
                String upcomingStep = navigationFlow.getNextStep(stringDictionary);
                navigationFlow.setNextStep(upcomingStep);
                onboardingStatus.CurrentStepId = stringService.ParseInt(upcomingStep);
            }
        }
        // Taken from the flow instead of the stored record, so it reflects any pass-over done just
        // above.
        mStepIdTaken = navigationFlow.currentStep.id;
        this.navigateToStep(mStepIdTaken);
    }

    /**
     * Public record of the last step startOnboardingFlow showed; it stays 0 until that method
     * reaches navigation.
     */
    public int mStepIdTaken = 0;
}
