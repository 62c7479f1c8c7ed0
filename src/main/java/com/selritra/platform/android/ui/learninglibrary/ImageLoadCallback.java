/*
 * Picasso callback given to ImageLoader for thumbnails in
 * ArticleRecipeAndLivingWithDiabetesViewHolder rows: a successful load hides that holder's
 * progress bar, and a failed load leaves the bar as it is.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    final LearningLibraryItemListAdapter adapter;
    final LearningLibraryItemListAdapter.ArticleRecipeAndLivingWithDiabetesViewHolder holder;

    ImageLoadCallback(LearningLibraryItemListAdapter adapter, LearningLibraryItemListAdapter.ArticleRecipeAndLivingWithDiabetesViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onSuccess() {
        holder.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onError() {
    }
}
