/*
 * Feeds a ViewPager with one HomeBloodGlucoseItemView per HomeScreenTaskDTO in the list, and every
 * page shares the same controller. Each page is its own key object, so isViewFromObject compares
 * by identity and destroyItem removes that view.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.HomeBloodGlucoseCarousalController;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.platform.android.R;

public class HomeYourA1CAndBloodGlucoseAdapter extends PagerAdapter
{
    private final Context context;
    private final HomeBloodGlucoseCarousalController controller;
    private final IWDObjectList items;
    private TextView titleView;

    public HomeYourA1CAndBloodGlucoseAdapter(Context ctx, final IWDObjectList _items, TextView _titleView, HomeBloodGlucoseCarousalController _controller)
    {
        context = ctx;
        controller = _controller;
        items = _items;
        titleView = _titleView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public int getCount()
    {
        // A null list yields zero pages.
        if (items != null)
        {
            return items.Count();
        }
        else
        {

            return 0;
        }
    }

    @Override
    public float getPageWidth(int position) {
        // With more than one page each takes 90% of the width, so the next one peeks in; a single
        // page fills the whole pager.
        if(items.Count() > 1){
            return 0.90f;
        }else {
            return 1f;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        // Items must be HomeScreenTaskDTO instances, or this cast throws.
        HomeScreenTaskDTO notes = (HomeScreenTaskDTO)items.GetItem(position);
        // The shared title is set to the A1C label each time any page is instantiated.
        titleView.setText(R.string.home_your_a1c_label);
        HomeBloodGlucoseItemView view = new HomeBloodGlucoseItemView(context, controller, notes);
        container.addView(view);
        return view;
    }

}
