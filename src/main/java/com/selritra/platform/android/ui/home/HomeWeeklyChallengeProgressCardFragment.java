/*
 * Renders the home card for weekly challenge progress: a progress bar, a percentage label and one
 * row per challenge task with a completed or not-completed icon. The constructor inflates the
 * layout, creates a HomeWeeklyChallengeProgressCardController with this view and registers it with
 * the application under a fixed key. It then binds the views, and the last binding step calls
 * OnViewLoaded so the controller can fill the card through the Set callbacks. Taps on the card and
 * on the view-more text both go to the controller, which opens a detail screen through one of the
 * Navigate methods. OnDestroy unregisters the controller by the same key and drops the view
 * references.
 */
package com.selritra.platform.android.ui.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeWeeklyChallengeProgressCardController;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeDetailsAndStatusModel;
import com.selritra.mobile.diabetes.views.IHomeWeeklyChallengeProgressCardView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.weeklyChallenge.DPPWeeklyGoalActivity;

public class HomeWeeklyChallengeProgressCardFragment extends RelativeLayout implements IHomeWeeklyChallengeProgressCardView {

    private final HomeTaskListAdapter.ClickListener clickListener;
    /**
     * Cast from the constructor's context, so the card must be created with an Activity; used for
     * inflation, new child views and starting detail screens.
     */
    private Activity activity;
    private View rootView;
    private DsmApplication app;
    private HomeWeeklyChallengeProgressCardController controller;
    private ProgressBar progressBar;
    private LinearLayout detailsLayout;
    private TextView descriptionText;
    private TextView progressText;
    private TextView viewMoreText;
    private CardView progressCard;

    public HomeWeeklyChallengeProgressCardFragment(Context context, HomeTaskListAdapter.ClickListener clickListener) {
        super(context);
        LayoutInflater.from(context);
        this.activity = (Activity)context;
        View view = View.inflate(this.activity, R.layout.home_weekly_challenge_progress_card_view, null);
        this.rootView = view;
        this.app = DsmApplication.getInstance();
        this.clickListener = clickListener;
        initController();
        bindViews(view);
        addView(view);
    }

    /**
     * Both click handlers call the same controller method, so the card body and the view-more text
     * act alike.
     */
    private void onViewMoreButtonClicked(View view) {
        this.controller.OnViewMoreButtonClick();
    }

    private void onProgressCardClicked(View view) {
        this.controller.OnViewMoreButtonClick();
    }

    /**
     * Must run before bindViews, which calls OnViewLoaded on this controller. The key used here is
     * the one OnDestroy removes.
     */
    private void initController() {
        HomeWeeklyChallengeProgressCardController homeWeeklyChallengeProgressCardController = new HomeWeeklyChallengeProgressCardController(this);
        this.controller = homeWeeklyChallengeProgressCardController;
        this.app.registerController("HomeWeeklyChallengeProgressCardController", this.controller);
    }

    private void bindViews(View itemView) {
        TextView headingText = itemView.findViewById(R.id.weekly_challenge_title);
        headingText.setText(getResources().getString(R.string.WEEKLY_CHALLENGE_HEADING));
        this.progressText = itemView.findViewById(R.id.weekly_challenge_completion_progress_text);
        this.progressBar = itemView.findViewById(R.id.home_weekly_challenge_progressbar);
        this.viewMoreText = itemView.findViewById(R.id.view_more_button_text);
        this.viewMoreText.setText(getResources().getString(R.string.global_label_view_more));
        this.viewMoreText.setOnClickListener(view -> onViewMoreButtonClicked(view));
        this.detailsLayout = itemView.findViewById(R.id.weekly_challenge_details_text);
        this.progressCard = itemView.findViewById(R.id.weekly_challenge_progress_cardview);
        this.progressCard.setOnClickListener(view -> onProgressCardClicked(view));
        // Called last, once progressText, progressBar and detailsLayout are all assigned, since
        // the Set callbacks below write into them.
        this.controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // The navigation bar comes from the click listener supplied at construction.
        return this.clickListener.GetNavigationBar();
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void NavigateToDPPWeeklyGoalDetailedView() {
        Intent intent = new Intent(getContext(), DPPWeeklyGoalActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void NavigateToWeeklyChallengeDetailedView() {
        Intent intent = new Intent(getContext(), WeeklyChallengeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Removes the controller with the same key used in initController. The Set and Navigate
     * methods must not be called after this, because the fields they use are cleared.
     */
    @Override
    public void OnDestroy() {
        this.app.removeController("HomeWeeklyChallengeProgressCardController");
        this.controller = null;
        this.app = null;
        this.activity = null;
        this.rootView = null;
        this.progressBar = null;
        this.viewMoreText = null;
        this.detailsLayout = null;
        this.descriptionText = null;
        this.progressCard  = null;
    }

    @Override
    public void SetWeeklyChallengeDescription(IWDObjectList challengeDetailsAndStatus) {
        // The completed icon is a square whose side is the 30px text-size dimension truncated to
        // int.
        int textSize = (int)getResources().getDimension(R.dimen.global_default_textSize_30px);
        for(int taskIndex = 0; taskIndex < challengeDetailsAndStatus.Count(); ++taskIndex) {
            WeeklyChallengeDetailsAndStatusModel weeklyChallengeTask = (WeeklyChallengeDetailsAndStatusModel)challengeDetailsAndStatus.GetItem(taskIndex);
            LinearLayout taskLayout = new LinearLayout(this.activity);
            ViewGroup.MarginLayoutParams taskLayoutParameters = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int topMargin = (int) getResources().getDimension(R.dimen.global_default_margin_quarter);
            taskLayoutParameters.setMargins(0, topMargin, 0,0);
            taskLayout.setLayoutParams(taskLayoutParameters);
            // The icon sits beside the text and is centred vertically on it.
            taskLayout.setOrientation(LinearLayout.HORIZONTAL);
            taskLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Each row's id is its loop index, starting at 0.
            taskLayout.setId(taskIndex);
            this.descriptionText = new LatoTextView(this.activity);
            ViewGroup.MarginLayoutParams tasklayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int startMargin = (int) getResources().getDimension(R.dimen.global_default_margin_half);
            tasklayoutParams.setMarginStart(startMargin);
            this.descriptionText.setLayoutParams(tasklayoutParams);
            this.descriptionText.setText(weeklyChallengeTask.mDescription);
            this.descriptionText.setTextColor(this.activity.getColor(R.color.global_default_text_color));
            // The size of 15.36 is given in dip units rather than sp, so it does not follow the
            // user's font scale.
            this.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15.36f);
            this.descriptionText.setTypeface(TypefaceCache.get(this.activity.getAssets(), 4));
            this.descriptionText.setPadding(0, 0, 0, 6);
            ImageView completedIcon = new ImageView(this.activity);
            LinearLayout.LayoutParams completedIconParameters = new LinearLayout.LayoutParams(textSize, textSize);
            completedIcon.setLayoutParams(completedIconParameters);
            // The selected icon marks a completed task and the unselected icon marks an open one.
            if (weeklyChallengeTask.mIsChallengeCompleted) {
                completedIcon.setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.ic_icon_add_selected));
            } else {
                completedIcon.setImageDrawable(AppCompatResources.getDrawable(this.activity, R.drawable.ic_icon_add_unselected));
            }

            // The icon is added before the text, so it sits at the start of the row.
            taskLayout.addView(completedIcon);
            taskLayout.addView(this.descriptionText);
            this.detailsLayout.addView(taskLayout);
        }
    }

    @Override
    public void SetWeeklyChallengeProgressBarPercentage(int completionPercentage) {
        // With a single value, ofInt animates from the bar's current progress to
        // completionPercentage, over 3000 ms and slowing towards the end.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress",  completionPercentage);
        progressAnimator.setDuration(3000);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    @Override
    public void SetWeeklyProgressPercentageText(String completionPercentageText) {
        this.progressText.setText(completionPercentageText);
    }
}
