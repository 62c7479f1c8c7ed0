/*
 * Describes one message: a title, a message key and a list of option entries expected to be
 * FeedbackMessageOptionsResponseUnitDTO. clone copies the two Strings and rebuilds the option list
 * by cloning each entry, so the copy shares no list with the original. equals, hashCode and
 * CompareEntity cover Title, MessageKey and MessageOptions, and leave CRUDOperation out.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeedbackMessageMetaInfoResponseUnitDTO extends DataObject
		implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeedbackMessageMetaInfoResponseUnitDTO.class)
			.getSerialVersionUID();

	public static final String TAG = "FeedbackMessageMetaInfoResponseUnitDTO";

	public String Title;

	public String MessageKey;

	/**
	 * Entries are cast to FeedbackMessageOptionsResponseUnitDTO during clone, so they must be of
	 * that type.
	 */
	public IWDObjectList MessageOptions;

	public String CRUDOperation = "U";

	public static final String EVENT_ID = "FeedbackMessageMetaInfoResponseUnitDTO";

	public FeedbackMessageMetaInfoResponseUnitDTO() {

	}

	public FeedbackMessageMetaInfoResponseUnitDTO clone()
			throws CloneNotSupportedException {

		FeedbackMessageMetaInfoResponseUnitDTO returnDTO = new FeedbackMessageMetaInfoResponseUnitDTO();
		returnDTO.Title = Title;
		returnDTO.MessageKey = MessageKey;
		// When MessageOptions is null the copy keeps null; an empty list gives an empty new
		// WDObjectList.
		if (MessageOptions != null) {
			WDObjectList tempMessageOptions = new WDObjectList();
			for (int i = 0; i < MessageOptions.Count(); i++) {
				// Entries are cloned one by one in index order, so the copy keeps the original
				// ordering.
				tempMessageOptions
						.AddItem(((FeedbackMessageOptionsResponseUnitDTO) MessageOptions
								.GetItem(i)).clone());
			}
			returnDTO.MessageOptions = tempMessageOptions;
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
	 * Wraps CloneNotSupportedException in a DomainException with the original exception as cause,
	 * matching the Entity signature.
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
		FeedbackMessageMetaInfoResponseUnitDTO other = (FeedbackMessageMetaInfoResponseUnitDTO) obj;
		if (Title == null) {
			if (other.Title != null)
				return false;
		} else if (!Title.equals(other.Title))
			return false;
		if (MessageKey == null) {
			if (other.MessageKey != null)
				return false;
		} else if (!MessageKey.equals(other.MessageKey))
			return false;
		if (MessageOptions == null) {
			if (other.MessageOptions != null)
				return false;
		} else if (!MessageOptions.equals(other.MessageOptions))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result
				+ ((MessageKey == null) ? 0 : MessageKey.hashCode());
		// With all three fields null the hash is 31 * 31 * 31 = 29791.
		result = prime * result
				+ ((MessageOptions == null) ? 0 : MessageOptions.hashCode());
		return result;
	}

}
