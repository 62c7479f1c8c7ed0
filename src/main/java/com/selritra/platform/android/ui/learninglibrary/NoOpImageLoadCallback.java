/*
 * Picasso callback that ignores both outcomes; video thumbnails load with it, so their rows do not
 * change when a load ends.
 */
package com.selritra.platform.android.ui.learninglibrary;

import com.squareup.picasso.Callback;

class NoOpImageLoadCallback implements Callback {
    final LearningLibraryItemListAdapter adapter;

    NoOpImageLoadCallback(LearningLibraryItemListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {

    }
}
