/*
 * Fills one carousel page from strings: a background colour, a feature title and subtitle, an
 * image path and a message.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * First page of the welcome carousel.
 */
public interface IFirstWelcomeMessageItemView extends IView {
	void SetBackgroundColor(String color);
	void SetFeatureSubTitle(String featureSubTitle);
	void SetFeatureTitle(String featureTitle);
	void SetImageResource(String imagePath);
	void SetMessage(String message);
}
