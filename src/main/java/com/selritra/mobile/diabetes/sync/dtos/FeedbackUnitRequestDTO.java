/*
 * Holds one feedback-view report for sync: a key, the message tracking id and the viewed time in
 * milliseconds. clone, equals and hashCode all cover exactly these three fields. CRUDOperation is
 * left out of equality and is reset to "U" in a clone. DeepCloneEntity and CompareEntity route the
 * Entity contract to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeedbackUnitRequestDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(FeedbackUnitRequestDTO.class).getSerialVersionUID();

	// --------- Start : Constants
	public static final String EVENT_ID = "FeedbackUnitRequestDTO";
	public static final String TAG = EVENT_ID;
	// --------- End : Constants

	// --------- Start : Fields
	public String Key;
	public String MessageTrackingId;
	public long MessageViewedDateTimeInMillis;
	// --------- End : Fields

	public String CRUDOperation = "U";

	/**
	 * Never actually throws, since it only calls the constructor and copies two Strings and a
	 * long. The throws clause is still needed: without it, the catch of CloneNotSupportedException
	 * in DeepCloneEntity would not compile.
	 */
	@Override
	public FeedbackUnitRequestDTO clone() throws CloneNotSupportedException {
		FeedbackUnitRequestDTO entity = null;
		entity = new FeedbackUnitRequestDTO();
		entity.Key = this.Key;
		entity.MessageTrackingId = this.MessageTrackingId;
		entity.MessageViewedDateTimeInMillis = this.MessageViewedDateTimeInMillis;

		return entity;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		boolean result;
		result = this.equals(entity);
		return result;
	}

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
		if (getClass() != obj.getClass())
			return false;
		FeedbackUnitRequestDTO other = (FeedbackUnitRequestDTO) obj;
		// Null-safe comparison: two null keys count as equal, and a null key never equals a
		// non-null one.
		if (Key == null) {
			if (other.Key != null)
				return false;
		} else if (!Key.equals(other.Key))
			return false;
		if (MessageTrackingId == null) {
			if (other.MessageTrackingId != null)
				return false;
		} else if (!MessageTrackingId.equals(other.MessageTrackingId))
			return false;
		if (MessageViewedDateTimeInMillis != other.MessageViewedDateTimeInMillis)
			return false;
		return true;
	}

	/**
	 * With Key and MessageTrackingId null and the time zero, result goes 1, 31, 961, 29791; each
	 * non-null string or non-zero time moves it away from that value.
	 */
	@SuppressWarnings("unused")
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Key == null) ? 0 : Key.hashCode());
		result = prime
				* result
				+ ((MessageTrackingId == null) ? 0 : MessageTrackingId
						.hashCode());
		int longResult = (int) (MessageViewedDateTimeInMillis ^ (MessageViewedDateTimeInMillis >>> 32));
		result = prime * result + longResult;
		return result;
	}
}
