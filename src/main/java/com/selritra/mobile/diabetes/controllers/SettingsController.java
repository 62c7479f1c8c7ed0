package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.diabetes.views.ISettingsView;

/**
 * Controller class for Settings screen
 * 
 */
public class SettingsController extends Presenter {
	public static final String TAG = "SettingsController";

	private ISettingsView view;

	public SettingsController(final ISettingsView view) {
		super(view);
		this.view = view;
		OnCreate();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// OnCreate runs from the constructor, so one usage event is tracked for each controller
		// created.
		UsageTracker.TrackUsageFor(11, 1);
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
	}

	@Override
	public void OnDestroy() {
		view = null;
		super.OnDestroy();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * This method is called from view when user has clicked the changes pin
	 * control
	 */
	public void OnChangePinButtonClick() {
		RemoteLogger.i(TAG,"User has clicked changes pin");
		AnalyticsUtil.logSETPINChangePIN();
		view.ShowPinEntryView(6);
	}

	/**
	 * This method is called from view when user has clicked the back button
	 */
	public void OnBackButtonClick() {
		RemoteLogger.i(TAG,"User has clicked back button");
		AnalyticsUtil.logSETPINChangeBack();
		// Back returns to the settings list inside this screen rather than leaving it.
		view.ShowSettingsListView();
	}
}
