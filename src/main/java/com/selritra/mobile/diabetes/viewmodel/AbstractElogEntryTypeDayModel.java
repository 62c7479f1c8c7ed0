package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;

/**
 * Entries of one entry type for one logbook day. LogBookModel keeps one per entry type id.
 */
public abstract class AbstractElogEntryTypeDayModel extends Entity {

	public abstract void AddElogEntryItem(LogBookItem item);

	public abstract void UpdateElogEntryItem(LogBookItem item);

	public abstract void ClearModel();

	public abstract String GetDescription(int rowId, int columnId);

	public abstract IWDObjectList GetDiabetesElogEntryItemList(int activityTypeId);

	public abstract DiabetesElogEntry GetElogEntryItem(int rowId, int columnId);

	public abstract IWDObjectList GetElogEntryItemList(int sourceId);

	public abstract boolean IsModelEmpty();
}
