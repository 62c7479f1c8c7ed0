/*
 * Holds one weight reading as public fields, with integer codes for meter type, range status,
 * baseline flag and observation status. clone builds a new instance and copies every data field
 * except CRUDOperation, cloning RecordedDate when it is present. DeepCloneEntity exposes that copy
 * through the Entity interface. equals and hashCode read the same fields in the same order, so
 * CompareEntity (which delegates to equals) and hash-based collections agree on when two readings
 * are the same.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class WeightDTO extends DataObject implements Cloneable
{
    /**
     * The serial version UID comes from the serialization runtime's lookup of this class, not from
     * a fixed literal.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(WeightDTO.class).getSerialVersionUID();
    public static final String TAG = "WeightDTO";
    /**
     * The event id is the fixed TAG string, while GetClassName reports the runtime class. A
     * subclass would therefore share this event id but report its own class name.
     */
    public static final String EVENT_ID = TAG;

    /**
     * Codes stored in MeterType. An int field left at its default 0 matches none of them.
     */
    public static final int WEIGHT_METER_AND = 1;
    public static final int WEIGHT_METER_OMRON = 2;
    public static final int WEIGHT_METER_CHOICEMMED = 3;
    public static final int WEIGHT_METER_PYLEHEALTH = 4;
    public static final int WEIGHT_METER_REMEDY = 5;
    public static final int WEIGHT_METER_WELCHALLYN = 6;
    public static final int WEIGHT_METER_WITSCALE = 7;

    public static final int WEIGHT_INRANGE_STATUS_INRANGE = 1;
    public static final int WEIGHT_INRANGE_STATUS_OVERDUE = 2;

    /**
     * Yes is 1 and no is 2, so a default 0 in IsBaselineWeight means neither was set.
     */
    public static final int IS_BASELINE_WEIGHT_YES = 1;
    public static final int IS_BASELINE_WEIGHT_NO = 2;

    /**
     * Codes for ObservationStatus; no code 2 is defined here.
     */
    public static final int WEIGHT_OBSERVATION_STATUS_ADD = 1;
    public static final int WEIGHT_OBSERVATION_STATUS_DELETE = 3;

    public static final int WEIGHT_OBSERVATION_ID = 32;

    public int ObservationId;
    public String RowId;
    public String DisplayName;
    public double WeightInLbs;
    public String Description;
    public String RowversionId;
    public int InRangeStatus;
    public int ObservationStatus;

    public int EntrySourceId;
    public String OrderEnrtyId;
    public int MeterType;
    public int IsBaselineWeight;
    public DateTimeInfoDTO RecordedDate;
    public String DisplayValue;
    public String DisplayDate;
    
    /**
     * Every new instance starts with "U". clone does not copy this field, so a copy always holds
     * "U". equals and hashCode ignore it, so two readings that differ only here compare equal.
     */
    public String CRUDOperation = "U";
    
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public WeightDTO clone( )
        throws CloneNotSupportedException
    {
        // The copy is built with new and field assignments instead of super.clone, so Object.clone
        // is never involved. String fields are shared between original and copy because strings
        // are immutable.
        WeightDTO clonedObj = new WeightDTO();
        
        clonedObj.ObservationId = this.ObservationId;
        clonedObj.RowId = this.RowId;
        clonedObj.DisplayName = this.DisplayName;
        clonedObj.WeightInLbs = this.WeightInLbs;
        clonedObj.Description = this.Description;
        clonedObj.RowversionId = this.RowversionId;
        clonedObj.InRangeStatus = this.InRangeStatus;
        clonedObj.ObservationStatus = this.ObservationStatus;
        
        clonedObj.EntrySourceId = this.EntrySourceId;
        clonedObj.OrderEnrtyId = this.OrderEnrtyId;
        clonedObj.MeterType = this.MeterType;
        clonedObj.IsBaselineWeight = this.IsBaselineWeight;
        // RecordedDate is the one object field that is cloned rather than shared. A null date
        // leaves the copy's field null.
        if (this.RecordedDate != null)
        {
            clonedObj.RecordedDate = this.RecordedDate.clone();
        }
        clonedObj.DisplayValue = this.DisplayValue;
        clonedObj.DisplayDate = this.DisplayDate;
        
        
        return clonedObj;
    }

    /* (non-Javadoc)
     * @see com.selritra.framework.Entity#DeepCloneEntity()
     */
    @Override
    public Entity DeepCloneEntity( )
        throws DomainException
    {
        try
        {
            // Any CloneNotSupportedException is rethrown as a DomainException with the original as
            // its cause, to fit the Entity method signature.
            return (clone());
        }
        catch (CloneNotSupportedException except)
        {
            DomainException domainException = new DomainException();
            domainException.initCause(except);
            throw domainException;
        }
    }


    /*
     *  (non-Javadoc)
     * @see com.selritra.framework.Entity#CompareEntity(com.selritra.framework.Entity)
     */
    @Override
    public boolean CompareEntity( Entity anotherEntity )
    {
    	// Delegates to equals, so null, or an Entity of another runtime class, yields false.
    	return this.equals(anotherEntity);
    }
    
    /* (non-Javadoc)
     * @see com.selritra.framework.Entity#GetClassName()
     */
    @Override
    public String GetClassName( )
    {
        return (getClass().getSimpleName());
    }


    /* (non-Javadoc)
     * @see com.selritra.framework.Entity#GetEventId()
     */
    @Override
    public String GetEventId( )
    {
        return (EVENT_ID);
    }
    
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses an exact class match rather than instanceof, so a subclass instance never equals a
		// WeightDTO even with identical fields. This keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		WeightDTO other = (WeightDTO) obj;
		if (ObservationId != other.ObservationId)
			return false;
		if (RowId == null) {
			if (other.RowId != null)
				return false;
		} else if (!RowId.equals(other.RowId))
			return false;
		if (DisplayName == null) {
			if (other.DisplayName != null)
				return false;
		} else if (!DisplayName.equals(other.DisplayName))
			return false;
		// Comparing raw bits makes NaN equal NaN and makes 0.0 differ from -0.0, which matches how
		// hashCode folds the same bits.
		if (Double.doubleToLongBits(WeightInLbs) != Double
				.doubleToLongBits(other.WeightInLbs))
			return false;
		if (Description == null) {
			if (other.Description != null)
				return false;
		} else if (!Description.equals(other.Description))
			return false;
		if (RowversionId == null) {
			if (other.RowversionId != null)
				return false;
		} else if (!RowversionId.equals(other.RowversionId))
			return false;
		if (InRangeStatus != other.InRangeStatus)
			return false;
		if (ObservationStatus != other.ObservationStatus)
			return false;
		if (EntrySourceId != other.EntrySourceId)
			return false;
		if (OrderEnrtyId == null) {
			if (other.OrderEnrtyId != null)
				return false;
		} else if (!OrderEnrtyId.equals(other.OrderEnrtyId))
			return false;
		if (MeterType != other.MeterType)
			return false;
		if (IsBaselineWeight != other.IsBaselineWeight)
			return false;
		// Date equality follows DateTimeInfoDTO.equals.
		if (RecordedDate == null) {
			if (other.RecordedDate != null)
				return false;
		} else if (!RecordedDate.equals(other.RecordedDate))
			return false;
		if (DisplayValue == null) {
			if (other.DisplayValue != null)
				return false;
		} else if (!DisplayValue.equals(other.DisplayValue))
			return false;
		if (DisplayDate == null) {
			if (other.DisplayDate != null)
				return false;
		} else if (!DisplayDate.equals(other.DisplayDate))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each step multiplies the running result by 31 and adds the next field, with a null field
		// adding 0. For example, ObservationId 32 gives 31*1+32 = 63, and a null RowId then gives
		// 63*31 = 1953.
		result = prime * result + ObservationId;
		result = prime * result + ((RowId == null) ? 0 : RowId.hashCode());
		result = prime * result
				+ ((DisplayName == null) ? 0 : DisplayName.hashCode());
		long temp;
		temp = Double.doubleToLongBits(WeightInLbs);
		// XORing the high and low 32 bits folds the 64-bit pattern into an int, the same way
		// Double.hashCode does.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result
				+ ((Description == null) ? 0 : Description.hashCode());
		result = prime * result
				+ ((RowversionId == null) ? 0 : RowversionId.hashCode());
		result = prime * result + InRangeStatus;
		result = prime * result + ObservationStatus;
		result = prime * result + EntrySourceId;
		result = prime * result
				+ ((OrderEnrtyId == null) ? 0 : OrderEnrtyId.hashCode());
		result = prime * result + MeterType;
		result = prime * result + IsBaselineWeight;
		result = prime * result
				+ ((RecordedDate == null) ? 0 : RecordedDate.hashCode());
		result = prime * result
				+ ((DisplayValue == null) ? 0 : DisplayValue.hashCode());
		result = prime * result
				+ ((DisplayDate == null) ? 0 : DisplayDate.hashCode());
		return result;
	}
}
