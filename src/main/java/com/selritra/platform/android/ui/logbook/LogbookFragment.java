/*
 * Runs the logbook screen inside HomeActivity. It builds a LogbookController from the fragment
 * arguments, registers it with the application and answers the controller through the ILogbookView
 * methods. The screen switches between a list mode, made of the date slider and logbook list child
 * fragments, and a chart container that holds a LogbookChartListViewFragment. onViewCreated must
 * run first: it sets homeActivity, app and fabAnimation, then creates the controller, then wires
 * the views. Opening the floating action menu disables the content until it is closed, and the
 * button only comes back after every animation ends. onDestroyView releases the controllers and
 * all held references through OnDestroy.
 */
package com.selritra.platform.android.ui.logbook;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.views.IDateSliderView;
import com.selritra.mobile.diabetes.views.ILogbookListView;
import com.selritra.mobile.diabetes.views.ILogbookView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.BaseActivity;
import com.selritra.platform.android.ui.FabAnimation;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeElogEntryOptionDialog;
import com.selritra.platform.android.ui.meallogger.FoodDiaryActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * Fragment with the UI of the logbook functionality
 */
public class LogbookFragment extends Fragment implements ILogbookView, View.OnClickListener {

    public static final String IS_NEW_ENTRY = "IS_NEW_ENTRY";
    /**
     * Serves both as the log tag and as the Bundle key for the date argument, which
     * getInstance(IDateTime) writes and loadController reads.
     */
    public static final String TAG = "LogbookFragment";

    /**
     * Created in loadController and registered under "LogbookController"; OnDestroy sets it to
     * null, so later calls through it need a new view.
     */
    LogbookController logbookController;
    private NavigationBar navigationBar;
    private DateSliderFragment dateSliderFragment;
    private LogbookListFragment logbookListFragment;
    /**
     * Stays null until ShowLogbookChart runs, and is replaced by each later call; onStart and
     * onBackPressed check it for null first.
     */
    private LogbookChartListViewFragment chartListFragment;
    private FrameLayout mainViewContainer;
    private RelativeLayout loadingLayout;
    private TextView loadingMessage;
    private ProgressBar loadingProgressBar;

    /**
     * Taken from the arguments; stays null when the fragment was built without a date.
     */
    private IDateTime dateTime;
    private ExtendedFloatingActionButton fab;
    /**
     * A new animator is built on every toggle, in either direction.
     */
    private ObjectAnimator fabRotationAnimator;
    /**
     * Chooses the branch in toggleFabMenu: false means the next toggle opens the menu, true means
     * it closes it.
     */
    private boolean isFabOpen = false;
    /**
     * One of the conditions that enableDisableViewClick needs before it re-enables the button;
     * onClick resets it for each toggle.
     */
    private boolean closeAnimationDone = false;
    private FabAnimation fabAnimation;
    private HomeElogEntryOptionDialog elogOptionDialog;
    private View rootView;
    private DsmApplication app;
    /**
     * This layout and the navigation bar are disabled as a whole while the menu is open.
     */
    public RelativeLayout mLogbookRelativeLayout;
    /**
     * Cast from getActivity in onViewCreated; most methods dereference it, so they only work
     * between onViewCreated and OnDestroy.
     */
    private HomeActivity homeActivity;

    /**
     * Creates a new instance of LogbookFragment with empty arguments
     *
     * @return instance of LogbookFragment
     */
    public static Fragment getInstance() {
        Fragment fragment = new LogbookFragment();
        // An empty Bundle keeps getArguments non-null, so loadController falls back to mode 0,
        // view mode 0 and a null date.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a new instance of LogbookFragment for the given date
     *
     * @return instance of LogbookFragment
     */
    public static Fragment getInstance(IDateTime dateTime) {
        Fragment fragment = new LogbookFragment();
        Bundle args = new Bundle();
        // The date must implement Parcelable, or this cast throws ClassCastException.
        args.putParcelable(TAG, (Parcelable) dateTime);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Creates a new instance of LogbookFragment with the given launch and view modes
     *
     * @return instance of LogbookFragment
     */
    public static Fragment getInstance(int chartType, int trendType) {
        Fragment fragment = new LogbookFragment();
        Bundle args = new Bundle();
        // chartType is stored as "LAUNCH_MODE" and trendType as "VIEW_MODE", the keys
        // loadController reads; getInstance(2, 1) gives the controller mode 2 and view mode 1.
        args.putInt("LAUNCH_MODE", chartType);
        args.putInt("VIEW_MODE", trendType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This method sets the enabled state of all views inside the content view and the
     * navigation bar
     *
     * @param enabled the enabled state
     */
    private void setContentEnabled(boolean enabled) {
        // Both trees are walked recursively by setViewEnabled, so every descendant gets the same
        // enabled and focusable state.
        setViewEnabled(mLogbookRelativeLayout, enabled);
        setViewEnabled(navigationBar, enabled);
    }

    /**
     * Toggles the Floating Action Button for Logbook Page to open and close function
     */
    private void toggleFabMenu() {
        if (!isFabOpen) {
            // For application type 7 the button shows the close label and a 0 to 0 rotation, so
            // nothing turns visibly; the animator still runs, so its end listener still sets
            // closeAnimationDone.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
                fab.setText(getResources().getString(R.string.global_label_CLOSE));
                fabRotationAnimator = ObjectAnimator.ofFloat(fab, "rotation", 0f, 0f);
            } else {
                // Every other application type rotates the button a half turn, to -179 degrees.
                fabRotationAnimator = ObjectAnimator.ofFloat(fab, "rotation", 0f, -179f);
            }
            fab.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.fab_close_icon));
            AccessibilityHandler.setAccessibilityTextForView(fab, MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("ACD_LOGBOOK_FAB_CLOSE"));
            // The bottom overlay is shown only when the activity uses a bottom bar, and is hidden
            // again when the menu closes.
            if (homeActivity.isBottomBar()) {
                homeActivity.setBottomOverlayVisibility(true);
            }
            // Application type 3 tints the button with the primary theme color while the menu is
            // open.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
                fab.setBackgroundTintList(homeActivity.getColorStateList(R.color.primary_theme_color));
            }

            if (AccessibilityHandler.isAccessibilityEnabled(getContext())) {
                // Deferred by 500 ms, giving the menu that ShowHomeFabMenu opened time to lay out
                // its first item before focusFabMenuFirstItem reads child 0.
                new Handler().postDelayed(() -> focusFabMenuFirstItem(), 500);
            }
            fabRotationAnimator.setDuration(50);
            fabRotationAnimator.start();
            homeActivity.ShowSafetySummaryWarningLink(false);
            // Disables the content last, after the safety summary link is hidden, so the open menu
            // is the only interactive area; isFabOpen flips only after that.
            setContentEnabled(false);
            isFabOpen = true;

        } else {
            // Closing always rotates from 179 back to 0, whatever the application type.
            fabRotationAnimator = ObjectAnimator.ofFloat(fab, "rotation", 179f, 0f);
            fab.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.fab_plus_icon));
            fab.setText(getResources().getString(R.string.global_label_enter));

            if (homeActivity.isBottomBar()) {
                homeActivity.setBottomOverlayVisibility(false);
            }
            // After a menu item click the close rotation takes 0 ms, so the end listener fires at
            // once; onClick clears mIsMenuItemClicked right after this toggle returns.
            if (fabAnimation.mIsMenuItemClicked) {
                fabRotationAnimator.setDuration(0);
            } else {
                fabRotationAnimator.setDuration(50);
            }
            fabRotationAnimator.start();
            isFabOpen = false;

            // The safety summary link is restored only for users whom AppSupportResource flags,
            // while opening hides it for everyone.
            if (AppSupportResource.IsZepboundUser()) {
                homeActivity.ShowSafetySummaryWarningLink(true);
            }
            setContentEnabled(true);
            // Puts back the button's normal accessibility text; with no BaseController registered,
            // the button keeps the close text set on opening.
            BaseController controller = (BaseController) DsmApplication.getInstance().getController(
                    "BaseController");
            if(controller!=null) {
                AccessibilityHandler.setAccessibilityTextForView(fab, controller
                        .GetFloatingMenuButtonAccessibilityContent());
            }
        }

        // This listener is attached to whichever rotation was just started, so closeAnimationDone
        // becomes true at the end of either the open or the close rotation. onClick resets it to
        // false before each toggle.
        fabRotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                closeAnimationDone = true;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
    }

    /**
     * Load the controller into the view
     */
    private void loadController() {
        int mode = 0;
        int viewMode=0;
        // Missing keys fall back to 0 for both modes, and a missing date reads as null.
        if (getArguments() != null) {
            mode = getArguments().getInt("LAUNCH_MODE", 0);
            viewMode = getArguments().getInt("VIEW_MODE", 0);
            dateTime = (IDateTime) getArguments().getParcelable(TAG);
        }
        logbookController = new LogbookController(this, mode, viewMode,dateTime);
        // Registering under "LogbookController" lets other code find the controller through
        // app.getController; OnDestroy removes the same key.
        app.registerController("LogbookController", logbookController);
    }

    /**
     * Inflate the UI components
     *
     * @param inflater layout inflater
     * @param container view group container
     * @param savedInstanceState saved bundle
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The theme style is applied before inflation, so the layout resolves its theme attributes
        // against the ThemingUtil style.
        getContext().getTheme().applyStyle(ThemingUtil.GetStyle(), true);
        return inflater.inflate(R.layout.app_bar_logbook, container, false);
    }

    /**
     * Update the presenter when the view is started
     */
    @Override
    public void onStart() {
        super.onStart();
        // The controller is asked to update only when it is not already being torn down.
        if (!logbookController.IsDestroying()) {
            logbookController.OnViewUpdate();
        }
        // While the chart info panel is open, the drawer icon and badge are hidden again on every
        // start; GetNavigationBar attaches the bar's controller if it has none.
        if (chartListFragment != null && chartListFragment.mIsInfoViewVisible) {
            NavigationBar navBar = (NavigationBar) GetNavigationBar();
            navBar.HideDrawerIcon();
            navBar.HideBadgeCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        homeActivity.setCurrentScreen("Logbook_Access");
        app.setCurrentFragment(this);
        // Hides the drawer icon and badge only when the header button exists and the activity uses
        // a bottom bar.
        if (navigationBar.mGnbButton != null) {
            if (((HomeActivity) getActivity()).isBottomBar()) {
                navigationBar.HideDrawerIcon();
                navigationBar.HideBadgeCount();
            }
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // Only when the whole app has left the foreground: it clears the timer flag and removes
        // the meter sync callbacks on the activity returned by BaseController, which must be a
        // HomeActivity or the cast throws.
        if(!app.isApplicationRunningInForeground()){
            BaseController controller =
                    (BaseController) app.getController(
                            "BaseController");
            if(controller!=null) {
                BaseActivity homeActivity = (HomeActivity) controller.GetView();
                homeActivity.sIsTimerElapsed = false;
                homeActivity.RemoveMeterSyncCallbacks();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are released with the view, not the fragment, because onViewCreated rebuilds
        // all of them the next time a view is created.
        OnDestroy();
    }

    /**
     * Initializes view for this fragment.
     *
     * @param view view for logbookController
     */
    @SuppressLint("RestrictedApi")
    private void initViews(View view) {
        StatusBarUtils.applyStatusBarColor(homeActivity.getWindow(),ContextCompat.getColor(requireContext(), R.color.navigation_menu_background_color));
        // The header from this layout becomes the activity's navigation bar and is attached to its
        // controller before this fragment keeps a reference to it.
        homeActivity.mNavigationBar = view.findViewById(R.id.global_app_header);
        homeActivity.mNavigationBar.attachToController();
        navigationBar = homeActivity.mNavigationBar;
        navigationBar.mToolbar.setBackgroundColor(requireActivity().getColor(R.color.white));
        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(homeActivity, "primaryTextColor", R.attr.primaryTextColor));
        requireActivity().getWindow().setStatusBarColor(requireActivity().getColor(R.color.white));
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingMessage = view.findViewById(R.id.loading_message);
        loadingProgressBar = view.findViewById(R.id.loading_progress_bar);
        // The header and tab button listeners delegate to the private handlers below, which depend
        // on fab, homeActivity and logbookController being set.
        navigationBar.mGnbButton.setOnClickListener(view1 -> onGnbButtonClicked(view1));
        fab = view.findViewById(R.id.logbook_fab_button);
        fab.setOnClickListener(this);
        BaseController controller = (BaseController) DsmApplication.getInstance().getController(
                "BaseController");
        if(controller!=null) {
            // Gives the button its first accessibility text from BaseController; toggleFabMenu
            // replaces it on opening and restores it on closing.
            AccessibilityHandler.setAccessibilityTextForView(fab, controller
                    .GetFloatingMenuButtonAccessibilityContent());
        }
        mLogbookRelativeLayout = view.findViewById(R.id.logbook_relativelayout_for_itself);
        mainViewContainer = view.findViewById(R.id.logbook_main_view_container);
        FragmentManager manager = getChildFragmentManager();
        // Both child fragments are declared in the layout and found by id on the child manager;
        // they back GetDateSliderView, GetLogbookListView and the visibility switches.
        dateSliderFragment = (DateSliderFragment) manager.findFragmentById(R.id.dateslider_fragment);
        logbookListFragment = (LogbookListFragment) manager.findFragmentById(R.id.logbooklist_fragment);
        RemoteLogger.i(TAG, "Loaded Child fragment:LogbookListFragment");
        navigationBar.mButtonLogbook.setOnClickListener(view1 -> onLogbookButtonClicked(view1));
        navigationBar.mButtonOverview.setOnClickListener(view1 -> onOverviewButtonClicked(view1));
        navigationBar.mButtonTrends.setOnClickListener(view1 -> onTrendsButtonClicked(view1));

        // Runs last, after every field and listener is set, so any view method the controller
        // calls in response finds them ready.
        logbookController.OnViewLoaded();
    }

    /**
     * Lifecycle event that occurs when the view is created
     *
     * @param view view for logbook view
     * @param savedInstanceState saved bundle
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Kept for ShowHomeFabMenu, which receives it on each button click.
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
        // Set here rather than in onCreate, as OnDestroy clears them with each view.
        homeActivity = (HomeActivity) getActivity();
        app = DsmApplication.getInstance();
        fabAnimation = new FabAnimation(this, app) {
            @Override
            protected void clickFabButton(int position) {
                // A menu item selection calls the button's click handler, so closing the menu
                // after a selection goes through onClick and toggleFabMenu like a manual close.
                fab.callOnClick();
            }

            @Override
            public void enableDisableViewClick() {
                // re-enable the fab only after all running animations have finished
                if (mFabAnimationEnded && closeAnimationDone
                        && (!mArcAnimationApplicable || mArcAnimationEnded)) {
                    fab.setEnabled(true);
                    fab.setClickable(true);
                }
            }
        };
        // The controller must exist before initViews, which ends by calling
        // logbookController.OnViewLoaded.
        loadController();
        initViews(view);
    }

    /**
     * Releases the controllers and view references when the view is destroyed
     */
    @Override
    public void OnDestroy() {
        // app is set to null at the end of this method, so a second call, or a call before any
        // view was created, returns here without doing anything.
        if(app==null){
            return;
        }
        // Removes the chart list controller registration as well as this fragment's own
        // controller.
        app.removeController("LogbookChartListController");
        app.removeController("LogbookController");
        logbookController = null;
        elogOptionDialog = null;
        mainViewContainer = null;
        dateSliderFragment = null;
        logbookListFragment = null;
        if (chartListFragment != null) {
            // The chart fragment is asked to release its own state before the reference is
            // dropped.
            chartListFragment.OnDestroy();
        }

        chartListFragment = null;
        fabRotationAnimator = null;
        fab = null;
        fabAnimation = null;
        navigationBar = null;
        homeActivity = null;
        rootView = null;
        loadingLayout = null;
        loadingMessage = null;
        loadingProgressBar = null;
        // The layout's references are unbound before the field is cleared.
        ViewUtils.UnbindReferences(mLogbookRelativeLayout);
        mLogbookRelativeLayout = null;
        app = null;
    }

    /**
     * Lifecycle event that occurs when the on-screen back button is pressed
     */
    public void onBackPressed() {
        // If the chart info panel is open, back closes it and restores the logbook header group
        // with an empty title; otherwise the controller handles back, unless it is gone or being
        // torn down.
        if (chartListFragment != null && chartListFragment.mRelativeLayoutForInfo.getVisibility() == View.VISIBLE) {
            chartListFragment.mRelativeLayoutForInfo.setVisibility(View.GONE);
            navigationBar.mRightButtonImage.setVisibility(View.GONE);
            navigationBar.mLogbookButtonGroup.setVisibility(View.VISIBLE);
            SetTitle("");
        } else {
            if (logbookController != null && !logbookController.IsDestroying()) {
                logbookController.OnBackButtonClick();
            }
        }

        // The bottom overlay is hidden on every back press, whichever branch ran.
        if (homeActivity.isBottomBar()) {
            homeActivity.setBottomOverlayVisibility(false);
        }
    }

    @Override
    public void NavigateToFoodDiaryView(DiabetesElogEntry diabetesElogEntry, int isNewFoodElog) {
        Intent intent = new Intent(getActivity(), FoodDiaryActivity.class);
        // The "ElogType" extra carries isNewFoodElog to FoodDiaryActivity.
        intent.putExtra("ElogType", isNewFoodElog);
        startActivity(intent);
    }

    @Override
    public Presenter GetPresenter() {
        // Returns null once OnDestroy has run.
        return logbookController;
    }

    @Override
    public HomeController GetHomeController() {
        return (HomeController) app.getController("HomeController");
    }

    /**
     * This method sometimes is used to check the type of object for handling custom kinds of objects
     *
     * @return the simple class name
     */
    @Override
    public String GetClassName() {
        // Returns "LogbookFragment" for this class.
        return getClass().getSimpleName();
    }

    /**
     * Handler when when a view is clicked
     *
     * @param v the view
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logbook_fab_button) {
            // Disables the button until fabAnimation's enableDisableViewClick sees all animations
            // finished, and resets closeAnimationDone so this toggle's rotation must end first.
            fab.setEnabled(false);
            fab.setClickable(false);
            closeAnimationDone = false;
            RemoteLogger.i(TAG, "Logbook fab button Clicked");
            fabAnimation.ShowHomeFabMenu(rootView);
            toggleFabMenu();
            // Clearing the flag after the toggle means the next manual close uses the 50 ms
            // rotation instead of 0 ms.
            if (fabAnimation.mIsMenuItemClicked) {
                fabAnimation.mIsMenuItemClicked = false;
            }

        } else {
            // Any other view that uses this listener opens the elog entry options dialog.
            ShowHomeElogEntryOptionsDialog();
        }

    }

    /**
     * Show the home elog entry options dialog
     */
    public void ShowHomeElogEntryOptionsDialog() {
        // A new dialog with argument 1 is built on each call and shown on the child fragment
        // manager with an empty tag.
        elogOptionDialog = new HomeElogEntryOptionDialog(1);
        elogOptionDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Set the title of the screen
     *
     * @param title The title
     */
    @Override
    public void SetTitle(String title) {
        navigationBar.mGnbTitle.setText(title);
    }

    /**
     * Show the navigation bar header
     */
    @Override
    public void ShowLogBookHeader() {
        navigationBar.mGnbTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Hide the navigation bar header
     */
    @Override
    public void HideLogBookHeader() {
        navigationBar.mGnbTitle.setVisibility(View.GONE);
    }

    /**
     * Show the logbook header group
     */
    @Override
    public void ShowLogBookHeaderGroup() {
        navigationBar.mLogbookButtonGroup.setVisibility(View.VISIBLE);
        // Showing the group also marks the logbook tab as the selected one.
        ShowLogbookButtonSelected(true);
    }

    /**
     * Hide the logbook header group
     */
    @Override
    public void HideLogbookHeaderGroup() {
        navigationBar.mLogbookButtonGroup.setVisibility(View.GONE);
    }

    /**
     * Syncs data from the meter if one is paired and available
     */
    @Override
    public void StartDataSyncing() {
        BaseController controller = (BaseController) app.getController(
                "BaseController");
        // Skips syncing when no BaseController is registered or the application type is 6;
        // otherwise the paired meter type from CheckMeterPaired chooses the sync.
        if(controller!=null && MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()!= 6) {
            int meterType = controller.CheckMeterPaired();
            controller.SyncFromMeterIfAvailable(meterType);
            BaseActivity homeActivity = (HomeActivity) controller.GetView();
            homeActivity.sIsTimerElapsed = false;
        }
    }

    /**
     * Shows the log book list view
     */
    @Override
    public void ShowLogBookListView() {
        // runOnUiThread runs the switch at once on the UI thread and otherwise posts it there, so
        // callers on any thread can use this.
        homeActivity.runOnUiThread(() -> showLogbookList());
    }

    private void showLogbookList() {
        // List mode shows both child fragments and hides the chart container; showChartContainer
        // does the reverse.
        logbookListFragment.getView().setVisibility(View.VISIBLE);
        dateSliderFragment.getView().setVisibility(View.VISIBLE);
        mainViewContainer.setVisibility(View.GONE);
    }

    /**
     * Hide the navigation bar title
     */
    public void HideTitle() {
        navigationBar.mGnbTitle.setVisibility(View.INVISIBLE);
    }

    /*
     * Return the logbook list fragment
     */
    @Override
    public ILogbookListView GetLogbookListView() {
        return logbookListFragment;
    }

    /*
     * Return the date slider fragment
     */
    @Override
    public IDateSliderView GetDateSliderView() {
        return dateSliderFragment;
    }

    /*
     * Return the navigation bar view
     */
    @Override
    public INavigationBar GetNavigationBar() {
        // Attaches the bar to its controller lazily, so callers always receive a bar that has a
        // presenter.
        if (navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }
        return navigationBar;
    }

    /*
     * Show the log book trend overview chart
     */
    @Override
    public void ShowLogbookChart(int trendType, int chartMode, int measurementType) {
        // The visibility switch goes through the UI thread, while the transaction replaces
        // whatever chart fragment the container held; the second newInstance argument is always 0
        // here.
        homeActivity.runOnUiThread(() -> showChartContainer());
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        chartListFragment = LogbookChartListViewFragment.newInstance(trendType, 0, chartMode, measurementType);
        transaction.replace(R.id.logbook_main_view_container, chartListFragment);
        transaction.commit();
    }

    private void showChartContainer() {
        logbookListFragment.getView().setVisibility(View.GONE);
        dateSliderFragment.getView().setVisibility(View.GONE);
        mainViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Show the logbook list navigation button as selected
     *
     * @param show show the button as selected
     */
    @Override
    public void ShowLogbookButtonSelected(boolean show) {
        // The selected tab cannot be clicked and the other two can; with true the logbook tab is
        // selected and not clickable, with false the logbook tab is clickable while the other two
        // are selected and not clickable.
        navigationBar.mButtonLogbook.setSelected(show);
        navigationBar.mButtonOverview.setSelected(!show);
        navigationBar.mButtonTrends.setSelected(!show);
        navigationBar.mButtonLogbook.setClickable(!show);
        navigationBar.mButtonOverview.setClickable(show);
        navigationBar.mButtonTrends.setClickable(show);
    }

    /**
     * Show a loading widget when new data is being loaded
     *
     * @param loadingText    the loading text
     * @param showLoading    whether to show the loading widget
     * @param isIndeterminate whether to show the progress bar
     */
    @Override
    public void ShowOrHideLoadingCard(String loadingText, boolean showLoading, boolean isIndeterminate) {
        if (showLoading) {
            // The progress bar shows only for indeterminate loading, and the message is set each
            // time the card is shown; hiding leaves both untouched.
            loadingLayout.setVisibility(View.VISIBLE);
            if (isIndeterminate) {
                loadingProgressBar.setVisibility(View.VISIBLE);
            } else {
                loadingProgressBar.setVisibility(View.GONE);
            }
            loadingMessage.setText(loadingText);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /*
     * Fetch trend button click from navBar
     */
    private void onTrendsButtonClicked(View view) {
        // slide the selected button on the navBar
        navigationBar.mViewSeparatorForLogbook.setVisibility(View.VISIBLE);
        // Trends shows the logbook separator and hides the overview one, which is the inverse of
        // the logbook tab.
        navigationBar.mViewSeparatorForOverview.setVisibility(View.GONE);

        // The entry button is hidden on the trends and overview tabs and shown again only by the
        // logbook tab.
        fab.setVisibility(View.GONE);
        homeActivity.setCurrentScreen("Logbook_Trends");
        logbookController.OnTrendsButtonClick();
    }


    /*
     * Fetch overview button click from navBar
     */
    private void onOverviewButtonClicked(View view) {
        ShowOverviewScreen();
    }

    /*
     * Show the overview
     */
    public void ShowOverviewScreen() {
        // Public so the overview can be shown from outside the tab click; it hides both
        // separators.
        navigationBar.mViewSeparatorForLogbook.setVisibility(View.GONE);
        navigationBar.mViewSeparatorForOverview.setVisibility(View.GONE);

        fab.setVisibility(View.GONE);
        homeActivity.setCurrentScreen("Logbook_Overview");
        logbookController.OnOverviewButtonClick();
    }

    /*
     * Show the overview navigation bar button as selected
     */
    @Override
    public void ShowOverviewButtonSelected(boolean show) {
        navigationBar.mButtonLogbook.setSelected(!show);
        navigationBar.mButtonOverview.setSelected(show);
        navigationBar.mButtonTrends.setSelected(!show);
        navigationBar.mButtonLogbook.setClickable(show);
        navigationBar.mButtonOverview.setClickable(!show);
        navigationBar.mButtonTrends.setClickable(show);
    }

    /*
     * Show the trend navigation bar button as selected
     */
    @Override
    public void ShowTrendsButtonSelected(boolean show) {
        navigationBar.mButtonLogbook.setSelected(!show);
        navigationBar.mButtonOverview.setSelected(!show);
        navigationBar.mButtonTrends.setSelected(show);
        navigationBar.mButtonLogbook.setClickable(show);
        navigationBar.mButtonOverview.setClickable(show);
        navigationBar.mButtonTrends.setClickable(!show);
        // The logbook separator is made visible even when show is false.
        navigationBar.mViewSeparatorForLogbook.setVisibility(View.VISIBLE);
    }

    private void onGnbButtonClicked(View view) {
        // The header button is handled entirely by the activity.
        homeActivity.gnbButtonClicked();
    }

    /*
     * Show the logbook list view
     */
    private void onLogbookButtonClicked(View view) {
        // slide the selected button on the navBar
        navigationBar.mViewSeparatorForLogbook.setVisibility(View.GONE);
        navigationBar.mViewSeparatorForOverview.setVisibility(View.VISIBLE);

        // The logbook tab restores the entry button that the trends and overview tabs hid.
        fab.setVisibility(View.VISIBLE);
        homeActivity.setCurrentScreen("Logbook_Access");
        logbookController.OnLogbookButtonClick();
    }

    /**
     * Enable the views of given {@link ViewGroup}
     *
     * @param view       the view group
     * @param setEnabled the enabled flag that has to be set ...which is enabled/disabled
     */
    public void setViewEnabled(View view, boolean setEnabled) {
        // Depth first: each view is set before its children, so a whole subtree ends with the same
        // enabled and focusable state.
        view.setEnabled(setEnabled);
        view.setFocusable(setEnabled);
        view.setFocusable(setEnabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            for (int iterator = 0; iterator < viewGroup.getChildCount(); iterator++) {
                View nextChild = viewGroup.getChildAt(iterator);
                setViewEnabled(nextChild, setEnabled);
            }
        }
    }

    private void focusFabMenuFirstItem() {
        // Moves focus to the first item of the menu list and announces it with a focus
        // accessibility event.
        fabAnimation.mFabMenuRecyclerViewList.getChildAt(0).requestFocus();
        fabAnimation.mFabMenuRecyclerViewList.getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
