/*
 * Keeps the vegetables log items of a single day. The day is fixed at construction, and an empty
 * list is created through the platform factory. AddElogEntryItem adds only matching items,
 * GetElogEntryItemList and IsModelEmpty read the list, and ClearModel replaces it.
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

public class VegetablesEntryModel extends AbstractElogEntryTypeDayModel {

	public static final String CLASS_NAME="VegetablesEntryModel";
	
	/**
	 * Fetched once from PlatformFactoryLocator in the constructor and used only to create item
	 * lists.
	 */
	private final IPlatformFactory platformFactory;
	final private IDateTime dateTime;
	private IWDObjectList entryItemList;
	
	public VegetablesEntryModel(IDateTime date) {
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
		// A null entity throws NullPointerException and a different model type throws
		// ClassCastException; otherwise the result is IDateTime.Compare applied to the two days.
		VegetablesEntryModel modelToCompare=(VegetablesEntryModel)entity;
		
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
		// Only vegetables entries (entry type 11) belong to this model
		if (elogEntryItem.entryTypeId != 11)
			return;
		// For example, an item with entryTypeId 10 returns early above, while one with 11 reaches
		// this append, which accepts duplicates.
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
