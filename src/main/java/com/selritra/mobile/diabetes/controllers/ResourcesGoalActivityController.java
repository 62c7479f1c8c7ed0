/*
 * Queues a sync-updates request each time its view loads. The constructor calls OnCreate, which
 * takes the platform factory, sets the inherited resource provider and caches the network queuer.
 * OnViewLoaded then uses that cached queuer, so OnCreate must have run first.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.views.listeners.IResourcesGoalActivityView;

public class ResourcesGoalActivityController extends Presenter {
	
	public static final String TAG = "ResourcesGoalActivityController";
	
	private IResourcesGoalActivityView view;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private IMobilePlatformFactory platformFactory;
	
	public ResourcesGoalActivityController(IResourcesGoalActivityView view) {
		super(view);
		this.view = view;
		this.OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		mResourceProvider = platformFactory.GetResourceProvider();
		// The cast requires the platform's queuer to be a DiabetesNetRequestQueuer; otherwise it
		// throws during construction.
		this.netRequestQueuer = (DiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
	}

	@Override 
	public void OnViewLoaded() {
		super.OnViewLoaded();
		//queue a sync updates request
		this.netRequestQueuer.QueueSyncUpdatesRequest();
	}
}
