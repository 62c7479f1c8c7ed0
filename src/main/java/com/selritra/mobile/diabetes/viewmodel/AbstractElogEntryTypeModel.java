package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.Entity;

/**
 * Elog entries of one entry type for one day, sorted for the entry screen.
 */
public abstract class AbstractElogEntryTypeModel extends Entity {

	public abstract void AddElogEntryItem(ElogEntryItem item);

	public abstract void UpdateElogEntryItem(ElogEntryItem item);

	public abstract void ClearModel();
}
