/*
 * Groups the history of one observation type: display text, disclaimer, a value range, a paired
 * observation with its own text and range, unit lists for both, and a list of ClinicalResultDTO
 * entries. Int constants name observation ids and the codes for status, in-target and up-to-date.
 * clone deep-copies all three lists item by item, and DeepCloneEntity wraps it for the Entity
 * contract. equals, hashCode and CompareEntity compare every field except CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ClinicalResultHistoryDTO extends DataObject implements Cloneable{

	public static final String EVENT_ID  =  "ClinicalResultHistoryDTO";
	public static final String TAG =  EVENT_ID;
	private static final long serialVersionUID  = 
	(ObjectStreamClass.lookup(ClinicalResultHistoryDTO.class )).getSerialVersionUID();
	
	public int ObservationId;
	public String DisplayName;
	public String Description;
	public String Disclaimer;
	/**
	 * Stored as doubles and compared by bit pattern in equals, not with ==.
	 */
	public double MaxRange;
	public double MinRange;
	public int PairedItemObservationId;
	public String PairedItemDisplayName;
	public String PairedItemDescription;
	public double PairedItemMinRange;
	public double PairedItemMaxRange;
	public String CRUDOperation = "U";//NONE=None,A=Add,U=Update,D=Delete
	/**
	 * UomList must hold only UomDTO items, PairedItemUomList only PairedUomDTO items and
	 * ClinicalResultList only ClinicalResultDTO items, because clone casts each element to that
	 * type and any other type throws ClassCastException.
	 */
	public IWDObjectList UomList;
	public IWDObjectList PairedItemUomList;
	public IWDObjectList ClinicalResultList;
	
	//Observation ID
	public static final int CLINICAL_RESULT_EJACTION_FRACTION = 72;
	/**
	 * These ids are plain int constants with no check against ObservationId or
	 * PairedItemObservationId, so an id not listed here passes through unchanged.
	 */
	public static final int CLINICAL_RESULT_FASTING_GLUCOSE = 71;
	public static final int CLINICAL_RESULT_SERUM_CREATININE = 13;
	public static final int CLINICAL_RESULT_SERUM_CREATININE_eGFR = 65;
	public static final int CLINICAL_RESULT_A1C = 6;
	public static final int CLINICAL_RESULT_LDL = 21;
	public static final int CLINICAL_RESULT_HDL = 19;
	public static final int CLINICAL_RESULT_TRIGLYCERIDES = 30;
	public static final int CLINICAL_RESULT_BP_DIASTOLIC = 10;
	public static final int CLINICAL_RESULT_BP_SYSTOLIC = 9;
	public static final int CLINICAL_RESULT_URINE_MICROALBUMIN_OR_CREATININE_RATIO = 31;
	
	//Observation Status
	public static final int CLINICAL_RESULT_OBSERVATION_STATUS_ADD = 1;
	/**
	 * Codes 1 to 3 match the ObservationStatus field of ClinicalResultDTO by name only, and
	 * nothing in these classes enforces them.
	 */
	public static final int CLINICAL_RESULT_OBSERVATION_STATUS_UPDATE = 2;
	public static final int CLINICAL_RESULT_OBSERVATION_STATUS_DELETE = 3;
	
	//InTarget Value
	public static final int CLINICAL_RESULT_INTARGET_TRUE = 1;
	/**
	 * The true and false codes are 1 and 2, so 0, the default of an unset int field, means
	 * neither.
	 */
	public static final int CLINICAL_RESULT_INTARGET_FALSE = 2;
	
	//UpToDate Value
	public static final int CLINICAL_RESULT_UPTODATE_TRUE = 1;
	/**
	 * As with InTarget, 1 and 2 leave 0 unassigned, so a newly built ClinicalResultDTO has an
	 * UptoDate that is neither true nor false.
	 */
	public static final int CLINICAL_RESULT_UPTODATE_FALSE = 2;

	@Override
	public ClinicalResultHistoryDTO  clone() throws CloneNotSupportedException {
		// Built with new instead of super.clone. Every scalar and String is copied, while
		// CRUDOperation keeps its initial "U".
		ClinicalResultHistoryDTO objClinicalResultHistoryDTO = new ClinicalResultHistoryDTO();
		objClinicalResultHistoryDTO.ObservationId = this.ObservationId;
		objClinicalResultHistoryDTO.DisplayName = this.DisplayName;
		objClinicalResultHistoryDTO.Description = this.Description;
                objClinicalResultHistoryDTO.Disclaimer = this.Disclaimer;
		objClinicalResultHistoryDTO.MinRange = this.MinRange;
		objClinicalResultHistoryDTO.MaxRange = this.MaxRange;
		objClinicalResultHistoryDTO.PairedItemObservationId = this.PairedItemObservationId;
		objClinicalResultHistoryDTO.PairedItemDisplayName = this.PairedItemDisplayName;
		objClinicalResultHistoryDTO.PairedItemDescription = this.PairedItemDescription;
		objClinicalResultHistoryDTO.PairedItemMinRange = this.PairedItemMinRange;
		objClinicalResultHistoryDTO.PairedItemMaxRange = this.PairedItemMaxRange;
		// Each list is rebuilt as a new WDObjectList with each item replaced by its clone. A null
		// list stays null, and an empty one becomes a new empty list.
		if(null != this.UomList) {
			IWDObjectList objReturnUomList = new WDObjectList();
			for(int intCount = 0; intCount < this.UomList.Count(); ++intCount) {
				UomDTO objUomDTO = ((UomDTO)this.UomList.GetItem(intCount)).clone();
				objReturnUomList.AddItem(objUomDTO);
			}// END for(int intCount = 0; intCount < this.UomList.Count(); ++intCount) {
			objClinicalResultHistoryDTO.UomList = objReturnUomList;
		}// END if(null != this.UomList) {
		if(null != this.PairedItemUomList) {
			IWDObjectList objReturnPairedItemUomList = new WDObjectList();
			for(int intCount = 0; intCount < this.PairedItemUomList.Count(); ++intCount) {
				PairedUomDTO objUomDTO = ((PairedUomDTO)this.PairedItemUomList.GetItem(intCount)).clone();
				objReturnPairedItemUomList.AddItem(objUomDTO);
			}// END for(int intCount = 0; intCount < this.PairedItemUomList.Count(); ++intCount) {
			objClinicalResultHistoryDTO.PairedItemUomList = objReturnPairedItemUomList;
		}// END if(null != this.PairedItemUomList) {
		if(null != this.ClinicalResultList) {
			IWDObjectList objReturnClinicalResultList = new WDObjectList();
			for(int intCount = 0; intCount < this.ClinicalResultList.Count(); ++intCount) {
				// Cloning each ClinicalResultDTO also clones its RecordedDate and its PairedItem
				// chain.
				ClinicalResultDTO objClinicalResultDTO =((ClinicalResultDTO)this.ClinicalResultList.GetItem(intCount)).clone();
				objReturnClinicalResultList.AddItem(objClinicalResultDTO);
			}// END for(int intCount = 0; intCount < this.ClinicalResultList.Count(); ++intCount) {
			objClinicalResultHistoryDTO.ClinicalResultList = objReturnClinicalResultList;
		}// END if(null != this.ClinicalResultList) {
		return(objClinicalResultHistoryDTO);
	}// END public ClinicalResultHistoryDTO clone() throws CloneNotSupportedException {

	@Override
	public boolean CompareEntity(Entity value0) {
		return(this.equals(value0));
	}// END public boolean CompareEntity(Entity value0) {

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// A CloneNotSupportedException from clone or from any item clone is rethrown as a
		// DomainException whose cause is the original exception.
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
	}// END public String GetEventId() {

	@Override
	public String GetClassName() {
		return(this.getClass().getSimpleName());
	}// END public String GetClassName() {

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ObservationId;
		result = prime * result + ((DisplayName == null) ? 0 : DisplayName.hashCode());
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((Disclaimer == null) ? 0 : Disclaimer.hashCode());                
		// Each double is hashed through its IEEE bit pattern folded to 32 bits, matching the
		// bit-pattern test in equals. For MinRange 1.0 the bits are 0x3FF0000000000000, and XOR of
		// the halves keeps 0x3FF00000 in the low int.
		long temp;
		temp = Double.doubleToLongBits(MinRange);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(MaxRange);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		result = prime * result + PairedItemObservationId;
		result = prime * result + ((PairedItemDisplayName == null) ? 0 : PairedItemDisplayName.hashCode());
		result = prime * result + ((PairedItemDescription == null) ? 0 : PairedItemDescription.hashCode());
		temp = Double.doubleToLongBits(PairedItemMinRange);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(PairedItemMaxRange);
		result = prime * result + (int)(temp ^ (temp >>> 32));
		result = prime * result + ((UomList == null) ? 0 : UomList.hashCode());
		result = prime * result + ((PairedItemUomList == null) ? 0 : PairedItemUomList.hashCode());
		result = prime * result + ((ClinicalResultList == null) ? 0 : ClinicalResultList.hashCode());
		return(result);
	}// END public int hashCode() {

	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		ClinicalResultHistoryDTO other = (ClinicalResultHistoryDTO) obj;
		// Scalar fields are checked before the three lists, so most mismatches return before any
		// list comparison.
		if(ObservationId != other.ObservationId)
			return false;
		if(DisplayName == null) {
			if(other.DisplayName != null)
				return false;
		} else if(!DisplayName.equals(other.DisplayName))
			return false;
		if(Description == null) {
			if(other.Description != null)
				return false;
		} else if(!Description.equals(other.Description))
			return false;
                if(Disclaimer == null) {
			if(other.Disclaimer != null)
				return false;
		} else if(!Disclaimer.equals(other.Disclaimer))
			return false;
		// Comparing bit patterns makes 0.0 and -0.0 unequal and NaN equal to NaN, unlike ==, and
		// keeps equals consistent with hashCode.
		if(Double.doubleToLongBits(MinRange) != Double.doubleToLongBits(other.MinRange))
			return false;
		if(Double.doubleToLongBits(MaxRange) != Double.doubleToLongBits(other.MaxRange))
			return false;
		if(PairedItemObservationId != other.PairedItemObservationId)
			return false;
		if(PairedItemDisplayName == null) {
			if(other.PairedItemDisplayName != null)
				return false;
		} else if(!PairedItemDisplayName.equals(other.PairedItemDisplayName))
			return false;
		if(PairedItemDescription == null) {
			if(other.PairedItemDescription != null)
				return false;
		} else if(!PairedItemDescription.equals(other.PairedItemDescription))
			return false;
		if(Double.doubleToLongBits(PairedItemMinRange) != Double.doubleToLongBits(other.PairedItemMinRange))
			return false;
		if(Double.doubleToLongBits(PairedItemMaxRange) != Double.doubleToLongBits(other.PairedItemMaxRange))
			return false;
		if(UomList == null) {
			if(other.UomList != null)
				return false;
		} else if(!UomList.equals(other.UomList))
			return false;
		if(PairedItemUomList == null) {
			if(other.PairedItemUomList != null)
				return false;
		} else if(!PairedItemUomList.equals(other.PairedItemUomList))
			return false;		
		if(ClinicalResultList == null) {
			if(other.ClinicalResultList != null)
				return false;
		} else if(!ClinicalResultList.equals(other.ClinicalResultList))
			return false;
		// CRUDOperation is never compared, so two histories that differ only in it are equal.
		return true;
	}// END public boolean equals(Object obj) {
}
