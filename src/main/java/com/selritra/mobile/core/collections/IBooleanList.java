/*
 * List of booleans reached by index, with removal by index or of all items.
 */
package com.selritra.mobile.core.collections;

import com.selritra.framework.IWDObject;

public interface IBooleanList extends IWDObject {

	void AddItem(boolean Data);
	int Count();
	boolean GetItem(int i);
	void Remove(int i);
	void RemoveAll();
}
