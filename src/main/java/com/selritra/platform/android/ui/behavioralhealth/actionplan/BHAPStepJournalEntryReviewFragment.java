/*
 * Shows the review of a previous journal entry, with its earlier answers above a new set of
 * questions, both read from the serialized PageDTO passed under "page". bindPage first retitles
 * the host activity's navigation bar with the entry date, then fills the answer list and then the
 * question list. The question adapter is kept so getPopulatedJournalAnswers and onActivityResult
 * can reach it later. Those calls work only after a non-empty question list has been bound.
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
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReviewAllJournalEntryDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHCAStep3JournalEntriesReviewAdapter;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepJournalQuestionsAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BHAPStepJournalEntryReviewFragment extends Fragment {
    /**
     * Set in bindPage before any other step runs, because showNavigationTitle reads it directly
     * instead of taking a parameter.
     */
    private PageDTO page;

    private RecyclerView questionsList;
    private RecyclerView reviewAnswersList;

    private BHCurrentActionPlanActivity activity;
    /**
     * Stays null until showQuestions finds at least one question, yet both public entry points
     * call it without a check.
     */
    private BHStepJournalQuestionsAdapter questionsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is BHCurrentActionPlanActivity, whose navigation bar title is
        // written in showNavigationTitle.
        activity = (BHCurrentActionPlanActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.bh_fragment_actionplan_journals_review_pagetype9, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    private void initViews(View view){
        questionsList = view.findViewById(R.id.bh_journal_questions);

        reviewAnswersList = view.findViewById(R.id.bh_journal_review_answers);

        // Only the answer list has nested scrolling turned off; the question list keeps the
        // default.
        reviewAnswersList.setNestedScrollingEnabled(false);

        bindPage();
    }

    private void bindPage(){
        Bundle fragmentArgs = getArguments();
        // The arguments bundle must hold a serializable PageDTO under "page", or this line throws.
        page = (PageDTO) fragmentArgs.getSerializable("page");

        // This must run after page is assigned, because it reads page fields rather than
        // parameters.
        showNavigationTitle();

        showReviewAnswers(page.ReviewAllJournal);

        showQuestions(page.ActionQuestionList);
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

        // Each bind creates a new adapter and replaces the field used by the public methods.
        questionsAdapter = new BHStepJournalQuestionsAdapter(activity, questionsList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);

        this.questionsList.setAdapter(questionsAdapter);
        // Disable item view caching.
        this.questionsList.setItemViewCacheSize(0);
        this.questionsList.setLayoutManager(layoutManager);
    }

    /**
     * A non-null ReviewAllJournal must carry a non-null PreviousJournalQuestionAnswerList, since
     * its Count is read without a check. For example, an entry with no previous answers but two
     * current questions still gets the dated title.
     */
    private void showNavigationTitle() {
        // Set entry date in navigation bar
        ReviewAllJournalEntryDTO answers = page.ReviewAllJournal;

        // The title changes only when there is a previous entry and there are previous answers or
        // current questions. Otherwise the navigation bar keeps its existing title.
        if (answers != null && (answers.PreviousJournalQuestionAnswerList.Count() > 0 || (page.ActionQuestionList != null && page.ActionQuestionList.Count() > 0))) {
            // EntryDateTime is formatted as month/day/two-digit year, without leading zeros on the
            // month or the day, in the device locale.
            String date = new SimpleDateFormat("M/d/yy", Locale.getDefault()).format(page.ReviewAllJournal.EntryDateTime);

            // This writes directly into the host activity's navigation bar title view, joining the
            // localized prefix string and the date with one space.
            activity.mNavigationBar.mGnbTitle.setText(String.format("%s %s", activity.getApplicationContext().getResources().getString(R.string.bh_ap_step_journal_entry_review_navigationbar_text), date));
        }
    }

    private void showReviewAnswers(ReviewAllJournalEntryDTO answers) {
        // Only a null DTO hides the list; a DTO whose answer list is empty still makes the list
        // visible.
        if (answers == null) {
            reviewAnswersList.setVisibility(View.GONE);
            return;
        }

        reviewAnswersList.setVisibility(View.VISIBLE);

        // Only PreviousJournalQuestionAnswerList feeds this list, while EntryDateTime from the
        // same DTO is used in the title.
        BHCAStep3JournalEntriesReviewAdapter adapter = new BHCAStep3JournalEntriesReviewAdapter(activity, answers.PreviousJournalQuestionAnswerList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);

        reviewAnswersList.setAdapter(adapter);
        // Disable item view caching.
        reviewAnswersList.setItemViewCacheSize(0);
        reviewAnswersList.setLayoutManager(layoutManager);
    }

    public IWDObjectList getPopulatedJournalAnswers(){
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
