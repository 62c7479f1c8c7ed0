/*
 * Picasso callback for the intro view's meter image: it hides the given progress bar once the
 * image loads and leaves the bar as it is on error.
 */
package com.selritra.platform.android.ui.omronbpbluetooth;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class IntroImageLoadCallback implements Callback {
	final ConnectToOmronBPMeterActivity activity;
	final ProgressBar bar;

	IntroImageLoadCallback(ConnectToOmronBPMeterActivity activity, ProgressBar bar) {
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
