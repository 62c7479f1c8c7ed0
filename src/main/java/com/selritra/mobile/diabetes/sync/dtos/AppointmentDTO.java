/*
 * Holds one appointment as public fields, with CRUDOperation set to "U" by the constructor. clone
 * builds a fresh instance, copies the values across and clones the date-time object, and
 * DeepCloneEntity and CompareEntity map the framework's Entity operations onto clone and equals.
 * equals and hashCode read the same nine fields, so instances that compare equal also hash alike;
 * CRUDOperation is outside all three.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/*
 * 
 * This class is a Data Transfer Object used for Appointments
 * 
 */
public class AppointmentDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(AppointmentDTO.class).getSerialVersionUID();
	/**
	 * boolean indicating whether the alert is enabled or disabled on this
	 * appointment
	 */
	public boolean isAlertOn;
	/**
	 * Starts as "U" from the constructor; clone does not copy it and equals and hashCode ignore
	 * it, so two instances differing only here compare equal.
	 */
	public String CRUDOperation;

	/**
	 * Indicates whether the appointed has to be added or removed if it is
	 * determined to be a smart visit
	 */
	public int IsSmartVisitToBeScheduled;
	public int Status;

	/**
	 * The smart visit report type
	 */
	public int SmartVisitReportType;
	/**
	 * 
	 * The alert time in minutes
	 */
	public int ReminderTimeInMinutes;
	/**
	 * 
	 * This is the date of the appointment
	 */
	public DateTimeInfoDTO AppointmentDateTime;
	/**
	 * This is the display value of date set for the appointment
	 */
	public String AppointmentDisplayDate;
	/**
	 * This is the display value of time set for the appointment
	 */
	public String AppointmentDisplayTime;
	/**
	 * The server generated Id of the object
	 */
	public String AppointmentId;

	/**
	 * Returned by GetEventId; it holds the same text as TAG.
	 */
	public static final String EVENT_ID = "AppointmentDTO";
	public static final String TAG = "AppointmentDTO";
	/**
	 * Paired 1 and 2 codes; an int field left at its default of 0 matches neither.
	 */
	public static final int SMART_VISIT_SCHEDULED = 1;
	public static final int SMART_VISIT_NOT_SCHEDULED = 2;

	/**
	 * Codes 1 to 3; a fresh instance has Status 0, which matches none of them.
	 */
	public static final int APPOINTMENT_STATUS_CREATE = 1;
	public static final int APPOINTMENT_STATUS_UPDATE = 2;
	public static final int APPOINTMENT_STATUS_DELETE = 3;

	public AppointmentDTO() {
		this.CRUDOperation = "U";
	}

	@Override
	public AppointmentDTO clone() throws CloneNotSupportedException {

		// Building through the constructor gives the copy "U" as its CRUDOperation whatever this
		// instance holds. The String fields are shared rather than copied, which is harmless
		// because strings are immutable.
		AppointmentDTO ObjAppointmentDTO = new AppointmentDTO();

		ObjAppointmentDTO.AppointmentId = this.AppointmentId;
		ObjAppointmentDTO.IsSmartVisitToBeScheduled = this.IsSmartVisitToBeScheduled;
		ObjAppointmentDTO.ReminderTimeInMinutes = this.ReminderTimeInMinutes;
		ObjAppointmentDTO.Status = this.Status;
		ObjAppointmentDTO.SmartVisitReportType = this.SmartVisitReportType;

		// Cloning the date-time object keeps later edits to the copy's date off the original; a
		// null date stays null in the copy.
		if (this.AppointmentDateTime != null)
			ObjAppointmentDTO.AppointmentDateTime = this.AppointmentDateTime
					.clone();

		ObjAppointmentDTO.AppointmentDisplayDate = this.AppointmentDisplayDate;
		ObjAppointmentDTO.AppointmentDisplayTime = this.AppointmentDisplayTime;
		ObjAppointmentDTO.isAlertOn = this.isAlertOn;

		return ObjAppointmentDTO;

	}

	@Override
	public boolean CompareEntity(com.selritra.framework.Entity pEntity) {
		// Delegates to equals, so a null argument or an instance of any other class yields false.
		return this.equals(pEntity);
	}

	@Override
	public com.selritra.framework.Entity DeepCloneEntity()
			throws com.selritra.framework.exceptions.DomainException {
		// The clone above never throws CloneNotSupportedException, since it does not call
		// super.clone. The catch exists for the checked signature, and it wraps such a failure as
		// a DomainException carrying the original as its cause.
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException dEx = new DomainException();
			dEx.initCause(e);
			throw dEx;
		}
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass rather than using instanceof means a subclass instance never equals
		// an AppointmentDTO, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		AppointmentDTO other = (AppointmentDTO) obj;
		if (AppointmentId == null) {
			if (other.AppointmentId != null)
				return false;
		} else if (!AppointmentId.equals(other.AppointmentId))
			return false;
		if (IsSmartVisitToBeScheduled != other.IsSmartVisitToBeScheduled)
			return false;
		if (ReminderTimeInMinutes != other.ReminderTimeInMinutes)
			return false;
		if (Status != other.Status)
			return false;
		if (SmartVisitReportType != other.SmartVisitReportType)
			return false;
		if (AppointmentDateTime == null) {
			if (other.AppointmentDateTime != null)
				return false;
		} else if (!AppointmentDateTime.equals(other.AppointmentDateTime))
			return false;
		if (AppointmentDisplayDate == null) {
			if (other.AppointmentDisplayDate != null)
				return false;
		} else if (!AppointmentDisplayDate.equals(other.AppointmentDisplayDate))
			return false;
		if (AppointmentDisplayTime == null) {
			if (other.AppointmentDisplayTime != null)
				return false;
		} else if (!AppointmentDisplayTime.equals(other.AppointmentDisplayTime))
			return false;
		if (isAlertOn != other.isAlertOn)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each field folds in as result = 31 * result + fieldHash, with null references counted as
		// 0. The fields are taken in the same order equals checks them.
		result = prime * result
				+ ((AppointmentId == null) ? 0 : AppointmentId.hashCode());
		result = prime * result + IsSmartVisitToBeScheduled;
		result = prime * result + ReminderTimeInMinutes;
		result = prime * result + Status;
		result = prime * result + SmartVisitReportType;
		result = prime
				* result
				+ ((AppointmentDateTime == null) ? 0 : AppointmentDateTime
						.hashCode());
		result = prime
				* result
				+ ((AppointmentDisplayDate == null) ? 0 : AppointmentDisplayDate
						.hashCode());
		result = prime
				* result
				+ ((AppointmentDisplayTime == null) ? 0 : AppointmentDisplayTime
						.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (isAlertOn ? 1231 : 1237);
		return result;
	}

}
