package com.selritra.android.core.collections;

import com.selritra.framework.Entity;
import com.selritra.framework.IEntityList;

import java.util.ArrayList;

/**
 * class EntityList implements IEntityList
 */
public class EntityList implements IEntityList{

    private final ArrayList<Entity> entities =new ArrayList<> ();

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
     * method remove()
     *
     * @param i int
     */    @Override
    public void Remove(int i){
        entities.remove(i);
    }

    /**
     * Method remove()
     *
     * @param entity Entity
     */    @Override
    public void Remove(Entity entity){
        // Matching uses CompareEntity, not equals, and only the first match is removed. With no
        // match the list is left unchanged.
        int pos=IndexOfObject(entity);
        if(pos!=-1)
        {
            entities.remove(pos);
        }
    }

    /**
     * method addItem()
     *
     * @param data Entity
     */    @Override
    public void AddItem(Entity data){
        entities.add(data);
    }

    /**
     * method Count()
     *
     * @return int
     */
    @Override
    public int Count(){
        return entities.size();
    }

    /**
     * method GetItem()
     *
     * @param i int
     * @return Entity
     */    @Override
    public Entity GetItem(int i){
        return entities.get(i);
    }

    /**
     * method IndexOfObject()
     *
     * @param entity Entity
     * @return int
     */    @Override
    public int IndexOfObject(Entity entity){
        // A linear scan that returns the lowest matching index. It returns -1 when nothing matches
        // or the list is empty.
        for(int i=0; i<entities.size(); i++)
        {
            Entity für =entities.get(i);
            // CompareEntity is called on the stored element, so a null element in the list throws
            // NullPointerException here.
            if(für.CompareEntity(entity))
                return i;
        }
        return -1;
    }

    /**
     * method RemoveAll()
     */
    @Override
    public void RemoveAll(){
        entities.clear();
    }

    /**
     * method ReplaceItemAtIndex()
     *
     * @param replaceWithEntity Entity
     * @param index             int
     */    @Override
    public void ReplaceItemAtIndex(Entity replaceWithEntity, int index){
        // Removing and then inserting at the same index keeps the size constant. An out-of-range
        // index throws on remove, before the list changes.
        entities.remove(index);
        entities.add(index,replaceWithEntity);
    }
}
