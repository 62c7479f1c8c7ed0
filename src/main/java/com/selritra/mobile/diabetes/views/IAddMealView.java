package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;

/**
 * Each Show...AndHideOthers call switches to one mode. Only the my-meals and recent modes take a
 * list to show.
 */
public interface IAddMealView extends IView{

	/*
	 * Shows mealList Fragment View
	 */
	void ShowMyMealsViewAndHideOthers(IWDObjectList mealList);

	/*
	 * Shows searchList Fragment View
	 */
	void ShowSearchViewAndHideOthers();

	/*
	 * Shows recentList Fragment View
	 */
	void ShowRecentViewAndHideOthers(IWDObjectList recentList);
	

	/**
	 * Dialog content arrives as IDialogAttributes built by the caller.
	 */
	void ShowImagesLimitExceededDialog(IDialogAttributes dialogAttributes);

	void ShowPhotoView();
	
	/* 
	 * scanList Fragment View
	 */
	void ShowScanViewAndHideOthers();
	
	/*
	 * BarCode ScanList Fragment View
	 */
	void ShowBarCodeScanView();


	/*
	 * Navigates To ServingSelectionView
	 */
	void NavigateToServingSelectionView(String title, ElogFoodItemDTO foodItem);

	/*
	 * Navigates To MealDetail PageView
	 */
	void NavigateToMealDetailsView();

	/*
	 * Navigates To PreviousView of AddMealView
	 */
	void NavigateToPreviousView();

	void SetTitle(String title);

	void ShowDoneButton();

	void HideDoneButton();

	void ShowNoNetWorkDialog(IDialogAttributes dialogAttributes);

	void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes);
	
	/*
	 * To get ScanMealView Interface
	 */
	IScanMealView GetScanMealView();

	void ShowFoodEntryOptionsView();



}
