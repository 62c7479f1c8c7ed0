/*
 * Shows one row per recipe filter category, read from a list of RecipeFilterCategoryLookUpDTO
 * objects. Each row has the category name, an up or down arrow, a badge with the selected-filter
 * count, and a nested list of that category's filter types drawn by RecipeFilterTypesListAdapter.
 * The adapter never changes a DTO itself. Row taps go to FilterItemListener.onExpand, and the
 * listener must change IsExpanded and then call notify so the row is redrawn. The same listener
 * and controller are handed to every nested adapter.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.RecipeListController;
import com.selritra.mobile.diabetes.sync.dtos.RecipeFilterCategoryLookUpDTO;
import com.selritra.platform.android.R;

public class RecipeCategoriesListAdapter extends RecyclerView.Adapter<RecipeCategoriesListAdapter.MyViewHolder> {

    /**
     * The caller's list, held by reference, so DTO changes the listener makes show up at the next
     * bind. It may be null, in which case getItemCount reports zero rows.
     */
    private final IWDObjectList items;

    private final RecipeListController controller;
    private FilterItemListener listener;

    /**
     * Only the row position is sent on. The adapter keeps no expansion state, so nothing changes
     * on screen until the listener calls notify.
     */
    private void onExpandClick(int position, View v) {
        listener.onExpand(position);
    }

    /**
     * Looks up each row's views once, when the holder is built, so binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mCategoryNameText;
        public RecyclerView mCategoryTypeList;
        public ImageView upDownArrow;
        public TextView selectedCategoryCount;
        public View separator;
        public TextView selectedCount;

        public MyViewHolder(View view) {
            super(view);
            mCategoryNameText = view.findViewById(R.id.category_name_text);
            mCategoryTypeList = view.findViewById(R.id.category_names_list);
            upDownArrow = view.findViewById(R.id.indicatorArrow);
            selectedCategoryCount = view.findViewById(R.id.selectedCount);
            separator = view.findViewById(R.id.separator);

            selectedCount = view.findViewById(R.id.selectedCount);
        }
    }

    public RecipeCategoriesListAdapter(IWDObjectList objects, RecipeListController controller, FilterItemListener listener) {
        items = objects;
        this.controller = controller;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recipe_filter_category_list_item_view_mealplanner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeCategoriesListAdapter.MyViewHolder holder, int position) {
        // The cast assumes every item is a RecipeFilterCategoryLookUpDTO. IsExpanded 0 means
        // collapsed and any other value means expanded, for both the arrow and the nested list.
        final RecipeFilterCategoryLookUpDTO filterCategoryLookupDto = (RecipeFilterCategoryLookUpDTO) items.GetItem(position);
        if (filterCategoryLookupDto.IsExpanded == 0) {
            holder.upDownArrow.setImageDrawable(ContextCompat.getDrawable(holder.upDownArrow.getContext(), R.drawable.down_arrow));
        } else {
            holder.upDownArrow.setImageDrawable(ContextCompat.getDrawable(holder.upDownArrow.getContext(), R.drawable.up_arrow));
        }
        // A count of 0 hides the badge completely. A count of 3 shows the badge with the text "3".
        if (filterCategoryLookupDto.selectedFilterCount == 0) {
            holder.selectedCount.setVisibility(View.GONE);
        } else {
            holder.selectedCount.setVisibility(View.VISIBLE);
            holder.selectedCount.setText(String.valueOf(filterCategoryLookupDto.selectedFilterCount));
        }


        holder.mCategoryNameText.setText(filterCategoryLookupDto.FilterCategoryName);
        // A new layout manager and a new child adapter are built on every bind, so a recycled
        // holder never shows another category's types. The row position is passed to the child
        // adapter with the listener.
        holder.mCategoryTypeList.setLayoutManager(new LinearLayoutManager(DsmApplication.getContext()));
        final RecipeFilterTypesListAdapter adapter = new RecipeFilterTypesListAdapter(filterCategoryLookupDto.FilterTypeList, controller, position, listener);
        holder.mCategoryTypeList.setAdapter(adapter);
        // A collapsed category's nested list is still bound and is only hidden.
        if (filterCategoryLookupDto.IsExpanded == 0) {
            holder.mCategoryTypeList.setVisibility(View.GONE);
        } else {
            holder.mCategoryTypeList.setVisibility(View.VISIBLE);
        }

        holder.separator.setVisibility(View.VISIBLE);
        // The click handler is replaced on each bind and keeps the position this row had when it
        // was bound.
        holder.itemView.setOnClickListener(view -> onExpandClick(position, view));
    }

    @Override
    public int getItemCount() {
        if (this.items != null)
            return this.items.Count();
        else
            return 0;
    }

    /**
     * Implemented by the host screen. onExpand gets the row position, and the nested adapters get
     * this listener together with their parent row's position.
     */
    interface FilterItemListener {
        void onChildItemClick(int position, boolean isSelected);

        void onExpand(int parentPosition);
    }
}
