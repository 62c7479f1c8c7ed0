/*
 * String-to-string map whose keys come back as an IStringList.
 */
package com.selritra.framework;

public interface IStringDictionary extends IWDObject {

	void AddItem(String key, String value);
	boolean ContainsKey(String key);
	int Count();
	String GetItem(String key);
	IStringList GetKeys();
	void RemoveItem(String key);
}
