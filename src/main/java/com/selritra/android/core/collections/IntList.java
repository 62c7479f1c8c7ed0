package com.selritra.android.core.collections;

import com.selritra.framework.IIntList;
import com.selritra.mobile.core.database.DataObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * class for a list containing an array of integers
 */
public class IntList extends DataObject implements IIntList {

	/**
	 * Changing this value makes previously serialized IntList instances fail to deserialize.
	 */
	private static final long serialVersionUID = -6731775028030581610L;

	private final ArrayList<Integer> arrayList = new ArrayList<Integer>();



	/**
	 * toString method
	 *
	 * @return String
	 */
	@Override
	public String toString(){
		return "IntList [arrayList="
				+ arrayList
				+ "]";
	}


	/**
	 * getter for arraylist
	 *
	 * @return arraylist of integer type
	 */
	public ArrayList<Integer> getList(){
		// Returns the live backing list, so changes made through it show up in this IntList.
		return arrayList;
	}

	/**
	 * Method to add a new item
	 *
	 * @param data int
	 */
	@Override
	public void AddItem(int data){
		arrayList.add(data);
	}

	/**
	 * method Contains()
	 *
	 * @param data int
	 * @return boolean
	 */    @Override
	public boolean Contains(int data){
		// The int is boxed, so this matches by value, not by position.
		return arrayList.contains(data);
	}

	/**
	 * method Count()
	 *
	 * @return int
	 */   @Override
	public int Count(){
		return arrayList.size();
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

	@Override
	public String GetEventId(){
		return null;
	}


	/**
	 * getter for value at a specific index
	 *
	 * @param i int
	 * @return int
	 */   @Override
	public int GetItem(int i){
		return arrayList.get(i);
	}

	/**
	 * Method to remove a value at a specific index
	 *
	 * @param i int
	 */
	@Override
	public void Remove(int i){
		// The primitive int selects remove(int index). Passing an Integer would instead remove the
		// first equal value.
		arrayList.remove(i);
	}

	/**
	 * Method to clear the entire list
	 */
	@Override
	public void RemoveAll(){
		arrayList.clear();
	}

	/**
	 * method ReplaceItemAtIndex
	 *
	 * @param ItemToReplace value
	 * @param index index position to replace the value at
	 */    @Override
	public void ReplaceItemAtIndex(int ItemToReplace,int index){
		// Removing and then inserting at the same index keeps the size unchanged. The index must
		// be below Count().
		arrayList.remove(index);
		arrayList.add(index,ItemToReplace);

	}

	/**
	 * method SortInAscendingOrder
	 */   @Override
	public void SortInAscendingOrder(){
		Collections.sort(arrayList);
	}

	@Override
	public void SortInDescendingOrder() {
		// Example: [2, 5, 1] becomes [5, 2, 1].
		arrayList.sort(Collections.reverseOrder());
	}

	/**
	 * Method to convert integer array list to array
	 *
	 * @return array of integer type
	 */
	public int[] toArray(){
		// An empty list gives a zero-length array.
		int resultArray[]=new int[arrayList.size()];
		for (int i = 0; i < arrayList.size(); i++)
		{
			resultArray[i]=arrayList.get(i);
		}
		return resultArray;
	}

}
