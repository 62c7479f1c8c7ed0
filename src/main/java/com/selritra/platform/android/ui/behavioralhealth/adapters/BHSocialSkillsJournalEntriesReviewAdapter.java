/*
 * Binds journal question and answer items into review cards showing the question, the answer and
 * the formatted time of the answer. The adapter writes into the list object the caller passes in:
 * UpdateData clears and refills that same object, then redraws every row. Each bind applies the
 * alternate theme colors when the app is not in the mental well-being mode, then sets the texts
 * and formats the timestamp with a pattern read from string resources.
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

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ReviewAllJournalQuestionAnswerDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.util.UIUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BHSocialSkillsJournalEntriesReviewAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list reference itself, not a copy, so the refill in UpdateData is also
     * visible to the caller; if null was passed, getItemCount reports 0.
     */
    private final IWDObjectList list;
    private final BHCurrentActionPlanActivity activity;

    public BHSocialSkillsJournalEntriesReviewAdapter(@NonNull BHCurrentActionPlanActivity activity, IWDObjectList journalAnswers) {
        this.activity = activity;
        list = journalAnswers;
    }

    public void UpdateData(@NonNull final IWDObjectList source) {
        list.ClearAndAdd(source);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.Count() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every item is a ReviewAllJournalQuestionAnswerDTO; any other item type
        // throws ClassCastException.
        ReviewAllJournalQuestionAnswerDTO journalQuestionAnswerDTO = (ReviewAllJournalQuestionAnswerDTO) list.GetItem(position);

        JournalQuestionItemViewHolder vh = (JournalQuestionItemViewHolder) holder;

        vh.bind(journalQuestionAnswerDTO);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card the parent's layout params
        // while leaving the attaching to RecyclerView.
        View itemLayoutView = LayoutInflater.from(activity).inflate(R.layout.bh_actionplan_social_skills_step3_journal_answer_review_card, parent, false);
        final JournalQuestionItemViewHolder vh = new JournalQuestionItemViewHolder(itemLayoutView);
        return vh;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public class JournalQuestionItemViewHolder extends RecyclerView.ViewHolder {

        public CardView mParentLayout;
        public TextView mQuestion;
        public TextView mAnswer;
        public TextView mDateTime;

        JournalQuestionItemViewHolder(View itemView) {
            super(itemView);
            mParentLayout = itemView.findViewById(R.id.bh_pattern_list_card);
            mQuestion = itemView.findViewById(R.id.bh_action_plan_step_journal_question);
            mAnswer = itemView.findViewById(R.id.bh_action_plan_step_journal_answer);
            mDateTime = itemView.findViewById(R.id.bh_action_plan_step_journal_entry_time);
        }

        public void bind(ReviewAllJournalQuestionAnswerDTO journalQuestionAnswerDTO) {

            // non-behavioral-health theme colors
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mQuestion.setTextColor(UIUtils.getThemeColorInInt(activity, "activeTextColor", R.attr.activeTextColor));
                mAnswer.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                mDateTime.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor ));
                mParentLayout.setCardBackgroundColor(activity.getColor(R.color.munsell));
                // Only a cursor drawable is set on the answer view; the answer text itself is
                // assigned below like the other fields.
                mAnswer.setTextCursorDrawable(ContextCompat.getDrawable(activity,R.drawable.nonbh_editext_cursor_color));
            }

            mQuestion.setText(journalQuestionAnswerDTO.QuestionText);
            mAnswer.setText(journalQuestionAnswerDTO.AnswerText);

            // The provider and the date pattern are fetched on every bind, and the pattern is
            // named by the "BH_DAY_DATE_YEAR" string resource and applied in the device's default
            // locale.
            IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
            Format sdf = new SimpleDateFormat(resourceProvider.GetString("BH_DAY_DATE_YEAR"), Locale.getDefault());
            // The timestamp is converted to a Long, which DateFormat.format treats as milliseconds
            // since the epoch. For example, 0 formats as the first day of 1970 in the device's
            // time zone.
            mDateTime.setText(sdf.format(Long.valueOf(journalQuestionAnswerDTO.AnsweredDateTime)));

        }
    }
}
