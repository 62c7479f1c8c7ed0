/*
 * Picasso load callback that hides the given progress bar once an image has loaded; onError does
 * nothing, so after a failed load the bar stays as it was.
 */
package com.selritra.platform.android.ui.validicble;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class HideProgressCallback implements Callback {
    final ProgressBar                          progressBar;
    final BelnovelConnectPeripheralActivity     activity;

    HideProgressCallback(BelnovelConnectPeripheralActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }
    @Override public void onError() { }
    @Override public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }
}
