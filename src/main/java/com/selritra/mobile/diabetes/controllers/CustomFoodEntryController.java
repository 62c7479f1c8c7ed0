/*
 * Presenter for a form where the user enters a new food by name and nutrient values typed as text.
 * OnViewLoaded must run before Done is handled, since it creates the food item and the string
 * service that validation and parsing use. On Done the name and five nutrient strings are checked,
 * error labels are shown or hidden, and a valid entry is filled in and handed to one of three
 * places: the food diary controller, the meal-planner serving view, or the meal-plan search
 * controller's pending item. Which nutrients are required depends on the app's disease type.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.views.ICustomFoodEntryView;

public class CustomFoodEntryController extends Presenter {
	public static final String TAG = "CustomFoodEntryController";

	ICustomFoodEntryView view;
	/**
	 * Cleared in OnCreate when the app is not the diabetes-and-hypertension type and a meal-plan
	 * search controller was given; it gates only the carbs check and is passed to the view title.
	 */
	private boolean validationEnabled = true;
	/**
	 * Holds the most recent successful parse, which parseNumber returns.
	 */
	private double lastParsedValue;
	IStringService stringService;
	String title;
	ElogFoodItemDTO foodItem;
	FoodDiaryController foodDiaryController;
	private final int activityTypeId;
	private final long mealDateInMillis;
	MealPlanFoodSearchController mealPlanSearchController;

	@Override
	public String GetClassName() {

		return TAG;
	}

	public CustomFoodEntryController(ICustomFoodEntryView view, String title,
			FoodDiaryController foodDiaryController,
			MealPlanFoodSearchController mealPlanSearchController,
			int activityTypeId, long mealDateInMillis) {

		super(view);
		this.view = view;
		this.title = title;
		this.foodDiaryController = foodDiaryController;
		this.mealPlanSearchController = mealPlanSearchController;
		this.activityTypeId = activityTypeId;
		this.mealDateInMillis = mealDateInMillis;
		// OnCreate runs from the constructor, so validationEnabled is settled before the view
		// loads and reads it.
		this.OnCreate();
	}

	public void OnCancelClick() {
		AnalyticsUtil.logAllFoodNewFoodCancel();
		this.view.GotoToPreviousView();
	}

	@Override
	public void OnCreate() {

		super.OnCreate();

		if (!AppSupportResource.IsDiseaseTypeDiabetesAndHypertension()) {
			if (mealPlanSearchController != null) {
				validationEnabled = false;
			}
		}
	}

	public void OnDoneButtonClick(String foodName, String carbs,
			String calories, String fat, String protein, String sodium) {
		AnalyticsUtil.logAllFoodNewFoodDone();
		// A fresh id is generated on every Done click, including clicks that then fail validation.
		final String foodId = mMobilePlatformFactory.GetUUIDGenerator()
				.GetRandomUUID();
		foodItem.FoodName = foodName;
		foodItem.FoodId = foodId;
		// The flag is true when some nutrient field failed, so the three branches below stop on a
		// failed field, an empty name, or both.
		boolean areValidInputs = validateInputs(carbs, calories, fat, protein,
				sodium);
		boolean nameIsEmpty = stringService.IsNullOrEmpty(foodItem.FoodName);

		// The header error follows the nutrient flag and the name error follows nameIsEmpty; each
		// early return sets both, so a message from an earlier click is cleared.
		if (areValidInputs && nameIsEmpty) {
			this.view.ShowHeaderError(true);
			this.view.ShowHideFoodNameErrorMessage(true,
					GetString("CustomFoodEntry_NAME_ERROR"));
			return;
		}

		if (nameIsEmpty) {
			this.view.ShowHeaderError(false);
			this.view.ShowHideFoodNameErrorMessage(true,
					GetString("CustomFoodEntry_NAME_ERROR"));
			return;
		}

		if (areValidInputs) {
			this.view.ShowHeaderError(true);
			this.view.ShowHideFoodNameErrorMessage(false,
					GetString("CustomFoodEntry_NAME_ERROR"));
			return;
		}

		this.view.ShowHeaderError(false);
		this.view.ShowHideFoodNameErrorMessage(false,
				GetString("CustomFoodEntry_NAME_ERROR"));

		// Blank optional fields are stored as 0 here through parseNumber; filled fields are stored
		// as parsed.
		foodItem.Carbs = this.parseNumber(carbs);
		foodItem.Calories = this.parseNumber(calories);
		foodItem.Fat = this.parseNumber(fat);
		foodItem.Protein = this.parseNumber(protein);
		foodItem.Sodium = this.parseNumber(sodium);
		foodItem.DefaultServingSize = 1.0;
		foodItem.EntrySourceId = 1;
		foodItem.ObservationStatus = 1;
		foodItem.EntryDateTime = this.mMobilePlatformFactory.CreateDateTime()
				.GetTimeInMilliseconds();
		foodItem.ExternalSourceID = 15;

		// A diary controller not opened from the meal planner receives the item and the serving
		// view opens. Otherwise, with no meal-plan search controller, the item takes the meal's
		// activity type and goes to the planner's serving view with the meal date; with one, it
		// becomes that controller's pending item and the view goes back. A null diary controller
		// falls to the second or third case.
		if (this.foodDiaryController != null
				&& !this.foodDiaryController.mIsFromMealPlanner) {
			this.foodDiaryController.foodItem = this.foodItem;
			this.view.NavigateToServingSelectionView(foodItem);
		} else if (mealPlanSearchController == null) {
			foodItem.ActivityTypeId = activityTypeId;
			this.view.NavigateToServingSelectionViewFromMealPlanner(foodItem,
					mealDateInMillis);
		} else {
			mealPlanSearchController.pendingFoodItem = foodItem;
			this.view.GotoToPreviousView();

		}

	}

	@Override
	public void OnViewLoaded() {
		// The optional-text hints match validateInputs: under diabetes-and-hypertension carbs is
		// required and calories optional, otherwise the reverse.
		if (AppSupportResource.IsDiseaseTypeDiabetesAndHypertension()) {
			this.view.HideCarbsOptionalText();
			this.view.ShowCaloriesOptionalText();
		} else {
			this.view.ShowCarbsOptionalText();
			this.view.HideCaloriesOptionalText();
		}
		this.view.SetTitle(title, validationEnabled);
		// A new item is created on each load, so values from an earlier load do not carry over.
		this.foodItem = new ElogFoodItemDTO();
		this.foodItem.AddedSugars = -1.0;
		this.foodItem.Sugar = -1.0;
		this.stringService = mMobilePlatformFactory.CreateStringService();
	}

	/**
	 * Checks each non-blank field against its range and shows or hides that field's error on every
	 * call, so corrected fields lose stale errors; the returned flag is true if any field failed.
	 * A lone "." is rejected explicitly, and unparsable text parses to -1 and fails the lower
	 * bound, e.g. calories "abc" gives -1, which is below 1.
	 */
	private boolean validateInputs(String carbs, String calories, String fat,
			String protein, String sodium) {
		boolean areInvalidInputs = false;
		if (validationEnabled) {
			// Skipped entirely when validationEnabled is false, which leaves the carbs error label
			// untouched.
			if (!stringService.IsNullOrEmpty(carbs)) {
				double carbsValue = parseNumber(carbs);
				if (carbsValue < 0.0
						|| carbsValue > 500.0
						|| stringService.IsEqual(".", carbs)) {
					areInvalidInputs = true;
					this.view.ShowHideCarbErrorMessage(areInvalidInputs,
							"0 - 500");
				} else {
					this.view.ShowHideCarbErrorMessage(areInvalidInputs,
							"0 - 500");
				}
			} else {
				if (!AppSupportResource
						.IsDiseaseTypeDiabetesAndHypertension()) {
					areInvalidInputs = false;
					this.view.ShowHideCarbErrorMessage(areInvalidInputs,
							"0 - 500");
				} else {
					areInvalidInputs = true;
					this.view.ShowHideCarbErrorMessage(areInvalidInputs,
							"0 - 500");
				}

			}
		}
		// Calories must be at least 1, while the other fields allow 0.
		if (!stringService.IsNullOrEmpty(calories)) {
			double caloriesValue = parseNumber(calories);
			if (caloriesValue < 1.0
					|| caloriesValue > 2000.0
					|| stringService.IsEqual(".", calories)) {
				areInvalidInputs = true;
				this.view.ShowHideCaloriesErrorMessage(true,
						"1 - 2000");
			} else {
				this.view.ShowHideCaloriesErrorMessage(false,
						"1 - 2000");
			}
		} else {
			if (AppSupportResource.IsDiseaseTypeDiabetesAndHypertension()) {
				this.view.ShowHideCaloriesErrorMessage(false,
						"1 - 2000");
			} else {
				areInvalidInputs = true;
				this.view.ShowHideCaloriesErrorMessage(true,
						"1 - 2000");
			}
		}

		// Fat, protein and sodium are optional in every mode: a blank value hides its error
		// without failing.
		if (!stringService.IsNullOrEmpty(fat)) {
			double fatValue = parseNumber(fat);
			if (fatValue < 0.0
					|| fatValue > 150.0
					|| stringService.IsEqual(".", fat)) {
				areInvalidInputs = true;
				this.view.ShowHideFatErrorMessage(true,
						"0 - 150");
			} else {
				this.view.ShowHideFatErrorMessage(false,
						"0 - 150");
			}
		} else {
			this.view.ShowHideFatErrorMessage(false,
					"0 - 150");
		}

		if (!stringService.IsNullOrEmpty(protein)) {
			double proteinValue = parseNumber(protein);
			if (proteinValue < 0.0
					|| proteinValue > 150.0
					|| stringService.IsEqual(".", protein)) {
				areInvalidInputs = true;

				this.view.ShowHideProteinErrorMessage(true,
						"0 - 150");
			} else {
				this.view.ShowHideProteinErrorMessage(false,
						"0 - 150");
			}
		} else {
			this.view.ShowHideProteinErrorMessage(false,
					"0 - 150");
		}

		if (!stringService.IsNullOrEmpty(sodium)) {
			double sodiumValue = parseNumber(sodium);
			if (sodiumValue < 0.0
					|| sodiumValue > 5000.0
					|| stringService.IsEqual(".", sodium)) {
				areInvalidInputs = true;
				this.view.ShowHideSodiumErrorMessage(true,
						"0 - 5000");
			} else {
				this.view.ShowHideSodiumErrorMessage(false,
						"0 - 5000");
			}
		} else {
			this.view.ShowHideSodiumErrorMessage(false,
					"0 - 5000");
		}

		return areInvalidInputs;
	}

	/**
	 * Blank input returns 0 without touching lastParsedValue; otherwise the parsed double, or -1
	 * when parsing throws.
	 */
	private double parseNumber(String inputValue) {
		if (stringService.IsNullOrEmpty(inputValue)) {
			return 0;
		} else {
			try {
				lastParsedValue = stringService.ParseDouble(inputValue);
			} catch (Exception ex) {
				// Unparsable input returns a negative value so that the range checks reject it
				return -1;
			}
		}

		return lastParsedValue;
	};

}
