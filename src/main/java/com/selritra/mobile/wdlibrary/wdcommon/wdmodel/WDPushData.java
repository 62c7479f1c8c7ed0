package com.selritra.mobile.wdlibrary.wdcommon.wdmodel;

/**
 * Title and message handed back to the caller. These are only built when the app is in the
 * background; in the foreground the push is handled directly and callers get null.
 */
public class WDPushData {
    private String notificationTitle;
    private String notificationMessage;

    /**
     * Push notification message.
     *
     * @return push notification message
     */
    public String getNotificationMessage() {
        return notificationMessage;
    }

    /**
     * Push notification title.
     *
     * @return push notification title.
     */
    public String getNotificationTitle() {
        return notificationTitle;
    }

    /**
     * This method will save push notification message.
     *
     * @param notificationMessage push notification message.
     */
    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    /**
     * This method will save push notification title.
     *
     * @param notificationTitle push notification title.
     */
    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }
}
