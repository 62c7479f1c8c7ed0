/*
 * Fragment showing the fixed "connecting the dots" title and description above a list of
 * sleep-issue charts. Its lifecycle methods run in a fixed order: onCreate caches the host
 * activity as context along with the application, and onViewCreated resolves the action-plan
 * controller before initViews binds the views. That order matters because populateContent asks the
 * controller for the chart data. A null or empty chart list hides the list view instead of showing
 * an empty one.
 */
package com.selritra.platform.android.ui.behavioralhealth.completedactionplans;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.BHActionPlanTabController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepSleepIssuesMoodRatingsListAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.WebUtils;

public class BHCompletedAPSleepIssuesMoodRatingsDetailFragment extends Fragment {
    //Log tag
    public static final String TAG = "BHAPTabSleepIssuesMoodRatingsDetailFragment";

    //Controllers
    private BHActionPlanTabController controller;

    //Views
    private LatoTextView titleView;
    /**
     * Its text is rendered as HTML, so the description string may contain markup.
     */
    private LatoTextView descriptionView;

    //extra objects which are needed
    private RecyclerView chartsList;
    /**
     * The host activity, captured in onCreate; it is used to build the adapter and the layout
     * manager.
     */
    private Context context;
    private DsmApplication application;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get context
        context = getActivity();

        // Kept so loadController can look up the controller by name.
        application = DsmApplication.getInstance();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout choice must match the ids that initViews looks up, which means the step
        // title, description and list ids must exist in both variants.
        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            return inflater.inflate(R.layout.nonbh_fragment_actionplan_sleep_rating_review_pagetype18, container, false);
        }
        else{
            return inflater.inflate(R.layout.bh_fragment_actionplan_sleep_rating_review_pagetype18, container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are bound here rather than in onCreateView, so the inflated view tree is complete.
        super.onViewCreated(view, savedInstanceState);

        //Initialize controller
        loadController();

        //Initialize views
        initViews(view);
    }

    /**
     * Initializes views
     */
    private void initViews(View view) {
        titleView = view.findViewById(R.id.bh_step_title);
        descriptionView = view.findViewById(R.id.bh_step_description);
        chartsList = view.findViewById(R.id.bh_step_list);
        // With nested scrolling off, the list does not scroll on its own but moves with any
        // scrolling parent in the layout.
        chartsList.setNestedScrollingEnabled(false);
        View emptyContentLayout = view.findViewById(R.id.empty_content_layout);
        // The empty-content view may be missing from a layout variant, hence the null check; when
        // present it is always hidden.
        if (emptyContentLayout != null) {
            emptyContentLayout.setVisibility(View.GONE);

        }

        //Populate content
        populateContent();
    }

    /**
     * Populates content into views
     */
    private void populateContent() {
        // Title and description come from fixed string resources, not from the controller.
        setTitle(getString(R.string.connecting_the_dots));
        setDescription(getString(R.string.connecting_the_dots_description));

            //Populate list
            setChartsList(controller.getSleepIssuesChartsData());
    }

    /**
     * Sets description
     */
    private void setDescription(String description) {
        // A null or zero-length description hides the view so it takes no space.
        if (description != null && description.length() != 0) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(WebUtils.fromHtml(description));
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets charts list
     */
    private void setChartsList(IWDObjectList chartsList) {
        // Returns early so that no adapter is attached for a missing or empty list.
        if (chartsList == null || chartsList.Count() == 0) {
            this.chartsList.setVisibility(View.GONE);
            return;
        }
        this.chartsList.setVisibility(View.VISIBLE);
        BHStepSleepIssuesMoodRatingsListAdapter adapter = new BHStepSleepIssuesMoodRatingsListAdapter(context,chartsList);
        // The default LinearLayoutManager stacks the charts vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        this.chartsList.setAdapter(adapter);
        this.chartsList.setLayoutManager(layoutManager);
    }

    /**
     * Initializes controller
     */
    private void loadController() {
        // Must run before populateContent, which dereferences controller.
        controller = (BHActionPlanTabController) application.getController("BHActionPlanFragment");
    }

    /**
     * Sets title
     */
    private void setTitle(String title) {
        titleView.setText(title);
    }

}
