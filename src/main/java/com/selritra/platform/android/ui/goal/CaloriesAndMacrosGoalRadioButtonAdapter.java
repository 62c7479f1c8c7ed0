/*
 * Lists eating patterns from an IWDObjectList as a column of radio buttons and reports the user's
 * choices through an ItemClickListener. Each row binds one EatingPatternModel and labels its
 * button with the meal plan name. The selected row is held in selectedPosition, which starts at 0,
 * so the first row is checked on first bind. Checking a button stores its position and passes the
 * pattern's MealPlanType to onRadioButtonClick, while tapping the info icon passes the same type
 * to onInfoIconClick.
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
import com.selritra.mobile.diabetes.viewmodel.goal.EatingPatternModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;

public class CaloriesAndMacrosGoalRadioButtonAdapter extends RecyclerView.Adapter<CaloriesAndMacrosGoalRadioButtonAdapter.ViewHolder> {
    /**
     * Index of the row whose button is bound checked in onBindViewHolder; it changes only when a
     * button becomes checked.
     */
    private int selectedPosition = 0;
    private final IWDObjectList eatingPatterns;
    private final ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EatingPatternModel eatingPatternModel = (EatingPatternModel) eatingPatterns.GetItem(position);

        ViewHolder.getRadioButton(holder).setText(eatingPatternModel.MealPlanName);
        // The typeface comes from TypefaceCache using the application context's assets, not the
        // row's own context.
        ViewHolder.getRadioButton(holder).setTypeface(TypefaceCache.get(DsmApplication.getContext().getAssets(), 4));
        AccessibilityHandler.setAccessibilityTextForImageView(ViewHolder.getInfoIcon(holder), (DsmApplication.getContext().getString(R.string.ACD_for_info_icon)));
        // The lambda captures this row's model, so the callback reports the pattern bound here
        // rather than looking one up at tap time.
        ViewHolder.getInfoIcon(holder).setOnClickListener(v -> onInfoIconClicked(eatingPatternModel, v));
        // Only the row at selectedPosition is bound checked; for example, with selectedPosition 2,
        // rows 0, 1 and 3 bind unchecked.
        ViewHolder.getRadioButton(holder).setChecked(position == selectedPosition);
        ViewHolder.getRadioButton(holder).setOnCheckedChangeListener((buttonView, isChecked) -> onRadioChecked(holder, eatingPatternModel, buttonView, isChecked));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mealplan_goal_radiobutton_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RadioButton radioButton;
        private final CustomImageView infoIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.meal_plan_radio_button_selector);
            infoIcon = itemView.findViewById(R.id.meal_plan_type_info_icon);
        }

        static CustomImageView getInfoIcon(ViewHolder holder) {
            return holder.infoIcon;
        }

        static RadioButton getRadioButton(ViewHolder holder) {
            return holder.radioButton;
        }
    }

    public CaloriesAndMacrosGoalRadioButtonAdapter(IWDObjectList eatingPatterns, ItemClickListener itemClickListener) {
        this.eatingPatterns = eatingPatterns;
        this.itemClickListener = itemClickListener;
    }

    private void onInfoIconClicked(EatingPatternModel eatingPatternModel, View view){
        itemClickListener.onInfoIconClick(eatingPatternModel.MealPlanType);
    }

    private void onRadioChecked(ViewHolder holder, EatingPatternModel eatingPatternModel, CompoundButton buttonView, boolean isChecked){
        if (isChecked) {
            // Reads the holder's current adapter position at check time, not the position captured
            // when the row was bound.
            selectedPosition = holder.getAdapterPosition();
            itemClickListener.onRadioButtonClick(eatingPatternModel.MealPlanType);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return  eatingPatterns != null? eatingPatterns.Count() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the row index, so ids follow positions rather than the patterns
        // themselves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position returns its own view type, and RecyclerView pools holders by type, so a
        // holder is only reused for a row at the same position.
        return position;
    }
}
