/*
 * Supplies one CustomFragment per meal plan day item to a ViewPager and also scales each page as
 * it scrolls. getItem gives the first page a large start scale and every other page a small one,
 * while transformPage shrinks a page linearly with its distance from the centre. The string
 * service, resource provider, activity and controller given to the constructor are copied onto
 * every fragment it creates.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDayItemViewModel;
import com.selritra.platform.android.R;

public class CustomPagerAdapter extends FragmentPagerAdapter implements ViewPager.PageTransformer {
   private final Activity activity;
   public IStringService stringService;
   public IResourceProvider resourceProvider;
   IWDObjectList dayItems;
   MealPlanEntryController controller;
   private static final String LOG_TAG = "CustomPagerAdapter";
   public CustomPagerAdapter(final Activity activity, FragmentManager fm, final IWDObjectList newDayItems, MealPlanEntryController controller, final IStringService string, final IResourceProvider resourceProvider) {
      super(fm);
      this.stringService=string;
      this.resourceProvider=resourceProvider;
      this.dayItems = newDayItems;
      this.activity = activity;
      this.controller = controller;
   }

   @Override
   public int getCount() {
      // A null day list yields zero pages.
      if (this.dayItems != null) {
         return this.dayItems.Count();
      } else {
         return 0;
      }
   }

   @Override
   public Fragment getItem(int position) {
      Fragment fragment=null;
      float s;
      // Only position 0 starts at BIG_SCALE (1.8); every other page starts at SMALL_SCALE (0.8),
      // which is what transformPage gives a page one full step off centre.
      if (position==0){
         s = BIG_SCALE;
      }else{
         s = SMALL_SCALE;
      }
      try{
         MealPlanDayItemViewModel item = (MealPlanDayItemViewModel) this.dayItems.GetItem(position);
         fragment = CustomFragment.newInstance(activity, position, s, item);
         ((CustomFragment) fragment).stringService = this.stringService;
         ((CustomFragment) fragment).resourceProvider = this.resourceProvider;
         ((CustomFragment) fragment).mContext = this.activity;
         ((CustomFragment) fragment).controller = controller;
      } catch (Exception e) {
         // Failures while building the fragment are logged remotely instead of being thrown.
         RemoteLogger.e(LOG_TAG, "getItem Exception: " + android.util.Log.getStackTraceString(e));
      }
      return fragment;
   }

   @Override
   public void transformPage(View page, float position) {
      try{
         CustomLinearLayout linearLayout = (CustomLinearLayout) page.findViewById(R.id.custom_container);
         // Both branches compute 1.8 minus the distance times DIFF_SCALE (about 1.0): position 0.5
         // gives about 1.3, position -1 gives about 0.8, and position 2 gives about -0.2, which
         // the clamp below raises to 0.
         float scale=BIG_SCALE;
         if (position > 0) {
            scale = scale - position * DIFF_SCALE;
         } else {
            scale = scale + position * DIFF_SCALE;
         }
         if (scale < 0) scale = 0;
         linearLayout.setScaleBoth(scale,page);
      } catch (Exception e) {
         RemoteLogger.i(LOG_TAG, "transformPage Exception: " + android.util.Log.getStackTraceString(e));
      }


   }
   public static final float BIG_SCALE = 1.8f;
   public static final float SMALL_SCALE = 0.8f;
   /**
    * The scale lost per page of distance, roughly 1.0.
    */
   public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
}
