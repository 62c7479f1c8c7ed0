/*
 * Shows a list of food names from a string list, followed by a footer row. Tapping a name passes
 * that name to the controller's getFoodFromGroup, and tapping the footer calls
 * OnAddCustomFoodClick. UpdateDataSetChange sets or replaces the list and must run before the
 * count or rows are read, since both read mFoodList.
 */
package com.selritra.platform.android.ui.meallogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.controllers.FoodSearchController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewHeaderFooterAdapter;

public class FoodGroupSearchListAdapter extends RecyclerViewHeaderFooterAdapter {

    /**
     * Assigned by UpdateDataSetChange; row positions map directly to indexes in this list.
     */
    public IStringList mFoodList;
    FoodSearchController foodSearchController;

    public FoodGroupSearchListAdapter(int listCount, FoodSearchController controller) {
        super(listCount);
        foodSearchController = controller;
    }

    @Override
    public int getListCount() {
        // Reads the current list, so the count follows the latest UpdateDataSetChange rather than
        // the constructor's listCount.
        return mFoodList.Count();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // view type 0 is a food item row, 2 is the footer
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_list_item_view, parent, false);
                return new FoodGroupSearchViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_search_list_footer, parent, false);
                return new FooterViewHolder(view);
        }
        return new FoodGroupSearchViewHolder(null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final  int position) {
        // Any holder that is not a food row is treated as the footer. The position is used as the
        // list index, so position 3 shows item 3.
        if (holder instanceof  FoodGroupSearchViewHolder) {
            FoodGroupSearchViewHolder viewHolder = (FoodGroupSearchViewHolder) holder;
            viewHolder.foodName.setText(mFoodList.GetItem(position));
            // The lambda captures the position at bind time, and the click handler resolves the
            // item from that position.
            viewHolder.foodName.setOnClickListener((view) -> onFoodItemClick(position, view));
        }
        else {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            viewHolder.footerRelativeLayout.setOnClickListener((view) -> onFooterClick(view));
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the same food gets a different id if it moves in a new
        // list.
        return position;
    }

    private void onFoodItemClick(final  int position, final  View view) {
        // The item is read from the current list when the click happens, not taken from the text
        // shown in the row.
        foodSearchController.getFoodFromGroup(mFoodList.GetItem(position));
    }

    private void onFooterClick(final View view) {
        foodSearchController.OnAddCustomFoodClick();
    }

    public void UpdateDataSetChange(IStringList items) {
        mFoodList = items;
        // Signals a full refresh, so every visible row is bound again with the new list.
        notifyDataSetChanged();
    }

    public static class FoodGroupSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView foodName;
        public FoodGroupSearchViewHolder(View itemView) {
            super(itemView);
            foodName = (TextView) itemView.findViewById(R.id.food_name_text_view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout footerRelativeLayout;
        public FooterViewHolder(View itemView) {
            super(itemView);
            footerRelativeLayout = (RelativeLayout)itemView.findViewById(R.id.footerview_relativelayout);
        }
    }
}
