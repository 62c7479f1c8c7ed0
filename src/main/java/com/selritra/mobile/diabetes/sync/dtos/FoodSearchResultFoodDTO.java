/*
 * Holds one food entry from a search result as a DataObject with six string fields: id, url, type,
 * name, brand and description. Clone, equals and hashCode all work over those six fields.
 * DeepCloneEntity and CompareEntity route to clone and equals, so the Entity API and Java's own
 * methods agree. FoodSearchResultPageDTO clones each of these when it copies a page, so this clone
 * is also the per-item step of a page copy.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FoodSearchResultFoodDTO extends DataObject implements Cloneable {
	/**
	 * Derived from the class's structure at runtime, so any member change produces a new value and
	 * older serialized search results no longer deserialize.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(FoodSearchResultFoodDTO.class)
			.getSerialVersionUID();
	
	public static final String TAG = "FoodSearchResultFoodDTO";
	/**
	 * Reuses the TAG string, so GetEventId and TAG cannot drift apart.
	 */
	public static final String EVENT_ID = TAG;
	
	public String food_id;
	public String food_url;
	public String food_type;
	public String food_name;
	public String brand_name;
	public String food_description;
	/**
	 * Unlike the six food fields, this one plays no part in equals or hashCode, so two results
	 * differing only here compare equal.
	 */
	public String CRUDOperation;
	@Override
	public FoodSearchResultFoodDTO clone() throws CloneNotSupportedException {
		// Every assigned field is an immutable String, so sharing the references yields a copy
		// whose fields can be reassigned without touching the original.
		FoodSearchResultFoodDTO searchResultFoodDTO = new FoodSearchResultFoodDTO();
		searchResultFoodDTO.food_url = this.food_url;
		searchResultFoodDTO.food_type = this.food_type;
		searchResultFoodDTO.food_name = this.food_name;
		searchResultFoodDTO.food_id = this.food_id;
		searchResultFoodDTO.food_description = this.food_description;
		searchResultFoodDTO.brand_name = this.brand_name;
		return searchResultFoodDTO;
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
			// Wraps a clone failure in the DomainException that DeepCloneEntity declares, keeping
			// the cause attached.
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
		// An exact class check, so a subclass instance never equals this class even with matching
		// fields.
		if (getClass() != obj.getClass())
			return false;
		FoodSearchResultFoodDTO other = (FoodSearchResultFoodDTO) obj;
		if (food_url == null) {
			if (other.food_url != null)
				return false;
		} else if (!food_url.equals(other.food_url))
			return false;
		if (food_type == null) {
			if (other.food_type != null)
				return false;
		} else if (!food_type.equals(other.food_type))
			return false;
		if (food_name == null) {
			if (other.food_name != null)
				return false;
		} else if (!food_name.equals(other.food_name))
			return false;
		if (food_id == null) {
			if (other.food_id != null)
				return false;
		} else if (!food_id.equals(other.food_id))
			return false;
		if (food_description == null) {
			if (other.food_description != null)
				return false;
		} else if (!food_description.equals(other.food_description))
			return false;
		if (brand_name == null) {
			if (other.brand_name != null)
				return false;
		} else if (!brand_name.equals(other.brand_name))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With all six fields null the hash is 31^6 = 887503681. Each non-null string adds its own
		// hash, multiplied by the power of 31 that remains for its position.
		result = prime * result + ((food_url == null) ? 0 : food_url.hashCode());
		result = prime * result + ((food_type == null) ? 0 : food_type.hashCode());
		result = prime * result + ((food_name == null) ? 0 : food_name.hashCode());
		result = prime * result + ((food_id == null) ? 0 : food_id.hashCode());
		result = prime * result + ((food_description == null) ? 0 : food_description.hashCode());
		result = prime * result + ((brand_name == null) ? 0 : brand_name.hashCode());
		return result;
	}	
}
