/*
 * Callback for one article row's image load. A successful load hides that row's progress bar. A
 * failed load only sends a remote log line with the requested URL, under the adapter's log tag.
 */
package com.selritra.platform.android.ui.learn;

import android.view.View;

import com.squareup.picasso.Callback;
import com.selritra.mobile.core.analytics.RemoteLogger;

class ArticleImageCallback implements Callback {
    final CategoryItemListAdapter.CategoryItemListArticleViewHolder viewHolder;
    final String imageUrl;

    ArticleImageCallback(CategoryItemListAdapter.CategoryItemListArticleViewHolder categoryItemListArticleViewHolder, String imageUrl) {
        this.viewHolder = categoryItemListArticleViewHolder;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onSuccess() {
        CategoryItemListAdapter.CategoryItemListArticleViewHolder.getProgressBar(viewHolder).setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        // The URL here is the resized one that the view holder built, so the log shows exactly
        // what was requested.
        RemoteLogger.i(CategoryItemListAdapter.getTag(), "updateData: OnError " + imageUrl);
    }
}
