/*
 * Edits the DIA value of the patient's first short-acting medication prescription. OnCreate runs
 * from the constructor. It gathers the formatter, query enricher, patient and string service, then
 * loadDisplayModel builds the model that OnViewLoaded hands to the view. Each edit goes through
 * OnDIAValueChanged, which parses the text into the dia field and turns the Save button on or off
 * by checking the 2.0 to 8.0 range. Restore Defaults sets dia to 5.0. Save asks for confirmation
 * only when dia differs from the patient's prescribed value. The confirmed path writes the patient
 * and the prescription locally, queues a network update and leaves the screen.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.PrescriptionDAO;
import com.selritra.mobile.diabetes.sync.dtos.MobileMedPrescriptionIOBValuesUpdateDTO;
import com.selritra.mobile.diabetes.sync.dtos.MobileMedPrescriptionIOBValuesUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.viewmodel.IOBSettingsDisplayModel;
import com.selritra.mobile.diabetes.views.IConfigureIOBSettingsView;

public class ConfigureIOBSettingsController extends Presenter {

	public static final String TAG = "ConfigureIOBSettingsController"; //$NON-NLS-1$

	private static final double MIN_DIA = 2.0;
	private static final double MAX_DIA = 8.0;
	private static final double DEFAULT_DIA = 5.0;
	private static final String ZERO_DECIMAL_FORMAT = "0.0"; //$NON-NLS-1$

	private IOBSettingsDisplayModel displayModel;
	private PrescriptionDTO prescription;
	private PatientLookUpDTO patient;
	/**
	 * Working value. It is seeded from the prescription and overwritten by each parsed edit or by
	 * Restore Defaults. It is copied into the patient and the prescription only on a confirmed
	 * save, and it stays 0.0 when no short-acting medication exists.
	 */
	private double dia;
	private IFormatDataType formatter;
	private DiabetesQueryEnricher queryEnricher;
	private IConfigureIOBSettingsView view;
	private IStringService stringService;

	public ConfigureIOBSettingsController(IConfigureIOBSettingsView view) { //NO_UCD
		super(view);
		this.view = view;
		// OnCreate runs here, before the view loads, so displayModel already exists when
		// OnViewLoaded shows it.
		this.OnCreate();
	}

	private void loadDisplayModel() {
		this.displayModel = new IOBSettingsDisplayModel();

		IWDObjectList shortActingMeds = queryEnricher.GetShortActingMedicationList();
		// With no short-acting medication, prescription stays null and the name and DIA text stay
		// unset; only the editable flag is filled in.
		if (shortActingMeds.Count() > 0) {
			this.prescription = (PrescriptionDTO) shortActingMeds.GetItem(0);
			this.dia = prescription.DIA;
			this.displayModel.insulinMedName = this.prescription.MedName;
			// Uses the same "0.0" pattern as Restore Defaults, so a loaded value and the default
			// are displayed alike.
			this.displayModel.displayDIA = this.formatter.FormatDouble(this.dia, ZERO_DECIMAL_FORMAT, false);
		}
		// The flag is stored as an int, and only the value 1 makes the field editable; any other
		// value locks it.
		this.displayModel.isDIAEditable = (this.patient.IsIOBEditable == 1) ? true : false;
	}

	private MobileMedPrescriptionIOBValuesUpdateRequestDTO buildUpdateRequest() {
		MobileMedPrescriptionIOBValuesUpdateRequestDTO requestDTO = new MobileMedPrescriptionIOBValuesUpdateRequestDTO();
		requestDTO.IOBValuesUpdateList = mMobilePlatformFactory.CreateWDObjectList();

		// The request carries a list, but it holds a single entry: the current dia keyed by the
		// loaded prescription's ID. This needs prescription to be non-null, which the confirm
		// handler checks before it calls here.
		MobileMedPrescriptionIOBValuesUpdateDTO updateDTO = new MobileMedPrescriptionIOBValuesUpdateDTO();
		updateDTO.DIA = this.dia;
		updateDTO.MedPrescriptionID = this.prescription.PrescriptionId;
		
		requestDTO.IOBValuesUpdateList.AddItem(updateDTO);

		return requestDTO;
	}

	private void savePrescription() {
		PrescriptionDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPrescriptionDAO();
		dao.StartTransaction();
		// The caller has already put the new DIA on the prescription, so this update writes the
		// edited value.
		dao.UpdateRecord(this.prescription);
		dao.CommitTransaction();
	}

	private void submitIOBUpdate() {
		MobileMedPrescriptionIOBValuesUpdateRequestDTO request = this.buildUpdateRequest();
		IDiabetesNetRequestQueuer networkTaskHandler = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		networkTaskHandler.FireUpdateIOBSettingsRequest(request);
		// The screen closes right after the request is handed to the queuer, without waiting for
		// any response.
		this.view.NavigateToPreviousView();
	}

	private void showSaveConfirmation() {
		String title = this.GetString("RxRefillView_no_thanks_view_header_message"); //$NON-NLS-1$
		String msg = this.GetString("configure_iob_are_you_sure_message_body"); //$NON-NLS-1$
		IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
		buttonNames.AddItem(this.GetString("LBL_PROCEED"));
		buttonNames.AddItem(this.GetString("LBL_CANCEL"));
		IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, msg, buttonNames);
		this.view.ShowValueChangeConfirmationDialog(attributes);
	}

	private String getDiaValidationError() {
		String error = null;
		// The range is inclusive: 2.0 and 8.0 pass, while 1.9 or 8.1 fail. A null return means the
		// value is valid.
		if ((this.dia < MIN_DIA) || (this.dia > MAX_DIA)) {
			String msg = this.GetString("configure_iob_dia_validation_message"); //$NON-NLS-1$
			// Fills the $MINRANGE and $MAXRANGE placeholders in the localized text with the
			// bounds, as rendered by GetStringValueOfDouble.
			msg = this.stringService.ReplaceAll(msg, "$MINRANGE",  //$NON-NLS-1$
					this.stringService.GetStringValueOfDouble(MIN_DIA));
			msg = this.stringService.ReplaceAll(msg, "$MAXRANGE",  //$NON-NLS-1$
					this.stringService.GetStringValueOfDouble(MAX_DIA));
			error = msg;
		}
		return error;
	}

	/*------------------- Overrides ------------------*/

	@Override
	public String GetClassName() {
		return TAG;
	}

	/*------------------- Events ------------------*/
	public void OnCancelButtonClick() {

		AnalyticsUtil.SETPREFIOBCancel();
		this.view.NavigateToPreviousView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();

		this.formatter = mMobilePlatformFactory.CreateFormatDataType();
		this.queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher();
		this.patient = this.queryEnricher.GetPatient();
		this.stringService = mMobilePlatformFactory.CreateStringService();

		this.loadDisplayModel();
	}

	public void OnDIAValueChanged(final String value) {
		// An empty value only disables the Save button.
		this.displayModel.displayDIA = value;
		if (this.stringService.IsNullOrEmpty(value)) {
			this.view.DisableSaveButton();
			return;
		}

		// The country which use ',' as decimal separator could come up with
		// different input so format the string to
		// accept the '.' as decimal separator
		String parsedValue = this.stringService.ReplaceAll(value, ",", "."); //$NON-NLS-1$ //$NON-NLS-2$
		// Example: "4,5" becomes "4.5" and parses to 4.5, which passes the range check and enables
		// Save.
		this.dia = this.stringService.ParseDouble(parsedValue);
		String error = this.getDiaValidationError();
		if (error != null) {
			this.view.ShowErrorMessage(error);
			this.view.DisableSaveButton();
		} else {
			this.view.HideErrorMessage();
			this.view.EnableSaveButton();
		}
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
		this.view = null;
		this.displayModel = null;
		this.prescription = null;
		this.patient = null;
		this.formatter = null;
		this.queryEnricher = null;
	}

	public void OnRestoreDefaultsButtonClick() {
		// Save is enabled without validation because the default of 5.0 lies inside the 2.0 to 8.0
		// range.
		this.dia = DEFAULT_DIA;
		this.displayModel.displayDIA = this.formatter.FormatDouble(DEFAULT_DIA, ZERO_DECIMAL_FORMAT, false);
		this.view.ShowIOBSettingsDisplayModel(this.displayModel);
		this.view.HideErrorMessage();
		this.view.EnableSaveButton();
	}

	public void OnSaveButtonClick() {
		// Compares against the patient's PrescribedDIA, not the prescription's DIA. An equal value
		// leaves the screen without asking and without saving.
		if (this.dia == this.patient.PrescribedDIA) {
			this.view.NavigateToPreviousView();
		} else {
			this.showSaveConfirmation();
		}
	}

	public void OnSaveConfirmationDialogYesButtonClick() {

		AnalyticsUtil.SETPREFINSCALEdit();
		// With no short-acting prescription there is nothing to update, so the screen closes with
		// no writes.
		if (this.prescription == null) {
			this.view.NavigateToPreviousView();
			return;
		}
		// Both objects are updated in memory first, so the local patient save, the prescription
		// save and the queued request all carry the same value.
		this.patient.PrescribedDIA = this.dia;
		this.prescription.DIA = this.dia;
		this.queryEnricher.SavePatient(this.patient);
		this.savePrescription();
		this.submitIOBUpdate();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		this.view.ShowIOBSettingsDisplayModel(this.displayModel);
	}
}
