/*
 * Holds one tip as title, description and image-path strings plus an IsExpanded flag. clone copies
 * all four fields, sharing the strings. equals and hashCode use the same four, so the flag counts
 * toward equality just as the text does. CompareEntity and DeepCloneEntity are built on equals and
 * clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class TipsDetailsDTO extends DataObject implements Cloneable {

	//constants
	public static final String EVENT_ID = "TipsDetailsDTO";
	public static final String TAG = "TipsDetailsDTO";

	private static final long serialVersionUID = ObjectStreamClass.lookup(TipsDetailsDTO.class).getSerialVersionUID();

	//attributes
	public String TipsTitle;
	public String TipsDescription;
	public String TipsImagePath;
	/**
	 * Counts toward equality, so two tips with identical text but different IsExpanded values
	 * compare unequal.
	 */
	public boolean IsExpanded;
	public String CRUDOperation = "U";

	//operations
	@Override
	public boolean CompareEntity(Entity cachedEntity) {
		return equals(cachedEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}
	}

	@Override
	public String GetClassName() {
		String className = this.getClass().getSimpleName();
		return className;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public TipsDetailsDTO clone() throws CloneNotSupportedException {
		TipsDetailsDTO tipsDetailsDTO = new TipsDetailsDTO();
		tipsDetailsDTO.TipsTitle = this.TipsTitle;
		tipsDetailsDTO.TipsDescription = this.TipsDescription;
		tipsDetailsDTO.TipsImagePath = this.TipsImagePath;
		tipsDetailsDTO.IsExpanded = this.IsExpanded;
        return tipsDetailsDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TipsDetailsDTO other = (TipsDetailsDTO) obj;
		// Each string field is compared null-aware, with null matching only null.
		if (TipsTitle == null) {
			if (other.TipsTitle != null)
				return false;
		} else if (!TipsTitle.equals(other.TipsTitle))
			return false;
		if (TipsDescription == null) {
			if (other.TipsDescription != null)
				return false;
		} else if (!TipsDescription.equals(other.TipsDescription))
			return false;
		if (TipsImagePath == null) {
			if (other.TipsImagePath != null)
				return false;
		} else if (!TipsImagePath.equals(other.TipsImagePath))
			return false;
		if (IsExpanded != other.IsExpanded)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((TipsTitle == null) ? 0 : TipsTitle.hashCode());
		result = prime * result + ((TipsDescription == null) ? 0 : TipsDescription.hashCode());
		result = prime * result + ((TipsImagePath == null) ? 0 : TipsImagePath.hashCode());
		// A boolean maps to 1231 for true and 1237 for false, the same values Boolean.hashCode
		// uses. All strings null with IsExpanded true give 29791*31+1231 = 924752.
		result = prime * result + (IsExpanded ? 1231 : 1237);
		return result;
	}

}
