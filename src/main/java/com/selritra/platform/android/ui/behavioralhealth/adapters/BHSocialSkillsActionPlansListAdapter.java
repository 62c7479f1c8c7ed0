/*
 * Lists action plans as cards with an image, a title and a selection mark, and opens a plan when
 * its card is tapped. The adapter creates its own empty list from the platform factory, and
 * UpdateData refills it. The selected plan is matched by ID: setSelectedItem stores it and updates
 * the marks on holders currently in the holders set, while bind and onViewAttachedToWindow
 * recompute the mark through showSelection for cards that come into view later. Tapping a card
 * only calls the fragment's openSelectedActionPlan; the selection arrives through setSelectedItem,
 * which also enables the activity's save button.
 */
package com.selritra.platform.android.ui.behavioralhealth.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.JournalActionPlanDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHAPSocialSkillsPlanSelectionFragment;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.util.UIUtils;

import java.util.HashSet;
import java.util.Set;

public class BHSocialSkillsActionPlansListAdapter extends RecyclerView.Adapter {

    private final BHCurrentActionPlanActivity activity;
    private final BHAPSocialSkillsPlanSelectionFragment fragment;
    private final IWDObjectList items;
    private final IResourceProvider resourceProvider;
    /**
     * Holders that are bound or attached and not yet detached; setSelectedItem updates marks only
     * on these.
     */
    private final Set<ActionPlanViewHolder> holders = new HashSet<>();
    /**
     * Null until setSelectedItem gets a non-null plan; this class never sets it back to null.
     */
    private JournalActionPlanDTO selectedActionPlan;

    class ActionPlanViewHolder extends RecyclerView.ViewHolder  {
        public CardView parentLayout;
        ImageView image;
        TextView titleView;
        ImageView selectedRadio;
        View rootView;
        JournalActionPlanDTO actionPlan;

        ActionPlanViewHolder(View view) {
            super(view);
            rootView = view;
            image = view.findViewById(R.id.bh_actionplan_image);
            titleView = view.findViewById(R.id.bh_actionplan_name);
            selectedRadio = view.findViewById(R.id.bh_actionplan_selected_radio);
            parentLayout = view.findViewById(R.id.bh_actionplan_parent_layout);
        }

        private void openActionPlan(JournalActionPlanDTO actionPlan, View view) {
            fragment.openSelectedActionPlan(actionPlan);
        }

        private void showSelection() {
            // Plans match by ID, not by object, so a different object for the same plan still
            // shows as selected; a null on either side means not selected.
            boolean selected = selectedActionPlan != null && actionPlan != null && actionPlan.ID == selectedActionPlan.ID;
            selectedRadio.setVisibility(selected ? View.VISIBLE : View.GONE);
        }

        public void bind(JournalActionPlanDTO actionPlan) {
            this.actionPlan = actionPlan;
            // Looks up a drawable named by actionPlan.Image in this app's package; an id of 0
            // means no such resource and selects the default thumbnail.
            int imgId = resourceProvider.GetResourceIdentifier(actionPlan.Image, "drawable", activity.getPackageName());
            int defaultImgId = R.drawable.bh_feeling_blue_pattern_list_thumb;
            int resourceId = imgId == 0? defaultImgId : imgId;
            // Text color, card background and the selected icon change only when
            // IsDiseaseTypeMentalWellBeing() returns false.
            if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                titleView.setTextColor(UIUtils.getThemeColorInInt(activity,"primaryTextColor",R.attr.primaryTextColor));
                parentLayout.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.munsell));
                selectedRadio.setImageDrawable(AppCompatResources.getDrawable(activity,R.drawable.nonbh_icon_checkbox_selected));

            }

            image.setImageResource(resourceId);
            titleView.setText(actionPlan.Title);
            // The listener captures the plan from this bind, and a rebind replaces it, so tapping
            // a reused card opens the plan it now shows.
            rootView.setOnClickListener(v -> openActionPlan(actionPlan,v));
            showSelection();

        }
    }

    public BHSocialSkillsActionPlansListAdapter(BHCurrentActionPlanActivity activity, BHAPSocialSkillsPlanSelectionFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // The list is created here rather than passed in, so UpdateData copies the caller's items
        // into it.
        this.items = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    public void UpdateData(@NonNull IWDObjectList objects){
        items.ClearAndAdd(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(items != null) {
            return items.Count();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JournalActionPlanDTO actionPlan = (JournalActionPlanDTO) items.GetItem(position);
        ActionPlanViewHolder vh = (ActionPlanViewHolder) holder;
        vh.bind(actionPlan);
        // Holders are kept in a HashSet, so adding one again on rebind or attach leaves a single
        // entry.
        holders.add(vh);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.bh_social_skills_actionplan_card, parent, false);
        return new ActionPlanViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ActionPlanViewHolder vh = (ActionPlanViewHolder) holder;
        // Recomputes the mark on attach because setSelectedItem may have run while this card was
        // detached and outside the holders set.
        vh.showSelection();
        holders.add(vh);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holders.remove(holder);
    }

    public void setSelectedItem(JournalActionPlanDTO selectedActionPlan) {
        // A null argument is ignored: the previous selection and marks stay, and the save button
        // is left as it is.
        if (selectedActionPlan == null) {
            return;
        }

        this.selectedActionPlan = selectedActionPlan;
        // Cards bound or attached after this call show the radio from this selection.
        for (ActionPlanViewHolder holder: holders) {
            // Uses the same ID test as showSelection, applied to each tracked holder's current
            // plan.
            if (holder.actionPlan.ID == selectedActionPlan.ID) {
                holder.selectedRadio.setVisibility(View.VISIBLE);
            } else {
                holder.selectedRadio.setVisibility(View.GONE);
            }
        }

        // Saving is enabled on every non-null selection, including one that repeats the current
        // plan.
        activity.enableSaveButton(true);
    }
}
