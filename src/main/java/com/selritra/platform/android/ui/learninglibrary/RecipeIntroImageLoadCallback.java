/*
 * Picasso callback for the recipe image in the favorite-recipe instruction dialog. A successful
 * load hides the progress bar passed in at construction. A failed load changes nothing, so the bar
 * stays visible.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class RecipeIntroImageLoadCallback implements Callback {

    final RecipesGroupListActivity activity;
    final ProgressBar progressBar;

    RecipeIntroImageLoadCallback(RecipesGroupListActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {

    }
}
