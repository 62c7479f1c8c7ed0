/*
 * Receives a notification as an int type plus an IWDObject payload.
 */
package com.selritra.mobile.core.notification;

import com.selritra.framework.IWDObject;

public interface INotificationListener extends IWDObject {

	void OnNotificationEvent(int notificationType, IWDObject notificationData);
}
