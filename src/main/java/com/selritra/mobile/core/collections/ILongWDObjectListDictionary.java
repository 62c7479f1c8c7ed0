/*
 * Maps long keys to IWDObjectList values. GetKeys returns the keys as an ILongList, and RemoveItem
 * takes the key to remove.
 */
package com.selritra.mobile.core.collections;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public interface ILongWDObjectListDictionary extends IWDObject {

	void AddItem(long key, IWDObjectList Data);
	int Count();
	IWDObjectList GetItem(long keyValue);
	ILongList GetKeys();
	void RemoveItem(long oldPosn);
}
