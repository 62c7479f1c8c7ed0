/*
 * Shows one micro challenge's details and the user's completed history for it, acting as the view
 * for a MicroChallengeStartController. onCreate builds the controller from the launching intent's
 * extras and registers it with the application under a fixed name. It then wires the header and
 * the detail widgets, and finally tells the controller the view is ready. After that the
 * controller pushes content back through the IMicroChallengeJoinView methods: details, history,
 * dialogs, the loading view and navigation. Button and list clicks are forwarded to the
 * controller, and the registration is removed again when the activity is destroyed.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MicroChallengeStartController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.mobile.diabetes.views.IMicroChallengeJoinView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

/**
 * This activity shows the description and history of a certain microchallenge.
 */
public class ChallengeJoinActivity extends DsmActivity implements IMicroChallengeJoinView
{
    /* Keys for the intent-extras map */
    public static final String KEY_EXTRA_CHALLENGE_ID     = "challenge_id";
    /**
     * Both extras are read as ints in loadController, and a missing one falls back to 1.
     */
    public static final String KEY_EXTRA_CATEGORY_ID      = "category_id";

    /* Member variables */
    private MicroChallengeStartController controller;
    private ChallengeTaskListAdapter      taskListAdapter;
    private ChallengeHistoryItemsListAdapter historyAdapter;
    /**
     * Holds the alert most recently built by ShowDialog or
     * ShowStopActiveChallengeConfirmationPopup, so that either method can dismiss the previous
     * alert before showing a new one.
     */
    private AlertDialog dialog;
    /**
     * Hidden in loadUI and made visible only when the controller supplies completed history.
     */
    private Group       historySection;
    private ImageView   challengeImage;
    private LatoTextView challengeTitle;
    private LatoTextView challengeDescription;
    private LatoTextView challengeDuration;
    private LatoTextView footerTitle;
    private LatoTextView footerDescription;

    /*
     * ==========================
     * Activity Life-cycle Events
     * ==========================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_challenge);

        // The controller must exist before the header and views are wired, because their click
        // handlers call it and loadUI ends by calling OnViewLoaded on it.
        this.loadController();
        this.setupNavigationBar();
        this.loadUI();
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling runs first, then the controller is told through the same
        // callback the header back button uses.
        super.onBackPressed();
        this.controller.OnBackButtonCLicked();

    }

    @Override
    protected void onDestroy()
    {
        // Unregisters the controller from the application before the base teardown runs.
        this.OnDestroy();
        super.onDestroy();
    }

    /*
     * ==================================================
     * Implementation of IMicroChallengeJoinView Interface
     * ==================================================
     */
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return this.controller;
    }

    @Override public void HideCompletedHistoryChallengesList()
    {
        this.historySection.setVisibility(View.GONE);
    }

    @Override public void HideLoadingView()
    {
        this.dismissProgressDialog();
    }

    @Override public void LoadChallengeDetails(MicroChallengeDetailsViewModel challengeModel)
    {
        this.challengeTitle.setText(challengeModel.Title);
        this.challengeDescription.setText(challengeModel.Description);
        // The image path is the download base URL, then the "android/" folder, then the model's
        // image name. For example, the name "walk.png" gives the base followed by
        // "android/walk.png".
        String imageName      = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + challengeModel.ChallengesImageName;;

        ImageLoader.load(this,this.challengeImage,imageName);
        this.challengeDuration.setText(challengeModel.ShortDescription);
        // Replaces the task rows and redraws the whole list.
        this.taskListAdapter.updateData(challengeModel.MicroChallengeTasksList);
        this.footerTitle.setText(challengeModel.FooterTitle);
        this.footerDescription.setText(challengeModel.FooterDescription);
    }

    @Override public void NavigateToCompletedChallengePreviewScreen(String challengeId)
    {
        Intent activityIntent = new Intent(this, MicroChallengeCompletedPreviewActivity.class);
        // The id is passed under the literal key "challenge_entry_id", not under one of this
        // class's KEY_EXTRA constants.
        activityIntent.putExtra("challenge_entry_id", challengeId);
        this.startActivity(activityIntent);
    }

    @Override public void NavigateToPreviousScreen()
    {
        this.finish();
    }

    @Override public void OnDestroy()
    {
        // Uses the same name that loadController registered under.
        this.mDsmApplication.removeController("MicroChallengeStartController");
    }

    @Override public void ShowCompletedHistoryChallengesList(IWDObjectList completedChallengesList)
    {
        this.historySection.setVisibility(View.VISIBLE);
        this.historyAdapter.UpdateDataSet(completedChallengesList);
    }

    @Override public void ShowDialog(IDialogAttributes dialogAttr)
    {
        // Nothing is built or shown once the activity is finishing.
        if ((this.isFinishing()))
        {
            return;
        }

        /*If previous dialog is showing, dismiss it */
        if ((dialog != null) && (dialog.isShowing()))
        {
            dialog.dismiss();
        }

        /*
         * Create dialog dynamically as one needs to show for confirm
         * bellow
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        /* Set the Title of the Dialog */
        builder.setTitle(dialogAttr.getTitle());

        /* Set the Message of the Dialog */
        builder.setMessage(dialogAttr.getMessage());

        // The first option title labels the only button, which just closes the alert. The lambda's
        // dialog parameter is the clicked DialogInterface, not the field.
        builder.setPositiveButton(dialogAttr.getOptionButtonTitles().GetItem(0), ( dialog, which ) ->
        {
            dialog.dismiss();
        });
        this.dialog = builder.create();
        // Touching outside the alert does not close it, so the user has to press a button.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }

    @Override public void ShowLoadingView(String message)
    {
        this.createProgressDialog(message);
    }

    @Override public void ShowStopActiveChallengeConfirmationPopup(IDialogAttributes dialogAttributes)
    {
        if ((this.isFinishing()))
        {
            return;
        }

        /*If previous dialog is showing, dismiss it */
        if ((dialog != null) && (dialog.isShowing()))
        {
            dialog.dismiss();
        }

        /*
         * Create dialog dynamically as one needs to show for confirm
         * bellow
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        /* Set the Title of the Dialog */
        builder.setTitle(dialogAttributes.getTitle());

        /* Set the Message of the Dialog */
        builder.setMessage(dialogAttributes.getMessage());

        // Title 0 labels the confirm button, which passes the decision to the controller. Title 1
        // labels the cancel button, which only closes the alert, so the option list needs at least
        // two titles here.
        builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialog,which) ->
        {
            this.handleStopChallengeConfirmed(dialog,which);
        });
        builder.setNegativeButton(dialogAttributes.getOptionButtonTitles().GetItem(1), ( dialog, which ) ->
        {
            dialog.dismiss();
        });
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }

    /*
     * ============================
     * Private methods and sub-functions
     * ============================
     */
    private void handleStopChallengeConfirmed(DialogInterface dialogInterface, int i)
    {
        // The dialog and button arguments are not read; only the controller is notified.
        this.controller.OnStopActiveChallengeAgreed();
    }

    private void handleBackButtonClick(View btn)
    {
        this.controller.OnBackButtonCLicked();
    }

    private void handleJoinButtonClick(View btn)
    {
       this.controller.OnJoinButtonClicked();
    }

    private void handleCompletedChallengeClick(String challengeId)
    {
        this.controller.OpenTheCompletedChallenge(challengeId);
    }

    private void loadController()
    {
        // When an extra is absent, both ids default to 1 and the launch mode defaults to 0.
        int categoryId = this.getIntent().getIntExtra(KEY_EXTRA_CATEGORY_ID, 1);
        int challengeId = this.getIntent().getIntExtra(KEY_EXTRA_CHALLENGE_ID, 1);
        int launchMode = this.getIntent().getIntExtra("LaunchMode", 0);
        this.controller = new MicroChallengeStartController(this, categoryId, challengeId, launchMode);
        // Registered by name so it can be looked up through the application, and OnDestroy removes
        // the same name.
        this.mDsmApplication.registerController("MicroChallengeStartController", this.controller);
    }

    private void loadUI()
    {
        View detailsView                      = this.findViewById(R.id.join_challenge_details_view);
        RecyclerView tasksRecyclerView        = detailsView.findViewById(R.id.recyclerview_for_task_list);
        RecyclerView historyRecyclerView      = detailsView.findViewById(R.id.recyclerview_for_history);
        this.historySection                   = detailsView.findViewById(R.id.history_challenges_section);
        Button joinButton                     = detailsView.findViewById(R.id.join_challenge_button);
        ImageView challenge_image             = detailsView.findViewById(R.id.challenge_image_view);
        this.challengeImage                   = challenge_image;
        this.challengeTitle                   = detailsView.findViewById(R.id.challenge_title);
        this.challengeDescription             = detailsView.findViewById(R.id.challenge_description);
        this.challengeDuration                = detailsView.findViewById(R.id.challenge_duration_textview);
        this.footerTitle                      = detailsView.findViewById(R.id.footer_title_textview);
        this.footerDescription                = detailsView.findViewById(R.id.footer_description_textview);

        this.historySection.setVisibility(View.GONE);

        joinButton.setOnClickListener(v->{this.handleJoinButtonClick(v);});

        /** Create the adapter for the tasks list */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // No click listener is passed, so task rows on this screen stay unclickable.
        this.taskListAdapter = new ChallengeTaskListAdapter(this, null);
        tasksRecyclerView.setLayoutManager(linearLayoutManager);
        tasksRecyclerView.setAdapter(this.taskListAdapter);

        /* Create the completed challenges history list */
        historyRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // History entries are laid out three per row, and a tapped entry's id goes to the
        // controller through OpenTheCompletedChallenge.
        this.historyAdapter = new ChallengeHistoryItemsListAdapter(this, entryId->{this.handleCompletedChallengeClick(entryId);});
        historyRecyclerView.setAdapter(this.historyAdapter);

        /* Notify the controller that the view in ready to get data */
        this.controller.OnViewLoaded();
    }

    private void setupNavigationBar()
    {
        NavigationBar header = this.findViewById(R.id.global_app_header);
        // Both back paths, this header button and the system back key, end in OnBackButtonCLicked.
        header.mBackButton.setText(this.getString(R.string.LBL_BACK));
        header.mBackButton.setOnClickListener((button)->{this.handleBackButtonClick(button);});
        header.setTitle(this.getString(R.string.challenge));
    }
}
