/*
 * Holds one carbohydrate entry as public fields, along with its food items. clone builds a new
 * instance by copying scalars and strings, cloning the ObservationDateTime, and rebuilding the
 * food item list from per-item clones, so the copy shares no mutable nested objects with the
 * source. DeepCloneEntity calls clone, and CompareEntity calls equals. equals and hashCode cover
 * the same twelve data fields in the same order, so equal entries always hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class CarbsEntryDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(CarbsEntryDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "CarbsEntryDTO";
	public static final String TAG = "CarbsEntryDTO";
	public int ActivityTypeId;
	public String CreatedBy;
	public int EntrySourceId;
	public long PatientId;
	public int ObservationStatus;
	public int CarbsValue;
	public long EntryDateTime;
	public long OldUnixTimeStampInMillis;
	public String ExternalSourceID;
	public DateTimeInfoDTO ObservationDateTime;
	public String EntryId;
	public IWDObjectList ElogFoodItemList;

	/**
	 * Not copied by clone and not read by equals or hashCode. A clone therefore always starts at
	 * "U", and two entries that differ only here compare equal.
	 */
	public String CRUDOperation = "U";

	public CarbsEntryDTO clone() throws CloneNotSupportedException {

		CarbsEntryDTO newObject = new CarbsEntryDTO();
		newObject.ActivityTypeId = this.ActivityTypeId;
		newObject.CreatedBy = this.CreatedBy;

		newObject.EntrySourceId = this.EntrySourceId;
		newObject.PatientId = this.PatientId;
		newObject.ObservationStatus = this.ObservationStatus;
		newObject.CarbsValue = this.CarbsValue;
		newObject.EntryDateTime = this.EntryDateTime;
		newObject.OldUnixTimeStampInMillis = this.OldUnixTimeStampInMillis;
		newObject.ExternalSourceID = this.ExternalSourceID;
		// The date object is cloned rather than shared, so editing the copy's date leaves the
		// original intact. A null date stays null in the copy.
		if (this.ObservationDateTime != null) {
			newObject.ObservationDateTime = this.ObservationDateTime.clone();
		}
		newObject.EntryId = this.EntryId;
		// A null list stays null, but an empty list becomes a new empty list. Every item is cast
		// to ElogFoodItemDTO, so any other element type throws ClassCastException partway through
		// the copy.
		if (this.ElogFoodItemList != null) {
			IWDObjectList elogFoodItems = new WDObjectList();
			for (int i = 0; i < this.ElogFoodItemList.Count(); i++) {
				elogFoodItems.AddItem(((ElogFoodItemDTO) this.ElogFoodItemList
						.GetItem(i)).clone());
			}
			newObject.ElogFoodItemList = elogFoodItems;
		}

		return newObject;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * Returns the clone typed as Entity, rewrapping CloneNotSupportedException as a
	 * DomainException whose cause is the original exception.
	 */
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw (DomainException) new DomainException().initCause(e);
		}
	}

	public String GetClassName() {
		Class<? extends Object> thisClass = getClass();
		return thisClass.getSimpleName();
	}

	public String GetEventId() {
		return CarbsEntryDTO.EVENT_ID;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance is never equal to this one.
	 * Strings and the date are compared null-safely, and list equality is left to the list's own
	 * equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CarbsEntryDTO other = (CarbsEntryDTO) obj;
		if (ActivityTypeId != other.ActivityTypeId)
			return false;
		if (CreatedBy == null) {
			if (other.CreatedBy != null)
				return false;
		} else if (!CreatedBy.equals(other.CreatedBy))
			return false;
		if (EntrySourceId != other.EntrySourceId)
			return false;
		if (PatientId != other.PatientId)
			return false;
		if (ObservationStatus != other.ObservationStatus)
			return false;
		if (CarbsValue != other.CarbsValue)
			return false;
		if (EntryDateTime != other.EntryDateTime)
			return false;
		if (OldUnixTimeStampInMillis != other.OldUnixTimeStampInMillis)
			return false;
		if (ExternalSourceID == null) {
			if (other.ExternalSourceID != null)
				return false;
		} else if (!ExternalSourceID.equals(other.ExternalSourceID))
			return false;
		if (ObservationDateTime == null) {
			if (other.ObservationDateTime != null)
				return false;
		} else if (!ObservationDateTime.equals(other.ObservationDateTime))
			return false;
		if (EntryId == null) {
			if (other.EntryId != null)
				return false;
		} else if (!EntryId.equals(other.EntryId))
			return false;
		if (ElogFoodItemList == null) {
			if (other.ElogFoodItemList != null)
				return false;
		} else if (!ElogFoodItemList.equals(other.ElogFoodItemList))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ActivityTypeId;
		result = prime * result
				+ ((CreatedBy == null) ? 0 : CreatedBy.hashCode());
		result = prime * result + EntrySourceId;
		// A long is folded into an int by XORing its high and low 32 bits. For example, PatientId
		// = 2^32 + 5 gives high 1 and low 5, which contributes 1 ^ 5 = 4.
		result = prime * result + (int) (PatientId ^ (PatientId >>> 32));
		result = prime * result + ObservationStatus;
		result = prime * result + CarbsValue;
		result = prime * result
				+ (int) (EntryDateTime ^ (EntryDateTime >>> 32));
		result = prime
				* result
				+ (int) (OldUnixTimeStampInMillis ^ (OldUnixTimeStampInMillis >>> 32));
		result = prime
				* result
				+ ((ExternalSourceID == null) ? 0 : ExternalSourceID.hashCode());
		result = prime
				* result
				+ ((ObservationDateTime == null) ? 0 : ObservationDateTime
						.hashCode());
		result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode());
		result = prime
				* result
				+ ((ElogFoodItemList == null) ? 0 : ElogFoodItemList.hashCode());
		return result;
	}

}
