package com.selritra.android.core.collections;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.util.ArrayList;

/**
 * class WDObjectList implements IWDObjectList. A DataObject, so stored DTOs that hold one stay
 * serializable.
 */
public class WDObjectList extends DataObject implements IWDObjectList {

	private static final long serialVersionUID = 1L;

	private final ArrayList<IWDObject> objects = new ArrayList<IWDObject>();

	@Override
	public String GetClassName(){
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId(){
		return null;
	}

	@Override
	public int Count(){
		return objects.size();
	}

	@Override
	public IWDObject GetItem(int aItemIndex){
		// An index outside the list gives null: callers read a second item that may not be there
		// and test it for null (HomeSectionedRecyclerViewAdapter).
		return aItemIndex >= 0 && aItemIndex < objects.size() ? objects.get(aItemIndex) : null;
	}

	@Override
	public void AddItem(IWDObject aItem){
		objects.add(aItem);
	}

	@Override
	public void AddItemAtIndex(IWDObject aItem, int index){
		objects.add(index, aItem);
	}

	@Override
	public void AddList(IWDObjectList alist){
		for(int i=0; i<alist.Count(); i++)
		{
			objects.add(alist.GetItem(i));
		}
	}

	@Override
	public void RemoveAll(){
		objects.clear();
	}

	/**
	 * Removes the first item equal to aItem; the list is unchanged when there is none.
	 */
	@Override
	public void Remove(IWDObject aItem){
		objects.remove(aItem);
	}

	@Override
	public void Remove(int aItemIndex){
		objects.remove(aItemIndex);
	}

	/**
	 * Index of the first item equal to aItem, -1 when there is none.
	 */
	@Override
	public int IndexOfObject(IWDObject aItem){
		return objects.indexOf(aItem);
	}

	@Override
	public void InsertItemAtIndex(IWDObject aItem, int index){
		objects.add(index, aItem);
	}

	/**
	 * Empties this list, then adds the items of list2.
	 */
	@Override
	public void ClearAndAdd(IWDObjectList list2){
		objects.clear();
		AddList(list2);
	}

	@Override
	public void ReplaceItemAtIndex(IWDObject aItem, int index){
		objects.set(index, aItem);
	}
}
