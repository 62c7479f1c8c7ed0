/*
 * Picasso callback that a recipe grid tile hands to the image loader; it hides that tile's
 * progress bar when the image load ends, on success and on error alike, so the spinner never stays
 * visible once the attempt is finished.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;

import com.squareup.picasso.Callback;

class RecipeItemImageLoadCallback implements Callback {

    final MealInspirationCategoryEachItemListAdapter adapter;
    final MealInspirationCategoryEachItemListAdapter.RecipeItemViewHolder holder;


    RecipeItemImageLoadCallback(final MealInspirationCategoryEachItemListAdapter adapter, MealInspirationCategoryEachItemListAdapter.RecipeItemViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onError() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }
}
