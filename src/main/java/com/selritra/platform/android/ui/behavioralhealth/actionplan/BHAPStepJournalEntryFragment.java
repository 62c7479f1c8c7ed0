/*
 * Shows the question list for a new journal entry under a label holding the current date and time,
 * with the questions read from the serialized PageDTO passed under "page". onViewCreated finds the
 * views and runs bindPage, which formats the timestamp and builds the question adapter. That
 * adapter is kept so getPopulatedJournalAnswers can collect the entered answers against the stored
 * page, and onActivityResult can forward results to it. Both of those calls rely on showQuestions
 * having found at least one question.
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
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepJournalQuestionsAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BHAPStepJournalEntryFragment extends Fragment {

    private LatoTextView timeLabel;
    private RecyclerView questionsList;

    /**
     * Stored so getPopulatedJournalAnswers can pass it back to the question adapter.
     */
    private PageDTO page;

    private BHCurrentActionPlanActivity activity;
    /**
     * Stays null until showQuestions finds at least one question, yet both public entry points
     * call it without a check.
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

        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    private void initViews(View view){
        timeLabel = view.findViewById(R.id.bh_step_time);

        questionsList = view.findViewById(R.id.bh_journal_questions);

        // Change based on disease type
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            // Only non-mental-wellbeing builds recolour the time label from the theme attribute.
            timeLabel.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        }

        bindPage();
    }


    private void bindPage(){
        Bundle fragmentArgs = getArguments();
        // The arguments bundle must hold a serializable PageDTO under "page", or this line throws.
        page = (PageDTO) fragmentArgs.getSerializable("page");

        // The timestamp is taken when the view is bound, not from the page. It shows the
        // abbreviated day name, month, day and year, then "at" and a 12-hour time with an AM/PM
        // marker, in the device locale.
        String date = new SimpleDateFormat("EEE, MMM d, yyyy 'at' h:mm a", Locale.getDefault()).format(new Date());

        showTime(date);

        showQuestions(page.ActionQuestionList);
    }

    private void showTime(String time) {
        if (time == null || time.length() == 0) {
            timeLabel.setVisibility(View.GONE);
            return;
        }

        timeLabel.setVisibility(View.VISIBLE);

        // The date goes through fromHtml just as page messages do elsewhere, although the
        // formatted date itself holds no markup.
        timeLabel.setText(WebUtils.fromHtml(time));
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

        // Each bind creates a new adapter and replaces the field, so later calls reach the adapter
        // from the latest bind.
        questionsAdapter = new BHStepJournalQuestionsAdapter(activity, questionsList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);

        this.questionsList.setAdapter(questionsAdapter);
        // Disable item view caching.
        this.questionsList.setItemViewCacheSize(0);
        this.questionsList.setLayoutManager(layoutManager);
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
