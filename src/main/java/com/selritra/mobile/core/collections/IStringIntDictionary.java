/*
 * Maps string keys to int values. GetKeys returns the keys as an IStringList, and RemoveItem
 * removes one key.
 */
package com.selritra.mobile.core.collections;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

public interface IStringIntDictionary extends IWDObject {

	void AddItem(String Key, int Data);
	boolean ContainsKey(String key);
	int Count();
	int GetItem(String key);
	IStringList GetKeys();
	void RemoveItem(String key);
}
