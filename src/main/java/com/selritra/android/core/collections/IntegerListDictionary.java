package com.selritra.android.core.collections;

import com.selritra.framework.IIntIntListDictionary;
import com.selritra.framework.IIntList;

import java.util.HashMap;

/**
 * class for int keys with lists of int values
 */
public class IntegerListDictionary implements IIntIntListDictionary {

    private final HashMap<Integer, IIntList> listMap = new HashMap<>();

    /**
     * method AddItem()
     *
     * @param key   key for map
     * @param value IIntList containing value for the key
     */
    @Override
    public void AddItem(int key, IIntList value) {
        // Replaces any list already stored under the key rather than appending to it. The list is
        // kept by reference.
        listMap.put(key, value);
    }

    /**
     * method Clear()
     */
    @Override
    public void Clear() {
        listMap.clear();
    }

    /**
     * method Count()
     *
     * @return int
     */
    @Override
    public int Count() {
        return listMap.size();
    }

    /**
     * method getClassName
     *
     * @return String
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * method getItem()
     *
     * @param key Key
     * @return IIntList
     */
    @Override
    public IIntList GetItem(int key) {
        // Returns null for an absent key, so check the result before using it.
        return listMap.get(key);
    }

    /**
     * method RemoveItem()
     *
     * @param key int
     */
    @Override
    public void RemoveItem(int key) {
        listMap.remove(key);
    }
}
