/*
 * Picasso callback tied to one inspiration card; a successful image load hides that card's
 * progress bar.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;

import com.squareup.picasso.Callback;

class InspirationImageCallback implements Callback {
    /**
     * Held so the result reaches the card holder the load was started for.
     */
    final InspirationListAdapter adapter;
    final InspirationListAdapter.InspirationViewHolder holder;

    InspirationImageCallback(InspirationListAdapter adapter, InspirationListAdapter.InspirationViewHolder holder) {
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
