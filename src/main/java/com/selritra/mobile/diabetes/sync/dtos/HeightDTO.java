/*
 * Represents one height observation from the server: IDs and row-version text, display strings,
 * range and observation status codes, the height in inches, an order-entry ID, an entry source,
 * the recorded date and a CRUD marker. clone copies every instance field and gives the recorded
 * date its own DateTimeInfoDTO clone. DeepCloneEntity returns that copy under the framework's
 * exception type. equals and hashCode compare the same thirteen data fields and leave out
 * CRUDOperation. CompareEntity delegates to equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * Class to represent Height entry in client.
 */

public class HeightDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(HeightDTO.class).getSerialVersionUID();

	public static final String TAG = "HeightDTO";
	public static final String EVENT_ID = "HeightDTO";

	/* Holds ID of Observation */
	public int ObservationId;
	public String RowId; /*Holds rowid from server data*/
	/* Holds DisplayName gives the instance of the GoalObservation, i.e Height, Weight */
	public java.lang.String DisplayName;
	/*
	 * Holds description of Observation Instance
	 */
	public java.lang.String Description;
	/* Holds RowversionId from the server data set */
	public String RowversionId;
	/*
	 * Holds InRangeStatus like whether observation is in range,overdued,etc..
	 */
	public int InRangeStatus;
	/* Holds the observation status */
	public int ObservationStatus;
	/* holds whether Height in Inches */
	public double HeightInInches;
	/* Holds OrderEnrtyId */
	public java.lang.String OrderEnrtyId;
	/* Holds EntrySourceId */
	public int EntrySourceId;


	/* Holds the recorded Date of an observation */
	public DateTimeInfoDTO RecordedDate;
	/* Holds the latest observed height */
	public java.lang.String DisplayValue;


	/* Display the date of the last observation */
	public java.lang.String DisplayDate;
	/* Enum for Observation Status */
	public static final int HEIGHT_OBSERVATION_STATUS_ADD = 1;
	public static final int HEIGHT_OBSERVATION_STATUS_DELETE = 3;
	/* Enum for Observation Range */
	public static final int HEIGHT_INRANGE_STATUS_INRANGE = 1;
	public static final int HEIGHT_INRANGE_STATUS_OVERDUE = 2;
	/* to the latest height of an observation */
	public static final int HEIGHT_OBSERVATION_ID = 20;// constant for latest height.

	/**
	 * CRUD operation (C - Create, R - Read/Restore, U - Update, D - Delete)
	 */
	public String CRUDOperation = "U";

	@Override
	public HeightDTO clone() throws CloneNotSupportedException {
		// The copy is made with new rather than super.clone(), so a CloneNotSupportedException can
		// only come from cloning RecordedDate.
		HeightDTO cloned = new HeightDTO();

		cloned.ObservationId = ObservationId;
		cloned.RowId = RowId;
		cloned.DisplayName = DisplayName;
		cloned.Description = Description;
		cloned.RowversionId = RowversionId;
		cloned.InRangeStatus = InRangeStatus;
		cloned.ObservationStatus = ObservationStatus;
		cloned.HeightInInches = HeightInInches;
		cloned.OrderEnrtyId = OrderEnrtyId;
		cloned.EntrySourceId = EntrySourceId;

		// A null recorded date stays null; otherwise the copy holds the result of
		// DateTimeInfoDTO.clone rather than the same reference.
		if (RecordedDate != null) {
			cloned.RecordedDate = RecordedDate.clone();
		}

		cloned.DisplayValue = DisplayValue;
		cloned.DisplayDate = DisplayDate;
		// This is copied even though equals ignores it, so a clone still compares equal to its
		// source after its CRUDOperation is changed.
		cloned.CRUDOperation = CRUDOperation;

		return cloned;
	}

	@Override
	public boolean CompareEntity(Entity entity) {

		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// Wraps a clone failure in DomainException with the original as its cause.
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}

	}

	@Override
	public String GetClassName() {
		// Returns the runtime class's simple name, while GetEventId always returns the fixed
		// EVENT_ID, even for a subclass.
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		// Requires an exact class match, so an instance of a subclass never equals a HeightDTO.
		if (getClass() != obj.getClass()){
			return false;
		}
		HeightDTO other = (HeightDTO) obj;
		if (ObservationId != other.ObservationId){
			return false;
		}
		if (RowId == null) {
			if (other.RowId != null){
				return false;
			}
		} else if (!RowId.equals(other.RowId)){
			return false;
		}
		if (DisplayName == null) {
			if (other.DisplayName != null){
				return false;
			}
		} else if (!DisplayName.equals(other.DisplayName)){
			return false;
		}
		if (Description == null) {
			if (other.Description != null){
				return false;
			}
		} else if (!Description.equals(other.Description)){
			return false;
		}
		if (RowversionId == null) {
			if (other.RowversionId != null){
				return false;
			}
		} else if (!RowversionId.equals(other.RowversionId)){
			return false;
		}
		if (InRangeStatus != other.InRangeStatus){
			return false;
		}
		if (ObservationStatus != other.ObservationStatus){
			return false;
		}
		// Compares bit patterns rather than using ==, so NaN equals NaN while 0.0 and -0.0 differ.
		// This matches how hashCode treats the height.
		if (Double.doubleToLongBits(HeightInInches) != Double.doubleToLongBits(other.HeightInInches)){
			return false;
		}
		if (OrderEnrtyId == null) {
			if (other.OrderEnrtyId != null){
				return false;
			}
		} else if (!OrderEnrtyId.equals(other.OrderEnrtyId)){
			return false;
		}
		if (EntrySourceId != other.EntrySourceId){
			return false;
		}
		if (RecordedDate == null) {
			if (other.RecordedDate != null){
				return false;
			}
		} else if (!RecordedDate.equals(other.RecordedDate)){
			return false;
		}
		if (DisplayValue == null) {
			if (other.DisplayValue != null){
				return false;
			}
		} else if (!DisplayValue.equals(other.DisplayValue)){
			return false;
		}
		if (DisplayDate == null) {
			if (other.DisplayDate != null){
				return false;
			}
		} else if (!DisplayDate.equals(other.DisplayDate)){
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each field is folded in as 31 times the running result plus the field's hash, with null
		// references adding 0. For example, ObservationId 20 gives 31*1+20 = 51 after the first
		// step.
		result = prime * result + ObservationId;
		result = prime * result + ((RowId == null) ? 0 : RowId.hashCode());
		result = prime * result + ((DisplayName == null) ? 0 : DisplayName.hashCode());
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((RowversionId == null) ? 0 : RowversionId.hashCode());
		result = prime * result + InRangeStatus;
		result = prime * result + ObservationStatus;
		long temp;
		// Folds the 64-bit pattern of the height into an int by XORing its upper and lower halves.
		// For example, 0.0 has all-zero bits and adds 0, while -0.0 differs only in the sign bit
		// and adds 0x80000000 as an int.
		temp = Double.doubleToLongBits(HeightInInches);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((OrderEnrtyId == null) ? 0 : OrderEnrtyId.hashCode());
		result = prime * result + EntrySourceId;
		result = prime * result + ((RecordedDate == null) ? 0 : RecordedDate.hashCode());
		result = prime * result + ((DisplayValue == null) ? 0 : DisplayValue.hashCode());
		result = prime * result + ((DisplayDate == null) ? 0 : DisplayDate.hashCode());
		return result;
	}
}
