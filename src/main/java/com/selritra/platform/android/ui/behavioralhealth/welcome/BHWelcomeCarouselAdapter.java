/*
 * Pages a list of ready-built views in a ViewPager. instantiateItem adds the view at the given
 * position to the pager and returns the view itself as the page key, which is why isViewFromObject
 * compares the view with that key; destroyItem removes it again. The count stays zero until
 * updateDataSet supplies a list and notifies the pager.
 */
package com.selritra.platform.android.ui.behavioralhealth.welcome;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

/**
 * Data Adapter for Welcome carousel.
 */
public class BHWelcomeCarouselAdapter extends PagerAdapter {

    private IWDObjectList dataItems;

    @Override
    public Object instantiateItem(View container, int position) {
        View welcomeCarouselItemView = (View) dataItems.GetItem(position);
        ((ViewPager) container).addView(welcomeCarouselItemView, 0);
        return welcomeCarouselItemView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }


    @Override
    public int getCount() {
        if (dataItems != null) {
            return dataItems.Count();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Method to set items to Welcome ViewPager
     *
     * @param carouselItems Carousel Items from Welcome Activity to be populated to Welcome Activity
     */
    public void updateDataSet(IWDObjectList carouselItems) {
        dataItems = carouselItems;
        notifyDataSetChanged();
    }

    /**
     * Every item must implement IView. Each one is told to destroy itself, then the list is
     * emptied and dropped, which brings getCount back to zero.
     */
    public void onDestroy() {
        for (int i = 0; i < dataItems.Count(); i++) {
            IView currentItemView = (IView) dataItems.GetItem(i);
            currentItemView.OnDestroy();
        }
        dataItems.RemoveAll();
        dataItems = null;
    }
}
