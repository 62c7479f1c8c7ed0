/*
 * Shows the micro challenge explore tab: a topic list, a challenge list and a baseline entry card,
 * all filled from LiveData in a view model shared across the host activity. Taps go to a
 * MicroChallengeController fetched by name from the application. Taps that open another screen set
 * a flag, so the controller reloads the tab once when the fragment resumes. onCreate runs before
 * onViewCreated in the fragment lifecycle, which setupViews needs because it observes the view
 * model and its listeners call the controller.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.diabetes.controllers.MicroChallengeController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

public class ExploreFragment extends Fragment {

    private MicroChallengeController controller;
    /**
     * Set by each tap that opens another screen and cleared in onResume, so the tab reloads once
     * on return rather than on every resume.
     */
    private boolean refreshOnResume;
    private MicroChallengesLiveDataModel viewModel;

    /**
     * The get started button and the baseline card lead to the same controller call, and both mark
     * the tab for a refresh on return.
     */
    private void onGetStartedClicked(View view) {
        refreshOnResume = true;
        this.controller.BaseLineEntryCardClicked();
    }

    private void onBaselineCardClicked(View view) {
        refreshOnResume = true;
        this.controller.BaseLineEntryCardClicked();
    }

    /**
     * Does not set refreshOnResume, so changing the topic filter alone does not trigger a reload
     * in onResume.
     */
    private void onTopicSelected(int index) {
        this.controller.OnChallengeFilterSelected(index);
    }

    private void onChallengeItemClicked(int challengeCategoryId, int challengeId) {
        refreshOnResume = true;
        this.controller.OnChallengeItemCLicked(challengeCategoryId, challengeId);
    }

    private void setupViews(View view) {
        RecyclerView topicListView = view.findViewById(R.id.challenge_topic_list_view);
        View baseLineEntryView = view.findViewById(R.id.baseline_entry_container);
        RecyclerView challengeItemListVie = view.findViewById(R.id.challenge_list_view);

        LatoButton getStartedButton = view.findViewById(R.id.home_task_generic_item_positive_button);
        getStartedButton.setText(R.string.global_label_GET_STARTED);
        getStartedButton.setVisibility(View.VISIBLE);

        getStartedButton.setOnClickListener(this::onGetStartedClicked);
        baseLineEntryView.setOnClickListener(this::onBaselineCardClicked);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        ChallengeTopicListAdapter listAdapter = new ChallengeTopicListAdapter(getActivity(), this::onTopicSelected);
        topicListView.setAdapter(listAdapter);
        // Observers are tied to the view lifecycle owner, so they are dropped when the fragment's
        // view is destroyed and do not pile up when setupViews runs again for a new view.
        viewModel.topicCategoryList.observe(getViewLifecycleOwner(), listAdapter::UpdateDatSet);

        ChallengeItemListAdapter itemsListAdapter = new ChallengeItemListAdapter(getActivity(), this::onChallengeItemClicked);
        // The vertical layout manager built above is attached to the challenge list here.
        challengeItemListVie.setLayoutManager(layoutManager);
        challengeItemListVie.setAdapter(itemsListAdapter);
        viewModel.challengeList.observe(getViewLifecycleOwner(), itemsListAdapter::UpdateDatSet);

        // The baseline card is shown, or removed from layout with GONE, whenever the view model's
        // flag changes.
        viewModel.baselineCardVisible.observe(getViewLifecycleOwner(), visible -> baseLineEntryView.setVisibility(visible ? View.VISIBLE : View.GONE));

        CardView exploreCardView = baseLineEntryView.findViewById(R.id.explore_card_view);
        LatoTextView titleView = baseLineEntryView.findViewById(R.id.challenge_yourself);
        LatoTextView subtitleView = baseLineEntryView.findViewById(R.id.unlock_challenges);
        // The outer container is excluded from accessibility while the card and its two text views
        // stay important, so screen readers stop on the card, title and subtitle instead of the
        // container.
        AccessibilityHandler.SetImportantForAccessibility(baseLineEntryView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(exploreCardView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.SetImportantForAccessibility(titleView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.SetImportantForAccessibility(subtitleView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity that ask for
        // MicroChallengesLiveDataModel receive the same instance and data.
        viewModel = new ViewModelProvider(getActivity()).get(MicroChallengesLiveDataModel.class);
        // Looked up by name in the application's controller registry; the cast throws if an object
        // of another type was registered under that name.
        controller = (MicroChallengeController) DsmApplication.getInstance().getController("MicroChallengeController");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a challenge item tap sets the flag and opens the next screen. On return the
        // controller reloads tab index 1 once, and the flag is then cleared.
        if (refreshOnResume) {
            controller.OnTabSelected(1);
            refreshOnResume = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired here instead of in onCreateView because the view exists by now and
        // getViewLifecycleOwner is valid.
        setupViews(view);
    }
}
