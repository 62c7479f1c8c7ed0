/*
 * Shows one completed micro-challenge, identified by the entry id passed as an intent extra, and
 * lets a MicroChallengeCompletedPreviewController fill it through IMicroChallengeCompletedView
 * callbacks. onCreate builds the controller, then the navigation bar, then the widgets and
 * adapters. Only after that does it call OnViewLoaded, so the callbacks find their fields set.
 * Tapping an item in the history grid asks the controller to open that entry, which can start
 * another instance of this same activity on top.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MicroChallengeCompletedPreviewController;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.mobile.diabetes.views.IMicroChallengeCompletedView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

public class MicroChallengeCompletedPreviewActivity extends DsmActivity implements IMicroChallengeCompletedView {

    private MicroChallengeCompletedPreviewController controller;
    private TextView challengeTitle;
    private ProgressBar taskProgressBar;
    private TextView daysLeft;
    private ImageView challengeImageView;
    private TextView durationText;
    private ChallengeTaskListAdapter taskListAdapter;
    private TextView footerTitle;
    private TextView footerDescription;
    private Group historySection;
    private ChallengeHistoryItemsListAdapter historyAdapter;

    /**
     * MicroChallengeActivity uses this same key when it launches this screen.
     */
    public static final String KEY_EXTRA_CHALLENGE_ENTRY_ID = "challenge_entry_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.completed_challenge_preview_layout);
        loadController();
        setupNavigationBar();
        loadUi();
    }

    private void onBackButtonClicked(View view) {
        this.controller.OnBackButtonCLicked();
    }

    private void openCompletedChallenge(String argChallengeEntryId) {
        controller.OpenTheCompletedChallenge(argChallengeEntryId);
    }


    private void setupNavigationBar() {
        NavigationBar navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setText(getString(R.string.LBL_BACK));
        navigationBar.mBackButton.setOnClickListener(this::onBackButtonClicked);
        navigationBar.setTitle(getString(R.string.challenge));
    }

    @Override
    public void OnDestroy() {

    }

    private void loadController() {
        // getStringExtra returns null if the extra is missing, and that null is passed to the
        // controller as is.
        String challengeEntryId = getIntent().getStringExtra(KEY_EXTRA_CHALLENGE_ENTRY_ID);
        controller = new MicroChallengeCompletedPreviewController(this, challengeEntryId);
    }

    private void loadUi() {
        RecyclerView taskListRecyclerView = findViewById(R.id.recyclerview_for_task_list);
        RecyclerView completedListRecyclerView = findViewById(R.id.recyclerview_for_history);
        challengeImageView = findViewById(R.id.challenge_image_view);
        taskProgressBar = findViewById(R.id.task_progress_bar);
        challengeTitle = findViewById(R.id.challenge_title);
        durationText = findViewById(R.id.challenge_duration_textview);
        daysLeft = findViewById(R.id.days_left);
        footerTitle = findViewById(R.id.footer_title_textview);
        footerDescription = findViewById(R.id.footer_description_textview);
        historySection = findViewById(R.id.history_challenges_section);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The task adapter starts with no data; LoadChallengeDetails fills it through updateData.
        taskListAdapter = new ChallengeTaskListAdapter(this, null);

        taskListRecyclerView.setLayoutManager(layoutManager);
        taskListRecyclerView.setAdapter(taskListAdapter);

        // History items are laid out three per row.
        completedListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Each history item hands its entry id to openCompletedChallenge, which forwards it to the
        // controller.
        historyAdapter = new ChallengeHistoryItemsListAdapter(this, this::openCompletedChallenge);
        completedListRecyclerView.setAdapter(historyAdapter);

        controller.OnViewLoaded();
    }

    /**
     * OnDestroy is empty here; unlike MicroChallengeActivity, this screen registers no controller
     * with the application.
     */
    @Override
    public void onDestroy() {
        OnDestroy();
        super.onDestroy();
    }


    //Iview implementation
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideCompletedHistoryChallengesList() {
        historySection.setVisibility(View.GONE);
    }

    @Override
    public void LoadChallengeDetails(@NonNull MicroChallengeDetailsViewModel viewModel) {
        challengeTitle.setText(viewModel.Title);
        // The image address is the shared download base, then "android/", then the image name from
        // the view model.
        String url = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/"
                + viewModel.ChallengesImageName;
        ImageLoader.load(this, challengeImageView, url);
        daysLeft.setText(viewModel.Duration);
        // ProgressBar clamps the value to 0..max, and max is 100 unless the layout sets otherwise.
        taskProgressBar.setProgress(viewModel.ProgressPercentage);
        durationText.setText(viewModel.ShortDescription);
        taskListAdapter.updateData(viewModel.MicroChallengeTasksList);
        footerTitle.setText(viewModel.FooterTitle);
        footerDescription.setText(viewModel.FooterDescription);

    }

    @Override
    public void NavigateToCompletedChallengePreviewScreen(String entryId) {
        Intent completedChallengeViewIntent = new Intent(this, MicroChallengeCompletedPreviewActivity.class);
        completedChallengeViewIntent.putExtra(MicroChallengeCompletedPreviewActivity.KEY_EXTRA_CHALLENGE_ENTRY_ID, entryId);
        startActivity(completedChallengeViewIntent);
    }

    @Override
    public void NavigateTpPreviousScreen() {
        finish();
    }

    @Override
    public void ShowCompletedHistoryChallengesList(IWDObjectList completedChallengesList) {
        // The section is made visible before the adapter gets the list, undoing any earlier
        // HideCompletedHistoryChallengesList.
        historySection.setVisibility(View.VISIBLE);
        historyAdapter.UpdateDataSet(completedChallengesList);

    }
}
