/*
 * Picasso callback for the sync screen's title image; a successful load hides the progress bar.
 */
package com.selritra.platform.android.ui.validicble;

import android.view.View;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    final BelnovelPeripheralSyncHandler.BelnovelSyncActivity activity;

    ImageLoadCallback(BelnovelPeripheralSyncHandler.BelnovelSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // progressBar is static, so this hides the bar last bound by showSyncLayout.
        activity.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onError() {

    }
}
