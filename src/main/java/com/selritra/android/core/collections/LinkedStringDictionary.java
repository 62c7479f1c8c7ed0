package com.selritra.android.core.collections;

import com.selritra.framework.ILinkedStringDictionary;
import com.selritra.framework.IStringList;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * class for keys with string value and value with string
 */
public class LinkedStringDictionary implements ILinkedStringDictionary {


    /**
     * LinkedHashMap keeps keys in the order they were first inserted.
     */
    private final LinkedHashMap<String,String> linkedMap =new LinkedHashMap<> ();

    /**
     * method add new Item()
     *
     * @param key   Key
     * @param value String
     */
    @Override
    public void AddItem(String key, String value) {
        // Re-adding an existing key updates its value but keeps its original position.
        linkedMap.put(key,value);
    }

    /**
     * method containsKey()
     *
     * @param key Key
     * @return boolean
     */
    @Override
    public boolean ContainsKey(String key) {
        return linkedMap.containsKey(key);
    }

    /**
     * method Count()
     *
     * @return int
     */
    @Override
    public int Count() {
        return linkedMap.size();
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
     * @return String
     */
    @Override
    public String GetItem(String key) {
        return linkedMap.get(key);
    }

    /**
     * method getKeys()
     *
     * @return List contains all KeyList
     */
    @Override
    public IStringList GetKeys() {
        // Keys come out in insertion order: adding "b" then "a" yields ["b", "a"].
        Set<String> myKeySet=linkedMap.keySet();
        Iterator<String> myItr = myKeySet.iterator();
        StringList KeyList =new StringList();
        while (myItr.hasNext()){
            String myKey = myItr.next();
            KeyList.AddItem(myKey);
        }
        return KeyList;    }

    /**
     * method RemoveItem()
     *
     * @param key Key
     */
    @Override
    public void RemoveItem(String key) {
        // A key that is removed and then added again moves to the end.
        linkedMap.remove(key);
    }
}
