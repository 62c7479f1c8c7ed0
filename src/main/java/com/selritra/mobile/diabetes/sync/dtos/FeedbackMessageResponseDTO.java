/*
 * Wraps a list of message contents, each expected to be a FeedbackMessageResponseUnitDTO, in a
 * DataObject that can be copied and compared. clone creates a new instance and fills a new
 * WDObjectList with each entry's own clone. equals, hashCode and CompareEntity rest only on
 * MessageContents, so CRUDOperation has no effect on equality.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeedbackMessageResponseDTO extends DataObject implements
		Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeedbackMessageResponseDTO.class).getSerialVersionUID();

	public static final String TAG = "FeedbackMessageResponseDTO";

	public IWDObjectList MessageContents;

	public String CRUDOperation = "U";

	public static final String EVENT_ID = "FeedbackMessageResponseDTO";

	public FeedbackMessageResponseDTO() {
	}

	public FeedbackMessageResponseDTO clone() throws CloneNotSupportedException {

		FeedbackMessageResponseDTO returnDTO = new FeedbackMessageResponseDTO();
		// Null stays null in the copy, so equals between original and copy still holds.
		if (MessageContents != null) {
			WDObjectList tempMessageContents = new WDObjectList();
			for (int i = 0; i < MessageContents.Count(); i++) {
				// The cast to FeedbackMessageResponseUnitDTO throws ClassCastException for any
				// entry of another type.
				tempMessageContents
						.AddItem(((FeedbackMessageResponseUnitDTO) MessageContents
								.GetItem(i)).clone());
			}
			returnDTO.MessageContents = tempMessageContents;
		}

		return returnDTO;

	}

	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public String GetEventId() {
		return EVENT_ID;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * Turns the checked CloneNotSupportedException into a DomainException, with the original kept
	 * as its cause.
	 */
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
		FeedbackMessageResponseDTO other = (FeedbackMessageResponseDTO) obj;
		if (MessageContents == null) {
			if (other.MessageContents != null)
				return false;
		} else if (!MessageContents.equals(other.MessageContents))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null list gives 31 * 1 + 0 = 31.
		result = prime
				* result
				+ ((MessageContents == null) ? 0 : MessageContents.hashCode());
		return result;
	}

}
