/*
 * Extends IRecheckTimerView with two labels, recheck now and recheck your BG in, each with its own
 * text setter and show and hide calls, and exposes a BaseController.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.controllers.BaseController;

/**
 * View of HomeRecheckTimerController.
 */
public interface IHomeRecheckView extends IRecheckTimerView {
	BaseController GetBaseController();
	void HideRecheckNowLabel();
	void HideRecheckYourBgInLabel();
	void SetRecheckNowLabel(String label);
	void SetRecheckYourBgInLabel(String label);
	void ShowRecheckNowLabel();
	void ShowRecheckYourBgInLabel();
}
