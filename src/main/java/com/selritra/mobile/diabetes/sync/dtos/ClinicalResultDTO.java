/*
 * Holds one result entry (value, unit, status, source, meter and recorded date) and can point to
 * another ClinicalResultDTO as its PairedItem. clone copies every field except CRUDOperation and
 * deep-copies RecordedDate and PairedItem. DeepCloneEntity and CompareEntity route the Entity
 * contract to clone and equals. equals and hashCode both cover the same fifteen fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class ClinicalResultDTO extends DataObject implements Cloneable{
	
	public static final String EVENT_ID  =  "ClinicalResultDTO";
	public static final String TAG =  EVENT_ID;
	private static final long serialVersionUID  = 
	(ObjectStreamClass.lookup(ClinicalResultDTO.class )).getSerialVersionUID();
	public long RowId;
	public String RowversionId;
	public String Value;
	public int InTarget;
	public int UptoDate;
	public int SelectedUOMId;
	public int ObservationStatus;
	public int EntrySourceId;
	public String	BPEntryID;
	public String	OrderEnrtyId;
	public int	MeterType;
	public DateTimeInfoDTO RecordedDate;
	public String DisplayDate;
	public String DisplayUOM;
	/**
	 * clone, equals and hashCode all follow this link recursively, so a chain of paired items must
	 * end in null and must not loop back.
	 */
	public ClinicalResultDTO PairedItem;
	public String CRUDOperation = "U";//NONE=None,A=Add,U=Update,D=Delete
	/**
	 * These are named code values with no field bound to them here; MeterType is a plain int, so
	 * nothing in this class restricts it to these values.
	 */
	public static final int METER_TYPE_APPLE_HEALTH_KIT = 5;
	public static final int BP_METER_OMRON = 1;
	public static final int BP_METER_AND = 2;
	public static final int BP_METER_PYLE_HEALTH = 3;
	public static final int BP_METER_WELLCH_ALLYN = 4;
	
	@Override
	public ClinicalResultDTO clone() throws CloneNotSupportedException {
		// Constructs a fresh object instead of calling super.clone. Strings and ints are copied as
		// they are, and CRUDOperation is left at its initial "U" rather than copied.
		ClinicalResultDTO objClinicalResultDTO = new ClinicalResultDTO();
		objClinicalResultDTO.RowId = this.RowId;
		objClinicalResultDTO.RowversionId = this.RowversionId;
		objClinicalResultDTO.Value = this.Value;
		objClinicalResultDTO.InTarget = this.InTarget;
		objClinicalResultDTO.UptoDate = this.UptoDate;
		objClinicalResultDTO.SelectedUOMId = this.SelectedUOMId;
		objClinicalResultDTO.ObservationStatus = this.ObservationStatus;
		objClinicalResultDTO.EntrySourceId = this.EntrySourceId;
		objClinicalResultDTO.BPEntryID = this.BPEntryID;
		objClinicalResultDTO.OrderEnrtyId = this.OrderEnrtyId;
		objClinicalResultDTO.MeterType = this.MeterType;
		// RecordedDate and PairedItem are cloned rather than shared by reference, and a null
		// source leaves the copy's field null.
		if(null != this.RecordedDate) {
			objClinicalResultDTO.RecordedDate = this.RecordedDate.clone();
		}// END if(null != this.RecordedDate) {
		objClinicalResultDTO.DisplayDate = this.DisplayDate;
		objClinicalResultDTO.DisplayUOM = this.DisplayUOM;
		if(null != this.PairedItem) {
			objClinicalResultDTO.PairedItem = this.PairedItem.clone();
		}// END if(null != this.PairedItem) {
		return(objClinicalResultDTO);
	}// END public ClinicalResultDTO clone() throws CloneNotSupportedException {

	@Override
	public boolean CompareEntity(Entity value0) {
		return(this.equals(value0));
	}// END public boolean CompareEntity(Entity value0) {

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// A CloneNotSupportedException from clone, including one from its nested clone calls,
		// becomes a DomainException with the original as its cause.
		Entity retValue = null;
		try {
			retValue = this.clone();
		} catch(CloneNotSupportedException cns) {
			DomainException objDomainException = new DomainException();
			objDomainException.initCause(cns);
			throw(objDomainException);
		}// END catch(CloneNotSupportedException cns) {
		return(retValue);
	}// END public Entity DeepCloneEntity() throws DomainException {

	@Override
	public String GetEventId() {						
		return(EVENT_ID);
	}// END public String GetEventId() 
	
	@Override
	public String GetClassName() {
		return(this.getClass().getSimpleName());
	}// END public String GetClassName() 
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit RowId into an int by XOR of its halves, so RowId 1 and RowId 4294967296
		// (1 << 32) both contribute 1.
		result = prime * result + (int)(RowId ^ (RowId >>> 32));
		result = prime * result + ((RowversionId == null) ? 0 : RowversionId.hashCode());
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		result = prime * result + InTarget;
		result = prime * result + UptoDate;
		result = prime * result + SelectedUOMId;
		result = prime * result + ObservationStatus;
		result = prime * result + EntrySourceId;
		result = prime * result + ((BPEntryID == null) ? 0 : BPEntryID.hashCode());
		result = prime * result + ((OrderEnrtyId == null) ? 0 : OrderEnrtyId.hashCode());
		result = prime * result + MeterType;
		result = prime * result + ((RecordedDate == null) ? 0 : RecordedDate.hashCode());
		result = prime * result + ((DisplayDate == null) ? 0 : DisplayDate.hashCode());
		result = prime * result + ((DisplayUOM == null) ? 0 : DisplayUOM.hashCode());
		// Hashes the paired item recursively, so the cost grows with the length of the PairedItem
		// chain.
		result = prime * result + ((PairedItem == null) ? 0 : PairedItem.hashCode());
		return(result);
	}// END public int hashCode() {

	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		// An exact class match is required, so a subclass instance never equals a
		// ClinicalResultDTO, even with the same field values.
		if(getClass() != obj.getClass())
			return false;
		ClinicalResultDTO other = (ClinicalResultDTO) obj;
		// Checks the same fifteen fields as hashCode, which keeps the hashes of equal objects
		// equal. CRUDOperation is ignored, so two results that differ only there are equal.
		if(BPEntryID == null) {
			if(other.BPEntryID != null)
				return false;
		} else if(!BPEntryID.equals(other.BPEntryID))
			return false;
		if(DisplayDate == null) {
			if(other.DisplayDate != null)
				return false;
		} else if(!DisplayDate.equals(other.DisplayDate))
			return false;
		if(DisplayUOM == null) {
			if(other.DisplayUOM != null)
				return false;
		} else if(!DisplayUOM.equals(other.DisplayUOM))
			return false;
		if(EntrySourceId != other.EntrySourceId)
			return false;
		if(InTarget != other.InTarget)
			return false;
		if(MeterType != other.MeterType)
			return false;
		if(OrderEnrtyId == null) {
			if(other.OrderEnrtyId != null)
				return false;
		} else if(!OrderEnrtyId.equals(other.OrderEnrtyId))
			return false;
		if(ObservationStatus != other.ObservationStatus)
			return false;
		// Compares paired items with their own equals, recursing down the chain.
		if(PairedItem == null) {
			if(other.PairedItem != null)
				return false;
		} else if(!PairedItem.equals(other.PairedItem))
			return false;
		if(RecordedDate == null) {
			if(other.RecordedDate != null)
				return false;
		} else if(!RecordedDate.equals(other.RecordedDate))
			return false;
		if(RowId != other.RowId)
			return false;
		if(RowversionId == null) {
			if(other.RowversionId != null)
				return false;
		} else if(!RowversionId.equals(other.RowversionId))
			return false;
		if(SelectedUOMId != other.SelectedUOMId)
			return false;
		if(Value == null) {
			if(other.Value != null)
				return false;
		} else if(!Value.equals(other.Value))
			return false;
		if(UptoDate != other.UptoDate)
			return false;
		return true;
	}// END public boolean equals(Object obj) {
}
