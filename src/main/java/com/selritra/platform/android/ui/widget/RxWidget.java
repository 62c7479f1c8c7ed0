/*
 * Home-screen app widget that shows the latest health entries and opens the app on a chosen screen
 * when a group is tapped. onUpdate stores the context, widget manager, ids and platform services
 * in fields, then opens the database through OpenDatabaseTask and waits for its callback. That
 * callback, updateWidget, builds a WidgetController and copies each latest entry into formatted
 * fields. Then, for each widget id, it inflates a layout, lets each show method fill or hide its
 * group from those fields, attaches launch intents and pushes the views. All of these methods
 * share the instance fields, so the order of store, load and render matters.
 */
package com.selritra.platform.android.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.controllers.WidgetController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.views.IWidgetView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.SplashActivity;

public class RxWidget extends AppWidgetProvider implements IWidgetView {
    private static final String TAG = "RxWidget";
    /**
     * Created in createController once the database is open; it is null before that and after
     * OnDestroy, and GetPresenter returns it as it stands.
     */
    private WidgetController widgetController;
    private Context context;
    private AppWidgetManager appWidgetManager;

    private IMobilePlatformFactory platformFactory;
    private String bgValue;
    private int systolicValue;
    private int diastolicValue;
    private String medicationCount;
    private int[] appWidgetIds;

    private String bpObservationTime;

    private String bgEntryDate;
    /**
     * Rebuilt for each widget id in updateAllWidgets; every show method writes into whichever
     * instance is current.
     */
    private RemoteViews remoteViews;
    private IStringService stringService;
    private IFormatDataType formatDataType;
    private String bpEntryDate;
    private String medicationEntryDate;


    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return this.widgetController;
    }

    /**
     * Returns every field to its default value, so nothing loaded or rendered before survives;
     * onUpdate and updateWidget must run again to refill them.
     */
    @Override
    public void OnDestroy() {
        this.context = null;
        this.widgetController = null;
        this.appWidgetManager = null;
        this.platformFactory = null;
        this.bgValue = null;
        this.systolicValue = 0;
        this.diastolicValue = 0;
        this.medicationCount = null;
        this.carbsValue = null;
        this.weightValue = 0.0;
        this.sleepStartMillis = 0L;
        this.sleepEndMillis = 0L;
        this.insulinCount = null;
        this.exerciseDuration = 0;
        this.bgUnit = null;
        this.appWidgetIds = null;
        this.bgObservationTime = null;
        this.bpObservationTime = null;
        this.carbsObservationTime = null;
        this.weightObservationTime = null;
        this.exerciseObservationTime = null;
        this.bgEntryDate = null;
        this.bpEntryDate = null;
        this.exerciseEntryDate = null;
        this.carbsEntryDate = null;
        this.weightEntryDate = null;
        this.sleepEntryDate = null;
        this.activityTypeLabel = null;
        this.insulinObservationDate = null;
        this.formatDataType = null;
        this.medicationEntryDate = null;
        this.remoteViews = null;
        this.stringService = null;
    }


    /**
     * When a count was loaded, this shows it with a label and a date; otherwise the number slot
     * shows the meds title and the label and date views are gone.
     */
    private void ShowMedicationView() {
        if (!this.stringService.IsNullOrEmpty(this.medicationCount)) {
            ShowViewSetText(this.remoteViews, R.id.medication_count, this.medicationCount);
            ShowViewSetText(this.remoteViews, R.id.medication_recorded_label, GetStringFromResources(R.string.widget_MEDICATION_RECORDED));
            ShowViewSetText(this.remoteViews, R.id.medication_entry_date, this.medicationEntryDate);
        } else {
            ShowViewSetText(this.remoteViews, R.id.medication_count, GetStringFromResources(R.string.global_label_MEDS));
            HideView(this.remoteViews, R.id.medication_recorded_label);
            HideView(this.remoteViews, R.id.medication_entry_date);
        }
    }

    private void ShowWeightView() {
        // A weight of zero or less, including the default of a field that was never loaded, counts
        // as no entry.
        if (weightValue > 0) {
            ShowViewSetText(this.remoteViews, R.id.weight_value, AppSupportResource.GetWeight(weightValue) + AppSupportResource.GetWeightUnit());
            ShowViewSetText(this.remoteViews, R.id.weight_observation_time, weightObservationTime);
            ShowViewSetText(this.remoteViews, R.id.weight_entry_date, this.weightEntryDate);
        } else {
            ShowViewSetText(this.remoteViews, R.id.weight_value, GetStringFromResources(R.string.settings_notifications_WEIGHT_UNITS_LABEL));
            HideView(this.remoteViews, R.id.weight_entry_date);
            HideView(this.remoteViews, R.id.weight_observation_time);
        }
    }


    /**
     * Builds the tap action for one group, which launches SplashActivity with the screen id as an
     * extra. The id is also the request code, which keeps each group's PendingIntent distinct;
     * intents that differ only in extras would otherwise match, and FLAG_CANCEL_CURRENT would
     * cancel the previous group's intent. The analytics event is logged here, each time an intent
     * is built.
     */
    private PendingIntent createLaunchIntent(int intExtra) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is required to start an activity from the widget's non-activity context;
        // CLEAR_TASK drops any existing task before the splash screen starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INT_EXTRA_APP_LAUNCH_PUSH_SCREEN_ID", intExtra);
        logAddEntryEvent();
        return PendingIntent.getActivity(context, intExtra, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private String weightEntryDate;

    private String exerciseEntryDate;

    private String carbsEntryDate;

    private String sleepEntryDate;

    private String activityTypeLabel;

    private String insulinObservationDate;

    private void showExerciseView() {
        // The duration is in minutes. The converter wraps its text in bold tags, so this text goes
        // through Html.fromHtml and is set directly rather than through ShowViewSetText.
        if (this.exerciseDuration > 0) {
            remoteViews.setTextViewText(R.id.activity_duration, Html.fromHtml(ConvertMinutesToHourMinutes(this.exerciseDuration), Html.FROM_HTML_MODE_COMPACT));
            remoteViews.setViewVisibility(R.id.activity_duration, View.VISIBLE);
            ShowViewSetText(this.remoteViews, R.id.excercise_observation_time, exerciseObservationTime);
            ShowViewSetText(this.remoteViews, R.id.excercise_entry_date, exerciseEntryDate);
        } else {
            ShowViewSetText(this.remoteViews, R.id.activity_duration, GetStringFromResources(R.string.global_label_ACTIVITY));
            HideView(this.remoteViews, R.id.excercise_entry_date);
            HideView(this.remoteViews, R.id.excercise_observation_time);
            HideView(this.remoteViews, R.id.excercise_entry_date);
        }
    }

    private void showBpView() {
        // Only the systolic value decides whether a reading exists; the diastolic value is shown
        // next to it, so 120 and 80 give 120/80 mmHg.
        if (systolicValue > 0) {
            ShowViewSetText(this.remoteViews, R.id.bp_value, systolicValue + "/" + diastolicValue);
            ShowViewSetText(this.remoteViews, R.id.bp_uom, "mmHg");
            ShowViewSetText(this.remoteViews, R.id.bp_observation_time, bpObservationTime);
            ShowViewSetText(remoteViews, R.id.bp_entry_date, bpEntryDate);
        } else {
            ShowViewSetText(this.remoteViews, R.id.bp_value, GetStringFromResources(R.string.global_label_BP));
            HideView(this.remoteViews, R.id.bp_uom);
            HideView(this.remoteViews, R.id.bp_observation_time);
            HideView(remoteViews, R.id.bp_entry_date);
        }
    }

    private String bgObservationTime;

    private void showBgView() {
        // A null or empty formatted value means no reading was loaded; the unit, time, date and
        // activity type label are then hidden.
        if (!this.stringService.IsNullOrEmpty(this.bgValue)) {
            ShowViewSetText(this.remoteViews, R.id.bg_value, this.bgValue);
            ShowViewSetText(this.remoteViews, R.id.bg_uom, this.bgUnit);
            ShowViewSetText(this.remoteViews, R.id.bg_observation_time, bgObservationTime);
            ShowViewSetText(this.remoteViews, R.id.bg_entry_date, bgEntryDate);
            ShowViewSetText(this.remoteViews, R.id.bg_activity_type, this.activityTypeLabel);
        } else {
            ShowViewSetText(this.remoteViews, R.id.bg_value, GetStringFromResources(R.string.global_label_BG));

            HideView(this.remoteViews, R.id.bg_uom);
            HideView(this.remoteViews, R.id.bg_observation_time);
            HideView(this.remoteViews, R.id.bg_entry_date);
            HideView(this.remoteViews, R.id.bg_activity_type);
        }
    }

    private String bgUnit;

    private String carbsValue;

    private String carbsObservationTime;

    private void showCarbsView() {
        // The carbs value is an integer turned into text with the grams label appended, so 45
        // becomes 45 followed by that label.
        if (!this.stringService.IsNullOrEmpty(this.carbsValue)) {
            ShowViewSetText(this.remoteViews, R.id.carbs_value, this.carbsValue + GetStringFromResources(R.string.Grams_G_Lbl));
            ShowViewSetText(this.remoteViews, R.id.carbs_title, GetStringFromResources(R.string.CustomFoodEntryView_label_carbs));
            ShowViewSetText(this.remoteViews, R.id.carbs_value_time, this.carbsObservationTime);
            ShowViewSetText(this.remoteViews, R.id.carbs_entry_date, this.carbsEntryDate);
        } else {
            ShowViewSetText(this.remoteViews, R.id.carbs_value, GetStringFromResources(R.string.global_label_FOOD));
            HideView(this.remoteViews, R.id.carbs_title);
            HideView(this.remoteViews, R.id.carbs_value_time);
            HideView(this.remoteViews, R.id.carbs_entry_date);
        }
    }

    private String insulinCount;

    private void showInsulinView() {
        // The whole insulin group is shown only when the controller reports short-acting insulin
        // medication; otherwise the group is gone, whatever insulinCount holds.
        if (widgetController.IsShortActingMedicationAvailableForInsulin()) {
            remoteViews.setViewVisibility(R.id.group_insulin, View.VISIBLE);

            if (!this.stringService.IsNullOrEmpty(this.insulinCount)) {
                ShowViewSetText(this.remoteViews, R.id.insulin_count, this.insulinCount);
                ShowViewSetText(this.remoteViews, R.id.insulin_title, GetStringFromResources(R.string.LBL_UNITS));
                ShowViewSetText(this.remoteViews, R.id.insulin_observation_date, this.insulinObservationDate);
            } else {
                ShowViewSetText(this.remoteViews, R.id.insulin_count, GetStringFromResources(R.string.global_label_INSULIN));
                HideView(this.remoteViews, R.id.insulin_title);
                HideView(this.remoteViews, R.id.insulin_observation_date);
            }

        } else {
            HideView(this.remoteViews, R.id.group_insulin);
        }
    }

    private long sleepStartMillis;
    private long sleepEndMillis;

    private void showSleepView() {
        // A start time of zero means no sleep entry was loaded; the shown duration comes from
        // ConvertMillisToHoursMinutes on the stored start and end.
        if (sleepStartMillis > 0) {
            remoteViews.setViewVisibility(R.id.tv_hr_sleep, View.VISIBLE);

            remoteViews.setTextViewText(R.id.tv_hr_sleep, Html.fromHtml(ConvertMillisToHoursMinutes(sleepStartMillis, sleepEndMillis), Html.FROM_HTML_MODE_COMPACT));
            ShowViewSetText(this.remoteViews, R.id.sleep_entry_date, sleepEntryDate);
        } else {
            ShowViewSetText(this.remoteViews, R.id.tv_hr_sleep, GetStringFromResources(R.string.global_label_SLEEP));
            HideView(this.remoteViews, R.id.sleep_entry_date);
        }
    }

    private int exerciseDuration;

    /**
     * Runs as the database-open callback. The controller must exist before loading, since
     * loadLatestEntries reads from it. Loading must finish before rendering, since the show
     * methods read only the loaded fields.
     */
    private void updateWidget() {
        createController();
        loadLatestEntries();
        updateAllWidgets();
    }

    private void createController() {
        this.widgetController = new WidgetController(this);
    }

    private void updateAllWidgets() {
        // Every id gets its own RemoteViews, layout and intents, all built from the same loaded
        // values.
        for (int widgetId : this.appWidgetIds) {
            // The application type picks one of two layouts; the show methods and click intents
            // address the same view ids in either one.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
                this.remoteViews = new RemoteViews(
                        this.context.getPackageName(),
                        R.layout.cyan_widget);
            } else {
                this.remoteViews = new RemoteViews(
                        this.context.getPackageName(),
                        R.layout.rx_widget);
            }

            showBgView();
            showBpView();
            ShowMedicationView();
            showExerciseView();
            ShowWeightView();
            showCarbsView();
            showInsulinView();
            showSleepView();

            // Each group opens the app on the screen with the given id.
            this.remoteViews.setOnClickPendingIntent(R.id.group_excercise, createLaunchIntent(333));
            this.remoteViews.setOnClickPendingIntent(R.id.group_bg, createLaunchIntent(111));
            this.remoteViews.setOnClickPendingIntent(R.id.group_bp, createLaunchIntent(222));
            this.remoteViews.setOnClickPendingIntent(R.id.group_med, createLaunchIntent(777));
            this.remoteViews.setOnClickPendingIntent(R.id.group_food, createLaunchIntent(444));
            this.remoteViews.setOnClickPendingIntent(R.id.group_weight, createLaunchIntent(555));
            this.remoteViews.setOnClickPendingIntent(R.id.group_sleep, createLaunchIntent(666));
            this.remoteViews.setOnClickPendingIntent(R.id.group_insulin, createLaunchIntent(888));
            // Pushes the finished views; nothing set above reaches the home screen until this
            // call.
            this.appWidgetManager.updateAppWidget(widgetId, this.remoteViews);
        }
    }

    /**
     * Copies each latest entry from the controller into display fields. A field is written only
     * when its entry exists, so a missing entry leaves the field at its current value; on a fresh
     * instance that is the null or zero the show methods treat as empty. Each dated entry turns
     * its Unix milliseconds into an IDateTime. That value is formatted with the entry's own Olson
     * id and offset and the shared date format resource.
     */
    private void loadLatestEntries() {
        if (this.widgetController.GetLatestBgEntry() != null) {
            BgEntryDTO bgEntryDto = this.widgetController.GetLatestBgEntry();
            // AppSupportResource converts the glucose value, which is then formatted with a
            // one-decimal pattern; bgUnit below names the unit it is shown in.
            bgValue = formatDataType.FormatDouble(AppSupportResource.GetConvertedBloodGlucose(bgEntryDto.BGValue), "0.0", true);
            IDateTime entryDateTime;
            DateTimeInfoDTO dateTimeInfoDTO = bgEntryDto.ObservationDateTime;
            entryDateTime = platformFactory.CreateDateTime(dateTimeInfoDTO.UnixTimeStampInMillis);
            this.bgObservationTime = widgetController.TranslateTimeFormat(entryDateTime, dateTimeInfoDTO);
            bgEntryDate = formatDataType.FormatDateTime(entryDateTime, context.getResources().getString(R.string.NEW_ENTRY_SCREENS_DATE_FORMAT),
                    dateTimeInfoDTO.OlsonId, dateTimeInfoDTO.TimeZoneOffsetInMins);
            bgUnit = AppSupportResource.GetBgUnit();

            // Looks up the label for the entry's activity type id through the activity type DAO.
            activityTypeLabel = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getActivityTypeDAO().GetActivityTypeLabel(bgEntryDto.ActivityTypeId);

        }

        if (this.widgetController.GetLatestBpEntry() != null) {
            diastolicValue = this.widgetController.GetLatestBpEntry().DiastolicValue;
            BPEntryDTO bpEntryDTO = this.widgetController.GetLatestBpEntry();
            systolicValue = bpEntryDTO.SystolicValue;
            DateTimeInfoDTO dateTimeInfoDTO = bpEntryDTO.ObservationDateTime;
            IDateTime iDateTime = platformFactory.CreateDateTime(dateTimeInfoDTO.UnixTimeStampInMillis);
            this.bpObservationTime = widgetController.TranslateTimeFormat(iDateTime, dateTimeInfoDTO);
            bpEntryDate = formatDataType.FormatDateTime(iDateTime, context.getResources().getString(R.string.NEW_ENTRY_SCREENS_DATE_FORMAT),
                    dateTimeInfoDTO.OlsonId, dateTimeInfoDTO.TimeZoneOffsetInMins);
        }

        // The controller returns a count here, not a list; zero leaves the medication fields
        // unset.
        if (widgetController.GetMedicationsList() != 0) {
            medicationCount = this.stringService.GetStringValueOfInt(widgetController.GetMedicationsList());
            // Unlike the other entries, the medication date comes from a date-time created without
            // a timestamp. It is formatted with no Olson id and a zero offset.
            IDateTime entryDateTime = platformFactory.CreateDateTime();
            medicationEntryDate = formatDataType.FormatDateTime(entryDateTime, context.getResources().getString(R.string.NEW_ENTRY_SCREENS_DATE_FORMAT),
                    null, 0);
        }

        if (this.widgetController.GetLatestExerciseEntry() != null) {
            this.exerciseDuration = this.widgetController.GetLatestExerciseEntry().ExerciseDuration;
            DateTimeInfoDTO dateTimeInfoDTO1 = this.widgetController.GetLatestExerciseEntry().ObservationDateTime;
            IDateTime iDateTime1 = platformFactory.CreateDateTime(dateTimeInfoDTO1.UnixTimeStampInMillis);
            this.exerciseObservationTime = widgetController.TranslateTimeFormat(iDateTime1, dateTimeInfoDTO1);
            exerciseEntryDate = formatDataType.FormatDateTime(iDateTime1, context.getResources().getString(R.string.NEW_ENTRY_SCREENS_DATE_FORMAT),
                    dateTimeInfoDTO1.OlsonId, dateTimeInfoDTO1.TimeZoneOffsetInMins);
        }

        if (this.widgetController.GetLatestCarbsEntry() != null) {
            carbsValue = this.stringService.GetStringValueOfInt(this.widgetController.GetLatestCarbsEntry().CarbsValue);
            DateTimeInfoDTO dateTimeInfoDTO2 = widgetController.GetLatestCarbsEntry().ObservationDateTime;
            IDateTime iDateTime2 = platformFactory.CreateDateTime(dateTimeInfoDTO2.UnixTimeStampInMillis);
            this.carbsObservationTime = widgetController.TranslateTimeFormat(iDateTime2, dateTimeInfoDTO2);
            carbsEntryDate = formatDataType.FormatDateTime(iDateTime2, context.getResources().getString(R.string.NEW_ENTRY_SCREENS_DATE_FORMAT),
                    dateTimeInfoDTO2.OlsonId, dateTimeInfoDTO2.TimeZoneOffsetInMins);
        }

        if (widgetController.GetLatestWeightEntry() != null) {
            // Weight is kept as a raw double and converted for display only in ShowWeightView.
            weightValue = this.widgetController.GetLatestWeightEntry().Weight;
            DateTimeInfoDTO dateTimeInfoDTO3 = this.widgetController.GetLatestWeightEntry().ObservationDateTime;
            IDateTime iDateTime3 = platformFactory.CreateDateTime(dateTimeInfoDTO3.UnixTimeStampInMillis);
            weightEntryDate = formatDataType.FormatDateTime(iDateTime3, context.getResources().getString(R.string.NEW_ENTRY_SCREENS_DATE_FORMAT),
                    dateTimeInfoDTO3.OlsonId, dateTimeInfoDTO3.TimeZoneOffsetInMins);
            this.weightObservationTime = widgetController.TranslateTimeFormat(iDateTime3, dateTimeInfoDTO3);
        }

        if (widgetController.GetLatestSleepEntry() != null) {
            // Only start and end are kept for the duration, and no observation time is formatted
            // for sleep; showSleepView shows just the duration and the date.
            sleepStartMillis = this.widgetController.GetLatestSleepEntry().StartDateTimeInMillis;
            SleepDTO sleepDTO = this.widgetController.GetLatestSleepEntry();
            sleepEndMillis = sleepDTO.EndDateTimeInMillis;
            DateTimeInfoDTO dateTimeInfoDTO4 = sleepDTO.ObservationDateTime;
            IDateTime iDateTime4 = platformFactory.CreateDateTime(dateTimeInfoDTO4.UnixTimeStampInMillis);
            sleepEntryDate = formatDataType.FormatDateTime(iDateTime4, context.getResources().getString(R.string.NEW_ENTRY_SCREENS_DATE_FORMAT),
                    dateTimeInfoDTO4.OlsonId, dateTimeInfoDTO4.TimeZoneOffsetInMins);
        }

        if (this.widgetController.GetLatestMedicationEntryForInsulin() != null) {
            MedEntryDTO latestMedicationEntryForInsulin = this.widgetController.GetLatestMedicationEntryForInsulin();
            // Insulin units are formatted with a whole-number pattern.
            insulinCount = formatDataType.FormatDouble(latestMedicationEntryForInsulin.Value, "0", true);
            DateTimeInfoDTO dateTimeInfoDTO5 = latestMedicationEntryForInsulin.ObservationDateTime;
            IDateTime iDateTimeInsulin = platformFactory.CreateDateTime(dateTimeInfoDTO5.UnixTimeStampInMillis);
            insulinObservationDate = formatDataType.FormatDateTime(iDateTimeInsulin, context.getResources().getString(R.string.NEW_ENTRY_SCREENS_DATE_FORMAT),
                    dateTimeInfoDTO5.OlsonId, dateTimeInfoDTO5.TimeZoneOffsetInMins);
        }
    }

    public String GetStringFromResources(int i) {
        return this.context.getResources().getString(i);
    }

    /**
     * Splits end minus start into whole hours and leftover minutes, both truncated. For example,
     * 5,400,000 ms gives 5400 s and 90 total minutes, which is 1 hour and 30 minutes. The result
     * is 1 with the singular hour label and 30 with the plural minutes label, inside bold tags.
     * Labels turn plural only above 1, so 0 and 1 take the singular form.
     */
    public String ConvertMillisToHoursMinutes(long startDateTimeInMillis, long endDateTimeInMillis) {
        long remainingSeconds = (endDateTimeInMillis - startDateTimeInMillis) / 1000;
        long totalMinutes = remainingSeconds / 60;
        long hours = remainingSeconds / 3600;
        long minutes = totalMinutes % 60;
        return "<b>" + hours + " " + ((hours > 1) ? GetStringFromResources(R.string.global_label_HOURS_SHORT) : GetStringFromResources(R.string.global_label_HOUR_SHORT)) + " "
                + minutes + " " + ((minutes > 1) ? this.context.getResources().getString(R.string.ElogExerciseView_MINUTES_LABEL_SHORT) : this.context.getResources().getString(R.string.global_label_MINS_SHORT)) + "</b>";
    }

    /**
     * Logs the Widget_New_Entry_Added event with a click action and a fixed label. It is called
     * from createLaunchIntent, so it runs once for each intent built.
     */
    private void logAddEntryEvent() {
        String label = "Widget" + ":Add_New_Entry";

        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", label);
        getAnalyticsInstance().logEvent("Widget_New_Entry_Added", bundle);
    }

    private double weightValue;



    private String exerciseObservationTime;

    private String weightObservationTime;



    /**
     * Does the same split as ConvertMillisToHoursMinutes but from a minute count: 125 gives 2
     * hours and 5 minutes, both with plural labels, while 0 or 1 take the singular form. The
     * result carries bold tags for Html.fromHtml.
     */
    public String ConvertMinutesToHourMinutes(long duration) {
        long hoursLong = duration / 60;
        long minutesLong = duration % 60;
        return "<b>" + hoursLong + " " + ((hoursLong == 0 || hoursLong == 1) ? GetStringFromResources(R.string.global_label_HOUR_SHORT) : GetStringFromResources(R.string.global_label_HOURS_SHORT)) + " " + minutesLong + " " + ((minutesLong == 0 || minutesLong == 1) ? this.context.getResources().getString(R.string.global_label_MINS_SHORT) : this.context.getResources().getString(R.string.ElogExerciseView_MINUTES_LABEL_SHORT)) + "</b>";
    }

    /**
     * Making the view visible here means any view that gets text is shown, whatever visibility the
     * layout gives it.
     */
    public void ShowViewSetText(RemoteViews view, int i, String value) {
        view.setViewVisibility(i, View.VISIBLE);
        view.setTextViewText(i, value);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no space in its group.
     */
    public void HideView(RemoteViews view, int i) {
        view.setViewVisibility(i, View.GONE);
    }

    public DsmAnalyticsUtils getAnalyticsInstance() {
        return DsmAnalyticsUtils.getInstance(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only delegates; AppWidgetProvider.onReceive dispatches update broadcasts to onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The fields are filled before the database opens because updateWidget, which runs later
        // from the callback, reads all of them.
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.formatDataType = this.platformFactory.CreateFormatDataType();
        this.stringService = this.platformFactory.CreateStringService();
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;

        // The method reference is the listener, so rendering happens only after the open-database
        // completion event arrives.
        OpenDatabaseTask openDatabaseTask = new OpenDatabaseTask(this::updateWidget);
        openDatabaseTask.OpenDatabase();
    }
}
