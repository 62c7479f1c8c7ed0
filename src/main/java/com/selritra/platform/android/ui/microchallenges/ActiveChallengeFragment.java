/*
 * Shows the active micro challenge (image, title, progress, task list and footer), or an
 * empty-state panel when there is none. onCreate fetches an activity-scoped view model and the
 * challenge controller. onViewCreated then calls setupViews, which binds the views and observes
 * the view model's LiveData under the view lifecycle, so the observers stop when the view is
 * destroyed. Each emitted challenge goes through loadChallengeDetails, which fills the views and
 * hands the tasks to the adapter. A task click also makes the next onResume reselect tab 0.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.mobile.diabetes.controllers.MicroChallengeController;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

public class ActiveChallengeFragment extends Fragment {

    /**
     * Shared with other fragments of the same activity, because onCreate scopes it to the
     * activity.
     */
    private MicroChallengesLiveDataModel viewModel;
    private MicroChallengeController controller;
    private ChallengeTaskListAdapter taskListAdapter;
    private ImageView challengeImageView;
    private ProgressBar taskProgressBar;
    private LatoTextView challengeTitleView;
    private LatoTextView challengeDurationView;
    private TextView daysLeftView;
    private LatoTextView footerTitleView;
    private LatoTextView footerDescriptionView;
    /**
     * Set by a task click and cleared by onResume, so tab 0 is reselected once when the fragment
     * comes back.
     */
    private boolean resumeTabPending;

    private void onStopChallengeClicked(View view) {
        this.controller.OnStopChallengeClicked();
    }

    private void onTaskItemClicked(int position) {
        // The flag is set before the controller call, so it is already true when the fragment next
        // resumes.
        resumeTabPending = true;
        this.controller.OnChallengeTaskItemClicked(position);
    }

    private void setupViews(@NonNull View view) {

        View ActiveChallengeLayout = view.findViewById(R.id.active_challenge_view);
        View emptyDataLayout = view.findViewById(R.id.no_data_view);
        ((TextView) emptyDataLayout.findViewById(R.id.xNoDatTitleView)).setText(R.string.no_active_challenge);
        ((TextView) emptyDataLayout.findViewById(R.id.xNoDatDescriptionView)).setText(R.string.no_challenge_data_description);
        // true shows the empty panel and hides the challenge panel, false does the reverse, so
        // exactly one panel is visible after each value.
        viewModel.activeEmptyMessageVisible.observe(getViewLifecycleOwner(), (Boolean isVisible) -> {
            if (isVisible) {
                emptyDataLayout.setVisibility(View.VISIBLE);
                ActiveChallengeLayout.setVisibility(View.GONE);
            } else {
                emptyDataLayout.setVisibility(View.GONE);
                ActiveChallengeLayout.setVisibility(View.VISIBLE);
            }

        });

        RecyclerView listRecyclerView = view.findViewById(R.id.recyclerview_for_task_list);

        challengeImageView = view.findViewById(R.id.challenge_image_view);
        taskProgressBar = view.findViewById(R.id.task_progress_bar);
        challengeTitleView = view.findViewById(R.id.challenge_title);
        challengeDurationView = view.findViewById(R.id.challenge_duration_textview);
        daysLeftView = view.findViewById(R.id.days_left);
        footerTitleView = view.findViewById(R.id.footer_title_textview);
        footerDescriptionView = view.findViewById(R.id.footer_description_textview);

        Button btnStopChallenge = view.findViewById(R.id.stop_challenge_button);
        btnStopChallenge.setOnClickListener(this::onStopChallengeClicked);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter reports task clicks by position to onTaskItemClicked.
        this.taskListAdapter = new ChallengeTaskListAdapter(getActivity(), this::onTaskItemClicked);

        listRecyclerView.setLayoutManager(layoutManager);
        listRecyclerView.setAdapter(this.taskListAdapter);

        // Registered only after every view field and the adapter are assigned, because
        // loadChallengeDetails writes to all of them.
        viewModel.activeChallengeDetails.observe(getViewLifecycleOwner(), this::loadChallengeDetails);
    }

    /**
     * Fills the challenge panel from one details object; runs for each activeChallengeDetails
     * value.
     */
    public void loadChallengeDetails(@NonNull MicroChallengeDetailsViewModel challengeDetails) {
        challengeTitleView.setText(challengeDetails.Title);

        // The URL is the download base, then the android folder, then the image name; for an image
        // named walk.png it ends in android/walk.png.
        String complete_image_url = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android" + "/" + challengeDetails.ChallengesImageName;
        ImageLoader.load(getContext(), challengeImageView, complete_image_url);
        // The days-left view shows Duration, while the duration view below shows ShortDescription.
        daysLeftView.setText(challengeDetails.Duration);
        taskProgressBar.setProgress(challengeDetails.ProgressPercentage);
        challengeDurationView.setText(challengeDetails.ShortDescription);
        taskListAdapter.updateData(challengeDetails.MicroChallengeTasksList);
        footerTitleView.setText(challengeDetails.FooterTitle);
        footerDescriptionView.setText(challengeDetails.FooterDescription);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so fragments asking from the same activity get the same
        // instance. This must run before onViewCreated, because setupViews observes it.
        this.viewModel = new ViewModelProvider(getActivity()).get(MicroChallengesLiveDataModel.class);
        // The cast requires the controller registered under this name to be a
        // MicroChallengeController.
        controller = (MicroChallengeController) DsmApplication.getInstance().getController("MicroChallengeController");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.active_challenge_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's reference; the view model itself remains owned by the activity.
        this.viewModel = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reselects tab 0 only after a task click, not on every resume, and clears the flag so it
        // happens once.
        if (resumeTabPending) {
            controller.OnTabSelected(0);
            resumeTabPending = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }
}
