/*
 * Carries one feature's rating data, made up of an identifier and a name as Strings plus a use
 * count and a snooze length in days. The framework's Entity operations are built on these fields.
 * DeepCloneEntity goes through clone, and CompareEntity goes through equals. equals and hashCode
 * cover the same four fields and skip the CRUD marker.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RatingFeatureItemDTO
		extends DataObject implements Cloneable {

	public static final String EVENT_ID = "RatingFeatureItemDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(RatingFeatureItemDTO.class).getSerialVersionUID();
	public static final String TAG = "RatingFeatureItemDTO";
	/**
	 * clone, equals and hashCode all leave this out, so a copy always starts at "U".
	 */
	public String CRUDOperation = "U";

	public String FeatureID;

	public String Name;

	public int UsedCount;

	public int SnoozedDurationInDays;

	/**
	 * Copies the String references as they are. Strings are immutable, so the copy cannot be
	 * changed through its source.
	 */
	@Override
	public RatingFeatureItemDTO clone() throws CloneNotSupportedException {
		RatingFeatureItemDTO cloned = new RatingFeatureItemDTO();
		cloned.FeatureID = this.FeatureID;
		cloned.Name = this.Name;
		cloned.UsedCount = this.UsedCount;
		cloned.SnoozedDurationInDays = this.SnoozedDurationInDays;
		return cloned;
	}

	@Override
	public boolean CompareEntity(final Entity other) {

		return this.equals(other);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {

		Entity other = null;
		try {
			other = this.clone();
		} catch (CloneNotSupportedException e) {
			// The cause is attached so the CloneNotSupportedException stays visible behind the
			// DomainException callers receive.
			DomainException domainException = new com.selritra.framework.exceptions.DomainException();
			domainException.initCause(e);
			throw domainException;
		}

		return other;
	}

	@Override
	public String GetClassName() {

		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return RatingFeatureItemDTO.EVENT_ID;
	}

	@Override
	public boolean equals(final Object obj) {

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RatingFeatureItemDTO other = (RatingFeatureItemDTO) obj;
		// Null-safe comparison: two null FeatureIDs count as equal, and a null never equals a
		// non-null value in either order. Name below follows the same rule.
		if (FeatureID == null) {
			if (other.FeatureID != null)
				return false;
		} else if (!FeatureID.equals(other.FeatureID))
			return false;
		if (Name == null) {
			if (other.Name != null)
				return false;
		} else if (!Name.equals(other.Name))
			return false;
		if (UsedCount != other.UsedCount)
			return false;
		if (SnoozedDurationInDays != other.SnoozedDurationInDays)
			return false;

		return true;
	}

	/**
	 * A null String contributes 0. Example: FeatureID and Name both null, UsedCount 2 and
	 * SnoozedDurationInDays 0 give 31, then 961, then 961 * 31 + 2 = 29793, then 29793 * 31 =
	 * 923583.
	 */
	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		result = prime * result + ((FeatureID == null) ? 0 : FeatureID.hashCode());
		result = prime * result + ((Name == null) ? 0 : Name.hashCode());
		result = prime * result + UsedCount;
		result = prime * result + SnoozedDurationInDays;
		return result;
	}
}
