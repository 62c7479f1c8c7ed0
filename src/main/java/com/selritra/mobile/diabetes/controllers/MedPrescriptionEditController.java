/*
 * Drives the screen that edits one stored medication prescription's dosage form, weekday and time
 * slot. The constructor loads the prescription by guid and copies those three values into fields.
 * OnCreate gets the request queuer and the notification center and registers for notifications 10,
 * 52 and 53, and OnViewLoaded pushes the values to the view. Selection handlers overwrite the
 * fields and enable Save only while they differ from the loaded prescription. OnSave fetches the
 * prescription again, writes the edited values into it, converts it to a model and queues a save
 * request; notification 52 then leads on to the schedule view, while 10 and 53 show error dialogs.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.recurrence.Weekly;
import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionModel;
import com.selritra.mobile.diabetes.views.IMedPrescriptionEditView;

/**
 * Controller for editing a medication prescription.
 * 
 */
public class MedPrescriptionEditController extends Presenter implements INotificationListener {

    /**
     * Position in dayOfWeekItems, from 0 for Sunday to 6 for Saturday; -1 means the prescription
     * has no usable weekly day.
     */
    private int dayOfWeekIndex = -1;

    /**
     * Assigned in the constructor before loadPrescription, which needs it to read the
     * prescription.
     */
    private final DiabetesQueryEnricher queryEnricher;

    /**
     * Set in OnCreate and cleared in OnDestroy; OnSave and the 52 notification use it.
     */
    private IDiabetesNetRequestQueuer netRequestQueuer;

    private INotificationCenter notificationCenter;

    private IMedPrescriptionEditView view;

    public static final String TAG = "EditMedicationController";

    private IStringList dayOfWeekItems;

    /**
     * The prescription as loaded at construction. Nothing here modifies it, so hasChanges keeps
     * comparing the edited fields against these original values.
     */
    private DiabetesMedPrescription prescription;

    private String prescriptionGuid;

    /**
     * Edited dosage form id, compared with the loaded prescription's GetMedDosageFormId and sent
     * on save.
     */
    private int dosageFormId = -1;

    /**
     * Edited slot id, seeded from the first dose; -1 when the prescription has no doses.
     */
    private int timeSlotIndex = -1;

    public static int MEDS_COUNT_FOR_CURRENT_SESSION = 0;

    public static final int LAUNCH_FROM_MEDICATION_LIST_VIEW = 0;

    public static final int WEIGHT_LOSS = 5;

    public static final int WEIGHT_LOSS_AND_DIABETES = 6;

    public static final int DIABETES = 1;

    /**
     * Admin times in minutes for the four slots: 480 is 8 hours, 720 is 12, 1080 is 18 and 1320 is
     * 22.
     */
    public static final int MINUTES_TIME_SLOT_ONE = 480;

    public static final int MINUTES_TIME_SLOT_TWO = 720;

    public static final int MINUTES_TIME_SLOT_THREE = 1080;

    public static final int MINUTES_TIME_SLOT_FOUR = 1320;

    private static final int CONST_ZERO = 0;

    private static final int CONST_ONE = 1;

    private static final int CONST_TWO = 2;

    private static final int CONST_THREE = 3;

    private static final int CONST_FOUR = 4;

    private static final int CONST_FIVE = 5;

    private static final int CONST_SIX = 6;

    public static final int BREAKFAST = 1;

    public static final int LUNCH = 2;

    public static final int DINNER = 3;

    public static final int BEDTIME = 4;

    public static final int DOSAGE_FORM_PEN = 1;

    public static final int DOSAGE_FORM_VIAL = 2;

    private boolean forceSaveEnabled;

    public MedPrescriptionEditController(IMedPrescriptionEditView view, String prescriptionGuid) {
        super(view);
        this.view = view;
        this.prescriptionGuid = prescriptionGuid;
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        // Loading comes before OnCreate so that the three fields are filled before OnViewLoaded
        // calls populateView.
        loadPrescription(prescriptionGuid);
        OnCreate();
    }

    /**
     * Used for notification 10: the server error message with a single OK action, a blank title
     * and dialog type 2.
     */
    private void ShowErrorDialog() {

        String message = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList actionList = mMobilePlatformFactory.CreateStringList();
        actionList.AddItem(mResourceProvider.GetString("global_label_OK"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(" ", message, actionList);
        attributes.SetDialogType(2);
        view.ShowDialog(attributes);
    }

    /**
     * Used for notification 53: the no-network message with Retry and Cancel actions and an empty
     * title.
     */
    private void ShowNetworkErrorDialog() {

        String message = GetString("global_message_NO_NETWORK");
        IStringList optionsList = mMobilePlatformFactory.CreateStringList();
        optionsList.AddItem(GetString("global_label_RETRY"));
        optionsList.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message, optionsList);
        view.ShowDialog(attributes);
    }

    /**
     * Maps a slot id to its admin time, for example LUNCH (2) gives 720; any id outside 1 to 4,
     * including an unset -1, gives -1.
     */
    private int timeSlotToMinutes(int slot) {
        int result = -1;
        switch (slot) {
            default:
                break;
            case BREAKFAST:
                result = MINUTES_TIME_SLOT_ONE;
                break;
            case LUNCH:
                result = MINUTES_TIME_SLOT_TWO;
                break;
            case DINNER:
                result = MINUTES_TIME_SLOT_THREE;
                break;
            case BEDTIME:
                result = MINUTES_TIME_SLOT_FOUR;
        }
        return result;
    }

    /**
     * The order matters: index 0 must be Sunday to match getDayOfWeekIndex and toWeekdayNumber.
     */
    private IStringList buildDayOfWeekList() {
        IStringList items = mMobilePlatformFactory.CreateStringList();
        items.AddItem(GetString("LBL_SUNDAY"));
        items.AddItem(GetString("LBL_MONDAY"));
        items.AddItem(GetString("LBL_TUESDAY"));
        items.AddItem(GetString("LBL_WEDNESDAY"));
        items.AddItem(GetString("LBL_THURSDAY"));
        items.AddItem(GetString("LBL_FRIDAY"));
        items.AddItem(GetString("LBL_SATURDAY"));
        return items;
    }

    /**
     * Picks the medication-specific titles by a hard-coded medication id. It starts with Save
     * disabled because nothing has been edited yet, then shows the loaded dosage form, day and
     * slot.
     */
    private void populateView() {
        if (prescription.GetMedication().GetMedId() == 888888) {
            showZepboundMedication();
        } else {
            showMounjaroMedication();
        }
        view.SetSaveButtonEnabled(false);
        view.SetDosageForm(dosageFormId);
        view.SetDayOfWeek(dayOfWeekItems, dayOfWeekIndex);
        // The selected day label is set only when a day was loaded; -1 leaves the label unset.
        if (dayOfWeekIndex >= 0) {
            view.SetDayOfWeek(dayOfWeekItems.GetItem(dayOfWeekIndex));
        }
        view.SetTimeSlot(timeSlotIndex);
    }

    /**
     * Fills $MedName in both title strings with this medication's label, and hides the medical
     * condition link and the type selector that the other branch shows.
     */
    private void showMounjaroMedication() {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        String medDayTitle = GetString("med_prescription_screen_medDay_title");
        String medSlotTitle = GetString("med_prescription_screen_medSlot_title");
        medSlotTitle = stringService.ReplaceAll(medSlotTitle, "$MedName",
                GetString("LBL_Mounjaro"));
        medDayTitle = stringService.ReplaceAll(medDayTitle, "$MedName",
                GetString("LBL_Mounjaro"));
        view.SetMedDayTitleText(medDayTitle);
        view.SetMedSlotTitleText(medSlotTitle);
        view.ShowOrHideMedicalConditionLink(false);
        view.ShowOrHideSelectZepboundMedType(false);
        view.ShowMedNameLogo("mounjaro_logo");
    }

    /**
     * Same title filling as the other branch, but it shows the medical condition link and the
     * medication type selector.
     */
    private void showZepboundMedication() {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        String medDayTitle = GetString("med_prescription_screen_medDay_title");
        String medSlotTitle = GetString("med_prescription_screen_medSlot_title");
        medSlotTitle = stringService.ReplaceAll(medSlotTitle, "$MedName",
                GetString("LBL_Zepbound"));
        medDayTitle = stringService.ReplaceAll(medDayTitle, "$MedName",
                GetString("LBL_Zepbound"));
        view.SetMedDayTitleText(medDayTitle);
        view.SetMedSlotTitleText(medSlotTitle);
        view.ShowOrHideMedicalConditionLink(true);
        view.ShowOrHideSelectZepboundMedType(true);
        view.ShowMedNameLogo("zepbound_logo");
    }

    /**
     * Seeds the three editable fields from the stored prescription. hasChanges reuses the same
     * getters, so each field equals its loaded value until the user edits it.
     */
    private void loadPrescription(String prescriptionGuid) {
        prescription = queryEnricher.RetrieveMedPrescription(prescriptionGuid);
        dosageFormId = getDosageFormId(prescription);
        dayOfWeekIndex = getDayOfWeekIndex(prescription);
        timeSlotIndex = getTimeSlotId(prescription);
    }

    // Maps a picker index (0 = Sunday) to the weekday number (1 = Sunday)
    private int toWeekdayNumber(int dayIndex) {
        switch (dayIndex) {
            case CONST_ZERO:
                return 1;
            case CONST_ONE:
                return 2;
            case CONST_TWO:
                return 3;
            case CONST_THREE:
                return 4;
            case CONST_FOUR:
                return 5;
            case CONST_FIVE:
                return 6;
            case CONST_SIX:
                return 7;
            default:
                return -1;
        }
    }

    /**
     * The inverse of toWeekdayNumber. It reads only the first day of the weekly recurrence and
     * maps weekday 1 to 7 onto index 0 to 6, so 3 gives 2 (LBL_TUESDAY). A null recurrence, no
     * days, or a value outside 1 to 7 gives -1.
     */
    private int getDayOfWeekIndex(DiabetesMedPrescription prescription) {
        // The frequency must be a Weekly or null; any other recurrence type makes this cast throw
        // a ClassCastException.
        Weekly recurrence = (Weekly) prescription.GetFrequency();
        if (recurrence != null && recurrence.GetDaysCount() > 0) {
            int day = recurrence.GetDay(CONST_ZERO);
            switch (day) {
                case 1:
                    return CONST_ZERO;
                case 2:
                    return CONST_ONE;
                case 3:
                    return CONST_TWO;
                case 4:
                    return CONST_THREE;
                case 5:
                    return CONST_FOUR;
                case 6:
                    return CONST_FIVE;
                case 7:
                    return CONST_SIX;
            }
        }
        return -1;
    }

    private int getDosageFormId(DiabetesMedPrescription prescription) {
        return prescription.GetMedDosageFormId();
    }

    /**
     * Only the first dose's prescribed slot is used; a null or empty dose list gives -1.
     */
    private int getTimeSlotId(DiabetesMedPrescription prescription) {
        IEntityList doseList = prescription.GetDoseList();
        if (doseList != null && doseList.Count() > 0) {
            Dose dose = (Dose) doseList.GetItem(0);
            return dose.GetPrescribedSlotId();
        }
        return -1;
    }

    /**
     * Recomputes the loaded values from the unchanged prescription and returns true at the first
     * field that differs. For example, with slot 1 loaded, picking 3 and then 1 again gives false,
     * so Save turns off again.
     */
    private boolean hasChanges() {
        if (dosageFormId != prescription.GetMedDosageFormId()) {
            return true;
        }

        int recurrence = getDayOfWeekIndex(prescription);
        if (dayOfWeekIndex != recurrence) {
            return true;
        }

        int slotId = getTimeSlotId(prescription);
        if (timeSlotIndex != slotId) {
            return true;
        }

        return false;
    }

    /**
     * Must run after OnCreate has set notificationCenter; unregisterListeners removes the same
     * three ids.
     */
    private void registerListeners() {
        notificationCenter.RegisterNotificationListener(53, this);
        notificationCenter.RegisterNotificationListener(52, this);
        notificationCenter.RegisterNotificationListener(10, this);
    }

    private boolean canSave() {
        return forceSaveEnabled || hasChanges();
    }

    private void unregisterListeners() {
        notificationCenter.UnRegisterNotificationListener(52, this);
        notificationCenter.UnRegisterNotificationListener(53, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
    }

    /**
     * Runs after every edit so that the button follows canSave, which is also true whenever
     * forceSaveEnabled is set.
     */
    private void updateSaveButton() {
        view.SetSaveButtonEnabled(canSave());
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnChangeMedicalConditionClick() {
        view.NavigateToChangeMedicalConditionView(prescriptionGuid);
        AnalyticsUtil.logMore_MEDS_EditMed_ChangeConditionClick();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
                .GetNetRequestQueuer();
        notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        dayOfWeekItems = buildDayOfWeekList();
        registerListeners();
    }

    public void OnDayOfWeekClick() {
        view.ShowDayOfWeekPicker(dayOfWeekItems, dayOfWeekIndex);
    }

    public void OnDayOfWeekItemSelect(int itemIndex) {
        AnalyticsUtil.logMore_MEDS_EditMed_DayOfTheWeek();
        dayOfWeekIndex = itemIndex;
        view.SetDayOfWeek(dayOfWeekItems.GetItem(itemIndex));
        updateSaveButton();
    }

    @Override
    public void OnDestroy() {
        // Listeners are removed before the references are cleared, because OnNotificationEvent
        // dereferences view and netRequestQueuer.
        unregisterListeners();
        view = null;
        netRequestQueuer = null;
        dayOfWeekItems = null;
        notificationCenter = null;
        super.OnDestroy();
    }

    public void OnDosageFormSelect(int dosageFormIndex) {
        // The picked value is stored unchanged and is later sent on the model as the dosage form
        // id.
        dosageFormId = dosageFormIndex;
        updateSaveButton();
    }

    public void OnMyMedicationHasChangedLinkClick() {
        AnalyticsUtil.logMoreEditMedChangeMedClick();
        view.NavigateToChangeMedicationView(CONST_FOUR);
    }

    @Override
    public void OnNotificationEvent(int notificationID, IWDObject eventArgs) {
        // Hides the loading view that OnSave shows before any id is examined; ids not listed below
        // only hide it.
        view.HideLoadingView();
        switch (notificationID) {
            case 10:
                ShowErrorDialog();
                break;
            case 52:
                // For 52, a home task list request is queued before the schedule view is opened.
                netRequestQueuer.QueueHomeTaskListRequest();
                view.NavigateToMedScheduleView();
                break;
            case 53:
                ShowNetworkErrorDialog();
                break;
        }
    }

    /**
     * With no edits it navigates away at once and queues nothing.
     */
    public void OnSave() {
        if (!hasChanges()) {
            view.NavigateToMedScheduleView();
            return;
        }
        // Fetches the prescription again by guid and edits that result, while hasChanges keeps
        // using the copy loaded at construction.
        MedPrescription currentPrescription = queryEnricher.RetrieveMedPrescription(prescriptionGuid);

        // Only the first dose is rewritten. The schedule slot copies the prescribed slot, and the
        // admin time comes from timeSlotToMinutes, so slot 4 sets 1320.
        Dose dose = (Dose) currentPrescription.GetDoseList().GetItem(0);
        dose.SetPrescribedSlotId((short) timeSlotIndex);
        dose.SetScheduleSlotId(dose.GetPrescribedSlotId());
        dose.SetPrescriptionAdminTime(timeSlotToMinutes(timeSlotIndex));

        // The old frequency is replaced by a new Weekly that holds just the chosen day; index 0
        // adds weekday 1, and an unset index (-1) adds -1.
        Weekly schedule = new Weekly();
        schedule.AddDay(toWeekdayNumber(dayOfWeekIndex));
        currentPrescription.SetFrequency(schedule);

        // Only OnNotificationEvent hides this loading view again.
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));

        MedPrescriptionModel objMedPrescriptionModel = MedPrescriptionModel.ConverMedPrescriptionTOMedPrescriptionModel(currentPrescription);
        objMedPrescriptionModel.setPatientID(queryEnricher.GetPatient().PatientId);
        // Used as the start date when the prescription has none, and always as the current
        // calendar date.
        long currentTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();

        // Update startdate and current calendar date
        if (currentPrescription.GetStartDate() != null) {
            objMedPrescriptionModel.setMedStartDate(currentPrescription.GetStartDate().GetTimeInMilliseconds());
        } else {
            objMedPrescriptionModel.setMedStartDate(currentTime);
        }
        objMedPrescriptionModel.setCurrentCalendarDate(currentTime);

        // Set on the model after conversion, so the edited id replaces any value the conversion
        // put there.
        objMedPrescriptionModel.setMedDosageFormId(dosageFormId);

        netRequestQueuer.QueueMedPrescriptionSaveRequest(objMedPrescriptionModel);
    }

    public void OnTimeSlotSelect(int slotId) {
        // Re-selecting the current slot does nothing.
        if (slotId == timeSlotIndex) {
            return;
        }
        timeSlotIndex = slotId;
        view.SetTimeSlot(slotId);
        updateSaveButton();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        populateView();
    }
}
