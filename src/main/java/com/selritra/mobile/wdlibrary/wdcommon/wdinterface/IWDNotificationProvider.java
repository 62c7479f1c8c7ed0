package com.selritra.mobile.wdlibrary.wdcommon.wdinterface;

/**
 * Push notification hooks; neither call returns a result to the caller.
 */
public interface IWDNotificationProvider {
    /**
     * This method will register push token
     *
     * @param pushToken push token to register
     */
    void RegisterPushToken(String pushToken);

    /**
     * This method will launch Home screen if notification is available
     */
    void LaunchWDHomeIfNotificationAvailable();
}
