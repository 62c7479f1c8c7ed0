/*
 * Shows a review of previous journal question answers inside BHCurrentActionPlanActivity. After
 * the view is created, initViews finds the title, description, footer and list, then bindPage
 * fills them from the PageDTO stored in the arguments under "page". The description and footer are
 * rendered from HTML and hidden when absent, and the answers list is hidden when null or empty.
 * When the disease type is not mental well-being, all three text views take the theme's
 * primaryTextColor.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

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
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepSleepIssuesJournalEntriesListAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHAPSleepIssuesAnswersReviewFragment extends Fragment {

    private LatoTextView titleView;
    private LatoTextView descriptionView;
    private LatoTextView footerView;
    private RecyclerView listView;

    /**
     * Cast from the host in onCreate, before onViewCreated passes it to the theme lookup and the
     * adapter.
     */
    private BHCurrentActionPlanActivity activity;

    private void initViews(View view) {
        titleView = view.findViewById(R.id.bh_step_title);
        descriptionView = view.findViewById(R.id.bh_step_description);
        footerView = view.findViewById(R.id.bh_step_footer);
        listView = view.findViewById(R.id.bh_step_list);
        // Nested scrolling is turned off, so the list does not dispatch its own nested scroll
        // events to a parent.
        listView.setNestedScrollingEnabled(false);

        //Set label text color for only for Non-BH
        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            titleView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            descriptionView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            footerView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        }

        bindPage();
    }

    private void bindPage() {
        // Both the arguments and the "page" entry must be present, because neither is checked
        // before use.
        PageDTO page = (PageDTO) this.getArguments().getSerializable("page");

        setTitle(page.Title);
        bindDescription(page.Message);
        // page.ReviewAllJournal must be non-null, because its answer list is read without a check.
        bindAnswersList(page.ReviewAllJournal.PreviousJournalQuestionAnswerList);
        bindFooter(page.FooterText);
    }

    /**
     * A null or "" description hides the view. Any other text is shown after HTML rendering, so
     * markup such as bold tags shows as formatting.
     */
    private void bindDescription(String description) {
        if(description != null && description.length() != 0) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(WebUtils.fromHtml(description));
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule as the description: text is shown as HTML when non-empty and hidden
     * otherwise.
     */
    private void bindFooter(String description) {
        if(description != null && description.length() != 0) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText(WebUtils.fromHtml(description));
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    private void bindAnswersList(IWDObjectList answers) {
        // A null or empty list hides the list and skips creating an adapter.
        if (answers == null || answers.Count() == 0) {
            listView.setVisibility(View.GONE);
            return;
        }
        listView.setVisibility(View.VISIBLE);
        BHStepSleepIssuesJournalEntriesListAdapter adapter = new BHStepSleepIssuesJournalEntriesListAdapter(activity, answers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);
    }

    private void setTitle(String title) {
        // The title is set as plain text, unlike the description and footer, so any markup in it
        // is shown literally.
        titleView.setText(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (BHCurrentActionPlanActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bh_fragment_actionplan_journal_answers_review_pagetype19, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
