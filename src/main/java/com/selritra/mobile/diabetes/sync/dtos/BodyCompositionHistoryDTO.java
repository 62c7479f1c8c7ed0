/*
 * Carries one body-composition observation as a sync DataObject. It holds the observation's range
 * limits and unit, an optional paired observation with its own range and unit, and a list of
 * BodyCompositionDTO readings. clone builds a fresh instance, copies the scalar fields directly,
 * and clones both unit objects and every list element. DeepCloneEntity exposes that copy to the
 * framework. equals and hashCode cover the same thirteen fields, and CompareEntity simply defers
 * to equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BodyCompositionHistoryDTO extends DataObject implements Cloneable {
	/**
	 * Read from the class's own computed stream descriptor, so the value behaves like an
	 * undeclared UID and shifts whenever the class's members change.
	 */
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(BodyCompositionHistoryDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "BodyCompositionHistoryDTO";

	public static final String TAG = "BodyCompositionHistoryDTO";
	public int ObservationId;
	public String DisplayName;
	public String Description;
	public double MinRange;
	public double MaxRange;
	public int PairedItemObservationId;
	public String PairedItemDisplayName;
	public String PairedItemDescription;
	public double PairedItemMinRange;
	public double PairedItemMaxRange;
	public UomDTO Uom;
	public PairedUomDTO PairedItemUom;
	/**
	 * Holds BodyCompositionDTO items; clone casts each element to that type, so an element of any
	 * other type fails with ClassCastException while copying.
	 */
	public IWDObjectList BodyCompositionList;
	public String CRUDOperation = "U";

	/**
	 * Status codes 1, 2 and 3 for adding, updating and deleting a result observation.
	 */
	public static final int BODY_COMPOSITION_RESULT_OBSERVATION_STATUS_ADD = 1;
	public static final int BODY_COMPOSITION_RESULT_OBSERVATION_STATUS_UPDATE = 2;
	public static final int BODY_COMPOSITION_RESULT_OBSERVATION_STATUS_DELETE = 3;

	/**
	 * Fixed observation and unit ids; the muscle-mass and fat percentage unit ids share the value
	 * 4.
	 */
	public static final int BODY_COMPOSITION_MUSCLE_MASS_PERCENTAGE_OBSERVATION_ID = 78;
	public static final int BODY_COMPOSITION_FAT_PERCENTAGE_OBSERVATION_ID = 79;
	public static final int BODY_COMPOSITION_MUSCLE_MASS_PERCENTAGE_UOM_ID = 4;
	public static final int BODY_COMPOSITION_FAT_PERCENTAGE_UOM_ID = 4;

	public static final int BODY_COMPOSITION_WAIST_CIRCUMFERENCE_OBSERVATION_ID = 75;
	public static final int BODY_COMPOSITION_WAIST_CIRCUMFERENCE_UOM_ID = 10;

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Delegates to equals, whose exact-class check means an instance of a subclass never compares
	 * equal to an instance of this type.
	 */
	@Override
	public boolean CompareEntity(Entity objEntity) {
		return this.equals(objEntity);
	}

	/**
	 * A CloneNotSupportedException here can only come from the nested clone calls on units and
	 * list items; it is rewrapped as a DomainException with the original kept as its cause.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException objEx = new DomainException();
			objEx.initCause(e);
			throw objEx;
		}
	}

	@Override
	public BodyCompositionHistoryDTO clone() throws CloneNotSupportedException {
		// Built with new rather than super.clone, so the copy starts from constructor defaults and
		// takes only what is assigned below.
		BodyCompositionHistoryDTO cDTO = new BodyCompositionHistoryDTO();
		cDTO.ObservationId = this.ObservationId;
		cDTO.DisplayName = this.DisplayName;
		cDTO.Description = this.Description;
		cDTO.MinRange = this.MinRange;
		cDTO.MaxRange = this.MaxRange;
		cDTO.PairedItemObservationId = this.PairedItemObservationId;
		cDTO.PairedItemDisplayName = this.PairedItemDisplayName;
		cDTO.PairedItemDescription = this.PairedItemDescription;
		cDTO.PairedItemMinRange = this.PairedItemMinRange;
		cDTO.PairedItemMaxRange = this.PairedItemMaxRange;
		// Null units stay null in the copy instead of being cloned, so no nested clone is
		// attempted for them.
		if (this.Uom != null) {
			cDTO.Uom = this.Uom.clone();
		}
		if (this.PairedItemUom != null) {
			cDTO.PairedItemUom = this.PairedItemUom.clone();
		}
		// A null list stays null and an empty list becomes a new empty WDObjectList. A list of
		// three readings becomes a new list of three clones in the same order. A null element
		// would fail on its clone call.
		if (this.BodyCompositionList != null) {
			IWDObjectList cBodyCompositionList = new WDObjectList();
			for (int cNdx = 0; cNdx < this.BodyCompositionList.Count(); cNdx++) {
				BodyCompositionDTO bodyCompositionDTO = (BodyCompositionDTO) this.BodyCompositionList
						.GetItem(cNdx);
				BodyCompositionDTO cBodyCompositionDTO = bodyCompositionDTO.clone();
				cBodyCompositionList.AddItem(cBodyCompositionDTO);
			}
			cDTO.BodyCompositionList = cBodyCompositionList;
		}
		return cDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BodyCompositionHistoryDTO other = (BodyCompositionHistoryDTO) obj;
		if (ObservationId != other.ObservationId)
			return false;
		if (DisplayName == null) {
			if (other.DisplayName != null)
				return false;
		} else if (!DisplayName.equals(other.DisplayName))
			return false;
		if (Description == null) {
			if (other.Description != null)
				return false;
		} else if (!Description.equals(other.Description))
			return false;
		// Doubles are compared by bit pattern, so two NaN ranges are equal while 0.0 and -0.0 are
		// not, matching what hashCode derives from the same bits.
		if (Double.doubleToLongBits(MinRange) != Double
				.doubleToLongBits(other.MinRange))
			return false;
		if (Double.doubleToLongBits(MaxRange) != Double
				.doubleToLongBits(other.MaxRange))
			return false;
		if (PairedItemObservationId != other.PairedItemObservationId)
			return false;
		if (PairedItemDisplayName == null) {
			if (other.PairedItemDisplayName != null)
				return false;
		} else if (!PairedItemDisplayName.equals(other.PairedItemDisplayName))
			return false;
		if (PairedItemDescription == null) {
			if (other.PairedItemDescription != null)
				return false;
		} else if (!PairedItemDescription.equals(other.PairedItemDescription))
			return false;
		if (Double.doubleToLongBits(PairedItemMinRange) != Double
				.doubleToLongBits(other.PairedItemMinRange))
			return false;
		if (Double.doubleToLongBits(PairedItemMaxRange) != Double
				.doubleToLongBits(other.PairedItemMaxRange))
			return false;
		// Units and the list are compared through their own equals, and null matches only null.
		if (Uom == null) {
			if (other.Uom != null)
				return false;
		} else if (!Uom.equals(other.Uom))
			return false;
		if (PairedItemUom == null) {
			if (other.PairedItemUom != null)
				return false;
		} else if (!PairedItemUom.equals(other.PairedItemUom))
			return false;
		if (BodyCompositionList == null) {
			if (other.BodyCompositionList != null)
				return false;
		} else if (!BodyCompositionList.equals(other.BodyCompositionList))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the usual multiply-by-31 accumulation over the same fields and order as equals,
		// with each null reference adding 0.
		result = prime * result + ObservationId;
		result = prime * result
				+ ((DisplayName == null) ? 0 : DisplayName.hashCode());
		result = prime * result
				+ ((Description == null) ? 0 : Description.hashCode());
		long temp;
		temp = Double.doubleToLongBits(MinRange);
		// A double's 64 bits are folded into an int by XOR-ing the high half onto the low half.
		// For MinRange 1.0, the bits 0x3FF0000000000000 fold to 0x3FF00000.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(MaxRange);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + PairedItemObservationId;
		result = prime
				* result
				+ ((PairedItemDisplayName == null) ? 0 : PairedItemDisplayName
						.hashCode());
		result = prime
				* result
				+ ((PairedItemDescription == null) ? 0 : PairedItemDescription
						.hashCode());
		temp = Double.doubleToLongBits(PairedItemMinRange);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(PairedItemMaxRange);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((Uom == null) ? 0 : Uom.hashCode());
		result = prime * result
				+ ((PairedItemUom == null) ? 0 : PairedItemUom.hashCode());
		result = prime
				* result
				+ ((BodyCompositionList == null) ? 0 : BodyCompositionList
						.hashCode());
		return result;
	}
}
