/*
 * Lists a user's active goals as rows with an icon and a label, and sends a tapped goal to
 * ResourcesGoalController for navigation. UpdateData creates the backing IWDObjectList on first
 * use, then refills it and redraws all rows. On bind, each PatientGoalDetailDTO is matched on its
 * GoalType together with the matching details object, and the first branch that matches picks the
 * icon and string.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.ResourcesGoalController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.platform.android.R;

public class ResourcesActiveGoalRecyclerAdapter extends RecyclerView.Adapter<ResourcesActiveGoalRecyclerAdapter.ActiveGoalViewHolder> {
    /**
     * Null until the first UpdateData call creates it; later calls reuse the same list object.
     */
    IWDObjectList goalList;
    ResourcesGoalController controller;
    Context context;

    /**
     * Holds the icon and title views, which are looked up once for each inflated row.
     */
    public static class ActiveGoalViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public ActiveGoalViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.global_list_item_imageView);
            textView = itemView.findViewById(R.id.global_list_item_title);
        }
    }


    /**
     * Reads goalList directly, so UpdateData must run before the RecyclerView asks for a count.
     */
    @Override
    public int getItemCount() {
        return goalList.Count();
    }

    @NonNull
    @Override
    public ActiveGoalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.resources_active_goal_list_item, parent, false);
        return new ActiveGoalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ActiveGoalViewHolder holder, int position) {
        PatientGoalDetailDTO goal = (PatientGoalDetailDTO) goalList.GetItem(position);
        // Image and text are cleared first, so a recycled row doesn't keep the previous goal's
        // content when no branch matches.
        holder.imageView.setImageDrawable(null);
        holder.textView.setText("");
        if (goal != null) {
            // Each branch needs both the type value and its details object. For example, type 4
            // with WeightGoalDetails gets the lose-weight icon and label, while type 4 with null
            // WeightGoalDetails matches nothing and stays blank.
            if (goal.WeightGoalDetails != null && goal.GoalType == 4) {
                holder.imageView.setImageResource(R.drawable.goal_loose_weight_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.Goal_Loose_Weight));
            } else if (goal.BgGoalDetails != null && goal.GoalType == 2) {
                holder.imageView.setImageResource(R.drawable.goal_bg_level_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.Goal_BG_level));
            } else if (goal.CaloriesAndMacrosGoalDetails != null && goal.GoalType == 5) {
                holder.imageView.setImageResource(R.drawable.goal_calories_macros_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.Goal_Calories_And_Macros));
            } else if (goal.BpGoalDetails != null && goal.GoalType == 3) {
                holder.imageView.setImageResource(R.drawable.goal_bp_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.Goal_BP));
            } else if (goal.WeightGoalDetails != null && goal.GoalType == 6) {
                holder.imageView.setImageResource(R.drawable.weight_goal_unselected_icon);
                holder.textView.setText(context.getResources().getString(R.string.Goal_Maintain_Weight));
            } else if (goal.GoalType == 9 && goal.ActivityGoalDetails != null) {
                holder.imageView.setImageResource(R.drawable.goal_activity_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.Be_More_Active_And_Fit));
            } else if (goal.FoodAndDrinksGoalDetails != null && goal.GoalType == 10) {
                holder.imageView.setImageResource(R.drawable.goal_food_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.Log_my_food_and_drinks));
            } else if (goal.MentalWellBeingGoalDetails != null && goal.GoalType == 7) {
                holder.imageView.setImageResource(R.drawable.icon_anxiety);
                holder.textView.setText(context.getResources().getString(R.string.manage_anxiety));
            } else if (goal.MentalWellBeingGoalDetails != null && goal.GoalType == 8) {
                holder.imageView.setImageResource(R.drawable.icon_mood);
                holder.textView.setText(context.getResources().getString(R.string.have_a_better_mood));
            } else if (goal.SleepGoalDetails != null && goal.GoalType == 12) {
                holder.imageView.setImageResource(R.drawable.goal_get_sleep_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.get_better_sleep));
            } else if (AppSupportResource.IsPAPDeviceEnabled() && goal.PAPDeviceGoalDetails != null && goal.GoalType == 13) {
                holder.imageView.setImageResource(R.drawable.goal_wear_pap_device_goal_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.Goal_Wear_Pap_Usage_Device));
            } else if (goal.GoalType == 11 && goal.MealPlanGoalItemDTOList!=null) {
                holder.imageView.setImageResource(R.drawable.try_mealplangoal_unselected_icon);
                holder.textView.setText(context.getResources().getString(R.string.try_a_meal_plan));
            } else if (goal.GoalType == 15 && goal.BodyCompositionGoalDetails != null) {
                holder.imageView.setImageResource(R.drawable.goal_measure_waist_circumference_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.goal_type_measure_waist_circumference));
            } else if (goal.GoalType == 16 && goal.BodyCompositionGoalDetails != null) {
                holder.imageView.setImageResource(R.drawable.goal_how_pants_fit_icon_unselected);
                holder.textView.setText(context.getResources().getString(R.string.goal_type_how_pants_fit));
            }
        }
        // The listener is set even for a null goal, which is then passed to the controller as is.
        holder.itemView.setOnClickListener(v -> onGoalClicked(goal, v));
    }

    public ResourcesActiveGoalRecyclerAdapter(Context context, ResourcesGoalController learminngLibraryViewController) {
        super();
        this.controller = learminngLibraryViewController;
        this.context = context;
    }

    /**
     * Only the goal is forwarded; the clicked view is not used.
     */
    private void onGoalClicked(com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO goal, View v) {
        controller.NavigateActiveGoals(goal);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void UpdateData(IWDObjectList userSelectedGoalList) {
        // The list is created once through the platform factory and refilled with ClearAndAdd, so
        // the adapter never holds the caller's list reference.
        if (goalList == null) {
            goalList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        }
        goalList.ClearAndAdd(userSelectedGoalList);
        // Redraws every row, since ClearAndAdd may change any position.
        notifyDataSetChanged();
    }
}
