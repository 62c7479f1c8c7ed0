/*
 * Picasso callback used by the connected-list adapter's image loads. On success it hides the row's
 * progress bar, and on error it leaves the bar unchanged.
 */
package com.selritra.platform.android.ui.validicble;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Hides the progress bar once the peripheral image has loaded.
 */
class ConnectedListProgressCallback implements Callback {
    final BelnovelPeripheralConnectedListAdapter adapter;
    final ProgressBar bar;

    ConnectedListProgressCallback(BelnovelPeripheralConnectedListAdapter adapter, ProgressBar bar) {
        this.adapter = adapter;
        this.bar = bar;
    }

    @Override
    public void onSuccess() {
        bar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {}
}
