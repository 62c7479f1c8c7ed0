/*
 * Plays one video from a sequence and lets the user step to the next or previous video, like or
 * favourite it, and open related article or course lists. onCreate first builds a
 * LearnVimeoPlayerController from the intent's "contentid" and "videoid" extras and a
 * LearnDetailedViewModel borrowed from whichever registered controller supplies one. It then
 * inflates the views and calls controller.OnViewLoaded. The controller drives the screen back
 * through the ILearnVimeoPlayerView methods, while click handlers forward user actions to it. The
 * VideoDTO received in OnVideoChange is the state the like and favourite handlers read. The active
 * flag, kept by onPause and onResume, lets the player's ready callback pause a video that finished
 * loading while the screen was in the background.
 */
package com.selritra.platform.android.ui.learn;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeEducationalContentCardController;
import com.selritra.mobile.diabetes.controllers.HomeMedCheckInController;
import com.selritra.mobile.diabetes.controllers.LearnController;
import com.selritra.mobile.diabetes.controllers.LearnVimeoPlayerController;
import com.selritra.mobile.diabetes.controllers.LearningLibraryItemController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.mobile.diabetes.views.ILearnVimeoPlayerView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.AlertDialogUtils;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerReadyListener;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.Locale;

public class LearnVimeoPlayerActivity extends DsmActivity implements ILearnVimeoPlayerView {

    /**
     * Log tag for the RemoteLogger calls in OnVideoChange.
     */
    public static String TAG = "LearnVimeoPlayerActivity";
    private VimeoPlayerView vimeoPlayer;
    private NavigationBar navigationBar;
    private TextView nextButton;
    private TextView previousButton;
    private TextView articleTextView;
    private TextView classesTextView;
    private LearnVimeoPlayerController controller;
    /**
     * Null until the controller calls OnVideoChange. onFavoriteClick and onLikeClick read it, so
     * they depend on that call having happened.
     */
    private VideoDTO video;
    private ImageView favoriteIcon;
    private ImageView nextArrow;
    private ImageView previousArrow;
    private String videoId;
    private View extraSpaceView;
    /**
     * Starts true and is updated in onPause and onResume. The ready listener reads it.
     */
    private boolean active = true;
    private ImageView likeIcon;

    private void initController() {

        // A missing "contentid" extra gives 0, and a missing "videoid" extra leaves videoId null.
        int lectureId = getIntent().getIntExtra("contentid", 0);
        videoId = getIntent().getStringExtra("videoid");

        // videoId must be assigned first because loadViewModel reads it in its last fallback. This
        // whole method must run before setupViews, which ends by calling the controller.
        controller = new LearnVimeoPlayerController(this, lectureId, videoId, loadViewModel());
    }

    private void setupViews() {
        setContentView(R.layout.activity_learn_vimeo_player);

        // status bar color for this screen
        getWindow().setStatusBarColor(getColor(R.color.primary_text_color));
        View decorView = getWindow().getDecorView();
        // Remove the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR flag (make icon white)
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Replacing the flags with LAYOUT_STABLE alone also clears any other system UI flag set
        // earlier on the decor view.
        decorView.setSystemUiVisibility(uiOptions);

        // navigation bar
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the right button's space, so the title layout does not
        // shift.
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        int textColor = ContextCompat.getColor(getApplicationContext(), R.color.white);
        navigationBar.mLeftAction.setTextColor(textColor);
        navigationBar.mLeftAction.setText(R.string.LBL_BACK);
        navigationBar.mLeftAction.setOnClickListener(this::onBackClick);
        navigationBar.mNavigationBarViewSeperator.setVisibility(View.VISIBLE);
        navigationBar.mNavigationBarViewSeperator.setBackgroundColor(getColor(R.color.white));
        navigationBar.mToolbar.setBackgroundColor(getColor(R.color.primary_text_color));


        vimeoPlayer = findViewById(R.id.vimeoPlayer);

        nextButton = findViewById(R.id.textview_next);
        nextButton.setText(R.string.global_label_NEXT);
        nextButton.setOnClickListener(this::onNextClick);

        previousButton = findViewById(R.id.textview_previous);
        previousButton.setText(R.string.LearningLibrary_Previous_Title);
        previousButton.setOnClickListener(this::onPreviousClick);

        TextView videoTextView = findViewById(R.id.textview_video);
        articleTextView = findViewById(R.id.textview_article);
        videoTextView.setText(R.string.LearningLibrary_search_Video_Title);

        extraSpaceView = findViewById(R.id.extraspaceview);
        classesTextView = findViewById(R.id.textview_classes);

        nextArrow = findViewById(R.id.arrow_next);
        previousArrow = findViewById(R.id.arrow_previous);

        favoriteIcon = findViewById(R.id.slideshow_article_viewpager_imageView_for_fav_icon);
        AccessibilityHandler.setButtonStateAccessibility(favoriteIcon, getString(R.string.ACD_for_select));
        favoriteIcon.setOnClickListener(this::onFavoriteClick);

        likeIcon = findViewById(R.id.global_video_thumbnail_listitem_imageView_for_thumbs_up_icon);

        final String COLOR_ATTR = "primaryThemeColor";
        final String RESOURCE_NAME = "";

        Drawable thumbsUpIcon = ContextCompat.getDrawable(this, R.drawable.ic_icon_video_player_thumbs_up_selected);
        // The icon starts in its selected, themed state. OnVideoChange later sets the state of the
        // actual video.
        likeIcon.setImageDrawable(UIUtils.getThemedBackgroundForDrawable(COLOR_ATTR, RESOURCE_NAME, thumbsUpIcon));
        AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_unselect));

        likeIcon.setOnClickListener(this::onLikeClick);

        classesTextView.setOnClickListener(v -> onCurriculumClick(v));
        articleTextView.setOnClickListener(v -> onArticleClick(v));

        // The progress dialog created in onCreate is closed on both success and failure. If the
        // screen was paused before the player became ready, playback is stopped at once so it does
        // not run in the background.
        vimeoPlayer.addReadyListener(new VimeoPlayerReadyListener() {
            @Override
            public void onReady(String title, float duration) {
                dismissProgressDialog();
                if (!active) {
                    vimeoPlayer.pause();
                }
            }

            @Override
            public void onInitFailed() {
                dismissProgressDialog();
            }

        });

        AccessibilityHandler.setAccessibilityTextForImageView(likeIcon, getString(R.string.ACD_for_like_icon));
        AccessibilityHandler.setAccessibilityTextForImageView(favoriteIcon, getString(R.string.ACD_for_fav_icon));

        // Called last, after every view field is assigned, because the controller answers through
        // view methods that use those fields.
        controller.OnViewLoaded();
    }

    /**
     * Tries registered controllers in a fixed order, and the first match wins. A registered
     * LearnController is used even if its view model is null, while the card controllers are
     * skipped when theirs is null. The final fallback builds a model whose WatchList holds just
     * the video looked up by videoId. Returns null when none of these controllers is registered.
     */
    private LearnDetailedViewModel loadViewModel() {


        LearnController learnController = (LearnController) mDsmApplication.getController("LearnController");
        if (learnController != null)
            return learnController.GetLearnDetailedViewModel();

        HomeEducationalContentCardController educationalContentCardController = (HomeEducationalContentCardController) mDsmApplication.getController("HomeEducationalContentCardController");
        if (educationalContentCardController != null && educationalContentCardController.GetLearnDetailedViewModel() != null)
            return educationalContentCardController.GetLearnDetailedViewModel();

        HomeMedCheckInController medCheckInController = (HomeMedCheckInController) mDsmApplication.getController("HomeObesityMedCheckInCardController");
        if (medCheckInController != null && medCheckInController.GetLearnDetailedViewModel() != null)
            return medCheckInController.GetLearnDetailedViewModel();

        LearningLibraryItemController lectureController = (LearningLibraryItemController) mDsmApplication.getController("LearningLibraryItemController");
        if (lectureController != null) {
            LearnDetailedViewModel learnDetailedViewModel = new LearnDetailedViewModel();
            learnDetailedViewModel.WatchList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            // Relies on videoId, which initController assigns before this method runs.
            VideoDTO video = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord(videoId);
            learnDetailedViewModel.WatchList.AddItem(video);
            return learnDetailedViewModel;
        }

        return null;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onNextClick(View view) {
        controller.OnNextButtonClick();
    }

    private void onPreviousClick(View view) {
        controller.OnPreviousButtonClick();
    }

    /**
     * Toggles based on the cached FavoriteStatus: 1 sends 0 and shows the unselected icon, and any
     * other value sends 1. The button-state description names the action the next tap performs:
     * "select" after unfavouriting, "unselect" after favouriting.
     */
    private void onFavoriteClick(View view) {
        final String DESCRIPTION;
        if (video.FavoriteStatus == 1) {
            controller.OnFavoriteIconClick(0);
            favoriteIcon.setImageResource(R.drawable.ic_icon_favorites_home_nav);
            // The change is announced only when unfavouriting and only if accessibility focus is
            // on the icon.
            if (favoriteIcon.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(favoriteIcon, getString(R.string.ACD_for_fav_icon_unselected));
            }
            DESCRIPTION = getString(R.string.ACD_for_select);
        } else {
            controller.OnFavoriteIconClick(1);
            favoriteIcon.setImageResource(R.drawable.ic_icon_video_player_favorites_selected);
            DESCRIPTION = getString(R.string.ACD_for_unselect);
        }
        AccessibilityHandler.setButtonStateAccessibility(favoriteIcon, DESCRIPTION);
    }

    private void onLikeClick(View view) {
        final String DESCRIPTION;
        // OnVideoChange treats a status of 2 as liked. A status of 0, 1 or 3 therefore turns the
        // like on (sends 2), and any other value sends 3. As with favourites, video.LikeUnlikeStatus
        // is not updated here.
        if (video.LikeUnlikeStatus == 3 || video.LikeUnlikeStatus == 1 || video.LikeUnlikeStatus == 0) {
            controller.OnLikeButtonClick(2);
            Drawable thumbsUpIcon = ContextCompat.getDrawable(this, R.drawable.ic_icon_video_player_thumbs_up_selected);

            final String COLOR_ATTR = "primaryThemeColor";
            final String RESOURCE_NAME = "";

            likeIcon.setImageDrawable(UIUtils.getThemedBackgroundForDrawable(COLOR_ATTR, RESOURCE_NAME, thumbsUpIcon));
            DESCRIPTION = getString(R.string.ACD_for_unselect);
        } else {
            controller.OnLikeButtonClick(3);
            likeIcon.setImageResource(R.drawable.ic_icon_video_player_thumbs_up_unselected);
            // As with favourites, only the turn-off path makes an announcement, and only when the
            // icon has accessibility focus.
            if (likeIcon.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(likeIcon, getString(R.string.ACD_for_like_icon_unselected));
            }
            DESCRIPTION = getString(R.string.ACD_for_select);
        }
        AccessibilityHandler.setButtonStateAccessibility(likeIcon, DESCRIPTION);
    }

    private void onCurriculumClick(View view) {
        controller.OnCurriculumClick();
    }

    private void onArticleClick(View view) {
        controller.OnArticleClick();
    }

    /**
     * Closing the no-network dialog closes the screen as well.
     */
    private void onPopupDismissed(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public String GetClassName() {
        return this.getClass().getName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Attaches the bar to its controller on first request only, so repeated calls reuse the
        // same presenter.
        if (navigationBar.GetPresenter() == null)
            navigationBar.attachToController();

        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToArticleView(int contentId) {
        Intent intent = new Intent(this, CategoryItemListActivity.class);
        Bundle b = new Bundle();
        b.putInt("contentid", contentId);
        // Both navigation methods open CategoryItemListActivity. Only this content type value, 7
        // here and 8 in NavigateToCoursersView, tells the two apart.
        b.putInt("contenttype", 7);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void NavigateToCoursersView(int contentId) {
        Intent intent = new Intent(this, CategoryItemListActivity.class);
        Bundle b = new Bundle();
        b.putInt("contentid", contentId);
        b.putInt("contenttype", 8);
        intent.putExtras(b);
        startActivity(intent);

    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void OnVideoChange(VideoDTO video) {
        this.video = video;

        if (video.LikeUnlikeStatus == 2) {
            Drawable thumbsUpIcon = ContextCompat.getDrawable(this, R.drawable.ic_icon_video_player_thumbs_up_selected);

            final String COLOR_ATTR = "primaryThemeColor";
            final String RESOURCE_NAME = "";

            likeIcon.setImageDrawable(UIUtils.getThemedBackgroundForDrawable(COLOR_ATTR, RESOURCE_NAME, thumbsUpIcon));
            RemoteLogger.i(TAG, "User has like video");
            AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_unselect));
        } else {
            likeIcon.setImageResource(R.drawable.ic_icon_video_player_thumbs_up_unselected);
            RemoteLogger.i(TAG, "User has dislike video");
            AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_select));
        }

        if (video.FavoriteStatus == 1) {
            favoriteIcon.setImageResource(R.drawable.ic_icon_video_player_favorites_selected);
            RemoteLogger.i(TAG, "User has favorite video");
            AccessibilityHandler.setButtonStateAccessibility(favoriteIcon, getString(R.string.ACD_for_unselect));
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_icon_favorites_home_nav);
            RemoteLogger.i(TAG, "User has un favorite video");
            AccessibilityHandler.setButtonStateAccessibility(favoriteIcon, getString(R.string.ACD_for_select));
        }
    }

    @Override
    public void PlayVideo(int videoId) {
        // Loading is asynchronous; the ready listener set up in setupViews reports when it
        // completes or fails.
        vimeoPlayer.initialize(videoId);
    }

    @Override
    public void ShowNoNetworkPopup(IDialogAttributes dialogAttributes) {
        // Only the DialogAttributes implementation is accepted; any other IDialogAttributes throws
        // ClassCastException on this cast.
        DialogAttributes dialogParams = (DialogAttributes) dialogAttributes;
        AlertDialogUtils alertDialogUtils = new AlertDialogUtils(this);
        alertDialogUtils.showSingleButtonDialog(dialogParams, this::onPopupDismissed);
    }

    @Override
    public void UpdateDataSet(LearnDetailedViewModel lectureDetailedViewModel) {

        String classesTitle;
        if (lectureDetailedViewModel.LearnList != null && lectureDetailedViewModel.LearnList.Count() > 0) {
            classesTitle = String.format(
                    Locale.getDefault(),
                    "%s (%d) ",
                    getResources().getString(R.string.LearningLibrary_search_Courses_Title),
                    lectureDetailedViewModel.learncount);
            classesTextView.setText(classesTitle);
            extraSpaceView.setVisibility(View.GONE);
        } else if (lectureDetailedViewModel.ReadList != null && lectureDetailedViewModel.ReadList.Count() > 0) {
            // INVISIBLE keeps the classes label's space. extraSpaceView is shown only in this
            // branch, when there are articles but no courses.
            classesTextView.setVisibility(View.INVISIBLE);
            extraSpaceView.setVisibility(View.VISIBLE);
        } else {
            classesTextView.setVisibility(View.INVISIBLE);
        }

        if (lectureDetailedViewModel.ReadList != null && lectureDetailedViewModel.ReadList.Count() > 0) {
            String articleTitle = String.format(
                    Locale.getDefault(),
                    "%s (%d)",
                    getResources().getString(R.string.LearningLibrary_search_Article_TITLE),
                    lectureDetailedViewModel.readcount);
            articleTextView.setText(articleTitle);
        } else {
            articleTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideNextButton() {
        // Made unclickable as well as GONE so the hidden button cannot trigger OnNextButtonClick.
        nextButton.setClickable(false);
        nextButton.setVisibility(View.GONE);
        nextArrow.setVisibility(View.GONE);
    }

    @Override
    public void hidePreviousButton() {
        previousButton.setClickable(false);
        previousButton.setVisibility(View.GONE);
        previousArrow.setVisibility((View.GONE));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called right after the default back handling, so the screen always closes.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initController();
        setupViews();

        // The progress dialog is shown only with a network; the ready listener dismisses it.
        // Without a network the controller shows a popup instead, and closing that popup finishes
        // the activity.
        if (ViewUtils.isNetworkAvailable(this)) {
            createProgressDialog(getResources().getString(R.string.global_label_PLEASE_WAIT));
        } else {
            controller.ShowNoNetworkPopupDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marking the screen inactive lets a player that becomes ready after this point pause
        // itself.
        vimeoPlayer.pause();
        active = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        vimeoPlayer.play();
        active = true;
    }

    @Override
    public void showNextButton() {
        // Reverses hideNextButton: the button and its arrow become visible and clickable again.
        nextButton.setClickable(true);
        nextButton.setVisibility(View.VISIBLE);
        nextArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPreviousButton() {
        // Reverses hidePreviousButton in the same way for the previous button and its arrow.
        previousButton.setClickable(true);
        previousButton.setVisibility(View.VISIBLE);
        previousArrow.setVisibility(View.VISIBLE);
    }
}
