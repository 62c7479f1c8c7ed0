/*
 * Acts as the Android view for an insulin dose entry screen and is driven by an
 * InsulinEntryController through the IInsulinEntryView methods. onCreate reads the launch mode,
 * builds and registers the controller, then inflates the layout, wires every listener and finally
 * calls OnViewLoaded so the controller can push its initial state. User actions (radio selections,
 * date and time taps, dose text edits, the action button, back) are forwarded to the controller.
 * The controller answers by calling the Set/Show methods, or by starting child screens whose
 * results come back through onActivityResult, keyed by request code. The action button is hidden
 * while a dose field is being typed into and shown again shortly after the soft keyboard closes,
 * which a global layout listener detects.
 */
package com.selritra.platform.android.ui.elog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.InsulinEntryController;
import com.selritra.mobile.diabetes.controllers.LogbookListController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.viewmodel.PickerAttributes;
import com.selritra.mobile.diabetes.viewmodel.medication.ShortActingInsulinMedDisplayModel;
import com.selritra.mobile.diabetes.views.IInsulinEntryView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.medprescription.MedSelectionTypesListAdapter;
import com.selritra.platform.android.ui.otctorx.OTCToRxPrescriptionRequestActivity;
import com.selritra.platform.android.ui.settings.AppsAndDevicesActivity;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class InsulinEntryActivity extends DsmActivity implements IInsulinEntryView {

	/**
	 * Returned by GetClassName.
	 */
	private static final String CLASS_NAME = "InsulinEntryActivity";
	/**
	 * Request codes for child screens started here; onActivityResult also handles the literal
	 * codes 1, 3, 4 and 5, which come from NavigateToImportYourMedsView and from
	 * controller-supplied ShowAlertDialog codes.
	 */
	private static final int REQUEST_DATE_TIME_PICKER = 1001;
	private static final int REQUEST_INSULIN_CALCULATOR = 1002;
	private static final int REQUEST_IOB_DETAILS = 1003;
	private static final int REQUEST_TWO_HOURS_DOSE_DIALOG = 1004;
	/**
	 * Read from the intent extra "LAUNCH_MODE" (0 when the extra or intent is missing) and handed
	 * to the controller constructor and back through NavigateToImportYourMedsView.
	 */
	private int launchMode;

	/** Controller */
	private InsulinEntryController mController;

	/**
	 * Set by the dose TextWatcher and cleared by onGlobalLayout once the keyboard has closed and
	 * the controller has been told the edit is complete; the clear stops later layout passes from
	 * notifying again.
	 */
	private boolean mDoseEdited = false;
	/**
	 * Same role as mDoseEdited, for the dose-for-food field.
	 */
	private boolean mDoseForFoodEdited = false;
	/**
	 * Set to true by SetActionButtonEnabled for any type other than 1 or 2; once true it stays
	 * true for the activity's lifetime and stops onGlobalLayout from reporting finished dose
	 * edits.
	 */
	private boolean mDeleteMode = false;

	/** Rootview */
	private RelativeLayout mParentLayout;

	/** Header navigation bar */
	private NavigationBar mNavigationBar;

	/** Medication dose option */
	private RelativeLayout mDoseOptionLayout;
	
	/**
	 * Container shown by ShowInsulinTakenInLastTwoHoursText and hidden by
	 * HideInsulinTakenInLastTwoHoursText.
	 */
	private RelativeLayout insulinTakenInLastTwoHoursLayout;
	/**
	 * Child of the two-hour layout that receives the controller-supplied text.
	 */
	private TextView insulinUnitsText;
	/** Save medication layout */
	private RelativeLayout mSaveOptionLayout;

	/** Scroll view */
	private ScrollView mScrollView;

	/** Insulin name picker */
	private ListView mListView;

	/** Action button */
	private Button mActionButton;

	/** Label to show the recorded time of last insulin administration */
	private TextView mLastRecordedDoseTimeLabel;

	/** Label to navigate to insulin calculator screen */
	private TextView mInsulinCalculatorLabel;

	/** Calculate current option */
	private View mCalculateCurrentDoseOption;

	/** Radio buttons */
	private RadioButton mCalculateCurrentDoseRadio, mRecordCurrentDoseRadio, mRecordPreviousDoseRadio, mBreakfastRadio, mLunchRadio,
			mDinnerRadio, mAsNeededRadio;

	/** Medication detail layout */
	private RelativeLayout mMedicationDetailLayout;

	/** Label to show the name of the Insulin */
	private TextView mInsulinNamePicker;

	/** Date and time layouts */
	private LinearLayout mDateLayout, mTimeLayout;

	/** Dose espression layouts */
	private LinearLayout mDoseEntryLayout, mDoseForFoodLayout;

	/** Date and time labels */
	private TextView mDateValueLabel, mTimeValueLabel;

	/** Dose error label */
	private TextView mDoseErrorLabel, mDoseForFoodErrorLabel;

	/** Dose quantity edit texts */
	private ImeBackInterceptedEditText mDoseEditText, mDoseForFoodEditText;
	
	//Import Your Meds Dialog
	private RelativeLayout importMedsDialog;
	/**
	 * Views of the import-your-meds overlay, filled in by ShowImportYourMedsDialog.
	 */
	private TextView importMedsHeaderLabel;
	private TextView importMedsDescriptionLabel;
	private ImageView importMedsHeaderImageView, importMedsBodyImageView;

	/**
	 * Static accessors that let the anonymous TextWatcher classes in loadUi reach the controller
	 * and the edit flags.
	 */
	static InsulinEntryController getController(InsulinEntryActivity activity) {
		return activity.mController;
	}

	static void setDoseEdited(InsulinEntryActivity act, boolean doseEdited) {
		act.mDoseEdited = doseEdited;
	}

	static void setDoseForFoodEdited(InsulinEntryActivity act, boolean doseForFoodEdited) {
		act.mDoseForFoodEdited = doseForFoodEdited;
	}
	
	/**
	 * Called when the import-meds overlay is hidden. The XOR flips the light-status-bar flag
	 * rather than forcing it: ShowImportYourMedsDialog resets the flags and then ORs the light
	 * flag on, so this toggle turns it back off. It also restores the pop-up status bar colour.
	 */
	private void applyStatusBarStyle() {
		int flags = getWindow().getDecorView().getSystemUiVisibility();
		flags ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		getWindow().getDecorView().setSystemUiVisibility(flags);
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));
	}

	/**
	 * Guarded so that a missing intent leaves launchMode at its default of 0.
	 */
	private void readLaunchMode() {
		Intent intent = getIntent();
		if (intent != null) {
			launchMode = intent.getIntExtra("LAUNCH_MODE", 0);
		}
	}

	/**
	 * Posting the hide to the button's queue lets the touch that triggered it finish before the
	 * layout changes; nothing is posted when the button is already hidden.
	 */
	private void hideActionButtonDeferred() {
		if (isActionButtonVisible()) {
			mActionButton.post(() -> hideActionButton());
		}
	}

	/**
	 * The title depends on the application type reported by the platform factory.
	 * SetInsulinPickerVisibility(false) later resets it to InsulinEntryView_Insulin_LBL whatever
	 * the type.
	 */
	private void setupNavigationBar() {
		mNavigationBar = findViewById(R.id.global_app_header);

		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 2) {
			setTitle(getString(R.string.LogbookListView_INSULIN_TEXT));
		} else {
			setTitle(getString(R.string.InsulinEntryView_Insulin_LBL));
		}

		mNavigationBar.setLeftActionButtonLabel(getString(R.string.LBL_CANCEL));
		// The Cancel label routes through onBackPressed, so tapping it behaves exactly like the
		// hardware back key.
		mNavigationBar.mLeftAction.setOnClickListener(this::onHeaderBackClick);
	}

	private boolean isActionButtonVisible() {
		return mActionButton.getVisibility() == View.VISIBLE;
	}

	/**
	 * The list position is passed straight to the controller as the index of the chosen insulin.
	 */
	private void onMedSelected(AdapterView parent, View v, int pos, long id) {
		mController.OnInsulinMedSelect(pos);
	}

	/**
	 * Only the positive button finishes the activity. The in-place alert built by ShowAlertDialog
	 * is non-cancelable and has just this button.
	 */
	private void onAlertDialogOkClick(DialogInterface dialog, int button) {
		if (button == DialogInterface.BUTTON_POSITIVE) {
			finish();
		}
	}

	private void hideActionButton() {
		mActionButton.setVisibility(View.GONE);
	}

	private void onHeaderBackClick(View v) {
		onBackPressed();
	}

	private void onInsulinPickerClick(View v) {
		mController.OnInsulinMedPickerClick();
	}

	private void onInsulinCalculatorLinkClick(View v) {
		mController.OnUseOfInsulinCalculatorLinkClick();
	}

	/**
	 * Showing the button is scheduled before the controller opens the picker, so it is visible
	 * again when the user returns.
	 */
	private void onTimePickerClick(View v) {
		showActionButtonDelayed();
		mController.OnTimePickerClick();
	}

	/**
	 * Estimates whether the soft keyboard is open from how far the visible window frame stops
	 * short of the root view's height. For example, with a root height of 2000 px the threshold is
	 * 300 px: r.bottom of 1200 gives 800 (keyboard open, ignored), while r.bottom of 1950 gives 50
	 * (closed). Once it is closed, any pending non-empty dose edit is reported to the controller.
	 */
	private void onGlobalLayout(View view) {
		Rect r = new Rect();
		view.getWindowVisibleDisplayFrame(r);

		int screenHeight = view.getRootView().getHeight();
		int keypadHeight = screenHeight - r.bottom;

		if (keypadHeight > screenHeight * 0.15) {
			// ignore, keyboard visibile
		} else {
			// Requires a pending edit, a non-empty value, no delete mode and a controller that
			// still has its view. The flag is cleared before the controller call so the next
			// layout pass does not repeat it.
			if (mDoseEditText != null && !mDeleteMode && mDoseEdited && mDoseEditText.getText().toString().length() > 0
					&& mController.GetView() != null) {
				showActionButtonDelayed();
				mDoseEdited = false;
				mController.OnInsulinMedEditTextComplete();
			}

			// The food field is also required to be on screen, so a hidden dose-for-food field
			// never triggers its completion callback.
			if (mDoseForFoodEditText != null && mDoseForFoodLayout != null && !mDeleteMode && mDoseForFoodEdited && mDoseForFoodLayout.isShown()
					&& mDoseForFoodEditText.getText().toString().length() > 0 && mController.GetView() != null) {
				showActionButtonDelayed();
				mDoseForFoodEdited = false;
				mController.OnInsulinMedForFoodEditTextComplete();
			}
		}
	}

	/**
	 * Returns false so the EditText still gets the touch and can take focus and place the cursor;
	 * only the action button hide is added.
	 */
	private boolean onDoseTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			hideActionButtonDeferred();
		}
		return false;
	}

	private void focusDoseForFoodField() {
		mDoseForFoodEditText.requestFocus();
	}

	/**
	 * Returns false so the IME's default handling still runs after these side effects.
	 */
	private boolean onDoseEditorAction(TextView v, int actionId, KeyEvent ev) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			showActionButtonDelayed();
		}

		// NEXT also fires when SetInsulinDoseForFoodVisibility calls onEditorAction. The 300 ms
		// delay moves focus to the food field only after the dose field has given it up, and only
		// when a dose has been typed.
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			showActionButtonDelayed();
			mDoseEditText.clearFocus();

			if (mDoseEditText.getText().length() > 0) {
				mDoseForFoodEditText.postDelayed(this::focusDoseForFoodField, 300);
			}
		}
		return false;
	}

	/**
	 * Hiding the keyboard with back does not produce an editor action, so the button is brought
	 * back here.
	 */
	private void onDoseImeBack(ImeBackInterceptedEditText view, String text) {
		showActionButtonDelayed();
	}

	private boolean onDoseForFoodTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			hideActionButtonDeferred();
		}
		return false;
	}

	private boolean onDoseForFoodEditorAction(TextView v, int actionId, KeyEvent ev) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			showActionButtonDelayed();
		}
		return false;
	}

	private void onDoseForFoodImeBack(ImeBackInterceptedEditText view, String text) {
		showActionButtonDelayed();
	}

	/**
	 * The tag holds the type last passed to SetActionButtonEnabled and is unboxed from Integer.
	 * Before that first call the tag is null and clicks are ignored.
	 */
	private void onActionButtonClick(View v) {
		if (mActionButton.getTag() != null) {
			mController.OnActionButtonClick((int) mActionButton.getTag());
		}
	}

	/**
	 * Sets the light-status-bar flag with OR, unlike applyStatusBarStyle, which toggles it.
	 */
	private void applyEdgeToEdgeUi() {
		int flags = getWindow().getDecorView().getSystemUiVisibility();
		flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		getWindow().getDecorView().setSystemUiVisibility(flags);
	}

	/**
	 * Each dose radio button is wired on its own, so setDoseOptionChecked unchecks the others by
	 * their tag. The resulting isChecked=false callbacks are ignored by the guard.
	 */
	private void onDoseOption1Checked(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			setDoseOptionChecked((int) buttonView.getTag());
			mController.OnDoseOptionSelect(1);
		}
	}

	private void onImportMedsConnectClick(View v) {
		mController.OnImportMedsDialogConnectButtonClick();
	}
	
	private void onImportMedsSkipClick(View v) {
		mController.OnImportMedsDialogSkipButtonClick();
	}

	private void onDoseOption2Checked(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			setDoseOptionChecked((int) buttonView.getTag());
			mController.OnDoseOptionSelect(2);
		}
	}

	private void onDoseOption3Checked(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			setDoseOptionChecked((int) buttonView.getTag());
			mController.OnDoseOptionSelect(3);
		}
	}

	/**
	 * Meal options report 1, 2, 3 and, for as-needed, 5; the meal handlers never send 4.
	 */
	private void onMealOption1Checked(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			setMealOptionChecked((int) buttonView.getTag());
			mController.OnMealOptionSelect(1);
		}
	}

	private void onMealOption2Checked(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			setMealOptionChecked((int) buttonView.getTag());
			mController.OnMealOptionSelect(2);
		}
	}

	private void onMealOption3Checked(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			setMealOptionChecked((int) buttonView.getTag());
			mController.OnMealOptionSelect(3);
		}
	}

	private void onMealOption5Checked(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			setMealOptionChecked((int) buttonView.getTag());
			mController.OnMealOptionSelect(5);
		}
	}

	private void onDatePickerClick(View v) {
		showActionButtonDelayed();
		mController.OnDatePickerClick();
	}

	private void showActionButton() {
		mActionButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the controller around the shared ElogEntryController. A pending
	 * MedicationAdministration is picked up only when the previous activity is HomeActivity and
	 * the current fragment is the home or logbook fragment. It is then cleared at its source so it
	 * is used once; otherwise null is passed.
	 */
	private void loadController() {
		ElogEntryController elogEntryController = (ElogEntryController) mDsmApplication.getController("ElogEntryController");

		MedicationAdministration medAdministration = null;
		final boolean isPreviousActivityHome = mDsmApplication.getPreviousActivity() instanceof HomeActivity;

		if (isPreviousActivityHome) {
			if (mDsmApplication.getCurrentFragment() instanceof HomeFragment) {
				HomeController homeController = (HomeController) mDsmApplication.getController("HomeController");
				medAdministration = homeController.GetBaseController().GetMedAdministration();

				if (medAdministration != null) {
					homeController.GetBaseController().SetMedAdministration(null);
				}
			} 
			else if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment) {
				LogbookListController logbookListController = (LogbookListController) mDsmApplication
						.getController("LogbookListController");

				medAdministration = logbookListController.GetCurrentMedAdministration();
				if (medAdministration != null) {
					logbookListController.SetCurrentMedAdministration(null);
				}
			}
		}

		mController = new InsulinEntryController(this, elogEntryController, medAdministration, launchMode);
		// Registered by name so other parts of the app can look it up. NavigateToPreviousView
		// removes this registration.
		mDsmApplication.registerController("InsulinEntryController", mController);
	}

	/**
	 * Must run after loadController: the listeners call mController, and the final OnViewLoaded
	 * call needs every field bound.
	 */
	private void loadUi() {
		setContentView(R.layout.activity_insulin_entry);

		View rootView = findViewById(R.id.rootview);

		setupNavigationBar();

		mParentLayout = (RelativeLayout) findViewById(R.id.insulin_entry_parent_layout);

		// Dose option layout
		mDoseOptionLayout = (RelativeLayout) findViewById(R.id.insulin_entry_dose_option_layout);
		// Save option layout
		mSaveOptionLayout = (RelativeLayout) findViewById(R.id.insulin_entry_save_option_layout);

		mScrollView = (ScrollView) findViewById(R.id.insulin_entry_scroll_view);

		mListView = (ListView) findViewById(R.id.content_insulin_entry_list_view);

		mInsulinNamePicker = (TextView) findViewById(R.id.insulin_entry_insulin_name_picker);
		mInsulinNamePicker.setOnClickListener((View v) -> onInsulinPickerClick(v));

		mLastRecordedDoseTimeLabel = (TextView) findViewById(R.id.insulin_entry_last_recorded_dose_time_label);

		View doseOption = findViewById(R.id.insulin_entry_record_dose_option_layout);
		TextView doseQuestionLabel = (TextView) doseOption.findViewById(R.id.insulin_entry_radio_group_question_label);
		doseQuestionLabel.setText(getString(R.string.insulin_entry_view_dose_question_label));

		View mealOption = findViewById(R.id.insulin_entry_meal_option_layout);
		TextView mealQuestionLabel = (TextView) mealOption.findViewById(R.id.insulin_entry_radio_group_question_label);
		mealQuestionLabel.setText(getString(R.string.insulin_entry_view_meal_question_label));

		mInsulinCalculatorLabel = (TextView) findViewById(R.id.insulin_entry_insulin_calculator_label);
		mInsulinCalculatorLabel.setOnClickListener((View v) -> onInsulinCalculatorLinkClick(v));

		/** Maintain the option list order */
		mCalculateCurrentDoseOption = doseOption.findViewById(R.id.insulin_entry_radio_option_1);
		// Tags equal the option numbers sent to OnDoseOptionSelect, and setDoseOptionChecked
		// compares against them.
		mCalculateCurrentDoseRadio = (RadioButton) mCalculateCurrentDoseOption.findViewById(R.id.radio_button);
		mCalculateCurrentDoseRadio.setText(getString(R.string.insulin_entry_view_calculate_current_dose_label));
		mCalculateCurrentDoseRadio.setTag(1);
		mCalculateCurrentDoseRadio
				.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onDoseOption1Checked(buttonView, isChecked));

		View recordCurrentDoseOption = doseOption.findViewById(R.id.insulin_entry_radio_option_2);
		recordCurrentDoseOption.setVisibility(View.VISIBLE);
		mRecordCurrentDoseRadio = (RadioButton) recordCurrentDoseOption.findViewById(R.id.radio_button);
		mRecordCurrentDoseRadio.setText(getString(R.string.insulin_entry_view_record_current_dose_label));
		mRecordCurrentDoseRadio.setTag(2);
		mRecordCurrentDoseRadio
				.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onDoseOption2Checked(buttonView, isChecked));

		View recordPreviousDoseOption = doseOption.findViewById(R.id.insulin_entry_radio_option_3);
		recordPreviousDoseOption.setVisibility(View.VISIBLE);
		// The divider under the last option in each group is hidden, here and for the as-needed
		// meal option.
		recordPreviousDoseOption.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
		mRecordPreviousDoseRadio = (RadioButton) recordPreviousDoseOption.findViewById(R.id.radio_button);
		mRecordPreviousDoseRadio.setText(getString(R.string.insulin_entry_view_record_previous_dose_label));
		mRecordPreviousDoseRadio.setTag(3);
		mRecordPreviousDoseRadio
				.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onDoseOption3Checked(buttonView, isChecked));

		View breakfastOption = mealOption.findViewById(R.id.insulin_entry_radio_option_1);
		breakfastOption.setVisibility(View.VISIBLE);
		mBreakfastRadio = (RadioButton) breakfastOption.findViewById(R.id.radio_button);
		mBreakfastRadio.setText(getString(R.string.MedPrescriptionInsulinView_BREAKFAST));
		mBreakfastRadio.setTag(1);
		mBreakfastRadio.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onMealOption1Checked(buttonView, isChecked));

		View lunchOption = mealOption.findViewById(R.id.insulin_entry_radio_option_2);
		lunchOption.setVisibility(View.VISIBLE);
		mLunchRadio = (RadioButton) lunchOption.findViewById(R.id.radio_button);
		mLunchRadio.setText(getString(R.string.MedPrescriptionInsulinView_LUNCH));
		mLunchRadio.setTag(2);
		mLunchRadio.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onMealOption2Checked(buttonView, isChecked));

		View dinnerOption = mealOption.findViewById(R.id.insulin_entry_radio_option_3);
		dinnerOption.setVisibility(View.VISIBLE);
		mDinnerRadio = (RadioButton) dinnerOption.findViewById(R.id.radio_button);
		mDinnerRadio.setText(getString(R.string.MedPrescriptionInsulinView_DINNER));
		mDinnerRadio.setTag(3);
		mDinnerRadio.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onMealOption3Checked(buttonView, isChecked));

		View asNeededOption = mealOption.findViewById(R.id.insulin_entry_radio_option_4);
		asNeededOption.setVisibility(View.VISIBLE);
		asNeededOption.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
		mAsNeededRadio = (RadioButton) asNeededOption.findViewById(R.id.radio_button);
		mAsNeededRadio.setText(getString(R.string.MedPrescriptionInsulinView_AS_NEEDED));
		mAsNeededRadio.setTag(5);
		mAsNeededRadio.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onMealOption5Checked(buttonView, isChecked));

		mMedicationDetailLayout = (RelativeLayout) findViewById(R.id.insulin_entry_medication_detail_layout);

		mDateLayout = (LinearLayout) findViewById(R.id.insulin_entry_date_layout);
		TextView dateLabel = (TextView) mDateLayout.findViewById(R.id.insulin_entry_date_time_label);
		dateLabel.setText(getString(R.string.LBL_DATE));
		mDateValueLabel = (TextView) mDateLayout.findViewById(R.id.insulin_entry_date_time_value);
		mDateValueLabel.setOnClickListener(this::onDatePickerClick);

		mTimeLayout = (LinearLayout) findViewById(R.id.insulin_entry_time_layout);
		mTimeLayout.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
		TextView timeLabel = (TextView) mTimeLayout.findViewById(R.id.insulin_entry_date_time_label);
		timeLabel.setText(getString(R.string.LBL_TIME));
		mTimeValueLabel = (TextView) mTimeLayout.findViewById(R.id.insulin_entry_date_time_value);
		mTimeValueLabel.setOnClickListener(this::onTimePickerClick);

		mDoseEntryLayout = (LinearLayout) findViewById(R.id.insulin_entry_dose_entry_layout);
		mDoseEntryLayout.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
		TextView doseLabel = (TextView) mDoseEntryLayout.findViewById(R.id.insulin_entry_total_insulin_label);
		doseLabel.setText(getString(R.string.insulin_entry_view_total_units_of_insulin_taken_label));
		mDoseEditText = (ImeBackInterceptedEditText) mDoseEntryLayout.findViewById(R.id.insulin_entry_edit_text);

		// afterTextChanged also fires on programmatic setText, so SetInsulinDose marks the field
		// edited and notifies the controller as well.
		mDoseEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				setDoseEdited(InsulinEntryActivity.this, true);
				getController(InsulinEntryActivity.this).OnInsulinMedEditTextComplete();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Runs on every layout pass of the whole tree, which is how keyboard show and hide are
		// noticed.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayout(rootView));

		mDoseEditText.setOnTouchListener((View v, MotionEvent ev) -> onDoseTouch(v, ev));
		mDoseEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent ev) -> onDoseEditorAction(v, actionId, ev));
		mDoseEditText.setOnEditTextImeBackListener((ImeBackInterceptedEditText view, String text) -> onDoseImeBack(view, text));
		mDoseErrorLabel = (TextView) mDoseEntryLayout.findViewById(R.id.insulin_entry_dose_error_label);

		mDoseForFoodLayout = (LinearLayout) findViewById(R.id.insulin_entry_dose_entry_for_food_layout);
		mDoseForFoodLayout.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
		TextView doseForFoodLabel = (TextView) mDoseForFoodLayout.findViewById(R.id.insulin_entry_total_insulin_label);
		doseForFoodLabel.setText(getString(R.string.insulin_entry_view_dose_for_food_label));
		mDoseForFoodEditText = (ImeBackInterceptedEditText) mDoseForFoodLayout.findViewById(R.id.insulin_entry_edit_text);

		mDoseForFoodEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				setDoseForFoodEdited(InsulinEntryActivity.this, true);
				getController(InsulinEntryActivity.this).OnInsulinMedForFoodEditTextComplete();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		mDoseForFoodEditText.setOnTouchListener((View v, MotionEvent ev) -> onDoseForFoodTouch(v, ev));
		mDoseForFoodEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent ev) -> onDoseForFoodEditorAction(v, actionId, ev));
		mDoseForFoodEditText.setOnEditTextImeBackListener((ImeBackInterceptedEditText view, String text) -> onDoseForFoodImeBack(view, text));
		mDoseForFoodErrorLabel = (TextView) mDoseForFoodLayout.findViewById(R.id.insulin_entry_dose_error_label);

		mActionButton = (Button) findViewById(R.id.insulin_entry_continue_button);
		// The themed background is applied once here; SetActionButtonEnabled swaps in the delete
		// drawable for type 3.
		mActionButton.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
				ContextCompat.getDrawable(this, R.drawable.insulin_entry_continue_btn_drawable)));
		mActionButton.setOnClickListener((View v) -> onActionButtonClick(v));
		
		//Init the import your meds dialog
		importMedsDialog = findViewById(R.id.import_your_meds_dialog);
		
		importMedsDialog = findViewById(R.id.import_your_meds_dialog);
		importMedsHeaderLabel = findViewById(R.id.import_meds_header_label);
		importMedsDescriptionLabel = findViewById(R.id.import_meds_description_label);
		importMedsHeaderImageView = findViewById(R.id.import_meds_header_image_view);
		importMedsBodyImageView = findViewById(R.id.import_meds_body_image_view);

		Button connectMobileDeviceBtn = findViewById(R.id.import_meds_button_connect);
		connectMobileDeviceBtn.setOnClickListener(this::onImportMedsConnectClick);

		Button skipOnImportMedsBtn = findViewById(R.id.import_meds_button_skip);
		skipOnImportMedsBtn.setOnClickListener(this::onImportMedsSkipClick);
		
		//Insulin Takenlast 2 hours text
		insulinTakenInLastTwoHoursLayout = findViewById(R.id.insulin_taken_in_last_two_hours_view);
		// The units text lives inside the two-hour layout, so it is looked up from that container.
		insulinUnitsText = insulinTakenInLastTwoHoursLayout.findViewById(R.id.insulin_units_text);
		
		// Called last so all views and listeners exist before the controller starts pushing state
		// through the view methods.
		mController.OnViewLoaded();
	}

	/**
	 * Logs an onboarding analytics event with the action "click" and a label made of the
	 * onboarding and skip tokens.
	 */
	private void trackAddNewEntrySkipped() {
		String label = "On_Boarding" + ":" + "Add_New_Entry_Skip";
		Bundle params = new Bundle();
		params.putString("action", "click");
		params.putString("label", label);
		getAnalyticsInstance().logEvent("OnBoarding_AddNewEntry_Skipped", params);
	}

	/**
	 * The radio whose number matches is checked and the rest are unchecked; for example, option 2
	 * leaves only record-current-dose checked.
	 */
	private void setDoseOptionChecked(int option) {
		mCalculateCurrentDoseRadio.setChecked(option == 1);
		mRecordCurrentDoseRadio.setChecked(option == 2);
		mRecordPreviousDoseRadio.setChecked(option == 3);
	}

	/**
	 * Same scheme for meals, with 5 as the as-needed value.
	 */
	private void setMealOptionChecked(int option) {
		mBreakfastRadio.setChecked(option == 1);
		mLunchRadio.setChecked(option == 2);
		mDinnerRadio.setChecked(option == 3);
		mAsNeededRadio.setChecked(option == 5);
	}

	private void setTitle(String title) {
		mNavigationBar.setTitle(title);
	}

	/**
	 * The 100 ms delay lets the keyboard finish closing first. Calls made while the button is
	 * still hidden may queue several posts, which is harmless because setting VISIBLE again has no
	 * further effect.
	 */
	private void showActionButtonDelayed() {
		if (!isActionButtonVisible()) {
			mActionButton.postDelayed(this::showActionButton, 100);
		}
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public String GetInsulinDose() {
		return mDoseEditText.getText().toString();
	}

	@Override
	public String GetInsulinDoseForFood() {
		return mDoseForFoodEditText.getText().toString();
	}

	/**
	 * The navigation bar is attached to its controller only the first time it is requested without
	 * a presenter.
	 */
	@Override
	public INavigationBar GetNavigationBar() {
		if (mNavigationBar.GetPresenter() == null) {
			mNavigationBar.attachToController();
		}

		return mNavigationBar;
	}

	@Override
	public Presenter GetPresenter() {
		return mController;
	}

	/**
	 * Restores the status bar style that ShowImportYourMedsDialog changed.
	 */
	@Override
	public void HideImportYourMedsDialog() {
		importMedsDialog.setVisibility(View.GONE);
		applyStatusBarStyle();
	}

	@Override
	public void HideInsulinTakenInLastTwoHoursText() {
		insulinTakenInLastTwoHoursLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Starts the video dialog and then closes this screen through NavigateToPreviousView, which
	 * also unregisters the controller.
	 */
	@Override
	public void LaunchInsulinCalculatorVideoScreen() {
		Intent intent = new Intent(InsulinEntryActivity.this, InsulinEntryVideoDialog.class);
		startActivity(intent);
		NavigateToPreviousView();
	}

	/**
	 * The overlay is hidden before leaving. Request code 4 makes onActivityResult rerun
	 * OnViewLoaded, whatever the result code.
	 */
	@Override
	public void NavigateToImportYourMedsView(int launchMode) {
		importMedsDialog.setVisibility(View.GONE);
		Intent intent = new Intent(this, AppsAndDevicesActivity.class);
		intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
		startActivityForResult(intent, 4);
	}
	

	/**
	 * Unregisters the controller before finishing so the application no longer hands it out.
	 */
	@Override
	public void NavigateToPreviousView() {
		mDsmApplication.removeController("InsulinEntryController");
		finish();
	}

	/**
	 * Does nothing when mDsmApplication was never set. Otherwise it releases the navigation bar,
	 * unbinds the view tree and drops view and controller references so the destroyed activity's
	 * views are not held.
	 */
	@Override
	public void OnDestroy() {
		if (mDsmApplication == null) {
			return;
		}

		if (mNavigationBar != null) {
			mNavigationBar.OnDestroy();
			mNavigationBar = null;
		}

		ViewUtils.UnbindReferences(mParentLayout);

		mController = null;
		mNavigationBar = null;
		mParentLayout = null;
		mDoseOptionLayout = null;
		mSaveOptionLayout = null;
		mScrollView = null;
		mListView = null;
		mInsulinNamePicker = null;
		mLastRecordedDoseTimeLabel = null;
		mInsulinCalculatorLabel = null;
		mCalculateCurrentDoseOption = null;
		mCalculateCurrentDoseRadio = null;
		mRecordCurrentDoseRadio = null;
		mRecordPreviousDoseRadio = null;
		mBreakfastRadio = null;
		mLunchRadio = null;
		mDinnerRadio = null;
		mAsNeededRadio = null;
		mMedicationDetailLayout = null;
		mDateLayout = null;
		mTimeLayout = null;
		mDoseEntryLayout = null;
		mDoseForFoodLayout = null;
		mDateValueLabel = null;
		mTimeValueLabel = null;
		mDoseErrorLabel = null;
		mDoseForFoodErrorLabel = null;
		mDoseEditText = null;
		mDoseForFoodEditText = null;
		mActionButton = null;
	}

	/**
	 * Type 1 gives Continue and type 2 gives Save; any other value gives Delete and turns on
	 * mDeleteMode, but only exactly 3 swaps in the delete background. The type is stored as the
	 * tag so onActionButtonClick can return it. For example, (false, 2) shows a disabled "Save" in
	 * gray, tagged 2.
	 */
	@Override
	public void SetActionButtonEnabled(boolean enabled, int actionButtonType) {
		int buttonTextRes;

		if (actionButtonType == 1) {
			buttonTextRes = R.string.LBL_CONTINUE;
		} else if (actionButtonType == 2) {
			buttonTextRes = R.string.LBL_SAVE;
		} else {
			mDeleteMode = true;
			buttonTextRes = R.string.global_label_DELETE;
		}

		if (actionButtonType == 3) {
			mActionButton.setBackground(ContextCompat.getDrawable(this, R.drawable.insulin_entry_delete_btn_drawable));
		}

		mActionButton.setText(getString(buttonTextRes));
		mActionButton.setEnabled(enabled);
		mActionButton.setTag(actionButtonType);

		if (enabled) {
			mActionButton.setTextColor(getColor(R.color.insulin_entry_continue_btn_text_color));
		} else {
			mActionButton.setTextColor(getColor(R.color.disabled_gray));
		}
	}

	@Override
	public void SetCalculateCurrentDoseOptionVisibility(boolean isVisible) {
		mCalculateCurrentDoseOption.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Disabled date and time labels are dimmed to half opacity as well as made non-clickable.
	 */
	@Override
	public void SetDateAndTimeEnabled(boolean isEnabled) {
		mDateValueLabel.setEnabled(isEnabled);
		mTimeValueLabel.setEnabled(isEnabled);

		mDateValueLabel.setAlpha(isEnabled ? 1f : 0.5f);
		mTimeValueLabel.setAlpha(isEnabled ? 1f : 0.5f);
	}

	@Override
	public void SetDateLabel(String text) {
		mDateValueLabel.setText(text);
	}

	@Override
	public void SetDoseOptionScreenVisibility(boolean isVisible) {
		mDoseOptionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The banner and the label below it are mutually exclusive: exactly one is visible.
	 */
	@Override
	public void SetDosingRegimenChangedBannerVisibility(boolean isNewDosingRegimen) {
		LinearLayout newDosingRegimenBanner = (LinearLayout) mMedicationDetailLayout.findViewById(R.id.new_dosing_regimen_banner);
		TextView belowDosingRegimenLabel = (TextView) mMedicationDetailLayout.findViewById(R.id.below_dosing_regimen_label_view);

		newDosingRegimenBanner.setVisibility(isNewDosingRegimen ? View.VISIBLE : View.GONE);
		belowDosingRegimenLabel.setVisibility(isNewDosingRegimen ? View.GONE : View.VISIBLE);
	}

	/**
	 * Moves the cursor to the end of the new text; the TextWatcher fires as for typed input.
	 */
	@Override
	public void SetInsulinDose(String dose) {
		mDoseEditText.setText(dose);
		mDoseEditText.setSelection(dose.length());
	}

	@Override
	public void SetInsulinDoseEnabled(boolean isEnabled) {
		mDoseEditText.setEnabled(isEnabled);
		mDoseEditText.setAlpha(isEnabled ? 1f : 0.5f);
	}

	/**
	 * The text is cleared when hidden so a stale message does not reappear when the label is shown
	 * again.
	 */
	@Override
	public void SetInsulinDoseErrorVisibility(boolean isVisible, String message) {
		mDoseErrorLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		mDoseErrorLabel.setText(isVisible ? message : "");
	}

	@Override
	public void SetInsulinDoseForFood(String doseForFood) {
		mDoseForFoodEditText.setText(doseForFood);
		mDoseForFoodEditText.setSelection(doseForFood.length());
	}

	@Override
	public void SetInsulinDoseForFoodEnabled(boolean isEnabled) {
		mDoseForFoodEditText.setEnabled(isEnabled);
		mDoseForFoodEditText.setAlpha(isEnabled ? 1f : 0.5f);
	}

	@Override
	public void SetInsulinDoseForFoodErrorVisibility(boolean isVisible, String message) {
		mDoseForFoodErrorLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		mDoseForFoodErrorLabel.setText(isVisible ? message : "");
	}

	/**
	 * When shown, the dose field's IME action becomes NEXT and that action is fired right away.
	 * This runs onDoseEditorAction, which clears focus and, when a dose is present, moves focus to
	 * the food field after 300 ms.
	 */
	@Override
	public void SetInsulinDoseForFoodVisibility(boolean isVisible) {
		findViewById(R.id.insulin_entry_dose_entry_for_food_question_label).setVisibility(isVisible ? View.VISIBLE : View.GONE);
		mDoseForFoodLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

		if (isVisible) {
			mDoseEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			mDoseEditText.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		}
	}

	@Override
	public void SetInsulinLabel(String text) {
		mInsulinNamePicker.setText(text);
	}

	@Override
	public void SetInsulinLabelRightArrowVisibility(boolean isEnabled) {
		// A resource id of 0 removes the end drawable.
		int rightArrowIcon = isEnabled ? R.drawable.right_arrow_dark_icon : 0;
		mInsulinNamePicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightArrowIcon, 0);
	}

	/**
	 * All dose sections are hidden first, then only those present in the model are shown.
	 */
	@Override
	public void SetInsulinNameAndDoseDescription(ShortActingInsulinMedDisplayModel insulinDoseViewModel) {
		// The six sections are hidden first. Text sections then reappear when their string is
		// non-empty, while the sliding scale reappears whenever its list is non-null, so an empty
		// list shows the header with no rows.
		TextView medName = (TextView) mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_dose_name);
		medName.setText(insulinDoseViewModel.mInsulinName);

		mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_fixed_dose_layout).setVisibility(View.GONE);
		mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_icr_layout).setVisibility(View.GONE);
		mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_sliding_scale_layout).setVisibility(View.GONE);
		mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_sliding_scale_plus_label).setVisibility(View.GONE);
		mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_correction_factor_layout).setVisibility(View.GONE);
		mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_correction_factor_plus_label).setVisibility(View.GONE);

		if (!TextUtils.isEmpty(insulinDoseViewModel.mFixedDose)) {
			mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_fixed_dose_layout).setVisibility(View.VISIBLE);

			TextView medDose = (TextView) mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_fixed_dose_description);
			medDose.setText(insulinDoseViewModel.mFixedDose);
		}

		if (!TextUtils.isEmpty(insulinDoseViewModel.mICRDose)) {
			mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_icr_layout).setVisibility(View.VISIBLE);

			TextView medDose = (TextView) mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_icr_dose_description);
			medDose.setText(insulinDoseViewModel.mICRDose);
		}

		if (insulinDoseViewModel.mSlidingScaleDoseList != null) {
			mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_sliding_scale_layout).setVisibility(View.VISIBLE);

			LinearLayout slidingScaleItemsLayout = (LinearLayout) mMedicationDetailLayout
					.findViewById(R.id.insulin_entry_med_sliding_scale_dose_description_layout);

			// Old rows are removed so repeated calls do not stack duplicate entries.
			slidingScaleItemsLayout.removeAllViews();

			for (int i = 0; i < insulinDoseViewModel.mSlidingScaleDoseList.Count(); i++) {
				// Each row is a string list whose item 0 is the dose text and item 1 the blood
				// glucose range text.
				IStringList slidingScaleDoseList = (IStringList) insulinDoseViewModel.mSlidingScaleDoseList.GetItem(i);

				LinearLayout entry = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.insulin_entry_med_dose_sliding_scale_item_layout,
						slidingScaleItemsLayout, false);

				TextView doseLabel = (TextView) entry.findViewById(R.id.insulin_entry_med_dose_sliding_scale_item_dose_label);
				doseLabel.setText(slidingScaleDoseList.GetItem(0));

				TextView bgRangeLabel = (TextView) entry.findViewById(R.id.insulin_entry_med_dose_sliding_scale_item_bg_range_label);
				bgRangeLabel.setText(slidingScaleDoseList.GetItem(1));

				slidingScaleItemsLayout.addView(entry);
			}

			TextView medDose = (TextView) mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_fixed_dose_description);
			medDose.setText(insulinDoseViewModel.mFixedDose);

			// Plus labels appear only for multiple-dose models, joining the sections visually.
			if (insulinDoseViewModel.mIsMultipleDose) {
				View plusLabel = mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_sliding_scale_plus_label);
				plusLabel.setVisibility(View.VISIBLE);
			}
		}

		if (!TextUtils.isEmpty(insulinDoseViewModel.mCorrectionFactorDose)) {
			mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_correction_factor_layout).setVisibility(View.VISIBLE);

			TextView medDose = (TextView) mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_correction_factor_dose_description);
			medDose.setText(insulinDoseViewModel.mCorrectionFactorDose);

			if (insulinDoseViewModel.mIsMultipleDose) {
				View plusLabel = mMedicationDetailLayout.findViewById(R.id.insulin_entry_med_correction_factor_plus_label);
				plusLabel.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The picker list replaces the scroll view and the action button while visible. A new adapter,
	 * built with the selected index, and a fresh item listener are installed on each show.
	 */
	@Override
	public void SetInsulinPickerVisibility(boolean isVisible, PickerAttributes pickerAttributes) {
		mListView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		mScrollView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
		mActionButton.setVisibility(isVisible ? View.GONE : View.VISIBLE);

		if (isVisible) {
			setTitle(pickerAttributes.title);

			mListView.setOnItemClickListener((parent, arg1, pos, arg3) -> onMedSelected(parent, arg1, pos, arg3));

			MedSelectionTypesListAdapter mAdapter = new MedSelectionTypesListAdapter(this, pickerAttributes.selectedIndex);
			mListView.setAdapter(mAdapter);

			mAdapter.updateDataSet(pickerAttributes.dataList);
		} else {
			setTitle(getString(R.string.InsulinEntryView_Insulin_LBL));
		}
	}

	@Override
	public void SetLastRecordedDoseLabel(String text) {
		mLastRecordedDoseTimeLabel.setText(text);
	}

	@Override
	public void SetSaveOptionScreenVisibility(boolean isVisible) {
		mSaveOptionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void SetTimeLabel(String text) {
		mTimeValueLabel.setText(text);
	}

	@Override
	public void SetUseOfInsulinCalculatorLinkVisibility(boolean isVisible) {
		mInsulinCalculatorLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Request codes 0 and 2 build an in-place AlertDialog; any other code opens PopUpDialog for a
	 * result that onActivityResult routes back to the controller. The dialog attributes must also
	 * be Parcelable for that path.
	 */
	@Override
	public void ShowAlertDialog(IDialogAttributes dialogAttributes, int requestCode) {
		if (requestCode != 0 && requestCode != 2) {
			Intent intent = new Intent(this, PopUpDialog.class);
			intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
			startActivityForResult(intent, requestCode);
		} else {
			AlertDialog.Builder alertDialogBuilder;

			Typeface tf = TypefaceCache.get(getAssets(), 6);
			TextView title = new TextView(this);
			title.setText(dialogAttributes.getTitle());
			title.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", 
					com.selritra.platform.android.R.attr.primaryTextColor));
			title.setPadding(30, 30, 10, 10);
			title.setGravity(Gravity.START);
			title.setTypeface(tf);
			title.setTextSize(16);

			TextView message = new TextView(this);
			// The message is HTML-rendered, while the title is set as plain text.
			message.setText(WebUtils.fromHtml(dialogAttributes.getMessage()));
			message.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", 
					com.selritra.platform.android.R.attr.primaryTextColor));
			message.setPadding(30, 10, 10, 10);
			message.setGravity(Gravity.START);
			message.setTextSize(14);

			alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setCustomTitle(title);
			alertDialogBuilder.setView(message);

			alertDialogBuilder.setCancelable(false);
			// Only the first option title is used, as the single positive button.
			alertDialogBuilder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0),
					(DialogInterface dialog, int which) -> onAlertDialogOkClick(dialog, which));

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	}

	/**
	 * The allowed range and the clinic time zone go to the picker as extras. On OK it returns the
	 * chosen value under "SelectedDateTimeInPicker".
	 */
	@Override
	public void ShowDateTimePicker(int eLogEntryTypeId, IDateTime maxDate, String clinicTimeZoneId, int clinicUTCOffset, long lowerLimit,
			long upperLimit) {
		Intent intent = new Intent(this, DateTimePicker.class);
		intent.putExtra("INTENT_EXTRA_PICKERMODE", eLogEntryTypeId);
		intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) maxDate);
		intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", clinicTimeZoneId);
		intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", clinicUTCOffset);
		intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
		intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
		startActivityForResult(intent, REQUEST_DATE_TIME_PICKER);
	}

	@Override
	public void ShowIOBDetailsScreen() {
		Intent intent = new Intent(this, IOBDetailsActivity.class);
		startActivityForResult(intent, REQUEST_IOB_DETAILS);
	}
	

	@Override
	public void ShowImportYourMedsDialog(String header, String description, String headerImage, String bodyImage) {
	
		// Replacing the flags wholesale clears any earlier light-status-bar flag before
		// applyEdgeToEdgeUi sets it again, which keeps the toggle in applyStatusBarStyle balanced.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		);

		getWindow().setStatusBarColor(getColor(R.color.medication_pop_up_color));
		applyEdgeToEdgeUi();
		
		// Application type 3 centres the header in its parent with a larger text size.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
		    // -1 is RelativeLayout.TRUE, which switches the centring rule on.
		    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			importMedsHeaderLabel.setTextSize(27);
			importMedsHeaderLabel.setGravity(Gravity.CENTER);
			importMedsHeaderLabel.setLayoutParams(params);
		}
		
		importMedsHeaderLabel.setText(header);
		importMedsDescriptionLabel.setText(description);
		
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		
		// Image names from the controller are resolved to drawable ids in this app's package
		// through the platform resource provider.
		int resIdForHeaderImage = resourceProvider.GetResourceIdentifier(headerImage, "drawable", getPackageName());
		int resIdForBodyImage = resourceProvider.GetResourceIdentifier(bodyImage, "drawable", getPackageName());
		
		importMedsHeaderImageView.setImageResource(resIdForHeaderImage);
		importMedsBodyImageView.setImageResource(resIdForBodyImage);
		importMedsDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.medication_pop_up_color));
		importMedsDialog.setVisibility(View.VISIBLE);
	}

	@Override
	public void ShowInsulinCalculatorScreen() {
		Intent intent = new Intent(this, CalculatorActivity.class);
		startActivityForResult(intent, REQUEST_INSULIN_CALCULATOR);
	}
	

	@Override
	public void ShowInsulinTakenInLastTwoHoursText(String textString) {
		insulinTakenInLastTwoHoursLayout.setVisibility(View.VISIBLE);
	    // Set the text
	    insulinUnitsText.setText(textString);
	}
	

	@Override
	public void ShowOTCToRxPrescriptionRequestScreen() {
		Intent intent = new Intent(this, OTCToRxPrescriptionRequestActivity.class);
		startActivity(intent);
	}
	

	@Override
	public void ShowTwoHoursDoseAlertDialog(IDialogAttributes dialogAttributes) {
		// The attributes are cast to the concrete DialogAttributes class so they can be placed in
		// the intent.
		DialogAttributes dialogAttr = (DialogAttributes) dialogAttributes;
		Intent intent = new Intent(this, PopUpDialog.class);
		intent.putExtra("DialogAttributes", dialogAttr);
	    // Start the activity and await the result
	    startActivityForResult(intent, REQUEST_TWO_HOURS_DOSE_DIALOG);
	}

	/**
	 * Maps each child-screen result to a controller callback. For the two-hour dialog,
	 * RESULT_CANCELED also arrives when the dialog closes without setting a result, which the code
	 * treats as adding a new entry. For code 1, any non-OK result counts as the negative button.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUEST_TWO_HOURS_DOSE_DIALOG:
			 if (resultCode == Activity.RESULT_OK) {
				    // User clicked the "OK" button in the alert dialog
				    mController.OnViewEntriesInLogbookButtonClicked();
				} else if (resultCode == Activity.RESULT_CANCELED) {
					mController.OnAddNewEntryButtonClick();
				} else if (resultCode == 1) {
				    // User clicked the "Cancel" button in the alert dialog
					mController.OnTwoHoursDoseDialogCancelButtonClick();
				}
			 break;
		case REQUEST_DATE_TIME_PICKER:
			if (resultCode == Activity.RESULT_OK) {
				// The result intent is read only on OK, when the picker supplies the selected date
				// and time.
				DateTimeAdapter selectedDateTime = data.getParcelableExtra("SelectedDateTimeInPicker");
				mController.OnDateTimeSetButtonClick(selectedDateTime);
			}
			break;
		// The import-meds screen's result is ignored; the view is simply reloaded on return.
		case 4:
			mController.OnViewLoaded();
			break;
		case REQUEST_INSULIN_CALCULATOR:
			if (resultCode == Activity.RESULT_OK) {
				mController.OnInsulinCalculatorBackButtonClick();
			}
			break;
		case REQUEST_IOB_DETAILS:
			if (resultCode == Activity.RESULT_OK) {
				mController.OnIOBDetailsContinueButtonClick();
			}
			break;
		// For codes 3 and 5 only a positive answer is reported; other results are dropped.
		case 3:
		case 5:
			if (resultCode == Activity.RESULT_OK) {
				mController.OnAlertDialogPositiveButtonClick(requestCode);
			}
			break;
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				mController.OnAlertDialogPositiveButtonClick(requestCode);
			} else {
				mController.OnAlertDialogNegativeButtonClick(requestCode);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed while the import-meds overlay is showing; only its Connect and Skip
		// buttons close it.
		if (importMedsDialog.getVisibility() == View.VISIBLE) {
			return;
		}

		if ((mController != null) && !mController.IsDestroying()) {

			// Skipping during incomplete onboarding at step id 2 is logged before the controller
			// handles the cancel.
			OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
			if (!onboardingFlowManager.IsOnboardingComplete()
					&& onboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 2) {
				trackAddNewEntrySkipped();
			}

			mController.OnCancelButtonClick();
		} else {
			// Once the controller is gone or being destroyed, back falls through to the default,
			// which finishes the activity.
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the SQL environment flag is set the activity closes before any controller or view
		// is built.
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}

		// The order matters: the controller constructor takes launchMode, and loadUi calls into
		// the controller.
		readLaunchMode();
		loadController();
		loadUi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs the IInsulinEntryView cleanup after the framework's own destroy handling.
		OnDestroy();
	}

}
