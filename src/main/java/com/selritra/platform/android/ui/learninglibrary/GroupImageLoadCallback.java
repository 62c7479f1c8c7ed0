/*
 * Picasso callback that a recipe category row hands to the image loader; it hides that row's
 * progress bar when the image load ends, on success and on error alike, so the spinner never stays
 * up after the attempt finishes.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;

import com.squareup.picasso.Callback;

class GroupImageLoadCallback implements Callback {

    final MealInspirationCategoryListAdapter adapter;
    final MealInspirationCategoryListAdapter.RecipeGroupViewHolder holder;

    GroupImageLoadCallback(final MealInspirationCategoryListAdapter adapter, MealInspirationCategoryListAdapter.RecipeGroupViewHolder holder) {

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
