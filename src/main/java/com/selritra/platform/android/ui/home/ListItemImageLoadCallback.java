/*
 * Picasso callback for one row image in the curriculum topic list: a successful load hides the
 * progress bar of that row, given at construction, and a failed load changes nothing.
 */
package com.selritra.platform.android.ui.home;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ListItemImageLoadCallback implements Callback {

    final HomeCurriculumFragment fragment;
    final ProgressBar progressBar;

    ListItemImageLoadCallback(HomeCurriculumFragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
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
