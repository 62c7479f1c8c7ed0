/*
 * Hides one recipe row's loading spinner once its image request ends, whether it fails or
 * succeeds; nothing else on the row changes.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;

import com.squareup.picasso.Callback;

// Picasso callback that hides the progress bar once the recipe image load finishes
class RecipeImageCallback implements Callback {
    final RecipesDetailsListAdapter outerAdapter;
    /**
     * Row whose progress bar is hidden, fixed when the load starts.
     */
    final RecipesDetailsListAdapter.RecipeViewHolder holder;

    RecipeImageCallback(RecipesDetailsListAdapter outerAdapter, RecipesDetailsListAdapter.RecipeViewHolder holder) {
        this.outerAdapter = outerAdapter;
        this.holder = holder;
    }

    @Override
    public void onError() {
        holder.imageProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        holder.imageProgressBar.setVisibility(View.GONE);
    }
}
