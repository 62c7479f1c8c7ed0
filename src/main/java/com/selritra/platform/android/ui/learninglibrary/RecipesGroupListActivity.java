/*
 * Screen that shows recipe groups in a vertical list, active filters in a horizontal strip, and a
 * search box, acting as the view for a RecipeListController. onCreate reads the intent extras,
 * then builds and registers the controller. initViews then inflates the layout, wires the
 * listeners and calls OnViewLoaded, so the controller has to exist before any view is built.
 * Search, clear, filter, next and back actions are forwarded to the controller. The
 * IRecipeListView methods are where updates arrive: they refill the adapters, toggle the empty and
 * result messages, switch the navigation bar between its two modes and open other screens. The
 * searchPending and pendingAccessibilityAnnounce flags carry state from a user action to a later
 * back press or list update, and OnDestroy unregisters the controller under the same key it was
 * registered with.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.controllers.RecipeListController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeItemModel;
import com.selritra.mobile.diabetes.views.IRecipeListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomAutoCompleteTextView;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * Implements the IME back listener so the search box can drop the keyboard when the back key is
 * pressed while the user is typing.
 */
public class RecipesGroupListActivity extends DsmActivity implements IRecipeListView, CustomAutoCompleteTextView.TextInputAutoCompletTextImeBackListener
{
    private static final String TAG = RecipesGroupListActivity.class.getSimpleName();

    private RecyclerView mGroupListView;
    private RecyclerView mFilterListView;
    private TextView mCheckBackSoonText;

    private RecipesGroupListAdapter mGroupListAdapter;
    private RecipesFilterListAdapter mFilterListAdapter;
    private RecipeCategoriesListAdapter mRecipeCategoriesListAdapter; // Adapter of the recipes category list.

    /**
     * Latest group list given by ShowRecipeGroupList, UpdateRecipeGroupList or UpdateRecipeModel;
     * initViews also hands this field to the group adapter when it builds it.
     */
    private IWDObjectList recipeGroups;
    /**
     * Latest filter list from SetFilterList; initViews hands it to the filter adapter at
     * construction.
     */
    private IStringList mFilterList;
    private RecipeListController controller;
    private TextView filterResultText;
    /**
     * Meal planner type from the "mealplanner" extra, defaulting to 1; it goes to both the
     * controller and the group adapter.
     */
    int mealPlanner;
    private CustomAutoCompleteTextView mSearchEditText;
    /**
     * Kept in a field so dismissInstructionDialog and OnDestroy can close it; each
     * DisplayInstructionDialog call replaces it with a new dialog.
     */
    Dialog mFavRecipeInstructionDialog;
    /**
     * Set when the filter screen is opened. The next ShowRecipeGroupList clears it only when
     * accessibility is enabled and the announcement is scheduled, so with accessibility off it
     * stays true.
     */
    private boolean pendingAccessibilityAnnounce = false;
    private boolean showOverlay = false;
    /**
     * False until the first onResume, so the controller's OnResume is skipped on the resume that
     * follows onCreate and runs only on later returns to this screen.
     */
    private boolean resumed = false;
    /**
     * True after a non-empty search is submitted; onBackPressed reads it to undo the search before
     * doing back navigation, then resets it.
     */
    private boolean searchPending;
    /**
     * Along with mFilterId and mDayNumber, copied from the intent only to be passed into the
     * controller's constructor.
     */
    private int mActivityType;
    private String mFilterId;
    private int mDayNumber;
    private NavigationBar navBar;
    private ImageView clearIcon;
    private ImageView noImagefound;

    /**
     * Used by the left action in search mode; it ends in the same controller call as
     * onBackButtonClicked, which serves list mode.
     */
    private void onNavigateBackClicked(View v){
        controller.OnBackButtonClick();
    }

    /**
     * Looks up the MealPlanEntryController registered under its simple class name and passes it,
     * with the values read from the intent, into a new controller. The new controller is then
     * registered under its own simple class name, which is the key OnDestroy removes.
     */
    private void createRecipeListController(int mealPlanner) {
        MealPlanEntryController mealPlanEntryController =  (MealPlanEntryController) mDsmApplication.getController(MealPlanEntryController.class.getSimpleName());
        controller = new RecipeListController(this, mealPlanner, showOverlay, mealPlanEntryController, mActivityType, mFilterId, mDayNumber);
        mDsmApplication.registerController(RecipeListController.class.getSimpleName(), controller);
    }

    /**
     * Must run after createRecipeListController: both adapters receive this.controller when they
     * are built, and the method ends by calling controller.OnViewLoaded(), which needs a non-null
     * controller.
     */
    private void initViews() {
        StatusBarUtils.applyStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.navigation_menu_background_color));
        setContentView(R.layout.recipes_list_view);
        navBar = findViewById(R.id.recipe_nav_bar);
        // Final so the anonymous focus listener below can restyle it.
        final RelativeLayout findEditLayout = findViewById(R.id.llFindEdit);
        mSearchEditText = findViewById(R.id.search_recipe_edittext);
        mSearchEditText.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.active_selector));
        clearIcon = this.findViewById(R.id.clear_icon);

        mSearchEditText.setOnAutoCompleteTextViewImeBackListener(this);
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));

        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Only gaining focus changes the border; losing focus leaves the themed border in
                // place.
                if(focus) {
                    final Drawable drawable = ContextCompat.getDrawable(RecipesGroupListActivity.this, R.drawable.rounded_corner_with_brand_blue_border);
                    findEditLayout.setBackground(UIUtils.getThemedBorder("primaryThemeColor", "", drawable, 0.96f));
                }
            }
        });

        // Tapping anywhere on the bar focuses the text field and opens the keyboard, not just
        // tapping the field itself.
        findEditLayout.setOnClickListener(v -> onSearchBarClicked(v));

        CustomImageView searchIconImage = this.findViewById(R.id.recipe_search_image);
        searchIconImage.setOnClickListener(v -> onSearchIconClicked(v));

        clearIcon.setOnClickListener(v -> onClearIconClicked(v));

        mFilterListView = this.findViewById(R.id.recipe_filter_list_view);
        // The filter strip scrolls horizontally; the group list below uses the default vertical
        // layout.
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false);
        mFilterListView.setLayoutManager(filterLayoutManager);
        mFilterListAdapter = new RecipesFilterListAdapter(this , this.mFilterList , this.controller);
        mFilterListView.setAdapter(mFilterListAdapter);

        mGroupListView = this.findViewById(R.id.recipe_group_list_view);
        mGroupListView.setLayoutManager(new LinearLayoutManager(this));
        mGroupListAdapter = new RecipesGroupListAdapter(this, this.recipeGroups, this.controller, mealPlanner);
        mGroupListView.setAdapter(mGroupListAdapter);

        filterResultText = this.findViewById(R.id.filter_result_text);
        noImagefound = this.findViewById(R.id.recipe_img_not_found);
        mCheckBackSoonText = findViewById(R.id.check_back_soon_msg);
        // The screen starts with the check-back-soon message showing and the filter strip hidden;
        // SetFilterList, ShowOrHideNavBarOrSearchRecipeView and the text watcher toggle them
        // later.
        mCheckBackSoonText.setVisibility(View.VISIBLE);

        this.mFilterListView.setVisibility(View.GONE);
        FloatingActionButton floatingActionButtonNext = this.findViewById(R.id.fab_button_next);
        floatingActionButtonNext.setBackgroundColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        floatingActionButtonNext.setBackgroundTintList(ColorStateList.valueOf(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor)));
        floatingActionButtonNext.setOnClickListener(v -> onNextButtonClicked(v));

        // The view methods below use the adapters and list views, so the controller is told the
        // view is ready only after all of them are built.
        this.controller.OnViewLoaded();

        // These minimums are raw pixels, since View.setMinimumHeight and setMinimumWidth take
        // pixel values, not dp.
        mSearchEditText.setMinimumHeight(24);
        mSearchEditText.setMinimumWidth(24);
        searchIconImage.setMinimumHeight(24);
        searchIconImage.setMinimumWidth(24);
        AccessibilityHandler.setAccessibilityHeading(navBar.mGnbTitle);
        AccessibilityHandler.SetImportantForAccessibility(searchIconImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.setAccessibilityTextForImageView(searchIconImage, getString(R.string.ACD_for_search_icon_button));
        AccessibilityHandler.setAccessibilityTextForImageView(floatingActionButtonNext,getString(R.string.ACD_for_next_step_floating_button));
        AccessibilityHandler.setAccessibilityTextForView(clearIcon ,getString(R.string.ACD_for_clear_text_icon));

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any non-empty text shows the clear icon and hides the check-back-soon message. An
            // empty field restores both, including after setText(null) from the clear icon and
            // setText("") from onBackPressed.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0){
                    clearIcon.setVisibility(View.VISIBLE);
                    mCheckBackSoonText.setVisibility(View.GONE);
                }else {
                    clearIcon.setVisibility(View.GONE);
                    mCheckBackSoonText.setVisibility(View.VISIBLE);
                }
            }
        });
        navBar.mRightButton.setOnClickListener(v -> onFilterIconClicked(v));
        AccessibilityHandler.setAccessibilityTextForButton(navBar.mRightButton ,getString(R.string.LBL_EXERCISE_VIDEO_FILTER));
    }

    /**
     * Only the IME search action is consumed; returning false for any other action lets the text
     * view apply its default handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            submitSearch();
            return true;
        }
        return false;
    }

    private void onSearchBarClicked(View v) {
        this.mSearchEditText.requestFocus();
        ViewUtils.showVirturalKeyboard(getApplicationContext());
    }

    private void onSearchIconClicked(View v)
    {
        submitSearch();
    }

    /**
     * The check is on the raw text, so whitespace-only input such as "  " (length 2) is submitted.
     * Empty input does nothing: the keyboard stays open and searchPending is left unchanged.
     */
    private void submitSearch() {
        if(!mSearchEditText.getText().toString().isEmpty()) {
            ViewUtils.hideVirturalKeyboard(mSearchEditText);
            // Set before the controller is called, so a back press after any submitted search goes
            // through the search-reset branch of onBackPressed.
            searchPending = true;
            controller.OnSearchTextEntering(mSearchEditText.getText().toString());
        }
    }

    /**
     * setText(null) fires the text watcher first, which hides the clear icon, and only then is the
     * controller told the search was cleared.
     */
    private void onClearIconClicked(View v) {
        mSearchEditText.setText(null);
        controller.OnSearchClearButtonClick();
    }

    private void onNextButtonClicked(View v) {
        controller.OnNextButtonClick();
    }

    private void onFilterIconClicked(View v) {
        controller.OnFilterIconClick();
    }

    private void onBackButtonClicked(View v){
        controller.OnBackButtonClick();
    }

    /**
     * Spoken through the disabled-state announcement helper rather than tied to a particular view.
     */
    private void announceFilteredResults(){
        String message = getString(R.string.ACD_for_filtered_recipe_result);
        AccessibilityHandler.announceAccessibilityMessageForViewInDisabledState(message);
    }

    /**
     * Two modes. List mode shows the back button, uses the passed title and hides both right
     * images. Search mode shows the left back action, the fixed healthy recipe title and the right
     * filter button. Both back controls end in controller.OnBackButtonClick.
     */
    private void setupNavBar(boolean isRecipeListView, String mealPlannerTitle) {
        navBar.setVisibility(View.VISIBLE);
        navBar.mGnbTitle.setVisibility(View.VISIBLE);
        navBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navBar.mGnbTitle.setTypeface(TypefaceCache.get(this.getAssets(), 6));

        if(isRecipeListView) {
            navBar.mLeftAction.setVisibility(View.GONE);
            navBar.mBackButton.setVisibility(View.VISIBLE);
            navBar.mBackButton.setText(R.string.LBL_BACK);
            navBar.mBackButton.setPadding(12, 0, 10, 0);
            navBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
            navBar.mBackButton.setOnClickListener(v -> onBackButtonClicked(v));

            this.navBar.setTitle(mealPlannerTitle);
            // INVISIBLE keeps the second right image's space in the bar, whereas GONE on the first
            // right image removes it from the layout.
            this.navBar.mSecondRightButtonImage.setVisibility(View.INVISIBLE);
            this.navBar.mRightButtonImage.setVisibility(View.GONE);
            AccessibilityHandler.SetImportantForAccessibility(this.navBar.mSecondRightButtonImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }else {
            navBar.mLeftAction.setVisibility(View.VISIBLE);
            navBar.mLeftAction.setText(R.string.LBL_BACK);
            navBar.mLeftAction.setPadding(12, 0, 0, 0);
            navBar.mLeftAction.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
            navBar.mLeftAction.setOnClickListener(v -> onNavigateBackClicked(v));

            this.navBar.mGnbTitle.setText(R.string.healthy_recipe_title);
            this.navBar.mRightButtonImage.setVisibility(View.GONE);
            this.navBar.mRightButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When the base class reports a lost SQL environment, the app is relaunched and this
        // screen closes before any controller or view is created; the return keeps the rest of
        // onCreate from running.
        if (mIsSqlEnvironmentLost)
        {
            mDsmApplication.relaunchApplication();
            finish();
            return;
        }
        Intent intent = getIntent();
        // Missing extras fall back to mealplanner 1, showoverlay false, activitytype 1 and
        // dayNumber 0; filterId is null when absent.
        mealPlanner = intent.getIntExtra("mealplanner",1);
        showOverlay = intent.getBooleanExtra("showoverlay",false);
        mActivityType = intent.getIntExtra("activitytype", 1);
        mFilterId = intent.getStringExtra("filterId");
        mDayNumber = intent.getIntExtra("dayNumber", 0);
        // The controller is created before initViews because the adapters and the final
        // OnViewLoaded call inside it need the controller.
        createRecipeListController(mealPlanner);
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the IRecipeListView cleanup after the framework teardown.
        this.OnDestroy();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void HideLoadingOverlay() {
        this.dismissProgressDialog();
    }

    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    /**
     * isFromRecipeSearch is stored under the "recipeadded" key, so RecipeActivity has to read it
     * by that name, not by the parameter name.
     */
    @Override
    public void NavigateToRecipeView(String itemSequenceId,boolean isFromRecipeSearch,int mealPlannerType,int activityType,boolean isRecipeAddable) {
        Intent recipeIntent = new Intent(getApplicationContext(),RecipeActivity.class);
        recipeIntent.putExtra("ItemId",itemSequenceId);
        recipeIntent.putExtra("mealplanner",mealPlannerType);
        recipeIntent.putExtra("recipeadded",isFromRecipeSearch);
        recipeIntent.putExtra("activitytype",activityType);
        recipeIntent.putExtra("isrecipeaddable",isRecipeAddable);
        this.startActivity(recipeIntent);

    }
    /**
     * Removes the controller under the key used in createRecipeListController and nulls the view
     * and controller references. An open instruction dialog is dismissed here so it does not stay
     * attached to the closing activity.
     */
    @Override
    public void OnDestroy() {
        mDsmApplication.removeController(RecipeListController.class.getSimpleName());
        mSearchEditText = null;
        this.mFilterListView = null;
        mCheckBackSoonText = null;
        this.mGroupListView = null;
        this.controller = null;
        if(mFavRecipeInstructionDialog != null) {
            mFavRecipeInstructionDialog.dismiss();
            mFavRecipeInstructionDialog = null;
        }
    }

    @Override
    public void SetCheckBackSoonText(String textMsg) {
        mCheckBackSoonText.setText(textMsg);
    }

    /**
     * Visibility follows the adapter's item count after the update, not the list passed in: any
     * items show the strip and hide the check-back-soon message, and zero items do the reverse.
     */
    @Override
    public void SetFilterList(IStringList filterList) {
        this.mFilterList = filterList;
        this.mFilterListAdapter.UpdateData(filterList);
        if(mFilterListAdapter.getItemCount() > 0)
        {
            mFilterListView.setVisibility(View.VISIBLE);
            mCheckBackSoonText.setVisibility(View.GONE);
        }
        else
        {
            mFilterListView.setVisibility(View.GONE);
            mCheckBackSoonText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SetRightNavigationTitle(String title) {
        navBar.mRightButton.setText(title);
    }

    @Override
    public void ShowFavoriteRecipeSelectionIntroductionDialog(RecipeItemModel item) {
        DisplayInstructionDialog(item.learningLibraryDTO);
    }

    /**
     * Only opens RecipeFilterActivity. The flag makes the next ShowRecipeGroupList call announce
     * the filtered results.
     */
    @Override
    public void ShowFilterList(IWDObjectList recipeGroupModelList) {
        pendingAccessibilityAnnounce = true;
        Intent intent = new Intent(this,RecipeFilterActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowLoadingOverlay(String message) {
        this.createProgressDialog(message);
    }

    /**
     * Same steps as ShowFilterList: it sets the announcement flag and opens the same filter
     * screen.
     */
    @Override
    public void ShowMealPlannerFilterList(IWDObjectList recipeGroups) {
        pendingAccessibilityAnnounce = true;
        Intent intent = new Intent(this, RecipeFilterActivity.class);
        startActivity(intent);
    }

    /**
     * List mode hides the search bar and filter strip and shows the check-back-soon message.
     * Search mode shows the search bar and sets up the nav bar with the fixed title, so an empty
     * title is passed.
     */
    @Override
    public void ShowOrHideNavBarOrSearchRecipeView(boolean isRecipeListView, String mealPlannerName) {
        // Looked up on each call instead of being cached in a field.
        RelativeLayout searchNavBar = findViewById(R.id.custom_search_nav_bar);
        if (isRecipeListView) {
            searchNavBar.setVisibility(View.GONE);
            setupNavBar(isRecipeListView, mealPlannerName);
            mFilterListView.setVisibility(View.GONE);
            mCheckBackSoonText.setVisibility(View.VISIBLE);
        } else {
            searchNavBar.setVisibility(View.VISIBLE);
            setupNavBar(isRecipeListView, "");
            navBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same display steps as UpdateRecipeGroupList, plus the one-time filtered-results
     * announcement.
     */
    @Override
    public void ShowRecipeGroupList(IWDObjectList recipeGroups, boolean showLoadingGroupsView) {
        this.recipeGroups = recipeGroups;
        this.mGroupListAdapter.UpdateData(recipeGroups, showLoadingGroupsView);
        this.mGroupListView.setVisibility(View.VISIBLE);
        this.filterResultText.setVisibility(View.GONE);
        this.noImagefound.setVisibility(View.GONE);
        if (pendingAccessibilityAnnounce && AccessibilityHandler.isAccessibilityEnabled(this)) {
            // The announcement is delayed by 300 ms. The flag is cleared when the announcement is
            // scheduled, so a second call within that window schedules nothing.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                announceFilteredResults();
            }, 300);
            pendingAccessibilityAnnounce = false;
        }
    }

    /**
     * Replaces the list with the message and the not-found image, closes the keyboard, announces
     * that nothing matched, and then forces accessibility focus onto the message text.
     */
    @Override
    public void ShowResultMessage(String msg) {
        this.filterResultText.setText(msg);
        this.mGroupListView.setVisibility(View.GONE);
        this.filterResultText.setVisibility(View.VISIBLE);
        this.noImagefound.setVisibility(View.VISIBLE);
        ViewUtils.hideVirturalKeyboard(mSearchEditText);
        String message = getString(R.string.ACD_for_no_filtered_recipe_result);
        AccessibilityHandler.announceAccessibilityMessageForViewInDisabledState(message);
        AccessibilityHandler.setForceFocusViewWithInterval(filterResultText,2500);
    }

    /**
     * Refreshes the adapter and resets the visibility of the list and result views, without making
     * any accessibility announcement.
     */
    @Override
    public void UpdateRecipeGroupList(IWDObjectList recipeGroups, boolean showLoadingGroupsView) {
        this.recipeGroups = recipeGroups;
        this.mGroupListAdapter.UpdateData(recipeGroups,showLoadingGroupsView);
        this.mGroupListView.setVisibility(View.VISIBLE);
        this.filterResultText.setVisibility(View.GONE);
        this.noImagefound.setVisibility(View.GONE);

    }

    /**
     * Only stores the list; it does not pass it to the adapter or change any visibility.
     */
    @Override
    public void UpdateRecipeModel(IWDObjectList recipeGroups) {
        this.recipeGroups = recipeGroups;
    }

    @Override
    public void onImeBack(CustomAutoCompleteTextView ctrl, String text)
    {
        // Hides keyboard when IME back key pressed.
        ViewUtils.hideVirturalKeyboard(ctrl);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // True only on the second and later resumes; see the resumed field.
        if(resumed)
        {
            controller.OnResume();
        }
        else
        {
            resumed = true;
        }
    }

    @Override
    public void showRecipeSelectionView(){

    }

    /**
     * Gets the height of the status bar.
     *
     * @return number of pixel used by status bar.
     */
    public int getStatusBarHeight()
    {
        // Fallback returned when getIdentifier gives 0, which means the platform has no such
        // dimen.
        int statusBarHeight = 0;
        // First of all we find the identifier of the actual resource
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        // Then we get the value of this resource and return it
        if (resourceId > 0)
        {
            return getResources().getDimensionPixelSize(resourceId);
        }
        else
        {
            return statusBarHeight;
        }
    }

    /**
     * With no search pending, back goes straight to the controller. After a submitted search, the
     * controller's searched-and-filtered model is cleared and its selected group index reset to 0
     * before the same back call. The search field is then emptied, which fires the text watcher.
     */
    @Override
    public void onBackPressed() {

        if (!this.searchPending) {
            controller.OnBackButtonClick();
        } else {
            this.searchPending = false;
            // The reset happens only when a searched model exists; either way the back call still
            // runs.
            if (RecipeListController.class.cast(controller).mSearchedAndFilteredRecipeGroupModel != null) {
                RecipeListController.class.cast(controller).mSearchedAndFilteredRecipeGroupModel = null;
                RecipeListController.class.cast(controller).mSelectedGroupIndex = 0;
            }
            controller.OnBackButtonClick();
            // Emptied after the controller call, so the watcher shows the check-back-soon message
            // after the controller has handled back.
            mSearchEditText.setText("");
        }
    }

    /**
     * Relies on DisplayInstructionDialog having set the field; the button that calls this only
     * exists inside that dialog.
     */
    private void dismissInstructionDialog(View v){
        this.mFavRecipeInstructionDialog.dismiss();
    }

    /**
     * Builds a new dialog on each call: no title bar, full-screen size, transparent background and
     * no dim behind it. It fills in the title, description and favorite icon, and starts an image
     * load only when the image URL is present.
     */
    public void DisplayInstructionDialog(LearningLibraryDTO favoriteRecipeDTO){
        mFavRecipeInstructionDialog = new Dialog(this);
        mFavRecipeInstructionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mFavRecipeInstructionDialog.setContentView(R.layout.dialog_fav_recipe_instruction);
        Window window = mFavRecipeInstructionDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView recipeImage = mFavRecipeInstructionDialog.findViewById(R.id.recipe_image);
        ProgressBar imageProgressBar = mFavRecipeInstructionDialog.findViewById(R.id.image_progress_bar);
        ImageView recipeFavIcon = mFavRecipeInstructionDialog.findViewById(R.id.recipe_fav_image);
        TextView recipeNameText = mFavRecipeInstructionDialog.findViewById(R.id.recipe_name_text);
        TextView recipeNutritionDetails = mFavRecipeInstructionDialog.findViewById(R.id.nutrition_details);

        recipeNameText.setText(favoriteRecipeDTO.Title);
        recipeNutritionDetails.setText(favoriteRecipeDTO.Description);

        // Only FavoriteStatus 1 shows the filled heart; any other value, including 0, shows the
        // alternate image.
        if(favoriteRecipeDTO.FavoriteStatus == 1){
            recipeFavIcon.setImageResource(R.drawable.fav_recipes_heart_1);
        }else{
            recipeFavIcon.setImageResource(R.drawable.group_8_copy);
        }
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        // The URL is the download base, then the platform label, then '/', then ImageUrl. For
        // example, base B, label L and image x.jpg give BL/x.jpg. With an empty or null ImageUrl
        // no load starts and the progress bar is never hidden.
        if(stringService.IsNullOrEmpty(favoriteRecipeDTO.ImageUrl) == false){
            IMutableString recipeImageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            recipeImageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                    .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"))
                    .AppendChar('/')
                    .AppendString(favoriteRecipeDTO.ImageUrl);

            // The load waits until the image view's width is known; that width selects the resized
            // image URL.
            ViewUtils.getViewWidth(recipeImage, width -> loadRecipeImage(recipeImageUrl,recipeImage, imageProgressBar, width));
        }

        Button dialogButton = (Button) mFavRecipeInstructionDialog.findViewById(R.id.button_got_it);
        dialogButton.setOnClickListener(v -> dismissInstructionDialog(v));

        // Shown only after the button listener is wired, so "got it" works right away even while
        // the image is still loading.
        mFavRecipeInstructionDialog.show();

    }

    /**
     * Turns the measured width and the built URL into a resized-image URL and starts the load. The
     * callback hides the progress bar only on success.
     */
    private void loadRecipeImage(IMutableString downloadUrl, ImageView recipeIntroImage, ProgressBar imageProgressBar, int screenWidth){
        String openUrl = ResizedImageDownloadUrl.GetUrl(screenWidth, downloadUrl.ReturnString());

        ImageLoader.load(getBaseContext(), recipeIntroImage, openUrl, new RecipeIntroImageLoadCallback(this, imageProgressBar));
    }
}
