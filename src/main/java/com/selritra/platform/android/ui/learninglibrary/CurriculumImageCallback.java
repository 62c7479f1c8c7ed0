/*
 * Picasso callback tied to one curriculum row; a successful image load hides the progress bar that
 * onBindViewHolder made visible for that row.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;

import com.squareup.picasso.Callback;

class CurriculumImageCallback implements Callback {
    /**
     * Held so the result reaches the same row holder the load was started for.
     */
    final CurriculumListAdapter adapter;
    final CurriculumListAdapter.DataObjectHolder holder;

    CurriculumImageCallback(CurriculumListAdapter adapter, CurriculumListAdapter.DataObjectHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.imageProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
    }
}
