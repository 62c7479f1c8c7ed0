/*
 * Binds each day in an IWDObjectList of MealPlanGoalDayItemModel to a row with a date label and a
 * LinearLayout holding one inflated view per meal. The meal views are rebuilt from scratch on
 * every bind. When a day is not a preview, taps on the date, the servings and the replace icon go
 * to the MealPlanPreviewAndEditController with the day number and the meal's identifiers. The
 * mealPlanType given at construction is passed along with every replace request.
 */
package com.selritra.platform.android.ui.goal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.MealPlanPreviewAndEditController;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanGoalDayItemModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanModel;
import com.selritra.platform.android.R;

/**
 * One row per meal plan day (MealPlanGoalDayItemModel): its date and its meals, each with its
 * recipe, calories, carbs and servings. While the plan is being set up (not a preview of a saved
 * plan) the date, the servings and the replace icon go to the controller.
 */
public class MealPlanGoalDayItemAdapter extends RecyclerView.Adapter<MealPlanGoalDayItemAdapter.DayViewHolder> {

    private final IWDObjectList dayItems;
    private final MealPlanPreviewAndEditController controller;
    /** The meal plan type whose recipes replace a meal. */
    private final int mealPlanType;

    public MealPlanGoalDayItemAdapter(IWDObjectList dayItems, MealPlanPreviewAndEditController controller, int mealPlanType) {
        this.dayItems = dayItems;
        this.controller = controller;
        this.mealPlanType = mealPlanType;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mealplan_goal_day_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        MealPlanGoalDayItemModel day = (MealPlanGoalDayItemModel) dayItems.GetItem(position);
        // Editability is decided per day from the model's IsPreviewMealPlan flag, not for the
        // whole list.
        boolean editable = !day.IsPreviewMealPlan;
        holder.dateText.setText(day.MealPlanDateTimeText);
        // Passing null for a preview day clears a date listener left behind by an earlier editable
        // day on this recycled holder.
        holder.dateText.setOnClickListener(editable ? v -> controller.OnDateClick(day.DayNumber) : null);
        // A recycled holder still holds the meal views of the day it showed before. Without this
        // clear, meals from different days would pile up.
        holder.mealsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        // A day whose meal list is null shows its date and no meals.
        for (int i = 0; day.MealPlanModelList != null && i < day.MealPlanModelList.Count(); i++) {
            MealPlanModel meal = (MealPlanModel) day.MealPlanModelList.GetItem(i);
            // The meal layout is inflated against mealsLayout to get the right layout params, but
            // is not attached until the addView call below.
            View mealView = inflater.inflate(R.layout.mealplan_goal_meal_item, holder.mealsLayout, false);
            TextView titleText = mealView.findViewById(R.id.mealplan_goal_meal_title_text_view);
            TextView nutritionText = mealView.findViewById(R.id.mealplan_goal_meal_nutrition_text_view);
            TextView servingText = mealView.findViewById(R.id.mealplan_goal_meal_serving_text_view);
            View replaceIcon = mealView.findViewById(R.id.mealplan_goal_meal_replace_icon);
            // Without a recipe, the title and nutrition views keep their inflated text. With one,
            // the nutrition line joins the calories and carbs with a comma and a space.
            if (meal.mealPlanRecipeItemModel != null) {
                titleText.setText(meal.mealPlanRecipeItemModel.Title);
                nutritionText.setText(meal.mealPlanRecipeItemModel.Calories + ", " + meal.mealPlanRecipeItemModel.Carbs);
            }
            servingText.setText(String.valueOf(meal.ServingSize));
            // The replace icon is shown only on editable days. Each meal view is freshly inflated,
            // so a preview day carries no listeners from an earlier bind.
            replaceIcon.setVisibility(editable ? View.VISIBLE : View.GONE);
            if (editable) {
                // The lambdas capture this day and this meal, so a tap reports the values that
                // were bound, including the servings shown at that time.
                servingText.setOnClickListener(v -> controller.OnServingSizeClick(day.DayNumber, meal.ActivityType, meal.ContentId, meal.ServingSize));
                replaceIcon.setOnClickListener(v -> controller.OnReplaceMealItemClicked(mealPlanType, day.DayNumber, meal.ActivityType));
            }
            holder.mealsLayout.addView(mealView);
        }
    }

    @Override
    public int getItemCount() {
        // A null day list gives zero rows instead of failing.
        return dayItems != null ? dayItems.Count() : 0;
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final TextView dateText;
        final LinearLayout mealsLayout;

        DayViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.mealplan_goal_day_date_text_view);
            mealsLayout = itemView.findViewById(R.id.mealplan_goal_day_meals_layout);
        }
    }
}
