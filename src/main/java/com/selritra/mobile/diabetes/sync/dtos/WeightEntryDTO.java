/*
 * Carries one weight entry for a patient, with integer codes for measurement source, meter type
 * and baseline flag. clone copies every data field except CRUDOperation into a new instance,
 * cloning ObservationDateTime when it is present. DeepCloneEntity exposes that copy through the
 * Entity interface. equals and hashCode use the same thirteen fields, so CompareEntity and hashed
 * collections agree on identity.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class WeightEntryDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(WeightEntryDTO.class).getSerialVersionUID();
    public static final String TAG = "WeightEntryDTO";
    /**
     * The event id is always the TAG text, even for a subclass, whereas GetClassName follows the
     * runtime class.
     */
    public static final String EVENT_ID = TAG;

    /**
     * Codes for MeasurementSourceID. The int default 0 matches neither.
     */
    public static final int MEASUREMENT_SOURCE_HCP  = 1;
    public static final int MEASUREMENT_SOURCE_SELF = 2;
    
    /**
     * Values 1 to 7 line up name for name with the WEIGHT_METER_ codes in WeightDTO.
     */
    public static final int METER_TYPE_AND = 1;
    public static final int METER_TYPE_OMRON = 2;
    public static final int METER_TYPE_CHOICEMMED = 3;
    public static final int METER_TYPE_PYLEHEALTH = 4;
    public static final int METER_TYPE_REMEDY = 5;
    public static final int METER_TYPE_WELCHALLYN = 6;
    public static final int METER_TYPE_WITSCALE = 7;
    
    /**
     * Yes is 1 and no is 2, so an unset IsBaselineWeight reads 0 and matches neither.
     */
    public static final int IS_BASELINE_WEIGHT_YES = 1;
    public static final int IS_BASELINE_WEIGHT_NO = 2;
    
    public long PatientId;
    public double Weight;
    public int MeasurementSourceID;
    /**
     * EntryDateTime is a raw long and ObservationDateTime is a DateTimeInfoDTO. Both take part in
     * equality, so two entries must agree on each to compare equal.
     */
    public long EntryDateTime;
    public int EntrySourceId;
    public int ObservationStatus;
    public int MeterType;
    public int IsFeedbackShown;
    public String SourceReferenceID;
    public String HealthConnectMetaDataId;
    
    public int IsBaselineWeight;
    public DateTimeInfoDTO ObservationDateTime;
	public String EntryId;
    
    /**
     * Starts as "U" on every instance. clone leaves the copy at "U", and equals and hashCode
     * ignore this field.
     */
    public String CRUDOperation = "U";
    
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public WeightEntryDTO clone( )
        throws CloneNotSupportedException
    {
        // The copy is built with new rather than super.clone. Strings are shared with the original
        // because they are immutable.
        WeightEntryDTO clonedObj = new WeightEntryDTO();
        
        clonedObj.PatientId = this.PatientId;
        clonedObj.Weight = this.Weight;        
        clonedObj.MeasurementSourceID = this.MeasurementSourceID;
        clonedObj.EntryDateTime = this.EntryDateTime;
        clonedObj.EntrySourceId = this.EntrySourceId;
        clonedObj.ObservationStatus = this.ObservationStatus;
        clonedObj.MeterType = this.MeterType;
        clonedObj.IsFeedbackShown = this.IsFeedbackShown;
        clonedObj.SourceReferenceID = this.SourceReferenceID;
        clonedObj.HealthConnectMetaDataId = this.HealthConnectMetaDataId;
        
        clonedObj.IsBaselineWeight = this.IsBaselineWeight;
        
        // A null ObservationDateTime leaves the copy's field null. Otherwise the copy gets its own
        // clone of the date object.
        if (this.ObservationDateTime != null)
        {
            clonedObj.ObservationDateTime = this.ObservationDateTime.clone();
        }
        clonedObj.EntryId = this.EntryId;        
        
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
            // A CloneNotSupportedException is rethrown as a DomainException carrying it as the
            // cause.
            return (clone());
        }
        catch (CloneNotSupportedException except)
        {
            DomainException domainException = new DomainException();
            domainException.initCause(except);
            throw domainException;
        }
    }


    /* (non-Javadoc)
     * @see com.selritra.framework.Entity#CompareEntity(com.selritra.framework.Entity)
     */
    @Override
    public boolean CompareEntity( Entity anotherEntity )
    {
    	// Delegates to equals, which needs the exact same runtime class, so null or any other
    	// Entity type gives false.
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
		if (getClass() != obj.getClass())
			return false;
		WeightEntryDTO other = (WeightEntryDTO) obj;
		if (PatientId != other.PatientId)
			return false;
		// Bit comparison treats NaN as equal to itself and 0.0 as different from -0.0, consistent
		// with hashCode.
		if (Double.doubleToLongBits(Weight) != Double
				.doubleToLongBits(other.Weight))
			return false;
		if (MeasurementSourceID != other.MeasurementSourceID)
			return false;
		if (EntryDateTime != other.EntryDateTime)
			return false;
		if (EntrySourceId != other.EntrySourceId)
			return false;
		if (ObservationStatus != other.ObservationStatus)
			return false;
		if (MeterType != other.MeterType)
			return false;
		if (IsFeedbackShown != other.IsFeedbackShown)
			return false;
		if (SourceReferenceID == null) {
			if (other.SourceReferenceID != null)
				return false;
		} else if (!SourceReferenceID.equals(other.SourceReferenceID))
			return false;
		if (HealthConnectMetaDataId == null) {
			if (other.HealthConnectMetaDataId != null)
				return false;
		} else if (!HealthConnectMetaDataId.equals(other.HealthConnectMetaDataId))
			return false;
		if (IsBaselineWeight != other.IsBaselineWeight)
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
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Long fields fold their high and low halves by XOR, as Long.hashCode does. For example,
		// PatientId 5 gives 5 ^ 0 = 5, so result becomes 31*1+5 = 36.
		result = prime * result + (int) (PatientId ^ (PatientId >>> 32));
		long temp;
		temp = Double.doubleToLongBits(Weight);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + MeasurementSourceID;
		result = prime * result
				+ (int) (EntryDateTime ^ (EntryDateTime >>> 32));
		result = prime * result + EntrySourceId;
		result = prime * result + ObservationStatus;
		result = prime * result + MeterType;
		result = prime * result + IsFeedbackShown;
		result = prime * result + ((SourceReferenceID == null) ? 0 : SourceReferenceID.hashCode());
		result = prime * result + ((HealthConnectMetaDataId == null) ? 0 : HealthConnectMetaDataId.hashCode());
		result = prime * result + IsBaselineWeight;
		result = prime * result
				+ ((ObservationDateTime == null) ? 0 : ObservationDateTime
						.hashCode());
		result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode());
		return result;
	}
}
