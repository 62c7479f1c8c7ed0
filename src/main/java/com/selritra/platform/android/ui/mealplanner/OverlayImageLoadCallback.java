/*
 * Picasso Callback for overlay recipe rows. On a successful image load it hides that holder's
 * progress bar, and on error it does nothing.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.view.View;

import com.squareup.picasso.Callback;

class OverlayImageLoadCallback implements Callback {

    final OverlayRecipeItemAdapter adapter;
    final OverlayRecipeItemAdapter.OverlayViewHolder holder;

    OverlayImageLoadCallback(OverlayRecipeItemAdapter adapter, OverlayRecipeItemAdapter.OverlayViewHolder holder) {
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
