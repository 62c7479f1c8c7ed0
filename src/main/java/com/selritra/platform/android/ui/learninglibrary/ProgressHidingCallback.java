/*
 * Picasso load callback that hides the given progress bar when the image load ends, on success and
 * on failure alike, so the spinner never outlasts the request.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ProgressHidingCallback implements Callback {
  final LessonViewPagerAdapter adapter;
  final ProgressBar progressBar;

  ProgressHidingCallback(LessonViewPagerAdapter adapter, ProgressBar progressBar) {
    this.adapter = adapter;
    this.progressBar = progressBar;
  }

  @Override
  public void onError() {
      progressBar.setVisibility( View.GONE );
    }

  @Override
  public void onSuccess() {
      progressBar.setVisibility( View.GONE );
    }
}
