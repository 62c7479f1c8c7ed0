/*
 * Declares a pattern intro screen's operations: showing the title, image URL, description and
 * strategies by screen id, and navigating to the previous screen.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IBHPatternIntroDetailView extends IView {

	void NavigateToPreviousScreen();

	void ShowStrategiesForPattern(int screenResId);

	void ShowPatternTitle(String patternTitle);

	void ShowPatternImage(String patternImageUrl);

	void ShowPatternDescription(String patternDescription);

}
