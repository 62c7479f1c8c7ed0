/*
 * Bundles a user name, password, PIN-reset choice, time zone ID, offset and FinishLaterEntryID
 * into a sync data object whose CRUDOperation starts as "U". clone copies those six fields into a
 * new instance, DeepCloneEntity turns the declared CloneNotSupportedException into a
 * DomainException, and CompareEntity relies on equals. equals and hashCode cover the same six
 * fields, so two requests that differ only in CRUDOperation are equal and hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/** The LARequestDTO class holds a user's credentials together with
* time zone data for a request.
*/

public class LARequestDTO extends DataObject
		implements Cloneable
{

	public static final String EVENT_ID = "LARequestDTO";
	public static final String TAG = "LARequestDTO";
	private static final long serialVersionUID =
	ObjectStreamClass.lookup(LARequestDTO.class).getSerialVersionUID();

	/**
	 * Values for ResetPin; a new instance holds 0, which is neither of them until a caller sets
	 * one.
	 */
	public static final int RESET_PIN_YES = 1;
	public static final int RESET_PIN_NO = 2;

	public String CRUDOperation;
	public String UserName;
	public String Password;
	public int ResetPin;		//RESET_PIN_YES or RESET_PIN_NO
	public String TimeZoneID;
	/**
	 * Kept as an int, copied directly by clone and added unchanged into hashCode.
	 */
	public int Offset;
	/**
	 * Compared as a primitive in equals and folded to 32 bits in hashCode.
	 */
	public long FinishLaterEntryID;

	public LARequestDTO() {
		CRUDOperation = "U";
	}


	@Override
	public LARequestDTO clone() throws CloneNotSupportedException
	{
		// The copy comes from the constructor, so its CRUDOperation is "U" regardless of the
		// source, and the six copied fields are Strings or primitives that need no deeper copy.
		LARequestDTO DTOClass = new LARequestDTO();
		DTOClass.UserName 	= this.UserName;
		DTOClass.Password 	= this.Password;
		DTOClass.ResetPin 	= this.ResetPin;
		DTOClass.TimeZoneID	= this.TimeZoneID;
		DTOClass.Offset		= this.Offset;
		DTOClass.FinishLaterEntryID = this.FinishLaterEntryID;
		return DTOClass;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException cloneNotSupported) {
			DomainException thrown = new DomainException();
			thrown.initCause(cloneNotSupported);
			throw thrown;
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

		// Requires the exact same runtime class, so a subclass instance is never equal to this
		// type.
		if (getClass() != obj.getClass())
			return false;
		LARequestDTO other = (LARequestDTO) obj;

		// Null-safe match: two null user names count as equal, null against a value does not,
		// otherwise String.equals decides; the password and time zone ID use the same pattern.
		if (UserName == null) {
			if (other.UserName != null)
				return false;
		} else if (!UserName.equals(other.UserName))
			return false;
		if (Password == null) {
			if (other.Password != null)
				return false;
		} else if (!Password.equals(other.Password))
			return false;
		if (ResetPin != other.ResetPin)
			return false;
		if (TimeZoneID == null) {
			if (other.TimeZoneID != null)
				return false;
		} else if (!TimeZoneID.equals(other.TimeZoneID))
			return false;
		if (Offset != other.Offset)
			return false;
		if (FinishLaterEntryID != other.FinishLaterEntryID)
			return false;
		return true;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((UserName == null) ? 0 : UserName.hashCode());
		result = prime * result + ((Password == null) ? 0 : Password.hashCode());
		result = prime * result + ResetPin;
		result = prime * result + ((TimeZoneID == null) ? 0 : TimeZoneID.hashCode());
		result = prime * result + Offset;
		// Folds the long ID into an int; with FinishLaterEntryID 0 and every other field null or
		// 0, the hash works out to 31 to the sixth power, 887503681.
		result = prime * result + (int) (FinishLaterEntryID ^ (FinishLaterEntryID >>> 32));
		return result;
	}
}
