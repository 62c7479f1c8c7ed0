/*
 * Turns a list of pattern records into tappable cards in a RecyclerView. The adapter keeps its own
 * list from the platform factory. UpdateData refills that list and redraws every row, and
 * getItemCount and onBindViewHolder read the list by position. onCreateViewHolder inflates each
 * card into a PatternViewHolder. bindPatternCard fills in its thumbnail and title, recolours it
 * outside the mental well-being disease type, and sends a tap to the controller.
 */
package com.selritra.platform.android.ui.behavioralhealth.patterns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHPatternsListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.platform.android.R;

/**
 * The raw Adapter type means onBindViewHolder must cast its holder; the cast holds because
 * onCreateViewHolder only ever creates PatternViewHolder instances.
 */
public class BHPatternsListAdapter extends RecyclerView.Adapter {
    private final BHPatternsListController controller;
    /**
     * The field is final, so UpdateData replaces the contents of this list instead of swapping in
     * the caller's list.
     */
    private final IWDObjectList wdObjectList;
    private final BHPatternsListActivity activity;
    private final IResourceProvider resourceProvider;


    /**
     * @param activity must be valid
     */
    public BHPatternsListAdapter(@NonNull BHPatternsListActivity activity, BHPatternsListController controller) {
        this.activity = activity;
        this.controller = controller;
        this.wdObjectList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    /**
     * A tap only passes the pattern to the controller, which decides what selecting it does.
     */
    private void onPatternItemClick(PatternDTO patternItem, View v) {
        this.controller.OnPatternItemSelected(patternItem);
    }


    /**
     * Looks up the card, image and title views by id once per inflated row, so binding a recycled
     * row does not search the view tree again.
     */
    static class PatternViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;
        TextView nameView;

        PatternViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.bh_pattern_list_card);
            this.imageView = itemView.findViewById(R.id.bh_pattern_list_image);
            this.nameView = itemView.findViewById(R.id.bh_pattern_list_name);
        }
    }

    private void bindPatternCard(PatternViewHolder holder, PatternDTO dataItem) {

        // Treats ThumbnailImageName as a drawable name in the activity's package; a result of 0
        // means no drawable by that name exists.
        int imgId = this.resourceProvider.GetResourceIdentifier(dataItem.ThumbnailImageName, "drawable", (this.activity).getPackageName());
        // For example, a thumbnail name with no matching drawable resolves to 0, so the default
        // pattern thumbnail is shown instead.
        if (imgId == 0) {
            imgId = R.drawable.bh_feeling_blue_pattern_list_thumb;
        }
        holder.imageView.setImageResource(imgId);
        holder.nameView.setText(dataItem.Title);

        // The listener is set again on every bind, so a recycled card reports the item it now
        // shows and not the one it showed before.
        holder.cardView.setOnClickListener(v -> onPatternItemClick(dataItem, v));

        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            holder.cardView.setCardBackgroundColor(activity.getColor(R.color.nbh_nav_bar_background_color));
            holder.nameView.setTextColor(activity.getColor(R.color.nbh_global_text_color));
        }

    }

    public void UpdateData(@NonNull IWDObjectList items) {
        this.wdObjectList.ClearAndAdd(items);
        // Every visible row is rebound because the adapter cannot tell which items changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the list is absent, so the RecyclerView shows no rows.
        return this.wdObjectList != null ? this.wdObjectList.Count() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every item in the list must be a PatternDTO, or this cast throws.
        PatternDTO dataItem = (PatternDTO) this.wdObjectList.GetItem(position);

        bindPatternCard((PatternViewHolder) holder, dataItem);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only to supply layout parameters.
        View view = inflater.inflate(R.layout.bh_patterns_list_card, parent, false);
        return new PatternViewHolder(view);
    }
}
