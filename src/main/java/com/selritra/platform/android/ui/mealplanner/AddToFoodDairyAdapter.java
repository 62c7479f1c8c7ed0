/*
 * Lists meal-plan day items in a RecyclerView where exactly one row is chosen by its checkbox. The
 * chosen row is tracked twice, as selectedPosition and as the bound checkbox. Each bind stores its
 * position in the checkbox tag, and onCheckedChanged uses that tag to move the choice, uncheck the
 * old box and refuse to uncheck the chosen one. GetSelectedItem turns the position back into an
 * item. For type 5 rows the image comes from base64 data in mealImageUrl. Other rows fetch a
 * resized image from a download address built from mealImageUrl.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDayItemViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public class AddToFoodDairyAdapter extends RecyclerView.Adapter<AddToFoodDairyAdapter.MealItemViewHolder> {

    Context context;
    IWDObjectList items;
    /**
     * Checkbox of the chosen row when it was last bound or checked. Its tag holds the adapter
     * position that the view currently shows.
     */
    CheckBox selectedCheckBox;
    /**
     * Starts at 0, so the first row counts as chosen before any touch.
     */
    private int selectedPosition = 0;
    /**
     * Fixed per adapter, so hiding the carbs text without an else branch treats every row alike.
     */
    private final boolean showCarbs;
    IStringService stringService;
    IResourceProvider resourceProvider;

    static class MealItemViewHolder extends RecyclerView.ViewHolder {
        ImageView recipeImage;
        TextView recipeNameText;
        TextView caloriesText;
        TextView carbsText;
        TextView carbsSeparatorText;
        CheckBox selectionCheckBox;
        LinearLayout itemContainer;
        LinearLayout carbsLayout;
        TextView servingSizeText;
        ImageView customRecipeIndicator;

        public MealItemViewHolder(@NonNull View itemView) {
            super(itemView);
            recipeImage = itemView.findViewById(R.id.recipe_imageView);
            customRecipeIndicator = itemView.findViewById(R.id.custom_recipe_indicator);
            recipeNameText = itemView.findViewById(R.id.recipe_name_text);
            caloriesText = itemView.findViewById(R.id.meal_calories_text);
            carbsText = itemView.findViewById(R.id.meal_carb_text);
            carbsSeparatorText = itemView.findViewById(R.id.meal_comma_text);
            selectionCheckBox = itemView.findViewById(R.id.radioweekselection);
            itemContainer = itemView.findViewById(R.id.containerlayout);
            carbsLayout = itemView.findViewById(R.id.carbslayout);
            servingSizeText = itemView.findViewById(R.id.serving_size_text);
        }
    }

    /**
     * Checking a box records its tag as the new position, stores it and unchecks the old box. That
     * uncheck calls back here with false, and because the old box is no longer selectedCheckBox
     * nothing else happens. Unchecking the chosen box re-checks it, so a row cannot be cleared.
     * For example, with row 0 chosen and row 3 tapped, selectedPosition becomes 3 and box 0 is
     * unchecked.
     */
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            CheckBox prevChecked = selectedCheckBox;
            selectedPosition = (int) buttonView.getTag();
            selectedCheckBox=(CheckBox)buttonView;
            if (prevChecked != buttonView) {
                prevChecked.setChecked(false);
            }
        }
        else if(buttonView == selectedCheckBox) {
            buttonView.setChecked(true);
        }
    }

    AddToFoodDairyAdapter(Context context, IWDObjectList items, boolean showCarbs) {
        this.context = context;
        this.showCarbs = showCarbs;
        this.items = items;
        stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.Count();
        }
        return 0;
    }

    @NonNull
    @Override
    public MealItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MealItemViewHolder(LayoutInflater.from(context).inflate(R.layout.mealplanner_addtofood_dairy_recipe_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MealItemViewHolder holder, final int position) {
        IFormatDataType iFormatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        holder.customRecipeIndicator.setVisibility(View.GONE);
        final MealPlanDayItemViewModel model = (MealPlanDayItemViewModel) items.GetItem(position);
        // Rows of type 2 get neither the carbs block nor, below, the serving text.
        if (model.mealEntryType == 2) {
            holder.carbsLayout.setVisibility(View.GONE);
        } else {
            holder.carbsLayout.setVisibility(View.VISIBLE);
        }
        if (!showCarbs) {
            holder.carbsText.setVisibility(View.GONE);
            holder.carbsSeparatorText.setVisibility(View.GONE);
        }
        holder.carbsText.setText(model.carbsDisplayText);
        // A servingSize of 1.5, for example, shows "1.5 " followed by the serving label.
        String servingSize = model.servingSize + " " + context.getResources().getString(R.string.FoodDiaryView_Lbl_Serving);
        holder.servingSizeText.setText(servingSize);
        TextView servingSizeTextView = holder.servingSizeText;
        // The underline flag is ORed into the existing flags, so binding the same view again
        // changes nothing.
        servingSizeTextView.setPaintFlags(servingSizeTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (model.mealEntryType == 2) {
            holder.servingSizeText.setVisibility(View.GONE);
        } else {
            holder.servingSizeText.setVisibility(View.VISIBLE);
        }
        holder.caloriesText.setText(model.calorieDisplayText);
        holder.recipeNameText.setText(model.mealName);
        AccessibilityHandler.setAccessibilityTextForView(holder.selectionCheckBox, model.mealName);
        // onCheckedChanged reads this position back from the tag.
        holder.selectionCheckBox.setTag(position);
        //selection
        holder.selectionCheckBox.setOnCheckedChangeListener(null);
        // The listener is cleared first so this setChecked on a recycled view does not run
        // onCheckedChanged with another row's state.
        holder.selectionCheckBox.setChecked(position == selectedPosition);
        if (position == selectedPosition) {
            // Keeps selectedCheckBox on whichever recycled view now shows the chosen row.
            selectedCheckBox = holder.selectionCheckBox;
        }
        holder.selectionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
        // A tap on the row toggles the box, which goes through the same listener; toggling the
        // chosen row off is undone there.
        holder.itemContainer.setOnClickListener(v -> {
            holder.selectionCheckBox.toggle();
        });

        // The image is cleared first so a recycled row never shows the previous row's picture
        // while this one is set.
        if(model.mealEntryType == 5){
            holder.recipeImage.setImageDrawable(null);
            if(!TextUtils.isEmpty(model.mealImageUrl)){
                byte[] d = iFormatDataType.DecodeBase64EncodedString(model.mealImageUrl);
                // decodeByteArray returns null for data that is not an image, and
                // setImageBitmap(null) then leaves the view empty.
                Bitmap bm = BitmapFactory.decodeByteArray(d, 0, d.length);
                holder.recipeImage.setImageBitmap(bm);
            } else {
                holder.recipeImage.setImageResource(R.drawable.custom_recipe_default_image);
            }
            holder.recipeImage.setAdjustViewBounds(true);
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.customRecipeIndicator.setVisibility(View.VISIBLE);
        } else if (!stringService.IsNullOrEmpty(model.mealImageUrl)) {
            IMutableString imageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                    .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"))
                    .AppendChar('/')
                    .AppendString(model.mealImageUrl);
            // The width is only known after layout, so loading waits for the callback with the
            // measured width.
            ViewUtils.getViewWidth(holder.recipeImage, width -> loadItemImage(imageUrl, holder, width));
        } else {
            // Cleared so a recycled row keeps no earlier image.
            holder.recipeImage.setImageDrawable(null);
        }
    }

    private void loadItemImage(IMutableString imageUrl, MealItemViewHolder holder, int width) {
        // Requests a copy resized to the view's measured width.
        String url = ResizedImageDownloadUrl.GetUrl(width, imageUrl.ReturnString());
        ImageLoader.load(context, holder.recipeImage, url, new AddToFoodDairyImageCallback(this));
    }

    /**
     * Returns the item at the chosen position; row 0 until another row is checked.
     */
    public MealPlanDayItemViewModel GetSelectedItem() {
        int position = selectedPosition;
        return (MealPlanDayItemViewModel) items.GetItem(position);
    }
}
