/*
 * Holds one activity coaching message: its key, content, viewed flag and viewed time, plus a
 * transient style path. clone copies every field except CRUDOperation into a new instance. equals
 * and hashCode use only the key, the content, IsViewed and ViewedDateTime. Because of that, two
 * messages differing only in AbsoluteCSSPath or CRUDOperation compare equal.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CgmActivityCoachingMessageResponseUnitDTO extends DataObject
		implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(CgmActivityCoachingMessageResponseUnitDTO.class)
			.getSerialVersionUID();
	public static final String EVENT_ID = "CgmActivityCoachingMessageResponseUnitDTO";
	public static final String TAG = "CgmActivityCoachingMessageResponseUnitDTO";

	public String MessageKey;
	public String MessageContent;
	public int IsViewed;
	/**
	 * Java serialization skips this field because it is transient, and equals and hashCode ignore
	 * it, yet clone still copies it.
	 */
	public transient String AbsoluteCSSPath;
	public long ViewedDateTime;
	/**
	 * Left out of clone, so a copy starts with "U" whatever the source held.
	 */
	public String CRUDOperation = "U";

	public CgmActivityCoachingMessageResponseUnitDTO clone()
			throws CloneNotSupportedException {

		CgmActivityCoachingMessageResponseUnitDTO newObject = new CgmActivityCoachingMessageResponseUnitDTO();
		// Field-by-field copy. The strings are shared, which is harmless because String is
		// immutable.
		newObject.MessageKey = this.MessageKey;
		newObject.MessageContent = this.MessageContent;
		newObject.IsViewed = this.IsViewed;
		newObject.AbsoluteCSSPath = this.AbsoluteCSSPath;
		newObject.ViewedDateTime = this.ViewedDateTime;
		return newObject;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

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
		return CgmActivityCoachingMessageResponseUnitDTO.EVENT_ID;
	}

	/**
	 * Compares the key and content null-safely, then the two numeric fields. The transient path
	 * and CRUDOperation are not checked.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CgmActivityCoachingMessageResponseUnitDTO other = (CgmActivityCoachingMessageResponseUnitDTO) obj;
		if (MessageKey == null) {
			if (other.MessageKey != null)
				return false;
		} else if (!MessageKey.equals(other.MessageKey))
			return false;
		if (MessageContent == null) {
			if (other.MessageContent != null)
				return false;
		} else if (!MessageContent.equals(other.MessageContent))
			return false;
		if (IsViewed != other.IsViewed)
			return false;
		if (ViewedDateTime != other.ViewedDateTime)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((MessageKey == null) ? 0 : MessageKey.hashCode());
		result = prime * result
				+ ((MessageContent == null) ? 0 : MessageContent.hashCode());
		// IsViewed is added directly, so 0 and 1 give results 1 apart before the last step. That
		// step then multiplies by 31 and adds the folded ViewedDateTime.
		result = prime * result + IsViewed;
		result = prime * result
				+ (int) (ViewedDateTime ^ (ViewedDateTime >>> 32));
		return result;
	}

}
