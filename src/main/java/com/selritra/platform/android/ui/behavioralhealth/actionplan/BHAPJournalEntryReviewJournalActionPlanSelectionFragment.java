/*
 * Shows one action-plan journal page inside BHCurrentActionPlanActivity, built from a serialized
 * PageDTO stored in the fragment arguments under "page". onViewCreated stores the root view, and
 * initViews finds the widgets and calls bindPage. bindPage fills the title and three lists: the
 * page's journal action plans, its action questions, and previously entered journal answers. The
 * questions adapter is kept so the host can collect filled answers through
 * getPopulatedJournalAnswers and forward activity results to it. That adapter is created only when
 * the page has at least one question.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReviewAllJournalEntryDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHCAStep3JournalEntriesReviewAdapter;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHSocialSkillsActionPlansReviewAdapter;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepJournalQuestionsAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHAPJournalEntryReviewJournalActionPlanSelectionFragment extends Fragment {
    private LatoTextView stepTitle;
    private RecyclerView questionsList;
    private RecyclerView answersList;

    private BHStepJournalQuestionsAdapter questionsAdapter;
    private PageDTO page;
    /**
     * Set in onCreate by casting the host activity, so hosting this fragment in any other activity
     * type throws ClassCastException.
     */
    private BHCurrentActionPlanActivity activity;

    private View rootView;

    private void initViews(View view) {
        stepTitle = view.findViewById(R.id.bh_step_title);
        questionsList = view.findViewById(R.id.bh_journal_questions);
        answersList = view.findViewById(R.id.bh_journal_review_answers);
        answersList.setNestedScrollingEnabled(false);

        //Set title color for only for Non-Behavioral Health
        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            stepTitle.setTextColor(UIUtils.getThemeColorInInt(activity, "activeTextColor", R.attr.activeTextColor));
        }

        bindPage();
    }

    private void bindPage() {
        // Throws if the arguments or the "page" entry are missing, because both are dereferenced
        // without a check.
        this.page = (PageDTO) this.getArguments().getSerializable("page");

        stepTitle.setText(page.Title);

        bindJournalActionPlans(page.JournalActionPlanList);
        bindActionQuestions(page.ActionQuestionList);
        bindReviewAllJournal(page.ReviewAllJournal);
    }

    private void bindJournalActionPlans(IWDObjectList journalActionPlanList) {
        // This adapter receives the host activity and this fragment. Unlike the other two lists,
        // this one is always made visible and gets its data through UpdateData after the adapter
        // is attached.
        BHSocialSkillsActionPlansReviewAdapter actionPlansReviewAdapter = new BHSocialSkillsActionPlansReviewAdapter((BHCurrentActionPlanActivity)getActivity(), BHAPJournalEntryReviewJournalActionPlanSelectionFragment.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false);
        answersList.setLayoutManager(layoutManager);
        answersList.setVisibility(View.VISIBLE);
        answersList.setAdapter(actionPlansReviewAdapter);
        actionPlansReviewAdapter.UpdateData(journalActionPlanList);
    }
    /**
     * Renders HTML into the title view when the description is non-empty. A null or "" description
     * hides the title view instead.
     */
    private void bindDescription(String description) {
        if(description != null && description.length() != 0) {
            stepTitle.setVisibility(View.VISIBLE);
            stepTitle.setText(WebUtils.fromHtml(description));
        } else {
            stepTitle.setVisibility(View.GONE);
        }
    }

    private void bindActionQuestions(IWDObjectList journalQuestions) {

        // A null or empty question list hides the list and returns before questionsAdapter is
        // assigned.
        if (journalQuestions == null || journalQuestions.Count() == 0) {
            questionsList.setVisibility(View.GONE);
            return;
        }
        questionsList.setVisibility(View.VISIBLE);
        questionsAdapter = new BHStepJournalQuestionsAdapter(activity, journalQuestions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        questionsList.setAdapter(questionsAdapter);
        // With a cache size of 0, rows that scroll off go to the recycled pool and are bound again
        // from the adapter when they return.
        questionsList.setItemViewCacheSize(0); // keep no item views cached
        questionsList.setLayoutManager(layoutManager);
    }

    private void bindReviewAllJournal(ReviewAllJournalEntryDTO reviewAllJournal) {
        // The list is found through rootView rather than a parameter, so onViewCreated must set
        // rootView before initViews runs.
        RecyclerView journalQuestions = rootView.findViewById(R.id.bh_journal_review_answers2);
        if(reviewAllJournal == null) {
            journalQuestions.setVisibility(View.GONE);

        } else {
            journalQuestions.setVisibility(View.VISIBLE);
            // Only the DTO's PreviousJournalQuestionAnswerList is shown; a null DTO hides the
            // list.
            BHCAStep3JournalEntriesReviewAdapter reviewAllJournalQuestionsAdapter = new BHCAStep3JournalEntriesReviewAdapter(activity, reviewAllJournal.PreviousJournalQuestionAnswerList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            journalQuestions.setAdapter(reviewAllJournalQuestionsAdapter);
            journalQuestions.setItemViewCacheSize(0); // keep no item views cached
            journalQuestions.setLayoutManager(layoutManager);
        }
    }

    public IWDObjectList getPopulatedJournalAnswers() {
        // Passes the page so the adapter can build the answers for this page's questions.
        return questionsAdapter.getPopulatedJournalAnswers(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the questions adapter regardless of request code, leaving it to the
        // adapter to pick the ones it handles.
        questionsAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BHCurrentActionPlanActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bh_fragment_actionplan_socialskills_journal_entry, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
