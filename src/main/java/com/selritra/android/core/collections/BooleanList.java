package com.selritra.android.core.collections;

import com.selritra.mobile.core.collections.IBooleanList;

import java.util.ArrayList;

/**
 * a class that implements IBooleanList.
 */
public class BooleanList implements IBooleanList{
    /**
     * Elements are boxed and GetItem unboxes them. Only AddItem adds elements, and it takes a
     * primitive, so no element is ever null.
     */
    private final ArrayList<Boolean> booleans = new ArrayList<>();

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
     * method addItem()
     *
     * @param Data
     */    @Override
    public void AddItem(boolean Data){
        booleans.add(Data);
    }

    /**
     * method Count()
     *
     * @return int
     */
    @Override
    public int Count(){
        return booleans.size();
    }

    /**
     * Getter for boolean item at index i
     *
     * @param i int
     * @return boolean
     */
    @Override
    public boolean GetItem(int i){
        return booleans.get(i);
    }

    /**
     * Method to remove an item at the index given
     *
     * @param i int
     */    @Override
    public void Remove(int i){
        // The int argument selects ArrayList.remove(int index), so this removes by position and
        // shifts later items left. An index outside 0..Count()-1 throws IndexOutOfBoundsException.
        booleans.remove(i);
    }

    /**
     * Method to clear the entire list
     */
    @Override
    public void RemoveAll(){
        booleans.clear();
    }
}
