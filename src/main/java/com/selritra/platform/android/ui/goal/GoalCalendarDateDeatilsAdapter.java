/*
 * Builds the list shown under a selected calendar date for a goal, mixing several row kinds in one
 * RecyclerView. When logType is 11, every row is a meal plan entry taken from the entries list.
 * Otherwise the list has a header row at position 0, followed by a single "view in logbook" row
 * when any entries exist. Each holder is filled from its view model, and every tap goes to the
 * CalendarWithDataController with either the adapter's year and month or the meal plan entry's
 * time, activity type and content id. The create and bind methods also handle an entry row kind,
 * which reads entries with a one-row offset for the header.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ViewUtils;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.CalendarWithDataController;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataEntryViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataHeaderViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.MealPlanCalendarDateViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class GoalCalendarDateDeatilsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; each maps
     * to one layout and one holder class.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ENTRY = 1;
    private static final int VIEW_TYPE_MEALPLAN = 2;
    private static final int VIEW_TYPE_DETAILS = 3;
    private final Context context;
    private final IWDObjectList entries;
    private final CalendarWithDataController calendarController;
    /**
     * Year and month of the shown data, passed unchanged to the controller on add, item and
     * logbook taps.
     */
    int dataYear, dataMonth;
    /**
     * Source of the header row's title, details and completion flag.
     */
    private CalendarDataHeaderViewModel headerViewModel;
    /**
     * A value of 11 turns the list into meal plan rows only; 10 makes entry rows show food fields
     * instead of glucose or pressure readings.
     */
    int logType;

    public GoalCalendarDateDeatilsAdapter(Context context, CalendarDataHeaderViewModel header, IWDObjectList entries, CalendarWithDataController controller, int year, int month, int logType) {
        this.context = context;
        this.headerViewModel = header;
        this.entries = entries;
        this.calendarController = controller;
        this.dataYear = year;
        this.dataMonth = month;
        this.logType = logType;
    }

    /**
     * Same as the other constructor but takes no header model, so headerViewModel stays null.
     */
    public GoalCalendarDateDeatilsAdapter(Context context, IWDObjectList entries, CalendarWithDataController controller, int year, int month, int logType) {
        this.context = context;
        this.entries = entries;
        this.calendarController = controller;
        this.dataYear = year;
        this.dataMonth = month;
        this.logType = logType;
    }

    private boolean isHeaderPosition(int position) {
        // Only position 0 is the header, and only when logType is not 11.
        return position == 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_calendar_list_header_items, parent, false);
            return new GoalCalendarHeaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_ENTRY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_calendar_list_items, parent, false);
            return new GoalCalendarEntryViewHolder(view);
        } else if (viewType == VIEW_TYPE_MEALPLAN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mealplan_goal_calendar_item, parent, false);
            return new GoalCalendarMealPlanViewHolder(view);
        } else if (viewType == VIEW_TYPE_DETAILS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_details_calendar_item, parent, false);
            return new GoalCalendarDetailsViewHolder(view);
        } else {
            // An unknown view type fails at once here rather than returning a holder that no bind
            // branch handles.
            throw new RuntimeException("there is no type that matches the type " + viewType
                    + " + make sure your using types correctly");
        }
    }

    private void onAddElogClicked(View view) {
        calendarController.OnDataAddElogButtonClick(dataYear, dataMonth);
    }

    private void onElogItemClicked(int position, View view) {
        // Subtracts one because the header occupies position 0; for example, a tap on row 3
        // reports entry index 2 to the controller.
        calendarController.OnDataElogItemClick(dataYear, dataMonth, position - 1);
    }

    private void onMealPlanAddClicked(MealPlanCalendarDateViewModel mealPlanCalendarDateViewModel, View view) {
        // A tap on the recipe title and a tap on the add icon both reach OnMealPlanAddButtonClick
        // with the entry's time in milliseconds, activity type id and content id.
        calendarController.OnMealPlanAddButtonClick(mealPlanCalendarDateViewModel.mealPlanDateTimeInMilliSeconds, mealPlanCalendarDateViewModel.activityTypeId, mealPlanCalendarDateViewModel.contentId);
    }

    private void onMealPlanAddTapped(MealPlanCalendarDateViewModel mealPlanCalendarDateViewModel, View view) {
        // Same controller call as onMealPlanAddClicked, but bound to the add icon rather than the
        // recipe title.
        calendarController.OnMealPlanAddButtonClick(mealPlanCalendarDateViewModel.mealPlanDateTimeInMilliSeconds, mealPlanCalendarDateViewModel.activityTypeId, mealPlanCalendarDateViewModel.contentId);
    }

    private void onViewLogbookClicked(View view) {
        calendarController.OnViewLogbookButtonClick(dataYear, dataMonth);
    }

    @Override
    public int getItemCount() {
        // Meal plan mode shows one row per entry. Otherwise the count is the header plus at most
        // one details row: 0 entries give 1, 1 entry gives 2, and 7 entries still give 2 because
        // min caps the entry count at 1.
        if (logType == 11) {
            return entries.Count();
        } else
            return Math.min(entries.Count(), 1) + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Meal plan mode uses one type for all rows; otherwise position 0 is the header and every
        // later row is the logbook details row.
        if (logType == 11) {
            return VIEW_TYPE_MEALPLAN;
        } else {
            if (isHeaderPosition(position)) {
                return VIEW_TYPE_HEADER;
            } else {
                return VIEW_TYPE_DETAILS;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen from the holder's class, which onCreateViewHolder derived from the
        // view type.
        if (holder instanceof GoalCalendarHeaderViewHolder) {
            GoalCalendarHeaderViewHolder headerViewHolder = (GoalCalendarHeaderViewHolder) holder;
            headerViewHolder.titleView.setText(headerViewModel.title);
            headerViewHolder.statusView.setText(headerViewModel.details);
            // Incomplete data shows the add icon, wires it to onAddElogClicked and uses the
            // unchecked circle. Complete data hides the add icon with INVISIBLE, which keeps its
            // space in the row, and shows the complete-day icon.
            if (!headerViewModel.isCompleteDataAvailable) {
                headerViewHolder.addIcon.setImageResource(R.drawable.ic_icon_add_4);
                headerViewHolder.addIcon.setOnClickListener(v -> onAddElogClicked(v));
                headerViewHolder.statusIcon.setImageResource(R.drawable.calendar_list_check_circle_header);
            } else {
                headerViewHolder.addIcon.setVisibility(View.INVISIBLE);
                headerViewHolder.statusIcon.setImageResource(R.drawable.goal_calendar_completeday);
            }
        } else if (holder instanceof GoalCalendarEntryViewHolder) {
            GoalCalendarEntryViewHolder entryViewHolder = (GoalCalendarEntryViewHolder) holder;
            // Subtracting one skips the header row at position 0.
            final CalendarDataEntryViewModel entryViewModel = (CalendarDataEntryViewModel) entries.GetItem(position - 1);
            // Log type 10 shows the food unit, calories, entry time and food type in the theme's
            // primary text colour, with no meter icon.
            if (logType == 10) {
                entryViewHolder.unitView.setText(entryViewModel.foodUnit);
                entryViewHolder.valueView.setText(String.valueOf(entryViewModel.foodCalories));
                entryViewHolder.valueView.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
                entryViewHolder.hoursView.setText(entryViewModel.foodEntryTime);
                entryViewHolder.timeView.setText(entryViewModel.foodType);
                entryViewHolder.meterIcon.setVisibility(View.GONE);
            } else {
                entryViewHolder.valueView.setText(entryViewModel.entryValue);
                BloodPressure bloodPressure = entryViewModel.bloodPressure;
                // The value colour comes from the blood pressure reading when there is one;
                // otherwise it comes from the glucose value, activity type and after-meal time
                // slot.
                if (bloodPressure != null) {
                    entryViewHolder.valueView.setTextColor(ViewUtils.getColorFromBPValue(context, bloodPressure));
                } else {
                    entryViewHolder.valueView.setTextColor(ViewUtils.getColorFromBGValueAndActivityTypeId(entryViewModel.bloodGlucose.GetBloodGlucose(), entryViewModel.bloodGlucose.GetActivityTypeId(), entryViewModel.bloodGlucose.GetAfterMealTimeSlot(), context));
                }
                BloodGlucose bloodGlucose = entryViewModel.bloodGlucose;
                // Glucose is checked first and pressure second, so when both are set the pressure
                // result decides the icon and its visibility; a non-zero meter type shows the
                // icon.
                if (bloodGlucose != null) {
                    if ((bloodGlucose.GetMeterType() != 0)) {
                        entryViewHolder.meterIcon.setVisibility(View.VISIBLE);
                        entryViewHolder.meterIcon.setImageResource(R.drawable.bg_meter_logbook_icon);
                    } else {
                        entryViewHolder.meterIcon.setVisibility(View.GONE);
                    }
                }
                if (entryViewModel.bloodPressure != null) {

                    if ((entryViewModel.bloodPressure.GetMeterType() != 0)) {
                        entryViewHolder.meterIcon.setVisibility(View.VISIBLE);
                        entryViewHolder.meterIcon.setImageResource(R.drawable.bp_monitor_sync_icon);
                    } else {
                        entryViewHolder.meterIcon.setVisibility(View.GONE);
                    }
                }
                entryViewHolder.unitView.setText(entryViewModel.entryUom);
                entryViewHolder.hoursView.setText(entryViewModel.detailLine1);
                entryViewHolder.timeView.setText(entryViewModel.detailLine2);
            }
            // The lambda captures the bind position, and onElogItemClicked subtracts one for the
            // header.
            entryViewHolder.parentLayout.setOnClickListener(v ->
                    onElogItemClicked(position, v));
        } else if (holder instanceof GoalCalendarMealPlanViewHolder) {
            GoalCalendarMealPlanViewHolder mealPlanEntryViewHolder = (GoalCalendarMealPlanViewHolder) holder;
            final MealPlanCalendarDateViewModel entryViewModel = (MealPlanCalendarDateViewModel) entries.GetItem(position);
            mealPlanEntryViewHolder.activityTitleView.setText(entryViewModel.activityType);
            mealPlanEntryViewHolder.recipeTitleView.setText(entryViewModel.recipeName);
            // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags adds an underline while
            // keeping any flags already set.
            mealPlanEntryViewHolder.recipeTitleView.setPaintFlags(mealPlanEntryViewHolder.recipeTitleView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Entered data shows the complete-day icon and removes the add icon. Otherwise the add
            // icon gets the add drawable and is set visible again, because a recycled holder may
            // have had it removed by the first branch.
            if (entryViewModel.isDataEntered) {
                mealPlanEntryViewHolder.statusIcon.setImageResource(R.drawable.goal_calendar_completeday);
                mealPlanEntryViewHolder.addIcon.setVisibility(View.GONE);
            } else {
                mealPlanEntryViewHolder.statusIcon.setImageResource(R.drawable.calendar_list_check_circle_header);
                mealPlanEntryViewHolder.addIcon.setImageResource(R.drawable.ic_icon_add_4);
                mealPlanEntryViewHolder.addIcon.setVisibility(View.VISIBLE);
            }
            mealPlanEntryViewHolder.recipeTitleView.setOnClickListener(v -> onMealPlanAddClicked(entryViewModel, v));
            mealPlanEntryViewHolder.addIcon.setOnClickListener(v -> onMealPlanAddTapped(entryViewModel, v));
        } else if (holder instanceof GoalCalendarDetailsViewHolder) {
            GoalCalendarDetailsViewHolder detailsViewHolder = (GoalCalendarDetailsViewHolder) holder;
            detailsViewHolder.viewInLogbookText.setPaintFlags(detailsViewHolder.viewInLogbookText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The whole row, not only the underlined text, opens the logbook for dataYear and
            // dataMonth.
            detailsViewHolder.rootLayout.setOnClickListener(v -> onViewLogbookClicked(v));
        }
    }

    static class GoalCalendarHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView statusIcon;
        TextView statusView;
        ImageView addIcon;

        public GoalCalendarHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.calendar_header_title_tv);
            statusView = itemView.findViewById(R.id.calendar_header_checkstatus_tv);
            statusIcon = itemView.findViewById(R.id.goal_status_iv);
            addIcon = itemView.findViewById(R.id.add_goal_entry_iv);
            // The header's add icon is excluded from accessibility services, so screen readers
            // skip it.
            AccessibilityHandler.SetImportantForAccessibility(addIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Holder for a single reading or food entry; parentLayout receives the tap that opens that
     * entry.
     */
    static class GoalCalendarEntryViewHolder extends RecyclerView.ViewHolder {

        TextView valueView;
        TextView unitView;
        TextView hoursView;
        TextView timeView;
        LinearLayout parentLayout;
        ImageView meterIcon;

        GoalCalendarEntryViewHolder(View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.goal_value_tv);
            unitView = itemView.findViewById(R.id.goal_unit_tv);
            hoursView = itemView.findViewById(R.id.reading_time_hrs_tv);
            timeView = itemView.findViewById(R.id.reading_time_tv);
            parentLayout = itemView.findViewById(R.id.parentLinearLayout);
            meterIcon = itemView.findViewById(R.id.meter_icon);
        }
    }

    /**
     * Holder for one meal plan row; the recipe title and the add icon both lead to the same
     * controller call.
     */
    static class GoalCalendarMealPlanViewHolder extends RecyclerView.ViewHolder {

        TextView activityTitleView;
        TextView recipeTitleView;
        ImageView statusIcon;
        ImageView addIcon;

        GoalCalendarMealPlanViewHolder(View itemView) {
            super(itemView);
            activityTitleView = itemView.findViewById(R.id.mp_activity_title_tv);
            recipeTitleView = itemView.findViewById(R.id.mp_recipe_title_tv);
            statusIcon = itemView.findViewById(R.id.mp_goal_status_iv);
            addIcon = itemView.findViewById(R.id.mp_add_goal_entry_iv);
        }
    }

    /**
     * Holder for the "view in logbook" row; rootLayout takes the tap.
     */
    static class GoalCalendarDetailsViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout rootLayout;
        TextView viewInLogbookText;

        GoalCalendarDetailsViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.view_in_log_book_root);
            viewInLogbookText = itemView.findViewById(R.id.view_in_log_book_tv);
        }
    }
}
