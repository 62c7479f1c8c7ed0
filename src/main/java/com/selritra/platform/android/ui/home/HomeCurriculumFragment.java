/*
 * Shows the home-screen curriculum card as a RelativeLayout that acts as the view for a
 * HomeTaskCurriculumController. The constructor inflates the candidate cards and creates the
 * controller, registering it with the application. It then binds one card chosen by launch mode
 * and, in three of the four modes, calls OnViewLoaded so the controller can reply through the Show
 * methods, which toggle sections and fill in text and images. Clicks go back to the controller,
 * and the Navigate methods log an analytics event and open CurriculumListActivity. Images load
 * only once the target view's width is known, through a resized URL and a same-package callback
 * that hides the matching progress bar, and detaching the view unregisters the controller and
 * clears several references.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeTaskCurriculumController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.views.IHomeTaskCurriculumView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.util.PreferenceUtils;

/**
 * The main-card fields are bound only by bindMainViews, so the Show methods that touch them rely
 * on the default launch mode; in modes 107, 108 and 111 those fields stay null.
 */
public class HomeCurriculumFragment extends RelativeLayout implements IHomeTaskCurriculumView {

    private RelativeLayout courseProgressLayout;
    private RelativeLayout topicSelectionLayout;
    private RelativeLayout topicCompletedLayout;
    private RelativeLayout singleTopicCompletedLayout;
    private TextView singleTopicTitle;
    private TextView topicTitle;
    private TextView topicCompletedTitle;
    private TextView topicCompletedContent;
    private FrameLayout singleTopicImageFrame;
    private ProgressBar singleTopicImageProgress;
    private ImageView singleTopicImage;
    private CirclePageIndicator pageIndicator;
    private ViewPager viewPager;
    private HomeCurriculumViewPagerAdapter viewPagerAdapter;
    private LinearLayout topicListLayout;
    private RelativeLayout moreOptionsLayout;
    private CardView trendingCard;
    private FrameLayout progressCardFrame;
    private FrameLayout courseCompletedFrame;
    private ImageView infoIcon;
    private ImageView homeIcon;
    /**
     * Passed in by the caller; it picks the card in the constructor and is handed unchanged to the
     * controller.
     */
    private final int launchMode;
    private Activity activity;
    private HomeTaskCurriculumController controller;
    private final DsmApplication application;
    private final IMobilePlatformFactory platformFactory;

    public HomeCurriculumFragment(Context context, int launchMode) {
        super(context);
        this.launchMode = launchMode;
        // The cast throws ClassCastException unless the context is an Activity;
        // trackCurriculumClick later casts it further to DsmActivity.
        activity = (Activity) context;
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        View mainCard;
        // Application type 6 selects the DPP variant of the main card layout;
        // ShowTopicSelectionCard checks the same value for its tick icons.
        if (platformFactory.GetApplicationType() == 6) {
            mainCard = View.inflate(activity, R.layout.home_task_dpp_curriculum_course_progress_and_topic_selection_view, null);
        } else {
            mainCard = View.inflate(activity, R.layout.home_task_curriculum_course_progress_and_topic_selection_view, null);
        }
        // The standard progress card is inflated first and replaced by the DPP layout when the DPP
        // curriculum is enabled, so only one of the two is used.
        View progressCard = View.inflate(activity, R.layout.home_task_curriculum_progress_card, null);
        if(AppSupportResource.IsDppCurriculumEnabled()){
            progressCard = View.inflate(activity, R.layout.home_task_dpp_curriculum_progress_card, null);
        }
        // All candidate cards are inflated whatever the launch mode; only the one chosen below is
        // bound, and at most one is added.
        final View completedCard = View.inflate(activity, R.layout.home_task_curriculum_course_completed_card, null);
        final View catchUpCard = View.inflate(activity, R.layout.home_task_curriculum_catchup_card, null);

        // application must be set before createController, which registers the new controller with
        // it under a fixed key.
        application = DsmApplication.getInstance();
        createController();
        // The launch mode decides which card this view shows
        if (launchMode == 107) {
            // progressCardFrame is assigned and OnViewLoaded called inside attachProgressCard, so
            // ShowCoursesCardForDPPHomeTaskCurriculum can look up its views by id inside that
            // frame.
            attachProgressCard(progressCard);
            addView(progressCard);
        } else if (launchMode == 108) {
            // In this mode the catch-up card is stored in courseCompletedFrame and made clickable;
            // the controller is not told that the view loaded.
            attachCourseCompletedCard(catchUpCard);
            addView(catchUpCard);
        } else if (launchMode == 111) {
            // The completed card is not added here; ShowCourseCompletionCard adds
            // courseCompletedFrame when the controller calls it, and because addView throws
            // IllegalStateException for a view that already has a parent, that call can succeed
            // only once.
            bindCourseCompletedView(completedCard);
        } else {
            // Any other mode binds the main card, which holds the progress pager, topic list,
            // completion layouts and trending card.
            bindMainViews(mainCard);
            addView(mainCard);

        }


    }

    private void bindMainViews(View mainCard) {
        courseProgressLayout = mainCard.findViewById(R.id.home_task_curriculum_course_progress_relative_layout);
        viewPager = mainCard.findViewById(R.id.home_task_curriculum_course_progress_viewpager);
        // The listener reads pageIndicator only when a scroll happens, by which point the field
        // has been assigned below; each scroll re-syncs the indicator and resets its fill color.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageIndicator.notifyDataSetChanged();
                pageIndicator.setFillColor(activity.getColor(R.color.primary_text_color));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageIndicator = mainCard.findViewById(R.id.home_task_curriculum_course_progress_circlepageindicator_for_viewpager);
        topicSelectionLayout = mainCard.findViewById(R.id.home_task_curriculum_topic_selection_relative_layout);
        infoIcon = mainCard.findViewById(R.id.home_task_curriculum_topic_selection_info_icon);
        infoIcon.setOnClickListener(this::onInfoIconClick);
        homeIcon = mainCard.findViewById(R.id.home_task_curriculum_course_progress_home_icon);
        homeIcon.setOnClickListener(this::onHomeIconClick);
        topicListLayout = mainCard.findViewById(R.id.home_task_curriculum_topic_selection_linear_layout);
        moreOptionsLayout = mainCard.findViewById(R.id.home_task_curriculum_topic_selection_relative_layout_for_more_options);
        topicTitle = mainCard.findViewById(R.id.home_task_curriculum_course_progress_topic_title);
        moreOptionsLayout.setOnClickListener(this::onMoreOptionsClick);
        topicCompletedLayout = mainCard.findViewById(R.id.home_task_curriculum_topic_completed_relative_layout);
        topicCompletedTitle = mainCard.findViewById(R.id.home_task_curriculum_topic_completed_title_text_view);
        topicCompletedContent = mainCard.findViewById(R.id.home_task_curriculum_topic_completed_content_text_view);
        singleTopicCompletedLayout = mainCard.findViewById(R.id.home_task_curriculum_single_topic_completed_relative_layout);
        singleTopicImageFrame = mainCard.findViewById(R.id.home_task_curriculum_single_topic_completed_frame_layout_for_topic_image);
        singleTopicImage = mainCard.findViewById(R.id.home_task_curriculum_single_topic_completed_image_view_for_topic_image);
        singleTopicImageProgress = mainCard.findViewById(R.id.home_task_curriculum_single_topic_completed_progress_bar_for_topic_image);
        singleTopicTitle = mainCard.findViewById(R.id.home_task_curriculum_single_topic_completed_text_view_for_topic_title);
        trendingCard = mainCard.findViewById(R.id.home_carousel_trending_cardview);
        // OnViewLoaded comes last so every field the Show methods touch is bound before the
        // controller can call them.
        controller.OnViewLoaded();
    }

    @Override
    protected void onDetachedFromWindow() {
        // OnDestroy runs before the superclass handler, unregistering the controller as soon as
        // the view leaves the window.
        OnDestroy();
        super.onDetachedFromWindow();
    }

    /**
     * These static accessors let same-package classes such as TopicBadgeCallback reach private
     * fields of a given instance.
     */
    static CirclePageIndicator getPageIndicatorOf(HomeCurriculumFragment homeCurriculumFragment) {
        return homeCurriculumFragment.pageIndicator;
    }

    static FrameLayout getTopicImageFrameOf(HomeCurriculumFragment homeCurriculumFragment) {
        return homeCurriculumFragment.singleTopicImageFrame;
    }


    static ProgressBar getTopicImageProgressOf(HomeCurriculumFragment homeCurriculumFragment) {
        return homeCurriculumFragment.singleTopicImageProgress;
    }

    static Activity getActivityOf(HomeCurriculumFragment homeCurriculumFragment) {
        return homeCurriculumFragment.activity;
    }

    @Override
    public void HideSkillBuilderAndInfoIcon() {

    }


    /**
     * Hides the progress, topic-selection and single-topic sections and shows the
     * all-topics-completed layout inside the trending card, with the given title and description.
     */
    @Override
    public void ShowAllTopicCompletionCard(String title, String description) {
        trendingCard.setVisibility(View.GONE);
        courseProgressLayout.setVisibility(View.GONE);
        topicSelectionLayout.setVisibility(View.GONE);
        singleTopicCompletedLayout.setVisibility(View.GONE);
        trendingCard.setVisibility(View.VISIBLE);
        topicCompletedLayout.setVisibility(View.VISIBLE);

        topicCompletedTitle.setText(title);
        topicCompletedContent.setText(description);
    }

    @Override
    public void ShowCatchUpCoursesCardForDPPHomeTaskCurriculum() {

    }

    /**
     * Adds courseCompletedFrame, which is bound in launch mode 108 or 111, to this layout and
     * writes courseTitle into its description text.
     */
    @Override
    public void ShowCourseCompletionCard(String topicTitle, String courseTitle, String imageUrl) {
        addView(courseCompletedFrame);
        TextView description = courseCompletedFrame.findViewById(R.id.home_task_curriculum_single_course_completed_description);
        description.setText(courseTitle);
    }

    /**
     * Fills the card held in progressCardFrame, so it needs launch mode 107; nextCourse must be
     * non-null because its ImageUrl and CourseProgress are read.
     */
    @Override
    public void ShowCoursesCardForDPPHomeTaskCurriculum(String courseTitle, LearningLibraryDTO nextCourse, int nextCourseIndex,
                                                        String nextLesson, String imageUrl, String curriculumId) {
        CardView cardView = progressCardFrame.findViewById(R.id.home_task_curriculum_progress_card_view);
        cardView.setVisibility(View.VISIBLE);
        TextView nextCourseTitle = progressCardFrame.findViewById(R.id.course_title_text_view);
        TextView nextLessonTitle = progressCardFrame.findViewById(R.id.lesson_title_text_view);
        ProgressBar nextCourseImageProgress = progressCardFrame.findViewById(R.id.course_image_progress_bar);
        ImageView nextCourseImage = progressCardFrame.findViewById(R.id.course_image_view);
        ProgressBar courseProgressbar = progressCardFrame.findViewById(R.id.course_progress_view);
        final IStringService strService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        final IResourceProvider resProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        // An image is requested only when the course has a non-empty image name; the URL is the
        // download base, the platform label, a slash, the fixed dpp/ folder and then that name.
        if (!strService.IsNullOrEmpty(nextCourse.ImageUrl)) {
            final IMutableString sb = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            sb.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                    .AppendString(resProvider.GetString("global_label_PLATFORM_LABEL"))
                    .AppendChar('/').AppendString("dpp/")
                    .AppendString(nextCourse.ImageUrl);
            // The URL is built now but loaded only once the image view's width is known, so the
            // resized URL matches the view.
            ViewUtils.getViewWidth(nextCourseImage, width -> loadCourseImage(sb, nextCourseImage, nextCourseImageProgress, width));
        }
        nextCourseTitle.setText(courseTitle);
        nextLessonTitle.setText(nextLesson);
        courseProgressbar.setMax(100);
        // CourseProgress is a fraction scaled to the 0 to 100 range and truncated, so 0.456 gives
        // 45.
        courseProgressbar.setProgress((int)(nextCourse.CourseProgress*100.0F));
        // A course at exactly 1.0 gets the drawable for a full bar; any other value keeps the
        // regular goal drawable.
        if(nextCourse.CourseProgress == 1.0) {
            courseProgressbar.setProgressDrawable(AppCompatResources.getDrawable(getContext(),R.drawable.custom_seekbar_morethan_max_value_progress));
        } else {
            courseProgressbar.setProgressDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.curriculum_goal_custom_seekbar_progress));
        }

    }

    /**
     * Shows only the course-progress section and gives the pager a fresh adapter built from
     * courseList and the controller on every call.
     */
    @Override
    public void ShowCoursesCardForHomeTaskCurriculum(String title, IWDObjectList courseList,
                                                     int index, int progress, boolean isFromDPPCurriculum) {
        trendingCard.setVisibility(View.GONE);
        topicSelectionLayout.setVisibility(View.GONE);
        topicCompletedLayout.setVisibility(View.GONE);
        singleTopicCompletedLayout.setVisibility(View.GONE);
        trendingCard.setVisibility(View.VISIBLE);
        courseProgressLayout.setVisibility(View.VISIBLE);

        viewPagerAdapter = new HomeCurriculumViewPagerAdapter(getContext(), courseList, controller, isFromDPPCurriculum, title);
        viewPager.setAdapter(viewPagerAdapter);
        // With exactly one course the dot indicator is hidden; otherwise it is bound to the pager
        // and starts at index.
        if (courseList.Count() == 1) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setViewPager(viewPager, index);
        }
    }

    @Override
    public void ShowInfoDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(activity, PopUpDialog.class);
        // dialogAttributes must also implement Parcelable or the cast throws ClassCastException;
        // PopUpDialog receives it under the DialogAttributes key.
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        activity.startActivity(intent);
    }

    /**
     * Shows only the single-topic-completed section; the topic image loads asynchronously through
     * TopicBadgeCallback once the image view has a width.
     */
    @Override
    public void ShowSingleTopicCompletionCard(String title, String descripton, String topicImageUrl) {
        trendingCard.setVisibility(View.GONE);
        courseProgressLayout.setVisibility(View.GONE);
        topicSelectionLayout.setVisibility(View.GONE);
        topicCompletedLayout.setVisibility(View.GONE);
        trendingCard.setVisibility(View.VISIBLE);
        singleTopicCompletedLayout.setVisibility(View.VISIBLE);

        ViewUtils.getViewWidth(singleTopicImage, width -> loadTopicImage(topicImageUrl, width));

        singleTopicTitle.setText(title);
    }

    /**
     * Shows only the topic-selection section and rebuilds the topic list from scratch, inflating
     * one row per topic.
     */
    @Override
    public void ShowTopicSelectionCard(IWDObjectList topicList) {
        infoIcon.setVisibility(View.VISIBLE);
        trendingCard.setVisibility(View.GONE);
        courseProgressLayout.setVisibility(View.GONE);
        topicCompletedLayout.setVisibility(View.GONE);
        singleTopicCompletedLayout.setVisibility(View.GONE);
        trendingCard.setVisibility(View.VISIBLE);
        topicSelectionLayout.setVisibility(View.VISIBLE);
        infoIcon.setVisibility(View.VISIBLE);

        // Clearing first keeps rows from piling up when the controller calls this more than once.
        topicListLayout.removeAllViews();
        for (int i = 0; i < topicList.Count(); i++) {
            View topicItem = View.inflate(activity, R.layout.curriculum_topics_and_course_list_item_view, null);
            ImageView tempTopicImage = topicItem.findViewById(R.id.curriculum_topic_list_item_image_view);
            tempTopicImage.setVisibility(View.VISIBLE);
            ImageView tickIcon = topicItem.findViewById(R.id.curriculum_course_list_item_tick_icon_image_view);
            tickIcon.setVisibility(View.VISIBLE);
            ProgressBar tempTopicImageProgress = topicItem.findViewById(R.id.curriculum_topic_list_item_image_progress_bar);
            tempTopicImageProgress.setVisibility(View.VISIBLE);
            TextView tempTopicTitle = topicItem.findViewById(R.id.curriculum_course_list_item_title);
            TextView tempTopicDescription = topicItem.findViewById(R.id.curriculum_topics_course_list_item_sub_title);
            // The tag carries the topic index for the click handler
            topicItem.setTag(i);
            // Each element is cast to LearningLibraryDTO, so topicList must hold only that type.
            LearningLibraryDTO topic = (LearningLibraryDTO) topicList.GetItem(i);
            // For application type 6 every row gets the grey check icon; otherwise
            // CurriculumStatus 3 and 4 pick their own icons and any other value gets the
            // not-started icon.
            if (platformFactory.GetApplicationType() == 6) {
                tickIcon.setBackgroundResource(R.drawable.grey_check_icon);
            } else {
                if (topic.CurriculumStatus == 3) {
                    tickIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_curriculum_in_progress));
                } else if (topic.CurriculumStatus == 4) {
                    tickIcon.setBackgroundResource(R.drawable.icon_curriculum_complete_1);
                } else {
                    tickIcon.setBackgroundResource(R.drawable.icon_curriculum_not_started);
                }
            }
            final IStringService strService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
            final IResourceProvider resProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
            // This URL has no dpp/ segment, unlike the one in
            // ShowCoursesCardForDPPHomeTaskCurriculum; each iteration's lambda captures its own
            // builder, image and progress bar, so late width callbacks load into the right row.
            if (!strService.IsNullOrEmpty(topic.ImageUrl)) {
                final IMutableString sb = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
                sb.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                        .AppendString(resProvider.GetString("global_label_PLATFORM_LABEL"))
                        .AppendChar('/').AppendString(topic.ImageUrl);
                ViewUtils.getViewWidth(tempTopicImage, width -> loadListItemImage(sb, tempTopicImage, tempTopicImageProgress, width));
            }
            tempTopicTitle.setText(topic.Title);
            tempTopicDescription.setText(topic.Description);
            topicItem.setOnClickListener(this::onTopicItemClick);
            topicListLayout.addView(topicItem);
        }
    }


    private void onTopicItemClick(View itemClickView) {
        // The flag is set before the click is reported so the controller knows the index came from
        // the topic list.
        controller.mIsTopicListSelected = true;
        // The tag set while building the list is an Integer, unboxed here back to the topic index.
        int position = (Integer) itemClickView.getTag();
        controller.OnHomeTaskItemClick(position);
    }

    private void onCompletedCardClick(View view) {
        // The card as a whole was tapped, so -1 is passed in place of an item index.
        controller.OnHomeTaskItemClick(-1);
    }

    private void onProgressCardClick(View view) {
        controller.OnHomeTaskItemClick(-1);
    }

    private void onInfoIconClick(View infoIconView) {
        controller.OnInfoIconClick();
    }

    private void onHomeIconClick(View infoIconView) {
        controller.OnHomeIconClick();
    }

    private void onMoreOptionsClick(View infoIconView) {
        // Clearing the flag tells the controller that this -1 click came from the more-options row
        // and not from a topic row.
        controller.mIsTopicListSelected = false;
        controller.OnHomeTaskItemClick(-1);
    }

    private void attachCourseCompletedCard(View catchUpCard) {
        // The root of the catch-up layout is cast to FrameLayout; it shares the
        // courseCompletedFrame field with launch mode 111.
        courseCompletedFrame = (FrameLayout) catchUpCard;
        courseCompletedFrame.setOnClickListener(this::onCompletedCardClick);
    }

    /**
     * Stores the completed card without adding it to the layout or making it clickable, then
     * notifies the controller.
     */
    private void bindCourseCompletedView(View courseCompletedCard) {
        courseCompletedFrame = (FrameLayout) courseCompletedCard;
        controller.OnViewLoaded();
    }

    /**
     * Stores the progress card and wires its click before OnViewLoaded, so the DPP course card
     * method can fill it.
     */
    private void attachProgressCard(View progressCard) {
        progressCardFrame = (FrameLayout) progressCard;
        progressCardFrame.setOnClickListener(this::onProgressCardClick);
        controller.OnViewLoaded();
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
     * Logs the analytics event, then opens CurriculumListActivity; inPlanCourses is sent as the
     * course index and nextCourse as the lesson index.
     */
    @Override
    public void NavigateToCurriculumView(int curriculumMode, String curriculumId, int selectedTopic,
                                         int inPlanCourses, int nextCourse) {
        trackCurriculumClick();
        Intent openHomeCurriculum = new Intent(getContext(), CurriculumListActivity.class);
        openHomeCurriculum.putExtra("INTENT_EXTRA_CURRICULUM_ID", curriculumId);
        openHomeCurriculum.putExtra("INTENT_EXTRA_LAUNCH_MODE", curriculumMode);
        openHomeCurriculum.putExtra("INTENT_EXTRA_TOPIC_INDEX", selectedTopic);
        openHomeCurriculum.putExtra("INTENT_EXTRA_COURSE_INDEX", inPlanCourses);
        openHomeCurriculum.putExtra("INTENT_EXTRA_LESSON_INDEX", nextCourse);

        activity.startActivity(openHomeCurriculum);
    }

    /**
     * Works like NavigateToCurriculumView but sends no topic index extra.
     */
    @Override
    public void NavigateToDPPCurriculumView(int curriculumMode, String curriculumId, int inPlanCourses, int nextCourse) {
        trackCurriculumClick();
        Intent openHomeCurriculum = new Intent(getContext(), CurriculumListActivity.class);
        openHomeCurriculum.putExtra("INTENT_EXTRA_CURRICULUM_ID", curriculumId);
        openHomeCurriculum.putExtra("INTENT_EXTRA_LAUNCH_MODE", curriculumMode);
        openHomeCurriculum.putExtra("INTENT_EXTRA_COURSE_INDEX", inPlanCourses);
        openHomeCurriculum.putExtra("INTENT_EXTRA_LESSON_INDEX", nextCourse);

        activity.startActivity(openHomeCurriculum);
    }

    @Override
    public void OnDestroy() {
        // With no application instance there is nothing to unregister, and all references are left
        // as they are.
        if (null == application) {
            return;
        }

        // The key matches the one used in createController; clearing the controller, the activity
        // and the main-card views drops this view's references to them once it is detached.
        application.removeController("HomeTaskCurriculumController");
        controller = null;
        activity = null;
        courseProgressLayout = null;
        pageIndicator = null;
        viewPager = null;
        viewPagerAdapter = null;
        topicTitle = null;
        topicSelectionLayout = null;
        topicListLayout = null;
        moreOptionsLayout = null;
        infoIcon = null;
        homeIcon = null;
    }

    /**
     * Relies on activity still being set and being a DsmActivity, so it must run before OnDestroy.
     */
    private void trackCurriculumClick() {
        // The event Home_Resources_Curriculum is logged with action click and label
        // Home:Curriculum.
        String channel = "Home" + ":Curriculum";
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", channel);
        DsmAnalyticsUtils analyticsUtils = DsmAnalyticsUtils.getInstance(getContext());
        // The user property is set only when at least one external ID is present; the other one
        // may still be null when passed.
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            analyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        ((DsmActivity) activity).getAnalyticsInstance().logEvent("Home_Resources_Curriculum", bundle);
    }

    private void createController() {
        // The controller receives this view and the launch mode; OnDestroy removes it using the
        // same key.
        controller = new HomeTaskCurriculumController(this, launchMode);
        application.registerController("HomeTaskCurriculumController", controller);
    }

    private void loadTopicImage(String topicImageUrl, Integer imageViewWidth) {
        // imageViewWidth comes from ViewUtils.getViewWidth, and the URL is rewritten for that
        // width before loading into singleTopicImage.
        topicImageUrl = ResizedImageDownloadUrl.GetUrl(imageViewWidth, topicImageUrl);
        ImageLoader.load(getContext(), singleTopicImage, topicImageUrl, new TopicBadgeCallback(this));
    }

    private void loadCourseImage(IMutableString topicImageUrl, ImageView courseImage, ProgressBar courseImageProgress, Integer imageViewWidth) {
        // ReturnString turns the builder into the base URL, which is then resized for the measured
        // width.
        String imageUrl = ResizedImageDownloadUrl.GetUrl(imageViewWidth, topicImageUrl.ReturnString());
        ImageLoader.load(getContext(), courseImage, imageUrl, new CourseImageLoadCallback(this, courseImageProgress));
    }

    private void loadListItemImage(IMutableString topicImageUrl, ImageView tempTopicImage, ProgressBar tempTopicImageProgress, Integer imageViewWidth) {

        String topicImageUrlResized = topicImageUrl.ReturnString();
        topicImageUrlResized = ResizedImageDownloadUrl.GetUrl(imageViewWidth, topicImageUrlResized);

        // Loads with activity as the context; ListItemImageLoadCallback hides this row's progress
        // bar on success.
        ImageLoader.load(activity, tempTopicImage, topicImageUrlResized, new ListItemImageLoadCallback(this, tempTopicImageProgress));
    }
}
