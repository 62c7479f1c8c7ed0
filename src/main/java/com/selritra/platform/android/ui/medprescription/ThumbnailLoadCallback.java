/*
 * Picasso load callback for one video thumbnail: when the image fails to load, it paints the given
 * view with the thumbnail background colour, read from the adapter's context; a successful load
 * changes nothing.
 */
package com.selritra.platform.android.ui.medprescription;

import android.view.View;

import com.squareup.picasso.Callback;
import com.selritra.platform.android.R;

class ThumbnailLoadCallback implements Callback
{
    final View view;
    final VideoListAdapter adapter;

    ThumbnailLoadCallback(final VideoListAdapter adapter, final View view)
    {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onError()
    {
        // The colour comes through VideoListAdapter.getContext, because the adapter's context
        // field is private.
        view.setBackgroundColor(
            VideoListAdapter.getContext(adapter).getColor(R.color.global_list_item_thumbnail_video_image_item_background_color));
    }

    @Override
    public void onSuccess()
    {

    }
}
