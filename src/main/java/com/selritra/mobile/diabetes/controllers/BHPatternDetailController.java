/*
 * Shows one pattern's title, description and image, plus a risk-mitigation text with a highlighted
 * range for pattern ID "1". The pattern comes either from the list controller's current selection
 * or directly from the caller. In micro-challenge mode (mode 1) nothing is displayed: loading
 * jumps straight to the strategies for that mode and removes this screen. Both constructors call
 * OnCreate.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.views.IBHPatternDetailView;

public class BHPatternDetailController extends Presenter{

	public static final String TAG = "BHPatternDetailController";
	private IBHPatternDetailView view;
	private final PatternDTO pattern;
	public static final int LUNCH_MODE_MICRO_CHALLENGE = 1;
	private final int mode;
	private IStringService stringService;

	public BHPatternDetailController(final BHPatternsListController controller,IBHPatternDetailView mView,int mode) {
		super(mView);
		view=mView;
		// Captures the selection once, so later selections in the list controller don't change
		// this screen.
		pattern=controller.GetSelectedPattern();
		this.mode=mode;
		this.OnCreate();
	}
	
	
	public BHPatternDetailController(PatternDTO pattern,IBHPatternDetailView mView,int mode) {
		super(mView);
		view=mView;
		this.pattern=pattern;
		this.mode=mode;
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
		this.mResourceProvider=mMobilePlatformFactory.GetResourceProvider();
		stringService = mMobilePlatformFactory.CreateStringService();
	}

	@Override
	public void OnDestroy() {
		mMobilePlatformFactory=null;
		view=null;
		super.OnDestroy();
	}
	
	public void OnSelectButtonClicked(){
		// The mode is passed through so the strategies screen knows whether it was reached in
		// micro-challenge mode.
		view.ShowStrategiesForPattern(mode);
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		if(mode==LUNCH_MODE_MICRO_CHALLENGE){
			OnSelectButtonClicked();
			view.RemoveScreen();
		}
		else{
			showPatternDetails();
			AnalyticsUtil.logActionPlanPatternDetailView();
			RemoteLogger.i(TAG, "Action Plan Pattern Detail View Loaded");
		}
	}
	
	private void showPatternDetails() {
		
		view.ShowPatternTitle(pattern.Title);
		view.ShowPatternDescription(pattern.Description);
		
		// "$" and "#" mark the range passed to the view; the markers are stripped from the text
		if(pattern.PatternID.equals("1")) {	
			String riskMitigationLabel=	GetString("Risk_mitigation_content");
			int startIndex=stringService.IndexOf(riskMitigationLabel,"$");
			int endIndex=stringService.IndexOf(riskMitigationLabel,"#");
			String tempStr1 = stringService.ReplaceAll(riskMitigationLabel,"$","");
			riskMitigationLabel = stringService.ReplaceAll(tempStr1,"#","");
			// Example: "ab$cd#e" gives a start of 2 and "#" at 5. After stripping, "abcde" holds
			// the marked "cd" from 2 up to 4, so 1 is subtracted because removing the "$" that
			// precedes "#" shifts it left by one.
			view.ShowRiskMitigationView(riskMitigationLabel,startIndex,endIndex-1);
		}
		else
			view.HideRiskMitigationView();
		
		view.ShowPatternImage(pattern.ImageName);
	}

	/**
	 * Sends the FAQ texts and the FAQ title to the view, independent of the current pattern.
	 */
	public void OnclickHereLinkClicked(){
		String answer = GetString("faq_question_text");
		String question = GetString("faq_ans_text");
		String faqTitle = GetString("login_label_FAQ");
		view.ShowFAQView(answer,question,faqTitle);
	}
}
