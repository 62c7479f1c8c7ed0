/*
 * Screen for adding or editing an exercise log entry; it acts as the view for an
 * ExerciseController. onCreate builds the controller from intent extras and from whichever screen
 * or fragment the application reports as previous or current, then inflates the layout and tells
 * the controller the view is loaded. Taps on the header, date, time and duration fields go to the
 * controller, which calls back into the public setters and Show methods to fill fields, toggle
 * Save and open pickers or popups. Three result launchers pass picker and popup answers back to
 * the controller. The wasPaused and awaitingResult flags, shared by the launchers, onPause and
 * onResume, decide whether returning to the screen runs the controller's time-sync check.
 */
package com.selritra.platform.android.ui.elog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.activity.controller.ActivityFeedbackVisitorController;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.DPPWeeklyGoalController;
import com.selritra.mobile.diabetes.controllers.ExerciseController;
import com.selritra.mobile.diabetes.controllers.HomeBpWeeklyGoalController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.HomeWeeklyChallengeController;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.controllers.LogbookListController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.util.ElogUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.views.IExerciseView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.feedback.ActivityFeedbackVisitor;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.home.WeeklyChallengeActivity;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.settings.AppsAndDevicesActivity;
import com.selritra.platform.android.ui.weeklyChallenge.DPPWeeklyGoalActivity;
import com.selritra.platform.android.util.AccessibilityHandler;

public class ExerciseActivity extends DsmActivity implements IExerciseView
{
	/**
	 * Created in loadController before loadUi runs, because loadUi hands it to the list adapter
	 * and calls OnViewLoaded on it. Set to null in ShowPreviousView and OnDestroy; onBackPressed
	 * checks for null before using it.
	 */
	private ExerciseController exerciseController;
	/**
	 * Blocks repeated saves: onSaveClick clears it before calling the controller. It becomes true
	 * again only when the UI is built or when the exercise-type-needed message is shown.
	 */
	private boolean canSave;
	/**
	 * Set by onPause and cleared on resume or when a launched screen returns a result.
	 */
	private boolean wasPaused;
	/**
	 * Set before launching a picker, popup or the tracker screen, so the pause caused by that
	 * launch does not run the time-sync check in onResume.
	 */
	private boolean awaitingResult;
	private RecyclerView exerciseTypeList;
	private ExerciseTypeListAdapter exerciseTypeAdapter;
	private CustomInputView dateInput;
	private CustomInputView durationInput;
	private CustomInputView timeInput;
	private NavigationBar header;
	private RelativeLayout selfLayout;
	private Dialog trackerDialog;
	/**
	 * Holds the duration shown in the duration field. It is sent to the picker as the starting
	 * value and replaced by the picker result or by the controller's setters.
	 */
	private int durationHour;
	private int durationMinute;
	private ActivityFeedbackVisitor feedbackVisitor;
	private ActivityFeedbackVisitorController feedbackVisitorController;
	/**
	 * Registered in a field initializer, so registration happens while the activity is being
	 * constructed, before it starts, as the Activity Result API requires. On RESULT_OK it reads
	 * hour and minute from the bundle and passes both to the controller as strings. A bundle with
	 * 1 and 30 gives the controller "1" and "30". It then redraws the field text and asks the
	 * controller to enable saving. A cancelled result only resets the pending state.
	 */
	ActivityResultLauncher<Intent> durationPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
		{
			@Override
			public void onActivityResult(ActivityResult result)
			{
				resetPendingState();
				if (result.getResultCode() == Activity.RESULT_OK)
				{
					Intent data = result.getData(); 
					Bundle selectedDurationBundle = data.getBundleExtra("INTENT_EXTRA_SELECTED_DURATION");
					durationHour = selectedDurationBundle.getInt("INTENT_EXTRA_HOUR");
					durationMinute = selectedDurationBundle.getInt("INTENT_EXTRA_MINUTE");
					exerciseController.OnHourDurationInputCompleted(String.valueOf(durationHour));
					exerciseController.OnMinDurationInputCompleted(String.valueOf(durationMinute));
					updateDurationText();
					exerciseController.EnableSaveButton();
				}
			}
		});
	/**
	 * On RESULT_OK it passes the DateTimeAdapter stored under the picker's result key to the
	 * controller. Any other result code only resets the pending state.
	 */
	ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
		{
			@Override
			public void onActivityResult(ActivityResult result)
			{
				resetPendingState();
				if (result.getResultCode() == Activity.RESULT_OK)
				{
					Intent data = result.getData();
					DateTimeAdapter selectedDateTime = data.getParcelableExtra("SelectedDateTimeInPicker");
					exerciseController.OnDateTimeInputCompleted(selectedDateTime);
				}
			}
		});
	/**
	 * Receives the time-stamp sync popup's answer. OK makes the controller update the latest
	 * observation time. Any other code, including backing out of the popup, is logged as a
	 * declined analytics event.
	 */
	ActivityResultLauncher<Intent> popUpLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
		{
			@Override
			public void onActivityResult(ActivityResult result)
			{
				resetPendingState();
				if (result.getResultCode() == Activity.RESULT_OK)
				{
					exerciseController.UpdateLatestObservationDateTime();
				}
				else
				{
					AnalyticsUtil.LogExerciseLoginLogbookCompleteNo();
				}
			}
		});

	/**
	 * Logs a click event labelled with the screen name joined to the skip step, giving
	 * "On_Boarding:Add_New_Entry_Skip".
	 */
	private void logOnboardingSkip()
	{
		final String SCREEN_NAME = "On_Boarding";
		final String STEP_SKIP_NAME = ":Add_New_Entry_Skip";

		String actionSkip = SCREEN_NAME + STEP_SKIP_NAME; // For logging skip action on onboarding screen

		Bundle onboardingSkipBundle = new Bundle();
		onboardingSkipBundle.putString("action", "click");
		onboardingSkipBundle.putString("label", actionSkip);
		getAnalyticsInstance().logEvent("OnBoarding_AddNewEntry_Skipped", onboardingSkipBundle);
	}

	/**
	 * Clears the pause and pending-result flags after returning from a launched screen
	 * and marks this activity as the current one again.
	 */
	private void resetPendingState()
	{
		wasPaused = false;
		awaitingResult = false;
		mDsmApplication.setCurrentActivity(this);
	}

	/**
	 * Must run after loadController, because the adapter and the closing OnViewLoaded call both
	 * use exerciseController. It wires Save and Cancel in the header and sets the date, time and
	 * duration inputs as tap-only fields with the keyboard suppressed.
	 */
	private void loadUi ()
	{
		setContentView(R.layout.activity_exercise);
		// Arms the save guard so a newly built screen accepts one Save tap.
		canSave = true;
		//region Header
		header = (NavigationBar) findViewById(R.id.global_app_header);
		header.setTitle(getResources().getString(R.string.global_label_ACTIVITY));
		header.mRightButton.setVisibility(View.VISIBLE);
		header.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
		header.mRightButton.setOnClickListener(v -> ExerciseActivity.this.onSaveClick(v));
		header.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
		header.mLeftAction.setOnClickListener(v -> ExerciseActivity.this.onCancelClick(v));
		header.SetToolBarAndStatusBarColor(this);
		//endregion
		selfLayout = (RelativeLayout) findViewById(R.id.elog_exercise_relativelayout_for_itself);
		View headerView = findViewById(R.id.elog_new_entry_header_view);
		// The date, time and duration inputs sit inside the included header view, so they are
		// looked up from that view.
		dateInput = headerView.findViewById(R.id.elog_header_date_view_date_textview);
		dateInput.setInputFieldHint(getString(R.string.LBL_DATE));
		dateInput.setDropDownArrow(true);
		dateInput.ShowKeyBoard(false);
		dateInput.setOnEditTextClickCallback(() -> ExerciseActivity.this.onDateFieldClick());

		timeInput = headerView.findViewById(R.id.elog_time_view_label);
		timeInput.setInputFieldHint(getString(R.string.LBL_TIME));
		timeInput.setDropDownArrow(true);
		timeInput.ShowKeyBoard(false);
		timeInput.setOnEditTextClickCallback(() -> ExerciseActivity.this.onTimeFieldClick());

		durationInput = headerView.findViewById(R.id.elog_duration_label);
		durationInput.setInputFieldHint(getString(R.string.ElogExerciseView_DURATION_LABEL));
		durationInput.setDropDownArrow(true);
		durationInput.showEndDrawableIconForTextFieldOnly();
		durationInput.setInputViewBackgroundWhite();
		durationInput.ShowKeyBoard(false);
		durationInput.setOnEditTextClickCallback(() -> ExerciseActivity.this.onDurationFieldClick());
		exerciseTypeList = findViewById(R.id.elog_exercise_type_list);
		exerciseTypeList.setLayoutManager(new LinearLayoutManager(this));
		exerciseTypeAdapter = new ExerciseTypeListAdapter(this, exerciseController);
		exerciseTypeList.setAdapter(exerciseTypeAdapter);
		// Attaches the accessibility text for the Save button's state on this entry screen.
		AccessibilityHandler.announceAccessibilityForViewInDisabledState(header.mRightButton, getString(R.string.ACD_for_activity_entry_screen_button_state));
		// Comes last so the controller can push its initial values into views that now exist.
		exerciseController.OnViewLoaded();
	}

	/**
	 * Builds the text from the localized short hour and minute labels. For 2 and 15 it gives "2",
	 * a space, the hours label, a comma, a space, "15", a space and the minutes label. It logs the
	 * add-duration analytics event on every call, including calls that come from the controller's
	 * setters.
	 */
	private void updateDurationText ()
	{
		String fullDurationText = String.valueOf(durationHour) + " " + getString(R.string.global_label_HOURS_SHORT) + ", " + durationMinute + " " + getString(R.string.ElogExerciseView_MINUTES_LABEL_SHORT);
		durationInput.setInputValue(fullDurationText);
		durationInput.setInputViewBackgroundWhite();
		AnalyticsUtil.logAllACTAddDuration();
	}

	/**
	 * Seeds the picker with the current hour and minute so it opens on the duration already shown.
	 * The answer arrives in durationPickerLauncher.
	 */
	private void launchDurationPicker ()
	{
		Intent durationPickerIntent = new Intent(ExerciseActivity.this, DurationPicker.class);
		durationPickerIntent.putExtra("INTENT_EXTRA_HOUR", durationHour);
		durationPickerIntent.putExtra("INTENT_EXTRA_MINUTE", durationMinute);
		durationPickerLauncher.launch(durationPickerIntent);
	}

	/**
	 * Chooses the entry and observation time the controller starts with. When IS_EDIT_REQUIRED is
	 * set and the previous activity is HomeActivity, the entry comes from the home or logbook list
	 * controller, picked by the current fragment, and launchMode is overridden with 2 or 1.
	 * Otherwise only an observation time is looked up, from the weekly goal, weekly challenge or
	 * logbook controller. After that, a flagged cached entry replaces any entry found, and an
	 * observation time in the intent takes precedence over the looked-up one.
	 */
	public void loadController ()
	{
		DiabetesElogEntry diabetesElogEntry = null;
		IDateTime dateTimeObservationFromActivity = null;
		boolean isSuggested = getIntent().getBooleanExtra("IS_EDIT_REQUIRED", false);
		// Defaults to 0 when the extra is absent. The branches below may overwrite it.
		int launchMode = getIntent().getIntExtra("LAUNCH_MODE", 0);
		if (isSuggested)
		{
			if (mDsmApplication.getPreviousActivity() instanceof HomeActivity)
			{
				if (mDsmApplication.getCurrentFragment() instanceof HomeFragment)
				{
					HomeController homeController = (HomeController) mDsmApplication.getController("HomeController");
					BaseController baseController = homeController.GetBaseController();
					diabetesElogEntry = baseController.GetDiabetesElogEntry();
					launchMode = 2;
				}
				else if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment)
				{
					LogbookListController controller = (LogbookListController) mDsmApplication.getController("LogbookListController");
					diabetesElogEntry = controller.GetCurrentDMElogEntry();
					launchMode = 1;
				}
			}
		}
		else
		{
			if (mDsmApplication.getPreviousActivity() instanceof DPPWeeklyGoalActivity)
			{
				DPPWeeklyGoalController controller = (DPPWeeklyGoalController) mDsmApplication.getController("DPPWeeklyGoalController");
				if (controller != null)
				{
					dateTimeObservationFromActivity = controller.GetNewEntryObservationDateTimeForSelectedDateTime();
				}
			}
			else if (mDsmApplication.getPreviousActivity() instanceof WeeklyChallengeActivity)
			{
				// With feature 1029 or 1042 enabled, the BP weekly goal controller is read instead
				// of the weekly challenge controller. Both are read the same way, through their
				// selected entry's observation time.
				if (AppSupportResource.isFeatureEnabled(1029) || AppSupportResource.isFeatureEnabled(1042))
				{
					HomeBpWeeklyGoalController controller = (HomeBpWeeklyGoalController) mDsmApplication.getController("HomeBpWeeklyGoalController");
					if (controller != null)
					{
						DiabetesElogEntry selectedElogEntry = controller.mSelectedElogEntry;
						if(selectedElogEntry != null){
							dateTimeObservationFromActivity = selectedElogEntry.GetObservationDateTime();
						}
					}
				}
				else
				{
					HomeWeeklyChallengeController controller = (HomeWeeklyChallengeController) mDsmApplication.getController("HomeWeeklyChallengeController");
					if (controller != null)
					{
						DiabetesElogEntry selectedElogEntry = controller.mSelectedElogEntry;
						if(selectedElogEntry != null){
							dateTimeObservationFromActivity = selectedElogEntry.GetObservationDateTime();
						}
					}
				}
			}
			else if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment)
			{
				// Reached only when the previous activity is neither weekly screen. The fragment
				// check alone decides this branch, and launchMode becomes 1 only if the logbook
				// controller exists.
				LogbookController controller = (LogbookController) mDsmApplication.getController("LogbookController");
				if (controller != null)
				{
					dateTimeObservationFromActivity = controller.GetNewEntryObservationDateTimeForSelectedDateTime();
					launchMode = 1;
				}
			}
		}

		if (getIntent().getBooleanExtra("INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE", false) == true)
		{
			// Takes the cached entry and clears the static cache, so a later launch cannot pick up
			// the same entry again.
			diabetesElogEntry = (DiabetesElogEntry) ElogUtil.sCachedElogEntry;
			ElogUtil.sCachedElogEntry = null;
		}
		IDateTime exerciseObservationDateTime = (IDateTime) getIntent().getParcelableExtra("INTENT_EXTRA_DATE_TIME_OBSERVATION");
		// Use dateTimeObservationFromActivity when the intent carries no observation date time.
		if (exerciseObservationDateTime == null)
		{
			exerciseObservationDateTime = dateTimeObservationFromActivity;
		}

		// Registered under a fixed name. ShowPreviousView removes it by that same name before
		// finishing.
		exerciseController = new ExerciseController(this, diabetesElogEntry, isSuggested, exerciseObservationDateTime, launchMode);
		mDsmApplication.registerController("ExerciseController", exerciseController);
	}

	/**
	 * Called from onDestroy after the superclass. It dismisses the tracker dialog before dropping
	 * it, unbinds the view trees and nulls the view and controller references so this activity
	 * stops holding them.
	 */
	public void OnDestroy ()
	{
		if (mDsmApplication == null)
		{
			return;
		}
		HideConnectActivityTrackerDialog();
		trackerDialog = null;
		ViewUtils.UnbindReferences(selfLayout);
		ViewUtils.UnbindReferences(this.header);
		exerciseController = null;
		exerciseTypeAdapter = null;
		exerciseTypeList = null;
		dateInput = null;
		timeInput = null;
		durationInput = null;
		selfLayout = null;
		header = null;
	}

	/**
	 * Has no effect on this screen.
	 */
	public void DisableDateRightArrow ()
	{

	}

	public void DisableSaveButton ()
	{
		// Enabled and selected change together. EnableSaveButton sets both back to true.
		header.mRightButton.setEnabled(false);
		header.mRightButton.setSelected(false);
	}

	/**
	 * Has no effect on this screen.
	 */
	public void EnableDateRightArrow ()
	{

	}

	public void EnableSaveButton ()
	{
		header.mRightButton.setEnabled(true);
		header.mRightButton.setSelected(true);
	}

	public IFeedBackMessageVisitor GetActivityFeedBackMessageVisitor ()
	{
		// Created on the first call and reused afterwards. Creation reads the exercise from the
		// controller's current entry, so the first call needs exerciseController and that entry to
		// be set.
		if (feedbackVisitor == null)
		{
			feedbackVisitor = new ActivityFeedbackVisitor(mDsmApplication, GetActivityFeedBackVisitorController(), exerciseController.mCurrentDMElogEntry.GetExercise());
		}
		return feedbackVisitor;
	}

	public ActivityFeedbackVisitorController GetActivityFeedBackVisitorController ()
	{
		// Created and registered with the application on first request. Later calls return the
		// same instance.
		if (feedbackVisitorController == null)
		{
			feedbackVisitorController = new ActivityFeedbackVisitorController();
			mDsmApplication.registerController("ActivityFeedbackVisitorController", feedbackVisitorController);
		}
		return feedbackVisitorController;
	}

	public String GetClassName ()
	{
		return this.getClass().getSimpleName();
	}

	public int GetExerciseSelectedIndex ()
	{
		// Reads the adapter's last checked row, so the result follows the user's selection in the
		// list.
		return exerciseTypeAdapter.getLastCheckedPosition();
	}

	public Presenter GetPresenter ()
	{
		return exerciseController;
	}

	public void HideConnectActivityTrackerDialog ()
	{
		if (trackerDialog != null && trackerDialog.isShowing())
		{
			trackerDialog.dismiss();
		}
	}

	public void NavigateToActivityTrackerView (int launchMode)
	{
		// Flags a pending return so the pause caused by opening the apps screen skips the
		// time-sync check. No result launcher is used here, so onResume clears the flag itself.
		awaitingResult = true;
		if (trackerDialog != null && trackerDialog.isShowing())
		{
			trackerDialog.dismiss();
		}
		Intent presentTrackerViewIntent = new Intent(ExerciseActivity.this, AppsAndDevicesActivity.class);
		presentTrackerViewIntent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
		startActivity(presentTrackerViewIntent);
	}

	public void SetDateValue (String val)
	{
		// The same formatted string is shown in the field and used as its accessibility text.
		dateInput.setInputValue(LogbookUtils.GetDateTimeForAccessibility(val));
		dateInput.setInputViewBackgroundWhite();
		AccessibilityHandler.setAccessibilityTextForView(dateInput.getInputView(), LogbookUtils.GetDateTimeForAccessibility(val));
	}

	public void SetExerciseDurationHourValue (int hour)
	{
		// Each duration setter redraws the whole text, so setting the hour and then the minute
		// renders twice.
		durationHour = hour;
		updateDurationText();
	}

	public void SetExerciseDurationMinValue (int min)
	{
		durationMinute = min;
		updateDurationText();
	}

	public void SetExerciseTypeValue (int position)
	{
		exerciseTypeAdapter.setLastCheckedPosition(position);
	}

	public void SetExerciseTypesList (IWDObjectList exerciseDmTypeList)
	{
		exerciseTypeAdapter.updateDataSetChanged(exerciseDmTypeList);
	}

	public void SetTimeValue (String val)
	{
		timeInput.setInputValue(val);
		timeInput.setInputViewBackgroundWhite();
	}

	public void ShowConnectActivityTrackerDialog (String HeaderLabel, String DescriptionLabel, String HeaderImageName, String BodyImageName)
	{
		// Switches this activity's window to a fullscreen layout with the popup status bar color
		// before building the dialog. The dialog fills the screen over a transparent background.
		this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		this.getWindow().setStatusBarColor(this.getColor(R.color.global_pop_up_statusbar_color));

		trackerDialog = new Dialog(this);
		trackerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		trackerDialog.setContentView(R.layout.activity_import_your_meds);
		Window window = trackerDialog.getWindow();
		window.setStatusBarColor(ContextCompat.getColor(DsmApplication.getContext(), R.color.translucent_black));
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LatoTextView headerLabelTextView = trackerDialog.findViewById(R.id.import_meds_header_label);
		LatoTextView descriptionLabelTextView = trackerDialog.findViewById(R.id.import_meds_description_label);
		ImageView headerImageView = trackerDialog.findViewById(R.id.import_meds_header_image_view);
		ImageView bodyImageView = trackerDialog.findViewById(R.id.import_meds_body_image_view);
		LatoButton connectButton = trackerDialog.findViewById(R.id.import_meds_button_connect);
		LatoButton skipButton = trackerDialog.findViewById(R.id.import_meds_button_skip);
		connectButton.setOnClickListener(view -> ExerciseActivity.this.onConnectTrackerClick(view));
		skipButton.setOnClickListener(view -> ExerciseActivity.this.onSkipTrackerClick(view));

		// Only for application type 3, the header label gets a new centered wrap-content layout
		// and 27sp text.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3)
		{
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			headerLabelTextView.setTextSize(27);
			headerLabelTextView.setGravity(Gravity.CENTER);
			headerLabelTextView.setLayoutParams(relativeLayoutParams);
		}
		headerLabelTextView.setText(HeaderLabel);
		descriptionLabelTextView.setText(DescriptionLabel);
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		// The image names arrive as strings and are resolved to drawable ids at run time through
		// the platform resource provider.
		int headerImageID = resourceProvider.GetResourceIdentifier(HeaderImageName, "drawable", getPackageName());
		int bodyImageID = resourceProvider.GetResourceIdentifier(BodyImageName, "drawable", getPackageName());
		headerImageView.setImageResource(headerImageID);
		bodyImageView.setImageResource(bodyImageID);
		trackerDialog.show();
	}

	/**
	 * Sends the picker mode, the current observation time, its time zone and offset, and the
	 * allowed range in ticks, and marks time sync as applicable. The result arrives in
	 * dateTimePickerLauncher.
	 */
	public void ShowDateTimePicker (int dateTimePickerMode, IDateTime observationDateTime, String localObservationTimeZoneID, int localObservationTimeZoneOffsetInMins, long lowerDateTimeLimitInTicks, long upperDateTimeLimitInTicks)
	{
		awaitingResult = true;
		Intent dateTimePickerIntent = new Intent(ExerciseActivity.this, DateTimePicker.class);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_PICKERMODE", dateTimePickerMode);
		// The cast needs the controller's IDateTime to be Parcelable at run time, otherwise it
		// throws ClassCastException.
		dateTimePickerIntent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) observationDateTime);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_ID", localObservationTimeZoneID);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", localObservationTimeZoneOffsetInMins);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerDateTimeLimitInTicks);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperDateTimeLimitInTicks);
		dateTimePickerIntent.putExtra("INTENT_EXTRA_IS_TIME_SYN_APPLICABLE", true);
		dateTimePickerLauncher.launch(dateTimePickerIntent);
	}

	public void ShowExerciseTypeNeededDialog (IDialogAttributes dialogAttributes)
	{
		// No dialog opens here; the message is shown as an error on the duration field. canSave is
		// armed again, since onSaveClick cleared it, so the user can retry after fixing the input.
		canSave = true;
		awaitingResult = false;
		DialogAttributes attributes = (DialogAttributes) dialogAttributes;
		durationInput.showErrorView(false, false, attributes.getMessage());
	}

	public void ShowPreviousView (String associatedEntryID)
	{
		// For application type 6 with a non-null associated entry ID, the screen stays open and
		// the controller runs feedback. Otherwise the logbook controller refreshes if it exists
		// and is not being destroyed, this screen's controller is unregistered, and the activity
		// finishes.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6 
				&& associatedEntryID != null)
		{
			callFeedBack();
		}
		else
		{
			LogbookController mLogbookController = (LogbookController) mDsmApplication.getController("LogbookController");
			if (mLogbookController != null && !mLogbookController.IsDestroying())
			{
				mLogbookController.OnViewUpdate();
			}
			mDsmApplication.removeController("ExerciseController");
			exerciseController = null;
			finish();
		}
	}

	private void callFeedBack()
	{
		exerciseController.CallFeedBack();
	}
	
	public void ShowTimeStampSyncPopup (IDialogAttributes dialogAttributes)
	{
		// Flags a pending return and turns off the popup's SQL check. The user's answer arrives in
		// popUpLauncher.
		awaitingResult = true;
		DialogAttributes attributes = (DialogAttributes) dialogAttributes;
		Intent popup = new Intent(getApplicationContext(), PopUpDialog.class);
		popup.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
		popup.putExtra("DialogAttributes", attributes);
		popUpLauncher.launch(popup);
	}

	private void onConnectTrackerClick (View v)
	{
		exerciseController.OnConnectActivityTrackerDialogConnectButtonClick();
	}

	private void onSkipTrackerClick (View v)
	{
		exerciseController.OnConnectActivityTrackerDialogSkipButtonClick();
	}

	private void onSaveClick (View v)
	{
		// A second tap is ignored until canSave is armed again.
		if (canSave)
		{
			canSave = false;
			exerciseController.OnSaveButtonClick();
		}
	}

	private void onCancelClick (View v)
	{
		// Sends Cancel through onBackPressed so both share the dialog check and the onboarding
		// logging.
		this.onBackPressed();
	}	

	private void onDateFieldClick ()
	{
		exerciseController.OnEditDateClick();
	}

	private void onTimeFieldClick ()
	{
		exerciseController.OnEditTimeClick();
	}

	private void onDurationFieldClick ()
	{
		launchDurationPicker();
	}

//region Base Activity Overrides
	@Override
	public void onBackPressed ()
	{
		// Back is ignored while the tracker dialog is showing. Without a live controller the
		// default back behavior runs. Otherwise an incomplete onboarding at step 2 logs a skip
		// first, and then the controller decides how to leave.
		if (trackerDialog != null && trackerDialog.isShowing())
		{
			return;
		}
		else if (exerciseController == null || exerciseController.IsDestroying())
		{
			super.onBackPressed();
			return;
		}
		else
		{
			OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
			if (onboardingFlowManager.IsOnboardingComplete() == false)
			{
				if (onboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 2)
				{
					logOnboardingSkip();
				}
			}
			exerciseController.OnBackButtonClick();
		}
	}

	/**
	 * Stops before building anything when the superclass reports a lost SQL environment. Otherwise
	 * it builds the controller and then the UI, in that order.
	 */
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (mIsSqlEnvironmentLost)
		{
			finish();
			return;
		}
		loadController();
		loadUi();
	}

	/**
	 * Superclass teardown runs first, then the local cleanup in OnDestroy.
	 */
	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		OnDestroy();
	}

	/**
	 * Every pause is recorded; onResume decides whether it was one this screen caused.
	 */
	@Override
	protected void onPause ()
	{
		super.onPause();
		wasPaused = true;
	}

	@Override
	protected void onResume ()
	{
		super.onResume();
		// Runs the time-sync check only when the pause was not caused by a screen launched from
		// here. Result callbacks run resetPendingState before onResume, which clears wasPaused, so
		// a returning picker or popup never triggers the check. The expected pause is over on any
		// resume, so a later return from the background runs the check again.
		if(wasPaused && awaitingResult == false)
		{
			exerciseController.ShowTimeSyncPopIfRequired();
		}
		awaitingResult = false;
		wasPaused = false;
	}
//endregion
}
