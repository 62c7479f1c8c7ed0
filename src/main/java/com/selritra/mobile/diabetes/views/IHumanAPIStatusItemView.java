/*
 * Declares calls for a provider status item: setting the provider list, launching the connect
 * view, and two methods that each show one control while hiding the other.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

/**
 * View of HumanAPIStatusItemController.
 */
public interface IHumanAPIStatusItemView extends IView {
	void LaunchHumanAPIConnectView();
	void SetProviderList(IWDObjectList providerList);
	void ShowConnectArrowAndHideEditButton();
	void ShowEditButtonAndHideConnectArrow();
}
