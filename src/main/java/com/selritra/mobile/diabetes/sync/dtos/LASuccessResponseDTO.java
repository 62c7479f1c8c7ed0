/*
 * Holds a sync response made of a SecurityInformation lookup plus two int flags, and gives it the
 * value semantics the DataObject framework reaches through CompareEntity and DeepCloneEntity.
 * DeepCloneEntity delegates to clone, which builds a fresh instance with the constructor and
 * clones the nested SecurityInformation. CompareEntity delegates to equals, which checks the same
 * three fields that hashCode mixes, so a new field must be added to clone, equals and hashCode
 * together.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.SecurityInformationLookUpDTO;

import java.io.ObjectStreamClass;

public class LASuccessResponseDTO extends DataObject implements Cloneable {

	public static final String EVENT_ID = "LASuccessResponseDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(LASuccessResponseDTO.class).getSerialVersionUID();
 
    public static final String TAG = "LASuccessResponseDTO";

	public SecurityInformationLookUpDTO SecurityInformation;
	/**
	 * Every new instance, clones included, starts with "U" here, and neither equals nor hashCode
	 * looks at this field.
	 */
	public String CRUDOperation = "U";
	public int IsRegistrationPending;
	
	

	
	 @Override
    public LASuccessResponseDTO clone() throws CloneNotSupportedException
     {
         LASuccessResponseDTO lASuccessResponseDTO = new LASuccessResponseDTO();
         lASuccessResponseDTO.IsPatientPhoneNumberMandatory = IsPatientPhoneNumberMandatory;
         lASuccessResponseDTO.IsRegistrationPending = IsRegistrationPending;

         // A null SecurityInformation stays null on the copy instead of being dereferenced.
         if (null != SecurityInformation) {
        	 lASuccessResponseDTO.SecurityInformation = SecurityInformation.clone();
         }
    
         return lASuccessResponseDTO;
     }

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		 try {
             return clone();
         } catch (CloneNotSupportedException e) {
             // DeepCloneEntity may only throw DomainException, so a clone failure is rethrown as
             // one with the original exception kept as its cause.
             DomainException domainException = new DomainException();
             domainException.initCause(e);
             throw domainException;
         }
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * Although declared below the methods, this flag is copied by clone and counted in equals and
	 * hashCode like IsRegistrationPending.
	 */
	public int IsPatientPhoneNumberMandatory;
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: with IsPatientPhoneNumberMandatory 1, IsRegistrationPending 0 and no
		// SecurityInformation, result goes 31*1+1=32, then 32*31+0=992, then 992*31+0=30752.
		result = prime * result + IsPatientPhoneNumberMandatory;
		result = prime * result + IsRegistrationPending;
		result = prime * result
				+ ((SecurityInformation == null) ? 0 : SecurityInformation.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass instead of using instanceof means no subclass instance is ever equal
		// to this one, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		LASuccessResponseDTO other = (LASuccessResponseDTO) obj;
		if (IsPatientPhoneNumberMandatory != other.IsPatientPhoneNumberMandatory)
			return false;
		if (IsRegistrationPending != other.IsRegistrationPending)
			return false;
		if (SecurityInformation == null) {
			if (other.SecurityInformation != null)
				return false;
		} else if (!SecurityInformation.equals(other.SecurityInformation))
			return false;
		return true;
	}

}
