/*
 * Shows the medication groups and lets the user turn reminders on or off for each group, acting as
 * the view for MedScheduleController. onCreate builds and registers the controller, then inflates
 * the layout and calls the controller's RefreshView. The IMedScheduleView methods here are the
 * controller's hooks for building group and item views, filling the list and showing feedback,
 * dialogs and pickers. User actions go to the controller: Save, reminder switches, Cancel or back,
 * the description link and the indications row. Save, and turning a reminder on, first pass
 * through the exact-alarm permission check, and picker and popup results return to the controller.
 */
package com.selritra.platform.android.ui.elog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.domain.diabetes.medication.obesity.MedCheckInMessage;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MedScheduleController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.views.IMedScheduleGroupView;
import com.selritra.mobile.diabetes.views.IMedScheduleItemView;
import com.selritra.mobile.diabetes.views.IMedScheduleView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.medprescription.VideoListActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.CustomTypefaceSpan;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class MedScheduleActivity extends DsmActivity implements IMedScheduleView {

    /**
     * Intent extra key for the int launch mode; loadController reads it, and a missing extra gives
     * 0.
     */
    public static final String LAUNCH_MODE = "LAUNCH_MODE";
    /**
     * Request codes for startActivityForResult; onActivityResult switches on the first two, while
     * the launcher fields below handle the picker and back-button dialog results.
     */
    private static final int REQUEST_DATETIMEPICKER = 1;
    private static final int REQUEST_POPUP_DIALOG = 2;
    private static final int REQUEST_SERVER_EXCEPTION_POPUP_DIALOG = 10;
    private static final int REQUEST_NO_NETWORK_POPUP_DIALOG = 11;
    private TextView reminderHintMedsAddedText;
    /**
     * Copied from the LAUNCH_MODE extra in loadController and passed to every group and item view;
     * in loadView, value 7 also turns the background white.
     */
    private int launchMode;
    private MedScheduleController controller;
    private NavigationBar navigationBar;
    private RelativeLayout reminderHintView;
    private LatoTextView setReminderLabel;
    private LinearLayout medScheduleList;
    /**
     * Group views supplied by the controller, kept so loadMedScheduleMedList can walk them later.
     */
    private IWDObjectList scheduledGroupList;

    private TextView safetyWarningText;


    private MedCheckInMessage checkInMessage = null;

    ActivityResultLauncher<Intent> dateTimePickerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Re-marks this activity as current before notifying the controller,
                            // since another activity may have been current while the picker was
                            // shown.
                            mDsmApplication.setCurrentActivity(MedScheduleActivity.this);
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                // Only RESULT_OK carries a pick, and then getData() must be
                                // non-null; a cancelled picker never reaches the controller.
                                DateTimeAdapter selectedDateTime = (DateTimeAdapter) result.getData().getParcelableExtra("SelectedDateTimeInPicker");
                                getController(MedScheduleActivity.this).OnDateTimePickerSetButtonClick(selectedDateTime);
                            }
                        }
                    });

    ActivityResultLauncher<Intent> dialogLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            mDsmApplication.setCurrentActivity(MedScheduleActivity.this);
                            // Any result other than RESULT_OK, including closing the dialog with
                            // back, counts as No.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                getController(MedScheduleActivity.this).OnDialogYesButtonClick();
                            } else {
                                getController(MedScheduleActivity.this).OnDialogNoButtonClick();
                            }
                        }
                    });

    // Gives the callbacks and permission listeners access to the controller.
    static MedScheduleController getController(MedScheduleActivity activity) {
        return activity.controller;
    }

    private void handleReminderToggle(MedScheduleGroupView view, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            logReminderEvent(view.GetMedScheduleDisplayableGroup().GetLabelId());
            // Turning a reminder on needs exact-alarm permission; the listener reports the outcome
            // later, and on denial it sends false so the controller treats the group as off.
            canScheduleExactAlarms(new MedScheduleAlarmPermissionListener(this, view, isChecked));
        } else {
            // Turning a reminder off needs no permission and goes straight to the controller.
            controller.OnMedScheduleGroupViewRemainderButtonClick(view, isChecked);
        }
    }

    private void onIndicationsClick(View view) {
        controller.OnIndicationsAndSafetyWarningClick();
    }


    /**
     * Builds the event name from the group's label id: 1 to 4 add breakfast, lunch, dinner and
     * bedtime, so 3 gives Medications_Reminder_Dinner_Meds; any other id keeps the base name
     * Medications_Reminder.
     */
    private void logReminderEvent(int sectionName) {
        String eventNameStartWith = "Medications";
        String logEventName = eventNameStartWith + "_" + "Reminder";
        if (sectionName == 1) {
            logEventName = logEventName + "_" + "Breakfast_Meds";
        } else if (sectionName == 2) {
            logEventName = logEventName + "_" + "Lunch_Meds";
        } else if (sectionName == 3) {
            logEventName = logEventName + "_" + "Dinner_Meds";
        } else if (sectionName == 4) {
            logEventName = logEventName + "_" + "Bedtime_Meds";
        }

        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", logEventName);
        DsmAnalyticsUtils analyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        // The user property is set when at least one external id is present, so one of the two
        // passed values may still be null.
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            analyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        getAnalyticsInstance().logEvent(logEventName, params);
    }

    /********************************************
     * Private Methods
     ************************************/

    private void loadView() {
        // Requires loadController to have run first, because launchMode and controller are both
        // read below.
        StatusBarUtils.applyStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.navigation_menu_background_color));
        setContentView(R.layout.activity_medication_schedule);
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);

        setReminderLabel = (LatoTextView) findViewById(R.id.set_reminder_label);

        navigationBar.setTitle(getResources().getString(R.string.Med_Reminders_LBL));
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        // Cancel goes through onBackPressed, so it obeys the same visibility check as the system
        // back key.
        navigationBar.mLeftAction.setOnClickListener(v -> onBackPressed());
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        navigationBar.mRightButton.setVisibility(View.VISIBLE);

        safetyWarningText = findViewById(R.id.indication_saftey_textview);
        // Picks one of two safety warning strings based on a user check in AppSupportResource.
        if(AppSupportResource.IsMounjaroUser()){
            safetyWarningText.setText(getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));
        }else{
            safetyWarningText.setText(getResources().getString(R.string.safety_warning_lbl));
        }

        navigationBar.mRightButton.setEnabled(true);
        // Save reaches the controller only once exact-alarm permission is granted; a denial leaves
        // the screen unchanged.
        navigationBar.mRightButton.setOnClickListener(v -> canScheduleExactAlarms(new AlarmPermissionListener() {
            @Override
            public void onPermissionDenied() {
                // Do nothing
            }

            @Override
            public void onPermissionGranted() {
                getController(MedScheduleActivity.this).OnSaveButtonClick();
            }
        }));
        reminderHintView = (RelativeLayout) findViewById(R.id.med_schedule_reminder_hint_view);
        reminderHintMedsAddedText = (TextView) findViewById(R.id.med_schedule_reminder_hint_view_meds_added);
        medScheduleList = (LinearLayout) findViewById(R.id.med_schedule_list);

        RelativeLayout IndicationsRelativeLayout = findViewById(R.id.indication_safety_rl);
        IndicationsRelativeLayout.setOnClickListener(v -> onIndicationsClick(v));

        if (launchMode == 7) {
            ((CoordinatorLayout)findViewById(R.id.main_cordinate)).setBackgroundColor(Color.WHITE);
            ((LinearLayout)findViewById(R.id.med_schedule_list)).setBackgroundColor(Color.WHITE);
        }
        // Called last so every view field above is bound before the controller starts updating the
        // screen.
        controller.RefreshView();
    }

    /********************************************
     * Overridden Methods
     ************************************/

    @Override
    public IMedScheduleGroupView CreateMedScheduleGroupView(boolean showReminderButton, String labelText, String labelIconTextNew, String labelIconText) {
        // Group and item views get the current launchMode so they can match the screen's mode.
        return new MedScheduleGroupView(this, showReminderButton, labelText, labelIconTextNew, labelIconText, launchMode);
    }

    @Override
    public IMedScheduleItemView CreateMedScheduleItemView(String medName, String doseText, int medPresListNameId) {
        return new MedScheduleItemView(this, medName, doseText, medPresListNameId, launchMode);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideLoadingView() {
        // Tolerates being called when no dialog was shown or it was already dismissed.
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void HideNoItemMed() {

    }

    @Override
    public void HideOptionsList() {

    }

    @Override
    public void LoadPreparedScheduledGroupList(IWDObjectList preparedScheduleGroupList) {
        scheduledGroupList = preparedScheduleGroupList;
        // Clears old rows first, so a repeated load replaces the groups instead of duplicating
        // them. Every entry must be a MedScheduleGroupView, as made by CreateMedScheduleGroupView,
        // or the cast throws.
        medScheduleList.removeAllViews();
        for (int g = 0; g < scheduledGroupList.Count(); g++) {
            MedScheduleGroupView scheduleGroupView = (MedScheduleGroupView) scheduledGroupList.GetItem(g);
            medScheduleList.addView(scheduleGroupView);
            // Each switch is wired to its own group view, so toggles reach handleReminderToggle
            // with the right group.
            scheduleGroupView.mSwitchForReminder.setOnCheckedChangeListener((buttonView, isChecked) -> handleReminderToggle(scheduleGroupView, buttonView, isChecked));
        }
    }

    @Override
    public void NavigateToMedicationListView() {
        // Unregisters and drops the controller before finishing; OnDestroy later repeats the
        // removal and nulling without harm.
        mDsmApplication.removeController("MedScheduleController");
        controller = null;
        this.finish();
    }

    @Override
    public void NavigateToMedicationManagedListView() {
        // Starts the managed list with launch mode 6 only when no controller of that name is
        // registered, and closes this screen either way.
        if (mDsmApplication.getController("MedicationManagedListController") == null) {
            Intent intent = new Intent(this, MedicationManagedListActivity.class);
            intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", 6);
            startActivity(intent);
        }
        this.finish();
    }

    @Override
    public void NavigateToWebView(String url) {
        navigationBar.NavigateToWebView(url);
    }

    @Override
    public void OnDestroy() {
        // Skips all cleanup when the inherited application reference is null.
        if (mDsmApplication == null) return;
        if (navigationBar != null) navigationBar.OnDestroy();
        mDsmApplication.removeController("MedScheduleController");
        controller = null;
        navigationBar = null;
        medScheduleList = null;
        scheduledGroupList = null;
        checkInMessage = null;
    }

    @Override
    public void SetScheduleByOptionSelected(int medScheduleGroupListNameId) {

    }

    @Override
    public void ShowAddNewMedPrescriptionView() {

    }

    @Override
    public void ShowCancelButton() {
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime selectedDateTime, String strTimeZonePlaceName,
                                   int timeZoneOffsetInMins, long lowerLimitInMillis, long upperLimitInMillis) {
        Intent intent = new Intent(this, DateTimePicker.class);

        intent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        // selectedDateTime must be a Parcelable implementation or this cast throws
        // ClassCastException.
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) selectedDateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", strTimeZonePlaceName);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimitInMillis);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimitInMillis);
        intent.putExtra("INTENT_EXTRA_NO_UPPERLIMIT", false);
        // The picked value returns through dateTimePickerLauncher, not through onActivityResult.
        dateTimePickerLauncher.launch(intent);
    }

    @Override
    public void ShowDialogOnBackButton(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // The Yes or No answer from this dialog is reported by dialogLauncher.
        dialogLauncher.launch(intent);

    }

    @Override
    public void ShowFeedbackView(String addMedFeedback) {
        reminderHintView.setVisibility(View.VISIBLE);
        reminderHintMedsAddedText.setText(addMedFeedback);
        // Hiding Cancel also disables back, because onBackPressed only reacts while the left
        // action is visible; INVISIBLE keeps the button's layout space.
        navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
    }

    @Override
    public void ShowHideAddMedDescriptionView(String strDescription, int start, int end, boolean isShowDescription) {
        // LinkMovementMethod is required for the ClickableSpan below to receive taps.
        setReminderLabel.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder(strDescription);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getController(MedScheduleActivity.this).OnMedListLinkClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);// set to false to remove underline
            }
        };
        Typeface mediumTypeface = TypefaceCache.get(getAssets(), 6);
        // All three spans cover the same start to end range. For example, in "View med list" with
        // start 5 and end 13, only "med list" is styled and tappable. The range must lie within
        // the string or setSpan throws.
        builder.setSpan(new CustomTypefaceSpan(mediumTypeface), start, end, 0);
        builder.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setReminderLabel.setText(builder);
        // The text is rebuilt even when hidden, so a later call that shows it has current content.
        setReminderLabel.setVisibility(isShowDescription ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ShowLoadingView(String loadingMessage) {
        // Stored in the inherited sLoadingDialog so HideLoadingView can dismiss it; the user
        // cannot cancel it.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(loadingMessage);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // The progress view is looked up after show(), once the dialog has built its layout, and
        // is tinted from the theme's primaryLoadingIndicatorColor attribute.
        ProgressBar progressBar = sLoadingDialog.findViewById(android.R.id.progress);
        progressBar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));

    }

    @Override
    public void ShowMedOccurenceView(int medScheduleGroupListNameId) {

    }

    @Override
    public void ShowNoItemMed(String message) {

    }

    @Override
    public void ShowNoNetworkDialog(IDialogAttributes NoNetworkFeedbackAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) NoNetworkFeedbackAttributes);
        // The dialog's result arrives in onActivityResult under REQUEST_NO_NETWORK_POPUP_DIALOG.
        startActivityForResult(intent, REQUEST_NO_NETWORK_POPUP_DIALOG);
    }

    @Override
    public void ShowOptionsList() {

    }

    @Override
    public void ShowScheduleByView() {

    }

    @Override
    public void ShowScheduleReminderView() {

    }

    @Override
    public void ShowServerErrorDialog(IDialogAttributes serverExceptionFeedbackAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) serverExceptionFeedbackAttributes);
        // The dialog's result arrives in onActivityResult under
        // REQUEST_SERVER_EXCEPTION_POPUP_DIALOG.
        startActivityForResult(intent, REQUEST_SERVER_EXCEPTION_POPUP_DIALOG);

    }

    @Override
    public void ShowVideoList(int launchmodeModeVideolist) {
        // Launches from the application's current activity rather than from this one.
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), VideoListActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchmodeModeVideolist);
        mDsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowVideoView(String videoId) {
        Intent intent = new Intent(this, VimeoPlayerActivity.class);
        // The video id travels under the extra name url.
        intent.putExtra("url", videoId);
        startActivity(intent);
    }

    @Override
    public void ShowViewByMode() {

    }

    /********************************************
     * Controller Methods
     ************************************/

    public void loadController() {
        // launchMode is read first because loadView and the view factories depend on it.
        launchMode = getIntent().getIntExtra(LAUNCH_MODE, 0);
        controller = new MedScheduleController(this, getIntent().getIntExtra(LAUNCH_MODE, 0), checkInMessage, false);
        // Registered by name so other components can look it up through mDsmApplication; both
        // navigation-away paths and OnDestroy remove it under the same name.
        mDsmApplication.registerController("MedScheduleController", controller);
    }

    @Override
    public void loadMedScheduleMedList() {
        // Assumes LoadPreparedScheduledGroupList already ran with at least four groups; each group
        // gets its own item views passed back to it by index.
        for (int g = 0; g < 4; g++) {
            IMedScheduleGroupView group = (IMedScheduleGroupView) scheduledGroupList.GetItem(g);
            for (int d = 0; d < group.GetMedScheduleItemViewCount(); d++) {
                IMedScheduleItemView item = group.GetMedScheduleItemView(d);
                group.AddMedScheduleItemView(item);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks this activity current again before dispatching, as the launcher callbacks also do.
        mDsmApplication.setCurrentActivity(this);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the popup and picker request codes are acted on in this switch.
        switch (requestCode) {
            case REQUEST_POPUP_DIALOG:
                if (resultCode == Activity.RESULT_OK) {
                    controller.OnDialogYesButtonClick();
                } else {
                    controller.OnDialogNoButtonClick();
                }
                break;
            case REQUEST_DATETIMEPICKER:
                if (resultCode == Activity.RESULT_OK) {
                    DateTimeAdapter selectedDateTime = (DateTimeAdapter) data.getParcelableExtra("SelectedDateTimeInPicker");
                    controller.OnDateTimePickerSetButtonClick(selectedDateTime);
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        if(navigationBar!=null){
            if (navigationBar.mLeftAction.getVisibility() == View.VISIBLE) {
                // Back does nothing while Cancel is hidden; otherwise the controller decides.
                // super is never called, so back alone never finishes the activity.
                controller.OnBackButtonClick();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the inherited flag reports a lost SQL environment, the screen closes before any
        // controller or view is built.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // Controller before view, because loadView reads launchMode and ends with
        // controller.RefreshView.
        loadController();
        loadView();

    }

    @Override
    protected void onDestroy() {
        // Releases the controller and view references before the framework teardown.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the application's current-activity pointer on this screen each time it returns to
        // the foreground.
        DsmApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Relies on loadView having bound navigationBar during onCreate.
        navigationBar.attachToController();
    }

    protected void setTextViewHTML(TextView text, String html) {
        // Converts the HTML, then swaps each URLSpan for a ClickableSpan via makeLinkClickable.
        CharSequence sequence = WebUtils.fromHtml(html);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = spannableStringBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(spannableStringBuilder, span);
        }
        text.setText(spannableStringBuilder);
    }

    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Copies the URL span's range and flags so the replacement covers exactly the same text;
        // the replacement's onClick is empty, so a tap runs no action.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // With the URLSpan removed, a tap no longer opens its address.
        strBuilder.removeSpan(span);
    }
}
