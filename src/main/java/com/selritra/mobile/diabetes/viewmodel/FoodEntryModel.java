/*
 * Builds one day's food log model from log book items. Each entry of type 2 gets a FoodDiaryItem
 * built with the patient's carb target for its activity type. It then goes into one of three
 * single slots for activity types 1, 3 and 5, or into a list for type 12. The getters read those
 * slots by id. GetElogEntryItemList flattens them in slot order and, for application types 6 and
 * 7, adds a calorie goal summary when a goal applies to the model's date.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.PatientCarbTargetListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryItem;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryModel;

public class FoodEntryModel extends AbstractElogEntryTypeDayModel
{
	public static final String CLASS_NAME = "FoodEntryModel";

	private final IDateTime date;

	private final PatientCarbTargetListLookUpDAO carbTargetListDao;

	/**
	 * Slots 1, 3 and 5 hold at most one item each, so a later add with the same activity type
	 * replaces the earlier one; type 12 items accumulate in itemList instead.
	 */
	private LogBookItem primaryItem;

	private final IWDObjectList itemList;

	private final IPlatformFactory platformFactory;

	private LogBookItem secondaryItem;

	private LogBookItem tertiaryItem;

	private final IStringService stringService;

	public FoodEntryModel(final IDateTime date)
	{
		super();
		this.date = date;
		this.platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		itemList = platformFactory.CreateWDObjectList();
		carbTargetListDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientCarbTargetListLookUpDAO();
		stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
	}

	/**
	 * Adds up each item's foodDiaryItem total calorie text, parsed as a double, so every item must
	 * have foodDiaryItem set; AddElogEntryItem does this for each stored item. An empty list gives
	 * 0.
	 */
	private double sumCalories(final IWDObjectList foodEntryList)
	{
		double totalCalories = 0;
		for (int i = 0; i < foodEntryList.Count(); i++)
		{
			final LogBookItem logBookItem = (LogBookItem)foodEntryList.GetItem(i);
			totalCalories += stringService.ParseDouble(logBookItem.foodDiaryItem.mTotalCalorie);
		}
		return totalCalories;
	}

	@Override
	public void AddElogEntryItem(final LogBookItem logBookItem)
	{
		if (logBookItem.entryTypeId == 2)
		{
			// The carb target list is read on every add, and the FoodDiaryItem is built before the
			// switch; items with an activity type other than 1, 3, 5 or 12 are not stored.
			final IWDObjectList patientCarbTargetList = carbTargetListDao.Read(null, false);
			final PatientCarbTargetLookUpDTO patientCarbTargetLookUpDTO = FoodDiaryModel.getPatientCarbTargetLookUpDTO(logBookItem.activityTypeId,
					patientCarbTargetList);
			logBookItem.foodDiaryItem = new FoodDiaryItem(logBookItem.taggedDMElogEntry, patientCarbTargetLookUpDTO);
			switch (logBookItem.activityTypeId)
			{
				case 1:
					primaryItem = logBookItem;
					break;
				case 3:
					secondaryItem = logBookItem;
					break;
				case 5:
					tertiaryItem = logBookItem;
					break;
				case 12:
					itemList.AddItem(logBookItem);
					break;
			}
		}
	}

	@Override
	public void ClearModel()
	{
		// Every holder is emptied, so IsModelEmpty returns true afterwards; itemList is cleared in
		// place because the field is final.
		primaryItem = null;
		secondaryItem = null;
		tertiaryItem = null;
		itemList.RemoveAll();
	}

	@Override
	public boolean CompareEntity(final Entity object)
	{
		final FoodEntryModel model = (FoodEntryModel)object;
		return model.date.Compare(date);
	}

	/**
	 * Returns true at the first item whose carbs carry an external source id that parses to 6,
	 * checking slots 1, 3 and 5 in that order and then the type 12 list. Items without carbs or
	 * without a source id are skipped.
	 */
	public boolean DoesModelContainSHealthData()
	{
		final IStringService stringService = platformFactory.CreateStringService();
		if ((primaryItem != null) && (primaryItem.taggedDMElogEntry.GetCarbs() != null) && (primaryItem.taggedDMElogEntry.GetCarbs().GetExternalSourceId() != null))
		{
			if (stringService.ParseInt(primaryItem.taggedDMElogEntry.GetCarbs().GetExternalSourceId()) == 6)
			{
				return true;
			}
		}
		if ((secondaryItem != null) && (secondaryItem.taggedDMElogEntry.GetCarbs() != null) && (secondaryItem.taggedDMElogEntry.GetCarbs().GetExternalSourceId() != null))
		{
			if (stringService.ParseInt(secondaryItem.taggedDMElogEntry.GetCarbs().GetExternalSourceId()) == 6)
			{
				return true;
			}
		}
		if ((tertiaryItem != null) && (tertiaryItem.taggedDMElogEntry.GetCarbs() != null) && (tertiaryItem.taggedDMElogEntry.GetCarbs().GetExternalSourceId() != null))
		{
			if (stringService.ParseInt(tertiaryItem.taggedDMElogEntry.GetCarbs().GetExternalSourceId()) == 6)
			{
				return true;
			}
		}
		for (int i = 0; i < itemList.Count(); i++)
		{
			final LogBookItem logBookItem = (LogBookItem)itemList.GetItem(i);
			if ((logBookItem.taggedDMElogEntry.GetCarbs() != null) && (logBookItem.taggedDMElogEntry.GetCarbs().GetExternalSourceId() != null))
			{
				if (stringService.ParseInt(logBookItem.taggedDMElogEntry.GetCarbs().GetExternalSourceId()) == 6)
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	@Override
	public String GetDescription(final int rowId, final int columnId)
	{
		return null;
	}

	@Override
	public IWDObjectList GetDiabetesElogEntryItemList(final int rowId)
	{
		final IWDObjectList diabetesElogList = platformFactory.CreateWDObjectList();
		// Selects by row id. An unknown row id or an empty slot gives an empty list rather than
		// null, and row 12 gives the domain entry of every stored item in the order added.
		switch (rowId)
		{
			case 1:
				if (primaryItem != null)
				{
					diabetesElogList.AddItem(primaryItem.taggedDMElogEntry);
				}
				break;
			case 3:
				if (secondaryItem != null)
				{
					diabetesElogList.AddItem(secondaryItem.taggedDMElogEntry);
				}
				break;
			case 5:
				if (tertiaryItem != null)
				{
					diabetesElogList.AddItem(tertiaryItem.taggedDMElogEntry);
				}
				break;
			case 12:
				for (int i = 0; i < itemList.Count(); i++)
				{
					diabetesElogList.AddItem(((LogBookItem)itemList.GetItem(i)).taggedDMElogEntry);
				}
				break;
		}
		return diabetesElogList;
	}

	@Override
	public DiabetesElogEntry GetElogEntryItem(final int rowId, final int columnId)
	{
		// Selects by column id alone and ignores rowId. Column 12 returns only the first item
		// added, and unknown ids or empty slots return null.
		switch (columnId)
		{
			case 1:
				if (primaryItem != null)
				{
					return primaryItem.taggedDMElogEntry;
				}
				break;
			case 3:
				if (secondaryItem != null)
				{
					return secondaryItem.taggedDMElogEntry;
				}
				break;
			case 5:
				if (tertiaryItem != null)
				{
					return tertiaryItem.taggedDMElogEntry;
				}
				break;
			case 12:
				if (itemList.Count() > 0)
				{
					return ((LogBookItem)itemList.GetItem(0)).taggedDMElogEntry;
				}
				break;
		}
		return null;
	}

	@Override
	public IWDObjectList GetElogEntryItemList(final int columnId)
	{
		// A new list is built on each call and columnId is ignored, but the items in the list are
		// the model's own objects.
		final IWDObjectList entryList = platformFactory.CreateWDObjectList();
		if (primaryItem != null)
		{
			entryList.AddItem(primaryItem);
		}
		if (secondaryItem != null)
		{
			entryList.AddItem(secondaryItem);
		}
		if (tertiaryItem != null)
		{
			entryList.AddItem(tertiaryItem);
		}
		for (int i = 0; i < itemList.Count(); i++)
		{
			entryList.AddItem(itemList.GetItem(i));
		}
		// Only application types 6 and 7 get the calorie goal summary, which is added after all
		// food items so it is always last in the list.
		if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
				|| (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7))
		{
			final LogBookItem calorieGoalLogBookItem = new LogBookItem();
			calorieGoalLogBookItem.calorieGoalItem = new CalorieGoalItem();
			// The total is summed before the summary item is added, so only food items count;
			// calculatedCalorie is that total rounded for display.
			final double totalCalories = sumCalories(entryList);
			final IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
			final IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
			final String calculatedCalorie = stringService.GetStringValueOfLong(formatDataType.RoundOffToNearestLong(totalCalories));
			// The goal applies only when the disease type or lifestyle check passes and a calories
			// and macros goal is in progress for this date; otherwise it is 0 and no summary item
			// is added.
			final double calorieGoalTypeCalories = ((AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() || AppSupportResource.IsLifeStyleEnabled())
					&& AppSupportResource.IsCaloriesAndMacrosGoalInProgressForSelectedDate(date.GetTimeInMilliseconds())) ? AppSupportResource
					.GetCaloriesAndMacrosGoalCalorie() : 0;
			if (calorieGoalTypeCalories > 0)
			{
				final String totalCalorieText = resourceProvider.GetString("LOGBOOK_CALORIE_GOAL_CALORIES_CONSUMED");
				calorieGoalLogBookItem.calorieGoalItem.TotalCalories = stringService.ReplaceAll(totalCalorieText, "$calorie", calculatedCalorie);
				calorieGoalLogBookItem.calorieGoalItem.TotalCaloriesValue = totalCalories;
				float progress = 0;
				// Example: a goal of 2000 and a total of 1500.4 take this branch, showing 499
				// remaining because (int) truncates 499.6, with progress 0.7502. A total of
				// exactly 2000 goes to the else branch and counts as reached.
				if (calorieGoalTypeCalories > totalCalories)
				{
					String totalCalorieStatus = resourceProvider.GetString("FoodDiaryView_CALORIE_GOAL_REMAINING_STATUS");
					final int diff = (int)(calorieGoalTypeCalories - totalCalories);
					totalCalorieStatus = stringService.ReplaceAll(totalCalorieStatus, "$calorie", stringService.GetStringValueOfInt(diff));
					calorieGoalLogBookItem.calorieGoalItem.CalorieGoalStatus = totalCalorieStatus;
					progress = (float)(totalCalories / calorieGoalTypeCalories);
					calorieGoalLogBookItem.calorieGoalItem.CalorieGoalProgress = progress;
					calorieGoalLogBookItem.calorieGoalItem.isCalorieGoalReached = false;
				}
				else
				{
					String totalCalorieStatus = resourceProvider.GetString("FoodDiaryView_CALORIE_GOAL_EXCESS_STATUS");
					// Example: a goal of 2000 and a total of 2300 show an excess of 300, and
					// progress is set to 1 instead of 1.15.
					final int diff = (int)(totalCalories - calorieGoalTypeCalories);
					totalCalorieStatus = stringService.ReplaceAll(totalCalorieStatus, "$calorie", stringService.GetStringValueOfInt(diff));
					calorieGoalLogBookItem.calorieGoalItem.CalorieGoalStatus = totalCalorieStatus;
					calorieGoalLogBookItem.calorieGoalItem.CalorieGoalProgress = 1;
					calorieGoalLogBookItem.calorieGoalItem.isCalorieGoalReached = true;
				}
				entryList.AddItem(calorieGoalLogBookItem);
			}
		}
		return entryList;
	}

	@Override
	public boolean IsModelEmpty()
	{
		// True only when no slot is filled and the type 12 list has no items.
		return (primaryItem == null) && (secondaryItem == null) && (tertiaryItem == null) && (itemList.Count() == 0);
	}

	@Override
	public void UpdateElogEntryItem(final LogBookItem item)
	{
	}
}
