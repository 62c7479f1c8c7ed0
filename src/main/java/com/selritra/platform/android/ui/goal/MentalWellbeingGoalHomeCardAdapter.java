/*
 * Shows one home-card cell per day of a rating list, each item being a RatingViewModel. Binding
 * sets the day label, draws the icon named by the item, and builds one spoken description for the
 * whole card from the rating, the goal kind and the date. The goal kind comes from matching the
 * goal title against the mood and anxiety title strings. Taps on a day's icon go to the controller
 * by position, except for future days.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.HomeMentalWellbeingGoalTrackingController;
import com.selritra.mobile.diabetes.viewmodel.goal.RatingViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MentalWellbeingGoalHomeCardAdapter extends RecyclerView.Adapter<MentalWellbeingGoalHomeCardAdapter
        .MentalWellbeingCardViewHolder> {

    private IWDObjectList items;
    private Context context;
    private HomeMentalWellbeingGoalTrackingController controller;
    /**
     * Position of the last tapped icon, set before the future-day check, so it records taps on
     * future days too; it is -1 until any tap.
     */
    int selectedPosition = -1;
    private int goalId;
    String goalTitle;

    @NonNull
    @Override
    public MentalWellbeingGoalHomeCardAdapter.MentalWellbeingCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                               int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.bg_bp_goal_homecard_items, parent, false);
        return new MentalWellbeingCardViewHolder(itemView);
    }

    public MentalWellbeingGoalHomeCardAdapter(Context ctx, IWDObjectList list, HomeMentalWellbeingGoalTrackingController controller, int goalId, String goalTitle) {
        this.context = ctx;
        this.controller = controller;
        this.items = list;
        this.goalId = goalId;
        this.goalTitle = goalTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull MentalWellbeingGoalHomeCardAdapter.MentalWellbeingCardViewHolder holder,
                                 int position) {

        RatingViewModel bp = (RatingViewModel) items.GetItem(position);
        holder.dayText.setText(bp.date);
        String accessibilityText = "";

        String goalText = "";

        // Titles are compared case-insensitively with the localized card titles; a title matching
        // neither leaves goalText empty, so the spoken text then has no goal wording.
        if (goalTitle.equalsIgnoreCase(context.getResources().getString(R.string.mood_goal_homecard_title)))
        {
            goalText = context.getString(R.string.ACD_for_Mood_Rating);
        }
        else if (goalTitle.equalsIgnoreCase(context.getResources().getString(R.string.anxiety_goal_homecard_title)))
        {
            goalText = context.getString(R.string.ACD_for_Anxiety_Rating);
        }

        // The card becomes the single accessibility node and its children are hidden from it, so a
        // screen reader reads only the combined text set below.
        AccessibilityHandler.SetImportantForAccessibility(holder.cardLayout,
                View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.SetImportantForAccessibility(holder.dayText,
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(holder.dateText,
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(holder.goalIcon,
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // The pattern gives the full month name, the day of month, then the full weekday name, in
        // the device's default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM d, EEEE");
        String newDate = formatter.format(new Date(bp.taggedDateTime12Am.GetTimeInMilliseconds()));
        setIconDrawable(bp.imageResourceId,holder.goalIcon,holder.dayText);
        // Three cases: a rated day with an icon speaks, for a rating of 4, "4 " then the goal text
        // and the date; the future-day icon speaks the disabled text; anything else speaks the
        // not-entered text, each followed by the formatted date.
        if (bp.getTaggedObject() != null && bp.imageResourceId != null)
        {
            accessibilityText = bp.rating + " " + goalText + newDate;
        }
        else if (bp.imageResourceId!=null && bp.imageResourceId.equalsIgnoreCase("icon_mood_card_future_day"))
        {
            accessibilityText = context.getString(R.string.ACD_for_Data_Disabled) + newDate;
        }
        else
        {
            accessibilityText = context.getString(R.string.ACD_for_Data_Not_Entered) + newDate;
        }
        AccessibilityHandler.setAccessibilityTextForView(holder.cardLayout , accessibilityText);
        // The listener captures the position at bind time, and that is the position OnDateClick
        // receives.
        holder.goalIcon.setOnClickListener(it -> onCardClick(position,bp,it));
    }

    private void onCardClick(int position,
                             RatingViewModel rating,View view) {
        selectedPosition = position;
        // Future days are not clickable
        if (!"icon_mood_card_future_day".equals(rating.imageResourceId))
        {
            controller.OnDateClick(position);
        }
    }

    /**
     * The name must match a drawable in this app's package, since getIdentifier looks the resource
     * up by name on each bind.
     */
    private void setIconDrawable(String ImageString, CustomImageView cusimgView, LatoTextView tv) {
        // Resolve the drawable by its resource name
        int drawableID = context.getResources().getIdentifier
                (ImageString, "drawable", context.getPackageName());
        cusimgView.setBackground(ContextCompat.getDrawable(context, drawableID));
    }

    @Override
    public int getItemCount() {
        return items.Count();
    }

    /**
     * Holds the card views from the shared home card item layout; dateText only gets an
     * accessibility setting during binding.
     */
    static class MentalWellbeingCardViewHolder extends RecyclerView.ViewHolder {
        LatoTextView dateText, dayText;
        CustomImageView goalIcon;
        LinearLayout cardLayout;

        MentalWellbeingCardViewHolder(@NonNull View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.lin_layout);
            goalIcon = itemView.findViewById(R.id.homecard_goal_icon_iv);
            dateText = itemView.findViewById(R.id.date_tv);
            dayText = itemView.findViewById(R.id.homecard_day_tv);
        }
    }

}
