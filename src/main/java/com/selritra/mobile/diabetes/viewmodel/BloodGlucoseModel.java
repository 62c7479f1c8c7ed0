/*
 * Keeps a day's blood glucose log items in two lists split by source type: items with source 18 in
 * one, and items from all other sources in the list under key 0. Only items of entry type 1 are
 * accepted. Most queries read only the key-0 list, so items from source 18 are reachable only
 * through GetElogEntryItemList(18). Both lists are rebuilt empty at construction and by
 * ClearModel.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class BloodGlucoseModel extends AbstractElogEntryTypeDayModel {

    public static final String CLASS_NAME = "BloodGlucoseEntryModel";
    private IIntWDObjectDictionary itemLists;

    private final IDateTime dateTime;
    private final IPlatformFactory platformFactory;

    public BloodGlucoseModel(IDateTime dateTime) {
        this.dateTime = dateTime;

        platformFactory = PlatformFactoryLocator.GetPlatformFactory();

        // Init lists
        initLists();
    }

    // one list for source type 18, one list (key 0) for every other source
    private void initLists() {
        itemLists = platformFactory.CreateIntWDObjectDictionary();
        itemLists.AddItem(0, platformFactory.CreateWDObjectList());
        itemLists.AddItem(18, platformFactory.CreateWDObjectList());
    }

    @Override
    public void AddElogEntryItem(LogBookItem item) {
        // Other entry types are dropped without notice.
        if (item.entryTypeId != 1) {
            return;
        }

        int sourceId = item.sourceType;

        if (sourceId == 18) {
            IWDObjectList list = (IWDObjectList) itemLists.GetItem(sourceId);
            list.AddItem(item);
        } else {
            IWDObjectList list = (IWDObjectList) itemLists.GetItem(0);
            list.AddItem(item);
        }
    }

    @Override
    public void ClearModel() {
        // The lists are recreated after clearing so both keys exist again for later adds.
        itemLists.Clear();
        initLists();
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        BloodGlucoseModel compareTo = (BloodGlucoseModel) entity;
        return compareTo.dateTime.Compare(this.dateTime);
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    @Override
    public String GetDescription(int rowId, int columnId) {
        return null;
    }

    /**
     * Scans the key-0 list and returns the tagged log entries, not the items, whose activity type
     * matches; with no match the result is an empty list.
     */
    @Override
    public IWDObjectList GetDiabetesElogEntryItemList(int activityTypeId) {
        IWDObjectList result = platformFactory.CreateWDObjectList();
        for (int i = 0; i < ((IWDObjectList) itemLists.GetItem(0)).Count(); i++) {
            LogBookItem itemEntry =
                    (LogBookItem) ((IWDObjectList) itemLists.GetItem(0)).GetItem(i);
            if (itemEntry.activityTypeId == activityTypeId) {
                result.AddItem(itemEntry.taggedDMElogEntry);
            }
        }

        return result;
    }

    @Override
    public DiabetesElogEntry GetElogEntryItem(int rowId, int columnId) {
        // Row and column are ignored: the first item of the key-0 list supplies the entry, and an
        // empty list gives null.
        if (((IWDObjectList) itemLists.GetItem(0)).Count() > 0) {
            LogBookItem entry = (LogBookItem) ((IWDObjectList) itemLists.GetItem(0)).GetItem(0);
            return entry.taggedDMElogEntry;
        }
        return null;
    }

    @Override
    public IWDObjectList GetElogEntryItemList(int sourceId) {
        // Any source other than 18 maps to the key-0 list, matching how items were stored.
        if (sourceId == 18) {
            return (IWDObjectList) itemLists.GetItem(sourceId);
        }
        return (IWDObjectList) itemLists.GetItem(0);
    }

    @Override
    public boolean IsModelEmpty() {
        // Only the key-0 list counts, so a model holding just source-18 items still reports empty.
        return ((IWDObjectList) itemLists.GetItem(0)).Count() == 0;
    }

    @Override
    public void UpdateElogEntryItem(LogBookItem item) {
    }
}
