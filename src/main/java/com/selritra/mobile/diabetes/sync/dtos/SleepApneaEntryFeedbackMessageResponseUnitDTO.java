/*
 * Holds one feedback message record (key, text, tracking ID, status and viewed flags, a viewed
 * time and a nested meta-info object) and supplies the copy and comparison hooks its DataObject
 * base calls. DeepCloneEntity goes through clone and CompareEntity goes through equals, so adding
 * a field means editing clone, equals and hashCode together. equals and hashCode cover the same
 * eight fields and leave out CRUDOperation and the transient AbsoluteCSSPath.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SleepApneaEntryFeedbackMessageResponseUnitDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepApneaEntryFeedbackMessageResponseUnitDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "SleepApneaEntryFeedbackMessageResponseUnitDTO";
	public static final String TAG = "SleepApneaEntryFeedbackMessageResponseUnitDTO";

	public String MessageKey;
	public String MessageContentText;
	public int NextDownloadFrequency;
	public String MessageTrackingId;
	public int StatusId;
	public int IsViewed;
	public SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO SleepApneaEntryMessageContentInfo;
	/**
	 * Every new instance starts with "U". clone does not copy this field, so a copy always reads
	 * "U" whatever the source held.
	 */
	public String CRUDOperation = "U";

	public long ViewedDateTime;

	/**
	 * Marked transient, so Java serialization skips it. clone copies it, but equals and hashCode
	 * ignore it.
	 */
	public transient String AbsoluteCSSPath;

	@Override
	public SleepApneaEntryFeedbackMessageResponseUnitDTO clone()throws CloneNotSupportedException
	{
	    // Built with new rather than super.clone(), so each field must be copied by hand below.
	    // The strings are shared between source and copy, which is harmless because they are
	    // immutable.
	    SleepApneaEntryFeedbackMessageResponseUnitDTO copy = new SleepApneaEntryFeedbackMessageResponseUnitDTO();
	    copy.MessageKey = MessageKey;
	    copy.MessageContentText = MessageContentText;
	    copy.NextDownloadFrequency = NextDownloadFrequency;
	    copy.MessageTrackingId = MessageTrackingId;
	    copy.StatusId = StatusId;
	    copy.IsViewed = IsViewed;
	    copy.AbsoluteCSSPath = AbsoluteCSSPath;
	    copy.ViewedDateTime = ViewedDateTime;

		// The nested object is copied through its own clone() only when present; a null stays null
		// in the copy.
		if(SleepApneaEntryMessageContentInfo != null){
			copy.SleepApneaEntryMessageContentInfo = SleepApneaEntryMessageContentInfo.clone();
		}
	return copy;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return equals(entity);	
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		 try
		    {
		        return (Entity)clone();
		    }
		    catch (CloneNotSupportedException ex)
		    {
		        // Wraps the checked clone failure so callers only see the DomainException this
		        // method declares, with the original kept as the cause.
		        DomainException e = new DomainException();
		        e.initCause(ex);
		        throw e;
		    }
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals this one, even with
		// identical fields.
		if (getClass() != obj.getClass())
			return false;
		SleepApneaEntryFeedbackMessageResponseUnitDTO other = (SleepApneaEntryFeedbackMessageResponseUnitDTO) obj;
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
		if (StatusId != other.StatusId)
			return false;
		if (IsViewed != other.IsViewed)
			return false;
		if (ViewedDateTime != other.ViewedDateTime)
			return false;
		if (SleepApneaEntryMessageContentInfo == null) {
			if (other.SleepApneaEntryMessageContentInfo != null)
				return false;
		} else if (!SleepApneaEntryMessageContentInfo.equals(other.SleepApneaEntryMessageContentInfo))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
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
		result = prime * result + StatusId;
		result = prime * result + IsViewed;
		// Folds the high 32 bits into the low ones: for ViewedDateTime = 4294967301 (2^32 + 5),
		// the low word 5 XOR the high word 1 gives 4.
		result = prime * result
				+ (int) (ViewedDateTime ^ (ViewedDateTime >>> 32));
		result = prime
				* result
				+ ((SleepApneaEntryMessageContentInfo == null) ? 0
						: SleepApneaEntryMessageContentInfo.hashCode());
		return result;
	}

}
