/*
 * Holds one dose entry: its schedule slot, prescribed slot, prescription admin time, reminder
 * flag, dose type and row version. CompareEntity first has the platform's runtime type
 * identification confirm that both objects have the same type. Only then does it cast and call
 * Compare, which checks the schedule slot, admin time, reminder flag and row version.
 * DeepCloneEntity builds an empty Dose and copies every field into it through DeepCopy.
 */
package com.selritra.domain.core.medication;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

//The Dose class represents the dose given with regard to medication admininstration

public class	Dose extends CloneableEntity

{

	/**
	 * Dose class identifier.
	 */
	
	public final static int ID = 0;
 	
	/**
	 * Dose type.
	 */
	protected int doseType = 0;

	/**
	 * doseType and prescribedSlotId are left out of this check. Two doses that differ only in
	 * those fields compare equal.
	 */
	protected boolean Compare(Dose compareTo, 
			Dose objectBeingCompared) 
	{  
	  // Row versions are compared as strings through the platform string service rather than by
	  // reference.
	  IStringService stringservice = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
  	
		return (              
				compareTo.scheduleSlotId == objectBeingCompared.scheduleSlotId &&

				compareTo.prescriptionAdminTime == objectBeingCompared.prescriptionAdminTime &&
				compareTo.isReminderOn ==objectBeingCompared.isReminderOn &&
			   stringservice.IsEqual(compareTo.RowVersionID,objectBeingCompared.RowVersionID)
       );      

	};

	/**
	 *Is reminder on or off.
	 */
	protected int isReminderOn = 0;
	
                
	/**
	 * Schedule slot ids. MedAdministration defines its ADMIN_SLOT_* constants with the same
	 * numbers, 1 to 5.
	 */
	public final static int SCHEDULE_SLOT_ID_BREAKFAST=1;
	
	public final static int SCHEDULE_SLOT_ID_LUNCH=2;
	
	public final static int SCHEDULE_SLOT_ID_DINNER=3;
	
	public final static int SCHEDULE_SLOT_ID_BEDTIME=4;
	
	public final static int SCHEDULE_SLOT_ID_AS_NEEDED=5;
	
	/**
	 * Label ids are a separate numbering from the slot ids. For example, 5 means SNACK here but
	 * AS_NEEDED among the slots, so the two sets must not be mixed.
	 */
	public final static int LABEL_BREAKFAST=1;
	
	public final static int LABEL_LUNCH=2;
	
	public final static int LABEL_DINNER=3;
	
	public final static int LABEL_BEDTIME=4;
	
	public final static int LABEL_SNACK=5;
	
	public final static int LABEL_OTHER=6;
	
	

	/**
	 * Scheduled slot id at the time of administration.
	 */
	protected int scheduleSlotId = -1;

	/**
	 * Starts at -1, like scheduleSlotId and prescribedSlotId.
	 */
	protected int prescriptionAdminTime = -1;
	/**
	 *Dose Prescribed Observation Slot id.
	 */
	protected int prescribedSlotId = -1;

	/**
	 * Copies all six instance fields. The row version string is assigned by reference.
	 */
	protected void DeepCopy(Dose sourceObject, Dose targetObject)
 	{
                targetObject.doseType = sourceObject.doseType;
                                
                targetObject.isReminderOn=sourceObject.isReminderOn;
				targetObject.scheduleSlotId = sourceObject.scheduleSlotId;

				targetObject.prescriptionAdminTime = sourceObject.prescriptionAdminTime;
				
				 targetObject.prescribedSlotId = sourceObject.prescribedSlotId;
				 targetObject.RowVersionID = sourceObject.RowVersionID;

 	}

	public boolean CompareEntity(Entity compareTo)
	{  
		// The type check guards the cast on the next line, so an entity of another type returns
		// false instead of failing the cast.
		if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(compareTo,this))
		{
			return this.Compare(this, (Dose)compareTo);
		}
		else
		{
			return false;
		}
	}

	public Entity DeepCloneEntity() throws DomainException
	{
		Dose returnObject = new Dose();
		this.DeepCopy(this, returnObject);
		return returnObject;
	}

	public String GetClassName() {
		return CLASS_NAME;
	}


	public final static String CLASS_NAME = "Dose";
	
	
	

	
	/**
	 * @return the doseType
	 */
	public int GetDoseType() {
		return doseType;
	}

	/**
	 * @return the isReminderOn
	 */
	public boolean IsReminderOn() {
		// Only the exact stored value 1 counts as on. For example, SetReminderOn(2) reads back as
		// off.
		return isReminderOn==1;
	}

	/**
	 * Row version id.
	 */

  protected   String RowVersionID;
	public String GetRowVersionID(){
    return RowVersionID;
	}

	public void SetRowVersionID(String rowVersionID)
	{
		 RowVersionID=rowVersionID;
	}
	
	/**
	 * @return the scheduleSlotId
	 */
	public int GetScheduleSlotId() {
		return scheduleSlotId;
	}

	


	/**
	 * @return the prescribedSlotId
	 */
	public int GetPrescribedSlotId() {
		return prescribedSlotId;
	}

	/**
	 * @param prescribedSlotId the prescribedSlotId to set
	 */
	public void SetPrescribedSlotId(short prescribedSlotId) {
		// The short argument is widened to the int field.
		this.prescribedSlotId = prescribedSlotId;
	}

	/**
	 * @param isReminderOn the isReminderOn to set
	 */
	public void SetReminderOn(int isReminderOn) {
		// Takes a raw int rather than a boolean. Only 1 is later reported as on by IsReminderOn,
		// and Compare checks the raw value.
		this.isReminderOn = isReminderOn;
	}

	/**
	 * @param scheduleSlotId the scheduleSlotId to set
	 */
	public void SetScheduleSlotId(int scheduleSlotId) {
		this.scheduleSlotId = scheduleSlotId;
	}
	
	

	/**
	 * @return the prescriptionAdminTime
	 */
	public int GetPrescriptionAdminTime() {
		return prescriptionAdminTime;
	}
	
	/**
	 * @param prescriptionAdminTime the prescriptionAdminTime to set
	 */
	public void SetPrescriptionAdminTime(int prescriptionAdminTime) {
		this.prescriptionAdminTime = prescriptionAdminTime;
	}
	
	

}
