/*
 * Handles the shipping-address confirmation step of onboarding. Cancel exits the application.
 * OnWightedMySelfClick logs an analytics event and then asks the shared onboarding flow manager on
 * BaseController to complete this step. It moves to the next step only when that call returns
 * true. Notification events are received but ignored.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.views.IConfirmShippingAddressView;

public class ConfirmShippingAddressController extends Presenter implements INotificationListener{

	public static final String TAG = "ConfirmShippingAddressController";// $NON-NLS-1$

	private final IConfirmShippingAddressView view;

	public ConfirmShippingAddressController(final IConfirmShippingAddressView view) {
		super(view);
		this.view = view;

		OnCreate();
	}

	/* ------------------- Overrides ------------------ */
	@Override
	public String GetClassName() {
		return TAG;
	}

	/* ------------------- Override End ------------------ */
	/* ------------------- Events ------------------ */

	public void OnCancelClick() {
		view.ExitApplication();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
	}

	@Override
	public void OnNotificationEvent(int eventId, IWDObject object) {
	}

	public void OnWightedMySelfClick() {
		AnalyticsUtil.logDPPWeightedMySelfClick();
		OnboardingFlowManager sOnboardingFlowManager = BaseController.sOnboardingFlowManager;
		// The flow manager is a shared static. When it is null, or completion returns false, the
		// click does nothing beyond logging.
		if( sOnboardingFlowManager != null) {
			if(sOnboardingFlowManager.completeConfirmShipmentAddress()){
				sOnboardingFlowManager.NavigateToNextStep();
			}
		}
	}

}
