/*
 * Collects log-book items for a single date, using that date for equality checks. Items added
 * through AddElogEntryItem go into a platform-created object list, which GetElogEntryItemList and
 * IsModelEmpty read and ClearModel empties and replaces. Several inherited queries return null,
 * and updates are ignored.
 */
package com.selritra.mobile.weight.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.AbstractElogEntryTypeDayModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;

public class WeightEntryModel extends AbstractElogEntryTypeDayModel {

	private final IDateTime date;
	private final IPlatformFactory platformFactory;
	public static final String CLASS_NAME = "WeightEntryModel";
	private IWDObjectList itemList;

	public WeightEntryModel(IDateTime date) {
		super();
		this.date = date;
		// Looked up once at construction, so the platform factory locator must already hold a
		// factory or resetItemList fails here.
		platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		resetItemList();
	}

	private void resetItemList() {
		itemList = platformFactory.CreateWDObjectList();
	}

	@Override
	public boolean CompareEntity(Entity aEntity) {
		// Equality is by date only; the cast throws if the argument is not a WeightEntryModel.
		return ((WeightEntryModel) aEntity).date.Compare(date);
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public void AddElogEntryItem(LogBookItem elogEntryItem) {
		// items of any other entry type are ignored
		if(elogEntryItem.entryTypeId != 9) return;
		itemList.AddItem(elogEntryItem);

	}

	@Override
	public void UpdateElogEntryItem(LogBookItem elogEntryItem) {

	}

	@Override
	public IWDObjectList GetElogEntryItemList(int aElogEntryTypeId) {
		// Ignores the type id and returns the live list itself.
		return itemList;
	}

	@Override
	public boolean IsModelEmpty() {
		return itemList.Count() == 0;
	}

	@Override
	public DiabetesElogEntry GetElogEntryItem(int elogEntryTypeId, int index) {
		return null;
	}

	@Override
	public void ClearModel() {
		// The old list is emptied before being replaced, so any list a caller obtained earlier is
		// also left empty.
		itemList.RemoveAll();
		resetItemList();
	}

	@Override
	public String GetDescription(int elogEntryType, int index) {
		return null;
	}

	@Override
	public IWDObjectList GetDiabetesElogEntryItemList(int aElogEntryTypeId) {
		return null;
	}

}
