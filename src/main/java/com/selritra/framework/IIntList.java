/*
 * List of ints reached by index, sortable both ways, returned as an int array or an
 * ArrayList<Integer>.
 */
package com.selritra.framework;

import java.util.ArrayList;

public interface IIntList extends IWDObject {

	ArrayList<Integer> getList();
	void AddItem(int data);
	boolean Contains(int data);
	int Count();
	int GetItem(int i);
	void Remove(int i);
	void RemoveAll();
	void ReplaceItemAtIndex(int ItemToReplace,int index);
	void SortInAscendingOrder();
	void SortInDescendingOrder();
	int[] toArray();
}
