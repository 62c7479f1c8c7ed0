/*
 * Shows one learning-library item. It builds an HTML page from the item's content, fills in the
 * image and portal placeholders, and loads the page into a WebView, then loads a resized header
 * image. Back, favorite and like taps go to a LivingWithDiabetesController, which updates the
 * screen through the ILivingWithDiabetesView methods for the icons, like count and title. That
 * controller is created first, because the view setup uses it. It is registered with the
 * application under "LivingWithDiabetesController" and removed again in OnDestroy. Analytics
 * events are logged in onClick, before the controller is told about the tap.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.res.ResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AppLinkController;
import com.selritra.mobile.diabetes.controllers.LearningLibraryController;
import com.selritra.mobile.diabetes.controllers.LivingWithDiabetesController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;
import com.selritra.mobile.diabetes.views.ILivingWithDiabetesView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;

public class LivingWithDiabetesActivity extends DsmActivity implements ILivingWithDiabetesView, View.OnClickListener {

    /**
     * recipeLayout is the root that OnDestroy unbinds. imageAndLikeLayout is the header image and
     * like row, which is hidden when the content carries its own image placeholder.
     */
    private RelativeLayout recipeLayout, imageAndLikeLayout;
    private WebView contentWebView;
    /**
     * Cancelled and cleared in OnDestroy when it is set and not already cancelled.
     */
    private AsyncTask<String, Void, Bitmap> imageTask;
    private ImageView recipeImage, favoriteIcon;
    private CustomImageView likeIcon;
    private TextView likesCountView, titleView;
    private LivingWithDiabetesController controller;
    /**
     * Set only in loadController, when the intent has no "ItemId" and a LearningLibraryController
     * is registered. While it is null, the analytics methods log nothing and ShowLikeCount does
     * not store the count.
     */
    private LearningLibraryDTO libraryItem;
    /**
     * Hidden by LivingWithDiabetesImageLoadCallback once the image request ends, whether it
     * succeeds or fails.
     */
    private ProgressBar progressBar;

    /***
     * Gives the image load callback access to the progress bar.
     */
    static ProgressBar getProgressBar(LivingWithDiabetesActivity activity) {
        // Package-level static accessor, so the separate callback class can reach this private
        // field.
        return activity.progressBar;
    }

    /***
     * Method to capture back button click event.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the controller is notified in addition to the
        // normal back behaviour.
        controller.OnBackButtonClicked();
    }

    /***
     * Method to load view
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited mIsSqlEnvironmentLost flag is set, the activity closes before any
        // controller or view exists.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // Must come before loadView, because loadView wires the back button to controller and ends
        // by calling controller.OnViewLoaded().
        loadController();
        loadView();
    }

    /***
     * Bind the item details with the view
     * @param recipe
     */
    @Override
    public void PopulateViewWithData(LivingWithDiabetesDTO recipe) {
        //Add content version in the content path
        String htmlContent = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/learning_library.css\"><style type=\"text/css\">ul,ol{margin:0;padding:0 0 0 17px}</style></head><body>" + recipe.Content + "</body></html>";

        // String.replace swaps every occurrence. The version string is appended straight after
        // "Images", with no separator, and then a trailing "/" is added.
        htmlContent = htmlContent.replace("$StaticContentVersionedImagePath", ResourceProvider.STATIC_CONTENT_URL + "/StaticContent/en-US/Images" + MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetStaticContentVersion() + "/");
        // Tests the raw recipe.Content rather than htmlContent, so the result does not depend on
        // the replacements around it.
        if (recipe.Content.contains("$StaticContentImagePath"))
            imageAndLikeLayout.setVisibility(View.GONE);
        // No trailing slash is added after "android", so the path after the placeholder must come
        // from the content itself.
        htmlContent = htmlContent.replace("$StaticContentImagePath", NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android");
        htmlContent = htmlContent.replace("$APP_DOMAIN_URL", MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetPortalURL());
        contentWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);

        contentWebView.getSettings().setAllowFileAccess(true);
        // Link taps inside the content go to ExternalLinkWebViewClient instead of loading in this
        // WebView.
        contentWebView.setWebViewClient(new ExternalLinkWebViewClient());
        titleView.setText(recipe.Title);

        // Without an ImageUrl no image request is made, and LivingWithDiabetesImageLoadCallback never runs.
        if (PlatformFactoryLocator.GetPlatformFactory().CreateStringService().IsNullOrEmpty(recipe.ImageUrl))
            return;
        // The image request waits for ViewUtils to hand back the image view's width, so the server
        // can return an image sized to that width.
        ViewUtils.getViewWidth(recipeImage, width -> loadRecipeImage(recipe, width));
    }


    /***
     * Load recipe image from url and set to image view
     * @param recipe
     * @param width
     */
    private void loadRecipeImage(LivingWithDiabetesDTO recipe, int width) {
        // Example: an ImageUrl of "a.jpg" becomes the download URL + "android/a.jpg", and
        // ResizedImageDownloadUrl then combines that with the width.
        String recipeImageUrl = ResizedImageDownloadUrl.GetUrl(width, NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + recipe.ImageUrl);
        // The callback hides the progress bar in both outcomes, so a failed load does not leave
        // the spinner showing.
        ImageLoader.load(this, recipeImage, recipeImageUrl, new LivingWithDiabetesImageLoadCallback(this));
    }


    /**
     * This method is used to refresh view.
     */
    @Override
    public void RefreshView() {

    }

    /**
     * This method move user back to Learning Library Home.
     */
    @Override
    public void ShowLearningLibraryView() {
        finish();
    }

    /**
     * This method displays "unloved" icon on Favorite action.
     */
    @Override
    public void ShowFavoriteUnSelectedIcon() {
        favoriteIcon.setSelected(false);
        // The state change is spoken only when the icon has accessibility focus. The button-state
        // text below is updated every time.
        if (favoriteIcon.isAccessibilityFocused()) {
            AccessibilityHandler.announceAccessibilityView(favoriteIcon, getString(R.string.ACD_for_fav_icon_unselected));
        }
        // Unselected icons get the ACD_for_select state text and selected ones get
        // ACD_for_unselect, the same as the pair set up in loadView.
        AccessibilityHandler.setButtonStateAccessibility(favoriteIcon, getString(R.string.ACD_for_select));
    }

    /***
     * This method displays favorite icon on Favorite selection
     */
    @Override
    public void ShowFavoriteSelectedIcon() {
        // The analytics event is logged in onClick, when the user selects the favorite.
        favoriteIcon.setSelected(true);
        AccessibilityHandler.setButtonStateAccessibility(favoriteIcon, getString(R.string.ACD_for_unselect));
    }

    /**
     * This method displays "unloved" icon on unliked selection
     */
    @Override
    public void ShowLikeUnSelectedIcon() {
        likeIcon.setSelected(false);
        if (likeIcon.isAccessibilityFocused()) {
            AccessibilityHandler.announceAccessibilityView(likeIcon, getString(R.string.ACD_for_like_icon_unselected));
        }
        AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_select));
    }

    /**
     * This method displays "loved" icon on liked selection
     */
    @Override
    public void ShowLikeSelectedIcon() {
        likeIcon.setSelected(true);
        AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_unselect));
    }

    /**
     * This method displays like counts
     *
     * @param likesCount   Comma seperated like count
     * @param actualCounts actual like count
     */
    @Override
    public void ShowLikeCount(String likesCount, long actualCounts) {
        // The formatted string is shown even when there is no libraryItem to hold the raw count.
        if (libraryItem != null)
            this.libraryItem.LikeCount = actualCounts;
        likesCountView.setText(likesCount);
    }

    /**
     * This method handles clicks on the favourite and like icons
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.living_with_diabetes_imageView_for_fav_icon) {
            // The icon's state is read before the controller hears of the tap, so the event is
            // logged only when the tap starts from unselected.
            if (!favoriteIcon.isSelected())
                logFavoriteEvent();
            controller.OnFavoriteIconClick();
        } else if (view.getId() == R.id.living_with_diabetes_imageView_for_thumbs_up_icon) {
            if (!likeIcon.isSelected())
                logLikeEvent();
            controller.OnLikeIconClick();
        }
    }

    /**
     * This method is used to clean up all the references of views held by activity.
     */
    @Override
    public void OnDestroy() {
        // Runs before the mDsmApplication check, so a pending task is cancelled even on the
        // early-return path.
        if (imageTask != null && !imageTask.isCancelled()) {
            imageTask.cancel(true);
            imageTask = null;
        }
        // Without the application reference the controller cannot be unregistered, so the views
        // and the controller are left as they are.
        if (mDsmApplication == null)
            return;

        // Uses the same key as the registration in loadController.
        mDsmApplication.removeController("LivingWithDiabetesController");
        recipeImage = null;
        favoriteIcon = null;
        likeIcon = null;
        likesCountView = null;
        contentWebView = null;
        titleView = null;
        imageAndLikeLayout = null;

        /***
         * Need to remove all reference for the controller
         */
        controller = null;
        libraryItem = null;
        /***
         * Need to unbind data from the layout before no referenced
         */
        ViewUtils.UnbindReferences(recipeLayout);
        recipeLayout = null;
        mDsmApplication = null;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * This method is used to destroy the current activitiy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs after the framework's own onDestroy.
        OnDestroy();
    }

    /***
     * Method to load recipe details view
     */
    private void loadView() {
        setContentView(R.layout.activity_living_with_diabetes);
        NavigationBar header = findViewById(R.id.global_app_header);
        // The header shows no title and no logo; only the back button is visible.
        header.setTitle("");
        header.mLogoButton.setVisibility(View.GONE);
        header.mBackButton.setVisibility(View.VISIBLE);
        header.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        // Unlike onBackPressed, the header button calls only the controller and does not run the
        // default back handling.
        header.mBackButton.setOnClickListener(view -> controller.OnBackButtonClicked());
        recipeImage = findViewById(R.id.learning_library_living_with_diabetes_imageview_for_recipeimage);
        progressBar = findViewById(R.id.global_videoitem_progressbar);
        favoriteIcon = findViewById(R.id.living_with_diabetes_imageView_for_fav_icon);
        favoriteIcon.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParamsfavIcon = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsfavIcon.setMargins(0, (int) getResources().getDimension(R.dimen.global_default_margin_v20px), 0, 0);
        layoutParamsfavIcon.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParamsfavIcon.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        likeIcon = findViewById(R.id.living_with_diabetes_imageView_for_thumbs_up_icon);
        likesCountView = findViewById(R.id.text_view_for_likes_count);

        likeIcon.setOnClickListener(this);
        contentWebView = findViewById(R.id.living_with_diabetes_webview_for_content);
        // Safe Browsing is started for the app, and then enabled on this WebView's settings.
        WebView.startSafeBrowsing(this, aBoolean -> aBoolean.booleanValue());
        contentWebView.getSettings().setSafeBrowsingEnabled(true);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        titleView = findViewById(R.id.learning_library_living_with_diabetes_textview_for_living_with_diabetes_name);
        recipeLayout = findViewById(R.id.learning_library_living_with_diabetes_relativelayout_for_recipe);
        // Looked up inside recipeLayout rather than across the whole window.
        imageAndLikeLayout = recipeLayout.findViewById(R.id.relative_layout_image_and_like_unlike_option);
        AccessibilityHandler.setAccessibilityHeading(titleView);
        AccessibilityHandler.setAccessibilityTextForImageView(likeIcon, getString(R.string.ACD_for_like_icon));
        AccessibilityHandler.setAccessibilityTextForImageView(favoriteIcon, getString(R.string.ACD_for_fav_icon));
        AccessibilityHandler.setAccessibilityTextForTextView(header.mBackButton, getString(R.string.ACD_for_back_button));
        // Both icons start with the select state text, which matches their initial unselected
        // look.
        AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_select));
        AccessibilityHandler.setButtonStateAccessibility(favoriteIcon, getString(R.string.ACD_for_select));
        // Called last, after every field is bound, because the view methods the controller may
        // call read these fields.
        controller.OnViewLoaded();
    }

    /***
     * Method to load recipe controller
     */
    private void loadController() {
        // Looked up by name from the application, and may be null.
        LearningLibraryController learningLibraryController = (LearningLibraryController) mDsmApplication.getController("LearningLibraryController");
        String itemId = getIntent().getStringExtra("ItemId");
        // LaunchMode defaults to 0 when the extra is absent.
        int launchMode = getIntent().getIntExtra("LaunchMode", 0);
        // An ItemId from the intent wins. Only without one does the tagged DTO from
        // LearningLibraryController supply both libraryItem and its ContentId.
        if (itemId == null && learningLibraryController != null) {
            libraryItem = learningLibraryController.mTaggedLearningLibraryDTO;
            itemId = libraryItem.ContentId;
        }
        controller = new LivingWithDiabetesController(this, libraryItem, itemId, launchMode);
        mDsmApplication.registerController("LivingWithDiabetesController", controller);
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }


    /***
     * Get Content category name based on the content type.
     * @param contentType
     * @return
     */
    private String getCategoryName(final int contentType) {
        // Maps the numeric content type to the category name used in analytics. Example: 4 gives
        // "Recipe". Any unlisted type gives null.
        switch (contentType) {
            case 7:
                return "Article";
            case 3:
                return "Video";
            case 2:
                return "Living_With_Diabetes";
            case 4:
                return "Recipe";
            case 1:
                return "Container";
            default:
                return null;
        }
    }

    /***
     * Log analytics event when user clicks on the favorite icon
     */
    private void logFavoriteEvent() {
        final String itemType = "Resources";
        String label = itemType + "_Favorite";

        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", label);

        // When there is no libraryItem, no event is sent at all.
        if (libraryItem != null) {
            bundle.putString("item_id", libraryItem.LibraryItemId);
            bundle.putString("item_category", getCategoryName(libraryItem.ContentType));

            DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
            // The user property is set if either external id is present; both values are passed,
            // even when one of them is null.
            if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
                dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
            // The event name joins label, category and item id. Example: type 4 with id "X" gives
            // "Resources_FavoriteRecipeX". An unmapped type puts "null" in the name.
            getAnalyticsInstance().logEvent(label + getCategoryName(libraryItem.ContentType) + libraryItem.LibraryItemId, bundle);
        }
    }

    /***
     * Log analytics event when user clicks on the Like icon
     */
    private void logLikeEvent() {
        final String itemType = "Resources";
        String label = itemType + "_Like";

        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", label);

        if (libraryItem != null) {
            bundle.putString("item_id", libraryItem.LibraryItemId);
            bundle.putString("item_category", getCategoryName(libraryItem.ContentType));

            DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
            if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
                dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
            getAnalyticsInstance().logEvent(label + getCategoryName(libraryItem.ContentType) + libraryItem.LibraryItemId, bundle);
        }
    }

    /***
     * Log analytics event when user clicks on the disLike icon
     */
    private void logDislikeEvent() {
        final String itemType = "Resources";
        // Builds the same event as logLikeEvent, with the label "Resources_Dislike".
        String label = itemType + "_Dislike";

        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", label);

        if (libraryItem != null) {
            bundle.putString("item_id", libraryItem.LibraryItemId);
            bundle.putString("item_category", getCategoryName(libraryItem.ContentType));

            DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
            if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
                dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
            getAnalyticsInstance().logEvent(label + getCategoryName(libraryItem.ContentType) + libraryItem.LibraryItemId, bundle);
        }
    }

    /**
     * Sends link taps out of the WebView. Links that AppLinkController marks as internal are not
     * started from here.
     */
    private class ExternalLinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!AppLinkController.IsNavigatingToInternalView(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The external app opens in a new task that is left out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open this link, so it is ignored.
                }
            }
            // Always returns true, so the WebView never moves away from the item's content,
            // whether or not the link was opened.
            return true;
        }
    }

}
