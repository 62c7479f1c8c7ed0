/*
 * Lists the journal entries the user can pick from inside BHCurrentActionPlanActivity and builds
 * the chosen answers. onCreate stores the host activity and the application instance.
 * onViewCreated binds the views, applies themed text colors outside mental well-being, and
 * loadPage fills the title and description from the "page" argument. The list comes from
 * BHCurrentActionPlanController.GetJournalSelectionList and is shown through
 * BHProblemSolvingStep3JournalSelectionAdapter; when it is null or empty it is hidden and the
 * host's save button is disabled. getPopulatedJournalAnswers asks that adapter to build the
 * answers for this page.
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

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.BHCurrentActionPlanController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHProblemSolvingStep3JournalSelectionAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

/**
 * A fragment that lists the journal entries to select from.
 */
public class BHAPStepJournalSelectionFragment extends Fragment {
    private LatoTextView titleView;
    private LatoTextView descriptionView;
    private RecyclerView listView;
    private PageDTO page;
    private BHCurrentActionPlanActivity activity;
    /**
     * Created only when the list has entries; it stays null when the list is null or empty.
     */
    private BHProblemSolvingStep3JournalSelectionAdapter adapter;
    private DsmApplication app;

    private void bindViews(View v) {
        titleView = v.findViewById(R.id.bh_step_title);
        descriptionView = v.findViewById(R.id.bh_step_description);
        listView = v.findViewById(R.id.bh_step_list);

        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            descriptionView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            titleView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        }
        loadPage();
    }

    private void loadPage() {
        // Needs arguments with a PageDTO under "page"; a fragment created without arguments throws
        // NullPointerException here.
        page = (PageDTO) getArguments().getSerializable("page");
        String description = page.Message;
        setDescription(description);

        String title = page.Title;
        setTitle(title);

        // The controller is looked up by name from the application, and the cast assumes the
        // object registered under that name is a BHCurrentActionPlanController.
        BHCurrentActionPlanController bhCurrentActionPlanController = (BHCurrentActionPlanController) app.getController("BHCurrentActionPlanController");
        IWDObjectList list = bhCurrentActionPlanController.GetJournalSelectionList();

        showJournalList(list);
    }

    private void setDescription(String description) {
        if (description == null || description.length() == 0)
            descriptionView.setVisibility(View.GONE);
        else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(WebUtils.fromHtml(description));
        }
    }

    private void showJournalList(IWDObjectList list) {
        // With nothing to choose, the list is hidden and the host's save button is turned off; the
        // non-empty branch leaves the save button as it was.
        if(list == null || list.Count() == 0) {
            listView.setVisibility(View.GONE);
            activity.enableSaveButton(false);
        } else {
            listView.setVisibility(View.VISIBLE);
            adapter = new BHProblemSolvingStep3JournalSelectionAdapter(activity, list);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
            listView.setAdapter(adapter);
            // A cache size of 0 sends rows that scroll off screen straight to the recycled pool,
            // so each row is rebound through the adapter when it comes back.
            listView.setItemViewCacheSize(0);
            listView.setLayoutManager(layoutManager);
            // With nested scrolling off, the list does not scroll on its own inside a scrolling
            // parent.
            listView.setNestedScrollingEnabled(false);
        }
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onViewCreated, so activity and app are both set before bindViews
        // and loadPage use them.
        activity = (BHCurrentActionPlanActivity) getActivity();
        app = DsmApplication.getInstance();
    }

    public IWDObjectList getPopulatedJournalAnswers() {
        // adapter is null when the journal list was empty, so calling this in that case throws
        // NullPointerException.
        return adapter.getPopulatedJournalAnswers(page);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bh_fragment_actionplan_journal_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }
}
