/*
 * Drives one status row for a Human API connection. OnCreate, run from the constructor, reads the
 * mobile key that OnViewLoaded later passes to the sources lookup. OnViewLoaded then uses a stored
 * flag and that list to show either a connect arrow with no providers or an edit button with the
 * provider list.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.views.IHumanAPIStatusItemView;

public class HumanAPIStatusItemController extends Presenter {

	private IWDObjectList humanSources;
	private IHumanAPIStatusItemView itemView;
	private String mobileSKey;
	public static final String TAG = "HumanAPIStatusItemController";

	public HumanAPIStatusItemController(IHumanAPIStatusItemView view) {
		super(view);
		itemView = view;
		OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		mobileSKey = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey();
	}

	@Override
	public void OnDestroy() {
		itemView = null;
		humanSources = null;
		mobileSKey = null;
		super.OnDestroy();
	}

	public void OnHumanAPIConnectButtonClick() {
		RemoteLogger.i(TAG, "User clicked for HumanAPI");
		itemView.LaunchHumanAPIConnectView();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();

		// Read with the key cached by OnCreate; the list is fetched before the connection flag is
		// checked, so it is read even when the flag turns out false.
		humanSources = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHumanSourcesListLookUpDAO().Read(mobileSKey, false);

		// If Human API connection status is not true set provider list as blank.
		boolean isHumanAPIConnected = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
		        .getFlagManagerLookUpDAO().Read(null, false).GetBoolean("FLAG_HUMNA_API_CONNECTION_STATUS", false);
		if (!isHumanAPIConnected) {
			itemView.ShowConnectArrowAndHideEditButton();
			itemView.SetProviderList(null);
			return;
		}

		// A connected account with a null or empty list still falls back to the connect state, so
		// the edit button appears only when at least one source exists.
		if (humanSources == null || humanSources.Count() == 0) {
			itemView.ShowConnectArrowAndHideEditButton();
			itemView.SetProviderList(null);
		} else {
			itemView.ShowEditButtonAndHideConnectArrow();
			itemView.SetProviderList(humanSources);
		}
	}

}
