/*
 * Callbacks for permission grant, cancellation and a request for permissions.
 */
package com.selritra.platform.android.ui.externalactivitytracker;

public interface HealthConnectPermissionStateListener {
    void onPermissionGranted();

    void onCancelRequest();
    void requestPermissions();
}
