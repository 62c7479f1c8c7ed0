/*
 * List of doubles reached by index, with membership test, ascending sort and float-array export.
 */
package com.selritra.framework;

public interface IDoubleList extends IWDObject {

	void AddItem(double aDouble);
	boolean Contains(double Data);
	int Count();
	double GetItem(int i);
	float[] toFloatArray();
	void Remove(int i);
	void RemoveAll();
	void ReplaceItemAtIndex(double value, int index);
	void SortInAscendingOrder();
}
