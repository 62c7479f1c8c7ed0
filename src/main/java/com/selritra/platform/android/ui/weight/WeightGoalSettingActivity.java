/*
 * Android screen that serves as the view for a WeightGoalSettingController, covering current
 * weight, height, BMI, target weight, reminder days and goal progress. onCreate creates and
 * registers the controller, then builds the layout, binds every view and finally tells the
 * controller the view is loaded. User actions (edits, spinner picks, radio choices, day check
 * boxes, buttons, dialog and picker results) are forwarded to the controller. The controller
 * drives the screen back through the IWeightGoalSettingView setters and show/hide methods. One
 * shared mIsUserEditing flag, set by touch listeners, lets the text and selection listeners tell
 * user input apart from values the controller writes. Pop-up dialogs are started with their dialog
 * ID as request code and answered in onActivityResult, while the date-time picker returns through
 * an ActivityResultLauncher.
 */
package com.selritra.platform.android.ui.weight;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.weight.controller.WeightGoalSettingController;
import com.selritra.mobile.weight.view.IWeightGoalSettingView;
import com.selritra.mobile.weight.viewmodel.WeightTrackingModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.util.ArrayList;
import java.util.List;

public class WeightGoalSettingActivity extends DsmActivity implements IWeightGoalSettingView, CompoundButton.OnCheckedChangeListener
{
    /**
     * Created in loadController and registered with the application under the key
     * "WeightGoalSettingController". OnDestroy sets it to null, so listeners that reach it through
     * getController must not fire after that.
     */
    private WeightGoalSettingController mController;
    private NavigationBar mNavigationBar;
    private LinearLayout mWeightHeightBmiLayout;
    private ImeBackInterceptedEditText mCurrentWeightEditText;
    private TextView mCurrentWeightUnitsTextView;
    private RelativeLayout mHeightCmLayout;
    private ImeBackInterceptedEditText mHeightCmEditText;
    private TextView mHeightCmUnitsTextView;
    private RelativeLayout mHeightFeetInchLayout;
    private TextView mHeightFeetValueTextView;
    private TextView mHeightFeetLabelTextView;
    private Spinner mHeightFeetSpinner;
    private TextView mHeightInchValueTextView;
    private TextView mHeightInchLabelTextView;
    private Spinner mHeightInchSpinner;
    private RelativeLayout mBmiInfoLayout;
    private RelativeLayout mBmiLayout;
    private TextView mBmiTargetTextView;
    private TextView mBmiValueTextView;
    private RelativeLayout mTargetLayout;
    private RadioGroup mTargetRadioGroup;
    private RelativeLayout mTargetWeightLayout;
    private ImeBackInterceptedEditText mTargetWeightEditText;
    private TextView mTargetGoalLabelTextView;
    private TextView mTargetWeightUnitsTextView;
    private TextView mTargetWeightDifferenceTextView;
    private TextView mWeightGoalInfoTextView;
    private Button mActionButton;
    private RelativeLayout mReminderLayout;
    /**
     * Index 0 to 6 holds Sunday to Saturday. Each box carries its week day number (index + 1) as a
     * tag, which onCheckedChanged sends to the controller.
     */
    private final CheckBox[] mReminderDayCheckBoxes = new CheckBox[7];
    private TextView mReminderTimeTextView;
    private RelativeLayout mActiveGoalLayout;
    private TextView mGoalTypeTextView;
    private TextView mGoalValueTextView;
    private LinearLayout mEditActionButtonLayout;
    private RelativeLayout mProgressLayout;
    private ProgressBar mProgressBar;
    private TextView mProgressValueTextView;
    private TextView mProgressTextTextView;
    private TextView mProgressSubtitleTextView;
    // set once the user touches an input, so that only user changes are reported to the controller
    private boolean mIsUserEditing;
    /**
     * Registered in a field initializer so that registration happens before the activity reaches
     * STARTED, as AndroidX requires. Only RESULT_OK is handled, and it reads the picked value from
     * the "SelectedDateTimeInPicker" extra. A cancelled picker leaves the controller untouched.
     */
    ActivityResultLauncher<Intent> mDateTimePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
        {
            @Override
            public void onActivityResult(ActivityResult result)
            {
                if (result.getResultCode() == Activity.RESULT_OK)
                {
                    // On RESULT_OK the picker is expected to return a data intent. A null intent
                    // here would throw NullPointerException.
                    IDateTime selectedDateTime = result.getData().getParcelableExtra("SelectedDateTimeInPicker");
                    WeightGoalSettingActivity.getController(WeightGoalSettingActivity.this).OnDateTimePickerSetButtonClick(selectedDateTime);
                }
            }
        });

    /**
     * Int extra that selects the controller's mode. A missing extra reads as 0, and the value 2
     * also switches the title to the reminders label in loadUI.
     */
    public final static String LAUNCH_MODE = "launch_mode";
    public static final String TAG = "WeightGoalSettingActivity";

    /**
     * Package-level accessors give the anonymous listeners and AlarmPermissionHandler access to
     * the private flag and controller of one specific activity instance.
     */
    static boolean isUserEditing(WeightGoalSettingActivity p_Activity)
    {
        return p_Activity.mIsUserEditing;
    }

    static WeightGoalSettingController getController(WeightGoalSettingActivity p_Activity)
    {
        return p_Activity.mController;
    }

    static void setUserEditing(WeightGoalSettingActivity p_Activity, boolean p_IsUserEditing)
    {
        p_Activity.mIsUserEditing = p_IsUserEditing;
    }

    /**
     * Must run before loadUI, because loadUI ends with mController.OnViewLoaded and every listener
     * it installs calls into the controller.
     */
    private void loadController()
    {
        int t_LaunchMode = getIntent().getIntExtra(LAUNCH_MODE, 0);
        mController = new WeightGoalSettingController(this, t_LaunchMode);
        // The same literal key is passed to removeController in OnDestroy, so the two must stay
        // identical.
        mDsmApplication.registerController("WeightGoalSettingController", mController);
    }

    /**
     * Binds every view before calling OnViewLoaded at the very end. The controller may call any
     * setter during that call, and each setter needs its view reference already assigned.
     */
    private void loadUI()
    {
        setContentView(R.layout.activity_weight_goal_setting_view);

        mNavigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        // Launch mode 2 shows the reminders title. Any other value, including 0 from a missing
        // extra, shows the goal-setting title.
        if (getIntent().getIntExtra(LAUNCH_MODE, 0) == 2)
        {
            mNavigationBar.setTitle(getResources().getString(R.string.Med_Reminders_LBL));
        }
        else
        {
            mNavigationBar.setTitle(getString(R.string.WeightGoalSettingView_GOAL_SETTING_LABEL));
        }
        mNavigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        // Cancel goes through onBackPressed, so it follows the same controller path as the system
        // back button.
        mNavigationBar.mLeftAction.setOnClickListener((View view) -> onNavigateBackClick(view));

        mWeightHeightBmiLayout = (LinearLayout) findViewById(R.id.weight_goal_setting_weight_height_bmi_layout);

        // current weight
        mCurrentWeightUnitsTextView = (TextView) findViewById(R.id.weight_goal_setting_current_weight_units_text_view);
        mCurrentWeightEditText = (ImeBackInterceptedEditText) findViewById(R.id.weight_goal_setting_current_weight_edit_text);
        mCurrentWeightEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Caps the typed text at five characters, separator included. For example "123.4" fits,
        // while a sixth character such as in "1234.5" is dropped.
        mCurrentWeightEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        if (AppSupportResource.IsEuropeanCountry())
        {
            // Accepts both '.' and ',' as the decimal separator. setKeyListener replaces the
            // field's input type with the listener's own, so the setRawInputType call after it
            // restores the numeric keyboard while keeping this character set.
            mCurrentWeightEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
            mCurrentWeightEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        mCurrentWeightEditText.setOnTouchListener((View view, MotionEvent event) -> onWeightTouch(view, event));
        mCurrentWeightEditText.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable p_Editable)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence p_Text, int p_Start, int p_Count, int p_After)
                {
                }

                @Override
                public void onTextChanged(CharSequence p_Text, int p_Start, int p_Before, int p_Count)
                {
                    // The flag is set only by a touch. A setText from SetWeight before any touch
                    // therefore reports nothing. After a touch, the first change calls
                    // OnWeightItemEditStart once and clears the flag, so later keystrokes stay
                    // silent until the field is touched again.
                    if (WeightGoalSettingActivity.isUserEditing(WeightGoalSettingActivity.this))
                    {
                        WeightGoalSettingActivity.getController(WeightGoalSettingActivity.this).OnWeightItemEditStart();
                        WeightGoalSettingActivity.setUserEditing(WeightGoalSettingActivity.this, false);
                    }
                }
            });

        // height in centimeters
        mHeightCmLayout = (RelativeLayout) findViewById(R.id.weight_goal_setting_current_height_cm_layout);
        mHeightCmUnitsTextView = (TextView) findViewById(R.id.weight_goal_setting_current_height_cm_units);
        mHeightCmEditText = (ImeBackInterceptedEditText) findViewById(R.id.weight_goal_setting_current_height_cm_value);
        mHeightCmEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Six characters allows values such as "180.50".
        mHeightCmEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        if (AppSupportResource.IsEuropeanCountry())
        {
            mHeightCmEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
            mHeightCmEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        mHeightCmEditText.setOnTouchListener((View view, MotionEvent event) -> onHeightCmTouch(view, event));
        mHeightCmEditText.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable p_Editable)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence p_Text, int p_Start, int p_Count, int p_After)
                {
                }

                @Override
                public void onTextChanged(CharSequence p_Text, int p_Start, int p_Before, int p_Count)
                {
                    // Unlike the weight watcher, a change seen while the flag is clear sets the
                    // flag, so the change after it is reported. For example, SetHeightInCms with
                    // the flag clear sets it, then the next keystroke calls
                    // OnHeightInCmsItemEditStart and clears it again.
                    if (WeightGoalSettingActivity.isUserEditing(WeightGoalSettingActivity.this))
                    {
                        WeightGoalSettingActivity.getController(WeightGoalSettingActivity.this).OnHeightInCmsItemEditStart();
                        WeightGoalSettingActivity.setUserEditing(WeightGoalSettingActivity.this, false);
                        return;
                    }
                    WeightGoalSettingActivity.setUserEditing(WeightGoalSettingActivity.this, true);
                }
            });

        // height in feet and inches
        mHeightFeetInchLayout = (RelativeLayout) findViewById(R.id.weight_goal_setting_current_height_feet_inch_layout);
        mHeightFeetValueTextView = (TextView) findViewById(R.id.weight_goal_setting_current_height_feet_value);
        mHeightFeetLabelTextView = (TextView) findViewById(R.id.weight_goal_setting_current_height_feet_label);
        mHeightFeetSpinner = (Spinner) findViewById(R.id.weight_goal_setting_current_height_feet_spinner);
        mHeightFeetSpinner.setOnTouchListener((View view, MotionEvent event) -> onFeetSpinnerTouch(view, event));
        mHeightFeetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> p_Parent, View p_View, int p_Position, long p_Id)
                {
                    // setSelection calls from SetFeetList and SetHeightInFeet also end up here.
                    // They reach the controller only if a touch has set the flag. The raw spinner
                    // position is passed on and the flag is cleared.
                    if (WeightGoalSettingActivity.isUserEditing(WeightGoalSettingActivity.this))
                    {
                        WeightGoalSettingActivity.getController(WeightGoalSettingActivity.this).OnHeightInFeetItemSelected(p_Position);
                        WeightGoalSettingActivity.setUserEditing(WeightGoalSettingActivity.this, false);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> p_Parent)
                {
                }
            });

        mHeightInchValueTextView = (TextView) findViewById(R.id.weight_goal_setting_current_height_inch_value);
        mHeightInchLabelTextView = (TextView) findViewById(R.id.weight_goal_setting_current_height_inch_label);
        mHeightInchSpinner = (Spinner) findViewById(R.id.weight_goal_setting_current_height_inch_spinner);
        mHeightInchSpinner.setOnTouchListener((View view, MotionEvent event) -> onInchSpinnerTouch(view, event));
        mHeightInchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> p_Parent, View p_View, int p_Position, long p_Id)
                {
                    // Same rule as the feet spinner. The position is the index into the list given
                    // to SetInchList, not a converted inch value.
                    if (WeightGoalSettingActivity.isUserEditing(WeightGoalSettingActivity.this))
                    {
                        WeightGoalSettingActivity.getController(WeightGoalSettingActivity.this).OnHeightInInchesItemSelected(p_Position);
                        WeightGoalSettingActivity.setUserEditing(WeightGoalSettingActivity.this, false);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> p_Parent)
                {
                }
            });

        // BMI
        mBmiInfoLayout = (RelativeLayout) findViewById(R.id.weight_goal_setting_bmi_info_layout);
        mBmiLayout = (RelativeLayout) findViewById(R.id.weight_goal_setting_bmi_layout);
        mBmiTargetTextView = (TextView) findViewById(R.id.weight_goal_setting_your_bmi_target_view);
        mBmiValueTextView = (TextView) findViewById(R.id.weight_goal_setting_bmi_value_label);
        ((TextView) findViewById(R.id.weight_goal_setting_your_bmi_description_label)).setText(WebUtils.fromHtml(getString(R.string.WeightGoalSettingView_BMI_DESCRIPTION_LABEL)));

        // target weight
        mTargetLayout = (RelativeLayout) findViewById(R.id.weight_goal_setting_target_layout);
        mTargetRadioGroup = (RadioGroup) findViewById(R.id.weight_goal_setting_target_radio_group);
        // Checking a radio button in code, as SetGoalWeightType does, also fires this listener. So
        // the controller gets OnWeightGoalOptionSelected back for its own choice.
        mTargetRadioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> onTargetOptionChanged(group, checkedId));
        mTargetWeightLayout = (RelativeLayout) findViewById(R.id.weight_goal_setting_target_weight_layout);
        mTargetWeightEditText = (ImeBackInterceptedEditText) findViewById(R.id.weight_goal_setting_target_weight_edit_text);
        mTargetWeightEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mTargetWeightEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTargetWeightEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        if (AppSupportResource.IsEuropeanCountry())
        {
            mTargetWeightEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
            mTargetWeightEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        mTargetWeightEditText.setOnTouchListener((View view, MotionEvent event) -> onTargetWeightTouch(view, event));
        // Reports the whole text after every user-started change. It then leaves the flag set, so
        // each later change is reported too, until another listener that clears the shared flag
        // sees a change first.
        mTargetWeightEditText.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable p_Editable)
                {
                    if (WeightGoalSettingActivity.isUserEditing(WeightGoalSettingActivity.this))
                    {
                        WeightGoalSettingActivity.getController(WeightGoalSettingActivity.this).OnTargetWeightEntryEditComplete(p_Editable.toString());
                        WeightGoalSettingActivity.setUserEditing(WeightGoalSettingActivity.this, true);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence p_Text, int p_Start, int p_Count, int p_After)
                {
                }

                @Override
                public void onTextChanged(CharSequence p_Text, int p_Start, int p_Before, int p_Count)
                {
                }
            });
        mTargetGoalLabelTextView = (TextView) findViewById(R.id.weight_goal_setting_your_target_goal_is_label);
        mTargetWeightUnitsTextView = (TextView) findViewById(R.id.weight_goal_setting_target_weight_units_text_view);
        mTargetWeightDifferenceTextView = (TextView) findViewById(R.id.weight_goal_setting_target_weight_difference_text_view);
        mWeightGoalInfoTextView = (TextView) findViewById(R.id.weight_goal_setting_target_info_view);
        mWeightGoalInfoTextView.setOnClickListener((View view) -> onWeightGoalInfoClick(view));
        mActionButton = (Button) findViewById(R.id.weight_goal_setting_action_button);
        // The action itself does not run here. It runs from
        // AlarmPermissionHandler.onPermissionGranted once the exact-alarm permission check
        // succeeds.
        mActionButton.setOnClickListener((View view) -> onActionButtonClick(view));

        // reminder days, tagged with week days 1 (Sunday) to 7 (Saturday)
        mReminderLayout = (RelativeLayout) findViewById(R.id.weight_goal_reminder_view);

        View t_SundayView = (RelativeLayout) findViewById(R.id.weight_goal_reminder_day1_view);
        mReminderDayCheckBoxes[0] = (CheckBox) t_SundayView.findViewById(R.id.reminder_check_box);
        // This tag value (1 to 7) is the week day that ShowWeightGoalReminderView maps back to
        // index tag - 1. The tags and array slots must stay in step for each day.
        mReminderDayCheckBoxes[0].setTag(Integer.valueOf(1));
        ((TextView) t_SundayView.findViewById(R.id.weight_goal_reminder_day_view)).setText(getResources().getString(R.string.LBL_SUNDAY));

        View t_MondayView = (RelativeLayout) findViewById(R.id.weight_goal_reminder_day2_view);
        mReminderDayCheckBoxes[1] = (CheckBox) t_MondayView.findViewById(R.id.reminder_check_box);
        mReminderDayCheckBoxes[1].setTag(Integer.valueOf(2));
        ((TextView) t_MondayView.findViewById(R.id.weight_goal_reminder_day_view)).setText(getResources().getString(R.string.LBL_MONDAY));

        View t_TuesdayView = (RelativeLayout) findViewById(R.id.weight_goal_reminder_day3_view);
        mReminderDayCheckBoxes[2] = (CheckBox) t_TuesdayView.findViewById(R.id.reminder_check_box);
        mReminderDayCheckBoxes[2].setTag(Integer.valueOf(3));
        ((TextView) t_TuesdayView.findViewById(R.id.weight_goal_reminder_day_view)).setText(getResources().getString(R.string.LBL_TUESDAY));

        View t_WednesdayView = (RelativeLayout) findViewById(R.id.weight_goal_reminder_day4_view);
        mReminderDayCheckBoxes[3] = (CheckBox) t_WednesdayView.findViewById(R.id.reminder_check_box);
        mReminderDayCheckBoxes[3].setTag(Integer.valueOf(4));
        ((TextView) t_WednesdayView.findViewById(R.id.weight_goal_reminder_day_view)).setText(getResources().getString(R.string.LBL_WEDNESDAY));

        View t_ThursdayView = (RelativeLayout) findViewById(R.id.weight_goal_reminder_day5_view);
        mReminderDayCheckBoxes[4] = (CheckBox) t_ThursdayView.findViewById(R.id.reminder_check_box);
        mReminderDayCheckBoxes[4].setTag(Integer.valueOf(5));
        ((TextView) t_ThursdayView.findViewById(R.id.weight_goal_reminder_day_view)).setText(getResources().getString(R.string.LBL_THURSDAY));

        View t_FridayView = (RelativeLayout) findViewById(R.id.weight_goal_reminder_day6_view);
        mReminderDayCheckBoxes[5] = (CheckBox) t_FridayView.findViewById(R.id.reminder_check_box);
        mReminderDayCheckBoxes[5].setTag(Integer.valueOf(6));
        ((TextView) t_FridayView.findViewById(R.id.weight_goal_reminder_day_view)).setText(getResources().getString(R.string.LBL_FRIDAY));

        View t_SaturdayView = (RelativeLayout) findViewById(R.id.weight_goal_reminder_day7_view);
        mReminderDayCheckBoxes[6] = (CheckBox) t_SaturdayView.findViewById(R.id.reminder_check_box);
        mReminderDayCheckBoxes[6].setTag(Integer.valueOf(7));
        ((TextView) t_SaturdayView.findViewById(R.id.weight_goal_reminder_day_view)).setText(getResources().getString(R.string.LBL_SATURDAY));

        mReminderTimeTextView = (TextView) findViewById(R.id.weight_goal_reminder_remind_at_time_view);
        mReminderTimeTextView.setOnClickListener((View view) -> onReminderTimeClick(view));

        // active goal
        mActiveGoalLayout = (RelativeLayout) findViewById(R.id.weight_goal_edit_view);
        mGoalTypeTextView = (TextView) findViewById(R.id.weight_goal_edit_view_weight_goal_type_text_view);
        mGoalValueTextView = (TextView) findViewById(R.id.weight_goal_edit_view_weight_goal_value_label);
        mEditActionButtonLayout = (LinearLayout) findViewById(R.id.weight_goal_edit_view_action_button_layout);
        ((Button) findViewById(R.id.weight_goal_edit_view_stop_goal_button)).setOnClickListener((View view) -> onStopGoalClick(view));

        // progress
        mProgressLayout = (RelativeLayout) findViewById(R.id.weight_goal_progress_layout);
        // Stays hidden until ShowWeightTrackingView receives a non-null model.
        mProgressLayout.setVisibility(View.GONE);
        mProgressBar = (ProgressBar) findViewById(R.id.weight_goal_progress_view);
        mProgressValueTextView = (TextView) mProgressLayout.findViewById(R.id.weight_goal_progress_chart_progress_value);
        mProgressTextTextView = (TextView) mProgressLayout.findViewById(R.id.weight_goal_progress_chart_progress_text);
        mProgressSubtitleTextView = (TextView) mProgressLayout.findViewById(R.id.weight_goal_progress_chart_subtitle);
        mProgressSubtitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        ((ImageView) mProgressLayout.findViewById(R.id.weight_goal_progress_chart_edit_image)).setVisibility(View.GONE);
        ((TextView) mProgressLayout.findViewById(R.id.weight_goal_progress_chart_weight_goal)).setVisibility(View.GONE);
        ((TextView) mProgressLayout.findViewById(R.id.weight_goal_progress_chart_title)).setVisibility(View.GONE);
        ((TextView) mProgressLayout.findViewById(R.id.weight_goal_progress_chart_record_weight_now)).setVisibility(View.GONE);

        // OnViewLoaded is called last, only after every view and listener above is in place.
        mController.OnViewLoaded();
    }

    private void onActionButtonClick(View view)
    {
        // The handler holds this activity, so a grant later reaches this screen's current
        // controller.
        canScheduleExactAlarms(new AlarmPermissionHandler(this));
    }

    private void onWeightGoalInfoClick(View view)
    {
        mController.OnWeightGoalInfoViewClick();
    }

    /**
     * When disabled, the button is unselected, not clickable and tinted with the disabled theme
     * color. When enabled, all three are reversed. Each color is resolved from the current theme
     * by attribute name and id.
     */
    @Override
    public void EnableDisableSaveReminder(boolean p_EnableSaveButton)
    {
        if (!p_EnableSaveButton)
        {
            mActionButton.setSelected(false);
            mActionButton.setEnabled(false);
            mActionButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryDisabledButtonColor", R.attr.primaryDisabledButtonColor));
        }
        else
        {
            mActionButton.setSelected(true);
            mActionButton.setEnabled(true);
            mActionButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
        }
    }

    @Override
    public void SetActionButtonLabel(String p_Label)
    {
        mActionButton.setText(p_Label);
    }

    @Override
    public void SetBMI(String p_BMI)
    {
        mBmiValueTextView.setText(p_BMI);
    }

    @Override
    public void SetBMITargetViewLabel(boolean p_IsBmiWithInRange)
    {
        // The label and color are picked together, and that one color is used for both the label
        // background and the BMI number text.
        String t_TargetMessage = null;
        int t_ViewColor = 0;

        if (p_IsBmiWithInRange == true)
        {
            t_TargetMessage = getString(R.string.MhiPreventiveHealthView_IN_TARGET);
            t_ViewColor = R.color.mhi_in_target_color;
        }
        else
        {
            t_TargetMessage = getString(R.string.MhiPreventiveHealthView_OUT_TARGET);
            t_ViewColor = R.color.mhi_out_target_color;
        }

        // toUpperCase uses the device's default locale.
        t_TargetMessage = t_TargetMessage.toUpperCase();

        mBmiTargetTextView.setText(t_TargetMessage);
        mBmiTargetTextView.setBackgroundColor(ContextCompat.getColor(this, t_ViewColor));
        mBmiValueTextView.setTextColor(ContextCompat.getColor(this, t_ViewColor));
    }

    /**
     * Copies the controller's list into a java.util.List for ArrayAdapter. The spinner is then
     * reset to position 0, which reaches the controller only if the user touched the spinner
     * first.
     */
    @Override
    public void SetFeetList(IStringList p_FeetList)
    {
        List<String> t_FeetList = new ArrayList<>();
        for (int i = 0; i < p_FeetList.Count(); i++)
        {
            t_FeetList.add(p_FeetList.GetItem(i));
        }

        ArrayAdapter<String> t_Adapter = new ArrayAdapter<String>(this, R.layout.carb_estimator_view_spinner_item_v221, t_FeetList);
        t_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mHeightFeetSpinner.setAdapter(t_Adapter);
        mHeightFeetSpinner.setSelection(0);
    }

    @Override
    public void SetGoalTypeLabel(String p_Label)
    {
        mGoalTypeTextView.setText(p_Label);
    }

    @Override
    public void SetGoalWeightLabel(String p_Label)
    {
        mGoalValueTextView.setText(p_Label);
    }

    /**
     * The controller's goal type 1, 2 or 3 (lose, maintain, gain) becomes child index 0, 1 or 2.
     * For example, 2 checks child 1. A value outside the child range makes getChildAt return null,
     * and the cast call then throws NullPointerException.
     */
    @Override
    public void SetGoalWeightType(int p_GoalWeightType)
    {
        RemoteLogger.i("WeightGoalSettingActivity","User select set weight goal type");
        ((RadioButton)mTargetRadioGroup.getChildAt(p_GoalWeightType - 1)).setChecked(true);
    }

    /**
     * Also switches the screen to the centimetre layout, hiding the feet/inch spinners.
     */
    @Override
    public void SetHeightInCms(String p_HeightInCms)
    {
        mHeightCmEditText.setText(p_HeightInCms);
        mHeightCmLayout.setVisibility(View.VISIBLE);
        mHeightFeetInchLayout.setVisibility(View.GONE);
    }

    /**
     * The spinner position equals the feet value, and 0 shows empty text. For example, 5 sets text
     * "5" and position 5, while 0 sets "" and position 0.
     */
    @Override
    public void SetHeightInFeet(int p_HeightInFeet)
    {
        String t_HeightInFeet = p_HeightInFeet > 0 ? String.valueOf(p_HeightInFeet) : "";
        mHeightFeetValueTextView.setText(t_HeightInFeet);
        mHeightFeetSpinner.setSelection(p_HeightInFeet);
    }

    /**
     * The text shows one less than the spinner position. For example, 7 sets text "6" and position
     * 7, while 0 sets "" and position 0.
     */
    @Override
    public void SetHeightInInch(int p_HeightInInch)
    {
        String t_HeightInInch = p_HeightInInch > 0 ? String.valueOf(p_HeightInInch - 1) : "";
        mHeightInchValueTextView.setText(t_HeightInInch);
        mHeightInchSpinner.setSelection(p_HeightInInch);
    }

    /**
     * A single label selects centimetre mode. Otherwise items 0 and 1 label feet and inches, so
     * that list needs at least two entries. In centimetre mode the weight field's keyboard offers
     * Next towards the height field. In feet/inch mode the weight field is the last text input, so
     * it offers Done.
     */
    @Override
    public void SetHeightUOMLabel(IStringList p_Labels)
    {
        if (p_Labels.Count() == 1)
        {
            mHeightCmUnitsTextView.setText(p_Labels.GetItem(0));
            mHeightCmLayout.setVisibility(View.VISIBLE);
            mHeightFeetInchLayout.setVisibility(View.GONE);
            mCurrentWeightEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mHeightCmEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        else
        {
            mHeightFeetLabelTextView.setText(p_Labels.GetItem(0));
            mHeightInchLabelTextView.setText(p_Labels.GetItem(1));
            mHeightFeetInchLayout.setVisibility(View.VISIBLE);
            mHeightCmLayout.setVisibility(View.GONE);
            mCurrentWeightEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    public void SetInchList(IStringList p_InchList)
    {
        List<String> t_InchList = new ArrayList<>();
        for (int i = 0; i < p_InchList.Count(); i++)
        {
            t_InchList.add(p_InchList.GetItem(i));
        }

        ArrayAdapter<String> t_Adapter = new ArrayAdapter<String>(this, R.layout.carb_estimator_view_spinner_item_v221, t_InchList);
        t_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mHeightInchSpinner.setAdapter(t_Adapter);
        mHeightInchSpinner.setSelection(0);
    }

    @Override
    public void SetReminderTime(String p_Time)
    {
        mReminderTimeTextView.setText(p_Time);
    }

    @Override
    public void SetTargetWeight(String p_TargetWeight)
    {
        mTargetWeightEditText.setText(p_TargetWeight);
    }

    @Override
    public void SetWeight(String p_Weight)
    {
        mCurrentWeightEditText.setText(p_Weight);
    }

    /**
     * One unit label is applied to both the current and the target weight fields.
     */
    @Override
    public void SetWeightUOMLabel(String p_Label)
    {
        mCurrentWeightUnitsTextView.setText(p_Label);
        mTargetWeightUnitsTextView.setText(p_Label);
    }

    @Override
    public void ShowActiveWeightGoalView()
    {
        mActiveGoalLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowBMIInfoView()
    {
        mWeightHeightBmiLayout.setVisibility(View.VISIBLE);
        mBmiInfoLayout.setVisibility(View.VISIBLE);
    }

    private void onReminderTimeClick(View view)
    {
        mController.OnReminderViewEditTimeClick();
    }

    private void onReminderSkipClick(View view)
    {
        mController.OnReminderViewSkipButtonClick();
    }

    @Override
    public void ShowBMIView()
    {
        mBmiLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void HideBMIView()
    {
        mBmiLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideBMIInfoView()
    {
        mBmiInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Greys the entry to half opacity and drops its rounded background.
     */
    @Override
    public void DisableTargetWeightEntryView()
    {
        mTargetWeightEditText.setEnabled(false);
        mTargetWeightEditText.setAlpha((float) 0.5);
        mTargetWeightUnitsTextView.setAlpha((float) 0.5);
        mTargetWeightLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    public void DisableWeightGainButton()
    {
        // Child 2 is the third radio button, which onTargetOptionChanged maps to option 3.
        mTargetRadioGroup.getChildAt(2).setEnabled(false);
        mTargetRadioGroup.getChildAt(2).setAlpha((float) 0.3);
    }

    @Override
    public void EnableTargetWeightEntryView()
    {
        mTargetWeightEditText.setEnabled(true);
        mTargetWeightEditText.setAlpha((float) 1);
        mTargetWeightUnitsTextView.setAlpha((float) 1);
        // The shape drawable must be set before the cast below, which requires it to be a
        // GradientDrawable, and any other drawable type throws ClassCastException.
        mTargetWeightLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.global_grey_circle_shape_background));

        // to restore the background of weight goal setting, we need to change
        // color of gradient drawable to default color.
        GradientDrawable t_TargetWeightEntryBackground = (GradientDrawable) mTargetWeightLayout.getBackground();
        t_TargetWeightEntryBackground.setColor(getColor(R.color.global_screen_background_color));
        mTargetWeightLayout.setBackground(t_TargetWeightEntryBackground);
    }

    @Override
    public void ShowEditActionView()
    {
        mEditActionButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowLoadingView(String p_Message)
    {
        createProgressDialog(p_Message);
    }

    /**
     * The dialog ID doubles as the request code, so the answer comes back to onActivityResult
     * under the same number. The attributes object must implement Parcelable, or the cast throws
     * ClassCastException.
     */
    @Override
    public void ShowPopupDialog(IDialogAttributes p_DialogAttributes, int p_DialogID)
    {
        Intent t_DialogIntent = new Intent(this, PopUpDialog.class);
        t_DialogIntent.putExtra("DialogAttributes", (Parcelable) p_DialogAttributes);
        startActivityForResult(t_DialogIntent, p_DialogID);
    }

    @Override
    public void ShowStartingWeightGoalMessageView(String p_Message)
    {
        mTargetGoalLabelTextView.setText(p_Message);
        mTargetGoalLabelTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowTargetWeightGoalMessageView(String p_Message)
    {
        mTargetWeightDifferenceTextView.setText(p_Message);
        mTargetWeightDifferenceTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowWeightGoalInfoView()
    {
        mWeightGoalInfoTextView.setVisibility(View.VISIBLE);
        mWeightGoalInfoTextView.setText(getString(R.string.WeightGoalSettingView_Why_Does_BlueStar_choose_for_me));
    }

    /**
     * Sets the reminders title and shows a Skip button in the navigation bar. It checks the stored
     * days, shows the reminder section and hides the target section. A null day list leaves every
     * box unchecked.
     */
    @Override
    public void ShowWeightGoalReminderView(IIntList p_GoalWeightReminderDays)
    {
        mNavigationBar.setTitle(getResources().getString(R.string.Med_Reminders_LBL));
        mNavigationBar.mRightButton.setVisibility(View.VISIBLE);
        mNavigationBar.mRightButton.setText(getResources().getString(R.string.ElogEntryView_lbl_SKIP));
        mNavigationBar.mRightButton.setTextColor(ContextCompat.getColor(this, R.color.global_default_text_color));
        mNavigationBar.mRightButton.setOnClickListener(
            (View view) ->
            {
                onReminderSkipClick(view);
            }
        );

        if (p_GoalWeightReminderDays != null)
        {
            for (int i = 0; i < p_GoalWeightReminderDays.Count(); i++)
            {
                int t_WeekDay = p_GoalWeightReminderDays.GetItem(i);

                // since our list is always zero-based, we need to subtract
                // current item by 1.
                mReminderDayCheckBoxes[t_WeekDay - 1].setChecked(true);
            }
        }

        // Listeners are attached only after the stored days are checked, so that initial
        // setChecked calls do not reach the controller as user choices.
        for (CheckBox t_WeekDay: mReminderDayCheckBoxes)
        {
            t_WeekDay.setOnCheckedChangeListener(this);
        }

        // set reminder view
        mReminderLayout.setVisibility(View.VISIBLE);
        // hide set goal weight view
        mTargetLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the target section and hides the weight, height and BMI inputs.
     */
    @Override
    public void ShowWeightGoalSettingView()
    {
        mTargetLayout.setVisibility(View.VISIBLE);
        mWeightHeightBmiLayout.setVisibility(View.GONE);
    }

    @Override
    public void ShowWeightTrackingView(WeightTrackingModel p_WeightTrackingModel)
    {
        // A null model leaves the progress section as it is.
        if (p_WeightTrackingModel != null)
        {
            mProgressLayout.setVisibility(View.VISIBLE);

            mProgressValueTextView.setText(p_WeightTrackingModel.mWeightLostOrGainedValue);
            mProgressTextTextView.setText(p_WeightTrackingModel.mWeightGoalTypeValue);
            mProgressSubtitleTextView.setText(p_WeightTrackingModel.mWeightToBeLoseOrGainValue);

            // Animates the bar from its current progress to the model's percentage over 3000 ms,
            // slowing toward the end. The int cast drops any fractional part, for example 42.9
            // becomes 42.
            ObjectAnimator t_ObjectAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", (int) p_WeightTrackingModel.mPercentage);
            t_ObjectAnimator.setDuration(3000);// 3sec
            t_ObjectAnimator.setInterpolator(new DecelerateInterpolator());
            t_ObjectAnimator.start();
        }
    }

    @Override
    public String GetClassName()
    {
        return (getClass().getSimpleName());
    }

    @Override
    public Presenter GetPresenter()
    {
        return (mController);
    }

    @Override
    public String GetTargetWeight()
    {
        // Returns the text exactly as typed, which in European countries may use ',' as the
        // separator, for example "72,5". Parsing is left to the caller.
        return (mTargetWeightEditText.getText().toString());
    }

    @Override
    public String GetWeight()
    {
        return mCurrentWeightEditText.getText().toString();
    }

    @Override
    public String GetHeightInCms()
    {
        return mHeightCmEditText.getText().toString();
    }

    @Override
    public void NavigateToPreviousView()
    {
        finish();
    }

    /**
     * Routed through onBackPressed so that the controller decides how cancel is handled.
     */
    private void onNavigateBackClick(View p_View)
    {
        onBackPressed();
    }

    /**
     * Returns false so that the touch still reaches the view, which then takes focus and opens the
     * keyboard. Setting the flag here is what lets the text watchers report the user's change.
     */
    private boolean onWeightTouch(View p_View, MotionEvent p_Event)
    {
        mIsUserEditing = true;
        return false;
    }

    private void onStopGoalClick(View view)
    {
        mController.OnStopGoalWeightButtonClick();
    }

    private boolean onHeightCmTouch(View p_View, MotionEvent p_Event)
    {
        mIsUserEditing = true;
        return false;
    }

    /**
     * Returns false so that the spinner still opens its drop-down. The flag lets the resulting
     * onItemSelected reach the controller.
     */
    private boolean onFeetSpinnerTouch(View p_View, MotionEvent p_Event)
    {
        mIsUserEditing = true;
        return false;
    }

    private boolean onInchSpinnerTouch(View p_View, MotionEvent p_Event)
    {
        mIsUserEditing = true;
        return false;
    }

    /**
     * Maps the checked button to goal option 1 (lose), 2 (maintain) or 3 (gain). Any other id,
     * such as -1 when the group is cleared, sends nothing.
     */
    private void onTargetOptionChanged(RadioGroup p_RadioGroup, int p_CheckID)
    {
        if (p_CheckID == R.id.weight_goal_setting_target_lose_radio_button)
        {
            mController.OnWeightGoalOptionSelected(1);
        }
        else if (p_CheckID == R.id.weight_goal_setting_target_maintain_radio_button)
        {
            mController.OnWeightGoalOptionSelected(2);
        }
        else if (p_CheckID == R.id.weight_goal_setting_target_gain_radio_button)
        {
            mController.OnWeightGoalOptionSelected(3);
        }
    }

    private boolean onTargetWeightTouch(View p_View, MotionEvent p_Event)
    {
        mIsUserEditing = true;
        return false;
    }

    @Override
    public void HideActiveWeightGoalView()
    {
        mActiveGoalLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideEditActionView()
    {
        mEditActionButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideLoadingView()
    {
        dismissProgressDialog();
    }

    @Override
    public void HideTargetWeightGoalMessageView()
    {
        mTargetWeightDifferenceTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void HideWeightGoalInfoView()
    {
        mWeightGoalInfoTextView.setVisibility(View.GONE);
    }

    @Override
    public void HideWeightTrackingView()
    {
        mProgressLayout.setVisibility(View.GONE);
    }

    /**
     * Request codes are the dialog IDs given to ShowPopupDialog. The date-time picker does not
     * come through here, because it answers through mDateTimePickerLauncher.
     */
    @Override
    protected void onActivityResult(int p_RequestCode, int p_ResultCode, Intent p_Data)
    {
        super.onActivityResult(p_RequestCode, p_ResultCode, p_Data);
        switch (p_RequestCode)
        {
            // No-network dialog: only the OK answer is passed on.
            case 1:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnNoNetworkDialogOKButtonClick();
                }
                break;
            // Failure dialogs 2 to 6 each map RESULT_OK to their own retry handler and every other
            // result to the shared OnFailureDialogCancelButtonClick.
            case 2:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnReadHeightWeightFailureDialogRetryButtonClick();
                }
                else
                {
                    mController.OnFailureDialogCancelButtonClick();
                }
                break;
            case 3:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnSaveHeightWeightFailureDialogRetryButtonClick();
                }
                else
                {
                    mController.OnFailureDialogCancelButtonClick();
                }
                break;
            case 4:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnCreateGoalWeightFailureDialogRetryButtonClick();
                }
                else
                {
                    mController.OnFailureDialogCancelButtonClick();
                }
                break;
            case 5:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnSaveWeightReminderFailureDialogRetryButtonClick();
                }
                else
                {
                    mController.OnFailureDialogCancelButtonClick();
                }
                break;
            case 6:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnReadWeightReminderFailureDialogRetryButtonClick();
                }
                else
                {
                    mController.OnFailureDialogCancelButtonClick();
                }
                break;
            // Codes 7 and 8 are success notices and 9 and 10 are confirmations. For these, any
            // result other than RESULT_OK is ignored.
            case 7:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnCreateGoalWeightSuccessDialogOKButtonClick();
                }
                break;
            case 8:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnSaveWeightReminderSuccessDialogOKButtonClick();
                }
                break;
            case 9:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnCreateNewGoalWeightConfirmationDialogYesButtonClick();
                }
                break;
            case 10:
                if (p_ResultCode == Activity.RESULT_OK)
                {
                    mController.OnRemoveGoalWeightConfirmationDialogYesButtonClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // While a live controller exists, back is handed to its cancel handler instead of closing
        // the screen directly. After OnDestroy has cleared mController, or while the controller
        // reports it is being destroyed, the default back handling runs.
        if ((mController != null) && (mController.IsDestroying() == false))
        {
            mController.OnCancelButtonClick();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The tag is the week day number 1 to 7 set in loadUI, for example 4 for Wednesday. This
        // listener is attached only by ShowWeightGoalReminderView.
        mController.OnWeekDayOptionCheck((Integer)buttonView.getTag(), isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When DsmActivity reports that the SQL environment is lost, the screen closes before any
        // controller or view is created.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        // The controller must exist before loadUI runs, because loadUI wires listeners to it and
        // ends by calling it.
        loadController();
        loadUI();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases this screen's own references only after the base class has finished its own
        // teardown.
        OnDestroy();
    }

    @Override
    public void OnDestroy()
    {
        // Returns early when there is no application object, and then nothing is released.
        if (mDsmApplication == null)
        {
            return;
        }
        if (mNavigationBar != null)
        {
            mNavigationBar.OnDestroy();
            mNavigationBar = null;
        }

        // Unregisters the controller under the key used in loadController, then drops it and the
        // view references bound in loadUI.
        mDsmApplication.removeController("WeightGoalSettingController");
        mController = null;
        mWeightHeightBmiLayout = null;
        mCurrentWeightEditText = null;
        mCurrentWeightUnitsTextView = null;
        mHeightCmLayout = null;
        mHeightCmEditText = null;
        mHeightCmUnitsTextView = null;
        mHeightFeetInchLayout = null;
        mHeightFeetValueTextView = null;
        mHeightFeetLabelTextView = null;
        mHeightFeetSpinner = null;
        mHeightInchValueTextView = null;
        mHeightInchLabelTextView = null;
        mHeightInchSpinner = null;
        mBmiInfoLayout = null;
        mBmiLayout = null;
        mBmiTargetTextView = null;
        mBmiValueTextView = null;
        mTargetLayout = null;
        mTargetRadioGroup = null;
        mTargetWeightEditText = null;
        mTargetGoalLabelTextView = null;
        mTargetWeightUnitsTextView = null;
        mTargetWeightDifferenceTextView = null;
        mWeightGoalInfoTextView = null;
        mActionButton = null;
        mReminderLayout = null;
        mReminderTimeTextView = null;
        mActiveGoalLayout = null;
        mGoalTypeTextView = null;
        mGoalValueTextView = null;
        mEditActionButtonLayout = null;
        mProgressLayout = null;
        mProgressBar = null;
        mProgressValueTextView = null;
        mProgressTextTextView = null;
        mProgressSubtitleTextView = null;
    }

    /**
     * Packs the controller's arguments into extras for DateTimePicker. The date-time must
     * implement Parcelable for the cast. NO_UPPERLIMIT is always false, so the given upper limit
     * applies. The chosen value returns through mDateTimePickerLauncher to
     * OnDateTimePickerSetButtonClick.
     */
    @Override
    public void ShowDateTimePicker(int picMode, IDateTime dateTime, String timeZoneID, int timeZoneOffsetInMins, long lowerLimit, long upperLimit)
    {
        RemoteLogger.i("WeightGoalSettingActivity","User clicked for set date time picker");
        Intent intent = new Intent(this,DateTimePicker.class);

        intent.putExtra("INTENT_EXTRA_PICKERMODE",picMode);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable)dateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID",timeZoneID);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT",lowerLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT",upperLimit);
        intent.putExtra("INTENT_EXTRA_NO_UPPERLIMIT",false);

        mDateTimePickerLauncher.launch(intent);
    }
}
