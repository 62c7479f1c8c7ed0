package com.selritra.android.core.collections;

import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * class for Key with string value and values as string type
 */
public class StringDictionary implements IStringDictionary {

	/**
	 * HashMap accepts a null key and null values.
	 */
	private final HashMap<String, String> map = new HashMap<> ();

	/**
	 * method AddItem()
	 *
	 * @param key   key
	 * @param value String containing value
	 */
	@Override
	public void AddItem(String key, String value) {
		map.put(key, value);
	}

	/**
	 * method containsKey()
	 *
	 * @param key key
	 * @return boolean
	 */
	@Override
	public boolean ContainsKey(String key) {
		return  map.containsKey(key);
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
	 * @return String
	 */
	@Override
	public String GetItem(String key) {
		// Null means either no such key or a stored null. ContainsKey tells them apart.
		return map.get(key);
	}

	/**
	 * method getKeys()
	 *
	 * @return List containing all KeyList
	 */
	@Override
	public IStringList GetKeys() {
		// Key order follows HashMap iteration and is unspecified.
		Set<String> myKeySet=map.keySet();
		Iterator<String> myItr = myKeySet.iterator();
		// Builds a new list on each call, so edits to it do not touch this dictionary.
		StringList KeyList =new StringList();
		while (myItr.hasNext()){
			String myKey = myItr.next();
			KeyList.AddItem(myKey);
		}
		return KeyList;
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
