/*
 * Builds a day's food diary screen data from separate breakfast, lunch, dinner, water, fruit and
 * vegetable entries plus a list of snacks. Each meal and snack becomes a FoodDiaryItem whose carb
 * target is chosen by activity type id. The items are added in the order breakfast, lunch, dinner,
 * then snacks, so the INDEX constants match the first three positions. Nutrient totals summed over
 * all meals and snacks are rounded into strings, and buildNutritionItems then chooses which of
 * them to list based on the application type. Water, fruit and vegetable counts fall back to 0
 * when their entry holds no data.
 */
package com.selritra.mobile.diabetes.viewmodel.fooddiary;

import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Fruits;
import com.selritra.domain.diabetes.elog.Vegetables;
import com.selritra.domain.diabetes.elog.Water;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;

public class FoodDiaryModel
{
	/**
	 * Holds FoodDiaryItem objects: positions 0 to 2 are the meals, and the snacks follow in
	 * snackList order.
	 */
	public IWDObjectList	mFoodDiaryItemList;
	/**
	 * Positions within mFoodDiaryItemList, matching the order in which the constructor adds the
	 * meals.
	 */
	public final static int	INDEX_BREAKFAST		= 0;
	public final static int	INDEX_LUNCH			= 1;
	public final static int	INDEX_DINNER		= 2;

	/**
	 * Taken from the water entry's quantity, or 0 when the entry has no water data.
	 */
	public int				TotalWaterConsumed;
	public String			mWaterUnit;

	public String			mTotalCalories;
	/**
	 * Unrounded calorie sum. mTotalCalories is its rounded text.
	 */
	public double			mTotalCaloriesValue;
	public String			mTotalFat;
	public String			mTotalSaturatedFat;
	public String			mTotalProtein;
	public String			mTotalSodium;
	public int				mTotalFruitsConsumed;
	public int				mTotalVegetabelsConsumed;
	/**
	 * Built last by buildNutritionItems. Its contents and order depend on the application type.
	 */
	public IWDObjectList	mNutritionItemList;
	/**
	 * Consulted only for application type 7.
	 */
	private boolean hideCalories;
	
	/**
	 * Rounded carb total text, listed only for application types 6 and 7. The constructor's local
	 * totalCarbs shadows this field, which is why the assignment uses this.
	 */
	private final String totalCarbs;

	public FoodDiaryModel(DiabetesElogEntry breakfastEntry, DiabetesElogEntry lunchEntry, DiabetesElogEntry dinnerEntry, DiabetesElogEntry waterEntry, DiabetesElogEntry fruitEntry, DiabetesElogEntry vegetablesEntry, IWDObjectList snackList,
			IWDObjectList patientCarbTargetLookUpDTOList, boolean hideCalories)
	{
		this.hideCalories=hideCalories;
		
		// The three meal entries, the water, fruit and vegetable entries, and snackList are all
		// read without null checks, so callers must pass non-null values. Sums start from the
		// three meals, and the loop adds the snacks.
		mTotalCaloriesValue = breakfastEntry.GetTotalCalories() + lunchEntry.GetTotalCalories() + dinnerEntry.GetTotalCalories();
		double totalFat = breakfastEntry.GetTotalFat() + lunchEntry.GetTotalFat() + dinnerEntry.GetTotalFat();
		double totalSaturatedFat = breakfastEntry.GetTotalSaturatedFat() + lunchEntry.GetTotalSaturatedFat() + dinnerEntry.GetTotalSaturatedFat();
		double totalProtein = breakfastEntry.GetTotalProtien() + lunchEntry.GetTotalProtien() + dinnerEntry.GetTotalProtien();
		double totalSodium = breakfastEntry.GetTotalSodium() + lunchEntry.GetTotalSodium() + dinnerEntry.GetTotalSodium();
		double totalCarbs = breakfastEntry.GetTotalCarbs() + lunchEntry.GetTotalCarbs() + dinnerEntry.GetTotalCarbs();

		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IResourceProvider resourceProvider = mobilePlatformFactory.GetResourceProvider();

		mFoodDiaryItemList = mobilePlatformFactory.CreateWDObjectList();

		// Activity type ids used here: 1 for breakfast, 3 for lunch, 5 for dinner and 12 for
		// snacks. A null result leaves that item's limits at 0 and its carb meter hidden.
		PatientCarbTargetLookUpDTO targetForBreakFast = FoodDiaryModel.getPatientCarbTargetLookUpDTO(1, patientCarbTargetLookUpDTOList);
		FoodDiaryItem breakfast = new FoodDiaryItem(breakfastEntry, targetForBreakFast);
		breakfast.mTitle = resourceProvider.GetString("LBL_BREAKFAST");
		// The subtitle is the carbs time, or null when the meal has no carbs object.
		breakfast.mSubTitle = formatCarbsTime(breakfastEntry.GetCarbs());
		breakfast.mButtonLable = resourceProvider.GetString("LBL_ADD_A_MEAL");
		breakfast.mImageResourceId = "icon_breakfast";
		mFoodDiaryItemList.AddItem(breakfast);

		PatientCarbTargetLookUpDTO targetForLunch = FoodDiaryModel.getPatientCarbTargetLookUpDTO(3, patientCarbTargetLookUpDTOList);
		FoodDiaryItem lunch = new FoodDiaryItem(lunchEntry, targetForLunch);
		lunch.mTitle = resourceProvider.GetString("LBL_LUNCH");
		lunch.mSubTitle = formatCarbsTime(lunchEntry.GetCarbs());
		lunch.mButtonLable = resourceProvider.GetString("LBL_ADD_A_MEAL");
		lunch.mImageResourceId = "icon_lunch";
		mFoodDiaryItemList.AddItem(lunch);

		PatientCarbTargetLookUpDTO targetForDinner = FoodDiaryModel.getPatientCarbTargetLookUpDTO(5, patientCarbTargetLookUpDTOList);
		FoodDiaryItem dinner = new FoodDiaryItem(dinnerEntry, targetForDinner);
		dinner.mTitle = resourceProvider.GetString("LBL_DINNER");
		dinner.mSubTitle = formatCarbsTime(dinnerEntry.GetCarbs());
		dinner.mButtonLable = resourceProvider.GetString("LBL_ADD_A_MEAL");
		dinner.mImageResourceId = "icon_fooddiary_dinner";
		mFoodDiaryItemList.AddItem(dinner);

		// One snack target is looked up once and shared by every snack item.
		PatientCarbTargetLookUpDTO targetForSnackLookUpDTO = FoodDiaryModel.getPatientCarbTargetLookUpDTO(12, patientCarbTargetLookUpDTOList);

		// An empty snack list leaves the totals at the sums of the three meals.
		for(int idx = 0; idx < snackList.Count(); idx++)
		{
			DiabetesElogEntry snackEntry = (DiabetesElogEntry) snackList.GetItem(idx);
			FoodDiaryItem snack = new FoodDiaryItem(snackEntry, targetForSnackLookUpDTO);
			snack.mTitle = resourceProvider.GetString("LBL_RT_SNACK");
			snack.mSubTitle = formatCarbsTime(snackEntry.GetCarbs());
			snack.mButtonLable = resourceProvider.GetString("LBL_ADD_FOOD");
			snack.mImageResourceId = "icon_fooddiary_snack";
			mFoodDiaryItemList.AddItem(snack);

			mTotalCaloriesValue += snackEntry.GetTotalCalories();
			totalFat += snackEntry.GetTotalFat();
			totalSaturatedFat += snackEntry.GetTotalSaturatedFat();
			totalProtein += snackEntry.GetTotalProtien();
			totalSodium += snackEntry.GetTotalSodium();
			totalCarbs += snackEntry.GetTotalCarbs();
		}

		IFormatDataType formatDataType = mobilePlatformFactory.CreateFormatDataType();
		IStringService stringService = mobilePlatformFactory.CreateStringService();
		// Each total is rounded only once, after all meals and snacks are summed, so fractions
		// from separate entries add up before rounding.
		mTotalCalories = stringService.GetStringValueOfLong(formatDataType.RoundOffToNearestLong(mTotalCaloriesValue));
		mTotalFat = stringService.GetStringValueOfLong(formatDataType.RoundOffToNearestLong(totalFat));
		mTotalSaturatedFat = stringService.GetStringValueOfLong(formatDataType.RoundOffToNearestLong(totalSaturatedFat));
		mTotalProtein = stringService.GetStringValueOfLong(formatDataType.RoundOffToNearestLong(totalProtein));
		mTotalSodium = stringService.GetStringValueOfLong(formatDataType.RoundOffToNearestLong(totalSodium));
		this.totalCarbs = stringService.GetStringValueOfLong(formatDataType.RoundOffToNearestLong(totalCarbs));

		// Find Fruits , Vegetables and water Consumed
		PatientLookUpDTO patientDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		int diseaseCombinationID = patientDTO.DiseaseCombinationID;
		String waterUnitLabel = resourceProvider.GetString("global_label_WATER_UNIT");
		// The localized unit label gets a numeric prefix, which is replaced just below for one
		// country id.
		mWaterUnit = "8 " + waterUnitLabel;

		if(patientDTO.CountryId == 38)
		{
			mWaterUnit = "240 " + waterUnitLabel;
		}

		Water waterLogEntry = waterEntry.GetWater();
		// A water entry without water data counts as 0.
		if(waterLogEntry != null)
			TotalWaterConsumed = waterLogEntry.GetWaterQuantity();
		else
			TotalWaterConsumed = 0;

		Fruits fruitsEntry = fruitEntry.GetFruits();
		// A fruit entry without fruit data counts as 0 servings.
		if(fruitsEntry != null)
			mTotalFruitsConsumed = fruitsEntry.GetFruitsServingSize();
		else
			mTotalFruitsConsumed = 0;

		Vegetables vegetablesLogEntry = vegetablesEntry.GetVegetables();
		// A vegetable entry without vegetable data counts as 0 servings.
		if(vegetablesLogEntry != null)
			mTotalVegetabelsConsumed = vegetablesLogEntry.GetVegetablesServingSize();
		else
			mTotalVegetabelsConsumed = 0;

		mNutritionItemList = mobilePlatformFactory.CreateWDObjectList();
		// This must run after the total strings above are set. Called earlier, those strings would
		// still be null, and concatenation would produce text such as "null g".
		buildNutritionItems(mobilePlatformFactory.GetApplicationType());
	}

	/*
	 * Builds the snack title, followed by the carbs time when carbs are given.
	 */
	public static String GetTitleForSnack(Carbs carbs)
	{
		// With null carbs the result is the snack label alone. Otherwise it is the label, a space
		// and the formatted carbs time.
		IPlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IResourceProvider resourceProvider = mobilePlatformFactory.GetResourceProvider();
		String snackTitle = resourceProvider.GetString("LBL_RT_SNACK");
		if(carbs == null)
		{
			return snackTitle;
		}
		IMutableString stringArgumentTitle = mobilePlatformFactory.CreateMutableString();
		stringArgumentTitle.AppendString(snackTitle).AppendString(" ").AppendString(formatCarbsTime(carbs));
		return stringArgumentTitle.ReturnString();
	}

	private static String formatCarbsTime(Carbs carbs)
	{
		// Returning null lets a meal item without carbs show no subtitle.
		if(carbs == null)
		{
			return null;
		}
		IPlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IFormatDataType formatDataType = mobilePlatformFactory.CreateFormatDataType();
		IStringService stringService = mobilePlatformFactory.CreateStringService();
		IResourceProvider resourceProvider = mobilePlatformFactory.GetResourceProvider();
		// Formats the time in the entry's own time zone id and offset, using the localized form of
		// the "h:mm a" pattern.
		String dateString = formatDataType.FormatDateTime(carbs.GetObservationDateTime(), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), carbs.GetTimeZoneId(), carbs.GetTimeZoneOffsetInMinutes());
		// For country code DE, " Uhr" is appended only when the device uses 24-hour time.
		if(stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE"))
		{
			if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours())
			{
				dateString = dateString + " Uhr";
			}

		}
		else if(stringService.IsEqual(AppSupportResource.GetCountryCode(), "FR"))
		{
			// For country code FR, every occurrence of the AM and PM labels is swapped for its
			// shorter resource string.
			String strPM = resourceProvider.GetString("LBL_PM");
			String shorterFrenchStrPM = resourceProvider.GetString("LBL_PM_SHORTER");
			String strAM = resourceProvider.GetString("LBL_AM");
			String shorterFrenchStrAM = resourceProvider.GetString("LBL_AM_SHORTER");
			dateString = stringService.ReplaceAll(dateString, strPM, shorterFrenchStrPM);
			dateString = stringService.ReplaceAll(dateString, strAM, shorterFrenchStrAM);
		}

		return dateString;

	}

	/**
	 * Appends items in a fixed order for each application type. Types 1 and 7 use localized
	 * labels, while types 2 to 5 and 6 use fixed English labels. Any other application type leaves
	 * the list empty. Fat, protein and carbs carry " g" and sodium carries " mg".
	 */
	private void buildNutritionItems(int applicationType)
	{
		IResourceProvider resources = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		NutritionItem itemCalories;
		NutritionItem itemFat;
		NutritionItem itemProtein;
		NutritionItem itemSodium;
		switch(applicationType)
		{
		case 1:
			itemCalories = new NutritionItem(resources.GetString("global_label_CALORIES_UPPERCASE"), mTotalCalories);
			itemFat = new NutritionItem(resources.GetString("global_label_FAT_UPPERCASE"), mTotalFat + " g");
			itemProtein = new NutritionItem(resources.GetString("global_label_PROTEIN_UPPERCASE"), mTotalProtein + " g");
			itemSodium = new NutritionItem(resources.GetString("global_label_SODIUM_UPPERCASE"), mTotalSodium + " mg");

			mNutritionItemList.AddItem(itemCalories);
			mNutritionItemList.AddItem(itemFat);
			mNutritionItemList.AddItem(itemProtein);
			mNutritionItemList.AddItem(itemSodium);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		{
			// Application types 2 to 5 share one layout: calories, then saturated fat, then
			// sodium, with no protein or carbs.
			itemCalories = new NutritionItem("CALORIES", mTotalCalories);
			NutritionItem item_sat_fat = new NutritionItem("SATURATED FAT", mTotalSaturatedFat + " g");
			NutritionItem item_sodium = new NutritionItem("SODIUM", mTotalSodium + " mg");

			mNutritionItemList.AddItem(itemCalories);
			mNutritionItemList.AddItem(item_sat_fat);
			mNutritionItemList.AddItem(item_sodium);
		}
		break;
		case 6:
		{
			// Application type 6 lists carbs, protein and fat, with no calories or sodium.
			NutritionItem itemCarbs = new NutritionItem("Carbs", totalCarbs + " g");
			itemProtein = new NutritionItem("Protein", mTotalProtein + " g");
			itemFat = new NutritionItem("Fat", mTotalFat + " g");

			mNutritionItemList.AddItem(itemCarbs);
			mNutritionItemList.AddItem(itemProtein);
			mNutritionItemList.AddItem(itemFat);
		}
		break;
		case 7:
			// Calories appear first only when hideCalories is false. The remaining items always
			// follow.
			if(!hideCalories){
				NutritionItem caloriesItem = new NutritionItem(resources.GetString("global_label_CALORIES_UPPERCASE"), mTotalCalories);
				mNutritionItemList.AddItem(caloriesItem);
			}
			itemFat = new NutritionItem(resources.GetString("global_label_FAT_UPPERCASE"), mTotalFat + " g");
			itemProtein = new NutritionItem(resources.GetString("global_label_PROTEIN_UPPERCASE"), mTotalProtein + " g");
			NutritionItem itemCarbs = new NutritionItem(resources.GetString("LBL_CARBS_IN_UPPERCASE"), totalCarbs + " g");
			itemSodium = new NutritionItem(resources.GetString("global_label_SODIUM_UPPERCASE"), mTotalSodium + " mg");
			mNutritionItemList.AddItem(itemFat);
			mNutritionItemList.AddItem(itemProtein);
			// The disease combination is read again from the patient rather than passed in. When
			// carbs are listed, they sit between protein and sodium.
			int diseaseCombinationID = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().DiseaseCombinationID;
			// Carbs are not listed for disease combinations 1 and 14
			if(diseaseCombinationID != 1 && diseaseCombinationID != 14)
			{
				mNutritionItemList.AddItem(itemCarbs);
			}
			mNutritionItemList.AddItem(itemSodium);
			break;
		}
	}

	/**
	 * Scans the list in order and returns the first DTO whose ActivityTypeId equals mealType, so
	 * later duplicates are never used. A null list, an empty list or no match gives null.
	 */
	public static PatientCarbTargetLookUpDTO getPatientCarbTargetLookUpDTO(int mealType, IWDObjectList patientCarbTargetLookUpDTOList)
	{
		if(patientCarbTargetLookUpDTOList == null)
		{
			return null;
		}
		for(int idx = 0; idx < patientCarbTargetLookUpDTOList.Count(); idx++)
		{
			PatientCarbTargetLookUpDTO patientCarbTargetLookUpDTO = (PatientCarbTargetLookUpDTO) patientCarbTargetLookUpDTOList.GetItem(idx);

			if(patientCarbTargetLookUpDTO.ActivityTypeId == mealType)
			{
				return patientCarbTargetLookUpDTO;
			}
		}

		return null;
	}

}
