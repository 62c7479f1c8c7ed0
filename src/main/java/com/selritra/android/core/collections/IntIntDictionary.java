package com.selritra.android.core.collections;

import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IIntList;
import com.selritra.framework.PlatformFactoryLocator;

import java.util.HashMap;
import java.util.Set;

/**
 * Class for pairs of integer type
 */
public class IntIntDictionary implements IIntIntDictionary {

	private final HashMap<Integer,Integer> intMap =new HashMap<> ();

	/**
	 * method toString
	 *
	 * @return String
	 */
	@Override
	public String toString(){
		return "IntIntDictionary [mIntIntDictionary="
				+ intMap
				+ "]";
	}

	/**
	 * Method to add a new item to the dictionary
	 *
	 * @param first	int
	 * @param second int
	 */    @Override
	public void AddItem(int first, int second){
		// Put overwrites an existing key's value, so a duplicate key keeps only the latest value.
		intMap.put(first,second);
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
	 * method containsKey
	 *
	 * @param key int
	 * @return boolean
	 */    @Override
	public boolean ContainsKey(int key){
		return intMap.containsKey(key);
	}

	/**
	 * method Count()
	 *
	 * @return int
	 */
	@Override
	public int Count(){
		return intMap.size();
	}

	/**
	 * Method to get the value for the specified key
	 *
	 * @param key int
	 * @return int value for the specified key
	 */
	@Override
	public int GetItem(int key){
		if(intMap.containsKey(key))
		{
			return intMap.get(key);
		}
		// A missing key returns -1, which is the same as a stored -1. Use ContainsKey to tell them
		// apart.
		return -1;
	}


	/**
	 * method GetKeys()
	 *
	 * @return List contain all the keys from Map
	 */
	@Override
	public IIntList GetKeys(){
		// HashMap key order is unspecified, so the returned list is neither sorted nor in
		// insertion order.
		Set<Integer> myKeySet = intMap.keySet();


		// Each call builds a fresh list, so changing it does not affect this dictionary.
		IIntList keyList = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
		for (int key : myKeySet) {
			keyList.AddItem(key);
		}

		return keyList;
	}



	/**
	 * getter for the hash map
	 *
	 * @return HashMap<Integer,Integer> hash map with int keys and int value
	 */
	public HashMap<Integer, Integer> getHashMap(){
		// Returns the live backing map, so changes made through it alter this dictionary.
		return intMap;
	}

	/**
	 * Method to remove the value for a key
	 *
	 * @param key int
	 */
	@Override
	public void RemoveItem(int key){
		intMap.remove(key);
	}
}
