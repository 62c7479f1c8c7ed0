package com.selritra.mobile.wdlibrary.wdcommon.wdmodel;

/**
 * Parsed push payload. In the background, a type above 0 and a non-null conversation id are each
 * written to launch flags; anything else leaves those flags as they were.
 */
public class NotificationIdDto {
    private String title;
    private String message;
    private String conversationId;
    /**
     * Also passed as the notification id to the push controller when the app is in the foreground.
     */
    private int notificationType;

    /**
     * Push notification conversation id.
     *
     * @return conversation id.
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Push notification message.
     *
     * @return push notification message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Notification id.
     *
     * @return notification id.
     */
    public int getNotificationType() {
        return notificationType;
    }

    /**
     * Push notification title.
     *
     * @return push notification title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * This method will save conversation id.
     *
     * @param conversationId push notification conversation id.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * This method will save push notification message.
     *
     * @param message push notification message.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This method will save notification id.
     *
     * @param notificationType push notification id.
     */
    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * This method will save push notification title.
     *
     * @param title push notification title.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
