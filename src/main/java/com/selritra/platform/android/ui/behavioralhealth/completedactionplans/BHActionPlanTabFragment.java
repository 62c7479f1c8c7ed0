/*
 * Shows the user's active action plan card, a discover card and the list of completed action
 * plans, and acts as the view for a BHActionPlanTabController that it creates and registers with
 * the application under TAG. onCreate captures the host activity and the application.
 * onViewCreated then builds the controller, binds and styles the views, and calls OnViewLoaded.
 * The controller drives the screen back through the IBHActionPlanTabView methods: titles,
 * progress, image, completed list, delete confirmation and navigation to other activities.
 * onResume asks the controller to refresh, and OnDestroy unregisters the controller and drops
 * every held reference. Layout and styling differ depending on whether the app is in
 * mental-wellbeing mode, and the "LaunchMode" argument controls back navigation and a one-time
 * automatic opening of the active plan.
 */
package com.selritra.platform.android.ui.behavioralhealth.completedactionplans;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHActionPlanTabController;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalResponseDTO;
import com.selritra.mobile.diabetes.views.IBHActionPlanTabView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternsListActivity;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.Locale;

public class BHActionPlanTabFragment extends Fragment implements IBHActionPlanTabView {

    /**
     * Key under which the controller is registered with, and later removed from, the application.
     */
    public final static String TAG = "BHActionPlanFragment";
    //Constants used for launching this view from Home actionplan card click
    public static final int LAUNCHED_FROM_HOME_AP_CLICK = 1;
    /**
     * In non-mental-wellbeing mode, back from this launch mode defers to the host activity's own
     * back handling; every other mode returns to the home screen.
     */
    public static final int LAUNCHED_FROM_RESOURCES = 2;
    private NavigationBar navigationBar;
    private SuperBaseActivity activity;
    private DsmApplication application;
    private View rootView;
    private BHActionPlanTabController controller;

    private View activePlanLayout;
    private LatoTextView titleText;
    private LatoTextView subTitleText;
    private LatoTextView progressText;
    private ProgressBar progressBar;
    private LatoButton continueButton;
    private ImageView homeImage;
    private TextView helpContentView;

    private LatoTextView completedPlanText;
    private BHCompletedActionPlansListAdapter completedPlansAdapter;
    private View completedPlanLayout;
    private ImageView deleteButton;
    // activity result for the action plan deleted
    ActivityResultLauncher<Intent> deleteActionPlanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                controller.DeleteCurrentActionPlan();
            }
        }
    });
    private LatoTextView meditateHomeText;
    private RelativeLayout outerLayout;

    /**
     * Keeps meditateHomeText and outerLayout because setupNavigationBar and
     * UserHasActiveActionPlan change them later; clicks on the discover card go to the controller.
     */
    private void initDiscoverCard(View viewGroup) {
        RelativeLayout discoverLayout = (RelativeLayout) viewGroup.findViewById(R.id.bh_home_discover_layout);
        meditateHomeText = (LatoTextView) viewGroup.findViewById(R.id.bh_meditate_home_text);
        outerLayout = (RelativeLayout) viewGroup.findViewById(R.id.bh_outer_layout);
        discoverLayout.setOnClickListener(this::onDiscoverCardClicked);
    }

    /**
     * Must run before initViews, because bindCompletedViews hands the controller to the adapter
     * and initViews ends by calling OnViewLoaded on it.
     */
    private void loadController() {
        controller = new BHActionPlanTabController(this);
        application.registerController(TAG, controller);
    }

    /**
     * Creates the fragment with the launch mode stored under "LaunchMode".
     * HideActionPlanDeleteButton and onBackPressed read that argument through getArguments, so the
     * fragment should be built here.
     */
    public static Fragment newInstance(int launchMode) {
        Fragment fragment = new BHActionPlanTabFragment();
        Bundle args = new Bundle();
        args.putInt("LaunchMode", launchMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Package-level accessor for the controller; it returns null once OnDestroy has cleared the
     * field.
     */
    static BHActionPlanTabController getController(BHActionPlanTabFragment fragment) {
        return fragment.controller;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bh_fragment_actionplan_tab_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // rootView is stored first because setupNavigationBar, reached through initViews, looks
        // views up from it.
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
        loadController();
        initViews(view);
    }

    /**
     * Runs only outside mental-wellbeing mode, after the bind methods, because it restyles
     * helpContentView, completedPlanText and meditateHomeText. It sets a light status bar, shows a
     * text-only Back button with a fixed 8 px vertical padding, sets the title, shows the right
     * arrow, and hides the bh_text label, the icon and the meditate text.
     */
    private void setupNavigationBar() {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor( activity, R.color.ghost_white));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigationBar = rootView.findViewById(R.id.global_app_header);
        RelativeLayout.LayoutParams navbarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        navbarParams.setMargins(0, 0, 0, 0);
        navigationBar.setLayoutParams(navbarParams);
        navigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.mBackButton.setPadding((int) getResources().getDimension(R.dimen.global_default_margin_v20px),
                8,
                0,
                8);
        navigationBar.mBackButton.setText(getString(R.string.LBL_BACK));
        navigationBar.mBackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        navigationBar.mBackButton.setOnClickListener(this::onBackButtonClicked);
        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton, getString(R.string.ACD_for_back_button));

        //set navigation bar title
        navigationBar.mGnbTitle.setText(R.string.Mental_Wellbeing);
        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.setBackgroundResource(R.drawable.logbook_navigationbar_background);
        //set help content view
        helpContentView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        LinearLayout.LayoutParams cardParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParam.setMargins(0, (int) getResources().getDimension(R.dimen.global_default_textSize_32px), 0, 0);
        helpContentView.setLayoutParams(cardParam);
        // The font is loaded from the app's assets on every call rather than taken from a cache.
        Typeface blackMuseoTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "Font/Museosans-Bold.otf");
        helpContentView.setTypeface(blackMuseoTypeFace);

        //set completed action plan list text
        completedPlanText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        //Set arrow
        ImageView settingsArrow = rootView.findViewById(R.id.right_arrow);
        settingsArrow.setVisibility(View.VISIBLE);
        LatoTextView tvHealth = rootView.findViewById(R.id.bh_text);
        tvHealth.setVisibility(View.GONE);
        //set background color of the parent layout
        RelativeLayout meditateHomeLayout = rootView.findViewById(R.id.bh_parent_layout);
        meditateHomeLayout.setBackgroundColor(rootView.getContext().getColor(R.color.white));
        //hide the icon and the meditate text
        ImageView bhIcon = rootView.findViewById(R.id.bh_image);
        bhIcon.setVisibility(View.GONE);
        meditateHomeText.setVisibility(View.GONE);
    }

    /**
     * Positive-button handler of the confirmation dialog built in ConfirmDeleteActionPlan.
     */
    private void deleteActionPlanConfirmed(DialogInterface dialog, int which) {
        controller.DeleteCurrentActionPlan();
        dialog.dismiss();
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void onActivePlanClicked(View v) {
        controller.OnContinueActionPlanClicked();
    }

    private void onActionPlanTitleClicked(View v) {
        controller.OnContinueActionPlanClicked();
    }

    private void onDeleteClicked(View v) {
        controller.OnDeleteActionPlanClicked();
    }

    private void onDiscoverCardClicked(View view) {
        controller.OnDiscoverCardClicked();
    }

    /**
     * Binding order matters: the active-plan and discover views must exist before
     * setupNavigationBar touches them, and the controller is told the view is loaded only after
     * every view is ready.
     */
    private void initViews(View view) {
        bindActivePlanViews(view);
        initDiscoverCard(view);
        bindCompletedViews(view);
        // In non-mental-wellbeing mode the host's bottom overlay is shown when it has a bottom
        // bar; onBackPressed hides it again.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            if (activity.isBottomBar()) {
                activity.setBottomOverlayVisibility(true);
            }
            setupNavigationBar();
        }
        controller.OnViewLoaded();
    }

    /**
     * Binds the active-plan card. Outside mental-wellbeing mode the card gets a 40px top margin, a
     * bold "active action plan" header with no background or icons, and a theme-tinted continue
     * button and progress drawable. In mental-wellbeing mode only the header text changes. Both
     * the card and its title open the current plan.
     */
    private void bindActivePlanViews(View view) {
        helpContentView = (TextView) view.findViewById(R.id.bh_actionplan_help_content_view);
        activePlanLayout = view.findViewById(R.id.bh_home_active_action_plan_layout);
        titleText = (LatoTextView) view.findViewById(R.id.bh_current_actionplan_title);
        subTitleText = (LatoTextView) view.findViewById(R.id.bh_current_actionplan_sub_title);
        progressText = (LatoTextView) view.findViewById(R.id.bh_current_actionplan_progress_text);
        progressBar = (ProgressBar) view.findViewById(R.id.bh_current_actionplan_progress_bar);
        homeImage = (ImageView) view.findViewById(R.id.bh_current_actionplan_home_image);
        continueButton = (LatoButton) view.findViewById(R.id.bh_current_actionplan_continue_button);
        TextView homeText = (TextView) view.findViewById(R.id.bh_action_plan_home_text);
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.global_default_padding_40px), 0, 0);
            activePlanLayout.setLayoutParams(layoutParams);
            homeText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
            homeText.setText(R.string.label_active_action_plan);
            homeText.setTypeface(null, Typeface.BOLD);
            homeText.setBackgroundResource(0);
            homeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            continueButton.setBackground(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(activity, R.drawable.nonbh_global_navigationbar_rightbtn_jnj)));
            progressBar.setProgressDrawable(AppCompatResources.getDrawable(view.getContext(), R.drawable.nonbh_home_actionplan_progress_bar_drawable));
        } else {
            homeText.setText(R.string.label_active);
        }
        activePlanLayout.setOnClickListener(this::onActivePlanClicked);
        titleText.setOnClickListener(this::onActionPlanTitleClicked);
        deleteButton = (ImageView) view.findViewById(R.id.bh_current_actionplan_delete_button);
        // The delete icon is theme-tinted outside mental-wellbeing mode. Otherwise it uses a fixed
        // drawable, and the title becomes white with a right arrow.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            deleteButton.setImageDrawable(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(activity, R.drawable.ic_icon_trash)));
        } else {
            deleteButton.setImageResource(R.drawable.icon_delete_trash);
            titleText.setTextColor(activity.getColor(R.color.white));
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bh_right_arrow_icon, 0);
        }
        deleteButton.setOnClickListener(this::onDeleteClicked);
        AccessibilityHandler.setAccessibilityTextForView(deleteButton, getString(R.string.ACD_for_delete));
    }

    /**
     * Nested scrolling is turned off so the list scrolls with the surrounding layout. The adapter
     * gets the controller, so this must run after loadController.
     */
    private void bindCompletedViews(View view) {
        completedPlanLayout = view.findViewById(R.id.bh_completed_action_plan_layout);
        completedPlanText = (LatoTextView) view.findViewById(R.id.bh_completed_action_plan_text);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.bh_action_plan_completed_list);
        completedPlansAdapter = new BHCompletedActionPlansListAdapter(getActivity(), controller);
        list.setAdapter(completedPlansAdapter);
        list.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Delegates to the interface method OnDestroy. Because OnDestroy returns early once
        // application is null, calling it a second time does nothing.
        OnDestroy();
    }

    @Override
    public void ConfirmDeleteActionPlan(IDialogAttributes attr) {
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // pick an option. The first option title becomes the confirming button and the second the
        // cancelling one, so the list needs at least two entries.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle(attr.getTitle());
        builder.setMessage(attr.getMessage());
        builder.setCancelable(false);
        String btn1 = attr.getOptionButtonTitles().GetItem(0);
        String btn2 = attr.getOptionButtonTitles().GetItem(1);
        builder.setPositiveButton(btn1, (dialog, which) -> deleteActionPlanConfirmed(dialog, which));
        builder.setNegativeButton(btn2, (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Button colours are set after show() because AlertDialog.getButton returns null until the
        // dialog has been shown.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(UIUtils.getThemeColorInInt(application.getCurrentActivity(), "activeTextColor", R.attr.activeTextColor));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(UIUtils.getThemeColorInInt(application.getCurrentActivity(), "activeTextColor", R.attr.activeTextColor));
        }
    }

    @Override
    public void DelayCallingAPIforiOS() {

    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    /**
     * Opens the step-by-step screen for the user's current action plan.
     */
    @Override
    public void HandleContinueActionPlan() {
        Intent intent = new Intent(activity, BHCurrentActionPlanActivity.class);
        activity.startActivity(intent);
    }

    /**
     * When isHide is true, the delete button stays in the layout but is invisible, so the card
     * keeps its size.
     */
    @Override
    public void HideActionPlanDeleteButton(boolean isHide) {
        if (isHide) {
            deleteButton.setVisibility(View.INVISIBLE);
            // Resetting the mode to 0 before opening the plan makes this automatic opening happen
            // once; any later call finds mode 0 and leaves the tab in place.
            if (getArguments().getInt("LaunchMode") == LAUNCHED_FROM_HOME_AP_CLICK) {
                getArguments().putInt("LaunchMode", 0);
                // Automatically open the active action plan when launched from the home screen action plan card.
                controller.OnContinueActionPlanClicked();
            }
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Despite its name, the parameter means "hide": true removes the card from the layout, and
     * false shows it.
     */
    @Override
    public void HideActionPlanView(boolean visibility) {
        if (visibility) {
            activePlanLayout.setVisibility(View.GONE);
        } else {
            activePlanLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void HideLoadingIndicator() {
        activity.dismissProgressDialog();
    }

    /**
     * Unregisters the controller under TAG and nulls every view, adapter and host reference. This
     * lets the fragment, the views and the controller be released even if the application object
     * outlives them.
     */
    @Override
    public void OnDestroy() {
        if (application == null) {
            return;
        }
        application.removeController(TAG);
        activity = null;
        rootView = null;
        controller = null;
        activePlanLayout = null;
        titleText = null;
        subTitleText = null;
        progressText = null;
        progressBar = null;
        continueButton = null;
        homeImage = null;
        helpContentView = null;

        completedPlanText = null;
        completedPlansAdapter = null;
        completedPlanLayout = null;
        deleteButton = null;
        meditateHomeText = null;
        outerLayout = null;
        application = null;
    }

    @Override
    public void ShowChoosePatternView() {
        startActivity(new Intent(activity, BHPatternsListActivity.class));
    }

    @Override
    public void ShowCompletedActionPlanJournalList(CompletedJournalResponseDTO dto) {
        Intent intent = new Intent(getActivity(), BHCompletedAPJournalsListActivity.class);
        startActivity(intent);
    }

    /**
     * A null or empty list hides the whole completed section. The adapter still receives the list
     * in every case, so it never keeps rows from an earlier call.
     */
    @Override
    public void ShowCompletedActionPlansList(IWDObjectList list) {
        if (list == null || list.Count() == 0) {
            completedPlanLayout.setVisibility(View.GONE);
        } else {
            completedPlanLayout.setVisibility(View.VISIBLE);
            completedPlanText.setVisibility(View.VISIBLE);
            // Outside mental-wellbeing mode the header uses the bold non-BH label with no
            // background or icons; in mental-wellbeing mode it uses the BH text.
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                completedPlanText.setText(R.string.label_completed_action_plan);
                completedPlanText.setTypeface(null, Typeface.BOLD);
                completedPlanText.setBackgroundResource(0);
                completedPlanText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                completedPlanText.setText(R.string.bh_completed_action_plan_text);
            }
        }
        completedPlansAdapter.UpdateData(list);
    }

    @Override
    public void ShowLoadingIndicator(String str) {
        activity.createProgressDialog(str);
    }

    @Override
    public void UpdateCurrentActionPlanButtonText(String title) {
        continueButton.setText(title);
    }

    /**
     * Looks the image up by drawable name in this app's package. A null name or an unknown name
     * (identifier 0) returns early and leaves the image view's visibility and content unchanged.
     */
    @Override
    public void UpdateCurrentActionPlanImage(String image) {
        if (image == null) {
            return;
        }
        int resourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(image, "drawable", activity.getPackageName());
        if (resourceId == 0) {
            return;
        }
        homeImage.setVisibility(View.VISIBLE);
        homeImage.setImageResource(resourceId);
    }

    /**
     * The bar's range is 0..total. For example, current 2 and total 5 fill the bar to 2/5, and the
     * text reads "2 <label> 5", with numbers formatted for the default locale.
     */
    @Override
    public void UpdateCurrentActionPlanProgress(int current, int total) {
        ProgressBar progressBar = this.progressBar;

        progressBar.setMin(0);
        progressBar.setMax(total);
        progressBar.setProgress(current);
        progressText.setText(String.format(Locale.getDefault(), "%d %s %d", current, getString(R.string.bh_ap_current_ap_text), total));
    }

    @Override
    public void UpdateCurrentActionPlanTitle(String subTitle, String title) {
        titleText.setText(title);
        subTitleText.setText(subTitle);
    }

    @Override
    public void UserHasActiveActionPlan(boolean isActive) {
        // Outside mental-wellbeing mode the help text always shows and the outer layout is pulled
        // up by 10 px; only the card follows isActive. In mental-wellbeing mode the help text and
        // the card swap, so exactly one of them is visible.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            helpContentView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootParam.setMargins(0, -10, 0, 0);
            outerLayout.setLayoutParams(rootParam);
            if (!isActive) {
                activePlanLayout.setVisibility(View.GONE);
            } else {
                activePlanLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isActive) {
                activePlanLayout.setVisibility(View.GONE);
                helpContentView.setVisibility(View.VISIBLE);
            } else {
                activePlanLayout.setVisibility(View.VISIBLE);
                helpContentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing in mental-wellbeing mode. Otherwise it hides the bottom overlay, then either
     * lets the host go back (launched from resources) or asks the HomeActivity held by the
     * registered "BaseController" to show the home screen.
     */
    public void onBackPressed() {
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            if (activity.isBottomBar()) {
                activity.setBottomOverlayVisibility(false);
            }
        }
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            if (getArguments().getInt("LaunchMode") == LAUNCHED_FROM_RESOURCES) {
                activity.onBackPressed();
            } else if (getArguments().getInt("LaunchMode") != LAUNCHED_FROM_RESOURCES) {
                ((HomeActivity) ((BaseController) application.getController("BaseController")).GetView()).ShowHomeScreenView();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a host activity it returns before setting application, which later turns
        // OnDestroy into a no-op.
        activity = (SuperBaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        application = DsmApplication.getInstance();
        application.setCurrentFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In mental-wellbeing mode the fragment re-registers itself as the current fragment and
        // names the screen "Action_Plan" each time it resumes. In every mode the controller then
        // refreshes the data.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            application.setCurrentFragment(this);
            activity.setCurrentScreen("Action_Plan");
        }
        controller.OnViewUpdate();
    }
}
