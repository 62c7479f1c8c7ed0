// Stand-in for the Samsung Health data SDK (a vendor AAR the registry does not serve): the
// connection to Samsung Health. This device has no Samsung Health, so connecting always fails
// with PLATFORM_NOT_INSTALLED, reported on the main thread as a real connection attempt is.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HealthDataStore {
	public interface ConnectionListener {
		void onConnected();

		void onConnectionFailed(HealthConnectionErrorResult error);

		void onDisconnected();
	}

	private final ConnectionListener listener;

	public HealthDataStore(Context context, ConnectionListener listener) {
		this.listener = listener;
	}

	public void connectService() {
		new Handler(Looper.getMainLooper()).post(() -> listener.onConnectionFailed(
				new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED, false)));
	}

	/** Requests and reads need a connected store, which this one never is. */
	IllegalStateException notConnected() {
		return new IllegalStateException("Samsung Health is not connected");
	}
}
