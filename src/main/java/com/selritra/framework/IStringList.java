/*
 * Declares an ordered string list with index access, insertion, removal by value or index, a
 * membership test, and sorting in place or into a returned list.
 */
package com.selritra.framework;

import java.util.ArrayList;

public interface IStringList extends IWDObject {

	int Count();
	ArrayList<String> GetList();
	String GetItem(int aItemIndex);
	void AddItem(String aItem);
	void AddItemAtIndex(String aItem, int index);
	void RemoveAll();
	void Remove(String aItem);
	void RemoveItem(int aItemIndex);
	int IndexOfObject(String aItem);
	IStringList GetAlphabeticallySortedList();
	void SortAphabetically();
	boolean IsHavingItem(String aItem);
}
