/*
 * Edits a prescription's dosage form, the condition it is taken for, and whether a positive airway
 * pressure device is used, then sends the change to the server. OnCreate, called from the
 * constructor, loads the prescription by id and the patient, seeds both the current and initial
 * values, and registers for notifications 2, 527 and 528. Each selection handler updates its field
 * and then re-evaluates the save button through hasChanges. Saving shows a loading view and queues
 * the request. Notification 2 leads back to the previous view, while 527 and 528 show a dialog
 * whose first button saves again.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ChangeMedConditionRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.IChangeMedicalConditionView;

public class ChangeMedicalConditionController extends Presenter implements
		INotificationListener {
	public static final String TAG = "ChangeMedicalConditionController";
	/**
	 * The patient record reports an unset PAP answer as 0; OnCreate turns that into -1, the "no
	 * value" marker used by the fields below.
	 */
	private static final int UNSET = 0;
	public static final int TYPE_PEN = 1;
	public static final int TYPE_VIAL = 2;
	public static final int CONDITION_FOR_PRESCRIPTION_OBESITY = 1;
	public static final int CONDITION_FOR_PRESCRIPTION_SLEEP_APNEA_AND_OBESITY = 2;
	public static final int POSITIVE_AIRWAY_PRESSURE_USAGE_YES = 1;
	public static final int POSITIVE_AIRWAY_PRESSURE_USAGE_NO = 2;

	private IChangeMedicalConditionView view;
	private int dosageFormId = -1;
	/**
	 * The initial values hold what OnCreate loaded, so hasChanges can compare the user's
	 * selections against them.
	 */
	private int initialCondition = -1;
	private int reasonForTakingMed = -1;
	private int initialPapUsage = -1;
	private int papUsage = -1;
	private DiabetesMedPrescription prescription;
	/**
	 * Assigned before the constructor calls OnCreate, which needs it to retrieve the prescription.
	 */
	private final String prescriptionId;

	public ChangeMedicalConditionController(IChangeMedicalConditionView view,
			String additionInformation) {
		super(view);
		this.view = view;
		this.prescriptionId = additionInformation;
		this.OnCreate();
	}

	// maps the patient's disease combination id to a prescription condition
	private int mapConditionCode(int diseaseCombinationID) {
		// Disease combination ids other than 15 and 29 give -1, and then neither branch in
		// showConditionViews runs.
		int result = -1;
		if (diseaseCombinationID == 15)
			result = CONDITION_FOR_PRESCRIPTION_OBESITY;
		else if (diseaseCombinationID == 29)
			result = CONDITION_FOR_PRESCRIPTION_SLEEP_APNEA_AND_OBESITY;
		return result;
	}

	private ChangeMedConditionRequestDTO buildChangeRequest() {
		ChangeMedConditionRequestDTO changeMedConditionRequestDTO = new ChangeMedConditionRequestDTO();
		changeMedConditionRequestDTO.PrescriptionId = prescription
				.GetPrescriptionId();
		changeMedConditionRequestDTO.MedDosageFormId = dosageFormId;
		changeMedConditionRequestDTO.ReasonForTakingMed = reasonForTakingMed;
		// An unanswered PAP usage (-1) is sent as 0, matching the unset value in the patient
		// record.
		changeMedConditionRequestDTO.IsPapUsed = papUsage == -1 ? 0 : papUsage;
		return changeMedConditionRequestDTO;
	}

	/**
	 * Button index 0 is retry, which OnDialogButtonClick routes to OnSaveButtonClicked; the cancel
	 * button at index 1 has no handling there.
	 */
	private IDialogAttributes createErrorDialog() {

		String message = GetString(StringResource.MSG_SERVER_ERROR);
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_RETRY"));
		buttons.AddItem(GetString("LBL_CANCEL"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes("", message, buttons);
		dialogAttributes
				.setTextAlignment(1);
		dialogAttributes
				.SetDialogType(2);
		return dialogAttributes;
	}

	private void sendChangeRequest() {
		IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		queuer.QueueChangeMedConditionRequest(buildChangeRequest());
	}

	private void registerListeners() {
		INotificationCenter notificationCenter = mMobilePlatformFactory
				.GetNotificationCenter();
		notificationCenter.RegisterNotificationListener(2, this);
		notificationCenter.RegisterNotificationListener(527, this);
		notificationCenter.RegisterNotificationListener(528, this);
	}

	/**
	 * A sleep apnea condition with no PAP answer keeps save disabled, even if the dosage form
	 * changed. Example: initial condition 1, user picks 2 with papUsage -1, so false; the user
	 * then picks yes (1), which differs from the initial -1, so true.
	 */
	private boolean hasChanges() {
		if (reasonForTakingMed == CONDITION_FOR_PRESCRIPTION_SLEEP_APNEA_AND_OBESITY
				&& papUsage == -1) {
			return false;
		}
		return (dosageFormId != prescription.GetMedDosageFormId())
				|| (reasonForTakingMed != initialCondition)
				|| (papUsage != initialPapUsage);
	}

	private void unregisterListeners() {
		INotificationCenter notificationCenter = mMobilePlatformFactory
				.GetNotificationCenter();
		notificationCenter.UnRegisterNotificationListener(2, this);
		notificationCenter.UnRegisterNotificationListener(527, this);
		notificationCenter.UnRegisterNotificationListener(528, this);
	}

	private void showConditionViews() {

		if (reasonForTakingMed == CONDITION_FOR_PRESCRIPTION_OBESITY) {
			view.SetConditionForPrescription(CONDITION_FOR_PRESCRIPTION_OBESITY);
			view.SetPositiveAirwayPressureViewVisibility(false);
		} else if (reasonForTakingMed == CONDITION_FOR_PRESCRIPTION_SLEEP_APNEA_AND_OBESITY) {
			view.SetConditionForPrescription(CONDITION_FOR_PRESCRIPTION_SLEEP_APNEA_AND_OBESITY);
			view.SetPositiveAirwayPressureViewVisibility(true);
			view.SetPositiveAirWayPressureUsage(papUsage);
		}

	}

	private void updateSaveButton() {
		view.SetSaveButtonEnabled(hasChanges());
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnConditionSelect(int condition) {
		this.reasonForTakingMed = condition;
		if (condition == CONDITION_FOR_PRESCRIPTION_OBESITY) {
			this.papUsage = -1;
			view.SetPositiveAirwayPressureViewVisibility(false);
		} else {
			// initialPapUsage is -1 when the record had no answer, so this only restores a stored
			// answer; otherwise the current papUsage is kept.
			if (initialPapUsage > UNSET) {
				papUsage = initialPapUsage;
			}
			view.SetPositiveAirWayPressureUsage(papUsage);
			view.SetPositiveAirwayPressureViewVisibility(true);
		}
		updateSaveButton();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();

		DiabetesQueryEnricher queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

		this.prescription = queryEnricher.RetrieveMedPrescription(prescriptionId);
		this.dosageFormId = prescription.GetMedDosageFormId();
		PatientLookUpDTO patientDetails = queryEnricher.GetPatient();
		
		// Both fields start from the same mapped value, so the condition alone shows no change
		// until the user picks another.
		reasonForTakingMed = initialCondition  = mapConditionCode(patientDetails.DiseaseCombinationID);
	
		// This local shadows the field of the same name; the field is only set after 0 is
		// normalized to -1.
		int papUsage = patientDetails.IsPAPDeviceEnabled;
		if (papUsage == UNSET)
			papUsage = -1;
		initialPapUsage = papUsage;
		this.papUsage = papUsage;
		registerListeners();
	}

	@Override
	public void OnDestroy() {
		unregisterListeners();
		// Listeners are removed before the view is cleared because OnNotificationEvent uses the
		// view straight away.
		view = null;
		prescription = null;
		super.OnDestroy();
	}

	public void OnDialogButtonClick(int buttonIndex, int dialogId) {
		switch (buttonIndex) {
		case 0:
			OnSaveButtonClicked();
			break;
		}
	}

	public void OnDosageFormSelect(int dosageForm) {
		dosageFormId = dosageForm;
		updateSaveButton();
	}

	@Override
	public void OnNotificationEvent(int id, IWDObject object) {

		// Runs for every notification id, including ones the switch ignores.
		view.HideLoadingView();

		switch (id) {
		case 2:
			// Only a changed dosage form is announced, posting notification 529 with a one-item
			// int list holding the new id.
			if (dosageFormId != prescription.GetMedDosageFormId()) {
				IIntList iIntList = mMobilePlatformFactory.CreateIntList();
				iIntList.AddItem(dosageFormId);
				mMobilePlatformFactory
						.GetNotificationCenter()
						.PostNotification(529, iIntList);
			}
			view.NavigateToPreviousView();
			break;

		case 527:
		case 528:
			view.ShowDialog(createErrorDialog());
			break;

		default:
		}
	}

	public void OnPositiveAirwayPressureSelect(int papUsage) {
		this.papUsage = papUsage;
		// Analytics are logged only for a "yes" answer; every answer still updates the save
		// button.
		if (papUsage == POSITIVE_AIRWAY_PRESSURE_USAGE_YES) {
			AnalyticsUtil.logEditMed_ChangeCondition_PAP_Yes();	
		}
		updateSaveButton();
	}

	public void OnSaveButtonClicked() {
		AnalyticsUtil.logEditMed_ChangeCondition_Save();
		view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
		sendChangeRequest();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// Starts disabled because the loaded values equal the initial ones.
		view.SetSaveButtonEnabled(false);
		view.SetDosageForm(dosageFormId);
		showConditionViews();
		// Also runs for an unmapped condition (-1), which showConditionViews skips.
		if (reasonForTakingMed != CONDITION_FOR_PRESCRIPTION_OBESITY) {
			view.SetPositiveAirWayPressureUsage(papUsage);
		}
		AnalyticsUtil.logEditMed_ChangeCondition_View();
	}

}
