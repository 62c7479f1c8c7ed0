/*
 * Picasso load callback that hides the given progress bar and makes a second image view visible
 * once the image has loaded; on a failed load neither view is changed.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ImageRevealCallback implements Callback {
  final LessonViewPagerAdapter adapter;
  final ProgressBar progressBar;
  final ImageView imageView;

  ImageRevealCallback(LessonViewPagerAdapter adapter, ProgressBar progressBar,
      ImageView imageView) {
    this.adapter = adapter;
    this.progressBar = progressBar;
    this.imageView = imageView;
  }

  @Override
  public void onSuccess() {
    progressBar.setVisibility(View.GONE);
    imageView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onError() {

  }
}
