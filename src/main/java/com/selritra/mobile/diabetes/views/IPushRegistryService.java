package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * Registers the device for push notifications; view of PushNotificationController.
 */
public interface IPushRegistryService extends IView {
	void RegisterDevice();
	void SaveDeviceToken(String deviceToken);
	void UnRegisterDevice();
}
