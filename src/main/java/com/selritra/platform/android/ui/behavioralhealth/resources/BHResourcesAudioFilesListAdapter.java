/*
 * A RecyclerView adapter that shows audio resource cards from its own object list, which
 * UpdateData replaces in full. Each card shows its title, its length rounded down to whole
 * minutes, and a drawable looked up by name with a fallback. Tapping a card stores its DTO as the
 * controller's selected resource and starts the player activity without extras, so the player
 * reads its resource from that controller. Swipe dismissal removes the item from the list before
 * notifying.
 */
package com.selritra.platform.android.ui.behavioralhealth.resources;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHResourcesController;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.home.ItemTouchHelperAdapter;

import java.util.Locale;

public class BHResourcesAudioFilesListAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    /**
     * Created empty in the constructor and never replaced, so the null check in getItemCount never
     * sees null.
     */
    private final IWDObjectList items;
    private final IResourceProvider resourceProvider;
    /**
     * Read in bind, so a new color shows only on cards bound after updateCardBGColor is called.
     */
    private int cardBackgroundColor;

    private final Context context;
    private final BHResourcesController controller;

    public BHResourcesAudioFilesListAdapter(@NonNull Context context, BHResourcesController controller) {
        this.context = context;
        this.controller = controller;
        this.items = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    public void UpdateData(@NonNull IWDObjectList items) {

        // Replaces the contents of the adapter's own list instead of keeping the caller's list.
        this.items.ClearAndAdd(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.Count() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so a holder is only reused for rows of the same
        // type.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // The cast assumes every list entry is an AudioResourceDTO.
        AudioResourceDTO item = (AudioResourceDTO) items.GetItem(position);
        if (holder instanceof AudioFileViewHolder) {
            ((AudioFileViewHolder) holder).bind(item, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bh_resource_audio_card_view, parent, false);
        return new BHResourcesAudioFilesListAdapter.AudioFileViewHolder(view);
    }

    /**
     * Drops the card from the adapter's own list, so the count matches the removal notified.
     */
    @Override
    public void onItemDismiss(int position) {
        items.Remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    public void updateCardBGColor(int cardBackgroundColor)
    {
        // Does not notify the adapter, so cards already on screen keep their color until they are
        // rebound.
        this.cardBackgroundColor = cardBackgroundColor;
    }


    class AudioFileViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView titleText;
        TextView lengthText;
        CardView cardView;

        AudioResourceDTO audioFile;

        AudioFileViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.bh_resource_audio_image);
            cardView = (CardView) view.findViewById(R.id.cardView);
            titleText = (TextView) view.findViewById(R.id.bh_resource_audio_title_text);
            lengthText = (TextView) view.findViewById(R.id.bh_resource_audio_length_text);
            view.setOnClickListener(v -> this.onCardClick(v));
        }

        /**
         * Rounds down to whole minutes, so 150 seconds shows "2 min" and 59 shows "0 min".
         */
        private String formatMinutes(long seconds) {
            long minutes = seconds / 60;
            return String.format(Locale.getDefault(), "%d min", minutes);
        }

        private void onCardClick(View view) {
            // Must run before the activity starts, because the intent carries no extra and the
            // player falls back to the controller's selection.
            controller.setSelectedResource(audioFile);
            Intent intent = new Intent(context, BHResourceAudioPlayerActivity.class);
            context.startActivity(intent);
        }

        public void bind(AudioResourceDTO audioFile, int position) {

            // Only positions 0 and 1 get new layout params with a top margin from the navigation
            // bar padding dimension. Other positions keep the layout params inflated from XML.
            if (position < 2) {
                // Give the first cards a top margin
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(0, (int) context.getResources().getDimension(R.dimen.global_default_navigationbar_padding), 0, 0);
                cardView.setLayoutParams(params);
            }
            this.audioFile = audioFile;
            titleText.setText(audioFile.Name);
            lengthText.setText(formatMinutes(audioFile.DurationInSeconds));
            // A result of 0 is treated as no match, and the deep breathing drawable is used
            // instead.
            int resourceId = resourceProvider.GetResourceIdentifier(audioFile.Image, "drawable", context.getPackageName());

            int defaultImage = R.drawable.bh_resources_deep_breathing_for_anxiety;

            if (resourceId == 0) { resourceId = defaultImage;}

            image.setImageResource(resourceId);
            cardView.setCardBackgroundColor(cardBackgroundColor);

        }
    }
}
