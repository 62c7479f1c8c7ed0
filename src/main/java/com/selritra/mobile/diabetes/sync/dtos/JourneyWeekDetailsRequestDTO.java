/*
 * Carries the parameters of a journey-week details request, namely the week ID, JourneyType and
 * MedNameID, as a sync data object whose CRUDOperation starts as "U". clone copies only those
 * three fields, and equals and hashCode use the same three, so CRUDOperation never affects
 * comparison or copying.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/** The JourneyWeekDetailsRequestDTO class holds the parameters
*	of a request for the details of a journey week.
*/

public class JourneyWeekDetailsRequestDTO extends DataObject
		implements Cloneable
{

	public static final String EVENT_ID = "JourneyWeekDetailsRequestDTO";
	public static final String TAG = "JourneyWeekDetailsRequestDTO";
	private static final long serialVersionUID =
	ObjectStreamClass.lookup(JourneyWeekDetailsRequestDTO.class).getSerialVersionUID();

	/**
	 * Set to "U" by the constructor; clone does not copy it and equals ignores it.
	 */
	public String CRUDOperation;
	public String JourneyWeekID;
	public int JourneyType;
	public int MedNameID;


	public JourneyWeekDetailsRequestDTO() {
		CRUDOperation = "U";
	}


	@Override
	public JourneyWeekDetailsRequestDTO clone() throws CloneNotSupportedException
	{
		// Creates a new instance instead of calling Object.clone, so no CloneNotSupportedException
		// can arise and the copy's CRUDOperation is "U".
		JourneyWeekDetailsRequestDTO DTOClass = new JourneyWeekDetailsRequestDTO();
		DTOClass.JourneyWeekID 	= this.JourneyWeekID;
		DTOClass.JourneyType 	= this.JourneyType;
		DTOClass.MedNameID 		= this.MedNameID;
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

		// Exact class comparison, so a subclass instance never compares equal to this type.
		if (getClass() != obj.getClass())
			return false;
		JourneyWeekDetailsRequestDTO other = (JourneyWeekDetailsRequestDTO) obj;
		if (JourneyWeekID == null) {
			if (other.JourneyWeekID != null)
				return false;
		} else if (!JourneyWeekID.equals(other.JourneyWeekID))
			return false;
		if (JourneyType != other.JourneyType)
			return false;
		if (MedNameID != other.MedNameID)
			return false;
		return true;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For a null JourneyWeekID with JourneyType 1 and MedNameID 2 this gives ((31 * 1 + 0) *
		// 31 + 1) * 31 + 2 = 29824.
		result = prime * result
				+ ((JourneyWeekID == null) ? 0 : JourneyWeekID.hashCode());
		result = prime * result + JourneyType;
		result = prime * result + MedNameID;
		return result;
	}
}
