/*
 * Holds one reminder as a data object for sync: ids, type and status codes, display texts, a list
 * of event times, a date window, a recurrence rule, an optional ReminderFrequencyDTO and a list of
 * ReminderEventDTO entries. clone builds a new ReminderDTO field by field and gives it fresh
 * copies of any non-null lists and frequency, so edits to the copy's nested data do not reach the
 * original. DeepCloneEntity exposes that copy through the framework's Entity contract. equals and
 * hashCode cover the same nineteen fields, which leave out SyncDateTime and CRUDOperation, and
 * CompareEntity reuses equals. The event time list can also be written to a separator-joined
 * string and parsed back from one.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.IntList;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * Class to represent a Reminder DTO
 * 
 * 
 * 
 */
public class ReminderDTO extends DataObject implements Cloneable {
	public static final String EVENT_ID = "ReminderDTO";
	public static final String TAG = "ReminderDTO";
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(ReminderDTO.class).getSerialVersionUID();
	public static final int REMINDER_TYPE_MEDICATION = 1;
	public static final int REMINDER_TYPE_SMARTCHECK = 2;
	public static final int REMINDER_TYPE_APPOINTMENT = 3;
	public static final int REMINDER_TYPE_WEIGHT = 4;
	public static final int REMINDER_TYPE_BG = 5;
	public static final int REMINDER_TYPE_TITRATION_BG = 6;
	public static final int REMINDER_TYPE_ACTIONPLAN = 7;
	public static final int REMINDER_TYPE_ACTIONPLAN_COMPLETED = 8;
	//Goal reminders start
	public static final int REMINDER_TYPE_GOAL_WEIGHT = 9;
	public static final int REMINDER_TYPE_GOAL_CALORIES = 10;
	public static final int REMINDER_TYPE_GOAL_BG = 11;
	public static final int REMINDER_TYPE_GOAL_BP = 12;
	public static final int REMINDER_TYPE_GOAL_MENTAIN_WEIGHT = 13;
	public static final int REMINDER_TYPE_GOAL_MANAGE_ANXIETY = 14;
	public static final int REMINDER_TYPE_GOAL_HAVE_BETTER_MOOD = 15;
    public static final int REMINDER_TYPE_GOAL_ACTIVITY = 16;
    public static final int REMINDER_TYPE_GOAL_FOOD_AND_DRINKS = 17;
    public static final int REMINDER_TYPE_GET_BETTER_SLEEP = 18;
    public static final int REMINDER_TYPE_WEAR_A_PAP_DEVICE = 19;
    public static final int REMINDER_TYPE_MEAL_PLAN = 20;
    public static final int REMINDER_TYPE_BODY_FAT_MUSCLEMASS = 21;
    public static final int REMINDER_TYPE_WAIST_CIRCUMFERENCE = 22;
    public static final int REMINDER_TYPE_PANTS_FIT = 23;
    //Goal reminders end
	// Reminder Statuses
	public static final int REMINDER_TYPE_STATUS_ACTIVE = 1;
	/**
	 * The status codes defined here are 1 and 3; ReminderStatus holds them as a plain int, and
	 * nothing in this class checks its value.
	 */
	public static final int REMINDER_TYPE_STATUS_DELETED = 3;
	/**
	 * Starts as "U" on every new instance; clone does not copy it, so a copy always carries "U"
	 * whatever the source held.
	 */
	public String CRUDOperation = "U";
	/**
	 * ReminderId of the Reminder.
	 */
	public String ReminderId;
	/**
	 * ClientReminderId of the Reminder.
	 */
	public int ClientReminderId;
	/**
	 * Type of the Reminder.
	 */
	public int Type;
	/**
	 * Title of the Reminder.
	 */
	public String Title;
	/**
	 * Description of the Reminder.
	 */
	public String Description;
	/**
	 * Inside-app title of the Reminder.
	 */
	public String InsideAppTitle;
	/**
	 * Inside-app description of the Reminder.
	 */
	public String InsideAppDescription;
	/**
	 * IIntList of the Reminder event times in minutes
	 */
	public IIntList EventTimeInMinutesList;
	/**
	 * Day of the week for the reminder
	 */

	public int DayOfTheWeek;
	/**
	 * Time difference in minutes to show the reminder.
	 */
	public int TimeDifferenceInMinutesToShowReminder;
	/**
	 * Start date of the reminder
	 */
	public long StartDate;
	/**
	 * End date of the reminder
	 */
	public long EndDate;
	/**
	 * Frequency of the Reminder.
	 */
	public ReminderFrequencyDTO Frequency;
	/**
	 * IWDObjectList of ReminderEventDTO.
	 */
	public IWDObjectList ReminderEventList;
	/**
	 * Expression for the reminder.
	 */
	public String RRule;
	/**
	 * ReminderFireTimeInMillis of the Reminder.
	 */
	public long ReminderFireTimeInMillis;
	/**
	 * ReminderStatus of the Reminder.
	 */
	public int ReminderStatus;
	/**
	 * SyncDateTime of the Reminder.
	 */
	public transient long SyncDateTime;
	/**
	 * Status of the Reminder.
	 */
	public int Status;
	/**
	 * ReminderMappingId of the Reminder.
	 */
	public String ReminderMappingId;

	/**
	 * Constructor.
	 */
	public ReminderDTO() {
		super();
	}

	/**
	 * Builds the copy with the no-arg constructor instead of super.clone and copies each field by
	 * hand. Strings are shared because they are immutable, while the event time list, the
	 * frequency and the event list get new instances. A field added to the class later stays at
	 * its default in the copy unless it is also copied here.
	 */
	@Override
	public ReminderDTO clone() throws CloneNotSupportedException {
		ReminderDTO remClone = new ReminderDTO();
		remClone.ReminderId = this.ReminderId;
		remClone.ClientReminderId = this.ClientReminderId;
		remClone.Type = this.Type;
		remClone.Title = this.Title;
		remClone.Description = this.Description;
		remClone.InsideAppTitle = this.InsideAppTitle;
		remClone.InsideAppDescription = this.InsideAppDescription;
		// A null list stays null in the copy; otherwise values are copied one by one, so for [480,
		// 1260] the copy is a new IntList holding 480 and 1260.
		if (this.EventTimeInMinutesList != null) {
			IntList cloneList = new IntList();
			for (int i = 0; i < this.EventTimeInMinutesList.Count(); i++) {
				cloneList.AddItem(this.EventTimeInMinutesList.GetItem(i));
			}
			remClone.EventTimeInMinutesList = cloneList;
		}

		remClone.TimeDifferenceInMinutesToShowReminder = this.TimeDifferenceInMinutesToShowReminder;
		remClone.StartDate = this.StartDate;
		remClone.EndDate = this.EndDate;
		remClone.RRule = this.RRule;
		remClone.ReminderFireTimeInMillis = this.ReminderFireTimeInMillis;
		remClone.ReminderStatus = this.ReminderStatus;
		remClone.Status = this.Status;
		remClone.ReminderMappingId = this.ReminderMappingId;
		remClone.DayOfTheWeek = this.DayOfTheWeek;
		// SyncDateTime is copied here even though it is transient and is left out of equals and
		// hashCode.
		remClone.SyncDateTime = this.SyncDateTime;

		if (this.Frequency != null)
			remClone.Frequency = this.Frequency.clone();

		// Each element is cast to ReminderEventDTO before cloning, so a list holding any other
		// type makes clone throw ClassCastException.
		if (this.ReminderEventList != null) {
			WDObjectList newReminderEventList = new WDObjectList();
			for (int i = 0; i < this.ReminderEventList.Count(); i++) {
				newReminderEventList
						.AddItem(((ReminderEventDTO) this.ReminderEventList
								.GetItem(i)).clone());
			}
			remClone.ReminderEventList = newReminderEventList;
		}
		return remClone;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	/**
	 * A CloneNotSupportedException is wrapped as the cause of a DomainException, so callers only
	 * have to handle the framework exception type.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;
		}
	}

	/**
	 * @see com.selritra.mobile.core.database.DataObject#GetClassName()
	 */
	@Override
	public String GetClassName() {
		// Uses the runtime class, so a subclass instance reports its own simple name rather than
		// ReminderDTO.
		return getClass().getSimpleName();
	}

	/**
	 * @see com.selritra.mobile.core.database.DataObject#GetEventId()
	 */
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so a subclass instance never equals a ReminderDTO, which
		// keeps the comparison symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ReminderDTO other = (ReminderDTO) obj;
		if (ReminderId == null) {
			if (other.ReminderId != null) {
				return false;
			}
		} else if (!ReminderId.equals(other.ReminderId)) {
			return false;
		}
		if (EndDate != other.EndDate) {
			return false;
		}
		// List fields are compared through their own equals, so the result depends on how IIntList
		// and IWDObjectList implement it.
		if (EventTimeInMinutesList == null) {
			if (other.EventTimeInMinutesList != null) {
				return false;
			}
		} else if (!EventTimeInMinutesList
				.equals(other.EventTimeInMinutesList)) {
			return false;
		}
		if (Frequency == null) {
			if (other.Frequency != null) {
				return false;
			}
		} else if (!Frequency.equals(other.Frequency)) {
			return false;
		}
		if (ReminderEventList == null) {
			if (other.ReminderEventList != null) {
				return false;
			}
		} else if (!ReminderEventList.equals(other.ReminderEventList)) {
			return false;
		}
		if (ReminderMappingId == null) {
			if (other.ReminderMappingId != null) {
				return false;
			}
		} else if (!ReminderMappingId.equals(other.ReminderMappingId)) {
			return false;
		}
		if (ReminderStatus != other.ReminderStatus) {
			return false;
		}
		if (DayOfTheWeek != other.DayOfTheWeek) {
			return false;
		}
		if (ReminderFireTimeInMillis != other.ReminderFireTimeInMillis) {
			return false;
		}
		if (RRule == null) {
			if (other.RRule != null) {
				return false;
			}
		} else if (!RRule.equals(other.RRule)) {
			return false;
		}
		if (StartDate != other.StartDate) {
			return false;
		}
		if (Status != other.Status) {
			return false;
		}
		if (Title == null) {
			if (other.Title != null) {
				return false;
			}
		} else if (!Title.equals(other.Title)) {
			return false;
		}
		if (Description == null) {
			if (other.Description != null) {
				return false;
			}
		} else if (!Description.equals(other.Description)) {
			return false;
		}
		if (InsideAppTitle == null) {
			if (other.InsideAppTitle != null) {
				return false;
			}
		} else if (!InsideAppTitle.equals(other.InsideAppTitle)) {
			return false;
		}
		if (InsideAppDescription == null) {
			if (other.InsideAppDescription != null) {
				return false;
			}
		} else if (!InsideAppDescription.equals(other.InsideAppDescription)) {
			return false;
		}
		if (Type != other.Type) {
			return false;
		}
		if (ClientReminderId != other.ClientReminderId) {
			return false;
		}
		if (TimeDifferenceInMinutesToShowReminder != other.TimeDifferenceInMinutesToShowReminder) {
			return false;
		}
		return true;
	}

	/**
	 * @return String representation of list
	 */
	public String getCSVRepresentationOfEventTimeInMinutesList(String separator) {
		// Appends each value followed by the separator, then trims the trailing separator. For
		// example, 480 and 1260 with "," build "480,1260," and return "480,1260".
		StringBuilder eventTimeString = new StringBuilder();
		if (EventTimeInMinutesList != null && EventTimeInMinutesList.Count() > 0) {
			for (int i = 0; i < EventTimeInMinutesList.Count(); i++) {
				eventTimeString.append(EventTimeInMinutesList.GetItem(i));
				eventTimeString.append(separator);
			}
			return eventTimeString.toString().substring(0,
					eventTimeString.length() - separator.length());
		}
		// Reached for a null or an empty list, so callers get null rather than an empty string.
		return null;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Folds in the same fields that equals compares: each step multiplies by 31 and adds the
		// field's hash, a null counts as 0, and int overflow wraps silently. Equal objects
		// therefore always hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((ReminderId == null) ? 0 : ReminderId.hashCode());
		result = prime * result + ClientReminderId;
		result = prime * result + Type;
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((InsideAppTitle == null) ? 0 : InsideAppTitle.hashCode());
		result = prime * result + ((InsideAppDescription == null) ? 0 : InsideAppDescription.hashCode());
		result = prime
				* result
				+ ((EventTimeInMinutesList == null) ? 0
						: EventTimeInMinutesList.hashCode());
		result = prime * result + TimeDifferenceInMinutesToShowReminder;
		// A long is folded to an int by XOR of its upper and lower 32 bits, the same scheme
		// Long.hashCode uses.
		result = prime * result + (int) (StartDate ^ (StartDate >>> 32));
		result = prime * result + (int) (EndDate ^ (EndDate >>> 32));
		result = prime * result + ((RRule == null) ? 0 : RRule.hashCode());
		result = prime
				* result
				+ (int) (ReminderFireTimeInMillis ^ (ReminderFireTimeInMillis >>> 32));
		result = prime * result + ReminderStatus;
		result = prime * result + Status;
		result = prime
				* result
				+ ((ReminderMappingId == null) ? 0 : ReminderMappingId
						.hashCode());
		result = prime * result + DayOfTheWeek;
		result = prime * result
				+ ((Frequency == null) ? 0 : Frequency.hashCode());
		result = prime
				* result
				+ ((ReminderEventList == null) ? 0
						: ReminderEventList.hashCode());
		return result;
	}

	/**
	 * Set the list by parsing the string.
	 * 
	 * @param listString
	 *            The string to be parsed to set the list
	 * @param separator
	 *            The separator to use while setting the ilist
	 */
	public void setCSVRepresentationOfEventTimeInMinutesList(
			String listString, String separator) {
		// A null string leaves the current list untouched, while a string with no tokens replaces
		// it with an empty list.
		if (listString != null) {
			// StringTokenizer treats every character of separator as a delimiter and skips empty
			// tokens, so "480,,1260" with "," yields 480 and 1260.
			StringTokenizer tokenizer = new StringTokenizer(listString,
					separator);
			IIntList list = new IntList();
			while (tokenizer.hasMoreTokens()) {
				// Integer.parseInt throws NumberFormatException on any token that is not a plain
				// integer, such as one with surrounding spaces. In that case the old list is kept,
				// because the assignment below is never reached.
				list.AddItem(Integer.parseInt(tokenizer.nextToken()));
			}
			this.EventTimeInMinutesList = list;
		}
	}
}
