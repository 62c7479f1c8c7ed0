/*
 * Drives a screen for entering one new clinical result: it validates a typed value and an optional
 * paired second value, then passes the result to the history controller for sending. The
 * constructor runs OnCreate, which creates the two result DTOs and registers for notifications
 * 106, 10 and 110. OnViewLoaded then reads the selected history DTO and sets up labels, units and
 * the keyboard. validateInputView sets the valid flags and error texts that the save button and
 * error icons depend on. After a save, the screen leaves when notification 110 arrives, or at once
 * if nothing changed.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PairedUomDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.UomDTO;
import com.selritra.mobile.diabetes.views.IMhiClinicalResultEntryView;

public class MhiClinicalResultEntryController extends Presenter implements INotificationListener {
	public static final String TAG = "MhiClinicalResultEntryController";
	/**
	 * Input-type codes passed to the view together with a maximum input length; see
	 * configureKeyboard.
	 */
	public static final int INPUT_TYPE_NUMERIC = 1;
	public static final int INPUT_TYPE_DECIMAL = 2;
	/**
	 * Held as a float because hasValidDecimals compares it with a float digit count.
	 */
	private static final float MAX_DECIMAL_PLACES = 2f;
	private IMhiClinicalResultEntryView view;
	private MhiClinicalResultHistoryController historyController;
	private IStringService stringService;
	/**
	 * Set by populateView; nearly every handler reads it, so they all assume OnViewLoaded has
	 * already run.
	 */
	private ClinicalResultHistoryDTO historyDto;
	/**
	 * originalResult stays as initUomSelection left it and is the baseline for change checks;
	 * editedResult takes the user's input and is what gets saved.
	 */
	private ClinicalResultDTO originalResult;
	private ClinicalResultDTO editedResult;
	private IStringList uomOptions;
	/**
	 * Last message from a failed check. A later success does not clear it; it is only shown
	 * through OnErrorIconClick or OnPairedErrorIconClick.
	 */
	private String valueError;
	private String pairedValueError;
	/**
	 * Stays null until the user confirms a date in the picker, even though the view shows today's
	 * date from the start.
	 */
	private IDateTime recordedDate;
	private boolean valueValid;
	private boolean pairedValueValid;
	private INotificationCenter notificationCenter;

	/**
	 * The call to OnCreate here is what sets up the services and DTOs, so the other methods depend
	 * on it having run.
	 */
	public MhiClinicalResultEntryController(IMhiClinicalResultEntryView view, MhiClinicalResultHistoryController historyController) {
		super(view);
		this.view = view;
		this.historyController = historyController;
		OnCreate();
	}

	/**
	 * Compares field by field after first copying the current view text into resultB, so this
	 * changes editedResult. Empty view text leaves resultB.Value unchanged. The paired field is
	 * used when resultB is editedResult's paired item or for observations 65 and 9. The main field
	 * is used otherwise.
	 */
	private boolean isSameResult(ClinicalResultDTO resultA, ClinicalResultDTO resultB) {
		// Update resultB with form data...
		if (resultB == editedResult.PairedItem || historyDto.ObservationId == 65 || historyDto.ObservationId == 9) {
			if (!stringService.IsNullOrEmpty(view.GetPairedValue())) {
				resultB.Value = view.GetPairedValue();
			}
		} else {
			if (!stringService.IsNullOrEmpty(view.GetValue())) {
				resultB.Value = view.GetValue();
			}
		}

		// Null-aware value check: two nulls match, and null against a value does not.
		if (resultA.Value == null) {
			if (resultB.Value != null) {
				return false;
			}
		} else {
			if (!stringService.IsEqual(resultA.Value, resultB.Value)) {
				return false;
			}
		}

		if (resultA.SelectedUOMId != resultB.SelectedUOMId) {
			return false;
		}

		if (resultA.RecordedDate == null) {
			if (resultB.RecordedDate != null) {
				return false;
			}
		} else {
			if (!resultA.RecordedDate.CompareEntity(resultB.RecordedDate)) {
				return false;
			}
		}

		// Paired items are compared only when both sides have one, so a paired item on just one
		// side does not count as a difference. The recursive call passes editedResult.PairedItem,
		// which pulls in the paired view field.
		if (resultA.PairedItem != null && resultB.PairedItem != null) {
			return isSameResult(resultA.PairedItem, resultB.PairedItem);
		}

		return true;
	}

	private void populateView() {
		// retrieving dto info
		historyDto = historyController.GetSelectedClincalResultHistoryDto();

		// add selected option
		initUomSelection();

		// setting up view labels
		String title = "";
		// For observation 13 the title joins both display names around the localized short "and",
		// for example "A and B".
		if (historyDto.ObservationId == 13) {
			IMutableString titleBuilder = mMobilePlatformFactory.CreateMutableString();

			titleBuilder.AppendString(historyDto.DisplayName)
					.AppendString(" " + GetString("global_label_SHORTER_AND") + " ")
					.AppendString(historyDto.PairedItemDisplayName);
			title = titleBuilder.ReturnString();
		} else {
			title = historyDto.DisplayName;
		}
		view.SetTitle(title);

		// set keyboard type and max input length
		configureKeyboard();

		view.SetDateLabel(GetString("LBL_DATE"));

		String uomText = "";
		String pairedUomText = "";
		// Observations 13, 10 and 9 show the paired input. Its unit label always comes from the
		// first entry of PairedItemUomList, so that list must not be empty.
		if (historyDto.ObservationId == 13 || historyDto.ObservationId == 10 || historyDto.ObservationId == 9) {
			view.ShowPairedView();

			PairedUomDTO pairedUomDto = (PairedUomDTO) historyDto.PairedItemUomList.GetItem(0);
			pairedUomText = GetString("global_left_parenthesis") + pairedUomDto.UomDisplayText + GetString("global_right_parenthesis");

			view.SetPairedLabel(historyDto.PairedItemDisplayName + " " + pairedUomText);
			view.SetPairedUomLabel(pairedUomDto.UomDisplayText);
		}

		// Observation 31 offers a unit picker built from UomList in list order, with index 0
		// preselected. uomText stays empty, so the item label then shows no unit.
		if (historyDto.ObservationId == 31) {
			for (int i = 0; i < historyDto.UomList.Count(); i++) {
				UomDTO uomDto = (UomDTO) historyDto.UomList.GetItem(i);
				uomOptions.AddItem(uomDto.UomDisplayText);
			}
			view.SetUomOptionList(uomOptions, 0);
			view.SetTitle(historyDto.DisplayName);
		} else {
			uomText = GetString("global_left_parenthesis") + editedResult.DisplayUOM + GetString("global_right_parenthesis");
		}
		view.SetItemLabel(historyDto.DisplayName + " " + uomText);

		// Shows today's date, but recordedDate is not set here.
		IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
		String formattedDate = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(currentDate, GetString("DATE_MMM_D_YYYY"), null, 0);
		view.SetSelectedDate(formattedDate);

		// modify value label text for BP entry
		if (historyDto.ObservationId == 10 || historyDto.ObservationId == 9) {
			view.SetItemLabel(GetString(StringResource.Mhi_Systolic_label) + " " + uomText);
			view.SetPairedLabel(GetString(StringResource.Mhi_Diastolic_label) + " " + pairedUomText);
		}

		// disable save button until valid inputs
		view.DisableSaveButton();
	}

	/**
	 * Sets the first unit in each list as the default on both DTOs, so the unit alone never counts
	 * as an edit. The paired DTOs are created only when PairedItemObservationId is nonzero. Save
	 * and the change check rely on them existing in that case.
	 */
	private void initUomSelection() {
		if (historyDto.PairedItemObservationId != 0) {
			originalResult.PairedItem = new ClinicalResultDTO();
			editedResult.PairedItem = new ClinicalResultDTO();
		}

		UomDTO uomDto = (UomDTO) historyDto.UomList.GetItem(0);
		originalResult.SelectedUOMId = uomDto.UomId;
		editedResult.SelectedUOMId = uomDto.UomId;

		if (historyDto.PairedItemObservationId != 0) {
			PairedUomDTO pairedUomDto = (PairedUomDTO) historyDto.PairedItemUomList.GetItem(0);
			originalResult.PairedItem.SelectedUOMId = pairedUomDto.UomId;
			editedResult.PairedItem.SelectedUOMId = pairedUomDto.UomId;
		}

		originalResult.DisplayUOM = uomDto.UomDisplayText;
		editedResult.DisplayUOM = uomDto.UomDisplayText;
	}

	/**
	 * These three ids must match unregisterListeners exactly, or a listener remains registered
	 * after OnDestroy. Only 110 is acted on in OnNotificationEvent.
	 */
	private void registerListeners() {
		notificationCenter.RegisterNotificationListener(106, this);
		notificationCenter.RegisterNotificationListener(10, this);
		notificationCenter.RegisterNotificationListener(110, this);
	}

	/**
	 * Sets keyboard type and max input length for the observation and the selected unit.
	 */
	private void configureKeyboard() {
		// Runs only from populateView, so a later unit choice in OnUomOptionSelect does not change
		// the keyboard. Observations and units not listed here leave the view's default keyboard
		// unchanged.
		switch (historyDto.ObservationId) {
			case 6:
			case 13:
				view.SetKeyBoardTypeAndMaxInputLengthForObservation(INPUT_TYPE_DECIMAL, 6);
				break;
			case 19:
			case 21:
			case 30:
				// For observations 19, 21 and 30 the limits depend on the default unit: id 1 gives
				// whole numbers up to 4 characters, id 17 decimals up to 4, and id 24 decimals up
				// to 6.
				switch (editedResult.SelectedUOMId) {
					case 1:
						view.SetKeyBoardTypeAndMaxInputLengthForObservation(INPUT_TYPE_NUMERIC, 4);
						break;
					case 17:
						view.SetKeyBoardTypeAndMaxInputLengthForObservation(INPUT_TYPE_DECIMAL, 4);
						break;
					case 24:
						view.SetKeyBoardTypeAndMaxInputLengthForObservation(INPUT_TYPE_DECIMAL, 6);
						break;
				}
				break;
			case 31:
				view.SetKeyBoardTypeAndMaxInputLengthForObservation(INPUT_TYPE_DECIMAL, 6);

				break;
		}
	}

	/**
	 * The view shows the message with Yes and No buttons; the two OnBackConfirmationDialog
	 * callbacks handle the answers.
	 */
	private void showBackConfirmationDialog() {
		String message = mMobilePlatformFactory.GetResourceProvider().GetString("global_message_LEAVE_WITHOUT_SAVING");
		IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
		buttonTitles.AddItem(GetString("global_label_YES"));
		buttonTitles.AddItem(GetString("global_label_NO"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", message, buttonTitles);
		view.ShowBackConfirmationDialog(dialogAttributes);
	}

	/**
	 * Used by both error-icon handlers to show the stored message in a single-OK dialog.
	 */
	private void showErrorDialog(String errorText) {
		IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
		buttonTitles.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", errorText, buttonTitles);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetDialogType(2);
		view.ShowErrorDialog(dialogAttributes);
	}

	/**
	 * Called from OnDestroy before notificationCenter is nulled; the order matters because this
	 * method dereferences it.
	 */
	private void unregisterListeners() {
		notificationCenter.UnRegisterNotificationListener(106, this);
		notificationCenter.UnRegisterNotificationListener(10, this);
		notificationCenter.UnRegisterNotificationListener(110, this);
	}

	/**
	 * Used to build an error message based on item min/max range.
	 */
	private String buildRangeError(String prefix, double minRangeVal, double maxRangeVal) {
		// Fills the $MIN_RANGE and $MAX_RANGE placeholders with bounds formatted by the pattern
		// "0". For example, a 4 to 14 range replaces the placeholders with "4" and "14". The
		// prefix argument is not used in the text.
		String errorPattern = GetString("MhiClinicalResultView_RANGE_VALIDATION");
		IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		String minRange = formatDataType.FormatDouble(minRangeVal, "0", false);
		String maxRange = formatDataType.FormatDouble(maxRangeVal, "0", false);

		errorPattern = stringService.ReplaceAll(errorPattern, "$MIN_RANGE", minRange);
		errorPattern = stringService.ReplaceAll(errorPattern, "$MAX_RANGE", maxRange);

		// Building the message also logs an analytics event. Observation 10 gets its own event and
		// an extra sentence appended.
		if (historyDto.ObservationId == 10) {
			AnalyticsUtil.logHINCLINBPvalueError();
			errorPattern += " " + GetString("mhi_clinical_result_for_bp_value_validation");
		} else {
			eventLogForClinicalResultValueErrorAction(historyDto.ObservationId);
		}

		return errorPattern;
	}

	/**
	 * Used to build decimal place validation error msg.
	 */
	private String buildDecimalError(String itemDisplayName) {
		// The text is the localized decimal message, a space and the item name. Building it also
		// logs a decimal-error event.
		IMutableString errorPattern = mMobilePlatformFactory.CreateMutableString();
		errorPattern.AppendString(GetString("MhiClinicalResultView_AFTER_DECIMAL_VALIDATION")).AppendString(" ").AppendString(itemDisplayName);
		eventLogForClinicalResultDecimalErrorAction(historyDto.ObservationId);
		return errorPattern.ReturnString();
	}

	private void checkInputValidity() {
		// Both flags start true, so an observation without a paired item keeps pairedValueValid
		// true, and any other observation id passes once its field is non-empty.
		valueValid = true;
		pairedValueValid = true;

		// The paired check runs first because the case-10 branch below reads pairedValueValid.
		if (historyDto.PairedItemObservationId != 0) {
			checkPairedInput();
		}

		String prefix = "";
		double minRange, maxRange;
		// for BP the value field holds the systolic reading, checked against the paired ranges
		if (historyDto.ObservationId == 10) {
			prefix = GetString(StringResource.Mhi_Systolic_label);
			minRange = historyDto.PairedItemMinRange;
			maxRange = historyDto.PairedItemMaxRange;
		} else {
			prefix = historyDto.DisplayName;
			minRange = historyDto.MinRange;
			maxRange = historyDto.MaxRange;
		}

		// An empty field is invalid, and an error text is built for it. validateInputView shows no
		// icon for an empty field, though.
		valueValid = !stringService.IsNullOrEmpty(view.GetValue());
		if (!valueValid) {
			valueError = buildRangeError(prefix, minRange, maxRange);
		} else {
			switch (historyDto.ObservationId) {
				// Each branch checks in order: is it a number, are there at most two decimals, is
				// it in range. It stops at the first failure, so only one error text is set.
				case 6:
					valueValid = stringService.IsNumber(view.GetValue());
					if (!valueValid) {
						valueError = buildRangeError(historyDto.DisplayName, historyDto.MinRange, historyDto.MaxRange);
					} else {
						valueValid = hasValidDecimals(view.GetValue());
						if (!valueValid) {
							valueError = buildDecimalError(historyDto.DisplayName);
						} else {
							valueValid = checkValueInRange(false);
						}
					}
					break;
				case 10:
					// Besides the range check, observation 10 requires the main field to be
					// greater than the paired field. For example, 120 and 80 pass, while 80 and
					// 120 or 90 and 90 fail with the systolic/diastolic message.
					valueValid = checkValueInRange(true);
					if (valueValid && pairedValueValid) {
						double pairedValue = stringService.ParseDouble(view.GetValue());
						double originalValue = stringService.ParseDouble(view.GetPairedValue());
						if (pairedValue <= originalValue) {
							valueValid = false;
							valueError = GetString("MhiClinicalResultView_BP_SYSTOLIC_DIASTOLIC_VALUE_VALIDATION");
							AnalyticsUtil.logHINCLINBPSystolicError();
						}
					}
					break;
				case 13:
					valueValid = stringService.IsNumber(view.GetValue());
					if (!valueValid) {
						valueError = buildRangeError(historyDto.DisplayName, historyDto.MinRange, historyDto.MaxRange);
					} else {
						valueValid = hasValidDecimals(view.GetValue());
						if (!valueValid) {
							valueError = buildDecimalError(historyDto.DisplayName);
						} else {
							valueValid = checkValueInRange(false);
						}
					}
					break;
				case 19:
				case 21:
				case 30:
				case 31:
				case 71:
				case 72:
					valueValid = stringService.IsNumber(view.GetValue());
					if (!valueValid) {
						valueError = buildRangeError(historyDto.DisplayName, historyDto.MinRange, historyDto.MaxRange);
					} else {
						valueValid = hasValidDecimals(view.GetValue());
						if (!valueValid) {
							valueError = buildDecimalError(historyDto.DisplayName);
						} else {
							valueValid = checkValueInRange(false);
						}
					}
					break;
			}
		}
	}

	/**
	 * Paired item 9 must be filled and in range, using the item ranges (see checkValueInRange).
	 * Paired item 65 is optional: an empty field leaves pairedValueValid true, and only non-empty
	 * text is checked.
	 */
	private void checkPairedInput() {
		switch (historyDto.PairedItemObservationId) {
			case 9:
				pairedValueValid = !stringService.IsNullOrEmpty(view.GetPairedValue());
				if (!pairedValueValid) {
					String diastolicLabel = GetString(StringResource.Mhi_Diastolic_label);
					pairedValueError = buildRangeError(diastolicLabel, historyDto.MinRange, historyDto.MaxRange);
				} else {
					pairedValueValid = checkValueInRange(false);
				}
				break;
			case 65:
				if (!stringService.IsNullOrEmpty(view.GetPairedValue())) {
					pairedValueValid = stringService.IsNumber(view.GetPairedValue());
					if (!pairedValueValid) {
						pairedValueError = buildRangeError(historyDto.DisplayName, historyDto.PairedItemMinRange, historyDto.PairedItemMaxRange);
					} else {
						pairedValueValid = hasValidDecimals(view.GetPairedValue());
						if (!pairedValueValid) {
							pairedValueError = buildDecimalError(historyDto.PairedItemDisplayName);
						} else {
							pairedValueValid = checkValueInRange(true);
						}

					}
				}
				break;
		}
	}

	/**
	 * Picks the field, bounds and label, parses the text and tests min ≤ value ≤ max inclusively.
	 * When PairedItemObservationId is 9, the fields are swapped: the paired ranges check the main
	 * field and the item ranges check the paired field.
	 */
	private boolean checkValueInRange(boolean isPaired) {
		String valueStr = null;
		double minRange = 0;
		double maxRange = 0;
		String prefix = "";

		if (isPaired) {
			valueStr = view.GetPairedValue();

			minRange = historyDto.PairedItemMinRange;
			maxRange = historyDto.PairedItemMaxRange;
			prefix = historyDto.PairedItemDisplayName;

			// if BP, the paired ranges apply to the systolic value
			if (historyDto.PairedItemObservationId == 9) {
				valueStr = view.GetValue();
				prefix = GetString(StringResource.Mhi_Systolic_label);
			}
		} else {
			valueStr = view.GetValue();

			minRange = historyDto.MinRange;
			maxRange = historyDto.MaxRange;
			prefix = historyDto.DisplayName;

			// if BP, the item ranges apply to the diastolic value
			if (historyDto.PairedItemObservationId == 9) {
				valueStr = view.GetPairedValue();
				prefix = GetString(StringResource.Mhi_Diastolic_label);
			}

		}

		double valueDouble = stringService.ParseDouble(valueStr);
		// The message goes into whichever error slot belongs to the field actually checked. For
		// observation 10 that is the opposite slot, which keeps each icon beside its own field.
		if (valueDouble < minRange || valueDouble > maxRange) {
			if (isPaired) {
				if (historyDto.ObservationId == 10) {
					valueError = buildRangeError(prefix, minRange, maxRange);
				} else {
					pairedValueError = buildRangeError(prefix, minRange, maxRange);
				}
			} else {
				if (historyDto.ObservationId == 10) {
					pairedValueError = buildRangeError(prefix, minRange, maxRange);
				} else {
					valueError = buildRangeError(prefix, minRange, maxRange);
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Used to check if the number of decimals is greater than the max allowed decimal places.
	 */
	private boolean hasValidDecimals(String value) {
		// Text with no "." always passes. The digit count is every character after the first dot.
		// For example, "12.345" has length 6 and the dot at index 2, giving 3 digits, which is
		// over the limit of 2.
		int ind = stringService.IndexOf(value, ".");
		if (ind >= 0) {
			// example: valueStr = 12.34 -> length = 5, delim ind = 2, length - delim ind - 1 = 2
			float diff = stringService.GetStringLength(value) - ind - 1;
			if (diff > MAX_DECIMAL_PLACES) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String GetClassName() {
		return "MhiClinicalResultEntryController";
	}

	/**
	 * Lower picker bound: the patient's birth date minus the user time-zone offset. For example,
	 * an offset of 330 minutes subtracts 19,800,000 ms. The 60000L literal keeps the
	 * multiplication in long arithmetic.
	 */
	public long LoadDateTimeLowerBoundInMillies() {
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		long dateOfBirth = patientLookUpDTO.DateOfBirth;
		int offset = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime(dateOfBirth));
		long offsetMilliis = offset * 60000L;
		return dateOfBirth - (offsetMilliis);
	}


	public long LoadMaxAllowedDateTimeForPicker() {
		IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
		return currentDateTime.GetTimeInMilliseconds();

	}

	/**
	 * Because isSameResult first copies the view text into editedResult, any typed change makes
	 * the comparison fail and brings up the confirmation dialog.
	 */
	public void OnBackButtonClick() {
		eventLogForClinicalResultBackAction(historyDto.ObservationId);
		boolean isSame = isSameResult(originalResult, editedResult);
		if (!isSame) {
			showBackConfirmationDialog();
		} else {
			view.NavigateToClinicalResultHistoryView();
		}
	}

	public void OnBackConfirmationDialogNoButtonClick() {
		// declining keeps the user on the entry screen
	}

	public void OnBackConfirmationDialogYesButtonClick() {
		// confirming on navigating back leaves without saving the entry
		view.NavigateToClinicalResultHistoryView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// Creates the services and both DTOs before registering listeners; initUomSelection later
		// fills the DTOs.
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		stringService = mMobilePlatformFactory.CreateStringService();
		uomOptions = mMobilePlatformFactory.CreateStringList();
		originalResult = new ClinicalResultDTO();
		editedResult = new ClinicalResultDTO();

		registerListeners();
	}

	/**
	 * this method callback when user select the date edit option
	 */
	public void OnDateTimeEdit() {
		// With no date picked yet, the picker opens on the current time. It is limited to the
		// range from the birth date to now.
		if (recordedDate == null) {
			recordedDate = mMobilePlatformFactory.CreateDateTime();
		}
		view.ShowDateTimePicker(1, recordedDate, null, 0, LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
	}

	public void OnDateTimeSetButtonClick(IDateTime pickerDate) {
		// The picked date is shown in the same format as the initial date in populateView, and is
		// kept for saving.
		String selectedDateString = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(pickerDate, GetString("DATE_MMM_D_YYYY"), null, 0);
		view.SetSelectedDate(selectedDateString);
		recordedDate = pickerDate;
	}

	@Override
	public void OnDestroy() {
		// Unregisters before clearing references, then nulls every field so the controller no
		// longer holds the view or the DTOs.
		unregisterListeners();
		view = null;
		historyController = null;
		notificationCenter = null;
		stringService = null;
		historyDto = null;
		originalResult = null;
		editedResult = null;
		uomOptions = null;
		valueError = null;
		pairedValueError = null;
		recordedDate = null;
		super.OnDestroy();
	}

	public void OnErrorIconClick() {
		showErrorDialog(valueError);
	}

	@Override
	public void OnNotificationEvent(int notificationId, IWDObject param) {
		// Every notification this controller receives hides the progress view that
		// OnSaveButtonClick shows.
		view.HideProgressView();
		switch (notificationId) {

			case 110:
				int primaryId = 0;
				int secondaryId = 0;

				// Maps the observation to one or two ids, each posted as notification 140 with the
				// list ["20", id]. For example, observation 19 posts ["20","2"] and then
				// ["20","7"]. Other observations post nothing but still navigate back.
				switch (historyDto.ObservationId) {
					case 6:
						primaryId = 1;
						secondaryId = 6;
						break;
					case 19:
						primaryId = 2;
						secondaryId = 7;
						break;
					case 21:
						primaryId = 3;
						secondaryId = 8;
						break;
					case 9:
					case 10:
						primaryId = 4;
						secondaryId = 9;
						break;
				}

				if (primaryId != 0) {
					IStringList postParam = mMobilePlatformFactory.CreateStringList();
					postParam.AddItem(stringService.GetStringValueOfInt(20));
					postParam.AddItem(stringService.GetStringValueOfInt(primaryId));
					notificationCenter.PostNotification(140, postParam);
				}

				if (secondaryId != 0) {
					IStringList postParam = mMobilePlatformFactory.CreateStringList();
					postParam.AddItem(stringService.GetStringValueOfInt(20));
					postParam.AddItem(stringService.GetStringValueOfInt(secondaryId));
					notificationCenter.PostNotification(140, postParam);
				}

				view.NavigateToClinicalResultHistoryView();
				break;
		}
	}

	public void OnPairedErrorIconClick() {
		showErrorDialog(pairedValueError);
	}

	public void OnSaveButtonClick() {
		eventLogForClinicalResultSaveAction(historyDto.ObservationId);
		// For observation 10 the stored values are swapped, with the paired field as the main
		// value and the main field in the paired item. Observations 10 and 13 need PairedItem,
		// which initUomSelection creates.
		editedResult.Value = view.GetValue();
		// BP
		if (historyDto.ObservationId == 10) {
			editedResult.Value = view.GetPairedValue();
			editedResult.PairedItem.Value = view.GetValue();
		}
		// serum creatinine with paired item
		else if (historyDto.ObservationId == 13) {
			editedResult.PairedItem.Value = view.GetPairedValue();
		}
		// if edited result & original result are different
		// send data to server and update model
		if (!editedResult.CompareEntity(originalResult)) {
			view.ShowProgressView(GetString("HealthInfo_SAVE_WAIT_LBL"));
			historyController.SetRecordedData(editedResult, recordedDate);
			historyController.SendClinicalResultDataToServer(editedResult, 1);
		} else {
			view.NavigateToClinicalResultHistoryView();
		}
	}

	public void OnUomOptionSelect(int index) {
		// The index matches UomList because populateView added the options in list order. Only the
		// unit id changes here; DisplayUOM keeps the first unit's text.
		UomDTO uomDto = (UomDTO) historyDto.UomList.GetItem(index);
		editedResult.SelectedUOMId = uomDto.UomId;
		AnalyticsUtil.logHINCLINUMCRmgmgormcg(editedResult.SelectedUOMId);
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		populateView();
	}

	/**
	 * Each of these log methods maps observation ids to analytics events and ignores ids it does
	 * not list. Observation 13 logs two events.
	 */
	public void eventLogForClinicalResultBackAction(int observationID) {
		switch (observationID) {
			case 31:
				AnalyticsUtil.logHINCLINUMCRCancel();
				break;
			case 19:
				AnalyticsUtil.logHINCLINHDLCancel();
				break;
			case 21:
				AnalyticsUtil.logHINCLINLDLCancel();
				break;
			case 13:
				AnalyticsUtil.logHINCLINSeCrCancel();
				AnalyticsUtil.logHINCLINeGFRCancel();
				break;
			case 30:
				AnalyticsUtil.logHINCLINTRIGCancel();
				break;
			case 10:
				AnalyticsUtil.logHINCLINBPCancel();
				break;
			case 65:
				AnalyticsUtil.logHINCLINeGFRCancel();
				break;
			case 6:
				AnalyticsUtil.logHINCLINA1CCancel();
				break;
		}
	}

	public void eventLogForClinicalResultDecimalErrorAction(int observationID) {
		switch (observationID) {
			case 31:
				AnalyticsUtil.logHINCLINUMCRDecimalError();
				break;
			case 13:
				AnalyticsUtil.logHINCLINSeCrDecimalError();
				AnalyticsUtil.logHINCLINeGFRDecimalError();
				break;
			case 65:
				AnalyticsUtil.logHINCLINeGFRDecimalError();
				break;
			case 6:
				AnalyticsUtil.logHINCLINA1CDecimalError();
				break;
		}
	}

	public void eventLogForClinicalResultSaveAction(int observationID) {
		switch (observationID) {
			case 31:
				RemoteLogger.i(TAG, "User added URINE MICRO ALBUMIN OR CREATININE entry and clicked save button");
				AnalyticsUtil.logHINCLINUMCRSave();
				break;
			case 19:
				RemoteLogger.i(TAG, "User added HDL entry and clicked save button");
				AnalyticsUtil.logHINCLINHDLSave();
				break;
			case 21:
				RemoteLogger.i(TAG, "User added LDL entry and clicked save button");
				AnalyticsUtil.logHINCLINLDLSave();
				break;
			case 13:
				RemoteLogger.i(TAG, "User added SERUM CREATININE entry and clicked save button");
				AnalyticsUtil.logHINCLINSeCrSave();
				AnalyticsUtil.logHINCLINeGFRSave();
				break;
			case 30:
				RemoteLogger.i(TAG, "User added TRIGLYCERIDES entry and clicked save button");
				AnalyticsUtil.logHINCLINTRIGSave();
				break;
			case 65:
				RemoteLogger.i(TAG, "User added eGFR entry and clicked save button");
				AnalyticsUtil.logHINCLINeGFRSave();
				break;
			case 10:
				RemoteLogger.i(TAG, "User added BP DIASTOLIC entry and clicked save button");
				AnalyticsUtil.logHINCLINBPSave();
				break;
			case 6:
				RemoteLogger.i(TAG, "User added A1C entry and clicked save button");
				AnalyticsUtil.logHINCLINA1CSave();
				break;
			case 71:
				RemoteLogger.i(TAG, "User added FASTING GLUCOSE entry and clicked save button");
				AnalyticsUtil.logMoreHeathInfoClinicalResultsFastingGlucoseEntrySave();
				break;
			case 72:
				RemoteLogger.i(TAG, "User added EJACTION FRACTION entry and clicked save button");
				AnalyticsUtil.logMoreHealthInfoEjectionFractionEntrySave();
				break;
		}

	}


	public void eventLogForClinicalResultValueErrorAction(int observationID) {
		switch (observationID) {
			case 31:
				AnalyticsUtil.logHINCLINUMCRValueError();
				break;
			case 19:
				AnalyticsUtil.logHINCLINHDLValueError();
				break;
			case 21:
				AnalyticsUtil.logHINCLINLDLValueError();
				break;
			case 13:
				AnalyticsUtil.logHINCLINSeCrValueError();
				AnalyticsUtil.logHINCLINeGFRValueError();
				break;
			case 30:
				AnalyticsUtil.logHINCLINTRIGValueError();
				break;
			case 65:
				AnalyticsUtil.logHINCLINeGFRValueError();
				break;
			case 6:
				AnalyticsUtil.logHINCLINA1CvalueError();
				break;
		}
	}

	public void validateInputView() {
		// Save is disabled before validation and enabled again only when both fields pass, so a
		// failed check never leaves it enabled.
		view.DisableSaveButton();
		checkInputValidity();

		if (valueValid && pairedValueValid) {
			view.EnableSaveButton();
		} else {
			// Error icons appear only for fields that are non-empty, so a field the user has not
			// filled yet does not show an error.
			if (!valueValid && !stringService.IsNullOrEmpty(view.GetValue())) {
				view.ShowErrorIcon(valueError);
			}

			if (!pairedValueValid && !stringService.IsNullOrEmpty(view.GetPairedValue())) {
				view.ShowPairedErrorIcon(pairedValueError);
			}
		}
	}

}
