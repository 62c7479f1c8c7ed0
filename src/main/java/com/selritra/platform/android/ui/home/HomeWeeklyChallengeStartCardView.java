/*
 * Shows the home card that invites the user to start the weekly challenge. The constructor
 * inflates the card, creates a HomeWeeklyChallengeStartController, and loadView wires the
 * read-more text and calls OnViewLoaded. From then on the controller toggles the loading layout
 * and, through NavigateToWeeklyChallengeCarouselView, opens the welcome screen. Detaching the view
 * from its window calls OnDestroy, which clears the controller and view references.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeWeeklyChallengeStartController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IHomeWeeklyChallengeStartView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.weeklyChallenge.WeeklyChallengeWelcomeActivity;

public class HomeWeeklyChallengeStartCardView extends RelativeLayout implements IHomeWeeklyChallengeStartView,
                                                                                View.OnClickListener {
    /**
     * Cast from the constructor's context, so the card must be created with an Activity.
     */
    private Activity activity;
    private final DsmApplication app;
    private HomeWeeklyChallengeStartController controller;

    private RelativeLayout loadingLayout;
    private TextView readMoreText;

    public HomeWeeklyChallengeStartCardView(Context context) {
        super(context);
        this.activity = (Activity)context;
        View view = View.inflate(activity, R.layout.weekly_challenge_start_card, null);
        this.app = DsmApplication.getInstance();

        // The inflated card fills the width of this RelativeLayout and wraps its height.
        ActionBarOverlayLayout.LayoutParams layoutParams = new ActionBarOverlayLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        // loadController must come before loadView, because loadView calls OnViewLoaded on the
        // controller.
        loadController();
        loadView(view);
        addView(view);
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    /**
     * Uses loadingLayout, which is null once OnDestroy has run.
     */
    @Override
    public void HideLoadingView() {
        this.loadingLayout.setVisibility(GONE);
    }

    @Override
    public void HideVideoThumbnail() {

    }

    @Override
    public void NavigateToHomeScreen() {

    }

    @Override
    public void NavigateToMedPrescriptionListView() {

    }

    @Override
    public void NavigateToWeeklyChallengeCarouselView() {
        // Starts the welcome screen from the stored activity, which is null once OnDestroy has
        // run.
        Intent intent = new Intent(this.activity, WeeklyChallengeWelcomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Clears the controller, activity and view references; app is final and stays set, so the
     * early return applies only if getInstance gave null.
     */
    @Override
    public void OnDestroy() {
        if(this.app == null)
            return;
        this.controller = null;
        this.activity = null;
        this.readMoreText = null;
        this.loadingLayout = null;
    }

    @Override
    public void SetVideoThumbnail(String imageURL) {

    }

    @Override
    public void ShowChallengeStartSuccessDialog(IDialogAttributes dialogAttributes) {

    }

    @Override
    public void ShowChallengeStartSuccessDialogWithOptions(IDialogAttributes dialogAttributes) {

    }

    @Override
    public void ShowLoadingView() {
        this.loadingLayout.setVisibility(VISIBLE);
    }

    @Override
    public void ShowNetworkErrorDialog(IDialogAttributes dialogAttributes) {

    }

    @Override
    public void ShowVideo(String videoName) {

    }

    public void loadController() {
        this.controller = new HomeWeeklyChallengeStartController( this, 1);
    }

    public void loadView(View itemView) {
        this.readMoreText = itemView.findViewById(R.id.read_more_text);
        this.loadingLayout = itemView.findViewById(R.id.home_weekly_challenge_progressbar_layout);

        // This view is the click listener, and onClick tells the source apart by its id.
        this.readMoreText.setOnClickListener(this);
        this.controller.OnViewLoaded();
    }

    /**
     * Only the read-more text is registered, and its tap maps to the controller's learn-more
     * action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.read_more_text) {
            this.controller.OnLearnMoreButtonClick();
        }
    }

    /**
     * Detaching from the window ends this card's use: references are released before the
     * superclass finishes its own detach handling.
     */
    @Override
    protected void onDetachedFromWindow() {
        this.OnDestroy();
        super.onDetachedFromWindow();
    }
}
