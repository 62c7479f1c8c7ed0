/*
 * Adapter that shows completed action plans as cards. It starts with an empty list from the
 * platform factory, and UpdateData replaces the contents and triggers a full rebind. Each card
 * resolves its image by name and falls back to a default thumbnail. The card text reads the
 * completed-plan label and the completion date. A tap on a card passes that plan to the
 * action-plan controller, which acts as the selection store for the other completed-plan screens.
 */
package com.selritra.platform.android.ui.behavioralhealth.completedactionplans;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.selritra.mobile.diabetes.controllers.BHActionPlanTabController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanEntityDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Uses a raw RecyclerView.Adapter, so holders are cast to CardHolder on bind.
 */
public class BHCompletedActionPlansListAdapter extends RecyclerView.Adapter {
    /// Data objects
    private final Activity context;
    /**
     * Owned by the adapter; UpdateData copies entries into it rather than keeping the caller's
     * list.
     */
    private final IWDObjectList items;
    /**
     * Used to turn image names into drawable ids.
     */
    private final IResourceProvider resourceProvider;
    /**
     * Receives card selections.
     */
    private final BHActionPlanTabController actionPlanController;

    public BHCompletedActionPlansListAdapter(
            @NonNull Activity context,
            BHActionPlanTabController actionPlanController
    ) {
        this.context = context;
        this.actionPlanController = actionPlanController;
        items = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    /**
     * The view argument is ignored; only the plan object is forwarded.
     */
    private void onPlanSelected(CompletedActionPlanEntityDTO completedActionPlanEntityDTO, View v) {
            actionPlanController.OnCompletedAPItemSelected(completedActionPlanEntityDTO);
    }

    /**
     * Clears the list and adds all items from the argument, then notifyDataSetChanged rebinds
     * every visible card.
     */
    public void UpdateData(@NonNull IWDObjectList responseWrapper) {
        items.ClearAndAdd(responseWrapper);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports 0 when the list is null.
        return items != null ? items.Count() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every list element is cast to CompletedActionPlanEntityDTO; any other type fails here.
        CompletedActionPlanEntityDTO ap = (CompletedActionPlanEntityDTO) items.GetItem(position);
        CardHolder cardHolder = (CardHolder) holder;
        bindCard(cardHolder, ap);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.bh_completed_actionplan_card, parent, false);
        return new CardHolder(itemView);
    }

    private void bindCard(CardHolder cardHolder, CompletedActionPlanEntityDTO item) {

        // A null entry leaves the recycled card showing whatever it last displayed.
        if(item != null) {
            // Looks up a drawable named by item.Image in this app's package.
            int drawableId = resourceProvider.GetResourceIdentifier(
                    item.Image, "drawable", context.getPackageName()
            );

            // A result of 0 is treated as not found and replaced with the default blue pattern
            // thumbnail.
            if (drawableId == 0) {
                drawableId = R.drawable.bh_feeling_blue_pattern_list_thumb;
            }

            // Non-mental-well-being styling is applied on every bind, which keeps recycled cards
            // consistent.
            if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
                cardHolder.nameView.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
                cardHolder.descriptionView.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
                cardHolder.cardBackgroundView.setCardBackgroundColor(context.getColor(R.color.white));

            }

            cardHolder.imageView.setImageResource(drawableId);

            cardHolder.nameView.setText(item.Title);

            // A new listener is set on each bind, so a recycled card always reports the item it
            // currently shows.
            cardHolder.cardView.setOnClickListener((v) -> onPlanSelected(item, v));

            // Formats the date as a locale-specific short month name, the day without padding, a
            // comma and a four-digit year; a new formatter is built for each bind.
            Format formatter = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
            cardHolder.descriptionView.setText(
                    String.format("%s %s",
                        context.getResources().getString(R.string.bh_completed_action_plan_text),
                        formatter.format(item.CompletedDate)
                    )
            );

            // Only a value of exactly 1 shows the icon; any other value makes it INVISIBLE, so it
            // still reserves its space.
            cardHolder.notificationIcon.setVisibility(
                    item.ShowNotification == 1 ? View.VISIBLE : View.INVISIBLE
            );

        }

    }



    /**
     * Caches the card's child views once per inflated row.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;
        TextView nameView;
        TextView descriptionView;
        TextView notificationIcon;
        public CardView cardBackgroundView;

        /**
         * Suppresses the lint warning about looking up the same id twice, since cardView and
         * cardBackgroundView both resolve to the card with the same id.
         */
        @SuppressLint("CutPasteId")
        CardHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.bh_pattern_list_card);
            imageView = view.findViewById(R.id.bh_pattern_list_image);
            nameView = view.findViewById(R.id.bh_pattern_list_name);
            descriptionView = view.findViewById(R.id.bh_pattern_list_description);
            notificationIcon = view.findViewById(R.id.bh_completed_ap_notification_icon);
            cardBackgroundView = view.findViewById(R.id.bh_pattern_list_card);
        }
    }

}
