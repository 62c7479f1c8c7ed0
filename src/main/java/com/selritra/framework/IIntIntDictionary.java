/*
 * Int-to-int map whose keys come back as an IIntList, also available as a HashMap.
 */
package com.selritra.framework;

import java.util.HashMap;

public interface IIntIntDictionary extends IWDObject {

	void AddItem(int first, int second);
	boolean ContainsKey(int key);
	int Count();
	int GetItem(int key);
	IIntList GetKeys();
	HashMap<Integer, Integer> getHashMap();
	void RemoveItem(int key);
}
