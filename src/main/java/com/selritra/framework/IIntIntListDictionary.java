/*
 * Declares a dictionary from int keys to IIntList values with add, lookup, removal, clearing and
 * count.
 */
package com.selritra.framework;

public interface IIntIntListDictionary extends IWDObject {

    void AddItem(int aKey, IIntList aItem);
    IIntList GetItem(int aKey);
    void RemoveItem(int aKey);
    void Clear();
    int Count();
}
