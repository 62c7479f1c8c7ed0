/*
 * Lists the ingredients of one grocery category, each row with a selection checkbox, an editable
 * quantity and a unit, and reports edits to MealPlanGroceryController by category index and row
 * position. Rows are recycled, so each bind detaches the listeners left from the previous bind,
 * sets the values, and then attaches fresh listeners. Filling a row therefore never reaches the
 * controller as a user change. The category index is fixed at construction, and the ingredient
 * list is read directly at bind time.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.controllers.MealPlanGroceryController;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanGroceryIngredientViewModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.util.Locale;

public class GroceryItemAdapter extends RecyclerView.Adapter<GroceryItemAdapter.GroceryItemViewHolder> {
   private final MealPlanGroceryController controller;
   private final IWDObjectList ingredientList;
   private final int categoryIndex;
   private final Context context;
   private static final String LOG_TAG = "GroceryItemAdapter";
   /**
    * Caches the row's views and the quantity watcher added at the last bind, so the next bind can
    * remove that exact watcher.
    */
   static class GroceryItemViewHolder extends RecyclerView.ViewHolder {
      RelativeLayout container;
      CheckBox selectionCheckBox;
      TextView nameText;
      EditText quantityEdit;
      TextView unitText;
      View separator;
      TextWatcher quantityWatcher;

      public GroceryItemViewHolder(@NonNull View itemView) {
         super(itemView);
         this.container = itemView.findViewById(R.id.mealplanner_grocery_rl);
         this.selectionCheckBox = itemView.findViewById(R.id.chechbox_grocery_item_selection_view);
         this.nameText = itemView.findViewById(R.id.grocery_item_name_textview);
         this.quantityEdit = itemView.findViewById(R.id.grocery_item_quantity_editetxt);
         this.unitText = itemView.findViewById(R.id.grocery_unit_type_textview);
         this.separator = itemView.findViewById(R.id.view_separator);
         // Marks the name text as the label of the checkbox for accessibility services.
         this.nameText.setLabelFor(this.selectionCheckBox.getId());
      }
   }
   public GroceryItemAdapter(Context context, MealPlanGroceryController controller, IWDObjectList ingredientList, int categoryIndex) {
      this.context = context;
      this.controller = controller;
      this.ingredientList = ingredientList;
      this.categoryIndex = categoryIndex;

   }

   @NonNull
   @Override
   public GroceryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.context).inflate(R.layout.mealplanner_grocery_list_item, parent, false);
      return new GroceryItemViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NonNull final GroceryItemViewHolder holder, final int position) {
      final MealPlanGroceryIngredientViewModel ingredientViewModel = (MealPlanGroceryIngredientViewModel) this.ingredientList.GetItem(position);
      // The last row hides its separator; INVISIBLE keeps its space in the layout, unlike GONE.
      if (position==(this.ingredientList.Count()-1)){
         holder.separator.setVisibility(View.INVISIBLE);
      } else {
         holder.separator.setVisibility(View.VISIBLE);
      }
      holder.nameText.setText(ingredientViewModel.Name);
      holder.unitText.setText(ingredientViewModel.Unit);

      // Cleared first so that the setChecked calls below do not reach the controller through a
      // listener left from an earlier bind.
      holder.selectionCheckBox.setOnCheckedChangeListener(null);
      if (ingredientViewModel.IsSelected) {
         holder.selectionCheckBox.setChecked(true);
      } else {
         holder.selectionCheckBox.setChecked(false);
      }

      // The tag carries this row's position to onItemSelected, which reads it back as an Integer.
      holder.selectionCheckBox.setTag(position);
      // Removing the previous watcher before setText keeps this bind's text, and a recycled row's
      // old position, from being sent to the controller.
      if (holder.quantityWatcher != null) {
         holder.quantityEdit.removeTextChangedListener(holder.quantityWatcher);
      }
      // Formats the quantity with %d in the default locale, so Quantity must be an integral value.
      holder.quantityEdit.setText(String.format(Locale.getDefault(), "%d", (ingredientViewModel.Quantity)));
      holder.quantityWatcher = new TextWatcher() {

         public void afterTextChanged(Editable s) {
            // An emptied field sends nothing, so the controller keeps the last value; otherwise
            // the text is parsed as an int and sent with the position this watcher was built for.
            if (!s.toString().equals("")) {
               int value = Integer.parseInt(s.toString());
               GroceryItemAdapter.this.controller.OnGroceryIngredientItemQuantityChangeButtonClick(GroceryItemAdapter.this.categoryIndex, position, value);
            }
         }
         public void beforeTextChanged(CharSequence text, int start, int before, int count) {
         }

         public void onTextChanged(CharSequence text, int start, int before, int count) {
         }
      };
      holder.quantityEdit.addTextChangedListener(holder.quantityWatcher);
      // Attached only after the checked state is set, so only user taps reach onItemSelected.
      holder.selectionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> this.onItemSelected(buttonView, isChecked));
      if (ingredientViewModel.Unit != null) {
         // The quantity and unit are joined with no space between them, so 2 and g give 2g; the
         // row container instead gets name, quantity and unit separated by spaces.
         AccessibilityHandler.setAccessibilityTextForView(holder.quantityEdit, holder.quantityEdit.getText().toString() + ingredientViewModel.Unit);
      } else {
         AccessibilityHandler.setAccessibilityTextForView(holder.quantityEdit, holder.quantityEdit.getText().toString());
      }
      AccessibilityHandler.setAccessibilityTextForView(holder.container, ingredientViewModel.Name + " " + holder.quantityEdit.getText() + " " + holder.unitText.getText());
   }

   /**
    * Logs the change remotely, then passes the category, the row position from the tag and the new
    * state to the controller.
    */
   private void onItemSelected(CompoundButton buttonView, boolean isChecked) {
      RemoteLogger.i(LOG_TAG, "onBindViewHolder: " + buttonView + "    " + isChecked);
      this.controller.OnGroceryIngredientItemSelectButtonClick(this.categoryIndex, (Integer)buttonView.getTag(), isChecked);
   }

   @Override
   public int getItemCount() {
      if (this.ingredientList != null) {
         return this.ingredientList.Count();
      } else {
         return 0;
      }
   }

   /**
    * Static accessors for the category index and the controller.
    */
   static int getCategoryIndex(GroceryItemAdapter mAdapter) {
      return mAdapter.categoryIndex;
   }

   static MealPlanGroceryController getController(GroceryItemAdapter mAdapter) {
      return mAdapter.controller;
   }
}
