/*
 * Shows one recipe from the learning library as a passive screen driven by a RecipeController.
 * onCreate reads the intent extras into a new controller, registers it with the application and
 * then inflates and wires the layout. onResume tells the controller the view is ready. The
 * controller calls back through the IRecipeView methods to fill text, switch between the
 * ingredients, directions and nutrition-facts tabs, update the like and favorite state and open
 * the meal-logging, grocery or meal-plan screens. Taps on tabs, icons and the add-to-diary text go
 * back to the controller. OnDestroy unregisters the controller and drops the view references.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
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
import com.selritra.mobile.diabetes.controllers.LearningLibraryController;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.controllers.RecipeController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.NutritionalFactsModel;
import com.selritra.mobile.diabetes.views.IRecipeView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.meallogger.FoodServingSelectionActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanGroceryActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanWeeklyDetailsActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.DPPixelConversionUtil;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

/**
 * Implements IRecipeView so the controller can push data and navigation into it, and acts as the
 * single click listener for the tab labels and the like, favorite, edit and delete icons. onClick
 * tells those views apart by their view id.
 */
public class RecipeActivity extends DsmActivity implements IRecipeView, View.OnClickListener {

    /**
     * Created in loadController and registered with the application under "RecipeController". It
     * is set to null in OnDestroy, so any later callback that reaches it would find nothing.
     */
    private RecipeController recipeController;

    private TextView recipeNameText;
    private TextView descriptionText;
    private TextView preparationTimeText;
    private TextView totalPreparationTimeText;
    private WebView contentWebView;
    private TextView ingredientsLabel;
    private TextView nutritionLabel;
    private TextView directionsLabel;
    private TextView carbsLabel;
    private TextView caloriesLabel;
    private TextView carbsValueText;
    private TextView caloriesValueText;
    private TextView servesValueText;
    private ImageView recipeImageView;
    private ImageView favoriteIcon;
    private ImageView likeIcon;
    private TextView likeCountText;
    private ImageView editIcon;
    private ImageView deleteIcon;
    private WebView referenceWebView;
    private TextView addToFoodDiaryText;
    private LinearLayout addToFoodDiaryView;
    private View ingredientsView;
    private View nutritionView;

    /**
     * Read from the "launch_mode" extra, default 0, and passed unchanged to
     * FoodServingSelectionActivity when a food is logged from this recipe.
     */
    private int launchMode;
    private AsyncTask<String, Void, Bitmap> imageLoadTask;

    /**
     * Set only when the intent has no "ItemId" extra. It then holds the learning library
     * controller's tagged item. When it is null, the analytics log methods send nothing.
     */
    private LearningLibraryDTO libraryItem;
    private ScrollView recipeScrollView;
    LinearLayoutCompat mealAddItemLayout;
    RecyclerView recyclerView;

    private TextView submittedRecipeText;
    private LinearLayout nutritionFactsLayout;
    private RelativeLayout carbsLayout;
    RecipeAddItemListAdapter addItemAdapter;
    ConstraintLayout headerLayout;
    ConstraintLayout contentLayout;
    ConstraintLayout footerLayout;

    TextView titleText;
    TextView subtitleText;
    TextView footerText;

    /**
     * Maps a learning library content type code to the category text used in analytics. For
     * example, 4 gives "Recipe" and 7 gives "Article". Codes 5, 6 and any other unlisted value
     * give null.
     */
    private String getContentTypeLabel(int contentType) {
        switch (contentType) {
            case 1:
                return "Container";
            case 2:
                return "Living_With_Diabetes";
            case 3:
                return "Video";
            case 4:
                return "Recipe";
            case 7:
                return "Article";
            default:
                return null;
        }
    }

    /**
     * Called once the image view's width is known. Width and base URL are turned into a
     * resized-image URL, and ImageLoader loads it into the recipe image view.
     */
    private void loadRecipeImage(final IMutableString imageUrl, int width) {

        String newImageUrl = ResizedImageDownloadUrl.GetUrl(width, imageUrl.ReturnString());
        ImageLoader.load(this, recipeImageView, newImageUrl);
    }

    /**
     * Bound to the add-to-food-diary text in loadView. The controller decides whether this logs
     * the food or adds it to a meal plan.
     */
    private void onAddToFoodDiaryClick(View v) {
        recipeController.OnAddToFoodDiaryButtonClick();

    }

    /**
     * Registered as a field initializer so registration happens while the activity is being
     * constructed, before it starts. The launcher must be registered before the STARTED state.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleActivityResult(result));
    /**
     * Only a RESULT_OK from the launched food-serving screen closes this recipe as well. A cancel
     * or back press leaves the user on the recipe.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }
    }
    
    private void logDislikeEvent() {
        String action = "Resources" + "_Dislike";
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", action);
        if (libraryItem != null) {
            params.putString("item_id", libraryItem.LibraryItemId);
            params.putString("item_category", getContentTypeLabel(libraryItem.ContentType));

            DsmAnalyticsUtils analyticsUtils;
            analyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

            if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
                analyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
            getAnalyticsInstance().logEvent(action + getContentTypeLabel(libraryItem.ContentType) + libraryItem.LibraryItemId, params);
        }

    }

    /**
     * Builds a click event with the item id and category. The event name is the action, then the
     * category label, then the item id. For example, a recipe with id "42" gives
     * "Resources_FavoriteRecipe42". An unmapped content type puts the literal "null" into the name
     * through string concatenation.
     */
    private void logFavoriteEvent() {
        String action = "Resources" + "_Favorite";
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", action);
        if (libraryItem != null) {
            params.putString("item_id", libraryItem.LibraryItemId);
            params.putString("item_category", getContentTypeLabel(libraryItem.ContentType));

            DsmAnalyticsUtils analyticsUtils;
            analyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

            // User properties are set when either external id exists. Both values are passed as
            // they are, so one of them may be null.
            if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
                analyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
            getAnalyticsInstance().logEvent(action + getContentTypeLabel(libraryItem.ContentType) + libraryItem.LibraryItemId, params);
        }
    }

    /**
     * Collects the launch parameters from the intent, using these defaults: mealplanner 1,
     * recipeadded false, activitytype 1, isrecipeaddable false and date 0. It builds the
     * controller from them. The meal plan controller is fetched from the application and may be
     * whatever the application holds under that key.
     */
    private void loadController() {
        LearningLibraryController learningLibraryController = (LearningLibraryController) this.mDsmApplication.getController("LearningLibraryController");
        String contentId = getIntent().getStringExtra("ItemId");
        int mealplanner = getIntent().getIntExtra("mealplanner", 1);
        boolean isadded = getIntent().getBooleanExtra("recipeadded", false);
        int activityType = getIntent().getIntExtra("activitytype", 1);
        launchMode = getIntent().getIntExtra("launch_mode", 0);
        boolean isRecipeAddable = getIntent().getBooleanExtra("isrecipeaddable", false);
        long tagged_date = getIntent().getLongExtra("date", 0);
        // Without an "ItemId" extra, the content id comes from the item tagged on the learning
        // library controller. That item is also kept in libraryItem for analytics.
        if (contentId == null) {
            if ((learningLibraryController != null)) {
                libraryItem = learningLibraryController.mTaggedLearningLibraryDTO;
                contentId = libraryItem.ContentId;
            }
        }
        MealPlanEntryController mealPlanController = (MealPlanEntryController) this.mDsmApplication.getController("MealPlanEntryController");

        recipeController = new RecipeController(this, mealPlanController, libraryItem, contentId, mealplanner, isadded, activityType, isRecipeAddable, tagged_date);
        // Registering under a fixed key means only one RecipeController is reachable at a time.
        // OnDestroy removes it under the same key.
        this.mDsmApplication.registerController("RecipeController", recipeController);
    }

    /**
     * Inflates the layout and caches every view the IRecipeView callbacks use. It must run before
     * the controller first calls back, which happens from onResume.
     */
    private void loadView() {
        setContentView(R.layout.activity_recipe);
        mealAddItemLayout = findViewById(R.id.meal_add_item_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recipeScrollView = findViewById(R.id.recipeview_for_itself);
        NavigationBar navigationBar = findViewById(R.id.global_app_header);

        navigationBar.mGnbTitle.setVisibility(View.VISIBLE);
        navigationBar.mGnbTitle.setText(R.string.healthy_details_title);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mLogoButton.setVisibility(View.GONE);
        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        // The back arrow does not finish the activity itself. It hands control to the controller,
        // unlike the system back press handled in onBackPressed.
        navigationBar.mBackButton.setOnClickListener(view -> recipeController.OnBackButtonClicked());
        navigationBar.mGnbTitle.setTypeface(TypefaceCache.get(getAssets(), 6));
        navigationBar.SetToolBarAndStatusBarColor(this);

        recipeNameText = findViewById(R.id.learning_library_recipeitem_textview_for_recipename);
        descriptionText = findViewById(R.id.learning_library_recipeitem_textview_for_description);
        contentWebView = findViewById(R.id.recipeview_textview_for_integredientsornutritionordirectionscontent);
        WebSettings webSettings = contentWebView.getSettings();
        // Fixes the web content at 100 percent text zoom so the recipe HTML keeps the pixel font
        // sizes set in its inline CSS.
        webSettings.setTextZoom(100);
        recipeImageView = findViewById(R.id.learning_library_recipeitem_imageview_for_recipeimage);
        ingredientsLabel = findViewById(R.id.recipeview_textview_for_ingredients_label);
        ingredientsLabel.setOnClickListener(this);
        nutritionLabel = findViewById(R.id.recipeview_textview_for_nutrition_label);
        nutritionLabel.setOnClickListener(this);
        directionsLabel = findViewById(R.id.recipeview_textview_for_directions_label);
        directionsLabel.setOnClickListener(this);
        favoriteIcon = findViewById(R.id.recipe_imageView_for_fav_icon);
        favoriteIcon.setOnClickListener(this);
        likeIcon = findViewById(R.id.recipe_imageView_for_like_icon);
        likeIcon.setOnClickListener(this);
        likeCountText = findViewById(R.id.recipe_text_view_for_like_count);
        editIcon = findViewById(R.id.recipe_imageView_for_edit_icon);
        editIcon.setOnClickListener(this);
        deleteIcon = findViewById(R.id.recipe_imageView_for_delete_icon);
        deleteIcon.setOnClickListener(this);
        submittedRecipeText = findViewById(R.id.learning_library_textview_for_submitted_recipe);
        carbsLabel = findViewById(R.id.learning_library_textview_for_carbslabel);
        caloriesLabel = findViewById(R.id.learning_library_textview_for_calorieslabel);
        carbsValueText = findViewById(R.id.learning_library_textview_for_carbsvalue);
        caloriesValueText = findViewById(R.id.learning_library_textview_for_caloriesvalue);
        servesValueText = findViewById(R.id.learning_library_textview_for_no_of_serves_value);
        nutritionFactsLayout = findViewById(R.id.llNutritionFacts);
        referenceWebView = findViewById(R.id.learning_library_recipeitem_textview_for_Reference);
        referenceWebView.setVisibility(View.VISIBLE);
        preparationTimeText = findViewById(R.id.learning_library_recipeitem_text_view_for_preparation_time);
        totalPreparationTimeText = findViewById(R.id.learning_library_recipeitem_text_view_for_total_preparation_time);
        addToFoodDiaryText = findViewById(R.id.add_to_food_diary_text_view);
        addToFoodDiaryView = findViewById(R.id.add_to_food_dairy_view);
        carbsLayout = findViewById(R.id.learning_library_relativelayout_for_carbs);
        // The add-to-diary tap goes through onAddToFoodDiaryClick rather than onClick, so onClick
        // has no branch for this view.
        addToFoodDiaryText.setOnClickListener(v -> onAddToFoodDiaryClick(v));

        ProgressBar progressBarVideoItem = findViewById(R.id.global_videoitem_progressbar);
        progressBarVideoItem.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        nutritionView = findViewById(R.id.nuitrition_view);
        ingredientsView = findViewById(R.id.ingredients_view);

        AccessibilityHandler.setAccessibilityHeading(navigationBar.mGnbTitle);
        AccessibilityHandler.SetImportantForAccessibility(progressBarVideoItem, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.setAccessibilityTextForImageView(likeIcon, getString(R.string.ACD_for_like_icon));
        AccessibilityHandler.setAccessibilityTextForImageView(favoriteIcon, getString(R.string.ACD_for_fav_icon));
        AccessibilityHandler.setAccessibilityTextForImageView(deleteIcon, getString(R.string.ACD_for_delete));
        AccessibilityHandler.setAccessibilityTextForImageView(editIcon, getString(R.string.ACD_for_edit_recipe));
        // The leading space is part of the spoken back-button label.
        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton, " " + getResources().getString(R.string.ACD_for_back_button));
    }

    /**
     * Same shape as the other events, using "Resources_Like". It runs when the user taps to like.
     */
    private void logLikeEvent() {
        String action = "Resources" + "_Like";
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", action);
        if (libraryItem != null) {
            params.putString("item_id", libraryItem.LibraryItemId);
            params.putString("item_category", getContentTypeLabel(libraryItem.ContentType));

            DsmAnalyticsUtils analyticsUtils;
            analyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

            if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
                analyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
            getAnalyticsInstance().logEvent(action + getContentTypeLabel(libraryItem.ContentType) + libraryItem.LibraryItemId, params);
        }
    }

    /**
     * Marks the active tab. Making it non-clickable stops a second tap on the tab already shown.
     * The spoken description gets the "selected" suffix, and it is announced straight away only
     * when accessibility focus is already on that view.
     */
    private void setSelectedAccessibility(View view, String contentDescription) {
        view.setClickable(false);
        String newDescription = contentDescription.concat(" ").concat(getString(R.string.ACD_FOR_SELECTED));
        AccessibilityHandler.setAccessibilityTextForView(view, newDescription);
        if (view.isAccessibilityFocused()) {
            AccessibilityHandler.announceAccessibilityMessageForViewInDisabledState(newDescription);
        }
    }

    /**
     * Reverses setSelectedAccessibility for a tab that is no longer shown: it becomes clickable
     * again and its description gets the "unselected" suffix.
     */
    private void setUnselectedAccessibility(TextView view, String contentDescription) {
        view.setClickable(true);
        String newDescription = contentDescription.concat(" ").concat(getString(R.string.ACD_FOR_UNSELECTED));
        AccessibilityHandler.setAccessibilityTextForTextView(view, newDescription);
    }

    /**
     * Resets all three tab labels to the unfilled theme colors and clears their backgrounds. Each
     * Set...Content method calls this first and then fills only its own label, so exactly one tab
     * looks selected.
     */
    public void DisableAllViews() {

        ingredientsLabel.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        ingredientsLabel.setBackgroundColor(ContextCompat.getColor(this, R.color.global_segmented_unfilled_button_background_color));

        directionsLabel.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        directionsLabel.setBackgroundColor(ContextCompat.getColor(this, R.color.global_segmented_unfilled_button_background_color));

        nutritionLabel.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        nutritionLabel.setBackgroundColor(ContextCompat.getColor(this, R.color.global_segmented_unfilled_button_background_color));

        ingredientsLabel.setBackground(null);
        directionsLabel.setBackground(null);
        nutritionLabel.setBackground(null);
    }

    @Override
    public String GetClassName() {

        return this.getClass().getSimpleName();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Presenter GetPresenter() {
        // The controller doubles as the presenter. It is null after OnDestroy.
        return this.recipeController;
    }

    @Override
    public void HideAddFoodItem(boolean isHide) {

        // A value of true makes the text visible and false removes it from the layout.
        addToFoodDiaryText.setVisibility(isHide ? View.VISIBLE : View.GONE);

    }

    @Override
    public void HideProgressOverLay() {

        dismissProgressDialog();
    }

    /**
     * Opens serving selection through the result launcher instead of startActivity, so a RESULT_OK
     * coming back can close this screen in handleActivityResult.
     */
    @Override
    public void NavigateToFoodServingSelectionView(ElogFoodItemDTO foodItemDTO, long tagged_date) {
        Intent intent = new Intent(this, FoodServingSelectionActivity.class);
        intent.putExtra("date", tagged_date);
        intent.putExtra("food_dto", foodItemDTO);
        intent.putExtra("launch_mode", launchMode);
        activityResultLauncher.launch(intent);

    }

    @Override
    public void NavigateToGroceryListView(String mealPlanId, int type, String contentId) {
        // Flags the grocery navigation on the controller before the grocery screen starts. That
        // screen gets launchMode 1 with the content and meal plan ids. The type argument is not
        // forwarded.
        recipeController.setGroceryClick(true);
        Intent groceryIntent = new Intent(this, MealPlanGroceryActivity.class);
        groceryIntent.putExtra("launchMode", 1);
        groceryIntent.putExtra("contentId", contentId);
        groceryIntent.putExtra("mealplanid", mealPlanId);
        startActivity(groceryIntent);
    }

    @Override
    public void NavigateToMealPannerView() {
        Intent intent = new Intent(this, MealPlanWeeklyDetailsActivity.class);
        startActivity(intent);
        // The meal-planner flag is set after the weekly details screen has been started.
        recipeController.setMealPlannerClick(true);
    }


    /**
     * Called from onDestroy after the framework teardown. When the application reference is
     * already null it returns before unregistering, which also keeps the second half from running
     * twice.
     */
    @Override
    public void OnDestroy() {
        if (null != imageLoadTask && !imageLoadTask.isCancelled()) {
            imageLoadTask.cancel(true);
            imageLoadTask = null;
        }

        if (null == this.mDsmApplication) {
            return;
        }

        this.mDsmApplication.removeController("RecipeController");
        recipeController = null;
        recipeNameText = null;
        descriptionText = null;
        preparationTimeText = null;
        totalPreparationTimeText = null;
        contentWebView = null;
        ingredientsLabel = null;
        nutritionLabel = null;
        directionsLabel = null;
        carbsLabel = null;
        caloriesLabel = null;
        carbsValueText = null;
        caloriesValueText = null;
        servesValueText = null;
        recipeImageView = null;
        favoriteIcon = null;
        likeIcon = null;
        editIcon = null;
        deleteIcon = null;
        referenceWebView = null;
        addToFoodDiaryText = null;
        imageLoadTask = null;
        libraryItem = null;
        nutritionFactsLayout = null;
        submittedRecipeText = null;
        likeCountText = null;
        // Unbinds the scroll view's hierarchy before its reference is dropped, so the inflated
        // children are released along with it.
        ViewUtils.UnbindReferences(recipeScrollView);
        recipeScrollView = null;
        mDsmApplication = null;

    }

    /**
     * Fills the header text, the two times, the two nutrient slots, the servings line and the
     * image. isPreLogging only affects the default diabetes branch of the nutrient choice.
     */
    @Override
    public void PopulateViewWithData(RecipeDTO recipeDTO, boolean isPreLogging) {
        final IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        recipeNameText.setText(recipeDTO.Title);
        descriptionText.setText(recipeDTO.Description);
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory()
                .CreateStringService();
        // The preparation time row is shown only for a non-empty value and is hidden otherwise.
        // This keeps the layout free of an empty label line.
        if (null != recipeDTO.PreparationTime && recipeDTO.PreparationTime.length() > 0) {
            preparationTimeText.setVisibility(View.VISIBLE);
            // The label and value are first joined with "$" only to find the split point. The
            // string that is shown uses a space instead, and since both separators are one
            // character, dollarIndex still falls on that separator. For example, a 5-character
            // label puts the split at index 5.
            String preparationTimeText = getResources().getString(R.string.recipe_view_preparation_time) + "$" + recipeDTO.PreparationTime;
            int dollarIndex = preparationTimeText.indexOf('$');
            preparationTimeText = preparationTimeText.replaceAll("$", "");
            preparationTimeText = getResources().getString(R.string.recipe_view_preparation_time) + " " + recipeDTO.PreparationTime;
            SpannableString spannableString = new SpannableString(preparationTimeText);
            TypefaceSpan typefaceSpan = new TypefaceSpan(TypefaceCache.get(getAssets(), 4));
            TypefaceSpan typefaceSpan1 = new TypefaceSpan(TypefaceCache.get(getAssets(), 4));
            // Two spans, from the start to the separator and from the separator to the end, give
            // the label and the value their typefaces. Both spans currently use typeface index 4.
            spannableString.setSpan(typefaceSpan, 0, dollarIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(typefaceSpan1, dollarIndex, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            this.preparationTimeText.setText(spannableString);
        } else {
            preparationTimeText.setVisibility(View.GONE);
        }


        // Same visibility rule and span split as the preparation time, applied to the total time
        // row.
        if (null != recipeDTO.TotalPreparationTime && recipeDTO.TotalPreparationTime.length() > 0) {
            totalPreparationTimeText.setVisibility(View.VISIBLE);
            String totalPreparationTimeText = getResources().getString(R.string.recipe_view_total_preparation_time) + "$" + recipeDTO.TotalPreparationTime;
            int dollarIndex = totalPreparationTimeText.indexOf('$');
            totalPreparationTimeText = totalPreparationTimeText.replaceAll("$", "");
            totalPreparationTimeText = getResources().getString(R.string.recipe_view_total_preparation_time) + " " + recipeDTO.TotalPreparationTime;
            SpannableString spannableString1 = new SpannableString(totalPreparationTimeText);
            TypefaceSpan typefaceSpan2 = new TypefaceSpan(TypefaceCache.get(getAssets(), 4));
            TypefaceSpan typefaceSpan3 = new TypefaceSpan(TypefaceCache.get(getAssets(), 4));
            spannableString1.setSpan(typefaceSpan2, 0, dollarIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString1.setSpan(typefaceSpan3, dollarIndex, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            this.totalPreparationTimeText.setText(spannableString1);
        } else {
            totalPreparationTimeText.setVisibility(View.GONE);
        }


        // Choose which two nutrients to show from the application type and the enabled diseases
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 4
                || (AppSupportResource.IsDiseaseHighBloodPressureOrCombination() && !AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()
                && !AppSupportResource.IsDiseaseType2DiabetesOrCombination() && !AppSupportResource.IsDiseaseHeartFailureOrCombination())) {
            carbsLabel.setText(getResources().getString(R.string.LearningLibrary_recipe_Calories));
            caloriesLabel.setText(getResources().getString(R.string.RestaurantMenuListView_LBL_SODIUM));
            carbsValueText.setText(recipeDTO.Calories);
            caloriesValueText.setText(recipeDTO.Sodium);
        } else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 5
                || (AppSupportResource.IsDiseaseHeartFailureOrCombination() && !AppSupportResource.IsDiseaseType2DiabetesOrCombination())) {
            carbsLabel.setText(getResources().getString(R.string.RestaurantMenuListView_LBL_SODIUM));
            caloriesLabel.setText(getResources().getString(R.string.LearningLibrary_recipe_Calories));
            carbsValueText.setText(recipeDTO.Sodium);
            caloriesValueText.setText(recipeDTO.Calories);
        } else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6
                || (AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && !AppSupportResource.IsDiseaseHeartFailureOrCombination())
                || AppSupportResource.IsLifeStyleEnabled()) {
            carbsLabel.setText(getResources().getString(R.string.LearningLibrary_recipe_Calories));
            caloriesLabel.setText(getResources().getString(R.string.RestaurantMenuListView_LBL_FAT));
            carbsValueText.setText(recipeDTO.Calories);
            caloriesValueText.setText(recipeDTO.Fat);
        } else {
            // The default branch keeps the layout's own labels. Before logging it shows carbs with
            // a trailing comma and calories, falling back to "---g" and "---" when a value is null
            // or empty.
            if (isPreLogging) {

                String carbohydrates = "---";
                String calories = "---";

                if (!stringService.IsNullOrEmpty(recipeDTO.Carbohydrate)) {
                    carbohydrates = recipeDTO.Carbohydrate;
                } else {
                    carbohydrates = "---g";
                }

                if (!stringService.IsNullOrEmpty(recipeDTO.Calories)) {
                    calories = recipeDTO.Calories;
                }

                // An empty carbohydrate value therefore shows as "---g," next to the calories
                // text.
                carbsValueText.setText(String.format("%s,", carbohydrates));
                caloriesValueText.setText(calories);

            } else {
                // Outside pre-logging only calories are shown, again with "---" as the
                // placeholder.
                String calories = "---";

                if (!stringService.IsNullOrEmpty(recipeDTO.Calories)) {
                    calories = recipeDTO.Calories;
                }

                caloriesValueText.setText(calories);
                // The whole carbs block is hidden, not just its text.
                carbsLayout.setVisibility(View.GONE);
            }
        }

        // The servings line uses the same separator trick and span pair as the time rows, but it
        // is always shown. Its value is concatenated as it is.
        String recipeServesTextAttr = getResources().getString(R.string.LearningLibrary_recipe_serves_LBL) + "$" + recipeDTO.RecipeServes;
        int markerIndex = recipeServesTextAttr.indexOf('$');
        recipeServesTextAttr = recipeServesTextAttr.replaceAll("$", "");
        recipeServesTextAttr = getResources().getString(R.string.LearningLibrary_recipe_serves_LBL) + " " + recipeDTO.RecipeServes;
        SpannableString spannableStringServes = new SpannableString(recipeServesTextAttr);
        TypefaceSpan typefaceSpan4 = new TypefaceSpan(TypefaceCache.get(getAssets(), 4));
        TypefaceSpan typefaceSpan5 = new TypefaceSpan(TypefaceCache.get(getAssets(), 4));
        spannableStringServes.setSpan(typefaceSpan4, 0, markerIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringServes.setSpan(typefaceSpan5, markerIndex, spannableStringServes.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        servesValueText.setText(spannableStringServes);

        // The image is requested only when the DTO has an image name. The full URL is the library
        // image download base, then the platform label from resources, then "/", then that name.
        if (!stringService.IsNullOrEmpty(recipeDTO.ImageURL)) {

            // Image URL by considering Learning Library image file download
            // URL, platform label and image name
            IMutableString imageURLMutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                    .CreateMutableString();
            imageURLMutableString.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                    .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"))
                    .AppendChar('/').AppendString(recipeDTO.ImageURL);

            // Loading waits until the image view reports a width, so the resized URL can request
            // an image that fits the view.
            ViewUtils.getViewWidth(recipeImageView, imageWidth -> loadRecipeImage(imageURLMutableString, imageWidth));

        }

    }

    @Override
    public void RefreshView() {


    }

    /**
     * Switches to the directions tab. It fills that label, shows ingredientsView and hides
     * nutritionView, and loads the directions HTML into the shared content web view. When the
     * content is empty the web view keeps whatever it showed before.
     */
    @Override
    public void SetDirectionsContent(String directionContents) {
        DisableAllViews();
        Drawable directoryFilledDrawable = UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", ContextCompat.getDrawable(RecipeActivity.this, R.drawable.recipe_details_selected_labels));
        directionsLabel.setBackground(directoryFilledDrawable);
        directionsLabel.setTextColor(ContextCompat.getColor(this, R.color.global_segmented_filled_button_text_color));

        nutritionView.setVisibility(View.GONE);
        ingredientsView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(directionContents)) {
            // Wraps the fragment in a full HTML page whose CSS loads the bundled fonts from the
            // app's asset folder. Lists get fixed padding so the bullets and numbers stay inside
            // the view.
            String webData = "<html>"
                    + "<head>"
                    + "<style type=\"text/css\">"
                    + "@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");} \n"
                    + "@font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\");} \n"
                    + "body {font-family: Museosans-Regular; font-size:18px; font-weight:normal; color:#191919; padding:0px; margin:0px;} \n"
                    + "b {font-family: Museosans-Regular;} \n"
                    + "dd {display: list-item; list-style-type: disc;} \n"
                    +

                    "ul {color: #191919; font-family: Museosans-Regular; font-size: 18px; padding: 0px 0px 0px 15px;} \n" +
                    "ol {color: #191919; font-family: Museosans-Regular; font-size: 18px; padding: 0px 0px 0px 30px;} \n" +
                    "ol li {color: #191919; font-family: Museosans-Regular; font-size: 18px; padding: 0px 0px 15px 0px;} \n" +
                    "</style>"
                    + "</head>"
                    + "<body>"
                    + directionContents
                    + "</body>" + "</html>";

            // The base URL is null, so only absolute URLs in the fragment, like the file asset
            // fonts here, can be resolved.
            contentWebView.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);
            WebSettings webSettings = referenceWebView.getSettings();
            webSettings.setAllowFileAccess(true);

        }
        contentWebView.setVisibility(View.VISIBLE);
        // Hides the native nutrition facts list so the web view is the only tab content shown.
        nutritionFactsLayout.setVisibility(View.GONE);
        setSelectedAccessibility(directionsLabel, getString(R.string.recipe_view_directions_label));
        setUnselectedAccessibility(ingredientsLabel, getString(R.string.recipe_view_intregients_label));
        setUnselectedAccessibility(nutritionLabel, getString(R.string.recipe_view_nutrition_facts_label));
    }

    /**
     * Wraps the disclaimer in the same kind of page but with a 12px body. It is loaded into the
     * separate reference web view, so it stays visible whichever tab is active.
     */
    @Override
    public void SetDisclaimerMessage(String messageTxt) {
        String content = "<html>"
                + "<head><style type=\"text/css\">"
                + "\n@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");} \n"
                + "body {font-family: Museosans-Regular; font-size:12px; font-weight:normal; color:#191919; padding:0px; margin:0px;} \n"
                + "b { font-weight: normal; font-family: Museosans-Regular; } \n"
                + "i { font-weight: normal; font-family: Museosans-Regular; } \n"
                + "dd {display: list-item; list-style-type: disc;} \n"
                + "ul {color: #191919; font-family: Museosans-Regular; font-size: 18px; padding: 0px 0px 0px 15px;} \n"
                + "ol {color: #191919; font-family: Museosans-Regular; font-size: 18px; padding: 0px 0px 0px 30px;} \n"
                + "ol li {color: #191919; font-family: Museosans-Regular; font-size: 18px; padding: 0px 0px 15px 0px;} \n"
                + "</style></head><body>\n"
                + messageTxt
                + "\n</body></html>";

        referenceWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        WebSettings webSettings = referenceWebView.getSettings();
        webSettings.setAllowFileAccess(true);
    }

    /**
     * Switches to the ingredients tab. It fills that label, leaves nutritionView visible and hides
     * ingredientsView, then loads the ingredient HTML into the shared content web view. Ordered
     * list items get bottom padding instead of the list indent used for directions.
     */
    @Override
    public void SetIngredientsContent(String ingredientsContents) {
        DisableAllViews();
        Drawable ingredientsFilledDrawable = UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", ContextCompat.getDrawable(RecipeActivity.this, R.drawable.recipe_details_selected_labels));
        ingredientsLabel.setTextColor(ContextCompat.getColor(this, R.color.global_segmented_filled_button_text_color));
        ingredientsLabel.setBackground(ingredientsFilledDrawable);
        nutritionView.setVisibility(View.GONE);
        nutritionView.setVisibility(View.VISIBLE);
        ingredientsView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(ingredientsContents)) {
            String webData = "<html>"
                    + "<head>"
                    + "<style type=\"text/css\">"
                    + "@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");} \n"
                    + "@font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\");} \n"
                    + "body {font-family: Museosans-Regular; font-size:18px; font-weight:normal; color:#191919; padding:0px; margin:0px;} \n"
                    + "b {font-family: Museosans-Regular;} \n"
                    + "dd {display: list-item; list-style-type: disc;} \n"
                    + "ul {color: #191919; font-family: Museosans-Regular; font-size: 18px; padding: 0px 0px 0px 30px;} \n"
                    + "ol li {color: #191919; font-family: Museosans-Regular; font-size: 18px; padding-bottom: 20px;} \n"
                    + "</style>"
                    + "</head>"
                    + "<body>"
                    + ingredientsContents
                    + "</body>" + "</html>";

            contentWebView.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);
            WebSettings webSettings = contentWebView.getSettings();
            webSettings.setAllowFileAccess(true);
        }
        contentWebView.setVisibility(View.VISIBLE);
        nutritionFactsLayout.setVisibility(View.GONE);
        setSelectedAccessibility(ingredientsLabel, getString(R.string.recipe_view_intregients_label));
        setUnselectedAccessibility(directionsLabel, getString(R.string.recipe_view_directions_label));
        setUnselectedAccessibility(nutritionLabel, getString(R.string.recipe_view_nutrition_facts_label));
    }

    /**
     * Switches to the nutrition facts tab. The web view is hidden and the native list is rebuilt
     * from scratch on each call, because removeAllViews clears the rows from earlier calls.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void SetNutritionFactsContent(IWDObjectList nutritionalFactsList) {
        DisableAllViews();
        nutritionLabel.setTextColor(ContextCompat.getColor(this, R.color.global_segmented_filled_button_text_color));
        Drawable nutritionFactsFilledDrawable = UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "", ContextCompat.getDrawable(RecipeActivity.this, R.drawable.recipe_details_selected_labels));
        nutritionLabel.setBackground(nutritionFactsFilledDrawable);
        nutritionView.setVisibility(View.GONE);
        ingredientsView.setVisibility(View.GONE);
        contentWebView.setVisibility(View.GONE);
        nutritionFactsLayout.setVisibility(View.VISIBLE);
        nutritionFactsLayout.removeAllViews();

        for (int i = 0; i < nutritionalFactsList.Count(); i++) {
            NutritionalFactsModel obj = (NutritionalFactsModel) nutritionalFactsList.GetItem(i);
            View nutritionalValView;
            // Heading rows and sub-rows come from two layouts. Both layouts must contain tvLabel
            // and tvValue views.
            if (obj.mIsHeading) {
                //add heading view
                nutritionalValView = LayoutInflater.from(this).inflate(R.layout.nutritionalfacts_heading, nutritionFactsLayout, false);

            } else {
                //add subheading view
                nutritionalValView = LayoutInflater.from(this).inflate(R.layout.nutritionalfacts_subheading, nutritionFactsLayout, false);
            }
            LatoTextView txtLabel = nutritionalValView.findViewById(R.id.tvLabel);
            txtLabel.setText(obj.getLabel());

            LatoTextView txtValue = nutritionalValView.findViewById(R.id.tvValue);
            txtValue.setText(obj.getValue());

            //for first item
            if (i == 0) {
                // Only the first row gets 8dp of bottom padding, which sets it apart from the rows
                // below.
                nutritionalValView.setPadding(0, 0, 0, DPPixelConversionUtil.GetPixelValue(this, 8));
            }

            nutritionFactsLayout.addView(nutritionalValView);

            //for all items except the first and last one we add a separator line
            if (i == 0 || i == nutritionalFactsList.Count() - 1)
                continue;
            View lineView = LayoutInflater.from(this).inflate(R.layout.line_view, nutritionFactsLayout, false);
            nutritionFactsLayout.addView(lineView);

        }
        setUnselectedAccessibility(ingredientsLabel, getString(R.string.recipe_view_intregients_label));
        setUnselectedAccessibility(directionsLabel, getString(R.string.recipe_view_directions_label));
        setSelectedAccessibility(nutritionLabel, getString(R.string.recipe_view_nutrition_facts_label));

    }

    @Override
    public void SetTextForFoodDiary(String textForFoodDiary) {

        addToFoodDiaryText.setText(textForFoodDiary);

    }

    /**
     * Pre-logging adds an end-side add icon to the text. Clearing the tint lets the icon's own
     * colors show instead of the text's drawable tint.
     */
    @Override
    public void SetTextForMelaplanner(boolean isPreLogging, String textForFoodDiary) {

        addToFoodDiaryText.setText(textForFoodDiary);
        if (isPreLogging) {

            addToFoodDiaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_add_selected, 0);
            addToFoodDiaryText.setCompoundDrawableTintList(null);
        }
    }

    @Override
    public void SetTitle(String title) {

        //Not Used

    }

    /**
     * Builds a new adapter on each call, bound to the controller so item actions go straight back
     * to it.
     */
    @Override
    public void ShowAddItemList(IStringList stringTupleList) {
        addItemAdapter = new RecipeAddItemListAdapter(this, stringTupleList, recipeController);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addItemAdapter);
    }

    @Override
    public void ShowAddItemView(boolean isPreLogging) {

        // The add-item section is visible only in pre-logging mode.
        mealAddItemLayout.setVisibility(isPreLogging ? View.VISIBLE : View.GONE);

    }

    /**
     * The favorite event is logged in onClick, when the user selects the favorite. The icon's
     * spoken action then becomes "unselect".
     */
    @Override
    public void ShowFavoriteSelectedIcon() {
        favoriteIcon.setSelected(true);
        // The spoken action becomes "unselect" because tapping again removes the favorite.
        AccessibilityHandler.setButtonStateAccessibility(favoriteIcon, getString(R.string.ACD_for_unselect));

    }

    @Override
    public void ShowFavoriteUnSelectedIcon() {
        favoriteIcon.setSelected(false);
        // The unselected state is announced only when focus is on the icon, so users who just
        // tapped it hear the change.
        if(favoriteIcon.isAccessibilityFocused()) {
            AccessibilityHandler.announceAccessibilityView(favoriteIcon,getString
                    (R.string.ACD_for_fav_icon_unselected));
        }
        AccessibilityHandler.setButtonStateAccessibility(favoriteIcon, getString(R.string.ACD_for_select));
    }

    @Override
    public void ShowHideAddToFoodDiaryText(boolean isHide) {
        // Both the text and its container share the same visibility. True shows them and false
        // removes them from the layout.
        addToFoodDiaryText.setVisibility(isHide ? View.VISIBLE : View.GONE);
        addToFoodDiaryView.setVisibility(isHide ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ShowLearningLibraryView() {

        // The controller reaches the learning library simply by closing this screen, which returns
        // to whatever launched it.
        finish();

    }

    @Override
    public void ShowLikeCount(String totalLikes) {
        likeCountText.setText(totalLikes);
    }

    @Override
    public void ShowLikeSelectedIcon() {
        likeIcon.setSelected(true);
        // Like the favorite icon, the spoken action shows what the next tap will do.
        AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_unselect));
    }

    @Override
    public void ShowLikeUnSelectedIcon() {
        likeIcon.setSelected(false);
        if(likeIcon.isAccessibilityFocused()) {
            AccessibilityHandler.announceAccessibilityView(likeIcon, getString(R.string
                    .ACD_for_like_icon_unselected));
        }
        AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_select));
    }

    @Override
    public void ShowProgressOverLay(String txtMsg) {

        createProgressDialog(txtMsg);

    }

    /**
     * ShowAddItemList must have run first, because addItemAdapter is only assigned there.
     */
    @Override
    public void UpdateRecipeAddItemList(IStringList dataList) {
        addItemAdapter.updateList(dataList);
    }

    @Override
    public void onBackPressed() {
        // The framework back handling runs first and then the controller is told, so both paths
        // out of the screen reach OnBackButtonClicked.
        super.onBackPressed();
        recipeController.OnBackButtonClicked();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recipe_imageView_for_fav_icon) {
            // Analytics records only the tap that turns a favorite on. The selected state is read
            // before the controller changes it.
            if (!favoriteIcon.isSelected())
                logFavoriteEvent();
            recipeController.OnFavoriteIconClick();
        } else if (v.getId() == R.id.recipe_imageView_for_like_icon) {
            // Likewise, only a tap that turns the like on is logged.
            if (!likeIcon.isSelected())
                logLikeEvent();
            recipeController.OnLikeIconClick();
        } else if (v.getId() == R.id.recipeview_textview_for_ingredients_label) {
            recipeController.OnIngredientsButtonClicked();
        } else if (v.getId() == R.id.recipeview_textview_for_nutrition_label) {
            recipeController.OnNutritionFactsButtonClicked();
        } else if (v.getId() == R.id.recipeview_textview_for_directions_label) {
            recipeController.OnDirectionsButtonClicked();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SQL environment is lost the screen finishes without creating a controller.
        // Finishing inside onCreate means onResume does not run, so the null controller is never
        // used there.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            // The controller is created before the layout so it is already registered when the
            // view callbacks start.
            loadController();
            loadView();
        }
    }

    @Override
    protected void onDestroy() {
        // Framework teardown runs first, then OnDestroy releases the controller and the view
        // fields.
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just the first time, so the controller refreshes
        // the view each time it resumes.
        recipeController.OnViewLoaded();
    }
}
