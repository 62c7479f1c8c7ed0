/*
 * Builds one carousel card from a home screen task. The constructor inflates the card layout, and
 * bindViews looks up its child views and then calls populate, which fills the icon, title,
 * description and button from the task and wires the clicks. The card and its button both hand the
 * same task back to the controller through onCardClick, so the controller decides what a tap does.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.HomeBloodGlucoseCarousalController;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.util.WebUtils;

/**
 * Card view that displays a home screen task in the blood glucose carousel.
 */
public class HomeBloodGlucoseItemView extends LinearLayout {
    private final static String logTag = "HomeLoggingView";
    private final Activity activity;
    HomeBloodGlucoseCarousalController  controller;
    HomeScreenTaskDTO task;
    CardView cardRootView;
    ImageView iconView;
    TextView titleView;
    TextView descView;
    LatoButton positiveButton;
    
    public HomeBloodGlucoseItemView(Context context, HomeBloodGlucoseCarousalController  controller, HomeScreenTaskDTO task) {
    	 super(context);
        // The context must be an Activity, or this cast throws ClassCastException. The activity
        // supplies the package name used to resolve the icon drawable.
        this.activity = (Activity) context;
        this.task = task;
        this.controller = controller;
        // The layout is inflated with no parent and then added as this LinearLayout's child.
        View itemService = View.inflate(context, R.layout.home_glucose_carousal_item_view, null);
        bindViews(itemService);
        addView(itemService);
    }

    private void onCardClicked(View v) {
      controller.onCardClick(task);
    }

    /**
     * A button tap makes the same controller call as a card tap, so both lead to the same
     * handling.
     */
    private void onButtonClicked(View v) {
      controller.onCardClick(task);

    }

    private void bindViews(View itemService) {
        cardRootView = (CardView) itemService.findViewById(R.id.glucose_carousel_root_view);
        iconView = (ImageView) itemService.findViewById(R.id.glucose_carousel_view_icon);
        titleView = (TextView) itemService.findViewById((R.id.glucose_carousel_title));
        descView = (TextView) itemService.findViewById((R.id.glucose_carousel_desc));
        positiveButton = (LatoButton) itemService.findViewById((R.id.glucose_carousel_positive_button));
        // populate runs last because it uses every view field assigned above.
        populate();
    }

    private void populate() {
        // The drawable id is looked up by the name in task.IconName, within this app's package,
        // through the platform resource provider.
        int drawableId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(task.IconName, "drawable", activity.getPackageName());
        iconView.setImageResource(drawableId);
        // A null title collapses the title view with GONE so it takes no space. A null content or
        // action text leaves the layout's default text in place.
        if (task.Title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(task.Title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (task.Content != null) {
            descView.setText(WebUtils.fromHtml(task.Content));
        }
        if (task.ActionText != null) {
            positiveButton.setText(WebUtils.fromHtml(task.ActionText));
        }
        cardRootView.setOnClickListener(v -> onCardClicked(v));
        positiveButton.setOnClickListener(v -> onButtonClicked(v));
    }
}
