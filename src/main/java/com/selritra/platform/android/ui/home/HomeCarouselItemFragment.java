/*
 * Renders one home-screen carousel card for a HomeScreenTaskDTO inside this RelativeLayout. The
 * four-argument constructor stores the task, controller, context and position, then calls
 * loadView. loadView applies the current theme, switches on task.TaskType to inflate a matching
 * layout, fills it through one of the bind or load helpers, and adds it as a child. User input
 * goes back to HomeTaskListController: most cards call OnPositiveButtonClick(task), dismiss icons
 * call OnHomeTaskDismiss(position, 0), and the weight and CGM cards call their own controller
 * methods. The controller is cleared when the view detaches from the window.
 */
package com.selritra.platform.android.ui.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.AnimationUtils;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.OnSingleTapTouchListener;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;
import com.selritra.mobile.weight.viewmodel.WeightTrackingModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.util.WebUtils;

import java.util.Locale;

/**
 * Each loadView call inflates one card and adds it as a child of this layout, so every instance
 * normally holds a single card view.
 */
public class HomeCarouselItemFragment extends RelativeLayout {

    /**
     * Receives every click and tap. Most binders attach listeners only when it is non-null.
     * loadView calls its data getters directly for task types 68, 69, 70, 71, 75 and 76, so it
     * must be non-null for those types. onDetachedFromWindow sets it to null.
     */
    private HomeTaskListController taskListController;
    /**
     * Selects the layout in loadView and supplies all card text, icons and option labels. It must
     * be non-null before loadView runs, because loadView reads task.TaskType first.
     */
    private HomeScreenTaskDTO task;
    /**
     * Kept separately from getContext() and used for inflation, colors, strings and resource
     * lookups. loadOtrProviderItem casts it to DsmActivity, and the single-tap listener checks it
     * for null before forwarding a tap.
     */
    private Context context;
    /**
     * Passed unchanged as the first argument of OnHomeTaskDismiss, so it must match the card's
     * index in whatever list the controller keeps.
     */
    private int position;



    /**
     * Leaves every field null and does not call loadView, so this constructor produces an empty
     * layout. Calling loadView on such an instance throws NullPointerException when it reads
     * task.TaskType.
     */
    public HomeCarouselItemFragment(Context context) {
        super(context);
    }

    /**
     * The fields are assigned before loadView because loadView and every helper it calls read
     * them. Calling loadView earlier would dereference a null task.
     */
    public HomeCarouselItemFragment(Context context, HomeScreenTaskDTO task, HomeTaskListController taskListController, int position) {
        super(context);
        this.taskListController = taskListController;
        this.task = task;
        this.context = context;
        this.position = position;
        loadView();
    }

    /**
     * Fallback card for any task type the switch in loadView does not match. The layout is
     * inflated with a null parent, so its root layout params are lost; they are set here
     * explicitly to full width and wrapped height.
     */
    private View inflateTaskItem() {
        View view = View.inflate(context, R.layout.home_task_item_v3, null);
        view.setLayoutParams(new ActionBarOverlayLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));

        bindTaskItem(view);
        return view;
    }

    /**
     * Fills the generic task card. The title is hidden when null. The description is rendered from
     * HTML and left as the layout text when null. The icon is resolved at runtime from
     * task.IconName, so the drawable shown depends on the task data rather than a fixed R id.
     */
    private void bindTaskItem(View view) {
        ItemViewHolder holder = new ItemViewHolder();

        holder.cardView = view.findViewById(R.id.home_task_item_cardview_for_itself);
        holder.iconView = view.findViewById(R.id.home_task_item_imageview_for_icon);
        holder.titleView = view.findViewById(R.id.home_task_item_textview_for_title);
        holder.infoView = view.findViewById(R.id.home_task_item_textview_for_info);

        if (task.Title != null) {
            holder.titleView.setVisibility(VISIBLE);
            holder.titleView.setText(task.Title);
        } else {
            holder.titleView.setVisibility(GONE);
        }
        if (task.Description != null) {
            holder.infoView.setText(WebUtils.fromHtml(task.Description));
        }
        int iconId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(task.IconName, "drawable", context.getPackageName());
        holder.iconView.setImageResource(iconId);

        // Listeners are attached only when a controller exists, because onTaskCardClick
        // dereferences it.
        if (taskListController != null) {
            holder.cardView.setOnClickListener(this::onTaskCardClick);
        }
    }

    /**
     * Binds the given view in place and returns that same instance. loadView keeps its own
     * reference to the inflated view.
     */
    private View prepareSystemNotification(View view) {
        bindSystemNotification(view);
        return view;
    }

    /**
     * Binds the system notification card. This adds a read-more label and a dismiss cross to the
     * generic task fields, and gives clicks two separate destinations.
     */
    private void bindSystemNotification(View view) {
        ItemViewHolder holder = new ItemViewHolder();

        holder.cardView = view.findViewById(R.id.home_task_item_cardview_for_itself);
        holder.iconView = view.findViewById(R.id.home_task_item_imageview_for_icon);
        holder.titleView = view.findViewById(R.id.home_task_item_textview_for_title);
        holder.infoView = view.findViewById(R.id.home_task_item_textview_for_info);
        holder.readMoreView = view.findViewById(R.id.read_more_text);
        holder.crossView = view.findViewById(R.id.cross_icon);
        // A tap on the card goes to the controller as a positive action. Taps on the description
        // or on the outer layout outside the card open the details screen instead.
        if (taskListController != null) {
            holder.cardView.setOnClickListener(this::onTaskCardClick);
        }


        if (task.Title != null) {
            holder.titleView.setVisibility(VISIBLE);
            holder.titleView.setText(task.Title);
        } else {
            holder.titleView.setVisibility(GONE);
        }
        if (task.Description != null) {
            // The description is rendered from HTML and then passed to removeLinkUnderlines. That
            // only happens when a description exists; otherwise the layout's own text stays.
            holder.infoView.setText(WebUtils.fromHtml(task.Description));
            ViewUtils.removeLinkUnderlines(holder.infoView);

        }

        // The cross is visible only when the application type is 3 and IsTaskDismissible is 1; in
        // every other combination it is hidden. A hidden cross receives no taps, even though its
        // listener is always set.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3 && task.IsTaskDismissible == 1) {
            holder.crossView.setVisibility(VISIBLE);
        } else {
            holder.crossView.setVisibility(GONE);
        }

        holder.crossView.setOnClickListener(this::onDismissClick);
        // The listener is set on this outer layout, not on the card. Because the card has its own
        // click listener, a tap inside the card is consumed by the card and does not reach this
        // handler.
        setOnClickListener(this::onNotificationClick);
        // The description gets its own listener so that tapping the text opens the details screen
        // rather than triggering the card's positive action.
        holder.infoView.setOnClickListener(this::onDescriptionClick);

        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        int iconId = resourceProvider.GetResourceIdentifier(task.IconName, "drawable", context.getPackageName());
        holder.iconView.setImageResource(iconId);
        // The read-more label is fetched by string key from the resource provider, not from
        // R.string.
        holder.readMoreView.setText(resourceProvider.GetString("global_label_READ_MORE"));
    }

    /**
     * Forwards the whole task to the controller. Most card types below have their own handler that
     * does exactly the same, so the controller tells the cards apart by the task, not by the
     * handler.
     */
    private void onTaskCardClick(View v) {
        taskListController.OnPositiveButtonClick(task);
    }

    /**
     * Reports this card's stored position with a second argument of 0. The controller decides what
     * dismissal does.
     */
    private void onDismissClick(View v) {
        taskListController.OnHomeTaskDismiss(position, 0);
    }

    private void onNotificationClick(View v) {
        openNotificationDetails();
    }

    private void onDescriptionClick(View v) {
        openNotificationDetails();
    }

    /**
     * Starts SystemNotificationDetailsActivity with the raw, unrendered HTML description and the
     * title under the keys "description" and "title". The receiving activity must read those exact
     * keys. A null title or description is put into the extras as null.
     */
    private void openNotificationDetails() {
        Intent intent = new Intent(getContext(), SystemNotificationDetailsActivity.class);
        intent.putExtra("description", task.Description);
        intent.putExtra("title", task.Title);
        getContext().startActivity(intent);
    }

    /**
     * Called from a width callback. It asks ResizedImageDownloadUrl for a URL sized to the
     * measured width of the target view, then hands that URL to ImageLoader.
     */
    private void loadIconImage(IMutableString imageDownloadUrl, ImageView iconImage, int width) {
        String url = ResizedImageDownloadUrl.GetUrl(width, imageDownloadUrl.ReturnString());
        ImageLoader.load(this.context, iconImage, url);
    }

    private void loadVideoThumbnail(ImageView view, int width) {
        // The source path is the learning-library base constant, then "android", a slash and
        // task.ImageCategory. For ImageCategory "x", the path ends in "android/x" before the
        // width-specific resize is applied.
        String url = ResizedImageDownloadUrl.GetUrl(width, NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android" + "/" + task.ImageCategory);
        ImageLoader.load(context, view, url);

    }

    /**
     * The touch-point and trending handlers forward the task exactly like onTaskCardClick.
     */
    private void onTouchPointCardClick(View v) {
        taskListController.OnPositiveButtonClick(task);
    }

    private void onTrendingCardClick(View v) {
        taskListController.OnPositiveButtonClick(task);
    }
    //state will be used to toggle the visibility of the view
    public void loadOtrProviderItem(View currentView, int state) {
        // Fills the provider information card. The body comes from task.Content. The title is
        // resolved in two steps: an R.string value is read first, then passed as a key to
        // DsmActivity.getStringFromResource.
        TextView infoTextView = currentView.findViewById(R.id.home_carousel_jnj_provider_insurance_item_textview_for_content);
        infoTextView.setText(task.Content);

        TextView titleTextView = currentView.findViewById(R.id.home_carousel_jnj_provider_insurance_item_textview_for_title);
        // The context must be a DsmActivity; any other context throws ClassCastException here.
        titleTextView.setText(((DsmActivity)context).getStringFromResource(context.getString(R.string.Home_Carousel_JNJ_PROVIDER_DETAIL_VIEW_TITLE)));

        Button okButton = currentView.findViewById(R.id.home_carousel_jnj_provider_insurance_item_positive_button);
        if (taskListController != null)
            okButton.setOnClickListener(this::onProviderButtonClick);

        // state is the task type that loadView passes in. For type 54 the button is hidden and no
        // single-tap listener is attached. For type 50 the button is shown and a tap anywhere on
        // the card also forwards the task. The button's click listener is set only when a
        // controller exists.
        if (state == 54)
            okButton.setVisibility(GONE);
        else {
            okButton.setVisibility(VISIBLE);
            attachSingleTapListener(currentView);
        }
    }

    private void onProviderButtonClick(View v) {
        taskListController.OnPositiveButtonClick(task);
    }

    /**
     * Fills the touch-point card. The body text is the task title, and the heading is a fixed
     * string resource. The image loads only when ImageCategory is non-empty; otherwise the
     * layout's own image stays.
     */
    public void loadTouchPointItem(View currentView) {
        View cardView = currentView.findViewById(R.id.home_carouselitem_touchpoint_cardview);
        TextView infoTextView = currentView.findViewById(R.id.home_carousel_touchpoint_item_textview_for_content);
        infoTextView.setText(task.Title);
        TextView titleTextview = currentView.findViewById(R.id.home_carousel_touchpoint_item_textview_for_title);
        titleTextview.setText(context.getString(R.string.TASK_TYPE_TOUCH_POINT_TITLE));

        ImageView iconImage = currentView.findViewById(R.id.home_carousel_touchpoint_item_imageview);
        String imageCategory = task.ImageCategory;
        if (!TextUtils.isEmpty(imageCategory)) {
            IMutableString imageDownloadUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
            // The URL is the touch-point base constant, then the platform label, a slash, the
            // category and ".jpg". For a platform label "P" and category "c", the URL ends in
            // "P/c.jpg".
            imageDownloadUrl.AppendString(NetRequestTypes.TOUCH_POINT_IMAGE_FILE_DOWNLOAD_URL)
                    .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/').AppendString(imageCategory).AppendString(".jpg");
            // The final URL depends on the view width, so loading waits for the width callback.
            // The built mutable string is captured by the lambda and used unchanged there.
            ViewUtils.getViewWidth(iconImage, (width) -> loadIconImage(imageDownloadUrl, iconImage, width));
        }

        if (taskListController != null) {
            cardView.setOnClickListener(this::onTouchPointCardClick);
        }
        // A tap anywhere on the card root also forwards the task. This works even when no
        // controller was present at bind time, because the listener checks the controller again on
        // each tap.
        attachSingleTapListener(currentView);
    }

    /**
     * Fills a trending card from the task description and icon, then recolors it in code. The card
     * background, text color and both icon tints override whatever colors the layout defines.
     */
    public void loadTrendingItem(View currentView) {
        CardView cardView = currentView.findViewById(R.id.home_carousel_trending_cardview);
        TextView infoTextView = currentView.findViewById(R.id.home_task_item_textview_for_info);
        CustomImageView iconImage = currentView.findViewById(R.id.home_task_item_imageview_for_icon);
        ImageView nextIcon = currentView.findViewById(R.id.home_task_item_imageview_for_next);
        infoTextView.setText(task.Description);
        int iconId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(task.IconName, "drawable", context.getPackageName());
        iconImage.setImageResource(iconId);

        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.home_prioritized_card_view_background_color));
        infoTextView.setTextColor(ContextCompat.getColor(context, R.color.home_secondary_card_text_color));
        iconImage.setColorFilter(ContextCompat.getColor(context, R.color.home_secondary_card_icon_tint_color));
        nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.home_secondary_card_text_color));
        cardView.setOnClickListener(this::onTrendingCardClick);
        attachSingleTapListener(currentView);
    }

    /**
     * Looks up the stored video record by the task's VideoId converted to a string. The title and
     * duration come from the task itself, not from that record.
     */
    public void loadVideoItem(View currentView) {
        VideoDTO video = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord(String.valueOf(task.VideoId));


        TextView nameTextView = currentView.findViewById(R.id.home_carousel_videoitem_textview_for_name);
        nameTextView.setText(task.Title);
        TextView durationTextView = currentView.findViewById(R.id.home_carousel_videoitem_textview_for_duration);
        durationTextView.setText(task.VideoDuration);
        ImageView imageViewedStatus = currentView.findViewById(R.id.global_videoitem_imageview_for_viewed_status);
        // The viewed badge is shown only when a record exists and its ReadUnreadStatus is 1. A
        // missing record hides the badge, the same as an unread video.
        if (video != null && video.ReadUnreadStatus == 1) {
            imageViewedStatus.setVisibility(VISIBLE);
        } else {
            imageViewedStatus.setVisibility(GONE);
        }

        ImageView thumbnailImage = currentView.findViewById(R.id.home_carousel_videoitem_imageview_for_video_thumbnail);
        // The thumbnail URL depends on the measured width, so loading waits for the width
        // callback.
        ViewUtils.getViewWidth(thumbnailImage, (width) -> loadVideoThumbnail(thumbnailImage, width));
        attachSingleTapListener(currentView);
    }

    /**
     * Builds and attaches the card for task.TaskType. This needs a non-null task and, for several
     * types, a non-null controller.
     */
    public void loadView() {
        int taskType = task.TaskType;
        // The theme is changed before any inflation so the inflated views resolve their attributes
        // against the current style. Passing true lets that style overwrite attributes the theme
        // already holds.
        getContext().getTheme().applyStyle(ThemingUtil.GetStyle(), true);

        View view = null;

        // Task types that share a layout share a case: types 29, 30, 43 and 82 all use the video
        // layout, and 50 and 54 both use the provider layout. Types 107 and 111 inflate different
        // layouts but both use bindCurriculumProgressCard, so both layouts need the progress card
        // id. Types 125 and 126 run identical code. Any other type falls through to the generic
        // task item.
        switch (taskType) {

            case 38:
                view = View.inflate(context, R.layout.home_task_item_system_notification, null);
                prepareSystemNotification(view);
                break;

            case 28:
                view = View.inflate(context, R.layout.home_carouselitem_touchpoint_view_v3, null);
                loadTouchPointItem(view);
                break;
            case 29:
            case 30:
            case 43:
            case 82:
                view = View.inflate(context, R.layout.home_carouselitem_educational_video_view_v221, null);
                loadVideoItem(view);
                break;
            case 50:
            case 54:
                view = View.inflate(context, R.layout.home_carouselitem_jnj_provider_insurance_information_view, null);
                loadOtrProviderItem(view, taskType);
                break;
            case 118:
                view = View.inflate(context, R.layout.home_task_meal_planner_view, null);
                bindMealPlannerCard(view);
                break;

            case 71:
                view = View.inflate(context, R.layout.home_task_sleep_view, null);
                // These summary cards fetch their data from the controller at bind time. That data
                // may be null, and each binder then shows its empty-state view instead.
                bindSleepCard(view, taskListController.GetSleepCardData());
                break;
            case 75:
                view = View.inflate(context, R.layout.home_task_bp_view, null);
                bindBpCard(view, taskListController.GetBpCardData());
                break;
            case 70:
                view = View.inflate(context, R.layout.home_task_activity_view, null);
                bindActivityCard(view, taskListController.GetActivityCardData());
                break;
            case 68:
                view = View.inflate(context, R.layout.home_task_bg_view, null);
                bindBgCard(view, taskListController.GetNonCgmBgCardData());
                break;
            case 69:
                view = View.inflate(context, R.layout.home_task_meals_view, null);
                bindMealCard(view, taskListController.GetCarbsCardData());
                break;

            // Built inline. The connect button and the card itself both call OnCGMEntryItemClick,
            // so either tap leads to the same controller action.
            case 83: {
                view = View.inflate(context, R.layout.home_task_dexcom_view, null);
                CardView cardView = view.findViewById(R.id.home_task_dexcom_view);
                Button button = view.findViewById(R.id.dexcom_connect_button);
                button.setOnClickListener(this::onDexcomConnectClick);
                cardView.setOnClickListener(this::onCgmEntryClick);
                break;
            }

            case 65: {
                view = View.inflate(context, R.layout.home_weekly_challenge_completed_card, null);
                loadWeeklyChallengeCompletedCard(view);
                break;
            }

            case 67: {
                view = View.inflate(context, R.layout.weekly_challenge_12weeks_completed_card, null);
                loadWeeklyChallenge12WeeksCompletedCard(view);

                break;
            }
            case 87: {
                view = View.inflate(context, R.layout.weekly_goal_4weeks_completion_card, null);
                loadWeeklyChallenge4WeeksCompletedCard(view);
                break;
            }
            case 76: {
                view = View.inflate(context, R.layout.home_task_weight_goal_progress, null);
                bindWeightGoalProgress(view, taskListController.GetWeightTrackingModel());
                break;
            }

            // Completed-weight-goal card built inline. Its title, subtitle and button label come
            // from the resource provider by string key, and the button opens weight-goal entry.
            case 77: {

                IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
                view = View.inflate(context, R.layout.home_task_weight_goal_completed, null);
                Button btnNewGoalWeight = view.findViewById(R.id.weight_goal_setting_set_a_new_goal_weight_button);

                TextView title = view.findViewById(R.id.weight_goal_progress_chart_title);
                TextView subtitle = view.findViewById(R.id.weight_goal_progress_chart_subtitle);

                title.setText(resourceProvider.GetString("LogBookChartsView_INFO_LINE_CHART_WEIGHT"));
                subtitle.setText(resourceProvider.GetString("HomeWeightGoalSettingView_YOU_DID_IT_LABEL"));
                btnNewGoalWeight.setText(resourceProvider.GetString("HomeWeightGoalSettingView_SET_A_NEW_GOAL_WEIGHT_LABEL"));
                btnNewGoalWeight.setOnClickListener(this::onWeightGoalEntryClick);

                break;
            }

            case 91:
                view = View.inflate(context, R.layout.home_task_weight_entry_daily_card, null);
                bindWeightEntryCard(view);
                break;
            case 107:
                view = View.inflate(context, R.layout.home_task_curriculum_progress_card, null);
                bindCurriculumProgressCard(view);
                break;
            case 108:
                view = View.inflate(context, R.layout.home_task_curriculum_catchup_card, null);
                bindCurriculumCatchupCard(view);
                break;
            case 111:
                view = View.inflate(context, R.layout.home_task_curriculum_course_completed_card, null);
                bindCurriculumProgressCard(view);
                break;
            case 125:
                view = View.inflate(context, R.layout.home_task_covid_tracker_view, null);
                bindCovidTrackerCard(view);
                break;
            case 126:
                view = View.inflate(context, R.layout.home_task_covid_tracker_view, null);
                bindCovidTrackerCard(view);
                break;
            default:
                view = inflateTaskItem();
                break;
        }

        // The card is added only after binding has finished, so it is never attached half-filled.
        if (view != null) {
            addView(view);
        }
    }

    /**
     * Shows either the empty-state view or the most recent sleep entry, never both. The duration
     * is split by integer division and remainder: 135 minutes gives 135 / 60 = 2 and 135 % 60 =
     * 15, shown as "2 hrs, 15 min". The default locale controls how the digits are formatted.
     */
    private void bindSleepCard(final View currentView, final LogBookItem data) {
        CardView cardView = currentView.findViewById(R.id.home_task_sleep_card_view);
        RelativeLayout mostRecentSleepView = currentView.findViewById(R.id.home_task_most_recent_sleep_view);
        RelativeLayout noSleepView = currentView.findViewById(R.id.home_task_no_sleep_view);
        if (taskListController != null) {
            cardView.setOnClickListener(this::onSleepCardClick);
        }
        if (data == null) {
            noSleepView.setVisibility(VISIBLE);
            mostRecentSleepView.setVisibility(GONE);
        } else {
            noSleepView.setVisibility(GONE);
            mostRecentSleepView.setVisibility(VISIBLE);

            TextView dateTimeLabel = currentView.findViewById(R.id.home_task_date_time_label);
            TextView durationTimeLabel = currentView.findViewById(R.id.home_task_duration_time_label);

            dateTimeLabel.setText(data.displayDate);
            durationTimeLabel.setText(
                    String.format(Locale.getDefault(), "%d hrs, %d min", (data.sleepDurationInMins / 60), (data.sleepDurationInMins % 60)));
        }
    }

    private void onSleepCardClick(View currentView) {
        taskListController.OnPositiveButtonClick(task);
    }

    /**
     * Shows either the empty-state view or the most recent blood-pressure entry. For application
     * type 7 only, the icon is resized to a square of the 124px dimension and padded on its left
     * and top by the v30 margin. Casting the float dimensions to int truncates any fraction.
     */
    private void bindBpCard(final View currentView, final LogBookItem data) {
        CardView cardView = currentView.findViewById(R.id.home_task_bp_card_view);
        RelativeLayout mostRecentBpView = currentView.findViewById(R.id.home_task_most_recent_bp_view);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7){
            ImageView bpImageView = currentView.findViewById(R.id.home_task_most_recent_bp_icon);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.global_default_height_124px),
                    (int) getResources().getDimension(R.dimen.global_default_height_124px));
            bpImageView.setLayoutParams(layoutParams);
            bpImageView.setPadding((int)getResources().getDimension(R.dimen.global_default_margin_v30),
                    (int) getResources().getDimension(R.dimen.global_default_margin_v30),
                    0,0);
        }
        RelativeLayout noBpView = currentView.findViewById(R.id.home_task_no_bp_view);
        if (taskListController != null) {
            cardView.setOnClickListener(this::onBpCardClick);
        }
        if (data == null) {
            noBpView.setVisibility(VISIBLE);
            mostRecentBpView.setVisibility(GONE);
        } else {
            noBpView.setVisibility(GONE);
            mostRecentBpView.setVisibility(VISIBLE);

            TextView dateTimeLabel = currentView.findViewById(R.id.home_task_bp_date_time_label);
            TextView hrTypeLabel = currentView.findViewById(R.id.home_task_bp_heart_rate_type_label);
            TextView systolicValueLabel = currentView.findViewById(R.id.home_task_bp_systolic_value_label);
            TextView diastolicValueLabel = currentView.findViewById(R.id.home_task_bp_diastolic_value_label);

            dateTimeLabel.setText(data.displayDate);
            // The heart-rate label is built as the reading, a space and the unit string, and it is
            // shown only when isHeartRateAvailable is true. Otherwise it is hidden.
            if (data.isHeartRateAvailable) {

                String heartRateStr = data.heartRate.concat(" ").concat(context.getString(R.string.HeartRateEntryView_HEART_RATE_UNIT));
                hrTypeLabel.setVisibility(VISIBLE);
                hrTypeLabel.setText(heartRateStr);
            } else {
                hrTypeLabel.setVisibility(GONE);
            }
            systolicValueLabel.setText(data.systolic);
            diastolicValueLabel.setText(data.diastolic);
            // Both values take the same color, computed from the single blood-pressure reading of
            // the tagged entry.
            systolicValueLabel.setTextColor(ViewUtils.getColorFromBPValue(context, data.taggedBPElogEntry.GetBloodPressure()));
            diastolicValueLabel.setTextColor(ViewUtils.getColorFromBPValue(context, data.taggedBPElogEntry.GetBloodPressure()));
        }
    }

    private void onBpCardClick(View currentView) {
        taskListController.OnPositiveButtonClick(task);
    }

    /**
     * Shows either the empty-state view or the most recent glucose entry. The heading is fetched
     * by string key. The value color depends on three inputs: the glucose reading, the activity
     * type id and the after-meal time slot of the tagged entry.
     */
    private void bindBgCard(final View currentView, final LogBookItem data) {
        CardView cardView = currentView.findViewById(R.id.home_task_bg_card_view);
        RelativeLayout mostRecentBgView = currentView.findViewById(R.id.home_task_most_recent_bg_view);
        RelativeLayout noBgView = currentView.findViewById(R.id.home_task_no_bg_view);
        if (taskListController != null) {
            cardView.setOnClickListener(this::onBgCardClick);
        }
        if (data == null) {
            noBgView.setVisibility(VISIBLE);
            mostRecentBgView.setVisibility(GONE);
        } else {
            noBgView.setVisibility(GONE);
            mostRecentBgView.setVisibility(VISIBLE);

            TextView dateTimeLabel = currentView.findViewById(R.id.home_task_bg_date_time_label);
            TextView bgTypeLabel = currentView.findViewById(R.id.home_task_bg_meal_type_label);
            TextView bgValueLabel = currentView.findViewById(R.id.home_task_bg_value_label);
            TextView bgUnitLabel = currentView.findViewById(R.id.home_task_bg_unit_label);
            TextView bgTitleView = currentView.findViewById(R.id.home_task_most_recent_bg_label);

            IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

            bgTitleView.setText(resourceProvider.GetString("home_task_view_MOST_RECENT_BG"));

            dateTimeLabel.setText(data.displayDate);

            bgTypeLabel.setText(data.activityTypeLabel);

            int colorInt = ViewUtils.getColorFromBGValueAndActivityTypeId(data.taggedDMElogEntry.GetBloodGlucose().GetBloodGlucose(), data.activityTypeId,
                      data.taggedDMElogEntry.GetBloodGlucose().GetAfterMealTimeSlot(), context);

            bgValueLabel.setTextColor(colorInt);
            bgValueLabel.setText(data.bgValue);
            bgUnitLabel.setText(data.bgUnitLabel);
        }
    }

    private void onBgCardClick(View currentView) {
        taskListController.OnPositiveButtonClick(task);
    }

    /**
     * Shows either the empty-state view or the most recent activity with its date, activity type
     * label and exercise info.
     */
    private void bindActivityCard(final View currentView, final LogBookItem data) {
        CardView cardView = currentView.findViewById(R.id.home_task_activity_card_view);
        RelativeLayout mostRecentActivityView = currentView.findViewById(R.id.home_task_most_recent_activity_view);
        RelativeLayout noActivityView = currentView.findViewById(R.id.home_task_no_activity_view);
        if (taskListController != null) {
            cardView.setOnClickListener(this::onActivityCardClick);
        }
        if (data == null) {
            noActivityView.setVisibility(VISIBLE);
            mostRecentActivityView.setVisibility(GONE);
        } else {
            noActivityView.setVisibility(GONE);
            mostRecentActivityView.setVisibility(VISIBLE);

            TextView dateTimeLabel = currentView.findViewById(R.id.home_task_activity_date_time_label);
            TextView typeLabel = currentView.findViewById(R.id.home_task_activity_type_label);
            TextView timeLabel = currentView.findViewById(R.id.home_task_activity_time_label);

            dateTimeLabel.setText(data.displayDate);
            typeLabel.setText(data.activityTypeLabel);
            timeLabel.setText(data.exerciseInfo);
        }
    }

    private void onActivityCardClick(View currentView) {
        taskListController.OnPositiveButtonClick(task);
    }

    private void onDiseaseTrackerCardClick(View currentView) {
        taskListController.OnPositiveButtonClick(task);
    }

    private void onDiseaseTrackerContentClick(View currentView) {
        taskListController.OnPositiveButtonClick(task);
    }

    /**
     * The title and body are fixed string resources, and the icon comes from task.IconName. The
     * action label is the first entry of task.OptionsList, so this card needs a non-null options
     * list with at least one item.
     */
    private void bindMealPlannerCard(final View currentView) {
        CardView cardView = currentView.findViewById(R.id.home_task_meal_planner_cardView);
        TextView mealPlannerTitleView = currentView.findViewById(R.id.home_task_meal_planner_title_textView);
        mealPlannerTitleView.setText(R.string.HOME_SCREEN_TITLE);
        TextView mealPlannerContentView = currentView.findViewById(R.id.home_task_meal_planner_content_textView);
        mealPlannerContentView.setText(R.string.HOME_SCREEN_MEALPLANNER_CONTENT);
        ImageView mealPlannerIcon = currentView.findViewById(R.id.home_task_meal_planner_food_diary_card_imageView);
        int iconId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(task.IconName, "drawable", context.getPackageName());
        mealPlannerIcon.setImageResource(iconId);
        TextView mealPlannerButton = currentView.findViewById(R.id.home_task_meal_planner_getStarted_textView);
        mealPlannerButton.setText(task.OptionsList.GetItem(0));
        if (taskListController != null) {
            cardView.setOnClickListener(this::onMealPlannerClick);
        }
    }

    /**
     * Shows either the empty-state view or the latest meal's carbs. The carb total is shown with a
     * " g" suffix, so a total of 45 appears as "45 g".
     */
    private void bindMealCard(final View currentView, final LogBookItem data) {
        CardView cardView = currentView.findViewById(R.id.home_task_meal_card_view);
        RelativeLayout mostRecentMealView = currentView.findViewById(R.id.home_task_most_recent_meal_view);
        RelativeLayout noMealView = currentView.findViewById(R.id.home_task_no_meal_view);
        ImageView meterImageView = currentView.findViewById(R.id.food_diary_meal_gauge_meter);
        ImageView imageView = currentView.findViewById(R.id.food_diary_meal_gauge_arrow);
        TextView rangeTypeTV = currentView.findViewById(R.id.home_task_most_recent_meals_range_type);

        if (taskListController != null) {
            cardView.setOnClickListener(this::onMealCardClick);
        }
        if (data == null) {
            noMealView.setVisibility(VISIBLE);
            mostRecentMealView.setVisibility(GONE);
        } else {
            noMealView.setVisibility(GONE);
            mostRecentMealView.setVisibility(VISIBLE);

            TextView dateTimeLabel = currentView.findViewById(R.id.home_task_meal_date_time_label);
            TextView timeLabel = currentView.findViewById(R.id.home_task_meal_type_label);
            TextView totalGramsValue = currentView.findViewById(R.id.home_task_most_recent_meals_total_grams);


            dateTimeLabel.setText(data.displayDate);
            timeLabel.setText(data.activityTypeLabel);

            // The gauge widgets are reset before the flags are read. The meter uses INVISIBLE so
            // it keeps its space in the layout; the arrow and range label use GONE. Each is then
            // turned on only by its own flag.
            meterImageView.setVisibility(INVISIBLE);
            imageView.setVisibility(GONE);
            rangeTypeTV.setVisibility(GONE);

            totalGramsValue.setText(data.foodDiaryItem.mTotalCarbs + " g");

            if (data.foodDiaryItem.mIsCarbMeterVisible) {
                meterImageView.setVisibility(VISIBLE);
                imageView.setVisibility(VISIBLE);
                // The arrow is rotated by an animation built from mMeterAngle, so its position
                // reflects the meal's carb value on the gauge.
                imageView.startAnimation(AnimationUtils.getRotateAnimation(data.foodDiaryItem.mMeterAngle));
            }
            if (data.foodDiaryItem.mIsInRange) {
                rangeTypeTV.setVisibility(VISIBLE);
            }
        }
    }

    private void onMealCardClick(View currentView) {
        taskListController.OnPositiveButtonClick(task);
    }

    private void onMealPlannerClick(View currentView) {
        taskListController.OnPositiveButtonClick(task);

    }

    /**
     * The title comes from the task and the description is a fixed resource string. Tapping the
     * card forwards the task only when a controller exists.
     */
    private void bindWeightEntryCard(View view) {
        CardView cardView = view.findViewById(R.id.home_task_weight_entry_daily_card_view);
        ((TextView)view.findViewById(R.id.weight_new_entry_title_display_text_view)).
                setText(task.Title);
        TextView description = view.findViewById(R.id.weight_new_entry_description_display_text_view);
        description.setText(getResources().getString(R.string.home_task_view_RECORD_NOW));
        if (taskListController != null) {
            cardView.setOnClickListener(this::onWeightDailyCardClick);
        }
    }

    private void onWeightDailyCardClick(View view) {
        taskListController.OnPositiveButtonClick(task);
    }

    private void onCurriculumProgressClick(View view) {
        taskListController.OnPositiveButtonClick(task);
    }

    private void onCurriculumCatchupClick(View view) {
        taskListController.OnPositiveButtonClick(task);
    }

    /**
     * Only the click target is bound. All visible content comes from the inflated layout, which is
     * why type 111 can reuse this method with a different layout.
     */
    private void bindCurriculumProgressCard(View view) {
        CardView cardView = view.findViewById(R.id.home_task_curriculum_progress_card_view);
        if (taskListController != null) {
            cardView.setOnClickListener(this::onCurriculumProgressClick);
        }

    }

    /**
     * Like the progress card, only the click target is bound here.
     */
    private void bindCurriculumCatchupCard(View view) {
        CardView cardView = view.findViewById(R.id.home_task_curriculum_catchup_card_view);
        if (taskListController != null) {
            cardView.setOnClickListener(this::onCurriculumCatchupClick);
        }
    }

    /**
     * Fills the tracker card from the task. The title is hidden when null, and the icon is
     * resolved from IconName. The start button becomes visible and takes the first option's label
     * only when the options list is non-empty; otherwise it keeps its layout visibility.
     */
    private void bindCovidTrackerCard(View currentView) {
        CardView cardView = currentView.findViewById(R.id.home_task_disease_tracker_item_card_view);
        ImageView iconView = currentView.findViewById(R.id.home_task_disease_tracker_item_view_icon);
        TextView titleView = currentView.findViewById(R.id.home_task_disease_tracker_item_view_title);
        TextView contentView = currentView.findViewById(R.id.home_task_disease_tracker_item_view_content);
        LatoButton startTaskButton = currentView.findViewById(R.id.home_task_disease_tracker_item_positive_button);
        if (task.Title != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(task.Title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (task.Description != null) {
            CharSequence charSequence = WebUtils.fromHtml(task.Description);
            contentView.setText(charSequence);
            // LinkMovementMethod makes link spans in the rendered HTML respond to taps. The
            // content view's own click listener, set below, still forwards the task to the
            // controller.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        int iconId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(task.IconName, "drawable", context.getPackageName());
        iconView.setImageResource(iconId);
        IStringList optionsList = task.OptionsList;
        if (optionsList != null && optionsList.Count() > 0) {
            startTaskButton.setVisibility(VISIBLE);
            startTaskButton.setText(task.OptionsList.GetItem(0));
        }
        if (taskListController != null) {
            cardView.setOnClickListener(this::onDiseaseTrackerCardClick);
            contentView.setOnClickListener(this::onDiseaseTrackerContentClick);
        }
    }


    /**
     * For application type 3, the text takes the default text color and the cross is shown when
     * IsTaskDismissible is 1; in that case a task that is not dismissible keeps the layout's
     * visibility for the cross. For every other application type the cross is hidden.
     */
    public void loadWeeklyChallengeCompletedCard(View currentView) {
        TextView textView = currentView.findViewById(R.id.weekly_challenge_completed_card_text);
        ImageView crossIcon = currentView.findViewById(R.id.cross_icon);

        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            textView.setTextColor(context.getColor(R.color.global_default_text_color));
            if (task.IsTaskDismissible == 1) {
                crossIcon.setVisibility(VISIBLE);
            }
        } else {
            crossIcon.setVisibility(GONE);
        }

        // The dismiss handler reports this card's position to the controller.
        crossIcon.setOnClickListener(this::onWeeklyChallengeDismiss);

        textView.setText(task.Title);
        attachSingleTapListener(currentView);
    }

    /**
     * Unlike the one-week card, this variant hides the cross explicitly whenever the task is not
     * dismissible. It attaches no single-tap listener.
     */
    public void loadWeeklyChallenge12WeeksCompletedCard(View view) {
        TextView textView = view.findViewById(R.id.weekly_challenge_12weeks_completed_card_textview);
        ImageView crossIcon = view.findViewById(R.id.cross_icon);

        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            textView.setTextColor(context.getColor(R.color.global_default_text_color));
            if (task.IsTaskDismissible == 1) {
                crossIcon.setVisibility(VISIBLE);
            } else {
                crossIcon.setVisibility(GONE);
            }
        } else {
            crossIcon.setVisibility(GONE);
        }
        crossIcon.setOnClickListener(this::onWeeklyChallenge12Dismiss);

        textView.setText(task.Title);
    }

    private void onWeeklyChallengeDismiss(View view) {
        taskListController.OnHomeTaskDismiss(position, 0);
    }

    private void onWeeklyChallenge12Dismiss(View view) {
        taskListController.OnHomeTaskDismiss(position, 0);
    }

    /**
     * Sets only the title and content text. No listeners are attached, so this card does not
     * respond to taps.
     */
    public void loadWeeklyChallenge4WeeksCompletedCard(View view) {
        TextView title = view.findViewById(R.id.weekly_goal_completed_card_title);
        TextView subTitle = view.findViewById(R.id.weekly_goal_completed_card_subtitle);

        title.setText(task.Title);
        subTitle.setText(task.Content);
    }

    /**
     * A null model hides the whole card and returns before any listener is attached.
     */
    private void bindWeightGoalProgress(View view, WeightTrackingModel data) {
        CardView progressCard = view.findViewById(R.id.home_task_weight_goal_progress_view);

        if (data == null) {
            progressCard.setVisibility(GONE);
            return;
        }

        ImageView editImage = view.findViewById(R.id.weight_goal_progress_chart_edit_image);
        editImage.setOnClickListener(this::onWeightGoalEditClick);

        ProgressBar goalProgress = view.findViewById(R.id.weight_goal_progress_view);
        TextView weightValue = view.findViewById(R.id.weight_goal_progress_chart_progress_value);
        TextView weightText = view.findViewById(R.id.weight_goal_progress_chart_progress_text);
        TextView subtitle = view.findViewById(R.id.weight_goal_progress_chart_subtitle);
        TextView weightGoal = view.findViewById(R.id.weight_goal_progress_chart_weight_goal);
        TextView recordWeight = view.findViewById(R.id.weight_goal_progress_chart_record_weight_now);

        recordWeight.setOnClickListener(this::onWeightRecordClick);


        // With a single target value, the animator starts from the progress bar's current
        // progress. The cast truncates the percentage, so 72.9 becomes 72.
        ObjectAnimator animation = ObjectAnimator.ofInt(goalProgress, "progress", (int) data.mPercentage);

        // The bar fills over 3000 ms and slows as it nears the target.
        animation.setDuration(3000);
        animation.setInterpolator(new DecelerateInterpolator());
        // Start
        animation.start();

        weightValue.setText(data.mWeightLostOrGainedValue);
        weightText.setText(data.mWeightGoalTypeValue);
        subtitle.setText(data.mWeightToBeLoseOrGainValue);
        weightGoal.setText(data.mWeightGoal);
    }

    /**
     * The record-weight link opens weight entry, while the edit image and the set-new-goal button
     * open weight-goal entry.
     */
    private void onWeightRecordClick(View view) {
        taskListController.OnWeightEntryItemClick();
    }

    private void onWeightGoalEditClick(View view) {
        taskListController.OnWeightGoalEntryItemClick();
    }

    private void onWeightGoalEntryClick(View currentView) {
        taskListController.OnWeightGoalEntryItemClick();

    }

    /**
     * The connect button and the CGM card both lead to the same controller entry point.
     */
    private void onDexcomConnectClick(View currentView) {
        taskListController.OnCGMEntryItemClick();
    }

    private void onCgmEntryClick(View currentView) {
        taskListController.OnCGMEntryItemClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        System.out.println("Home Carousel ItemFragment : onDestroyView..");
        // Dropping the controller on detach releases this view's reference to it. Single taps that
        // arrive afterwards are ignored by the null check in attachSingleTapListener.
        taskListController = null;
        super.onDetachedFromWindow();
    }

    /**
     * Replaces any touch listener already on the view. A single tap forwards the task only while
     * the context, the task and the controller are all non-null, so taps arriving after detach do
     * nothing.
     */
    private void attachSingleTapListener(View view) {

        view.setOnTouchListener(new OnSingleTapTouchListener(
                view.getContext()) {
            @Override
            protected void onSingleTap(View v, MotionEvent e) {

                if (HomeCarouselItemFragment.this.context == null || task == null || taskListController == null)
                    return;

                taskListController.OnPositiveButtonClick(task);
            }
        });
    }

    /**
     * Built fresh on each bind and never stored on the view. readMoreView and crossView are filled
     * only for system notification cards.
     */
    static class ItemViewHolder {
        CardView cardView;
        ImageView iconView;
        TextView titleView;
        TextView infoView;
        TextView readMoreView;
        ImageView crossView;


    }

}
