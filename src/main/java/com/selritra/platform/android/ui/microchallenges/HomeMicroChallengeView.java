/*
 * Builds the micro challenge card on the home task list, driven by a
 * HomeTaskMicroChallengeController that the constructor creates and registers with the
 * application. The controller calls back into the IHomeTaskMicroChallengeView methods here, which
 * inflate an in-progress card or a carousel of suggested challenges, set the header text, show a
 * locked-challenge dialog or start other activities. User taps flow back to the controller. The
 * controller is removed from the application registry when the view is detached from its window.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.HomeTaskMicroChallengeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.mobile.diabetes.views.IHomeTaskMicroChallengeView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.baselinedata.BaselineDataActivity;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.home.HomeTaskListAdapter;
import com.selritra.platform.android.util.AccessibilityHandler;

public class HomeMicroChallengeView extends RelativeLayout implements
        IHomeTaskMicroChallengeView,
        HomeChallengePageAdapter.ChallengeItemClickListener {

    //  =========== Member Variables ===========

    // controllers and other member variables
    private HomeTaskMicroChallengeController controller;

    // Provides the navigation bar for this view.
    private final HomeTaskListAdapter.ClickListener clickListener;

    /**
     * The constructor's context cast to Activity and used to inflate layouts and resolve
     * drawables, so this view must be created with an Activity context.
     */
    private final Activity activity;
    private final DsmApplication app;

    // Card Header Views
    private LatoTextView titleView;
    /**
     * Together with titleView, null until one of the two Show methods inflates a card and points
     * both fields at its header views.
     */
    private LatoTextView subtitleView;

    //  =========== Member Methods ===========

    public HomeMicroChallengeView(Context context, HomeTaskListAdapter.ClickListener listener) {
        super(context);
        this.clickListener = listener;
        // Throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
        this.app = DsmApplication.getInstance();
        // app is assigned first because initController reads it. The controller must be built and
        // registered before OnViewLoaded is called on it.
        this.initController();
        this.controller.OnViewLoaded();
    }

    //  =========== Callback Methods ===========

    // View callbacks

    private void onDialogOkClicked(DialogInterface dialog, int which) {
        // The controller is notified before the dialog is dismissed.
        this.controller.OnDialogOkButtonClicked();
        dialog.dismiss();
    }

    private void onProgressCardClicked(View view) {
        this.controller.OnProgressChallengeCardClicked();
    }

    private void onSellAllClicked(View view) {
        this.controller.OnSellAllButtonClicked();
    }

    //  =========== Private Methods ===========

    private void initController() {
        // The parent BaseController is fetched by name from the application and passed to the new
        // controller.
        BaseController parentController = (BaseController) this.app.getController("BaseController");
        this.controller = new HomeTaskMicroChallengeController(this, parentController);
        // Registered under this name so other code can reach the controller through the
        // application; OnDestroy removes the same name.
        this.app.registerController("HomeMicroChallengeController", this.controller);
    }

    //  =========== Abstract Methods Implementation ===========

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Delegated to the listener supplied by the host list adapter.
        return this.clickListener.GetNavigationBar();
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    //  =========== Abstract Methods Implementation - IHomeTaskMicroChallengeView ===========


    @Override
    public void HideActiveChallengeCardOnExpire() {
        // Hides the whole card, including any inflated content, and frees its layout space.
        setVisibility(GONE);
    }

    @Override
    public void NavigateJoinChallengeScreen(int category, int challengeId, int launchMode) {
        Intent intent = new Intent(this.getContext(), ChallengeJoinActivity.class);
        // The launch mode and both ids travel as int extras under these keys.
        intent.putExtra("LaunchMode", launchMode);
        intent.putExtra("category_id", category);
        intent.putExtra("challenge_id", challengeId);
        this.getContext().startActivity(intent);
    }

    @Override
    public void NavigateMicroChallengeScreen() {
        Intent intent = new Intent(this.getContext(), MicroChallengeActivity.class);
        // Always launched with LaunchMode 1, the same extra key used for the join screen.
        intent.putExtra("LaunchMode", 1);
        this.getContext().startActivity(intent);
    }

    @Override
    public void NavigateToBaselineDetailsScreen() {
        Intent intent = new Intent(this.getContext(), BaselineDataActivity.class);
        this.getContext().startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        // app is assigned in the constructor, so this guard applies only if getInstance returned
        // null.
        if(this.app == null) {
            return;
        }

        // Runs from onDetachedFromWindow, so the registry entry lasts from construction until the
        // view leaves the window.
        this.app.removeController("HomeMicroChallengeController");
    }

    @Override
    public void SetCardTitleAndSubTileText(String header, String subtitle) {
        // Throws NullPointerException if neither Show method has set the header views yet.
        this.titleView.setText(header);
        this.subtitleView.setText(subtitle);
    }

    @Override
    public void ShowChallengeLockedDialog(IDialogAttributes dialogAttributes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());
        // Not cancelable, so the back key and outside taps do not close it; the user must pick a
        // button.
        builder.setCancelable(false);
        // Option titles are read by index, 1 for the positive button and 0 for the negative one,
        // so the list needs at least two entries.
        String positiveButtonTitle =dialogAttributes.getOptionButtonTitles().GetItem(1);
        String negatverButtonTitle =dialogAttributes.getOptionButtonTitles().GetItem(0);
        builder.setPositiveButton(positiveButtonTitle, this::onDialogOkClicked);
        // The negative button only dismisses the dialog and does not tell the controller.
        builder.setNegativeButton(negatverButtonTitle, (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void ShowInProgressMicroChallengeView(MicroChallengeDetailsViewModel viewModel) {
        // Each call inflates a new card, adds it as another child and repoints titleView and
        // subtitleView at this card's header.
        View microChallengeView = View.inflate(this.activity, R.layout.home_micro_challenge_progress_view, null);
        CircularProgressIndicator challengeProgressBar = microChallengeView.findViewById(R.id.challenge_progress_bar);
        CardView challengeProgressBarCircle = microChallengeView.findViewById(R.id.challenge_progress_bar_circle);

        this.titleView = microChallengeView.findViewById(R.id.in_progress_card_header_title);
        this.subtitleView = microChallengeView.findViewById(R.id.in_progress_card_header_subtitle);

        LatoTextView challengeTitle = microChallengeView.findViewById(R.id.title_text_view);
        ImageView challengeImage = microChallengeView.findViewById(R.id.challenge_image);
        LatoTextView desLatoTextView = microChallengeView.findViewById(R.id.description_text_view);
        LatoTextView challengeDayCount = microChallengeView.findViewById(R.id.challenge_day_count);
        LatoTextView challengeDayLabel = microChallengeView.findViewById(R.id.challenge_day_left);

        // The in-progress card hides the description and shows the progress ring, day count and
        // day label instead.
        desLatoTextView.setVisibility(GONE);
        challengeProgressBarCircle.setVisibility(VISIBLE);
        challengeProgressBar.setVisibility(VISIBLE);
        challengeProgressBar.setProgress(viewModel.ProgressPercentage);

        challengeTitle.setText(viewModel.Title);
        challengeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.navigation_arrow, 0);
        challengeDayCount.setVisibility(VISIBLE);
        challengeDayLabel.setVisibility(VISIBLE);
        challengeDayCount.setText(viewModel.Duration);

        String imageFileNName = viewModel.ChallengesImageName;
        // As in HomeChallengePageAdapter, only the text before the first dot names the drawable,
        // and an unknown name resolves to 0.
        String[] nameParts = imageFileNName.split("\\.");
        int id = this.activity.getResources().getIdentifier(nameParts[0], "drawable", this.activity.getPackageName());
        challengeImage.setBackgroundResource(id);
        // A tap anywhere on the card reports to the controller as one action, without item ids.
        microChallengeView.setOnClickListener(this::onProgressCardClicked);
        addView(microChallengeView);
    }

    @Override
    public void ShowSuggestedMicroChallengeItemsList(IWDObjectList challengeItemViewModels) {
        View microChallengeView = View.inflate(this.activity, R.layout.home_start_micro_challenge_view, null);
        titleView = microChallengeView.findViewById(R.id.challenge_yourself);
        subtitleView = microChallengeView.findViewById(R.id.learn_new_skills);
        TextView sellAllView = microChallengeView.findViewById(R.id.see_all_text);
        CirclePageIndicator indicator = microChallengeView.findViewById(R.id.page_indicator_for_carousel);
        AccessibilityHandler.SetImportantForAccessibility(indicator, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewPager viewPager = microChallengeView.findViewById(R.id.view_pager);
        sellAllView.setOnClickListener(this::onSellAllClicked);
        // This view is the adapter's click listener, so carousel taps reach onClick and then the
        // controller.
        viewPager.setAdapter(new HomeChallengePageAdapter(this.getContext(), challengeItemViewModels, this));

        // Example: three suggestions show the dot indicator bound to the pager, while one or zero
        // hide it because there is nothing to page through.
        if (challengeItemViewModels.Count() > 1) {
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(viewPager);
        } else {
            indicator.setVisibility(GONE);
        }
        addView(microChallengeView);
    }

    //  =========== Abstract Methods Implementation - ChallengeItemClickListener ===========

    @Override
    public void onClick(int challengeCatId, int challengeID, boolean isLocked) {
        // Passes the ids and lock flag on unchanged, leaving it to the controller to decide what
        // the tap leads to.
        this.controller.OnChallengeItemClicked(challengeCatId, challengeID, isLocked);
    }

    //  =========== Overriding Base Methods ===========

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the controller before the base class handles the detach.
        this.OnDestroy();
        super.onDetachedFromWindow();
    }
}
