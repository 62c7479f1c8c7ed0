/*
 * Hosts a home-screen card holding a swipeable carousel of logging tasks. The constructor inflates
 * the card, creates and registers a HomeLoggingCarouselController, binds the views and then calls
 * OnViewLoaded. The controller supplies tasks through ShowCarouselView, which builds a
 * HomeLoggingViewPagerAdapter that shares this card's title view and both controllers, and links
 * the page indicator to the pager.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeLoggingCarouselController;
import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.views.IHomeLoggingCarouselView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class HomeLoggingCarouselView extends RelativeLayout implements IHomeLoggingCarouselView {
    private final Activity activity;
    private final DsmApplication app;
    HomeTaskListController taskListController;
    HomeScreenTaskDTO task;
    private CirclePageIndicator pageIndicator;
    private View rootView;
    private TextView titleView;
    private HomeLoggingCarouselController carouselController;

    public HomeLoggingCarouselView(Context context, HomeTaskListController homeTaskListController, int i) {
        super(context);
        // The context must be an Activity; any other context fails this cast.
        activity = (Activity) context;
        taskListController = homeTaskListController;
        app = DsmApplication.getInstance();
        View cardView = View.inflate(activity, R.layout.home_card_logging_view, null);
        // The controller must exist before bindViews, because bindViews calls OnViewLoaded on it.
        createController();
        bindViews(cardView);
        addView(cardView);
    }

    private void createController() {
        HomeLoggingCarouselController homeLoggingCarouselController = new HomeLoggingCarouselController(this);
        carouselController = homeLoggingCarouselController;
        // Registered application-wide under a fixed key, so other code can look this controller up
        // by name.
        app.registerController("HomeLoggingCarouselController", homeLoggingCarouselController);
    }

    private void bindViews(View view) {
        rootView = view;
        titleView = view.findViewById(R.id.home_card_title);
        pageIndicator = view.findViewById(R.id.home_card_circle_page_indicator);
        titleView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        // Called after rootView and pageIndicator are set, so a ShowCarouselView call made from
        // within OnViewLoaded finds them.
        carouselController.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return "";
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return (INavigationBar) app.getController("NavigationBarController").GetView();
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void OnDestroy() {
    }

    @Override
    public void ShowCarouselView(IWDObjectList tasks) {
        ViewPager viewPager = rootView.findViewById(R.id.home_card_viewpager);
        // With exactly one task the indicator is hidden but keeps its space. With zero tasks it
        // stays visible while the adapter shows a single blank page.
        if (tasks.Count() == 1) {
            pageIndicator.setVisibility(View.INVISIBLE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
        }
        // The adapter gets the shared title view, so every page it builds can reset the card's
        // heading.
        viewPager.setAdapter(new HomeLoggingViewPagerAdapter(activity, tasks, titleView, carouselController, taskListController));
        pageIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Every page change puts the same heading back, whatever the page sets.
                HomeLoggingCarouselView.this.titleView.setText(R.string.home_card_your_info);
            }
        });
    }
}
