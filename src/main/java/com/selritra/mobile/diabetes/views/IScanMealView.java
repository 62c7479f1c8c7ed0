/*
 * Declares the meal scan screen. Several calls return results to the presenter: encoding a URL,
 * extracting a food id from data, signing, and parsing food data, where GetElogFoodItemDTO returns
 * a FatSecretServingModel. The food info and no-result views each hide the others when shown.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;

/**
 * View of ScanMealController.
 */
public interface IScanMealView extends IView {
	String EncodeUrlString(String data);
	FatSecretServingModel GetElogFoodItemDTO(String foodData);
	String GetFoodId(String data);
	void HideProgressBar();
	void InitCamera();
	void NavigateMealPlanEntryView(ElogFoodItemDTO aData);
	void NavigateToAddCustomFoodView();
	/**
	 * The serving selection view is opened with a title and an ElogFoodItemDTO.
	 */
	void NavigateToServingSelectionView(String title, ElogFoodItemDTO aData);
	void SetFoodDetails(FatSecretServingModel model);
	void ShowDoneButton();
	void ShowErrorDialog(IDialogAttributes aDialogAttributes);
	void ShowFoodInfoViewHideOther();
	void ShowNoResultViewHideOther();
	void ShowProgressBar();
	/**
	 * Parameter order differs from IMealPlanFoodSearchView.Sign, which takes data, access token
	 * and access secret.
	 */
	String Sign(String consumerKey, String consumerSecret, String aUrl);
}
