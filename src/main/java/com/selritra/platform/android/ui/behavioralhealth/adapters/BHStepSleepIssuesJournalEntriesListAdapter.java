/*
 * Shows journal question-and-answer entries as cards in a RecyclerView that belongs to the current
 * action plan activity. The adapter holds that activity and an IWDObjectList. onCreateViewHolder
 * inflates one card layout for every row. onBindViewHolder casts the item at each position to
 * ReviewAllJournalQuestionAnswerDTO and hands it to the holder's bind, which writes the question,
 * the answer and the formatted answer date. UpdateData refills the same list object and forces a
 * full rebind.
 */
package com.selritra.platform.android.ui.behavioralhealth.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ReviewAllJournalQuestionAnswerDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 *
 * Actually not a 'cursor' adapter  since we're displaying 1 type of item
 *
 *
 */
public class BHStepSleepIssuesJournalEntriesListAdapter extends RecyclerView.Adapter {
    private final BHCurrentActionPlanActivity mActivity;
    /**
     * The backing list is shared with the caller, and UpdateData refills this same object rather
     * than swapping the reference, which is why the field can be final.
     */
    private final IWDObjectList mItems;
    private RecyclerView mRecyclerView;

    public BHStepSleepIssuesJournalEntriesListAdapter(@NonNull BHCurrentActionPlanActivity activity, IWDObjectList journalDTOIWDObjectList) {
        mActivity = activity;
        mItems = journalDTOIWDObjectList;
    }

    /**
     * The inner view holder calls this static accessor with the adapter's own instance to reach
     * the activity. bind uses the activity as the Context for theme colour, colour and drawable
     * lookups.
     */
    static BHCurrentActionPlanActivity getActivity(BHStepSleepIssuesJournalEntriesListAdapter adapter) {
        return adapter.mActivity;
    }

    /**
     * ClearAndAdd refills the existing list. notifyDataSetChanged then makes RecyclerView ask
     * getItemCount again and rebind every visible row; without it the screen would keep showing
     * the old rows.
     */
    public void UpdateData(@NonNull IWDObjectList itemsList) {
        mItems.ClearAndAdd(itemsList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The constructor does not mark the list @NonNull, so a null list is possible here; it
        // reports zero rows and RecyclerView draws an empty list.
        if (mItems != null) {
            return mItems.Count();
        }

        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every element is a ReviewAllJournalQuestionAnswerDTO and every holder
        // came from onCreateViewHolder; anything else throws ClassCastException.
        ReviewAllJournalQuestionAnswerDTO journalEntryDTO = (ReviewAllJournalQuestionAnswerDTO) mItems.GetItem(position);
        ((ReviewJournalItemViewHolder) holder).bind(journalEntryDTO);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the card's layout params are resolved against it.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.bh_actionplan_step2_journal_answer_review_card, parent, false);
        return new ReviewJournalItemViewHolder(view);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public class ReviewJournalItemViewHolder extends RecyclerView.ViewHolder {

        public CardView mParentLayout;
        public TextView mQuestion;
        public TextView mAssumption;
        public TextView mAnswer;
        public TextView mDateTime;
        private final TextView mAssumptionQuestion;
        public ReviewAllJournalQuestionAnswerDTO reviewJournalDTO;

        ReviewJournalItemViewHolder(View itemView) {
            super(itemView);
            mParentLayout = itemView.findViewById(R.id.bh_pattern_list_card);
            mQuestion = itemView.findViewById(R.id.bh_action_plan_step_journal_question);
            mAnswer = itemView.findViewById(R.id.bh_action_plan_step_journal_answer);
            mAssumption = itemView.findViewById(R.id.bh_action_plan_step_journal_assumptions_answer);
            mAssumptionQuestion = itemView.findViewById(R.id.bh_action_plan_step_journal_assumptions_question);
            // The assumption question and answer views are hidden once, when the holder is
            // created. bind sets their colours but never their text or visibility, so they stay
            // gone on every row.
            mAssumptionQuestion.setVisibility(View.GONE);
            mDateTime = itemView.findViewById(R.id.bh_action_plan_step_journal_entry_time);
            mAssumption.setVisibility(View.GONE);

        }

        public void bind(ReviewAllJournalQuestionAnswerDTO journalDTO) {
            this.reviewJournalDTO = journalDTO;
            // The Date constructor reads AnsweredDateTime as milliseconds since the epoch.
            Date date = new Date(journalDTO.AnsweredDateTime);

            // The pattern gives the short weekday, the short month name, a two-digit day and a
            // four-digit year, with names taken from the device's default locale.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault());

            // Outside the mental well-being disease type, colours come from the activity's theme
            // attributes and from fixed colour and drawable resources. Otherwise the values set in
            // the card layout are left as they are.
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mQuestion.setTextColor(UIUtils.getThemeColorInInt(getActivity(BHStepSleepIssuesJournalEntriesListAdapter.this),
                        "activeTextColor", com.selritra.platform.android.R.attr.activeTextColor));
                mAnswer.setTextColor(UIUtils.getThemeColorInInt(getActivity(BHStepSleepIssuesJournalEntriesListAdapter.this),
                        "primaryTextColor", com.selritra.platform.android.R.attr.primaryTextColor));
                mDateTime.setTextColor(UIUtils.getThemeColorInInt(getActivity(BHStepSleepIssuesJournalEntriesListAdapter.this),
                        "primaryTextColor", com.selritra.platform.android.R.attr.primaryTextColor));
                mAssumptionQuestion.setTextColor(ContextCompat.getColorStateList(getActivity(BHStepSleepIssuesJournalEntriesListAdapter.this)
                        , R.color.active_selector));
                mAssumption.setTextColor(UIUtils.getThemeColorInInt(getActivity(BHStepSleepIssuesJournalEntriesListAdapter.this),
                        "primaryTextColor", com.selritra.platform.android.R.attr.primaryTextColor));
                mParentLayout.setCardBackgroundColor(getActivity(BHStepSleepIssuesJournalEntriesListAdapter.this).getColor(R.color.munsell));
                mAnswer.setTextCursorDrawable(ContextCompat.getDrawable(getActivity(BHStepSleepIssuesJournalEntriesListAdapter.this),
                        R.drawable.nonbh_editext_cursor_color));
            }
            // The text is set on every bind because a recycled holder still shows the previous
            // row's question, date and answer.
            mQuestion.setText(journalDTO.QuestionText);

            mDateTime.setText(simpleDateFormat.format(date));

            mAnswer.setText(journalDTO.AnswerText);
        }
    }
}
