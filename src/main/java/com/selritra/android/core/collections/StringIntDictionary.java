package com.selritra.android.core.collections;

import com.selritra.framework.IStringList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.collections.IStringIntDictionary;

import java.util.HashMap;
import java.util.Set;

/**
 * class for key with string and value as integer type
 */
public class StringIntDictionary implements IStringIntDictionary {
    private final HashMap<String,Integer> map = new HashMap<> ();

    /**
     * method AddItem()
     *
     * @param Key key
     * @param Data Key value
     */
    @Override
    public void AddItem(String Key, int Data) {
        // The int is boxed, so stored values are never null. A later add for the same key
        // overwrites the earlier value.
        map.put(Key, Data);
    }

    /**
     * method ContainsKey()
     *
     * @param key Key
     * @return boolean
     */
    @Override
    public boolean ContainsKey(String key) {
        return map.containsKey(key);
    }

    /**
     * method Count()
     *
     * @return int
     */
    @Override
    public int Count() {
        return map.size();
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
     * @return int
     */
    @Override
    public int GetItem(String key) {
        // The containsKey check guards the unboxing of get, which would throw NullPointerException
        // for a missing key.
        if(map.containsKey(key)){
            return map.get(key);
        }
        // A missing key gives -1, which is the same as a stored -1.
        return -1;
    }

    /**
     * method GetKeys()
     *
     * @return List contain all KeyList
     */
    @Override
    public IStringList GetKeys() {
        Set<String> myKeySet = map.keySet();
        // Built by the platform factory on each call. Key order is unspecified.
        IStringList keyList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        for (String key : myKeySet) {
            keyList.AddItem(key);
        }

        return keyList;
    }

    /**
     * method RemoveItem()
     *
     * @param key key
     */
    @Override
    public void RemoveItem(String key) {
        map.remove(key);
    }
}
