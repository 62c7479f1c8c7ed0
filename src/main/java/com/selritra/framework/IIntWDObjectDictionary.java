/*
 * Int-keyed map of IWDObject values, with its keys as an IIntList and its entries as a HashMap.
 */
package com.selritra.framework;

import java.util.HashMap;

public interface IIntWDObjectDictionary extends IWDObject {

	void AddItem(int key,IWDObject value);
	void Clear();
	boolean ContainsKey(int key);
	int Count();
	HashMap<Integer, IWDObject> GetHashMap();
	IWDObject GetItem(int key);
	IIntList GetKeys();
	void RemoveItem(int key);
}
