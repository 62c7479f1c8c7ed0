package com.selritra.android.core.collections;

import com.selritra.mobile.core.collections.ILongList;

import java.util.ArrayList;
import java.util.Collections;

/**
 * class for a list containing an array of longs
 */
public class LongList implements ILongList {
   /**
    * Elements are stored boxed, and GetItem unboxes each one.
    */
   private final ArrayList<Long> longs =new ArrayList<> ();

    /**
     * add the long value
     *
     * @param value long
     */
    @Override
    public void AddItem(long value) {
        longs.add(value);
    }

    /**
     * method containing
     *
     * @param value long
     * @return boolean
     */
    @Override
    public boolean Contains(long value) {
        // The long is boxed to Long, so it matches only elements of equal value.
        return longs.contains(value);
    }

    /**
     * method counting number of values in array
     *
     * @return int
     */
    @Override
    public int Count() {
        return longs.size();
    }

    /**
     * return class name
     *
     * @return String
     */
    @Override
    public String GetClassName() {
        return null;
    }

    /**
     * getter method that returns long value at index i
     *
     * @param i int
     * @return long long value at index i of the array
     */
    @Override
    public long GetItem(int i) {
        return longs.get(i);
    }

    /**
     * removing an item at an index
     * @param i int
     */
    @Override
    public void Remove(int i) {
        // The int argument selects removal by index, not by value, and later items shift left.
        longs.remove(i);
    }

    /**
     * method to remove all long items in the list
     */
    @Override
    public void RemoveAll() {
        longs.clear();
    }

    /**
     * method to sort in the ascending order
     */
    @Override
    public void SortInAscendingOrder() {
        // Sorts in natural numeric order, smallest first.
        Collections.sort(longs);
    }
}
