package com.selritra.platform.android.ui.learninglibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.controllers.RecipeListController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

/**
 * Shows the applied filters. A filter is removed by tapping the right-hand end of its text, or by
 * clicking it when an accessibility service is on.
 */
public class RecipesFilterListAdapter extends RecyclerView.Adapter<RecipesFilterListAdapter.MyViewHolder> {
    Context context;
    RecipeListController controller;
    IStringList filters;

    // Public Constructor
    public RecipesFilterListAdapter(Context mContext, IStringList filters, RecipeListController controller) {
        this.context = mContext;
        this.filters = filters;
        this.controller = controller;
    }

    // Method override onCreateViewHolder which deals the inflation of the view from layout and returns holder
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.recipe_filter_list_row_item, parent, false);
        return new MyViewHolder(listItem);
    }

    // Method override  override onBindViewHolder which set the text values in the place of holders
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.mFilterNameText.setText(filters.GetItem(position));
        // A screen-reader user cannot aim at the right-hand end of the text, so a plain click
        // removes the filter instead.
        if (AccessibilityHandler.isAccessibilityEnabled(context)) {
            holder.mFilterNameText.setClickable(true);
            holder.mFilterNameText.setOnClickListener(view -> onRemoveClick(position, view));
        }
        holder.mFilterNameText.setOnTouchListener((view, event) -> onFilterTouch(holder, position, view, event));
    }

    private void onRemoveClick(int position, View view) {
        controller.OnFilterItemRemove(position);
    }
    /**
     * Removes a filter only on ACTION_UP with view-relative X at or beyond the view width minus the total
     * right padding. For example, width 300 and padding 48 remove on X ≥ 252. Returning true
     * consumes every touch, so touch input never triggers the click listener.
     */
    private boolean onFilterTouch(MyViewHolder holder, int position, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() >= (holder.mFilterNameText.getWidth() - holder.mFilterNameText.getTotalPaddingRight())) {
                controller.OnFilterItemRemove(position);
            }
        }
        return true;
    }

    /**
     * Replaces the filter list and rebinds every row.
     */
    public void UpdateData(IStringList filters) {
        this.filters = filters;
        notifyDataSetChanged();
    }

    // Method which returns the total number of items in the data set to be displayed in the recycle view
    @Override
    public int getItemCount() {
        if (filters != null)
            return filters.Count();
        else
            return 0;
    }

    // Inner class which holds the reference for the layout to display the filter item in the recycle view
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        public LatoTextView mFilterNameText;


        public MyViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            mFilterNameText = (LatoTextView) itemView.findViewById(R.id.filter_recipe_item_text);
        }
    }
}
