/*
 * Carries one feedback message as a sync data object: its key, text, tracking id, category, viewed
 * flag and time, next download frequency, and a nested meta-info object. clone builds a fresh copy
 * field by field and deep-copies only the nested meta-info. DeepCloneEntity and CompareEntity
 * expose clone and equals through the Entity contract. equals and hashCode use the same eight
 * fields and leave out AbsoluteCSSPath and CRUDOperation, so objects that differ only in those
 * compare equal and hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeedbackMessageResponseUnitDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(FeedbackMessageResponseUnitDTO.class).getSerialVersionUID();

	// --------- Start : Constants
	public static final String EVENT_ID = "FeedbackMessageResponseUnitDTO";
	public static final String TAG = EVENT_ID;
	// --------- End : Constants

	// --------- Start : Fields
	public FeedbackMessageMetaInfoResponseUnitDTO MessageContentInfo;
	public String MessageKey;
	public String MessageContentText;
	public int NextDownloadFrequency;
	public String MessageTrackingId;
	public int MessageCategory;
	public int IsViewed;
	public long ViewedDateTime;
	// this should never be transferred back to server.
	public transient String AbsoluteCSSPath;
	// --------- End : Fields

	public String CRUDOperation = "U";

	/**
	 * Builds the copy through the constructor instead of super.clone(), so CRUDOperation is not
	 * copied and the copy holds the initializer value "U". String fields share the same instances,
	 * which cannot change since Strings are immutable. The transient AbsoluteCSSPath is copied
	 * even though equals ignores it. The only call here that could raise
	 * CloneNotSupportedException is the nested clone.
	 */
	@Override
	public FeedbackMessageResponseUnitDTO clone()
			throws CloneNotSupportedException {
		FeedbackMessageResponseUnitDTO entity = null;
		entity = new FeedbackMessageResponseUnitDTO();
		entity.MessageKey = this.MessageKey;
		entity.MessageContentText = this.MessageContentText;
		entity.NextDownloadFrequency = this.NextDownloadFrequency;
		entity.MessageTrackingId = this.MessageTrackingId;
		entity.MessageCategory = this.MessageCategory;
		entity.IsViewed = this.IsViewed;
		entity.AbsoluteCSSPath = this.AbsoluteCSSPath;
		entity.ViewedDateTime = this.ViewedDateTime;
		
		// The null check keeps the copy's meta-info null rather than calling clone on a missing
		// object.
		if (null != this.MessageContentInfo) {
			entity.MessageContentInfo = this.MessageContentInfo.clone();
		}
		return entity;
	}

	/**
	 * Delegates to equals, so a null argument, or any Entity whose runtime class is not exactly
	 * this one, yields false.
	 */
	@Override
	public boolean CompareEntity(Entity entity) {
		boolean result;
		result = this.equals(entity);
		return result;
	}

	/**
	 * Turns the checked CloneNotSupportedException into a DomainException and keeps the original
	 * as its cause, so callers of the Entity contract see a single exception type.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity entity = null;
		try {
			entity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
		return entity;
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
		// Comparing exact classes rather than using instanceof keeps equals symmetric: a subclass
		// instance never equals a base instance in either direction.
		if (getClass() != obj.getClass())
			return false;
		FeedbackMessageResponseUnitDTO other = (FeedbackMessageResponseUnitDTO) obj;
		if (MessageKey == null) {
			if (other.MessageKey != null)
				return false;
		} else if (!MessageKey.equals(other.MessageKey))
			return false;
		if (MessageContentText == null) {
			if (other.MessageContentText != null)
				return false;
		} else if (!MessageContentText.equals(other.MessageContentText))
			return false;
		if (NextDownloadFrequency != other.NextDownloadFrequency)
			return false;
		if (MessageTrackingId == null) {
			if (other.MessageTrackingId != null)
				return false;
		} else if (!MessageTrackingId.equals(other.MessageTrackingId))
			return false;
		if (MessageCategory != other.MessageCategory)
			return false;
		if (IsViewed != other.IsViewed)
			return false;
		if (ViewedDateTime != other.ViewedDateTime)
			return false;
		if (MessageContentInfo == null) {
			if (other.MessageContentInfo != null)
				return false;
		} else if (!MessageContentInfo.equals(other.MessageContentInfo))
			return false;
		return true;
	}

	/**
	 * Mixes the same fields that equals compares, in the same order, with multiplier 31 starting
	 * from 1, so equal objects always give equal hashes. With every reference null and every
	 * number zero, the eight steps give 31 to the eighth power, which wraps to -1807454463 as an
	 * int.
	 */
	@SuppressWarnings("unused")
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((MessageKey == null) ? 0 : MessageKey.hashCode());
		result = prime
				* result
				+ ((MessageContentText == null) ? 0 : MessageContentText
						.hashCode());
		result = prime * result + NextDownloadFrequency;
		result = prime
				* result
				+ ((MessageTrackingId == null) ? 0 : MessageTrackingId
						.hashCode());
		result = prime * result + MessageCategory;
		result = prime * result + IsViewed;
		// Folds the 64-bit time into 32 bits by XOR-ing its high half into its low half: for
		// 0x100000002 the shift gives 1, the XOR gives 0x100000003, and the int cast keeps 3.
		int longResult = (int) (ViewedDateTime ^ (ViewedDateTime >>> 32));
		result = prime * result + longResult;
		result = prime
				* result
				+ ((MessageContentInfo == null) ? 0 : MessageContentInfo
						.hashCode());
		return result;
	}
}
