/*
 * Declares the operations that put each kind of network request on a queue, covering pre-login,
 * login activation, registration, access token, usage tracking, data export, sync updates, UACK
 * and crash log requests. Two getters return the login request type and a download page URL.
 */
package com.selritra.mobile.core.sync;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;

/**
 * Queues the net requests.
 * 
 */
public interface INetRequestQueuer extends IWDObject {

    public void QueuePreLoginRequest();

    public void QueueLoginActivationRequest(String email, String email2,
            long deviceId);

    public void QueueAuthenticateRegistrationRequest(String activationCode);

    public void QueueUpgradeActivationRequest();

    public void QueueProtocolErrorRequest(String requestType,
            String retryKey, IDateTime retryExpiryDateTime);

    public void QueueAccessTokenRequest();

    public String GetLoginRequestType();

    public String GetDownloadPageUrl();
    
    public void QueueUsageTrackingRequest();

    public void QueueExportUserDataRequest();
    
    public void QueueSyncUpdatesRequest();

    public void QueueUACK();

	public void QueueCrashLogs();

}
