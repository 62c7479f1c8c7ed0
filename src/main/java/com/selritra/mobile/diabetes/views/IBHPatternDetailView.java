/*
 * Declares a pattern detail screen's operations: showing the title, image URL, description and
 * strategies, opening FAQ and risk mitigation views, hiding the latter, and removing the screen.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IBHPatternDetailView extends IView {

	void ShowStrategiesForPattern(int screenResId);

	void ShowPatternTitle(String title);

	void ShowPatternImage(String linkImageUrl);

	void ShowPatternDescription(String linkDescription);
	
	void RemoveScreen();

	void ShowFAQView(String tabTitle, String linkType, String linkUrl);
	
	void ShowRiskMitigationView(String tabTitle, int screenType, int position);

	void HideRiskMitigationView();

}
