/*
 * Controls a custom meal text field: clearing it, adding or removing a drawable on it, setting the
 * add button and bar titles, and going back.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of CustomMealController.
 */
public interface ICustomMealView extends IView {
	void ClearEditText();
	void NavigateToPreviousView();
	void SetAddButtonTitle(String s);
	void SetNavigationBarTitle(String s);
	void addDrawableImageToEditText();
	void removeDrawableImagefromEditText();
}
