/*
 * Shows a page of mood and sleep ratings inside BHCurrentActionPlanActivity. onCreateView picks a
 * layout by disease type, then onViewCreated finds the title, description, footer and list, and
 * binds them from the PageDTO stored in the arguments under "page". The page is kept in a field
 * because bindFooter reads its PageType after bindPage has loaded it. The description and footer
 * are rendered from HTML and hidden when empty, and the ratings list is hidden when null or empty.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.graphics.Typeface;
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
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepSleepIssuesMoodRatingsListAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.WebUtils;

public class BHAPSleepIssuesMoodRatingsReviewFragment extends Fragment {

    private LatoTextView titleView;
    private LatoTextView descriptionView;
    private LatoTextView footerView;
    private RecyclerView listView;

    private BHCurrentActionPlanActivity activity;
    /**
     * Assigned at the start of bindPage, before bindFooter runs, so the page-type check there
     * never sees an unset field.
     */
    private PageDTO page;

    private void initViews(View view) {
        titleView = view.findViewById(R.id.bh_step_title);
        descriptionView = view.findViewById(R.id.bh_step_description);
        footerView = view.findViewById(R.id.bh_step_footer);
        listView = view.findViewById(R.id.bh_step_list);
        listView.setNestedScrollingEnabled(false);

        bindPage();
    }

    private void bindPage() {
        // Both the arguments and the "page" entry must be present, because neither is checked
        // before use.
        page = (PageDTO) this.getArguments().getSerializable("page");

        setTitle(page.Title);
        bindDescription(page.Message);
        bindMoodRatings(page.MoodSleepChartList);
        bindFooter(page.FooterText);
    }

    private void bindDescription(String description) {
        if (description != null && description.length() != 0) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(WebUtils.fromHtml(description));
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    private void bindFooter(String description) {
        if (description != null && description.length() != 0) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText(WebUtils.fromHtml(description));
            // The footer typeface is first reset to Typeface.DEFAULT, which replaces whatever font
            // the layout gave it. Only page type 3 then switches to the cached typeface at entry
            // 4. Any other type keeps the default.
            footerView.setTypeface(Typeface.DEFAULT);
            if(page.PageType == 3)
            {
                // The host activity's assets are used here, so the activity field set in onCreate
                // must already be set.
                Typeface typeface = TypefaceCache.get(activity.getAssets(), 4);
                footerView.setTypeface(typeface);
            }
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    private void bindMoodRatings(IWDObjectList moodRatings) {
        // A null or empty ratings list hides the list and skips creating an adapter.
        if (moodRatings == null || moodRatings.Count() == 0) {
            listView.setVisibility(View.GONE);
            return;
        }
        listView.setVisibility(View.VISIBLE);
        BHStepSleepIssuesMoodRatingsListAdapter adapter = new BHStepSleepIssuesMoodRatingsListAdapter(activity, moodRatings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);
    }

    private void setTitle(String title) {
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
        //Create Non-BH View
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            return inflater.inflate(R.layout.nonbh_fragment_actionplan_sleep_rating_review_pagetype18, container, false);
        } else {
            return inflater.inflate(R.layout.bh_fragment_actionplan_sleep_rating_review_pagetype18, container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
