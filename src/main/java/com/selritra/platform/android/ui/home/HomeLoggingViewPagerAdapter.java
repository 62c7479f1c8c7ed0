/*
 * Supplies ViewPager pages for the logging carousel, building one HomeLoggingView per task in the
 * list. Even an empty or null list yields one page, which is left as a blank view. All pages share
 * the carousel's title view and both controllers, and each page is keyed by its own view.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.HomeLoggingCarouselController;
import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.platform.android.R;

public class HomeLoggingViewPagerAdapter extends PagerAdapter {
    private final Context context;
    HomeLoggingCarouselController carouselController;
    IWDObjectList items;
    HomeTaskListController taskListController;
    private TextView titleView;

    public HomeLoggingViewPagerAdapter(Context context, IWDObjectList tasks, TextView textView, HomeLoggingCarouselController homeLoggingCarouselController, HomeTaskListController homeTaskListController) {
        this.context = context;
        this.items = tasks;
        this.taskListController = homeTaskListController;
        this.carouselController = homeLoggingCarouselController;
        this.titleView = textView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes the view that instantiateItem added and returned as this page's key.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        IWDObjectList taskList = this.items;
        // A null or empty list still reports one page, so the pager always has something to show.
        if (taskList == null || taskList.Count() <= 0) {
            return 1;
        }
        return this.items.Count();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    // With several cards, each page leaves room to show part of the next one
    @Override
    public float getPageWidth(int i) {
        // Example: with three tasks each page is 0.9 of the pager width, so a tenth of the next
        // card shows beside the current one.
        return this.items.Count() > 1 ? 0.9f : 1.0f;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        // Position 0 of an empty list has no task, so task stays null.
        HomeScreenTaskDTO task = i >= this.items.Count() ? null : (HomeScreenTaskDTO) this.items.GetItem(i);
        // Each new page resets the shared card heading to the same string.
        this.titleView.setText(R.string.home_card_your_info);
        // An empty list has no task for its one page, so that page is left blank.
        View homeLoggingView = task == null ? new View(this.context) : new HomeLoggingView(this.context, this.carouselController, this.taskListController, task, i);
        viewGroup.addView(homeLoggingView);
        return homeLoggingView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // The page's key object is the page view itself, as returned by instantiateItem.
        return view == obj;
    }
}
