/*
 * Runs the screen for entering or editing one blood pressure reading, acting as the view for
 * BPEntryController. onCreate first picks the entry and builds the controller, then inflates the
 * layout and wires listeners. After that, the controller drives the screen through the
 * IBPEntryView callbacks. Text watchers and the notes fragment recompute whether Save is enabled.
 * The date/time picker and the time-sync popup report back through activity result launchers that
 * pass values to the controller. Teardown dismisses the monitor dialog, unregisters the controller
 * and clears the references.
 */
package com.selritra.platform.android.ui.elog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.mobile.bloodpressure.controller.BPEntryController;
import com.selritra.mobile.bloodpressure.controller.BPFeedbackVisitorController;
import com.selritra.mobile.bloodpressure.view.IBPEntryView;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.controllers.LogbookListController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.controllers.BelnovelPeripheralSyncController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.util.ElogUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.views.INotesView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.SwipeRefreshHandler;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHHomeFragment;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.feedback.BPFeedbackVisitor;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.omronbpbluetooth.OmronBPMeterSyncHandler;
import com.selritra.platform.android.ui.validicble.BelnovelConnectedPeripheralsListActivity;
import com.selritra.platform.android.ui.validicble.BelnovelPeripheralSyncHandler;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The controller is built in loadController and registered in the application under
 * "BPEntryController", and OnDestroy removes it again. Most view fields stay null until loadUi has
 * run, so the controller callbacks below rely on OnViewLoaded being sent only after every view is
 * found.
 */
public class BPEntryActivity extends DsmActivity implements IBPEntryView {
    /**
     * When this extra is true, loadController takes the entry from ElogUtil.sCachedElogEntry and
     * clears that cache. This happens after the launch-mode and fragment branches, so the cached
     * entry wins over any entry they chose.
     */
    public static final String INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE = "INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE";
    /**
     * A parcelable IDateTime. When present, it overrides the default observation time that the
     * logbook controller gives new entries.
     */
    public static final String INTENT_EXTRA_DATE_TIME_OBSERVATION = "INTENT_EXTRA_DATE_TIME_OBSERVATION";
    private LatoTextView invalidBpErrorView;
    private View injectionContentView;
    private BPEntryController entryController;
    private NavigationBar navigationBar;
    private BPFeedbackVisitorController feedbackVisitorController;
    private BPFeedbackVisitor feedbackVisitor;
    private CustomInputView timeInput;
    private CustomInputView dateInput;
    private CustomInputView pulseInput;
    private ImeBackInterceptedEditText systolicEditText;
    private ImeBackInterceptedEditText diastolicEditText;
    private RelativeLayout introductionView;
    private LatoButton introductionContinueButton;
    private LatoTextView introductionTextView;
    /**
     * Taken from the layout in loadUi. Its anyCategoryHasComments flag is one of the inputs to
     * updateSaveButtonState, and OnDestroy releases it and sets it to null.
     */
    private NotesFragment notesFragment;
    /**
     * Assigned in loadUi and passed to SwipeRefreshHandler.init together with the scroll view and
     * the sync layout.
     */
    public TextView mHomeMeterSyncTextView;
    private NestedScrollView scrollView;
    private LatoTextView meterSyncedTextView;
    private CustomSpinnerView activitySpinner;
    private RelativeLayout syncWithMonitorView;
    private TextView syncWithMeterTextView;
    /**
     * Rebuilt on each ShowConnectBPMonitorDialog. While it is showing, back presses are ignored
     * and any earlier instance is dismissed before it is replaced.
     */
    private Dialog connectMonitorDialog;
    /**
     * Set in onPause and read in onResume. Both launcher callbacks clear it, so coming back from
     * the picker or the sync popup does not bring up the time-sync popup again.
     */
    private boolean wasPaused;
    /**
     * Filled only by ShowMeasurementTypePicker, and indexOfMeasurementType searches it. That
     * lookup therefore needs the picker to have been shown first.
     */
    private ArrayList<String> measurementTypes;
    private View systolicBottomLine;
    private View diastolicBottomLine;
    private ConstraintLayout entryLayout;
    private ConstraintLayout indicationSafetyView;
    /**
     * The elapsedRealtime in milliseconds of the last accepted Save tap. It starts at 0, so the
     * first tap after boot-time clocks pass two seconds is always accepted.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SQL environment is lost, the activity finishes before any controller or view is
        // built.
        if (mIsSqlEnvironmentLost) {
            System.out.println("BPEntryActivity is finishing due to mIsSqlEnvironmentLost");
            finish();
            return;
        }
        if (getWindow() != null) {
            // With pan mode the window shifts up to keep the focused field visible above the
            // keyboard instead of resizing the layout.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // loadController must run first. It may finish the activity and leave entryController
        // null, and loadUi then returns without inflating anything.
        loadController();
        loadUi();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to an
        // activity that is going away.
        HideConnectBPMonitorDialog();
        super.onDestroy();
        // Runs after the platform teardown. It releases the notes fragment and the navigation bar
        // and unregisters the controller.
        OnDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The time-sync popup is shown only on a resume that follows a pause. For example, the
        // first resume after onCreate skips it, but returning from another app shows it.
        if (wasPaused) {
            entryController.ShowTimeSyncPopIfRequired();
        }
        wasPaused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The navigation bar is attached to its controller on every start, not only on the first
        // one.
        navigationBar.attachToController();
    }

    private void editTime() {
        entryController.OnEditTimeClick();
    }

    private void editDate() {
        entryController.OnEditDateClick();
    }

    private void onIntroductionRecordClick(View view) {
        entryController.OnBPIntroductionViewRecordButtonClicked();
    }

    private void onSaveClick(View view) {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // The keyboard is closed before the controller takes the save, so it does not cover
        // whatever the save leads to.
        ViewUtils.hideVirtualKeyboard(this);
        entryController.OnSaveButtonClick();
    }

    private void onCancelClick(View view) {
        // The analytics event is logged only while the introduction screen is showing. The cancel
        // itself always goes through onBackPressed, which hands it to the controller.
        if (introductionView.getVisibility() == View.VISIBLE) {
            AnalyticsUtil.logRecordMyBPCancelButtonClick();
        }
        onBackPressed();
    }

    private void onBadgeVisibleChanged(boolean isBadgeVisible) {
        // The notes fragment calls this when a badge appears or disappears, because notes with
        // comments can enable Save on their own.
        updateSaveButtonState();
    }

    private void onSyncWithMonitorClick(View view) {
        entryController.OnSyncWithMonitorButtonClick();
    }

    private void onIndicationsClick(View view) {
        // The presenter may not be attached yet, for example before onStart. Attaching it here
        // lets the cast to NavigationBarController succeed on the next line.
        if (navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }
        ((NavigationBarController) navigationBar.GetPresenter())
                .OnIndicationsAndSafetyWarningClick();
    }

    /**
     * `active` is the bottom line of the field whose focus changed and `inactive` is the other
     * field's line. On gaining focus, the active line is enabled, selected and tinted with the
     * theme colour, the container gets a themed border, and the other line turns gray. On losing
     * focus, the field's focus is cleared, the other line is disabled and deselected, the active
     * line turns gray, and the container returns to its plain border.
     */
    private void applyFocusStyle(View active, View container, View inactive, ImeBackInterceptedEditText edit, View view, boolean hasFocus) {
        if (hasFocus) {
            active.setEnabled(true);
            active.setSelected(true);
            active.setBackgroundColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.activeTextColor));
            container.setBackground(UIUtils.getThemedBorder("primaryThemeColor", "", ContextCompat.getDrawable(this, R.drawable.rounded_corner_with_brand_blue_border), 0.96F));
            inactive.setBackgroundColor(getColor(R.color.taupe_gray));
        } else {
            edit.clearFocus();
            inactive.setEnabled(false);
            inactive.setSelected(false);
            active.setBackgroundColor(getColor(R.color.taupe_gray));
            container.setBackgroundResource(R.drawable.rounded_corner_with_taupe_gray_border_ghost_white_bg);
        }
        // With accessibility on, the cursor jumps to the end of existing text so a screen reader
        // user keeps editing after the last digit. requireNonNull throws if the field has no
        // Editable.
        if (hasFocus && AccessibilityHandler.isAccessibilityEnabled(this) && !Objects.requireNonNull(edit.getText()).toString().isEmpty()) {
            edit.setSelection(edit.getText().length());
        }
    }

    private void onMeasurementTypeSelected(int i, String s) {
        if (entryController != null) {
            // ShowMeasurementTypePicker selects selectedIndex + 1, so spinner positions run one
            // ahead of the controller's indexes. Position 3 becomes index 2, and position 0
            // becomes -1.
            entryController.OnMeasurementTypeSelect(i - 1);
        }
    }

    private void logOnboardingSkip() {
        String eventName = "On_Boarding";
        // The label comes out as "On_Boarding:Add_New_Entry_Skip" and is sent with action "click"
        // under the event name "OnBoarding_AddNewEntry_Skipped".
        String event_label = eventName + ":" + "Add_New_Entry_Skip";
        final Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", event_label);
        getAnalyticsInstance().logEvent("OnBoarding_AddNewEntry_Skipped", params);
    }

    private void bindFocusListener(ImeBackInterceptedEditText edit, View active, View inactive, View container) {
        (edit).setOnFocusChangeListener((view, hasFocus) ->
                applyFocusStyle(active, container, inactive, edit, view, hasFocus)
        );
    }

    private void showErrorBorders() {
        // Both lines and the container turn to the error style together. The next focus change
        // repaints them through applyFocusStyle.
        systolicBottomLine.setBackgroundColor(getColor(R.color.lust));
        diastolicBottomLine.setBackgroundColor(getColor(R.color.lust));
        entryLayout.setBackgroundResource(R.drawable.rounded_corner_with_error_border);
    }

    private void initEntryViews() {
        scrollView = findViewById(R.id.bp_scrollview_for_entry);
        timeInput = findViewById(R.id.bp_time_linear_layout);
        dateInput = findViewById(R.id.bp_header_date_view);
        activitySpinner = findViewById(R.id.bp_activity_view_spinner);
        // Spinner selections go to onMeasurementTypeSelected, which shifts the position by one
        // before passing it to the controller.
        activitySpinner.SetSpinnerEventListener(this::onMeasurementTypeSelected);
        systolicEditText = findViewById(R.id.systolic_bp_edittext);
        diastolicEditText = findViewById(R.id.diastolic_bp_edittext);
        systolicEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the systolic value hides the inline invalid-reading error shown by
                // ShowInvalidBloodPressureError.
                invalidBpErrorView.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is recomputed after the text has actually changed, so updateSaveButtonState
                // reads the new value.
                updateSaveButtonState();

            }
        });
        diastolicEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The diastolic watcher hides the same shared error view as the systolic one.
                invalidBpErrorView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });
        pulseInput = findViewById(R.id.bp_edit_text_for_pulse_input);
        pulseInput.setInputFieldHint(getString(R.string.BP_ENTRY_PULSE_LBL));
        pulseInput.setDropDownArrow(false);
        // The pulse field is limited through SetMaxInputValue(3), accepts digits only, and has no
        // drop-down arrow.
        pulseInput.SetMaxInputValue(3);
        pulseInput.SetInputFieldAsDigitOnly();
        pulseInput.setInputViewBackgroundWhite();
        pulseInput.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pulse edits affect only the Save state. Unlike the pressure fields, they leave
                // the invalid-reading error as it is.
                updateSaveButtonState();
            }
        });
        entryLayout = findViewById(R.id.bp_input_entry_layout);
        systolicBottomLine = findViewById(R.id.systolic_bottom_line_view);
        diastolicBottomLine = findViewById(R.id.diastolic_bottom_line_view);
        invalidBpErrorView = findViewById(R.id.tv_invalid_bp_error);
        injectionContentView = findViewById(R.id.zepbound_injection_treatment_content_view_for_bp);
        // The lines are passed in swapped order for the two fields. Focusing systolic highlights
        // its own line and grays the diastolic one, and the reverse happens for diastolic.
        bindFocusListener(systolicEditText, systolicBottomLine, diastolicBottomLine, entryLayout);
        bindFocusListener(diastolicEditText, diastolicBottomLine, systolicBottomLine, entryLayout);
        LatoTextView diastolicUnits = findViewById(R.id.diastolic_bp_units_text_view);
        LatoTextView systolicUnits = findViewById(R.id.systolic_bp_units_text_view);
        // Screen readers hear the label followed by the unit, built by joining the two resource
        // strings.
        AccessibilityHandler.setAccessibilityTextForView(systolicUnits,
                getString(R.string.Mhi_Systolic_label) + getString(R.string.BPEntryView_BLOOD_PRESSURE_UNIT)
        );
        AccessibilityHandler.setAccessibilityTextForView(diastolicUnits,
                getString(R.string.Mhi_Diastolic_label) + getString(R.string.BPEntryView_BLOOD_PRESSURE_UNIT)
        );
        AccessibilityHandler.setAccessibilityTextForEditText(this, systolicEditText, getString(R.string.ACD_for_systolic_bp_value));
        AccessibilityHandler.setAccessibilityTextForEditText(this, diastolicEditText, getString(R.string.ACD_for_diastolic_bp_value));
    }

    private void initIntroductionViews() {
        introductionView = findViewById(R.id.bp_introduction_screen_view);
        introductionContinueButton = findViewById(R.id.bp_introduction_entry_continue_button);
        introductionTextView = findViewById(R.id.bp_introduction_text_view);
    }

    private void initHeader() {
        navigationBar = findViewById(R.id.bp_global_app_header);
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        navigationBar.mLeftAction.setText(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.SetToolBarAndStatusBarColor(this);
        AccessibilityHandler.SetImportantForAccessibility(navigationBar.mRightButton, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.announceAccessibilityForViewInDisabledState(navigationBar.mRightButton, getString(R.string.ACD_for_bp_entry_screen_button_state));
    }

    private void updateSaveButtonState() {
        // Save is enabled whenever both pressure values are non-empty. Reaching the else-if means
        // at least one of them is empty, so that branch runs only when both are empty. In that
        // case a pulse value enables Save only for application type 5 or a heart-failure disease
        // setting. With no pulse, Save follows whether the notes have comments. For example,
        // systolic "120" with an empty diastolic lands in the final else and disables Save.
        if (this.systolicEditText.getText().toString().length() > 0 && this.diastolicEditText.getText().toString().length() > 0) {
            EnableAndDisableSaveButton(true);
        } else if ((this.systolicEditText.getText().toString().length() != 0 && this.diastolicEditText.getText().toString().length() != 0) || (this.systolicEditText.getText().toString().length() == 0 && this.diastolicEditText.getText().toString().length() == 0)) {
            if ((this.pulseInput.getInputView().getText().toString()).length() > 0) {
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 5 && !AppSupportResource.IsDiseaseHeartFailureOrCombination()) {
                    EnableAndDisableSaveButton(false);
                } else {
                    EnableAndDisableSaveButton(true);
                }
            } else {
                if (notesFragment.anyCategoryHasComments) {
                    EnableAndDisableSaveButton(true);
                } else {
                    EnableAndDisableSaveButton(false);
                }
            }
        } else {
            EnableAndDisableSaveButton(false);
        }
    }

    /**
     * Picks the entry to edit. Omron launch modes 1001 to 1004 take the Omron handler's last
     * synced entry. Belnovel modes 1, 2, 4 and 7 take the Belnovel controller's. Otherwise the entry
     * comes from the home or logbook controller, depending on which fragment was current. New
     * entries load nothing and take only a default observation time.
     */
    private void loadController() {
        // These extras pick between a new entry, with its default time, and an existing entry
        // taken from a sync handler, a controller or the cache.
        boolean isEditRequired = getIntent().getBooleanExtra("IS_EDIT_REQUIRED", false);
        boolean isNewEntry = getIntent().getBooleanExtra("IS_NEW_ENTRY", false);
        int launchMode = getIntent().getIntExtra("LAUNCH_MODE", 0);
        // Despite the variable name, this is the LogbookController. It is used only to get the
        // default observation time for a new entry and may be null.
        LogbookController homeController = (LogbookController) mDsmApplication.getController("LogbookController");

        IDateTime timeForNewEntry = null;
        BPElogEntry loadedEntry = null;
        if (isNewEntry) {
            // For a new entry loadedEntry stays null. The time stays null too if no
            // LogbookController is registered.
            if (homeController != null) {
                timeForNewEntry = homeController.GetNewEntryObservationDateTimeForSelectedDateTime();
            }
        } else {
            System.out.println("Previous activity: " + mDsmApplication.getPreviousActivity());
            // The static handler is checked before the launch mode. Its last synced entry is
            // taken, and then the handler is torn down, so it is not reused by a later launch.
            if (OmronBPMeterSyncHandler.getStaticObject() != null &&
                    (launchMode == 1001 || launchMode == 1004
                            || launchMode == 1002 || launchMode == 1003)) {
                loadedEntry = OmronBPMeterSyncHandler.sLatestSyncedElogEntry;
                OmronBPMeterSyncHandler.getStaticObject().OnDestroy();
            } else if (BelnovelPeripheralSyncHandler.getStaticObject() != null &&
                    (launchMode == 1 || launchMode == 2 || launchMode == 7 || launchMode == 4)) {
                BelnovelPeripheralSyncController belnovelPeripheralSyncController = BelnovelPeripheralSyncHandler.getStaticObject().getBelnovelPeripheralSyncController();
                // If the sync handler has no controller, nothing is loaded and the handler stays
                // alive. Without a cached entry, the activity then finishes below.
                if (belnovelPeripheralSyncController != null) {
                    loadedEntry = belnovelPeripheralSyncController.mLatestSyncedBPElogEntry;
                    BelnovelPeripheralSyncHandler.getStaticObject().OnDestroy();
                }
            } else if (mDsmApplication.getPreviousActivity() instanceof HomeActivity) {
                if (mDsmApplication.getCurrentFragment() instanceof HomeFragment || mDsmApplication.getCurrentFragment() instanceof BHHomeFragment) {
                    HomeController controller = (HomeController) mDsmApplication.getController("HomeController");
                    loadedEntry = controller.GetBaseController().GetBPElogEntry();
                } else if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment) {
                    LogbookListController logbookListController = (LogbookListController) mDsmApplication.getController("LogbookListController");
                    loadedEntry = logbookListController.GetCurrentBPElogEntry();
                }
            }

            if (getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE, false)) {
                loadedEntry = (BPElogEntry) ElogUtil.sCachedElogEntry;
                // The cache is cleared right after it is read, so a later launch cannot pick up
                // this entry again.
                ElogUtil.sCachedElogEntry = null;
            }

            // An edit with no entry to show finishes the activity. entryController stays null, so
            // loadUi returns at once.
            if (loadedEntry == null) {
                System.out.println("BPEntryActivity is finishing due to loadedEntry == null");
                finish();
                return;
            }
        }
        // An observation time passed in the intent wins. For an edit timeForNewEntry is null, so
        // the controller gets null when the extra is missing.
        IDateTime observationDateTime = getIntent().getParcelableExtra(INTENT_EXTRA_DATE_TIME_OBSERVATION);
        if (observationDateTime == null) {
            observationDateTime = timeForNewEntry;
        }
        // The controller gets this activity as its view, the entry (null for new ones), the edit
        // flag, the time and the launch mode.
        entryController = new BPEntryController(this, loadedEntry, isEditRequired, observationDateTime, launchMode);
        mDsmApplication.registerController("BPEntryController", entryController);
    }

    private void loadUi() {
        if (entryController == null) {
            return;
        }
        // The layout must be set before any view is found. Each init step depends on the one
        // before it: the header assigns navigationBar before its buttons are wired, and the entry
        // views assign timeInput and dateInput before they are set up.
        setContentView(R.layout.activity_bp_entry);
        initHeader();
        initHeaderButtons();
        initIntroductionViews();
        initIntroductionButton();
        initEntryViews();
        initTimeAndDateViews();
        notesFragment = (NotesFragment) getSupportFragmentManager().findFragmentById(R.id.bp_fragment_for_notes);
        if (notesFragment != null) {
            // If the notes already hold comments when the screen opens, Save is enabled straight
            // away. The listener then keeps it in step with later badge changes.
            if (notesFragment.anyCategoryHasComments) {
                navigationBar.mRightButton.setEnabled(true);
                navigationBar.mRightButton.setSelected(true);
            }
            notesFragment.setIsOneBadgeVisibleListener(this::onBadgeVisibleChanged);
        }
        meterSyncedTextView = findViewById(R.id.tv_value_synced_from_meter);
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.activity_elog_swipe_refresh_layout);
        LinearLayout linearLayout = findViewById(R.id.linear_layout_for_importing_data_elog_view);
        mHomeMeterSyncTextView = linearLayout.findViewById(R.id.importing_data_home_sync_text_view);
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        mHomeMeterSyncTextView.setText(resourceProvider.GetString("syncing_with_paired_devices_text"));
        SwipeRefreshHandler swipeRefreshHandler = SwipeRefreshHandler.getInstance();
        // Without a BaseController the method returns here. The sync button, the indication view
        // and OnViewLoaded are then never set up, so the controller is not told the view is ready.
        BaseController homeController = (BaseController) mDsmApplication.getController("BaseController");
        // Vendor id 4 is chosen when a Belnovel meter is paired and its session has started, and
        // this check comes first. Otherwise 1002 is chosen when an Omron Evolv meter is paired,
        // and 0 when neither is.
        if (homeController != null) {
            int vendor_id = 0;
            if (homeController.IsBelnovelMeterPaired() && homeController.IsBelnovelSessionStarted()) {
                vendor_id = 4;
            } else if (homeController.IsOmronEvolvMeterPaired()) {
                vendor_id = 1002;
            }
            swipeRefreshHandler.init(this, swipeRefreshLayout, linearLayout, mHomeMeterSyncTextView, scrollView, vendor_id);
        } else {
            // BaseController is not available, do not proceed with the method
            return;
        }
        syncWithMonitorView = findViewById(R.id.bp_sync_with_monitor_view);
        syncWithMonitorView.setOnClickListener(this::onSyncWithMonitorClick);
        syncWithMeterTextView = syncWithMonitorView.findViewById(R.id.sync_with_meter_text_view);
        indicationSafetyView = findViewById(R.id.zepbound_indication_safety_bottom_view);
        indicationSafetyView.setOnClickListener(this::onIndicationsClick);
        TextView indicationSafetyTextView = findViewById(R.id.indication_saftey_textview);
        // The warning label text depends on the AppSupportResource user check, and one of two
        // resource strings is chosen.
        if (AppSupportResource.IsMounjaroUser()) {
            indicationSafetyTextView.setText(getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));
        } else {
            indicationSafetyTextView.setText(getResources().getString(R.string.safety_warning_lbl));
        }
        // Called last, because the controller responds by calling setters such as
        // SetSystolicBPValue that need every view field to be assigned.
        entryController.OnViewLoaded();
    }

    private int indexOfMeasurementType(String type) {
        // Linear search with equals. It returns the list index, or 0 when nothing matches, which
        // looks the same as a match on the first item. For example, if the third item matches it
        // returns 2.
        for (int i = 0; i < measurementTypes.size(); i++) {
            if (measurementTypes.get(i).equals(type)) {
                return i;
            }
        }
        return 0;
    }

    private void initTimeAndDateViews() {
        timeInput.setInputFieldHint(getString(R.string.LBL_TIME));
        timeInput.setDropDownArrow(true);
        // Keyboard display is turned off, and taps go to the controller's edit flows, which open
        // the date/time picker instead.
        timeInput.ShowKeyBoard(false);
        timeInput.setInputViewBackgroundWhite();
        timeInput.setOnEditTextClickCallback(this::editTime);
        dateInput.setInputFieldHint(getString(R.string.LBL_DATE));
        dateInput.setDropDownArrow(true);
        dateInput.ShowKeyBoard(false);
        dateInput.setInputViewBackgroundWhite();
        dateInput.setOnEditTextClickCallback(this::editDate);
    }

    private void initIntroductionButton() {
        introductionContinueButton.setOnClickListener(this::onIntroductionRecordClick);
    }


    private void initHeaderButtons() {
        navigationBar.mRightButton.setOnClickListener(this::onSaveClick);
        navigationBar.mLeftAction.setOnClickListener(this::onCancelClick);
    }

    private void onConnectMonitorClick(View view) {
        entryController.OnConnectBPMonitorDialogConnectButtonClick();
    }

    private void onSkipMonitorClick(View view) {
        entryController.OnConnectBPMonitorDialogSkipButtonClick();
    }

    @Override
    public BaseController GetHomeController() {
        // Looks up the application's registered BaseController by name, so it returns null when
        // none is registered.
        return (BaseController) mDsmApplication.getController("BaseController");
    }

    @Override
    public Presenter GetPresenter() {
        return entryController;
    }

    @Override
    public BPFeedbackVisitorController GetBPFeedBackVisitorController() {
        if (feedbackVisitorController == null) {
            // Built and registered once, on first use. OnDestroy sets the field back to null but
            // does not unregister it.
            feedbackVisitorController = new BPFeedbackVisitorController();
            mDsmApplication.registerController("BPFeedbackVisitorController", feedbackVisitorController);
        }
        return feedbackVisitorController;
    }

    @Override
    public IFeedBackMessageVisitor GetBPFeedBackMessageVisitor() {
        if (feedbackVisitor == null) {
            // Built on first request with the controller's current entry. It depends on
            // entryController, so it must not be requested after OnDestroy.
            feedbackVisitor = new BPFeedbackVisitor(mDsmApplication, GetBPFeedBackVisitorController(), entryController.mCurrentBPEntry);
        }
        return feedbackVisitor;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INotesView GetNotesView() {
        return notesFragment;
    }

    @Override
    public void DisableBPTextFields() {
        this.systolicEditText.setEnabled(false);
        this.diastolicEditText.setEnabled(false);
    }

    @Override
    public void DisableDateAndTimeView() {
        // Besides disabling both inputs, the arrows and end icons are hidden and a gray border is
        // applied, so the fields no longer look tappable.
        this.dateInput.getInputView().setEnabled(false);
        this.timeInput.getInputView().setEnabled(false);
        this.dateInput.setDropDownArrow(false);
        this.timeInput.setDropDownArrow(false);
        this.dateInput.hideEndDrawableIconForTextFieldOnly();
        this.timeInput.hideEndDrawableIconForTextFieldOnly();
        this.dateInput.getInputViewLayout().setBackgroundResource(R.drawable.rounded_corner_with_gray_border_white_bg);
        this.timeInput.getInputViewLayout().setBackgroundResource(R.drawable.rounded_corner_with_gray_border_white_bg);
    }

    @Override
    public void DisableDateRightArrow() {

    }

    @Override
    public void DisablePulseRateTextField() {
        this.pulseInput.getInputView().setEnabled(false);
    }

    public void EnableAndDisableSaveButton(boolean isNeedToEnable) {
        // Enabled and selected always move together, because the button styling follows the
        // selected state.
        navigationBar.mRightButton.setEnabled(isNeedToEnable);
        navigationBar.mRightButton.setSelected(isNeedToEnable);
    }

    @Override
    public void EnableDateRightArrow() {

    }

    @Override
    public String GetDiastolicBPValue() {
        return this.diastolicEditText.getText().toString();
    }

    @Override
    public String GetHeartRateValue() {
        // Reads the value through CustomInputView and not directly from its edit text.
        return this.pulseInput.getInputFieldEnteredValue();
    }

    @Override
    public String GetSystolicBPValue() {
        return this.systolicEditText.getText().toString();
    }

    @Override
    public void HideBPIntroductionDialog() {
        // Reverses ShowBPTargetInfoView: the entry form comes back and Save regains its label and
        // its accessibility importance. The indication view is shown only when the user check
        // passes.
        introductionView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        if (AppSupportResource.IsZepboundUser()) {
            indicationSafetyView.setVisibility(View.VISIBLE);
        } else {
            indicationSafetyView.setVisibility(View.GONE);
        }
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        AccessibilityHandler.SetImportantForAccessibility(navigationBar.mRightButton, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public void HideConnectBPMonitorDialog() {
        // Can be called when no dialog was ever created, which lets onDestroy and
        // ShowConnectBPMonitorDialog call it at any time.
        if (connectMonitorDialog != null && connectMonitorDialog.isShowing()) {
            connectMonitorDialog.dismiss();
        }
    }

    @Override
    public void HideSyncWithMonitorView() {
        syncWithMonitorView.setVisibility(View.GONE);
    }

    @Override
    public void HideVirtualKeyBoard() {
        // Nothing happens before the entry views are found. The systolic field is the view passed
        // to hide the keyboard.
        if (systolicEditText != null) {
            ViewUtils.hideVirturalKeyboard(systolicEditText);
        }
    }

    @Override
    public void HideZepboundInjection() {
        injectionContentView.setVisibility(View.GONE);
        // The indication view stays visible while the introduction screen is up, and is hidden
        // once the form is showing.
        if (introductionView.getVisibility() == View.VISIBLE) {
            indicationSafetyView.setVisibility(View.VISIBLE);
        } else {
            indicationSafetyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void LaunchOmronBPSyncView(int launchMode) {
        // A new handler is constructed with this activity and the launch mode. No reference is
        // kept here.
        new OmronBPMeterSyncHandler(this, launchMode, null);
    }

    @Override
    public void LaunchBelnovelSyncView(int launchMode, int connectMode) {
        new BelnovelPeripheralSyncHandler(this, launchMode, null, null, null, null, connectMode, null, null,
                false, null);
    }

    @Override
    public void NavigateToBPMonitorListView(int connectMode) {
        // Any open connect dialog is closed first. Then the list screen starts with connectMode
        // passed as "CATEGORY_TYPE".
        if (connectMonitorDialog != null && connectMonitorDialog.isShowing()) {
            connectMonitorDialog.dismiss();
        }
        Intent intent = new Intent(BPEntryActivity.this, BelnovelConnectedPeripheralsListActivity.class);
        intent.putExtra("CATEGORY_TYPE", connectMode);
        BPEntryActivity.this.startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        // Returns early if the application reference is missing. Otherwise it releases the notes
        // fragment, unregisters the controller, unbinds the navigation bar and clears the fields,
        // so that onBackPressed sees a null controller afterwards.
        if (mDsmApplication == null) {
            return;
        }
        if (notesFragment != null) {
            notesFragment.OnDestroy();
            notesFragment = null;
        }
        mDsmApplication.removeController("BPEntryController");
        ViewUtils.UnbindReferences(navigationBar);
        entryController = null;
        navigationBar = null;
        feedbackVisitorController = null;
        feedbackVisitor = null;
    }

    @Override
    public void RemoveBPEntryView() {
        finish();
    }

    @Override
    public void ResetBloodPressureItems() {
        // Setting the texts fires the watchers, which hides the inline error and recomputes Save.
        this.systolicEditText.setText("");
        this.diastolicEditText.setText("");
        this.pulseInput.setInputValue("");
    }

    @Override
    public void SetAndDisableMeasurementTypeField(String measurementType) {
        // The spinner is disabled before the value is set. The position comes from
        // indexOfMeasurementType, so measurementTypes must already be filled.
        activitySpinner.GetSpinnerView().setEnabled(false);
        activitySpinner.setSpinnerSelectionValue(indexOfMeasurementType(measurementType));
    }

    @Override
    public void SetDateValue(String dateValue) {
        // The raw date string goes through LogbookUtils.GetDateTimeForAccessibility before it is
        // shown.
        dateInput.setInputValue(LogbookUtils.GetDateTimeForAccessibility(dateValue));
    }

    @Override
    public void SetDiastolicBPValue(String value) {
        this.diastolicEditText.setText(value);
    }

    @Override
    public void SetHeartRateValue(String value) {
        this.pulseInput.setInputValue(value);
    }

    @Override
    public void SetMaxInputLength(int max) {
        // Replaces any earlier filters on both fields. For example, with max 3, typing a fourth
        // digit after "120" is rejected.
        this.systolicEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        this.diastolicEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    @Override
    public void SetMeasurementTypeValue(String value) {
        activitySpinner.setSpinnerSelectionValue(indexOfMeasurementType(value));
    }

    @Override
    public void SetSystolicBPValue(String value) {
        this.systolicEditText.setText(value);
    }

    @Override
    public void SetTimeValue(String timeValue) {
        timeInput.setInputValue(timeValue);
    }

    @Override
    public void SetTitle(String value) {
        navigationBar.setTitle(value);
    }

    @Override
    public void ShowBPMeterIcon(int appSpecificType) {
        // Only type 5 adds a leading icon. Every type makes the synced label visible.
        if (appSpecificType == 5) {
            meterSyncedTextView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.logbook_healthkit_logo), null, null, null);
        }
        meterSyncedTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowBPTargetInfoView(String htmlContent, boolean isInjectionAvailable) {
        introductionTextView.setText(WebUtils.fromHtml(htmlContent));
        introductionView.setVisibility(View.VISIBLE);
        // This local view shadows the injectionContentView field: it is looked up inside the
        // introduction view under a different id.
        View injectionContentView = introductionView.findViewById(R.id.zepbound_injection_treatment_content_view);
        ImageView zepboundImageView = introductionView.findViewById(R.id.introduction_image_view);
        TextView injectionImageView = introductionView.findViewById(R.id.textView_for_injection_treatment);
        // On a zoomed display the image height is fixed from a dimension resource and the
        // injection text shrinks to 13, so the screen still fits.
        if (Utils.isDisplayZoomed(this)) {
            ViewGroup.LayoutParams params = zepboundImageView.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.global_default_height_340px);
            zepboundImageView.setLayoutParams(params);
            injectionImageView.setTextSize(13);
        }
        // The injection content is hidden when isInjectionAvailable is true and left unchanged
        // otherwise.
        if (injectionContentView != null && isInjectionAvailable) {
            injectionContentView.setVisibility(View.GONE);
        }
        scrollView.setVisibility(View.GONE);
        // Save loses its label and its accessibility importance while the introduction covers the
        // form. HideBPIntroductionDialog restores both.
        this.navigationBar.mRightButton.setText("");
        AccessibilityHandler.SetImportantForAccessibility(this.navigationBar.mRightButton, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public void ShowConnectBPMonitorDialog(String headerText, String bodyText, String monitorImage, String healthyConnectImage) {
        // The activity's layout extends under the status bar and the bar takes the pop-up colour
        // before the full-screen dialog appears.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(getColor(R.color.global_pop_up_statusbar_color));
        // An earlier dialog is dismissed before the field is replaced, so it does not stay on
        // screen without a reference.
        HideConnectBPMonitorDialog();
        connectMonitorDialog = new Dialog(BPEntryActivity.this);
        connectMonitorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectMonitorDialog.setContentView(R.layout.activity_import_your_meds);

        Window window = connectMonitorDialog.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(DsmApplication.getContext(), R.color.translucent_black));

        // A full-size window with a transparent background lets the dialog's layout draw its own
        // backdrop.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        LatoTextView headerTextView = connectMonitorDialog.findViewById(R.id.import_meds_header_label);
        TextView bodyTextView = connectMonitorDialog.findViewById(R.id.import_meds_description_label);
        ImageView headerImage = connectMonitorDialog.findViewById(R.id.import_meds_header_image_view);
        ImageView bodyImage = connectMonitorDialog.findViewById(R.id.import_meds_body_image_view);
        LatoButton connectButton = connectMonitorDialog.findViewById(R.id.import_meds_button_connect);
        LatoButton skip = connectMonitorDialog.findViewById(R.id.import_meds_button_skip);
        connectButton.setOnClickListener(this::onConnectMonitorClick);
        skip.setOnClickListener(this::onSkipMonitorClick);
        // Application type 3 gets a centered header at 27 size.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            headerTextView.setTextSize(27.0f);
            headerTextView.setGravity(Gravity.CENTER);
            headerTextView.setLayoutParams(params);
        }

        headerTextView.setText(headerText);
        bodyTextView.setText(bodyText);
        IResourceProvider resources = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // The body image is looked up by resource name in this package's drawables.
        int resIdBodyImage = resources.GetResourceIdentifier(healthyConnectImage, "drawable", this.getPackageName());
        resources.GetResourceIdentifier(monitorImage, "drawable", this.getPackageName());

        bodyImage.setImageResource(resIdBodyImage);

        connectMonitorDialog.show();
    }

    @Override
    public void ShowDateTimePicker(int timePickerMode, IDateTime dateTimeAdapter, String timeZone, int systemTimeZoneOffsetInMins, long lowerLimit, long upperLimit) {
        // The picker gets the mode, the current time, the time zone, the limits and a time-sync
        // flag. Its result comes back through timePickerLauncher.
        Intent intent = new Intent(getApplicationContext(), DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", timePickerMode);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTimeAdapter);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZone);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", systemTimeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
        intent.putExtra("INTENT_EXTRA_IS_TIME_SYN_APPLICABLE", true);
        timePickerLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. The callback runs before onResume, which is why clearing wasPaused
     * stops the time-sync popup. Only RESULT_OK hands the picked time in milliseconds to the
     * controller.
     */
    ActivityResultLauncher<Intent> timePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    mDsmApplication.setCurrentActivity(BPEntryActivity.this);
                    wasPaused = false;
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        DateTimeAdapter selectedDate = data.getParcelableExtra("SelectedDateTimeInPicker");
                        entryController.OnDateTimeSetButtonClick(selectedDate.GetTimeInMilliseconds());
                    }
                }
            });
    /**
     * When the sync popup comes back with RESULT_CANCELED, the controller refreshes the latest
     * observation time. Any other result does nothing here.
     */
    ActivityResultLauncher<Intent> timestampSyncLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    mDsmApplication.setCurrentActivity(BPEntryActivity.this);
                    wasPaused = false;
                    if (result.getResultCode() == RESULT_CANCELED) {
                        entryController.UpdateLatestObservationDateTime();
                    }
                }
            });

    @Override
    public void ShowInvalidBPError(IDialogAttributes dialogAttributes) {
        // The pop-up is started with request code 4 and the dialog attributes passed as a
        // parcelable.
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivityForResult(intent, 4);
    }

    @Override
    public void ShowInvalidBloodPressureError(IDialogAttributes dialogAttributes) {
        // The error is shown inline, with the message rendered as compact HTML. It disappears on
        // the next pressure edit, but the red borders stay until focus styling repaints them.
        HideVirtualKeyBoard();
        showErrorBorders();
        invalidBpErrorView.setVisibility(View.VISIBLE);
        invalidBpErrorView.setText(Html.fromHtml(dialogAttributes.getMessage(), Html.FROM_HTML_MODE_COMPACT));
        AccessibilityHandler.setForceFocusForErrorTextView(invalidBpErrorView, 100);
    }

    @Override
    public void ShowMeasurementTypePicker(IStringList options, int selectedIndex) {
        // The list is rebuilt from the options each time. The selection is offset by one to match
        // the placeholder position used by onMeasurementTypeSelected.
        measurementTypes = new ArrayList<>();
        for (int i = 0; i < options.Count(); i++) {
            measurementTypes.add(options.GetItem(i));
        }
        activitySpinner.prepareAndSetPlaceHolder(getString(R.string.ElogExerciseView_EXERCISE_TYPES_LABEL), measurementTypes);
        activitySpinner.setSpinnerSelectionValue(selectedIndex + 1);
        activitySpinner.setSpinnerLabel(getString(R.string.ElogExerciseView_EXERCISE_TYPES_LABEL));
        activitySpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowSyncGoingOnDialog(IDialogAttributes dialogAttributes) {
        DialogAttributes attributes = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        // The pop-up is told to skip its SQL check.
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", attributes);
        startActivity(intent);
    }

    @Override
    public void ShowSyncWithMonitorView() {
        syncWithMonitorView.setVisibility(View.VISIBLE);
        syncWithMeterTextView.setText(getResources().getString(R.string.LBL_SYNC_FROM_MONITOR_BUTTON_LABEL));
    }

    @Override
    public void ShowTimeStampSyncPopup(IDialogAttributes commonPopUpDialogAttributes) {
        DialogAttributes attributes = (DialogAttributes) commonPopUpDialogAttributes;
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", attributes);
        timestampSyncLauncher.launch(intent);
    }

    @Override
    public void StartDataSyncing() {
        // Runs only when a BaseController is registered. The paired meter type from
        // CheckMeterPaired selects the sync, and the controller's view is cast to HomeActivity to
        // reset its timer flag.
        BaseController baseController = (BaseController) mDsmApplication.getController("BaseController");
        if (baseController != null) {
            int meterType = baseController.CheckMeterPaired();
            baseController.SyncFromMeterIfAvailable(meterType);
            ((HomeActivity) baseController.GetView()).sIsTimerElapsed = false;
        }
    }
    public NestedScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the connect dialog is open. Once the controller is gone or
        // destroying, default back handling applies. Otherwise onboarding at step 2 logs a skip,
        // and the controller's cancel decides how the screen closes.
        if (connectMonitorDialog != null && connectMonitorDialog.isShowing()) {
            return;
        }
        if (entryController == null || entryController.IsDestroying()) {
            super.onBackPressed();
            return;
        }
        if (!BaseController.sOnboardingFlowManager.IsOnboardingComplete() && BaseController.sOnboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 2) {
            logOnboardingSkip();
        }
        entryController.OnCancelButtonClick();
    }

}
