/*
 * Shows one ViewPager page of the date slider: seven day cells for a single week, with one cell
 * highlighted as selected. The parent's pager adapter passes in the week and the selected day
 * through setters, and onAttach fetches the shared DateSliderController from the application
 * registry. Each onResume runs setupDayViews, which builds a DayViewHolder per cell, stores it as
 * the view's tag, binds the day's labels, highlights the cell matching the selected day and
 * attaches click handlers. onDayClicked moves the highlight to the tapped cell and reports the day
 * to the controller. onDestroyView clears the week data, so it must be set again before the next
 * onResume.
 */
package com.selritra.platform.android.ui.logbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.DateSliderController;
import com.selritra.mobile.diabetes.viewmodel.DateSliderDayItem;
import com.selritra.mobile.diabetes.viewmodel.DateSliderWeekItem;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class DateSliderWeekStripFragment extends Fragment
{
    // --------------------------------------------------------------------
    // Constants
    // --------------------------------------------------------------------

    private static final String WEEK_INDEX_ARG = "ARG_INTEGER_WEEKINDEX";
    /**
     * Cell ids in order from Sunday to Saturday; index i is also the day index asked of the week
     * item, so cell 0 shows day 0.
     */
    private static final int[] dayViewIds = new int[]{
            R.id.global_dateslider_relativelayout_for_sunday_pageitem,
            R.id.global_dateslider_relativelayout_for_monday_pageitem,
            R.id.global_dateslider_relativelayout_for_tuesday_pageitem,
            R.id.global_dateslider_relativelayout_for_wednesday_pageitem,
            R.id.global_dateslider_relativelayout_for_thursday_pageitem,
            R.id.global_dateslider_relativelayout_for_friday_pageitem,
            R.id.global_dateslider_relativelayout_for_saturday_pageitem};

    // --------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------

    private DateSliderController controller;
    /**
     * The day to highlight, compared against each cell's day with CompareEntity.
     */
    private DateSliderDayItem selectedDay;
    /**
     * The cell currently highlighted; it stays null until a cell matches selectedDay or is tapped.
     */
    private View selectedView;
    private DateSliderWeekItem weekItem;

    // --------------------------------------------------------------------
    // Public methods
    // --------------------------------------------------------------------

    /**
     * Sets the accessibility text for the day's views
     *
     * @param weekDayLabel    - Week Day label text view
     * @param dateLabel       - Date label text view
     * @param contentView     - The top-level layout which represents the tappable element
     * @param dateSliderItem  - Day item providing the accessibility text
     */
    static void applyDayAccessibility(TextView weekDayLabel, TextView dateLabel, RelativeLayout contentView, DateSliderDayItem dateSliderItem) {
        // Package-visible entry point that DayViewHolder.bind uses for the static helper below.
        setDayAccessibilityText(weekDayLabel, dateLabel, contentView, dateSliderItem);
    }

    private static void setDayAccessibilityText(TextView weekDayLabel, TextView dateLabel, RelativeLayout contentView, DateSliderDayItem dateSliderItem) {

        // All three views get the same day, date and month text, so a screen reader announces the
        // full date whichever view takes focus.
        AccessibilityHandler.setAccessibilityTextForView(weekDayLabel, dateSliderItem.DayDateMonthLabelAccessibility );
        AccessibilityHandler.setAccessibilityTextForView(dateLabel,dateSliderItem.DayDateMonthLabelAccessibility);
        AccessibilityHandler.setAccessibilityTextForView(contentView,dateSliderItem.DayDateMonthLabelAccessibility);

    }

    // --------------------------------------------------------------------
    // Private methods
    // --------------------------------------------------------------------

    private void setupDayViews()
    {
        // Uses getView, so this must run after onCreateView; onResume calls it, which also
        // rebuilds each cell's holder every time the page resumes.
        View rootView = getView();
        for (int iDay = 0; iDay < dayViewIds.length; iDay++)
        {
            // Get day layout view
            View dayView = rootView.findViewById(dayViewIds[iDay]);

            // Create ViewHolder for layout
            DayViewHolder dayHolder = new DayViewHolder(dayView, requireContext());
            // The tag is how onDayClicked gets a cell's holder back from the clicked view.
            dayView.setTag(dayHolder);

            // Initialize ViewHolder data
            if(weekItem == null){
                // With no week item, this opens HomeActivity and stops on the first cell, leaving
                // all seven cells unbound and without click listeners.
                startActivity(new Intent(getActivity(),HomeActivity.class));
                return;
            }
            dayHolder.dayItem = weekItem.GetDateSliderDayItemAt(iDay);

            // Initialize and select current day logged
            dayHolder.bind();
            // Only a cell whose day matches the selected day is highlighted here; the others keep
            // the look bind gave them.
            if (dayHolder.dayItem != null && dayHolder.dayItem.CompareEntity(selectedDay))
            {
                dayHolder.select();
                selectedView = dayView;
            }

            // Attach click listener
            dayView.setOnClickListener(view -> DateSliderWeekStripFragment.this.onDayClicked(view));
        }
    }

    // --------------------------------------------------------------------
    // Event handlers
    // --------------------------------------------------------------------

    private void onDayClicked(View view)
    {
        // Tapping a different cell clears the old cell's pressed and selected states, highlights
        // the new one and notifies the controller. Tapping the current cell only re-applies its
        // highlight, and views without a DayViewHolder tag are ignored.
        if (!view.equals(selectedView) && view.getTag() instanceof DayViewHolder)
        {
            if (selectedView != null && selectedView.getTag() instanceof DayViewHolder)
            {
                ((DayViewHolder) selectedView.getTag()).deselect();
            }

            DayViewHolder holder = (DayViewHolder) view.getTag();
            holder.select();

            selectedView = view;
            DateSliderDayItem selectedDayItem = holder.dayItem;
            // The controller hears only about a change of day, never about a repeat tap on the
            // selected one.
            controller.OnDateSliderDateClick(selectedDayItem);
        }else if(view.equals(selectedView) && view.getTag() instanceof DayViewHolder)
        {
            ((DayViewHolder)selectedView.getTag()).select();
        }
    }

    // --------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @param weekIndex Integer value.
     *
     * @return A new instance of fragment DateSliderWeekStripFragment.
     */
    public static DateSliderWeekStripFragment newInstance(int weekIndex)
    {
        // Only the week index is stored, under WEEK_INDEX_ARG.
        DateSliderWeekStripFragment fragment = new DateSliderWeekStripFragment();
        Bundle args = new Bundle();
        args.putInt(WEEK_INDEX_ARG, weekIndex);
        fragment.setArguments(args);
        return fragment;
    }

    // --------------------------------------------------------------------
    // Overrides
    // --------------------------------------------------------------------

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        DsmApplication app = DsmApplication.getInstance();
        // Gets whatever controller is registered under TAG when this page attaches;
        // DateSliderFragment registers it in its own onCreate.
        controller = (DateSliderController) app.getController(DateSliderController.TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // An application type of 2 picks the alternate layout, and any other value picks the
        // default one. Both layouts must contain all seven day ids and the holder's view ids.
        int applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
        if (applicationType == 2) {
            return inflater.inflate(R.layout.global_dateslider_page_view_v221_bl, container, false);
        } else {
            return inflater.inflate(R.layout.global_dateslider_page_view_v221, container, false);
        }
    }

    @Override
    public void onDestroyView()
    {
        // References are cleared before super.onDestroyView so the page holds no cells or week
        // data once its view is gone.
        selectedDay = null;
        selectedView = null;
        weekItem = null;
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Cells are set up on every resume rather than once in onViewCreated, so the week data
        // given through the setters is applied each time the page comes back.
        setupDayViews();
    }

    public void setDateSliderWeekItem(DateSliderWeekItem dateSliderWeekItem)
    {
        // Must be called before onResume; DateSliderPagerAdapter.getItem calls it right after
        // newInstance.
        weekItem = dateSliderWeekItem;
    }

    public void setSelectedDateSliderDayItem(DateSliderDayItem dateSliderDayItem)
    {
        // A null day highlights no cell, because CompareEntity must return true for a cell to be
        // selected.
        selectedDay = dateSliderDayItem;
    }

    // --------------------------------------------------------------------
    // Strong types
    // --------------------------------------------------------------------

    static class DayViewHolder
    {
        /**
         * References to one day cell's views and the day it shows; dayItem is set by setupDayViews
         * before bind is called.
         */
        RelativeLayout contentLayout;
        TextView weekdayLabel;
        public TextView dateLabel;
        DateSliderDayItem dayItem;
        public View rootView;
        public Context context;

        DayViewHolder(View root, Context context)
        {
            rootView = root;
            this.context = context;
            // The views are looked up inside the given cell root, so each holder only touches its
            // own day's views.
            bindViews();
        }

        private void bindViews()
        {
            contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_date_content_view);
            weekdayLabel = (TextView) rootView.findViewById(R.id.global_dateslider_textview_for_weekday_label);
            dateLabel = (TextView) rootView.findViewById(R.id.global_dateslider_textview_for_date_label);
        }

        void bind()
        {
            // Requires dayItem to be set, because its labels and accessibility text are read here
            // without a null check.
            weekdayLabel.setText(dayItem.weekDayLabel);
            dateLabel.setText(dayItem.dateLabel);
            applyDayAccessibility(weekdayLabel, dateLabel, contentLayout, dayItem);
            // A disabled day gets a transparent background, no elevation and the inactive text
            // color. The select call that follows takes the disabled branch and turns off the
            // cell's enabled state, so it cannot be tapped.
            if(!dayItem.isDateEnable){
                contentLayout.setBackgroundColor(context.getColor(R.color.transparent));
                contentLayout.setElevation(0);
                weekdayLabel.setTextColor(context.getColor(R.color.global_default_text_inactive_color));
                dateLabel.setTextColor(context.getColor(R.color.global_default_text_inactive_color));
                select();
            }
        }

        void deselect()
        {
            rootView.setPressed(false);
            rootView.setSelected(false);
        }

        void select()
        {
            // An enabled day gets white text and the drawable tinted from primaryThemeColor;
            // application type 2 also raises the cell with an elevation of 12.
            if (dayItem.isDateEnable)
            {
                int applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
                if (applicationType == 2) {
                    contentLayout.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
                            ContextCompat.getDrawable(context, R.drawable.logbook_dateslider_background_color)));
                    contentLayout.setElevation((float) 12);
                    weekdayLabel.setTextColor(context.getColor(R.color.white));
                    dateLabel.setTextColor(context.getColor(R.color.white));
                } else {
                    weekdayLabel.setTextColor(context.getColor(R.color.white));
                    dateLabel.setTextColor(context.getColor(R.color.white));
                    contentLayout.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
                            ContextCompat.getDrawable(context, R.drawable.logbook_dateslider_background_color)));
                }
                // The "selected" string is added straight after the day's accessibility text, with
                // no separator.
                AccessibilityHandler.setAccessibilityForSelectedClickAction(rootView, dayItem.DayDateMonthLabelAccessibility +
                        context.getString(R.string.selected));
            }
            else{
                // A disabled day clears its pressed and selected states and is disabled, which is
                // how bind greys out unavailable dates.
                rootView.setPressed(false);
                rootView.setSelected(false);
                rootView.setEnabled(false);
            }
        }
    }
}
