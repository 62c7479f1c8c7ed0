/*
 * Shows each MealPlanTypeGoalModel as a radio button row with an info icon. The adapter position
 * of the chosen row is kept in selectedPosition, so rows show the right checked state when they
 * are bound again. Both the info tap and the radio tap reach the ItemClickListener with the type's
 * MealPlanType value, not the row index.
 */
package com.selritra.platform.android.ui.goal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanTypeGoalModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.util.AccessibilityHandler;

/**
 * Single-choice list of meal plan types. Nothing is checked until the user picks a row, since
 * the goal setup enables Next only on a pick; each check reports the type's MealPlanType.
 */
public class MealPlanGoalRadioButtonAdapter extends RecyclerView.Adapter<MealPlanGoalRadioButtonAdapter.ViewHolder> {
    /**
     * NO_POSITION is -1 and matches no row, so every row binds unchecked at first.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private final IWDObjectList mealPlanTypes;
    private final ItemClickListener itemClickListener;

    public MealPlanGoalRadioButtonAdapter(IWDObjectList mealPlanTypes, ItemClickListener itemClickListener) {
        this.mealPlanTypes = mealPlanTypes;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mealplan_goal_radiobutton_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MealPlanTypeGoalModel mealPlanType = (MealPlanTypeGoalModel) mealPlanTypes.GetItem(position);
        holder.radioButton.setText(mealPlanType.MealPlanName);
        // Every bind sets the info icon's accessibility text from the application context's string
        // resource.
        AccessibilityHandler.setAccessibilityTextForImageView(holder.infoIcon, DsmApplication.getContext().getString(R.string.ACD_for_info_icon));
        // The type's MealPlanType value is passed, even though the listener names its parameter a
        // position.
        holder.infoIcon.setOnClickListener(v -> itemClickListener.onInfoIconClick(mealPlanType.MealPlanType));
        // Cleared before the checked state is set again, so a recycled row does not report it.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(position == selectedPosition);
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onRadioChecked(holder, mealPlanType, buttonView, isChecked));
    }

    private void onRadioChecked(ViewHolder holder, MealPlanTypeGoalModel mealPlanType, CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked is handled; unchecking reports nothing and leaves
        // selectedPosition as it is.
        if (isChecked) {
            // The position is read from the holder at tap time, not captured at bind time. A row
            // that has moved since it was bound still records where it is now.
            selectedPosition = holder.getBindingAdapterPosition();
            itemClickListener.onRadioButtonClick(mealPlanType.MealPlanType);
        }
    }

    @Override
    public int getItemCount() {
        // A null type list gives zero rows.
        return mealPlanTypes != null ? mealPlanTypes.Count() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RadioButton radioButton;
        private final CustomImageView infoIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.meal_plan_radio_button_selector);
            infoIcon = itemView.findViewById(R.id.meal_plan_type_info_icon);
        }
    }
}
