/*
 * Collects logbook items of entry type 3 for the date given at construction, in a list kept newest
 * first. AddElogEntryItem filters the items and inserts them in order. ClearModel empties the list
 * and replaces it. CompareEntity matches two models by their dates.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class InsulinEntryModel extends AbstractElogEntryTypeDayModel {

    private final IPlatformFactory platformFactory;
    private IWDObjectList items;
    
    public static final String CLASS_NAME = "InsulinEntryModel";
	private final IDateTime dateTime;

    public InsulinEntryModel(IDateTime dateTime) {
		this.dateTime = dateTime;
        platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        createItemList();
    }

    private void createItemList() {
        this.items = platformFactory.CreateWDObjectList();
    }

    /**
     * Walks past every item whose time is equal to or later than the new item's, then inserts
     * there. The list stays newest first, and an equal timestamp goes after the existing one.
     * Example: times 300, 200, 100; inserting 200 stops at index 2, giving 300, 200, 200 (new),
     * 100.
     */
    private void insertSorted(LogBookItem logbookItem) {
        int index = 0;

        while (index < this.items.Count() && ((LogBookItem)this.items.GetItem(index)).observationEntryDateTime.GetTimeInMilliseconds() >= logbookItem.observationEntryDateTime.GetTimeInMilliseconds()) {
            index++;
        }

        this.items.AddItemAtIndex(logbookItem, index);
    }

    @Override
    public void AddElogEntryItem(LogBookItem item) {
        // Only insulin entries (type 3) belong to this model
        if(item.entryTypeId != 3)
            return;
        insertSorted(item);
    }

    @Override
    public void ClearModel() {
        // RemoveAll empties the old list before a new one is created. A list obtained earlier from
        // GetElogEntryItemList is therefore left empty and is no longer the one being filled.
        this.items.RemoveAll();
        createItemList();
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        // The argument must be an InsulinEntryModel, or the cast throws ClassCastException. The
        // result is whatever IDateTime.Compare reports for the two dates.
        return ((InsulinEntryModel) entity).dateTime.Compare(this.dateTime);
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    @Override
    public String GetDescription(int entryTypeId, int index) {
        return null;
    }

    @Override
    public IWDObjectList GetDiabetesElogEntryItemList(int entryTypeId) {
        return null;
    }

    @Override
    public DiabetesElogEntry GetElogEntryItem(int entryTypeId, int index) {
        return null;
    }

    @Override
    public IWDObjectList GetElogEntryItemList(int entryTypeId) {
        // Ignores entryTypeId and returns the live list, which holds only type 3 items.
        return items;
    }

    @Override
    public boolean IsModelEmpty() {
        return items.Count() == 0;
    }

    @Override
    public void UpdateElogEntryItem(LogBookItem item) {

    }

}
