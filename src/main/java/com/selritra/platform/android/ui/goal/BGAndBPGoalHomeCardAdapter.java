/*
 * Binds a RecyclerView of calendar days for a goal home card, one item for each
 * CalendarDateViewModel in the shared IWDObjectList. onBindViewHolder first resets a recycled row
 * to its default text colours and typeface and builds a spoken date string. It then picks one
 * styling method by the goalType fixed at construction. Each styling method chooses a background
 * and a screen-reader description from the day's dateStatus. Taps record the position and pass it
 * to the tracking controller unless the day lies in the future.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.HomeBgAndBpGoalTrackingController;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDateViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The adapter keeps the caller's list reference; the count and the bound items are read from
 * dataList on each call, so the list's owner has to notify the adapter when the list changes.
 */
public class BGAndBPGoalHomeCardAdapter extends RecyclerView.Adapter<BGAndBPGoalHomeCardAdapter.ViewHolder> {

    private final Context context;
    private final HomeBgAndBpGoalTrackingController trackingController;
    private final IWDObjectList dataList;
    /**
     * Chooses the branch in onBindViewHolder: 2, 3 and 6 go to applyBgStyle, applyBpStyle and
     * applyWeightStyle, 9, 10 and 13 to the text-based applyDateStyle, and 12 to applySleepStyle;
     * any other value skips status styling.
     */
    private final int goalType;

    /**
     * Position of the last tapped day, -1 until the first tap; it is updated even for future days,
     * which the controller is not told about.
     */
    int selectedPosition = -1;

    /**
     * Caches the row's views plus the text colours and typeface the layout gave them at inflation,
     * so a bind can undo current-day styling when the holder is reused.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        CustomImageView iconView;
        LatoTextView dayText;
        LatoTextView dateText;
        LinearLayout container;
        ImageView sleepRatingView;
        ColorStateList defaultDayTextColors;
        ColorStateList defaultDateTextColors;
        Typeface defaultDateTypeface;

        ViewHolder(View view) {

            super(view);

            iconView = (CustomImageView) view.findViewById(R.id.homecard_goal_icon_iv);
            dayText = (LatoTextView) view.findViewById(R.id.date_tv);
            dateText = (LatoTextView) view.findViewById(R.id.homecard_day_tv);
            container = (LinearLayout) view.findViewById(R.id.lin_layout);
            sleepRatingView = (ImageView) view.findViewById(R.id.sleep_avg_rating_iv);
            // Captured once here, before any binding changes them; these are the values restored
            // on every bind.
            defaultDayTextColors = dayText.getTextColors();
            defaultDateTextColors = dateText.getTextColors();
            defaultDateTypeface = dateText.getTypeface();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Items are cast without a check, so every entry in dataList must be a
        // CalendarDateViewModel.
        CalendarDateViewModel calendarDateViewModel = (CalendarDateViewModel) dataList.GetItem(position);

        viewHolder.dateText.setText(calendarDateViewModel.date);
        // Reset first: the current-day branches make the date bold and recolour it, and without
        // this a recycled row would keep that look on another day.
        viewHolder.dateText.setTypeface(viewHolder.defaultDateTypeface);
        viewHolder.dateText.setTextColor(viewHolder.defaultDateTextColors);
        viewHolder.dayText.setTextColor(viewHolder.defaultDayTextColors);

        // The spoken date comes from the day's midnight timestamp with pattern MMMM d, EEEE: full
        // month name, unpadded day number, then full weekday name, in the device's default locale.
        Date date = new Date();
        date.setTime(calendarDateViewModel.taggedDateTime12Am.GetTimeInMilliseconds());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM d, EEEE");
        String dateStringAccessibility = simpleDateFormat.format(date);
        // Only the container is exposed to accessibility services; its children are hidden so a
        // screen reader reads the single description the style method sets on the container.
        AccessibilityHandler.SetImportantForAccessibility(viewHolder.container, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.SetImportantForAccessibility(viewHolder.dateText, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(viewHolder.dayText, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(viewHolder.iconView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        if (goalType == 2) {
            applyBgStyle(calendarDateViewModel.dateStatus, viewHolder.iconView, viewHolder.dateText,dateStringAccessibility,viewHolder.container);

        } else if (goalType == 3) {
            applyBpStyle(calendarDateViewModel.dateStatus, viewHolder.iconView, viewHolder.dateText,dateStringAccessibility,viewHolder.container);
        } else if(goalType == 6){
            applyWeightStyle(calendarDateViewModel.dateStatus, viewHolder.iconView, viewHolder.dateText,dateStringAccessibility,viewHolder.container);
        } else if(goalType == 9||goalType == 10
                ||goalType == 13){
            // Text-based variant: the icon is hidden and the day label shown, so the label carries
            // its own click listener; the icon listener set below still lands on the gone view.
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.dayText.setVisibility(View.VISIBLE);
            viewHolder.dayText.setText(calendarDateViewModel.day);
            viewHolder.dayText.setOnClickListener(v -> {
                onDateItemClick(position, calendarDateViewModel, v);
            });
            applyDateStyle(calendarDateViewModel.dateStatus, viewHolder.dayText,viewHolder.dateText,dateStringAccessibility,viewHolder.container);
        }

        else if(goalType == 12){
            // The tagged object is cast to Sleep; a null object becomes rating -1, which
            // applySleepStyle treats as no rating.
            Sleep model=(Sleep) calendarDateViewModel.getTaggedObject();
            applySleepStyle(calendarDateViewModel.dateStatus, viewHolder.iconView, viewHolder.dateText, model==null?-1:model.sleepRating,dateStringAccessibility,viewHolder.container,viewHolder.sleepRatingView);

        }

        // Attached for every goalType; the lambda captures this bind's position and model, and a
        // later bind replaces it with fresh values.
        viewHolder.iconView.setOnClickListener(v -> {
            onDateIconClick(position, calendarDateViewModel, v);
        });
    }

    @NonNull
    @Override
    public BGAndBPGoalHomeCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_bp_goal_homecard_items, parent, false);
        return new ViewHolder(view);
    }

    public BGAndBPGoalHomeCardAdapter(Context context, IWDObjectList dataList, HomeBgAndBpGoalTrackingController trackingController, int goalType) {
        this.context = context;
        this.trackingController = trackingController;
        this.dataList = dataList;
        this.goalType = goalType;
    }

    /**
     * Day-label tap handler for the text-based variant; the controller receives only the adapter
     * position, so it must index the same list order. Future days update selectedPosition but are
     * not forwarded.
     */
    private void onDateItemClick(int position, CalendarDateViewModel calendarDateViewModel, View view) {

        selectedPosition = position;

        if (calendarDateViewModel.dateStatus != CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {
            trackingController.OnDateClick(position);
        }
    }

    /**
     * Same behaviour as onDateItemClick, reached from the icon view.
     */
    private void onDateIconClick(int position, CalendarDateViewModel calendarDateViewModel, View view) {

        selectedPosition = position;

        if (calendarDateViewModel.dateStatus != CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {
           trackingController.OnDateClick(position);
        }
    }

    /**
     * Here iconView is the day label text view: the status picks its background, and on the
     * current day both labels get the active text colour while the date gets a bold face from
     * TypefaceCache. Each branch prefixes a status string to the spoken date; a past day, for
     * example, reads as the not-entered text followed by the formatted date. A status outside the
     * four constants leaves the row without a description.
     */
    private void applyDateStyle(int dateStatus, LatoTextView iconView, LatoTextView dateText,String date,LinearLayout layout) {

        if (dateStatus == CalendarDateViewModel.DATE_STATUS_PREVIOUS_DATE) {
            iconView.setBackgroundResource(R.drawable.goal_calendar_previousday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered)  + date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_COMPLETED_DATE) {
            iconView.setBackgroundResource(R.drawable.goal_calendar_completeday);
            // Clears the day label on completed days, leaving only the completed background; the
            // next bind sets the label text again before this runs.
            iconView.setText("");
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Entered) + date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_CURRENT_DATE) {
            // The current-day drawable is tinted with the theme's primary colour instead of being
            // set by resource id.
            iconView.setBackground(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(context, R.drawable.goal_calendar_currentday)));
            dateText.setTextColor(UIUtils.getThemeColorInInt(context, "activeTextColor", R.attr.activeTextColor));
            dateText.setTypeface(TypefaceCache.get(context.getAssets(), 5), Typeface.BOLD);
            iconView.setTextColor(UIUtils.getThemeColorInInt(context, "activeTextColor", R.attr.activeTextColor));
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered)+ date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {
            iconView.setBackgroundResource(R.drawable.goal_calendar_futureday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Disabled)  + date);
        }
    }

    /**
     * Icon-based style: past and current days both get the not-entered wording, completed days use
     * goal_calendar_completeday, and only the current day changes the date text's colour and
     * weight.
     */
    private void applyBgStyle(int dateStatus, CustomImageView iconView, LatoTextView dateText,String date,LinearLayout layout) {

        if (dateStatus == CalendarDateViewModel.DATE_STATUS_PREVIOUS_DATE) {
            iconView.setBackgroundResource(R.drawable.bg_goal_homecard_previousday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered)  + date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_COMPLETED_DATE) {
            iconView.setBackgroundResource(R.drawable.goal_calendar_completeday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Entered)+date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_CURRENT_DATE) {
            iconView.setBackground(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(context, R.drawable.bg_goal_homecard_currentday)));
            dateText.setTextColor(UIUtils.getThemeColorInInt(context, "activeTextColor", R.attr.activeTextColor));
            dateText.setTypeface(TypefaceCache.get(context.getAssets(), 5), Typeface.BOLD);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered)  + date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {
            iconView.setBackgroundResource(R.drawable.bg_goal_homecard_futureday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Disabled)  + date);
        }
    }

    private void applyBpStyle(int dateStatus, CustomImageView iconView, LatoTextView dateText,String date,LinearLayout layout) {

        if (dateStatus == CalendarDateViewModel.DATE_STATUS_PREVIOUS_DATE) {
            iconView.setBackgroundResource(R.drawable.bp_goal_homecard_previousday);
            // Only this past-day branch passes the spoken date through
            // LogbookUtils.GetDateTimeForAccessibility; the other branches append it as is.
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered) + LogbookUtils.GetDateTimeForAccessibility(date));
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_COMPLETED_DATE) {
            iconView.setBackgroundResource(R.drawable.goal_calendar_completeday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Entered)+date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_CURRENT_DATE) {
            iconView.setBackground(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(context, R.drawable.bp_goal_homecard_currentday)));
            dateText.setTypeface(TypefaceCache.get(context.getAssets(), 5), Typeface.BOLD);
            dateText.setTextColor(UIUtils.getThemeColorInInt(context, "activeTextColor", R.attr.activeTextColor));
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered)+date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {
            iconView.setBackgroundResource(R.drawable.bp_goal_homecard_futureday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Disabled)+date);
        }
    }

    /**
     * The rating icon is looked up by drawable name through the platform resource provider, so the
     * name from BgAndBpGoalUtil.GetRatingIcon must match a drawable in this package. A rating of
     * -1 swaps in a mood-card placeholder for past, completed and current days; future days show
     * the future placeholder whatever the rating.
     */
    private void applySleepStyle(int dateStatus, CustomImageView iconView, LatoTextView dateText, int sleepAvgRating,String date,LinearLayout layout,ImageView avgRating) {


     // The rating view's description is set on every bind, including when the rating is -1 because
     // no Sleep is tagged.
     AccessibilityHandler.setAccessibilityTextForImageView(avgRating,String.valueOf(sleepAvgRating)+" "+context.getString(R.string.ACD_for_Average_Sleep_Rating));
        String sleepRatingIconName=BgAndBpGoalUtil.GetRatingIcon(sleepAvgRating);
        int iconId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(sleepRatingIconName, "drawable", context.getPackageName());

        if (dateStatus == CalendarDateViewModel.DATE_STATUS_PREVIOUS_DATE) {
            iconView.setBackgroundResource(sleepAvgRating == -1 ? R.drawable.icon_mood_card_previous_day:iconId);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered) + date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_COMPLETED_DATE) {
            iconView.setBackgroundResource(sleepAvgRating == -1 ? R.drawable.icon_mood_card_previous_day:iconId);
            // Completed days announce the rating number ahead of the rating label and date,
            // instead of the entered-data text.
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    String.valueOf(sleepAvgRating)+" "+context.getString(R.string.sleep_entry_sleep_rating_text) + date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_CURRENT_DATE) {
            iconView.setBackground(sleepAvgRating == -1 ? UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(context, R.drawable.icon_mood_card_current_day)):ContextCompat.getDrawable(context, iconId));
            // Besides the background, the image drawable already set on the icon is also tinted
            // with the primary colour.
            Drawable drawable = iconView.getDrawable();
            UIUtils.applyThemedTint("primaryThemeColor",drawable);
            dateText.setTypeface(TypefaceCache.get(context.getAssets(), 5), Typeface.BOLD);
            dateText.setTextColor(UIUtils.getThemeColorInInt(context, "activeTextColor", R.attr.activeTextColor));
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered) + date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {
            iconView.setBackgroundResource(R.drawable.icon_mood_card_future_day);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Disabled) + date);
        }
    }

    /**
     * Follows applyBpStyle with weight drawables, including the converted spoken date on past
     * days.
     */
    private void applyWeightStyle(int dateStatus, CustomImageView iconView, LatoTextView dateText,String date,LinearLayout layout) {

        if (dateStatus == CalendarDateViewModel.DATE_STATUS_PREVIOUS_DATE) {
            iconView.setBackgroundResource(R.drawable.weight_goal_homecard_previousday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered) + LogbookUtils.GetDateTimeForAccessibility(date));
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_COMPLETED_DATE) {
            iconView.setBackgroundResource(R.drawable.goal_calendar_completeday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Entered)+date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_CURRENT_DATE) {
            iconView.setBackground(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(context, R.drawable.weight_goal_homecard_currentday)));
            dateText.setTypeface(TypefaceCache.get(context.getAssets(), 5), Typeface.BOLD);
            dateText.setTextColor(UIUtils.getThemeColorInInt(context, "activeTextColor", R.attr.activeTextColor));
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Not_Entered)+date);
        } else if (dateStatus == CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {
            iconView.setBackgroundResource(R.drawable.weight_goal_home_card_futureday);
            AccessibilityHandler.setAccessibilityTextForView(layout,
                    context.getString(R.string.ACD_for_Data_Disabled)+date);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list on each call, so the count follows whatever dataList holds at that
        // moment.
        return dataList.Count();
    }
}
