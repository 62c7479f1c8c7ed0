/*
 * Holds a change request keyed by PrescriptionId, with int codes for dosage form, PAP use and
 * reason for taking the medicine, plus a CRUD flag that defaults to "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ChangeMedConditionRequestDTO extends DataObject{

	public static final String EVENT_ID  =  "ChangeMedConditionRequestDTO";
	public static final String TAG =  EVENT_ID;
	private static final long serialVersionUID  = 
	(ObjectStreamClass.lookup(ChangeMedConditionRequestDTO.class )).getSerialVersionUID();
	
	public long PrescriptionId;
	public int IsPapUsed;
	public int MedDosageFormId;
	public int ReasonForTakingMed;
	public String CRUDOperation = "U";//NONE=None,A=Add,U=Update,D=Delete
	/**
	 * These are the code values for IsPapUsed and ReasonForTakingMed. A freshly built object holds
	 * 0 in both fields, which matches none of them until a caller sets it.
	 */
	public static final int IS_PAP_USED_YES = 1;
	public static final int IS_PAP_USED_NO = 2;
	public static final int REASON_FOR_TAKING_MED_OBESITY = 1;
	public static final int REASON_FOR_TAKING_MED_SLEEP_APNEA = 2;

	public ChangeMedConditionRequestDTO() {
		super();
	}

	@Override
	public String GetEventId() {						
		return(EVENT_ID);
	}// END public String GetEventId() 
	
	@Override
	public String GetClassName() {
		return(this.getClass().getSimpleName());
	}// END public String GetClassName() 
}
