/*
 * Shows a read-only list of past journal entries under a title and an optional HTML description,
 * all read from the serialized PageDTO passed under "page". onViewCreated finds the views,
 * recolours the text on non-mental-wellbeing builds, and binds the title, the description and
 * ReviewJournalList in that order. The description and the list are hidden when their data is
 * empty rather than left blank. After the bind the fragment keeps no state other than its
 * reference to the host activity.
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
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHStepJournalEntriesListAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHAPStepJournalAnswersReviewFragment extends Fragment {
    // Views
    private LatoTextView titleLabel;
    private LatoTextView descriptionLabel;
    private RecyclerView entriesList;

    private BHCurrentActionPlanActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is BHCurrentActionPlanActivity, and the adapter and the theme
        // lookup receive it.
        activity = (BHCurrentActionPlanActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.bh_fragment_actionplan_journal_entries_review, container, false);

        return  convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    private void initViews(View view){
        titleLabel = view.findViewById(R.id.bh_step_title);

        descriptionLabel = view.findViewById(R.id.bh_step_description);

        entriesList = view.findViewById(R.id.bh_step_list);

        // Nested scrolling is turned off so the entries list does not scroll separately from its
        // parent.
        entriesList.setNestedScrollingEnabled(false);

        // Change based on disease type
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            titleLabel.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));

            descriptionLabel.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        }

        bindPage();
    }

    private void bindPage(){
        Bundle fragmentArgs = getArguments();
        // The arguments bundle must hold a serializable PageDTO under "page", or this line throws.
        PageDTO page = (PageDTO) fragmentArgs.getSerializable("page");

        setTitle(page.Title);

        showDescription(page.Message);

        showEntries(page.ReviewJournalList);
    }

    private void showDescription(String description) {
        // A null or empty description hides the label, so it takes no space.
        if (description == null || description.length() == 0) {
            descriptionLabel.setVisibility(View.GONE);
            return;
        }

        descriptionLabel.setVisibility(View.VISIBLE);

        // The description is parsed as HTML, so any markup in it is rendered.
        descriptionLabel.setText(WebUtils.fromHtml(description));
    }

    private void showEntries(IWDObjectList entries) {
        // A null or empty list hides the view and skips creating an adapter.
        if (entries == null || entries.Count() == 0) {
            entriesList.setVisibility(View.GONE);
            return;
        }

        entriesList.setVisibility(View.VISIBLE);

        // Show journal entries list
        BHStepJournalEntriesListAdapter stepListAdapter = new BHStepJournalEntriesListAdapter(activity, entries);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);

        entriesList.setAdapter(stepListAdapter);
        entriesList.setLayoutManager(layoutManager);
    }

    private void setTitle(String title) {
        // The title is set as plain text and is never hidden, even when it is null or empty.
        titleLabel.setText(title);
    }
}
