/*
 * Image-load callback handed to each row load in the adapter; it keeps the adapter and does
 * nothing on success or error.
 */
package com.selritra.platform.android.ui.mealplanner;

import com.squareup.picasso.Callback;

class AddToFoodDairyImageCallback implements Callback {

  final AddToFoodDairyAdapter adapter;

  AddToFoodDairyImageCallback(AddToFoodDairyAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onSuccess() {
  }

  @Override
  public void onError() {
  }
}
