/*
 * Binds one calendar week row, in which each item is a date cell whose text and style come from
 * the week's CalendarDateViewModel entries. A cell is highlighted when GoalCalendarView's static
 * selectedDate and rowIndex both match it; otherwise its dateStatus picks the drawable and text
 * color. Tapping an allowed date writes those statics and then calls the controller: first
 * OnViewLoaded, then OnDateClick with this row and the cell's column.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.mobile.diabetes.controllers.CalendarWithDataController;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDateViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarWeekViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;

public class GoalCalendarWeekViewAdapter extends RecyclerView.Adapter<GoalCalendarWeekViewAdapter.DateViewHolder> {

    private final Context context;
    CalendarWithDataController controller;


    /**
     * The week row given by GoalCalendarView. It is compared with GoalCalendarView.rowIndex and
     * passed to the controller as the row of a click.
     */
    private int rowIndex;
    private final CalendarWeekViewModel weekViewModel;

    public GoalCalendarWeekViewAdapter(Context context, CalendarWithDataController controller,
                                       CalendarWeekViewModel weekViewModel, int rowIndex
    ) {

        this.context = context;
        this.weekViewModel = weekViewModel;
        this.rowIndex = rowIndex;
        this.controller = controller;
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent for its layout parameters but not attached, because
        // RecyclerView attaches holders itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_calendar_week_view_items, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {

        // position also serves as the column index within the week.
        CalendarDateViewModel dateViewModel = (CalendarDateViewModel) weekViewModel.dateViewModelList.GetItem(position);
        holder.dateTextView.setText(dateViewModel.date);

        // Matching the date text alone is not enough: the row check keeps an equal date string in
        // another week row from being highlighted. selectedDate is the receiver of
        // equalsIgnoreCase, so it must never be null.
        if (GoalCalendarView.selectedDate.equalsIgnoreCase(dateViewModel.date) && GoalCalendarView.rowIndex == this.rowIndex) {
            holder.dateTextView.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor",
                    "", ContextCompat.getDrawable(context, R.drawable.round_corner)));
            holder.dateTextView.setTextColor(Color.WHITE);
        } else {
            applyDateStyle(dateViewModel, holder.dateTextView);
        }
        // The listener captures the model and position bound here; a later rebind of this holder
        // replaces it.
        holder.dateTextView.setOnClickListener(v ->
                onDateClicked(dateViewModel, position, v));
    }

    private void onDateClicked(CalendarDateViewModel dateViewModel, int colIndex, View v) {

        // Taps on inactive and future dates are ignored; every other status, including selected,
        // is clickable.
        if (dateViewModel.dateStatus != CalendarDateViewModel.DATE_STATUS_INACTIVE_DATE && dateViewModel.dateStatus != CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {

            // The statics are written before the controller calls, so any rebinding those calls
            // cause already sees the new selection.
            GoalCalendarView.selectedDate = dateViewModel.date;
            GoalCalendarView.rowIndex = this.rowIndex;
            controller.OnViewLoaded();
            controller.OnDateClick(this.rowIndex, colIndex);
        }
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {

        LatoTextView dateTextView;

        DateViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.date_tv);
        }
    }

    @Override
    public int getItemCount() {
        // The cell count follows the week model, so a week with fewer than seven dates leaves grid
        // columns empty.
        return weekViewModel.dateViewModelList.Count();
    }

    /**
     * SELECTED and INACTIVE set their background and the dark text color, like PREVIOUS and FUTURE.
     * Partially complete and completed days hide the date with transparent
     * text. An unknown status leaves the previous styling in place.
     */
    private void applyDateStyle(CalendarDateViewModel dateViewModel, TextView dateTextView) {

        // The current date takes its background tint and its text color from the themed primary
        // color. Every other status uses fixed drawables and colors. Holders are recycled, so each
        // known status sets both background and text color.
        if (dateViewModel.dateStatus == CalendarDateViewModel.DATE_STATUS_CURRENT_DATE) {
            dateTextView.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor",
                    "", ContextCompat.getDrawable(context, R.drawable.goal_calendar_currentday)));
            dateTextView.setTextColor(UIUtils.getThemeColorInInt(context, "primaryThemeColor", R.attr.primaryThemeColor));
        } else if (dateViewModel.dateStatus == CalendarDateViewModel.DATE_STATUS_PREVIOUS_DATE) {
            dateTextView.setBackgroundResource(R.drawable.goal_calendar_previousday);
            dateTextView.setTextColor((context.getColor(R.color.dark_black)));
        } else if (dateViewModel.dateStatus == CalendarDateViewModel.DATE_STATUS_SELECTED_DATE) {
            dateTextView.setBackgroundResource(R.drawable.round_corner);
            dateTextView.setTextColor((context.getColor(R.color.dark_black)));
        } else if (dateViewModel.dateStatus == CalendarDateViewModel.DATE_STATUS_INACTIVE_DATE) {
            dateTextView.setBackgroundResource(R.drawable.goal_calendar_inactiveday);
            dateTextView.setTextColor((context.getColor(R.color.dark_black)));
        } else if (dateViewModel.dateStatus == CalendarDateViewModel.DATE_STATUS_PARTIALLY_COMPLETE_DATE) {
            dateTextView.setBackgroundResource(R.drawable.calendar_partially_completed_day);
            dateTextView.setTextColor(Color.TRANSPARENT);
        } else if (dateViewModel.dateStatus == CalendarDateViewModel.DATE_STATUS_COMPLETED_DATE) {
            dateTextView.setBackgroundResource(R.drawable.goal_calendar_completeday);
            dateTextView.setTextColor(Color.TRANSPARENT);
        } else if (dateViewModel.dateStatus == CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {
            dateTextView.setBackgroundResource(R.drawable.goal_calendar_futureday);
            dateTextView.setTextColor((context.getColor(R.color.dark_black)));
        }
    }
}
