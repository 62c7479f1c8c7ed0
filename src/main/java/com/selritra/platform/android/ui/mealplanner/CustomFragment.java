/*
 * Builds one card page for a meal-plan item. newInstance copies the model's fields into the
 * argument bundle, and onCreateView reads them back to fill name, carbs and calories. It also
 * wires the select icon to the controller with the page position, loads the image and applies the
 * scale to the CustomLinearLayout root. The public fields are set by whoever creates the page:
 * stringService and resourceProvider before the view is built, mContext before the image loads and
 * controller before the icon is tapped.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDayItemViewModel;
import com.selritra.platform.android.R;

public class CustomFragment extends Fragment {

  private static final String TAG = "CustomFragment";
  /**
   * Receives the page position when the select icon is tapped, so it must be set by then.
   */
  public MealPlanEntryController controller;
  /**
   * Read in onCreateView; if it is null the exception is caught and a partly filled view is
   * returned.
   */
  public IStringService stringService;
  public IResourceProvider resourceProvider;
  public Activity mContext;

  private void onRecipeSelectClicked(int position, View view) {
    controller.OnRecipeSelectIconClick(position);
  }

  /**
   * Only plain values go into the arguments, which are kept with the fragment; the model object
   * itself is not held.
   */
  public static Fragment newInstance(Activity context, int pos, float scale, MealPlanDayItemViewModel model) {
    try {
      Bundle b = new Bundle();
      b.putInt("position", pos);
      b.putFloat("scale", scale);
      b.putInt("mealEntryType", model.mealEntryType);
      b.putString("mealTypeItemId", model.mealTypeItemId);

      b.putInt("statusId", model.statusId);
      b.putString("mealPlanEntryId", model.mealPlanEntryId);
      b.putString("mealImageUrl", model.mealImageUrl);
      b.putString("mealName", model.mealName);
      b.putString("calorieDisplayText", model.calorieDisplayText);
      b.putString("carbsDisplayText", model.carbsDisplayText);
      return Fragment.instantiate(context, CustomFragment.class.getName(), b);
    } catch (Exception e) {

      // Any failure is logged and null is returned, so callers must handle a null page.
      RemoteLogger.e(TAG, "newInstance: " + Log.getStackTraceString(e));
    }
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout linearLayout = null;
    // Without a parent there is nothing to attach to, so no view is built.
    if (container == null) {
      return null;
    }
    try {
      linearLayout = (LinearLayout) inflater.inflate(R.layout.overlay_recipe_item_fragment, container, false);

      // Captured for the click handler so the controller is told which page was selected.
      int pos = this.getArguments().getInt("position");
      ((TextView)linearLayout.findViewById(R.id.recipe_name_text)).setText(this.getArguments().getString("mealName"));
      ((TextView)linearLayout.findViewById(R.id.carbs_details)).setText(this.getArguments().getString("carbsDisplayText"));
      ((TextView)linearLayout.findViewById(R.id.calories_details)).setText(this.getArguments().getString("calorieDisplayText"));

      ImageView select = linearLayout.findViewById(R.id.recipe_select_image);
      select.setOnClickListener(v -> onRecipeSelectClicked(pos, v));

      ImageView recipeImage = linearLayout.findViewById(R.id.recipe_image);
      ProgressBar recipeImageProgress = linearLayout.findViewById(R.id.recipe_image_progress_bar);
      String imageUrl = this.getArguments().getString("mealImageUrl");
      // With no image path the layout's own image stays in place.
      if (!stringService.IsNullOrEmpty(imageUrl)) {
        IMutableString url = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        url.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"))
                .AppendChar('/')
                .AppendString(imageUrl);
        // Loading waits until the image view has a measured width.
        ViewUtils.getViewWidth(recipeImage, width -> loadRecipeImage(url, recipeImage, recipeImageProgress, width));
      }

      CustomLinearLayout root = linearLayout.findViewById(R.id.custom_container);
      float scale = this.getArguments().getFloat("scale");
      // The scale decides the card's look on draw: 2 raises it to the front, while 1 leaves it
      // flat and dimmed.
      root.setScaleBoth(scale, linearLayout);
    } catch (Exception e) {
      // Errors are logged at info level, and the layout is returned as far as it was built, or
      // null if inflating failed.
      RemoteLogger.i(TAG, "onCreateView: " + Log.getStackTraceString(e));
    }
    return linearLayout;
  }

  private void loadRecipeImage(IMutableString imageUrl, ImageView recipeImage, ProgressBar recipeImageProgress, int width) {
    String url = ResizedImageDownloadUrl.GetUrl(width, imageUrl.ReturnString());
    // The callback hides this page's progress bar once the image arrives.
    ImageLoader.load(mContext, recipeImage, url, new RecipeImageCallback(this, recipeImageProgress));
  }
}
