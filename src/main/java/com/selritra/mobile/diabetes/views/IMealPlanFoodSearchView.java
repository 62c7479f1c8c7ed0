/*
 * Declares the meal plan food search screen. Beside display and navigation calls, three methods
 * return results to the presenter: EncodeUrlString encodes a URL string, Sign produces a signature
 * from data, an access token and an access secret, and getFatSecretServingModel parses JSON into a
 * FatSecretServingModel.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;

/**
 * View of MealPlanFoodSearchController.
 */
public interface IMealPlanFoodSearchView extends IView {
	String EncodeUrlString(String urlString);
	void HideDoneButton();
	void NavigateToMealPlanner();
	/**
	 * Overload of NavigateToMealPlanner that hands a chosen ElogFoodItemDTO along; the form above
	 * carries nothing.
	 */
	void NavigateToMealPlanner(ElogFoodItemDTO elogFoodDTO);
	void NavigateToPreviousView();
	void NavigateToSearchView();
	void ShowDoneButton();
	void ShowDuplicateItemMessage(IDialogAttributes dialogAttributes);
	void ShowInvalidServingSelectionDialog(IDialogAttributes dialogAttributes);
	/**
	 * Shows the recent meals and hides the other panels in one call.
	 */
	void ShowRecentViewAndHideOthers(IWDObjectList recentMealList);
	String Sign(String data, String accessToken, String accessSecret);
	FatSecretServingModel getFatSecretServingModel(String jsonString);
	void showScanView();
}
