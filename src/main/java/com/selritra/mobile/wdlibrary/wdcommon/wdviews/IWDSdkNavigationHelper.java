/*
 * Declares what the SDK host provides: showing a home screen by numeric view id with a link
 * string, push notification support (controller, token registration, turning notification JSON
 * into a NotificationIdDto), a foreground check and a device identifier.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdviews;

import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.controllers.PushNotificationController;
import com.selritra.mobile.wdlibrary.wdcommon.wdmodel.NotificationIdDto;

public interface IWDSdkNavigationHelper extends IWDObject {
    void ShowSelritraHomeScreen(int viewID, String linkTo);

    PushNotificationController GetPushNotificationController();

    void RegisterPushToken(String registrationToken);

    boolean isApplicationIsInForeground();

    NotificationIdDto ProcessNotificationJson(String json, String action);

    NotificationIdDto ProcessWDNotificationJson(String json, IStringDictionary args);

    String RequestToGetUserDeviceUniqueIdentifier();
}
