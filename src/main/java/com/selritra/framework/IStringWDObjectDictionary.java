/*
 * String-keyed map of IWDObject values, with its keys as an IStringList and a RemoveAll.
 */
package com.selritra.framework;

public interface IStringWDObjectDictionary extends IWDObject {

	void AddItem(String key, IWDObject obj);
	boolean ContainsKey(String key);
	int Count();
	IWDObject GetItem(String key);
	IStringList GetKeys();
	void RemoveAll();
	void RemoveItem(String key);
}
