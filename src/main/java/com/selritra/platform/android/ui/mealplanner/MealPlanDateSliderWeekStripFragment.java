/*
 * Shows one week as seven day cells and reports a newly tapped day to the shared
 * DateSliderController. The pager adapter creates it through newInstance, then sets the week item
 * and selected day. Both must be set before onResume, which binds every cell from the week item
 * and highlights the cell equal to the selected day. The controller is fetched from the
 * application registry in onAttach, so the host fragment must have registered it first.
 * selectedDayView tracks the highlighted cell so a tap can move the highlight from the old cell to
 * the new one.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.DateSliderController;
import com.selritra.mobile.diabetes.viewmodel.DateSliderDayItem;
import com.selritra.mobile.diabetes.viewmodel.DateSliderWeekItem;
import com.selritra.platform.android.R;

public class MealPlanDateSliderWeekStripFragment extends Fragment {
    private static final String TAG = "MealPlanDateSliderWeekStripFragment";
    private static final String ARG_WEEK_INDEX = "ARG_INTEGER_WEEKINDEX";
    /**
     * Cell i is bound to GetDateSliderDayItemAt(i), so the order of these ids fixes which day item
     * each cell shows.
     */
    private static final int[] dayViewIds = {R.id.global_dateslider_relativelayout_for_sunday_pageitem,
            R.id.global_dateslider_relativelayout_for_monday_pageitem,
            R.id.global_dateslider_relativelayout_for_tuesday_pageitem,
            R.id.global_dateslider_relativelayout_for_wednesday_pageitem,
            R.id.global_dateslider_relativelayout_for_thursday_pageitem,
            R.id.global_dateslider_relativelayout_for_friday_pageitem,
            R.id.global_dateslider_relativelayout_for_saturday_pageitem};

    private DateSliderWeekItem weekItem;
    private View selectedDayView;
    private DateSliderDayItem selectedDayItem;
    private DateSliderController dateSliderController;

    /**
     * The touch is consumed so the rest of the gesture arrives here, and a day is picked only on
     * the up event, so a swipe taken over by the pager picks nothing. Repeats on the already
     * selected day only re-highlight it.
     */
    private boolean onDayTouch(View dayView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onDayClicked(dayView);
        }
        return true;
    }

    /**
     * Runs on every onResume and makes a new holder for each cell. getView() and getActivity() are
     * used directly, so it relies on the view being created and the fragment being attached.
     */
    private void bindDayViews() {
        View parentView = getView();
        for (int i = 0; i < dayViewIds.length; i++) {
            final int index = i;
            View dayView = parentView.findViewById(dayViewIds[i]);
            DayViewHolder dayViewHolder = new DayViewHolder(dayView, getActivity().getApplicationContext());
            // The tag is replaced only after the holder is built, because the holder constructor
            // reads the previous tag to carry forward the cell's default colours.
            dayView.setTag(dayViewHolder);
            dayViewHolder.dayItem = weekItem.GetDateSliderDayItemAt(index);
            dayViewHolder.bindData();
            // A cell is highlighted when its day item matches the selected item by CompareEntity,
            // not by reference.
            if (dayViewHolder.dayItem.CompareEntity(selectedDayItem)) {
                dayViewHolder.highlight();
                selectedDayView = dayView;
            }
            // A touch listener is used instead of a click listener so that onDayTouch can act only
            // on the up event.
            dayView.setOnTouchListener((view, event) -> MealPlanDateSliderWeekStripFragment.this.onDayTouch(view, event));
        }
    }

    /**
     * The controller is told only when the tap moves the selection to a different cell, and the
     * old cell is cleared first. Both branches require a DayViewHolder tag, so cells not yet bound
     * are ignored. Exceptions are logged with their message and swallowed.
     */
    private void onDayClicked(View dayView) {
        try {
            if (!dayView.equals(selectedDayView) && (dayView.getTag() instanceof DayViewHolder)) {
                View view = selectedDayView;
                if (view != null && (view.getTag() instanceof DayViewHolder)) {
                    ((DayViewHolder) selectedDayView.getTag()).unhighlight();
                }
                DayViewHolder dayViewHolder = (DayViewHolder) dayView.getTag();
                dayViewHolder.highlight();
                selectedDayView = dayView;
                dateSliderController.OnDateSliderDateClick(dayViewHolder.dayItem);
            } else if (dayView.equals(selectedDayView) && (dayView.getTag() instanceof DayViewHolder)) {
                ((DayViewHolder) selectedDayView.getTag()).highlight();
            }
        } catch (Exception ex) {
            RemoteLogger.d(TAG, "onDayViewClicked Exception: " + ex.getMessage());
        }
    }

    /**
     * The week index is stored in the fragment arguments, so it is kept when the fragment is
     * re-created from saved state.
     */
    public static MealPlanDateSliderWeekStripFragment newInstance(int index) {
        MealPlanDateSliderWeekStripFragment fragment = new MealPlanDateSliderWeekStripFragment();
        Bundle arg = new Bundle();
        arg.putInt(ARG_WEEK_INDEX, index);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is on the object registered by the host fragment's onCreate under the same TAG.
        dateSliderController = (DateSliderController) DsmApplication.getInstance().getController(DateSliderController.TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.global_dateslider_page_view_meal_plan, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindDayViews();
    }

    public void setDateSliderWeekItem(DateSliderWeekItem item) {
        weekItem = item;
    }

    public void setSelectedDateSliderDayItem(DateSliderDayItem selectedDaItem) {
        selectedDayItem = selectedDaItem;
    }

    /**
     * Holds one cell's views and the cell's original date colour and background, which unhighlight
     * restores.
     */
    static class DayViewHolder {
        public Context context;
        public View itemView;
        DateSliderDayItem dayItem;
        TextView weekdayLabel;
        public TextView dateLabel;
        RelativeLayout dateContentLayout;
        LinearLayout dateLabelContainer;
        private ColorStateList defaultDateTextColors;
        private Drawable defaultDateBackground;

        DayViewHolder(View itemView, Context context) {
            this.itemView = itemView;
            this.context = context;
            this.bindViews();
        }

        private void bindViews() {
            dateContentLayout = itemView.findViewById(R.id.rl_date_content_view);
            weekdayLabel = itemView.findViewById(R.id.global_dateslider_textview_for_weekday_label);
            dateLabel = itemView.findViewById(R.id.global_dateslider_textview_for_date_label);
            dateLabelContainer = itemView.findViewById(R.id.datelabel_container_layout);
            // On the first bind the tag is empty, so the freshly inflated, unhighlighted look is
            // captured. On a later onResume the selected cell may already show white text; reading
            // it again would store white as the default. Copying from the previous holder keeps
            // the original look for unhighlight.
            Object previous = itemView.getTag();
            if (previous instanceof DayViewHolder) {
                defaultDateTextColors = ((DayViewHolder) previous).defaultDateTextColors;
                defaultDateBackground = ((DayViewHolder) previous).defaultDateBackground;
            } else {
                defaultDateTextColors = dateLabel.getTextColors();
                defaultDateBackground = dateLabelContainer.getBackground();
            }
        }

        void bindData() {
            weekdayLabel.setText(dayItem.weekDayLabel);
            dateLabel.setText(dayItem.dateLabel);
        }

        void unhighlight() {
            itemView.setPressed(false);
            itemView.setSelected(false);
            dateLabel.setTextColor(defaultDateTextColors);
            dateLabelContainer.setBackground(defaultDateBackground);
        }

        /**
         * Sets the pressed and selected states so state-based drawables also react, then applies
         * white text and the oval stroke background.
         */
        void highlight() {
            itemView.setPressed(true);
            itemView.setSelected(true);
            dateLabel.setTextColor(context.getColor(R.color.white));
            dateLabelContainer.setBackground(AppCompatResources.getDrawable(context, R.drawable.oval_transbackground_white_stroke));
        }
    }
}
