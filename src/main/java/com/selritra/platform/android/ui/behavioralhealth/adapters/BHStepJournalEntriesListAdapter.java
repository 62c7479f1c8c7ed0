/*
 * Lists review journal entries as cards showing the entry date, the "what happened" answer and the
 * assumption answer. UpdateData adopts or refills the list and redraws all rows, and each bind
 * formats the entry time with a pattern read from string resources. When the app is not in the
 * mental well-being mode, bind also applies alternate theme colors. The adapter keeps a reference
 * to its RecyclerView while attached and clears it on detach.
 */
package com.selritra.platform.android.ui.behavioralhealth.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ReviewJournalDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.util.UIUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BHStepJournalEntriesListAdapter extends RecyclerView.Adapter {

    private IWDObjectList list;
    private final BHCurrentActionPlanActivity activity;

    public BHStepJournalEntriesListAdapter(@NonNull BHCurrentActionPlanActivity activity, IWDObjectList journalAnswers) {
        this.activity = activity;
        // This keeps the caller's list reference, not a copy. UpdateData clears and refills that
        // same object, or keeps the source list if none was given. If the list is null,
        // getItemCount reports 0.
        list = journalAnswers;
    }

    public void UpdateData(@NonNull final IWDObjectList source) {
        if (list == null) {
            list = source;
        } else {
            list.ClearAndAdd(source);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.Count() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stored before calling super and cleared in onDetachedFromRecyclerView, so the adapter
        // does not keep the view alive after it is detached.
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every item is a ReviewJournalDTO; any other item type throws
        // ClassCastException.
        ReviewJournalDTO reviewJournalDTO = (ReviewJournalDTO) list.GetItem(position);

        ReviewJournalItemViewHolder vh = (ReviewJournalItemViewHolder) holder;

        vh.bind(reviewJournalDTO);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(activity).inflate(R.layout.bh_actionplan_step2_journal_answer_review_card, parent, false);
        final ReviewJournalItemViewHolder vh = new ReviewJournalItemViewHolder(itemLayoutView);
        return vh;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    private RecyclerView recyclerView;

    public class ReviewJournalItemViewHolder extends RecyclerView.ViewHolder {

        public TextView mQuestion;
        public TextView mAssumptionQuestion;
        public TextView mAnswer;
        public TextView mAssumption;
        public TextView mDateTime;
        public CardView mParentLayout;

        /**
         * Set on each bind to the entry this card currently shows.
         */
        public ReviewJournalDTO reviewJournalDTO;


        ReviewJournalItemViewHolder(View itemView) {
            super(itemView);
            mQuestion = itemView.findViewById(R.id.bh_action_plan_step_journal_question);
            mAnswer = itemView.findViewById(R.id.bh_action_plan_step_journal_answer);
            mAssumption = itemView.findViewById(R.id.bh_action_plan_step_journal_assumptions_answer);
            mAssumptionQuestion = itemView.findViewById(R.id.bh_action_plan_step_journal_assumptions_question);
            mDateTime = itemView.findViewById(R.id.bh_action_plan_step_journal_entry_time);
            mParentLayout = itemView.findViewById(R.id.bh_pattern_list_card);

        }

        public void bind(ReviewJournalDTO reviewJournalDTO) {

            this.reviewJournalDTO = reviewJournalDTO;

            // EntryDateTime is read as milliseconds since the epoch. For example, 86400000 formats
            // as the second day of 1970 in UTC, and may show as a different day in other time
            // zones.
            Date d = new Date(reviewJournalDTO.EntryDateTime);

            IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
            // A new formatter is built on every bind from the "BH_DAY_DATE_YEAR" pattern in the
            // device's default locale.
            DateFormat sdf = new SimpleDateFormat(resourceProvider.GetString("BH_DAY_DATE_YEAR"), Locale.getDefault());
            mDateTime.setText(sdf.format(d));

            // non-behavioral-health theme colors
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                // Both question labels use the active text color and both answers plus the date
                // use the primary text color, which sets the labels apart from the answers in this
                // theme.
                mQuestion.setTextColor(UIUtils.getThemeColorInInt(activity, "activeTextColor", R.attr.activeTextColor));
                mAnswer.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                mDateTime.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor ));
                mAssumption.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                mAssumptionQuestion.setTextColor(UIUtils.getThemeColorInInt(activity, "activeTextColor", R.attr.activeTextColor));
                mParentLayout.setCardBackgroundColor(activity.getColor(R.color.munsell));
                mAnswer.setTextCursorDrawable(R.drawable.nonbh_editext_cursor_color);
            }

            // Only the two answer fields are filled from the entry here; the date was set above,
            // before the theme colors were applied.
            mAnswer.setText(reviewJournalDTO.WhatHappenedAnswerText);
            mAssumption.setText(reviewJournalDTO.AssumptionAnswerText);
        }
    }
}
