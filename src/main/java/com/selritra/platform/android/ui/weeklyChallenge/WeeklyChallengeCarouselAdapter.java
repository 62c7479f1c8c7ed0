/*
 * Pager adapter whose pages are View objects already built and stored in an IWDObjectList.
 * instantiateItem adds the stored view to the pager and returns that same view as the page key,
 * which is why isViewFromObject can compare the two directly. updateDataSet swaps the list and
 * notifies the pager. onDestroy calls OnDestroy on each item, empties the list and drops the
 * reference.
 */
package com.selritra.platform.android.ui.weeklyChallenge;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public class WeeklyChallengeCarouselAdapter extends PagerAdapter
{
    private IWDObjectList dataSet;

    @Override
    public int getCount()
    {
        if(null != this.dataSet)
        {
            return this.dataSet.Count();
        }

        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        final View view = (View) this.dataSet.GetItem(position);
        // Index 0 places the page first among the container's children; the pager positions pages
        // itself, so child order does not decide what is shown.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    public void onDestroy()
    {
        // Every item must implement IView, since each one is cast before OnDestroy is called.
        for(int i=0; i<this.dataSet.Count(); i++)
        {
            ((IView)this.dataSet.GetItem(i)).OnDestroy();
        }

        this.dataSet.RemoveAll();
        this.dataSet = null;
    }

    public void updateDataSet(IWDObjectList dataSet)
    {
        this.dataSet = dataSet;
        this.notifyDataSetChanged();
    }

}
