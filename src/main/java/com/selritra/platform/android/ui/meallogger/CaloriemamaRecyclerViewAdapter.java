/*
 * Shows a list of FoodModel entries as rows, each with the food name and a checkbox whose button
 * icon shows whether the item is selected. Rows are read from mFoodList by position. Tapping a
 * row, or checking its box, passes that position to the placeholder fragment's OnFoodItemSelected.
 * The icon is set from model.isSelected on every bind, and a row tap can also change it directly.
 * updateDataSet swaps in a new list and redraws all rows.
 */
package com.selritra.platform.android.ui.meallogger;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;
import com.selritra.platform.android.util.UIUtils;

public class CaloriemamaRecyclerViewAdapter extends RecyclerViewDefaultAdapter {
    private final Context context;
    /**
     * Replaced by updateDataSet. Each item is cast to FoodModel on bind, so any other item type
     * throws ClassCastException.
     */
    public IWDObjectList mFoodList;
    /**
     * Receives the selected position from both row taps and checkbox checks.
     */
    CaloriMamaPlaceholderFragment fragment;

    public CaloriemamaRecyclerViewAdapter(Activity activity, IWDObjectList foodList, CaloriMamaPlaceholderFragment placeholderFragment) {
        super();
       context = activity;
       mFoodList = foodList;
        fragment = placeholderFragment;
    }
    public static class CaloriemamaViewHolder extends RecyclerView.ViewHolder {

        public TextView foodName;
        public   CheckBox selectedFoodCheckBox;
        public RelativeLayout parentLayout;

        public CaloriemamaViewHolder(View parent) {
            super(parent);
            parentLayout = parent.findViewById(R.id.food_list_layout);
            foodName = parent.findViewById(R.id.food_name_text_view);
            selectedFoodCheckBox = parent.findViewById(R.id.food_item_selected_checkbox);
            // Set visible on every holder, whatever the inflated layout says.
            selectedFoodCheckBox.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses the view's selected flag, not its checked flag, so it does not fire the check listener.
     * It deselects only when the box shows selected and the model is not selected. Every other
     * case selects the box and notifies the fragment. For example, an unselected box on an
     * unselected model becomes selected.
     */
    private void onFoodItemClicked(CaloriemamaViewHolder holder, FoodModel model, int position , View view) {

        if (holder.selectedFoodCheckBox.isSelected() && !model.isSelected){
            holder.selectedFoodCheckBox.setSelected(false);
            Drawable drawable = ContextCompat.getDrawable(context,R.drawable.icon_add);
            holder.selectedFoodCheckBox.setButtonDrawable(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", drawable));
        }else{
            holder.selectedFoodCheckBox.setSelected(true);
            holder.selectedFoodCheckBox.setButtonDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_add_selected));
            fragment.OnFoodItemSelected(position);
        }
    }
    private void onFoodItemCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked is reported; unchecking notifies no one.
        if (isChecked){
            fragment.OnFoodItemSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return mFoodList.Count();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CaloriemamaViewHolder foodListHolder = (CaloriemamaViewHolder) holder;
        FoodModel model = (FoodModel) mFoodList.GetItem(position);
        foodListHolder.foodName.setText(model.foodName);
        // Both branches set the icon and the selected flag, because a recycled holder keeps the
        // previous row's state.
        if (model.isSelected) {
            foodListHolder.selectedFoodCheckBox.setButtonDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_add_selected));
            foodListHolder.selectedFoodCheckBox.setSelected(true);
        }
        else {
            Drawable drawable = ContextCompat.getDrawable(context,R.drawable.icon_add);
            foodListHolder.selectedFoodCheckBox.setButtonDrawable(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", drawable));
            foodListHolder.selectedFoodCheckBox.setSelected(false);
        }
        // Listeners are set again on every bind, so a recycled holder stops reporting its old
        // row's model and position.
        foodListHolder.parentLayout.setOnClickListener(view-> this.onFoodItemClicked(foodListHolder, model, position,view));
        foodListHolder.selectedFoodCheckBox.setOnCheckedChangeListener((buttonView, isChecked)-> onFoodItemCheckChanged(position, buttonView,isChecked));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View calorieMamaView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calorie_mama_photo_activity_food_list_iten_view, parent, false);

        return new CaloriemamaViewHolder(calorieMamaView);
    }

    public void updateDataSet(IWDObjectList foodList) {
        this.mFoodList = foodList;
        // Redraws every row, since nothing is known about which items changed.
        this.notifyDataSetChanged();;
    }
}
