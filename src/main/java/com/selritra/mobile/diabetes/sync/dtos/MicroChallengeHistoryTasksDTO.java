/*
 * Holds one task of a micro challenge history entry, with integer codes for navigation targets and
 * completion status. clone copies every field except CRUDOperation into a fresh instance, and
 * DeepCloneEntity returns that copy as an Entity, turning CloneNotSupportedException into
 * DomainException. equals and hashCode cover the same eight fields, so equal objects hash alike,
 * and CompareEntity reuses equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class MicroChallengeHistoryTasksDTO extends DataObject implements
		Cloneable {

	public static final String TAG = "MicroChallengeHistoryTasksDTO";
	/**
	 * Navigation codes run from 1 to 17 with no gaps; the int default 0 of NavigationID matches
	 * none of them.
	 */
	public static final int MICRO_CHALLENGE_TASK_NAVIGATIONID_SCAN_THE_BARCODE = 1;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATIONID_ENTER_YOUR_MEDS = 2;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATIONID_SET_MED_REMINDERS = 3;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_SEARCH_FOOD = 4;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_FILTER_VEG_FOOD = 5;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_SLEEP_ENTRY = 6;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_MEAL_PLANNER_ENTRY = 7;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_UPLOAD_FOOD_PHOTO = 8;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_MOOD_ENTRY = 9;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_ACTIVITY_ENTRY = 10;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_ACTION_PLAN_STRATEGY_SELECTED = 11;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_ANXIETY_ENTRY = 12;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_WEIGHT_ENTRY = 13;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_WATER_ENTRY = 14;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_BH_DISCOVER_CARD_CLICKED = 15;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_HEALTH_FITNESS_TRACKER_OPENED = 16;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATION_ID_RESTAURANT_HELPER = 17;

	/**
	 * An unset Status is 0, which is neither of these two codes.
	 */
	public static final int TASK_STATUS_COMPLETED_NO = 1;
	public static final int TASK_STATUS_COMPLETED_YES = 2;

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MicroChallengeHistoryTasksDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = TAG;

	public int TaskID;

	public String Title;

	public String Description;

	public int Status;

	public String ResourcesLink;

	public int NavigationID;

	public String AnalyticsEventName;

	public String MicroChallengeEntryID;

	/**
	 * Every new instance, clones included, starts with "U" here.
	 */
	public String CRUDOperation = "U";

	@Override
	public MicroChallengeHistoryTasksDTO clone()
			throws CloneNotSupportedException {
		// The copy is built through the constructor rather than Object.clone, so each field is
		// copied by hand. A field added to the class must also be added here, or the copy will
		// hold its default. String fields share the same references.
		MicroChallengeHistoryTasksDTO clone = new MicroChallengeHistoryTasksDTO();
		clone.TaskID = this.TaskID;
		clone.Title = this.Title;
		clone.Description = this.Description;
		clone.Status = this.Status;
		clone.ResourcesLink = this.ResourcesLink;
		clone.NavigationID = this.NavigationID;
		clone.AnalyticsEventName = this.AnalyticsEventName;
		clone.MicroChallengeEntryID = this.MicroChallengeEntryID;
		// CRUDOperation is not copied, so the clone carries "U" whatever this object holds.
		return clone;
	}

	@Override
	public boolean CompareEntity(Entity arg0) {
		boolean retVal = false;
		// Delegates to equals, so an Entity of any other runtime class compares false.
		retVal = this.equals(arg0);
		return retVal;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		MicroChallengeHistoryTasksDTO retVal = null;
		try {
			// Any CloneNotSupportedException is rethrown as a DomainException with the original as
			// its cause, matching the DeepCloneEntity signature.
			retVal = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
		return retVal;
	}

	@Override
	public String GetClassName() {
		// Uses the runtime class, so a subclass reports its own simple name, whereas GetEventId
		// keeps returning this class's tag.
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
		// This is an exact class match, not instanceof, so a subclass instance never equals a
		// plain instance, which keeps the relation symmetric.
		if (getClass() != obj.getClass())
			return false;
		MicroChallengeHistoryTasksDTO other = (MicroChallengeHistoryTasksDTO) obj;
		if (TaskID != other.TaskID)
			return false;
		// Null-aware comparison: two null Titles are equal, and null versus non-null is not. The
		// same pattern repeats for each String field.
		if (Title == null) {
			if (other.Title != null)
				return false;
		} else if (!Title.equals(other.Title))
			return false;
		if (Description == null) {
			if (other.Description != null)
				return false;
		} else if (!Description.equals(other.Description))
			return false;
		if (Status != other.Status)
			return false;
		if (ResourcesLink == null) {
			if (other.ResourcesLink != null)
				return false;
		} else if (!ResourcesLink.equals(other.ResourcesLink))
			return false;
		if (NavigationID != other.NavigationID)
			return false;
		if (AnalyticsEventName == null) {
			if (other.AnalyticsEventName != null)
				return false;
		} else if (!AnalyticsEventName.equals(other.AnalyticsEventName))
			return false;
		if (MicroChallengeEntryID == null) {
			if (other.MicroChallengeEntryID != null)
				return false;
		} else if (!MicroChallengeEntryID.equals(other.MicroChallengeEntryID))
			return false;
		// CRUDOperation takes no part in equality.
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the fields equals uses with the multiplier 31. With TaskID 1 the first step gives
		// 31*1+1 = 32, and a null Title then gives 32*31 = 992. Larger values wrap on int
		// overflow.
		result = prime * result + TaskID;
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result
				+ ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + Status;
		result = prime * result
				+ ((ResourcesLink == null) ? 0 : ResourcesLink.hashCode());
		result = prime * result + NavigationID;
		result = prime
				* result
				+ ((AnalyticsEventName == null) ? 0 : AnalyticsEventName
						.hashCode());
		result = prime
				* result
				+ ((MicroChallengeEntryID == null) ? 0 : MicroChallengeEntryID
						.hashCode());
		return result;
	}

}
