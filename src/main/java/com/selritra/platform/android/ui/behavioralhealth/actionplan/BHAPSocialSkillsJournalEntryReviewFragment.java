/*
 * Shows a social-skills journal page that pairs a read-only list of earlier answers with the
 * questions for a new entry, all read from the serialized PageDTO passed under the "page"
 * argument. Binding runs from onViewCreated through initViews into bindPage, which fills the
 * message label, the review list and the question list in that order. Each of the three hides its
 * view when its data is null or empty. The question adapter is kept so that
 * getPopulatedJournalAnswers and onActivityResult can reach it later, and both rely on
 * showQuestions having found at least one question.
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
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHSocialSkillsJournalEntriesReviewAdapter;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepJournalQuestionsAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHAPSocialSkillsJournalEntryReviewFragment extends Fragment {
    /**
     * Kept after binding because getPopulatedJournalAnswers hands it back to the question adapter.
     */
    private PageDTO page;

    private LatoTextView timeLabel;
    private RecyclerView questionsList;
    private RecyclerView answersList;

    private BHCurrentActionPlanActivity activity;
    /**
     * Stays null until showQuestions finds at least one question, yet getPopulatedJournalAnswers
     * and onActivityResult call it without a check.
     */
    private BHStepJournalQuestionsAdapter questionsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is BHCurrentActionPlanActivity; any other host throws a
        // ClassCastException here.
        activity = (BHCurrentActionPlanActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.bh_fragment_actionplan_journal_entry, container, false);

        return  convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding waits until the layout is inflated so that every findViewById lookup in
        // initViews finds its view.
        initViews(view);
    }

    private void initViews(View view){
        timeLabel = view.findViewById(R.id.bh_step_time);

        questionsList = view.findViewById(R.id.bh_journal_questions);

        answersList = view.findViewById(R.id.bh_journal_review_answers);

        // Nested scrolling is turned off so the answer list does not scroll separately from its
        // parent.
        answersList.setNestedScrollingEnabled(false);

        // Change based on disease type
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            // Only non-mental-wellbeing builds recolour the label from the theme attribute;
            // otherwise the label keeps the layout's colour.
            timeLabel.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        }

        bindPage();
    }

    private void bindPage(){
        Bundle fragmentArgs = getArguments();
        // The fragment must be created with an arguments bundle holding a serializable PageDTO
        // under "page", or this line throws.
        page = (PageDTO) fragmentArgs.getSerializable("page");

        showMessage(page.Message);

        showReviewAnswers(page.ReviewAllJournal);

        showQuestions(page.ActionQuestionList);
    }

    private void showMessage(String message) {
        // A null message and an empty message both hide the label, so a page without a message
        // leaves no blank gap.
        if (message == null || message.length() == 0) {
            timeLabel.setVisibility(View.GONE);
            return;
        }

        timeLabel.setVisibility(View.VISIBLE);

        // The message is parsed as HTML, so any markup in it is rendered rather than shown as
        // text.
        timeLabel.setText(WebUtils.fromHtml(message));
    }

    private void showQuestions(IWDObjectList questionsList) {
        // A null or empty list hides the view and returns before any adapter is created, leaving
        // questionsAdapter null.
        if (questionsList == null || questionsList.Count() == 0) {
            this.questionsList.setVisibility(View.GONE);
            return;
        }

        // Show list
        this.questionsList.setVisibility(View.VISIBLE);

        questionsAdapter = new BHStepJournalQuestionsAdapter(activity, questionsList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);

        this.questionsList.setAdapter(questionsAdapter);
        // Disable item view caching.
        this.questionsList.setItemViewCacheSize(0);
        this.questionsList.setLayoutManager(layoutManager);
    }

    private void showReviewAnswers(ReviewAllJournalEntryDTO answers) {
        // Only a null DTO hides the list; a DTO whose answer list is empty still makes the list
        // visible.
        if (answers == null) {
            answersList.setVisibility(View.GONE);
            return;
        }

        answersList.setVisibility(View.VISIBLE);

        // Only the DTO's PreviousJournalQuestionAnswerList is shown; no other field of it is read
        // here.
        BHSocialSkillsJournalEntriesReviewAdapter adapter = new BHSocialSkillsJournalEntriesReviewAdapter(activity, answers.PreviousJournalQuestionAnswerList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);

        answersList.setAdapter(adapter);
        // Disable item view caching.
        answersList.setItemViewCacheSize(0);
        answersList.setLayoutManager(layoutManager);
    }

    public IWDObjectList getPopulatedJournalAnswers() {
        // Returns whatever the question adapter builds from its rows together with the page stored
        // in bindPage.
        return questionsAdapter.getPopulatedJournalAnswers(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the question adapter without checking the request code or
        // the result code.
        questionsAdapter.onActivityResult(requestCode, resultCode, data);
    }
}
