/*
 * A screen that lists learning resources by level and acts as the view half of a controller-driven
 * MVP pair. onCreate builds a LearningLibraryController, seeds it with the parent id from the
 * arguments and registers it with the application. onViewCreated then wires the activity's shared
 * navigation bar, the search field and the RecyclerView before telling the controller the view is
 * loaded. The controller calls back into the view methods to fill the list, toggle search UI, open
 * other activities, or push a new instance of this fragment for a child level. onResume and
 * onPause pair the notification registration, and onDestroy drops the registration and every held
 * reference.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.FavoriteListController;
import com.selritra.mobile.diabetes.controllers.LearningLibraryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.views.ILearningLibraryView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.articleslideshow.SlideshowArticleViewPagerActivity;
import com.selritra.platform.android.ui.behavioralhealth.resources.BHResourcesTabFragment;
import com.selritra.platform.android.ui.customcomponents.HtmlTextDisplayDialog;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanGroceryActivity;
import com.selritra.platform.android.ui.medicationresources.MedicationResourcesActivity;
import com.selritra.platform.android.ui.more.MoreNavActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * Each instance owns one controller, created in onCreate and cleared in OnDestroy, so any method
 * that reaches the controller after destruction must guard for null, as onBackPressed does.
 */
public class LearningLibraryFragment extends Fragment implements ILearningLibraryView {

    /**
     * Used both as the logging tag and as the fragment transaction tag and back-stack name when a
     * child level is pushed.
     */
    public static final String TAG = "LearningLibraryFragment";
    /**
     * Shared with the item adapter, and registered in the application under the key
     * "LearningLibraryController" until OnDestroy or ShowPreviousView removes it.
     */
    private LearningLibraryController controller;
    private ImageView clearIcon;
    private EditText searchEditText;
    private NavigationBar navigationBar;
    private RecyclerView recyclerView;
    private RelativeLayout searchBar;
    private RelativeLayout rootLayout;
    private LearningLibraryItemListAdapter itemListAdapter;
    /**
     * Cached from getActivity in onCreate, and assumed to be a SuperBaseActivity because that
     * class supplies the shared mNavigationBar and bottom-bar mode.
     */
    private SuperBaseActivity activity;
    private DsmApplication app;

    @Override
    public void ShowPreviousView(IWDObjectList ListBackDTO, String previousSelectedObjId) {
        //NO-OP
    }

    /**
     * Navigates to previous view of Activity.
     */
    @Override
    public void ShowPreviousView() {
        //Un-register the controller.
        app.removeController("LearningLibraryController");
        activity.onBackPressed();
    }

    /**
     * Instantiates and returns the LearningLibraryFragment object with its bundle args.
     *
     * @param parentId id of the parent item, may be null
     * @return reference of LearningLibraryFragment object
     */
    public static Fragment getInstance(String parentId) {

        // Null parentId stores no key, so the later getString("parentId") yields null and the
        // controller starts at the top level.
        Fragment learningLibraryFragment = new LearningLibraryFragment();
        Bundle bundle = new Bundle();
        if (parentId != null) {
            bundle.putString("parentId", parentId);
        }

        // Arguments are always set, even when empty, which loadController depends on because it
        // calls getArguments() without a null check.
        learningLibraryFragment.setArguments(bundle);

        return learningLibraryFragment;
    }

    /**
     * Loads the default controller for this view.
     */
    private void loadController() {
        //Preparing Controller
        controller = new LearningLibraryController(this);
        // Arguments must exist, so this fragment has to be created through getInstance; the value
        // may be null for the root level.
        controller.mSelectedParentId = getArguments().getString("parentId");
        this.app.registerController("LearningLibraryController", controller);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_bar_resources, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The cast requires the host to extend SuperBaseActivity, otherwise a ClassCastException
        // is thrown here.
        activity = (SuperBaseActivity) getActivity();

        // With no host activity, app and controller stay unset, and later callbacks rely on this
        // not happening in a normal attach.
        if (activity == null) {
            return;
        }

        app = DsmApplication.getInstance();

        // The controller must exist before onViewCreated, because the adapter is built with it and
        // OnViewLoaded is called on it there.
        loadController();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Everything in the view is wired inside setupNavigationBar, including search and the
        // list, and that method ends by notifying the controller.
        setupNavigationBar(view);
    }

    private void setupNavigationBar(@NonNull View view) {
        StatusBarUtils.applyStatusBarColor(activity.getWindow(), ContextCompat.getColor(requireContext(), R.color.navigation_menu_background_color));
        // The navigation bar is stored on the activity, so it is shared with the host, and
        // attachToController links it to its own presenter before use.
        this.activity.mNavigationBar = view.findViewById(R.id.global_app_header);

        this.activity.mNavigationBar.attachToController();

        navigationBar = this.activity.mNavigationBar;
        // Dimensions come back in pixels, so textSize is later applied with COMPLEX_UNIT_PX rather
        // than as sp.
        int width = ((int) getResources().getDimension(R.dimen.global_header_title_width));
        int margin = ((int) getResources().getDimension(R.dimen.global_default_margin_8px));
        int textSize = (int) getResources().getDimension(R.dimen.textSize_15_sp_36);

        // The typeface comes from a cache keyed by the numeric style index, so repeated screens
        // reuse one Typeface instance.
        Typeface titleTypeface = TypefaceCache.get(activity.getAssets(), 6);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.setMarginStart(margin);
        layoutParams.setMarginEnd(margin);

        navigationBar.mGnbTitle.setGravity(Gravity.CENTER);
        navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
        navigationBar.mGnbTitle.setMaxLines(1);
        navigationBar.mGnbTitle.setTextColor(activity.getColor(R.color.global_default_text_color));
        navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        navigationBar.mGnbTitle.setTypeface(titleTypeface);
        navigationBar.mGnbTitle.setLayoutParams(layoutParams);
        // The GNB button starts hidden in both modes, and only its listener and icon differ, so
        // other code must make it visible before these click paths apply.
        navigationBar.mGnbButton.setVisibility(View.GONE);

        //Default header info
        if (activity.isBottomBar()) {
            // In bottom-bar mode the GNB button itself carries the favorite icon and opens the
            // favorites list.
            navigationBar.mGnbButton.setImageDrawable(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
                    AppCompatResources.getDrawable(activity, R.drawable.icon_favorite_blue)));
            navigationBar.mGnbButton.setOnClickListener(this::onFavoriteButtonClick);

        } else {
            // Without a bottom bar, the GNB button forwards to the activity, and the right image
            // button becomes the hidden favorite action until ShowSearchIconInNavigationBar
            // reveals it.
            navigationBar.mGnbButton.setOnClickListener(this::onGnbButtonClick);
            navigationBar.mRightButtonImage.setVisibility(View.GONE);
            navigationBar.mRightButtonImage.setImageDrawable(UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
                    AppCompatResources.getDrawable(activity, R.drawable.icon_favorite_blue)));
            navigationBar.mRightButtonImage.setOnClickListener(this::onFavoriteActionClick);
        }
        navigationBar.mGnbBadgeTextView.setVisibility(View.GONE);

        ImageView iconForSearchResource = view.findViewById(R.id.learning_library_imageview_for_search);
        clearIcon = view.findViewById(R.id.clear_icon);
        searchEditText = view.findViewById(R.id.learning_library_view_edittext_for_resourcesearch);
        // Clearing sets the text to null, which fires afterTextChanged with length 0 and so hides
        // this same icon.
        clearIcon.setOnClickListener(this::onClearClick);

        // To search on click of search button in soft keyboard
        searchEditText.setOnEditorActionListener(this::onSearchEditorAction);

        // Only afterTextChanged does work, and the other two callbacks stay empty because
        // TextWatcher requires all three.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon tracks the field content: typing "a" shows it, and deleting back
                // to empty hides it again.
                if (editable.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });

        searchBar = view.findViewById(R.id.learning_library_view_relativelayout_for_searchbar);
        rootLayout = view.findViewById(R.id.learninglibrary_relativelayout_for_itself);
        recyclerView = view.findViewById(R.id.learninglibrary_listview_for_learninglibraryitemlist);
        // The adapter gets the controller so row taps can be routed to it, and its data arrives
        // later through SetLearningLibraryItemsList.
        itemListAdapter = new LearningLibraryItemListAdapter(this.getContext(), controller);

        navigationBar.mBackButton.setOnClickListener(this::onBackClick);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(itemListAdapter);

        iconForSearchResource.setOnClickListener(this::onSearchClick);

        //Injecting a11y tags
        AccessibilityHandler.setAccessibilityTextForView(navigationBar.mGnbButton,
                getString(R.string.myfavorite_text));

        // Called last so that any synchronous callback from the controller, such as
        // SetLearningLibraryItemsList or SetTitle, finds the adapter, search views and navigation
        // bar already assigned.
        controller.OnViewLoaded();
    }

    private void onFavoriteButtonClick(View v) {
        NavigateToFavoriteList();
    }

    private void onGnbButtonClick(View v) {
        activity.gnbButtonClicked();
    }

    /**
     * The keyboard is hidden before leaving so it does not stay open over the favorites screen.
     */
    private void onFavoriteActionClick(View v) {
        ViewUtils.hideVirturalKeyboard(searchEditText);
        NavigateToFavoriteList();
    }

    private void onClearClick(View v) {
        searchEditText.setText(null);
    }

    /**
     * Returning true consumes only the keyboard's search action, and any other action id returns
     * false so the default handling still runs.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            ViewUtils.hideVirturalKeyboard(searchEditText);
            // The query is trimmed before the controller receives it, so "  diet " is searched as
            // "diet".
            controller.OnSearchButtonClicked(searchEditText.getText().toString().trim());
            return true;
        }
        return false;
    }

    private void onBackClick(View v) {
        // The controller decides what back means, such as moving up a level or leaving, and the
        // keyboard is closed afterwards in either case.
        controller.OnBackButtonClick();
        ViewUtils.hideVirturalKeyboard(searchEditText);
    }

    private void onSearchClick(View v) {
        ViewUtils.hideVirturalKeyboard(searchEditText);
        controller.OnSearchButtonClicked(searchEditText.getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from a launched activity, so the controller can
        // refresh the view state each time.
        controller.OnViewUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this fragment as the application's current one, which lets application-level code
        // reach the visible screen.
        app.setCurrentFragment(this);
        // Registration here and unregistration in onPause keep notifications flowing only while
        // the screen is in the foreground.
        controller.RegisterForNotifications();
        // Rebinding every row on resume picks up changes made on other screens, such as favorites,
        // without reloading the data.
        itemListAdapter.notifyDataSetChanged();

        activity.setCurrentScreen("Resources");
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.UnRegisterForNotifications();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup is delegated to the interface method OnDestroy, whose null guard on app lets it
        // be called more than once.
        OnDestroy();
    }

    /**
     * Forwards back presses to the controller unless it is being destroyed.
     */
    public void onBackPressed() {
        Presenter presenter = this.controller;
        // The controller is null after OnDestroy and may be mid-teardown, and both cases skip the
        // back handling instead of reaching a dead presenter.
        if (presenter != null && !presenter.IsDestroying()) {
            this.controller.OnBackButtonClick();
        }
    }

    @Override
    public void NavigateToMealInspirationView() {
        startActivity(new Intent(activity, MealInspirationActivity.class));
    }

    public void NavigateToFavoriteList() {
        RemoteLogger.i(TAG, "User has clicked navigate to favorites list");
        // Navigation to favorites goes through the shared navigation bar with the resources launch
        // mode, so favorites open filtered to this context.
        navigationBar.NavigateToFavoriteListView(FavoriteListController.LAUNCHMODE_RESOURCES);
    }

    @Override
    public void SetLearningLibraryItemsList(IWDObjectList learningLibraryResources) {

        // The adapter receives both the controller-formatted list for display and the raw list,
        // which it can use for lookups.
        IWDObjectList learningLibraryResourcesFilteredList = controller.getformattedData(learningLibraryResources);
        itemListAdapter.updateDataSet(learningLibraryResourcesFilteredList, learningLibraryResources);

        // The first item decides the level: a null ParentID means the root, so the parent id is
        // reset and back is hidden. Any other first item shows back and hides the badge count.
        LearningLibraryDTO inspirationDTO = (LearningLibraryDTO) learningLibraryResources.GetItem(0);
        // A null first item falls into the else branch, so the back button is shown in that case.
        if (inspirationDTO != null && inspirationDTO.ParentID == null) {
            controller.mCurrentParentId = null;
            navigationBar.mBackButton.setVisibility(View.GONE);
        } else {
            navigationBar.HideBadgeCount();
            navigationBar.mBackButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the selected GNB title
     */
    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void ReturnHeaderListAndSubList(IWDObjectList learningLibraryHeaderListAndSubListObj) {
        //NO-OP
    }

    @Override
    public void ShowCurriculumView(String curriculumId) {
        Intent intent = new Intent(activity, CurriculumListActivity.class);
        intent.putExtra("INTENT_EXTRA_CURRICULUM_ID", curriculumId);
        startActivity(intent);
    }

    @Override
    public void ShowLearningLibraryItemsList() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A child level is shown by replacing the frame with a fresh instance for mCurrentParentId
        // and adding it to the back stack, so the system back returns to the parent level.
        transaction.replace(R.id.frame, LearningLibraryFragment.getInstance(controller.mCurrentParentId), TAG);
        transaction.addToBackStack(TAG).commit();
    }

    @Override
    public void ShowArticle() {
        startActivity(new Intent(activity, SlideshowArticleViewPagerActivity.class));
    }

    @Override
    public void ShowRecipeViewWithTitle(String title) {
        Intent recipeIntent = new Intent(activity, RecipeActivity.class);
        recipeIntent.putExtra("title", (title));
        startActivity(recipeIntent);
    }

    @Override
    public void ShowVideo(String url, int mode) {

        // Only the url is passed to the player, and the mode parameter does not reach the launched
        // activity.
        Intent intent = new Intent(getActivity(), VimeoPlayerActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void ShowGoalSView() {
        startActivity(new Intent(activity, ResourceGoalActivity.class));
    }

    @Override
    public INavigationBar GetNavigationBar() {

        // The navigation bar is attached lazily here when it has no presenter yet, so callers
        // always get a bar bound to a controller.
        if (navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }

        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void NavigateToMealPlanner() {

        navigationBar.NavigateToMealPlanWeeklyDetailsView();
    }

    @Override
    public void NavigateToGroceryListView() {
        Intent groceryList = new Intent(activity, MealPlanGroceryActivity.class);
        groceryList.putExtra("launchMode", 2);
        startActivity(groceryList);
    }

    @Override
    public void NavigateToRecipeListView() {
        startActivity(new Intent(activity, RecipesGroupListActivity.class));
    }

    @Override
    public void NavigateToLearningLibraryCommonListView(LearningLibraryDTO dto) {
        // The DTO crosses the Intent as a JSON string, so the receiving activity must parse it
        // with a matching Gson mapping and read the same key, spelled "LearingLibraryDto".
        String dtoString = new Gson().toJson(dto);
        Intent recipeListViewIntent = new Intent(activity, LearningLibraryListActivity.class);
        recipeListViewIntent.putExtra("LearingLibraryDto", dtoString);
        startActivity(recipeListViewIntent);
    }

    @Override
    public void NavigateToInspirationView() {
        startActivity(new Intent(activity, InspirationListActivity.class));
    }

    @Override
    public void ShowDiabetesEducatorView() {
        startActivity(new Intent(activity, DiabetesEducatorActivity.class));
    }

    /**
     * Launches a dialog activity from the application context and the application's current
     * activity rather than from this fragment, so it does not depend on the fragment still being
     * attached.
     */
    private void startDialogActivity(IDialogAttributes attributes, Class<? extends HtmlTextDisplayDialog> dialogDialogClass) {

        Intent intent = new Intent(DsmApplication.getContext(), dialogDialogClass);

        // When feature 2225 is off, the intent gets FLAG_ACTIVITY_NEW_TASK and the message is also
        // shown as a long toast, and when it is on neither happens.
        if (!AppSupportResource.isFeatureEnabled(2225)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //Also show the dialog message as a toast.
            Toast toast = Toast.makeText(DsmApplication.getContext(), attributes.getMessage(), Toast.LENGTH_LONG);
            toast.show();
        }

        // The attributes object must also implement Parcelable, otherwise this cast throws.
        intent.putExtra("DialogAttributes", (Parcelable) attributes);
        DsmApplication.getInstance().getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowNoItemsAvailableDialog(IDialogAttributes dialogAttributes) {

        // Unlike ShowDataNotAvailableDialog, this launch goes through the fragment's own
        // startActivity, so it needs the fragment attached.
        Intent popUpDialogIntent = new Intent(activity, PopUpDialog.class);
        popUpDialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivity(popUpDialogIntent);
    }

    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes attributes) {
        startDialogActivity(attributes, PopUpDialog.class);
    }

    @Override
    public void ShowNetworkErrorDialog(IDialogAttributes attributes) {
        Intent popUpDialogIntent = new Intent(activity, PopUpDialog.class);
        popUpDialogIntent.putExtra("DialogAttributes", (Parcelable) attributes);
        startActivity(popUpDialogIntent);
    }

    @Override
    public void ShowChallengesView() {
        //NO-OP
    }

    @Override
    public void ShowActionPlanView() {
        // Both creating and starting the intent go through the application's current activity
        // instead of the fragment, and the extras select the More screen entry and launch mode the
        // target reads.
        final Intent intent = new Intent(app.getCurrentActivity(), MoreNavActivity.class);
        intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 9);
        intent.putExtra("launch_mode", 2);
        app.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowSaveProgressOverLay(String dialogMessage) {
        // The dialog is stored in a static field on DsmActivity shared across screens, so each
        // call replaces the reference and HideSaveProgressOverLay dismisses whichever dialog was
        // stored last.
        DsmActivity.sLoadingDialog = new ProgressDialog(getContext(), R.style.ProgressDialogStyleForPrimary);

        DsmActivity.sLoadingDialog.setMessage(dialogMessage);
        // Not cancelable, so the overlay stays until HideSaveProgressOverLay is called.
        DsmActivity.sLoadingDialog.setCancelable(false);
        DsmActivity.sLoadingDialog.setIndeterminate(true);
        DsmActivity.sLoadingDialog.show();
    }

    @Override
    public void HideSaveProgressOverLay() {
        // Safe to call when no overlay was shown or it was already dismissed, because both the
        // null and not-showing cases are skipped.
        if (DsmActivity.sLoadingDialog != null && DsmActivity.sLoadingDialog.isShowing())
            DsmActivity.sLoadingDialog.dismiss();

    }

    /**
     * Clears the search field
     */
    @Override
    public void ClearSearchField() {
        searchEditText.setText(null);
    }

    /**
     * Displays the search bar in view
     */
    @Override
    public void ShowSearchBarView() {
        searchBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the search bar in view
     */
    @Override
    public void HideSearchBarView() {
        searchBar.setVisibility(View.GONE);
    }

    /**
     * Hides the search icon in the navigation bar when the bottom bar is used
     */
    @Override
    public void HideSearchIconInNavigationBar() {
        // Only bottom-bar mode changes anything: the right image is hidden and the title width is
        // set from a dimension, otherwise the method does nothing.
        if (activity.isBottomBar()) {
            navigationBar.mRightButtonImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigationBar.mGnbTitle.getLayoutParams();
            layoutParams.width = (int) activity.getResources().getDimension(R.dimen.navigationbar_with_title_gnblist_and_action_button_view_v221_title_width);
            navigationBar.mGnbTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * Show search icon visibility in gnb
     */
    @Override
    public void ShowSearchIconInNavigationBar() {
        // Unlike the hide method, this runs in every mode, showing the right image and setting the
        // title to the same dimension width.
        navigationBar.mRightButtonImage.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigationBar.mGnbTitle.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.navigationbar_with_title_gnblist_and_action_button_view_v221_title_width);
        navigationBar.mGnbTitle.setLayoutParams(layoutParams);
    }

    /**
     * Shows the Hybrid view.
     */
    @Override
    public void ShowHybridView(String hybridWebPage, String navbarTitle, int launchMode) {

        Intent hybridWebView = new Intent(activity, DsmHybridActivity.class);
        hybridWebView.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
        hybridWebView.putExtra("INTENT_EXTRA_CONTENT", hybridWebPage);
        hybridWebView.putExtra("INTENT_EXTRA_TITLE", navbarTitle);
        // The background is passed as a color resource name string, not a hex value, despite the
        // key name.
        hybridWebView.putExtra("INTENT_EXTRA_HEXCOLOR_FOR_NAVBAR_BACKGROUND",
                "logbook_navigationbar_background");
        startActivity(hybridWebView);
    }

    @Override
    public void ShowMovementResourcesView(String url) {
        // Opened in a Chrome Custom Tab from the application's current activity instead of inside
        // the app.
        app.OpenUrlInChromeCustomTab(app.getCurrentActivity(), url);
    }

    @Override
    public void ShowMeditationView() {

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Replaces this list with the behavioral-health resources tab fragment and adds it to the
        // back stack under its own tag, so back returns here.
        transaction.replace(R.id.frame, BHResourcesTabFragment.newInstance(2), "ResourcesTabFragment");
        transaction.addToBackStack("ResourcesTabFragment").commit();
    }

    @Override
    public void OnDestroy() {

        // app is nulled at the end of this method, so this check makes every call after the first
        // a no-op.
        if (app == null) {
            return;
        }
        app.removeController("LearningLibraryController");
        searchEditText = null;
        clearIcon = null;
        navigationBar = null;
        controller = null;
        itemListAdapter = null;
        recyclerView = null;
        searchBar = null;
        // Views are unbound from the root layout before the field is cleared, because afterwards
        // the root is no longer reachable from here.
        ViewUtils.UnbindReferences(rootLayout);
        rootLayout = null;
        // activity and app are cleared last because the steps above still use app.
        activity = null;
        app = null;
    }

    @Override
    public void ShowLivingWithDiabetesView() {
        startActivity(new Intent(activity, LivingWithDiabetesActivity.class));
    }

    @Override
    public void ShowMedicationResourcesView() {
        startActivity(new Intent(activity, MedicationResourcesActivity.class));
    }
}
