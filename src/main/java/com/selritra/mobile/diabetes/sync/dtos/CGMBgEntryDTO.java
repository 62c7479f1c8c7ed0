/*
 * Holds one glucose reading: its patient id, the values, the unit, meter and CGM device codes,
 * timing fields and an optional DateTimeInfoDTO observation time. clone copies every field except
 * CRUDOperation, cloning ObservationDateTime and sharing the immutable strings. DeepCloneEntity
 * and CompareEntity route the framework's Entity calls to clone and equals. equals compares the
 * fields in declaration order and hashCode mixes the same fields, so equal entries hash the same.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * Module : Diabetes
 *
 * Description : CGMBgEntryDTO 
 * 
 */
public class CGMBgEntryDTO extends DataObject  implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup( CGMBgEntryDTO.class ).getSerialVersionUID();
	
	public static final String TAG = "CGMBgEntryDTO";
	public static final String EVENT_ID = "CGMBgEntryDTO";
	/**
	 * Constant values for GlucoseTrendRate, BgCode, deviceIdCGM and MeterType. Those fields are
	 * plain numbers: equals and hashCode treat any value alike, and nothing here checks a field
	 * against these sets.
	 */
	public static final int GLUCOSE_TREND_RATE_NA=100;
	public static final int BG_CODE_LOW=1;
	public static final int BG_CODE_HIGH=2;
	/**
	 * 0 is also what an unset int field holds, so a new entry reports no CGM device until
	 * deviceIdCGM is assigned.
	 */
	public static final int DEVICE_ID_CGM_NONE=0;//default value
	public static final int DEVICE_ID_CGM_DEXCOM=1;
	public static final int DEVICE_ID_CGM_LIBRE_FREESTYLELIBRE2=2;
	public static final int DEVICE_ID_CGM_LIBRE_FREESTYLELIBRE3=3;
	public static final int METER_TYPE_TELCARE=1;
	public static final int METER_TYPE_IBGSTAR=2;
	public static final int METER_TYPE_SHENMINTECH=3;
	public static final int METER_TYPE_ONETOUCH=4;
	/**
	 * default value 
	 */
	public int ActivityTypeId;
	/**
	 * default value 
	 */
	public int BgCode;
	/**
	 * Null Reference 
	 */
	public String CreatedBy;
	/**
	 * default value 
	 */
	public int EntrySourceId;
	/**
	 * default value 
	 */
	public long PatientId;
	/**
	 * default value 
	 */
	public int ObservationStatus;
	/**
	 * default value 
	 */
	public double BGValue;
	/**
	 * default value 
	 */
	public double ActualBGValue;
	/**
	 * default value 
	 */
	public int UOM;
	/**
	 * default value 
	 */
	public int IsNormalIndicator;
	/**
	 * Null Reference 
	 */
	public String ParentEntryId;
	/**
	 * default value 
	 */
	public long BGRecheckStartTime;
	/**
	 * default value 
	 */
	public int BGRecheckDuration;
	/**
	 * default value 
	 */
	public long EntryDateTime;
	/**
	 * default value 
	 */
	public long ModifiedDateTime;
	/**
	 * default value 
	 */
	public int MeterType;
	/**
	 * default value 
	 */
	public int IsFeedbackShown;
	/**
	 * default value 
	 */
	public double bgValueDecimal;
	/**
	 * default value 
	 */
	public double GlucoseTrendRate;
	/**
	 * default value 
	 */
	public int deviceIdCGM;
	/**
	 * Null Reference 
	 */
	public DateTimeInfoDTO ObservationDateTime;
	/**
	 * Null Reference 
	 */
	public String EntryId;

	/**
	 * Starts as "U" and is left out of clone, equals and hashCode, so a copy resets it and two
	 * entries that differ only here are equal.
	 */
	public String CRUDOperation = "U";

	public CGMBgEntryDTO ()
	{

	}

	public CGMBgEntryDTO clone () throws CloneNotSupportedException
	{
		CGMBgEntryDTO   cGMBgEntry = new CGMBgEntryDTO ();
		cGMBgEntry.ActivityTypeId = ActivityTypeId;
		cGMBgEntry.BgCode = BgCode;
		cGMBgEntry.CreatedBy = CreatedBy;
		cGMBgEntry.EntrySourceId = EntrySourceId;
		cGMBgEntry.PatientId = PatientId;
		cGMBgEntry.ObservationStatus = ObservationStatus;
		cGMBgEntry.BGValue = BGValue;
		cGMBgEntry.ActualBGValue = ActualBGValue;
		cGMBgEntry.UOM = UOM;
		cGMBgEntry.IsNormalIndicator = IsNormalIndicator;
		cGMBgEntry.ParentEntryId = ParentEntryId;
		cGMBgEntry.BGRecheckStartTime = BGRecheckStartTime;
		cGMBgEntry.BGRecheckDuration = BGRecheckDuration;
		cGMBgEntry.EntryDateTime = EntryDateTime;
		cGMBgEntry.ModifiedDateTime = ModifiedDateTime;
		cGMBgEntry.MeterType = MeterType;
		cGMBgEntry.IsFeedbackShown = IsFeedbackShown;
		cGMBgEntry.bgValueDecimal = bgValueDecimal;
		cGMBgEntry.GlucoseTrendRate = GlucoseTrendRate;
		cGMBgEntry.deviceIdCGM = deviceIdCGM;
		// ObservationDateTime is the only field copied as a new object; when it is null, the
		// copy's field stays null. The other fields are primitives or Strings, and Strings are
		// immutable, so sharing them is enough.
		if (ObservationDateTime != null)
		{
			cGMBgEntry.ObservationDateTime = ObservationDateTime.clone();
		}
		cGMBgEntry.EntryId = EntryId;
		return cGMBgEntry;
	}

	public boolean CompareEntity (Entity obj)
	{
		return this.equals(obj);
	}

	public Entity DeepCloneEntity () throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Turns the checked clone failure into the DomainException that the Entity API
			// declares, with the original as its cause.
			DomainException de = new DomainException ();
			de.initCause(e);
			throw de;
		}
	}

	
	public String GetClassName ()
	{
		return getClass().getSimpleName();

	}

	
	public String GetEventId ()
	{

		return EVENT_ID;
	}

	
	public boolean equals (Object obj)
	{
		if (this == obj)
		{
            return true;
		}

		if (obj == null)
		{
            return false;
		}

		// An exact class match is required, so an instance of a subclass is not equal to a
		// CGMBgEntryDTO even when its fields match.
		if (getClass() != obj.getClass()){
			return false;
		}
	
		CGMBgEntryDTO other = (CGMBgEntryDTO)obj;

		if (this.ActivityTypeId != other.ActivityTypeId){
			return false;
		}

		if (this.BgCode != other.BgCode){
			return false;
		}

		if (this.CreatedBy == null)
		{
			if (other.CreatedBy != null){
				return false;
			}
		}
		else if (!this.CreatedBy.equals(other.CreatedBy)){
			return false;
		}

		if (this.EntrySourceId != other.EntrySourceId){
			return false;
		}

		if (this.PatientId != other.PatientId){
			return false;
		}

		if (this.ObservationStatus != other.ObservationStatus){
			return false;
		}

		// This double and the other doubles below are compared by raw bits: NaN equals NaN here,
		// while 0.0 and -0.0 are unequal, which keeps equals in step with hashCode.
		if (Double.doubleToLongBits(this.BGValue )!= Double.doubleToLongBits(other.BGValue)){
			return false;
		}

		if (Double.doubleToLongBits(this.ActualBGValue )!= Double.doubleToLongBits(other.ActualBGValue)){
			return false;
		}

		if (this.UOM != other.UOM){
			return false;
		}

		if (this.IsNormalIndicator != other.IsNormalIndicator){
			return false;
		}

		if (this.ParentEntryId == null)
		{
			if (other.ParentEntryId != null){
				return false;
			}
		}
		else if (!this.ParentEntryId.equals(other.ParentEntryId)){
			return false;
		}

		if (this.BGRecheckStartTime != other.BGRecheckStartTime){
			return false;
		}

		if (this.BGRecheckDuration != other.BGRecheckDuration){
			return false;
		}

		if (this.EntryDateTime != other.EntryDateTime){
			return false;
		}

		if (this.ModifiedDateTime != other.ModifiedDateTime){
			return false;
		}

		if (this.MeterType != other.MeterType){
			return false;
		}

		if (this.IsFeedbackShown != other.IsFeedbackShown){
			return false;
		}

		if (Double.doubleToLongBits(this.bgValueDecimal )!= Double.doubleToLongBits(other.bgValueDecimal)){
			return false;
		}

		if (Double.doubleToLongBits(this.GlucoseTrendRate )!= Double.doubleToLongBits(other.GlucoseTrendRate)){
			return false;
		}

		if (this.deviceIdCGM != other.deviceIdCGM){
			return false;
		}

		if (this.ObservationDateTime == null)
		{
			if (other.ObservationDateTime != null){
				return false;
			}
		}
		else if (!this.ObservationDateTime.equals(other.ObservationDateTime)){
			return false;
		}

		if (this.EntryId == null)
		{
			if (other.EntryId != null){
				return false;
			}
		}
		else if (!this.EntryId.equals(other.EntryId)){
			return false;
		}

		return true;
	}

	
	public int hashCode ()
	{
		final int prime = 31; 
		int result = 1; 
		// temp holds each double's bit pattern in turn before it is folded into the result.
		long temp = 0;
		result = prime * result + ActivityTypeId; 
		result = prime * result + BgCode; 
		result = prime * result + ((CreatedBy == null) ? 0 : CreatedBy.hashCode()); 
		result = prime * result + EntrySourceId; 
		// Each long is folded as (int)(x ^ (x >>> 32)). For a PatientId of 1 the high half is 0
		// and the low half is 1, giving 1.
		result = prime * result + (int)(PatientId ^ (PatientId >>> 32)); 
		result = prime * result + ObservationStatus; 
		temp = Double.doubleToLongBits(BGValue); 
		result = prime * result + (int)(temp ^ (temp >>> 32)); 
		temp = Double.doubleToLongBits(ActualBGValue); 
		result = prime * result + (int)(temp ^ (temp >>> 32)); 
		result = prime * result + UOM; 
		result = prime * result + IsNormalIndicator; 
		result = prime * result + ((ParentEntryId == null) ? 0 : ParentEntryId.hashCode()); 
		result = prime * result + (int)(BGRecheckStartTime ^ (BGRecheckStartTime >>> 32)); 
		result = prime * result + BGRecheckDuration; 
		result = prime * result + (int)(EntryDateTime ^ (EntryDateTime >>> 32)); 
		result = prime * result + (int)(ModifiedDateTime ^ (ModifiedDateTime >>> 32)); 
		result = prime * result + MeterType; 
		result = prime * result + IsFeedbackShown; 
		temp = Double.doubleToLongBits(bgValueDecimal); 
		result = prime * result + (int)(temp ^ (temp >>> 32)); 
		temp = Double.doubleToLongBits(GlucoseTrendRate); 
		result = prime * result + (int)(temp ^ (temp >>> 32)); 
		result = prime * result + deviceIdCGM; 
		// A null reference adds 0, so two entries that both lack ObservationDateTime, which equals
		// treats as a match, still get the same hash.
		result = prime * result + ((ObservationDateTime == null) ? 0 : ObservationDateTime.hashCode()); 
		result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode()); 
		return result;
	}

}
