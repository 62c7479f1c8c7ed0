/*
 * Contract for a photo-based food logging screen: a food-name text box, navigation buttons, food
 * group and food lists, network and invalid-name dialogs, a save loading dialog, and navigation to
 * food details or serving selection.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;

public interface ICalorieMamaPhotoView extends IView
{
	void ShowFoodNameTextBox();
	void ShowNetworkErrorDialog(IDialogAttributes details);
	/**
	 * Gets the food name the user entered, so the buttons can reflect it.
	 */
	void ShowNavigationButtons(String foodNameEntered);
	void ShowFoodNameInvalidDialog(IDialogAttributes details);
	void HideTabViewAndLists();
	void ShowLoadingDialogForSave(String message);
	void HideProgressDialog();
	void NavigateToFoodDetailsView();
	/**
	 * Returns a FatSecretServingModel built by the view from the user's food text and a source
	 * string, so the caller reads a result from the view.
	 */
	FatSecretServingModel GetServingModelFromCalorieMama(String userTextForFood, String source);
	void SetFoodGroupList(IWDObjectList meal);
	void SetFoodList(IWDObjectList meal);
	/**
	 * Opens serving selection for one ElogFoodItemDTO, with the label text for its green button.
	 */
	void NavigateToServingSelectionViewWithCalorieMamaServing(String foodGreenButtonText, ElogFoodItemDTO foodItem);

}
