/*
 * Picasso callback for the course image on the DPP progress card: on a successful load it hides
 * the progress bar given at construction, and on error it does nothing.
 */
package com.selritra.platform.android.ui.home;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class CourseImageLoadCallback implements Callback {

    final HomeCurriculumFragment fragment;
    final ProgressBar progressBar;

    CourseImageLoadCallback(HomeCurriculumFragment fragment, ProgressBar progressBar) {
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
