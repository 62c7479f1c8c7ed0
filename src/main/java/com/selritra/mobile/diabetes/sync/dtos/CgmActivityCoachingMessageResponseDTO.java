/*
 * Wraps a list of activity coaching message units for sync. clone builds a new list, cloning each
 * element as a CgmActivityCoachingMessageResponseUnitDTO, so changes to the copy's messages never
 * reach the original. Equality and hashing depend only on that list, and DeepCloneEntity and
 * CompareEntity route to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CgmActivityCoachingMessageResponseDTO extends DataObject implements
		Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(CgmActivityCoachingMessageResponseDTO.class)
			.getSerialVersionUID();
	public static final String EVENT_ID = "CgmActivityCoachingMessageResponseDTO";
	public static final String TAG = "CgmActivityCoachingMessageResponseDTO";

	public IWDObjectList ActivityCoachingMessageList;
	/**
	 * Not copied by clone and not part of equals or hashCode, so a clone always carries the
	 * default "U".
	 */
	public String CRUDOperation = "U";

	public CgmActivityCoachingMessageResponseDTO clone()
			throws CloneNotSupportedException {

		CgmActivityCoachingMessageResponseDTO newObject = new CgmActivityCoachingMessageResponseDTO();
		// A null list stays null in the copy. Each element must be a
		// CgmActivityCoachingMessageResponseUnitDTO, or the cast throws ClassCastException.
		if (this.ActivityCoachingMessageList != null) {
			IWDObjectList cgmMessages = new WDObjectList();
			for (int i = 0; i < this.ActivityCoachingMessageList.Count(); i++) {
				cgmMessages
						.AddItem(((CgmActivityCoachingMessageResponseUnitDTO) this.ActivityCoachingMessageList
								.GetItem(i)).clone());
			}
			newObject.ActivityCoachingMessageList = cgmMessages;
		}

		return newObject;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * Exposes clone through the Entity API, turning CloneNotSupportedException into a
	 * DomainException that keeps it as the cause.
	 */
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw (DomainException) new DomainException().initCause(e);
		}
	}

	public String GetClassName() {
		Class<? extends Object> thisClass = getClass();
		return thisClass.getSimpleName();
	}

	public String GetEventId() {
		return CgmActivityCoachingMessageResponseDTO.EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CgmActivityCoachingMessageResponseDTO other = (CgmActivityCoachingMessageResponseDTO) obj;
		if (ActivityCoachingMessageList == null) {
			if (other.ActivityCoachingMessageList != null)
				return false;
		} else if (!ActivityCoachingMessageList
				.equals(other.ActivityCoachingMessageList))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null list the result is 31 * 1 + 0 = 31. Otherwise the list's own hashCode
		// decides the result, matching how equals compares it.
		result = prime
				* result
				+ ((ActivityCoachingMessageList == null) ? 0
						: ActivityCoachingMessageList.hashCode());
		return result;
	}

}
