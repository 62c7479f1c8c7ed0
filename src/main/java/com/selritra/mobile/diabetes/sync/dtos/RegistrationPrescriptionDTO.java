package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * Dto class for storing Prescription and Device details.
 * 
 */
public class RegistrationPrescriptionDTO extends DataObject implements Cloneable {

	/**
	 * Taken from the runtime serialization descriptor rather than written as a literal, so
	 * structural changes to the class can change it.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			RegistrationPrescriptionDTO.class).getSerialVersionUID();

	/**
	 * Simple class name.
	 */
	public static final String TAG = "RegistrationPrescriptionDTO";

	/**
	 * Intent event id for the intent to be used for this object.
	 */
	public static final String EVENT_ID = TAG;

	/**
	 * C stands for Create, U for Update and D for Delete.The column which represents the operation being performed on a Data Object.
	 */
	public String CRUDOperation = "U";

	/**
	 * This constant check the prescription is started taking.
	 */
	public static final int STARTED_TAKING_ZEPBOUND_YES = 1;

	/**
	 * This constant check the prescription is not started taking.
	 */
	public static final int STARTED_TAKING_ZEPBOUND_NO = 2;

	/**
	 * Patient started taking the medication
	 */
	public int StartedTakingMed;

	/**
	 * This constant check the medication dosage type pen.
	 */
	public static final int MED_D0SAGE_TYPE_PEN = 1;

	/**
	 * This constant check the medication dosage type Vial.
	 */
	public static final int MED_D0SAGE_TYPE_VIAL = 2;

	/**
	 * Dosage type of the medication, pen or vial.
	 */
	public int MedDosageType;

	/**
	 * This constant check the medication takingReason is weight related.
	 */
	public static final int MED_REASON_ID_WEIGHT_RELATED = 1;

	/**
	 * This constant check the medication takingReason is Obstructive Sleep Apnea.
	 */
	public static final int MED_REASON_ID_OBSTRUCTIVE_SLEEP_APNEA = 2;

	/**
	 * Patient reason to taking
	 */
	public int MedReasonID;

	/**
	 * This constant check the device available for patient.
	 */
	public static final int IS_PAP_DEVICE_ENABLED_YES = 1;

	/**
	 * This constant check the device not available for patient.
	 */
	public static final int IS_PAP_DEVICE_ENABLED_NO = 2;

	/**
	 * Device status if it is available.
	 */
	public int IsPAPDeviceEnabled;

	/**
	 * Date and time information of the med taking scheduled.
	 */
	public DateTimeInfoDTO MedTakingDateInfo;

	/**
	 * Using this constant check the schedule is on for which day.
	 */
	public static final int SUNDAY = 1;

	/**
	 * Using this constant check the schedule is on for which day.
	 */
	public static final int MONDAY = 2;

	/**
	 * Using this constant check the schedule is on for which day.
	 */
	public static final int TUESDAY = 3;

	/**
	 * Using this constant check the schedule is on for which day.
	 */
	public static final int WEDNESDAY = 4;

	/**
	 * Using this constant check the schedule is on for which day.
	 */
	public static final int THURSDAY = 5;

	/**
	 * Using this constant check the schedule is on for which day.
	 */
	public static final int FRIDAY = 6;

	/**
	 * Using this constant check the schedule is on for which day.
	 */
	public static final int SATURDAY = 7;

	/**
	 * Day of the week for the scheduled date.
	 */
	public int MedTakenScheduledDay;

	/**
	 * Time of the day at which the medication is taken.
	 */
	public static final int ACTIVITY_B4_BREAKFAST = 1;

	/**
	 * Time of the day at which the medication is taken.
	 */
	public static final int ACTIVITY_B4_LUNCH = 3;

	/**
	 * Time of the day at which the medication is taken.
	 */
	public static final int ACTIVITY_B4_DINNER = 5;

	/**
	 * Time of the day at which the medication is taken.
	 */
	public static final int ACTIVITY_BEDTIIME = 7;

	/**
	 * Time of the day for the Medication - Morning, Afternoon, Evening etc
	 */
	public int MedTakenTimeOfTheDay;

	/**
	 * Local time on which medicine has to be taken.
	 */
	public long MedScheduleTime;

	/**
	 * Object to store reminder
	 */
	public GoalReminderDTO reminderDTO;

	@Override
	public boolean CompareEntity(Entity otherEntity) {
		return this.equals(otherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			RegistrationPrescriptionDTO clonedEntity = this.clone();
			return clonedEntity;
		} catch (CloneNotSupportedException e) {
			// Keeps the original exception as the cause, so callers only handle DomainException.
			DomainException domainEx = new DomainException();
			domainEx.initCause(e);
			throw domainEx;
		}
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		// Runtime class name, so a subclass reports its own name, unlike the fixed EVENT_ID.
		return this.getClass().getSimpleName();
	}
	
	@Override
	public RegistrationPrescriptionDTO clone() throws CloneNotSupportedException {
		// CRUDOperation is not copied, so the copy starts at the default "U".
		RegistrationPrescriptionDTO toReturn = new RegistrationPrescriptionDTO();
		
		// The YES/NO style constants use 1 and 2, so the int default 0 matches neither and stays
		// distinguishable as unset.
		toReturn.StartedTakingMed = this.StartedTakingMed;
		toReturn.MedDosageType = this.MedDosageType;
		toReturn.MedReasonID = this.MedReasonID;
		toReturn.IsPAPDeviceEnabled = this.IsPAPDeviceEnabled;
		// Day values follow SUNDAY = 1 through SATURDAY = 7, the same numbering as
		// java.util.Calendar's day-of-week values.
		toReturn.MedTakenScheduledDay = this.MedTakenScheduledDay;
		toReturn.MedTakenTimeOfTheDay = this.MedTakenTimeOfTheDay;
		toReturn.MedScheduleTime = this.MedScheduleTime;
		
		// Now clone the Child Elements.
		if(this.MedTakingDateInfo != null) {
			toReturn.MedTakingDateInfo = this.MedTakingDateInfo.clone();
		}
		
		if(this.reminderDTO != null) {
			toReturn.reminderDTO = this.reminderDTO.clone();
		}

		return toReturn;
	}
	
	@Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a subclass instance never equals this one.
        if (getClass() != obj.getClass())
            return false;
        RegistrationPrescriptionDTO other = (RegistrationPrescriptionDTO) obj;
        
        if(this.StartedTakingMed != other.StartedTakingMed) {
        	return false;
        }
        
        if(this.MedDosageType != other.MedDosageType) {
        	return false;
        }
        
        if(this.MedReasonID != other.MedReasonID) {
        	return false;
        }
        
        if(this.IsPAPDeviceEnabled != other.IsPAPDeviceEnabled) {
        	return false;
        }
        
        if(this.MedTakenScheduledDay != other.MedTakenScheduledDay) {
        	return false;
        }
        
        if(this.MedTakenTimeOfTheDay != other.MedTakenTimeOfTheDay) {
        	return false;
        }
        
        // MedScheduleTime is a long and must match exactly.
        if(this.MedScheduleTime != other.MedScheduleTime) {
        	return false;
        }
        
        // Null equals only null. Otherwise the child's own equals decides, and the same applies to
        // reminderDTO below.
        if (MedTakingDateInfo == null) {
			if (other.MedTakingDateInfo != null) {
				return false;
			}
		} else if (!MedTakingDateInfo.equals(other.MedTakingDateInfo)) {
			return false;
		}
        
        if (reminderDTO == null) {
			if (other.reminderDTO != null) {
				return false;
			}
		} else if (!reminderDTO.equals(other.reminderDTO)) {
			return false;
		}
       
        return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		 
		// Hashes the same fields that equals compares. Keep both in step when fields change.
		result = prime * result + StartedTakingMed;
		result = prime * result + MedDosageType;
		result = prime * result + MedReasonID;
		result = prime * result + IsPAPDeviceEnabled;
		result = prime * result + MedTakenScheduledDay;
		result = prime * result + MedTakenTimeOfTheDay;
		// Folds the long's high and low 32 bits into one int, the same way Long.hashCode does. For
		// example, 1L << 32 has a high word of 1 and a low word of 0, so it contributes 1.
		result = prime * result + (int) (MedScheduleTime ^ (MedScheduleTime >>> 32));
		result = prime * result + ((MedTakingDateInfo == null) ? 0 : MedTakingDateInfo.hashCode());
		result = prime * result + ((reminderDTO == null) ? 0 : reminderDTO.hashCode());
		
		return result;
	}

}
