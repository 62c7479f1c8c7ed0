/*
 * Supplies welcome carousel pages to a ViewPager from an IWDObjectList whose entries must be both
 * Views and IViews. updateDataSet swaps in the list and refreshes the pager; pages are added and
 * removed as the pager asks, each view serving as its own key. onDestroy lets every item release
 * itself, then empties and drops the list.
 */
package com.selritra.platform.android.ui;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public class WelcomeCarouselAdapter extends PagerAdapter
{
    private IWDObjectList items = null;

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // Until updateDataSet supplies a list, the pager sees zero pages.
        return (items != null ? items.Count() : 0);
    }


    @Override
    public Object instantiateItem(View container, int position)
    {
        View view = (View) items.GetItem(position);
        ViewPager vp = (ViewPager) container;
        // The view is returned as its own page key, which isViewFromObject matches by equals.
        vp.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        return arg0.equals(arg1);
    }

    /**
     * Expects a list set by updateDataSet; each item's OnDestroy runs before the list is emptied,
     * and dropping the list makes getCount report zero.
     */
    public void onDestroy()
    {
        for (int i = 0 ; i <  items.Count() ; i++) {
            ((IView) items.GetItem(i)).OnDestroy();
        }
        items.RemoveAll();
        items = null;
    }

    /**
     * Updates the underlying collection of object in the adapter
     *
     * @param newItems The new collection of object
     */
    public void updateDataSet(IWDObjectList newItems)
    {
        this.items = newItems;
        notifyDataSetChanged();
    }
}
