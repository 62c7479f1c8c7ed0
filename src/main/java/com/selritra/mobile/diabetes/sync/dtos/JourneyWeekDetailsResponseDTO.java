/*
 * Describes one journey week for sync: title, description, week number, thumbnail, workouts text,
 * an end date held as a long, a start held as a DateTimeInfoDTO, and a list of
 * JourneyTaskDetailsDTO items. clone copies the plain fields, clones the start info and builds a
 * new list holding a clone of each task, so nested objects are not shared with the source.
 * DeepCloneEntity wraps clone for the framework, and CompareEntity, equals and hashCode all work
 * on every field except CRUDOperation, comparing the nested start info and task list through their
 * own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/** The JourneyWeekDetailsResponseDTO class holds the details of a
*	journey week together with its tasks.
*/

public class JourneyWeekDetailsResponseDTO extends DataObject
		implements Cloneable
{

	public static final String EVENT_ID = "JourneyWeekDetailsResponseDTO";
	public static final String TAG = "JourneyWeekDetailsResponseDTO";
	private static final long serialVersionUID =
	ObjectStreamClass.lookup(JourneyWeekDetailsResponseDTO.class).getSerialVersionUID();

	/* Values of JourneyType */
	public static final int JOURNEY_TYPE_JourneyA = 1;
	/**
	 * Values for JourneyType; a new instance holds 0, which matches neither constant.
	 */
	public static final int JOURNEY_TYPE_JourneyB = 2;
	public String CRUDOperation;
	public String JourneyWeekID;
	public int JourneyType;
	public String JourneyTitle;
	public String JourneyDescription;
	/**
	 * Copied directly as a long in clone and folded to an int in hashCode, while the start of the
	 * week is a nested object that clone copies through its own clone.
	 */
	public long JourneyWeekEndDate;
	public DateTimeInfoDTO JourneyWeekStartDateTimeInfo;
	public int JourneyWeekNumber;
	public String JourneyThumbnail;
	public String JourneyWeeklyWorkouts;
	/**
	 * clone casts each item to JourneyTaskDetailsDTO, so holding any other type makes cloning fail
	 * with a ClassCastException.
	 */
	public IWDObjectList JourneyTaskDetailsDTOList;



	public JourneyWeekDetailsResponseDTO() {
		CRUDOperation = "U";
	}


	@Override
	public JourneyWeekDetailsResponseDTO clone() throws CloneNotSupportedException
	{
		// The constructor sets the copy's CRUDOperation to "U"; the source's value is not carried
		// over.
		JourneyWeekDetailsResponseDTO DTOClass = new JourneyWeekDetailsResponseDTO();
		DTOClass.JourneyWeekID 	= this.JourneyWeekID;
		DTOClass.JourneyType 	= this.JourneyType;
		DTOClass.JourneyTitle 	= this.JourneyTitle;
		DTOClass.JourneyDescription 	= this.JourneyDescription;
		DTOClass.JourneyWeekEndDate 	= this.JourneyWeekEndDate;
		DTOClass.JourneyWeekNumber 	= this.JourneyWeekNumber;
		DTOClass.JourneyThumbnail 	= this.JourneyThumbnail;
		DTOClass.JourneyWeeklyWorkouts 	= this.JourneyWeeklyWorkouts;

		// A null start stays null in the copy, since the field is left at its default.
		if (this.JourneyWeekStartDateTimeInfo != null) 
		{
			DTOClass.JourneyWeekStartDateTimeInfo = this.JourneyWeekStartDateTimeInfo.clone();
		}
		// A null list stays null in the copy; an empty list gives a new empty WDObjectList, so the
		// copy still compares non-null against the source.
		if (this.JourneyTaskDetailsDTOList != null) 
		{
			WDObjectList clonedObjList = new WDObjectList();
			// Walks the list by index with Count and GetItem, keeping the copied tasks in the
			// source order.
			for (int i=0;i<this.JourneyTaskDetailsDTOList.Count();i++) {
				JourneyTaskDetailsDTO objc= (JourneyTaskDetailsDTO) this.JourneyTaskDetailsDTOList.GetItem(i);
				// Each task goes through JourneyTaskDetailsDTO.clone, so copied tasks also get
				// CRUDOperation "U".
				JourneyTaskDetailsDTO clonedObject = objc.clone();
				clonedObjList.AddItem(clonedObject);
			}
			DTOClass.JourneyTaskDetailsDTOList = clonedObjList;
		}
		return DTOClass;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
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

		// Exact class comparison keeps equals symmetric: a subclass instance never equals this
		// type.
		if (getClass() != obj.getClass())
			return false;
		JourneyWeekDetailsResponseDTO other = (JourneyWeekDetailsResponseDTO) obj;
		if (JourneyWeekID == null) {
			if (other.JourneyWeekID != null)
				return false;
		} else if (!JourneyWeekID.equals(other.JourneyWeekID))
			return false;
		if (JourneyType != other.JourneyType)
			return false;
		if (JourneyTitle == null) {
			if (other.JourneyTitle != null)
				return false;
		} else if (!JourneyTitle.equals(other.JourneyTitle))
			return false;
		if (JourneyDescription == null) {
			if (other.JourneyDescription != null)
				return false;
		} else if (!JourneyDescription.equals(other.JourneyDescription))
			return false;
		if (JourneyWeekEndDate != other.JourneyWeekEndDate)
			return false;
		if (JourneyWeekNumber != other.JourneyWeekNumber)
			return false;
		if (JourneyThumbnail == null) {
			if (other.JourneyThumbnail != null)
				return false;
		} else if (!JourneyThumbnail.equals(other.JourneyThumbnail))
			return false;
		if (JourneyWeeklyWorkouts == null) {
			if (other.JourneyWeeklyWorkouts != null)
				return false;
		} else if (!JourneyWeeklyWorkouts.equals(other.JourneyWeeklyWorkouts))
			return false;
		// The start info and the task list are compared with their own equals methods, so this
		// result for nested data depends on how DateTimeInfoDTO and the list type define equality.
		if (JourneyWeekStartDateTimeInfo == null) {
			if (other.JourneyWeekStartDateTimeInfo != null)
				return false;
		} else if (!JourneyWeekStartDateTimeInfo.equals(other.JourneyWeekStartDateTimeInfo))
			return false;
		if (JourneyTaskDetailsDTOList == null) {
			if (other.JourneyTaskDetailsDTOList != null)
				return false;
		} else if (!JourneyTaskDetailsDTOList.equals(other.JourneyTaskDetailsDTOList))
			return false;
		return true;
	}


	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((JourneyWeekID == null) ? 0 : JourneyWeekID.hashCode());
		result = prime * result + JourneyType;
		result = prime * result
				+ ((JourneyTitle == null) ? 0 : JourneyTitle.hashCode());
		result = prime * result
				+ ((JourneyDescription == null) ? 0 : JourneyDescription.hashCode());
		// Folds the long end date by XOR of its upper and lower 32 bits; a value of 0 contributes
		// 0.
		result = prime * result + (int) (JourneyWeekEndDate ^ (JourneyWeekEndDate >>> 32));
		result = prime * result + JourneyWeekNumber;
		result = prime * result
				+ ((JourneyThumbnail == null) ? 0 : JourneyThumbnail.hashCode());
		result = prime * result
				+ ((JourneyWeeklyWorkouts == null) ? 0 : JourneyWeeklyWorkouts.hashCode());
		result = prime * result + ((JourneyWeekStartDateTimeInfo == null) ? 0 : JourneyWeekStartDateTimeInfo.hashCode());
		// Uses the list's own hashCode, which matches the list comparison in equals.
		result = prime * result + ((JourneyTaskDetailsDTOList == null) ? 0 : JourneyTaskDetailsDTOList.hashCode());
		return result;
	}
}
