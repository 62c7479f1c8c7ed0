/*
 * Declares a string-to-string dictionary with lookup, add, remove, key test, count and an
 * IStringList of keys.
 */
package com.selritra.framework;

public interface ILinkedStringDictionary extends IWDObject {

	int Count();
	String GetItem(String aKey);
	void AddItem(String aKey, String aValue);
	void RemoveItem(String aKey);
	boolean ContainsKey(String aKey);
	IStringList GetKeys();
}
