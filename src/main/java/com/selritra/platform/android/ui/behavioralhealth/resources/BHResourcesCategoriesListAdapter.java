/*
 * Shows audio categories as buttons in a RecyclerView and keeps at most one of them highlighted as
 * the selection. UpdateData refills the adapter's own list, and binding sets each button's text
 * and selected state. The set of holders currently attached to the window is what updateSelection
 * walks when the highlight moves. A click passes the category to the controller, records it as
 * selected and restyles every attached holder. Text color follows selection only outside the
 * mental well-being mode; in that mode each button gets a fixed background and white text once,
 * when it is created.
 */
package com.selritra.platform.android.ui.behavioralhealth.resources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHResourcesController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.AudioCategoryDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.home.ItemTouchHelperAdapter;
import com.selritra.platform.android.util.UIUtils;

import java.util.HashSet;
import java.util.Set;

public class BHResourcesCategoriesListAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
    /**
     * Created empty in the constructor and changed only by UpdateData and onItemDismiss.
     */
    private final IWDObjectList categories;
    private final Context context;
    private final BHResourcesController controller;
    /**
     * Only holders attached to the window are listed here, so updateSelection restyles just those;
     * a detached holder is restyled when it is bound again.
     */
    private final Set<CategoryViewHolder> viewHolders = new HashSet<>();
    /**
     * Matched by ID rather than by reference, so a new DTO with the same ID that arrives through
     * UpdateData stays highlighted.
     */
    private AudioCategoryDTO selectedCategory;
    /**
     * Read once at construction, so a later change of mode does not reach an existing adapter.
     */
    private final Boolean isMentalWellBeing;

    public BHResourcesCategoriesListAdapter(@NonNull Context context, BHResourcesController controller) {
        this.context = context;
        this.controller = controller;
        categories = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        isMentalWellBeing = AppSupportResource.IsDiseaseTypeMentalWellBeing();
    }

    /**
     * Works in two passes: it clears every attached holder while finding the one whose category ID
     * matches, then highlights only that one. With attached IDs 4, 7 and 9 and a selection with ID
     * 7, all three are reset and then the 7 button is selected with white text. With no selection
     * or no match, all stay cleared.
     */
    private void updateSelection() {
        CategoryViewHolder selectedViewHolder = null;
        for (CategoryViewHolder holder : viewHolders) {
            holder.button.setSelected(false);
            if (!isMentalWellBeing)
                holder.button.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
            if (null != selectedCategory && holder.category.ID == selectedCategory.ID) {
                selectedViewHolder = holder;
            }
        }
        if (null != selectedViewHolder) {
            selectedViewHolder.button.setSelected(true);
            if (!isMentalWellBeing)
                selectedViewHolder.button.setTextColor(context.getColor(R.color.white));
        }
    }

    /**
     * The selection is not reset here, so after the full rebind a category with the same ID is
     * still highlighted.
     */
    public void UpdateData(@NonNull IWDObjectList categories) {
        this.categories.ClearAndAdd(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null != categories ? categories.Count() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every item in the list must be an AudioCategoryDTO, or this cast throws.
        AudioCategoryDTO category = (AudioCategoryDTO) categories.GetItem(position);
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.bind(category);
        // While no holder is attached yet, the bound category becomes the selection
        if (viewHolders.isEmpty())
            selectedCategory = categoryViewHolder.category;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bh_resource_category_card_view, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onItemDismiss(int position) {
        // Removing from the list before notifying keeps getItemCount in step with what the
        // RecyclerView expects.
        categories.Remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The holder is added before updateSelection so it is styled together with the others.
        viewHolders.add((CategoryViewHolder) holder);
        updateSelection();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((CategoryViewHolder) holder).unbind();
        // unbind has already reset this button; once it is removed, updateSelection no longer
        // touches it.
        viewHolders.remove(holder);
        updateSelection();
    }


    /**
     * Non-static inner class, so it reads the adapter's context, controller, selectedCategory and
     * mode flag directly.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        LatoButton button;
        AudioCategoryDTO category;

        CategoryViewHolder(View view) {
            super(view);
            button = view.findViewById(R.id.bh_resources_category_item);
            if (isMentalWellBeing) {
                button.setBackground(ContextCompat.getDrawable(context, R.drawable.bh_resource_category_bg));
                button.setTextColor(context.getColor(R.color.white));
            }
            if (!isMentalWellBeing)
                button.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
            button.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // The controller is told first; the local highlight then moves to the clicked
            // category.
            controller.OnCategorySelected(category);
            selectedCategory = category;
            updateSelection();
        }

        public void bind(AudioCategoryDTO dto) {
            this.category = dto;
            // Compares IDs, so a holder rebound while scrolled back into view regains the
            // highlight.
            if (null != selectedCategory && selectedCategory.ID == this.category.ID) {
                button.setSelected(true);
                if (!isMentalWellBeing)
                    button.setTextColor(context.getColor(R.color.white));
            } else {
                button.setSelected(false);
                if (!isMentalWellBeing)
                    button.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
            }
            button.setText(dto.Name);
        }

        /**
         * Resets only the style; the bound category is kept until the next bind.
         */
        public void unbind() {
            button.setSelected(false);
            if (!isMentalWellBeing)
                button.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
        }
    }
}
