/*
 * Hosts the micro-challenge screen as a passive view that a MicroChallengeController drives.
 * onCreate builds the controller and registers it with the application under
 * "MicroChallengeController", then wires the UI. The controller pushes state back through the
 * IMicroChallengeView methods. List, detail and visibility data are not bound to widgets here;
 * they are written into an activity-scoped MicroChallengesLiveDataModel for observers to read.
 * Tabs and the ViewPager2 are kept in step in both directions, and tabChangeInProgress decides
 * whether a page switch animates. User actions are forwarded to the controller, and the
 * registration is removed when the activity is destroyed.
 */
package com.selritra.platform.android.ui.microchallenges;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.MicroChallengeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.mobile.diabetes.views.IMicroChallengeView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.baselinedata.BaselineDataActivity;
import com.selritra.platform.android.ui.customcomponents.CustomChallengeDialog;
import com.selritra.platform.android.util.UIUtils;

public class MicroChallengeActivity extends DsmActivity implements IMicroChallengeView {

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private View introScreenView;
    private View tabScreenLayout;
    private NavigationBar navigationBar;
    private MicroChallengeController controller;
    private MicroChallengesLiveDataModel liveDataModel;
    private AlertDialog dialog;
    /**
     * Used as the smoothScroll argument in onTabSelected. It starts false, and each selection then
     * sets it true, so the first selection jumps and later ones animate. SetSelectedTabIndex and
     * setTabChangeInProgress can reset it to false.
     */
    private boolean tabChangeInProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        // The controller must exist before loadUi, because loadUi registers listeners that call it
        // and ends with controller.OnViewLoaded().
        loadController();
        loadUi();
    }

    private void loadController() {
        // Defaults to 0 when the launching intent carries no "LaunchMode" extra.
        int launchMode = getIntent().getIntExtra("LaunchMode", 0);
        // ViewModelProvider(this) scopes the model to this activity, so it survives configuration
        // changes. The controller, by contrast, is rebuilt on every onCreate.
        liveDataModel = new ViewModelProvider(this).get(MicroChallengesLiveDataModel.class);
        BaseController baseController = (BaseController) mDsmApplication.getController("BaseController");
        controller = new MicroChallengeController(this, launchMode, baseController);
        // Other components can look the controller up by this key until OnDestroy removes it.
        mDsmApplication.registerController("MicroChallengeController", controller);
    }

    private void loadUi() {
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.attachToController();
        navigationBar.setTitle(getString(R.string.challenge));
        navigationBar.mBackButton.setText(getString(R.string.LBL_BACK));
        // Back goes to the controller rather than straight to finish(). The controller decides,
        // and it closes the screen by calling NavigateToPreviousScreen.
        navigationBar.mBackButton.setOnClickListener(this::onBackClicked);

        introScreenView = findViewById(R.id.intro_screen_view);
        tabScreenLayout = findViewById(R.id.tab_screen_layout);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.add_viewpager);
        Button continueBtn = findViewById(R.id.continue_button);

        Drawable customTabIndicatorDrawable = ContextCompat.getDrawable(this, R.drawable.tab_indicator);
        tabLayout.setSelectedTabIndicator( UIUtils.applyThemedTint("primaryThemeColor", customTabIndicatorDrawable));

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.Active_LBL)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.Explore_LBL)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.completed_label)));

        // Reaches into TabLayout's own view tree: child 0 is the tab strip, and in each tab view
        // the child at index 1 is cast to the label TextView. TabLayout auto-selects the first tab
        // added, but the listener below is attached only afterwards, so that first label is bolded
        // here by hand.
        ViewGroup tabBarLayout = (ViewGroup) tabLayout.getChildAt(0);
        LinearLayout layout = (LinearLayout) tabBarLayout.getChildAt(0);
        TextView tabFirstTextView = (TextView) layout.getChildAt(1);
        tabFirstTextView.setTypeface(tabFirstTextView.getTypeface(), Typeface.BOLD);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ChallengeScreenTabAdapter challengeScreenTabAdapter = new ChallengeScreenTabAdapter(fragmentManager, getLifecycle());
        viewPager.setAdapter(challengeScreenTabAdapter);
        // Swiping is disabled, so pages change only through tab selection or code.
        viewPager.setUserInputEnabled(false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the tab moves the pager, and the page callback below selects the same
                // tab again. Selecting an already-selected tab goes to the empty onTabReselected,
                // so the two listeners do not loop.
                viewPager.setCurrentItem(tab.getPosition(), tabChangeInProgress);
                ViewGroup tabBarLayout = (ViewGroup) tabLayout.getChildAt(0);
                LinearLayout layout = (LinearLayout) tabBarLayout.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) layout.getChildAt(1);
                tabTextView.setTypeface(tabTextView.getTypeface(), Typeface.BOLD);
                tabChangeInProgress = true;
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewGroup tabBarLayout = (ViewGroup) tabLayout.getChildAt(0);
                LinearLayout layout = (LinearLayout) tabBarLayout.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) layout.getChildAt(1);
                // The unselected label is rebuilt with Typeface.create(..., NORMAL), because
                // setTypeface(tf, NORMAL) does not clear a bold that is already in the base
                // typeface.
                tabTextView.setTypeface(Typeface.create(tabTextView.getTypeface(), Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page is changed from code, then reports the
                // index (0 Active, 1 Explore, 2 Completed) to the controller.
                tabLayout.selectTab(tabLayout.getTabAt(position));
                controller.OnTabSelected(position);
            }
        });
        continueBtn.setOnClickListener(this::onIntroContinueClicked);
        // Called last, once every listener is in place, so any state the controller pushes finds
        // the views and callbacks ready.
        controller.OnViewLoaded();
    }

    private void onAgreeButtonClicked() {
        controller.OnMicroChallengeDialogAgreeButtonClicked();
    }

    private void onDismissButtonClicked() {
        controller.OnMicroChallengeDialogDismissButtonClicked();
    }

    private void onStopChallengeConfirmed(DialogInterface dialogInterface, int i) {
        this.controller.OnStopChallengeConfirmed();
    }

    private void onStopCancelClicked(DialogInterface dialogInterface, int i) {
        // The dismiss here is explicit, while the confirm path leaves closing to the dialog's
        // default button behaviour.
        this.controller.OnStopCancelClicked();
        dialogInterface.dismiss();
    }

    private void onBackClicked(View view) {
        this.controller.OnBackPressed();
    }
    private void onIntroContinueClicked(View view) {
        this.controller.OnIntroScreenContinueButtonClicked();
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return this.navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void HideLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void NavigateToBaseLineEntryScreen() {
        Intent entryScreenIntent = new Intent(this, BaselineDataActivity.class);
        startActivity(entryScreenIntent);
    }

    @Override
    public void NavigateToCompletedChallengePreviewScreen(String argEntryId) {
        Intent completedChallengeViewIntent = new Intent(this, MicroChallengeCompletedPreviewActivity.class);
        completedChallengeViewIntent.putExtra(MicroChallengeCompletedPreviewActivity.KEY_EXTRA_CHALLENGE_ENTRY_ID, argEntryId);
        startActivity(completedChallengeViewIntent);
    }

    @Override
    public void NavigateToJoinChallengeScreen(int categoryId, int challengeId, int launchMode) {
        Intent joinChallengeScreenIntent = new Intent(this, ChallengeJoinActivity.class);
        // Uses the same "LaunchMode" key that loadController reads, so the launch mode travels
        // from screen to screen.
        joinChallengeScreenIntent.putExtra("LaunchMode", launchMode);
        joinChallengeScreenIntent.putExtra("category_id", categoryId);
        joinChallengeScreenIntent.putExtra("challenge_id", challengeId);
        startActivity(joinChallengeScreenIntent);
    }

    @Override
    public void NavigateToPreviousScreen() {
        finish();
    }

    @Override
    public void OnDestroy() {
        // Runs from onDestroy after super.onDestroy().
        mDsmApplication.removeController("MicroChallengeController");
    }

    @Override
    public void SetNavigationBarTitle(String  argNavigationTitle) {
        this.navigationBar.setTitle(argNavigationTitle);
    }

    /**
     * Clears the flag first, so this programmatic selection jumps to the page without animation.
     * An index outside 0..2 makes getTabAt return null and nothing is selected, but the flag stays
     * cleared. Selecting the tab that is already current only reaches onTabReselected, so the
     * pager does not move.
     */
    @Override
    public void SetSelectedTabIndex(int tabIndex) {
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        tabChangeInProgress = false;
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void ShowActiveChallengeDetails(MicroChallengeDetailsViewModel argMicroChallengeDetailsViewModel) {
        // LiveData.setValue must run on the main thread and replaces the previous value. Active
        // observers are notified right away, and observers that attach later get only the latest
        // value. The other Show... methods below that write to the model follow the same rule.
        liveDataModel.activeChallengeDetails.setValue(argMicroChallengeDetailsViewModel);
    }


    @Override
    public void ShowChallengeList(IWDObjectList argChallengeList) {
        liveDataModel.challengeList.setValue(argChallengeList);
    }

    @Override
    public void ShowCompletedChallengesList(IIntWDObjectListDictionary argCompletedChallenges) {
        liveDataModel.completedChallenges.setValue(argCompletedChallenges);
    }

    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes) {
        // Skips showing a dialog on a window that is closing. Any earlier dialog held in
        // this.dialog is dismissed first, so only one is open at a time.
        if(isFinishing()){return;}
        if (this.dialog!=null && this.dialog.isShowing()){
            this.dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());
        // The single button only closes the dialog, and the controller is not told. The options
        // list must hold at least one title.
        builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialog, which) -> dialog.dismiss());
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }

    @Override
    public void ShowHideBaselineDatEntryCard(boolean argIsVisible) {
        liveDataModel.baselineCardVisible.setValue(argIsVisible);
    }

    @Override
    public void ShowHideEmptyMessageForActiveScreen(boolean argIsVisible) {
        liveDataModel.activeEmptyMessageVisible.setValue(argIsVisible);
    }

    @Override
    public void ShowHideEmptyMessageForCompletedScreen(boolean argIsVisible) {
        liveDataModel.completedEmptyMessageVisible.setValue(argIsVisible);
    }

    @Override
    public void ShowHideIntroChallengeScreen(boolean argIsVisible) {
        // Exactly one of the intro view and the tab area is visible after each call.
        if(argIsVisible){
            introScreenView.setVisibility(View.VISIBLE);
            tabScreenLayout.setVisibility(View.GONE);
        }else {
            introScreenView.setVisibility(View.GONE);
            tabScreenLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ShowLoadingView(String argMessage) {
        createProgressDialog(argMessage);
    }

    @Override
    public void ShowMicroChallengeCompletedDialog(IDialogAttributes argDialogAttributes) {
        // This dialog is a local CustomChallengeDialog, not this.dialog, so ShowDialog and the
        // stop popup do not dismiss it. The options list must hold two titles, at index 0 for
        // agree and index 1 for dismiss.
        CustomChallengeDialog dialog = new CustomChallengeDialog(this);
        String postiveButtonOption = argDialogAttributes.getOptionButtonTitles().GetItem(0);
        String dismissButtonOption = argDialogAttributes.getOptionButtonTitles().GetItem(1);
        dialog.showDialog(argDialogAttributes.getTitle(),
                argDialogAttributes.getMessage(),
                argDialogAttributes.getLogoImageName(),
                postiveButtonOption,
                dismissButtonOption);
        dialog.setOkButtonClickCallback(this::onAgreeButtonClicked);
        dialog.setCancelButtonClickCallback(this::onDismissButtonClicked);
    }

    @Override
    public void ShowStopChallengeConfirmationPopup(IDialogAttributes argDialogAttributes) {
        if (isFinishing()) {
            return;
        }
        // Same guard as ShowDialog: skip when finishing, and replace any dialog that is showing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(argDialogAttributes.getTitle());
        builder.setMessage(argDialogAttributes.getMessage());
        builder.setPositiveButton(argDialogAttributes.getOptionButtonTitles().GetItem(0), this::onStopChallengeConfirmed);
        builder.setNegativeButton(argDialogAttributes.getOptionButtonTitles().GetItem(1), this::onStopCancelClicked);
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        // AlertDialog creates its buttons only during show(), so they are fetched after it. The
        // null checks cover a builder with no button of that kind.
        Button positiveButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton  = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        int primaryThemeColor = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
        if (positiveButton != null) {
            positiveButton.setTextColor(primaryThemeColor);
        }
        if (negativeButton != null) {
            negativeButton.setTextColor(primaryThemeColor);
        }
    }

    @Override
    public void ShowTopicCategoryList(IWDObjectList argTopicCategoryList) {
        liveDataModel.topicCategoryList.setValue(argTopicCategoryList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after BaselineDataActivity or
        // ChallengeJoinActivity finishes. On first launch it also runs once, after OnViewLoaded.
        controller.OnViewUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    /**
     * These package-private static accessors let other classes in this package read the
     * controller, tab layout and pager, and read or set the animation flag without direct field
     * access.
     */
    static  MicroChallengeController getController(MicroChallengeActivity activity){
        return activity.controller;
    }

    static boolean isTabChangeInProgress(MicroChallengeActivity activity){
        return activity.tabChangeInProgress;
    }

    static TabLayout getTabLayout(MicroChallengeActivity activity){
        return activity.tabLayout;
    }

    static ViewPager2 getViewPager(MicroChallengeActivity activity){
        return activity.viewPager;
    }

    static void setTabChangeInProgress(MicroChallengeActivity activity, boolean argTabChangeInProgress){
        activity.tabChangeInProgress = argTabChangeInProgress;
    }
}
