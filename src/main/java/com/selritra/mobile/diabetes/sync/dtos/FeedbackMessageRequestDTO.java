/*
 * Carries a request for feedback messages: a Locale string and a list of request entries expected
 * to be FeedbackUnitRequestDTO. clone copies the Locale and rebuilds the list by calling clone on
 * each entry, so the copy and the original share no list object. equals, hashCode and
 * CompareEntity compare Locale and MessageKeys only, and DeepCloneEntity turns a clone failure
 * into a DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeedbackMessageRequestDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeedbackMessageRequestDTO.class).getSerialVersionUID();

	public static final String TAG = "FeedbackMessageRequestDTO";

	public String Locale;

	/**
	 * Each entry is cast to FeedbackUnitRequestDTO in clone, so mixing in other types fails with
	 * ClassCastException on copy.
	 */
	public IWDObjectList MessageKeys;

	public String CRUDOperation = "U";

	public static final String EVENT_ID = "FeedbackMessageRequestDTO";

	public FeedbackMessageRequestDTO() {
	}

	public FeedbackMessageRequestDTO clone() throws CloneNotSupportedException {

		FeedbackMessageRequestDTO returnDTO = new FeedbackMessageRequestDTO();
		returnDTO.Locale = Locale;
		// A null list is kept as null in the copy; only a non-null list is rebuilt.
		if (MessageKeys != null) {
			WDObjectList tempMessageKeys = new WDObjectList();
			for (int i = 0; i < MessageKeys.Count(); i++) {
				// Entry copies come from FeedbackUnitRequestDTO.clone, so how deep they go depends
				// on that class.
				tempMessageKeys.AddItem(((FeedbackUnitRequestDTO) MessageKeys
						.GetItem(i)).clone());
			}
			returnDTO.MessageKeys = tempMessageKeys;
		}

		return returnDTO;

	}

	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * Delegates to equals, so it returns false for null or for an Entity of another class.
	 */
	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FeedbackMessageRequestDTO other = (FeedbackMessageRequestDTO) obj;
		if (Locale == null) {
			if (other.Locale != null)
				return false;
		} else if (!Locale.equals(other.Locale))
			return false;
		if (MessageKeys == null) {
			if (other.MessageKeys != null)
				return false;
		} else if (!MessageKeys.equals(other.MessageKeys))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With Locale null and MessageKeys null the hash is 31 * 31 = 961.
		result = prime * result + ((Locale == null) ? 0 : Locale.hashCode());
		result = prime * result
				+ ((MessageKeys == null) ? 0 : MessageKeys.hashCode());
		return result;
	}

}
