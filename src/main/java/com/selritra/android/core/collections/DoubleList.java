package com.selritra.android.core.collections;

import com.selritra.framework.IDoubleList;
import com.selritra.mobile.core.database.DataObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Class containing a list of double item
 */
public class DoubleList extends DataObject implements IDoubleList {
	/**
	 * Changing this value makes previously serialized DoubleList instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2532194787712680425L;
	private final ArrayList<Double> arrayList = new ArrayList<>();

	/**
	 * Method to add a new item
	 *
	 * @param aDouble double
	 */    @Override
	public void AddItem(double aDouble){
		arrayList.add(aDouble);
	}

	/**
	 * method Contains()
	 *
	 * @param Data double
	 * @return true if the specified element is contained in the list
	 */    @Override
	public boolean Contains(double Data){
		// The argument is boxed and matched with Double.equals. So NaN finds a stored NaN, but 0.0
		// does not find a stored -0.0.
		return arrayList.contains(Data);
	}

	/**
	 * method Count()
	 *
	 * @return number of elements in the list
	 */
	@Override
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
	 * getter for double item at index i
	 *
	 * @param i int
	 * @return double
	 */    @Override
	public double GetItem(int i){
		return arrayList.get(i);
	}

	/**
	 * Method to convert the list of doubles to a float array
	 *
	 * @return float[] the list values as floats
	 */
	public float[] toFloatArray(){
		// An empty list gives a zero-length array, not null.
		float DoubleArr[]=new float[arrayList.size()];
		int index=0;
		for (double item: arrayList)
		{
			// Narrowing to float rounds each value: 0.1 becomes about 0.100000001. Magnitudes
			// beyond the float range become infinity.
			DoubleArr[index++]=(float)item;
		}
		return DoubleArr;
	}

	/**
	 * Meothod to remove an item at the index given
	 *
	 * @param i int
	 */    @Override
	public void Remove(int i){
		arrayList.remove(i);
	}

	/**
	 * method to clear the entire list
	 */
	@Override
	public void RemoveAll(){
		arrayList.clear();
	}

	/**
	 * Method ReplaceItemAtIndex()
	 *
	 * @param value double
	 * @param index int
	 */    @Override
	public void ReplaceItemAtIndex(double value, int index){
		// Overwrites in place without shifting. The index must be below Count(), or
		// IndexOutOfBoundsException is thrown.
		arrayList.set(index,value);
	}

	/**
	 * method SortInAscendingOrder()
	 */
	@Override
	public void SortInAscendingOrder(){
		// Sorts in natural Double order, where NaN sorts after positive infinity.
		Collections.sort(arrayList);
	}
}
