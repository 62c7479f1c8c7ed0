/*
 * Picasso Callback for meal plan recipe rows. On a successful image load it hides that holder's
 * progress bar, and a failed load leaves the bar as it was.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.view.View;

import com.squareup.picasso.Callback;

class RecipeImageLoadCallback implements Callback {

    final MealRecipeItemAdapter adapter;
    final MealRecipeItemAdapter.RecipeViewHolder holder;

    RecipeImageLoadCallback(MealRecipeItemAdapter adapter, MealRecipeItemAdapter.RecipeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {

    }
}
