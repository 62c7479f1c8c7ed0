/*
 * Int-keyed map whose values are IWDObjectList instances, with its keys as an IIntList.
 */
package com.selritra.framework;

public interface IIntWDObjectListDictionary extends IWDObject {

	void AddItem(int key,IWDObjectList value);
	void Clear();
	boolean ContainsKey(int key);
	int Count();
	IWDObjectList GetItem(int key);
	IIntList GetKeys();
	void RemoveItem(int key);
}
