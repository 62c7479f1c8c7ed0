/*
 * Shows explore cards for micro challenges in a RecyclerView, each with a title, description,
 * image and arrow. UpdateDatSet replaces the adapter's own list and redraws. onBindViewHolder
 * draws each card and marks locked challenges with a lock icon and a disabled card. A card click
 * maps the holder's current position back to its item and passes its CategoryId and ChallengeID to
 * the listener given to the constructor.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

public class ChallengeItemListAdapter extends RecyclerView.Adapter<ChallengeItemListAdapter.ChallengeCardItemViewHolder> {

    private final Activity activity;
    /**
     * Owned here and changed only by UpdateDatSet; positions from binding and clicks index it.
     */
    private final IWDObjectList items;
    private final ChallengeExploreClickListener clickListener;

    public ChallengeItemListAdapter(Activity activity, ChallengeExploreClickListener listener) {
        this.activity = activity;
        this.items = new WDObjectList();
        this.clickListener = listener;
    }

    private void onItemClicked(ChallengeItemListAdapter.ChallengeCardItemViewHolder holder, View view) {
        // Position taken at click time, so it reflects the holder's current place.
        int position = holder.getAbsoluteAdapterPosition();
        MicroChallengeViewModel challenge = (MicroChallengeViewModel) this.items.GetItem(position);
        this.clickListener.onClick(challenge.CategoryId, challenge.ChallengeID);
    }

    public void UpdateDatSet(IWDObjectList challenges) {
        this.items.ClearAndAdd(challenges);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.Count();
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeCardItemViewHolder holder, int position) {
        MicroChallengeViewModel item = (MicroChallengeViewModel) items.GetItem(position);
        holder.titleView.setText(item.Title);
        holder.descriptionView.setText(item.Description);

        // Both branches set the enabled state and the drawables, because a recycled holder keeps
        // what the last item set. Otherwise a locked row reused for an unlocked item would stay
        // disabled with the lock shown.
        if (item.ShowLockIconVisible) {
            holder.cardView.setEnabled(false);
            // The lock goes at the start and the navigation arrow at the end; the unlocked branch
            // keeps only the arrow.
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lock, 0, R.drawable.navigation_arrow, 0);
        } else {
            holder.cardView.setEnabled(true);
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.navigation_arrow, 0);
        }
        // The text before the first dot is the drawable name, so walk.png gives walk.
        // getIdentifier returns 0 when no drawable has that name, and a background resource of 0
        // clears the background.
        String[] imageName = item.ChallengesImageName.split("\\.");
        holder.challengeImageView.setBackgroundResource(activity.getResources().getIdentifier(imageName[0], "drawable", activity.getPackageName()));

        // The listener goes on the card view and is set again on each bind for the reused holder.
        holder.cardView.setOnClickListener((view) -> {
            onItemClicked(holder, view);
        });
    }

    @NonNull
    @Override
    public ChallengeCardItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.challenge_explore_view, parent, false);
        return new ChallengeItemListAdapter.ChallengeCardItemViewHolder(view);
    }

    interface ChallengeExploreClickListener {

        /**
         * Called when a challenge card is clicked, with its category and challenge ids.
         */
        void onClick(int categoryId, int challengeId);
    }

    public static class ChallengeCardItemViewHolder extends RecyclerView.ViewHolder {

        View cardView;
        LatoTextView titleView;
        LatoTextView descriptionView;
        ImageView challengeImageView;

        public ChallengeCardItemViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.explore_card_view);
            challengeImageView = itemView.findViewById(R.id.challenge_image);
            titleView = itemView.findViewById(R.id.title_text_view);
            descriptionView = itemView.findViewById(R.id.description_text_view);
        }
    }
}
