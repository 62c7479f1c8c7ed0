/*
 * Actions for requesting permissions, starting the service and starting delta updates.
 */
package com.selritra.platform.android.ui.externalactivitytracker;

public interface HealthConnectServiceActions{
    void requestHealthConnectPermissions();
    void startHealthConnectService();
    void startHealthConnectDeltaUpdates();
}
