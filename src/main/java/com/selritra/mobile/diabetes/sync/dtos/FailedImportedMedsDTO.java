package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The DTO Definition class for Failed Imported Meds
 */
@SuppressWarnings("serial")
public class FailedImportedMedsDTO extends DataObject implements Cloneable {
	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FailedImportedMedsDTO.class).getSerialVersionUID();
	/**
	 *The name of the class.
	 */
	public static final String TAG = "FailedImportedMedsDTO";
	/**
	 *The Id of the event.
	 */
	public static final String EVENT_ID = "FailedImportedMedsDTO";

	/**
	 * This member dictates whether this DTO will cause insert/update/delete
	 * action on the database. <br>
	 * Set this member as 'U' for updating the database. <br>
	 * Set this member as 'D' for deleting the record in the database, if it
	 * exists <br>
	 * <b> NOTE: This is only an indication for the OnDeviceStorageManager. It
	 * still remains unclear whether your action has any implications on the
	 * Server's database. Please check with the appropriate team for the server
	 * database updated policies. </b>
	 */
	public String CRUDOperation = "U";

	/** Missing -> this medication is missing in the medication list*/
	public static final int STATUS_MISSING = 1;
	/** Mismatch mismatcjh between the imported medciation info and medciation prescription details*/
	public static final int STATUS_MISMATCH = 2;
	
	/** The error status for the Imported Medication */
	public int Status;
	
	/** The error message emission from service (if any) for corresponding imported medication */
	public String ErrorMessage;
	
	/** The corresponding imported medication information */
	public ImportedMedInfoDTO ImportedMedInfo;
	
	/** The corresponding imported medication prescription information */
	public ImportedMedPrescriptionDTO ImportedMedPrescription;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.framework.Entity#CompareEntity(com.selritra.framework.Entity)
	 */
	@Override
	public boolean CompareEntity(Entity entityObject) {
		/*
		 * This does a shallow compare on the basis of the data bindable members. Modify it as per class definition.
		 */
	    return equals(entityObject);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.framework.Entity#DeepCloneEntity()
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		/*
		 * This does a deep clone on the basis of the data bindable members. Modify it as per class definition.
		 */
		try {
			// The Entity contract only allows DomainException, so any clone failure is rethrown as
			// one with the original exception kept as its cause.
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException domEx = new DomainException();
			domEx.initCause(e);
			throw domEx;
		}
	}
	/**
	 * This function override the default Java Clone method. By default, you
	 * should deep-clone all the underlying IWDObjectLists and Complex
	 * objects.
	 *
	 * @see Object#clone()
	 *
	 * @return a Deep Cloned object of this Entity Object
	 */
	public FailedImportedMedsDTO clone() throws CloneNotSupportedException {
		/*
		 * This does a deep clone on the basis of the data bindable members. Modify it as per class definition.
		 */
		FailedImportedMedsDTO entityObject = new FailedImportedMedsDTO();
		// Status is a primitive and ErrorMessage is an immutable String, so copying the fields is
		// enough for both.
		entityObject.Status = this.Status;
		entityObject.ErrorMessage = this.ErrorMessage;
		// The nested DTOs get their own copies, so editing the clone never changes the original. A
		// null stays null, so the copy still equals the source.
		if (this.ImportedMedInfo != null) {
			entityObject.ImportedMedInfo = this.ImportedMedInfo.clone();
		}
		if (this.ImportedMedPrescription != null) {
			entityObject.ImportedMedPrescription = this.ImportedMedPrescription.clone();
		}
		return entityObject;
	}

	/**
	 * CompareEntity relies on this method. Any field added here must also be added to hashCode, or
	 * equal objects can hash differently.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used instead of instanceof, so a subclass instance never equals a
		// FailedImportedMedsDTO.
		if (getClass() != obj.getClass())
			return false;
		FailedImportedMedsDTO other = (FailedImportedMedsDTO) obj;
		if (Status != other.Status)
			return false;
		if (ErrorMessage == null) {
			if (other.ErrorMessage != null)
				return false;
		} else if (!ErrorMessage.equals(other.ErrorMessage))
			return false;
		// Nested values are compared with their own equals. Two nulls count as equal.
		if (ImportedMedInfo == null) {
			if (other.ImportedMedInfo != null)
				return false;
		} else if (!ImportedMedInfo.equals(other.ImportedMedInfo))
			return false;
		if (ImportedMedPrescription == null) {
			if (other.ImportedMedPrescription != null)
				return false;
		} else if (!ImportedMedPrescription.equals(other.ImportedMedPrescription))
			return false;
		
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: Status 2 with every reference null gives 31+2=33, then 1023, 31713, and finally
		// 983103.
		result = prime * result + Status;
		result = prime * result + ((ErrorMessage == null) ? 0 : ErrorMessage.hashCode());
		result = prime * result + ((ImportedMedInfo == null) ? 0 : ImportedMedInfo.hashCode());
		result = prime
				* result
				+ ((ImportedMedPrescription == null) ? 0 : ImportedMedPrescription
						.hashCode());
		return result;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.selritra.framework.Entity#GetEventId()
	 */
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}	
}
