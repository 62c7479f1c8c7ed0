/*
 * Wraps a RegistrationPrescriptionDTO with a CRUD flag defaulting to "U" and three int ids:
 * disease combination, user-selected disease combination and medication. It adds no logic beyond
 * reporting its event id and class name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ChangeMedicationRequestDTO extends DataObject {

	public static final String EVENT_ID  =  "ChangeMedicationRequestDTO";
	public static final String TAG =  EVENT_ID;
	private static final long serialVersionUID  = 
	(ObjectStreamClass.lookup(ChangeMedicationRequestDTO.class )).getSerialVersionUID();
	
	public RegistrationPrescriptionDTO registrationPrescriptionDTO;
	public String CRUDOperation = "U";//NONE=None,A=Add,U=Update,D=Delete
	/**
	 * Both disease combination ids are kept side by side, and nothing here links or checks them
	 * against each other.
	 */
	public int diseaseCombinationId;
	public int UserSelectedDiseaseCombinationId;
	public int medicationId;

	public ChangeMedicationRequestDTO() {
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
