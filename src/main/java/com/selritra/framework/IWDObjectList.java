/*
 * Declares an indexed IWDObject list with append, insert, replace, removal by item or index,
 * appending another list, and clearing then filling from another list.
 */
package com.selritra.framework;

public interface IWDObjectList extends IWDObject {

	int Count();
	IWDObject GetItem(int aItemIndex);
	void AddItem(IWDObject aItem);
	void AddItemAtIndex(IWDObject aItem, int index);
	void AddList(IWDObjectList alist);
	void RemoveAll();
	void Remove(IWDObject aItem);
	void Remove(int aItemIndex);
	int IndexOfObject(IWDObject aItem);
	void InsertItemAtIndex(IWDObject aItem, int index);
	void ClearAndAdd(IWDObjectList list2);
	void ReplaceItemAtIndex(IWDObject aItem, int index);
}
