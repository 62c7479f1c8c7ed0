/*
 * Binds MealPlanDayItemViewModel rows from a WDObjectList into meal plan cards. Because holders
 * are recycled, each bind first resets shared visibility and title gravity. It then uses
 * mealEntryType to choose the image source and the visible fields: type 1 loads a resized remote
 * image, types 5 and 6 decode Base64 images, and types 2, 3 and 4 use a stock drawable. Clicks,
 * long presses and taps on the servings text find the row's view model through a position stored
 * in the view's tag and pass it to MealPlanEntryController, with planId added for long-press and
 * servings calls.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDayItemViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public class MealRecipeItemAdapter extends RecyclerView.Adapter<MealRecipeItemAdapter.RecipeViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    WDObjectList items;
    Context context;
    MealPlanEntryController entryController;
    IResourceProvider resourceProvider;
    /**
     * Passed with the view model on long-press delete and servings taps.
     */
    int planId;
    /**
     * When false, the carbs text and its comma separator are hidden on every row.
     */
    boolean showCarbs;

    @NonNull
    @Override
    public RecipeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mealplanner_mealrecipe_item, parent, false);
        return new RecipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeViewHolder holder, final int position) {
        // Restores every view the type branches below may hide; without this, a holder reused from
        // a type 2 row would keep its calories, carbs and servings gone.
        holder.customIndicator.setVisibility(View.GONE);
        holder.caloriesText.setVisibility(View.VISIBLE);
        holder.carbsText.setVisibility(View.VISIBLE);
        holder.commaText.setVisibility(View.VISIBLE);
        holder.servingsText.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) holder.titleContainer.getLayoutParams()).gravity = holder.titleGravity;
        MealPlanDayItemViewModel vm = (MealPlanDayItemViewModel) items.GetItem(position);
        holder.nameText.setText(vm.mealName);
        holder.caloriesText.setText(vm.calorieDisplayText);
        holder.carbsText.setText(vm.carbsDisplayText);
        // Produces the servingSize value, a space, then the localized serving string; the
        // underline is ORed in so existing paint flags are kept.
        holder.servingsText.setText(String.format("%s %s", vm.servingSize, context.getString(R.string.serving)));
        holder.servingsText.setPaintFlags(holder.servingsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The click handlers read this tag to find the view model, so it is rewritten on each bind
        // to match the row the recycled view now shows.
        holder.container.setTag(position);
        holder.servingsText.setTag(position);
        // The container and comma are skipped by accessibility services, so a screen reader stops
        // on the name, servings, calories and carbs texts one by one.
        AccessibilityHandler.SetImportantForAccessibility(holder.container, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(holder.commaText, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(holder.nameText, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.SetImportantForAccessibility(holder.servingsText, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.SetImportantForAccessibility(holder.caloriesText, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.SetImportantForAccessibility(holder.carbsText, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        int entryType = vm.mealEntryType;
        // Runs before the type branch; type 2 hides the carbs and comma again regardless of
        // showCarbs.
        if (!showCarbs) {
            holder.carbsText.setVisibility(View.GONE);
            holder.commaText.setVisibility(View.GONE);
        }
        // Type 2 keeps only the name and the stock add-food image, with the title block centered
        // vertically.
        if (entryType == 2) {
            holder.caloriesText.setVisibility(View.GONE);
            holder.carbsText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.commaText.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.titleContainer.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
            holder.servingsText.setVisibility(View.GONE);
            holder.recipeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mealplanner_addfood_image));
        } else if (entryType == 3 || entryType == 4) {
            holder.progressBar.setVisibility(View.GONE);
            holder.recipeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mealplanner_addfood_image));
        }   else if (entryType == 1) {
            if (vm.mealImageUrl != null) {
                IMutableString imageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
                // Builds the image address as the library download base, then the platform label
                // resource, a slash, and mealImageUrl.
                imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                        .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"))
                        .AppendChar('/')
                        .AppendString(vm.mealImageUrl);
                // Waits for the image view's measured width so the requested image is sized to it;
                // loadRecipeImage runs from that callback.
                ViewUtils.getViewWidth(holder.recipeImage, (width) -> loadRecipeImage(imageUrl, holder, width));
            }
        } else if (entryType == 5) {
            holder.progressBar.setVisibility(View.GONE);
            holder.recipeImage.setImageDrawable(null);
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the default
            // custom-recipe drawable.
            if (!TextUtils.isEmpty(vm.mealImageUrl)) {
                byte[] decodeString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().DecodeBase64EncodedString(vm.mealImageUrl);
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and
                // setImageBitmap(null) then leaves the view blank.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                holder.recipeImage.setImageBitmap(bitmap);
            } else {
                holder.recipeImage.setImageResource(R.drawable.custom_recipe_default_image);
            }
            holder.recipeImage.setAdjustViewBounds(true);
            // FIT_XY stretches the bitmap to fill the view bounds without keeping its aspect
            // ratio.
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The indicator is shown only for type 5; the reset at the top of the bind hides it
            // for every other type.
            holder.customIndicator.setVisibility(View.VISIBLE);
        } else if (entryType == 6) {
            // Type 6 reads base64Image instead of mealImageUrl. When it is null, the view is left
            // empty.
            holder.recipeImage.setImageDrawable(null);
            if (vm.base64Image != null) {
                byte[] decodeString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().DecodeBase64EncodedString(vm.base64Image);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                holder.recipeImage.setImageBitmap(bitmap);
            }
        }
        // The listener removes itself on its first layout pass, so repeated binds do not stack
        // listeners on the same observer.
        holder.recipeImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.recipeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Listeners are replaced on each bind and read the position from the tag, not from a
        // captured variable.
        holder.container.setOnClickListener(view -> onRecipeClick(view));
        holder.container.setOnLongClickListener(view -> onRecipeLongClick(view));
        holder.servingsText.setOnClickListener(view -> onServingClick(view));
    }

    private void loadRecipeImage(IMutableString imageUrl, RecipeViewHolder holder, int width) {
        // Turns the measured pixel width and the built base address into the resized download URL.
        String url = ResizedImageDownloadUrl.GetUrl(width, imageUrl.ReturnString());
        ImageLoader.load(context, holder.recipeImage, url, new RecipeImageLoadCallback(this, holder));
    }

    private void onRecipeClick(View view) {
        // The tag holds the Integer set in onBindViewHolder, unboxed here to index into items.
        MealPlanDayItemViewModel vm = (MealPlanDayItemViewModel) items.GetItem((int) view.getTag());
        entryController.onItemClick(vm);
    }

    private boolean onRecipeLongClick(View view) {
        MealPlanDayItemViewModel vm = (MealPlanDayItemViewModel) items.GetItem((int)view.getTag());
        entryController.onItemLongPressDelete(vm, planId);
        // Returning true consumes the long press, so the click listener does not also fire
        // when the finger lifts.
        return true;
    }

    private void onServingClick(View view) {
        MealPlanDayItemViewModel vm = (MealPlanDayItemViewModel) items.GetItem((int)view.getTag());
        entryController.OnServingTextClick(vm, planId);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while items is null, so RecyclerView never calls onBindViewHolder on a
        // null list.
        return items != null? items.Count() : 0;
    }

    /**
     * Caches the row's child views once per inflated view, so binds avoid repeated findViewById
     * lookups.
     */
    static class RecipeViewHolder extends RecyclerView.ViewHolder {
        ImageView recipeImage, customIndicator;
        TextView nameText, caloriesText, carbsText, servingsText, commaText;
        ProgressBar progressBar;
        View container, titleContainer;
        int titleGravity;

        public RecipeViewHolder(@NonNull View itemView) {
            super(itemView);
            recipeImage = itemView.findViewById(R.id.recipe_imageView);
            customIndicator = itemView.findViewById(R.id.custom_recipe_indicator);
            nameText = itemView.findViewById(R.id.recipe_name_text);
            caloriesText = itemView.findViewById(R.id.meal_calories_text);
            carbsText = itemView.findViewById(R.id.meal_carb_text);
            progressBar = itemView.findViewById(R.id.progress_bar);
            container = itemView.findViewById(R.id.recipe_item_container);
            servingsText = itemView.findViewById(R.id.recipe_no_of_serving);
            titleContainer = itemView.findViewById(R.id.title_container_layout);
            // Captured once from the freshly inflated layout before any bind changes it, and used
            // as the baseline restored on every bind.
            titleGravity = ((LinearLayout.LayoutParams) titleContainer.getLayoutParams()).gravity;
            commaText = itemView.findViewById(R.id.comma);
        }
    }

    public MealRecipeItemAdapter(Context context, WDObjectList items, MealPlanEntryController controller, int planId, boolean showCarb) {
        this.context = context;
        this.items = items;
        this.entryController = controller;
        // The resource provider supplies the platform label used in type 1 image URLs.
        this.resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        this.planId = planId;
        showCarbs = showCarb;
    }
}
