/*
 * Shows the bridge (intro) screen stored on a pattern, taking the pattern from the list
 * controller's selection or from the caller. In mode 1 nothing is displayed: loading logs, opens
 * the strategies for that mode and goes back to the previous screen. A pattern without bridge data
 * also just returns to the previous screen.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.dtos.PatternBridgeScreenDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.views.IBHPatternIntroDetailView;

public class BHPatternIntroDetailController extends Presenter {

	public static final String TAG = "BHPatternIntroDetailController";
	private IBHPatternIntroDetailView view;
	private final PatternDTO pattern;
	public static final int LUNCH_MODE_MICRO_CHALLENGE = 1;
	private final int mode;

	public BHPatternIntroDetailController(
			final BHPatternsListController controller,
			IBHPatternIntroDetailView mView, int mode) {
		super(mView);
		view = mView;
		// Captures the list controller's selection at construction; later changes there don't
		// affect this screen.
		pattern = controller.GetSelectedPattern();
		this.mode = mode;
		this.OnCreate();
	}

	public BHPatternIntroDetailController(PatternDTO pattern,
			IBHPatternIntroDetailView mView, int mode) {
		super(mView);
		view = mView;
		this.pattern = pattern;
		this.mode = mode;
		this.OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	protected String GetString(String key) {
		return mMobilePlatformFactory.GetResourceProvider().GetString(key);
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		this.mResourceProvider = mMobilePlatformFactory.GetResourceProvider();
	}

	@Override
	public void OnDestroy() {
		mMobilePlatformFactory = null;
		view = null;
		super.OnDestroy();
	}

	public void OnSelectButtonClicked() {
		RemoteLogger.i(TAG, "User has clicked next button");
		view.ShowStrategiesForPattern(mode);
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// OnSelectButtonClicked is called directly here, so its next-button log line is written
		// even though nothing was tapped.
		if (mode == LUNCH_MODE_MICRO_CHALLENGE) {
			OnSelectButtonClicked();
			view.NavigateToPreviousScreen();
		} else {
			showPatternBridgeScreen();
			AnalyticsUtil.logActionPlanPatternIntroDetailView();
			RemoteLogger.i(TAG, "Action Plan Pattern Intro DetailView Loaded");
		}
	}

	private void showPatternBridgeScreen() {
		PatternBridgeScreenDTO patternBridgeScreenDTO = pattern.patternBridgeScreen;
		// Without bridge data the view navigates back, and OnViewLoaded still logs the analytics
		// event afterwards.
		if (patternBridgeScreenDTO != null) {
			view.ShowPatternTitle(patternBridgeScreenDTO.Title);
			view.ShowPatternDescription(pattern.patternBridgeScreen.Description);
			view.ShowPatternImage(pattern.patternBridgeScreen.ImageName);
		} else {
			view.NavigateToPreviousScreen();
		}
	}

}
