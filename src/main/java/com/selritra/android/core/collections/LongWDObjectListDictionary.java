package com.selritra.android.core.collections;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * class for long key with IWDObjectList value
 */
public class LongWDObjectListDictionary implements ILongWDObjectListDictionary {

    private final HashMap<Long,IWDObjectList> listMap =new HashMap<> ();

    /**
     * method addItem()
     *
     * @param key Long key
     * @param Data  IWDObjectList value
     */
    @Override
    public void AddItem(long key, IWDObjectList Data) {
        // Replaces any list already under the key. The list is held by reference.
        listMap.put(key,Data);
    }

    /**
     * method count()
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
     * @param keyValue long key
     * @return IWDObjectList object for a specified key
     */
    @Override
    public IWDObjectList GetItem(long keyValue) {
        // Returns null for a key that was never added or has been removed.
        return listMap.get(keyValue);
    }

    /**
     * method getKeys()
     *
     * @return List containing all KeyList
     */
    @Override
    public ILongList GetKeys() {
        Set<Long> myKeySet=listMap.keySet();
        Iterator<Long> myItr = myKeySet.iterator();
        // Builds a fresh LongList on each call. Key order follows HashMap iteration and is
        // unspecified.
        ILongList myList = new LongList();
        while (myItr.hasNext())
        {
            Long mylong =myItr.next();
            myList.AddItem(mylong);
        }
        return myList;
    }

    /**
     * method removeItem()
     *
     * @param oldPosn Long key
     */
    @Override
    public void RemoveItem(long oldPosn) {
        // The argument is a map key, and its list is removed with it. An absent key is ignored.
        listMap.remove(oldPosn);

    }
}
