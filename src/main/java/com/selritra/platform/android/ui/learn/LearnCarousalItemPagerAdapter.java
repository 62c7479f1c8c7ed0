/*
 * Builds the horizontally paged cards of a learning carousel, with one adapter instance rendering
 * a single card kind chosen by cardType: 0 for library courses, 1 for articles, 2 for videos.
 * instantiateItem inflates the layout, fills it from the DTO at that position, wires the like,
 * favorite and card click listeners, and records the card in a map keyed by the item's id. The
 * toggle methods change the status and count fields of that same DTO in place, report the new
 * status to the LearnController, and update the tapped icon's selected state and accessibility
 * text. Like counts are rendered by formatLikeCount through one shared mutable string buffer.
 */
package com.selritra.platform.android.ui.learn;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LearnController;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Each instance serves one card type for its whole life, because cardType is final and is checked
 * on every page build; a value other than 0, 1 or 2 makes instantiateItem throw.
 */
public class LearnCarousalItemPagerAdapter extends PagerAdapter  {

    /**
     * Supplies the status labels on the cards; formatLikeCount fetches its own provider from
     * PlatformFactoryLocator rather than using this one.
     */
    private final IResourceProvider resourceProvider;

    /**
     * May be null, in which case getCount reports no pages. Elements are cast to
     * LearningLibraryDTO for card types 0 and 1 and to VideoDTO for type 2, so an element of the
     * wrong class fails with ClassCastException when its page is built.
     */
    private final IWDObjectList items;
    private final Context context;
    private final LearnController controller;
    /**
     * Scratch buffer that formatLikeCount resets on every call; only the String it returns
     * outlives the call.
     */
    private final IMutableString mutableString;
    private final IFormatDataType formatDataType;
    private final int cardType;

    /**
     * Course cards keyed by LibraryItemId, read back by toggleLearnLike to reach the like-count
     * text. Because put replaces an existing key, the most recently built card for a duplicated id
     * is the one that gets updated.
     */
    private final HashMap<String, View> learnCardViews = new HashMap<>();
    /**
     * Video cards keyed by VideoId, read back by toggleVideoLike to reach the like-count text of
     * the tapped card.
     */
    private final HashMap<String, View> watchCardViews = new HashMap<>();
    /**
     * Article cards keyed by ContentId.
     */
    private final HashMap<String, View> readCardViews = new HashMap<>();


    /**
     * The platform factories are fetched and dereferenced right here, so both locators must
     * already hold their factories when the adapter is constructed.
     */
    public LearnCarousalItemPagerAdapter(int cardType,LearnController controller, IWDObjectList items, Context context) {
        this.cardType=cardType;
        this.controller=controller;
        this.items = items;
        this.context = context;
        IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        this.mutableString = platformFactory.CreateMutableString();
        this.formatDataType = platformFactory.CreateFormatDataType();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }


    /**
     * Returns a new spinner on each call so every Picasso load gets its own placeholder. It is
     * started before it is returned so it animates while the image downloads. Stroke width and
     * radius are in pixels, and the colour comes from the primaryThemeColor theme attribute.
     */
    public CircularProgressDrawable getProgressbar(){
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(4f);
        circularProgressDrawable.setCenterRadius(32f);
        circularProgressDrawable.setColorSchemeColors(UIUtils.getThemeColorInInt(context, "primaryThemeColor",R.attr.primaryThemeColor));
        circularProgressDrawable.start();
        return circularProgressDrawable;

    }


    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return items != null ? items.Count() : 0;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Each branch inflates its own layout, binds one DTO and registers its card; all three end
        // at the shared addView below.
        switch (cardType) {
            case 0:

                // attachToRoot is false because the view is added to the container explicitly just
                // before it is returned.
                view = inflater.inflate(R.layout.learn_tab_learn_card, container, false);
                LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) items.GetItem(position);

               ImageView imageView = view.findViewById(R.id.course_image_view);

                // The cover image is hidden from accessibility on every page except that the first
                // page still gets a label: with 5 items it reads as the page-one string followed
                // by " 5".
                AccessibilityHandler.SetImportantForAccessibility(imageView,View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                if (position == 0){
                    AccessibilityHandler.setAccessibilityTextForImageView(imageView, context.getString(R.string.ACD_for_page_one_of) + " " + items.Count());
                }

                TextView likeCountTextView = view.findViewById(R.id.learn_like_count_text_view);
                // Only a count of zero or more is written; a negative count leaves whatever text
                // the layout supplies.
                if (learningLibraryDTO.LikeCount > 0 || learningLibraryDTO.LikeCount == 0)
                    likeCountTextView.setText(formatLikeCount(learningLibraryDTO.LikeCount));

                ImageView learnLikeImageView = view.findViewById(R.id.learn_like_icon);
                AccessibilityHandler.setAccessibilityTextForView(learnLikeImageView, context.getString(R.string.ACD_for_like_icon));
                AccessibilityHandler.setButtonStateAccessibility(learnLikeImageView,context.getString(R.string.ACD_for_select));

                // A LikeUnlikeStatus of 2 is the liked state, matching what toggleLearnLike
                // writes, so a liked item starts with its icon selected and announces the unselect
                // action.
                if (learningLibraryDTO.LikeUnlikeStatus == 2) {
                    learnLikeImageView.setSelected(true);
                    AccessibilityHandler.setButtonStateAccessibility(learnLikeImageView,context.getString(R.string.ACD_for_unselect));
                }

                // The listener captures this DTO, and the toggle mutates it, so the new status is
                // what a later rebuild of this page reads.
                learnLikeImageView.setOnClickListener((currentView) -> {
                    toggleLearnLike(learningLibraryDTO,learnLikeImageView,currentView);
                });

                View learnFavImageView = view.findViewById(R.id.learn_fav_icon);
                AccessibilityHandler.setAccessibilityTextForView(learnFavImageView, context.getString(R.string.ACD_for_fav_icon));
                AccessibilityHandler.setButtonStateAccessibility(learnFavImageView,context.getString(R.string.ACD_for_select));

                // FavoriteStatus 1 is the favorited state written by the favorite toggles.
                if (learningLibraryDTO.FavoriteStatus == 1) {
                    learnFavImageView.setSelected(true);
                    AccessibilityHandler.setButtonStateAccessibility(learnFavImageView,context.getString(R.string.ACD_for_unselect));
                }

                learnFavImageView.setOnClickListener((currentView)->{
                    toggleLearnFavorite(learningLibraryDTO,learnFavImageView,currentView);
                });

                // The image URL is the download base constant plus "android/" plus the item's
                // ImageUrl; the spinner shows until Picasso loads the image into the view.
                Picasso.with(context).load(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android" + "/" + learningLibraryDTO.ImageUrl).placeholder(getProgressbar()).into(imageView);

                TextView courseTitleTextView = view.findViewById(R.id.course_title_text_view);
                // Long titles are cut to two lines and end with an ellipsis.
                courseTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                courseTitleTextView.setMaxLines(2);
                courseTitleTextView.setText(learningLibraryDTO.Title);
                TextView courseDescriptionTextView = view.findViewById(R.id.course_description_text_view);
                // A null description shows as empty text; otherwise surrounding whitespace is
                // trimmed before display.
                if (learningLibraryDTO.Description != null)
                    courseDescriptionTextView.setText(learningLibraryDTO.Description.trim());
                else
                    courseDescriptionTextView.setText("");

                //if learning learningLibraryDTO status is 3, then this is In progress else if status is 4 then its completed
                TextView consumedStatusTextView = view.findViewById(R.id.consumed_status_text_view);
                // Any status other than 3 or 4 hides the label with GONE, so it takes no room in
                // the card.
                if (learningLibraryDTO.CurriculumStatus == 3) {
                    consumedStatusTextView.setText(resourceProvider.GetString("global_label_Camelcase_INPROGRESS"));
                } else if (learningLibraryDTO.CurriculumStatus == 4) {
                    consumedStatusTextView.setText(resourceProvider.GetString("CURRICULUM_COMPLETED_LBL"));
                } else {
                    consumedStatusTextView.setVisibility(View.GONE);
                }

                // A tap anywhere else on the card opens the course through the controller.
                view.setOnClickListener((currentView)->{
                    onLearnItemClick(learningLibraryDTO, currentView);
                });

                // Registered so toggleLearnLike can find this card's like-count text by id.
                learnCardViews.put(learningLibraryDTO.LibraryItemId,view);
                break;


            case 1:

                view = inflater.inflate(R.layout.learn_tab_read_card, container, false);
                // Read and watch cards are forced visible after inflation.
                view.setVisibility(View.VISIBLE);
                LearningLibraryDTO articleLearningLibraryDTO = (LearningLibraryDTO) items.GetItem(position);

                ImageView articleImageView=view.findViewById(R.id.article_image_view);
                AccessibilityHandler.SetImportantForAccessibility(articleImageView,View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                if (position == 0){
                    AccessibilityHandler.setAccessibilityTextForImageView(articleImageView, context.getString(R.string.ACD_for_page_one_of) + " " + items.Count());
                }

                // Clips the article image to the view's outline so it follows the outline shape of
                // the view.
                articleImageView.setClipToOutline(true);
                TextView likeCountTextViewOfRead = view.findViewById(R.id.read_like_count_text_view);
                if(articleLearningLibraryDTO.LikeCount >0||articleLearningLibraryDTO.LikeCount==0)
                    likeCountTextViewOfRead.setText(formatLikeCount(articleLearningLibraryDTO.LikeCount));

                CustomImageView readLikeImageView = view.findViewById(R.id.read_like_icon);
                // Looks up the same like-count view as above; this reference is captured by the
                // like listener so toggleReadLike writes to it directly.
                TextView likesCountTextView=view.findViewById(R.id.read_like_count_text_view);
                AccessibilityHandler.setAccessibilityTextForView(readLikeImageView, context.getString(R.string.ACD_for_like_icon));
                AccessibilityHandler.setButtonStateAccessibility(readLikeImageView,context.getString(R.string.ACD_for_select));


                if (articleLearningLibraryDTO.LikeUnlikeStatus == 2) {
                    readLikeImageView.setSelected(true);
                    AccessibilityHandler.setButtonStateAccessibility(readLikeImageView,context.getString(R.string.ACD_for_unselect));
                }

                readLikeImageView.setOnClickListener((currentView)->{
                    toggleReadLike(articleLearningLibraryDTO,likesCountTextView,readLikeImageView,currentView);

                });
                View readFavImageView = view.findViewById(R.id.read_fav_icon);
                AccessibilityHandler.setAccessibilityTextForView(readFavImageView, context.getString(R.string.ACD_for_fav_icon));
                AccessibilityHandler.setButtonStateAccessibility(readFavImageView,context.getString(R.string.ACD_for_select));


                if (articleLearningLibraryDTO.FavoriteStatus == 1) {
                    readFavImageView.setSelected(true);
                    AccessibilityHandler.setButtonStateAccessibility(readFavImageView,context.getString(R.string.ACD_for_unselect));
                }

                readFavImageView.setOnClickListener((currentView)->{
                    toggleReadFavorite(articleLearningLibraryDTO,readFavImageView,currentView);
                });

                TextView courseTitleAtWatchTab = view.findViewById(R.id.read_course_title_text_view);
                courseTitleAtWatchTab.setText(articleLearningLibraryDTO.Title);
                TextView consumedStatusTextViewAtWatchTab = view.findViewById(R.id.read_consumed_status_text_view);
                // A ReadUnreadStatus of 1 shows the viewed label; any other value hides it.
                if (articleLearningLibraryDTO.ReadUnreadStatus==1){
                    consumedStatusTextViewAtWatchTab.setText(resourceProvider.GetString("global_label_Camelcase_VIEWED"));
                }
                else {
                    consumedStatusTextViewAtWatchTab.setVisibility(View.GONE);
                }
                // Same URL scheme and spinner placeholder as the course card.
                Picasso.with(context).load(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android" + "/" + articleLearningLibraryDTO.ImageUrl).placeholder(getProgressbar()).into(articleImageView);

                view.setOnClickListener((currentView)->{
                    onReadItemClick(articleLearningLibraryDTO, currentView);
                });
                // Article cards are registered by ContentId rather than LibraryItemId.
                readCardViews.put(articleLearningLibraryDTO.ContentId,view);
                break;

            case 2:
                view = inflater.inflate(R.layout.learn_tab_watch_card, container, false);
                VideoDTO videoDTO = (VideoDTO) items.GetItem(position);
                view.setVisibility(View.VISIBLE);

                // The play icon and the card body both lead to OnWatchItemClick with the video id.
                ImageView playImageView = view.findViewById(R.id.video_play_image);
                ImageView videoImageView = view.findViewById(R.id.watch_image_view);

                // Making the play icon focusable and clickable lets accessibility services reach
                // it as a control of its own, with the play label set just below.
                playImageView.setFocusable(true);
                playImageView.setClickable(true);

                AccessibilityHandler.setAccessibilityTextForImageView(playImageView, context.getString(R.string.ACD_for_play_video));

                // As with the other card types, only the first page's image carries the
                // page-one-of-N label.
                if (position == 0){
                    AccessibilityHandler.setAccessibilityTextForImageView(videoImageView, context.getString(R.string.ACD_for_page_one_of) + " " + items.Count());
                }

                TextView videoTitleTextView = view.findViewById(R.id.video_title_text_view);
                TextView likeCountTextViewOfWatch = view.findViewById(R.id.watch_like_count_text_view);
               if(videoDTO.LikeCount >0||videoDTO.LikeCount==0)
                    likeCountTextViewOfWatch.setText(formatLikeCount(videoDTO.LikeCount));
                videoTitleTextView.setText(videoDTO.Title);

                // The spoken title is the video title followed by the localized word for video.
                AccessibilityHandler.setAccessibilityTextForTextView(videoTitleTextView, videoDTO.Title + " " + context.getString(R.string.ACD_for_video));


                // Reuses the consumed_status_text_view id that the course layout also uses, here
                // inside the watch card layout.
                TextView watchConsumedStatusTextView = view.findViewById(R.id.consumed_status_text_view);
                if (videoDTO.ReadUnreadStatus == 1) {
                    watchConsumedStatusTextView.setText(resourceProvider.GetString("global_label_Camelcase_VIEWED"));
                } else {
                    watchConsumedStatusTextView.setVisibility(View.GONE);
                }
                TextView videoDuration = view.findViewById(R.id.video_duration_text_view);
                // Duration is a String shown as-is.
                videoDuration.setText(String.valueOf(videoDTO.Duration));

                // The spoken duration swaps only the first colon for the minutes word and appends
                // the seconds word: "4:30" becomes "4", the minutes string, "30", then the seconds
                // string.
                AccessibilityHandler.setAccessibilityTextForTextView(videoDuration, videoDTO.Duration.replaceFirst(":", context.getString(R.string.ACD_for_minutes)) + context.getString(R.string.ACD_for_seconds));

                CustomImageView watchLikeImageView = view.findViewById(R.id.watch_like_icon);
                AccessibilityHandler.setAccessibilityTextForView(watchLikeImageView, context.getString(R.string.ACD_for_like_icon));
                AccessibilityHandler.setButtonStateAccessibility(watchLikeImageView, context.getString(R.string.ACD_for_select));

                // Like state and favorite state follow the same status values as on the course
                // cards.
                if (videoDTO.LikeUnlikeStatus == 2) {
                    watchLikeImageView.setSelected(true);
                    AccessibilityHandler.setButtonStateAccessibility(watchLikeImageView,context.getString(R.string.ACD_for_unselect));
                }

                watchLikeImageView.setOnClickListener((currentView)->{
                    toggleVideoLike(videoDTO,watchLikeImageView,currentView);
                });
                View watchFavImageView = view.findViewById(R.id.watch_fav_icon);
                AccessibilityHandler.setAccessibilityTextForView(watchFavImageView, context.getString(R.string.ACD_for_fav_icon));
                AccessibilityHandler.setButtonStateAccessibility(watchFavImageView, context.getString(R.string.ACD_for_select));


                if (videoDTO.FavoriteStatus == 1) {
                    watchFavImageView.setSelected(true);
                    AccessibilityHandler.setButtonStateAccessibility(watchFavImageView,context.getString(R.string.ACD_for_unselect));
                }
                watchFavImageView.setOnClickListener((currentView)->{
                    toggleVideoFavorite(videoDTO,watchFavImageView,currentView);
                });
                // Same URL scheme and spinner placeholder as the other card types.
                Picasso.with(context).load(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android" + "/" + videoDTO.ImageUrl).placeholder(getProgressbar()).into(videoImageView);
                playImageView.setOnClickListener((currentView)->{
                    onVideoPlayClick(videoDTO, currentView);
                });

                view.setOnClickListener((currentView)->{
                    onVideoItemClick(videoDTO, currentView);
                });

                // Registered so toggleVideoLike can find this card's like-count text by VideoId.
                watchCardViews.put(videoDTO.VideoId,view);
               break;

            default:
                // Reached only when cardType is not 0, 1 or 2; no page can be built then.
                throw new IllegalStateException("Unexpected value: " + cardType);
        }
        // The view itself is returned as the page key, which isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, so identity comparison is enough.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 90 percent of the pager width, so part of the next card shows beside the
        // current one.
        return 0.9f;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NotNull Object object) {
        // Only detaches the page view from the container; the card maps keep their entries.
        container.removeView((View)object);
    }

    /**
     * Hands the whole DTO to the controller to open the course.
     */
    private void onLearnItemClick(LearningLibraryDTO learningLibraryDTO, View view){
        controller.OnLearnItemCLick(learningLibraryDTO);
    }
    /**
     * The controller is called with the target status (0 to unfavorite, 1 to favorite) before the
     * DTO field is updated. Any status other than 1 counts as not favorited. The spoken
     * announcement is made only when unfavoriting and only if the icon currently has accessibility
     * focus.
     */
    private void toggleLearnFavorite(LearningLibraryDTO learningLibraryDTO, View currentFavoriteView, View currentView){
        if (learningLibraryDTO.FavoriteStatus == 1) {
            controller.OnFavoriteButtonClick(learningLibraryDTO,0);
            learningLibraryDTO.FavoriteStatus = 0;
            currentFavoriteView.setSelected(false);
            if (currentFavoriteView.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(currentFavoriteView, context.getString(R.string.ACD_for_fav_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(currentFavoriteView,context.getString(R.string.ACD_for_select));
        } else {
            controller.OnFavoriteButtonClick(learningLibraryDTO,1);
            learningLibraryDTO.FavoriteStatus = 1;
            currentFavoriteView.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(currentFavoriteView,context.getString(R.string.ACD_for_unselect));
        }
    }

    /**
     * Statuses 3, 1 and 0 lead to liking; any other value, including 2, leads to unliking. The
     * count is changed and shown before the controller call, and the status is written after it,
     * so the controller sees the new LikeCount with the old LikeUnlikeStatus. Example: count 4
     * with status 0 becomes 5, the card shows the formatted 5 with the likes label, the controller
     * gets 2, and the status becomes 2.
     */
    private void toggleLearnLike(LearningLibraryDTO learningLibraryDTO, ImageView likeImageView, View currentView){
        if (learningLibraryDTO.LikeUnlikeStatus == 3 || learningLibraryDTO.LikeUnlikeStatus == 1|| learningLibraryDTO.LikeUnlikeStatus == 0) {
            learningLibraryDTO.LikeCount += 1;
            ((TextView) learnCardViews.get(learningLibraryDTO.LibraryItemId).findViewById(R.id.learn_like_count_text_view)).setText(formatLikeCount(learningLibraryDTO.LikeCount));
            controller.OnLikeButtonClick(learningLibraryDTO,2);
            learningLibraryDTO.LikeUnlikeStatus = 2;

            likeImageView.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(likeImageView,context.getString(R.string.ACD_for_unselect));
        } else {
            learningLibraryDTO.LikeCount -= 1;
            // Counts above zero are formatted; zero or below shows the zero_likes resource
            // instead, so unliking from a count of 1 shows that string rather than a formatted 0.
            if (learningLibraryDTO.LikeCount > 0)
                ((TextView) learnCardViews.get(learningLibraryDTO.LibraryItemId).findViewById(R.id.learn_like_count_text_view)).setText(formatLikeCount(learningLibraryDTO.LikeCount));
            else {
                ((TextView) learnCardViews.get(learningLibraryDTO.LibraryItemId).findViewById(R.id.learn_like_count_text_view)).setText(context.getResources().getString(R.string.zero_likes));
            }
            // Status 3 is what a later tap reads as not liked, so the next tap likes again.
            controller.OnLikeButtonClick(learningLibraryDTO,3);
            learningLibraryDTO.LikeUnlikeStatus = 3;

            likeImageView.setSelected(false);
            if (likeImageView.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(likeImageView, context.getString(R.string.ACD_for_like_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(likeImageView,context.getString(R.string.ACD_for_select));

        }
    }

    /**
     * Hands the whole DTO to the controller to open the article.
     */
    private void onReadItemClick(LearningLibraryDTO learningLibraryDTO, View view){
        controller.OnReadItemClick(learningLibraryDTO);
    }
    /**
     * Same favorite flow as toggleLearnFavorite, through the same controller method.
     */
    private void toggleReadFavorite(LearningLibraryDTO learningLibraryDTO, View currentFavoriteView, View currentView){
        if (learningLibraryDTO.FavoriteStatus == 1) {
            controller.OnFavoriteButtonClick(learningLibraryDTO,0);
            learningLibraryDTO.FavoriteStatus = 0;
            currentFavoriteView.setSelected(false);
            if (currentFavoriteView.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(currentFavoriteView, context.getString(R.string.ACD_for_fav_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(currentFavoriteView,context.getString(R.string.ACD_for_select));
        } else {
            controller.OnFavoriteButtonClick(learningLibraryDTO,1);
            learningLibraryDTO.FavoriteStatus = 1;
            currentFavoriteView.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(currentFavoriteView,context.getString(R.string.ACD_for_unselect));
        }

    }
    /**
     * This writes to the count view captured when the card was built instead of looking the card
     * up in a map. Statuses 3, 1 and 0 lead to liking and 2 leads to unliking.
     */
    private void toggleReadLike(LearningLibraryDTO learningLibraryDTO, TextView likeCountTV, CustomImageView likeImageView , View currentView){
        // The compound assignment inside setText yields the incremented value, so a count of 4 is
        // stored and shown as 5.
        if (learningLibraryDTO.LikeUnlikeStatus == 3 || learningLibraryDTO.LikeUnlikeStatus == 1 || learningLibraryDTO.LikeUnlikeStatus == 0) {
            likeCountTV.setText(formatLikeCount(learningLibraryDTO.LikeCount += 1));
            controller.OnLikeButtonClick(learningLibraryDTO,2);
            learningLibraryDTO.LikeUnlikeStatus = 2;

            likeImageView.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(likeImageView,context.getString(R.string.ACD_for_unselect));
        } else {
            // Decrements before the check, so a count of 1 goes to 0 and shows the zero_likes
            // text.
            learningLibraryDTO.LikeCount -= 1;
            if (learningLibraryDTO.LikeCount > 0)
                likeCountTV.setText(formatLikeCount(learningLibraryDTO.LikeCount));
            else {
                likeCountTV.setText(context.getResources().getString(R.string.zero_likes));
            }
            controller.OnLikeButtonClick(learningLibraryDTO,3);
            learningLibraryDTO.LikeUnlikeStatus = 3;

            likeImageView.setSelected(false);
            if (likeImageView.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(likeImageView, context.getString(R.string.ACD_for_like_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(likeImageView,context.getString(R.string.ACD_for_select));
        }
    }

    /**
     * Passes only the video id to the controller, not the DTO.
     */
    private void onVideoItemClick(VideoDTO videoDTO, View view){
       controller.OnWatchItemClick(videoDTO.VideoId);
    }
    /**
     * Same controller call as a tap on the card body, so the play icon and the card open the video
     * the same way.
     */
    private void onVideoPlayClick(VideoDTO videoDTO, View currentPlayView){
        controller.OnWatchItemClick(videoDTO.VideoId);
    }
    /**
     * Same favorite flow as toggleLearnFavorite, reported through the video-specific controller
     * method.
     */
    private void toggleVideoFavorite(VideoDTO videoDTO, View currentFavoriteView, View currentView){
        if (videoDTO.FavoriteStatus == 1) {
            controller.OnVideoFavoriteButtonClick(videoDTO,0);
            videoDTO.FavoriteStatus = 0;
            currentFavoriteView.setSelected(false);
            if (currentFavoriteView.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(currentFavoriteView, context.getString(R.string.ACD_for_fav_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(currentFavoriteView,context.getString(R.string.ACD_for_select));
        } else {
            controller.OnVideoFavoriteButtonClick(videoDTO,1);
            videoDTO.FavoriteStatus = 1;
            currentFavoriteView.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(currentFavoriteView,context.getString(R.string.ACD_for_unselect));
        }

    }
    /**
     * Same like flow as toggleLearnLike, reported through the video-specific controller method,
     * with the count text found through watchCardViews by VideoId.
     */
    private void toggleVideoLike(VideoDTO videoDTO, CustomImageView likeImageView, View currentView){
        if (videoDTO.LikeUnlikeStatus == 3 || videoDTO.LikeUnlikeStatus == 1 || videoDTO.LikeUnlikeStatus == 0) {
            videoDTO.LikeCount += 1;
            ((TextView) watchCardViews.get(videoDTO.VideoId).findViewById(R.id.watch_like_count_text_view)).setText(formatLikeCount(videoDTO.LikeCount));
            controller.OnVideoLikeButtonClick(videoDTO,2);
            videoDTO.LikeUnlikeStatus = 2;

            likeImageView.setSelected(true);
            AccessibilityHandler.setButtonStateAccessibility(likeImageView,context.getString(R.string.ACD_for_unselect));
        } else {
            videoDTO.LikeCount -= 1;
            if (videoDTO.LikeCount > 0)
                ((TextView) watchCardViews.get(videoDTO.VideoId).findViewById(R.id.watch_like_count_text_view)).setText(formatLikeCount(videoDTO.LikeCount));
            else {
                ((TextView) watchCardViews.get(videoDTO.VideoId).findViewById(R.id.watch_like_count_text_view)).setText(context.getResources().getString(R.string.zero_likes));
            }
            controller.OnVideoLikeButtonClick(videoDTO,3);
            videoDTO.LikeUnlikeStatus = 3;

            likeImageView.setSelected(false);
            if (likeImageView.isAccessibilityFocused()) {
                AccessibilityHandler.announceAccessibilityView(likeImageView, context.getString(R.string.ACD_for_like_icon_unselected));
            }
            AccessibilityHandler.setButtonStateAccessibility(likeImageView,context.getString(R.string.ACD_for_select));
        }
    }
    /**
     * Builds the count text as the pretty-formatted count, a space, then the localized likes
     * label. Because the shared buffer is reset at the start, each call returns only its own text;
     * a count of 0 gives the pretty form of 0 followed by the label.
     */
    private String formatLikeCount(long likeCount) {
        mutableString.SetMutableString("");
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        // Pretty-formatted count followed by the localized likes label
        String baseStr =  formatDataType.GetPrettyCount(likeCount);
        mutableString.SetMutableString(baseStr).AppendString(" ").AppendString(resourceProvider.GetString("likes_LBL"));
        return mutableString.ReturnString();
    }
}
