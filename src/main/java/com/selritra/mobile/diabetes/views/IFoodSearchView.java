/*
 * Declares the food search screen contract. The caller pushes results, grouped results,
 * autocomplete suggestions, progress and error state into the view. It also calls back into the
 * view for work done there, such as fetching lists, producing a signature string, encoding a URL
 * string and loading serving models.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.FoodSearchResultFoodDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;

public interface IFoodSearchView extends IView {
	/**
	 * Both fetch methods take a signature string as their only argument, and Sign below returns a
	 * string built from a method, timestamp and nonce.
	 */
	IWDObjectList GetFoodSearchList(String signature);
	void SetGroupFoodSearchResultList(IStringList groupfoods);
	void SetFoodSearchResultList(IWDObjectList results);
	IStringList GetAutoCompleteFoodSearchList(String signature);
	void SetAutoCompleteSuggestins(IStringList suggestins);
	void NavigateAddAdditionalCarbView();
	void NavigateAddCustomFoodView();
	void HideProgressBar();
	void ShowProgressBar();
	void ShowErrorDialog(IDialogAttributes attributes);
	void ShowClickFoodPhotoButton();
	String Sign(String method,String timestamp,String nonce);
	void getServingModelFromCalorieMama(String imageFile, String externalId);
	/**
	 * Returns the serving model for a food id directly instead of pushing it into the view.
	 */
	FatSecretServingModel GetFatSecretServingModel(String foodId);
	void SetNoResultFound(String NoresultFound);
	void ClearNoresultHideSuggestionList();
	String EncodeUrlString(String foodName);
	void HideJustAddCarbView();
	void getFoodListFromGroupName(String groupName);
	public void NavigateToServingSelectionView(FoodSearchResultFoodDTO GroupFoodDTO);
	void NavigateToServingSelectionViewWithCalorieMamaServing(String actionString, FoodSearchResultFoodDTO foodDTO);
}
