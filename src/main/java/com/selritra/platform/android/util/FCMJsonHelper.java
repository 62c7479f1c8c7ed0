package com.selritra.platform.android.util;

import com.selritra.framework.IStringDictionary;
import com.selritra.mobile.wdlibrary.wdcommon.wdmodel.NotificationIdDto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds NotificationIdDto objects from push payloads.
 */
public class FCMJsonHelper {

    /**
     * This method is used to get the sendbird JSON Value
     *
     * @param title     SendBird title
     * @param inputJson SendBird json object
     * @return notification dto, or null if the json cannot be parsed
     */
    public static NotificationIdDto getSendbirdJsonValue(String title, String inputJson) throws JSONException {

        String message;
        String sendBirdTitle;
        String conversationId;
        int notficationType;

        JSONObject jsonObject;
        try {
            // A missing key or wrong type returns null instead of throwing. getInt also accepts a
            // numeric string for "Type". The title parameter is not read; the title comes from the
            // JSON.
            jsonObject = new JSONObject(inputJson);
            message = jsonObject.getString("Message");
            sendBirdTitle = jsonObject.getString("Title");
            conversationId = jsonObject.getString("ConversationId");
            notficationType = jsonObject.getInt("Type");


            NotificationIdDto messageDto = new NotificationIdDto();
            messageDto.setNotificationType(notficationType);
            messageDto.setConversationId(conversationId);
            messageDto.setMessage(message);
            messageDto.setTitle(sendBirdTitle);
            return messageDto;

        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * This method is used to get the WD JSON Value
     *
     * @param title    title
     * @param wdNotiDictionary WD notification dictionary
     * @return message dto
     */
    public static NotificationIdDto getWDJsonValue(String title, IStringDictionary wdNotiDictionary) {

        String message;
        String sendBirdTitle;
        String conversationId;
        String notficationType;

        // "Type" must parse as an int: Integer.parseInt throws NumberFormatException on null or
        // non-numeric text, and nothing here catches it.
        message = wdNotiDictionary.GetItem("Message");
        sendBirdTitle = wdNotiDictionary.GetItem("Title");
        conversationId = wdNotiDictionary.GetItem("ConversationId");
        notficationType = wdNotiDictionary.GetItem("Type");

        NotificationIdDto messageDto = new NotificationIdDto();
        messageDto.setNotificationType(Integer.parseInt(notficationType));
        messageDto.setConversationId(conversationId);
        messageDto.setMessage(message);
        messageDto.setTitle(sendBirdTitle);
        return messageDto;

    }
}
