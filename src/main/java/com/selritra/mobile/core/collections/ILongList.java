/*
 * List of longs reached by index, with a membership test and an ascending sort.
 */
package com.selritra.mobile.core.collections;

import com.selritra.framework.IWDObject;

public interface ILongList extends IWDObject {

	void AddItem(long value);
	boolean Contains(long value);
	int Count();
	long GetItem(int i);
	void Remove(int i);
	void RemoveAll();
	void SortInAscendingOrder();
}
