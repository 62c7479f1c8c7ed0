/*
 * Represents one row of the blood glucose grid: a fixed row id, a display label and an ordered
 * list of activity type ids, where the activity at index i owns column i. Items are stored in
 * per-column lists and are placed or removed by the column id they currently carry. Two rows are
 * equal when their row ids match.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.Entity;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class BloodGlucoseRowModel extends Entity {

    public static final String CLASS_NAME = "BloodGlucoseRowModel";
    public static final int ROW_BREAKFAST = 0;
    public static final int ROW_LUNCH = 1;
    public static final int ROW_DINNER = 2;
    public static final int ROW_FASTING = 3;
    public static final int ROW_BEDTIME = 4;
    public static final int ROW_JUSTCHECKING = 5;
    /**
     * Maps column index to item list, with one list created per associated activity type, so
     * column ids run from 0 to the activity count minus one.
     */
    private final IIntWDObjectDictionary itemsByColumn;
    private final int rowId;
    private final String label;
    private final IIntList associatedActivityTypes;

    public BloodGlucoseRowModel(int rowId, String label, IIntList associatedActivityTypes) {
        this.rowId = rowId;
        this.label = label;
        itemsByColumn = PlatformFactoryLocator.GetPlatformFactory().CreateIntWDObjectDictionary();
        this.associatedActivityTypes = associatedActivityTypes;
        for (int i = 0; i < associatedActivityTypes.Count(); i++) {
            itemsByColumn.AddItem(i, PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList());
        }
    }

    /**
     * The item's column id must already name one of this row's columns.
     */
    public void AddElogEntryItem(ElogEntryItem item) {
        IWDObjectList itemList = (IWDObjectList) itemsByColumn.GetItem(item.getColumnId());
        itemList.AddItem(item);
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        BloodGlucoseRowModel compareTo = (BloodGlucoseRowModel) entity;

        if (compareTo.rowId == rowId) {
            return true;
        }
        return false;
    }

    /**
     * Builds an item for that column with the column's activity type and entry type 1, the type
     * BloodGlucoseEntryModel accepts; for example, column 1 of the breakfast row gets activity 2.
     * The row id is not set here.
     */
    public ElogEntryItem CreateElogBookItemForDmElogEntry(int columnId) {
        ElogEntryItem item = new ElogEntryItem();
        item.setColumnId(columnId);
        item.setActivityTypeId(associatedActivityTypes.GetItem(columnId));
        item.setElogEntryTypeId(1);

        return item;
    }

    public int GetActivityTypeId(int columnId) {
        return associatedActivityTypes.GetItem(columnId);
    }

    public IIntList GetAssociatedActivityTypes() {
        return associatedActivityTypes;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    public int GetColumnCount() {
        return associatedActivityTypes.Count();
    }

    public IWDObjectList GetElogEntryItemList(int columnId) {
        return (IWDObjectList) itemsByColumn.GetItem(columnId);
    }

    public int GetId() {
        return rowId;
    }

    public String GetLabel() {
        return label;
    }

    /**
     * Uses the item's current column id, so this must run before that id changes.
     */
    public void RemoveElogEntryItem(ElogEntryItem item) {
        IWDObjectList itemList = (IWDObjectList) itemsByColumn.GetItem(item.getColumnId());
        itemList.Remove(item);
    }
}
