/*
 * Drives a food serving selection screen. It builds whole-number and fraction pickers for a food's
 * serving type, recomputes nutrient totals as the pickers change, and on confirmation either hands
 * the servings back to a caller or adds the food to a logbook entry that is stored locally and
 * queued to the server. Serving variants come from a serving model that is held by the
 * FoodDiaryController when one is supplied and otherwise in a local field; it is filled by a
 * network request, a notification or an image lookup, chosen by the food's ExternalSourceID.
 * applyServingFoodItem is the hub: it sets currentFoodItem, scales it, rebuilds the picker lists
 * and refreshes the nutrient display, so most serving changes pass through it. The constructor
 * calls OnCreate, which creates the string and format services the other methods use, so OnCreate
 * has to run before OnViewLoaded or any user callback.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DynamicUrlDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DomainToDtoObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.FoodItemDAO;
import com.selritra.mobile.diabetes.sync.daos.MealDAO;
import com.selritra.mobile.diabetes.sync.dtos.AccessDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CustomFoodServingTypeLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.NutritionItem;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanUpdateModel;
import com.selritra.mobile.diabetes.viewmodel.meallogger.CalorieMamaServingModel;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.IFoodServingSelectionView;

public class FoodServingSelectionController extends Presenter
		implements
			INotificationListener
{

	/**
	 * Request id attached to the DynamicUrlDTO that fireFoodSearchRequest queues.
	 */
	public static final String				REQUEST_ID_FOOD_SEARCH			= "3";

	/**
	 * Screen this presenter drives. OnDestroy sets it to null. applyServingFoodItem and
	 * OnMealTypeSelect check for null, but most other methods dereference it directly, so they
	 * must not run after destruction.
	 */
	private IFoodServingSelectionView		view;

	/**
	 * Food passed to the constructor. Its ExternalSourceID selects the branch taken in OnCreate,
	 * OnViewLoaded, OnServingTypeSelected and OnDoneButtonClick, and its ServingType and
	 * ServingsConsumed seed the initial picker selection.
	 */
	private ElogFoodItemDTO					sourceFoodItem;

	/**
	 * May be null. When set, it holds the shared serving model and, on the first save branch of
	 * OnDoneButtonClick, the elog entry that receives the food.
	 */
	private FoodDiaryController				diaryController;

	/**
	 * Serving variants in three parallel lists: type names, weights and ElogFoodItemDTOs, all read
	 * at the same index.
	 */
	private FatSecretServingModel			servingModel;

	/**
	 * Serving variant shown now. updateNutritionDisplay and buildNutritionItems read its
	 * per-serving nutrients, and buildFoodItem reads its carbs for most sources.
	 */
	private ElogFoodItemDTO					currentFoodItem;

	/**
	 * Rebuilt by scaleFoodItem on every applyServingFoodItem. It holds the current nutrients times
	 * servingMultiplier (and times unitScale for source 33) but not times the picked servings;
	 * buildFoodItem copies every nutrient except carbs from it.
	 */
	private ElogFoodItemDTO					scaledFoodItem;

	/**
	 * Created in OnCreate; it supplies date formatting, decimal formatting, rounding and Base64
	 * decoding.
	 */
	private IFormatDataType					formatter;

	/**
	 * Text of each whole-number picker row. After buildPickerLists, row 0 is always "0", and every
	 * row must parse as an int because callers pass rows to ParseInt.
	 */
	private IStringList						wholeNumberList;

	/**
	 * Display text of each fraction picker row, parallel to fractionValues. Row 0 is "0" after
	 * buildPickerLists.
	 */
	private IStringList						fractionNumberList;

	/**
	 * Numeric value of each fraction row, at the same index as fractionNumberList. Row 0 is 0.
	 */
	private IDoubleList						fractionValues;

	private IStringService					stringService;

	/**
	 * Loaded only for source 15 in OnViewLoaded. OnServingTypeSelected reads it by the picker
	 * index, so its order must match the serving-type list given to the view.
	 */
	private IWDObjectList					customServingTypes;

	/**
	 * Read once in OnCreate and passed as the key when reading the custom serving-type list.
	 */
	private String							mobileSKey;

	/**
	 * Weight of the chosen serving, taken from servingWeightList. Only source-33 paths set it to a
	 * weight; OnViewUpdate resets it to 1, and every nutrient value is multiplied by it.
	 */
	private double							servingMultiplier				= 1;

	/**
	 * Holds the serving model only when no diary controller was supplied. See storeServingModel
	 * and resolveServingModel.
	 */
	private FatSecretServingModel			pendingServingModel;

	/**
	 * Set after the image-based serving lookup succeeds. OnViewLoaded then takes its main branch
	 * instead of requesting the lookup again.
	 */
	private boolean							servingDetailsLoaded;

	/**
	 * Always 1 or 1000. It multiplies fat, carbs, protein, fiber and sugar once, and cholesterol,
	 * sodium, potassium and added sugars twice. For example, with 1000 a stored 0.002 becomes 2
	 * for fat and 2000 for sodium.
	 */
	private int								unitScale						= 1000;

	/**
	 * Stays -1 until a serving type matching the source's type is found. OnServingTypeSelected
	 * compares the picked index against it to decide whether to clear the servings text.
	 */
	private int								selectedServingIndex			= -1;

	/**
	 * Carbs of the current serving times servingMultiplier and unitScale, before the servings
	 * factor and rounding. buildFoodItem uses it as the carb value for source 33.
	 */
	private double							rawCarbs;

	/**
	 * Lets applyServingFoodItem detect a change of serving type. A change resets both pickers
	 * because their rows are rebuilt for the new type.
	 */
	private String							lastSelectedServingType;

	/**
	 * Updated whenever a serving type is picked, and compared with "g" in the quantity check of
	 * OnDoneButtonClick.
	 */
	private String							lastServingType;

	/**
	 * One of the LAUNCH_MODE constants below. It is fixed for the presenter's lifetime and selects
	 * the analytics, date handling and save path.
	 */
	private final int						launchMode;

	/**
	 * A positive value fixes the date used for new entries (always for source 15, and in
	 * meal-planner mode). Zero or less leaves selectedDate at the current time when OnCreate sets
	 * it.
	 */
	private final long						dateTimeMillis;

	/**
	 * In meal-plan-goal mode this is sent back in MealPlanUpdateModel, and OnViewLoaded also uses
	 * it as the activity type.
	 */
	private int								mealPlanId;

	private int								mealPlanItemIndex;

	/**
	 * Observation date for new logbook entries. The date buttons, the date-time picker and
	 * getOrCreateElogEntry change it.
	 */
	private IDateTime						selectedDate;

	/**
	 * Built only in OnCreate, for sources 26 and 27 outside meal-details mode. Its four positions
	 * must stay in the order expected by toMealSlot and toActivityTypeId.
	 */
	private IStringList						mealTypeNames;

	/**
	 * Position 0 to 3 in mealTypeNames. On save, toActivityTypeId turns it into an activity type.
	 */
	private int								mealTypeIndex;

	/**
	 * When true, the screen edits a serving size for a caller. OnDoneButtonClick returns the value
	 * through the view instead of saving, and picker restoration is not rationed.
	 */
	private final boolean					isMealEditMode;

	private double							goalServings;

	/**
	 * Counts restorePickerSelection runs outside edit mode. Restoration stops once it passes 2,
	 * and notification 156 sets it to 3 to stop restoration at once.
	 */
	private int								pickerAdjustCount				= 0;

	/**
	 * Launch modes passed to the constructor. Only modes 3, 6, 7 and 8 are tested by name in this
	 * class; the other values follow the general path.
	 */
	public static final int					LAUNCH_MODE_SCAN_FOOD			= 1;

	public static final int					LAUNCH_MODE_SEARCH_FOOD			= 2;

	public static final int					LAUNCH_MODE_MEAL_DETAILS		= 3;

	public static final int					LAUNCH_MODE_RESTAURANT_HELPER	= 4;

	public static final int					LAUNCH_MODE_RECIPES				= 5;

	public static final int					LAUNCH_MODE_MEAL_PLANNER		= 6;

	public static final int					LAUNCH_MODE_MEAL_PLAN_GOAL		= 7;

	public static final int					LAUNCH_MODE_MEAL_PLAN_GOAL_TRACKING = 8;

	public static final int					LAUNCH_MODE_FOOD_SERVINGS		= 9;

	public static final String				TAG								= "FoodServingSelectionController";

	/**
	 * Positions 0 to 3 are breakfast, lunch, dinner and snack labels. toMealSlot maps activity
	 * types 1, 3, 5 and 12 onto exactly these positions, so reordering the list changes which meal
	 * is saved.
	 */
	private IStringList createMealTypeNames()
	{
		IStringList names = mMobilePlatformFactory.CreateStringList();
		names.AddItem(GetString("LBL_BREAKFAST"));
		names.AddItem(GetString("LBL_LUNCH"));
		names.AddItem(GetString("LBL_DINNER"));
		names.AddItem(GetString("LBL_RT_SNACK"));
		return names;
	}

	/**
	 * Builds the nutrient header rows for the application type. elogFoodItemDTO carries values
	 * already rounded for the picked servings, and an unlisted application type yields an empty
	 * list.
	 */
	private IWDObjectList buildNutritionItems(ElogFoodItemDTO elogFoodItemDTO, double totalServings)
	{
		IWDObjectList nutritionItems = mMobilePlatformFactory.CreateWDObjectList();
		switch (mMobilePlatformFactory.GetApplicationType())
		{
			case 1 :
			case 2 :
			case 3 :
				clampNegativeNutrients(currentFoodItem);
				NutritionItem calories = new NutritionItem(GetString("global_label_CALORIES"), elogFoodItemDTO.Calories);
				// These values come from currentFoodItem, not from the rounded elogFoodItemDTO,
				// and are multiplied by totalServings divided by DefaultServingSize.
				// Calories alone uses the rounded value. The clamp call above also modifies
				// currentFoodItem in place.
				double fats = currentFoodItem.Fat * servingMultiplier * unitScale
						* totalServings / currentFoodItem.DefaultServingSize;
				NutritionItem fat = new NutritionItem(GetString("global_label_FAT"),
						fats,
						GetString("global_label_GRAM_ABBREVIATED"));

				double protein = currentFoodItem.Protein * servingMultiplier
						* unitScale * totalServings / currentFoodItem.DefaultServingSize;
				NutritionItem proteinItem = new NutritionItem(GetString("global_label_PROTEIN"),
						protein,
						GetString("global_label_GRAM_ABBREVIATED"));

				double carbs = currentFoodItem.Carbs * servingMultiplier * unitScale
						* totalServings / currentFoodItem.DefaultServingSize;
				NutritionItem carbsItem = new NutritionItem(GetString("CARBS_Short_small_2"),
						carbs,
						GetString("global_label_GRAM_ABBREVIATED"));
				nutritionItems.AddItem(calories);
				nutritionItems.AddItem(fat);
				nutritionItems.AddItem(proteinItem);
				nutritionItems.AddItem(carbsItem);
				break;
			// Shows only calories, saturated fat and sodium, all taken from the rounded item.
			case 4 :
			case 5 :
				NutritionItem calories4 = new NutritionItem(GetString("global_label_CALORIES"), elogFoodItemDTO.Calories);
				NutritionItem saturatedFat = new NutritionItem(GetString("global_label_SATURATED_FAT"),
						elogFoodItemDTO.SaturatedFat,
						GetString("global_label_GRAM_ABBREVIATED"));
				NutritionItem sodium = new NutritionItem(GetString("global_label_SODIUM"),
						elogFoodItemDTO.Sodium,
						GetString("global_label_MILLIGRAM_ABBREVIATED"));
				nutritionItems.AddItem(calories4);
				nutritionItems.AddItem(saturatedFat);
				nutritionItems.AddItem(sodium);
				break;
			// Shows calories, carbs, protein and fat, all taken from the rounded item.
			case 6 :
				NutritionItem caloriesMDP = new NutritionItem(GetString("global_label_CALORIES"), elogFoodItemDTO.Calories);
				NutritionItem carbsMdp = new NutritionItem(GetString("global_label_CARBS"),
						elogFoodItemDTO.Carbs,
						GetString("global_label_GRAM_ABBREVIATED"));
				NutritionItem protein2 = new NutritionItem(GetString("global_label_PROTEIN"),
						elogFoodItemDTO.Protein,
						GetString("global_label_GRAM_ABBREVIATED"));
				NutritionItem fat2 = new NutritionItem(GetString("global_label_FAT"),
						elogFoodItemDTO.Fat,
						GetString("global_label_GRAM_ABBREVIATED"));
				nutritionItems.AddItem(caloriesMDP);
				nutritionItems.AddItem(carbsMdp);
				nutritionItems.AddItem(protein2);
				nutritionItems.AddItem(fat2);
				break;
			// Shows five rows in the same unit scheme: calories, then grams for fat, protein and
			// carbs, and milligrams for sodium.
			case 7 :
				NutritionItem calories2 = new NutritionItem(GetString("global_label_CALORIES"), elogFoodItemDTO.Calories);

				NutritionItem fat3 = new NutritionItem(GetString("global_label_FAT"),
						elogFoodItemDTO.Fat,
						GetString("global_label_GRAM_ABBREVIATED"));

				NutritionItem protein3 = new NutritionItem(GetString("global_label_PROTEIN"),
						elogFoodItemDTO.Protein,
						GetString("global_label_GRAM_ABBREVIATED"));

				NutritionItem carbs2 = new NutritionItem(GetString("CARBS_Short_small_2"),
						elogFoodItemDTO.Carbs,
						GetString("global_label_GRAM_ABBREVIATED"));
				NutritionItem sodium2 = new NutritionItem(GetString("global_label_SODIUM"),
						elogFoodItemDTO.Sodium,
						GetString("global_label_MILLIGRAM_ABBREVIATED"));
				nutritionItems.AddItem(calories2);
				nutritionItems.AddItem(fat3);
				nutritionItems.AddItem(protein3);
				nutritionItems.AddItem(carbs2);
				nutritionItems.AddItem(sodium2);
				break;
			default :
				break;
		}
		return nutritionItems;
	}

	/**
	 * The server call comes first, so the delta is computed from the entry before AddElogToDB
	 * writes it locally. The custom food is saved last, and only when selectedFoodItem is not
	 * null.
	 */
	private void saveElogEntry(ElogFoodItemDTO selectedFoodItem,
			DiabetesElogEntry diabetesElogEntry,
			int activityTypeID)
	{

		SendElogEntryToServer(diabetesElogEntry, activityTypeID);
		AddElogToDB(diabetesElogEntry);
		SendMealToServerAndPersistIt();
		saveCustomFood(selectedFoodItem);
	}

	/**
	 * Sets up the serving picker for source 33 from the shared model. It starts from the first
	 * serving type and its weight with unitScale 1000, then prefers the source's own serving type
	 * if the model lists it. It does nothing when the model has no types.
	 */
	private void initServingTypes()
	{
		servingModel = resolveServingModel();
		if (servingModel.servingTypeList.Count() > 0)
		{
			ElogFoodItemDTO tempFoodItem = findFoodItemByServingType(servingModel.servingTypeList.GetItem(0));
			servingMultiplier = servingModel.servingWeightList.GetItem(0);
			tempFoodItem.ServingUnitConstant = getServingUnitConstant(tempFoodItem.ServingType);
			unitScale = 1000;

			// The scan stops at the first exact match and moves the pickers to the source's saved
			// servings. With no match, index equals Count and falls back to 0, the first type.
			if (!stringService.IsNullOrEmpty(sourceFoodItem.ServingType))
			{
				int index = 0;
				while (index < servingModel.servingTypeList.Count())
				{

					if (stringService.IsEqual(sourceFoodItem.ServingType, servingModel.servingTypeList
							.GetItem(index)))
					{
						tempFoodItem = findFoodItemByServingType(servingModel.servingTypeList
								.GetItem(index));
						restorePickerSelection(tempFoodItem);
						break;
					}
					index++;
				}

				if (index >= servingModel.servingTypeList.Count())
					index = 0;
				tempFoodItem.ServingType = servingModel.servingTypeList.GetItem(index);
				view.SetServingTypeList(servingModel.servingTypeList, index);
			}
			else
			{
				view.SetServingTypeList(servingModel.servingTypeList, 0);
				tempFoodItem.ServingType = servingModel.servingTypeList.GetItem(0);
			}

			applyServingFoodItem(tempFoodItem);
		}
	}

	/**
	 * The diary controller's field wins when present, so another presenter sharing that controller
	 * sees the same model. resolveServingModel reads it back with the same rule.
	 */
	private void storeServingModel(FatSecretServingModel model)
	{
		if (diaryController != null)
		{
			diaryController.servingModel = model;
		}
		else
		{
			pendingServingModel = model;
		}
	}

	private String EncodeUrlString(String url)
	{
		if (url == null)
		{
			return "";
		}
		url = view.EncodeUrlString(url);
		url = stringService.ReplaceAll(url, "+", "%20");
		url = stringService.ReplaceAll(url, "!", "%21");
		url = stringService.ReplaceAll(url, "*", "%2A");
		url = stringService.ReplaceAll(url, "\\", "%27");
		url = stringService.ReplaceAll(url, "(", "%28");
		url = stringService.ReplaceAll(url, ")", "%29");
		return url;
	}

	/**
	 * Moves the pickers to the source's ServingsConsumed, but only when the committed item has the
	 * source's serving type (case-insensitive) and restoration has not been stopped by
	 * pickerAdjustCount.
	 */
	private void restorePickerSelection(ElogFoodItemDTO commitedFoodItem)
	{
		if (commitedFoodItem != null)
		{
			if (stringService.CompareToIgnoreCase(commitedFoodItem.ServingType,
					sourceFoodItem.ServingType) == 0)
			{

				double servings = sourceFoodItem.ServingsConsumed;

				// For example, 2.5 splits into whole 2 and fraction 0.5. The fraction is matched
				// by exact double equality, so a value not present in fractionValues leaves the
				// fraction picker where it is.
				int wholeNumber = (int) servings;
				double fractionNumber = servings - wholeNumber;

				// Outside edit mode, at most three calls get through: counts 0, 1 and 2 pass and
				// are then incremented. Edit mode never increments, so it always restores unless
				// notification 156 set the count to 3.
				if (pickerAdjustCount <= 2)
				{
					if (!this.isMealEditMode)
					{
						pickerAdjustCount++;
					}
					for (int i = 0; i < fractionValues.Count(); i++)
					{
						if (fractionNumber == fractionValues.GetItem(i))
						{
							view.SetFractionNumberPickerToIndex(i);
							break;
						}
					}

					for (int i = 0; i < wholeNumberList.Count(); i++)
					{
						if (wholeNumber == stringService.ParseInt(wholeNumberList.GetItem(i)))
						{
							view.SetWholeNumberPickerToIndex(i);
							break;
						}
					}
				}
			}
			else
			{
				// In edit mode with a different serving type, the pickers go to whole row 1 and
				// fraction row 0. That row is "1" for unit constant 1 and "25" for grams, because
				// of how buildPickerLists fills the rows.
				if (isMealEditMode && this.wholeNumberList != null
						&& this.wholeNumberList.Count() > 1)
				{
					view.SetWholeNumberPickerToIndex(1);
					view.SetFractionNumberPickerToIndex(0);
				}
			}

		}
	}

	/**
	 * Writes selectedDate to the view as a date string and a localized 12-hour-pattern time
	 * string.
	 */
	private void updateDateTimeDisplay()
	{

		String date = formatter.FormatDateTime(selectedDate,
				GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"),
				null,
				0);
		view.SetDate(date);

		String time = formatter.FormatDateTime(selectedDate,
				AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"),
				null,
				0);
		// For country code DE with a 24-hour device setting, " Uhr" is appended to the time text.
		if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")
				&& mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours())
		{
			time = time + " Uhr";
		}
		view.SetTime(time);

	}

	/**
	 * Turns a serving amount into text: eighths get a glyph from fractionGlyph, anything else
	 * becomes "0.00" decimal text. For example, 1.5 gives "1" followed by the half glyph, 0.25
	 * gives the quarter glyph alone, and 0.3 gives "0.30".
	 */
	private String GetUnicodeValue(double decimalvalue)
	{

		int wholeNumber = (int) decimalvalue;
		double fractionValue = decimalvalue - wholeNumber;
		int tempFraction = (int) (fractionValue * 1000);
		String fractionString = fractionGlyph(tempFraction);
		if (fractionString != null)
		{
			IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
			IStringService stringService = mMobilePlatformFactory.CreateStringService();
			if (wholeNumber > 0)
			{
				String wholeNumStr = stringService.GetStringValueOfInt(wholeNumber);
				mutableString.AppendString(wholeNumStr);
			}
			mutableString.AppendString(fractionString);
			return mutableString.ReturnString();
		}
		return formatter.FormatDouble(decimalvalue, "0.00", true);
	}

	/**
	 * Joins the text of the selected whole row and fraction row, skipping any row at index 0,
	 * because index 0 is "0" in both lists. Picking "2" and a half glyph shows "2" plus the glyph.
	 * If both are 0, the text is "0" and Next is disabled, so a zero quantity cannot proceed from
	 * here.
	 */
	private void updateServingsText()
	{
		IMutableString servingsString = mMobilePlatformFactory.CreateMutableString();
		int wholeNumberIndex = view.getWholeNumberPickerSelectedIndex();
		if (wholeNumberIndex != 0)
		{
			if (wholeNumberList != null)
			{
				servingsString.AppendString(wholeNumberList.GetItem(wholeNumberIndex));
			}
		}

		int fractionIndex = view.getFractionNumberPickerSelectedIndex();
		if (fractionIndex != 0)
		{
			if (fractionNumberList != null)
			{
				servingsString.AppendString(fractionNumberList.GetItem(fractionIndex));
			}

		}

		String servingStr = servingsString.ReturnString();
		if (!stringService.IsNullOrEmpty(servingStr))
		{
			view.SetNumberOfServings(servingStr);
			view.EnableNextButton();
		}
		else
		{
			view.SetNumberOfServings("0");
			view.DisableNextButton();
		}
	}

	/**
	 * Loads the serving variants the view holds for a food id (reached from notification 155 for
	 * source 14). It selects the source's serving type when listed and applies that variant with
	 * unitScale 1. A null model leaves the screen unchanged.
	 */
	private void loadServingModel(String foodItemId)
	{
		servingModel = view.getFatSecretServingModel(foodItemId);
		if (servingModel == null)
		{
			return;
		}
		ElogFoodItemDTO defaultServing = findFoodItemByServingType(servingModel.servingTypeList
				.GetItem(0));

		if (!stringService.IsNullOrEmpty(sourceFoodItem.ServingType))
		{
			int index = 0;
			while (index < servingModel.servingTypeList.Count())
			{
				if (stringService.IsEqual(sourceFoodItem.ServingType, servingModel.servingTypeList
						.GetItem(index)))
				{
					defaultServing = findFoodItemByServingType(servingModel.servingTypeList
							.GetItem(index));
					restorePickerSelection(defaultServing);
					selectedServingIndex = index;
					break;
				}
				index++;
			}
			view.SetServingTypeList(servingModel.servingTypeList, index);
		}
		else
		{
			view.SetServingTypeList(servingModel.servingTypeList, 0);
		}
		// In edit mode, the selection is pushed through OnServingTypeSelected, using index 0 when
		// no match was found, so the edited serving type drives the pickers.
		if (isMealEditMode)
		{
			if (selectedServingIndex < 0)
			{
				selectedServingIndex = 0;
			}
			OnServingTypeSelected(selectedServingIndex);
		}
		// A variant without a positive unit constant takes one from the source's serving type ("g"
		// or "grams" give 100), or 1 if the source has none.
		if (!(defaultServing.ServingUnitConstant > 0))
		{
			if (!stringService.IsNullOrEmpty(sourceFoodItem.ServingType))
			{
				defaultServing.ServingUnitConstant = getServingUnitConstant(sourceFoodItem.ServingType);
			}
			else
			{
				defaultServing.ServingUnitConstant = 1;
			}
		}
		unitScale = 1;
		applyServingFoodItem(defaultServing);
	}

	/**
	 * Central refresh: current item, scaled copy, picker rows, picker reset on a type change,
	 * edit-mode restoration and then the nutrient display. The scaled copy and picker rows are
	 * rebuilt even when view is null, so a later save still has current values.
	 */
	private void applyServingFoodItem(ElogFoodItemDTO foodItem)
	{
		currentFoodItem = foodItem;

		scaleFoodItem();
		buildPickerLists(foodItem);

		if (view != null)
		{
			view.SetFractionPicker(fractionNumberList);
			view.SetWholeNumberPicker(wholeNumberList);

			// The first call only records the type. A later change resets both pickers to row 0,
			// because the old indices would point into rows built for another serving type, for
			// example 0..30 versus 0, 25, ..., 3000.
			if (stringService.IsNullOrEmpty(lastSelectedServingType))
			{
				lastSelectedServingType = currentFoodItem.ServingType;
			}
			else
			{
				if (!stringService.IsEqual(lastSelectedServingType, currentFoodItem.ServingType))
				{
					lastSelectedServingType = currentFoodItem.ServingType;
					view.SetWholeNumberPickerToIndex(0);
					view.SetFractionNumberPickerToIndex(0);
				}
			}

			if (this.isMealEditMode)
			{
				restorePickerSelection(foodItem);
				updateServingsText();
			}

			// Reads the picker indices after any reset or restoration, so the nutrient totals
			// match what the pickers show.
			double fractionValue = fractionValues.GetItem(view.getFractionNumberPickerSelectedIndex());
			updateNutritionDisplay(stringService.ParseInt(wholeNumberList.GetItem(view.getWholeNumberPickerSelectedIndex())),
					fractionValue);
		}
	}

	/**
	 * Puts the separator only between items, so a one-item list gives that item and an empty list
	 * gives an empty string.
	 */
	private String Join(IStringList list, String separator)
	{
		IMutableString buffer = mMobilePlatformFactory.CreateMutableString();
		for (int i = 0; i < list.Count(); i++)
		{
			if (i > 0)
			{
				buffer.AppendString(separator);
			}
			buffer.AppendString(list.GetItem(i));
		}
		return buffer.ReturnString();
	}

	/**
	 * Multiplies by the servings factor and rounds through the formatter. For example, 200
	 * calories with factor 1.5 gives 300. A negative value is returned unscaled and unrounded;
	 * clampNegativeNutrients handles it later.
	 */
	private double roundScaledValue(double value, double scale)
	{
		if (value < 0)
			return value;
		return roundToNearestLong(value * scale);
	}

	/**
	 * Keeps the whole part and rounds the rest to a half. For example, 7 with factor 1.5 is 10.5
	 * and stays 10.5, 2.6 becomes 2.5, and 2.9 becomes 3. Negative values pass through as they
	 * are.
	 */
	private double roundScaledValueWithHalves(double value, double scale)
	{
		if (value < 0)
			return value;
		double calculatedValue = value * scale;
		int wholePart = (int) calculatedValue;
		double fractionalPart = calculatedValue - wholePart;
		double roundedPart = roundToHalf(fractionalPart);
		return wholePart + roundedPart;
	}

	/**
	 * Shows a one-button OK dialog with the given message, using text alignment 1 and dialog type
	 * 2.
	 */
	private void showInvalidServingDialog(String message)
	{
		IStringList buttonList = this.mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = this.mMobilePlatformFactory.CreateDialogAttributes("",
				message,
				buttonList);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetDialogType(2);
		view.ShowInvalidServingSelectionDialog(dialogAttributes);
	}

	/**
	 * Same one-button dialog with the no-serving message, shown through the food-name dialog of
	 * the view.
	 */
	private void showNoServingFoundDialog()
	{
		String message = GetString("FoodDiaryView_NO_Serving_FOUND_ERROR_TEXT");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDialogAttributes("", message, buttonList);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetDialogType(2);
		view.ShowFoodNameInvalidDialog(dialogAttributes);
	}

	/**
	 * Same one-button dialog with the no-network message.
	 */
	private void showNoNetworkDialog()
	{
		String message = GetString("global_message_NO_NETWORK");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDialogAttributes("", message, buttonList);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetDialogType(2);
		view.ShowFoodNameInvalidDialog(dialogAttributes);
	}

	/**
	 * Sorts the caller's list in place before joining, so the query parameters come out in
	 * alphabetical order whatever order they were added in.
	 */
	private String Paramify(IStringList params)
	{
		params.SortAphabetically();
		return Join(params, "&");
	}

	/**
	 * Registers for notifications 156 and 155, the two types handled in OnNotificationEvent.
	 * OnDestroy removes them.
	 */
	private void RegisterNotifications()
	{
		INotificationCenter notificationCenter = this.mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.RegisterNotificationListener(156,
				this);
		notificationCenter.RegisterNotificationListener(155,
				this);
	}

	private void UnRegisterNotifications()
	{
		INotificationCenter notificationCenter = this.mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.UnRegisterNotificationListener(149,
				this);
		notificationCenter.UnRegisterNotificationListener(156,
				this);
		notificationCenter.UnRegisterNotificationListener(155,
				this);
	}

	/**
	 * Maps the patient's CountryId to a two-letter country code. Any id not listed falls back to
	 * "US".
	 */
	private String resolveCountryCode()
	{
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		String countryCode = "US";
		switch (patientLookUpDTO.CountryId)
		{
			case 1 :
			{
				countryCode = "US";
				break;
			}
			case 2 :
			{
				countryCode = "CA";
				break;
			}
			case 35 :
			{
				countryCode = "FR";
				break;
			}
			case 38 :
			{
				countryCode = "DE";
				break;
			}
			case 84 :
			{
				countryCode = "ES";
				break;
			}
		}
		return countryCode;
	}

	/**
	 * The switch key is the fraction times 1000, truncated. For example, 0.25 gives 250 and 0.875
	 * gives 875. Any other value returns null, which makes GetUnicodeValue use decimal text. Each
	 * glyph passes through GetString before it is returned.
	 */
	private String fractionGlyph(int decimalMilLis)
	{
		String unicodeValue = null;
		switch (decimalMilLis)
		{
			case 125 :// 1/8
			{
				unicodeValue = GetString("\u215B");
				break;
			}
			case 250 :
			{
				unicodeValue = GetString("\u00BC");
				break;
			}
			case 375 :
			{
				unicodeValue = GetString("\u215C");
				break;
			}
			case 500 :
			{
				unicodeValue = GetString("\u00BD");
				break;
			}
			case 625 :
			{
				unicodeValue = GetString("\u215D");
				break;
			}
			case 750 :
			{
				unicodeValue = GetString("\u00BE");
				break;
			}
			case 875 :
			{
				unicodeValue = GetString("\u215E");
			}
		}
		return unicodeValue;
	}

	/**
	 * Posts notification 334 with a dictionary holding the type list under "Rules_List" and the
	 * saved entry under "Elog_Data". It is called after every logbook save in OnDoneButtonClick.
	 */
	private void postElogNotification(DiabetesElogEntry entry)
	{
		IStringWDObjectDictionary rulesEngineAdditionalDataDictionary = this.mMobilePlatformFactory
				.CreateStringWDObjectDictionary();
		IIntList typeList = this.mMobilePlatformFactory.CreateIntList();
		typeList.AddItem(3);
		typeList.AddItem(14);
		typeList.AddItem(17);
		rulesEngineAdditionalDataDictionary.AddItem("Rules_List", typeList);
		rulesEngineAdditionalDataDictionary.AddItem("Elog_Data", entry);
		this.mMobilePlatformFactory
				.GetNotificationCenter()
				.PostNotification(334,
						rulesEngineAdditionalDataDictionary);
	}

	/**
	 * Copies the current serving's nutrients times servingMultiplier into a new object, so
	 * currentFoodItem stays unscaled. Serving size, type and the scanned flag are copied over
	 * unchanged.
	 */
	private void scaleFoodItem()
	{
		scaledFoodItem = new ElogFoodItemDTO();
		scaledFoodItem.DefaultServingSize = currentFoodItem.DefaultServingSize;
		scaledFoodItem.ServingType = currentFoodItem.ServingType;
		scaledFoodItem.Calories = currentFoodItem.Calories * servingMultiplier;
		scaledFoodItem.Fat = currentFoodItem.Fat * servingMultiplier;
		scaledFoodItem.SaturatedFat = currentFoodItem.SaturatedFat * servingMultiplier;
		scaledFoodItem.PolyUnSaturatedFat = currentFoodItem.PolyUnSaturatedFat * servingMultiplier;
		scaledFoodItem.MonoUnSaturatedFat = currentFoodItem.MonoUnSaturatedFat * servingMultiplier;
		scaledFoodItem.TransFat = currentFoodItem.TransFat * servingMultiplier;
		scaledFoodItem.Cholestrol = currentFoodItem.Cholestrol * servingMultiplier;
		scaledFoodItem.Sodium = currentFoodItem.Sodium * servingMultiplier;
		scaledFoodItem.Potassium = currentFoodItem.Potassium * servingMultiplier;
		scaledFoodItem.Carbs = currentFoodItem.Carbs * servingMultiplier;
		scaledFoodItem.Fiber = currentFoodItem.Fiber * servingMultiplier;
		scaledFoodItem.Sugar = currentFoodItem.Sugar * servingMultiplier;
		scaledFoodItem.Protein = currentFoodItem.Protein * servingMultiplier;
		scaledFoodItem.AddedSugars = currentFoodItem.AddedSugars * servingMultiplier;
		scaledFoodItem.IsFoodScanned = this.sourceFoodItem.IsFoodScanned;

		// Only source 33 applies unitScale here, matching updateNutritionDisplay: once for the
		// gram-type nutrients and squared for cholesterol, sodium, potassium and added sugars.
		if (currentFoodItem.ExternalSourceID == 33)
		{
			scaledFoodItem.Fat = scaledFoodItem.Fat * unitScale;
			scaledFoodItem.SaturatedFat = scaledFoodItem.SaturatedFat * unitScale;
			scaledFoodItem.PolyUnSaturatedFat = scaledFoodItem.PolyUnSaturatedFat * unitScale;
			scaledFoodItem.MonoUnSaturatedFat = scaledFoodItem.MonoUnSaturatedFat * unitScale;
			scaledFoodItem.TransFat = scaledFoodItem.TransFat * unitScale;
			scaledFoodItem.Carbs = scaledFoodItem.Carbs * unitScale;
			scaledFoodItem.Fiber = scaledFoodItem.Fiber * unitScale;
			scaledFoodItem.Sugar = scaledFoodItem.Sugar * unitScale;
			scaledFoodItem.Protein = scaledFoodItem.Protein * unitScale;
			scaledFoodItem.Cholestrol = scaledFoodItem.Cholestrol * unitScale * unitScale;
			scaledFoodItem.Sodium = scaledFoodItem.Sodium * unitScale * unitScale;
			scaledFoodItem.Potassium = scaledFoodItem.Potassium * unitScale * unitScale;
			scaledFoodItem.AddedSugars = scaledFoodItem.AddedSugars * unitScale * unitScale;
		}
		clampNegativeNutrients(scaledFoodItem);
	}

	/**
	 * Steps servings from 0.25 to 30 by 0.25 (120 steps), each multiplied by the unit constant.
	 * Whole totals become whole rows, and totals below 1 become fraction rows. With constant 1,
	 * the whole rows are 0..30 and the fractions 0.25, 0.5 and 0.75. With constant 100 ("g"), the
	 * whole rows are 0, 25, ..., 3000 and there is no fraction row.
	 */
	private void buildPickerLists(ElogFoodItemDTO foodItem)
	{
		wholeNumberList = mMobilePlatformFactory.CreateStringList();
		fractionNumberList = mMobilePlatformFactory.CreateStringList();
		fractionValues = mMobilePlatformFactory.CreateDoubleList();

		wholeNumberList.AddItem("0");

		double servings = 0.0;
		while (servings < 30)
		{
			servings = servings + 0.25;
			double totalServings = foodItem.ServingUnitConstant * servings;
			int totalServingsInInt = (int) (totalServings);
			double reminderServingsInDecimal = totalServings - totalServingsInInt;
			if (reminderServingsInDecimal == 0)
			{
				wholeNumberList.AddItem(stringService.GetStringValueOfInt(totalServingsInInt));
			}
			else if (totalServings < 1)
			{
				String fractionValue = GetUnicodeValue(totalServings);
				fractionNumberList.AddItem(fractionValue);
				fractionValues.AddItem(totalServings);
			}
		}

		// Either way, fraction row 0 is the zero option with value 0, which updateServingsText and
		// the nutrient code rely on.
		if (fractionNumberList.Count() == 0)
		{
			fractionNumberList.AddItem("0");
			fractionValues.AddItem(0);
		}
		else
		{
			// prepend the zero option
			fractionNumberList.AddItemAtIndex("0", 0);
			IDoubleList newfractionValues = mMobilePlatformFactory.CreateDoubleList();
			newfractionValues.AddItem(0);
			for (int i = 0; i < fractionValues.Count(); i++)
			{
				newfractionValues.AddItem(fractionValues.GetItem(i));
			}
			fractionValues.RemoveAll();
			fractionValues = newfractionValues;
		}
	}

	/**
	 * Reduces the model's serving list to one entry per unit. Each type string is split on spaces;
	 * the leading number is the amount and the rest is the unit, with its last comma removed. For
	 * example, "2 cup" and "1 cup" collapse to one "cup" entry with amount 1 and the weight of "1
	 * cup". Entries without a leading number are dropped, and the DTOs in the model are changed in
	 * place.
	 */
	private void parseServingTypes()
	{
		FatSecretServingModel servingModel = resolveServingModel();

		IStringService tempStringService = mMobilePlatformFactory.CreateStringService();
		IStringWDObjectDictionary dustillServingSizes = mMobilePlatformFactory.CreateStringWDObjectDictionary();

		for (int i = 0; i < servingModel.servingTypeList.Count(); i++)
		{

			IStringList unDividedServings = tempStringService.SplitString(servingModel.servingTypeList
					.GetItem(i), " ");
			if (tempStringService.IsNumber(unDividedServings.GetItem(0)))
			{
				double ServingAmount = tempStringService.ParseDouble(unDividedServings.GetItem(0));
				String servingType;
				IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
				for (int j = 1; j < unDividedServings.Count(); j++)
				{

					mutableString.AppendString(unDividedServings.GetItem(j));
					if (j != unDividedServings.Count() - 1)
					{
						mutableString.AppendString(" ");
					}
				}
				servingType = mutableString.ReturnString();
				if (tempStringService.IsContains(servingType, ","))
				{
					servingType = tempStringService.RemoveLastOccurence(servingType, ",");
				}
				double servingSize = servingModel.servingWeightList.GetItem(i);
				ElogFoodItemDTO elogFoodItemDTO = (ElogFoodItemDTO) servingModel.elogFoodItemList.GetItem(i);
				// The first entry is added without a lookup. Every later one either adds a new
				// unit or, for a unit already seen, replaces it only when its amount is smaller.
				if (i == 0)
				{
					CalorieMamaServingModel calorieMamaServingModel = new CalorieMamaServingModel();
					calorieMamaServingModel.servingAmount = ServingAmount;
					calorieMamaServingModel.servingMultiplicationFactor = servingSize;
					elogFoodItemDTO.DefaultServingSize = ServingAmount;
					elogFoodItemDTO.ServingType = servingType;
					calorieMamaServingModel.elogFoodItemDTO = elogFoodItemDTO;
					dustillServingSizes.AddItem(servingType, calorieMamaServingModel);
				}
				else
				{
					boolean servingTypeMatched = false;
					for (int val = 0; val < dustillServingSizes.GetKeys().Count(); val++)
					{
						if (tempStringService.IsEqual(dustillServingSizes.GetKeys().GetItem(val),
								servingType))
						{
							servingTypeMatched = true;
						}
					}
						if (!servingTypeMatched)
						{
							CalorieMamaServingModel caloriesModel = new CalorieMamaServingModel();
							caloriesModel.servingAmount = ServingAmount;
							caloriesModel.servingMultiplicationFactor = servingSize;
							elogFoodItemDTO.DefaultServingSize = ServingAmount;
							elogFoodItemDTO.ServingType = servingType;
							caloriesModel.elogFoodItemDTO = elogFoodItemDTO;
							dustillServingSizes.AddItem(servingType, caloriesModel);
						}
						else
						{
							// keep the smallest serving amount for each serving type
							CalorieMamaServingModel calorieMamaServingModelNew = (CalorieMamaServingModel) (dustillServingSizes
									.GetItem(servingType));
							if (ServingAmount < calorieMamaServingModelNew.servingAmount)
							{
								calorieMamaServingModelNew.servingAmount = ServingAmount;
								calorieMamaServingModelNew.servingMultiplicationFactor = servingSize;
								calorieMamaServingModelNew.elogFoodItemDTO.DefaultServingSize = ServingAmount;
								dustillServingSizes.AddItem(servingType, calorieMamaServingModelNew);
							}
						}
				}
			}

		}

		// Rebuilds the three parallel lists in the dictionary's key order, so the type, weight and
		// DTO at each index still belong together.
		IWDObjectList calorieMamaElogFoodItemList = mMobilePlatformFactory.CreateWDObjectList();
		IDoubleList servingWeightList = mMobilePlatformFactory.CreateDoubleList();

		for (int assignServings = 0; assignServings < dustillServingSizes.GetKeys().Count(); assignServings++)
		{

			CalorieMamaServingModel dustilledCalorimamaServingModel = (CalorieMamaServingModel) (dustillServingSizes
					.GetItem(dustillServingSizes.GetKeys().GetItem(assignServings)));
			servingWeightList.AddItem(dustilledCalorimamaServingModel.servingMultiplicationFactor);
			calorieMamaElogFoodItemList.AddItem(dustilledCalorimamaServingModel.elogFoodItemDTO);
		}

		servingModel.servingTypeList = dustillServingSizes.GetKeys();
		servingModel.servingWeightList = servingWeightList;
		servingModel.elogFoodItemList = calorieMamaElogFoodItemList;

		storeServingModel(servingModel);
	}

	/**
	 * Queues a save request for the food, then updates its local record with an identity copy plus
	 * serving size, type, carbs, fiber, fat, calories, protein and sodium. Other nutrients are not
	 * copied into the local record.
	 */
	private void saveCustomFood(ElogFoodItemDTO foodItem)
	{
		if (foodItem != null)
		{
			IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
					.GetNetworkTaskHandler().GetNetRequestQueuer();
			diabetesNetRequestQueuer.QueueSaveCustomFoodRequest(foodItem);

			FoodItemDAO foodItemDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
					.getFoodItemDAO();
			FoodItemDTO dispaceObject = new FoodItemDTO();
			dispaceObject.FoodId = foodItem.FoodId;
			dispaceObject.EntrySourceId = foodItem.EntrySourceId;
			dispaceObject.ObservationStatus = foodItem.ObservationStatus;
			dispaceObject.FoodName = foodItem.FoodName;
			dispaceObject.DefaultServingSize = foodItem.DefaultServingSize;
			dispaceObject.ServingType = foodItem.ServingType;
			dispaceObject.Carbs = foodItem.Carbs;
			dispaceObject.Fiber = foodItem.Fiber;
			dispaceObject.Fat = foodItem.Fat;
			dispaceObject.Calories = foodItem.Calories;
			dispaceObject.Protein = foodItem.Protein;
			dispaceObject.Sodium = foodItem.Sodium;
			dispaceObject.EntryDateTime = foodItem.EntryDateTime;
			foodItemDAO.UpdateRecord(dispaceObject);
		}
	}

	/**
	 * Scales each per-serving value by (whole + fraction) / DefaultServingSize. For example, with
	 * whole 1, fraction 0.5, default size 1 and calories 200, the factor is 1.5 and calories show
	 * 300. Fats round to halves and the rest to whole numbers; the result is clamped, shown, and
	 * passed to buildNutritionItems.
	 */
	private void updateNutritionDisplay(int wholeNumber, double fractionValue)
	{
		double totalServings = wholeNumber + fractionValue;
		double dropDownMultiplicationFactor = totalServings
				/ currentFoodItem.DefaultServingSize;

		ElogFoodItemDTO elogFoodItem = new ElogFoodItemDTO();
		elogFoodItem.Calories = roundScaledValue(currentFoodItem.Calories
				* servingMultiplier,
				dropDownMultiplicationFactor);
		elogFoodItem.Fat = roundScaledValueWithHalves(currentFoodItem.Fat * servingMultiplier
				* unitScale, dropDownMultiplicationFactor);
		elogFoodItem.SaturatedFat = roundScaledValueWithHalves(currentFoodItem.SaturatedFat
				* servingMultiplier * unitScale, dropDownMultiplicationFactor);

		elogFoodItem.PolyUnSaturatedFat = roundScaledValueWithHalves(currentFoodItem.PolyUnSaturatedFat
				* servingMultiplier * unitScale, dropDownMultiplicationFactor);
		elogFoodItem.MonoUnSaturatedFat = roundScaledValueWithHalves(currentFoodItem.MonoUnSaturatedFat
				* servingMultiplier * unitScale, dropDownMultiplicationFactor);
		elogFoodItem.TransFat = roundScaledValueWithHalves(currentFoodItem.TransFat
				* servingMultiplier * unitScale, dropDownMultiplicationFactor);

		elogFoodItem.Cholestrol = roundScaledValue(currentFoodItem.Cholestrol * servingMultiplier
				* unitScale * unitScale, dropDownMultiplicationFactor);
		elogFoodItem.Sodium = roundScaledValue(currentFoodItem.Sodium * servingMultiplier * unitScale
				* unitScale, dropDownMultiplicationFactor);
		elogFoodItem.Potassium = roundScaledValue(currentFoodItem.Potassium * servingMultiplier
				* unitScale * unitScale, dropDownMultiplicationFactor);

		elogFoodItem.Carbs = roundScaledValue(currentFoodItem.Carbs * servingMultiplier * unitScale,
				dropDownMultiplicationFactor);
		// Stored before the servings factor and rounding, so buildFoodItem can save source-33
		// carbs at full precision.
		rawCarbs = currentFoodItem.Carbs * servingMultiplier * unitScale;
		elogFoodItem.Fiber = roundScaledValue(currentFoodItem.Fiber * servingMultiplier * unitScale,
				dropDownMultiplicationFactor);
		elogFoodItem.Sugar = roundScaledValue(currentFoodItem.Sugar * servingMultiplier * unitScale,
				dropDownMultiplicationFactor);
		elogFoodItem.Protein = roundScaledValue(currentFoodItem.Protein * servingMultiplier
				* unitScale, dropDownMultiplicationFactor);
		elogFoodItem.AddedSugars = roundScaledValue(currentFoodItem.AddedSugars * servingMultiplier
				* unitScale, dropDownMultiplicationFactor);

		clampNegativeNutrients(elogFoodItem);

		view.ShowTotalNutritionFacts(elogFoodItem);

		IWDObjectList nutritionItemsList = buildNutritionItems(elogFoodItem, totalServings);
		view.SetNutrientsHeader(nutritionItemsList);
	}

	// Negative nutrient values become 0; sugar values become -1
	private void clampNegativeNutrients(ElogFoodItemDTO foodItem)
	{
		if (foodItem.Fat < 0)
		{
			foodItem.Fat = 0.0;
		}
		if (foodItem.SaturatedFat < 0)
		{
			foodItem.SaturatedFat = 0.0;
		}
		if (foodItem.PolyUnSaturatedFat < 0)
		{
			foodItem.PolyUnSaturatedFat = 0.0;
		}
		if (foodItem.MonoUnSaturatedFat < 0)
		{
			foodItem.MonoUnSaturatedFat = 0.0;
		}
		if (foodItem.TransFat < 0)
		{
			foodItem.TransFat = 0.0;
		}
		if (foodItem.Carbs < 0)
		{
			foodItem.Carbs = 0.0;
		}
		if (foodItem.Fiber < 0)
		{
			foodItem.Fiber = 0.0;
		}
		if (foodItem.Sugar < 0)
		{
			foodItem.Sugar = -1.0;
		}
		if (foodItem.Protein < 0)
		{
			foodItem.Protein = 0.0;
		}
		if (foodItem.Cholestrol < 0)
		{
			foodItem.Cholestrol = 0.0;
		}
		if (foodItem.Sodium < 0)
		{
			foodItem.Sodium = 0.0;
		}
		if (foodItem.Potassium < 0)
		{
			foodItem.Potassium = 0.0;
		}
		if (foodItem.Calories < 0)
		{
			foodItem.Calories = 0.0;
		}
		if (foodItem.AddedSugars < 0)
		{
			foodItem.AddedSugars = -1.0;
		}
	}

	/**
	 * Builds the domain food item to save. scaledFoodItem must already be current, because every
	 * nutrient except carbs comes from it. Carbs come from rawCarbs for source 33 and from
	 * currentFoodItem otherwise, and a negative value becomes 0. The servings count is stored
	 * separately and not multiplied into the nutrients. Exceptions from FoodItem reach
	 * OnDoneButtonClick as the invalid-carbs dialog.
	 */
	private FoodItem buildFoodItem(double servings) throws InvalidDataException
	{
		double carbValue = 0.0;
		if (sourceFoodItem.ExternalSourceID == 33)
		{
			carbValue = rawCarbs;
		}
		else
		{
			carbValue = currentFoodItem.Carbs;
		}

		if (carbValue < 0)
		{
			carbValue = 0.0;
		}

		FoodItem foodItem = new FoodItem(sourceFoodItem.FoodId,
				sourceFoodItem.FoodName,
				carbValue,
				sourceFoodItem.ExternalSourceID);
		foodItem.SetCalories(scaledFoodItem.Calories);
		foodItem.SetProtien(scaledFoodItem.Protein);
		foodItem.SetFat(scaledFoodItem.Fat);
		foodItem.SetSodium(scaledFoodItem.Sodium);
		foodItem.SetFiber(scaledFoodItem.Fiber);
		foodItem.SetSaturatedFat(scaledFoodItem.SaturatedFat);
		foodItem.SetMonoUnSaturatedFat(scaledFoodItem.MonoUnSaturatedFat);
		foodItem.SetPolyUnSaturatedFat(scaledFoodItem.PolyUnSaturatedFat);
		foodItem.SetPotassium(scaledFoodItem.Potassium);
		foodItem.SetSugar(scaledFoodItem.Sugar);
		foodItem.SetTransFat(scaledFoodItem.TransFat);
		foodItem.SetCholestrol(scaledFoodItem.Cholestrol);
		foodItem.SetDefaultServingSize(scaledFoodItem.DefaultServingSize);
		foodItem.SetServingsConsumed(servings);
		foodItem.SetServingType(scaledFoodItem.ServingType);
		foodItem.SetFoodItemImageId(sourceFoodItem.FoodImageId);
		foodItem.SetAddedSugar(scaledFoodItem.AddedSugars);
		foodItem.setIsFoodScanned(sourceFoodItem.IsFoodScanned);

		// set food image
		String imageString = sourceFoodItem.Base64EncodedFoodItemImage;
		if (imageString != null)
		{
			foodItem.SetFoodImage(imageString);
		}

		return foodItem;
	}

	/**
	 * Builds a meal with a new random id, a name from the sorted food names, the current time as
	 * edit time, and one converted meal item per food.
	 */
	private MealDTO buildMealDto(IWDObjectList foodItemsToProcess)
	{
		DomainToDtoObjectConverter dtoObjectConverter = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter();
		MealDTO mealDTO = new MealDTO();
		mealDTO.MealId = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
		mealDTO.Name = joinFoodNames(foodItemsToProcess);
		mealDTO.EditedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
		IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
		for (int i = 0; i < foodItemsToProcess.Count(); i++)
		{
			FoodItem foodItem = (FoodItem) foodItemsToProcess.GetItem(i);
			list.AddItem(dtoObjectConverter.ConvertToMealItemDTO(foodItem, null));
		}
		mealDTO.MealItemList = list;
		return mealDTO;
	}

	/**
	 * Maps meal-type positions 0, 1 and 2 to activity types 1, 3 and 5. Every other position,
	 * including the snack position 3, gives 12.
	 */
	private int toActivityTypeId(int mealTypeIndex)
	{
		int activityTypeId = 12;
		switch (mealTypeIndex)
		{
			case 0 :
				activityTypeId = 1;
				break;
			case 1 :
				activityTypeId = 3;
				break;
			case 2 :
				activityTypeId = 5;
				break;
		}
		return activityTypeId;
	}

	/**
	 * Reads the shared model under the same rule storeServingModel uses to write it.
	 */
	private FatSecretServingModel resolveServingModel()
	{
		if (diaryController != null)
		{
			return diaryController.servingModel;
		}
		return pendingServingModel;
	}

	/**
	 * Returns the first variant whose ServingType equals the argument exactly. With no match it
	 * returns the last variant in the list, and with an empty list it returns null.
	 */
	private ElogFoodItemDTO findFoodItemByServingType(String servingType)
	{
		ElogFoodItemDTO temporaryFoodItem = null;
		for (int i = 0; i < servingModel.elogFoodItemList.Count(); i++)
		{
			temporaryFoodItem = (ElogFoodItemDTO) servingModel.elogFoodItemList.GetItem(i);
			if (stringService.IsEqual(temporaryFoodItem.ServingType, servingType))
			{
				return temporaryFoodItem;
			}
		}
		return temporaryFoodItem;
	}

	private double roundToNearestLong(double servingSize)
	{
		servingSize = formatter.RoundOffToNearestLong(servingSize);
		return servingSize;
	}

	/**
	 * Inverse of toActivityTypeId: 1, 3, 5 and 12 give positions 0 to 3. Any other activity type
	 * gives -1.
	 */
	private int toMealSlot(int activityTypeId)
	{
		switch (activityTypeId)
		{
			case 1 :
				return 0;
			case 3 :
				return 1;
			case 5 :
				return 2;
			case 12 :
				return 3;
			default :
				return -1;
		}
	}

	/**
	 * Values up to and including 0.25 give 0, values from above 0.25 up to but not including 0.75
	 * give 0.5, and the rest give 1. For example, 0.6 gives 0.5.
	 */
	private double roundToHalf(double fractionlValue)
	{
		if (fractionlValue <= 0.25)
		{
			return 0;
		}
		else if (fractionlValue >= 0.25 && fractionlValue < 0.75)
		{
			return 0.5;
		}
		return 1;
	}

	/**
	 * Only for source 33 with an attached image. It decodes the image, stores a lookup URL with a
	 * language and country suffix in a static field of FoodDiaryController, and asks the view to
	 * fetch serving details for the image, food name and id.
	 */
	private void downloadCalorieMamaDetails()
	{
		if (sourceFoodItem.ExternalSourceID == 33)
		{
			String base64Image = sourceFoodItem.Base64EncodedFoodItemImage;
			if (base64Image != null)
			{
				byte[] imageData = formatter.DecodeBase64EncodedString(base64Image);
				AccessDetailsLookUpDTO accessDetails = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
						.GetAccessDetails();

				String applicationLanugage = DataAccessObjectFactoryLocator
						.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
						.GetString("Flag_APPICATION_LANGUAGE_CODE",
								null);
				String country = resolveCountryCode();
				// The Canada-plus-French combination is switched to "en" before the suffix is
				// built, for example giving "en_CA" instead of "fr_CA".
				if (stringService.CompareToIgnoreCase(country, "ca") == 0
						&& stringService.CompareToIgnoreCase(applicationLanugage, "fr") == 0)
				{
					applicationLanugage = "en";
				}
				FoodDiaryController.sCalorimamaUrl = accessDetails.CalorimamaUrl
						+ accessDetails.CaloriemamaToken + "&lang=" + applicationLanugage + "_"
						+ country;
				view.DownloadServingDetailsFromCalorieMama(imageData,
						sourceFoodItem.FoodName,
						sourceFoodItem.FoodId);
			}
		}
	}

	/**
	 * "g" or "grams", in any case, give 100 and every other type gives 1. buildPickerLists
	 * multiplies each picker step by this value.
	 */
	private double getServingUnitConstant(String servingType)
	{
		if (stringService.CompareToIgnoreCase(servingType, "g") == 0
				|| stringService.CompareToIgnoreCase(servingType, "grams") == 0)
		{
			return 100;
		}
		return 1;
	}

	/**
	 * Next is disabled once selectedDate reaches the start of today, so a date can never be moved
	 * into the future.
	 */
	private void updateNextDateButton()
	{
		IDateTime now = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(now, null,
				0);
		IDateTime today = cal.GetDateWithOutTime();
		if (selectedDate.GetTimeInMilliseconds() >= today.GetTimeInMilliseconds())
		{
			view.DisableDateNextButton();
		}
		else
		{
			view.EnableDateNextButton();
		}
	}

	/**
	 * The lower limit is the start of the week containing the day 30 days back, without time.
	 * Previous is disabled on or before that instant.
	 */
	private void updatePreviousDateButton()
	{
		IDateTime now = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(now, null,
				0);
		int noOfDaysOfYear = -30;
		cal.AddDaysOfYear(noOfDaysOfYear);
		cal.SetDateTime(cal.GetStartDateTimeOfWeek());
		IDateTime weekBack = cal.GetDateWithOutTime();
		if (selectedDate.GetTimeInMilliseconds() <= weekBack.GetTimeInMilliseconds())
		{
			view.DisableDatePreviousButton();
		}
		else
		{
			view.EnableDatePreviousButton();
		}
	}

	/**
	 * Builds the food-detail request URL. Its parameters (default-serving flag, region, json
	 * format, method, food id and app language) are sorted alphabetically by Paramify before they
	 * are joined into the query string.
	 */
	private String buildFatSecretUrl()
	{
		IStringList orderedParam = mMobilePlatformFactory.CreateStringList();
		IMutableString flag_default_serving = mMobilePlatformFactory.CreateMutableString();
		IMutableString flagDefaultServingString = mMobilePlatformFactory.CreateMutableString();
		flag_default_serving.AppendString("flag_default_serving=true");
		flagDefaultServingString = flag_default_serving;
		orderedParam.AddItem(flagDefaultServingString.ReturnString());

		IMutableString countryString = mMobilePlatformFactory.CreateMutableString();
		countryString.AppendString("region=");
		countryString.AppendString(AppSupportResource.GetCountryCode());
		orderedParam.AddItem(countryString.ReturnString());

		orderedParam.AddItem("format=json");

		IStringList cachedParam = mMobilePlatformFactory.CreateStringList();
		for (int count = 0; count < orderedParam.Count(); count++)
		{
			cachedParam.AddItem(orderedParam.GetItem(count));
		}

		IMutableString foodNameString = mMobilePlatformFactory.CreateMutableString();
		cachedParam.AddItem("method=food.get.v2");
		foodNameString.AppendString("food_id=");
		foodNameString.AppendString(sourceFoodItem.FoodId);
		cachedParam.AddItem(foodNameString.ReturnString());
		cachedParam.AddItem(countryString.ReturnString());

		IMutableString languageString = mMobilePlatformFactory.CreateMutableString();
		languageString.AppendString("language=");
		String applicationLanugage = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getFlagManagerLookUpDAO().Read(null, false)
				.GetString("Flag_APPICATION_LANGUAGE_CODE",
						null);
		languageString.AppendString(applicationLanugage);
		cachedParam.AddItem(languageString.ReturnString());

		IMutableString urlBuffer = mMobilePlatformFactory.CreateMutableString();
		urlBuffer.AppendString("https://platform.fatsecret.com/rest/server.api");
		urlBuffer.AppendString("?");
		urlBuffer.AppendString(Paramify(cachedParam));

		return urlBuffer.ReturnString();
	}

	/**
	 * Returns the stored food entry for the activity type on selectedDate's day, or a new one for
	 * selectedDate. An existing entry is marked with source type 1. In meal-planner mode, a
	 * positive dateTimeMillis first replaces selectedDate.
	 */
	private DiabetesElogEntry getOrCreateElogEntry(int activityTypeId)
	{

		if (this.launchMode == LAUNCH_MODE_MEAL_PLANNER)
		{
			if (dateTimeMillis > 0)
			{
				selectedDate = mMobilePlatformFactory.CreateDateTime(dateTimeMillis);
			}
		}
		LogBookModelCollection logbookCollection = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
		ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(selectedDate,
				null,
				0);
		// The local calendar day is copied into a UTC calendar so the day key is UTC midnight. The
		// load window is that instant plus 86,400,000 ms, which is 24 hours.
		ICalendarAdapter utcCal = mMobilePlatformFactory.CreateCalendarAdapter(null,
				"UTC",
				0);
		utcCal.SetMonth(cal.GetMonth());
		utcCal.SetDayOfMonth(cal.GetDayOfMonth());
		utcCal.SetYear(cal.GetYear());
		IDateTime dateTimeStart = utcCal.GetDateWithOutTime();
		IDateTime dateTimeEnd = mMobilePlatformFactory
				.CreateDateTime(dateTimeStart.GetTimeInMilliseconds()
						+ 86400000L);
		LogBookModel model = logbookCollection.GetLogBookModel(dateTimeStart);
		if (model == null || !model.IsModelReady())
		{
			logbookCollection.LoadLogBookModel(dateTimeStart, dateTimeEnd);
		}
		FoodEntryModel foodEntryModel = (FoodEntryModel) (logbookCollection.GetLogBookModel(dateTimeStart)
				.GetElogEntryTypeModel(2));
		DiabetesElogEntry diabetesElogEntry = foodEntryModel.GetElogEntryItem(0, activityTypeId);
		if (diabetesElogEntry == null)
		{
			long patientId = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId;
			diabetesElogEntry = DiabetesElogEntryService
					.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(selectedDate,
							patientId,
							1);
			diabetesElogEntry.SetActivityTypeId(activityTypeId);
		}
		else
		{
			diabetesElogEntry.SetSourceType(1);
		}
		return diabetesElogEntry;
	}

	/**
	 * Like getOrCreateElogEntry but for an explicit time. An existing entry is reused only when
	 * its observation time falls in the same minute as time.
	 */
	private DiabetesElogEntry getEntryForTime(int activityTypeId, IDateTime time)
	{
		LogBookModelCollection collection = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
		ICalendarAdapter localCalendar = mMobilePlatformFactory.CreateCalendarAdapter(time,
				null,
				0);
		ICalendarAdapter utcCalendar = mMobilePlatformFactory.CreateCalendarAdapter(null,
				"UTC",
				0);
		utcCalendar.SetMonth(localCalendar.GetMonth());
		utcCalendar.SetDayOfMonth(localCalendar.GetDayOfMonth());
		utcCalendar.SetYear(localCalendar.GetYear());
		IDateTime dateTimeStart = utcCalendar.GetDateWithOutTime();
		IDateTime dateTimeEnd = mMobilePlatformFactory
				.CreateDateTime(dateTimeStart.GetTimeInMilliseconds()
						+ 86400000L);
		LogBookModel model = collection.GetLogBookModel(dateTimeStart);
		if (model == null || !model.IsModelReady())
		{
			collection.LoadLogBookModel(dateTimeStart, dateTimeEnd);
		}
		FoodEntryModel foodModel = (FoodEntryModel) (collection.GetLogBookModel(dateTimeStart)
				.GetElogEntryTypeModel(2));
		DiabetesElogEntry entry = foodModel.GetElogEntryItem(0, activityTypeId);
		// Minutes are compared by integer division by 60,000 ms. For example, 10:15:20 and
		// 10:15:59 match, but 10:16:00 does not, so a new entry is created for it.
		if (entry == null
				|| (entry.GetObservationDateTime().GetTimeInMilliseconds() / (60 * 1000)) != (time
						.GetTimeInMilliseconds() / (60 * 1000)))
		{
			long patientId = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId;
			entry = DiabetesElogEntryService
					.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(time,
							patientId,
							1);
			entry.SetActivityTypeId(activityTypeId);
		}
		else
		{
			entry.SetSourceType(1);
		}
		return entry;
	}

	/**
	 * Queues the food-detail request built by buildFatSecretUrl under request id "3". OnCreate
	 * sends it for source 14.
	 */
	private void fireFoodSearchRequest()
	{
		DynamicUrlDTO dynamicUrlDTO = new DynamicUrlDTO();
		dynamicUrlDTO.DynamicUrl = buildFatSecretUrl();
		dynamicUrlDTO.RequestId = REQUEST_ID_FOOD_SEARCH;

		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesNetRequestQueuer.FireReadFoodItemSearchRequest(dynamicUrlDTO);
	}

	/**
	 * Food names are sorted alphabetically and joined with ", ". For example, Toast and Eggs give
	 * "Eggs, Toast".
	 */
	private String joinFoodNames(IWDObjectList fooditemsToBeAdded)
	{
		IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
		IStringList foodNames = mMobilePlatformFactory.CreateStringList();
		for (int i = 0; i < fooditemsToBeAdded.Count(); i++)
		{
			FoodItem foodItem = (FoodItem) fooditemsToBeAdded.GetItem(i);
			foodNames.AddItem(foodItem.GetFoodName());
		}
		foodNames.SortAphabetically();
		for (int i = 0; i < foodNames.Count(); i++)
		{
			String foodName = foodNames.GetItem(i);
			if (i > 0 && i != fooditemsToBeAdded.Count())
			{
				mutableString.AppendString(", ");
			}
			mutableString.AppendString(foodName);
		}

		return mutableString.ReturnString();
	}

	/**
	 * Stores the entry through the query enricher, passing it as both arguments, then posts
	 * notification 408. addElogToDB below differs only by passing null as the second argument.
	 */
	public void AddElogToDB(DiabetesElogEntry diabetesElogEntry)
	{
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.AddElogToDB(diabetesElogEntry, diabetesElogEntry);
		INotificationCenter notificationCenter = this.mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.PostNotification(408,
				null);
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	/**
	 * Date-picker lower bound: the patient's date of birth shifted by the user time-zone offset.
	 * For example, an offset of 60 minutes adds 3,600,000 ms.
	 */
	public long LoadDateTimeLowerBoundInMillies()
	{
		PatientLookUpDTO patientDetails = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		long patientDobInMilli = patientDetails.DateOfBirth;

		int ozoneTimeInMinite = this.mMobilePlatformFactory.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(this.mMobilePlatformFactory
						.CreateDateTime());
		patientDobInMilli = patientDobInMilli + ozoneTimeInMinite * 60000L;
		return patientDobInMilli;
	}

	/**
	 * Upper bound for the date picker: the current instant, so future dates cannot be picked.
	 */
	public long LoadMaxAllowedDateTimeForPicker()
	{
		IDateTime dateTime = this.mMobilePlatformFactory.CreateDateTime();
		long maxDate = dateTime.GetTimeInMilliseconds();
		return maxDate;
	}

	/**
	 * Logs analytics and returns to the previous view without saving anything.
	 */
	public void OnCancelButtonClick()
	{
		AnalyticsUtil.logRESOMLINSPOThemecardREDTFODICancelAcess();
		if(this.launchMode==LAUNCH_MODE_MEAL_PLAN_GOAL){
			AnalyticsUtil.logGoalCreationClickEvents("Home_MealPlan_Recipe_Add_Cancel",
					"TRY_A_MEAL_PLAN_GOAL_DETAILS");
		}
		view.NavigateToPreviousView();
		// This unbraced if covers the whole if/else below it, so both analytics branches run only
		// in meal-planner mode.
		if (this.launchMode == LAUNCH_MODE_MEAL_PLANNER)
			if(this.isMealEditMode){
			AnalyticsUtil.logAllMEALMealsServingCancel();
			RemoteLogger.i(TAG, "User has clicked cancel button, screen launcher form meal planner");
			}else{
				AnalyticsUtil.logAllRecipeFoodDiaryCancel();
				RemoteLogger.i(TAG, "User has clicked cancel button on Recipe FoodDiary, screen launcher form meal planner");
			}
	}

	/**
	 * Creates the services first, because every later step and callback uses them. Source 14
	 * requests serving details at once. Sources 26 and 27 outside meal-details mode get
	 * selectedDate and mealTypeNames, which OnViewLoaded and the meal-type callbacks need.
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		stringService = mMobilePlatformFactory.CreateStringService();
		formatter = mMobilePlatformFactory.CreateFormatDataType();
		fractionNumberList = mMobilePlatformFactory.CreateStringList();
		fractionValues = mMobilePlatformFactory.CreateDoubleList();
		mobileSKey = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getSecurityInformationLookUpDAO().GetMobileSKey();
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetAccessDetails();

		if (sourceFoodItem.ExternalSourceID == 14)
		{
			fireFoodSearchRequest();
		}
		else if (this.launchMode != LAUNCH_MODE_MEAL_DETAILS
				&& (sourceFoodItem.ExternalSourceID == 26 || sourceFoodItem.ExternalSourceID == 27))
		{
			// A positive dateTimeMillis becomes selectedDate; otherwise selectedDate is the
			// current time.
			if(launchMode==LAUNCH_MODE_MEAL_PLANNER&&dateTimeMillis>0){
				selectedDate = mMobilePlatformFactory.CreateDateTime(dateTimeMillis);
			}else if(dateTimeMillis>0){
				selectedDate = mMobilePlatformFactory.CreateDateTime(dateTimeMillis);
			}else{
				selectedDate = mMobilePlatformFactory.CreateDateTime();
			}
			mealTypeNames = createMealTypeNames();

		}

		// Registration comes last, after the state that the notification handlers read has been
		// set up.
		RegisterNotifications();
	}

	/**
	 * Picker mode 1 edits the date, and OnTimeClick uses mode 2 for the time. Both are bounded by
	 * the patient's date of birth and the current instant.
	 */
	public void OnDateClick()
	{
		RemoteLogger.i(TAG, "User has clicked for select date");
		view.ShowDateTimePicker(1,
				selectedDate,
				null,
				0,
				LoadDateTimeLowerBoundInMillies(),
				LoadMaxAllowedDateTimeForPicker());
	}

	public void OnDateTimePickerInputComplete(IDateTime selectedDateTime)
	{
		selectedDate = selectedDateTime;
		updateDateTimeDisplay();
	}

	/**
	 * Unregisters first so no notification reaches a presenter whose references have been set to
	 * null.
	 */
	@Override
	public void OnDestroy()
	{
		UnRegisterNotifications();
		view = null;
		sourceFoodItem = null;
		diaryController = null;
		stringService = null;
		servingModel = null;
		currentFoodItem = null;
		formatter = null;
		fractionNumberList = null;
		fractionValues = null;
		customServingTypes = null;
		this.wholeNumberList = null;
		super.OnDestroy();
	}

	/**
	 * Validates the picked quantity, then either returns it to a caller or saves the food.
	 * Meal-plan-goal mode posts a MealPlanUpdateModel. Edit mode returns the size through the
	 * view. Otherwise the food goes to the diary controller's entry or straight into the logbook.
	 */
	public void OnDoneButtonClick()
	{
	
		AnalyticsUtil.logRESOMLINSPOThemecardREDTFODISaveAcess();
		
		// Guards the ParseInt and GetItem calls below from running before any picker rows exist.
		if(this.wholeNumberList == null || this.wholeNumberList.Count() == 0){
			// picker lists are not built yet, nothing to save
			return;
		}
		
		AnalyticsUtil.logMealPlanMealServingsNextClick();
		
		if (this.launchMode == LAUNCH_MODE_MEAL_PLANNER)
		{
			if(isMealEditMode){
				AnalyticsUtil.logAllMEALMealsServingSave();
				RemoteLogger.i(TAG, "User has clicked next button, screen launcher form meal planner");
			}else{
				AnalyticsUtil.logAllRecipeFoodDiarySave();
				RemoteLogger.i(TAG, "User has clicked next button saving AllRecipeFoodDiary, screen launcher form meal planner");
			}
		}
		else if(this.launchMode==LAUNCH_MODE_MEAL_PLAN_GOAL){
			
			AnalyticsUtil.logGoalCreationClickEvents("Home_MealPlan_Recipe_Add_Next",
					"TRY_A_MEAL_PLAN_GOAL_DETAILS");
			
		}else
		{
			AnalyticsUtil.logAllFoodDatabaseSave();
			RemoteLogger.i(TAG, "User has clicked next button saving AllFoodDatabase, screen launcher form resources");
		}
		// The picked whole row plus the picked fraction value. For example, "2" and 0.5 give 2.5
		// servings.
		double servings = stringService.ParseInt(wholeNumberList.GetItem(view.getWholeNumberPickerSelectedIndex()))
				+ fractionValues.GetItem(view.getFractionNumberPickerSelectedIndex());

		// A zero quantity skips every save path and shows the invalid-quantity dialog.
		boolean invalidQty = servings == 0;
		if (!invalidQty
				&& (AppSupportResource.IsDiseaseTypeMentalWellBeing()
						|| AppSupportResource.IsLifeStyleEnabled() || !(servings > 30)
							|| stringService.IsEqual(lastServingType, "g") || (getServingUnitConstant("g") != stringService
								.CompareToIgnoreCase("g", "g"))))
		{
			// Meal-plan-goal mode only reports the servings through notification 468 and leaves;
			// nothing is written to the logbook.
			if(this.launchMode==LAUNCH_MODE_MEAL_PLAN_GOAL){
				goalServings=servings;
				MealPlanUpdateModel model=new MealPlanUpdateModel(this.mealPlanId, this.mealPlanItemIndex, null,servings);
				mMobilePlatformFactory.GetNotificationCenter().PostNotification(468, model);
				view.NavigateToPreviousView();
				return;
			}
			
			if(this.launchMode==LAUNCH_MODE_MEAL_PLANNER){
				if(this.isMealEditMode){
					AnalyticsUtil.logAllMEALMealsServingSave();
				}else{
				AnalyticsUtil.logAllRecipeFoodDiarySave();
				}
			}else{
				AnalyticsUtil.logAllFoodDatabaseSave();
			}
			// Edit mode returns the servings and the current serving type to the caller without
			// saving.
			if (this.isMealEditMode)
			{
				
				view.ReturnMealPlannerServingSize(servings, this.currentFoodItem.ServingType);
				return;
			}
			
			try
			{
				// This branch is taken in meal-details mode, or for sources other than 26 and 27
				// that are not 33, 14 or 15, or that have a diary controller not opened from the
				// meal planner. diaryController must be non-null here, because it receives the
				// food. Sources 26 and 27 outside meal-details mode always take the else branch.
				if (launchMode == LAUNCH_MODE_MEAL_DETAILS
						|| (sourceFoodItem.ExternalSourceID != 26
								&& sourceFoodItem.ExternalSourceID != 27
								&& (!(sourceFoodItem.ExternalSourceID == 33
										|| sourceFoodItem.ExternalSourceID == 14
										|| sourceFoodItem.ExternalSourceID == 15)
										|| (diaryController != null && !diaryController.mIsFromMealPlanner))))
				{
					currentFoodItem.FoodId = sourceFoodItem.FoodId;
					currentFoodItem.FoodName = sourceFoodItem.FoodName;
					currentFoodItem.ExternalSourceID = sourceFoodItem.ExternalSourceID;
					// For source 15 the diary controller also keeps a reference to the current
					// serving item.
					if (currentFoodItem.ExternalSourceID == 15)
					{
						diaryController.foodItem = currentFoodItem;
					}
					FoodItem foodItem = buildFoodItem(servings);
					// Outside meal-details mode, a source-33 food is handed on through
					// notification 282 and the screen closes, instead of being added to the diary
					// entry.
					if (launchMode != LAUNCH_MODE_MEAL_DETAILS)
					{
						if (sourceFoodItem.ExternalSourceID == 33)
						{
							mMobilePlatformFactory.GetNotificationCenter()
									.PostNotification(282,
											foodItem);
							view.NavigateToPreviousView();
							return;
						}
					}
					// The food joins the diary controller's current entry; saving that entry is
					// left to the details view.
					diaryController.mCurrentDMElogEntry.AddFoodItemToCarbs(foodItem);
					view.NavigateToFoodDetailsView();
				}
				else
				{
					// elog food source type
					int activityTypeId;
					// Sources 14, 15 and 33 keep the activity type they arrived with. Other
					// sources take it from the meal type picked on this screen.
					if (sourceFoodItem.ExternalSourceID == 14 || 
							sourceFoodItem.ExternalSourceID == 15 || 
							sourceFoodItem.ExternalSourceID == 33)
					{
						activityTypeId = sourceFoodItem.ActivityTypeId;
					}
					else
					{
						activityTypeId = toActivityTypeId(mealTypeIndex);
					}
				
					// Source 15 always uses dateTimeMillis as the date and gets a new random food
					// id. saveElogEntry then also sends the food to the custom-food store.
					if (sourceFoodItem.ExternalSourceID == 15)
					{
						selectedDate = mMobilePlatformFactory.CreateDateTime(dateTimeMillis);
						currentFoodItem.FoodId = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
						currentFoodItem.FoodName = sourceFoodItem.FoodName;
						currentFoodItem.ExternalSourceID = sourceFoodItem.ExternalSourceID;
						FoodItem foodItem = buildFoodItem(servings);
						DiabetesElogEntry diabetesElogEntry = getOrCreateElogEntry(activityTypeId);
						diabetesElogEntry.AddFoodItemToCarbs(foodItem);
						saveElogEntry(currentFoodItem, diabetesElogEntry, activityTypeId);
						postElogNotification(diabetesElogEntry);
					}
					else
					{
						DiabetesElogEntry diabetesElogEntry = getOrCreateElogEntry(activityTypeId);
						// Outside the meal planner, activity type 12 reuses only an entry logged
						// in the same minute as selectedDate. If that entry has no carb record, a
						// new entry is started instead.
						if (activityTypeId == 12 && (this.launchMode!=LAUNCH_MODE_MEAL_PLANNER))
						{
							diabetesElogEntry = getEntryForTime(activityTypeId, selectedDate);
							if (diabetesElogEntry.GetCarbs() == null)
							{
								long patientId = DiabetesQueuryEnricherFactoryLocator
										.GetDiabetesQueryEnricherFactory()
										.GetDiabetesQueryEnricher()
										.GetPatient().PatientId;
								diabetesElogEntry = DiabetesElogEntryService
										.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(selectedDate,
												patientId,
												1);
								diabetesElogEntry.SetActivityTypeId(activityTypeId);
							}
						}
						FoodItem foodItem = buildFoodItem(servings);
						diabetesElogEntry.AddFoodItemToCarbs(foodItem);
						// Outside the meal planner, the carb record takes selectedDate as its
						// observation time, so a date picked on this screen wins over the entry's
						// own time.
						if (this.launchMode != LAUNCH_MODE_MEAL_PLANNER)
						{
							if (selectedDate != null)
							{
								diabetesElogEntry.GetCarbs().SetObservationDateTime(selectedDate);
							}
						}
						sendElogEntryToServer(diabetesElogEntry);
						addElogToDB(diabetesElogEntry);
						postElogNotification(diabetesElogEntry);
					}
					// Meal-plan-goal-tracking mode closes back past the recipe view; every other
					// mode pops a single view. Notification 471 follows in both cases.
					if(this.launchMode == LAUNCH_MODE_MEAL_PLAN_GOAL_TRACKING){
						view.NavigateToPreviousViewExcludingRecipeView();
					}else{
				view.NavigateToPreviousView();
					}
					mMobilePlatformFactory.GetNotificationCenter()
							.PostNotification(471,
									null);
				}

			}
			catch (InvalidDataException e)
			{
				// Thrown while building the FoodItem; the user sees the invalid-carbs dialog and
				// nothing further is saved on that path.
				OnInvalidCarbsInput();
			}
		}
		else
		{
			// Reached when the picked quantity is zero.
			String message = GetString("Serving_Selectnio_Invalid_quantity_LBL");
			showInvalidServingDialog(message);
		}

	}

	public void OnErrorDialogOKButtonClick()
	{

	}

	/**
	 * Recomputes nutrients from the newly picked fraction and the whole-number picker's current
	 * row.
	 */
	public void OnFractionServingSelected(int selectedIndex)
	{
		int selectedWholNumberIndex = 0;
		if (view.getFractionNumberPickerSelectedIndex() < wholeNumberList.Count())
		{
			selectedWholNumberIndex = view.getWholeNumberPickerSelectedIndex();
		}
		updateNutritionDisplay(stringService.ParseInt(wholeNumberList.GetItem(selectedWholNumberIndex)),
				fractionValues.GetItem(selectedIndex));
	}

	/**
	 * Dialog shown when building the FoodItem fails. It has one OK button and uses text alignment
	 * 2.
	 */
	public void OnInvalidCarbsInput()
	{

		String message = GetString("MSG_ERROR_VALID_CARBS");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.CreateDialogAttributes("", message, buttonList);
		dialogAttributes.setTextAlignment(2);
		view.ShowInvalidCarbsError(dialogAttributes);
	}

	/**
	 * mealTypeNames exists only for sources 26 and 27, the only case in which OnViewLoaded shows a
	 * meal type.
	 */
	public void OnMealTypeClick()
	{
		view.ShowMealTypeList(mealTypeNames, mealTypeIndex);
	}

	/**
	 * The stored index decides the activity type when OnDoneButtonClick saves the food.
	 */
	public void OnMealTypeSelect(int index)
	{
		mealTypeIndex = index;
		String mealType = mealTypeNames.GetItem(index);
		if (view != null)
		{
			view.SetMealType(mealType);
		}
	}

	/**
	 * Shows the no-network dialog.
	 */
	public void OnNetworkNotAvailable()
	{
		showNoNetworkDialog();
	}

	/**
	 * Moves selectedDate one day forward, then refreshes the labels and both date buttons, because
	 * either limit may now be reached or left.
	 */
	public void OnNextDateClick()
	{
		RemoteLogger.i(TAG, "User has clicked for select next date");
		int noOfDays = 1;
		ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(selectedDate,
				null,
				0);
		cal.AddDaysOfYear(noOfDays);
		selectedDate = cal.GetDateTime();
		updateDateTimeDisplay();
		updatePreviousDateButton();
		updateNextDateButton();
	}

	/**
	 * Handles the two registered notification types. Any other type is ignored.
	 */
	@Override
	public void OnNotificationEvent(int type, IWDObject dataObject)
	{
		switch (type)
		{
			case 156 :
			{
				// Stops any further picker restoration. If the source has no serving type, the
				// no-network message is shown in the invalid-serving dialog.
				pickerAdjustCount = 3;
				if (sourceFoodItem == null || stringService.IsNullOrEmpty(sourceFoodItem.ServingType))
				{
					String message = GetString("global_message_NO_NETWORK");
					showInvalidServingDialog(message);
				}
			
				break;
			}
			case 155 :
			{
				// dataObject is read as a string list whose second item is a food id; only source
				// 14 loads serving variants from it.
				IStringList args = (IStringList) dataObject;
				if (args.Count() > 1 && args.GetItem(1) != null
						&& sourceFoodItem.ExternalSourceID == 14)
				{
					String foodId = args.GetItem(1);
					loadServingModel(foodId);
				}
			}
		}
	}

	/**
	 * Refreshes the servings text when the picker closes; in meal-planner mode, it also logs that
	 * event.
	 */
	public void OnPickerDoneButtonClick()
	{
		updateServingsText();
		if (this.launchMode == LAUNCH_MODE_MEAL_PLANNER)
		{
			RemoteLogger.i(TAG, "User has picked number of serving and clicked done button, screen launcher meal planer");
			AnalyticsUtil.logMealPlanAddToFoodDairyServingDoneClick();
		}
	}

	/**
	 * Moves selectedDate one day back, then refreshes the labels and both date buttons.
	 */
	public void OnPreviousDateClick()
	{
		RemoteLogger.i(TAG, "User has clicked for select previous date");
		int noOfDays = -1;
		ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(selectedDate,
				null,
				0);
		cal.AddDaysOfYear(noOfDays);
		selectedDate = cal.GetDateTime();
		updateDateTimeDisplay();
		updateNextDateButton();
		updatePreviousDateButton();
	}

	/**
	 * Shows the no-serving dialog; no serving model is stored.
	 */
	public void OnServingDetailsFromCalorieMamaFailure()
	{
		showNoServingFoundDialog();
	}

	/**
	 * Stores the model in both places, sets the loaded flag, collapses duplicate serving units,
	 * and then refreshes the screen through OnViewUpdate.
	 */
	public void OnServingDetailsFromCalorieMamaSuccess(FatSecretServingModel servingModel)
	{
		this.servingModel = servingModel;
		servingDetailsLoaded = true;
		storeServingModel(servingModel);
		parseServingTypes();
		OnViewUpdate();
	}

	public void OnServingTypeSelected(int index)
	{
		AnalyticsUtil.logAllMEALMealsServingEdit();
		lastServingType = sourceFoodItem.ServingType;
		// Except for source 15, which indexes customServingTypes, an index outside the model's
		// lists is ignored without any change.
		if (sourceFoodItem.ExternalSourceID != 15
				&& (servingModel == null
						|| servingModel.servingTypeList == null
						|| servingModel.elogFoodItemList == null || index >= servingModel.servingTypeList
							.Count()))
		{
			return;
		}
		// Picking a type other than the matched one clears the servings text and disables Next
		// until new servings are chosen.
		if (stringService.IsNullOrEmpty(sourceFoodItem.ServingType)
				|| index != selectedServingIndex)
		{
			view.SetNumberOfServings("0");
			view.DisableNextButton();
		}
		// Source 14 applies the variant at the index with a unit constant derived from its type
		// name.
		if (sourceFoodItem.ExternalSourceID == 14)
		{
			ElogFoodItemDTO temporaryFoodItem = (ElogFoodItemDTO) servingModel.elogFoodItemList
					.GetItem(index);
			temporaryFoodItem.ServingUnitConstant = getServingUnitConstant(servingModel.servingTypeList
					.GetItem(index));
			lastServingType = temporaryFoodItem.ServingType;

			applyServingFoodItem(temporaryFoodItem);
		}
		else if (sourceFoodItem.ExternalSourceID == 33)
		{
			// For source 33, the weight at the index becomes servingMultiplier, unitScale goes
			// back to 1000, and rawCarbs is cleared until updateNutritionDisplay sets it again.
			servingMultiplier = servingModel.servingWeightList.GetItem(index);
			currentFoodItem = (ElogFoodItemDTO) servingModel.elogFoodItemList.GetItem(index);
			currentFoodItem.ServingType = servingModel.servingTypeList.GetItem(index);
			lastServingType = currentFoodItem.ServingType;
			rawCarbs = 0.0;
			unitScale = 1000;
			currentFoodItem.ServingUnitConstant = getServingUnitConstant(servingModel.servingTypeList
					.GetItem(index));

			applyServingFoodItem(currentFoodItem);

		}
		else if (sourceFoodItem.ExternalSourceID != 26 &&
				  sourceFoodItem.ExternalSourceID != 27)
		{
			// Custom serving types
			if (currentFoodItem != null)
			{
				// For other sources except 26 and 27, the pick is read from customServingTypes.
				// The current item is marked as source 15, and the source item, with a default
				// size of 1, becomes the displayed item.
				CustomFoodServingTypeLookUpDTO customFoodServingTypeLookUpDTO = (CustomFoodServingTypeLookUpDTO) customServingTypes
						.GetItem(index);
				currentFoodItem.ExternalSourceID = 15;
				currentFoodItem.ServingType = customFoodServingTypeLookUpDTO.ServingTypeName;
				sourceFoodItem.DefaultServingSize = 1;
				lastServingType = currentFoodItem.ServingType;
				applyServingFoodItem(sourceFoodItem);
			}
		}

	}

	public void OnTimeClick()
	{
		RemoteLogger.i(TAG, "User has clicked for select time");
		view.ShowDateTimePicker(2,
				selectedDate,
				null,
				0,
				LoadDateTimeLowerBoundInMillies(),
				LoadMaxAllowedDateTimeForPicker());

	}

	/**
	 * Fills the screen for the source food. Sources 26 and 27 get a date header and meal type,
	 * then the image, name and serving pickers are shown. The last step either prepares serving
	 * types or requests them by image lookup.
	 */
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		if (this.launchMode != LAUNCH_MODE_MEAL_DETAILS)
		{
			if (sourceFoodItem.ExternalSourceID == 26 ||
					  sourceFoodItem.ExternalSourceID == 27)
			{
				// The date header is hidden in meal-plan-goal mode and in meal-planner mode when a
				// positive date was given, because the date is fixed there.
				if ((this.launchMode!=LAUNCH_MODE_MEAL_PLANNER||dateTimeMillis<=0)&&launchMode!=LAUNCH_MODE_MEAL_PLAN_GOAL)
				{
					view.ShowDateTimeHeader();
					updateDateTimeDisplay();
					updatePreviousDateButton();
					updateNextDateButton();
				}
				int activityTypeId;
				// Outside the meal planner, a source without a positive activity type uses 1
				// (mealPlanId in meal-plan-goal mode); otherwise the source's value is used.
				// toMealSlot then maps, for example, 5 to position 2.
				if (this.launchMode != LAUNCH_MODE_MEAL_PLANNER && sourceFoodItem.ActivityTypeId <= 0)
				{
					if(this.launchMode==LAUNCH_MODE_MEAL_PLAN_GOAL){
						activityTypeId=this.mealPlanId;
					}
					else
					{
						activityTypeId = 1;
					}
				}
				else
				{
					activityTypeId = sourceFoodItem.ActivityTypeId;
				}
				int mealSlot = toMealSlot(activityTypeId);
				String mealTypeName = mealTypeNames.GetItem(mealSlot);
				view.SetMealType(mealTypeName);
				mealTypeIndex = mealSlot;
				view.SetMealTypeList(mealTypeNames, mealTypeIndex);
			}
		}
		String imageString = sourceFoodItem.Base64EncodedFoodItemImage;
		if (imageString != null)
		{
			view.SetFoodImage(imageString);
		}
		view.SetFoodName(sourceFoodItem.FoodName);

		// A known serving type gives the source a unit constant of 100 for grams or 1 otherwise,
		// and a missing type gives 1.
		if (!stringService.IsNullOrEmpty(sourceFoodItem.ServingType))
		{
			sourceFoodItem.ServingUnitConstant = getServingUnitConstant(sourceFoodItem.ServingType);
		}
		else
		{
			sourceFoodItem.ServingUnitConstant = 1;
		}

		// When the source has a serving type, it is shown as the only type with unitScale 1, and
		// the pickers move to its saved servings.
		if (!stringService.IsNullOrEmpty(sourceFoodItem.ServingType))
		{
			unitScale = 1;
			applyServingFoodItem(sourceFoodItem);
			restorePickerSelection(sourceFoodItem);
			IStringList servingTypeList = mMobilePlatformFactory.CreateStringList();
			servingTypeList.AddItem(sourceFoodItem.ServingType);
			int index = 0;
			selectedServingIndex = 0;
			view.SetServingTypeList(servingTypeList, index);
		}
		// The else branch runs only for source 33 without loaded details, launched from meal
		// details or from the meal planner with an image; only then is the image-based serving
		// lookup requested.
		if (!((this.launchMode == LAUNCH_MODE_MEAL_DETAILS) || (this.launchMode == LAUNCH_MODE_MEAL_PLANNER && sourceFoodItem.Base64EncodedFoodItemImage != null))
				|| (!(sourceFoodItem.ExternalSourceID == 33)) || servingDetailsLoaded)
		{
			// Source 15 lists the stored custom serving types by display name. The picker
			// preselects the last type whose name equals the source's type, and the source then
			// takes the first type's name before it is applied.
			if (sourceFoodItem.ExternalSourceID == 15)
			{
				customServingTypes = DataAccessObjectFactoryLocator
						.getDataAccessObjectFactory().getCustomFoodServingTypeListLookUpDAO()
						.Read(mobileSKey, false);
				CustomFoodServingTypeLookUpDTO customFooditem = null;
				IStringList servingTypeArray = mMobilePlatformFactory.CreateStringList();
				int options = 0;
				for (int i = 0; i < customServingTypes.Count(); i++)
				{
					customFooditem = (CustomFoodServingTypeLookUpDTO) customServingTypes.GetItem(i);
					servingTypeArray.AddItem(customFooditem.ServingTypeDisplayName);
					if (stringService.IsEqual(sourceFoodItem.ServingType,
							customFooditem.ServingTypeName))
					{
						options = i;
					}

				}
				customFooditem = (CustomFoodServingTypeLookUpDTO) customServingTypes.GetItem(0);
				sourceFoodItem.ServingType = customFooditem.ServingTypeName;
				unitScale = 1;
				view.SetServingTypeList(servingTypeArray, options);
				applyServingFoodItem(sourceFoodItem);
				restorePickerSelection(sourceFoodItem);
			}
			// Source 33 with an image builds its pickers from the serving model that is already
			// held.
			if (sourceFoodItem.ExternalSourceID == 33
					&& sourceFoodItem.Base64EncodedFoodItemImage != null)
			{
				servingModel = resolveServingModel();
				initServingTypes();
			}
			// Edit mode already refreshed the servings text inside applyServingFoodItem.
			if (!isMealEditMode)
			{
				updateServingsText();
			}
		}
		else
		{
			downloadCalorieMamaDetails();
		}
	}

	/**
	 * After serving details arrive for source 33, it selects the source's type (case-insensitive,
	 * last match wins), resets unitScale and servingMultiplier to 1, and reapplies the source
	 * item. The servings text is refreshed for every source.
	 */
	public void OnViewUpdate()
	{
		if (sourceFoodItem.ExternalSourceID == 33)
		{
			if (!stringService.IsNullOrEmpty(sourceFoodItem.ServingType))
			{
				FatSecretServingModel servingModel = resolveServingModel();
				IStringList servingTypeList = servingModel.servingTypeList;
				// If no type matches, selectedServingIndex keeps its earlier value.
				for (int i = 0; i < servingModel.servingTypeList.Count(); i++)
				{

					if (stringService.CompareToIgnoreCase(sourceFoodItem.ServingType,
							servingModel.servingTypeList.GetItem(i)) == 0)
					{
						selectedServingIndex = i;
					}

				}

				if (this.servingModel.servingTypeList.Count() > 0)
				{
					sourceFoodItem.ServingUnitConstant = getServingUnitConstant(this.servingModel.servingTypeList
							.GetItem(selectedServingIndex));
				}

				view.SetServingTypeList(servingTypeList, selectedServingIndex);
				unitScale = 1;
				servingMultiplier = 1;
				applyServingFoodItem(sourceFoodItem);
				restorePickerSelection(sourceFoodItem);

			}
		}
		updateServingsText();
	}

	public void OnWholeServingSelected(int selectedIndex)
	{
		int selectedFractionIndex = 0;
		if (view.getFractionNumberPickerSelectedIndex() < fractionValues.Count())
		{
			selectedFractionIndex = view.getFractionNumberPickerSelectedIndex();
		}
		updateNutritionDisplay(stringService.ParseInt(wholeNumberList.GetItem(selectedIndex)),
				fractionValues.GetItem(selectedFractionIndex));
	}

	/**
	 * Computes the delta entry for the server. A DomainException or a null result sends nothing.
	 * Otherwise, the carb record gets source type 1, the activity type is overwritten, and the
	 * delta is queued.
	 */
	public void SendElogEntryToServer(DiabetesElogEntry diabetesElogEntry, int activityTypeId)
	{
		DiabetesElogEntry dypicalElogEntry = null;
		try
		{
			dypicalElogEntry = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(diabetesElogEntry);
			if (dypicalElogEntry != null)
			{
				if (dypicalElogEntry.GetCarbs() != null)
				{
					dypicalElogEntry.GetCarbs().SetSourceType(1);
				}
			}
		}
		catch (DomainException de)
		{
			// no delta entry available; handled by the null check below
		}
		if (dypicalElogEntry == null)
		{
			return;
		}

		// The delta takes the caller's activity type, because saveElogEntry passes the one chosen
		// on this screen.
		dypicalElogEntry.SetActivityTypeId(activityTypeId);

		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesNetRequestQueuer.SendElogEntryToServer(dypicalElogEntry);
	}

	public void SendMealToServerAndPersistIt()
	{
		IDiabetesNetRequestQueuer notRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		MealDAO mealDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getMealDAO();
		IWDObjectList foodItemsToBeAddedAsMeal = mMobilePlatformFactory.CreateWDObjectList();
		if (foodItemsToBeAddedAsMeal.Count() > 0)
		{
			MealDTO mealToBeCreated = buildMealDto(foodItemsToBeAddedAsMeal);
			notRequestQueuer.QueueCreateMealRequest(mealToBeCreated);
			mealDAO.CreateRecord(mealToBeCreated);
		}
	}

	public void addElogToDB(DiabetesElogEntry diabetesElogEntry)
	{
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.AddElogToDB(diabetesElogEntry, null);
		INotificationCenter notificationCenter = this.mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.PostNotification(408,
				null);

	}

	/**
	 * Returns the serving model field of this presenter, not the one held by the diary controller.
	 */
	public FatSecretServingModel getFatSecretServingModel()
	{
		return servingModel;
	}

	/**
	 * Same delta-and-queue flow as SendElogEntryToServer, but the activity type of the delta is
	 * left unchanged.
	 */
	public void sendElogEntryToServer(DiabetesElogEntry diabetesElogEntry)
	{
		DiabetesElogEntry typicalElogEntry = null;
		try
		{
			typicalElogEntry = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(diabetesElogEntry);
			if (typicalElogEntry != null)
			{
				if (typicalElogEntry.GetCarbs() != null)
				{
					typicalElogEntry.GetCarbs().SetSourceType(1);
				}
			}
		}
		catch (DomainException de)
		{
			// no delta entry available; handled by the null check below
		}
		if (typicalElogEntry == null)
		{
			return;
		}


		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesNetRequestQueuer.SendElogEntryToServer(typicalElogEntry);
	}

	/**
	 * Every field OnCreate reads is assigned before the OnCreate call at the end of the
	 * constructor.
	 */
	public FoodServingSelectionController(IFoodServingSelectionView servingSelectionView,
			ElogFoodItemDTO sourceFoodItem,
			FoodDiaryController controller,
			int launchMode,
			long dateTimeMillis,
			boolean isMealEditMode, int mealPlanId, int mealPlanItemIndex)
	{
		
		super(servingSelectionView);
		this.view = servingSelectionView;
		this.sourceFoodItem = sourceFoodItem;
		this.diaryController = controller;
		this.launchMode = launchMode;
		this.dateTimeMillis = dateTimeMillis;
		this.isMealEditMode = isMealEditMode;
		this.mealPlanItemIndex=mealPlanItemIndex;
		this.mealPlanId=mealPlanId;
		OnCreate();

	}

}
