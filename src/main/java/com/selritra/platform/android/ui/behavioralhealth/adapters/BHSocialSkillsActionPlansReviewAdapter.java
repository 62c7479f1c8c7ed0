/*
 * Shows journal action plans as cards in a RecyclerView, each with an image, a title and a
 * selection marker, and opens a step description screen when a card is tapped. UpdateData refills
 * a list that the adapter creates itself, and onBindViewHolder binds each plan and records its
 * holder in a set of bound holders. setSelectedItem stores the chosen plan and walks that set to
 * show or hide each marker. bind repeats the same ID check, so rows bound later still match the
 * stored selection. onViewDetachedFromWindow drops holders from the set, so a selection change
 * only touches attached rows.
 */
package com.selritra.platform.android.ui.behavioralhealth.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.JournalActionPlanDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHAPJournalEntryReviewJournalActionPlanSelectionFragment;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHStepDescriptionPageActivity;
import com.selritra.platform.android.util.UIUtils;

import java.util.HashSet;
import java.util.Set;

public class BHSocialSkillsActionPlansReviewAdapter extends RecyclerView.Adapter {

    /**
     * Created from the platform factory in the constructor and refilled in place by UpdateData, so
     * the adapter keeps no reference to the caller's list.
     */
    private final IWDObjectList list;
    /**
     * Serves as the context for inflation, theme colors and drawables, and supplies the package
     * name used for the image lookup in bind.
     */
    private final BHCurrentActionPlanActivity activity;
    /**
     * Only its context is used, to launch the step description screen from a tapped card.
     */
    private final BHAPJournalEntryReviewJournalActionPlanSelectionFragment fragment;

    private final IResourceProvider resourceProvider;

    // Bound view holders, used to update the selection marker
    private final Set<ActionPlanViewHolder> viewHolders = new HashSet<>();

    // Last plan passed to setSelectedItem, used to set the selection marker on bind
    private JournalActionPlanDTO selectedPlan;

    public BHSocialSkillsActionPlansReviewAdapter(BHCurrentActionPlanActivity activity,
                                                  BHAPJournalEntryReviewJournalActionPlanSelectionFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    /**
     * The stored selectedPlan survives the refill, so rows rebound after notifyDataSetChanged show
     * the marker again if a plan with the same ID is still present.
     */
    public void UpdateData(@NonNull final IWDObjectList list) {
        this.list.ClearAndAdd(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.Count() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every item is a JournalActionPlanDTO; any other item type throws
        // ClassCastException here.
        JournalActionPlanDTO actionPlan = (JournalActionPlanDTO) list.GetItem(position);

        ActionPlanViewHolder vh = (ActionPlanViewHolder) holder;

        vh.bind(actionPlan);

        // Because this is a HashSet, a holder that is rebound at a new position is stored only
        // once.
        viewHolders.add(vh); // add view holder instance to the set for partial refresh
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView;
        itemLayoutView = LayoutInflater.from(activity).inflate(R.layout.bh_social_skills_actionplan_card, parent, false);

        final ActionPlanViewHolder vh = new ActionPlanViewHolder(itemLayoutView);

        return vh;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        viewHolders.remove(holder);
    }

    /**
     * Marks the stored selection on every attached holder. For example, selecting a plan with ID 7
     * shows the marker on the holder bound to ID 7 and hides it on every other holder in the set.
     */
    public void setSelectedItem(JournalActionPlanDTO selectedActionPlan) {
        selectedPlan = selectedActionPlan;
        for (ActionPlanViewHolder viewHolder : viewHolders) {
            if (viewHolder.journalActionPlan.ID == selectedActionPlan.ID) {
                viewHolder.selectedRadio.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedRadio.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-static inner class, so bind can read the adapter's resourceProvider, activity,
     * fragment and selectedPlan directly.
     */
    class ActionPlanViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView titleView;
        ImageView selectedRadio;
        public CardView parentLayout;
        View itemView;

        /**
         * Set on each bind; setSelectedItem compares its ID against the chosen plan.
         */
        JournalActionPlanDTO journalActionPlan;

        ActionPlanViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            image = itemView.findViewById(R.id.bh_actionplan_image);
            titleView = itemView.findViewById(R.id.bh_actionplan_name);
            selectedRadio = itemView.findViewById(R.id.bh_actionplan_selected_radio);
            parentLayout = itemView.findViewById(R.id.bh_actionplan_parent_layout);
        }

        /**
         * Passes the plan's DescriptionPage to BHStepDescriptionPageActivity under the extra key
         * "descriptionPage".
         */
        private void openStepDescription(JournalActionPlanDTO journalActionPlan, View view) {
            Intent intent = new Intent(fragment.getContext(),
                    BHStepDescriptionPageActivity.class);
            intent.putExtra("descriptionPage", journalActionPlan.DescriptionPage);
            fragment.getContext().startActivity(intent);
        }

        public void bind(JournalActionPlanDTO journalActionPlan) {

            this.journalActionPlan = journalActionPlan;

            // select image
            int imageResourceIdentifier =
                    resourceProvider.GetResourceIdentifier(journalActionPlan.Image, "drawable", activity.getPackageName());

            // A result of 0 is treated as no drawable with that name, so the default thumbnail is
            // used instead.
            if (imageResourceIdentifier == 0) {
                //set default image
                imageResourceIdentifier = R.drawable.bh_feeling_blue_pattern_list_thumb;
            }

            // non-behavioral-health theme colors
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                // These colors are only set in this branch and nothing resets them otherwise, so
                // in the mental well-being mode the card keeps the colors from its layout.
                titleView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                selectedRadio.setImageDrawable(AppCompatResources.getDrawable(activity,R.drawable.nonbh_icon_checkbox_selected));
                parentLayout.setCardBackgroundColor(activity.getColor(R.color.munsell));
            }

            image.setImageResource(imageResourceIdentifier);
            titleView.setText(journalActionPlan.Title);
            // The marker is visible only when a selection exists and its ID matches this plan, so
            // every marker stays hidden until setSelectedItem is first called.
            selectedRadio.setVisibility(selectedPlan != null && selectedPlan.ID == journalActionPlan.ID
                    ? View.VISIBLE : View.GONE);

            // The listener is replaced on every bind, so a recycled card opens the plan it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener(view -> openStepDescription(journalActionPlan,view));
        }

    }
}
