/*
 * Collects one day's step log items into lists keyed by source type and reports their total step
 * count as a formatted string. The constructor stores the day and the platform factory, then
 * initItemLists creates an empty list for each fixed key. AddElogEntryItem fills these lists,
 * ClearModel rebuilds them, and GetDescription sums numberOfSteps over one key's list.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class StepsEntryModel extends AbstractElogEntryTypeDayModel {

	public static final String CLASS_NAME = "StepsEntryModel";
	
	private final IPlatformFactory platformFactory;
	private final IDateTime dateTime;
	private IIntWDObjectDictionary itemsBySourceType;
	public StepsEntryModel(final IDateTime dateTime) {
		this.dateTime = dateTime;
		
		platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		
		initItemLists();
	}
	/**
	 * Eleven fixed keys: the same set SleepEntryModel uses, minus key 1. AddElogEntryItem looks up
	 * the item's sourceType directly with no remapping.
	 */
	private void initItemLists() {
		itemsBySourceType = platformFactory.CreateIntWDObjectDictionary();
		itemsBySourceType.AddItem(6, platformFactory.CreateWDObjectList());
		itemsBySourceType.AddItem(7, platformFactory.CreateWDObjectList());
		itemsBySourceType.AddItem(23, platformFactory.CreateWDObjectList());
		itemsBySourceType.AddItem(8, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(11, platformFactory.CreateWDObjectList());
		itemsBySourceType.AddItem(24, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(19, platformFactory.CreateWDObjectList());
		itemsBySourceType.AddItem(25, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(20, platformFactory.CreateWDObjectList());
		itemsBySourceType.AddItem(37, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(40, platformFactory.CreateWDObjectList());
	}

	/**
	 * Accepts only items whose entryTypeId is 6 and appends each one unchanged to the list for its
	 * own source type.
	 */
	@Override
	public void AddElogEntryItem(final LogBookItem item) {
		if (item.entryTypeId != 6) {
			return;
		}
		IWDObjectList lst = (IWDObjectList) itemsBySourceType.GetItem(item.sourceType);
		lst.AddItem(item);
	}

	@Override
	public void UpdateElogEntryItem(final LogBookItem entry) {
	}

	/**
	 * Swaps in a new dictionary, so lists obtained earlier from GetElogEntryItemList are no longer
	 * the model's lists.
	 */
	@Override
	public void ClearModel() {
		itemsBySourceType.Clear();
		initItemLists();
	}

	@Override
	public boolean CompareEntity(final Entity entity) {
		final StepsEntryModel entryModel = (StepsEntryModel)entity;

		return entryModel.dateTime.Compare(dateTime);
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public DiabetesElogEntry GetElogEntryItem(int sourceType, int index) {
		return null;
	}

	@Override
	public IWDObjectList GetElogEntryItemList(final int sourceType) {
		if (itemsBySourceType.ContainsKey(sourceType)) {
			return (IWDObjectList) itemsBySourceType.GetItem(sourceType);
		}

		return null;
	}

	@Override
	public IWDObjectList GetDiabetesElogEntryItemList(final int sourceType) {
		return null;
	}

	public IIntList GetSourceTypeList () {
		return itemsBySourceType.GetKeys();
	}

	/**
	 * True only when every one of the eleven lists is empty.
	 */
	@Override
	public boolean IsModelEmpty() {
		IIntList sourceTypeList =  itemsBySourceType.GetKeys();
		for(int i = 0; i < sourceTypeList.Count(); i++) {
			int key  = sourceTypeList.GetItem(i);
			if (((IWDObjectList) itemsBySourceType.GetItem(key)).Count() > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Totals numberOfSteps for the source type. A zero total, including an empty list, returns an
	 * empty string rather than "0"; any other total is turned into a string and passed through
	 * FormatStringToHaveCommas. markerType is not used.
	 */
	@Override
	public String GetDescription(final int sourceType, final int markerType) {
		final IWDObjectList entryItems = GetElogEntryItemList(sourceType);

		int count = 0;
		for (int idx = 0; idx < entryItems.Count(); idx++) {
			final LogBookItem entry = (LogBookItem) entryItems.GetItem(idx);
			count += entry.numberOfSteps;
		}

        final IStringService stringService = platformFactory.CreateStringService();
        if(count == 0){
            return "";
        }
		String formattedString = stringService.FormatStringToHaveCommas(stringService.GetStringValueOfInt(count));

		return formattedString;
	}
}
