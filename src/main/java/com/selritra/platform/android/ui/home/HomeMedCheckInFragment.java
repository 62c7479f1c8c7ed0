/*
 * Hosts the medication check-in home card as a RelativeLayout that implements IHomeMedCheckInView.
 * It inflates the card layout, creates a HomeMedCheckInController and registers it with the
 * application under a fixed key, and shows the controller's card list in a ViewPager with a page
 * indicator. The controller drives it through the view methods: setting the title, showing or
 * hiding the card, supplying or updating the list, and choosing a Navigate, Start or Show method,
 * each of which starts an activity or opens a dialog from the host Activity. OnDestroy unregisters
 * the controller and drops the held references.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeMedCheckInController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.views.IHomeMedCheckInView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.articleslideshow.SlideshowArticleViewPagerActivity;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.goal.CaloriesAndMacrosGoalCreationActivity;
import com.selritra.platform.android.ui.goal.GoalSetUpActivity;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.ui.journey.resjourneys.MyJourneyActivity;
import com.selritra.platform.android.ui.journey.sideeffecttips.SideEffectTipsActivity;
import com.selritra.platform.android.ui.learn.LearnVimeoPlayerActivity;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.ui.learninglibrary.LessonActivity;
import com.selritra.platform.android.ui.learninglibrary.LivingWithDiabetesActivity;
import com.selritra.platform.android.util.AccessibilityHandler;

public class HomeMedCheckInFragment extends RelativeLayout implements IHomeMedCheckInView {

    private HomeMedCheckInController controller;
    private View contentView;
    private CirclePageIndicator pageIndicator;

    private ViewPager viewPager;
    private HomeMedCheckInAdapter adapter;
    private DsmApplication app;
    /**
     * Every navigation below starts its activity from this host Activity.
     */
    private final Activity activity;
    private LatoTextView titleTextView;
    private ImageView infoIcon;

    public HomeMedCheckInFragment(Context context) {

        super(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.app = DsmApplication.getInstance();
        View view = View.inflate(activity, R.layout.home_med_check_in_card_view,null);
        // The controller must exist before initViews, which ends by calling
        // controller.OnViewLoaded. The inflated view is attached with addView only after that.
        initController();
        initViews(view);
        addView(view);

    }

    private void onInfoIconClick(View rootView) {
        controller.onInfoClick();
    }

    @Override
    public void OnDestroy() {

        // app is cleared at the end of this method, so a second OnDestroy returns here and does
        // not unregister again.
        if (this.app == null) {
            return;
        }

        // Uses the same key as initController; the two strings must stay in step.
        this.app.removeController("HomeObesityMedCheckInCardController");

        adapter = null;
        controller = null;
        pageIndicator = null;
        viewPager = null;
        app = null;
        contentView = null;
        titleTextView = null;
        infoIcon = null;

    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Depends on a controller registered under "NavigationBarController" whose view is an
        // INavigationBar; otherwise this cast fails.
        return (INavigationBar) app.getController("NavigationBarController").GetView();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }


    /*** Initializes Controller for Home Med Check In Fragment   */
    private void initController() {
        controller = new HomeMedCheckInController(this);
        // Registration lets other code reach this controller through the application by its key.
        app.registerController("HomeObesityMedCheckInCardController", controller);
    }

    /*** Iniltializes views of Home Med CheckIn Fragment */
    private void initViews(View contentView) {

        this.contentView = contentView;
        pageIndicator = contentView.findViewById(R.id.page_indicator_for_carousel);
        viewPager = this.contentView.findViewById(R.id.view_pager);
        titleTextView = this.contentView.findViewById(R.id.obesity_title);
        infoIcon = this.contentView.findViewById(R.id.med_check_in_info_icon_iv);
        infoIcon.setOnClickListener(infoIconView -> onInfoIconClick(infoIconView));
        // The page indicator is hidden from accessibility services.
        AccessibilityHandler.SetImportantForAccessibility(pageIndicator, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Runs last, after every view field is assigned, so any view method the controller calls
        // while loading finds them set.
        controller.OnViewLoaded();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void SetHomeCardTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void ShowOrHideMedCheckInObesityCard(boolean show) {
        // Hides the inflated content view, not this layout itself.
        contentView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void ShowMedCheckInCard(IWDObjectList dataList) {
        // A new adapter is made on every call. UpdateDataSet reuses it, so ShowMedCheckInCard must
        // run first or that call hits a null adapter.
        adapter = new HomeMedCheckInAdapter(activity, controller, dataList);
        viewPager.setAdapter(adapter);
        // setPageMargin takes pixels, so this gap does not scale with screen density.
        viewPager.setPageMargin(20);
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public void UpdateDataSet(IWDObjectList dataList) {
        adapter.UpdateDataSet(dataList);
    }

    public void NavigateToArticleView(String itemId) {
        Intent intent = new Intent(activity, SlideshowArticleViewPagerActivity.class);
        intent.putExtra("ItemId",itemId);
        activity.startActivity(intent);
    }
    public void NavigateToCourseView(long topicIndex, long courseIndex) {
        Intent nextIntent = new Intent(activity, CurriculumListActivity.class);
        // Curriculum id 0, launch mode 1 and lesson index -1 are fixed. The long indices are
        // narrowed to int, so values beyond int range wrap.
        nextIntent.putExtra("INTENT_EXTRA_CURRICULUM_ID", 0);
        nextIntent.putExtra("INTENT_EXTRA_LAUNCH_MODE", 1);
        nextIntent.putExtra("INTENT_EXTRA_TOPIC_INDEX", (int) topicIndex);
        nextIntent.putExtra("INTENT_EXTRA_COURSE_INDEX", (int) courseIndex);
        nextIntent.putExtra("INTENT_EXTRA_LESSON_INDEX", -1);
        activity.startActivity(nextIntent);
    }
    public void NavigateToExternalView(String ExternalUrl) {
        // Opens the URL in whatever app handles ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no app does, and Uri.parse does not validate the string.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ExternalUrl));
        activity.startActivity(intent);
    }

    public void NavigateToJourneyWeekDetail(String weekId, int durationOfJourney) {
        Intent intent = new Intent(activity, MyJourneyWeekDetailActivity.class);
        // The same weekId is passed as both the selected week and the current week.
        intent.putExtra("selected_weekId", weekId);
        intent.putExtra("current_weekId", weekId);
        intent.putExtra("Journey_Type", durationOfJourney);
        activity.startActivity(intent);
    }

    public void NavigateToLessonView(String mLessonId, int mLaunchMode) {
        Intent nextIntent = new Intent(app.getCurrentActivity(), LessonActivity.class);
        nextIntent.putExtra("INTENT_EXTRA_LESSON_ID", mLessonId);
        nextIntent.putExtra("INTENT_EXTRA_LAUNCH_MODE", mLaunchMode);
        activity.startActivity(nextIntent);
    }

    public void NavigateToLivingWithDiabetesView(String itemId) {
        Intent intent = new Intent(activity, LivingWithDiabetesActivity.class);
        intent.putExtra("ItemId",itemId);
        activity.startActivity(intent);
    }

    public void NavigateToMedCheckInDetailView(HomeScreenTaskDTO homeScreenTaskDTO) {

    }

    public void NavigateToMedCheckInView(int startIndex, HomeScreenTaskDTO homeScreenTaskDTO) {
    }

    public void NavigateToMyJourneyView(String weekId, int durationOfJourney) {
        Intent intent = new Intent(activity, MyJourneyActivity.class);
        // Launch mode 1 is fixed for this entry point.
        intent.putExtra("LAUNCH_MODE",1);
        intent.putExtra("selected_weekId", weekId);
        intent.putExtra("Journey_Type",durationOfJourney);
        activity.startActivity(intent);
    }

    public void NavigateToTipsView(String weekId, int durationOfJourney, long weekIndex, int taskId) {
        Intent intent = new Intent(activity, SideEffectTipsActivity.class);

        // The extra keys don't follow the parameter names: durationOfJourney goes in as
        // categoryId, weekIndex (a long) as taskId, and taskId as medNameId.
        intent.putExtra("selected_weekId", weekId);
        intent.putExtra("categoryId", durationOfJourney);
        intent.putExtra("taskId", weekIndex);
        intent.putExtra("medNameId", taskId);
        activity.startActivity(intent);
    }


    public void NavigateToVideoView(int mContentId, String videoId) {
        Intent videoIntent = new Intent(activity, LearnVimeoPlayerActivity.class);
        videoIntent.putExtra("contentid", mContentId);
        videoIntent.putExtra("videoid", videoId);
        activity.startActivity(videoIntent);
    }
    public void StartGoal(int goalType) {
        Intent intent;
        // Goal type 5 opens the calories-and-macros flow with no extras. Every other type opens
        // GoalSetUpActivity with the type and launch mode 2.
        if (goalType == 5) {
            intent = new Intent(activity, CaloriesAndMacrosGoalCreationActivity.class);
        } else {
            intent = new Intent(activity, GoalSetUpActivity.class);
            intent.putExtra(GoalSetUpActivity.INT_EXTRA_GOAL_TYPE, goalType);
            intent.putExtra(GoalSetUpActivity.INT_EXTRA_LAUNCH_MODE, 2);
        }
        activity.startActivity(intent);
    }


    public void ShowInfoView(IDialogAttributes dialogAttributes) {

        CustomInfoDialog customInfoDialog = new CustomInfoDialog(activity);
        // Only the first option button title is used, so the list must have at least one entry.
        customInfoDialog.showInfoDialog(
                dialogAttributes.getTitle(),
                dialogAttributes.getMessage(),
                dialogAttributes.getLogoImageName(),
                dialogAttributes.getOptionButtonTitles().GetItem(0));
        customInfoDialog.setOkButtonClickCallback(new CustomInfoDialog.OnEventListener() {
            @Override
            public void onOkButtonClick() {
                // Reads the controller field when the button is pressed, not when the dialog
                // opens.
                getController().OnInfoIconOkButtonClick();
}
        });
    }


    private HomeMedCheckInController getController()
    {
        return controller;
    }


}
