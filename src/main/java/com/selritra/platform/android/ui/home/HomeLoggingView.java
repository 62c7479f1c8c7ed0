/*
 * Renders one home-screen task as a card with an icon, an optional title, HTML content and an
 * action button. Tapping either the card or the button passes the same task to the carousel
 * controller's onCardClick. All values come from the HomeScreenTaskDTO given to the constructor
 * and are applied once while binding.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.HomeLoggingCarouselController;
import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.WebUtils;

import java.util.Objects;

public class HomeLoggingView extends LinearLayout {
    private static final String TAG = "HomeLoggingView";
    private final Activity activity;
    private final DsmApplication app;
    HomeLoggingCarouselController carouselController;
    HomeScreenTaskDTO task;
    HomeTaskListController taskListController;
    TextView titleView;
    TextView contentView;
    CardView cardView;
    ImageView icon, icon2;
    LatoButton actionButton;
    int position;

    /**
     * The context must be an Activity, since it is cast and later used to find the package name
     * for resource lookups.
     */
    public HomeLoggingView(Context context, HomeLoggingCarouselController homeLoggingCarouselController, HomeTaskListController homeTaskListController, HomeScreenTaskDTO homeScreenTaskDTO, int i) {
        super(context);
        this.activity = (Activity) context;
        this.task = homeScreenTaskDTO;
        this.taskListController = homeTaskListController;
        this.carouselController = homeLoggingCarouselController;
        this.app = DsmApplication.getInstance();
        this.position = i;
        View itemView = View.inflate(context, R.layout.home_card_logging_carousel_view, null);
        bindViews(itemView);
        addView(itemView);
    }

    private void onCardClicked(View view) {
        this.carouselController.onCardClick(this.task);
    }

    /**
     * Does the same as a card tap, so the button and the card surface start the same action.
     */
    private void onActionClicked(View view) {
        this.carouselController.onCardClick(this.task);
    }

    private void bindViews(View view) {
        this.cardView = view.findViewById(R.id.home_task_item_card_view);
        this.icon = view.findViewById(R.id.home_task_generic_item_view_icon);
        this.icon2 = view.findViewById(R.id.home_task_generic_item_view_icon_2);
        this.titleView = view.findViewById(R.id.home_task_item_view_logging_title);
        this.contentView = view.findViewById(R.id.home_task_item_view_logging_content);
        this.actionButton = view.findViewById(R.id.home_task_item_logging_positive_button);
        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO; this is applied only to the first icon view.
        AccessibilityHandler.SetImportantForAccessibility(this.icon, 2);
        populateViews();
    }

    private void populateViews() {
        // The drawable is looked up by the task's IconName before the code picks which of the two
        // icon views shows it.
        int iconResId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(this.task.IconName, "drawable", this.activity.getPackageName());
        // The A1C card uses its own icon view; all others use the second one
        if (Objects.equals(this.task.IconName, "home_card_set_your_a1c")) {
            this.icon.setImageResource(iconResId);
            this.icon.setVisibility(View.VISIBLE);
            this.icon2.setVisibility(View.GONE);
        } else {
            this.icon2.setImageResource(iconResId);
            this.icon.setVisibility(View.GONE);
            this.icon2.setVisibility(View.VISIBLE);
        }
        // A null or empty title hides the title view instead of showing blank text.
        boolean isEmpty = TextUtils.isEmpty(this.task.Title);
        this.titleView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            this.titleView.setText(this.task.Title);
        }
        // Empty content or action text leaves whatever the layout already holds; non-empty values
        // are parsed as HTML.
        if (!TextUtils.isEmpty(this.task.Content)) {
            this.contentView.setText(WebUtils.fromHtml(this.task.Content));
        }
        if (!TextUtils.isEmpty(this.task.ActionText)) {
            this.actionButton.setText(WebUtils.fromHtml(this.task.ActionText));
        }
        this.cardView.setOnClickListener(view -> HomeLoggingView.this.onCardClicked(view));
        this.actionButton.setOnClickListener(view -> HomeLoggingView.this.onActionClicked(view));
    }
}
