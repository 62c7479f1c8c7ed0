/*
 * Binds one group's recipes into grid tiles. Each entry is cast to RecipeItemModel, and its
 * LearningLibraryDTO supplies the title and description. When the DTO has an image URL, the
 * adapter builds the full download URL and waits for the image view's width, so the loader can ask
 * for an image resized to the tile. RecipeItemImageLoadCallback hides the tile's spinner once that
 * load ends. A tap sends the meal planner value, the position and the item's added flag to the
 * controller, and UpdateData swaps the whole list and rebinds every row.
 */
package com.selritra.platform.android.ui.learninglibrary;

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
import com.selritra.mobile.diabetes.controllers.MealInspirationController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeItemModel;
import com.selritra.platform.android.R;

public class MealInspirationCategoryEachItemListAdapter extends RecyclerView.Adapter<MealInspirationCategoryEachItemListAdapter.RecipeItemViewHolder> {

    final private Context context;
    final private MealInspirationController controller;

    /**
     * Not final because UpdateData replaces it; a null list counts as empty in getItemCount.
     */
    private IWDObjectList items;

    /**
     * Fixed for the adapter's lifetime and passed back to the controller with every tap.
     */
    private final int mealPlanner;

    public MealInspirationCategoryEachItemListAdapter(Context context, IWDObjectList items, MealInspirationController controller, int mealPlanner) {
        this.context = context;
        this.items = items;
        this.controller = controller;
        this.mealPlanner = mealPlanner;
    }

    @NonNull
    @Override
    public MealInspirationCategoryEachItemListAdapter.RecipeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.meal_inspiration_recipe_item_view, parent, false);
        return new MealInspirationCategoryEachItemListAdapter.RecipeItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MealInspirationCategoryEachItemListAdapter.RecipeItemViewHolder holder, final int position) {
        // Every entry is expected to be a RecipeItemModel; any other type fails this cast.
        final RecipeItemModel model = (RecipeItemModel) items.GetItem(position);
        final LearningLibraryDTO learningLibraryDTO = model.learningLibraryDTO;
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

        holder.nameText.setText(learningLibraryDTO.Title);
        holder.nutritionText.setText(learningLibraryDTO.Description);
        holder.recipeImage.setImageResource(learningLibraryDTO.IsCustomRecipe);

        // Changes the params RecyclerView already attached to the row, so the cast holds, and sets
        // the same 20 bottom, start and end margins on every bind.
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        itemLayoutParams.bottomMargin = 20;
        itemLayoutParams.setMarginStart(20);
        itemLayoutParams.setMarginEnd(20);
        holder.itemView.setLayoutParams(itemLayoutParams);
        // Rows with a null or empty image URL skip the load entirely and keep the image resource
        // set above.
        if (!stringService.IsNullOrEmpty(learningLibraryDTO.ImageUrl)) {

            IMutableString imageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();

            // The full URL is the download base, then the platform label string, a slash, then the
            // DTO's relative path; a path of x.jpg gives <base><label>/x.jpg.
            imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                    .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).
                    AppendChar('/').
                    AppendString(learningLibraryDTO.ImageUrl);

            // The load waits until the view's width is known, because the resized URL is built
            // from that width.
            ViewUtils.getViewWidth(holder.recipeImage, (width) -> loadImage(imageUrl, holder, width));

        }

        // The listener captures the position at bind time and keeps it until the row is bound
        // again.
        holder.itemView.setOnClickListener((View view) -> onItemClick(position, model, view));
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.Count();
        }
        return 0;
    }

    private void loadImage(IMutableString url, MealInspirationCategoryEachItemListAdapter.RecipeItemViewHolder holder, int width) {
        // Combines the measured pixel width with the full URL, so the request asks for an image
        // sized to the tile.
        String resizedUrl = ResizedImageDownloadUrl.GetUrl(width, url.ReturnString());
        ImageLoader.load(context, holder.recipeImage, resizedUrl, new RecipeItemImageLoadCallback(this, holder));



    }

    private void onItemClick(int position, RecipeItemModel model, View view) {
        controller.OnRecipeItemClick(mealPlanner, position, model.IsItemAdded);
    }

    /**
     * Replaces the list reference and rebinds every row; a null list is accepted and shows an
     * empty grid.
     */
    public void UpdateData(IWDObjectList newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated tile of meal_inspiration_recipe_item_view, so
     * binds don't repeat findViewById.
     */
    static class RecipeItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView recipeImage;
        final TextView nameText;
        final TextView nutritionText;
        final ProgressBar progressBar;
        final ImageView favImage;
        final ImageView addItemImage;
        final ImageView customIndicator;

        public RecipeItemViewHolder(@NonNull View itemView) {
            super(itemView);
            recipeImage = itemView.findViewById(R.id.recipe_image);
            nameText = itemView.findViewById(R.id.recipe_name_text);
            nutritionText = itemView.findViewById(R.id.nutrition_details);
            progressBar = itemView.findViewById(R.id.image_progress_bar);
            favImage = itemView.findViewById(R.id.recipe_fav_image);
            addItemImage = itemView.findViewById(R.id.recipe_add_item_image);
            customIndicator = itemView.findViewById(R.id.custom_recipe_indicator);
        }
    }
}
