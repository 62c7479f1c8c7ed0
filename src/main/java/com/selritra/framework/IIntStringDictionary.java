/*
 * Int-to-string map whose keys come back as an IIntList; Clear empties it.
 */
package com.selritra.framework;

public interface IIntStringDictionary extends IWDObject {

	void AddItem(int key, String value);
	void Clear();
	boolean ContainsKey(int key);
	int Count();
	String GetItem(int key);
	IIntList GetKeys();
	void RemoveItem(int key);
}
