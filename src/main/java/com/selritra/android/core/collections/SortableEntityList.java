/*
 * Keeps SortableEntity items in an ArrayList that callers reach by index or by entity matching.
 * Lookups go through IndexOfObject, which asks each stored entity's CompareEntity and returns the
 * first hit, so Remove(SortableEntity) and IsHavingItem share its idea of a match. Both sorts
 * reorder the list in place, ordering by each entity's CompareTo and swapping pairs through
 * ReplaceItemAtIndex.
 */
package com.selritra.android.core.collections;

import com.selritra.mobile.core.collections.ISortableEntityList;
import com.selritra.mobile.core.collections.SortableEntity;

import java.util.ArrayList;

/** class SortableEntityList
 *
 * implementations of ISortableEntityList
 *
 */

public class SortableEntityList implements  ISortableEntityList{
    private final ArrayList<SortableEntity> sortableEntities =new ArrayList<>();

    /**
     * method remove()
     *
     * @param i Integer value
     */
    @Override
    public void Remove(int i) {
        // Uses the index overload of ArrayList.remove, so later items shift down one place; an
        // index outside the list throws.
        sortableEntities.remove(i);
    }

    /**
     * method remove()
     *
     * @param entity SortableEntity
     */
    @Override
    public void Remove(SortableEntity entity) {
        int pos=IndexOfObject(entity);
        // A value of -1 means no entity matched; only the first match is removed, so any later
        // duplicates stay.
        if(pos!=-1)
        {
            sortableEntities.remove(pos);
        }    }

    /**
     * method addItem()
     *
     * @param data SortableEntity
     */
    @Override
    public void AddItem(SortableEntity data) {
        sortableEntities.add(data);
    }

    /**
     * method count()
     *
     * @return int
     */
    @Override
    public int Count() {
        return sortableEntities.size();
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
     * @param i int
     * @return SortableEntity
     */
    @Override
    public SortableEntity GetItem(int i) {
        return sortableEntities.get(i);
    }

    /**
     * method IndexOfObject()
     *
     * @param obj SortableEntity
     * @return int
     */
    @Override
    public int IndexOfObject(SortableEntity obj) {
        for (int i = 0; i< sortableEntities.size(); i++)
        {
            SortableEntity sEnt = sortableEntities.get(i);
            // The stored entity's CompareEntity decides the match, not equals, and the scan starts
            // at 0, so the lowest matching index wins.
            if(sEnt.CompareEntity(obj))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * method IsHavingItem()
     *
     * @param data SortableEntity
     * @return boolean
     */
    @Override
    public boolean IsHavingItem(SortableEntity data) {
        return IndexOfObject(data)>=0;
    }

    /**
     * method ReplaceItemAtIndex()
     *
     * @param data  SortableEntity
     * @param index int
     */
    @Override
    public void ReplaceItemAtIndex(SortableEntity data, int index) {
        sortableEntities.remove(index);
        // Removing and then inserting at the same index leaves the size and every other position
        // unchanged; an index at or past Count() throws from the remove.
        sortableEntities.add(index,data);
    }

    /**
     * method SortInAscendingOrder()
     */
    @Override
    public void SortInAscendingOrder() {
        for(int i=0;i<sortableEntities.size();i++)
        {
            SortableEntity min= sortableEntities.get(i);

            for(int j=i;j<sortableEntities.size();j++)
            {
                SortableEntity pos= sortableEntities.get(j);
                // When the entity at i orders after the one at j, the two swap and min is
                // reloaded, so pass i ends with the lowest remaining entity at i. If CompareTo
                // orders by number, [3,1,2] becomes [1,3,2] at i=0, j=1, then [1,2,3] at i=1, j=2.
                if(min.CompareTo(pos)>0){
                    ReplaceItemAtIndex(min,j);
                    ReplaceItemAtIndex(pos,i);
                    min = sortableEntities.get(i);

                }
            }
        }
    }

    /**
     * method SortInDescendingOrder()
     */
    @Override
    public void SortInDescendingOrder() {
        for(int i = 0; i< sortableEntities.size(); i++)
        {
            SortableEntity min = sortableEntities.get(i);
            for(int j=i; j< sortableEntities.size(); j++)
            {
                SortableEntity pos = sortableEntities.get(j);
                // This is the ascending exchange with the test reversed, so pass i ends with the
                // highest remaining entity at i.
                if(min.CompareTo(pos) < 0){
                    ReplaceItemAtIndex(min, j);
                    ReplaceItemAtIndex(pos, i);
                    min = sortableEntities.get(i);
                }
            }
        }
    }
}
