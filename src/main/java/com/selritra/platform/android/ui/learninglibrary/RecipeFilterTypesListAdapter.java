/*
 * Lists the filter types of one recipe category as checkbox rows. Each row's initial checked state
 * and accessibility text come from its RecipeFilterTypeDTO. Tapping a row flips the checkbox, then
 * reports the new state to the category listener and the tapped position to RecipeListController.
 * An info icon can open a full-screen dialog with the filter's name and description. The inflation
 * context is captured in onCreateViewHolder, and binding, toggling and the dialog all depend on
 * it.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.RecipeListController;
import com.selritra.mobile.diabetes.sync.dtos.RecipeFilterTypeDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.util.Objects;

public class RecipeFilterTypesListAdapter extends RecyclerView.Adapter<RecipeFilterTypesListAdapter.MyViewHolder> {
    /**
     * Entries are cast to RecipeFilterTypeDTO when bound; a null list is reported as zero items.
     */
    private final IWDObjectList items;
    private final RecipeListController controller;
    /**
     * Index of the owning category in the parent list, sent with every toggle so the listener and
     * controller know which category the child row belongs to.
     */
    private final int categoryPosition;
    /**
     * Null until the first onCreateViewHolder call; RecyclerView creates a holder before binding
     * it, so every bind sees the parent's context.
     */
    private Context context;
    private RecipeCategoriesListAdapter.FilterItemListener categoryListener;

    public RecipeFilterTypesListAdapter(IWDObjectList items, RecipeListController controller, int position,
                                        RecipeCategoriesListAdapter.FilterItemListener categoryListener) {
        this.items = items;
        this.controller = controller;
        this.categoryPosition = position;
        this.categoryListener = categoryListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View listItem = LayoutInflater.from(context).inflate(R.layout.calorie_mama_photo_activity_food_list_iten_view_mealplanner, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The first row hides its separator but keeps its space; every other row resets it to
        // visible, since holders are recycled between positions.
        if (position == 0)
            holder.viewSeparator.setVisibility(View.INVISIBLE);
        else
            holder.viewSeparator.setVisibility(View.VISIBLE);

        final RecipeFilterTypeDTO recipeFilterTypeDTO = (RecipeFilterTypeDTO) items.GetItem(position);

        holder.mRecipeFilterTypeName.setText(recipeFilterTypeDTO.DisplayName);
        // The checkbox is kept out of accessibility so screen readers treat the whole row, whose
        // description carries the selected or unselected state, as the control.
        AccessibilityHandler.SetImportantForAccessibility(holder.selectedFilterTypeCheckBox, View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // The DTO flag sets the starting state; later taps read the checkbox itself, not this
        // flag.
        if (recipeFilterTypeDTO.IsSelected) {
            holder.selectedFilterTypeCheckBox.setChecked(true);
            AccessibilityHandler.announceAccessibilityView(holder.parentLayout, recipeFilterTypeDTO.DisplayName.concat(context.getString(R.string.selected)));
            AccessibilityHandler.setButtonStateAccessibility(holder.parentLayout, context.getString(R.string.ACD_for_unselect));
        } else {
            holder.parentLayout.setBackgroundColor(context.getColor(R.color.white));
            holder.mRecipeFilterTypeName.setBackgroundColor(context.getColor(R.color.white));
            holder.selectedFilterTypeCheckBox.setChecked(false);
            AccessibilityHandler.announceAccessibilityView(holder.parentLayout, recipeFilterTypeDTO.DisplayName.concat(context.getString(R.string.ACD_FOR_UNSELECTED)));
            AccessibilityHandler.setButtonStateAccessibility(holder.parentLayout, context.getString(R.string.ACD_for_select));
        }

        // The listener captures the DTO and position of this bind, so a rebind replaces it with
        // the new row's values.
        holder.parentLayout.setOnClickListener(view -> toggleItemSelection(holder, recipeFilterTypeDTO, position, view));
        // Built from the name text set above plus the info-icon suffix, so the name must be set
        // before this line.
        AccessibilityHandler.setAccessibilityTextForImageView(holder.info_icon, (holder.mRecipeFilterTypeName.getText().toString() + context.getString(R.string.ACD_for_info_icon)));
        // Hidden on every bind; the click listener below still opens the description dialog when
        // tapped.
        holder.info_icon.setVisibility(View.GONE);
        holder.info_icon.setOnClickListener(view -> showInfoDialog(recipeFilterTypeDTO, view));

        // Marks the name text as the label of the checkbox for accessibility services.
        holder.mRecipeFilterTypeName.setLabelFor(holder.selectedFilterTypeCheckBox.getId());
    }

    /**
     * Flips the row from the checkbox's current state and rewrites the accessibility text to
     * match. The listener is called only after the flip so it gets the new value: tapping an
     * unchecked row in category 3 sends (3, true). The controller then gets the category and item
     * positions, in that order.
     */
    private void toggleItemSelection(MyViewHolder holder, RecipeFilterTypeDTO recipeFilterTypeDTO, final int position, View view){
        if (!holder.selectedFilterTypeCheckBox.isChecked()) {
            holder.selectedFilterTypeCheckBox.setChecked(true);
            AccessibilityHandler.announceAccessibilityView(holder.parentLayout, recipeFilterTypeDTO.DisplayName.concat(context.getString(R.string.selected)));
            AccessibilityHandler.setButtonStateAccessibility(holder.parentLayout, context.getString(R.string.ACD_for_unselect));
        } else {
            holder.parentLayout.setBackgroundColor(context.getColor(R.color.white));
            holder.mRecipeFilterTypeName.setBackgroundColor(context.getColor(R.color.white));
            holder.selectedFilterTypeCheckBox.setChecked(false);
            AccessibilityHandler.announceAccessibilityView(holder.parentLayout, recipeFilterTypeDTO.DisplayName.concat(context.getString(R.string.ACD_FOR_UNSELECTED)));
            AccessibilityHandler.setButtonStateAccessibility(holder.parentLayout, context.getString(R.string.ACD_for_select));
        }

        categoryListener.onChildItemClick(categoryPosition, holder.selectedFilterTypeCheckBox.isChecked());
        controller.OnFilterItemClick(categoryPosition, position);
    }

    /**
     * Reports the filter name to the controller before closing the dialog, so the dialog is
     * dismissed on every OK tap.
     */
    private void onInfoOkClick(RecipeFilterTypeDTO recipeFilterTypeDTO, Dialog dialog, View view) {
        controller.OnRecipeOkClickEvent(recipeFilterTypeDTO.DisplayName);
        dialog.dismiss();
    }

    /**
     * Reports the info tap to the controller, then builds the dialog from the info pop-up layout
     * with a full-screen window and a transparent background. The popup layout and description
     * view are made visible, and the title and description come from the DTO. The OK button closes
     * the dialog through onInfoOkClick.
     */
    private void showInfoDialog(RecipeFilterTypeDTO recipeFilterTypeDTO, View view) {
        controller.OnRecipeInfoIconClickEvent(recipeFilterTypeDTO.DisplayName);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.info_pop_up_view);
        // requireNonNull throws if the dialog has no window, before the layout or background is
        // changed.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout popUpLayout = dialog.findViewById(R.id.popup_layout);
        popUpLayout.setVisibility(View.VISIBLE);
        ImageView infoIcon = dialog.findViewById(R.id.info_icon);
        Drawable blueIconInfo = ContextCompat.getDrawable(context, R.drawable.blue_icon_info);
        infoIcon.setImageDrawable(blueIconInfo);
        TextView titleText = dialog.findViewById(R.id.title_text);
        TextView descriptionView = dialog.findViewById(R.id.description_view);
        descriptionView.setVisibility(View.VISIBLE);
        titleText.setText(recipeFilterTypeDTO.DisplayName);
        descriptionView.setText(recipeFilterTypeDTO.Description);
        Button infoOkButton = dialog.findViewById(R.id.ok_button);
        dialog.show();
        infoOkButton.setOnClickListener(view1 -> onInfoOkClick(recipeFilterTypeDTO, dialog, view1));
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.Count();
        else
            return 0;
    }

    /**
     * Holds the row views; the checkbox is shown but not clickable or focusable, so taps and focus
     * go to the row, whose listener does the toggling.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        public RelativeLayout parentLayout;
        public TextView mRecipeFilterTypeName;
        public CheckBox selectedFilterTypeCheckBox;
        public View viewSeparator;
        public ImageView info_icon;

        public MyViewHolder(View view) {
            super(view);
            // get the reference of item view's
            parentLayout = (RelativeLayout) view.findViewById(R.id.food_list_layout);
            mRecipeFilterTypeName = (TextView) view.findViewById(R.id.food_name_text_view);
            selectedFilterTypeCheckBox = (CheckBox) view.findViewById(R.id.food_item_selected_checkbox);
            viewSeparator = view.findViewById(R.id.view_separator);
            selectedFilterTypeCheckBox.setVisibility(View.VISIBLE);
            this.selectedFilterTypeCheckBox.setClickable(false);
            this.selectedFilterTypeCheckBox.setFocusable(false);
            info_icon = (ImageView) view.findViewById(R.id.info_icon);
        }
    }
}
