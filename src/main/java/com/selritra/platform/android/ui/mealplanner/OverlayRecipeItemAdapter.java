/*
 * Binds MealPlanDayItemViewModel rows into overlay list items that show a name, carbs, calories
 * and an optional image. An image is fetched only when mealImageUrl is non-empty. Its address is
 * built from the download base, the platform label and the URL, then resized to the image view's
 * measured width, and OverlayImageLoadCallback hides the spinner on success. Tapping the select
 * icon passes the row position to MealPlanEntryController.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDayItemViewModel;
import com.selritra.platform.android.R;

public class OverlayRecipeItemAdapter extends RecyclerView.Adapter<OverlayRecipeItemAdapter.OverlayViewHolder> {

    /**
     * Must be non-null, since getItemCount calls Count on it directly.
     */
    IWDObjectList items;
    Context context;
    IStringService stringService;
    IResourceProvider resourceProvider;
    private final MealPlanEntryController entryController;

    @NonNull
    @Override
    public OverlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.overlay_recipe_list_itemview, parent, false);
        return new OverlayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OverlayViewHolder holder, final int position) {
        MealPlanDayItemViewModel vm = (MealPlanDayItemViewModel) items.GetItem(position);
        holder.nameText.setText(vm.mealName);
        holder.carbsText.setText(vm.carbsDisplayText);
        holder.caloriesText.setText(vm.calorieDisplayText);
        // The position is captured when the row is bound; the listener is replaced on each bind,
        // so a recycled holder reports its current row.
        holder.selectIcon.setOnClickListener(view -> onSelectIconClick(position, view));
        // Clears the previous picture so a recycled row shows no stale image while loading, or
        // when this row has no URL.
        holder.recipeImage.setImageDrawable(null);
        // IsNullOrEmpty skips both null and "" URLs, so those rows start no request.
        if (!stringService.IsNullOrEmpty(vm.mealImageUrl)) {
            holder.progressBar.setVisibility(View.VISIBLE);
            IMutableString imageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            // Produces the download base, the platform label resource, a slash, and mealImageUrl.
            imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                    .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"))
                    .AppendChar('/')
                    .AppendString(vm.mealImageUrl);
            // The request waits for the measured width so the server-resized image matches the
            // view.
            ViewUtils.getViewWidth(holder.recipeImage, (width) -> loadRecipeImage(imageUrl, holder, width));
        }
    }

    private void onSelectIconClick(int position, View view) {
        // Only the adapter position is passed, not the view model, so the controller must index
        // the same list.
        entryController.OnRecipeSelectIconClick(position);
    }

    private void loadRecipeImage(IMutableString imageUrl, OverlayViewHolder holder, int width) {
        // Combines the pixel width and the base address into the resized download URL.
        String url = ResizedImageDownloadUrl.GetUrl(width, imageUrl.ReturnString());
        ImageLoader.load(context, holder.recipeImage, url, new OverlayImageLoadCallback(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.Count();
    }

    static class OverlayViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, carbsText, caloriesText;
        ImageView recipeImage, selectIcon;
        ProgressBar progressBar;

        OverlayViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.recipe_name_text);
            carbsText = itemView.findViewById(R.id.carbs_details);
            caloriesText = itemView.findViewById(R.id.calories_details);
            recipeImage = itemView.findViewById(R.id.recipe_image);
            progressBar = itemView.findViewById(R.id.recipe_image_progress_bar);
            selectIcon = itemView.findViewById(R.id.recipe_select_image);
        }
    }

    OverlayRecipeItemAdapter(Context context, IWDObjectList items, MealPlanEntryController entryController) {
        this.context = context;
        this.items = items;
        this.entryController = entryController;
        // Supplies the IsNullOrEmpty check used before each image request.
        this.stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        this.resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
    }
}
