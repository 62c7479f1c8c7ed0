/*
 * Shows strategies as image cards in the strategy list's RecyclerView and forwards the StrategyDTO
 * of a tapped card to the BHStrategyListController. The adapter keeps its own list, refilled
 * through UpdateData. Each bound card gets a thumbnail looked up by name, the strategy title and a
 * click listener.
 */
package com.selritra.platform.android.ui.behavioralhealth.strategy;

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
import com.selritra.mobile.diabetes.controllers.BHStrategyListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.StrategyDTO;
import com.selritra.platform.android.R;

public class BHStrategyListAdapter extends RecyclerView.Adapter {

    private final IWDObjectList items;
    private final BHStrategyListController controller;
    private final BHStrategyListActivity activity;
    private final IResourceProvider resourceProvider;

    public BHStrategyListAdapter(@NonNull BHStrategyListActivity activity, BHStrategyListController controller) {
        this.activity = activity;
        this.controller = controller;
        // The adapter owns a list made by the platform factory. The list starts empty, so
        // getItemCount returns 0 until UpdateData runs.
        items = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    public void UpdateData(@NonNull IWDObjectList data) {
        // Replaces the whole contents with the given list and redraws every row, since no
        // finer-grained change is reported.
        items.ClearAndAdd(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.Count() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Items are expected to be StrategyDTO; any other type throws ClassCastException at this
        // cast.
        StrategyDTO strategy = (StrategyDTO) items.GetItem(i);
        bindStrategy((StrategyViewHolder) viewHolder, strategy);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Uses the pattern list card layout. attachToRoot is false because RecyclerView attaches
        // the view itself.
        View view = layoutInflater.inflate(R.layout.bh_patterns_list_card, viewGroup, false);
        return new StrategyViewHolder(view);
    }

    private void onStrategyClicked(StrategyDTO pattern, View view) {
        controller.OnStrategySelected(pattern);
    }

    private void bindStrategy(StrategyViewHolder viewHolder, StrategyDTO pattern) {
        final int default_res = R.drawable.bh_feeling_blue_pattern_list_thumb;
        // A lookup result of 0 means no drawable has that name, so the default thumbnail is shown.
        int img_res = resourceProvider.GetResourceIdentifier(pattern.ThumbnailImageName, "drawable", activity.getPackageName());
        if (img_res == 0)
            img_res = default_res;
        viewHolder.image.setImageResource(img_res);
        viewHolder.name.setText(pattern.Title);
        // The listener is set on every bind, so a recycled card always reports the strategy it
        // currently shows.
        viewHolder.card.setOnClickListener(clicked_view -> onStrategyClicked(pattern, clicked_view));
        // Non-BH colours are applied here, while the mental-wellbeing path keeps the layout's
        // colours.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            viewHolder.card.setCardBackgroundColor(activity.getColor(R.color.nbh_nav_bar_background_color));
            viewHolder.name.setTextColor(activity.getColor(R.color.nbh_global_text_color));
        }
    }

    /**
     * Holds the card, thumbnail and title views, found once per inflated card so that binding
     * doesn't repeat the lookups.
     */
    static class StrategyViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView image;
        TextView name;

        StrategyViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.bh_pattern_list_card);
            image = view.findViewById(R.id.bh_pattern_list_image);
            name = view.findViewById(R.id.bh_pattern_list_name);
        }
    }
}
