/*
 * Wraps a list of CGM feedback message fragments. clone rebuilds the list from per-item clones so
 * that the copy owns its own fragments, while equals and hashCode rely only on the list.
 * CRUDOperation is not copied and not compared.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CgmFeedbackMessageFragmentResponseDTO extends DataObject
		implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(CgmFeedbackMessageFragmentResponseDTO.class)
			.getSerialVersionUID();
	public static final String EVENT_ID = "CgmFeedbackMessageFragmentResponseDTO";
	public static final String TAG = "CgmFeedbackMessageFragmentResponseDTO";
	/**
	 * clone treats every element as a CgmFeedbackMessageFragmentDTO.
	 */
	public IWDObjectList CgmMessageList;
	public String CRUDOperation = "U";

	public CgmFeedbackMessageFragmentResponseDTO clone()
			throws CloneNotSupportedException {

		CgmFeedbackMessageFragmentResponseDTO newObject = new CgmFeedbackMessageFragmentResponseDTO();
		// A null list stays null. An empty list becomes a new empty list. Any element of another
		// type makes the cast throw ClassCastException.
		if (this.CgmMessageList != null) {
			IWDObjectList cgmMessages = new WDObjectList();
			for (int i = 0; i < this.CgmMessageList.Count(); i++) {
				cgmMessages.AddItem(((CgmFeedbackMessageFragmentDTO) this.CgmMessageList
						.GetItem(i)).clone());
			}
			newObject.CgmMessageList = cgmMessages;
		}
		return newObject;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * Returns the clone as an Entity, with CloneNotSupportedException rewrapped as the cause of a
	 * DomainException.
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
		return CgmFeedbackMessageFragmentResponseDTO.EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CgmFeedbackMessageFragmentResponseDTO other = (CgmFeedbackMessageFragmentResponseDTO) obj;
		if (CgmMessageList == null) {
			if (other.CgmMessageList != null)
				return false;
		} else if (!CgmMessageList.equals(other.CgmMessageList))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null list gives 31. Otherwise the result is 31 plus the list's own hash, which keeps
		// hashCode consistent with equals.
		result = prime * result
				+ ((CgmMessageList == null) ? 0 : CgmMessageList.hashCode());
		return result;
	}

}
