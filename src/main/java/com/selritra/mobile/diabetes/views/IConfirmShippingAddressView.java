/*
 * Offers the controller a single action, which exits the application.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of ConfirmShippingAddressController.
 */
public interface IConfirmShippingAddressView extends IView {
	void ExitApplication();
}
