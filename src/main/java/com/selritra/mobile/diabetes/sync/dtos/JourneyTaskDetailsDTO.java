/*
 * Holds one task of a journey week as a sync data object: public fields carry its identity,
 * status, category, colours, images, linked item IDs and external link, and every instance starts
 * with CRUDOperation set to "U". clone builds a fresh instance and copies the fifteen data fields,
 * and DeepCloneEntity hands that copy to the framework, turning a CloneNotSupportedException into
 * a DomainException. CompareEntity delegates to equals, which checks the same fifteen fields that
 * hashCode mixes, so two tasks that differ only in CRUDOperation compare equal and hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/** The JourneyTaskDetailsDTO class holds the details of a single task
*	of a journey week.
*/

public class JourneyTaskDetailsDTO extends DataObject
		implements Cloneable
{

	/**
	 * Returned by GetEventId; it has the same text as TAG and as the simple class name that
	 * GetClassName reports.
	 */
	public static final String EVENT_ID = "JourneyTaskDetailsDTO";
	public static final String TAG = "JourneyTaskDetailsDTO";
	private static final long serialVersionUID =
	ObjectStreamClass.lookup(JourneyTaskDetailsDTO.class).getSerialVersionUID();

	/**
	 * Values for TaskStatus; the field defaults to 0 on a new instance, which matches neither
	 * constant until it is set.
	 */
	public static final int JOURNEY_WEEK_TASK_STATUS_NOTSTARTED = 1;
	public static final int JOURNEY_WEEK_TASK_STATUS_COMPLETED = 2;

	/**
	 * Values for TaskCategoryType: the category constants use each integer from 1 to 26 exactly
	 * once, but not in declaration order, so a new category needs an unused value such as 27.
	 */
	public static final int JOURNEY_CATEGORY_TYPE_ARTICLE = 1;
	public static final int JOURNEY_CATEGORY_TYPE_VIDEO = 2;
	public static final int JOURNEY_CATEGORY_TYPE_JOURNAL = 3;
	public static final int JOURNEY_CATEGORY_TYPE_GAME = 4;
	public static final int JOURNEY_CATEGORY_TYPE_PODCAST = 5;
	public static final int JOURNEY_CATEGORY_TYPE_SIDEEFFECTTIPS = 6;
	public static final int JOURNEY_CATEGORY_TYPE_RECIPE = 7;
	public static final int JOURNEY_CATEGORY_TYPE_LOG_ACTIVITY = 8;
	public static final int JOURNEY_CATEGORY_TYPE_LOG_ANXIETY = 9;

	public static final int JOURNEY_CATEGORY_TYPE_LOG_SLEEP = 10;
	/**
	 * Despite its place beside the sleep log type, 18 falls numerically between the external link
	 * value 17 and the medication resources value 19.
	 */
	public static final int JOURNEY_CATEGORY_SLEEP_ENTRY = 18;

	public static final int JOURNEY_CATEGORY_TYPE_ACTION_PLAN = 11;
	public static final int JOURNEY_CATEGORY_TYPE_GOAL = 12;
	public static final int JOURNEY_CATEGORY_TYPE_MEDITATION = 13;
	public static final int JOURNEY_CATEGORY_TYPE_CONNECT_DEVICE = 14;
	public static final int JOURNEY_CATEGORY_TYPE_BASELINE = 15;
	public static final int JOURNEY_CATEGORY_TYPE_LOGBOOK = 16;
	public static final int JOURNEY_CATEGORY_TYPE_LOGBOOK_ACTIVITY = 26;
	public static final int JOURNEY_CATEGORY_TYPE_CLINICAL_RESULT = 25;
	public static final int JOURNEY_CATEGORY_TYPE_ARTICLE_EXTERNAL_SITE_LINK = 17;
	public static final int JOURNEY_CATEGORY_TYPE_EXPLORE_EXTERNAL_SITE_LINK = 21;
	public static final int JOURNEY_CATEGORY_TYPE_VIDEO_EXTERNAL_SITE_LINK = 24;
	public static final int JOURNEY_CATEGORY_TYPE_EXPLORE_SLEEP_EXTERNAL_SITE_LINK = 23;
	public static final int JOURNEY_CATEGORY_TYPE_CHECK_HEALTHY_RECIPES = 22;

	public static final int JOURNEY_CATEGORY_TYPE_MEDICATION_RESOURCES = 19;
	public static final int JOURNEY_CATEGORY_TYPE_MOVEMENT_RESOURCES = 20;
	/**
	 * Compared as a primitive in equals and folded from 64 to 32 bits in hashCode.
	 */
	public long JourneyTaskID;
	/**
	 * Set to "U" by the constructor and left out of clone, equals and hashCode.
	 */
	public String CRUDOperation;
	public String TaskCategoryTitle;
	public String TaskCardColorCode;
	public String TaskTextColorCode;
	public int TaskStatus;
	public String EntryID;
	public String TaskPath;
	public int TaskCategoryType;
	public String TaskImage;
	public String TaskImageThumbnail;
	public String LibraryItemId;
	public String GameID;
	public String PodcastId;

	public String ExternalSiteLink;

	public String JourneyWeekID;


	public JourneyTaskDetailsDTO() {
		CRUDOperation = "U";
	}


	@Override
	public JourneyTaskDetailsDTO clone() throws CloneNotSupportedException
	{
		// Building through the constructor instead of Object.clone gives the copy CRUDOperation
		// "U" whatever the source holds; every copied field is a String or a primitive, so the
		// copy shares only immutable values with the source.
		JourneyTaskDetailsDTO DTOClass = new JourneyTaskDetailsDTO();
		DTOClass.JourneyTaskID 	= this.JourneyTaskID;
		DTOClass.TaskCategoryTitle = this.TaskCategoryTitle;
		DTOClass.TaskCategoryType 	= this.TaskCategoryType;
		DTOClass.TaskCardColorCode 	= this.TaskCardColorCode;
		DTOClass.TaskTextColorCode 	= this.TaskTextColorCode;
		DTOClass.TaskPath 	= this.TaskPath;
		DTOClass.TaskImage 	= this.TaskImage;
		DTOClass.TaskImageThumbnail 	= this.TaskImageThumbnail;
		DTOClass.TaskStatus 		= this.TaskStatus;
		DTOClass.LibraryItemId	= this.LibraryItemId;
		DTOClass.EntryID 	= this.EntryID;
		DTOClass.PodcastId	= this.PodcastId;
		DTOClass.GameID = this.GameID;
		DTOClass.ExternalSiteLink = this.ExternalSiteLink;
		DTOClass.JourneyWeekID	= this.JourneyWeekID;
		return DTOClass;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		// Returns false for null or for an entity of any other class, since equals checks the
		// exact runtime class.
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// The clone body only creates and assigns, so the catch exists just to convert the
			// checked exception that the clone signature declares into the DomainException this
			// method declares.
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

		// Comparing exact classes rather than using instanceof means a subclass instance never
		// equals a JourneyTaskDetailsDTO, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		JourneyTaskDetailsDTO other = (JourneyTaskDetailsDTO) obj;
		if (JourneyTaskID != other.JourneyTaskID)
			return false;
		// Each String field follows the same null-safe pattern: two nulls match, null against a
		// value does not match, otherwise String.equals decides.
		if (TaskCategoryTitle == null) {
			if (other.TaskCategoryTitle != null)
				return false;
		} else if (!TaskCategoryTitle.equals(other.TaskCategoryTitle))
			return false;
		if (TaskCategoryType != other.TaskCategoryType)
			return false;
		if (TaskCardColorCode == null) {
			if (other.TaskCardColorCode != null)
				return false;
		} else if (!TaskCardColorCode.equals(other.TaskCardColorCode))
			return false;
		if (TaskTextColorCode == null) {
			if (other.TaskTextColorCode != null)
				return false;
		} else if (!TaskTextColorCode.equals(other.TaskTextColorCode))
			return false;
		if (TaskPath == null) {
			if (other.TaskPath != null)
				return false;
		} else if (!TaskPath.equals(other.TaskPath))
			return false;
		if (TaskImage == null) {
			if (other.TaskImage != null)
				return false;
		} else if (!TaskImage.equals(other.TaskImage))
			return false;
		if (TaskImageThumbnail == null) {
			if (other.TaskImageThumbnail != null)
				return false;
		} else if (!TaskImageThumbnail.equals(other.TaskImageThumbnail))
			return false;
		if (TaskStatus != other.TaskStatus)
			return false;
		if (LibraryItemId == null) {
			if (other.LibraryItemId != null)
				return false;
		} else if (!LibraryItemId.equals(other.LibraryItemId))
			return false;
		if (EntryID == null) {
			if (other.EntryID != null)
				return false;
		} else if (!EntryID.equals(other.EntryID))
			return false;
		if (PodcastId == null) {
			if (other.PodcastId != null)
				return false;
		} else if (!PodcastId.equals(other.PodcastId))
			return false;
		if (GameID == null) {
			if (other.GameID != null)
				return false;
		} else if (!GameID.equals(other.GameID))
			return false;
		if (ExternalSiteLink == null) {
			if (other.ExternalSiteLink != null)
				return false;
		} else if (!ExternalSiteLink.equals(other.ExternalSiteLink))
			return false;
		if (JourneyWeekID == null) {
			if (other.JourneyWeekID != null)
				return false;
		} else if (!JourneyWeekID.equals(other.JourneyWeekID))
			return false;
		return true;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit ID into an int by XOR of its high and low halves; for JourneyTaskID 5
		// the high half is 0, so the term is 5 and result becomes 31 * 1 + 5 = 36.
		result = prime * result + (int) (JourneyTaskID ^ (JourneyTaskID >>> 32));
		result = prime * result
				+ ((TaskCategoryTitle == null) ? 0 : TaskCategoryTitle.hashCode());
		// Int fields are added directly; int arithmetic wraps on overflow, which leaves the hash
		// valid.
		result = prime * result + TaskCategoryType;
		result = prime * result
				+ ((TaskCardColorCode == null) ? 0 : TaskCardColorCode.hashCode());
		result = prime * result + ((TaskTextColorCode == null) ? 0 : TaskTextColorCode.hashCode());
		result = prime * result + ((TaskPath == null) ? 0 : TaskPath.hashCode());
		result = prime * result + ((TaskImage == null) ? 0 : TaskImage.hashCode());
		result = prime * result + ((TaskImageThumbnail == null) ? 0 : TaskImageThumbnail.hashCode());
		result = prime * result + TaskStatus;
		result = prime * result + ((LibraryItemId == null) ? 0 : LibraryItemId.hashCode());
		result = prime * result + ((EntryID == null) ? 0 : EntryID.hashCode());
		result = prime * result + ((PodcastId == null) ? 0 : PodcastId.hashCode());
		result = prime * result + ((GameID == null) ? 0 : GameID.hashCode());
		result = prime * result + ((ExternalSiteLink == null) ? 0 : ExternalSiteLink.hashCode());
		result = prime * result + ((JourneyWeekID == null) ? 0 : JourneyWeekID.hashCode());
		return result;
	}

}
