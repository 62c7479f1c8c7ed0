/*
 * Displays a plain list of ingredient strings, one text row each, with a separator under every row
 * except the last. The list is replaced as a whole through updateIngredientsList, and the adapter
 * holds no listeners and no link to a controller.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IStringList;
import com.selritra.platform.android.R;

public class IngredientsItemAdapter extends RecyclerView.Adapter<IngredientsItemAdapter.IngredientViewHolder> {

   static class IngredientViewHolder extends RecyclerView.ViewHolder{
      TextView ingredientText;
      View separator;
      public IngredientViewHolder(@NonNull View itemView) {
         super(itemView);
         this.separator = itemView.findViewById(R.id.view_separator);
         this.ingredientText = itemView.findViewById(R.id.added_ingredient_textview);
      }
   }

   Context context;
   /**
    * Null until updateIngredientsList is called; until then getItemCount reports zero, so
    * onBindViewHolder runs only once a list is set.
    */
   IStringList ingredients;

   public IngredientsItemAdapter(final Context context) {
      this.context = context;
   }

   @NonNull
   @Override
   public IngredientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.context).inflate(R.layout.mealplanner_grocery_entered_ingredients, parent, false);
      return new IngredientViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NonNull IngredientViewHolder holder, final int position) {
      // Comparing against Count() minus one hides the separator on the last row only; with three
      // ingredients, that is position 2.
      if (position==(this.ingredients.Count()-1)){
         holder.separator.setVisibility(View.INVISIBLE);
      }else{
         holder.separator.setVisibility(View.VISIBLE);
      }
      holder.ingredientText.setText(this.ingredients.GetItem(position));
   }

   @Override
   public int getItemCount() {
      if (this.ingredients != null) {
         return this.ingredients.Count();
      } else {
         return 0;
      }
   }

   /**
    * Stores a reference to the given list and redraws every row.
    */
   public void updateIngredientsList(IStringList ingredients) {
      this.ingredients = ingredients;
      notifyDataSetChanged();
   }
}
