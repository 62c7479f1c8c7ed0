package com.selritra.android.core.collections;

import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IWDObjectList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * class for IntWDObjectListDictionary
 */
public class IntWDObjectListDictionary implements IIntWDObjectListDictionary {

	private final HashMap<Integer,IWDObjectList> listMap =new HashMap<> ();

	/**
	 * method AddItem()

	 * @param key int
	 * @param value IWDObjectList
	 */    @Override
	public void AddItem(int key,IWDObjectList value){
		// The list is stored by reference, so later changes to it are visible through GetItem. Any
		// earlier list for the key is replaced, not merged.
		listMap.put(key,value);
	}

	/**
	 * method Clear()
	 */    @Override
	public void Clear(){
		listMap.clear();
	}

	/**
	 * method containsKey()

	 * @param key key
	 *
	 * @return boolean
	 */    @Override
	public boolean ContainsKey(int key){
		return listMap.containsKey(key);
	}

	/**
	 * method Count()
	 *
	 * @return int
	 */
	@Override
	public int Count(){
		return listMap.size();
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
	 * Method to get the attribute value with int as key
	 *
	 * @param key int as key
	 * @return IWDObjectList
	 */    @Override
	public IWDObjectList GetItem(int key){
		// Returns null when the key is absent or was stored with a null list.
		return listMap.get(key);
	}

	/**
	 * method GetKeys()
	 *
	 * @return list containing all KeyList
	 */    @Override
	public IIntList GetKeys(){
		Set<Integer> myKeySet=listMap.keySet();
		Iterator<Integer> myItr = myKeySet.iterator();
		// Builds a new IntList on each call, in unspecified HashMap key order.
		IntList keyList =new IntList();
		while (myItr.hasNext())
		{
			Integer myKey = myItr.next();
			keyList.AddItem(myKey);
		}
		return keyList;
	}

	/**
	 * method RemoveItem()
	 *
	 * @param key int as Key
	 */    @Override
	public void RemoveItem(int key){
		listMap.remove(key);
	}

}
