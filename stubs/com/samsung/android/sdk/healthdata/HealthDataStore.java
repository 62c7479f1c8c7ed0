// Stand-in for the Samsung Health data SDK (a vendor AAR the registry does not serve): the
// connection to Samsung Health (SamsungHealthDevice). Without it on the device, connecting fails
// with PLATFORM_NOT_INSTALLED; either outcome is reported on the main thread, as a real attempt is.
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
	private boolean connected;
	private boolean disconnected;

	public HealthDataStore(Context context, ConnectionListener listener) {
		this.listener = listener;
	}

	public void connectService() {
		connected = SamsungHealthDevice.isInstalled();
		disconnected = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (disconnected) {
				return;
			}
			if (connected) {
				listener.onConnected();
			} else {
				listener.onConnectionFailed(
						new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED, false));
			}
		});
	}

	/** A store that is disconnected before its attempt is reported reports nothing. */
	public void disconnectService() {
		connected = false;
		disconnected = true;
	}

	/** Requests and reads need a connected store. */
	void checkConnected() {
		if (!connected) {
			throw new IllegalStateException("Samsung Health is not connected");
		}
	}
}
