package com.selritra.android.core.collections;

import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.PlatformFactoryLocator;

import java.util.HashMap;
import java.util.Set;

/**
 * class for key with int value and values with string value
 */
public class IntStringDictionary implements IIntStringDictionary {
    private final HashMap<Integer,String> stringMap = new HashMap<> ();


    /**
     * method AddItem()
     *
     * @param key key
     * @param value value
     */    @Override
    public void AddItem(int key, String value){
        // Overwrites any existing value for the key.
        stringMap.put(key,value);
    }

    /**
     * method clear()
     */   @Override
    public void Clear(){
        stringMap.clear();
    }

    /**
     * method ContainsKey()
     *
     * @param key key
     * @return boolean
     */    @Override
    public boolean ContainsKey(int key){
        // This tests the key itself, so a key mapped to null reports true, as Count() includes it.
        return  stringMap.containsKey(key);
    }

    /**
     * method Count()
     *
     * @return int
     */
    @Override
    public int Count(){
        return stringMap.size();
    }

    /**
     * method getClassName
     *
     * @return String
     */
    @Override
    public String GetClassName(){
        return this.getClass().getSimpleName();
    }

    /**
     * method getItem()
     *
     * @param key key
     * @return String
     */    @Override
    public String GetItem(int key){
        // Returns null both for a missing key and for a key mapped to null.
        return stringMap.get(key);
    }

    /**
     * method GetKeys
     *
     * @return IIntList
     */
    @Override
    public IIntList GetKeys(){
        // Key order follows HashMap iteration and is unspecified.
        Set<Integer> myKeySet = stringMap.keySet();


        // Each call builds a fresh list from the platform factory, so edits to it leave this
        // dictionary untouched.
        IIntList keyList = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();

        for (int key : myKeySet) {
            keyList.AddItem(key);
        }

        return keyList;
    }

    /**
     * method RemoveItem()
     *
     * @param key Key
     */    @Override
    public void RemoveItem(int key){
        stringMap.remove(key);
    }
}
