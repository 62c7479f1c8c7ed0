package com.selritra.android.core.collections;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * class for Key as string and value as object
 */
public class StringWDObjectDictionary implements IStringWDObjectDictionary {
    private final HashMap<String, IWDObject> objectMap =new HashMap<> ();

    /**
     * method AddItem()
     *
     * @param key Key
     * @param obj IWDObject
     */
    @Override
    public void AddItem(String key, IWDObject obj) {
        // Stores the reference and replaces any existing value for the key.
        objectMap.put(key,obj);
    }

    /**
     * method ContainsKey()
     *
     * @param key Key
     * @return boolean
     */
    @Override
    public boolean ContainsKey(String key) {
        return objectMap.containsKey(key);
    }

    /**
     * method Count()
     *
     * @return int
     */
    @Override
    public int Count() {
        return objectMap.size();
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
     * @param key key
     * @return IWDObject
     */
    @Override
    public IWDObject GetItem(String key) {
        // Returns null for a missing key or for a stored null.
        return objectMap.get(key);
    }

    /**
     * method getKeys()
     *
     * @return List contains all KeyList
     */
    @Override
    public IStringList GetKeys() {
        Set<String> myKeySet = objectMap.keySet();
        Iterator<String> myItr = myKeySet.iterator();
        // Builds a StringList directly rather than through the platform factory. Key order follows
        // HashMap iteration and is unspecified.
        StringList mySetList = new StringList();
        while (myItr.hasNext())
        {
            String myKey = myItr.next();
            mySetList.AddItem(myKey);
        }
        return mySetList ;
    }

    /**
     * method RemoveAll()
     */
    @Override
    public void RemoveAll() {
        // Drops every entry. The removed objects themselves are not modified.
        objectMap.clear();
    }

    /**
     * method RemoveItem()
     *
     * @param key Key
     */
    @Override
    public void RemoveItem(String key) {
        objectMap.remove(key);
    }
}
