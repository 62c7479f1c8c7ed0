/*
 * Picasso callback that hides the owning activity's progress bar when the image request finishes,
 * on success or on error alike, using the activity's static accessor.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.view.View;

import com.squareup.picasso.Callback;

class LivingWithDiabetesImageLoadCallback implements Callback {

    final LivingWithDiabetesActivity activity;

    LivingWithDiabetesImageLoadCallback(LivingWithDiabetesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

        LivingWithDiabetesActivity.getProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        LivingWithDiabetesActivity.getProgressBar(activity).setVisibility(View.GONE);
    }

}
