/*
 * Holds one blood glucose reading: the value as stored and as entered, unit, normal-range flag,
 * activity and source, a parent-entry link with recheck timing, meter type, after-meal slot and
 * observation time. clone copies the twenty-one data fields into a new instance, sharing String
 * references and cloning the ObservationDateTime object when present. DeepCloneEntity wraps that
 * copy for the Entity API. equals and hashCode walk the same twenty-one fields, with double fields
 * handled by their bit patterns so the two methods stay consistent.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * This DTO is used to hold the blood glucose data entered by the user
 */

public class BgEntryDTO extends DataObject implements Cloneable
{

	/**
	 * Serial version ID computed from the class
	 */
	private static final long			serialVersionUID	= ObjectStreamClass.lookup(BgEntryDTO.class).getSerialVersionUID();

	/**
	 * Class Name.
	 */
	public static final String			TAG					= "BgEntryDTO";

	/**
	 * Event Id of the class.
	 */
	public static final String			EVENT_ID				= "BgEntryDTO";

	/**
	 * These are named BgCode values 1 and 2; a new instance's BgCode is the int default 0, which
	 * matches neither.
	 */
	public static final int BG_CODE_LOW = 1;
	public static final int BG_CODE_HIGH = 2;
	
	/**
	 * Holds the type of the activity performed by the patient
	 */
	public int							ActivityTypeId;
	/**
	 * Holds the BG Code entered by the patient
	 */
	public int						BgCode;
	/**
	 * Created BY
	 */
	public String						CreatedBy;

	/**
	 * Entry Source ID
	 */
	public int							EntrySourceId;
	public long							PatientId;
	public int				ObservationStatus;
	public double							BGValue;
	/**
	 * Glucose value as entered
	 */
	public double							ActualBGValue;
	/**
	 * Unit of Measurement Key
	 */
	public int							UOM;
	/**
	 * Holds whether the entered value is normal or outside the range
	 */
	public int							IsNormalIndicator;

	/**
	 * If glucose is being rechecked, this will hold the reference BG entry ID
	 */
	public String						ParentEntryId;

	public long							BGRecheckStartTime;

	public int							BGRecheckDuration;
	/**
	 * BG entry date time timestamp
	 */
	public long							EntryDateTime;
	/**
	 * Entry DateTime Info DTO
	 */
	public DateTimeInfoDTO				ObservationDateTime;
	/**
	 * Type of meter
	 */
	public int							MeterType;
	/**
	 * Whether feedback has been shown
	 */
	public int							IsFeedbackShown;
	
	/**
	 * A new instance starts at 0, the same value as AFTER_MEAL_TIME_SLOT_DEFAULT below.
	 */
	public int AfterMealTimeSlot;
	
	/**
	 * External entry ID
	 */
	public String						ExternalEntryID;

	public double bgValueDecimal;
	
	public String						EntryId;
	/**
	 * Starts as "U" for every new instance; clone does not assign it, so copies also hold "U".
	 */
	public String CRUDOperation = "U";

	
	/**
	 * Meter type codes run from 1 to 9; MeterType's int default of 0 matches none of them.
	 */
	public static final int METER_TYPE_TELCARE = 1;
	public static final int METER_TYPE_IBGSTAR = 2;
	public static final int METER_TYPE_SHENMINTECH = 3;
	public static final int METER_TYPE_ONETOUCH = 4;
	public static final int METER_TYPE_APPLE_HEALTH_KIT = 5;
	public static final int METER_TYPE_ONETOUCH_VERIO_REFLECT_MGDL = 6;
	public static final int METER_TYPE_ONETOUCH_VERIO_REFLECT_MMOL = 7;
	public static final int METER_TYPE_NIPRO = 8;
	public static final int METER_TYPE_ROCHE = 9;
		
	public static final int AFTER_MEAL_TIME_SLOT_DEFAULT=0;
	public static final int AFTER_MEAL_TIME_SLOT_LESSTHAN_NINTY=1;
	public static final int AFTER_MEAL_TIME_SLOT_GREATERTHAN_NINTYONE=2;
	
	
	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public BgEntryDTO clone() throws CloneNotSupportedException
	{
		// Built through the constructor, then filled field by field, with String fields shared by
		// reference.
		BgEntryDTO cloneObj = new BgEntryDTO();
		cloneObj.ActivityTypeId = this.ActivityTypeId;
		cloneObj.BgCode = this.BgCode;
		cloneObj.CreatedBy = this.CreatedBy;
		cloneObj.EntrySourceId = this.EntrySourceId;
		cloneObj.PatientId = this.PatientId;
		cloneObj.ObservationStatus = this.ObservationStatus;
		cloneObj.BGValue = this.BGValue;
		cloneObj.ActualBGValue = this.ActualBGValue;
		cloneObj.UOM = this.UOM;
		cloneObj.IsNormalIndicator = this.IsNormalIndicator;
		cloneObj.ParentEntryId = this.ParentEntryId;
		cloneObj.BGRecheckStartTime = this.BGRecheckStartTime;
		cloneObj.BGRecheckDuration = this.BGRecheckDuration;
		cloneObj.EntryDateTime = this.EntryDateTime;
		cloneObj.MeterType = this.MeterType;
		cloneObj.IsFeedbackShown = this.IsFeedbackShown;
		cloneObj.ExternalEntryID = this.ExternalEntryID;
		cloneObj.bgValueDecimal = this.bgValueDecimal;
		cloneObj.AfterMealTimeSlot = this.AfterMealTimeSlot;
		if(this.ObservationDateTime != null)
		{
			// A null observation time stays null; otherwise the copy gets the result of
			// DateTimeInfoDTO's own clone instead of the same reference.
			cloneObj.ObservationDateTime = this.ObservationDateTime.clone();
		}
		cloneObj.EntryId = this.EntryId;
		return cloneObj;
	}
	
	@Override
	public boolean CompareEntity(Entity entityObj)
	{
		return this.equals(entityObj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			// CloneNotSupportedException is rethrown as DomainException with the original as its
			// cause, so callers of the Entity API handle one exception type.
			final DomainException domExp = new DomainException();
			domExp.initCause(cnse);
			throw domExp;
		}
	}

	/**
	 * Reports the runtime class's simple name, so a subclass would report its own name rather than
	 * TAG.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}

		// This is an exact class match: instances of a subclass never compare equal to a
		// BgEntryDTO, which keeps equals symmetric.
		if (getClass() != obj.getClass())
		{
			return false;
		}

		BgEntryDTO other = (BgEntryDTO) obj;
		if ( ActivityTypeId != other.ActivityTypeId)
		{
			return false;
		}
		if ( BgCode != other.BgCode)
		{
			return false;
		}
		if (null == CreatedBy)
		{
			if (null != other.CreatedBy)
			{
				return false;
			}
		}
		else if (!CreatedBy.equals(other.CreatedBy))
		{
			return false;
		}
		/* Data Members */
		if ( EntrySourceId != other.EntrySourceId)
		{
			return false;
		}

		if (PatientId != other.PatientId)
		{
			return false;
		}
		if ( ObservationStatus != other.ObservationStatus)
		{
			return false;
		}
		// Doubles are compared by bit pattern, not ==, so NaN equals NaN here while 0.0 and -0.0
		// count as different. This matches how hashCode folds the same bits.
		if ( Double.doubleToLongBits(BGValue) != Double.doubleToLongBits(other.BGValue))
		{
			return false;
		}
		if ( Double.doubleToLongBits(ActualBGValue) != Double.doubleToLongBits(other.ActualBGValue))
		{
			return false;
		}
		if ( UOM != other.UOM)
		{
			return false;
		}
		if ( IsNormalIndicator != other.IsNormalIndicator)
		{
			return false;
		}
		
		// Null-aware String check: both null is a match, and one null is a mismatch.
		if ( ParentEntryId == null)
		{
			if ( other.ParentEntryId != null){
				return false;
			}
		}else if ( !ParentEntryId.equals(other.ParentEntryId) )
		{
			return false;
		}
		
		if ( BGRecheckStartTime != other.BGRecheckStartTime)
		{
			return false;
		}
		if ( BGRecheckDuration != other.BGRecheckDuration)
		{
			return false;
		}
		if ( EntryDateTime != other.EntryDateTime)
		{
			return false;
		}
		if ( MeterType != other.MeterType)
		{
			return false;
		}
		if ( IsFeedbackShown != other.IsFeedbackShown)
		{
			return false;
		}
		if ( ExternalEntryID == null)
		{
			if ( other.ExternalEntryID != null)
			{
				return false;
			}
		}
		else if ( !ExternalEntryID.equals(other.ExternalEntryID) )
		{
			return false;
		}
		if ( Double.doubleToLongBits(bgValueDecimal) != Double.doubleToLongBits(other.bgValueDecimal))
		{
			return false;
		}
		if ( AfterMealTimeSlot != other.AfterMealTimeSlot)
		{
			return false;
		}
		// Equality of observation times relies on DateTimeInfoDTO's own equals, and the hash
		// relies on that type's hashCode.
		if ( ObservationDateTime == null)
		{
			if ( other.ObservationDateTime != null)
			{
				return false;
			}
		}
		else if ( !ObservationDateTime.equals(other.ObservationDateTime) )
		{
			return false;
		}
		if ( EntryId == null)
		{
			if ( other.EntryId != null)
			{
				return false;
			}
		}
		else if ( !EntryId.equals(other.EntryId) )
		{
			return false;
		}
		
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Fields are mixed in the same order equals checks them. A field added to one method must
		// be added to the other so that equal entries keep equal hashes.
		result = prime * result + ActivityTypeId;
		result = prime * result + BgCode;
		result = prime * result + ((CreatedBy == null) ? 0 : CreatedBy.hashCode());
		
		/* Data Members */
		result = prime * result + EntrySourceId;
		
		// Longs fold by XOR of their high and low halves; a PatientId of 0x0000000200000005
		// contributes 2 ^ 5 = 7.
		result = prime * result + (int) (PatientId ^ (PatientId>>> 32));
		result = prime * result + ObservationStatus;
		long bits1 = Double.doubleToLongBits(BGValue);
		long bits2 = Double.doubleToLongBits(ActualBGValue);
		// For -0.0 the bits are 0x8000000000000000, which folds to Integer.MIN_VALUE, while 0.0
		// folds to 0. The hash therefore separates the two just as equals does.
		result = prime * result + (int) (bits1 ^ (bits1 >>> 32));
		result = prime * result + (int) (bits2 ^ (bits2 >>> 32));
		result = prime * result + UOM;
		result = prime * result + IsNormalIndicator;
		result = prime * result + ((ParentEntryId == null) ? 0 : ParentEntryId.hashCode());
		result = prime * result + (int) (BGRecheckStartTime ^ (BGRecheckStartTime >>> 32));
		result = prime * result + BGRecheckDuration;
		result = prime * result + (int) (EntryDateTime ^ (EntryDateTime>>> 32));
		result = prime * result + MeterType;
		result = prime * result + IsFeedbackShown;
		result = prime * result + ((ExternalEntryID == null) ? 0 : ExternalEntryID.hashCode());
		// bgValueDecimal is folded separately from BGValue and ActualBGValue, so each double
		// contributes its own 31-weighted term.
		long bitsresult2 = Double.doubleToLongBits(bgValueDecimal);		
		result = prime * result + (int) (bitsresult2 ^ (bitsresult2 >>> 32));
		result = prime * result + AfterMealTimeSlot;
		result = prime * result + ((ObservationDateTime == null) ? 0 : ObservationDateTime.hashCode());
		result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode());

		return result;
	}	
}
