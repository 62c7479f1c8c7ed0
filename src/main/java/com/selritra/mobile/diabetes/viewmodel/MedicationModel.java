/*
 * Collects the medication log-book items of one day, identified by the IDateTime passed in, and
 * returns them either as the whole entry list or filtered by activity type. Items enter only
 * through AddElogEntryItem, which drops any entry whose type is not 4. The getters all read the
 * same internal list, and ClearModel swaps in a new empty one.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class MedicationModel extends AbstractElogEntryTypeDayModel {

    public final static String CLASS_NAME = "MedicationModel";

    private IWDObjectList entryItems;

    private final IDateTime dateTime;

    private final IPlatformFactory platformFactory;

    public MedicationModel(IDateTime dateTime) {
        this.dateTime = dateTime;
        this.platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        createItemList();
    }

    private void createItemList() {
        entryItems = platformFactory.CreateWDObjectList();
    }

    public void AddElogEntryItem(LogBookItem elogEntryItem) {
        // only medication entries (entry type 4) belong to this model
        if (elogEntryItem.entryTypeId != 4) {
            return;
        }
        entryItems.AddItem(elogEntryItem);
    }

    /**
     * Empties the current list and then replaces it. A list returned earlier by
     * GetElogEntryItemList is therefore left empty and no longer tracks later additions.
     */
    public void ClearModel() {
        entryItems.RemoveAll();
        createItemList();
    }

    /**
     * Equality rests on the date alone: the other model's date is asked to compare itself with
     * this one. The argument is cast without a type check.
     */
    public boolean CompareEntity(Entity entity) {
        MedicationModel path = (MedicationModel) entity;
        return path.dateTime.Compare(this.dateTime);
    }

    public String GetClassName() {
        return CLASS_NAME;
    }

    public String GetDescription(int arg0, int arg1) {
        return null;
    }

    /**
     * Returns a new list holding the tagged log entries of the items whose activityTypeId equals
     * the argument, in insertion order.
     */
    public IWDObjectList GetDiabetesElogEntryItemList(int parentEntryId) {
        IWDObjectList matchingItems = platformFactory.CreateWDObjectList();
        for (int count = 0; count < entryItems.Count(); count++) {
            if (((LogBookItem) entryItems.GetItem(count)).activityTypeId == parentEntryId) {
                matchingItems.AddItem(((LogBookItem) entryItems.GetItem(count)).taggedDMElogEntry);
            }
        }
        return matchingItems;
    }

    /**
     * Ignores both arguments and returns the tagged entry of the first item added, or null when
     * the model is empty.
     */
    public DiabetesElogEntry GetElogEntryItem(int arg0, int arg1) {
        if (entryItems.Count() > 0) {
            return ((LogBookItem) entryItems.GetItem(0)).taggedDMElogEntry;
        }
        return null;
    }

    /**
     * Returns the live internal list, not a copy, so changes made through it affect the model.
     */
    public IWDObjectList GetElogEntryItemList(int arg0) {
        return this.entryItems;
    }

    public boolean IsModelEmpty() {
        return entryItems.Count() == 0;
    }

    @Override
    public void UpdateElogEntryItem(LogBookItem elogEntryItem) {
    }
}
