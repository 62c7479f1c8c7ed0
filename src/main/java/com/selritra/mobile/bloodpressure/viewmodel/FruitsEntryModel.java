/*
 * Holds the fruits log items recorded on one day. Construction stores the day and builds an empty
 * list from the platform factory. AddElogEntryItem filters and appends, GetElogEntryItemList hands
 * out that same list object, and IsModelEmpty counts it. ClearModel empties the list before
 * creating a replacement.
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

public class FruitsEntryModel extends AbstractElogEntryTypeDayModel {

	public static final String CLASS_NAME="FruitsEntryModel";
	
	private final IPlatformFactory platformFactory;
	final private IDateTime dateTime;
	private IWDObjectList entryItemList;
	
	public FruitsEntryModel(IDateTime date) {
		super();
		this.dateTime = date;
		this.platformFactory=PlatformFactoryLocator.GetPlatformFactory();
		initEntryItemList();
	}
	
	private void initEntryItemList() {
		this.entryItemList=this.platformFactory.CreateWDObjectList();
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
		// Throws ClassCastException when given an entity that is not a FruitsEntryModel; otherwise
		// the two models match when IDateTime.Compare returns true for their days.
		FruitsEntryModel modelToCompare=(FruitsEntryModel)entity;
		
		return (modelToCompare.dateTime.Compare(this.dateTime));
	}

	@Override
	public IWDObjectList GetElogEntryItemList(int groupPosition) {
		return this.entryItemList;
	}

	@Override
	public boolean IsModelEmpty() {
		return (this.entryItemList.Count()==0);
	}

	@Override
	public void AddElogEntryItem(LogBookItem elogEntryItem) {
		// Only fruits entries (entry type 10) belong to this model
		if (elogEntryItem.entryTypeId != 10)
			return;
		this.entryItemList.AddItem(elogEntryItem);
		
	}

	@Override
	public void ClearModel() {
		// Emptying the old list first means a caller still holding it sees zero items, and
		// IsModelEmpty then returns true.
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
