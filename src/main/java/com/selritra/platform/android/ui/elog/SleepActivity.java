/*
 * Drives the screen for adding or editing a sleep log entry: bedtime and wake time cards, duration
 * labels, a sleep rating slider with notes, PAP usage and average events per hour, and the
 * activity tracker link. The activity is the passive view of a SleepController. onCreate builds
 * that controller from intent extras and from app-wide state (previous activity, current fragment,
 * other registered controllers), registers it with the application, then inflates the layout and
 * calls OnViewLoaded so the controller can push initial values back through the ISleepView
 * setters. User input flows to the controller, and date, time and duration pickers run as separate
 * activities through result launchers. Teardown unregisters the controllers and drops view
 * references.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.sleep.feedback.messages.ISleepFeedbackMessageVisitor;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.HomeBpWeeklyGoalController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.HomeWeeklyChallengeController;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.controllers.LogbookListController;
import com.selritra.mobile.diabetes.controllers.SleepController;
import com.selritra.mobile.diabetes.controllers.SleepFeedbackVisitorController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.util.ElogUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.INotesView;
import com.selritra.mobile.diabetes.views.ISleepView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.feedback.SleepFeedbackVisitor;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.home.WeeklyChallengeActivity;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.DateUtils;
import com.selritra.platform.android.util.UIUtils;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Every view callback delegates to the controller held in sleepController. That field is null
 * until loadController runs in onCreate and null again after OnDestroy, so controller calls
 * outside that window find no controller.
 */
public class SleepActivity extends DsmActivity implements ISleepView {
    private NestedScrollView scrollView;
    private NavigationBar navigationBar;
    private TextView bedTimeDateLabel, bedTimeTimeLabel, bedTimeAmPmLabel;
    private View bedTimeEditIcon;
    private TextView wakeTimeDateLabel, wakeTimeTimeLabel, wakeTimeAmPmLabel;
    private View wakeTimeEditIcon;
    private TextInputEditText papUsageInput;
    private TextInputLayout papUsageInputLayout, papAverageEventLayout;
    private TextInputEditText papAverageEventInput;
    private TextView durationHrsLabel, durationMinsLabel;
    private TextView rateYourSleepText, ratingMoodText, notesText,
            notesCountText, papResultsText, papAverageEventErrorText, papUsageErrorText;
    private ImageView ratingIcon, papInfoIcon, trackerImage;
    private View trackerConnectedView, trackerConnectView;
    private View ratingLayout, bedTimeView, wakeTimeView;
    private AppCompatSeekBar ratingSeekBar;
    private RelativeLayout papUsageLayout;

    private SleepController sleepController;
    private SleepFeedbackVisitor feedbackVisitor;
    private NotesFragment notesFragment;
    private IResourceProvider resourceProvider;
    private SleepFeedbackVisitorController feedbackVisitorController;
    /**
     * Intent extra keys callers use: the boolean says an entry is waiting in
     * ElogUtil.sCachedElogEntry, and the second carries a Parcelable IDateTime that overrides any
     * default observation time worked out in loadController.
     */
    public static final String INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE = "INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE";
    public static final String INTENT_EXTRA_DATE_TIME_OBSERVATION = "INTENT_EXTRA_DATE_TIME_OBSERVATION";

    /**
     * Last PAP usage duration. The controller seeds it through ShowPAPUsageSelectionView and the
     * duration picker result overwrites it. It serves as the picker's initial selection and as the
     * hours and minutes reported back to the controller.
     */
    private int selectedHour;
    private int selectedMinute;


    public static final String TAG = SleepActivity.class.getSimpleName();

    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires; registering later throws.
     */
    ActivityResultLauncher<Intent> durationPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only a confirmed pick changes state; a cancelled picker leaves the previous
                    // hours and minutes untouched. A missing extra reads as 0, so a result with no
                    // data sets the duration to 0 hrs, 0 mins.
                    if (result.getResultCode() == RESULT_OK) {
                        selectedHour = result.getData().getIntExtra("INTENT_EXTRA_HOUR", 0);
                        selectedMinute = result.getData().getIntExtra("INTENT_EXTRA_MINUTE", 0);

                        onDurationPicked();
                    }
                }
            });

    /**
     * Receives the bedtime or wake time chosen in DateTimePicker. The activity does not track
     * which card opened the picker; the controller already knows the mode it requested in
     * ShowDateTimePickerView.
     */
    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    // DateTimePicker went away. Need to set the current activity in application.
                    mDsmApplication.setCurrentActivity(SleepActivity.this);

                    if (activityResult.getResultCode() == RESULT_OK) {
                        // The picker returns the selection under this extra key as a
                        // DateTimeAdapter, and it is handed to the controller unchanged.
                        DateTimeAdapter dateTimeInAdaper = activityResult.getData().getParcelableExtra("SelectedDateTimeInPicker");
                        getSleepController().OnDateTimePickerSetButtonClick(dateTimeInAdaper);
                    }
                }
            });

    /**
     * Runs after a confirmed duration pick; it only refreshes the field and informs the
     * controller.
     */
    private void onDurationPicked() {
        updatePapUsageText();
    }

    /**
     * Builds the field text from the two stored numbers and localized short unit labels. For
     * example 7 and 30 yield "7 <Hrs short>, 30 <Mins short>" with the unit words taken from
     * string resources.
     */
    private void updatePapUsageText() {
        String papUsage = selectedHour + " " + getString(R.string.global_label_Hrs_SHORT) + ", " +
                selectedMinute + " " + getString(R.string.global_label_MINS_SHORT);

        papUsageInput.setText(papUsage);
        // The controller gets the numeric values, not the display string, so validation and the
        // Save state depend only on selectedHour and selectedMinute.
        getSleepController().OnSelectDurationInputComplete(selectedHour, selectedMinute);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check for SQL environment lost.
        if (mIsSqlEnvironmentLost) {
            // Returns before any controller or layout is created, so none of the view fields are
            // bound on this path.
            finish();
            return;
        }

        // Order matters: loadUI wires listeners that call the controller and ends with
        // OnViewLoaded, so the controller must exist before the layout is built.
        loadController();
        loadUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the ISleepView teardown after the framework's own onDestroy, which unregisters the
        // controller and clears view references.
        OnDestroy();
    }

    @Override
    public void onBackPressed() {
        // While a live controller exists, back does not finish the activity directly. The
        // controller's cancel handling decides what happens, and it can close the screen through
        // NavigateToPreviousView. The default back behaviour is used only when there is no
        // controller or it is already being destroyed.
        SleepController sleepController = getSleepController();
        if (sleepController != null && !sleepController.IsDestroying()) {
            // During onboarding, a back press on the step with id 2 is recorded as a skip before
            // the cancel is handled.
            if (!BaseController.sOnboardingFlowManager.IsOnboardingComplete() &&
                    BaseController.sOnboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 2) {
                logSkipAnalytics();
            }
            getSleepController().OnCancelButtonClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSleepController().UpdateConnectActivityTracker();
    }


    /**
     * Resolves the entry to edit, the default observation time and its source before constructing
     * the controller. For a new entry opened from the weekly challenge screen, the default time
     * comes from the selected entry of the weekly challenge or BP weekly goal controller. From the
     * logbook it comes from the logbook's selected date (source 1). An edit opened from Home takes
     * the entry from the home controller (source 2), and an edit from the logbook list takes both
     * entry and list date. Any case not matched leaves the entry and time null with source 0.
     */
    private void loadController() {
        DiabetesElogEntry diabetesElogEntry = null;
        IDateTime defaultDateTime = null;
        int defaultDateTimeSource = 0; //0 - Default,1- selected in logbook, 2- selected in Home
        boolean isEdit = getIntent().getBooleanExtra("IS_EDIT_REQUIRED", false);
        if (!isEdit) {
            if(mDsmApplication.getPreviousActivity() instanceof WeeklyChallengeActivity){
                // Which controller holds the selected entry depends on these two feature flags:
                // either flag enabled means the BP weekly goal controller, otherwise the weekly
                // challenge controller. Each lookup is null-checked, so an unregistered controller
                // just leaves no default time.
                if (AppSupportResource.isFeatureEnabled(1029) || AppSupportResource.isFeatureEnabled(1042)){
                    HomeBpWeeklyGoalController homeBpWeeklyGoalController = (HomeBpWeeklyGoalController) mDsmApplication.getController(HomeBpWeeklyGoalController.class.getSimpleName());
                    if (homeBpWeeklyGoalController!=null && homeBpWeeklyGoalController.mSelectedElogEntry!=null){
                        defaultDateTime = homeBpWeeklyGoalController.mSelectedElogEntry.GetObservationDateTime();
                    }
                }else {
                    HomeWeeklyChallengeController weeklyChallengeController = (HomeWeeklyChallengeController) mDsmApplication.getController(HomeWeeklyChallengeController.class.getSimpleName());
                    if(weeklyChallengeController!=null && weeklyChallengeController.mSelectedElogEntry!=null){
                        defaultDateTime = weeklyChallengeController.mSelectedElogEntry.GetObservationDateTime();
                    }
                }
            }else if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment) {
                LogbookController logbookController = (LogbookController) mDsmApplication.getController(LogbookController.class.getSimpleName());
                if (logbookController != null) {
                    defaultDateTime = logbookController.GetNewEntryObservationDateTimeForSelectedDateTime();
                    defaultDateTimeSource = 1;
                }
            }
        } else if (mDsmApplication.getPreviousActivity() instanceof HomeActivity) {
            if (mDsmApplication.getCurrentFragment() instanceof HomeFragment) {
                HomeController hController = (HomeController) mDsmApplication.getController(HomeController.class.getSimpleName());
                diabetesElogEntry = hController.GetBaseController().GetDiabetesElogEntry();
                defaultDateTimeSource = 2;
            } else if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment) {
                LogbookListController lController = (LogbookListController) mDsmApplication.getController(LogbookListController.class.getSimpleName());
                diabetesElogEntry = lController.GetCurrentDMElogEntry();
                defaultDateTime = lController.GetCurrentListDateTime();
            }
        }
        // An entry cached in ElogUtil overrides whatever the branches above chose. It is cleared
        // right after reading so it is consumed once and cannot leak into a later screen.
        if (getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE, false)) {
            diabetesElogEntry = (DiabetesElogEntry) ElogUtil.sCachedElogEntry;
            ElogUtil.sCachedElogEntry = null;
        }

        // An explicit observation time in the intent takes priority; the default from the branches
        // above is used only when the extra is absent, and it may itself be null.
        IDateTime observationDateTime = getIntent().getParcelableExtra(INTENT_EXTRA_DATE_TIME_OBSERVATION);
        if (observationDateTime == null) {
            observationDateTime = defaultDateTime;
        }

        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        sleepController = new SleepController(this, diabetesElogEntry, isEdit, observationDateTime, defaultDateTimeSource);
        // Registered by simple class name so other code can look it up through
        // mDsmApplication.getController. OnDestroy removes the same key.
        mDsmApplication.registerController(SleepController.class.getSimpleName(), sleepController);
    }

    /**
     * Inflates the layout, binds every view the ISleepView setters write to, and wires click, seek
     * and text listeners to the controller. It ends with OnViewLoaded so the controller's first
     * pushes find all fields bound.
     */
    private void loadUI() {
        setContentView(R.layout.activity_sleep_allstar);

        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        // Attached before the title and buttons are configured. Save and Cancel route to the
        // controller; Save's enabled state is driven later by EnableSaveButton and
        // DisableSaveButton.
        navigationBar.attachToController();

        navigationBar.setTitle(getString(R.string.global_label_SLEEP));
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(getString(R.string.LBL_SAVE));
        navigationBar.mRightButton.setOnClickListener(this::onSaveButtonClick);
        navigationBar.setLeftActionButtonLabel(getString(R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setOnClickListener(this::onCancelButtonClick);
        navigationBar.SetToolBarAndStatusBarColor(this);
        scrollView = (NestedScrollView) findViewById(R.id.content_sleep_view_parent_layout);
        bedTimeView = findViewById(R.id.content_sleep_view_bedtime_view);
        // Both time cards open the same controller picker method and differ only in mode: 1 for
        // bedtime, 2 for wake time.
        bedTimeView.setOnClickListener(this::onBedTimeClick);
        TextView txtLbl = (TextView) bedTimeView.findViewById(R.id.sleep_item_card_view_bedtime_label);
        txtLbl.setText(R.string.sleep_bedtime_text);
        bedTimeDateLabel = (TextView) bedTimeView.findViewById(R.id.sleep_item_card_view_day_label);
        bedTimeTimeLabel = (TextView) bedTimeView.findViewById(R.id.sleep_item_card_view_time_label);
        bedTimeAmPmLabel = (TextView) bedTimeView.findViewById(R.id.sleep_item_card_view_am_pm_label);
        bedTimeEditIcon = bedTimeView.findViewById(R.id.icon_edit_sleep);
        wakeTimeView = findViewById(R.id.content_sleep_view_wake_time_view);
        wakeTimeView.setOnClickListener(this::onWakeTimeClick);
        // The bedtime and wake time cards reuse one item layout, so each lookup is scoped to its
        // own card view to avoid picking up the other card's child with the same id.
        txtLbl = (TextView) wakeTimeView.findViewById(R.id.sleep_item_card_view_bedtime_label);
        txtLbl.setText(R.string.sleepView_WakeUpTime_LBL);
        if (Utils.isDisplayZoomed(this)) {
            txtLbl.setTextSize(14f);
        }
        wakeTimeDateLabel = (TextView) wakeTimeView.findViewById(R.id.sleep_item_card_view_day_label);
        wakeTimeTimeLabel = (TextView) wakeTimeView.findViewById(R.id.sleep_item_card_view_time_label);
        wakeTimeAmPmLabel = (TextView) wakeTimeView.findViewById(R.id.sleep_item_card_view_am_pm_label);
        wakeTimeEditIcon = wakeTimeView.findViewById(R.id.icon_edit_sleep);

        durationHrsLabel = (TextView) findViewById(R.id.content_sleep_view_no_of_hrs_label);
        durationMinsLabel = (TextView) findViewById(R.id.content_sleep_view_no_of_min_label);

        ratingIcon = (ImageView) findViewById(R.id.sleep_rating_icon);
        rateYourSleepText = (TextView) findViewById(R.id.rate_your_sleep_text);
        ratingLayout = findViewById(R.id.sleep_rating_view_layout);
        ratingMoodText = (TextView) findViewById(R.id.sleep_rating_mood_text);
        ratingSeekBar = (AppCompatSeekBar) findViewById(R.id.sleep_rating_seekbar);
        notesText = (TextView) findViewById(R.id.sleep_rating_notes);
        notesCountText = findViewById(R.id.sleep_rating_notes_count);

        // Fires for both user drags and programmatic setProgress calls, so the controller's
        // selected rating and the label, icon and accessibility state always follow the bar's
        // current progress.
        ratingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getSleepController().UpdateSelectedSleepRating(seekBar.getProgress());
                UpdateRatingData(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                UpdateRatingData(seekBar.getProgress());
            }
        });

        // Each edit of the notes sends the full current text to the controller and refreshes the
        // counter under the field.
        notesText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the number of characters in the notes against 280, for example
                // "45/280"; a null text leaves it at 0.
                int wordsCount = 0;

                CharSequence notes = notesText.getText();
                if(notes!=null) {
                    wordsCount = notes.length();
                    getSleepController().UpdateSleepRatingNotes(notes.toString());
                }
                notesCountText.setText(String.format(Locale.getDefault(),
                        "%d/280",
                        wordsCount));
                // With any text the counter uses bh_colorPrimary in the mental well-being disease
                // type, and is overridden with active_selector otherwise. Empty notes use the
                // zero-count colour.
                if(wordsCount>0){
                    notesCountText.setTextColor(ContextCompat.getColor(SleepActivity.this.getBaseContext(),R.color.bh_colorPrimary));
                    if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
                        notesCountText.setTextColor(ContextCompat.getColor(SleepActivity.this.getBaseContext(), R.color.active_selector));
                    }
                }else{
                    notesCountText.setTextColor(getColor(R.color.bh_star_journal_question_zero_word_count_color));
                }
            }
        });

        trackerConnectedView = findViewById(R.id.sleep_entry_tracker_connected_view);
        trackerImage = (ImageView) findViewById(R.id.activity_tracker_image_view);
        trackerConnectView = findViewById(R.id.sleep_entry_tracker_connect_view);
        trackerConnectView.setOnClickListener(this::onConnectTrackerClick);
        trackerConnectedView.setOnClickListener(this::onTrackerConnectedClick);

        initPapViews();
        // The notes fragment is declared in the layout, so it exists once setContentView has run;
        // GetNotesView hands it to the controller.
        notesFragment =
                (NotesFragment) getSupportFragmentManager().findFragmentById(R.id.elog_fragment_for_notes);


        TextView hrsLabel = (TextView) findViewById(R.id.content_sleep_view_hrs_label);
        TextView minsLabel = (TextView) findViewById(R.id.content_sleep_view_min_label);

        AccessibilityHandler.setAccessibilityTextForTextView(hrsLabel,
                getString(R.string.ACD_for_sleep_entry_duration_hours));
        AccessibilityHandler.setAccessibilityTextForTextView(minsLabel,
                getString(R.string.ACD_for_sleep_entry_duration_minutes));

        // Called only after all views, listeners and accessibility labels are bound, since the
        // controller responds by calling the setters below.
        getSleepController().OnViewLoaded();

        // The AM/PM labels are hidden from accessibility services because their value is folded
        // into the time label's spoken text in SetBedTimeAMPMLabel and SetWakeTimeAMPMLabel.
        AccessibilityHandler.SetImportantForAccessibility(bedTimeAmPmLabel,
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(wakeTimeAmPmLabel,
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        AccessibilityHandler.announceAccessibilityForViewInDisabledState(navigationBar.mRightButton,
                getString(R.string.ACD_for_sleep_entry_screen_button_state));
    }

    private void onSaveButtonClick(View view) {
        getSleepController().OnSaveButtonClick();
        RemoteLogger.i(TAG, "User click OnSaveButtonClick for add sleep entry.");
    }

    /**
     * Cancel reuses the back-press path, so onboarding analytics and controller cancel handling
     * apply to both.
     */
    private void onCancelButtonClick(View view) {
        onBackPressed();
    }

    private void onBedTimeClick(View view) {
        getSleepController().ShowDateTimePickerView(1);
    }

    private void onWakeTimeClick(View view) {
        getSleepController().ShowDateTimePickerView(2);
    }

    private void onConnectTrackerClick(View view) {
        getSleepController().OnConnectActivityTrackerClicked();
    }

    private void onTrackerConnectedClick(View view) {
        getSleepController().OnConnectActivityTrackerClicked();
    }

    /**
     * Binds the PAP section, which is made visible here and can be hidden later by
     * HidePapUsageView. The usage field opens the duration picker only when a PAP device is
     * enabled; the average events field accepts typed numbers limited by the input filter.
     */
    private void initPapViews() {
        papUsageLayout = (RelativeLayout) findViewById(R.id.pap_result_items_layout);
        papResultsText = (TextView) papUsageLayout.findViewById(R.id.pap_results_tv);
        papInfoIcon = (ImageView) papUsageLayout.findViewById(R.id.pap_info_icon);
        papInfoIcon.setOnClickListener(this::onInfoIconClick);
        papUsageErrorText = (TextView) papUsageLayout.findViewById(R.id.pap_usage_input_error_text);
        papAverageEventErrorText= (TextView) papUsageLayout.findViewById(R.id.pap_average_event_input_error_text);
        papUsageInputLayout = (TextInputLayout) papUsageLayout.findViewById(R.id.pap_usage_layout);
        papAverageEventLayout = (TextInputLayout) papUsageLayout.findViewById(R.id.pap_average_event_layout);
        papUsageLayout.setVisibility(View.VISIBLE);
        papAverageEventInput = (TextInputEditText) papAverageEventLayout.findViewById(R.id.pap_average_event_input_field);
        papUsageInput = (TextInputEditText) papUsageInputLayout.findViewById(R.id.pap_usage_input_field);
        papUsageInputLayout.setHint(R.string.sleep_pap_usage);
        papAverageEventLayout.setHint(R.string.sleep_avg_event_each_hour);
        if(AppSupportResource.IsPAPDeviceEnabled()) {
            papUsageInput.setOnClickListener(this::onPapUsageClick);
        }
        // The filter caps the typed value at two whole digits and one decimal digit; see
        // createPapUsageFilter.
        papAverageEventInput.setFilters(new InputFilter[]{createPapUsageFilter()});

        // Every change, including clearing the field, sends the raw text to the controller, which
        // is responsible for parsing and for showing errors through
        // ShowOrHideAverageEventErrorMessage.
        papAverageEventInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                    CharSequence text = papAverageEventInput.getText();
                    getSleepController().OnAverageEventEachHourUpdate(text.toString());
            }
        });

        // Without a PAP device both fields are made non-focusable so the keyboard cannot edit
        // them; values can still be shown through UpdatePAPUsageData and
        // UpdateAverageEventEachHourData.
        if (!AppSupportResource.IsPAPDeviceEnabled()) {
            papAverageEventInput.setActivated(false);
            papAverageEventInput.setFocusable(false);
            papAverageEventInput.setFocusableInTouchMode(false);

            papUsageInput.setFocusable(false);
            papUsageInput.setFocusableInTouchMode(false);
        }

        AccessibilityHandler.setAccessibilityTextForImageView(papInfoIcon,
                getString(R.string.ACD_for_info_icon));
    }

    /**
     * Logs a click event whose label joins the onboarding feature and the skip action with a
     * colon.
     */
    private void logSkipAnalytics() {
        String featureName = "On_Boarding" + ":" + "Add_New_Entry_Skip";
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", featureName);
        getAnalyticsInstance().logEvent("OnBoarding_Add_New_Entry_Skip", params);
    }

    /**
     * Builds the text the field would hold after the edit and accepts it only if it matches up to
     * two whole digits optionally followed by a dot and at most one digit. Returning null keeps
     * the edit. For example "12" plus "3" gives "123", which fails, so "" is returned and the
     * typed text is dropped, while "12." plus "5" gives "12.5", which passes. Empty, "5", "12."
     * and ".3" all match.
     */
    private InputFilter createPapUsageFilter() {
        return new InputFilter() {
            final int maxWholeDigits = 2;
            final int maxFractionDigits = 1;

            @Override
            public CharSequence filter(CharSequence src, int start, int end,
                                       Spanned dst, int dstart, int dend) {
                StringBuilder builder = new StringBuilder(dst);
                builder.replace(dstart, dend, src
                        .subSequence(start, end).toString());
                String regex = "(([0-9]{1})([0-9]{0,1})?)?(\\.[0-9]{0,1})?";
                if (!builder.toString().matches(regex)) {
                    // For a deletion (empty source) the removed span is returned so it stays in
                    // place; for an insertion "" discards the new characters.
                    return src.length() == 0 ? dst.subSequence(dstart, dend) : "";
                }

                return null;
            }
        };
    }

    /**
     * Runs when the PAP info dialog is confirmed: logs the event and restores the status bar
     * colour.
     */
    private void onPapInfoOkClick() {
        AnalyticsUtil.logPAPInfoOkClick();
        UIUtils.setWindowStatusBgColor(this, R.color.global_navigation_bar_background_color);
    }

    private void onInfoIconClick(View view) {
        getSleepController().onInfoIconClick();
    }

    private void onPapUsageClick(View view) {
        launchPapUsagePicker();
    }

    /**
     * Opens the duration picker preset to the current selection, with hours limited to 0 to 12 and
     * minutes to 0 to 59. The result arrives in durationPickerLauncher.
     */
    private void launchPapUsagePicker() {
        Intent intent = new Intent(this, PapUsageTimePicker.class);
        intent.putExtra("INTENT_EXTRA_HOUR", selectedHour);
        intent.putExtra("INTENT_EXTRA_MINUTE", selectedMinute);
        intent.putExtra("INTENT_EXTRA_HOURS_PICKER_MAX_VALUE", 12);
        intent.putExtra("INTENT_EXTRA_MINUTES_PICKER_MAX_VALUE", 59);
        durationPickerLauncher.launch(intent);
    }

    /**
     * Enabled and selected are switched together so both the click state and the selected-state
     * styling follow the controller's validation.
     */
    @Override
    public void DisableSaveButton() {
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setSelected(false);
    }

    @Override
    public void EnableSaveButton() {
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setSelected(true);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return this.navigationBar;
    }

    @Override
    public INotesView GetNotesView() {
        return notesFragment;
    }

    @Override
    public Presenter GetPresenter() {
        return sleepController;
    }

    /**
     * Created lazily on first request and registered in the application by class name.
     * NavigateToPreviousView removes that registration.
     */
    @Override
    public SleepFeedbackVisitorController GetSleepFeedBackVisitorController() {
        if (feedbackVisitorController == null) {
            this.feedbackVisitorController = new SleepFeedbackVisitorController();
            mDsmApplication.registerController(
                    SleepFeedbackVisitorController.class.getSimpleName(),
                    this.feedbackVisitorController);
        }
        return this.feedbackVisitorController;
    }

    /**
     * Passing GetSleepFeedBackVisitorController() as the argument creates the visitor controller
     * first if needed, so the field is set by the time SetView links the visitor back to it.
     */
    @Override
    public ISleepFeedbackMessageVisitor GetSleepFeedbackMessageVisitor() {
        if (feedbackVisitor == null) {
            this.feedbackVisitor = new SleepFeedbackVisitor(mDsmApplication, this.GetSleepFeedBackVisitorController());
            this.feedbackVisitorController.SetView(this.feedbackVisitor);
        }
        return this.feedbackVisitor;
    }

    @Override
    public void HidePapUsageView() {
        papUsageLayout.setVisibility(View.GONE);
    }

    /**
     * Removes only the feedback visitor controller registration here; the sleep controller is
     * unregistered in OnDestroy when the activity is destroyed.
     */
    @Override
    public void NavigateToPreviousView() {
        mDsmApplication.removeController(SleepFeedbackVisitorController.class.getSimpleName());
        this.finish();
    }

    /**
     * Unregisters the sleep controller, drops the controller and label references, and unbinds the
     * view tree under the scroll view. The mDsmApplication check returns before any of this when
     * there is no application reference.
     */
    @Override
    public void OnDestroy() {

        if (mDsmApplication==null) {
            return;
        }

        if (navigationBar!=null) {
            navigationBar.OnDestroy();
        }
        navigationBar = null;

        mDsmApplication.removeController(SleepController.class.getSimpleName());
        sleepController=null;
        feedbackVisitorController=null;

        bedTimeDateLabel=null;
        bedTimeTimeLabel=null;
        bedTimeAmPmLabel=null;
        wakeTimeDateLabel=null;
        wakeTimeTimeLabel=null;
        wakeTimeAmPmLabel=null;
        durationHrsLabel=null;
        durationMinsLabel=null;

        ViewUtils.UnbindReferences(scrollView);
        scrollView=null;

    }

    @Override
    public void SetBedTimeAMPMLabel(String str) {
        bedTimeAmPmLabel.setText(str);
        if (AccessibilityHandler.isAccessibilityEnabled(DsmApplication.getContext())) {
            AccessibilityHandler.setAccessibilityTextForTextView(bedTimeTimeLabel, DateUtils
                    .convertTimeTo12HourFormat(bedTimeTimeLabel.getText().toString(), str));
        }
    }

    /**
     * Sets a separate spoken form of the date, produced by LogbookUtils from the displayed string.
     */
    @Override
    public void SetBedTimeDateLabel(String str) {
        bedTimeDateLabel.setText(str);
        AccessibilityHandler.setAccessibilityTextForTextView(bedTimeDateLabel,
                LogbookUtils.GetDateTimeForAccessibility(str));

    }

    @Override
    public void SetBedTimeLabel(String str) {
        bedTimeTimeLabel.setText(str);
    }

    @Override
    public void SetDurationInHrs(String str) {
        durationHrsLabel.setText(str);
    }

    @Override
    public void SetDurationInMins(String str) {
        durationMinsLabel.setText(str);
    }

    @Override
    public void SetWakeTimeAMPMLabel(String str) {
        wakeTimeAmPmLabel.setText(str);
        if (AccessibilityHandler.isAccessibilityEnabled(DsmApplication.getContext())) {
            AccessibilityHandler.setAccessibilityTextForTextView(wakeTimeTimeLabel, DateUtils
                    .convertTimeTo12HourFormat(wakeTimeTimeLabel.getText().toString(), str));
        }
    }

    @Override
    public void SetWakeTimeDateLabel(String str) {
        wakeTimeDateLabel.setText(str);
        AccessibilityHandler.setAccessibilityTextForTextView(wakeTimeDateLabel,
                LogbookUtils.GetDateTimeForAccessibility(str));
    }

    @Override
    public void SetWakeTimeLabel(String str) {
        wakeTimeTimeLabel.setText(str);
    }

    @Override
    public void ShowConnectTrackerView() {
        trackerConnectView.setVisibility(View.VISIBLE);
        trackerConnectedView.setVisibility(View.GONE);
    }

    /**
     * Packs the mode, initial date and time, time zone and allowed range into the DateTimePicker
     * intent. The IDateTime is cast to Parcelable, so it must be a Parcelable implementation or
     * the cast throws ClassCastException. The picked value returns through dateTimePickerLauncher.
     */
    @Override
    public void ShowDateTimePicker(final int pickerMode, final IDateTime dateTime, String timeZoneId, int offsetMins, long lowerLimit, long upperLimit) {
        Intent dateTimeIntent = new Intent(SleepActivity.this, DateTimePicker.class);

        dateTimeIntent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        dateTimeIntent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
        dateTimeIntent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
        dateTimeIntent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", offsetMins);
        dateTimeIntent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        dateTimeIntent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);

        dateTimePickerLauncher.launch(dateTimeIntent);
    }

    /**
     * Shows a dialog with a single button labelled with the first option title that just dismisses
     * it. Tapping outside does not close it.
     */
    @Override
    public void ShowErrorDialog(IDialogAttributes objAttributes) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(objAttributes.getTitle());
        alertDialogBuilder.setMessage(objAttributes.getMessage());
        alertDialogBuilder.setPositiveButton(objAttributes.getOptionButtonTitles().GetItem(0), (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog errorDialog = alertDialogBuilder.create();
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.show();
        // The positive button exists only after show(), so it is recoloured with the theme's
        // primary colour afterwards; the null check covers a dialog without that button.
        TextView positiveButton = (TextView) errorDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        int color = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
        if(positiveButton!=null) {
            positiveButton.setTextColor(color);
        }
    }

    /**
     * Shows or hides the edit icons and enables or disables both time cards together, so when
     * editing is off tapping a card cannot open the picker.
     */
    @Override
    public void ShowHideEditing(boolean visible) {
        wakeTimeEditIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        bedTimeEditIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        wakeTimeView.setEnabled(visible);
        bedTimeView.setEnabled(visible);
    }

    @Override
    public void ShowHideSleepRatingView(boolean visible) {
        ratingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        ratingMoodText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the controller-supplied title, message, logo and first button label without a web
     * view; confirming runs onPapInfoOkClick.
     */
    @Override
    public void ShowInfoIconPopup(IDialogAttributes objAttributes) {
        CustomInfoDialog customInfoDialog = new CustomInfoDialog(this);
        customInfoDialog.showInfoDialogWithoutWebView(objAttributes.getTitle(), objAttributes.getMessage(),
                objAttributes.getLogoImageName(), objAttributes.getOptionButtonTitles().GetItem(0));
        customInfoDialog.setOkButtonClickCallback(this::onPapInfoOkClick);
    }

    /**
     * When shown, the error's spoken text is prefixed with the localized error label and a line
     * break, so screen readers announce it as an error. Hiding leaves the last text in place.
     */
    @Override
    public void ShowOrHideAverageEventErrorMessage(String errorText, boolean showError) {
        if (showError) {
            papAverageEventErrorText.setVisibility(View.VISIBLE);
            papAverageEventErrorText.setText(errorText);
            AccessibilityHandler.setAccessibilityTextForTextView(papAverageEventErrorText, getString(R.string.global_label_ERROR)
                    .concat("\n ").concat(errorText));
        } else {
            papAverageEventErrorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void ShowOrHidePAPUsageErrorMessage(String errorText, boolean showError) {
        if (showError) {
            papUsageErrorText.setVisibility(View.VISIBLE);
            papUsageErrorText.setText(errorText);
            AccessibilityHandler.setAccessibilityTextForTextView(papUsageErrorText, getString(R.string.global_label_ERROR)
                    .concat("\n ").concat(errorText));
        } else {
            papUsageErrorText.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the values; nothing is drawn. They become the picker's starting point and the
     * numbers UpdatePAPUsageData reports back.
     */
    @Override
    public void ShowPAPUsageSelectionView(int hours, int minutes) {
        selectedMinute = minutes;
        selectedHour = hours;
    }

    /**
     * The icon name is resolved to a drawable id in this app's package through the resource
     * provider, then the connected state replaces the connect prompt.
     */
    @Override
    public void ShowTrackerConnectedView(String iconName) {
        trackerConnectView.setVisibility(View.GONE);
        trackerConnectedView.setVisibility(View.VISIBLE);
        int drawableId = resourceProvider.GetResourceIdentifier(iconName, "drawable", getPackageName());
        trackerImage.setImageResource(drawableId);
    }

    /**
     * Writes the number with String.valueOf, so 3.5 shows as "3.5" and 4 as "4.0". The text
     * watcher then sends it back to the controller like a typed value.
     */
    @Override
    public void UpdateAverageEventEachHourData(double number) {
        papAverageEventInput.setText(String.valueOf(number));
    }

    @Override
    public void UpdateNotesData(String notes) {
        notesText.setText(notes);

    }

    /**
     * Reports the stored selectedHour and selectedMinute rather than parsing the given string, so
     * the controller should call ShowPAPUsageSelectionView first to keep the text and the reported
     * numbers in step.
     */
    @Override
    public void UpdatePAPUsageData(String duration) {
        papUsageInput.setText(duration);
        getSleepController().OnSelectDurationInputComplete(selectedHour, selectedMinute);
    }

    /**
     * Looks up the label and emoticon name for the rating from the controller and resolves the
     * icon to a drawable. A non-zero rating is shown with its number, for example 4 gives "4,
     * <label>"; 0 shows the label alone. The seek bar is then moved to the same value without
     * animation.
     */
    @Override
    public void UpdateRatingData(int val) {
        String ratingText = getSleepController().GetRatingText(val);
        String emoticonString = getSleepController().GetRatingIcon(val);
        int emoticonId = resourceProvider.GetResourceIdentifier(emoticonString, "drawable", getPackageName());
        ratingIcon.setImageResource(emoticonId);
        if (val != 0){
            rateYourSleepText.setText(MessageFormat.format("{0}, {1}", val, ratingText));
        } else {
            rateYourSleepText.setText(ratingText);
        }
        ratingSeekBar.setProgress(val, false);
        // State descriptions exist only from API 30 (Android R); there the bar's spoken state is
        // the same text as the rating label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ratingSeekBar.setStateDescription(rateYourSleepText.getText().toString());
        }
    }

    /**
     * Returns the field as is, null before loadController and after OnDestroy.
     */
    private SleepController getSleepController() {
        return this.sleepController;
    }
}
