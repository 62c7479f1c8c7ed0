/*
 * Records why a medication was not taken, as a reason id, a reason text and an integer type. The
 * constructor stores the id and text, then calls Validate, which throws InvalidDataException when
 * both are null or empty. The setters later change the fields without any check. Equality compares
 * only the id and text through the platform string service. Cloning goes back through the
 * constructor.
 */
package com.selritra.domain.core.medication;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

//In the case of medication not taken. This reason will tell us why was the medication not taken.
public class	MedAdminNotTakenReason extends CloneableEntity

{

	/**
	 * Type is not part of equality, so two reasons with the same id and text but different types
	 * compare equal.
	 */
	private boolean Compare(
	    MedAdminNotTakenReason first, MedAdminNotTakenReason second)
	{  
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		return (   stringService.IsEqual(first.reasonId,second.reasonId) &&

					stringService.IsEqual(first.reasonText,second.reasonText)) ;
	};              

	public boolean CompareEntity(Entity compareTo)
	{  
		if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(compareTo,this))
		{
			return this.Compare(this, (MedAdminNotTakenReason)compareTo);
		}
		else
		{
			return false;
		}
	}

	public Entity DeepCloneEntity() throws DomainException
	{
		// Cloning uses the constructor, so the clone's type is reset to TYPE rather than copied.
		// For example, a reason set to type 3 clones as type 0. The clone is also validated again,
		// so it throws if both id and text were cleared through the setters.
		MedAdminNotTakenReason returnObject = new MedAdminNotTakenReason(reasonId, reasonText);
		return returnObject;
	}

	public String GetClassName() {
		return CLASS_NAME;
	}



	/**
	 * Reason Id.
	 * 
	 */
	protected String reasonId;
	
	
	/**
	 * Reason Text.
	 * 
	 */
	protected String reasonText;	

	public final static String CLASS_NAME = "MedAdminNotTakenReason";
	
	/**
	 * Default type of a not taken reason.
	 * 
	 */
	
	public final static int  TYPE = 0;
	
	/**
	 * Every constructed reason starts with this default. Only SetType changes it.
	 */
	protected int type= TYPE;

	public String GetReasonId() {
		return reasonId;
	}

	public String GetReasonText() {
		return reasonText;
	}

	public int GetType() {
		return type;
	}

	public void SetReasonId(String reasonId) {
		this.reasonId = reasonId;
	}

	public void SetReasonText(String reasonText) {
		this.reasonText = reasonText;
	}

	public void SetType(int type) {
		this.type = type;
	}
	
	private boolean Validate() throws InvalidDataException{
		//at least one of the values must be set
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// The check fails only when both values are null or empty. For example, an empty id with
		// the text "x" passes.
		if(stringService.IsNullOrEmpty(reasonId) && 
				stringService.IsNullOrEmpty(reasonText))
			throw new InvalidDataException();
		
		return true;
	}
	
	public MedAdminNotTakenReason(String reasonId, String reasonText) throws InvalidDataException
    {
    	super();
    	this.reasonId = reasonId;
    	this.reasonText = reasonText;
		// Validation runs after both fields are assigned, because it reads them. A failure aborts
		// construction.
		this.Validate();
		type = TYPE;
    }

}
