/*
 * Records one dose of a patient's medication. OnCreate loads the first active or on-hold
 * prescription and a dose model for its medication, and OnViewLoaded fills the view with its name,
 * frequency and dose list. Choosing a dose and ticking the checkbox enable Done, or are reported
 * to a listener when one is set. Done builds a MedicationAdministration; when
 * MedAdminDayController finds the dose differs for the slot, a confirmation dialog is shown and
 * its Continue button records the entry while Cancel resets the selection. Posting sends the
 * administration through the notification center and closes the screen.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.util.MedicationUtil;
import com.selritra.mobile.diabetes.viewmodel.medication.MedDosageModel;
import com.selritra.mobile.diabetes.views.IMedAdminEntryView;

public class MedAdminEntryController extends Presenter {

	/**
	 * When a listener is set, checkbox changes are reported to it instead of enabling the Done
	 * button directly.
	 */
	public interface IMedAdminEntryViewListener {
		void OnDoseUpdate(final boolean isDoseSelected);
	}

	public static final String TAG = "MedAdminEntryController";

	private static final int DIALOG_CHANGE_DOSE_ID = 101;
	/**
	 * Button indices follow the order the buttons are added in buildChangeDoseDialog: cancel
	 * first, continue second.
	 */
	private static final int DIALOG_CANCEL_BUTTON = 0;
	private static final int DIALOG_CONTINUE_BUTTON = 1;

	private IMedAdminEntryViewListener listener;

	private IMedAdminEntryView view;
	private MedDosageModel dosageModel;
	private MedPrescription prescription;
	private IDateTime observationTime;
	private final int adminSlot;
	private boolean medChecked;
	/**
	 * -1 means no dose has been chosen yet.
	 */
	private int selectedDoseIndex = -1;
	/**
	 * Set just before a dialog is shown so OnDialogButtonClick knows which dialog the button
	 * belongs to.
	 */
	private int pendingDialogId;

	public MedAdminEntryController(IMedAdminEntryView medAdminEntryView,
			IDateTime observationTime, int slot) {
		super(medAdminEntryView);
		view = medAdminEntryView;
		this.observationTime = observationTime;
		adminSlot = slot;
		OnCreate();
	}

	/**
	 * Slots 1 to 4 map to activity types 1, 3, 5 and 7; any other slot maps to 34, so slot 2 gives
	 * 3 and slot 9 gives 34.
	 */
	private static int mapSlotToActivityId(int slot) {
		int activityTypeId;

		switch (slot) {
		case 1:
			activityTypeId = 1;
			break;
		case 2:
			activityTypeId = 3;
			break;
		case 3:
			activityTypeId = 5;
			break;
		case 4:
			activityTypeId = 7;
			break;
		default:
			activityTypeId = 34;
		}

		return activityTypeId;
	}

	/**
	 * Creates an e-log entry for the current patient at the given time and tags it with the
	 * activity type mapped from the slot.
	 */
	private static DiabetesElogEntry createElogEntry(IDateTime eventDateTime,
			int slot) {

		DiabetesElogEntry retValue = DiabetesElogEntryService
				.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(
						eventDateTime,
						DiabetesQueuryEnricherFactoryLocator
								.GetDiabetesQueryEnricherFactory()
								.GetDiabetesQueryEnricher().GetPatient().PatientId,
						1);
		retValue.SetActivityTypeId(mapSlotToActivityId(slot));
		return retValue;
	}

	/**
	 * Copies medication details, the first prescribed dose's timing and slot, the chosen dose and
	 * the user's time zone into a new administration dated at observationTime.
	 */
	private MedicationAdministration buildAdministration(
			MedPrescription prescription) {

		MedicationAdministration administration = new MedicationAdministration();
		administration.SetObservationDateTime(observationTime);

		int medId;
		DiabetesMedication medication = (DiabetesMedication) prescription
				.GetMedication();

		// Special Handling for Diabetes
		if (medication.GetMedId() == 888888) {
			// Writes to the prescription's medication object itself, so the new name id persists
			// there and is read back just below.
			medication.SetMedNameId(411458); // ID 888888 ==> 411458
		} else if (medication.GetMedId() == 888889) {
			medication.SetMedNameId(389397); // ID 888889 ==> 389397
		}

		medId = medication.GetMedId();
		int medNameId = medication.GetMedNameId();
		administration.SetMedClassId(medication.GetMedClassId());
		administration.SetMedCategoryId(medication.GetCategoryId());
		administration.SetMedName(medication.GetName());

		administration.SetPrescriptionGuid(prescription.GetPrescriptionGuid());
		// Only the first dose item of the prescription is used, and its prescribed slot fills the
		// label, scheduled and label slot fields alike.
		Dose prescriptionDose = prescription.GetDoseItem(0);
		administration.SetPrescriptionAdminTime(prescriptionDose
				.GetPrescriptionAdminTime());
		administration.SetLabelId(prescriptionDose.GetPrescribedSlotId());
		administration
				.SetMedScheduledSlot(prescriptionDose.GetPrescribedSlotId());
		administration.SetMedLabelSlot(prescriptionDose.GetPrescribedSlotId());
		administration.SetPrescriptionStartDate(prescription.GetStartDate());
		administration.SetPrescriptionDiscontinuedDate(prescription
				.GetDisContinuedDate());

		// The admin slot comes from the constructor and can differ from the prescribed slot set
		// above.
		administration.SetMedAdminSlot(adminSlot);
		administration
				.SetStatus(1);

		// Depends on a dose having been chosen; isDoseSelected, which gates the Done button,
		// requires selectedDoseIndex to be at least 0.
		MedDosageModel.DoseModel doseModel = dosageModel
				.getDoseModel(selectedDoseIndex);
		administration.SetValue(doseModel.doseAmount);
		administration.SetMedDosageFormId(doseModel.dosageFormId);

		administration.SetMedicationId(medId);
		administration.SetMedNameId(medNameId);
		administration.SetInsulinType(medication.getInsulinType());
		administration.SetMedClassId(medication.GetMedClassId());
		administration.SetMedCategoryId(medication.GetCategoryId());
		administration.SetMaxSingleDose(medication.GetMaxSingleDose());
		administration.SetMaxDailyDose(medication.GetMaxDailyDose());
		administration.SetStrength(medication.GetStrength());
		administration.SetStrengthUOM(medication.GetStrengthUOM());

		// The offset is computed for observationTime rather than the current time.
		ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory
				.GetTimeZoneProvider();
		String olsonId = timeZoneProvider
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		administration.SetTimeZoneId(olsonId);
		administration
				.SetTimeZoneOffsetInMinutes(timeZoneProvider
						.GetTimeZoneOffsetInMinutesForUserTimeZone(observationTime));

		return administration;
	}

	/**
	 * Rebuilds the administration from the current selection after the user confirms the changed
	 * dose.
	 */
	private void recordAdministration() {
		MedicationAdministration administration = buildAdministration(prescription);
		postAdministration(administration);
	}

	/**
	 * Posts the administration on the platform notification center, then leaves the screen.
	 */
	private void postAdministration(MedicationAdministration medAdmin) {
		// Notify listeners that a medication administration was entered
		mMobilePlatformFactory
				.GetNotificationCenter()
				.PostNotification(
						532,
						medAdmin);
		view.NavigateToPreviousView();
	}

	private IDialogAttributes buildChangeDoseDialog() {
		String title = GetString("Are you sure?");
		String message = GetString("Your selection is different than your previous dose selection.");

		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_cancel"));
		buttons.AddItem(GetString("GLOBAL_LABEL_CONTINUE"));

		return mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
	}

	/**
	 * Clears the checkbox, the dose list and picker index and the stored selection, leaving Done
	 * disabled because isDoseSelected is now false.
	 */
	private void resetDoseSelection() {
		view.SetMedCheckBoxChecked(false);
		view.ReSetDoseList(dosageModel.doseDisplayList());
		view.ResetDosePickerIndex(-1);
		medChecked = false;
		selectedDoseIndex = -1;
		view.SetDoneButtonEnabled(isDoseSelected());
	}

	private boolean isDoseSelected() {
		return medChecked && selectedDoseIndex >= 0;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// Takes item 0 of the active and on-hold prescriptions, and builds the dose choices from
		// that prescription's medication id.
		prescription = (MedPrescription) DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.RetrieveAllMedPrescriptionActiveAndOnHold().GetItem(0);
		dosageModel = new MedDosageModel(prescription.GetMedication()
				.GetMedId());
	}

	@Override
	public void OnDestroy() {
		view = null;
		observationTime = null;
		listener = null;
		prescription = null;
		super.OnDestroy();
	}

	/**
	 * Continue records the administration only for the change-dose dialog; Cancel resets the dose
	 * selection for any dialog.
	 */
	public void OnDialogButtonClick(int which) {
		if (pendingDialogId == DIALOG_CHANGE_DOSE_ID) {
			if (which == DIALOG_CONTINUE_BUTTON) {
				AnalyticsUtil.logAllMedEditMedChangeDoseContinue();
				recordAdministration();
			}
		}

		if (which == DIALOG_CANCEL_BUTTON) {
			AnalyticsUtil.logAllMedEditMedChangeDoseCancel();
			resetDoseSelection();
		}
	}

	public void OnDoneButtonClick() {
		MedicationAdministration administration = buildAdministration(prescription);

		// A dose differing from the prescription's routes through the confirmation dialog;
		// otherwise the administration is posted at once.
		if (MedAdminDayController.isDosageDifferentForSlot(administration, prescription)) {
			AnalyticsUtil.logAllMedEditMedChangedDoseDone();
			pendingDialogId = DIALOG_CHANGE_DOSE_ID;
			view.ShowDialog(buildChangeDoseDialog());
		} else {
			AnalyticsUtil.logAllMedRecordMedDone();
			postAdministration(administration);
		}
	}

	public void OnDoseClick() {
		// Opens the picker on the current selection, or on the first dose when none is chosen.
		view.ShowDosePicker(dosageModel.doseDisplayList(), selectedDoseIndex < 0 ?
				0 : selectedDoseIndex);
	}

	public void OnDoseSelect(int item) {
		AnalyticsUtil.logAllMedRecordMedDose();

		selectedDoseIndex = item;
		view.SetDose(dosageModel.doseDisplayList().GetItem(item));
		medChecked = true;
		view.SetMedCheckBoxChecked(true);
		// With a listener set, Done is left as it is; the listener hears about the dose state only
		// from OnMedCheckboxClick.
		if (listener != null) {
			return;
		}
		view.SetDoneButtonEnabled(isDoseSelected());
	}

	public void OnMedCheckboxClick(boolean isChecked) {
		medChecked = isChecked;
		// The parameter is reused for the combined state, so ticking the box with no dose chosen
		// still gives false.
		isChecked = isDoseSelected();
		if (listener != null) {
			listener.OnDoseUpdate(isChecked);
		} else {
			view.SetDoneButtonEnabled(isChecked);
		}
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// Done stays disabled until both a dose and the checkbox are selected.
		view.SetDoneButtonEnabled(false);
		view.SetMedicationName(prescription.GetMedication().GetName());
		view.SetMedicationDescription(MedicationUtil
				.GetFrequencyDescription(prescription));
		view.SetDoseList(dosageModel.doseDisplayList());
	}
	public void SetListner(IMedAdminEntryViewListener mListener) {
		this.listener = mListener;

	}
}
