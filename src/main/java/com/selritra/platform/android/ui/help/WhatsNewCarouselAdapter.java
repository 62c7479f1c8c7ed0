package com.selritra.platform.android.ui.help;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

/**
 * Custom Adapter for creating the whats new pager item views
 */
public class WhatsNewCarouselAdapter extends PagerAdapter {

  private IWDObjectList items;

  /**
   * @see PagerAdapter#destroyItem(View, int, Object)
   */
  @Override
  public void destroyItem(View container, int position, Object object) {
    // Remove the item from the container
    ((ViewPager) container).removeView((View) object);
  }

  /**
   * @see PagerAdapter#getCount()
   */
  @Override
  public int getCount() {
    // Reports 0 until updateDataSet is called, and again after onDestroy clears the list.
    return null != items ? items.Count() : 0;
  }

  /**
   * @see PagerAdapter#instantiateItem(View, int)
   */
  @Override
  public Object instantiateItem(View container, int position) {
    // Pages are the prebuilt views from the list, indexed by position. Each one is inserted as
    // child 0 of the pager.
    View item = (View) items.GetItem(position);
    // Add the item to the container
    ((ViewPager) container).addView(item, 0);
    return item;
  }

  /**
   * @see PagerAdapter#isViewFromObject(View, Object)
   */
  @Override
  public boolean isViewFromObject(View view, Object object) {
    // A page's key object is the view itself, since instantiateItem returns it.
    return view.equals(object);
  }

  /**
   * Does anything in the event of the adapter needed to be shut down for any reason.
   */
  public void onDestroy() {
    // Requires updateDataSet to have been called first. Every item must implement IView, and items
    // is null afterwards.
    for (int i = 0; i < items.Count(); i++) {
      ((IView) items.GetItem(i)).OnDestroy();
    }
    items.RemoveAll();
    items = null;
  }

  /**
   * Sets the list of views that will be viewable.
   */
  public void updateDataSet(IWDObjectList itemList) {

    // The list is kept by reference, not copied.
    items = itemList;
    notifyDataSetChanged();
  }
}
