/*
 * Picasso callback for one meter row: a successful image load hides that row's progress bar, and a
 * failed load changes nothing.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.view.View;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {

    final MeterListAdapter adapter;
    final MeterListAdapter.MyViewHolder holder;

    ImageLoadCallback(MeterListAdapter adapter,MeterListAdapter.MyViewHolder holder) {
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
