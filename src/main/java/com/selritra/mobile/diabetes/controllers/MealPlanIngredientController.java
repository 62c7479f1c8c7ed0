/*
 * Backs the add-ingredient screen of the grocery list: the Done button is enabled only while the
 * typed name is non-empty, and adding hands the name to the owning grocery controller through its
 * mUserEnteredIngredientName field before returning to the previous view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IMealPlanAddIngredientsView;

public class MealPlanIngredientController extends Presenter {
	public static final String TAG = "MealPlanIngredientController";
	/**
	 * The grocery controller that receives the entered name; it reads the name after this screen
	 * closes.
	 */
	private final MealPlanGroceryController groceryController;
	private IMealPlanAddIngredientsView view;
	private IStringService stringService;

	public MealPlanIngredientController(IMealPlanAddIngredientsView view,
			MealPlanGroceryController groceryController) {
		super(view);
		this.view = view;
		this.groceryController = groceryController;
		OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnAddButtonClick(String ingredientName) {
		saveIngredient(ingredientName);
	}

	public void OnBackButtonClick() {
		AnalyticsUtil.logMEALGroceryAddIngredientBack();
		view.NavigateToPreviousView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// Created here and released in OnDestroy, so OnIngredientNameUpdate works only between
		// those calls.
		stringService = mMobilePlatformFactory.CreateStringService();
	}

	@Override
	public void OnDestroy() {
		stringService = null;
		super.OnDestroy();
	}

	/**
	 * Enables Done only for a non-null, non-empty name; an empty string disables it.
	 */
	public void OnIngredientNameUpdate(String ingredientName) {

		boolean isNameNullOrEmpty = stringService.IsNullOrEmpty(ingredientName);

		if (isNameNullOrEmpty) {
			view.SetDoneButtonEnabledState(false);
		} else {
			view.SetDoneButtonEnabledState(true);
		}
	}

	/**
	 * Stores the name as given on the grocery controller, logs the event, then navigates back.
	 */
	private void saveIngredient(String ingredientName) {


		groceryController.mUserEnteredIngredientName = ingredientName;
		AnalyticsUtil.logMEALGroceryAddIngredientDone();
		view.NavigateToPreviousView();

	}
}
