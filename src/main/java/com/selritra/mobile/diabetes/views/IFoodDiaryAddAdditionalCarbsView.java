/*
 * Declares the screen calls for adding carbs: set the carbs value and name text, show an
 * invalid-carbs dialog, and go to one of four destinations.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IFoodDiaryAddAdditionalCarbsView extends IView {

	void SetCarbsValue(String carbs);
	void NavigateToPreviousView();
	void ShowInvalidCarbErrorDialog(IDialogAttributes carbHeaderModel);
	void NavigateToFoodDetailsView();
	void SetJustAddCarbName(String justaddCarbName);
	void NavigateToAddNewFoodView();
	void NavigateToFoodPreviousView();

}
