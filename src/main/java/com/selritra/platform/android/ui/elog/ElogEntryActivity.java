/*
 * Drives the screen for entering or editing one diabetes logbook entry, acting as the view half of
 * an ElogEntryController. onCreate calls loadController, which picks an existing entry (from a
 * meter sync handler, a registered controller or a one-shot cache) based on intent extras and the
 * previous activity or fragment, then builds and registers the controller; loadUi then inflates
 * the layout, forwards user actions to the controller and calls OnViewLoaded. The controller
 * updates the screen back through the IElogEntryView Show, Hide and Set methods. Launched pickers
 * and popups report through result launchers or request codes, each calling refreshCurrentActivity
 * before passing the outcome on. The isPaused and isNavigatingAway flags, shared by the lifecycle
 * and launch methods, decide whether onResume offers the time-sync popup.
 */
package com.selritra.platform.android.ui.elog;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.HomeRecheckTimerController;
import com.selritra.mobile.diabetes.controllers.HomeWeeklyChallengeController;
import com.selritra.mobile.diabetes.controllers.HybridController;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.controllers.LogbookListController;
import com.selritra.mobile.diabetes.controllers.RecheckTimerController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.util.ElogUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.views.IElogBgAndCarbsView;
import com.selritra.mobile.diabetes.views.IElogEntryView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.INotesView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.SwipeRefreshHandler;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHHomeFragment;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.feedback.FeedbackVisitor;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.home.WeeklyChallengeActivity;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.meallogger.FoodDiaryActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.MeterDataSyncHandler;
import com.selritra.platform.android.ui.onetouchbluetooth.OneTouchManagerUtil;
import com.selritra.platform.android.ui.overlay.OverlayLayout;
import com.selritra.platform.android.ui.overlay.OverlayModel;
import com.selritra.platform.android.ui.recheck.WakeUpApplication;
import com.selritra.platform.android.ui.validicble.BelnovelConnectedPeripheralsListActivity;
import com.selritra.platform.android.ui.validicble.BelnovelPeripheralSyncHandler;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.WebUtils;

import java.util.ArrayList;
import java.util.List;

public class ElogEntryActivity extends DsmActivity implements IElogEntryView
{

	/**
	 * Assigned in loadUi to the sync-status text inside the import-data layout and handed to
	 * SwipeRefreshHandler.init together with that layout.
	 */
	public TextView mHomeMeterSyncTextView;

	/**
	 * Stays null when loadController finishes the activity early; onCreate then skips loadUi, so
	 * none of the views below are assigned.
	 */
	private ElogEntryController   controller;
	/**
	 * Created lazily by GetFeedBackVisitorController and registered under
	 * "FeedBackVisitorController"; RemoveElogView unregisters that same name.
	 */
	private FeedBackVisitorController feedBackVisitorController;
	/**
	 * Built lazily by GetFeedBackMessageVisitor from the controller's entry at the first call;
	 * later calls return the same instance.
	 */
	private FeedbackVisitor       feedbackVisitor;
	private NavigationBar         navigationBar;
	private RelativeLayout        rootLayout;
	private View                  headerView;
	private CustomSpinnerView     activityTypeSpinner;
	private LatoTextView          alertMessageView;
	private CustomInputView       dateInput;
	private CustomInputView       timeInput;
	private RelativeLayout        syncWithMeterLayout;
	private ElogBgAndCarbsView    bgAndCarbsView;
	private TextView              syncWithMeterTextView;
	private NotesFragment         notesFragment;
	private TextView              medicationCountView;
	private ConstraintLayout      afterMealTimeSlotLayout;
	private CustomSpinnerView     afterMealTimeSlotSpinner;
	private NestedScrollView      scrollView;

	private View      syncSeparatorView;
	private boolean   bgValueEntered;
	/**
	 * Holds the after-meal spinner's own position, where 0 is the placeholder;
	 * onAfterMealTimeSlotSelected compares against it to drop repeated selections.
	 */
	private int       selectedAfterMealTimeSlotIndex;
	private ImageView medicationAddIcon;
	private ImageView medicationArrowIcon;
	private SwipeRefreshHandler mSwipeRefreshHandler;

	/**
	 * Created by ShowElogHelpView; while it is visible, onBackPressed swallows the back press.
	 */
	private OverlayLayout       overlayLayout;
	/**
	 * A new dialog is built by each ShowConnectBGMeterDialog call; HideConnectBGMeterDialog and
	 * NavigateToBGMeterListView dismiss it directly, so they need a prior Show call.
	 */
	private Dialog              connectBgMeterDialog;
	/**
	 * Set in onPause and cleared in onResume, refreshCurrentActivity and RemoveElogView; with
	 * isNavigatingAway it decides whether onResume asks for the time-sync popup.
	 */
	private boolean             isPaused;
	/**
	 * Set by each method that opens a picker, dialog or other screen, so that the pause this
	 * causes is not mistaken for a return from the background.
	 */
	private boolean             isNavigatingAway;
	/**
	 * Static and public, so it is shared by every instance; onResume consumes it by clearing it
	 * and closing the screen through RemoveElogView instead of refreshing.
	 */
	public static boolean       isElogViewToBeRemoved;

	private RadioGroup   radioGroup;

	/**
	 * When this extra is true, loadController (on its existing-entry branch) takes the entry from
	 * ElogUtil.sCachedElogEntry, overriding any other source, and clears the cache.
	 */
	public static final  String INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE = "INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE";
	/**
	 * Key for a parcelable IDateTime that, when present, replaces the observation time derived
	 * inside loadController.
	 */
	public static final  String INTENT_EXTRA_DATE_TIME_OBSERVATION           = "INTENT_EXTRA_DATE_TIME_OBSERVATION";
	/**
	 * Launch mode under which loadController either consumes the base controller's entry and
	 * clears it, or uses only its observation time for a new entry.
	 */
	public static final  int    LAUNCH_MODE_TITRATION                        = 201;

	/**
	 * Releases this screen's objects: the navigation bar, BG and carbs view and notes fragment are
	 * destroyed first, then the bar and root layout are unbound while still referenced, and only
	 * after that are the fields nulled. Nothing runs when mDsmApplication is null.
	 */
	@Override
	public void OnDestroy()
	{
		if (null != mDsmApplication)
		{
			if (null != navigationBar)
				navigationBar.OnDestroy();

			if(null!=bgAndCarbsView)
				bgAndCarbsView.OnDestroy();

			// Nulling the fragment makes GetNotesView return null afterwards.
			if (notesFragment != null)
			{
				notesFragment.OnDestroy();
				notesFragment = null;
			}

			ViewUtils.UnbindReferences(navigationBar);
			ViewUtils.UnbindReferences(rootLayout);
			controller = null;
			navigationBar = null;
			rootLayout = null;
			feedBackVisitorController = null;
			feedbackVisitor = null;
			overlayLayout = null;
			if (mSwipeRefreshHandler != null) {
				mSwipeRefreshHandler = null;
			}
		}
	}

	@Override
	public void CancelCurrentlyRunningTimersIfAny()
	{
		// The controller is looked up by name and is null when none is registered; in that case
		// the alarm is cancelled directly below.
		RecheckTimerController recheckTimerController = (HomeRecheckTimerController) mDsmApplication.getController
				("HomeRecheckTimerController");
		if (null != recheckTimerController)
		{
			recheckTimerController.StopCurrentTimerIfAny();
		}
		else
		{
			// The alarm is matched on its broadcast target and request code, so both must stay
			// equal to the ones used when the alarm was scheduled.
			Intent intent = new Intent(getApplicationContext(), WakeUpApplication.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 54321, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Activity.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		}
	}

	/**
	 * Makes both fields read-only in look and behaviour: input disabled, dropdown arrow and end
	 * icon removed, and the background switched to the gray-border style.
	 */
	@Override
	public void DisableDateAndTime()
	{
		dateInput.getInputView().setEnabled(false);
		timeInput.getInputView().setEnabled(false);
		dateInput.setDropDownArrow(false);
		timeInput.setDropDownArrow(false);
		dateInput.hideEndDrawableIconForTextFieldOnly();
		timeInput.hideEndDrawableIconForTextFieldOnly();
		dateInput.getInputViewLayout().setBackgroundResource(R.drawable.rounded_corner_with_gray_border_white_bg);
		timeInput.getInputViewLayout().setBackgroundResource(R.drawable.rounded_corner_with_gray_border_white_bg);
	}

	@Override
	public void DisableDateRightArrow()
	{

	}

	/**
	 * Save enablement is just the navigation bar's right button; OnBGValueEntered and
	 * updateSaveButtonState both go through here.
	 */
	@Override
	public void EnableAndDisableSaveButton(boolean shouldEnable)
	{
		navigationBar.mRightButton.setEnabled(shouldEnable);
	}

	@Override
	public void EnableDateRightArrow()
	{

	}

	/**
	 * Looked up by name in the application's controller registry; returns null when nothing is
	 * registered under that name.
	 */
	@Override
	public BaseController GetBaseController()
	{
		return (BaseController) mDsmApplication.getController("BaseController");
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public IElogBgAndCarbsView GetElogBgAndCarbsView()
	{
		return bgAndCarbsView;
	}

	/**
	 * Needs a non-null controller because it reads the controller's current entry; it also creates
	 * and registers the feedback controller on first use.
	 */
	@Override
	public IFeedBackMessageVisitor GetFeedBackMessageVisitor()
	{
		if (null == feedbackVisitor)
		{
			feedbackVisitor = new FeedbackVisitor(mDsmApplication, GetFeedBackVisitorController(), controller.mCurrentDMElogEntry);

		}
		return feedbackVisitor;
	}

	@Override
	public FeedBackVisitorController GetFeedBackVisitorController()
	{
		if (null == feedBackVisitorController)
		{
			feedBackVisitorController = new FeedBackVisitorController();
			mDsmApplication.registerController("FeedBackVisitorController", feedBackVisitorController);
		}
		return feedBackVisitorController;
	}

	@Override
	public HomeController GetHomeController()
	{
		return (HomeController) mDsmApplication.getController("HomeController");
	}

	/**
	 * Assigned in loadUi only after controller.OnViewLoaded, so any call made during OnViewLoaded
	 * gets null.
	 */
	public NestedScrollView getScrollView()
	{
		return scrollView;
	}

	@Override
	public INavigationBar GetNavigationBar()
	{
		return navigationBar;
	}

	@Override
	public INotesView GetNotesView()
	{
		return notesFragment;
	}

	@Override
	public Presenter GetPresenter()
	{
		return controller;
	}

	@Override
	public void HideActivityUpdatedInfoIcon()
	{

	}

	@Override
	public void HideActivityUpdatedInfoMessage()
	{

	}

	@Override
	public void HideAfterMealTimeSlotView()
	{
		afterMealTimeSlotLayout.setVisibility(View.GONE);
	}

	@Override
	public void HideConnectBGMeterDialog()
	{
		connectBgMeterDialog.dismiss();
	}

	@Override
	public void HideInsulinView()
	{

	}

	/**
	 * The count and the add icon swap visibility: with no count shown the add icon appears and the
	 * arrow is hidden; ShowMedicationCount does the reverse.
	 */
	@Override
	public void HideMedicationCount()
	{
		medicationCountView.setVisibility(View.GONE);
		medicationAddIcon.setVisibility(View.VISIBLE);
		medicationArrowIcon.setVisibility(View.GONE);
	}

	@Override
	public void HideSyncWithMeterView()
	{
		syncSeparatorView.setVisibility(View.GONE);
		syncWithMeterLayout.setVisibility(View.GONE);
	}

	@Override
	public void HideTimeUpdatedInfoIcon()
	{

	}

	@Override
	public void HideTimeUpdatedInfoMessage()
	{

	}

	/**
	 * Acts only when the BG edit text exists, and also closes the meter high/low panel that
	 * belongs to that field.
	 */
	@Override
	public void HideVirtualKeyBoard()
	{
		if (null != bgAndCarbsView.getBloodGlucoseEditText())
		{
			ViewUtils.hideVirturalKeyboard(bgAndCarbsView.getBloodGlucoseEditText());
			bgAndCarbsView.HideMeterHighLowView();
		}
	}

	/**
	 * Reads the notes fragment's flag; the fragment is null when it was not found in the layout or
	 * after OnDestroy.
	 */
	@Override
	public boolean IsNotesSelected()
	{
		return notesFragment.anyCategoryHasComments;
	}

	@Override
	public boolean IsOTRMeterPaired()
	{
		return OneTouchManagerUtil.isAnyMeterPaired();
	}

	/**
	 * The handler is constructed and not kept; loadController later reaches the sync result
	 * through MeterDataSyncHandler.getStaticObject().
	 */
	@Override
	public void LaunchOTRMeterSyncView(int sourceType, int mode)
	{
		MeterDataSyncHandler meterDataSyncHandler = new MeterDataSyncHandler(this, null, sourceType, mode);
	}

	/**
	 * As with the meter handler, the instance is not kept; loadController reaches it again through
	 * BelnovelPeripheralSyncHandler.getStaticObject().
	 */
	@Override
	public void LaunchBelnovelSyncView(int syncMode, int mode)
	{
		BelnovelPeripheralSyncHandler belnovelPeripheralSyncHandler = new BelnovelPeripheralSyncHandler(this, syncMode,
				null, null, null, null, mode, null, null, false, null);
	}

	@Override
	public void NavigateToBGMeterListView(int categoryType)
	{
		isNavigatingAway = true;
		connectBgMeterDialog.dismiss();
		Intent intent = new Intent(this, BelnovelConnectedPeripheralsListActivity.class);
		// The category travels as the "CATEGORY_TYPE" extra.
		intent.putExtra("CATEGORY_TYPE",
				categoryType);
		this.startActivity(intent);
	}

	@Override
	public void NavigateToFoodDiaryView(DiabetesElogEntry carbLogHandler)
	{
		isNavigatingAway = true;
		bgAndCarbsView.HideMeterHighLowView();
		// Opens the food diary with a plain intent from the application context; no entry data is
		// put in the intent.
		Intent intent = new Intent(DsmApplication.getContext(), FoodDiaryActivity.class);
		startActivity(intent);
	}

	/**
	 * Enables and highlights Save as soon as a BG value exists, before any notes badge is checked.
	 */
	public void OnBGValueEntered()
	{
		navigationBar.mRightButton.setEnabled(true);
		navigationBar.mRightButton.setSelected(true);
		bgValueEntered = true;
		EnableAndDisableSaveButton(true);
	}

	@Override
	public void SetActivityTypeSelectedIndex(int selectedItemIndex)
	{
		// Spinner position 0 is the placeholder added by prepareAndSetPlaceHolder, so the
		// controller's 0-based index is shifted by one, e.g. index 2 selects position 3;
		// onActivityTypeSelected subtracts it back.
		activityTypeSpinner.setSpinnerSelectionValue(selectedItemIndex + 1);
	}

	@Override
	public void SetActivityTypeValue(String activityTypeValueToBeSet)
	{

	}

	@Override
	public void SetAfterMealTimeHourSelected(int selectedHourSlotIndex)
	{
		// Same one-position shift for the placeholder as the activity type spinner;
		// onAfterMealTimeSlotSelected undoes it.
		afterMealTimeSlotSpinner.setSpinnerSelectionValue(selectedHourSlotIndex + 1);
	}

	@Override
	public void SetDateValue(String s)
	{
		// The date string is reformatted through LogbookUtils.GetDateTimeForAccessibility before
		// display, while the time is shown as given.
		dateInput.setInputValue(LogbookUtils.GetDateTimeForAccessibility(s));
	}

	@Override
	public void SetTimeValue(String s)
	{
		timeInput.setInputValue(s);
	}

	@Override
	public void SetTitle(String titleText)
	{
		navigationBar.setTitle(titleText);
	}

	@Override
	public void ShowActivityTypePicker(IStringList stringList, int selectedItemIndex)
	{
		// The IStringList is copied into an ArrayList item by item because the spinner takes a
		// Java list.
		ArrayList<String> readingTypeList = new ArrayList<String>();
		for (int i = 0; i < stringList.Count(); i++)
		{
			readingTypeList.add(stringList.GetItem(i));
		}

		activityTypeSpinner.prepareAndSetPlaceHolder(this.getString(R.string.type), readingTypeList);
		activityTypeSpinner.setSpinnerLabel(this.getString(R.string.type));
		activityTypeSpinner.setSpinnerSelectionValue(selectedItemIndex + 1);
		activityTypeSpinner.setVisibility(View.VISIBLE);
	}

	@Override
	public void ShowActivityUpdatedInfoIcon()
	{

	}

	/**
	 * The message is parsed as HTML; it shares alertMessageView with ShowTimeUpdatedInfoMessage,
	 * so the later call wins, and selecting an activity type hides it again.
	 */
	@Override
	public void ShowActivityUpdatedInfoMessage(String message)
	{
		alertMessageView.setVisibility(View.VISIBLE);
		alertMessageView.setText(WebUtils.fromHtml(message));
	}

	@Override
	public void ShowAfterMealTimeSlotView()
	{
		afterMealTimeSlotLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Receives the PopUpDialog result from ShowCancelElogConfirmationDialog. RESULT_OK saves the
	 * entry after hiding the keyboard; any other code, including a dismissed dialog, goes to
	 * OnCancelDialogNoButtonClick. It is registered as a field initializer because androidx
	 * requires registration before the activity reaches STARTED.
	 */
	ActivityResultLauncher<Intent> cancelDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>()
			{
				@Override
				public void onActivityResult(ActivityResult result)
				{
					refreshCurrentActivity();
					if (result.getResultCode() == Activity.RESULT_OK)
					{
						ViewUtils.hideVirtualKeyboard(ElogEntryActivity.this);
						controller.OnSaveButtonClick();
					}
					else
						controller.OnCancelDialogNoButtonClick();
				}
			}
	);

	@Override
	public void ShowCancelElogConfirmationDialog(IDialogAttributes dialogAttributes)
	{
		isNavigatingAway = true;
		Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
		// The attributes object must also be Parcelable, or this cast throws.
		intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
		cancelDialogLauncher.launch(intent);
	}

	/**
	 * First makes the activity window draw under a recoloured status bar, then builds a
	 * full-screen transparent dialog from the import-meds layout; its Connect and Skip buttons
	 * forward to the controller. Images are looked up by drawable name at runtime, so the names
	 * passed in must match drawable resources in this package.
	 */
	@Override
	public void ShowConnectBGMeterDialog(String heading, String subHeading, String headerImageName, String
			bodyImageName)
	{
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		getWindow().setStatusBarColor(getColor(R.color.global_pop_up_statusbar_color));
		connectBgMeterDialog = new Dialog(this);
		connectBgMeterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		connectBgMeterDialog.setContentView(R.layout.activity_import_your_meds);
		Window window = connectBgMeterDialog.getWindow();
		window.setStatusBarColor(ContextCompat.getColor(DsmApplication.getContext(), R.color.translucent_black));
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		LatoTextView importMedsHeaderLabel = connectBgMeterDialog.findViewById(R.id.import_meds_header_label);
		AccessibilityHandler.requestAccessibilityFocus(importMedsHeaderLabel);
		TextView importMedsDescriptionLabel = connectBgMeterDialog.findViewById(R.id.import_meds_description_label);
		ImageView importMedsHeaderImageView = connectBgMeterDialog.findViewById(R.id.import_meds_header_image_view);
		ImageView importMedsBodyImageView = connectBgMeterDialog.findViewById(R.id.import_meds_body_image_view);
		LatoButton importMedsConnectButton = connectBgMeterDialog.findViewById(R.id.import_meds_button_connect);
		LatoButton importMedsSkipButton = connectBgMeterDialog.findViewById(R.id.import_meds_button_skip);
		importMedsConnectButton.setOnClickListener(v -> onConnectBpMonitorClick(v));
		importMedsSkipButton.setOnClickListener(v -> onSkipBpMonitorClick(v));
		// Only for application type 3 is the header label re-laid out: centred in its parent with
		// 27sp text and centre gravity.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3)
		{
			RelativeLayout.LayoutParams layoutParams = new
					RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
					.LayoutParams.WRAP_CONTENT);
			// -1 is the value of RelativeLayout.TRUE, which switches the CENTER_IN_PARENT rule on.
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			importMedsHeaderLabel.setTextSize(27);
			importMedsHeaderLabel.setGravity(Gravity.CENTER);
			importMedsHeaderLabel.setLayoutParams(layoutParams);
		}
		importMedsHeaderLabel.setText(heading);
		importMedsDescriptionLabel.setText(subHeading);
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		int importMedsHeaderImageId = resourceProvider.GetResourceIdentifier(headerImageName, "drawable",
				getPackageName());
		int importMedsBodyImageId = resourceProvider.GetResourceIdentifier(bodyImageName, "drawable",
				getPackageName());
		importMedsHeaderImageView.setImageResource(importMedsHeaderImageId);
		importMedsBodyImageView.setImageResource(importMedsBodyImageId);
		connectBgMeterDialog.show();
	}

	/**
	 * Receives the DateTimePicker result; on RESULT_OK the chosen value is read from
	 * "SelectedDateTimeInPicker" and handed to the controller, while a cancel leaves the date
	 * unchanged.
	 */
	ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>()
			{
				@Override
				public void onActivityResult(ActivityResult result)
				{
					refreshCurrentActivity();
					if (result.getResultCode() == Activity.RESULT_OK)
					{
						// Assumes the picker always returns data with RESULT_OK.
						DateTimeAdapter selectedDateTime = (DateTimeAdapter) result.getData().getParcelableExtra("SelectedDateTimeInPicker");
						controller.OnDateTimeSetButtonClick(selectedDateTime);
					}
				}
			}
	);

	/**
	 * Every argument travels as a named extra to DateTimePicker, and time sync is always marked
	 * applicable; the IDateTime must be Parcelable for the cast to succeed.
	 */
	@Override
	public void ShowDateTimePicker(int dateTimePickerMode, IDateTime dateTime, String activitiesTimeZoneID, int
			activitiesTimeZoneOffsetInMin, long lowerLimit, long upperLimit)
	{
		isNavigatingAway = true;
		Intent intent = new Intent(DsmApplication.getContext(), DateTimePicker.class);
		intent.putExtra("INTENT_EXTRA_PICKERMODE", dateTimePickerMode);
		intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
		intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", activitiesTimeZoneID);
		intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", activitiesTimeZoneOffsetInMin);
		intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
		intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
		intent.putExtra("INTENT_EXTRA_IS_TIME_SYN_APPLICABLE", true);
		dateTimePickerLauncher.launch(intent);
	}

	/**
	 * Builds the help overlay as four steps in this order: header, BG area, carbs/food/notes area,
	 * then the Save button. Each call replaces overlayLayout, which onBackPressed checks.
	 */
	@Override
	public void ShowElogHelpView()
	{
		bgAndCarbsView.HideMeterHighLowView();
		List<OverlayModel> items = new ArrayList<>();
		OverlayModel headerItem = new OverlayModel(findViewById(R.id.elog_header_view), getResources().getString
				(R.string.ElogOverlayView_String1), 1);
		items.add(headerItem);

		OverlayModel bgView = new OverlayModel(findViewById(R.id.elog_relativelayout_for_bg_and_recheck), getResources
				().getString(R.string.ElogOverlayView_String2), 1);
		items.add(bgView);

		OverlayModel carbsView = new OverlayModel(findViewById(R.id.elog_carb_food_notes_layout), getResources()
				.getString(R.string.ElogOverlayView_String3), 1);
		items.add(carbsView);

		OverlayModel saveView = new OverlayModel(navigationBar.mRightButton, getResources().getString(R.string
				.ElogOverlayView_String4), 1);
		items.add(saveView);
		overlayLayout = new OverlayLayout(this);
		overlayLayout.showOverlay(items);
	}

	@Override
	public void ShowInsulinView(String text)
	{

	}

	/**
	 * The error is shown inline under the BG field rather than as a separate dialog; only the
	 * message text of the attributes is used.
	 */
	@Override
	public void ShowInvalidBloodGlucoseError(IDialogAttributes dialogAttributes)
	{
		isNavigatingAway = true;
		HideVirtualKeyBoard();
		showBgErrorMessage(dialogAttributes);

	}

	@Override
	public void ShowMedicationCount(String text)
	{
		medicationCountView.setText(text);
		medicationCountView.setVisibility(View.VISIBLE);
		medicationArrowIcon.setVisibility(View.VISIBLE);
		medicationAddIcon.setVisibility(View.GONE);
	}

	@Override
	public void ShowMedsView()
	{

	}

	/**
	 * Shows an in-window info dialog with only an OK button, whose click logs the recheck-info
	 * analytics event.
	 */
	@Override
	public void ShowRecheckInformationDialog(IDialogAttributes dialogAttributes)
	{
		isNavigatingAway = true;
		CustomInfoDialog customInfoDialog = new CustomInfoDialog(this);
		customInfoDialog.showInfoDialog(dialogAttributes.getTitle(), dialogAttributes.getMessage(), null,
				getString(R.string.label_ok));
		customInfoDialog.setOkButtonClickCallback(() -> AnalyticsUtil.logbook_All_BG_RecheckBG_info_OK());
		customInfoDialog.updateDialogFromBloodGlucose();
	}

	/**
	 * Started with plain startActivity, so no result comes back and refreshCurrentActivity does
	 * not run; onResume clears isNavigatingAway instead. The attributes must be the concrete
	 * DialogAttributes class.
	 */
	@Override
	public void ShowSyncGoingOnDialog(IDialogAttributes dialogAttributes)
	{
		isNavigatingAway = true;
		DialogAttributes attributes = (DialogAttributes) dialogAttributes;
		Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		intent.putExtra("DialogAttributes", attributes);
		this.startActivity(intent);
	}

	@Override
	public void ShowSyncWithMeterView()
	{
		syncSeparatorView.setVisibility(View.VISIBLE);
		syncWithMeterLayout.setVisibility(View.VISIBLE);
		syncWithMeterTextView.setText(getResources().getString(R.string.LBL_SYNC_FROM_METER_BUTTON_LABEL));
	}

	/**
	 * Receives the result of ShowTimeStampSyncPopup. Code 0 is Activity.RESULT_CANCELED, and only
	 * that outcome asks the controller to refresh the latest observation time; RESULT_OK (-1) does
	 * nothing more.
	 */
	ActivityResultLauncher<Intent> timestampSyncLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>()
			{
				@Override
				public void onActivityResult(ActivityResult result)
				{
					refreshCurrentActivity();
					if (result.getResultCode() == 0)
					{
						controller.UpdateLatestObservationDateTime();
					}
				}
			}
	);

	@Override
	public void ShowTimeStampSyncPopup(IDialogAttributes dialogAttributes)
	{
		isNavigatingAway = true;
		DialogAttributes attributes = (DialogAttributes) dialogAttributes;
		Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		intent.putExtra("DialogAttributes", attributes);
		timestampSyncLauncher.launch(intent);
	}

	@Override
	public void ShowTimeUpdatedInfoIcon()
	{

	}

	@Override
	public void ShowTimeUpdatedInfoMessage(String message)
	{
		alertMessageView.setVisibility(View.VISIBLE);
		alertMessageView.setText(WebUtils.fromHtml(message));
	}

	@Override
	public void ShowVirtualKeyBoard()
	{
		// Uses the application context rather than a specific field to raise the soft keyboard.
		ViewUtils.showVirturalKeyboard(this.getApplicationContext());
	}

	/**
	 * Asks the base controller to sync from a meter if one is paired, then stops HomeActivity's
	 * pending meter-sync timer; this needs the base controller's view to be a HomeActivity for the
	 * cast.
	 */
	@Override
	public void StartDataSyncing()
	{
		BaseController baseController = (BaseController) mDsmApplication.getController("BaseController");
		if (null != baseController)
		{
			baseController.SyncFromMeterIfAvailable(baseController.CheckMeterPaired());
			HomeActivity mActivity = (HomeActivity) baseController.GetView();
			mActivity.sIsTimerElapsed = false;
			mActivity.RemoveMeterSyncCallbacks();
		}

	}

  /**
   * Every result path calls this first so that the application treats this activity as current
   * again and both flags are reset before the controller reacts.
   */
  private void refreshCurrentActivity(){
    mDsmApplication.setCurrentActivity(this);
    isPaused = false;
    isNavigatingAway = false;
  }

	/**
	 * Handles results delivered by request code, mirroring the launchers: 2 as the date picker, 5
	 * as the time-stamp popup, 3 as the cancel dialog and 4 as the BG reset. Any other code goes
	 * to OnDialogButtonClick with 0 for RESULT_OK and 1 otherwise, e.g. code 7 cancelled gives
	 * OnDialogButtonClick(7, 1).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

    refreshCurrentActivity();

		if (requestCode == 2)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// Assumes data is non-null when the result is RESULT_OK.
				DateTimeAdapter selectedDateTime = data.getParcelableExtra("SelectedDateTimeInPicker");
				controller.OnDateTimeSetButtonClick(selectedDateTime);
			}
		}
		else if (requestCode == 5)
		{
			if (resultCode == 0)
			{
				controller.UpdateLatestObservationDateTime();
			}
		}
		else if (requestCode == 3)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				ViewUtils.hideVirtualKeyboard(ElogEntryActivity.this);
				controller.OnSaveButtonClick();
			}
			else
			{
				controller.OnCancelDialogNoButtonClick();
			}
		}
		else if (requestCode == 4)
		{
			controller.ResetBloodGlucoseValue();
		}
		else
		{
			int index;
			if (resultCode == Activity.RESULT_OK)
			{
				index = 0;
			}
			else
			{
				index = 1;
			}
			controller.OnDialogButtonClick(requestCode, index);
		}
	}

	private void onMedicationClick(View v)
	{
		controller.OnMedElementClick();
	}

	private void onInsulinClick(View v)
	{
		controller.OnInsulinElementClick();
	}

	/**
	 * The badge state is applied first and then overridden whenever the BG field holds text, e.g.
	 * no badge with BG "120" ends enabled; GetBGData must not return null.
	 */
	private void updateSaveButtonState(boolean isOneBadgeVisible)
	{
		EnableAndDisableSaveButton(isOneBadgeVisible);
		if (!bgAndCarbsView.GetBGData().equals(""))
		{
			EnableAndDisableSaveButton(true);
		}
	}

	private void onSyncWithMeterClick(View v)
	{
		controller.OnSyncWithMeterButtonClick();
	}

	/**
	 * Back does nothing while the connect-meter dialog shows, and is swallowed while the help
	 * overlay is visible. Otherwise the keyboard is hidden and, with a live controller, cancel
	 * goes through the controller, which decides whether to confirm; the default back behaviour
	 * runs only when no usable controller exists.
	 */
	@Override
	public void onBackPressed()
	{
		if (connectBgMeterDialog != null && connectBgMeterDialog.isShowing())
		{

		}
		else
		{
			ViewUtils.hideVirturalKeyboard(bgAndCarbsView.getBloodGlucoseEditText());
			if (overlayLayout == null || !overlayLayout.isOverlayLayoutVisible())
			{
				if (controller != null && !controller.IsDestroying())
				{
					// The two unbraced ifs mean the skip event is logged only when onboarding is
					// incomplete and its current step id is 2.
					if (!BaseController.sOnboardingFlowManager.IsOnboardingComplete())
						if (BaseController.sOnboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 2)
						{
							logOnboardingSkipAnalytics();
						}
					controller.OnCancelButtonClick();
				}
				else
				{
					super.onBackPressed();
				}
			}
		}
	}

	/**
	 * Resets the BG value whatever the result code of the launched screen.
	 */
	ActivityResultLauncher<Intent> bloodGlucoseResetLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>()
			{
				@Override
				public void onActivityResult(ActivityResult result)
				{
					refreshCurrentActivity();
					controller.ResetBloodGlucoseValue();

				}
			}
	);

	/**
	 * Both known hard-keyboard states hide the soft keyboard and the high/low panel;
	 * HARDKEYBOARDHIDDEN_UNDEFINED matches no case and is ignored.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (null != bgAndCarbsView.getBloodGlucoseEditText())
		{
			switch (newConfig.hardKeyboardHidden)
			{
				case Configuration.HARDKEYBOARDHIDDEN_NO:
				case Configuration.HARDKEYBOARDHIDDEN_YES:
					if (null != bgAndCarbsView.getBloodGlucoseEditText())
					{
						ViewUtils.hideVirturalKeyboard(bgAndCarbsView.getBloodGlucoseEditText());
						bgAndCarbsView.HideMeterHighLowView();
					}
					break;
			}
		}
	}

	/**
	 * With a lost SQL environment the activity finishes before any controller exists. Otherwise
	 * loadUi runs only if loadController produced a controller. Finishing inside onCreate makes
	 * Android skip onStart and onResume, which is why those can use navigationBar and controller.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (mIsSqlEnvironmentLost)
		{
			System.out.println("ElogEntryActivity is finishing due to mIsSqlEnvironmentLost");
			finish();
		}
		else
		{
			loadController();

			if (null != controller)
			{
				loadUi();
			}
		}
	}

	/**
	 * The framework callback runs first, then the view-level OnDestroy releases this screen's
	 * objects.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		System.out.println("ElogView : OS OnDestroy Called....");
		OnDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		isPaused = true;
	}

	/**
	 * When the application is not in the foreground, HomeActivity's meter-sync runnable is posted
	 * again after 30000 ms, i.e. 30 seconds, after onStop removed it. This needs the home
	 * controller's view to be a HomeFragment hosted by HomeActivity.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();

		if (!mDsmApplication.isApplicationRunningInForeground())
		{
			HomeController homeController = (HomeController) mDsmApplication.getController("HomeController");
			if (null != homeController)
			{
				HomeFragment homeFragment = (HomeFragment) homeController.GetView();
				if (((HomeActivity) homeFragment.getActivity()).mMeterSyncHandler != null)
				{
					((HomeActivity) homeFragment.getActivity()).mMeterSyncHandler.postDelayed(((HomeActivity)
							homeFragment.getActivity()).mMeterSyncRunnable, 30000);
				}
			}
		}
	}

	/**
	 * A pending removal request wins over everything else. For a new BG entry observed under ten
	 * minutes ago with a non-zero activity type, a slab section of 1 or 2 returns early, skipping
	 * the time-sync check, the meds update and the isPaused reset. For example, an entry observed
	 * 300 seconds ago passes 300 < 600 and gets the slab check.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		if (isElogViewToBeRemoved)
		{
			isElogViewToBeRemoved = false;
			RemoveElogView();
		}
		else
		{
			mDsmApplication.setCurrentActivity(this);
			DiabetesElogEntry diabetesElogEntry = controller.mCurrentDMElogEntry;
			if (!diabetesElogEntry.IsEditEntry() && controller.IsBloodGlucoseEntry())
			{
				int activityTypeId = diabetesElogEntry.GetActivityTypeId();
				IDateTime observationDateTime = diabetesElogEntry.GetObservationDateTime();
				// Difference in seconds between a freshly created current time and the entry's
				// observation time.
				long time = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetDifferenceInSeconds(observationDateTime);
				boolean isRecentActivity = time < (10 * 60);
				if (activityTypeId != 0 && isRecentActivity)
				{
					// Uses BG target container 0 and picks the slab for the entry's BG value and
					// after-meal slot.
					BGSlab bgSlab = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetBGTargetContainer(0).GetBgTargetsForActivityTypeId(activityTypeId).GetBGSlabForBGValue(diabetesElogEntry.GetBloodGlucose().GetBloodGlucose(), diabetesElogEntry.GetBloodGlucose().GetAfterMealTimeSlot());
					if ((bgSlab.GetSectionID() == 1) || (bgSlab.GetSectionID() == 2))
					{
						return;
					}
				}
			}
			// The time-sync popup is offered only when the pause was not caused by this screen
			// opening a picker, dialog or other activity. Every method that launches something
			// sets isNavigatingAway first so that returning from it does not trigger the popup;
			// the flag is cleared on every resume, so a later return from the background offers it.
			if (isPaused && !isNavigatingAway)
			{
				controller.ShowTimeSyncPopIfRequired();
			}
			// Cleared after the check so that only the next pause caused by a launch is exempt.
			isNavigatingAway = false;
			controller.OnUpdateMeds();
			isPaused = false;
		}
	}

	/**
	 * Runs on every start, attaching the navigation bar to its controller again.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		navigationBar.attachToController();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// When the whole application leaves the foreground, HomeActivity's timer flag and
		// meter-sync callbacks are cleared; onRestart posts the sync again later.
		if (!mDsmApplication.isApplicationRunningInForeground())
		{
			BaseController baseController = (BaseController) mDsmApplication.getController("BaseController");

			if (null != baseController)
			{
				HomeActivity mActivity = (HomeActivity) baseController.GetView();
				mActivity.sIsTimerElapsed = false;
				mActivity.RemoveMeterSyncCallbacks();
			}
		}
	}

	private void scrollToTop()
	{
		// Scrolls to 5 pixels from the top, not 0; it is called from a delayed post in loadUi.
		scrollView.scrollTo(0, 5);
	}

	private void onCancelClick(View v)
	{
		// Cancel goes through exactly the same path as the back key.
		onBackPressed();
	}

	private void onEditDateClick()
	{
		controller.OnEditDateClick();
	}

	private void onEditTimeClick()
	{
		controller.OnEditTimeClick();
	}

	/**
	 * Ignored without a controller; otherwise the alert text is hidden and the spinner position is
	 * turned into a 0-based index, e.g. position 1 becomes 0.
	 */
	private void onActivityTypeSelected(int selectIndex, String text)
	{
		if (controller != null)
		{
			alertMessageView.setVisibility(View.GONE);
			controller.OnReadingTypePickerDoneButtonClick(selectIndex - 1);
		}
	}

	/**
	 * Chooses the entry and observation time the controller starts from. With IS_NEW_ENTRY false,
	 * an existing entry must be found, or the activity finishes. With it true, the entry may stay
	 * null while an observation time comes from the logbook or base controller. Finally the
	 * controller is built and registered.
	 */
	private void loadController()
	{
		Intent intent = getIntent();
		// Read from the IS_NEW_ENTRY extra; false selects the branch that needs an existing entry.
		boolean isElogAvailable = intent.getBooleanExtra("IS_NEW_ENTRY", false);
		boolean isEdit = intent.getBooleanExtra("IS_EDIT_REQUIRED", false);
		int launchMode = intent.getIntExtra("LAUNCH_MODE", 0);

		LogbookController logbookController = (LogbookController) mDsmApplication.getController("LogbookController");

		DiabetesElogEntry elogEntry;
		IDateTime observationDateTime = null;

		if (!isElogAvailable)
		{
			System.out.println("Previous activity: " + mDsmApplication.getPreviousActivity());
			// Belnovel sync launch modes are 1, 2, 3 and 6, and OneTouch meter launch modes are 101
			// to 104. The handler's static object is destroyed once its synced entry has been
			// taken.
			if (null != BelnovelPeripheralSyncHandler.getStaticObject() && (launchMode == 1 || launchMode == 2 || launchMode == 3 || launchMode == 6))
			{
				// The synced entry is read before the handler's OnDestroy, so the entry survives
				// the handler's teardown.
				elogEntry = BelnovelPeripheralSyncHandler.getStaticObject().getBelnovelPeripheralSyncController().mLatestSyncedBGElogEntry;
				BelnovelPeripheralSyncHandler.getStaticObject().OnDestroy();
			}
			else if (null != MeterDataSyncHandler.getStaticObject() && (launchMode == 102 || launchMode == 103 || launchMode == 101 || launchMode == 104))
			{
				elogEntry = MeterDataSyncHandler.mDiabetesElogEntry;
				MeterDataSyncHandler.getStaticObject().OnDestroy();
			}
			else
			{
				HomeController homeController = (HomeController) mDsmApplication.getController("HomeController");
				// When coming from HomeActivity, the current fragment decides which controller
				// supplies the entry.
				if (mDsmApplication.getPreviousActivity() instanceof HomeActivity)
				{
					if (mDsmApplication.getCurrentFragment() instanceof HomeFragment || mDsmApplication.getCurrentFragment() instanceof BHHomeFragment)
					{
						if (launchMode == LAUNCH_MODE_TITRATION)
						{
							// For titration the entry is taken and then cleared from the base
							// controller; other launches leave it in place.
							elogEntry = homeController.GetBaseController().GetDiabetesElogEntry();
							homeController.GetBaseController().SetDiabetesElogEntry(null);
						}
						else
							elogEntry = homeController.GetBaseController().GetDiabetesElogEntry();
					}
					else if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment)
					{
						LogbookListController logbookListController = (LogbookListController)
								mDsmApplication.getController("LogbookListController");
						elogEntry = logbookListController.GetCurrentDMElogEntry();
					}
					else
					{
						elogEntry = null;
					}
				}
				else if (mDsmApplication.getPreviousActivity() instanceof CalculatorActivity)
				{
					// Coming from CalculatorActivity, the entry is taken from the base controller
					// without clearing it.
					elogEntry = homeController.GetBaseController().GetDiabetesElogEntry();
				}
				else
				{
					elogEntry = null;
				}
			}

			// The cached entry overrides whatever was found above and is cleared after reading, so
			// each cached entry is used once.
			boolean isElogEntryAvailable = getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE, false);
			if(isElogEntryAvailable) {
				elogEntry = (DiabetesElogEntry) ElogUtil.sCachedElogEntry;
				ElogUtil.sCachedElogEntry = null;
			}

			// Returning here leaves controller null, which makes onCreate skip loadUi.
			if (null == elogEntry)
			{
				System.out.println("ElogEntryActivity is finishing due to loadedEntry == null");
				finish();
				return;
			}
		}
		else
		{
			HomeWeeklyChallengeController weeklyChallengeController = (HomeWeeklyChallengeController)
					mDsmApplication.getController("HomeWeeklyChallengeController");
			// From the logbook fragment a new entry starts empty, dated at the logbook's selected
			// date.
			if (null != logbookController && mDsmApplication.getCurrentFragment() instanceof LogbookFragment)
			{
				observationDateTime = logbookController.GetNewEntryObservationDateTimeForSelectedDateTime();
				elogEntry = null;
			}
			else if (mDsmApplication.getPreviousActivity() instanceof WeeklyChallengeActivity
					&& null != weeklyChallengeController)
			{
				elogEntry = weeklyChallengeController.mSelectedElogEntry;
			}
			else if (mDsmApplication.getPreviousActivity() instanceof HomeActivity && (mDsmApplication
					.getCurrentFragment() instanceof HomeFragment || mDsmApplication.getCurrentFragment()
					instanceof BHHomeFragment))
			{
				BaseController baseController = (BaseController) mDsmApplication.getController("BaseController");
				if(null != baseController) {
					if (launchMode == LAUNCH_MODE_TITRATION) {
						observationDateTime = baseController.GetObservationDateTime();
						elogEntry = null;
					} else {
						elogEntry = baseController.GetDiabetesElogEntry();
					}
				}
				else
				{
					elogEntry = null;
				}
			}
			else
			{
				elogEntry = null;
			}
			// Coming from the hybrid screen replaces whatever this branch chose above with the
			// hybrid controller's entry.
			if (mDsmApplication.getPreviousActivity() instanceof DsmHybridActivity)
			{
				HybridController hybridController = (HybridController) mDsmApplication.getController("HybridController");
				elogEntry = hybridController.GetCurrentDMElogEntry();
			}
		}

		IDateTime observationDateTimePassedThroughIntent = (IDateTime) intent.getParcelableExtra(INTENT_EXTRA_DATE_TIME_OBSERVATION);
		// An observation time passed in the intent wins over the one derived above, e.g. replacing
		// the logbook's selected time.
		IDateTime actualObservationDateTime = observationDateTimePassedThroughIntent !=null ? observationDateTimePassedThroughIntent : observationDateTime;
		controller = new ElogEntryController(this, elogEntry, isEdit, actualObservationDateTime);
		// Registered under "ElogEntryController", the same name RemoveElogView removes.
		mDsmApplication.registerController("ElogEntryController", controller);
	}

	/**
	 * Views and listeners are bound before controller.OnViewLoaded because the controller calls
	 * back into the Show, Hide and Set methods that use them; the scroll view and swipe-refresh
	 * setup come after it.
	 */
	private void loadUi()
	{
		setContentView(R.layout.activity_elog_view);
		rootLayout = findViewById(R.id.elog_relativelayout_for_itself);
		final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.activity_elog_swipe_refresh_layout);
		afterMealTimeSlotLayout = rootLayout.findViewById(R.id.elog_layout_for_aftermeal_timeslot);
		afterMealTimeSlotSpinner = findViewById(R.id.disease_type_drop_down);

		// The after-meal options are copied into a list for the spinner, which places a "select"
		// placeholder at position 0.
		IStringList timeSlotSpinnerList = controller.getAfterMealTimeSlotOptions();

		ArrayList<String> timeSlotsList = new ArrayList<>();

		for (int i = 0; i < timeSlotSpinnerList.Count(); i++)
		{
			timeSlotsList.add(timeSlotSpinnerList.GetItem(i));
		}


		afterMealTimeSlotSpinner.prepareAndSetPlaceHolder(getString(R.string.global_SELECT_LABEL), timeSlotsList);
		if (selectedAfterMealTimeSlotIndex != -1 || selectedAfterMealTimeSlotIndex != 0)
		{
			afterMealTimeSlotSpinner.setSpinnerSelectionValue(selectedAfterMealTimeSlotIndex);
		}
		afterMealTimeSlotSpinner.SetSpinnerEventListener((selectIndex, text) -> onAfterMealTimeSlotSelected(selectIndex, text));

		navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
		navigationBar.mRightButton.setVisibility(View.VISIBLE);
		navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
		// Save starts disabled until a BG value or a notes badge enables it.
		navigationBar.mRightButton.setEnabled(false);
		navigationBar.SetToolBarAndStatusBarColor(this);
		navigationBar.mRightButton.setOnClickListener(v -> onSaveClick(v));
		navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
		navigationBar.mLeftAction.setOnClickListener(v -> onCancelClick(v));
		navigationBar.SetToolBarAndStatusBarColor(this);

		// Built before OnViewLoaded because GetElogBgAndCarbsView returns this instance to the
		// controller.
		bgAndCarbsView = new ElogBgAndCarbsView(rootLayout, controller, this);

		headerView = findViewById(R.id.elog_header_view);
		alertMessageView = headerView.findViewById(R.id.text_view_alert_msg);
		// The date and time fields are not typeable; tapping them asks the controller to open the
		// picker.
		dateInput = headerView.findViewById(R.id.elog_header_date_view_date_textview);
		dateInput.setInputFieldHint(getString(R.string.LBL_DATE));
		dateInput.setDropDownArrow(true);
		dateInput.setOnEditTextClickCallback(() -> onEditDateClick());
		dateInput.ShowKeyBoard(false);
		dateInput.setInputViewBackgroundWhite();
		timeInput = headerView.findViewById(R.id.elog_time_view_label);
		timeInput.setInputFieldHint(getString(R.string.LBL_TIME));
		timeInput.setOnEditTextClickCallback(() -> onEditTimeClick());
		timeInput.ShowKeyBoard(false);
		timeInput.setDropDownArrow(true);
		timeInput.setInputViewBackgroundWhite();
		activityTypeSpinner = headerView.findViewById(R.id.elog_activity_view_spinner);
		activityTypeSpinner.SetSpinnerEventListener((searchIndex, text) -> onActivityTypeSelected(searchIndex, text));

		RelativeLayout medicationLayout = findViewById(R.id.elog_relativelayout_for_medication);
		medicationCountView = medicationLayout.findViewById(R.id.elog_medication_textview_for_count);
		medicationAddIcon = findViewById(R.id.elog_medication_imageview_for_add_icon);
		medicationArrowIcon = findViewById(R.id.elog_medication_imageview_for_right_arrow);
		medicationLayout.setOnClickListener(this::onMedicationClick);

		RelativeLayout insulinLayout = findViewById(R.id.elog_relativelayout_for_insulin);

		LinearLayout insulinAmountLayout = findViewById(R.id.elog_insulin_item_insulin_amount_layout);
		TextView insulinDescriptionTextView = insulinLayout.findViewById(R.id.elog_insulin_item_amount_label);
		ImageView insulinImageView = insulinLayout.findViewById(R.id.elog_insulin_item_add_icon);

		LatoTextView assignInsulinInputField = insulinLayout.findViewById(R.id.elog_insulin_item_record_insulin_label);
		// Application type 2 uses a different "record insulin" label string from the others.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 2)
		{
			assignInsulinInputField.setText(R.string.InsulinEntryView_Record_Insulin_label);
		}
		else
		{
			assignInsulinInputField.setText(R.string.InsulinEntryView_Record_Insulin_LBL);
		}

		View insulinSeperatorLineView = findViewById(R.id.view_separator_4);
		insulinLayout.setOnClickListener(this::onInsulinClick);

		FragmentManager fragmentManager = getSupportFragmentManager();
		// The notes fragment comes from the layout; when it exists, its badge changes feed
		// updateSaveButtonState.
		notesFragment = (NotesFragment) fragmentManager.findFragmentById(R.id.elog_fragment_for_notes);
		if (notesFragment != null)
		{
			notesFragment.setIsOneBadgeVisibleListener(isOneBadgeVisible -> updateSaveButtonState(isOneBadgeVisible));
		}

		ViewUtils.hideVirtualKeyboard(this);

		syncWithMeterLayout = findViewById(R.id.sync_with_meter_layout);
		syncWithMeterLayout.setOnClickListener(v -> onSyncWithMeterClick(v));
		syncWithMeterTextView = syncWithMeterLayout.findViewById(R.id.sync_with_meter_text_view);
		syncSeparatorView = findViewById(R.id.view_separator_6);
		// Called only once every field the controller's callbacks touch, except the scroll view,
		// has been assigned.
		controller.OnViewLoaded();
		scrollView = (NestedScrollView) findViewById(R.id.elog_scrollview_for_entry);

		// Scroll the entry view after a short delay
		new Handler().postDelayed(() -> scrollToTop(), 350);

		final LinearLayout importDataLayout = findViewById(R.id.linear_layout_for_importing_data_elog_view);
		mHomeMeterSyncTextView = importDataLayout.findViewById(R.id.importing_data_home_sync_text_view);

		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		mHomeMeterSyncTextView.setText(resourceProvider.GetString("syncing_with_paired_devices_text"));

		// A shared SwipeRefreshHandler instance is initialized with this activity's layouts and
		// the sync mode chosen below.
		mSwipeRefreshHandler = SwipeRefreshHandler.getInstance();
		// The sync mode is 103 when a OneTouch meter is paired. It is 3 when a Belnovel meter is
		// paired and its session has started. It is 0 otherwise, including when no base controller
		// is registered.
		int belnovelSyncMode = 0;
		BaseController baseController = (BaseController) mDsmApplication.getController("BaseController");
		if (null != baseController)
		{
			if (OneTouchManagerUtil.isAnyMeterPaired())
			{
				belnovelSyncMode = 103;
			}
			else
			{
				if (baseController.IsBelnovelMeterPaired() && baseController.IsBelnovelSessionStarted())
				{
					belnovelSyncMode = 3;
				}
			}
		}
		mSwipeRefreshHandler.init(ElogEntryActivity.this, swipeRefreshLayout, importDataLayout,
				mHomeMeterSyncTextView, scrollView, belnovelSyncMode);
		// Announces the disabled state of Save for accessibility services.
		AccessibilityHandler.announceAccessibilityForViewInDisabledState(navigationBar.mRightButton, getString(R.string.ACD_for_bg_entry_screen_button_state));
	}

	/**
	 * Closes the elog entry screen and removes its controllers.
	 */
	@Override
	public void RemoveElogView()
	{
		ViewUtils.hideVirturalKeyboard(bgAndCarbsView.getBloodGlucoseEditText());
		// Clearing the base controller's entry keeps a later launch from reusing this entry.
		clearBaseControllerEntry();
		mDsmApplication.removeController("FeedBackVisitorController");
		mDsmApplication.removeController("ElogEntryController");
		// Reset so that the finishing activity leaves no pending time-sync state.
		isPaused = false;
		ElogEntryActivity.this.finish();
	}

	private void clearBaseControllerEntry()
	{
		// Does nothing when no base controller is registered.
		BaseController baseController = (BaseController) mDsmApplication.getController("BaseController");
		if (null != baseController)
		{
			baseController.SetDiabetesElogEntry(null);
		}
	}

	/**
	 * After the controller handles the save, the low/high buttons are reset and their panel
	 * hidden.
	 */
	private void onSaveClick(View v)
	{
		if (controller != null)
		{
			ViewUtils.hideVirtualKeyboard(ElogEntryActivity.this);
			controller.OnSaveButtonClick();
			bgAndCarbsView.resetLowHiBtns();
			bgAndCarbsView.HideMeterHighLowView();
		}
	}

	/**
	 * Repeated picks of the same position are dropped; e.g. choosing position 2 twice calls the
	 * controller once, with index 1.
	 */
	private void onAfterMealTimeSlotSelected(int selectedIndex, String text)
	{
		if (selectedIndex != selectedAfterMealTimeSlotIndex)
		{
			selectedAfterMealTimeSlotIndex = selectedIndex;
			controller.OnAfterMealTimeSlotClicked(selectedIndex - 1);
		}
	}


	/**
	 * Marks the BG field as invalid in place: focus cleared, error border and separator colour
	 * applied, and the compact-HTML message shown with forced accessibility focus.
	 */
	private void showBgErrorMessage(IDialogAttributes dialogAttributes)
	{
		RelativeLayout elogEntryRelativeLayout = findViewById(R.id.elog_relativelayout_for_bg_and_recheck);
		ConstraintLayout bgInputEntryLayout = elogEntryRelativeLayout.findViewById(R.id.bg_entry_container);
		View bgSeparator = elogEntryRelativeLayout.findViewById(R.id.bg_value_and_unit_separator);
		LatoTextView messageTv = elogEntryRelativeLayout.findViewById(R.id.tv_weight_entry_error_message);
		ImeBackInterceptedEditText bgEditText = elogEntryRelativeLayout.findViewById(R.id.elog_edittext_for_bginput);
		bgEditText.clearFocus();
		bgInputEntryLayout.setBackgroundResource(R.drawable.rounded_corner_with_error_border);
		bgSeparator.setBackgroundColor(getColor(R.color.lust));
		messageTv.setVisibility(View.VISIBLE);
		messageTv.setText(Html.fromHtml(dialogAttributes.getMessage(), Html.FROM_HTML_MODE_COMPACT));
		AccessibilityHandler.setForceFocusForErrorTextView(messageTv, 100);
	}

	/**
	 * Wired to the Connect button of the dialog built in ShowConnectBGMeterDialog.
	 */
	private void onConnectBpMonitorClick(View v)
	{
		controller.OnConnectBPMonitorDialogConnectButtonClick();
	}

	/**
	 * Wired to the Skip button of the same dialog.
	 */
	private void onSkipBpMonitorClick(View v)
	{
		controller.OnConnectBPMonitorDialogSkipButtonClick();
	}

	private void logOnboardingSkipAnalytics()
	{
		// Produces the label "On_Boarding:Add_New_Entry_Skip", sent with action "click" in the
		// event bundle.
		String label = "On_Boarding" + ":Add_New_Entry_Skip";
		Bundle bundle = new Bundle();
		bundle.putString("action", "click");
		bundle.putString("label", label);
		getAnalyticsInstance().logEvent("OnBoarding_AddNewEntry_Skipped", bundle);
	}
}
