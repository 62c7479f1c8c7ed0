/*
 * Carries one food item image: an image id and the image as a Base64 string, plus a transient
 * RequestId. clone copies all three fields, while equals and hashCode use only the id and the
 * image text, so requests that differ only in RequestId compare equal. DeepCloneEntity and
 * CompareEntity forward the Entity contract to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FoodItemImageRequestDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(FoodItemImageRequestDTO.class).getSerialVersionUID();

	// --------- Start : Constants
	public static final String EVENT_ID = "FoodItemImageRequestDTO";
	public static final String TAG = EVENT_ID;
	// --------- End : Constants

	// --------- Start : Fields
	public String FoodItemImageID;
	/**
	 * Holds the whole encoded image, so equals on this field reads the full string; nothing here
	 * checks that the text is valid Base64.
	 */
	public String Base64EncodedFoodItemImage;
	/*
	 * this value is not serialized, it is only used for internal processing
	 */
	public transient String RequestId;
	// --------- End : Fields

	public String CRUDOperation = "U";

	/**
	 * The copy shares the same image String rather than duplicating its contents. RequestId is
	 * copied even though Java serialization skips it. CRUDOperation is not copied, so the clone
	 * holds "U".
	 */
	@Override
	public FoodItemImageRequestDTO clone() throws CloneNotSupportedException {
		FoodItemImageRequestDTO entity = null;
		entity = new FoodItemImageRequestDTO();
		entity.FoodItemImageID = this.FoodItemImageID;
		entity.Base64EncodedFoodItemImage = this.Base64EncodedFoodItemImage;
		entity.RequestId = this.RequestId;
		return entity;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		boolean result;
		result = this.equals(entity);
		return result;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity entity = null;
		try {
			entity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
		return entity;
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
		FoodItemImageRequestDTO other = (FoodItemImageRequestDTO) obj;
		if (FoodItemImageID == null) {
			if (other.FoodItemImageID != null)
				return false;
		} else if (!FoodItemImageID.equals(other.FoodItemImageID))
			return false;
		// Compared after the id, so a differing id returns false before the image strings are
		// scanned.
		if (Base64EncodedFoodItemImage == null) {
			if (other.Base64EncodedFoodItemImage != null)
				return false;
		} else if (!Base64EncodedFoodItemImage
				.equals(other.Base64EncodedFoodItemImage))
			return false;
		return true;
	}

	/**
	 * With both fields null the result is 31 * 31 = 961. String caches its own hash, so repeated
	 * calls do not rescan the image.
	 */
	@SuppressWarnings("unused")
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((FoodItemImageID == null) ? 0 : FoodItemImageID.hashCode());
		result = prime
				* result
				+ ((Base64EncodedFoodItemImage == null) ? 0
						: Base64EncodedFoodItemImage.hashCode());
		return result;
	}
}
