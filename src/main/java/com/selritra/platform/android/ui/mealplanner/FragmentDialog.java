/*
 * Shows the meal plan day items as a full-screen, undimmed, transparent overlay dialog holding a
 * ViewPager of overlapping pages. The caller sets mRecipeList and controller before the view is
 * created, because onCreateView passes them to a new CustomPagerAdapter that also acts as the page
 * transformer. Calling tapDialog before the dialog starts makes onStart open a second, instruction
 * overlay on top.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.platform.android.R;

public class FragmentDialog extends DialogFragment {
   private static final String LOG_TAG = "FragmentDialog";
   public IWDObjectList mRecipeList;
   public MealPlanEntryController controller;
   boolean showInstructionOnStart = false;
   /**
    * Closes the dialog only when one exists, so a call before creation or after teardown does
    * nothing.
    */
   public void Dismiss() {
      if (this.getDialog() != null) {
         this.getDialog().dismiss();
      }
   }

   /**
    * Builds a separate full-screen instruction dialog whose continue button dismisses it; any
    * failure while building it is logged remotely, and then no dialog is shown.
    */
   public void instructionDialog() {
      try {
         Dialog dialog = new Dialog(this.getActivity());

         // The no-title feature must be requested before setContentView.
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView(R.layout.mealplanner_overlay_addbutton_instruction);
         Window dialogWindow = dialog.getWindow();
         // The overlay fills the screen without dimming, on a transparent window background.
         dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
         dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

         Button button2 = (Button)dialog.findViewById(R.id.button_continue_instruction);
         button2.setOnClickListener(view-> dialog.dismiss());
         dialog.show();

      } catch (Exception e) {
         RemoteLogger.e(LOG_TAG, "instructionDialog: " + android.util.Log.getStackTraceString(e));
      }

   }

   public void onCreate(final Bundle bundle) {
      super.onCreate(bundle);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
      int viewWidth;

      View view = inflater.inflate(R.layout.mealplanner_overlay_viewpager, container);
      this.getDialog().setTitle("");
      ViewPager vpPager = (ViewPager) view.findViewById(R.id.overlay_viewpager);
      IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
      IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
      // The string service and resource provider come from the platform factory, not from the
      // caller; a null mRecipeList gives the pager zero pages.
      CustomPagerAdapter adapterViewPager = new CustomPagerAdapter(this.getActivity(), this.getChildFragmentManager(), this.mRecipeList,this.controller, stringService, resourceProvider);
      DisplayMetrics metrics = new DisplayMetrics();
      this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      viewWidth = metrics.widthPixels;
      // The negative margin pulls pages over each other so that neighbours show beside the current
      // page: a 1080 pixel wide screen gives 1080 / 1.9 = 568.4, stored as -568.
      viewWidth = (int) (viewWidth/1.9 * (-1));
      vpPager.setAdapter(adapterViewPager);
      // false keeps the normal drawing order; the adapter scales each page through transformPage.
      vpPager.setPageTransformer(false, adapterViewPager);
      vpPager.setCurrentItem(0);
      // Keeps up to three pages on each side attached, so the overlapping neighbours stay laid out
      // and scaled while visible.
      vpPager.setOffscreenPageLimit(3);
      vpPager.setPageMargin(viewWidth);
      return view;
   }

   /**
    * Reapplies the full-screen, undimmed, transparent window setup to this fragment's own dialog
    * each time it starts, then shows the instruction overlay if tapDialog was called.
    */
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
         dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
      if (showInstructionOnStart){
         instructionDialog();
      }
   }
   /**
    * Only sets the flag; it takes effect at the next onStart, and nothing here clears it.
    */
   public void tapDialog(){
      showInstructionOnStart = true;
   }
}
