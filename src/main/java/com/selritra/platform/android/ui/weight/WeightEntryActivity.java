/*
 * Drives the screen for entering or editing one weight log entry, acting as the view side of a
 * presenter pair with WeightEntryController. onCreate first builds the controller in
 * loadController from launch extras and from whatever entry or observation time other registered
 * controllers hold. loadUI then inflates the layout, wires every listener back into the controller
 * and ends with OnViewLoaded. From then on the controller pushes state through the
 * IWeightEntryView methods (the Show, Hide, Set, Enable, Disable and Navigate calls). The
 * wasPaused and isNavigatingAway flags are set by onPause and by the methods that open another
 * screen, and cleared by the two result callbacks and onResume; together they decide whether a
 * return to the screen asks the controller for a time sync popup. Controllers are shared through
 * the application's registry by name, and OnDestroy unregisters this one and drops the view
 * references.
 */
package com.selritra.platform.android.ui.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.DPPWeeklyGoalController;
import com.selritra.mobile.diabetes.controllers.HomeBpWeeklyGoalController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.controllers.LogbookListController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.util.CommonUtil;
import com.selritra.mobile.diabetes.util.ElogUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.weight.controller.WeightEntryController;
import com.selritra.mobile.weight.controller.WeightFeedbackVisitorController;
import com.selritra.mobile.weight.view.IWeightEntryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.SwipeRefreshHandler;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.feedback.WeightFeedbackVisitor;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.validicble.BelnovelConnectedPeripheralsListActivity;
import com.selritra.platform.android.ui.validicble.BelnovelPeripheralSyncHandler;
import com.selritra.platform.android.ui.weeklyChallenge.DPPWeeklyGoalActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WeightEntryActivity extends DsmActivity implements IWeightEntryView
{
    /**
     * Display names of the measurement types as given by ShowMeasurementTypePicker. It stays null
     * until that call, and indexOfMeasurementType searches it, so selecting a type by name needs
     * the picker to have been shown first.
     */
    private ArrayList<String> measurementTypes;
    private WeightEntryController weightEntryController; //The Controller that hosts this view
    private NavigationBar navigationBar; //The global header of this view
    private CustomInputView dateInputView; // Date Input View
    private CustomInputView timeInputView; //Time Input View
    private CustomSpinnerView activitySpinner; //The custom Spinner View for the measurement type
    private ConstraintLayout entryContainer; //The layout that holds the weight entry value and unit
    private View valueUnitSeparator; //The view for holding the separator for Value and Unit
    private ImeBackInterceptedEditText weightEditText; //The Edittext where the user enters the weight value
    private WeightFeedbackVisitor feedbackVisitor; //The Visitor for feedback messages
    private WeightFeedbackVisitorController feedbackVisitorController;
    public TextView mHomeMeterSyncTextView;
    private TextView weightUnitTextView; //The TextView that holds the weight uom
    private TextView goalWeightLabel; //The TextView that displays the goal weight label
    private TextView trackingRemindersView; //The TextView to set the tracking reminders
    private TextView meterValueTextView;
    private TextView syncWithMeterTextView;
    private RelativeLayout syncWithScaleView; //The RelativeLayout view for the sync with weight scale button
    private View separatorView; //The view for the separator in between the goal weight label and sync from scale view
    private TextView errorMessageView; //The text for the error message
    /**
     * Guards against repeated saves. onSaveClick clears it before calling the controller, and only
     * loadUI and ShowInvalidWeightValueError set it back to true, so a second tap while a save is
     * in progress does nothing.
     */
    private boolean saveAllowed; //A flag to allow saving of the weight elog entryy
    /**
     * Set by onPause and cleared by onResume and by the result callbacks. Together with
     * isNavigatingAway it tells onResume whether the screen is returning from an interruption it
     * did not start itself.
     */
    private boolean wasPaused;
    /**
     * Set by the methods that open another activity, picker or popup, and also by
     * ShowInvalidWeightValueError, so that the next onResume skips the time sync popup. onResume
     * always clears it.
     */
    private boolean isNavigatingAway;
    /**
     * Rebuilt on each ShowConnectWeightScaleDialog call. It is dismissed by
     * HideConnectWeightScaleDialog and before opening the scale list.
     */
    private Dialog connectScaleDialog;
    /**
     * The launch-origin extras read in loadController. They are forwarded unchanged to the scale
     * list by NavigateToWeightScaleListView, and loadUI uses them to decide on the DPP scale-list
     * flag reset.
     */
    private boolean fromDrawerMenu;
    private String fromLogbook;
    private boolean fromSyncError;
    /**
     * Cleared by loadController when an existing entry was expected but none could be found, which
     * tells onCreate to skip loadUI.
     */
    private boolean isLoadable = true;

    /**
     * Used to launch DateTimePicker and pass the selected date and time to the controller
     */
    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Activity results are delivered before onResume, so clearing both flags here
                    // keeps the return from the picker from being treated as an outside
                    // interruption. The application is also told that this activity is current
                    // again.
                    setPaused(WeightEntryActivity.this, false);
                    setNavigatingAway(WeightEntryActivity.this, false);
                    mDsmApplication.setCurrentActivity(WeightEntryActivity.this);
                    // Only an OK result carries a choice; cancelling the picker leaves the
                    // controller's date and time unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        //The dateTime Picker Activity has been launched and user has returned to the view from a result
                        Intent returnedIntent = result.getData();
                        //Read the values from the intent and pass it to the controller.
                        DateTimeAdapter dateTime = (DateTimeAdapter) returnedIntent.getParcelableExtra("SelectedDateTimeInPicker");
                        // The picker returns its choice as a DateTimeAdapter under
                        // SelectedDateTimeInPicker, and the controller receives it as the
                        // milliseconds value from GetTimeInMilliseconds.
                        getWeightController(WeightEntryActivity.this).OnDateTimeSetButtonClick(dateTime.GetTimeInMilliseconds());
                    }
                }
            });

    /**
     * Used to get the result from the time stamp sync pop up.
     * If the pop up was cancelled the latest observation date time is updated
     */
    ActivityResultLauncher<Intent> timestampPopupLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Same flag reset as in the picker callback, so the onResume that follows
                    // closing the popup does not request the popup again.
                    setPaused(WeightEntryActivity.this, false);
                    setNavigatingAway(WeightEntryActivity.this, false);
                    mDsmApplication.setCurrentActivity(WeightEntryActivity.this);
                    // A cancelled popup makes the controller refresh its latest observation time;
                    // any other result changes nothing here.
                    if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        getWeightController(WeightEntryActivity.this).UpdateLatestObservationDateTime();
                    }
                }
            });

    /**
     * Used to set the Weight uom label.
     *
     */
    private void applyWeightUomLabel(String weightUomLabel)
    {
        weightUnitTextView.setText(weightUomLabel);
    }

    /**
     * This method is called when user clicks connect in the connect weight scale dialog
     * @param view
     */
    private void onConnectScaleClick(View view)
    {
        weightEntryController.OnConnectBPMonitorDialogConnectButtonClick();
    }

    /**
     * This method is called when user clicks skip in the connect weight scale dialog
     * @param view
     */
    private void onConnectScaleSkipClick(View view)
    {
        weightEntryController.OnConnectBPMonitorDialogSkipButtonClick();
    }

    /**
     * This method is called when user clicks the left action button of the header
     * @param view
     */
    private void onBackClick(View view)
    {
        // Cancel in the header behaves exactly like the system back key, so it goes through
        // onBackPressed and the controller's cancel handling.
        onBackPressed();
    }

    /**
     * This method is called when user clicks save
     * @param view
     */
    private void onSaveClick(View view)
    {
        // Only the first tap after the flag was restored reaches the controller, and the keyboard
        // is hidden only on that accepted tap.
        if (saveAllowed)
        {
            saveAllowed = false;
            weightEntryController.OnSaveButtonClick();
            ViewUtils.hideVirturalKeyboard(weightEditText);
        }
    }

    /**
     * This method is called when user clicks on sync with scale view.
     * @param view
     */
    private void onSyncFromScaleClick(View view)
    {
        weightEntryController.OnSyncFromScaleViewClick();
    }

    /**
     * This is an event listener that gets called when the date view is tapped
     */
    private void onEditDateClick()
    {
        weightEntryController.OnEditDateClick();
    }

    /**
     * This is an event listener that gets called when the time view is tapped
     */
    private void onEditTimeClick()
    {
        weightEntryController.OnEditTimeClick();
    }

    /**
     * This method is called when a measurement type from the spinner is selected
     * @param position
     */
    private void onMeasurementTypeSelected(int position, String selectedItem)
    {
        // A selection that arrives after OnDestroy has cleared the controller is ignored.
        if (weightEntryController != null)
        {
            // The spinner keeps a placeholder at position 0, so positions are shifted down by one.
            // For example, spinner position 3 reaches the controller as type 2, and the
            // placeholder itself arrives as -1.
            weightEntryController.OnMeasurementTypeSelect(position - 1);
        }
    }

    /**
     * This method is called when the user completes entry on the weight edit box
     * @param v
     * @param actionId
     * @param event
     * @return
     */
    private boolean onWeightEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Both Done and an unspecified action count as finishing the entry; the unspecified id is
        // also the one an Enter key press reports.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
        {
            weightEntryController.OnWeightEditComplete();
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling of Done
        // still runs.
        return false;
    }

    /**
     * Called when there is a change in the focus of the weight edit box.
     * @param v
     * @param hasFocus
     */
    private void onWeightFocusChanged(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            // Focus highlights the separator. With accessibility on, the cursor moves to the end
            // of any existing value so spoken editing continues after it.
            this.valueUnitSeparator.setSelected(true);
            valueUnitSeparator.setEnabled(true);
            if (AccessibilityHandler.isAccessibilityEnabled(this)) {
                // requireNonNull throws if the field has no Editable; an empty value leaves the
                // cursor where it is.
                if (!Objects.requireNonNull(weightEditText.getText()).toString().isEmpty())
                    weightEditText.setSelection(weightEditText.getText().length());
            }
        }
        else
        {
            this.valueUnitSeparator.setSelected(false);
            valueUnitSeparator.setEnabled(false);
            // Losing focus greys the separator whatever the current value is.
            valueUnitSeparator.setBackgroundColor(getColor(R.color.disabled_gray));
        }
    }

    /**
     * Called when the ime back button is pressed.
     * @param edit
     * @param text
     */
    private void onWeightImeBack(ImeBackInterceptedEditText edit, String text)
    {
        // Dismissing the keyboard with back is handled like pressing Done, so the typed value
        // still reaches the controller's edit-complete handler.
        weightEntryController.OnWeightEditComplete();
    }

    /**
     * Launched when user clicks the goal weight label, navigates to set goal weight view
     * @param view
     */
    private void onGoalWeightClick(View view)
    {
        weightEntryController.OnSetGoalButtonClick();
    }

    /**
     * Launched when user clicks the tracking reminders label, navigates to weight reminder view
     * @param view
     */
    private void onTrackingRemindersClick(View view)
    {
        weightEntryController.OnSetTrackingRemindersClick();
    }

    private void logSkipAnalytics()
    {
        // The label evaluates to On_Boarding:Add_New_Entry_Skip and is sent with the action click
        // under the event name below.
        String label = "On_Boarding" + ":" + "Add_New_Entry" + "_Skip";
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", label);

        String externalAccountId = null;
        String externalUserId = null;

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

        externalAccountId = PreferenceUtils.getExternalAccountid();
        externalUserId = PreferenceUtils.getExternalUserid();

        // The user property is set when at least one external id is present, and a missing one is
        // passed on as null.
        if (externalAccountId != null || externalUserId != null)
        {
            dsmAnalyticsUtils.setUserProperty(externalAccountId, externalUserId);
        }
        String eventName = "OnBoarding_AddNewEntry_Skipped";
        getAnalyticsInstance().logEvent(eventName, params);
    }

    /**
     * This method resets the Weight Entry container to its default style.
     */
    private void resetEntryStyle()
    {
        // Used by ShowInvalidWeightValueError so that the inline error message, not a highlighted
        // border, marks the problem.
        entryContainer.setBackgroundResource(R.drawable.rounded_corner_with_taupe_gray_border_ghost_white_bg);
        this.valueUnitSeparator.setBackgroundColor(getColor(R.color.global_screen_background_color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

       // If the SQL environment was lost, the screen closes before any controller or view is
       // built.
       if (mIsSqlEnvironmentLost)
       {
           finish();
           return;
       }
       loadController();
        // loadController clears isLoadable and finishes when there is no entry to edit; the layout
        // is then never inflated.
        if (isLoadable) {
            loadUI();
        }
    }

    /**
     * Reads the launch extras and creates the controller for this view.
     */
    private void loadController()
    {
        //Get the activity lanch mode.
        WeightElogEntry weightElogEntry = null;
        Intent intent = getIntent();
        fromDrawerMenu = intent.getBooleanExtra("FROM_DRAWER_MENU", false);
        fromLogbook = intent.getStringExtra("FROM_LOGBOOK");
        boolean isNewEntry = intent.getBooleanExtra("IS_NEW_ENTRY", false);
        boolean validateZone = intent.getBooleanExtra("IS_EDIT_REQUIRED", false);
        // Defaults to 0 when the launcher passed no mode. It is overwritten below when the entry
        // comes from the logbook list.
        int launchMode = intent.getIntExtra("LAUNCH_MODE", 0);
        fromSyncError = intent.getBooleanExtra("FROM_SYNC_ERROR", false);
        IDateTime newObservationDateTime = null;


        // Used only for new entries started from the logbook fragment, where it supplies the
        // selected date and time.
        LogbookController logbookController = (LogbookController) mDsmApplication.getController("LogbookController");

        //If the Controller should load an existing entry
        if (!isNewEntry)
        {
            // Logs the previous activity to standard output before the entry source is chosen.
            System.out.println("Previous activity: " + mDsmApplication.getPreviousActivity());
            // For launch modes 1, 2, 5 and 8 with a live peripheral sync handler, the entry just
            // synced from the device is taken and the handler is torn down, so that entry is
            // consumed once.
            if (BelnovelPeripheralSyncHandler.getStaticObject() != null &&
                    (launchMode == 1 || launchMode == 2 || launchMode == 8 || launchMode == 5))
            {
                weightElogEntry = BelnovelPeripheralSyncHandler.getStaticObject().getBelnovelPeripheralSyncController().mLatestSyncedWeightElogEntry;
                BelnovelPeripheralSyncHandler.getStaticObject().OnDestroy();
            }
            else if (mDsmApplication.getPreviousActivity() instanceof HomeActivity)
            {
                if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment)
                {
                    LogbookListController controller = (LogbookListController) mDsmApplication.getController("LogbookListController");
                    weightElogEntry = controller.GetWeightElogEntry();
                    // Entries opened from the logbook list always run in launch mode 1, whatever
                    // the extra said.
                    launchMode = 1;
                }
                else if (mDsmApplication.getCurrentFragment() instanceof HomeFragment)
                {
                    HomeController homeController = (HomeController)mDsmApplication.getController("HomeController");
                    weightElogEntry = homeController.GetBaseController().GetWeightElogEntry();
                }
            }
            // An entry cached by a message overrides anything found above. It is cleared after
            // being read so that a later launch cannot reuse it.
            boolean isAddEntryFromMessage = intent.getBooleanExtra("INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE", false);
            if (isAddEntryFromMessage)
            {
                weightElogEntry = (WeightElogEntry) ElogUtil.sCachedElogEntry;
                ElogUtil.sCachedElogEntry = null;
            }
            // Editing needs an entry. Without one, no controller is created and onCreate skips
            // loadUI.
            if (weightElogEntry == null)
            {
                System.out.println("ElogEntryActivity is finishing due to loadedEntry == null");
                isLoadable = false;
                finish();
                return;
            }
        }
        //If the controller should add a new content
        else if (!(mDsmApplication.getPreviousActivity() instanceof DPPWeeklyGoalActivity))
        {
            // New entries get a suggested observation time from the screen that launched them: the
            // logbook's selected date, or otherwise HomeBpWeeklyGoalController's
            // mObservationDateTime. A controller missing from the registry leaves the time null.
            if (mDsmApplication.getCurrentFragment() instanceof LogbookFragment)
            {
                newObservationDateTime = logbookController != null ? logbookController.GetNewEntryObservationDateTimeForSelectedDateTime() : null;
            }
            else
            {
                HomeBpWeeklyGoalController homeBpWeeklyGoalController = (HomeBpWeeklyGoalController)mDsmApplication.getController("HomeBpWeeklyGoalController");
                newObservationDateTime = homeBpWeeklyGoalController != null ? homeBpWeeklyGoalController.mObservationDateTime : null;
            }
        }
        else
        {
            // When launched from DPPWeeklyGoalActivity, the weekly goal controller supplies the
            // time for the selected date instead.
            DPPWeeklyGoalController weeklyGoalController = (DPPWeeklyGoalController) mDsmApplication.getController("DPPWeeklyGoalController");
            if (weeklyGoalController != null)
            {
                newObservationDateTime = weeklyGoalController.GetNewEntryObservationDateTimeForSelectedDateTime();
            }
        }
        // weightElogEntry is null for new entries, and newObservationDateTime is null for edits.
        // The controller is registered by name so that other screens can find it and OnDestroy can
        // remove it.
        weightEntryController = new WeightEntryController(this, weightElogEntry, validateZone, newObservationDateTime, launchMode);
        mDsmApplication.registerController("WeightEntryController", weightEntryController);
    }

    /**
     * This method loads the UI List for the weight entry activity
     */
    private void loadUI()
    {
        setContentView(R.layout.activity_weight_entry);
        // Save is allowed again every time the layout is built.
        saveAllowed = true;
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        // The left header button is labelled Cancel and the right one Save; both route to the
        // private click handlers above.
        navigationBar.mLeftAction.setOnClickListener(view -> onBackClick(view));
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        navigationBar.SetToolBarAndStatusBarColor(this);
        navigationBar.mRightButton.setOnClickListener(view -> onSaveClick(view));

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_elog_swipe_refresh_layout);
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.elog_scrollview_for_entry);

        //The view which holds the date
        dateInputView = (CustomInputView) findViewById(R.id.weight_header_date_view);
        dateInputView.setInputFieldHint(getString(R.string.LBL_DATE));
        dateInputView.setDropDownArrow(true);
        // Date and time fields never open the keyboard. Taps go to the controller, which answers
        // with ShowDateTimePicker.
        dateInputView.setOnEditTextClickCallback(() -> onEditDateClick());
        dateInputView.ShowKeyBoard(false);
        dateInputView.setInputViewBackgroundWhite();

        timeInputView = (CustomInputView) findViewById(R.id.weight_time_view);
        timeInputView.setInputFieldHint(getString(R.string.LBL_TIME));
        timeInputView.setOnEditTextClickCallback(() -> onEditTimeClick());
        timeInputView.ShowKeyBoard(false);
        timeInputView.setDropDownArrow(true);
        timeInputView.setInputViewBackgroundWhite();


        // The spinner for the measurement type view
        activitySpinner = (CustomSpinnerView) findViewById(R.id.weight_activity_view_spinner);
        // The index passed here includes the placeholder row; onMeasurementTypeSelected removes
        // that offset.
        activitySpinner.SetSpinnerEventListener((index, selectedItem) ->  onMeasurementTypeSelected(index, selectedItem));

        // The view which holds the weight entry value/unit values including teh value shown from the meter.
        RelativeLayout weightEntryLayout = (RelativeLayout) findViewById(R.id.relativelayout_for_weight_entry);

        //The Separator view in the middle of value and unit label
        valueUnitSeparator = weightEntryLayout.findViewById(R.id.weight_value_and_unit_separator);

        //The layout that holds the complete Weight  entry value and unit
        entryContainer = (ConstraintLayout) weightEntryLayout.findViewById(R.id.weight_entry_container);

        //The TextView that holds the meter value label which will be rendered when value is sycnhed from syncing
        meterValueTextView = (TextView) weightEntryLayout.findViewById(R.id.tv_value_synced_from_meter);

        // the Edit text for the weight entry value
        weightEditText = (ImeBackInterceptedEditText) findViewById(R.id.elog_edittext_for_weightinput);
        errorMessageView = (TextView) findViewById(R.id.tv_weight_entry_error_message);
        AccessibilityHandler.setAccessibilityTextForEditText(this, weightEditText, getString(R.string.ACD_for_weight));
        weightEditText.setOnEditorActionListener((v, actionId, event) -> onWeightEditorAction(v, actionId, event));
        weightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit hides a previously shown validation error.
                getErrorMessageView(WeightEntryActivity.this).setVisibility(View.GONE);
                // The default border is used while the user types in the focused field, or when
                // the change inserted nothing (a deletion). Text set from code while the field is
                // unfocused gets the brand blue border instead; for example, a synced value of
                // 72.5 arrives as 4 inserted characters.
                if(getWeightInput(WeightEntryActivity.this).isFocused() || count <= 0) {
                    getEntryContainer(WeightEntryActivity.this).setBackground(ContextCompat.getDrawable(getEntryContainer(WeightEntryActivity.this).getContext(), R.drawable.rounded_corner_with_taupe_gray_border_ghost_white_bg));
                    getValueUnitSeparator(WeightEntryActivity.this).setBackgroundColor(ContextCompat.getColor(getValueUnitSeparator(WeightEntryActivity.this).getContext(), R.color.text_field_border_color));
                }
                else{
                    getEntryContainer(WeightEntryActivity.this).setBackground(ContextCompat.getDrawable(getEntryContainer(WeightEntryActivity.this).getContext(), R.drawable.rounded_corner_with_brand_blue_border));
                    getValueUnitSeparator(WeightEntryActivity.this).setBackgroundColor(ContextCompat.getColor(getValueUnitSeparator(WeightEntryActivity.this).getContext(), R.color.primary_theme_color));
                }
            }

            @Override
                public void afterTextChanged(Editable s) {
                // Every text change, including those caused by SetWeightValue and
                // ResetWeightItems, notifies the controller as if editing had finished.
                getWeightController(WeightEntryActivity.this).OnWeightEditComplete();
            }
       } );
        weightEditText.setOnFocusChangeListener((v, hasFocus) -> onWeightFocusChanged(v, hasFocus));
        weightEditText.setOnEditTextImeBackListener((ctrl, text) -> onWeightImeBack(ctrl, text));
        weightUnitTextView =(TextView) findViewById(R.id.elog_textview_for_weightinputunit);
        //The TextView to display the goal weight label
        goalWeightLabel = (TextView) findViewById(R.id.weight_entry_view_goal_weight_label);
        goalWeightLabel.setOnClickListener(view -> onGoalWeightClick(view));

        //The TextView to set tracking reminders
        trackingRemindersView = (TextView) findViewById(R.id.weight_entry_view_set_tracking_reminders);
        trackingRemindersView.setOnClickListener(view -> onTrackingRemindersClick(view));

        //The Linear Layout that shows the importing data status
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_layout_for_importing_data_elog_view);
        // The importing-data status text is taken from the platform resource provider by key, not
        // from Android resources.
        mHomeMeterSyncTextView =  linearLayout.findViewById(R.id.importing_data_home_sync_text_view);
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        mHomeMeterSyncTextView.setText(resourceProvider.GetString("syncing_with_paired_devices_text"));

        // This is the registry's BaseController. When it is not registered, the pull-to-refresh
        // handler is set up with 0.
        BaseController homeController = ((BaseController) mDsmApplication.getController("BaseController"));
        if ((homeController != null) && (homeController.IsBelnovelMeterPaired() && homeController.IsBelnovelSessionStarted()))
        {
            // The final argument is 5 only when a Belnovel meter is paired and its session has
            // started, and 0 otherwise.
            SwipeRefreshHandler.getInstance().init(this, swipeRefreshLayout, linearLayout, mHomeMeterSyncTextView, nestedScrollView, 5);
        }
        else
        {
            SwipeRefreshHandler.getInstance().init(this, swipeRefreshLayout, linearLayout, mHomeMeterSyncTextView, nestedScrollView, 0);
        }


        syncWithScaleView = (RelativeLayout) findViewById(R.id.weight_sync_with_scale_view);
        syncWithScaleView.setOnClickListener(view -> onSyncFromScaleClick(view));
        syncWithMeterTextView = (TextView) syncWithScaleView.findViewById(R.id.sync_with_meter_text_view);

        separatorView = findViewById(R.id.view_separator_5);

        // Opening from the drawer menu, and not from a sync error or the logbook, resets
        // FLAG_IS_WEIGHT_SCALE_LIST_SHOWN_FOR_DPP to false in the flag store.
        if (!fromSyncError && fromDrawerMenu && fromLogbook == null) {
            DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
                    .PutBoolean("FLAG_IS_WEIGHT_SCALE_LIST_SHOWN_FOR_DPP", false);
        }

        //Announce the disabled state of the save button so the user knows it is disabled upon entering the screen
        AccessibilityHandler.announceAccessibilityForViewInDisabledState(navigationBar.mRightButton, getString(R.string.ACD_for_weight_entry_screen_button_state));

        // The controller is told last, after every view and listener exists, because it responds
        // by calling the setters and Show and Hide methods of this class.
        weightEntryController.OnViewLoaded();
    }

    @Override
    public void DisableDateAndTimeView() {
        // Used when date and time may not change: both fields stop responding, lose their arrow
        // and end icon, and take the grey-border background.
        dateInputView.getInputView().setEnabled(false);
        timeInputView.getInputView().setEnabled(false);
        dateInputView.setDropDownArrow(false);
        timeInputView.setDropDownArrow(false);
        dateInputView.hideEndDrawableIconForTextFieldOnly();
        timeInputView.hideEndDrawableIconForTextFieldOnly();
        dateInputView.getInputViewLayout().setBackgroundResource(R.drawable.rounded_corner_with_gray_border_white_bg);
        timeInputView.getInputViewLayout().setBackgroundResource(R.drawable.rounded_corner_with_gray_border_white_bg);
    }

    @Override
    public void DisableDateRightArrow()
    {
    }

    @Override
    public void DisableSaveButton()
    {
        // Both states are cleared together, the reverse of EnableSaveButton.
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setSelected(false);
    }

    @Override
    public void DisableWeightField() {
        weightEditText.setEnabled(false);
    }

    @Override
    public void EnableDateRightArrow()
    {
    }

    @Override
    public void EnableSaveButton()
    {
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setSelected(true);
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return weightEntryController;
    }

    @Override
    public WeightFeedbackVisitorController GetWeightFeedBackVisitorController() {

        // Created on first request and registered under WeightFeedbackVisitorController;
        // RemoveWeightEntryView unregisters it.
        if (this.feedbackVisitorController == null)
        {
            this.feedbackVisitorController = new WeightFeedbackVisitorController();
            mDsmApplication.registerController("WeightFeedbackVisitorController", this.feedbackVisitorController);
        }
        return this.feedbackVisitorController;
    }

    @Override
    public IFeedBackMessageVisitor GetWeightFeedbackMessageVisitor()
    {
        if (this.feedbackVisitor == null)
        {
            // The visitor captures the controller's mCurrentWeightEntry when it is first created,
            // and later calls return that same visitor.
            this.feedbackVisitor = new WeightFeedbackVisitor(mDsmApplication, this.GetWeightFeedBackVisitorController(), weightEntryController.mCurrentWeightEntry);
        }
        return this.feedbackVisitor;
    }

    @Override
    public String GetWeightValue()
    {
        // Returns the raw, unparsed text; parsing is left to the caller.
        return Objects.requireNonNull(weightEditText.getText()).toString();
    }

    @Override
    public void HideConnectWeightScaleDialog()
    {
        // Only a dialog that was created and is still showing is dismissed, so calling this
        // repeatedly is harmless.
        if(connectScaleDialog != null && connectScaleDialog.isShowing())
        {
            connectScaleDialog.dismiss();
        }
    }

    @Override
    public void HideSetTrackingReminderAndGoalWeightView()
    {
        trackingRemindersView.setVisibility(View.GONE);
        goalWeightLabel.setVisibility(View.GONE);
    }

    @Override
    public void HideSyncFromWeightScaleView() {
        separatorView.setVisibility(View.GONE);
        syncWithScaleView.setVisibility(View.GONE);

    }

    @Override
    public void HideVirtualKeyBoard() {
        // The field is null once OnDestroy has run, and the call is then skipped.
        if(this.weightEditText != null) {
            ViewUtils.hideVirturalKeyboard(this.weightEditText);
        }
    }

    @Override
    public void LaunchBelnovelSyncView(int categoryType, int source)
    {
        // The handler is created but not kept here. loadController later reads the synced entry
        // back through BelnovelPeripheralSyncHandler.getStaticObject().
        new BelnovelPeripheralSyncHandler(this, categoryType, null, null, null, null, source, null, null, false, null);
    }

    @Override
    public void NavigateToWeightGoalSettingView()
    {
        // Goal setting and reminders open the same activity, told apart by launch_mode 1 and 2.
        // Because isNavigatingAway is set, the return does not show the time sync popup.
        isNavigatingAway = true;
        Intent intent = new Intent(WeightEntryActivity.this, WeightGoalSettingActivity.class);
        // Pass the launch mode as an int
        intent.putExtra("launch_mode", 1);

        // Launch the target activity
        startActivity(intent);
    }

    @Override
    public void NavigateToWeightReminderView()
    {
        isNavigatingAway = true;
        Intent intent = new Intent(WeightEntryActivity.this, WeightGoalSettingActivity.class);
        // Pass the launch mode as an int
        intent.putExtra("launch_mode", 2);

        // Launch the target activity
        startActivity(intent);
    }

    @Override
    public void NavigateToWeightScaleListView(int categoryType) {
        // An open connect dialog is closed first. The launch-origin extras are then forwarded so
        // that the scale list knows how this screen was opened.
        isNavigatingAway = true;
        if(connectScaleDialog != null && connectScaleDialog.isShowing()){
            connectScaleDialog.dismiss();
        }
        Intent connectedIntent = new Intent(WeightEntryActivity.this, BelnovelConnectedPeripheralsListActivity.class);
        connectedIntent.putExtra("CATEGORY_TYPE", categoryType);
        connectedIntent.putExtra("FROM_DRAWER_MENU", fromDrawerMenu);
        connectedIntent.putExtra("FROM_LOGBOOK", fromLogbook);
        connectedIntent.putExtra("FROM_SYNC_ERROR", fromSyncError);
        startActivity(connectedIntent);
    }

    @Override
    public void OnDestroy()
    {
        // mDsmApplication is nulled at the end of this method, so a second call returns here.
        if (mDsmApplication == null)
        {
            return;
        }
        // Only the entry controller is unregistered here; the feedback controller's registration
        // is removed by RemoveWeightEntryView.
        mDsmApplication.removeController("WeightEntryController");
        if (navigationBar != null)
        {
            navigationBar.OnDestroy();
        }
        weightEntryController= null;
        navigationBar = null;
        feedbackVisitor = null;
        feedbackVisitorController = null;
        dateInputView = null;
        activitySpinner = null;
        meterValueTextView = null;
        weightEditText = null;
        weightUnitTextView = null;
        goalWeightLabel = null;
        trackingRemindersView = null;
        mHomeMeterSyncTextView = null;
        syncWithScaleView = null;
        syncWithMeterTextView = null;
        separatorView = null;
        connectScaleDialog = null;
        mDsmApplication = null;
    }

    @Override
    public void RemoveWeightEntryView()
    {
        // The feedback controller is unregistered before finishing; the rest of the cleanup runs
        // in onDestroy through OnDestroy.
        mDsmApplication.removeController("WeightFeedbackVisitorController");
        finish();
    }

    @Override
    public void ResetWeightItems()
    {
        // Clearing the text also fires the text watcher, which notifies the controller with an
        // empty value and restores the default border.
        weightEditText.setText("");

    }

    @Override
    public void SetAndDisableMeasurementTypeField(String measurementType)
    {
        // The spinner is disabled, and the selection becomes the list position from
        // indexOfMeasurementType, which is 0 for an unknown name.
        activitySpinner.GetSpinnerView().setEnabled(false);
        activitySpinner.setSpinnerSelectionValue(indexOfMeasurementType(measurementType));
    }

    @Override
    public void SetDateValue(String datetime)
    {
        // The date string is reformatted by LogbookUtils.GetDateTimeForAccessibility before it is
        // shown.
        dateInputView.setInputValue(LogbookUtils.GetDateTimeForAccessibility(datetime));
    }

    @Override
    public void SetMaxInputLength(int inputLength, int weightLength)
    {
        // Sets numeric decimal input. In European countries a key listener also accepts the comma,
        // so values such as 72,5 can be typed, and the signed flag is added to the raw input type.
        weightEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        if (AppSupportResource.IsEuropeanCountry())
        {
            weightEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
            weightEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        // Replaces any earlier filters with a single cap of weightLength characters. With 5, the
        // value 72.55 fits, while typing beyond the fifth character of 172.55 is refused.
        weightEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(weightLength)});
    }

    @Override
    public void SetMeasurementTypeValue(String measurementType)
    {
        activitySpinner.setSpinnerSelectionValue(indexOfMeasurementType(measurementType));
    }

    @Override
    public void SetTimeValue(String timeAm)
    {
        timeInputView.setInputValue(timeAm);
    }

    @Override
    public void SetTitle(@NotNull String title)
    {
        // Title updates that arrive after OnDestroy has cleared the bar are ignored.
        if(navigationBar != null)
        {
            navigationBar.setTitle(title);
        }

    }

    @Override
    public void SetWeightUomLabel(String weightUomLabel)
    {
        // Posted to the UI thread, so the controller may call this from another thread; when
        // called on the UI thread it runs at once.
        runOnUiThread(() -> applyWeightUomLabel(weightUomLabel));
    }

    @Override
    public void SetWeightValue(String weight)
    {
        // Setting the text fires the watcher. While the field is unfocused it draws the blue
        // border, and then it reports the edit to the controller.
        weightEditText.setText(weight);
    }

    @Override
    public void ShowConnectWeightScaleDialog(String title, String instructions, String connectScaleImage, String scaleImage)
    {
        // The activity window is laid out full screen with the pop-up status bar colour while the
        // dialog is prepared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(getColor(R.color.global_pop_up_statusbar_color));
        // Each call creates a new Dialog and replaces the stored reference. The
        // activity_import_your_meds layout supplies the header, text, two images and two buttons.
        connectScaleDialog = new Dialog(this);
        connectScaleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectScaleDialog.setContentView(R.layout.activity_import_your_meds);
        Window window = connectScaleDialog.getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(DsmApplication.getContext(), R.color.translucent_black));
        // The dialog fills the screen, and its transparent background lets only the layout's own
        // drawing show.
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // A transparent background, so only the dialog layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LatoTextView headerView = (LatoTextView) connectScaleDialog.findViewById(R.id.import_meds_header_label);
        LatoTextView  descView = (LatoTextView) connectScaleDialog.findViewById(R.id.import_meds_description_label);
        ImageView headerImageView = (ImageView) connectScaleDialog.findViewById(R.id.import_meds_header_image_view);
        ImageView bodyImageView = (ImageView) connectScaleDialog.findViewById(R.id.import_meds_body_image_view);

        LatoButton connect = (LatoButton) connectScaleDialog.findViewById(R.id.import_meds_button_connect);
        LatoButton skip = (LatoButton) connectScaleDialog.findViewById(R.id.import_meds_button_skip);
        connect.setOnClickListener(v -> onConnectScaleClick(v));
        skip.setOnClickListener(v -> onConnectScaleSkipClick(v));

        // For application type 3, the header is centred in its parent and enlarged to 27sp.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            headerView.setTextSize(27);
            headerView.setGravity(Gravity.CENTER);
            headerView.setLayoutParams(layoutParams);

        }

        headerView.setText(title);
        descView.setText(instructions);

        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Images arrive as drawable names and are resolved to resource ids in this package.
        int resourceScaleImageIdentifier = resourceProvider.GetResourceIdentifier(scaleImage, "drawable", getPackageName());
        int resourceConnectScaleImageIdentifier = resourceProvider.GetResourceIdentifier(connectScaleImage, "drawable", getPackageName());

        // When CommonUtil.isByramUser() is true, a fixed header image replaces the one named by
        // connectScaleImage; the body image is always the named one.
        if(CommonUtil.isByramUser())
        {
            headerImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.connect_weight_scale_prompt_header_byram));
        }
        else
            headerImageView.setImageResource(resourceConnectScaleImageIdentifier);
        bodyImageView.setImageResource(resourceScaleImageIdentifier);
        connectScaleDialog.show();
    }

    @Override
    public void ShowCurrentWeightGoalLabel(String currentWeightGoalLabel)
    {
        goalWeightLabel.setVisibility(View.VISIBLE);
        goalWeightLabel.setText(currentWeightGoalLabel);
    }

    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime dateTime, String timeZoneId, int timeZoneoffsetInMinute, long lowerLimit, long upperLimit)
    {
        // Marks this as its own navigation and launches through dateTimePickerLauncher, whose
        // callback passes the chosen value to OnDateTimeSetButtonClick.
        isNavigatingAway = true;
        //Creating the intent object to navigate from one activity to another
        Intent intent = new Intent(this, DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        // The cast requires the IDateTime implementation passed in to be Parcelable.
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneoffsetInMinute);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
        intent.putExtra("INTENT_EXTRA_IS_TIME_SYN_APPLICABLE", true);
        dateTimePickerLauncher.launch(intent);
    }

    @Override
    public void ShowInvalidWeightValueError(IDialogAttributes invalidWeightValueDialogAttribute)
    {
        // Re-enables Save so that the user can correct the value and retry. isNavigatingAway is
        // set so the next onResume skips the time sync popup, and the container returns to its
        // default style before the message is shown.
        saveAllowed = true;
        isNavigatingAway = true;
        HideVirtualKeyBoard();
        resetEntryStyle();
        errorMessageView.setVisibility(View.VISIBLE);
        // The message is rendered as compact HTML inline below the field and then given forced
        // accessibility focus.
        errorMessageView.setText(Html.fromHtml(invalidWeightValueDialogAttribute.getMessage(), Html.FROM_HTML_MODE_COMPACT));
        AccessibilityHandler.setForceFocusForErrorTextView(errorMessageView, 100);
    }

    @Override
    public void ShowMeasurementTypePicker(IStringList measurementTypes, int selection)
    {
        // The items are copied into a fresh list for the spinner and indexOfMeasurementType. The
        // placeholder label takes position 0, so the controller's selection is shifted up by one;
        // for example, type 0 shows at position 1.
        this.measurementTypes = new ArrayList<>();
        for (int i = 0; i < measurementTypes.Count(); i++)
        {
            this.measurementTypes.add(measurementTypes.GetItem(i));
        }
        this.activitySpinner.prepareAndSetPlaceHolder(getString(R.string.ElogExerciseView_EXERCISE_TYPES_LABEL), this.measurementTypes);
        this.activitySpinner.setSpinnerSelectionValue(selection + 1);
        this.activitySpinner.setSpinnerLabel(getString(R.string.ElogExerciseView_EXERCISE_TYPES_LABEL));
        this.activitySpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowOnlyReminderView()
    {
        trackingRemindersView.setVisibility(View.VISIBLE);
        goalWeightLabel.setVisibility(View.GONE);
    }

    @Override
    public void ShowSetTrackingReminderAndGoalWeightView()
    {
        trackingRemindersView.setVisibility(View.VISIBLE);
        goalWeightLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowSyncFromWeightScaleView()
    {
        // Shows the separator and the button together, the reverse of HideSyncFromWeightScaleView,
        // and relabels the button for a scale.
        separatorView.setVisibility(View.VISIBLE);
        syncWithScaleView.setVisibility(View.VISIBLE);
        syncWithMeterTextView.setText(getResources().getString(R.string.LBL_SYNC_FROM_SCALE_BUTTON_LABEL));
    }

    @Override
    public void ShowSyncGoingOnDialog(IDialogAttributes dialogAttribute)
    {
        // Launched without a result, unlike ShowTimeStampSyncPopup. Both ask PopUpDialog to skip
        // its SQL check.
        isNavigatingAway = true;
        DialogAttributes popUpDialogCustomAttribute = (DialogAttributes) dialogAttribute;
        Intent dialog = new Intent(this.getApplicationContext(), PopUpDialog.class);
        dialog.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        dialog.putExtra("DialogAttributes", popUpDialogCustomAttribute);
        startActivity(dialog);
    }

    @Override
    public void ShowTimeStampSyncPopup(IDialogAttributes dialogAttributes)
    {
        isNavigatingAway = true;
        DialogAttributes popUpDialogCustomAttribute = (DialogAttributes) dialogAttributes;
        Intent dialog = new Intent(this.getApplicationContext(), PopUpDialog.class);
        dialog.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        dialog.putExtra("DialogAttributes", popUpDialogCustomAttribute);
        // Launched for a result so that a cancel reaches timestampPopupLauncher and updates the
        // observation time.
        timestampPopupLauncher.launch(dialog);
    }

    @Override
    public void ShowWeightMeterIcon(int imageResource)
    {
        // Only the synced-from-meter label is made visible.
        meterValueTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void StartDataSyncing()
    {
        BaseController appOpenController = (BaseController) mDsmApplication.getController("BaseController");
        // Skipped when no BaseController is registered or for application type 6. Otherwise a
        // meter sync is requested, and the BaseController's view, cast to HomeActivity, has
        // sIsTimerElapsed reset.
        if (appOpenController != null && (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6))
        {
            appOpenController.SyncFromMeterIfAvailable(appOpenController.CheckMeterPaired());
            ((HomeActivity)appOpenController.GetView()).sIsTimerElapsed = false;
        }
    }

    @Override
    public void onBackPressed()
    {
        // While the controller exists and is not being destroyed, back is routed to its cancel
        // handling instead of finishing directly. Otherwise the default back handling applies.
        if (weightEntryController != null && !weightEntryController.IsDestroying())
        {
            OnboardingFlowManager flowManager = BaseController.sOnboardingFlowManager;
            // During onboarding that is not yet complete, a back at step 2 is logged as skipping
            // the add-entry step before the cancel.
            if (!flowManager.IsOnboardingComplete() && flowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 2)
            {
                logSkipAnalytics();
            }
            weightEntryController.OnCancelButtonClick();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Static accessors used by the anonymous text watcher and the result callbacks to reach this
     * instance's private fields.
     */
    private static TextView getErrorMessageView(WeightEntryActivity weightEntryActivity){
        return weightEntryActivity.errorMessageView;
    }

    private static ImeBackInterceptedEditText getWeightInput(WeightEntryActivity weightEntryActivity){
        return weightEntryActivity.weightEditText;
    }

    private static ConstraintLayout getEntryContainer(WeightEntryActivity weightEntryActivity){
        return weightEntryActivity.entryContainer;
    }

    private static WeightEntryController getWeightController(WeightEntryActivity weightEntryActivity){
        return weightEntryActivity.weightEntryController;
    }

    private static View getValueUnitSeparator(WeightEntryActivity weightEntryActivity){
        return weightEntryActivity.valueUnitSeparator;
    }

    private static void setNavigatingAway(WeightEntryActivity weightEntryActivity, boolean value){
        weightEntryActivity.isNavigatingAway = value;
    }

    private static void setPaused(WeightEntryActivity weightEntryActivity, boolean value){
        weightEntryActivity.wasPaused = value;
    }


    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start after onCreate: the header reattaches to its controller and the
        // controller refreshes the view.
        navigationBar.attachToController();
        weightEntryController.OnViewUpdate();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Every pause is recorded; onResume decides whether it counts as an outside interruption.
        wasPaused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The popup is requested only when the screen was paused and the pause was not caused by
        // its own navigation, such as the app going to the background. For example, returning from
        // WeightGoalSettingActivity has isNavigatingAway true, so nothing is shown.
        if (wasPaused && !isNavigatingAway)
        {
            weightEntryController.ShowTimeSyncPopIfRequired();
        }
        isNavigatingAway = false;
        // Date and time are refreshed on every resume, and wasPaused is then cleared for the next
        // cycle.
        weightEntryController.setDateTimeOnRefresh();
        wasPaused = false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the registry entry and view references after the framework teardown.
        OnDestroy();
    }

    private int indexOfMeasurementType(String measurementType)
    {
        // Linear search by exact string match that returns the first matching position, or 0 when
        // nothing matches or the name is absent.
        for (int i = 0; i < measurementTypes.size(); i++)
        {
            if (measurementTypes.get(i).equals(measurementType))
            {
                return i;
            }
        }
        return 0;
    }
}
