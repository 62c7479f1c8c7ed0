/*
 * Collects the blood pressure log items of one day for a logbook view. The constructor stores the
 * day and creates an empty list through the platform factory. AddElogEntryItem appends matching
 * items, GetElogEntryItemList and IsModelEmpty read that list, and ClearModel swaps in a new one.
 */
package com.selritra.mobile.bloodpressure.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.AbstractElogEntryTypeDayModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;

public class BloodPressureEntryModel extends AbstractElogEntryTypeDayModel {

	public static final String CLASS_NAME = "BloodPressureEntryModel";
	private final IPlatformFactory platformFactory;
	private final IDateTime dateTime;
	/**
	 * ClearModel replaces this list, so a reference taken earlier from GetElogEntryItemList goes
	 * stale: it is emptied and does not see later additions.
	 */
	private IWDObjectList entryItemList;

	public BloodPressureEntryModel(final IDateTime date) {
		super();
		this.dateTime = date;
		this.platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		initEntryItemList();
	}

	private void initEntryItemList() {
		this.entryItemList = this.platformFactory.CreateWDObjectList();
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public String GetDescription(int groupPosition, int childPosition) {

		return null;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		// The cast requires another BloodPressureEntryModel; any other entity type throws
		// ClassCastException instead of returning false.
		final BloodPressureEntryModel modelToCompare = (BloodPressureEntryModel) entity;

		return (modelToCompare.dateTime.Compare(dateTime));
	}

	@Override
	public IWDObjectList GetElogEntryItemList(int groupPosition) {
		return this.entryItemList;
	}

	@Override
	public boolean IsModelEmpty() {
		return this.entryItemList.Count() == 0;
	}

	@Override
	public void AddElogEntryItem(LogBookItem elogEntryItem) {
		// Only blood pressure entries (entry type 8) belong to this model
		if (elogEntryItem.entryTypeId != 8)
			return;
		// There is no duplicate check, so adding the same item twice lists it twice.
		this.entryItemList.AddItem(elogEntryItem);
	}

	@Override
	public void ClearModel() {
		this.entryItemList.RemoveAll();
		initEntryItemList();
	}

	@Override
	public DiabetesElogEntry GetElogEntryItem(int groupPosition,
			int chlidPosition) {
		return null;
	}

	@Override
	public void UpdateElogEntryItem(LogBookItem elogEntryItem) {

	}

	@Override
	public IWDObjectList GetDiabetesElogEntryItemList(int groupPosition) {
		return null;
	}

}
