/*
 * Holds a device registration id with a numeric type and a message. Identity is the registration
 * id alone: equals, hashCode and CompareEntity ignore Type and Message, and two instances with
 * null ids are equal. clone copies the three fields into a new instance, and DeepCloneEntity
 * returns that copy.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Represent a data structure to hold device registration details for push
 * notification.
 * 
 */
public class PushNotificationRegistrationDTO extends DataObject implements Cloneable{
	
	public String DeviceRegistrationID;
	public int Type;
	public String Message;
	public String CRUDOperation="U";
	private static final long serialVersionUID = ObjectStreamClass.lookup( PushNotificationRegistrationDTO.class ).getSerialVersionUID();
	
	public static final String EVENT_ID = "PushNotificationRegistrationDTO";
	
	public static final String TAG = "PushNotificationRegistrationDTO";

	public PushNotificationRegistrationDTO()
	{
		
	}
	/**
	 * The copied fields are strings and an int, so a field-by-field copy leaves nothing nested to
	 * share.
	 */
	public PushNotificationRegistrationDTO clone() throws CloneNotSupportedException{
		PushNotificationRegistrationDTO clone = new PushNotificationRegistrationDTO();
		clone.DeviceRegistrationID = this.DeviceRegistrationID;
		clone.Type = this.Type;
		clone.Message = this.Message;
		return clone;
	
	}
	
	
	
	@Override
	public boolean CompareEntity(Entity argInject) {
		
		// Delegates to equals, so only DeviceRegistrationID decides the match.
		return this.equals(argInject);
	}
	/**
	 * A CloneNotSupportedException becomes the cause of a DomainException.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException ie = new DomainException();
			ie.initCause(e);
			throw ie;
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
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PushNotificationRegistrationDTO other = (PushNotificationRegistrationDTO) obj;
		if (DeviceRegistrationID == null) {
			if (other.DeviceRegistrationID != null)
				return false;
		} else if (!DeviceRegistrationID.equals(other.DeviceRegistrationID))
			return false;
		return true;
	}
	/**
	 * Only DeviceRegistrationID is hashed, matching equals. A null id gives 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((DeviceRegistrationID == null) ? 0 : DeviceRegistrationID
						.hashCode());
		return result;
	}
	
}
