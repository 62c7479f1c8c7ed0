package com.selritra.platform.android.ui.omronbpbluetooth;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * This class listens for the image loading event by Picasso images loader
 */
class ImageLoadCallback implements Callback {
    /**
     * On success the static progress bar of SyncActivity is hidden. An error leaves the spinner
     * showing.
     */
    final OmronBPMeterSyncHandler.SyncActivity syncActivity;

    ImageLoadCallback(OmronBPMeterSyncHandler.SyncActivity syncActivity) {
        this.syncActivity = syncActivity;
    }

    @Override
    public void onSuccess() {
        OmronBPMeterSyncHandler.SyncActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
    }
}
