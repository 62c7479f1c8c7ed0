/*
 * Loads and shows the pattern list. OnViewLoaded fires a network request only when the cached list
 * is empty, and the result arrives asynchronously as notification 382 (list) or 380 (failure); the
 * presenter registers for both in OnCreate and unregisters in OnDestroy. The response refills the
 * cached list and may set the selected pattern, which detail controllers read through
 * GetSelectedPattern. In micro-challenge mode, a selected pattern opens its detail screen directly
 * instead of the list.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatternResponseDTO;
import com.selritra.mobile.diabetes.views.IBHPatternsListView;

public class BHPatternsListController extends Presenter implements
		INotificationListener {

	public static final String TAG = "BHPatternsListController";
	public static final int LUNCH_MODE_MICRO_CHALLENGE = 1;

	// Members variable
	private IWDObjectList patterns;
	private IBHPatternsListView view;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private INotificationCenter notificationCenter;
	private final int mode;
	/**
	 * Set either by a tap or by the response entry with ID "3", and read by the detail
	 * controllers' constructors.
	 */
	private PatternDTO selectedPattern;

	/**
	 * Calls OnCreate, so the notification listeners are registered before the view loads.
	 */
	public BHPatternsListController(IBHPatternsListView mView, int mode) {
		super(mView);
		view = mView;
		this.mode = mode;
		this.OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public PatternDTO GetSelectedPattern() {
		return selectedPattern;
	}

	@Override
	protected String GetString(String key) {
		return mMobilePlatformFactory.GetResourceProvider().GetString(key);
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		patterns = mMobilePlatformFactory.CreateWDObjectList();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		mResourceProvider = mMobilePlatformFactory.GetResourceProvider();
		netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		RegisterNotifications();
	}

	@Override
	public void OnDestroy() {
		unregisterNotifications();
		mMobilePlatformFactory = null;
		view = null;
		patterns = null;
		super.OnDestroy();
	}

	@Override
	public void OnNotificationEvent(int notificationCode, IWDObject data) {
		// Code 380 (a behavioral-health request failed offline) shows the no-network message and
		// returns early, so the empty-content message stays visible.
		if (notificationCode == 380) {
			view.HideLoadingIndicator();
			view.ShowEmptyContentMessage(GetString("no_network_unable_to_load_pattern_list"));
			return;
		}
		// Reached only for codes other than 380; the empty-cards message is hidden before the list
		// is handled.
		view.HideEmptyCardsMessage();
		if (notificationCode == 382) {
			// Replaces the whole cache with the response. An entry whose PatternID is "3" becomes
			// the selected pattern; if there are several, the last one wins, and if there are
			// none, the previous selection is kept.
			PatternResponseDTO patternsResponse = (PatternResponseDTO) data;
			IWDObjectList objectList = patternsResponse.PatternList;
			patterns.RemoveAll();
			IStringService stringService = mMobilePlatformFactory
					.CreateStringService();
			for (int i = 0; i < objectList.Count(); i++) {
				PatternDTO objPattern = (PatternDTO) objectList.GetItem(i);
				if (stringService.IsEqual(objPattern.PatternID, "3")) {
					selectedPattern = objPattern;
				}
				patterns.AddItem(objectList.GetItem(i));
			}
			// An empty response only hides the loading indicator, so no list is shown.
			if (patterns.Count() > 0)
				showPatterns();
			else
				view.HideLoadingIndicator();
		}
	}

	/**
	 * Stores the tapped pattern before asking the view for details, because detail controllers
	 * built from this controller read it through GetSelectedPattern.
	 */
	public void OnPatternItemSelected(PatternDTO selectedPattern) {
		AnalyticsUtil.logActionPlanPatternSelected(selectedPattern.Title);
		RemoteLogger.i(TAG, "User has clicked detail view of "
				+ selectedPattern.Title);
		this.selectedPattern = selectedPattern;
		view.ShowPatternDetails(selectedPattern);
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		loadPatterns();
	}

	private void loadPatterns() {
		// Only an empty cache triggers a request; the loading indicator then stays up until
		// notification 380 or 382 arrives.
		if (patterns.Count() == 0) {
			netRequestQueuer.FireBHPatternsListRequest();

			HomeTaskListController.mFetchingPatternListFromHome = false;
			view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
		} else
			showPatterns();
	}

	private void showPatterns() {
		view.HideEmptyCardsMessage();
		// In micro-challenge mode the selected pattern, if any, opens directly and the list
		// screen is removed.
		if (mode == LUNCH_MODE_MICRO_CHALLENGE && selectedPattern != null) {
			OnPatternItemSelected(selectedPattern);
			view.RemoveScreen();
		} else {
			// The list is handed to the view before the loading indicator is hidden.
			view.ShowPatternsList(patterns);
			view.HideLoadingIndicator();
		}
	}

	private void RegisterNotifications() {
		// Both codes are paired with the unregister calls below, which OnDestroy runs before
		// dropping its references.
		notificationCenter.RegisterNotificationListener(
				382, this);
		notificationCenter.RegisterNotificationListener(
				380, this);
	}

	private void unregisterNotifications() {
		notificationCenter.UnRegisterNotificationListener(
				382, this);
		notificationCenter.UnRegisterNotificationListener(
				380, this);
	}

	/**
	 * Builds a single-button OK dialog with the no-network message and shows it through the base
	 * view.
	 */
	private void ShowNoNetworkDialog() {
		IStringList buttons = null;
		IDialogAttributes dialogAttrib;

		String message = GetString("global_message_NO_NETWORK");

		buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));

		dialogAttrib = mMobilePlatformFactory.CreateDialogAttributes("",
				message, buttons);
		dialogAttrib.SetDialogType(2);
		view.GetBaseView().ShowDataNotAvailableDialog(dialogAttrib);
	}

}
