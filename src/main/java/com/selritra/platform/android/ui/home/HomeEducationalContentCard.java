/*
 * Home-screen card that shows one educational item at a time in one of three sections: a course
 * ("learn"), a video ("watch") or an article ("read"). It passes user actions to a
 * HomeEducationalContentCardController. The constructor creates and registers the controller,
 * inflates the layout, binds every child view and then calls OnViewLoaded. After that, the
 * IHomeEducationalContentCardView methods are the card's entry points. A Show...Section call makes
 * one section visible and fills it from a DTO, and a Navigate... call starts the matching
 * activity. Like and favourite taps change the DTO and the icons at once and report the new status
 * to the controller. OnDestroy unregisters the controller and clears the references, so it must be
 * the last call made on the card.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.squareup.picasso.Picasso;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeEducationalContentCardController;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.views.IHomeEducationalContentCardView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.articleslideshow.SlideshowArticleViewPagerActivity;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.learn.LearnVimeoPlayerActivity;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.ui.learninglibrary.LivingWithDiabetesActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * The card is a RelativeLayout whose single child is the inflated educational_content_card layout;
 * every section view is found inside that child.
 */
public class HomeEducationalContentCard extends RelativeLayout implements IHomeEducationalContentCardView {

    /********************************* Fields *********************************/

    // the controller for this view
    private HomeEducationalContentCardController controller;
    /**
     * Used for inflating, Picasso loads, resources and startActivity, so the card needs an
     * Activity as its context.
     */
    private final Activity activity;

    /**
     * Holds the controller registration; OnDestroy sets it to null, and that null is what makes a
     * repeated OnDestroy return at once.
     */
    private DsmApplication app;

    /*for learning section*/
    private LatoTextView learnTitleText, learnDescriptionText, learnConsumedStatusText, learnLikeCountText;
    private View learnSectionLayout;
    private ImageView learnLikeIcon, learnFavIcon, learnImageView;

    /*for watch section*/
    private LatoTextView watchTitleText, watchConsumedStatusText, watchDurationText, watchLikeCountText;
    private View watchSectionLayout;
    private ImageView watchLikeIcon, watchFavIcon, watchImageView;

    /*for read section*/
    private LatoTextView readTitleText, readConsumedStatusText, readLikeCountText;
    private View readSectionLayout;
    private ImageView readLikeIcon, readFavIcon, readImageView;

    /*shared by all sections*/
    private LatoTextView discoverText;
    /**
     * Scratch buffer reused by formatLikesText, which resets it on each call, so its content is
     * only meaningful until the next call.
     */
    private IMutableString mutableString;
    /**
     * Filled in initViews and cleared in OnDestroy; formatLikesText looks its label up through the
     * provider from PlatformFactoryLocator, not through this field.
     */
    private IResourceProvider resourceProvider;
    /**
     * Turns like counts into display text through GetPrettyCount in formatLikesText.
     */
    private IFormatDataType formatDataType;

    public HomeEducationalContentCard(Context context) {
        super(context);
        // The cast throws ClassCastException if the card is built with a non-Activity context.
        activity = (Activity) context;
        this.app = DsmApplication.getInstance();

        // Inflating with a null parent means the root's XML layout parameters are not applied,
        // which is why explicit parameters are set on the next lines.
        View topPromptsView = View.inflate(activity, R.layout.educational_content_card, null);

        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this gives 25 px on the left and right at any screen
        // density.
        params.setMargins(25, 0, 25, 0);
        topPromptsView.setLayoutParams(params);

        // The controller has to exist before initViews runs, because initViews ends by calling
        // controller.OnViewLoaded(); reversing these two calls would dereference a null
        // controller.
        initController();

        initViews(topPromptsView);
        // Added only after initViews, so every field is already bound when the view enters the
        // hierarchy.
        addView(topPromptsView);
    }
    /**
     * Fills the learn section from a LearningLibraryDTO; the object must be that type or the cast
     * throws. The click lambdas capture this DTO, so later taps change the same instance that was
     * passed in.
     */
    private void setLearnData(IWDObject _Object) {

        final LearningLibraryDTO _LearningLibraryDTO = (LearningLibraryDTO) _Object;

        // The image URL is the library base URL, then "android/", then the item's ImageUrl; a
        // freshly started spinner from getProgressbar shows until Picasso finishes.
        Picasso.with(activity).load(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + _LearningLibraryDTO.ImageUrl).placeholder(getProgressbar()).into(learnImageView);

        learnTitleText.setEllipsize(TextUtils.TruncateAt.END);
        // The course title is capped at two lines and cut with a trailing ellipsis; the read and
        // watch titles get no such cap.
        learnTitleText.setMaxLines(2);
        learnTitleText.setText(_LearningLibraryDTO.Title);

        learnDescriptionText.setText(_LearningLibraryDTO.Description);

        // The like icon first gets its label and the "select" state text; only status 2 below
        // switches it to selected with the "unselect" text.
        AccessibilityHandler.setAccessibilityTextForImageView(learnLikeIcon, getContext().getString(R.string.ACD_for_like_icon));
        AccessibilityHandler.setButtonStateAccessibility(learnLikeIcon,getContext().getString(R.string.ACD_for_select));
        if(_LearningLibraryDTO.LikeUnlikeStatus == 2)
        {
            learnLikeIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(learnLikeIcon,getContext().getString(R.string.ACD_for_unselect));
        }
        // Unlike the read and watch sections, the count is written here without a non-negative
        // check.
        learnLikeCountText.setText(formatLikesText(_LearningLibraryDTO.LikeCount));
        learnLikeIcon.setOnClickListener((nextArticleClick -> onLearnLikeClick(_LearningLibraryDTO,nextArticleClick)));

        AccessibilityHandler.setAccessibilityTextForImageView(learnFavIcon, getContext().getString(R.string.ACD_for_fav_icon));
        AccessibilityHandler.setButtonStateAccessibility(learnFavIcon,getContext().getString(R.string.ACD_for_select));
        if(_LearningLibraryDTO.FavoriteStatus == 1)
        {
            learnFavIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(learnFavIcon,getContext().getString(R.string.ACD_for_unselect));
        }
        learnFavIcon.setOnClickListener((nextArticleClick -> onLearnFavoriteClick(_LearningLibraryDTO,nextArticleClick)));

        // The consumed-status label is hidden in this section on every call.
        learnConsumedStatusText.setVisibility(View.GONE);

        learnSectionLayout.setOnClickListener((learnClick) -> onLearnSectionClick(learnClick));
    }

    /**
     * Like toggle for the learn section. Statuses 3, 1 and 0 lead to a like and any other value
     * leads to an unlike. For example, status 0 with LikeCount 4 becomes status 2 with count 5:
     * the text shows the formatted 5 and the controller receives 2.
     */
    private void onLearnLikeClick(LearningLibraryDTO _LearningLibraryDTO,View v)
    {

        if(_LearningLibraryDTO.LikeUnlikeStatus == 3 || _LearningLibraryDTO.LikeUnlikeStatus == 1 || _LearningLibraryDTO.LikeUnlikeStatus == 0 )
        {
            _LearningLibraryDTO.LikeCount = _LearningLibraryDTO.LikeCount + 1;
            learnLikeCountText.setText(formatLikesText(_LearningLibraryDTO.LikeCount));
            // The controller receives the status the item is moving to, here 2, the same value
            // written into the DTO on the next line.
            controller.OnLikeButtonClick(2);
            _LearningLibraryDTO.LikeUnlikeStatus = 2;
            learnLikeIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(learnLikeIcon,getContext().getString(R.string.ACD_for_unselect));
        }
        else
        {
            _LearningLibraryDTO.LikeCount = _LearningLibraryDTO.LikeCount - 1;
            // When the count drops to zero or below, the zero_likes resource is shown instead of
            // formatLikesText. For example, count 1 goes to 0 and shows zero_likes, while 5 goes
            // to 4 and shows the formatted 4.
            if (_LearningLibraryDTO.LikeCount>0) {
                learnLikeCountText.setText(formatLikesText(_LearningLibraryDTO.LikeCount));
            } else {
                learnLikeCountText.setText(activity.getResources().getString(R.string.zero_likes));
            }
            controller.OnLikeButtonClick(3);
            _LearningLibraryDTO.LikeUnlikeStatus = 3;
            learnLikeIcon.setSelected(false);
            // Spoken feedback for the deselection is sent only when the icon holds accessibility
            // focus; the state text below is updated either way.
            if(learnLikeIcon.isAccessibilityFocused())
                AccessibilityHandler.announceAccessibilityView(learnLikeIcon,getContext().getString(R.string.ACD_for_like_icon_unselected));

            AccessibilityHandler.setButtonStateAccessibility(learnLikeIcon,getContext().getString(R.string.ACD_for_select));
        }
    }
    /**
     * Favourite toggle for the learn section: status 1 becomes 0, and any other value becomes 1.
     * The new value goes to the controller, the DTO and the icon's selected state together.
     */
    private void onLearnFavoriteClick(LearningLibraryDTO _LearningLibraryDTO,View v)
    {

        if (_LearningLibraryDTO.FavoriteStatus == 1) {
            controller.OnFavoriteButtonClick(0);
            _LearningLibraryDTO.FavoriteStatus = 0;
            learnFavIcon.setSelected(false);
            if(learnFavIcon.isAccessibilityFocused())
                AccessibilityHandler.announceAccessibilityView(learnFavIcon,getContext().getString(R.string.ACD_for_fav_icon_unselected));

            AccessibilityHandler.setButtonStateAccessibility(learnFavIcon,getContext().getString(R.string.ACD_for_select));

        } else {
            controller.OnFavoriteButtonClick(1);
            _LearningLibraryDTO.FavoriteStatus = 1;
            learnFavIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(learnFavIcon,getContext().getString(R.string.ACD_for_unselect));

        }
    }

    /**
     * Section taps carry no item data; the controller decides where to navigate and calls back one
     * of the Navigate... methods.
     */
    private void onLearnSectionClick(View v)
    {

        controller.OnLearnSectionClick();
    }

    /**
     * Read-section counterpart of onLearnLikeClick that updates readLikeCountText and
     * readLikeIcon. For example, status 2 with LikeCount 3 goes to count 2, shows the formatted 2,
     * and reports 3 to the controller.
     */
    private void onReadLikeClick(LearningLibraryDTO _LearningLibraryDTO,View v)
    {

        // Statuses 1, 3 and 0 lead to a like here. Any other value takes the unlike branch.
        if(_LearningLibraryDTO.LikeUnlikeStatus == 1 || _LearningLibraryDTO.LikeUnlikeStatus == 3 || _LearningLibraryDTO.LikeUnlikeStatus == 0)
        {
            _LearningLibraryDTO.LikeCount = _LearningLibraryDTO.LikeCount + 1;
            readLikeCountText.setText(formatLikesText(_LearningLibraryDTO.LikeCount));
            controller.OnLikeButtonClick(2);
            _LearningLibraryDTO.LikeUnlikeStatus = 2;
            readLikeIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(readLikeIcon,getContext().getString(R.string.ACD_for_unselect));
        }
        else
        {
            _LearningLibraryDTO.LikeCount = _LearningLibraryDTO.LikeCount - 1;
            // A count of 0 or below after the decrement shows the zero_likes string rather than a
            // formatted number.
            if(_LearningLibraryDTO.LikeCount>0) {
                readLikeCountText.setText(formatLikesText(_LearningLibraryDTO.LikeCount));
            }
            else {
                readLikeCountText.setText(activity.getResources().getString(R.string.zero_likes));
            }
            controller.OnLikeButtonClick(3);
            _LearningLibraryDTO.LikeUnlikeStatus = 3;
            readLikeIcon.setSelected(false);
            if(readLikeIcon.isAccessibilityFocused())
                AccessibilityHandler.announceAccessibilityView(readLikeIcon,getContext().getString(R.string.ACD_for_like_icon_unselected));
            AccessibilityHandler.setButtonStateAccessibility(readLikeIcon,getContext().getString(R.string.ACD_for_select));
        }
    }
    /**
     * Toggles between 1 and 0 like the learn handler, including the accessibility state.
     */
    private void onReadFavoriteClick(LearningLibraryDTO _LearningLibraryDTO,View v)
    {

        if (_LearningLibraryDTO.FavoriteStatus == 1) {
            controller.OnFavoriteButtonClick(0);
            _LearningLibraryDTO.FavoriteStatus = 0;
            readFavIcon.setSelected(false);
            if(readFavIcon.isAccessibilityFocused())
                AccessibilityHandler.announceAccessibilityView(readFavIcon,getContext().getString(R.string.ACD_for_fav_icon_unselected));

            AccessibilityHandler.setButtonStateAccessibility(readFavIcon,getContext().getString(R.string.ACD_for_select));
        } else {
            controller.OnFavoriteButtonClick(1);
            _LearningLibraryDTO.FavoriteStatus = 1;
            readFavIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(readFavIcon,getContext().getString(R.string.ACD_for_unselect));
        }

    }

    /**
     * Delegates to the controller like the other section taps; this view holds no navigation logic
     * of its own.
     */
    private void onReadSectionClick(View v)
    {

        controller.OnReadSectionClick();
    }



    /**
     * Same toggle as the article handlers, but for videos: statuses 3, 1 and 0 lead to a like, and
     * the controller is told through the video-specific calls.
     */
    private void onVideoLikeClick(VideoDTO _VideoDTO, View v) {

        if(_VideoDTO.LikeUnlikeStatus == 3 || _VideoDTO.LikeUnlikeStatus == 1 || _VideoDTO.LikeUnlikeStatus == 0)
        {
            _VideoDTO.LikeCount = _VideoDTO.LikeCount + 1;
            watchLikeCountText.setText(formatLikesText(_VideoDTO.LikeCount));
            controller.OnVideoLikeButtonClick(2);
            _VideoDTO.LikeUnlikeStatus = 2;
            watchLikeIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(watchLikeIcon,getContext().getString(R.string.ACD_for_unselect));
        }
        else
        {
            // For example, a liked video with LikeCount 1 drops to 0, shows zero_likes and reports
            // status 3 through OnVideoLikeButtonClick.
            _VideoDTO.LikeCount = _VideoDTO.LikeCount - 1;
            if (_VideoDTO.LikeCount>0) {
                watchLikeCountText.setText(formatLikesText(_VideoDTO.LikeCount));
            } else {
                watchLikeCountText.setText(activity.getResources().getString(R.string.zero_likes));
            }
            controller.OnVideoLikeButtonClick(3);
            _VideoDTO.LikeUnlikeStatus = 3;
            watchLikeIcon.setSelected(false);
            if(watchLikeIcon.isAccessibilityFocused())
                AccessibilityHandler.announceAccessibilityView(watchLikeIcon,getContext().getString(R.string.ACD_for_like_icon_unselected));

            AccessibilityHandler.setButtonStateAccessibility(watchLikeIcon,getContext().getString(R.string.ACD_for_select));
        }
    }
    /**
     * Video favourite toggle: status 1 becomes 0 and any other value becomes 1, reported through
     * OnVideoFavoriteButtonClick rather than the article call.
     */
    private void onVideoFavoriteClick(VideoDTO _VideoDTO, View v) {

        if (_VideoDTO.FavoriteStatus == 1) {
            controller.OnVideoFavoriteButtonClick(0);
            _VideoDTO.FavoriteStatus = 0;
            watchFavIcon.setSelected(false);
            if(watchFavIcon.isAccessibilityFocused())
                AccessibilityHandler.announceAccessibilityView(watchFavIcon,getContext().getString(R.string.ACD_for_fav_icon_unselected));

            AccessibilityHandler.setButtonStateAccessibility(watchFavIcon,getContext().getString(R.string.ACD_for_select));
        } else {
            controller.OnVideoFavoriteButtonClick(1);
            _VideoDTO.FavoriteStatus = 1;
            watchFavIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(watchFavIcon,getContext().getString(R.string.ACD_for_unselect));
        }

    }

    /**
     * Tapping anywhere in the watch section outside the icons asks the controller to open the
     * video.
     */
    private void onWatchSectionClick(View v) {

        controller.OnWatchSectionClick();
    }
    /**
     * Fills the read section from a LearningLibraryDTO; the object must be that type or the cast
     * throws. Only the image, title, like and favourite state are shown here, with no description.
     */
    private void setReadData(IWDObject _Object) {

        final LearningLibraryDTO _LearningLibraryDTO = (LearningLibraryDTO) _Object;

        Picasso.with(activity).load(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + _LearningLibraryDTO.ImageUrl).placeholder(getProgressbar()).into(readImageView);

        AccessibilityHandler.setAccessibilityTextForImageView(readLikeIcon,getContext().getString(R.string.ACD_for_like_icon));
        AccessibilityHandler.setButtonStateAccessibility(readLikeIcon,getContext().getString(R.string.ACD_for_select));
        if(_LearningLibraryDTO.LikeUnlikeStatus == 2)
        {
            readLikeIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(readLikeIcon,getContext().getString(R.string.ACD_for_unselect));
        }
        // The condition amounts to LikeCount >= 0, so a negative count leaves whatever text the
        // view already held.
        if (_LearningLibraryDTO.LikeCount>0 ||   _LearningLibraryDTO.LikeCount == 0) {
            readLikeCountText.setText(formatLikesText(_LearningLibraryDTO.LikeCount));
        }
        readLikeIcon.setOnClickListener((nextArticleClick -> onReadLikeClick(_LearningLibraryDTO,nextArticleClick)));


        AccessibilityHandler.setAccessibilityTextForImageView(readFavIcon, getContext().getString(R.string.ACD_for_fav_icon));
        AccessibilityHandler.setButtonStateAccessibility(readFavIcon,getContext().getString(R.string.ACD_for_select));
        if(_LearningLibraryDTO.FavoriteStatus == 1)
        {
            readFavIcon.setSelected(true);
        }
        readFavIcon.setOnClickListener((nextArticleClick -> onReadFavoriteClick(_LearningLibraryDTO,nextArticleClick)));



        readTitleText.setText(_LearningLibraryDTO.Title);

        readConsumedStatusText.setVisibility(View.GONE);

        // Replaces any earlier listener, so only the most recent Show call decides what a section
        // tap does.
        readSectionLayout.setOnClickListener((next) -> onReadSectionClick(next));


    }


    /**
     * Fills the watch section from a VideoDTO; the object must be that type or the cast throws.
     * The like and favourite lambdas capture this DTO instance.
     */
    private void setVideoData(IWDObject _Object) {

        final VideoDTO _VideoDTO = (VideoDTO) _Object;

        Picasso.with(activity).load(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + _VideoDTO.ImageUrl).placeholder(getProgressbar()).into(watchImageView);
        watchTitleText.setText(_VideoDTO.Title);
        watchConsumedStatusText.setVisibility(View.GONE);
        // String.valueOf writes the raw Duration number with no time formatting or unit.
        watchDurationText.setText(String.valueOf(_VideoDTO.Duration));

        // As in setReadData, only a non-negative count updates the text.
        if (_VideoDTO.LikeCount>0 ||   _VideoDTO.LikeCount == 0) {
            watchLikeCountText.setText(formatLikesText(_VideoDTO.LikeCount));
        }


        AccessibilityHandler.setAccessibilityTextForImageView(watchLikeIcon,getContext().getString(R.string.ACD_for_like_icon));
        AccessibilityHandler.setButtonStateAccessibility(watchLikeIcon,getContext().getString(R.string.ACD_for_select));
        // Status 2 is the one drawn as selected, matching the value onVideoLikeClick writes on a
        // like.
        if(_VideoDTO.LikeUnlikeStatus == 2)
        {
            watchLikeIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(watchLikeIcon,getContext().getString(R.string.ACD_for_unselect));
        }
        watchLikeIcon.setOnClickListener((nextVideoClick) -> onVideoLikeClick(_VideoDTO,nextVideoClick));


        AccessibilityHandler.setAccessibilityTextForImageView(this.watchFavIcon, getContext().getString(R.string.ACD_for_fav_icon));
        AccessibilityHandler.setButtonStateAccessibility(this.watchFavIcon,getContext().getString(R.string.ACD_for_select));
        if(_VideoDTO.FavoriteStatus == 1)
        {
            this.watchFavIcon.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(this.watchFavIcon,getContext().getString(R.string.ACD_for_unselect));
        }
        this.watchFavIcon.setOnClickListener((nextVideoClick) -> onVideoFavoriteClick(_VideoDTO,nextVideoClick));

        // Each Show call sets new listeners, and the icon listeners capture the new DTO, so taps
        // always act on the item shown last.
        watchSectionLayout.setOnClickListener((nextVideoClick) -> onWatchSectionClick(nextVideoClick));
    }


    /**
     * The controller is registered on the application under a fixed key; OnDestroy removes it with
     * the same string, so the two must stay identical.
     */
    private void initController() {

        controller = new HomeEducationalContentCardController(this);
        app.registerController("HomeEducationalContentCardController", controller);
    }

    /**
     * Creates the formatting helpers from the mobile platform factory and binds all three
     * sections. The learn and watch children are looked up inside their own section layouts, so
     * the shared id consumed_status_text_view resolves to a different view in each.
     */
    private void initViews(View _View) {
        mutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        discoverText = _View.findViewById(R.id.discover_something_new_text);

        /* Initialize learning section views*/
        learnSectionLayout = _View.findViewById(R.id.learn_section_layout);
        // An elevation of zero removes the shadow from each section.
        learnSectionLayout.setElevation(0);
        learnImageView = learnSectionLayout.findViewById(R.id.course_image_view);
        learnTitleText =  learnSectionLayout.findViewById(R.id.course_title_text_view);
        learnDescriptionText =  learnSectionLayout.findViewById(R.id.course_description_text_view);
        learnLikeIcon =  learnSectionLayout.findViewById(R.id.learn_like_icon);
        learnFavIcon =  learnSectionLayout.findViewById(R.id.learn_fav_icon);
        learnConsumedStatusText =  learnSectionLayout.findViewById(R.id.consumed_status_text_view);
        learnLikeCountText = learnSectionLayout.findViewById(R.id.learn_like_count_text_view);

        /* Initialize watch section views*/
        watchSectionLayout = _View.findViewById(R.id.watch_section_layout);
        watchSectionLayout.setElevation(0);
        watchImageView = watchSectionLayout.findViewById(R.id.watch_image_view);
        watchTitleText =  watchSectionLayout.findViewById(R.id.video_title_text_view);
        watchConsumedStatusText =  watchSectionLayout.findViewById(R.id.consumed_status_text_view);
        watchDurationText =  watchSectionLayout.findViewById(R.id.video_duration_text_view);
        watchLikeIcon =  watchSectionLayout.findViewById(R.id.watch_like_icon);
        // The play overlay is looked up from the whole card rather than from watchSectionLayout;
        // it only gets an accessibility label and no listener.
        ImageView playVideoImage = _View.findViewById(R.id.video_play_image);
        AccessibilityHandler.setAccessibilityTextForImageView(playVideoImage,getContext().getString(R.string.ACD_for_play_video));
        watchFavIcon =  watchSectionLayout.findViewById(R.id.watch_fav_icon);
        watchLikeCountText = watchSectionLayout.findViewById(R.id.watch_like_count_text_view);

        /*Read Section*/
        readSectionLayout = _View.findViewById(R.id.read_section_layout);
        readSectionLayout.setElevation(0);
        readImageView = readSectionLayout.findViewById(R.id.article_image_view);
        // Clipping to the outline makes the article image follow the shape of its view's outline,
        // such as rounded corners from the background.
        readImageView.setClipToOutline(true);
        readLikeIcon =  readSectionLayout.findViewById(R.id.read_like_icon);
        readFavIcon =  readSectionLayout.findViewById(R.id.read_fav_icon);
        readTitleText = readSectionLayout.findViewById(R.id.read_course_title_text_view);
        readConsumedStatusText = readSectionLayout.findViewById(R.id.read_consumed_status_text_view);
        readLikeCountText = readSectionLayout.findViewById(R.id.read_like_count_text_view);

        // Called last so that every field it might reach through the view methods is already
        // bound.
        controller.OnViewLoaded();

    }

    /**
     * Builds "<pretty count> <likes_LBL>" in the shared mutableString and returns it as a String.
     * For example, a count of 3 yields GetPrettyCount(3), then a space, then the localized likes
     * label.
     */
    private String formatLikesText(long _LikeCount) {

        // The buffer is cleared first so text from the previous call never leaks into this one.
        mutableString.SetMutableString("");
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

        String formattedCount = formatDataType.GetPrettyCount(_LikeCount);

        mutableString.SetMutableString(formattedCount).AppendString(" ").AppendString(resourceProvider.GetString("likes_LBL"));

        return mutableString.ReturnString();
    }


    @Override
    public String GetClassName() {

        // Returns the runtime simple class name, so a subclass would report its own name.
        return getClass().getSimpleName();
    }


    @Override
    public Presenter GetPresenter() {

        // Returns the controller as the presenter; after OnDestroy this is null.
        return controller;
    }


    @Override
    public void NavigateToArticleView(String _ItemId) {

        // The article screen receives only the item id under the "ItemId" key.
        Intent intent = new Intent(activity, SlideshowArticleViewPagerActivity.class);
        intent.putExtra("ItemId",_ItemId);
        activity.startActivity(intent);
    }


    @Override
    public void NavigateToLearnView(long _TopicIndex, long _CourseIndex, boolean _IsDppSleepView) {

        // The curriculum id 0, launch mode 3 and lesson index -1 are fixed. The long topic and
        // course indices are narrowed to int, so values outside int range would wrap.
        Intent intent = new Intent(activity, CurriculumListActivity.class);
        intent.putExtra("INTENT_EXTRA_CURRICULUM_ID", 0);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE",3);
        intent.putExtra("INTENT_EXTRA_TOPIC_INDEX", (int) _TopicIndex);
        intent.putExtra("INTENT_EXTRA_COURSE_INDEX", (int) _CourseIndex);
        intent.putExtra("INTENT_EXTRA_LESSON_INDEX", -1);
        intent.putExtra("INTENT_EXTRA_IS_DPP_SLEEP_VIEW", _IsDppSleepView);

        activity.startActivity(intent);
    }


    @Override
    public void NavigateToLivingWithDiabetesView(String _ItemId) {

        // Uses the same "ItemId" extra key as the article screen.
        Intent intent = new Intent(activity, LivingWithDiabetesActivity.class);
        intent.putExtra("ItemId",_ItemId);
        activity.startActivity(intent);
    }

    @Override
    public void NavigateToVideoView(int _ContentId, String _VideoId) {
        // The video player gets both the numeric content id and the string video id, under
        // lowercase keys.
        Intent intent = new Intent(activity, LearnVimeoPlayerActivity.class);
        intent.putExtra("contentid", _ContentId);
        intent.putExtra("videoid",_VideoId);
        activity.startActivity(intent);
    }


    @Override
    public void OnDestroy() {
        // A second call finds app already null and does nothing, so OnDestroy can be called twice
        // without error.
        if(app == null) return;

        // After this point the click handlers and Show methods would reach null fields, so no
        // other method may be called on the card.
        controller = null;
        // Unregisters with the same key used in initController.
        app.removeController("HomeEducationalContentCardController");
        learnSectionLayout = null;
        watchSectionLayout = null;
        readSectionLayout = null;
        learnImageView = null;
        learnLikeIcon = null;
        learnFavIcon = null;
        watchImageView = null;
        watchLikeIcon = null;
        watchFavIcon = null;
        readImageView = null;
        readLikeIcon = null;
        readFavIcon = null;
        learnTitleText = null;
        learnDescriptionText = null;
        learnConsumedStatusText = null;
        watchTitleText = null;
        watchConsumedStatusText = null;
        watchDurationText = null;
        readTitleText = null;
        readConsumedStatusText = null;
        learnLikeCountText = null;
        watchLikeCountText = null;
        readLikeCountText = null;
        resourceProvider = null;
        formatDataType = null;
        mutableString = null;
        discoverText = null;
        app = null;
    }


    @Override
    public void ShowLearnSection(IWDObject _Object) {

        // Each Show method makes the heading visible, shows one section, hides the other two and
        // then fills the visible one, so at most one section is on screen at a time.
        discoverText.setVisibility(VISIBLE);
        learnSectionLayout.setVisibility(View.VISIBLE);
        watchSectionLayout.setVisibility(View.GONE);
        readSectionLayout.setVisibility(View.GONE);
        setLearnData(_Object);
    }


    @Override
    public void ShowReadSection(IWDObject _Object) {

        discoverText.setVisibility(VISIBLE);
        readSectionLayout.setVisibility(View.VISIBLE);
        learnSectionLayout.setVisibility(View.GONE);
        watchSectionLayout.setVisibility(View.GONE);
        setReadData(_Object);
    }


    @Override
    public void ShowWatchSection(IWDObject _Object) {

        discoverText.setVisibility(VISIBLE);
        watchSectionLayout.setVisibility(View.VISIBLE);
        learnSectionLayout.setVisibility(View.GONE);
        readSectionLayout.setVisibility(View.GONE);
        setVideoData(_Object);
    }

    /**
     * Returns a new, already started spinner on each call, so every Picasso load gets its own
     * placeholder. The stroke width is 4 and the radius is 32, both in pixels, and the colour
     * comes from the primaryThemeColor theme attribute.
     */
    public CircularProgressDrawable getProgressbar() {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(activity);
        circularProgressDrawable.setStrokeWidth(4);
        circularProgressDrawable.setCenterRadius(32);
        circularProgressDrawable.setColorSchemeColors(UIUtils.getThemeColorInInt(activity,"primaryThemeColor", R.attr.primaryThemeColor));
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

}
