/*
 * Lists the completed journal entries of an action plan as tappable review cards. Each
 * CompletedJournalEntityDTO is bound to a ReviewJournalItemViewHolder, which shows the entry time
 * text from BHActionPlanTabController and the first question and answer. When a second pair
 * exists, it is shown as the assumption section. Tapping a card stores the bound entity on the
 * shared tab controller, then starts a details activity chosen by the controller's action plan
 * type, so bind must run before a tap can act on the right entity. Colours and the arrow icon are
 * set only when the disease type is not mental well-being.
 */
package com.selritra.platform.android.ui.behavioralhealth.completedactionplans;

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

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.BHActionPlanTabController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalEntityDTO;
import com.selritra.mobile.diabetes.sync.dtos.SummaryQuestionAnswerDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class BHCompletedAPJournalEntriesListAdapter extends RecyclerView.Adapter {

    private final BHCompletedAPJournalsListActivity activity;
    private final BHActionPlanTabController tabController;
    /**
     * UpdateData refills this same list object through ClearAndAdd and then rebinds every row.
     */
    private final IWDObjectList items;

    public BHCompletedAPJournalEntriesListAdapter(@NonNull BHCompletedAPJournalsListActivity activity, BHActionPlanTabController tabController, IWDObjectList objList) {
        this.activity = activity;
        this.tabController = tabController;
        this.items = objList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Items must be CompletedJournalEntityDTO; any other type fails the cast.
        CompletedJournalEntityDTO completedJournalEntityDTO = (CompletedJournalEntityDTO) this.items.GetItem(position);

        ReviewJournalItemViewHolder reviewJournalItemViewHolder = (ReviewJournalItemViewHolder) viewHolder;
        reviewJournalItemViewHolder.bind(completedJournalEntityDTO);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.bh_actionplan_step2_journal_answer_review_card, parent, false);
        return new ReviewJournalItemViewHolder(view);
    }

    public void UpdateData(@NonNull IWDObjectList items) {
        this.items.ClearAndAdd(items);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ReviewJournalItemViewHolder extends RecyclerView.ViewHolder {

        public TextView mQuestion, mAnswer, mAssumptionQuestion, mAssumption, mDateTime;
        /**
         * Set by bind and read by the click listener, so a tap acts on the entity this holder
         * shows at that moment.
         */
        public CompletedJournalEntityDTO completedJournalEntityDTO;
        public CardView mParentLayout;
        public ImageView mArrow;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        ReviewJournalItemViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            mParentLayout = itemView.findViewById(R.id.bh_pattern_list_card);
            mQuestion = itemView.findViewById(R.id.bh_action_plan_step_journal_question);
            mAnswer = itemView.findViewById(R.id.bh_action_plan_step_journal_answer);
            mAssumptionQuestion = itemView.findViewById(R.id.bh_action_plan_step_journal_assumptions_question);
            mAssumption = itemView.findViewById(R.id.bh_action_plan_step_journal_assumptions_answer);
            mDateTime = itemView.findViewById(R.id.bh_action_plan_step_journal_entry_time);
            mArrow = itemView.findViewById(R.id.global_imageview_for_listitem_arrow);

            // The listener is registered once per holder in the constructor; it reads the holder's
            // current entity at click time instead of capturing one.
            itemView.setOnClickListener((view -> {
                openEntryDetails(view);
            }));
        }

        private void openEntryDetails(View view) {
            // The selection is stored on the shared controller before startActivity, so the
            // controller already holds the tapped entity when the details screen starts; the
            // Intent itself carries no data.
            tabController.setSelectedAPJournalEntity(completedJournalEntityDTO);
            // Sleep-issues plans open their own details activity; social-skills plans and all
            // other plans open BHCompletedAPJournalsDetailsActivity.
            if (tabController.isSleepIssuesAP()) {
                Intent intent = new Intent(getActivity(BHCompletedAPJournalEntriesListAdapter.this),
                        BHCompletedAPSleepIssuesJournalDetailsActivity.class);
                getActivity(BHCompletedAPJournalEntriesListAdapter.this).startActivity(intent);
            } else if (tabController.isSocialSkillsAP()) {
                Intent intent = new Intent(getActivity(BHCompletedAPJournalEntriesListAdapter.this),
                        BHCompletedAPJournalsDetailsActivity.class);
                getActivity(BHCompletedAPJournalEntriesListAdapter.this).startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(BHCompletedAPJournalEntriesListAdapter.this),
                        BHCompletedAPJournalsDetailsActivity.class);
                getActivity(BHCompletedAPJournalEntriesListAdapter.this).startActivity(intent);
            }
        }

        public void bind(CompletedJournalEntityDTO completedJournalEntityDTO) {
            this.completedJournalEntityDTO = completedJournalEntityDTO;
            // The controller builds the displayed time text from the whole entity.
            mDateTime.setText(tabController.setDateTime(completedJournalEntityDTO));
            // Outside mental well-being, text colours come from theme attributes, the card turns
            // white and the arrow is set and made visible; in mental well-being these views keep
            // the layout's values.
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mQuestion.setTextColor(
                        UIUtils.getThemeColorInInt(getActivity(BHCompletedAPJournalEntriesListAdapter.this),
                                "activeTextColor", R.attr.activeTextColor));
                mAnswer.setTextColor(
                        UIUtils.getThemeColorInInt(getActivity(BHCompletedAPJournalEntriesListAdapter.this),
                                "primaryTextColor", R.attr.primaryTextColor));
                mDateTime.setTextColor(
                        UIUtils.getThemeColorInInt(getActivity(BHCompletedAPJournalEntriesListAdapter.this),
                                "primaryTextColor", R.attr.primaryTextColor));
                mAssumptionQuestion.setTextColor(
                        UIUtils.getThemeColorInInt(getActivity(BHCompletedAPJournalEntriesListAdapter.this),
                                "activeTextColor", R.attr.activeTextColor));
                mAssumption.setTextColor(
                        UIUtils.getThemeColorInInt(getActivity(BHCompletedAPJournalEntriesListAdapter.this),
                                "primaryTextColor", R.attr.primaryTextColor));
                mParentLayout.setCardBackgroundColor(getActivity(BHCompletedAPJournalEntriesListAdapter.this).getColor(R.color.white));
                mArrow.setImageDrawable(AppCompatResources.getDrawable(getActivity(BHCompletedAPJournalEntriesListAdapter.this),
                        R.drawable.nonbh_right_arrow_icon));
                mArrow.setVisibility(View.VISIBLE);
            }

            // SummaryQuestionAnswerList must not be null. An empty list shows placeholder strings
            // instead of question text, and this branch makes the assumption views visible.
            if (completedJournalEntityDTO.SummaryQuestionAnswerList.Count() == 0) {
                // The assumption views are made visible here too, because a recycled holder may
                // have hidden them for an earlier row.
                mAssumptionQuestion.setVisibility(View.VISIBLE);
                mAssumption.setVisibility(View.VISIBLE);
                mQuestion.setText(R.string.no_questions_fetched);
                mAnswer.setText(R.string.no_answers);
                mAssumptionQuestion.setText(R.string.no_question);
                mAssumption.setText(R.string.no_answer);
            } else {
                // When the list is non-empty, item 0 always fills the main question and answer.
                SummaryQuestionAnswerDTO dto = (SummaryQuestionAnswerDTO) completedJournalEntityDTO.SummaryQuestionAnswerList.GetItem(0);
                mQuestion.setText(dto.QuestionText);
                mAnswer.setText(dto.AnswerText);

                // A second item, if any, fills the assumption pair, and items after index 1 are
                // not shown: with one item the assumption views are hidden, and with three items
                // only indexes 0 and 1 appear.
                SummaryQuestionAnswerDTO summaryQuestionAnswerDTO = completedJournalEntityDTO.SummaryQuestionAnswerList.Count() >= 2
                        ? (SummaryQuestionAnswerDTO) completedJournalEntityDTO.SummaryQuestionAnswerList.GetItem(1) : null;
                // Visibility is set in both branches because holders are recycled, and a row with
                // one item may reuse a holder that showed assumptions.
                if (summaryQuestionAnswerDTO == null) {
                    mAssumptionQuestion.setVisibility(View.GONE);
                    mAssumption.setVisibility(View.GONE);
                } else {
                    mAssumptionQuestion.setVisibility(View.VISIBLE);
                    mAssumption.setVisibility(View.VISIBLE);
                    mAssumptionQuestion.setText(summaryQuestionAnswerDTO.QuestionText);
                    mAssumption.setText(summaryQuestionAnswerDTO.AnswerText);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return this.items == null ? 0 : this.items.Count();
    }

    /**
     * Static accessor the inner holder uses, through BHCompletedAPJournalEntriesListAdapter.this,
     * to reach the hosting activity for colours, drawables and starting activities.
     */
    static BHCompletedAPJournalsListActivity getActivity(BHCompletedAPJournalEntriesListAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Static accessor returning the controller given at construction.
     */
    static BHActionPlanTabController getTabController(BHCompletedAPJournalEntriesListAdapter adapter) {
        return adapter.tabController;
    }
}
