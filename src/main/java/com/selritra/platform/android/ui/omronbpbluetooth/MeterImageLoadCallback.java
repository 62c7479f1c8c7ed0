/*
 * Picasso callback for the device list view's meter image: it hides the given progress bar when
 * the load succeeds and leaves the bar as it is on error.
 */
package com.selritra.platform.android.ui.omronbpbluetooth;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class MeterImageLoadCallback implements Callback {
	final ConnectToOmronBPMeterActivity activity;
	final ProgressBar bar;

	MeterImageLoadCallback(ConnectToOmronBPMeterActivity activity, ProgressBar bar) {
		this.activity = activity;
		this.bar = bar;
	}

	@Override
	public void onSuccess() {
		bar.setVisibility(View.GONE);
	}

	@Override
	public void onError() {
		// Do nothing.
	}
}
