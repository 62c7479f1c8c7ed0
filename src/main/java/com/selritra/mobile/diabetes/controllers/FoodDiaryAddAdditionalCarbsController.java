/*
 * Presenter for the screen where a carbohydrate amount is entered as a food item, optionally with
 * a name. Saving builds a FoodItem under one id and hands it to the diary controller's current
 * e-log entry, reusing that id and external source when the entry already holds the item. The
 * shared foodId is fixed in the constructor, OnCreate must run before stringService is used, and
 * OnViewLoaded must run before a save so that the default name is loaded. Invalid input ends in an
 * error dialog or in the diary controller's own handler.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.IFoodDiaryAddAdditionalCarbsView;

public class FoodDiaryAddAdditionalCarbsController extends Presenter
{
	public static final String TAG = "FoodDiaryAddAdditionalCarbsController";

	/**
	 * Food Id. The prefix "-1001" followed by a UUID is used as Id for
	 * "Just Add Carbs" items.
	 */
	private final String foodId;
	/**
	 * Localized default name, loaded in OnViewLoaded; OnDoneButtonClick uses it when the user
	 * leaves the name empty, so it stays null if the view never loaded.
	 */
	private String justCarbsText;
	private final FoodDiaryController diaryController;
	private final IFoodDiaryAddAdditionalCarbsView view;

	private IStringService stringService;

	public FoodDiaryAddAdditionalCarbsController(IFoodDiaryAddAdditionalCarbsView view, FoodDiaryController controller,
												 String foodId)
	{
		super(view);
		this.view = view;
		diaryController = controller;
		// OnCreate runs here so that stringService is set before any handler uses it.
		OnCreate();
		// A null id starts a new item with the "-1001" prefix plus a fresh UUID, which is the
		// prefix isJustCarbsItem tests for.
		if (foodId == null)
			this.foodId = "-1001" + mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
		else
			this.foodId = foodId;
	}

	/**
	 * Trims the input, so whitespace-only input such as "   " counts as no text.
	 */
	private boolean hasText(String carbs)
	{
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		carbs = stringService.TrimString(carbs);
		return !stringService.IsNullOrEmpty(carbs);
	}

	/**
	 * True only when both the id has the "-1001" prefix and the name is one of the fixed names
	 * below. For example, id "-1001ab" with name "Nur KH" gives true, and the same id with name
	 * "Apple" gives false.
	 */
	private boolean isJustCarbsItem(FoodItem fooditem)
	{
		IStringList justCarbsText = mMobilePlatformFactory.CreateStringList();

		justCarbsText.AddItem("Just Carbs");
		justCarbsText.AddItem("Nur KH");
		justCarbsText.AddItem("Solo carb.");
		justCarbsText.AddItem("solo carbohidratos");
		justCarbsText.AddItem("Juste les glucides");
		return (stringService.IsStringStartsWith(fooditem.GetFoodId(), "-1001") && justCarbsText
				.IsHavingItem(fooditem.GetFoodName()));
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	public void OnAddNewFoodItemButtonClick()
	{
		AnalyticsUtil.logAllFoodCarbsAddNewFood();
		view.NavigateToAddNewFoodView();
	}

	/**
	 * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		stringService = mMobilePlatformFactory.CreateStringService();
	}

	public void OnDoneButtonClick(String additionalCarb, String enteredFoodName)
	{
		AnalyticsUtil.logAllFoodCarbsDone();

		// Accepts non-blank input that is at most 500, unless either app flag lifts the limit. For
		// example, "600" with neither flag shows the error dialog, while "45" goes on to save. The
		// IsNullOrEmpty check cannot pass here because hasText already rejected empty input.
		if (hasText(additionalCarb)
				&& (AppSupportResource.IsDiseaseTypeMentalWellBeing() || AppSupportResource.IsLifeStyleEnabled()
				|| stringService.IsNullOrEmpty(additionalCarb) || stringService.ParseInt(additionalCarb) <= 500))
		{
			String modifiedFoodName = enteredFoodName;
			if (stringService.IsNullOrEmpty(modifiedFoodName))
			{
				modifiedFoodName = justCarbsText;
			}
			// Looks up an existing item with this id so an edit keeps that item's external source;
			// a new item gets 15.
			FoodItem carbItem = diaryController.mCurrentDMElogEntry.GetFoodItemById(foodId);

			int externalSourceId = 15;
			if (null != carbItem)
			{
				externalSourceId = carbItem.GetExternalSourceID();
			}

			try
			{
				// Serving size and servings consumed are both 1.0, so the entered carbs value
				// stands as the whole amount for the item.
				carbItem = new FoodItem(foodId, modifiedFoodName, stringService.ParseDouble(additionalCarb),
						externalSourceId);
				carbItem.SetDefaultServingSize(1.0);
				carbItem.SetServingsConsumed(1.0);
				diaryController.mCurrentDMElogEntry.AddFoodItemToCarbs(carbItem);
				this.view.NavigateToFoodDetailsView();
			}
			catch (InvalidDataException exp)
			{
				// The diary controller reports a FoodItem rejected with InvalidDataException,
				// instead of the local dialog.
				diaryController.OnInvalidCarbsInput();
			}

		}
		else
		{
			showInvalidCarbsError();
		}
	}

	private void showInvalidCarbsError()
	{
		String text = GetString("invalid_carbs_entry_error_message");
		IStringList strBtn = mMobilePlatformFactory.CreateStringList();
		strBtn.AddItem(GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDialogAttributes("", text, strBtn);
		dialogAttributes.setTextAlignment(2);
		dialogAttributes.SetDialogType(3);

		view.ShowInvalidCarbErrorDialog(dialogAttributes);

	}

	public void OnOkButtonClick()
	{
		view.NavigateToPreviousView();
	}

	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		// Sets the fallback name before anything else reads it.
		justCarbsText = GetString("JUST_CARBS_TEXT");

		FoodItem carbItem = diaryController.mCurrentDMElogEntry.GetFoodItemById(foodId);

		// Fills the fields only when editing an item already in the current entry; a new id finds
		// nothing and leaves the view empty.
		if (null != carbItem && stringService.IsEqual(carbItem.GetFoodId(), foodId))
		{
			// The cast truncates, so 12.7 carbs shows as "12".
			int carb = (int) carbItem.GetCarbs();
			view.SetCarbsValue(stringService.GetStringValueOfInt(carb));

			String foodName = carbItem.GetFoodName();
			// A recognized "just carbs" item shows the current localized label instead of the name
			// it was stored under.
			if (isJustCarbsItem(carbItem))
			{
				foodName = GetString("JUST_CARBS_TEXT");
			}
			view.SetJustAddCarbName(foodName);
		}
	}
}
