/*
 * List of SortableEntity items, each of which defines its own order through CompareTo. The list
 * sorts ascending or descending, finds items by index or membership, and replaces items in place.
 */
package com.selritra.mobile.core.collections;

import com.selritra.framework.IWDObject;

public interface ISortableEntityList extends IWDObject {

	void Remove(int i);
	void Remove(SortableEntity entity);
	void AddItem(SortableEntity data);
	int Count();
	SortableEntity GetItem(int i);
	int IndexOfObject(SortableEntity obj);
	boolean IsHavingItem(SortableEntity data);
	void ReplaceItemAtIndex(SortableEntity data, int index);
	void SortInAscendingOrder();
	void SortInDescendingOrder();
}
