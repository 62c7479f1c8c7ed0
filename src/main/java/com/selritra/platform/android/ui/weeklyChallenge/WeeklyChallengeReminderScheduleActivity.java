/*
 * Screen where the user sets up a weekly challenge blood-glucose reminder, built as a passive view
 * driven by WeeklyChallengeReminderScheduleController. onCreate creates and registers the
 * controller, then loadUi binds the views and calls OnViewLoaded, after which the controller fills
 * the screen through the Set and Show callbacks. Clicks and the date-time picker result are
 * forwarded to the controller. The controller answers with SetReminder, which schedules an exact
 * alarm broadcast, or with NavigateToHomeView. The controller is unregistered by name when the
 * activity is destroyed.
 */
package com.selritra.platform.android.ui.weeklyChallenge;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.WeeklyChallengeReminderScheduleController;
import com.selritra.mobile.diabetes.viewmodel.LinkedString;
import com.selritra.mobile.diabetes.views.IWeeklyChallengeReminderScheduleView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.reminder.WeeklyChallengeBGEntryReminderReceiver;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.PreferenceUtils;

public class WeeklyChallengeReminderScheduleActivity extends DsmActivity implements IWeeklyChallengeReminderScheduleView, View.OnClickListener
{
    /**
     * Created in loadController before any view exists. Every click, back press and picker result
     * is forwarded to it.
     */
    private WeeklyChallengeReminderScheduleController controller;
    private TextView descriptionView;
    private TextView carbEntryText;
    private RelativeLayout imageLayout;
    private ImageView entryImage;
    private TextView beforeMealBgText;
    private TextView afterMealBgText;
    private Button reminderButton;
    private TextView skipNowText;
    /**
     * A fixed request code makes every reminder PendingIntent from this screen match the previous
     * one. With FLAG_CANCEL_CURRENT, each SetReminder call replaces the earlier alarm, so at most
     * one is pending. It is BaseActivity's REMINDER_REQUEST_CODE, so its CancelReminder hits it.
     */
    private final int requestCode = 4112;

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which registerForActivityResult requires. ShowDateTimePicker launches through it.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Marks this screen as the application's current activity again on return from
                    // the picker, before the controller is told anything.
                    mDsmApplication.setCurrentActivity(WeeklyChallengeReminderScheduleActivity.this);
                    // A cancelled picker returns no date, so the controller is not called.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // The key must match the one DateTimePicker writes into its result intent.
                        DateTimeAdapter dateTime = data.getParcelableExtra("SelectedDateTimeInPicker");
                        controller.OnDateTimeSetButtonClick(dateTime);
                    }
                }
            });

    @Override
    public void OnDestroy()
    {
        // With no application reference there is nothing to unregister, so the views are left as
        // they are.
        if(mDsmApplication == null)
            return;

        // Must be the same name used in loadController.
        mDsmApplication.removeController("WeeklyChallengeReminderScheduleController");

        descriptionView = null;
        carbEntryText = null;
        imageLayout = null;
        entryImage = null;
        beforeMealBgText = null;
        afterMealBgText = null;
        reminderButton = null;
        skipNowText = null;
    }

    @Override
    public void SetReminderButtonTitle(String title)
    {
        reminderButton.setText(title);
    }

    @Override
    public void SetDescription(String description)
    {
        descriptionView.setText(description);
    }

    @Override
    public void SetDescription(LinkedString description)
    {
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would be inert.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                    controller.OnReminderTimeLinkClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };

        // All three spans cover [startIndex, endIndex) of content. For example, with "Remind me at
        // 8:00 PM", start 13 and end 20, only "8:00 PM" becomes bold, styled and tappable.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(description.content);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), description.startIndex, description.endIndex, 0);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        stringBuilder.setSpan(clickableSpan, description.startIndex, description.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), description.startIndex, description.endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        descriptionView.setText(stringBuilder);
    }

    @Override
    public void ShowImage(String bgBeforeMeal, String bgAfterMeal, String entryText, boolean isCarbEntry)
    {
        // The image block appears only once the controller calls this method.
        imageLayout.setVisibility(View.VISIBLE);
        carbEntryText.setText(entryText);
        beforeMealBgText.setText(bgBeforeMeal);
        afterMealBgText.setText(bgAfterMeal);

        // The flag picks the empty food image for a carb entry, otherwise the empty sleep image.
        if(isCarbEntry)
        {
            entryImage.setImageResource(R.drawable.challenges_food_empty);
        }
        else
        {
            entryImage.setImageResource(R.drawable.challenges_sleep_empty);
        }
    }

    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime dateTime, String timeZone, int timeZoneOffsetMin, long minTime, long maxTime)
    {
        Intent dateTimePickerIntent = new Intent(this, DateTimePicker.class);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        // The cast requires the IDateTime passed in to be a Parcelable implementation. Any other
        // type throws ClassCastException here.
        dateTimePickerIntent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZone);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetMin);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_LOWERLIMIT", minTime);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_UPPERLIMIT", maxTime);

        // The chosen value comes back through resultLauncher's callback, not onActivityResult.
        resultLauncher.launch(dateTimePickerIntent);
    }

    @Override
    public void SetReminder(int entryId, long reminderDateTimeInMillis)
    {
        // Without the exact-alarm permission no alarm is set, and the method returns without
        // telling the controller.
        if (PermissionsUtils.hasScheduleExactAlarmsPermission(this)) {
            Intent reminderIntent = new Intent(this, WeeklyChallengeBGEntryReminderReceiver.class);
            // The entry id and time travel to WeeklyChallengeBGEntryReminderReceiver as extras
            // when the alarm fires.
            reminderIntent.putExtra("REMINDER_ID", entryId);
            reminderIntent.putExtra("REMINDER_TIME", reminderDateTimeInMillis);
            // FLAG_IMMUTABLE is mandatory for PendingIntents on recent Android versions. The
            // broadcast only needs to read its fixed extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, reminderIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP reads the time as wall-clock epoch milliseconds and wakes the device to
            // deliver the broadcast.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderDateTimeInMillis, pendingIntent);
        }
    }

    @Override
    public void NavigateToHomeView() {
        finish();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    public void loadController() {
        // Must run before loadUi, because loadUi sets listeners that use the controller and ends
        // by calling OnViewLoaded.
        controller = new WeeklyChallengeReminderScheduleController(this);
        // OnDestroy removes the controller under this exact name.
        mDsmApplication.registerController("WeeklyChallengeReminderScheduleController", controller);
    }

    public void loadUi() {
        setContentView(R.layout.activity_weekly_challenge_reminder_schedule);
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // Clearing all system UI flags resets options such as light status-bar icons before the
        // popup status bar colour is applied.
        decorView.setSystemUiVisibility(0);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));

        descriptionView = findViewById(R.id.carbs_entry_description_view);
        carbEntryText = findViewById(R.id.carb_entry_text);
        imageLayout = findViewById(R.id.entry_image_layout);
        entryImage = findViewById(R.id.carb_or_sleep_entry_image);
        beforeMealBgText = findViewById(R.id.before_meal_bg_text);
        afterMealBgText = findViewById(R.id.after_meal_bg_text);
        reminderButton = findViewById(R.id.completion_message_view_button);
        skipNowText = findViewById(R.id.skip_now_text);

        // Both views share this activity as their listener, and onClick tells them apart by view
        // id.
        reminderButton.setOnClickListener(this);
        skipNowText.setOnClickListener(this);
        // Called last because the controller's callbacks write into the view fields assigned
        // above.
        controller.OnViewLoaded();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.completion_message_view_button)
        {
            // The analytics event is logged before the controller acts, so it is recorded even if
            // the controller then finishes the screen.
            logReminderTurnedOn();
            controller.OnRemindMeButtonClick();
        }
        else if(v.getId() == R.id.skip_now_text)
        {
            logReminderSkipped();
            controller.OnSkipButtonClick();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen stays open unless the controller navigates, for
        // example through NavigateToHomeView.
        controller.OnBackButtonPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(mIsSqlEnvironmentLost)
        {
            // The controller and views are never built in this case. onDestroy still runs
            // OnDestroy, which only removes by name.
            finish();
        }
        else
        {
            loadController();
            loadUi();
        }
    }

    @Override
    protected void onDestroy() {
        OnDestroy();
        super.onDestroy ();
    }

    private void logReminderTurnedOn()
    {
        String label ;
        String action = "click";

        // Picks the label prefix by onboarding state: "On_Boarding:BG_Reminder_Done" during
        // onboarding, "Home:BG_Reminder_Done" afterwards.
        if(!BaseController.sOnboardingFlowManager.IsOnboardingComplete())
            label = "On_Boarding";
        else
            label = "Home";

        label = label + ":" + "BG_Reminder_Done";

        Bundle bundle=new Bundle();
        bundle.putString("action",action);
        bundle.putString("label",label);

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

        // Sets the user property when either external id exists, passing both ids even if one of
        // them is null.
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());

        getAnalyticsInstance().logEvent("OnBoarding_BgReminder_TurnedOn",bundle);
    }

    /**
     * Mirrors logReminderTurnedOn, but with the skip label and event name.
     */
    private void logReminderSkipped()
    {
        String label ;
        String action = "click";

        if(!BaseController.sOnboardingFlowManager.IsOnboardingComplete())
            label = "On_Boarding";
        else
            label = "Home";

        // For example, after onboarding this produces "Home:BG_Reminder_Skip".
        label = label + ":" + "BG_Reminder_Skip";

        Bundle bundle=new Bundle();
        bundle.putString("action",action);
        bundle.putString("label",label);

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());

        getAnalyticsInstance().logEvent("OnBoarding_BgReminder_Skipped",bundle);
    }
}
