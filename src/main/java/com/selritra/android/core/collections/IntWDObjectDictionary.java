package com.selritra.android.core.collections;

import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IWDObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Class for pair value with integer key and object value
 */
public class IntWDObjectDictionary implements IIntWDObjectDictionary {

	private final HashMap<Integer,IWDObject> objectMap=new HashMap<> ();


	/**
	 * method toString
	 *
	 * @return String
	 */
	@Override
	public String toString(){
		return "IntWDObjectDictionary [mIntIWDObjectDictionary="
				+ objectMap
				+ "]";
	}

	/**
	 * method AddItem()
	 *
	 * @param key Key
	 * @param value IWDObject
	 */    @Override
	public void AddItem(int key,IWDObject value){
		// Stores the reference and replaces any earlier value for the key.
		objectMap.put(key,value);
	}

	/**
	 * method Clear()
	 */   @Override
	public void Clear(){
		objectMap.clear();
	}

	/**
	 * method containsKey()

	 * @param key Key
	 *
	 * @return boolean
	 */    @Override
	public boolean ContainsKey(int key){
		return objectMap.containsKey(key);
	}

	/**
	 * method Count()
	 *
	 * @return int
	 */
	@Override
	public int Count(){
		return objectMap.size();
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
	 * method GetHashMap
	 *
	 * @return Hash Map with int key and IWDObject Value
	 */
	public HashMap<Integer, IWDObject> GetHashMap(){
		// Returns the live backing map, so edits through it change this dictionary directly.
		return objectMap;
	}

	/**
	 * Method to get the value for the given key
	 *
	 * @param key Key
	 * @return Object value for the given key
	 */    @Override
	public IWDObject GetItem(int key){
		// Null means either no such key or a stored null. ContainsKey distinguishes the two.
		return objectMap.get(key);
	}

	/**
	 * method GetKeys()
	 *
	 * @return List contain all the keys from Map
	 */
	@Override
	public IIntList GetKeys(){
		Set<Integer> myKeySet = objectMap.keySet();
		Iterator<Integer> myItr = myKeySet.iterator();

		// Builds an IntList directly rather than through the platform factory. Key order follows
		// HashMap iteration and is unspecified.
		IntList keyList = new IntList();
		while(myItr.hasNext())
		{
			Integer myKey = myItr.next();
			keyList.AddItem(myKey);
		}
		return keyList;

	}

	/**
	 * method to remove a specific value
	 *
	 * @param key Key
	 */    @Override
	public void RemoveItem(int key){
		objectMap.remove(key);
	}
}
