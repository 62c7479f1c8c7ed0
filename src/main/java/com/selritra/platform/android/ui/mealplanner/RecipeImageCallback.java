/*
 * Callback for one recipe image load: success hides the progress bar over the image, and an error
 * leaves the bar visible because onError does nothing.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class RecipeImageCallback implements Callback {

  final CustomFragment fragment;
  final ProgressBar progressBar;

  RecipeImageCallback(CustomFragment fragment, ProgressBar progressBar) {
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
