/*
 * Shows a social-skills page that lists journal action plans to choose from, with a title, a
 * description and an optional HTML footer, all read from the serialized PageDTO passed under
 * "page". The plan adapter receives this fragment. openSelectedActionPlan records the chosen plan
 * and then launches BHStepDescriptionPageActivity through the host activity. When an OK result
 * arrives in onActivityResult, the save button is enabled and the adapter marks the recorded plan
 * as selected. getPopulatedJournalAnswers reports that plan as a one-item list, or returns an
 * empty list if no plan has been opened.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.app.Activity;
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
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.JournalActionPlanDTO;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.adapters.BHSocialSkillsActionPlansListAdapter;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHAPSocialSkillsPlanSelectionFragment extends Fragment {
    // Views
    private LatoTextView titleLabel;
    private LatoTextView descriptionLabel;
    private LatoTextView footerLabel;
    private RecyclerView stepList;

    private BHCurrentActionPlanActivity activity;
    private BHSocialSkillsActionPlansListAdapter plansAdapter;
    /**
     * Set when a plan is opened, not when its description page is confirmed, and null until the
     * first openSelectedActionPlan call.
     */
    private JournalActionPlanDTO selectedPlan;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is BHCurrentActionPlanActivity; activity.enableSaveButton
        // depends on it.
        activity = (BHCurrentActionPlanActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.bh_fragment_actionplan_socialskills_ap_selection_type, container, false);

        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    private void initViews(View view){
        titleLabel = view.findViewById(R.id.bh_step_title);

        descriptionLabel = view.findViewById(R.id.bh_step_description);

        stepList = view.findViewById(R.id.bh_step_list);

        // Nested scrolling is turned off so the plan list does not scroll separately from its
        // parent.
        stepList.setNestedScrollingEnabled(false);

        footerLabel = view.findViewById(R.id.bh_step_footer_text);

        // Change based on disease type
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            titleLabel.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));

            descriptionLabel.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));

            footerLabel.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        }

        bindPage();
    }

    private void bindPage(){
        Bundle fragmentArgs = getArguments();
        // The arguments bundle must hold a serializable PageDTO under "page", or this line throws.
        PageDTO page = (PageDTO) fragmentArgs.getSerializable("page");

        setTitle(page.Title);

        showDescription(page.Message);

        // Unlike the other sections, the plan list is made visible even when the page has no
        // plans.
        showPlans(page.JournalActionPlanList);

        showFooter(page.FooterText);
    }

    private void showPlans(IWDObjectList actionPlans) {
        // Show action plan list
        plansAdapter = new BHSocialSkillsActionPlansListAdapter((BHCurrentActionPlanActivity) getActivity(), this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        stepList.setLayoutManager(layoutManager);
        stepList.setVisibility(View.VISIBLE);
        stepList.setAdapter(plansAdapter);

        // Data is supplied through UpdateData after the adapter is attached, not through the
        // constructor.
        plansAdapter.UpdateData(actionPlans);
    }

    private void showDescription(String description) {
        descriptionLabel.setVisibility(View.VISIBLE);
        // The description is set as plain text and shown even when it is null or empty, while the
        // footer is parsed as HTML.
        descriptionLabel.setText(description);
    }

    private void showFooter(String footer) {
        // Only a non-empty footer changes the label; otherwise it keeps the visibility the layout
        // gives it.
        if (footer != null && footer.length() > 0) {
            footerLabel.setVisibility(View.VISIBLE);
            footerLabel.setText(WebUtils.fromHtml(footer));
        }
    }

    private void setTitle(String title) {
        titleLabel.setText(title);
        titleLabel.setVisibility(View.VISIBLE);
    }

    public IWDObjectList getPopulatedJournalAnswers(){
        // Each call builds a new list. For example, it holds no items before any plan is opened
        // and one item after that.
        IWDObjectList populatedJournalAnswers = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateWDObjectList();

        if (selectedPlan != null) {
            populatedJournalAnswers.AddItem(selectedPlan);
        }

        return populatedJournalAnswers;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result counts, whatever the request code; a cancelled result leaves both the save
        // button and the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            activity.enableSaveButton(true);

            // Marks the plan recorded by the most recent openSelectedActionPlan call.
            plansAdapter.setSelectedItem(selectedPlan);
        }
    }

    public void openSelectedActionPlan(JournalActionPlanDTO selectedActionPlan) {
        // The plan is recorded before the launch, so it stays recorded even if the description
        // page returns without RESULT_OK.
        selectedPlan = selectedActionPlan;

        Intent descriptionPage = new Intent(getActivity(), BHStepDescriptionPageActivity.class);
        // Only the plan's DescriptionPage is sent in the intent, under the key "descriptionPage".
        descriptionPage.putExtra("descriptionPage", selectedActionPlan.DescriptionPage);

        // Request code 0 is never compared in this fragment's onActivityResult.
        int requestCode = 0;
        // The launch goes through the host activity, so the result is delivered to the activity's
        // onActivityResult rather than directly to this fragment.
        getActivity().startActivityForResult(descriptionPage, requestCode);
    }
}
