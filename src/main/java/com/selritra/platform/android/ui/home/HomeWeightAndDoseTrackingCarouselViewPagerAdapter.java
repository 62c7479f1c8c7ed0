/*
 * Feeds a ViewPager with one page per integer task id, building a weight-tracking view for id 1
 * and a dose-tracking view for id 2, and sets a title TextView it shares with its host as pages
 * are created. Each page is itself the key object returned from instantiateItem, so
 * isViewFromObject compares by identity and destroyItem removes that same view from the container.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selritra.framework.IIntList;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;

public class HomeWeightAndDoseTrackingCarouselViewPagerAdapter extends PagerAdapter {
    private final Context context;
    IIntList items;
    private TextView titleView;

    public HomeWeightAndDoseTrackingCarouselViewPagerAdapter(Context ctx, final IIntList _items, TextView _titleView) {
        context = ctx;
        items = _items;
        titleView = _titleView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public int getCount()
    {
        // A null or empty list still reports one page, so the pager never reports zero pages.
        if(items != null && items.Count() > 0) {
            return items.Count();
        }
        else {
            return 1;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 90% of the pager width, so part of the neighbouring page shows at the
        // edge.
        return 0.90f;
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
        View TempView = null;

        if(items != null && items.Count() > 0){
            int TaskId = items.GetItem(position);
            // The title comes from a user-type check in AppSupportResource, not from the task id,
            // and is rewritten each time a page is instantiated.
            if(AppSupportResource.IsZepboundUser()){
                titleView.setText(R.string.your_weight);
            }else {
                titleView.setText(R.string.your_dose);
            }
            switch (TaskId) {
                case 1:
                    TempView = new HomeWeightTrackingView(context, 1, 0);
                    container.addView(TempView);
                    break;
                case 2:
                    TempView = new HomeMedDoseTrackingView(context, 1, 0);
                    container.addView(TempView);
                    break;
            }
        }
        return TempView;
    }
}
