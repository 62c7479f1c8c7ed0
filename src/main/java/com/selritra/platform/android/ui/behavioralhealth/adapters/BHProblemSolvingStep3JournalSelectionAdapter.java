/*
 * Shows journal entries as cards with a radio button each, and once a radio is clicked exactly one
 * item is selected. Each BHJournalSelectionItem's isSelected flag decides the radio's state: bind
 * and onViewAttachedToWindow copy the flag into the radio, and a click sets the clicked item's
 * flag and clears it on all other items and on every holder tracked in holderItems. holderItems
 * gains holders on bind and attach and loses them on detach, so cards that were off screen get
 * their radios from the flags when they return. The activity's save button starts disabled and is
 * enabled by a click; getPopulatedJournalAnswers returns all items with their flags.
 */
package com.selritra.platform.android.ui.behavioralhealth.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.mobile.diabetes.viewmodel.BHJournalSelectionItem;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.util.UIUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BHProblemSolvingStep3JournalSelectionAdapter extends RecyclerView.Adapter {

    /**
     * Host activity; it is the context for inflating and theme colors, and its save button is
     * switched from here.
     */
    private final BHCurrentActionPlanActivity activity;
    private final IWDObjectList items;
    /**
     * Holders that are bound and still attached. Deselection clears radios only through this map.
     */
    private final Map<JournalSelectionViewHolder, BHJournalSelectionItem> holderItems = new HashMap<>();

    public class JournalSelectionViewHolder extends RecyclerView.ViewHolder  {

        public CardView mMainLayout;
        public TextView mQuestion;
        public TextView mAnswer;
        public TextView mDateTime;
        public RadioButton mJournalSelected;
        /**
         * Item last bound to this holder; the click and attach handlers read it, so it must be set
         * by bind first.
         */
        public BHJournalSelectionItem bhJournalSelectionItem;

        JournalSelectionViewHolder(View view) {
            super(view);

            mMainLayout         =   view.findViewById(R.id.bh_pattern_list_card);
            mQuestion           =   view.findViewById(R.id.bh_action_plan_step_journal_question);
            mAnswer             =   view.findViewById(R.id.bh_action_plan_step_journal_answer);
            mDateTime           =   view.findViewById(R.id.bh_action_plan_step_journal_entry_time);
            mJournalSelected    =   view.findViewById(R.id.bh_step_journal_selected);
            // Default radio drawable, replaced by the nonbh drawable when
            // IsDiseaseTypeMentalWellBeing() returns false.
            mJournalSelected.setButtonDrawable(R.drawable.bh_global_selector_for_radio_button_gray_border_v30);
            if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mJournalSelected.setButtonDrawable(R.drawable.nonbh_global_selector_for_radio_button_gray_border_v30);
            }
            // The listener is set once per holder but reads bhJournalSelectionItem when clicked,
            // so it acts on whichever item the holder is bound to at that moment.
            mJournalSelected.setOnClickListener(this::onItemSelected);

        }

        /**
         * Marks this item as selected, then clears the flag of every other item and the radio of
         * every other holder in holderItems.
         */
        private void onItemSelected(View view) {
            bhJournalSelectionItem.isSelected = true;
            deselectOthers(this);
        }

        public void bind(BHJournalSelectionItem item) {
            bhJournalSelectionItem = item;
            Date date = new Date(bhJournalSelectionItem.mEntryDateTime);
            final IResourceProvider rp = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
            // The date pattern is read from the resource provider under BH_DAY_DATE_YEAR on each
            // bind and applied in the device locale; mEntryDateTime is treated as epoch
            // milliseconds by new Date.
            DateFormat sdf = new SimpleDateFormat(rp.GetString("BH_DAY_DATE_YEAR"), Locale.getDefault());
            if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
                mMainLayout.setBackgroundColor(activity.getColor(R.color.munsell));
                mDateTime.setTextColor(UIUtils.getThemeColorInInt(activity,"primaryTextColor",R.attr.primaryTextColor));
                mQuestion.setTextColor(UIUtils.getThemeColorInInt(activity,"activeTextColor",R.attr.activeTextColor));
                mAnswer.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor",R.attr.primaryTextColor));
                mAnswer.setTextCursorDrawable(ContextCompat.getDrawable(activity,R.drawable.nonbh_editext_cursor_color));

            }
            mDateTime.setText(sdf.format(date));
            mAnswer.setText(bhJournalSelectionItem.mAnswer);
            mQuestion.setText(bhJournalSelectionItem.mQuestion);
            // Sets the radio from the item's flag so a reused holder does not keep the check of
            // the item it showed before.
            mJournalSelected.setChecked(bhJournalSelectionItem.isSelected);

        }

    }

    /**
     * Makes two passes. The first clears the flag on every list item except the one bound to
     * except, compared by identity, so items off screen change too. The second unchecks each other
     * tracked holder and clears its item's flag. With items A, B and C and a click on B, A and C
     * end false, B stays true, and visible radios for A and C turn off.
     */
    private void deselectOthers(JournalSelectionViewHolder except) {
        // Every click enables saving, including a click on an item that is already selected.
        activity.enableSaveButton(true);
        for (int i = 0; i < getItemCount(); i++) {
            BHJournalSelectionItem item = (BHJournalSelectionItem) items.GetItem(i);
            if (item != except.bhJournalSelectionItem) {
                item.isSelected = false;
            }
        }
        for (JournalSelectionViewHolder holder : holderItems.keySet()) {
            if (holder != except) {
                holder.mJournalSelected.setChecked(false);
                holder.bhJournalSelectionItem.isSelected = false;
            }
        }
    }


    public BHProblemSolvingStep3JournalSelectionAdapter(@NonNull BHCurrentActionPlanActivity activity, IWDObjectList objects) {
        this.activity = activity;
        this.items = objects;
        // Save starts disabled; deselectOthers enables it on a radio click.
        this.activity.enableSaveButton(false);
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

    /**
     * Collects every item, in list order.
     */
    public IWDObjectList getPopulatedJournalAnswers(PageDTO pageDTO) {
        // Builds a new list from the platform factory that holds the same item objects, so callers
        // read each item's current isSelected.
        IWDObjectList answers = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        for (int i = 0; i < getItemCount(); i++) {
            answers.AddItem(items.GetItem(i));
        }
        return answers;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BHJournalSelectionItem journalSelectionItem = (BHJournalSelectionItem) items.GetItem(position);
        JournalSelectionViewHolder viewHolder = (JournalSelectionViewHolder) holder;
        viewHolder.bind(journalSelectionItem);
        // Registers the holder so a later click on another card can uncheck it; rebinding a reused
        // holder replaces its value in the map.
        holderItems.put(viewHolder,journalSelectionItem);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.bh_actionplan_step3_journal_selection_problem_solving_ap_card,parent,false);

        return new JournalSelectionViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        JournalSelectionViewHolder viewHolder = (JournalSelectionViewHolder) holder;
        // Reapplies the flag on attach because a click made while this card was detached changed
        // only the item's flag, not this radio.
        viewHolder.mJournalSelected.setChecked(viewHolder.bhJournalSelectionItem.isSelected);
        holderItems.put(viewHolder, viewHolder.bhJournalSelectionItem);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detached holders drop out until they are attached again.
        holderItems.remove(holder);
    }
}
