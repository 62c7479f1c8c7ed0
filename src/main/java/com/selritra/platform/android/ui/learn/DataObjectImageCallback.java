/*
 * Callback for a curriculum row's image load: a successful load hides that row's image spinner,
 * and a failed load does nothing, leaving the row as it was bound.
 */
package com.selritra.platform.android.ui.learn;

import android.view.View;

import com.squareup.picasso.Callback;

class DataObjectImageCallback implements Callback {
    final CategoryItemListAdapter adapter;
    final CategoryItemListAdapter.DataObjectHolder holder;

    DataObjectImageCallback(CategoryItemListAdapter categoryItemListAdapter, CategoryItemListAdapter.DataObjectHolder dataObjectHolder) {
        this.adapter = categoryItemListAdapter;
        this.holder = dataObjectHolder;
    }

    @Override
    public void onSuccess() {
        holder.imageProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
    }
}
