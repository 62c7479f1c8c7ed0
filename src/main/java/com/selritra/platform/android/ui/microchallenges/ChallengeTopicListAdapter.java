/*
 * Shows challenge categories as buttons, one per ChallengeCategoryViewModel, and highlights at
 * most one of them. The highlight is tracked by index in selectedPosition, which starts at the
 * first item. A tap moves that index, reports the category's CategoryID to the listener, and
 * rebinds every row so the old and new buttons swap their look.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.challenges.ChallengeCategoryViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;

public class ChallengeTopicListAdapter extends RecyclerView.Adapter<ChallengeTopicListAdapter.ChallengeCategoryItemViewHolder>
{
    /* Member variables */
    int                  selectedPosition = 0;
    private final Activity              activity;
    private final IWDObjectList         items;
    /**
     * Called on every tap, including a tap on the button that is already selected.
     * onCategoryClicked calls it without a null check, so it must be given.
     */
    private final CategoryClickListener listener;

    /* Constructor */
    public ChallengeTopicListAdapter(Activity activity, CategoryClickListener listener)
    {
        this.activity = activity;
        this.items    = new WDObjectList();
        this.listener = listener;
    }


    @NonNull
    @Override
    public ChallengeCategoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.challenge_category_view, parent, false);
        return new ChallengeCategoryItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ChallengeCategoryItemViewHolder holder, int position)
    {
        ChallengeCategoryViewModel category = (ChallengeCategoryViewModel) this.items.GetItem(position);
        holder.categoryButton.setText(category.CategoryName);
        // The holder is captured so that the tap reads the row's current position rather than the
        // one it was bound at.
        holder.categoryButton.setOnClickListener((item->{this.onCategoryClicked(holder,item);}));

        // The selected row gets selected and pressed state with white text. Every other row is
        // reset to unselected with old_lavender text, which also clears the look left on a
        // recycled button.
        if (this.selectedPosition == position)
        {
            holder.categoryButton.setSelected(true);
            holder.categoryButton.setPressed(true);
            holder.categoryButton.setTextColor(activity.getColor(R.color.white));
        }
        else
        {
            holder.categoryButton.setSelected(false);
            holder.categoryButton.setPressed(false);
            holder.categoryButton.setTextColor(activity.getColor(R.color.old_lavender));
        }

    }

    private void onCategoryClicked(ChallengeCategoryItemViewHolder holder, View view)
    {
        // The index is stored before the listener runs, so the highlight moves even if the
        // listener does nothing.
        this.selectedPosition = holder.getAbsoluteAdapterPosition();
        ChallengeCategoryViewModel category = (ChallengeCategoryViewModel) this.items.GetItem(selectedPosition);
        this.listener.onClick(category.CategoryID);
        // Rebinding the whole range clears the old highlight and draws the new one. With five
        // categories, positions 0 to 4 are all rebound.
        this.notifyItemRangeChanged(0, this.items.Count());
    }

    @Override
    public int getItemCount()
    {
        return this.items.Count();
    }

    public void UpdateDatSet(IWDObjectList data)
    {
        // selectedPosition is kept across refreshes, so the highlight stays on the same index.
        this.items.ClearAndAdd(data);
        this.notifyDataSetChanged();
    }

    /**
     *
     * Inner interface which facilitates the notification
     * of a click on a category.
     */
    interface CategoryClickListener
    {
        void onClick(int categoryId);
    }

    /**
     * This static class defines the ChallengeCategoryItemViewHolder for the ChallengeTopicListAdapter list
     *
     */
    public static class ChallengeCategoryItemViewHolder extends RecyclerView.ViewHolder
    {
        LatoButton categoryButton;

        public ChallengeCategoryItemViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.categoryButton = itemView.findViewById(R.id.challenge_category_item);
            // Each new button starts unselected, and onBindViewHolder then applies the real state.
            this.categoryButton.setPressed(false);
            this.categoryButton.setSelected(false);
        }
    }
}
