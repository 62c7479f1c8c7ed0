/*
 * Shows one day's medication schedule in four slot sections, each listing medication rows with a
 * taken checkbox and a dose spinner, and forwards every tap to a MedAdminDayController. onCreate
 * builds the controller first, from the intent's date or the logbook's selected date. loadUi then
 * binds the views, sets up the header and listeners and calls OnViewLoaded. The controller pushes
 * the date, button states and group list back through the view methods. The hasMedications flag is
 * reset and set while groups are drawn, and together with the user type it decides whether the
 * safety banner at the bottom is shown.
 */
package com.selritra.platform.android.ui.elog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.controllers.MedAdminDayController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.medication.MedAdministrationGroupViewModel;
import com.selritra.mobile.diabetes.viewmodel.medication.MedAdministrationViewModel;
import com.selritra.mobile.diabetes.views.IMedAdminDayView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomCheckBox;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.logbook.LogbookFragment;

import java.util.ArrayList;

public class MedDayActivity extends DsmActivity implements IMedAdminDayView
{
	/**
	 * This intent key holds the day to show; loadController reads it, and
	 * NavigateToMedAdminEntryView uses the same key for the next screen.
	 */
	public static final String INTENT_EXTRA_DATETIME = "INTENT_EXTRA_DATETIME";
	/**
	 * Slot ids double as indexes into the controller's group list: group 0 fills the morning
	 * section, 1 the afternoon, 2 the evening and 3 bedtime.
	 */
	private static final int SLOT_MORNING = 0;
	private static final int SLOT_AFTERNOON = 1;
	private static final int SLOT_EVENING = 2;
	private static final int SLOT_BEDTIME = 3;
	private NavigationBar navigationBar;
	private LatoTextView dateText;
	private ImageView previousDateArrow;
	private ImageView nextDateArrow;
	private View morningLayout;
	private View afternoonLayout;
	private View eveningLayout;
	private View bedTimeLayout;
	private MedAdminDayController controller;
	private LatoTextView safetyTextView;
	private ConstraintLayout zepboundSafetyView;
	/**
	 * This flag becomes true once any drawn group has at least one medication row;
	 * updateSafetyViewVisibility reads it.
	 */
	private boolean hasMedications = false;

	public MedDayActivity()
	{
	}

	/* ============== IMedAdminDayView Methods ==============*/

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter()
	{
		return controller;
	}

	@Override
	public void HideLoadingView()
	{
		this.dismissProgressDialog();
	}

	@Override
	public void NavigateToMedAdminEntryView(IDateTime selectedDate, int scheduledSlotId)
	{
		// The intent is built from the application's current activity and started from it, not
		// from this instance.
		Intent medAdminIntent = new Intent(mDsmApplication.getCurrentActivity(), MedRecordActivity.class);

		medAdminIntent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) selectedDate);
		medAdminIntent.putExtra("INTENT_EXTRA_INT_SCHEDULED_SLOT_ID", scheduledSlotId);
		mDsmApplication.getCurrentActivity().startActivity(medAdminIntent);
	}


	@Override
	public void NavigateToPreviousView()
	{
		this.finish();
	}

	@Override
	public void OnDestroy()
	{
		super.onDestroy();
		controller = null;
	}

	@Override
	public void SetDate(String date)
	{
		dateText.setText(date);
	}

	@Override
	public void SetNextDateButtonEnabled(boolean bEnable)
	{
		nextDateArrow.setEnabled(bEnable);
		// A disabled arrow is drawn at half opacity and an enabled one at full, so the state shows
		// as well as being enforced.
		nextDateArrow.setAlpha(bEnable ? 1f : 0.5f);
	}

	@Override
	public void SetPreviousDateButtonEnabled(boolean bEnable)
	{
		previousDateArrow.setEnabled(bEnable);
		previousDateArrow.setAlpha(bEnable ? 1f : 0.5f);
	}

	@Override
	public void SetSaveButtonEnabled(boolean bEnabled)
	{
		// Save is the navigation bar's right button, made visible and wired up in setupHeader.
		navigationBar.mRightButton.setEnabled(bEnabled);
	}

	@Override
	public void ShowDateTimePicker(
		int pickerMode,
		IDateTime initialDate,
		String minDate,
		int minuteToMilliSecondDivisor,
		long secondToMilliSecondDivisor,
		long initialOffSet)
	{
		// The six arguments go out as extras in parameter order: picker mode, date, time zone id,
		// offset, lower limit and upper limit.
		Intent dateTimePickerIntent = new Intent(this, DateTimePicker.class);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) initialDate);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_ID", minDate);
		dateTimePickerIntent.putExtra(
			"INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS",
			minuteToMilliSecondDivisor
		);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_LOWERLIMIT", secondToMilliSecondDivisor);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_UPPERLIMIT", initialOffSet);

		// The picker's result is delivered to the datePickerLauncher callback below.
		datePickerLauncher.launch(dateTimePickerIntent);
	}

	/**
	 * The launcher is registered in a field initializer so it exists before the activity starts,
	 * which the activity result API requires.
	 */
	ActivityResultLauncher<Intent> datePickerLauncher =
		registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>()
			{
				@Override
				public void onActivityResult(ActivityResult result)
				{
					// This activity is marked current again before the result is handled, because
					// NavigateToMedAdminEntryView starts the next screen from the current
					// activity.
					mDsmApplication.setCurrentActivity(MedDayActivity.this);

					// A cancelled picker changes nothing; only RESULT_OK passes the chosen date
					// from the returned intent to the controller.
					if (result.getResultCode() == RESULT_OK)
					{
						DateTimeAdapter selectedDate = result
							.getData()
							.getParcelableExtra("SelectedDateTimeInPicker");
						controller.OnDatePickerDoneButtonClick(selectedDate);
					}
				}
			}
		);

	@Override
	public void ShowLoadingView(String message)
	{
		this.createProgressDialog(message);
	}

	@Override
	public void ShowMedAdminGroupList(IWDObjectList groupList)
	{
		// The flag is reset first so a day with no medication rows hides the banner even if the
		// previous day had some; populateGroup sets it again for each row it draws.
		hasMedications = false;

		for (int groupListCount = 0; groupListCount < groupList.Count(); groupListCount++)
		{
			// The loop index is the slot id, so a list longer than four leaves the extra groups
			// undrawn, because showGroup ignores ids above 3.
			showGroup((MedAdministrationGroupViewModel) groupList.GetItem(groupListCount), groupListCount);
		}

		updateSafetyViewVisibility();
	}

	@Override
	public void ShowDialog(IDialogAttributes dialogAttributes)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(dialogAttributes.getTitle());
		builder.setMessage(dialogAttributes.getMessage());

		DialogInterface.OnClickListener negativeDialogListener = this::onNegativeDialogClicked;
		DialogInterface.OnClickListener positiveDialogListener = this::onPositiveDialogClicked;

		DialogInterface.OnClickListener acknowledgeListener = this::onAcknowledgeClicked;

		// With two or more titles, title 0 becomes the negative button and title 1 the positive;
		// with one, title 0 is the only, positive button. The index sent to the controller follows
		// the title's position, so negative and acknowledge both report 0 and positive reports 1.
		if (dialogAttributes.getOptionButtonTitles().Count() > 1)
		{
			builder.setNegativeButton(dialogAttributes.getOptionButtonTitles().GetItem(0), negativeDialogListener);
			builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(1), positiveDialogListener);
		}
		else
		{
			builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), acknowledgeListener);
		}

		// Not cancelable, so the dialog closes only through a button and the controller always
		// receives a choice.
		builder.setCancelable(false);

		builder.show();
	}

	@Override
	public void ShowDosePicker(IStringList doseDisplayList, int selectedDoseIndex)
	{
	}

	/* ============== ANDROID LIFE CYCLE ==============*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The controller must exist before loadUi, which wires listeners that call it and ends
		// with OnViewLoaded.
		loadController();
		loadUi();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The view refreshes from the controller each time the screen returns, for example after
		// the entry screen closes.
		controller.OnViewUpdate();
	}

	/* ============== Listeners ==============*/
	private void onAddMedicationClicked(int slotId, View v)
	{
		controller.OnAddMedicationButtonClick(slotId);
	}

	private void onAcknowledgeClicked(DialogInterface dialog, int which)
	{
		controller.OnDialogButtonClick(0);
		dialog.dismiss();
	}

	private void onBackClicked(View v)
	{
		this.finish();
	}

	private void onDoseSelected(int slotId, int medId, int position, String value)
	{
		controller.OnDoseClick(slotId, medId);
		// OnDoseClick first names the slot and row, then OnDoseSelect passes the dose. Spinner
		// positions run one ahead of dose indexes to match the +1 in setupDoseSpinner, so picking
		// position 3 selects dose 2 and position 0 gives -1.
		controller.OnDoseSelect(position - 1);
	}

	private void onDateClicked(View view)
	{
		controller.OnDateTimeClick();
	}

	private void onMedCheckBoxClicked(int slotId, int medId, CustomCheckBox medCheckBox, View v)
	{
		// The checkbox has already toggled when the click arrives, so the controller receives the
		// new checked state.
		controller.OnMedCheckBoxClick(slotId, medId, medCheckBox.isChecked());
	}

	private void onNegativeDialogClicked(DialogInterface dialog, int which)
	{
		controller.OnDialogButtonClick(0);
		dialog.dismiss();
	}

	private void onNextDateClicked(View view)
	{
		controller.OnNextDateClick();
	}

	private void onSaveClicked(View view)
	{
		controller.OnSaveButtonClick();
	}

	private void onPositiveDialogClicked(DialogInterface dialog, int which)
	{
		controller.OnDialogButtonClick(1);
		dialog.dismiss();
	}

	private void onPreviousDateClicked(View view)
	{
		controller.OnPreviousDateClick();
	}

	private void onSafetyWarningClicked(View v)
	{
		// The navigation bar is attached to its controller on first use, so the cast below has a
		// presenter to call.
		if (navigationBar.GetPresenter() == null)
		{
			navigationBar.attachToController();
		}

		((NavigationBarController) navigationBar.GetPresenter()).OnIndicationsAndSafetyWarningClick();
	}

	/* ============== Loaders ==============*/
	private void bindViews()
	{
		navigationBar = findViewById(R.id.global_app_header);
		dateText = findViewById(R.id.dateText);
		previousDateArrow = findViewById(R.id.previousDateArrowIcon);
		nextDateArrow = findViewById(R.id.nextDateArrowIcon);
		morningLayout = findViewById(R.id.morningMainLayout);
		afternoonLayout = findViewById(R.id.afternoonMainLayout);
		eveningLayout = findViewById(R.id.eveningMainLayout);
		bedTimeLayout = findViewById(R.id.bedTimeMainLayout);
		zepboundSafetyView = findViewById(R.id.zepbound_indication_safety_bottom_view);
		safetyTextView = findViewById(R.id.indication_saftey_textview);

		// The safety text depends on the user type that AppSupportResource reports.
		if (AppSupportResource.IsMounjaroUser())
		{
			safetyTextView.setText(
				getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl)
			);
		}
		else
		{
			safetyTextView.setText(getResources().getString(R.string.safety_warning_lbl));
		}

		// This sets the first visibility before any group is drawn, while hasMedications is still
		// false, so at this point only the user type decides.
		updateSafetyViewVisibility();
	}

	private void showGroup(MedAdministrationGroupViewModel medAdminGroup, int scheduleSlotId)
	{
		switch (scheduleSlotId)
		{
			case SLOT_MORNING:
				populateGroup(morningLayout, medAdminGroup, scheduleSlotId);
				break;
			case SLOT_AFTERNOON:
				populateGroup(afternoonLayout, medAdminGroup, scheduleSlotId);
				break;
			case SLOT_EVENING:
				populateGroup(eveningLayout, medAdminGroup, scheduleSlotId);
				break;
			case SLOT_BEDTIME:
				populateGroup(bedTimeLayout, medAdminGroup, scheduleSlotId);
				break;
			default:
				break;
		}
	}

	private void updateSafetyViewVisibility()
	{
		// The banner shows for one user type no matter what the day holds; for other users it
		// shows only when the day has at least one medication row.
		if (AppSupportResource.IsZepboundUser() || hasMedications)
		{
			zepboundSafetyView.setVisibility(View.VISIBLE);
		}
		else
		{
			zepboundSafetyView.setVisibility(View.GONE);
		}
	}

	private void setClickListeners()
	{
		navigationBar.mLeftAction.setOnClickListener(this::onBackClicked);

		previousDateArrow.setOnClickListener(this::onPreviousDateClicked);

		dateText.setOnClickListener(this::onDateClicked);

		nextDateArrow.setOnClickListener(this::onNextDateClicked);

		zepboundSafetyView.setOnClickListener(this::onSafetyWarningClicked);
	}

	private void setupHeader()
	{
		navigationBar.setTitle("Record Medication");
		navigationBar.mRightButton.setVisibility(View.VISIBLE);

		navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
		navigationBar.mRightButton.setOnClickListener(this::onSaveClicked);

		navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
	}

	private void setupDoseSpinner(CustomSpinnerView doseSpinner, MedAdministrationViewModel medAdminViewModel, int groupListCount, int numMedCount)
	{
		ArrayList<String> doseDisplayList = new ArrayList<>();

		// The view model's IStringList is copied into an ArrayList, the form the spinner takes.
		for (int doseDisplayCount = 0; doseDisplayCount < medAdminViewModel.getDoseDisplayList().Count(); doseDisplayCount++)
		{
			doseDisplayList.add(medAdminViewModel.getDoseDisplayList().GetItem(doseDisplayCount));
		}

		String spinnerTitle = "Dose";

		doseSpinner.prepareAndSetPlaceHolder(spinnerTitle, doseDisplayList);
		// Dose index 0 selects spinner position 1; onDoseSelected subtracts the same one when it
		// reports back.
		doseSpinner.setSpinnerSelectionValue(medAdminViewModel.getTaggedSelectedDoseIndex() + 1);
		doseSpinner.setSpinnerLabel(spinnerTitle);
		doseSpinner.setVisibility(View.VISIBLE);
		// The lambda captures this row's slot and row index, so the controller learns which row's
		// dose changed.
		doseSpinner.SetSpinnerEventListener(
			(position, item) -> onDoseSelected(groupListCount, numMedCount, position, item)
		);
	}

	private void populateGroup(View layout, MedAdministrationGroupViewModel medAdminGroup, int groupListCount)
	{
		((LatoTextView) layout.findViewById(R.id.labelText)).setText(medAdminGroup.getTitle());

		ImageView add = layout.findViewById(R.id.addIcon);

		add.setVisibility(medAdminGroup.shouldAddMedicationBeVisible() ? View.VISIBLE : View.GONE);

		// The listener captures the slot id so the controller knows which section to add a
		// medication to.
		add.setOnClickListener(v -> this.onAddMedicationClicked(groupListCount, v));

		LinearLayout containerView = layout.findViewById(R.id.ll);
		// Old rows are cleared first so a redraw, such as after changing the date, doesn't add
		// duplicates.
		containerView.removeAllViews();

		for (int numMedCount = 0; numMedCount < medAdminGroup.getMedAdministrationViewModelList().Count(); numMedCount++)
		{
			// The flag is set inside the loop, so an empty group leaves it unchanged.
			hasMedications = true;
			View inflatedView = LayoutInflater
				.from(this)
				.inflate(R.layout.med_admin_slot_sub_item, containerView, false);
			containerView.addView(inflatedView);

			populateMedRow(
				inflatedView,
				(MedAdministrationViewModel) medAdminGroup.getMedAdministrationViewModelList().GetItem(numMedCount),
				groupListCount,
				numMedCount
			);
		}
	}

	private void populateMedRow(View inflatedView, MedAdministrationViewModel medAdminViewModel, int groupListCount, int numMedCount)
	{
		CustomCheckBox medCheckbox = inflatedView.findViewById(R.id.med_checkbox);
		TextView medName = inflatedView.findViewById(R.id.med_name);
		TextView medDescription = inflatedView.findViewById(R.id.med_description);
		CustomSpinnerView doseSpinner = inflatedView.findViewById(R.id.select_dose_spinner);

		medCheckbox.setChecked(medAdminViewModel.isMedChecked());
		// The slot id and the row's index within the slot identify the medication to the
		// controller; here medId is that index.
		medCheckbox.setOnClickListener(v -> this.onMedCheckBoxClicked(groupListCount, numMedCount, medCheckbox, v));

		medName.setText(medAdminViewModel.getMedName());
		medDescription.setText(medAdminViewModel.getMedDescription());

		setupDoseSpinner(doseSpinner, medAdminViewModel, groupListCount, numMedCount);
	}

	private void loadController()
	{
		// A date in the intent takes priority; otherwise the logbook's selected date is used, but
		// only when the logbook fragment is current and its controller is registered.
		IDateTime selectedDate = getIntent().getParcelableExtra(INTENT_EXTRA_DATETIME);

		if(selectedDate == null)
		{
			LogbookController logbookController = (LogbookController) mDsmApplication.getController(
				"LogbookController"
			);

			if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment && logbookController != null)
			{
				//Pick date time based on logbook selected date.
				selectedDate = logbookController.GetNewEntryObservationDateTimeForSelectedDateTime();
			}
		}

		// selectedDate can still be null here when neither source applies, and the controller
		// receives it unchanged.
		controller = new MedAdminDayController(this, selectedDate, 0);
	}

	private void loadUi()
	{
		setContentView(R.layout.activity_med_day);

		bindViews();
		setupHeader();
		setClickListeners();

		controller.OnViewLoaded();
	}
}
