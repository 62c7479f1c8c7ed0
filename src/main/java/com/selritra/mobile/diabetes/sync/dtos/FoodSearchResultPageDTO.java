/*
 * Holds one page of food search results: three int counters plus an IWDObjectList of
 * FoodSearchResultFoodDTO items. Clone copies the counters and builds a new WDObjectList of cloned
 * items, so the copy shares neither the list nor its elements with the original. equals and
 * hashCode combine the three counters with the list's own equals and hashCode. DeepCloneEntity and
 * CompareEntity delegate to these, so the Entity API follows the same rules.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FoodSearchResultPageDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(FoodSearchResultPageDTO.class)
			.getSerialVersionUID();

	public static final String TAG = "FoodSearchResultPageDTO";
	public static final String EVENT_ID = TAG;

	public int page_number;
	public int max_results;
	public int total_results;

	/**
	 * Elements are held untyped, and clone casts each one back to FoodSearchResultFoodDTO, so an
	 * element of any other type makes clone throw ClassCastException.
	 */
	public IWDObjectList /*<FoodSearchResultFoodDTO>*/ food;

	public String CRUDOperation;

	@Override
	public FoodSearchResultPageDTO clone() throws CloneNotSupportedException {
		FoodSearchResultPageDTO page = new FoodSearchResultPageDTO();
		page.page_number = this.page_number;
		page.max_results = this.max_results;
		page.total_results = this.total_results;
		
		// A null list stays null in the copy, and an empty list becomes a new empty WDObjectList.
		if(this.food != null) {
			WDObjectList newList = new WDObjectList();
			// A null element makes the cast succeed but the clone call throw NullPointerException,
			// so every element must be non-null.
			for(int i = 0; i < food.Count(); i++) {
				newList.AddItem(
								((FoodSearchResultFoodDTO)food.GetItem(i)).clone());
			}
			page.food = newList;
		}
		
		return page;
	}

	@Override
	public boolean CompareEntity(Entity ent) {
		return equals(ent);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException ex) {
			// Presents a clone failure to Entity callers as a DomainException that carries the
			// original cause.
			DomainException exception = new DomainException();
			
			exception.initCause(ex);
			throw exception;
			
		}
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FoodSearchResultPageDTO other = (FoodSearchResultPageDTO) obj;
		if (page_number != other.page_number)
			return false;
		if (max_results != other.max_results)
			return false;
		if (total_results != other.total_results)
			return false;
		// Whether two pages' item lists match is decided by the IWDObjectList implementation's
		// equals, not by comparing the items here.
		if (food == null) {
			if (other.food != null)
				return false;
		} else if (!food.equals(other.food))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + page_number;
		result = prime * result + max_results;
		result = prime * result + total_results;
		result = prime * result + ((food == null) ? 0 : food.hashCode());
		return result;
	}

	
}
