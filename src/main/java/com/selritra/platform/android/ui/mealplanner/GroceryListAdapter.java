/*
 * Shows the grocery list as one header row per category, each with a nested RecyclerView of that
 * category's ingredients. The list is empty until updateGroceryList supplies categories. Every
 * bind builds a new GroceryItemAdapter whose category index is the row's position, so the
 * controller identifies an ingredient by that position plus its row within the category.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.MealPlanGroceryController;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanGroceryIngredientCategoryViewModel;
import com.selritra.platform.android.R;

public class GroceryListAdapter extends RecyclerView.Adapter<GroceryListAdapter.GroceryCategoryViewHolder> {
   static class GroceryCategoryViewHolder extends RecyclerView.ViewHolder {
      RecyclerView ingredientsRecycler;
      TextView headerText;
      public GroceryCategoryViewHolder(@NonNull View itemView) {
         super(itemView);
         this.ingredientsRecycler = itemView.findViewById(R.id.grocery_item_recycler_view);
         this.headerText = itemView.findViewById(R.id.hearder_textview);
      }
   }

   private final Context context;
   private final MealPlanGroceryController controller;
   /**
    * Null until updateGroceryList is called; getItemCount treats null as zero rows.
    */
   private IWDObjectList categories;

   public GroceryListAdapter(Context context, MealPlanGroceryController controller) {
      this.context = context;
      this.controller = controller;
   }
   @NonNull
   @Override
   public GroceryCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.context).inflate(R.layout.mealplanner_grocery_list_header_view, parent, false);
      return new GroceryCategoryViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NonNull GroceryCategoryViewHolder holder, int position) {
      final MealPlanGroceryIngredientCategoryViewModel categoryViewModel = (MealPlanGroceryIngredientCategoryViewModel) this.categories.GetItem(position);
      // A new item adapter and layout manager are made on every bind, so a recycled header row
      // never keeps another category's ingredient list.
      GroceryItemAdapter adapter = new GroceryItemAdapter(this.context, this.controller, categoryViewModel.IngredientList, position);
      holder.ingredientsRecycler.setLayoutManager(new LinearLayoutManager(this.context));
      holder.ingredientsRecycler.setAdapter(adapter);
      holder.headerText.setText(categoryViewModel.CategoryName);
   }

   @Override
   public int getItemCount() {
      if (this.categories != null) {
         return this.categories.Count();
      } else {
         return 0;
      }
   }

   /**
    * Replaces the category list and redraws every row, which rebuilds each nested item adapter.
    */
   public void updateGroceryList(IWDObjectList list) {
      this.categories = list;
      notifyDataSetChanged();
   }
}
