/*
 * Shows recipe cards with a title, net carbs and calories split from the DTO description, a
 * favorite heart, an add icon in the add-capable modes, and an image. Image URLs are built from a
 * download base, the platform label and the DTO's image path, then sized to the image view's width
 * before loading; RecipeImageCallback hides the spinner when loading ends. Taps on the row, heart
 * or add icon update the row in place and report to RecipeListController with listId and the
 * position the row was bound at. UpdateData replaces the list and rebinds every row.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.RecipeListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeItemModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class RecipesDetailsListAdapter extends RecyclerView.Adapter<RecipesDetailsListAdapter.RecipeViewHolder> {
    private final Context context;
    private final RecipeListController controller;
    /**
     * Identifies this list to the controller in item and favorite callbacks.
     */
    private final int listId;
    /**
     * When false, add taps do nothing even in the modes that show the add icon.
     */
    private final boolean canAddRecipes;
    /**
     * Compared with 2 and 4 in onBindViewHolder to decide whether the add icon is updated.
     */
    int mode;
    private IWDObjectList items;

    public RecipesDetailsListAdapter(Context context, IWDObjectList items, RecipeListController controller, int listId, int mode, boolean canAddRecipes) {
        this.context = context;
        this.items = items;
        this.controller = controller;
        this.listId = listId;
        this.canAddRecipes = canAddRecipes;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecipeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recipe_list_itemview, parent, false);
        return new RecipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeViewHolder holder, int position) {
        RecipeItemModel recipeItemModel = (RecipeItemModel) items.GetItem(position);
        LearningLibraryDTO dto = recipeItemModel.learningLibraryDTO;
        // Both services come from the platform factory on each bind; the resource provider
        // supplies the platform label used in the image URL.
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        holder.recipeName.setText(dto.Title);

        // Description holds net carbs and calories, in that order, separated by a comma. For
        // example, "12g net carbs, 250 cal" gives "12g net carbs" and "250 cal". A description of
        // one value (the meal planner's calories per serving) leaves the calories text empty.
        // Parts after the second are ignored.
        String[] nutrientValues = dto.Description.split(",");
        String netCarbs = nutrientValues[0].trim();
        String calories = nutrientValues.length > 1 ? nutrientValues[1].trim() : "";

        holder.carbsText.setText(netCarbs);
        holder.caloriesText.setText(calories);
        // When this check is true the calories text is hidden but keeps its space (INVISIBLE, not
        // GONE), so the row layout does not shift.
        if (AppSupportResource.IsZepboundUser()) {
            holder.caloriesText.setVisibility(View.INVISIBLE);
        }

        // Modes in which recipes can be added to the meal planner
        if (mode == 2 || mode == 4) {
            if (recipeItemModel.IsItemAdded) {
                holder.addIcon.setImageResource(R.drawable.icon_add_selected1);
                AccessibilityHandler.setAccessibilityTextForImageView(holder.addIcon, context.getString(R.string.ACD_for_recipe_already_chosen));
            } else {
                holder.addIcon.setImageDrawable(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(context, R.drawable.icon_add_filled_blue)));
                AccessibilityHandler.setAccessibilityTextForImageView(holder.addIcon, context.getString(R.string.ACD_for_choose_recipe));
            }
        }
        // Always hidden, since a recycled holder could otherwise keep it visible.
        holder.customRecipeIndicator.setVisibility(View.GONE);

        if (!stringService.IsNullOrEmpty(dto.ImageUrl)) {
            holder.imageProgressBar.setVisibility(View.VISIBLE);
            IMutableString imageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            // URL pieces in order: download base, platform label, '/', then the DTO's image path.
            imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL).AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/').AppendString(dto.ImageUrl);
            // The load runs with the width ViewUtils.getViewWidth passes to the lambda, so the
            // resized URL matches the image view.
            ViewUtils.getViewWidth(holder.recipeImage, width ->
                    loadRecipeImage(imageUrl, holder, width)
            );
        } else {
            // Clears the picture so a recycled row does not show the previous recipe's image.
            holder.recipeImage.setImageDrawable(null);
            holder.imageProgressBar.setVisibility(View.GONE);
        }
        // Only 1 counts as favorite; any other value shows the empty heart.
        holder.favoriteIcon.setImageResource(dto.FavoriteStatus == 1 ? R.drawable.fav_recipes_heart_1 : R.drawable.group_8_copy);
        holder.addIcon.setOnClickListener(view -> onAddClick(recipeItemModel, holder, view));
        holder.favoriteIcon.setOnClickListener(view -> onFavoriteClick(dto, holder, position, view));
        holder.itemView.setOnClickListener(view -> onItemClick(position, recipeItemModel, view));
    }

    /**
     * Sizes the URL to the view width through ResizedImageDownloadUrl and loads it into the row's
     * image, with a callback that hides the spinner.
     */
    private void loadRecipeImage(IMutableString imageUrl, RecipeViewHolder holder, int width) {
        String imageUrlToDownload = ResizedImageDownloadUrl.GetUrl(width, imageUrl.ReturnString());
        ImageLoader.load(context, holder.recipeImage, imageUrlToDownload, new RecipeImageCallback(this, holder));
    }

    /**
     * Adds once: the flag is set before calling the controller, so later taps on the same model do
     * nothing. Nothing happens when canAddRecipes is false.
     */
    private void onAddClick(RecipeItemModel recipeItemModel, RecipeViewHolder holder, View view) {
        if (!recipeItemModel.IsItemAdded && canAddRecipes) {
            recipeItemModel.IsItemAdded = true;
            holder.addIcon.setImageResource(R.drawable.icon_add_selected1);
            controller.AddRecipeToMealPlanner(recipeItemModel.learningLibraryDTO);
        }
    }

    /**
     * Flips between 1 and 0; any status other than 1, for example 2, is treated as not favorite
     * and becomes 1. The new status, listId and bind-time position go to the controller.
     */
    private void onFavoriteClick(LearningLibraryDTO dto, RecipeViewHolder holder, int position, View view) {
        if (dto.FavoriteStatus == 1) {
            dto.FavoriteStatus = 0;
            holder.favoriteIcon.setImageResource(R.drawable.group_8_copy);
        } else {
            dto.FavoriteStatus = 1;
            holder.favoriteIcon.setImageResource(R.drawable.fav_recipes_heart_1);
        }
        controller.OnFavoriteIconClick(listId, position, dto.FavoriteStatus);
    }

    /**
     * Passes the added flag so the controller knows whether the tapped recipe is already in the
     * planner.
     */
    private void onItemClick(int position, RecipeItemModel recipeItemModel, View view) {
        controller.OnRecipeItemClick(listId, position, recipeItemModel.IsItemAdded);
    }

    /**
     * Replaces the whole list and rebinds every row; there are no per-item change notifications.
     */
    public void UpdateData(IWDObjectList models) {
        items = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        if (items != null) {
            return items.Count();
        }
        return 0;
    }

    static class RecipeViewHolder extends RecyclerView.ViewHolder {
        ImageView recipeImage;
        TextView recipeName;
        TextView carbsText;
        TextView caloriesText;
        ProgressBar imageProgressBar;
        ImageView favoriteIcon;
        ImageView addIcon;
        ImageView customRecipeIndicator;

        RecipeViewHolder(@NonNull View itemView) {
            super(itemView);
            recipeImage = itemView.findViewById(R.id.recipe_image);
            recipeName = itemView.findViewById(R.id.recipe_name_text);
            carbsText = itemView.findViewById(R.id.nutrition_carbs_details);
            caloriesText = itemView.findViewById(R.id.nutrition_calories_details);
            imageProgressBar = itemView.findViewById(R.id.image_progress_bar);
            favoriteIcon = itemView.findViewById(R.id.recipe_fav_image);
            addIcon = itemView.findViewById(R.id.recipe_add_item_image);
            customRecipeIndicator = itemView.findViewById(R.id.custom_recipe_indicator);
        }
    }
}
