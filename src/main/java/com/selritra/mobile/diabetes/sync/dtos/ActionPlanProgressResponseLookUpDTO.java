/*
 * Lookup record describing where a user stands in an action plan, with position, titles, image,
 * next-step targets and status. clone copies every data field into a new instance; equals and
 * hashCode cover that same field set, so a clone compares equal to its source and gets the same
 * hash; DeepCloneEntity and CompareEntity expose these to the framework's entity interface.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActionPlanProgressResponseLookUpDTO extends  DataObject implements Cloneable {
	public static final String TAG =  "ActionPlanProgressResponseLookUpDTO";
	public static final String EVENT_ID = "ActionPlanProgressResponseLookUpDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ActionPlanProgressResponseLookUpDTO.class).getSerialVersionUID();
	
	// constants
	public static final int BUTTON_TO_HOMEPAGE = 999;
    /**
     * Button target codes sit in a separate range from the small status and hide codes below, so
     * the two sets of values never overlap.
     */
    public static final int BUTTON_TO_NEW_ACTION_PLAN = 1000;
    public static final int BUTTON_TO_ACTION_PLAN_TAB = 1001; 
	/**
	 * Codes meant for CurrentStatus.
	 */
	public static final int ACTION_PLAN_STATUS_ACTIVE = 1;
	public static final int ACTION_PLAN_STATUS_COMPLETED= 2;
	public static final int ACTION_PLAN_STATUS_DELETED = 3;
	/**
	 * Codes meant for HideActionPlan; 2, not 0, means false, so a default-constructed record with
	 * 0 matches neither.
	 */
	public static final int HIDE_ACTION_PLAN_TRUE = 1;
	public static final int HIDE_ACTION_PLAN_FALSE = 2;
 	
	public String ActionPlanID;
	public int PatternID;
	public int  StepID;
	public int  PageNumber;
	public String TimeZoneID;
	public int TimeZoneOffset;
	public long CreatedDate;
	public long ModifiedDate;
	public String ProgressTitle;
	public String ActionPlanTitle;
	public String ImageName;
	public int CurrentStep;
	public int TotalStep;
	/**
	 * Next position is kept as text, unlike the int PageNumber and StepID, so equals compares
	 * these with String.equals rather than ==.
	 */
	public String NextPageNumber;
	public String NextStepID;
	public String ActionPlanEntryID;
	public String ButtonText;
	public int CurrentStatus;
	public int HideActionPlan;
	/**
	 * Default "U"; clone, equals and hashCode all leave this field out.
	 */
	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
	
	@Override
	public ActionPlanProgressResponseLookUpDTO clone() throws CloneNotSupportedException {
		
		// Copies each of the 19 data fields by assignment; the String references are shared and
		// the primitives copied by value. A field added to the class must be added here, in equals
		// and in hashCode, or copies will stop comparing equal.
		ActionPlanProgressResponseLookUpDTO dto = new ActionPlanProgressResponseLookUpDTO();
		dto.ActionPlanID=ActionPlanID;
		dto.PatternID=PatternID;
		dto.StepID=StepID;
		dto.PageNumber=PageNumber;
		dto.TimeZoneID=TimeZoneID;
		dto.TimeZoneOffset=TimeZoneOffset;
		dto.CreatedDate=CreatedDate;
		dto.ModifiedDate=ModifiedDate;
		dto.ProgressTitle=ProgressTitle;
		dto.ActionPlanTitle=ActionPlanTitle;
		dto.ImageName=ImageName;
		dto.CurrentStep= CurrentStep;
		dto.TotalStep=TotalStep;
		dto.NextPageNumber=NextPageNumber;
		dto.NextStepID=NextStepID;
		dto.ButtonText=ButtonText;
		dto.ActionPlanEntryID=ActionPlanEntryID;
		dto.CurrentStatus=CurrentStatus;
		dto.HideActionPlan=HideActionPlan;	
		return dto;		
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// Any CloneNotSupportedException is rethrown as the cause of a DomainException, the one
		// exception type the entity interface declares.
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException genException = new DomainException();
			genException.initCause(e);
			throw genException;
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class test, so a subclass never equals this class even with matching fields.
		if (getClass() != obj.getClass())
			return false;
		ActionPlanProgressResponseLookUpDTO other = (ActionPlanProgressResponseLookUpDTO) obj;
		// Each String field follows the same pattern: two nulls match, one null fails, otherwise
		// String.equals decides.
		if (ActionPlanID == null) {
			if (other.ActionPlanID != null)
				return false;
		} else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		if (PatternID != other.PatternID)
			return false;
		if (StepID != other.StepID)
			return false;
		if (PageNumber != other.PageNumber)
			return false;
		if (TimeZoneID == null) {
			if (other.TimeZoneID != null)
				return false;
		} else if (!TimeZoneID.equals(other.TimeZoneID))
			return false;
		if (TimeZoneOffset != other.TimeZoneOffset)
			return false;
		// The long date fields are compared with ==, so any difference, even by one unit, makes
		// the records unequal.
		if (CreatedDate != other.CreatedDate)
			return false;
		if (ModifiedDate != other.ModifiedDate)
			return false;
		if (ProgressTitle == null) {
			if (other.ProgressTitle != null)
				return false;
		} else if (!ProgressTitle.equals(other.ProgressTitle))
			return false;
		if (ActionPlanTitle == null) {
			if (other.ActionPlanTitle != null)
				return false;
		} else if (!ActionPlanTitle.equals(other.ActionPlanTitle))
			return false;
		if (ImageName == null) {
			if (other.ImageName != null)
				return false;
		} else if (!ImageName.equals(other.ImageName))
			return false;
		
		if (CurrentStep != other.CurrentStep)
			return false;
		
		if (TotalStep != other.TotalStep)
			return false;
		
		if (NextPageNumber == null) {
			if (other.NextPageNumber != null)
				return false;
		} else if (!NextPageNumber.equals(other.NextPageNumber))
			return false;
		
		if (NextStepID == null) {
			if (other.NextStepID != null)
				return false;
		} else if (!NextStepID.equals(other.NextStepID))
			return false;
		
		if (ButtonText == null) {
			if (other.ButtonText != null)
				return false;
		} else if (!ButtonText.equals(other.ButtonText))
			return false;
		
		if (ActionPlanEntryID == null) {
			if (other.ActionPlanEntryID != null)
				return false;
		} else if (!ActionPlanEntryID.equals(other.ActionPlanEntryID))
			return false;
		if (CurrentStatus != other.CurrentStatus)
			return false;
		if (HideActionPlan != other.HideActionPlan)
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each step multiplies the running result by 31 and adds the next field's hash, in the
		// order equals checks them, so field order changes the result.
		result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		result = prime * result + PatternID;
		result = prime * result + StepID;
		result = prime * result + PageNumber;
		result = prime * result + ((TimeZoneID == null) ? 0 : TimeZoneID.hashCode());
		result = prime * result + TimeZoneOffset;
		// Folds a long into an int by XOR-ing its upper and lower 32 bits; for example 4294967297
		// (upper 1, lower 1) becomes 4294967296, whose int cast is 0.
		result = prime * result + (int) (CreatedDate ^ (CreatedDate >>> 32));
		result = prime * result + (int) (ModifiedDate ^ (ModifiedDate >>> 32));
		result = prime * result + ((ProgressTitle == null) ? 0 : ProgressTitle.hashCode());
		result = prime * result + ((ActionPlanTitle == null) ? 0 : ActionPlanTitle.hashCode());
		result = prime * result + ((ImageName == null) ? 0 : ImageName.hashCode());
		result = prime * result + CurrentStep;
		result = prime * result + TotalStep;
		result = prime * result + ((NextPageNumber == null) ? 0 : NextPageNumber.hashCode());
		result = prime * result + ((NextStepID == null) ? 0 : NextStepID.hashCode());
		result = prime * result + ((ButtonText == null) ? 0 : ButtonText.hashCode());
		result = prime * result + ((ActionPlanEntryID == null) ? 0 : ActionPlanEntryID.hashCode());
		result = prime * result + CurrentStatus;
		result = prime * result + HideActionPlan;
		return result;
	}
}
