// Stand-in for the Samsung Health data SDK (a vendor AAR the registry does not serve): why a
// connection to Samsung Health failed, and whether the user can resolve it.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

public final class HealthConnectionErrorResult {
	/** The Samsung Health app is not installed on this device. */
	public static final int PLATFORM_NOT_INSTALLED = 2;

	private final int errorCode;
	private final boolean hasResolution;

	public HealthConnectionErrorResult(int errorCode, boolean hasResolution) {
		this.errorCode = errorCode;
		this.hasResolution = hasResolution;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasResolution() {
		return hasResolution;
	}

	/** Callers resolve only errors that have a resolution, and no error of this stand-in has one. */
	public void resolve(Activity activity) {
	}
}
